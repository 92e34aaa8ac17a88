package dranonor.travel.passenger.event;

/**
 * A change of the passenger's bank cards or verification. Type 1: a card was bound; 2: the card
 * uuid was unbound; 3: the passenger's identity was verified. status holds the same code, for the
 * subscribers that read it under that name (status 1 = a card is bound).
 */
public class BankCardBindEvent {

    public int type;
    public int status;
    public String uuid;

    public BankCardBindEvent(int type) {
        this.type = type;
        this.status = type;
    }

    public BankCardBindEvent(int type, String uuid) {
        this(type);
        this.uuid = uuid;
    }
}
