package dranonor.travel.passenger.data.entity;

/**
 * The passenger's setting for sharing trips automatically with the emergency contacts, and the
 * daily period (ms from midnight) in which it applies.
 */
public class AutoShareEntity {

    private int isShare; // 1 = on
    private long startPeriod;
    private long endPeriod;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public long getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(long startPeriod) {
        this.startPeriod = startPeriod;
    }

    public long getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(long endPeriod) {
        this.endPeriod = endPeriod;
    }
}
