package dranonor.travel.passenger.data.entity;

/**
 * A day offered by a date list: its text and its time in ms.
 */
public class TimeItem {

    private String timeStr;
    private long time;

    public TimeItem(String timeStr, long time) {
        this.timeStr = timeStr;
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
