/*
 * Holds the notice's status, name, picture and link as plain fields with a getter and setter each.
 */
package dranonor.travel.passenger.data.entity;

/**
 * The safety notice of the launch page.
 */
public class SafeWarnEntity {

    /**
     * Primitive int, so an unset status reads 0, which is not the shown value.
     */
    private int warnStatus; // 1 = shown
    private String warnName;
    /**
     * warnPic and warnLink are kept as plain Strings; nothing here checks their form.
     */
    private String warnPic;
    private String warnLink;

    public int getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(int warnStatus) {
        this.warnStatus = warnStatus;
    }

    public String getWarnName() {
        return warnName;
    }

    public void setWarnName(String warnName) {
        this.warnName = warnName;
    }

    public String getWarnPic() {
        return warnPic;
    }

    public void setWarnPic(String warnPic) {
        this.warnPic = warnPic;
    }

    public String getWarnLink() {
        return warnLink;
    }

    public void setWarnLink(String warnLink) {
        this.warnLink = warnLink;
    }
}
