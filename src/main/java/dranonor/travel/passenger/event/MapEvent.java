package dranonor.travel.passenger.event;

/**
 * An order to the map: type says what to do, first/second/third carry its values (e.g. 101 the
 * position and the animate flag, 102 the marker offsets, 666 the order state, 777 the track and
 * its two ends). data is the first value too, for the subscribers that read it by that name
 * (1001, the map centre).
 */
public class MapEvent {

    public int type;
    public Object first;
    public Object second;
    public Object third;
    public Object data;

    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object first) {
        this.type = type;
        this.first = first;
        this.data = first;
    }

    public MapEvent(int type, Object first, Object second) {
        this(type, first);
        this.second = second;
    }

    public MapEvent(int type, Object first, Object second, Object third) {
        this(type, first, second);
        this.third = third;
    }
}
