/*
 * Record of a sent message that is waiting to be delivered. It copies the message id and client id
 * out of the header and stores an absolute expiry time, fixed at construction as the current clock
 * plus the timeout; for example, a 5000 ms timeout created at time T expires at T + 5000.
 */
package dranonor.travel.passenger.client.message;

public class UndeliveredMessage {

    private AndaMessage andaMessage;

    private String messageId;

    private String clientId;

    /**
     * Epoch milliseconds from System.currentTimeMillis, not a duration.
     */
    private long expireTimeMillis;

    public UndeliveredMessage() {
    }

    /**
     * The message and its header must be non-null; the setters later change the copied ids without
     * touching the wrapped message, so the two can differ.
     */
    public UndeliveredMessage(AndaMessage andaMessage, long timeOutMillis) {
        this.andaMessage = andaMessage;
        this.messageId = andaMessage.getHeader().getMessageId();
        this.clientId = andaMessage.getHeader().getClientId();
        this.expireTimeMillis = System.currentTimeMillis() + timeOutMillis;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }

    public AndaMessage getAndaMessage() {
        return andaMessage;
    }

    public void setAndaMessage(AndaMessage andaMessage) {
        this.andaMessage = andaMessage;
    }
}
