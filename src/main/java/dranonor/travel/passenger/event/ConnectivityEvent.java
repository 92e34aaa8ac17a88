package dranonor.travel.passenger.event;

/**
 * The network connection went up or down: type 999, data is the connected flag (a Boolean).
 */
public class ConnectivityEvent extends NetworkEvent {

    public ConnectivityEvent(int type, boolean connected) {
        super(type, connected);
    }
}
