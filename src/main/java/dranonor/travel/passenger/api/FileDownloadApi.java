/*
 * Declares a Retrofit call that streams a file from a full or relative URL as an unbuffered
 * ResponseBody, which the subscriber must read and close.
 */
package dranonor.travel.passenger.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface FileDownloadApi {

    /**
     * 通用文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
