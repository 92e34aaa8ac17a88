package dranonor.travel.passenger.event;

/**
 * A message between screens: its type (also read as what) and the data that goes with it, e.g.
 * 3 the passenger chosen (a PassengerVO), 100 the coupon chosen (its uuid), 7000/7001 the bus
 * start/end city (a BusCityEntity), 887/999 new coupons/messages (a Boolean).
 */
public class EventMessage {

    private int type;
    private Object data;

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getWhat() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
