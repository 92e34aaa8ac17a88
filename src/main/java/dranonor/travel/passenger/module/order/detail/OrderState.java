/*
 * Enumerates four order states; each constant's ordinal follows the order declared here.
 */
package dranonor.travel.passenger.module.order.detail;

public enum OrderState {
    ON_GOING,
    PAYING,
    COMPLETED,
    CANCELED,
}
