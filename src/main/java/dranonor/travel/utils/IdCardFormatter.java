/*
 * Keeps digits and X from the input, turning x into X, and stops after 18 kept characters; e.g.
 * "12 34-5x" gives "12345X".
 */
package dranonor.travel.utils;

/**
 * 身份证号输入整理: 只保留数字和 X (小写转为大写), 最多 18 位。整理过的号码再次整理不变
 */
public class IdCardFormatter {

    private static final int MAX_LENGTH = 18;

    private IdCardFormatter() {
    }

    public static String format(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // The limit counts kept characters, so dropped ones do not use it up.
            if (sb.length() == MAX_LENGTH) {
                break;
            }
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == 'x' || c == 'X') {
                sb.append('X');
            }
        }
        return sb.toString();
    }
}
