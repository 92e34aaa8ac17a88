package dranonor.travel.passenger.data.entity;

/**
 * Whether the server wants the app to upload its logs.
 */
public class UploadLogEntity {

    private int uploadLogStatus; // 1 = upload

    public int getUploadLogStatus() {
        return uploadLogStatus;
    }

    public void setUploadLogStatus(int uploadLogStatus) {
        this.uploadLogStatus = uploadLogStatus;
    }
}
