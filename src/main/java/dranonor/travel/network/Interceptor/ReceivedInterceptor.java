/*
 * Passes cookies the server sets on to RetrofitRequestTool once the response arrives, and returns
 * the response unchanged.
 */
package dranonor.travel.network.Interceptor;

import java.io.IOException;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.utils.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;

/**
 * 收到Service端内容后执行
 */

public class ReceivedInterceptor implements Interceptor {
    private final AppUtils mSP;

    public ReceivedInterceptor(AppUtils sp) {
        super();
        mSP = sp;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if(!response.headers("Set-Cookie").isEmpty()){
            StringBuffer sb = new StringBuffer();
            // Only the name=value text before the first ";" of each Set-Cookie header is kept,
            // e.g. "sid=abc; Path=/" yields "sid=abc". It is then handed to
            // RetrofitRequestTool.addHeader under the name Cookie.
            Observable.from(response.headers("Set-Cookie"))
                    .map(s -> s.split(";")[0])
                    .subscribe(s -> RetrofitRequestTool.addHeader(mSP, "Cookie", s));
        }
        return response;
    }
}
