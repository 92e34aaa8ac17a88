package dranonor.travel.passenger.event;

/**
 * An event for the home page that concerns more than one page. Nobody posts it under this name:
 * the home presenters subscribe to it and get its subclasses, since EventBus delivers an event to
 * the subscribers of its superclasses too: ConnectivityEvent (999, data = connected),
 * UiEvent (11 businesses loaded, 12 tip shown or hidden) and ForceLogoutEvent (101111 logged out).
 */
public class NetworkEvent {

    public int type;
    public Object data;

    public NetworkEvent(int type) {
        this.type = type;
    }

    public NetworkEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
