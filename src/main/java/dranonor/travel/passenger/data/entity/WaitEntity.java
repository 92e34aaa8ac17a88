package dranonor.travel.passenger.data.entity;

/**
 * The waiting time charged on an order and its cost. WaitVO copies it by these JSON names.
 */
public class WaitEntity {

    private int waitTime;
    private double beyondWaitFare;

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public double getBeyondWaitFare() {
        return beyondWaitFare;
    }

    public void setBeyondWaitFare(double beyondWaitFare) {
        this.beyondWaitFare = beyondWaitFare;
    }
}
