/*
 * A CarVO for the driver's car on the map. It adds a BubbleType that picks what the info bubble
 * above the car shows, a flag for the drive-away effect after drop-off, a money amount and a
 * waiting value. The full constructor sets the position, the car id and the type through CarVO.
 * The bubble-only constructor leaves those inherited fields null and the rest at default values.
 */
package dranonor.travel.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

import dranonor.travel.passenger.car.CarType;

public class DriverCarVO extends CarVO {
    public enum BubbleType { // 显示较上位置气泡的事件
        REMOVE_CAR_AND_BUBBLE,  // 删除车辆和气泡
        SHOW_CAR_NO_BUBBLE, // 显示有车，但是没有气泡大标志
        SHOW_ROUTE_DISTANCE_AND_TIME,
        SHOW_WAITING_TIME, // 从到达上车点开始等待时间
        SHOW_WAITING_TIME_AND_MONEY,
        SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY // 特殊显示路径信息区域，和时间和金额
    }
    private boolean mIsToDest; // 是否是下车后车离开效果
    private BubbleType mBubbleType; // 气泡信息区域
    private double mMoney;
    private int mWaitingMillis;

    public DriverCarVO(LatLng latLng, String carId, CarType carType,BubbleType type, boolean idIsToDest, double money, int waitingMillis) {
        super(latLng, carType, carId);
        mBubbleType = type;
        mIsToDest = idIsToDest;
        mMoney = money;
        mWaitingMillis = waitingMillis;
    }

    /**
     * Leaves LatLng, CarType and car id null, money 0 and waiting 0; useful when only a bubble
     * state such as REMOVE_CAR_AND_BUBBLE matters.
     */
    public DriverCarVO(DriverCarVO.BubbleType bubbleType) {
        mBubbleType = bubbleType;
    }

    public double getMoney() {
        return mMoney;
    }

    /**
     * Uses two decimals in the default locale, for example 12.5 gives "12.50".
     */
    public String getMoneyStr() {
        return String.format("%.02f", mMoney);
    }

    public void setMoney(double money) {
        mMoney = money;
    }

    /**
     * Integer division drops the remainder, so 65999 gives 65.
     */
    public int getWaitingSec() {
        return mWaitingMillis / 1000;
    }

    public String getWaitingSecStr() {
        int minute = mWaitingMillis / 60;
        int sec = mWaitingMillis % 60;
        return String.format("%02d:%02d", minute, sec);
    }

    public void setWaitingSec(int waitingMillis) {
        mWaitingMillis = waitingMillis;
    }

    public boolean isToDest() {
        return mIsToDest;
    }

    public void setToDest(boolean toDest) {
        mIsToDest = toDest;
    }

    public BubbleType getBubbleType() {
        return mBubbleType;
    }

    public void setBubbleType(BubbleType bubbleType) {
        mBubbleType = bubbleType;
    }
}
