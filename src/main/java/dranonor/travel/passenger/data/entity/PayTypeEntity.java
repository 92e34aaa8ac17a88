package dranonor.travel.passenger.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pay method offered for an order or a recharge. For the bank card method, data holds a JSON
 * array of BankCardPayEntity.
 */
public class PayTypeEntity {

    private String payType;
    private String data;

    public PayTypeEntity() {
    }

    public PayTypeEntity(String payType) {
        this.payType = payType;
    }

    /**
     * The methods offered when the server names none: the chat-app and the wallet-app payment.
     */
    public static List<PayTypeEntity> getDefaultList() {
        List<PayTypeEntity> list = new ArrayList<>();
        list.add(new PayTypeEntity("微信支付"));
        list.add(new PayTypeEntity("支付宝支付"));
        return list;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
