/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16 digest bytes as hex; encrypt is
 * another name for encode.
 */
package dranonor.travel.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 结果为 32 位小写十六进制
 */
public class Md5 {

    private Md5() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0–255, so -1 prints as "ff" rather
                // than a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so the checked exception is wrapped as
            // unchecked instead of declared.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return encode(text);
    }
}
