/*
 * A plain mutable holder of an invoice request. Every field starts as null, or 0 for type, and
 * each setter stores its argument as given, with no check or conversion. Each getter returns what
 * was last stored.
 */
package dranonor.travel.passenger.data.params;

/**
 * An invoice request: type 1 invoices the orders in orderUuids (comma separated), any other type
 * an amount (money). The rest says whom the invoice is made out to and where it is sent.
 */
public class SaveInvoiceParams {

    /**
     * A new instance holds 0 here, which is not 1, so setType(1) must be called before the request
     * invoices orderUuids.
     */
    private int type;
    /**
     * All the order uuids go in one comma-separated string rather than a list, and the string is
     * kept exactly as the caller joined it.
     */
    private String orderUuids;
    /**
     * Kept as a String, so the amount carries whatever formatting and precision the caller wrote
     * into it.
     */
    private String money;
    private String header;
    private String content;
    private String recipient;
    private String mobile;
    private String area;
    private String detailAddress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderUuids() {
        return orderUuids;
    }

    public void setOrderUuids(String orderUuids) {
        this.orderUuids = orderUuids;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
