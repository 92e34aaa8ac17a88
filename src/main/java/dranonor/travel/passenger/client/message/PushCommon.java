/*
 * Concrete Push whose data type is fixed to String, adding nothing to the inherited fields.
 */
package dranonor.travel.passenger.client.message;

import dranonor.travel.passenger.client.message.body.Push;

public class PushCommon extends Push<String> {


    public PushCommon() {
        super();
    }
}
