package dranonor.travel.passenger.event;

/**
 * A change the home screens react to: type (also read as code) says which, data carries its value
 * (e.g. 2 the business chosen, a BusinessEntity; 12 whether the tip shows, a Boolean; 100 an
 * address to search, a String). Being a NetworkEvent, it also reaches the subscribers of that
 * class.
 */
public class UiEvent extends NetworkEvent {

    public int code;

    public UiEvent(int type) {
        super(type);
        this.code = type;
    }

    public UiEvent(int type, Object data) {
        super(type, data);
        this.code = type;
    }
}
