/*
 * Holds the title data of the passenger's last invoice, using seven of InvoiceEntity's field names
 * with the same types. It has no uuid, amount or status, so it cannot stand for a whole invoice.
 * All members are plain getters and setters.
 */
package dranonor.travel.passenger.data.entity;

/**
 * The title data of the passenger's last invoice, offered to fill a new one.
 */
public class InvoiceLastEntity {

    /**
     * Reads as 0 when it is never set, which differs from the value 1 that InvoiceEntity notes for
     * a company title.
     */
    private int headerType;
    private String header;
    /**
     * Text with no checks; it may be null or empty when the last invoice had none.
     */
    private String dutyParagraph;
    private String content;
    /**
     * Stored as given; this class does not check the address format.
     */
    private String emailAddress;
    private String mobile;
    private String remark;

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
