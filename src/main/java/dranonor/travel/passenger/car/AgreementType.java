/*
 * Lists the agreement and help pages. Each page carries a Chinese label, which toString returns in
 * place of the constant name. The constants are grouped under "other", "common problems" and
 * "legal provisions".
 */
package dranonor.travel.passenger.car;

import java.io.Serializable;

public enum AgreementType implements Serializable {

    //其他
    USER_AGREEMENT("用户协议"),
    PROTOCOL("隐私协议"),
    ACTIVITY_CENTER("活动中心"),
    COMMON_PROBLEMS("常见问题"),
    LEGAL_PROVISIONS("法律条款"),

    //常见问题
    ABOUT_US("关于我们"),
    CANCEL_RULE("取消规则"),
    POPULAR_ACTIVITIES("热门活动"),
    TELL_FRIEND("邀请好友"),
    SHARE_TRIP("分享行程"),
    PRICING_RULE("计价规则"),
    INVOICE_RULE("开票说明"),

    //法律条款
    REALNAME_AUTHENTICATION("为什么要实名认证"),
    ABOUT_BANKCARD("为什么要绑定银行卡"),
    BANKCARD_AGREEMENT("银行卡用户协议"),
    ABOUT_FAMILYACOUNT("什么是亲情账户"),
    FAMILYACOUNT_AGREEMENT("亲情账户用户协议"),
    ;

    /**
     * Set once from the constructor argument, and the only value toString exposes.
     */
    private String label;

    AgreementType(String label) {
        this.label = label;
    }

    /**
     * Returns the label, so string concatenation or a list adapter shows the Chinese title, while
     * name() still gives the constant name.
     */
    @Override
    public String toString() {
        return label;
    }
}
