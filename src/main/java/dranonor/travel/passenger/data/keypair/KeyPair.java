/*
 * Holds two byte arrays, primary and secondary, as a mutable pair; constructor and setters store
 * the given references, and getters return them without copying.
 */
package dranonor.travel.passenger.data.keypair;

public class KeyPair {

    private byte[] primary;
    private byte[] secondary;

    public KeyPair(byte[] primary, byte[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public byte[] getPrimary() {
        return primary;
    }

    public void setPrimary(byte[] primary) {
        this.primary = primary;
    }

    public byte[] getSecondary() {
        return secondary;
    }

    public void setSecondary(byte[] secondary) {
        this.secondary = secondary;
    }
}
