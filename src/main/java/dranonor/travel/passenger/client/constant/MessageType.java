/*
 * Integer message types for the header: 100 heartbeat, 101 login, 200 to 202 login reply,
 * acknowledgement and need-login, then numbered types from 300 to 702. MessageUtil uses
 * HEART_BEAT, LOGIN_ACK, NEED_LOGIN and MESSAGE_300 when building messages, and it treats 0 as an
 * unset type.
 */
package dranonor.travel.passenger.client.constant;

public class MessageType {

    public static final int HEART_BEAT = 100;

    public static final int LOGIN = 101;

    public static final int LOGIN_RESP = 200;

    public static final int LOGIN_ACK = 201;

    public static final int NEED_LOGIN = 202;

    public static final int MESSAGE_300 = 300;

    public static final int MESSAGE_301 = 301;

    public static final int MESSAGE_400 = 400;
    public static final int MESSAGE_401 = 401;

    public static final int MESSAGE_500 = 500;
    public static final int MESSAGE_501 = 501;

    public static final int MESSAGE_700 = 700;
    public static final int MESSAGE_701 = 701;
    public static final int MESSAGE_702 = 702;
}
