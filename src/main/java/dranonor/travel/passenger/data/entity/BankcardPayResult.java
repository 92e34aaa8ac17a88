/*
 * Holds the outcome of a bank card payment: the order and serial number it refers to, and whether
 * it succeeded.
 */
package dranonor.travel.passenger.data.entity;

public class BankcardPayResult {
    private String orderUuid;
    private String serialNumber;
    private Boolean success;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    /**
     * Unboxes the Boolean field, so calling this before setSuccess has stored a non-null value
     * throws NullPointerException.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
