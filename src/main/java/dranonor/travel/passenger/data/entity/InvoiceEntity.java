/*
 * Holds an invoice request with its title data, amount, contact details, issuing company, picture
 * and creation time, and makes it Parcelable so it can move between Android components.
 * writeToParcel writes all fourteen fields in one fixed order, the protected constructor reads
 * them back in that order, and CREATOR builds instances from a parcel. The getters and setters
 * only store values and check nothing.
 */
package dranonor.travel.passenger.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invoice the passenger asked for, with its title, amount and state.
 */
public class InvoiceEntity implements Parcelable {

    private String uuid;
    private int status;
    private int headerType; // 1 = company title with a tax number
    private String header;
    private String dutyParagraph; // tax number
    private String content;
    /**
     * A binary double, so sums can drift; for example 0.1 + 0.2 gives 0.30000000000000004, and the
     * amount needs rounding before it is shown or compared.
     */
    private double money;
    private String remark;
    private String emailAddress;
    private String mobile;
    /**
     * A plain int that reads as 0 when it is never set.
     */
    private int orderNum;
    private String saleCompanyName;
    private String invoicePicture;
    /**
     * Written with writeLong and read with readLong; a read of a different width here would return
     * a wrong value.
     */
    private long createTime;

    public InvoiceEntity() {
    }

    protected InvoiceEntity(Parcel in) {
        uuid = in.readString();
        status = in.readInt();
        headerType = in.readInt();
        header = in.readString();
        dutyParagraph = in.readString();
        content = in.readString();
        money = in.readDouble();
        remark = in.readString();
        emailAddress = in.readString();
        mobile = in.readString();
        orderNum = in.readInt();
        saleCompanyName = in.readString();
        invoicePicture = in.readString();
        createTime = in.readLong();
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the parcel
     * constructor; the order of the two lists is the only link between them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(status);
        dest.writeInt(headerType);
        dest.writeString(header);
        dest.writeString(dutyParagraph);
        dest.writeString(content);
        dest.writeDouble(money);
        dest.writeString(remark);
        dest.writeString(emailAddress);
        dest.writeString(mobile);
        dest.writeInt(orderNum);
        dest.writeString(saleCompanyName);
        dest.writeString(invoicePicture);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild an InvoiceEntity from a parcel.
     */
    public static final Creator<InvoiceEntity> CREATOR = new Creator<InvoiceEntity>() {
        @Override
        public InvoiceEntity createFromParcel(Parcel in) {
            return new InvoiceEntity(in);
        }

        @Override
        public InvoiceEntity[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new InvoiceEntity[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getSaleCompanyName() {
        return saleCompanyName;
    }

    public void setSaleCompanyName(String saleCompanyName) {
        this.saleCompanyName = saleCompanyName;
    }

    public String getInvoicePicture() {
        return invoicePicture;
    }

    public void setInvoicePicture(String invoicePicture) {
        this.invoicePicture = invoicePicture;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
