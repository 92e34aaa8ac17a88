/*
 * Turns doubles into display strings through DecimalFormat with half-up rounding. Every named
 * formatter (price, money, balance and so on) ends in the same "0.##" pattern, so they differ only
 * in name, and formatPrice with a unit just appends the unit. round is separate and returns a
 * double cut to two decimals through BigDecimal.
 */
package dranonor.travel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化: 最多两位小数, 去掉末尾的 0, 如 30.5、25
 */
public class PriceFormatter {

    private static final String PATTERN = "0.##";

    private PriceFormatter() {
    }

    public static String format(double value, String pattern) {
        // A fresh DecimalFormat each call, so concurrent callers share no formatter state; with
        // "0.##", 0.125 gives "0.13" and 3.0 gives "3".
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String format(double value) {
        return format(value, PATTERN);
    }

    public static String formatPrice(double value) {
        return format(value);
    }

    /**
     * 金额后接单位
     */
    public static String formatPrice(double value, String unit) {
        return format(value) + unit;
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatBalance(double value) {
        return format(value);
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    public static String formatDiscount(double value) {
        return format(value);
    }

    public static String formatDecimal(double value) {
        return format(value);
    }

    /**
     * 四舍五入到分
     */
    public static double round(double value) {
        // valueOf goes through the double's decimal string, so 1.005 becomes 1.01 rather than the
        // 1.00 its binary value alone would round to.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
