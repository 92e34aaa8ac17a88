/*
 * Holds integer operation codes as named constants, and PushDispatcher switches on them to route
 * incoming pushes to bus events. Each constant's name simply repeats its value, so the name says
 * nothing about what the code means. The constants are compile-time values, which is what lets
 * them serve as case labels.
 */
package dranonor.travel.passenger.service.socket;

public class OpCode {

    /**
     * Changing a value here changes which pushes reach which PushDispatcher case. A code that
     * PushDispatcher has no case for is dropped there without any event. Two constants used in the
     * same switch must keep distinct values, or that switch will not compile.
     */
    public static final int OP_1005 = 1005;
    public static final int OP_1006 = 1006;
    public static final int OP_1009 = 1009;
    public static final int OP_1010 = 1010;
    public static final int OP_1012 = 1012;
    public static final int OP_2006 = 2006;
    public static final int OP_3003 = 3003;
    public static final int OP_3004 = 3004;
    public static final int OP_3005 = 3005;
    public static final int OP_4000 = 4000;
    public static final int OP_5000 = 5000;
    public static final int OP_6000 = 6000;
    public static final int OP_10201 = 10201;
    public static final int OP_10202 = 10202;
    public static final int OP_10203 = 10203;
    public static final int OP_10204 = 10204;
    public static final int OP_10205 = 10205;
    public static final int OP_10206 = 10206;
    public static final int OP_10207 = 10207;
    public static final int OP_10208 = 10208;
    public static final int OP_10209 = 10209;
    public static final int OP_10210 = 10210;
    public static final int OP_10211 = 10211;
    public static final int OP_10212 = 10212;
    public static final int OP_10213 = 10213;
    public static final int OP_10214 = 10214;
    public static final int OP_20201 = 20201;
    public static final int OP_20202 = 20202;
    public static final int OP_20203 = 20203;
    public static final int OP_20204 = 20204;
    public static final int OP_20205 = 20205;
    public static final int OP_20206 = 20206;
    public static final int OP_20207 = 20207;

    /**
     * The same rules hold for this group. A code takes effect only where a switch lists it.
     */
    public static final int OP_30201 = 30201;
    public static final int OP_30202 = 30202;
    public static final int OP_30203 = 30203;
    public static final int OP_30301 = 30301;
    public static final int OP_30401 = 30401;
    public static final int OP_30501 = 30501;
    public static final int OP_40201 = 40201;
    public static final int OP_40301 = 40301;
    public static final int OP_40302 = 40302;
    public static final int OP_40401 = 40401;
}
