/*
 * Carries one order's identifiers with its status, trip type, self type and a display flag, all
 * through plain accessors.
 */
package dranonor.travel.passenger.data.entity;

public class HomeOrderEntity {

    private String entBusiUuid;
    private String orderUuid;
    private int status;
    private int typeTrip;
    /**
     * The only boxed field, null when absent, while status, typeTrip and typeSelf fall back to 0;
     * check getBlockDisplay for null before unboxing.
     */
    private Integer blockDisplay;
    private int typeSelf;

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }

    public Integer getBlockDisplay() {
        return blockDisplay;
    }

    public void setBlockDisplay(Integer blockDisplay) {
        this.blockDisplay = blockDisplay;
    }

    public int getTypeSelf() {
        return typeSelf;
    }

    public void setTypeSelf(int typeSelf) {
        this.typeSelf = typeSelf;
    }
}
