/*
 * Builds type-300 push messages by delegating to a fresh MessageFactory, with a Push body made
 * from the given type and data.
 */
package dranonor.travel.passenger.client.message;

import dranonor.travel.passenger.client.constant.MessageType;
import dranonor.travel.passenger.client.message.body.Push;

public class PushMessageFactory<D> {

    public AndaMessage<Push<D>> createPushMessage(String clientId, String messageId, int type, D d) {

        MessageFactory<Push<D>> factory = new MessageFactory<>();
        // The type argument only goes into the Push body; the header type is MESSAGE_300 on every
        // call.
        return factory.createMessage(MessageType.MESSAGE_300, clientId, messageId, new Push<>(type, d));
    }


}
