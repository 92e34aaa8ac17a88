package dranonor.travel.passenger.car;

/**
 * 专车支付类型
 */
public enum  PayType {
    // 余额支付
    BALANCE_PAY,
    // 支付宝
    ALI_PAY,
    // 微信
    WECHAT_PAY,
    // 亲情卡支付
    KINSHIP_PAY,
    // 银行卡支付
    BANK_PAY,
    // 现金支付
    CASH_PAY,
    //银联
    UNION_PAY
}
