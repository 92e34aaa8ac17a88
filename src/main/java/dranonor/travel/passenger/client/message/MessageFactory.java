/*
 * Generic builder that wraps a body of type B in a new AndaMessage whose Header carries the given
 * type, client id and message id; nothing is checked, so null ids pass through.
 */
package dranonor.travel.passenger.client.message;

public class MessageFactory<B> {


    public AndaMessage<B> createMessage(int messageType, String clientId, String messageId, B b) {

        Header header = new Header(messageType, clientId, messageId);
        AndaMessage<B> message = new AndaMessage<>();
        message.setHeader(header);
        message.setBody(b);
        return message;
    }


}
