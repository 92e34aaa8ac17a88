/*
 * A serializable payment request that pays with a bank card, either for an order or to top up by
 * an amount. Its type code is fixed by whichever constructor is used. All fields except money can
 * be set only through a constructor.
 */
package dranonor.travel.passenger.module.vo;

import java.io.Serializable;

public class BankCardPayVO implements Serializable {
    /**
     * These codes are what getType returns, so readers can tell which constructor built the
     * object.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_BUS = 2;
    public static final int TYPE_RECHARGE = 3;
    private int type;
    private String bankCardUuid;
    private String orderUuid;
    private String counponUuid;
    private String phone;
    private String money;

    /**
     * Order payment: type becomes TYPE_ORDER and money stays null.
     */
    public BankCardPayVO(String bankCardUuid, String orderUuid, String counponUuid,String phone) {
        this.type = TYPE_ORDER;
        this.bankCardUuid = bankCardUuid;
        this.orderUuid = orderUuid;
        this.counponUuid = counponUuid;
        this.phone = phone;
    }



    /**
     * Top-up: type becomes TYPE_RECHARGE, and the order and coupon uuids stay null.
     */
    public BankCardPayVO(String bankCardUuid, String money, String phone) {
        this.type = TYPE_RECHARGE;
        this.bankCardUuid = bankCardUuid;
        this.phone = phone;
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public String getBankCardUuid() {
        return bankCardUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getCounponUuid() {
        return counponUuid;
    }

    public String getPhone() {
        return phone;
    }
}
