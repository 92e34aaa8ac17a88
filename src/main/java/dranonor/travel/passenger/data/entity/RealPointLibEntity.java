package dranonor.travel.passenger.data.entity;

import org.litepal.crud.DataSupport;

/**
 * A track point stored in the local database under its order.
 */
public class RealPointLibEntity extends DataSupport {

    private String orderUuid;
    private double lat;
    private double lng;

    /**
     * The stored copy of a track point of the order orderUuid.
     */
    public static RealPointLibEntity createForm(RealPointEntity entity, String orderUuid) {
        RealPointLibEntity libEntity = new RealPointLibEntity();
        libEntity.setOrderUuid(orderUuid);
        libEntity.setLat(entity.getLat());
        libEntity.setLng(entity.getLng());
        return libEntity;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
