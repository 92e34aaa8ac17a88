/*
 * A serializable kinship-payment link between a payer's main account and a beneficiary's
 * sub-account, with a credit amount and a credit count. createFrom copies a KinshipEntity through
 * fastjson, and the @JSONField names map the account keys onto these public fields.
 */
package dranonor.travel.passenger.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import dranonor.travel.passenger.data.entity.KinshipEntity;

public class KinshipVO implements Serializable {
    public String uuid;
    /**
     * 被受益人名称
     */
    @JSONField(name = "subAccountNickname")
    public String benificiaryName;
    /**
     * 被受益人电话
     */
    @JSONField(name = "subAccountMobile")
    public String benificiaryPhone;
    /**
     * The default 0 stays unless the int constructor or JSON sets it.
     */
    public int isPayer = 0; // 是否是付款人
    public double money; // 授信金额
    public int times; // 授信次数

    /**
     * 付款人名称
     */
    @JSONField(name = "mainAccountNickname")
    public String payerName;
    /**
     * 付款人电话
     */
    @JSONField(name = "mainAccountMobile")
    public String payerPhone;
    public static KinshipVO createFrom(KinshipEntity entity)
    {
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json,KinshipVO.class);

    }

    public KinshipVO() {

    }

    /**
     * Sets only the payer flag; every other field keeps its default.
     */
    public KinshipVO(int payer) {
        super();
        isPayer = payer;
    }
}
