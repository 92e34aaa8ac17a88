/*
 * Declares push type codes as int constants, each value repeating the digits in its name, so
 * callers can compare against named values.
 */
package dranonor.travel.passenger.car;

public interface PushTypeCodes {

    int PUSH_10100 = 10100;
    int PUSH_20100 = 20100;
    int PUSH_20200 = 20200;
    int PUSH_20300 = 20300;
    int PUSH_20400 = 20400;
    int PUSH_20500 = 20500;
    int PUSH_30100 = 30100;
    int PUSH_40100 = 40100;
    int PUSH_40200 = 40200;
    int PUSH_90301 = 90301;
    int PUSH_90101 = 90101;
}
