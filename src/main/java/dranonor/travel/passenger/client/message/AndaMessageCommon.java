/*
 * Concrete AndaMessage whose body type is fixed to String; it adds nothing to the inherited
 * fields.
 */
package dranonor.travel.passenger.client.message;

public class AndaMessageCommon extends AndaMessage<String> {


    public AndaMessageCommon() {
        super();


    }
}
