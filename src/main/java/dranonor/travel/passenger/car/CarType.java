/*
 * Enumerates the car types with integer codes and converts between ints and constants.
 */
package dranonor.travel.passenger.car;

import java.io.Serializable;

/**
 * 车型
 */
public enum CarType implements Serializable {
    FAST_CAR(1), // 快车
    SPECIAL(2), //  专车
    AIRPORT_TRANS(3), // 接送机
    BUS_SPECIAL(4),// 大巴专车
    CAR_POOLING(-1);

    private int code;

    CarType(int code) {
        this.code = code;
    }

    /**
     * Codes 1 to 4 map to named types, and any other int, such as 0 or -1, yields SPECIAL.
     */
    public static CarType fromCode(int code) {
        switch (code) {
            case 1:
                return FAST_CAR;
            case 2:
                return SPECIAL;
            case 3:
                return BUS_SPECIAL;
            case 4:
                return AIRPORT_TRANS;
            default:
                return SPECIAL;
        }
    }

    /**
     * CAR_POOLING and any constant not listed in the switch return 0. A null argument throws,
     * because the switch needs a value.
     */
    public static int toCode(CarType carType) {
        switch (carType) {
            case FAST_CAR:
                return 1;
            case SPECIAL:
                return 2;
            case BUS_SPECIAL:
                return 3;
            case AIRPORT_TRANS:
                return 4;
            default:
                return 0;
        }
    }
}
