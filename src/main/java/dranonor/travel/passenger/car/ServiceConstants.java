/*
 * Codes for a service being on (1) or off (2).
 */
package dranonor.travel.passenger.car;

public class ServiceConstants {
    /**
     * 服务开
     */
    public static final int SERVICE_ON = 1;

    /**
     * 服务关
     */
    public static final int SERVICE_OFF = 2;
}
