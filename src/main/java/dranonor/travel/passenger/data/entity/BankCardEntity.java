/*
 * Holds one bound bank card as plain fields, each with a getter and a setter. Nothing here checks
 * or converts a value, so any String field stays null until it is set.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A bound bank card as the server sends it. BankCardVO copies it by these JSON names.
 */
public class BankCardEntity {

    /**
     * The uuid of this card binding, kept as text exactly as it is set.
     */
    private String passBankcardUuid;
    private String bankAccount;
    private String bankId;
    private String bankName;
    private String logoUrl;
    /**
     * Other values are stored as they are given, and the field reads as 0 when it is never set,
     * which matches neither 1 nor 2.
     */
    private int cardType; // 1 = credit card, 2 = debit card
    private String mobile;
    /**
     * The limit is text rather than a number, so comparing it with an amount needs a parse first,
     * and a null or empty value has to be handled before that parse.
     */
    private String singleLimit;

    public String getPassBankcardUuid() {
        return passBankcardUuid;
    }

    public void setPassBankcardUuid(String passBankcardUuid) {
        this.passBankcardUuid = passBankcardUuid;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }
}
