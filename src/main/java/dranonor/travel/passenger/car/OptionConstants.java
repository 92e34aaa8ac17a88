/*
 * Integer codes for the order option stages, numbered from 1 to 4.
 */
package dranonor.travel.passenger.car;

public interface OptionConstants {

    /**
     * 及时单
     */
    int OPTION_ONE = 1;

    /**
     * 立即预约
     */
    int OPTION_TWO = 2;

    /**
     * 确认预约
     */
    int OPTION_THREE = 3;

    /**
     * 完成预约
     */
    int OPTION_FOUR = 4;
}
