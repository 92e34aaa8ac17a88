/*
 * Codes for offering one or two payment methods.
 */
package dranonor.travel.passenger.car;

public class PayConstants {
    /**
     * 一种支付方式
     */
    public static final int MODE_ONE = 1;
    /**
     * 两种支付方式
     */
    public static final int MODE_TWO = 2;
}
