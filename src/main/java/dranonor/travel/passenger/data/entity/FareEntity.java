/*
 * Holds a priced fare as received: the total as a double, integer trip figures, coupon amount and
 * name, a list of cost items, the original fare as text, and balance and remark strings. Nothing
 * here computes or checks one value against another. So totalFare is stored as given, not derived
 * from the cost items or the coupon.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the identifier of the serialized form changes
 * whenever the fields change.
 */
public class FareEntity implements Serializable {

    /**
     * Primitive double, so an unset total reads as 0.0, whereas the boxed couponMoney below is
     * null instead.
     */
    private double totalFare;
    private int trip;
    private int tripTime;
    /**
     * isDenominated and isValuation are int flags that are 0 until set; this class reads no
     * meaning into their values.
     */
    private int isDenominated;
    /**
     * Nullable: getCouponMoney returns the Double as stored, so callers must check for null before
     * unboxing.
     */
    private Double couponMoney;
    private List<CostItemEntity> costItemBean;
    /**
     * The original fare is kept as a string while totalFare is a double, so comparing them
     * requires parsing.
     */
    private String originalFare;
    private String remark;
    private String couponName;
    private double balance;//可用余额
    private String couponRemark;
    private String giftRemark;//赠送余额说明
    private int isValuation;
    private String benefitUuid;//优惠ID
    private String rechargeRemark;//充值提醒

    public String getBenefitUuid() {
        return benefitUuid;
    }

    public void setBenefitUuid(String benefitUuid) {
        this.benefitUuid = benefitUuid;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public void setIsValuation(int isValuation) {
        this.isValuation = isValuation;
    }

    public String getRechargeRemark() {
        return rechargeRemark;
    }

    public void setRechargeRemark(String rechargeRemark) {
        this.rechargeRemark = rechargeRemark;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getIsDenominated() {
        return isDenominated;
    }

    public void setIsDenominated(int isDenominated) {
        this.isDenominated = isDenominated;
    }

    public List<CostItemEntity> getCostItemBean() {
        return costItemBean;
    }

    public void setCostItemBean(List<CostItemEntity> costItemBean) {
        this.costItemBean = costItemBean;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTrip() {
        return trip;
    }

    public void setTrip(int trip) {
        this.trip = trip;
    }

    public int getTripTime() {
        return tripTime;
    }

    public void setTripTime(int tripTime) {
        this.tripTime = tripTime;
    }

    public String getOriginalFare() {
        return originalFare;
    }

    public void setOriginalFare(String originalFare) {
        this.originalFare = originalFare;
    }
}
