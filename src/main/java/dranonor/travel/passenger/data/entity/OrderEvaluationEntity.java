package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * The passenger's rating of an order.
 */
public class OrderEvaluationEntity implements Serializable {

    private double score;
    private String rateTag; // the chosen tags separated by commas

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getRateTag() {
        return rateTag;
    }

    public void setRateTag(String rateTag) {
        this.rateTag = rateTag;
    }
}
