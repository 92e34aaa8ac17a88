/*
 * Framing limits: a maximum frame length of 65535 (0xffff), a delimiter string, and a header
 * length of 4 bytes.
 */
package dranonor.travel.passenger.client.constant;

public class FrameConstants {


    public static final int MAX_LENGTH = 0xffff;

    public static final String DELIMITER = "_$_";

    public static final int HEADER_LENGTH = 4;

}
