/*
 * Enum of the booking option entries; the shown code only declares six constants, with no fields
 * or methods.
 */
package dranonor.travel.passenger.module.home;

/**
 * 预约选項入口常量
 */
public enum BookingOption {
    /**
     * 预约时间
     */
    BOOK_TIME,
    /**
     * 预约价格
     */
    SCHEDULER_FARE,
    /**
     * 指定乘车人
     */
    CHANGE_PASSENGER,
    /**
     * 备注
     */
    REMARK,
    /**
     * 额外服务
     */
    EXTRA_SERVICE,

    CAR_TYPE,
}
