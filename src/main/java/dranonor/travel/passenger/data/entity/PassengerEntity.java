/*
 * Keeps each account value in a private field with a plain getter and setter, so nothing here
 * checks format or range. Implementing Serializable lets the whole object, token and idcard
 * included, pass through Java serialization; no serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing a field makes earlier serialized copies
 * unreadable.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * The passenger's account: profile, verification and wallet. Also a rider of the passenger history,
 * where only nickname and mobile are set.
 */
public class PassengerEntity implements Serializable {

    private String uuid;
    /**
     * token is kept like any other field and serialized with the rest.
     */
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * Primitive int, so an unset sex reads 0, which is neither code.
     */
    private int sex; // 1 = male, 2 = female
    /**
     * age is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String age;
    private String actualName;
    private String idcard;
    /**
     * Primitive int, so an unset status reads 0, which is not the verified code.
     */
    private int certStatus; // 1 = verified
    /**
     * balance and invoiceBalance are primitive doubles that read 0.0 when unset.
     */
    private double balance;
    private double invoiceBalance;
    /**
     * recharge is a String rather than a number.
     */
    private String recharge;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getInvoiceBalance() {
        return invoiceBalance;
    }

    public void setInvoiceBalance(double invoiceBalance) {
        this.invoiceBalance = invoiceBalance;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
}
