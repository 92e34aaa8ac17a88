/*
 * Holds the waiting-time billing and the overtime waiting fee. createFrom fills them from a
 * WaitEntity by a fastjson round trip.
 */
package dranonor.travel.passenger.module.vo;

import com.alibaba.fastjson.JSON;

import dranonor.travel.passenger.data.entity.WaitEntity;

public class WaitVO {
    private int waitTime;//等候计费时间
    private double beyondWaitFare; //等候超时费用

    /**
     * Fields are matched by the key names waitTime and beyondWaitFare. A missing key leaves the
     * field at 0.
     */
    public static WaitVO createFrom(WaitEntity entity) {
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, WaitVO.class);
    }


    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public double getBeyondWaitFare() {
        return beyondWaitFare;
    }

    public void setBeyondWaitFare(double beyondWaitFare) {
        this.beyondWaitFare = beyondWaitFare;
    }
}
