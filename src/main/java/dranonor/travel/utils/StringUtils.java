/*
 * Small null-tolerant helpers: strings become "" and Integers become 0 instead of null, and
 * several aliases call those two. A mask keeps only the last four characters of an account number.
 */
package dranonor.travel.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 转为空字符串
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String valueOrEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    /**
     * 去掉首尾空白, null 转为空字符串
     */
    public static String format(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * null 转为 0
     */
    public static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toInt(Integer value) {
        return orZero(value);
    }

    /**
     * 只保留卡号的后四位, 其余用 * 代替
     */
    public static String maskBankAccount(String account) {
        // Null, and strings of four or fewer characters, come back unchanged and unmasked.
        if (account == null || account.length() <= 4) {
            return account;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < account.length() - 4; i++) {
            sb.append('*');
        }
        // "6222021234" has 10 characters, so it becomes 6 stars followed by "1234".
        return sb.append(account.substring(account.length() - 4)).toString();
    }
}
