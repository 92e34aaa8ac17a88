/*
 * Downloads a file for a given URL through FileDownloadApi and returns the response body as a
 * stream.
 */
package dranonor.travel.passenger.data.file;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.api.FileDownloadApi;
import dranonor.travel.utils.AppUtils;

import okhttp3.ResponseBody;

import rx.Observable;

@Singleton
public class DownloadRepository {

    private AppUtils utils;
    private FileDownloadApi apiService;

    @Inject
    public DownloadRepository(AppUtils utils, FileDownloadApi service){
        this.utils = utils;
        apiService = service;
    }

    /**
     * The url is passed through unchanged. The subscriber gets the raw OkHttp ResponseBody and
     * must read and close it.
     */
    public Observable<ResponseBody> download(String url) {
        return apiService.downloadFile(url);
    }

}
