/*
 * Holds two lists of OrderEntity, orderDoings and orderDones, with a getter and setter each;
 * either list is null until set, and the getters return the stored lists themselves.
 */
package dranonor.travel.passenger.data.entity;

import java.util.List;

/**
 * The passenger's orders split into those in progress and those done.
 */
public class RouteEntity {

    private List<OrderEntity> orderDoings;
    private List<OrderEntity> orderDones;

    public List<OrderEntity> getOrderDoings() {
        return orderDoings;
    }

    public void setOrderDoings(List<OrderEntity> orderDoings) {
        this.orderDoings = orderDoings;
    }

    public List<OrderEntity> getOrderDones() {
        return orderDones;
    }

    public void setOrderDones(List<OrderEntity> orderDones) {
        this.orderDones = orderDones;
    }
}
