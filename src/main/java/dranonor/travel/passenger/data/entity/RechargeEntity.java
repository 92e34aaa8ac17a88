package dranonor.travel.passenger.data.entity;

/**
 * A recharge tier: the amount to pay, the gift it brings and the range of amounts it applies to.
 */
public class RechargeEntity {

    private float moneyRchg;
    private int moneyGift;
    private float limitLower;
    private float limitUpper;

    public float getMoneyRchg() {
        return moneyRchg;
    }

    public void setMoneyRchg(float moneyRchg) {
        this.moneyRchg = moneyRchg;
    }

    public int getMoneyGift() {
        return moneyGift;
    }

    public void setMoneyGift(int moneyGift) {
        this.moneyGift = moneyGift;
    }

    public float getLimitLower() {
        return limitLower;
    }

    public void setLimitLower(float limitLower) {
        this.limitLower = limitLower;
    }

    public float getLimitUpper() {
        return limitUpper;
    }

    public void setLimitUpper(float limitUpper) {
        this.limitUpper = limitUpper;
    }
}
