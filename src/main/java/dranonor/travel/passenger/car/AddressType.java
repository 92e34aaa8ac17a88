package dranonor.travel.passenger.car;

import java.io.Serializable;

/**
 * Java serializes enum constants by name, so renaming a constant breaks values that were already
 * stored or passed.
 */
public enum AddressType implements Serializable {

    HOME,  // 家
    COMPANY,  // 公司
    ORIGIN,  // 出发地
    DESTINATION,  // 目的地
    COMMON,  // 收藏地
    ORIGIN_NO_COMMON, //出发地不可选收藏地
    DEST_NO_COMMON,  // 目的地不可选收藏地
    ORIGIN_CITY,  // 出发地不可选城市收藏地
    DEST_CITY,  // 目的地不可选城市收藏地
    AIRPORT_CITY_ORIGIN,// 先选择机场再选择出发地
    AIRPORT_CITY_DEST,// 接机时入到目的地页面
    AIRPORT_CITY_DEST_PICK// 送机时进入到目的地页面
}
