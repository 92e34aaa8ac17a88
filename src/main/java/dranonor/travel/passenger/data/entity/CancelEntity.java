package dranonor.travel.passenger.data.entity;

/**
 * What cancelling an order costs: the cancel fee and the rule that explains it.
 */
public class CancelEntity {

    private Double totalFare; // null or 0 when cancelling is free
    private String description;
    private String details;

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
