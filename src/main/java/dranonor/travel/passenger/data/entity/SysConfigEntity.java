package dranonor.travel.passenger.data.entity;

/**
 * The configuration the server sends to the app.
 */
public class SysConfigEntity {

    private String serverPhone;
    private String copyright;
    private String introduction;
    private Double freeShippingAmount; // invoices from this amount are sent free
    private Double lowestAmount; // lowest amount an invoice can be asked for
    private int rchgInlet; // 1 = the confirm page leads to the recharge page

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Double getFreeShippingAmount() {
        return freeShippingAmount;
    }

    public void setFreeShippingAmount(Double freeShippingAmount) {
        this.freeShippingAmount = freeShippingAmount;
    }

    public Double getLowestAmount() {
        return lowestAmount;
    }

    public void setLowestAmount(Double lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public int getRchgInlet() {
        return rchgInlet;
    }

    public void setRchgInlet(int rchgInlet) {
        this.rchgInlet = rchgInlet;
    }
}
