package dranonor.travel.passenger.data.entity;

/**
 * One entry of the balance history.
 */
public class BalanceDetailEntity {

    private String remark;
    private String money; // signed amount as the server formats it
    private long createTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
