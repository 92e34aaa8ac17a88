/*
 * Holds integer order codes as interface constants whose values repeat their names' digits.
 */
package dranonor.travel.passenger.car;

/**
 * 专车订单常用code码
 */
public interface OrderCodes {
    int CODE_10 = 10;
    int CODE_20 = 20;
    int CODE_30 = 30;
    int CODE_40 = 40;
    int CODE_90 = 90;
}
