package dranonor.travel.passenger.util;

/**
 * Sub statuses of an order: 10100 waits for a driver, 20100 to 20500 run from the driver's
 * acceptance to the trip, 3xxxx and 4xxxx are payment and completion, 9xxxx are cancelled or
 * closed orders.
 */
public final class OrderStatusUtils {

    private static final int DRIVER_ACCEPTED = 20100;
    private static final int CANCELLED = 90000;

    private OrderStatusUtils() {
    }

    /**
     * True once dispatching is over because a driver took the order, whatever stage the trip is
     * in; false while the order still waits for a driver and for cancelled or closed orders.
     */
    public static boolean isFinished(int subStatus) {
        return subStatus >= DRIVER_ACCEPTED && subStatus < CANCELLED;
    }
}
