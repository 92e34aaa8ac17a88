/*
 * Holds the wallet switch as a String, not a number, so it is compared as text with equals, not
 * with ==.
 */
package dranonor.travel.passenger.data.entity;

/**
 * Whether the wallet is shown.
 */
public class ShowMoneyEntity {

    private String walletOnOff; // "1" = shown

    public String getWalletOnOff() {
        return walletOnOff;
    }

    public void setWalletOnOff(String walletOnOff) {
        this.walletOnOff = walletOnOff;
    }
}
