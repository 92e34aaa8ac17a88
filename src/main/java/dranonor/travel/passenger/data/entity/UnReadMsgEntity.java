/*
 * Holds two counts as primitive ints with a getter and setter each; an unset count reads 0, the
 * same as none unread.
 */
package dranonor.travel.passenger.data.entity;

/**
 * Counts of unread system messages and new coupons.
 */
public class UnReadMsgEntity {

    private int sysMsg;
    private int newCoupon;

    public int getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(int sysMsg) {
        this.sysMsg = sysMsg;
    }

    public int getNewCoupon() {
        return newCoupon;
    }

    public void setNewCoupon(int newCoupon) {
        this.newCoupon = newCoupon;
    }
}
