/*
 * Creates Retrofit service proxies whose HTTP client runs ReceivedInterceptor and
 * RequestInterceptor, and builds request bodies and multipart file parts for those services. Each
 * getService call builds a new OkHttpClient and Retrofit, so separately obtained services share no
 * client. Parts made here carry name= and filename= in their form-data header, the text
 * RequestInterceptor searches for when signing multipart requests.
 */
package dranonor.travel.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import dranonor.travel.network.Interceptor.ReceivedInterceptor;
import dranonor.travel.network.Interceptor.RequestInterceptor;
import dranonor.travel.network.converter.FastJsonConverterFactory;
import dranonor.travel.utils.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtil {

    private static final String KEY_STORE_TYPE_P12 = "PKCS12";   //秘钥库类型

    public static final String KEY_STORE_PASSWORD = "KEY_STORE_PASSWORD_PLACEHOLDER";   //秘钥库密码

    public static final String KEY_STORE_CLIENT_PATH = "client.p12";  //证书文件

    private RetrofitUtil() {
    }

    /**
     * 获取Service
     */
    public static <T> T getService(Context context, Class<T> serviceClass, String baseUrl, AppUtils sp, boolean isLogin) {
        // Interceptors run in the order they are added: ReceivedInterceptor wraps
        // RequestInterceptor, so it sees the response to the signed request. The hostname check
        // delegates to the default HttpsURLConnection verifier.
        OkHttpClient clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedInterceptor(sp))      //收到Service端内容后执行
                .addInterceptor(new RequestInterceptor(sp))      //在添加公共请求数据后，执行
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://localhost/";
        }
        // Bodies are converted with FastJsonConverterFactory, and calls are adapted to RxJava
        // Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }


    /**
     * Wraps plain text in a body whose media type is multipart/form-data.
     */
    public static RequestBody getRequestBody(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }


    /**
     * Builds a form-data part named key whose filename is the file's name and whose body streams
     * the file as application/octet-stream.
     */
    public static MultipartBody.Part getRequestPartFile(String key, File file) {
        //创建RequestBody,用于封装构建RequestBody
        RequestBody requestFile = RequestBody
                .create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        return body;
    }


    public static MultipartBody.Part getRequestPart(String key, File file) {
        // 第一步：创建RequestBody对象
        RequestBody requestFile;
        requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // 第二步：创建MultipartBody.Part(键值对)
        MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        return part;
    }


    /**
     * @param key  文件key
     * @param file 单个或多个文件
     */
    public static MultipartBody.Part[] getRequestParts(String key, File... file) {
        MultipartBody.Part[] parts = new MultipartBody.Part[file.length];
        for (int i = 0; i < file.length; i++) {
            // 第一步：创建RequestBody对象
            RequestBody requestFile;
            requestFile = RequestBody.create(MediaType.parse("image/*"), file[i]);
            // 第二步：创建MultipartBody.Part(键值对)
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file[i].getName(), requestFile);
            parts[i] = part;
        }
        return parts;
    }

}
