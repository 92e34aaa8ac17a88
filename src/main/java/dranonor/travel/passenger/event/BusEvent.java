package dranonor.travel.passenger.event;

/**
 * An event of the push connection. The push dispatchers post what the server pushes (101 order
 * taken, 102 order changed, 201 driver position, 202 driver departed, 900 order finished, 901
 * system message, 902 order cancelled, 1000 bank card payment result with the order uuid in data
 * and the success flag in extra, 2000 recharge result, 9000 map sync data); the app posts the
 * requests SocketService carries out (1 connect, 2 disconnect, 3 forced logout, 301 ask for the
 * driver position of the order uuid in data, 9001 ask for the map sync data of the driver uuid in
 * data). code and type hold the same number; subscribers read either name.
 */
public class BusEvent {

    public int code;
    public int type;
    public Object data;
    public Object extra;

    public BusEvent(int code) {
        this.code = code;
        this.type = code;
    }

    public BusEvent(int code, Object data) {
        this(code);
        this.data = data;
    }

    public BusEvent(int code, Object data, Object extra) {
        this(code, data);
        this.extra = extra;
    }
}
