/*
 * Holds the version check result as plain fields; update and used are primitive booleans, so both
 * read false when unset.
 */
package dranonor.travel.passenger.data.entity;

/**
 * The answer to the version check.
 */
public class UpgradeEntity {

    private boolean update;
    /**
     * Since a boolean defaults to false, an answer that leaves used out reads as an update that
     * must be installed.
     */
    private boolean used; // false = the update must be installed
    private String updTitle;
    private String updContent;
    private String updUrl;
    /**
     * For example 2048 here means 2 MB; as an int it reads 0 when unset.
     */
    private int fileSize; // in KB

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getUpdTitle() {
        return updTitle;
    }

    public void setUpdTitle(String updTitle) {
        this.updTitle = updTitle;
    }

    public String getUpdContent() {
        return updContent;
    }

    public void setUpdContent(String updContent) {
        this.updContent = updContent;
    }

    public String getUpdUrl() {
        return updUrl;
    }

    public void setUpdUrl(String updUrl) {
        this.updUrl = updUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
