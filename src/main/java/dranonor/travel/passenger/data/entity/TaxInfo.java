package dranonor.travel.passenger.data.entity;

/**
 * The tax data of an invoice.
 */
public class TaxInfo {

    private String kpCode;

    public String getKpCode() {
        return kpCode;
    }

    public void setKpCode(String kpCode) {
        this.kpCode = kpCode;
    }
}
