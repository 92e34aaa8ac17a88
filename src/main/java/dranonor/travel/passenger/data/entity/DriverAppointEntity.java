/*
 * Holds a driver the passenger can ask for again and makes it Parcelable, so it can travel between
 * Android components inside an Intent or Bundle. writeToParcel writes the five fields in a fixed
 * order, the protected constructor reads them back in that same order, and CREATOR is the entry
 * point Android uses to rebuild an instance from the parcel.
 */
package dranonor.travel.passenger.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A driver the passenger has ridden with and can ask for again.
 */
public class DriverAppointEntity implements Parcelable {

    private String driverUuid;
    private String driverName;
    private String avatar;
    private double score;
    private int totalNum; // orders the driver has served for this passenger

    public DriverAppointEntity() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly: string, string, string, double,
     * int. Swapping two reads shifts every later value, for example putting the avatar into
     * driverName.
     */
    protected DriverAppointEntity(Parcel in) {
        driverUuid = in.readString();
        driverName = in.readString();
        avatar = in.readString();
        score = in.readDouble();
        totalNum = in.readInt();
    }

    /**
     * Adding a field means adding a write here and a matching read in the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverUuid);
        dest.writeString(driverName);
        dest.writeString(avatar);
        dest.writeDouble(score);
        dest.writeInt(totalNum);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it reads the object back. Without it
     * the object cannot be unparcelled.
     */
    public static final Creator<DriverAppointEntity> CREATOR = new Creator<DriverAppointEntity>() {
        @Override
        public DriverAppointEntity createFromParcel(Parcel in) {
            return new DriverAppointEntity(in);
        }

        @Override
        public DriverAppointEntity[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new DriverAppointEntity[size];
        }
    };

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
