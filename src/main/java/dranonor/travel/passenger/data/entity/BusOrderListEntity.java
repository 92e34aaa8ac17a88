/*
 * Splits bus orders into two lists, done and in progress, each with a plain getter and setter
 * pair.
 */
package dranonor.travel.passenger.data.entity;

import java.util.List;

public class BusOrderListEntity {

    private List<BusOrderDetailEntity> orderDones;

    public List<BusOrderDetailEntity> getOrderDones() {
        return orderDones;
    }

    public void setOrderDones(List<BusOrderDetailEntity> orderDones) {
        this.orderDones = orderDones;
    }

    public List<BusOrderDetailEntity> getOrderDoings() {
        return orderDoings;
    }

    public void setOrderDoings(List<BusOrderDetailEntity> orderDoings) {
        this.orderDoings = orderDoings;
    }

    /**
     * Declared after its accessors, which Java allows; the list stays null until setOrderDoings
     * runs.
     */
    private List<BusOrderDetailEntity> orderDoings;


}
