package dranonor.travel.passenger.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the app is signed with the certificate whose SHA-1 fingerprint is expected. The
 * fingerprint may be given in upper or lower case, with or without colons.
 */
public class SignatureChecker {

    private final Application application;
    private final String expectedSha1;

    public SignatureChecker(Application application, String expectedSha1) {
        this.application = application;
        this.expectedSha1 = expectedSha1;
    }

    /**
     * True only when a signing certificate of the installed package has the expected SHA-1. No
     * expected value, no signatures or no match gives false.
     */
    public boolean isValid() {
        String expected = normalize(expectedSha1);
        if (TextUtils.isEmpty(expected)) {
            return false;
        }
        Signature[] signatures;
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            if (expected.equals(sha1Hex(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String fingerprint) {
        if (fingerprint == null) {
            return "";
        }
        return fingerprint.replace(":", "").replace(" ", "").trim().toUpperCase();
    }

    private static String sha1Hex(byte[] certificate) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] hash = digest.digest(certificate);
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
