package dranonor.travel.passenger.event;

/**
 * The outcome of a payment: 1 paid, 2 failed or cancelled, 3 pending. code holds the same number
 * as type; subscribers read either name.
 */
public class PayResultEvent {

    public int type;
    public int code;

    public PayResultEvent(int type) {
        this.type = type;
        this.code = type;
    }
}
