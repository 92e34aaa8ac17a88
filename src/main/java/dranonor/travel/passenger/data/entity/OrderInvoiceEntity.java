/*
 * Carries one invoiceable order as plain fields with a getter and setter each. Apart from the
 * String fields, every field is primitive, so typeTime, actualFare and createTime read 0 when
 * unset rather than null.
 */
package dranonor.travel.passenger.data.entity;

/**
 * An order that can be put on an invoice.
 */
public class OrderInvoiceEntity {

    private String uuid;
    private String businessName;
    /**
     * Primitive int here, unlike the Integer typeTime of OrderEntity, so an unset value reads 0,
     * which matches none of the codes.
     */
    private int typeTime; // 1 = now
    private String originAddress;
    private String destAddress;
    /**
     * A primitive double that reads 0.0 when unset, while the actualFare of OrderEntity is a
     * Double that can be null.
     */
    private double actualFare;
    private long createTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public double getActualFare() {
        return actualFare;
    }

    public void setActualFare(double actualFare) {
        this.actualFare = actualFare;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
