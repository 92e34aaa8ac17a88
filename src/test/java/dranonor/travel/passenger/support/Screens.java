package dranonor.travel.passenger.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

/** Drives the main looper while the app's background work (requests to the stand-ins, timers) completes. */
public final class Screens {

    /**
     * The least time a wait is given: a busy or slow machine (CI) may take that long for what takes a quiet one a
     * second. A wait ends as soon as its condition holds, so this costs nothing while the app keeps up.
     */
    private static final long MIN_WAIT_MS = 20000;

    private Screens() {
    }

    /**
     * Runs the main looper until the condition holds; fails after the given time (at least MIN_WAIT_MS). A
     * condition that can't be told yet (the view it reads isn't there) counts as not holding.
     */
    public static void until(String what, Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, MIN_WAIT_MS);
        RuntimeException notYet = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (System.currentTimeMillis() > end) {
                AssertionError timedOut = new AssertionError("timed out waiting for " + what);
                if (notYet != null) {
                    timedOut.initCause(notYet);
                }
                throw timedOut;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper until the app's background work is done and handed over: no task running on its Rx or
     * OkHttp threads and nothing due on the main looper, several polls in a row. A screen has then finished
     * loading what it asked for, as the user sees it before the next tap.
     */
    public static void settle() {
        int[] quiet = {0};
        until("the app's background work", () -> {
            quiet[0] = shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            String busy = busyThread();
            if (busy != null) {
                quiet[0] = 0;
                throw new IllegalStateException(busy);
            }
            return quiet[0] >= 3;
        }, MIN_WAIT_MS);
    }

    /** the app's Rx or OkHttp thread that is running a task (rather than waiting for one) and where, or null */
    public static String busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String name = t.getKey().getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp ") && !name.equals("OkHttp ConnectionPool"))
                    && Arrays.stream(t.getValue()).noneMatch(f -> "getTask".equals(f.getMethodName()))) {
                return name + " at " + Arrays.toString(Arrays.copyOf(t.getValue(), Math.min(8, t.getValue().length)));
            }
        }
        return null;
    }

    /** Runs the main looper for the given time. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
