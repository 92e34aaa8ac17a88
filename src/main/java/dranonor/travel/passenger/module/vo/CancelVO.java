package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.CancelEntity;

/**
 * What cancelling an order costs: the fee (null or 0 when free) and the rule behind it.
 */
public class CancelVO {

    private Double totalFare;
    private String description;
    private String details;

    public static CancelVO createFrom(CancelEntity entity) {
        CancelVO vo = new CancelVO();
        vo.totalFare = entity.getTotalFare();
        vo.description = entity.getDescription();
        vo.details = entity.getDetails();
        return vo;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }
}
