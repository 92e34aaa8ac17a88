package dranonor.travel.passenger.data.entity;

/**
 * The bank card offered for a card payment: the data of the "银行卡" pay type, a JSON array of
 * these.
 */
public class BankCardPayEntity {

    private String uuid;
    private String mobile;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
