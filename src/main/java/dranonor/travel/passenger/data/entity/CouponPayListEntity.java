/*
 * Pairs a coupon list with a separate count. Nothing here keeps couponNum in step with the list's
 * size, so the two are set independently.
 */
package dranonor.travel.passenger.data.entity;

import java.util.ArrayList;

public class CouponPayListEntity {

    private int couponNum;
    private ArrayList<CouponEntity> couponList;

    public ArrayList<CouponEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponEntity> couponList) {
        this.couponList = couponList;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
}
