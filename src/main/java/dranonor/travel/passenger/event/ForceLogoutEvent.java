package dranonor.travel.passenger.event;

/**
 * A change of the login: 1 logged in, 100 the login expired and must be renewed (the push server
 * logged the passenger out), 101111 logged out. Being a NetworkEvent, it also reaches the
 * subscribers of that class, with type holding the same code.
 */
public class ForceLogoutEvent extends NetworkEvent {

    public int code;

    public ForceLogoutEvent(int code) {
        super(code);
        this.code = code;
    }
}
