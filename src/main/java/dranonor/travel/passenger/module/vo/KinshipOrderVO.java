/*
 * A serializable summary of an order for the kinship-account views, built from an OrderEntity. A
 * fastjson round trip does the conversion, and the @JSONField names map originAddress and
 * destAddress onto the title fields. The two title getters and the label getter pass through
 * StringUtils.valueOrEmpty. getDisplayFare chooses which fare to show and formats it with a
 * currency sign.
 */
package dranonor.travel.passenger.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.text.DecimalFormat;

import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.utils.StringUtils;

public class KinshipOrderVO implements Serializable {
    /**
     * A fixed id keeps serialized instances compatible across builds of this class.
     */
    private static final long serialVersionUID = 4249329261872257894L;

    @JSONField(name = "originAddress")
    private String originTitle;

    @JSONField(name = "destAddress")
    private String destTitle;

    private long deparTime;
    private Double totalFare;
    private Double actualFare;
    private Integer mainStatus;
    private Integer subStatus;
    private String label;
    private String uuid;

    public static KinshipOrderVO createFrom(OrderEntity entity)
    {
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json,KinshipOrderVO.class);
    }

    public String getLabel() {
        return StringUtils.valueOrEmpty(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public String getOriginTitle() {
        return StringUtils.valueOrEmpty(originTitle);
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getDestTitle() {
        return StringUtils.valueOrEmpty(destTitle);
    }

    public void setDestTitle(String destTitle) {
        this.destTitle = destTitle;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    public Double getActualFare() {
        return actualFare;
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    /**
     * Uses actualFare whenever it is non-null, even if it is 0, and falls back to totalFare only
     * when actualFare is null. A null, zero or negative result gives "". Otherwise trailing zeros
     * are dropped: 30.0 gives "¥30" and 25.5 gives "¥25.5".
     */
    public String getDisplayFare() {
        Double fare = actualFare != null ? actualFare : totalFare;
        if (fare == null || fare <= 0) {
            return "";
        }
        return "¥" + new DecimalFormat("#.##").format(fare);
    }
}
