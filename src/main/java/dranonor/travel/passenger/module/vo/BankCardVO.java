/*
 * A serializable bank card view that is built from a BankCardEntity and gives display-ready
 * values. createFrom turns the entity into JSON with fastjson and parses that JSON back into this
 * class. During that step the @JSONField names map the JSON keys onto differently named fields,
 * such as bankAccount onto cardNum. Most getters pass their field through StringUtils helpers
 * rather than returning it raw.
 */
package dranonor.travel.passenger.module.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.utils.StringUtils;

public class BankCardVO implements Serializable {
    /**
     * Filled from the JSON key bankAccount; getDisplayCardNum masks it for display.
     */
    @JSONField(name = "bankAccount")
    private String cardNum;

    private String bankId;

    private String bankName;

    @JSONField(name = "logoUrl")
    private String bankLogoUrl;

    private Integer cardType;

    /**
     * Filled from the JSON key passBankcardUuid.
     */
    @JSONField(name = "passBankcardUuid")
    private String uuid;

    @JSONField(name = "mobile")
    private String phone;

    @JSONField(name = "singleLimit")
    private String cardLimit;

    public static BankCardVO createFrom(BankCardEntity entity)
    {
        if (entity == null)
        {
            return null;
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json,BankCardVO.class);

    }

    /**
     * Masks all but the last four characters behind a fixed prefix. For example, "1234567890"
     * becomes "**** **** **** 7890", while a value of four or fewer characters, such as "123", is
     * shown whole as "**** **** **** 123". A null or empty number gives "".
     */
    public String getDisplayCardNum() {
        if (TextUtils.isEmpty(cardNum)) {
            return "";
        }
        String last4CardNum = cardNum.length() <= 4 ?
                cardNum : cardNum.substring(cardNum.length() - 4, cardNum.length());
        return "**** **** **** " + last4CardNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUuid() {
        return StringUtils.valueOrEmpty(uuid);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCardType() {
        return StringUtils.orZero(cardType);
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getBankName() {
        return StringUtils.valueOrEmpty(bankName);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardLimit() {
        return cardLimit;
    }

    public void setCardLimit(String cardLimit) {
        this.cardLimit = cardLimit;
    }

    public String getBankLogoUrl() {
        return StringUtils.valueOrEmpty(bankLogoUrl);
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public String getBankId() {
        return StringUtils.valueOrEmpty(bankId);
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCardNum() {
        return StringUtils.valueOrEmpty(cardNum);
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
