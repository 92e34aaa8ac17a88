package dranonor.travel.passenger.data.entity;

/**
 * The answer to a bus ticket payment: the order and, for payments made on a web page, its url.
 */
public class BusTicketPayEntity {

    private String orderUuid;
    private String url;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
