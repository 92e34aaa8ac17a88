/*
 * Holds seven independent text settings delivered together, each reachable through its own getter
 * and setter, with no validation and null as the only default.
 */
package dranonor.travel.passenger.data.entity;

public class ConfigEntity {

    private String about;
    private String userAgreement;
    private String cancelRule;
    private String priceRules;
    private String shareTrips;
    /**
     * The field name starts with a capital letter, unlike its siblings, so anything that maps by
     * field name sees LegalProvisions while the bean accessors expose legalProvisions.
     */
    private String LegalProvisions;
    private String invoice;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getCancelRule() {
        return cancelRule;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    public String getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(String priceRules) {
        this.priceRules = priceRules;
    }

    public String getShareTrips() {
        return shareTrips;
    }

    public void setShareTrips(String shareTrips) {
        this.shareTrips = shareTrips;
    }

    public String getLegalProvisions() {
        return LegalProvisions;
    }

    public void setLegalProvisions(String legalProvisions) {
        // No this prefix is needed because the parameter name differs in case from the field.
        LegalProvisions = legalProvisions;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
}
