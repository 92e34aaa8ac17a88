package dranonor.travel.passenger.client.message.body;

import dranonor.travel.passenger.client.message.Body;

/**
 * The empty body of a heartbeat frame.
 */
public class HeartBeat implements Body {
}
