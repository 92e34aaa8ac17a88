package dranonor.travel.passenger.util;

/**
 * Sub statuses of an order: 10100 waits for a driver, 20100 to 20500 run from the driver's
 * acceptance to the trip, 3xxxx waits for payment, 4xxxx is completed (main status 40), 9xxxx are
 * cancelled or closed orders.
 */
public final class OrderStatusUtils {

    private static final int COMPLETED = 4;

    private OrderStatusUtils() {
    }

    /**
     * True for a completed order (main status 40, whatever its sub status); false while it waits
     * for a driver, is under way, waits for payment, or was cancelled or closed.
     */
    public static boolean isFinished(int subStatus) {
        return subStatus / 10000 == COMPLETED;
    }
}
