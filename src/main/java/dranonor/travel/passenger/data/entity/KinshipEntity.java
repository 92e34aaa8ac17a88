/*
 * Holds one kinship link between a main account and a sub account, with a payer flag, an amount, a
 * count and what the main account can still pay. The class only stores values through getters and
 * setters; nothing is computed here.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A kinship account link: who pays for whom, with the limit of the payer. KinshipVO copies it by
 * these JSON names.
 */
public class KinshipEntity {

    private String uuid;
    private String subAccountNickname;
    private String subAccountMobile;
    /**
     * A raw int flag that reads as 0 when it is never set; no constants here name its values.
     */
    private int isPayer;
    /**
     * money and times are primitives, so an unset value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private double money;
    private int times;
    private String mainAccountNickname;
    private String mainAccountMobile;
    /**
     * Boxed, so it can be null. Assigning it to a double, as in double left =
     * entity.getMainAccountAmount(), throws NullPointerException when it is null.
     */
    private Double mainAccountAmount; // what the payer can still pay

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSubAccountNickname() {
        return subAccountNickname;
    }

    public void setSubAccountNickname(String subAccountNickname) {
        this.subAccountNickname = subAccountNickname;
    }

    public String getSubAccountMobile() {
        return subAccountMobile;
    }

    public void setSubAccountMobile(String subAccountMobile) {
        this.subAccountMobile = subAccountMobile;
    }

    public int getIsPayer() {
        return isPayer;
    }

    public void setIsPayer(int isPayer) {
        this.isPayer = isPayer;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getMainAccountNickname() {
        return mainAccountNickname;
    }

    public void setMainAccountNickname(String mainAccountNickname) {
        this.mainAccountNickname = mainAccountNickname;
    }

    public String getMainAccountMobile() {
        return mainAccountMobile;
    }

    public void setMainAccountMobile(String mainAccountMobile) {
        this.mainAccountMobile = mainAccountMobile;
    }

    /**
     * Returns the boxed value as stored, null included, so callers must check it before unboxing.
     */
    public Double getMainAccountAmount() {
        return mainAccountAmount;
    }

    public void setMainAccountAmount(Double mainAccountAmount) {
        this.mainAccountAmount = mainAccountAmount;
    }
}
