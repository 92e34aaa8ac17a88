/*
 * Represents one coupon: identifier, text fields, an amount string, numeric threshold, credit and
 * limit values, a type code and two timestamps. It is Serializable, and a protected constructor
 * can also rebuild part of it from an Android Parcel.
 */
package dranonor.travel.passenger.data.entity;

import android.os.Parcel;

import java.io.Serializable;

public class CouponEntity implements Serializable {
    private String uuid;
    private String instructions;
    private String cpnName;
    private String cpnMoney;

    /**
     * These Double and Integer fields are boxed and stay null when absent, so unboxing them
     * without a check throws NullPointerException.
     */
    private Double astrict;//消费金额超过多少才能使用

    private Double credit;//优惠券金额
    private Double limit;//四舍五入-上限
    private Integer cpnType;//优惠券类型

    /**
     * Every field starts as null or 0 until its setter runs.
     */
    public CouponEntity() {
    }

    /**
     * Reads four strings and then two longs in exactly this order, so the Parcel must have been
     * written in the same sequence; the Double and Integer fields are not read here and stay null.
     */
    protected CouponEntity(Parcel in) {
        uuid = in.readString();
        instructions = in.readString();
        cpnName = in.readString();
        cpnMoney = in.readString();
        useExpireTime = in.readLong();
        updateTime = in.readLong();
    }


    /**
     * Declared after the constructor that assigns them, which Java field order does not affect.
     */
    private long useExpireTime;
    private long updateTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getCpnName() {
        return cpnName;
    }
    public void setCpnName(String cpnName) {
        this.cpnName = cpnName;
    }

    public String getCpnMoney() {
        return cpnMoney;
    }

    public void setCpnMoney(String cpnMoney) {
        this.cpnMoney = cpnMoney;
    }

    public Integer getCpnType() {
        return cpnType;
    }

    public void setCpnType(Integer cpnType) {
        this.cpnType = cpnType;
    }

    public Double getAstrict() {
        return astrict;
    }

    public void setAstrict(Double astrict) {
        this.astrict = astrict;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public Double getLimit() {
        return limit;
    }

    public void setLimit(Double limit) {
        this.limit = limit;
    }

    public long getUseExpireTime() {
        return useExpireTime;
    }

    public void setUseExpireTime(long useExpireTime) {
        this.useExpireTime = useExpireTime;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
