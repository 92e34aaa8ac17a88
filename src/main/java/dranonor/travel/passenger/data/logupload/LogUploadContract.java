/*
 * Declares the four operations LogUploadPresenter implements: recording, exporting, uploading and
 * status fetch.
 */
package dranonor.travel.passenger.data.logupload;

public interface LogUploadContract {
    void recordNetworkStatus(String info);
    void uploadLogData2();
    void uploadLogFile(Long time);
    void fetchUploadStatus();
}
