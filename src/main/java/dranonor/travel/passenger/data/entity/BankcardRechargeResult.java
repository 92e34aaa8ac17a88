/*
 * Carries the order identifier and an integer success code for a bank card recharge.
 */
package dranonor.travel.passenger.data.entity;

public class BankcardRechargeResult {
    private String orderUuid;
    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int success;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
