package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.utils.DateUtils;

/**
 * A coupon as the coupon lists show it. type 1 is an amount off, 2 a discount; money is the amount
 * or the discount as the server writes it, useEndTime the last day it can be used.
 */
public class CouponVO {

    private String uuid;
    private String name;
    private String money;
    private int type;
    private String instruction;
    private String useEndTime;

    public static CouponVO createFrom(CouponEntity entity) {
        CouponVO vo = new CouponVO();
        vo.uuid = entity.getUuid();
        vo.name = entity.getCpnName();
        vo.money = entity.getCpnMoney();
        vo.type = entity.getCpnType() == null ? 0 : entity.getCpnType();
        vo.instruction = entity.getInstructions();
        vo.useEndTime = DateUtils.format(entity.getUseExpireTime(), "yyyy-MM-dd");
        return vo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getUseEndTime() {
        return useEndTime;
    }
}
