/*
 * Holds a home page or menu advert and implements both Serializable and Parcelable, so it can be
 * put into an Intent either way. On the Parcelable path, writeToParcel writes seven fields in a
 * fixed order, the protected constructor reads them back in that order, and CREATOR rebuilds
 * instances from the parcel.
 */
package dranonor.travel.passenger.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An advert or banner of the home page and the menu.
 */
public class HomeAdEntity implements Serializable, Parcelable {

    /**
     * Serializable picks up fields by itself, but Parcelable does not. A new field must be added
     * to both writeToParcel and the parcel constructor, or it is lost on the Parcelable path only.
     */
    private String uuid;
    /**
     * type, jumpType and pageType are raw int codes; no constants in this class name their values.
     */
    private int type;
    private String title;
    private String imgUrl;
    private int jumpType;
    private int pageType;
    private String href;

    public HomeAdEntity() {
    }

    /**
     * Reads must keep writeToParcel's order and types: string, int, string, string, int, int,
     * string. Swapping the two string reads title and imgUrl would show the image address as the
     * title.
     */
    protected HomeAdEntity(Parcel in) {
        uuid = in.readString();
        type = in.readInt();
        title = in.readString();
        imgUrl = in.readString();
        jumpType = in.readInt();
        pageType = in.readInt();
        href = in.readString();
    }

    /**
     * Any change here needs the same change, at the same position, in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeInt(jumpType);
        dest.writeInt(pageType);
        dest.writeString(href);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels; newArray only allocates, so its
     * slots start as null.
     */
    public static final Creator<HomeAdEntity> CREATOR = new Creator<HomeAdEntity>() {
        @Override
        public HomeAdEntity createFromParcel(Parcel in) {
            return new HomeAdEntity(in);
        }

        @Override
        public HomeAdEntity[] newArray(int size) {
            return new HomeAdEntity[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
