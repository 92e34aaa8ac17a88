package dranonor.travel.passenger.event;

/**
 * A change of a kinship link: 1 a link was made (data = the KinshipVO), 2 the link uuid was
 * renamed to payload, 3 the link uuid was removed.
 */
public class KinshipEvent {

    public int type;
    public Object data;
    public String uuid;
    public Object payload;

    public KinshipEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public KinshipEvent(int type, String uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    public KinshipEvent(int type, String uuid, String payload) {
        this.type = type;
        this.uuid = uuid;
        this.payload = payload;
    }
}
