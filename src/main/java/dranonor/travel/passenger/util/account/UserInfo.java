/*
 * A plain data holder for the configuration: one private field per value with a getter and a
 * setter, plus extra getters under other names that return the same field. AccountManager builds
 * it with fastjson from the data of the config answer. A value the data lacks stays at its
 * default, which is null for the strings and 0 for stepCount.
 */
package dranonor.travel.passenger.util.account;

/**
 * The app configuration served by config/android: the links of the H5 pages (agreements,
 * rules, sharing), the share SDK keys and a few switches. Read from JSON by field name.
 */
public class UserInfo {

    /**
     * The URL fields are kept exactly as given, with no check that they are links or not empty, so
     * readers must handle null and "".
     */
    private String userAgreementUrl;
    private String privacyPolicyUrl;
    private String aboutUsUrl;
    private String legalProvisionsUrl;
    private String shareUrl;
    private String orderShareUrl;
    private String cancelRuleUrl;
    private String pricingRuleUrl;
    private String invoiceRuleUrl;
    private String realNameUrl;
    private String aboutBankCardUrl;
    private String bankCardAgreementUrl;
    private String aboutFamilyAccountUrl;
    private String familyAccountAgreementUrl;
    /**
     * appId and appSecret arrive in the same data as the links and, like them, have only a plain
     * getter and setter.
     */
    private String appId;
    private String appSecret;
    /** "true" when real-name certification is offered */
    private String certSwitch;
    /** steps the car marker takes between two driver positions */
    private int stepCount;

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    /**
     * The setters let fastjson fill the field whose name matches a key in the data.
     */
    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    /** the user agreement, as getUserAgreementUrl */
    public String getUserProtocolUrl() {
        // An alias of getUserAgreementUrl with no setter of its own; all three names read the one
        // field, so setting userAgreementUrl changes what each returns.
        return userAgreementUrl;
    }

    /** the user agreement, as getUserAgreementUrl */
    public String getAgreementUrl() {
        return userAgreementUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /** the privacy policy, as getPrivacyPolicyUrl */
    public String getPrivacyProtocolUrl() {
        // The privacy policy has four getter names, getPrivacyPolicyUrl, getPrivacyProtocolUrl,
        // getPrivacyUrl and getPrivateProtocolUrl, all reading privacyPolicyUrl.
        return privacyPolicyUrl;
    }

    /** the privacy policy, as getPrivacyPolicyUrl */
    public String getPrivacyUrl() {
        return privacyPolicyUrl;
    }

    /** the privacy policy, as getPrivacyPolicyUrl */
    public String getPrivateProtocolUrl() {
        return privacyPolicyUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getLegalProvisionsUrl() {
        return legalProvisionsUrl;
    }

    public void setLegalProvisionsUrl(String legalProvisionsUrl) {
        this.legalProvisionsUrl = legalProvisionsUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOrderShareUrl() {
        return orderShareUrl;
    }

    public void setOrderShareUrl(String orderShareUrl) {
        this.orderShareUrl = orderShareUrl;
    }

    public String getCancelRuleUrl() {
        return cancelRuleUrl;
    }

    public void setCancelRuleUrl(String cancelRuleUrl) {
        this.cancelRuleUrl = cancelRuleUrl;
    }

    public String getPricingRuleUrl() {
        return pricingRuleUrl;
    }

    public void setPricingRuleUrl(String pricingRuleUrl) {
        this.pricingRuleUrl = pricingRuleUrl;
    }

    public String getInvoiceRuleUrl() {
        return invoiceRuleUrl;
    }

    public void setInvoiceRuleUrl(String invoiceRuleUrl) {
        this.invoiceRuleUrl = invoiceRuleUrl;
    }

    public String getRealNameUrl() {
        return realNameUrl;
    }

    public void setRealNameUrl(String realNameUrl) {
        this.realNameUrl = realNameUrl;
    }

    public String getAboutBankCardUrl() {
        return aboutBankCardUrl;
    }

    public void setAboutBankCardUrl(String aboutBankCardUrl) {
        this.aboutBankCardUrl = aboutBankCardUrl;
    }

    public String getBankCardAgreementUrl() {
        return bankCardAgreementUrl;
    }

    public void setBankCardAgreementUrl(String bankCardAgreementUrl) {
        this.bankCardAgreementUrl = bankCardAgreementUrl;
    }

    public String getAboutFamilyAccountUrl() {
        return aboutFamilyAccountUrl;
    }

    public void setAboutFamilyAccountUrl(String aboutFamilyAccountUrl) {
        this.aboutFamilyAccountUrl = aboutFamilyAccountUrl;
    }

    public String getFamilyAccountAgreementUrl() {
        return familyAccountAgreementUrl;
    }

    public void setFamilyAccountAgreementUrl(String familyAccountAgreementUrl) {
        this.familyAccountAgreementUrl = familyAccountAgreementUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * certSwitch is text, so callers compare it with "true"; null, "" and any other value do not
     * equal it.
     */
    public String getCertSwitch() {
        return certSwitch;
    }

    public void setCertSwitch(String certSwitch) {
        this.certSwitch = certSwitch;
    }

    /** the certification switch, as getCertSwitch */
    public String getRealNameSwitch() {
        // Reads certSwitch directly rather than calling getCertSwitch, so the two match only as
        // long as both simply return the field.
        return certSwitch;
    }

    /**
     * Returns 0 when the data has no stepCount, as for any unset int, so a caller that divides by
     * it or loops over it must allow for 0.
     */
    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    @Override
    public String toString() {
        // Lists only some fields; invoiceRuleUrl, realNameUrl, the bank card and family account
        // links, appId and appSecret are left out, so a logged UserInfo does not show them.
        return "UserInfo{userAgreementUrl='" + userAgreementUrl + "', privacyPolicyUrl='" + privacyPolicyUrl
                + "', aboutUsUrl='" + aboutUsUrl + "', legalProvisionsUrl='" + legalProvisionsUrl
                + "', shareUrl='" + shareUrl + "', orderShareUrl='" + orderShareUrl
                + "', cancelRuleUrl='" + cancelRuleUrl + "', pricingRuleUrl='" + pricingRuleUrl
                + "', certSwitch='" + certSwitch + "', stepCount=" + stepCount + "}";
    }
}
