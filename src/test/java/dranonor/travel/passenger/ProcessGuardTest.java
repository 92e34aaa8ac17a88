package dranonor.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.security.Permission;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.util.SignatureChecker;

/**
 * J1: the app's own Application refuses to run, as the process would start it. A test security manager turns
 * System.exit into an exception that carries the status, so the JVM lives on to tell it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessGuardTest {

    private final NoExit guard = new NoExit();

    @Before
    public void refuseExit() {
        System.setSecurityManager(guard);
    }

    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    /** Robolectric's phone: the package has no signing certificate and sign_sha1 no value, so it exits with 1. */
    @Test
    public void unsignedAppExits() {
        assertThrows(SecurityException.class, () -> start().onCreate());
        assertEquals(Thread.currentThread().getName() + " exit(1)", guard.exit);
    }

    /** The check compares the installed certificate's SHA-1 (any case, colons or not) and nothing else. */
    @Test
    public void signatureCheckAcceptsOnlyTheInstalledCertificate() throws Exception {
        Application app = start();
        byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x07};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(certificate)) {
            sha1.append(String.format("%02x:", b & 0xFF));
        }
        assertTrue(new SignatureChecker(app, sha1.toString()).isValid());
        assertFalse(new SignatureChecker(app, sha1.toString().replace('a', 'b').replace('0', '1')).isValid());
        assertFalse(new SignatureChecker(app, app.getString(R.string.sign_sha1)).isValid());
    }

    /** A debuggable build is told from a release build by the manifest's flag, which the exit rests on. */
    @Test
    public void debuggableBuildIsDetected() throws Exception {
        Application app = start();
        assertFalse(app.isDebuggable());
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(app.isDebuggable());
    }

    /** The app's Application, attached to the phone's package as the system attaches it. */
    private static Application start() throws Exception {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        return (Application) Instrumentation.newApplication(Application.class, base);
    }

    private static final class NoExit extends SecurityManager {
        volatile String exit;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            exit = Thread.currentThread().getName() + " exit(" + status + ")";
            throw new SecurityException(exit);
        }
    }
}
