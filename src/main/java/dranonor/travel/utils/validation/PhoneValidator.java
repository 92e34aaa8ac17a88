/*
 * Checks mobile and ID card numbers with regular expressions. 18-character ID numbers must also
 * pass a weighted checksum: the sum's remainder mod 11 selects the expected last character.
 */
package dranonor.travel.utils.validation;

import java.util.regex.Pattern;

/**
 * 手机号和身份证号校验
 */
public class PhoneValidator {

    /**
     * 11 位手机号, 1 开头
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 15 位或 18 位身份证号, 18 位的最后一位可以是 X
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum mod 11.
     */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private PhoneValidator() {
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isValidPhone(phone);
    }

    /**
     * 18 位号码还要校验最后一位校验码
     */
    public static boolean isValidIdCard(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) {
            return false;
        }
        if (id.length() == 15) {
            // 15-digit numbers carry no check character and pass on the pattern alone.
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern already guarantees the first 17 characters are digits, so each
            // subtraction gives 0–9.
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // A sum of 123 gives 123 % 11 = 2, which expects 'X'; toUpperCase lets a lower-case x
        // pass.
        return ID_CARD_CHECK_CODES[sum % 11] == Character.toUpperCase(id.charAt(17));
    }
}
