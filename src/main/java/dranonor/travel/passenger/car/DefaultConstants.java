/*
 * Holds a shared default int value of 1.
 */
package dranonor.travel.passenger.car;

public class DefaultConstants {
    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 1;
}
