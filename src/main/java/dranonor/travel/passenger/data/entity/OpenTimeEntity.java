package dranonor.travel.passenger.data.entity;

/**
 * One hour of the time picker: the time in ms from midnight and its text.
 */
public class OpenTimeEntity {

    private long time;
    private String showTime;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
