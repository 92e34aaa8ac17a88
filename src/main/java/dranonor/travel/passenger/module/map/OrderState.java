/*
 * Lists the stages an order can be in, from HOME to COMPLETED or CANCELED; MapPresenter sends one
 * to the view on event 666.
 */
package dranonor.travel.passenger.module.map;

import java.io.Serializable;

public enum OrderState implements Serializable {
    HOME,
    CONFIRM,
    WAITING,
    REPLIED,
    COME_OVER,
    ARRIVED_ORIGIN,
    ONGOING,
    ARRIVED_DEST,
    PAYING,
    COMPLETED,
    CANCELED
}
