/*
 * Groups a route's orders into two lists, orderDoing and orderDone. createFrom converts each
 * OrderEntity with OrderVO.createFrom, so every element goes through the same JSON round trip.
 */
package dranonor.travel.passenger.module.vo;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.RouteEntity;

public class RouteVO {

    /**
     * The entity must be non-null, because its getters are called without a check.
     */
    public static RouteVO createFrom(RouteEntity entity) {
        RouteVO routeVO = new RouteVO();
        // Both lists are created before filling, so a null list in the entity produces an empty
        // list here rather than null.
        routeVO.orderDoing = new ArrayList<>();
        routeVO.orderDone = new ArrayList<>();
        List<OrderEntity> doings = entity.getOrderDoings();
        if (null != doings) {
            for (int i = 0; i < entity.getOrderDoings().size(); i++) {
                // Entity order is kept. A null element becomes a blank OrderVO instead of being
                // skipped.
                OrderVO orderVO = OrderVO.createFrom(entity.getOrderDoings().get(i));
                routeVO.orderDoing.add(orderVO);
            }
        }
        if (null != entity.getOrderDones()) {
            for (int i = 0; i < entity.getOrderDones().size(); i++) {
                OrderVO orderVO = OrderVO.createFrom(entity.getOrderDones().get(i));
                routeVO.orderDone.add(orderVO);
            }
        }
        return routeVO;
    }

    private List<OrderVO> orderDone;
    private List<OrderVO> orderDoing;

    public List<OrderVO> getOrderDone() {
        return orderDone;
    }

    public void setOrderDone(List<OrderVO> orderDone) {
        this.orderDone = orderDone;
    }

    public List<OrderVO> getOrderDoing() {
        return orderDoing;
    }

    public void setOrderDoing(List<OrderVO> orderDoing) {
        this.orderDoing = orderDoing;
    }
}
