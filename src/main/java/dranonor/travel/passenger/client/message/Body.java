/*
 * Marker interface with no methods for message body types; UploadPostionList implements it.
 */
package dranonor.travel.passenger.client.message;

public interface Body {

    //消息体

}
