/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): Robolectric runs the
 * app, and this part keeps its main thread going the way a phone's does.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Map;

/**
 * The app's main looper under Robolectric's PAUSED looper mode. Nothing runs on it unless the host
 * idles it, and its clock stands still unless the host moves it. The app's network calls run on
 * background threads (xUtils, Volley, Retrofit, Glide) and post their results to it.
 *
 * <p>{@link #settle} runs the looper with its clock following real time until the app is quiet:
 * nothing ran for a while, no HTTP call is in flight on another thread, and no task is due soon
 * (a splash screen's delayed start, say). {@link #run} lets a given time pass.
 */
public final class Looping {
    /** Real time between two turns of the looper; the clock moves on by as much. */
    private static final long STEP = 25;
    /** How long nothing must have happened before the app counts as quiet. */
    private static final long QUIET = 300;
    /** A task due within this time still counts as work to wait for. */
    private static final long SOON = 1500;

    private Looping() {
    }

    /**
     * Runs the main looper until the app is quiet or maxMillis of real time have passed. Returns
     * whether it became quiet.
     */
    public static boolean settle(long maxMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long lastBusy = start;
        while (true) {
            long now = System.currentTimeMillis();
            boolean ran = !looper.isIdle();
            looper.idle();
            long next = nextTaskIn(looper);
            boolean network = httpInFlight();
            if (ran || network || (next >= 0 && next <= STEP)) {
                lastBusy = now;
            }
            boolean soon = next >= 0 && next <= SOON;
            if (!soon && !network && now - lastBusy >= QUIET) {
                return true;
            }
            if (now - start >= maxMillis) {
                return false;
            }
            pass(looper, STEP);
        }
    }

    /** Lets millis of time pass, the looper running what falls due. */
    public static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        looper.idle();
        while (System.currentTimeMillis() < end) {
            pass(looper, STEP);
        }
    }

    /** Moves the looper's clock by millis (no real wait): what a finger's gesture takes. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        frame();
    }

    private static void pass(ShadowLooper looper, long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        looper.idleFor(Duration.ofMillis(millis));
        frame();
    }

    /**
     * What a drawn frame does besides drawing: each view's computeScroll, which moves on the
     * scrolls and flings in progress (a pager going to a page, a list flung). Robolectric draws no
     * frames without its native graphics, so those would stand still.
     */
    static void frame() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isAttachedToWindow()) {
                computeScroll(root);
            }
        }
    }

    private static void computeScroll(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                computeScroll(g.getChildAt(i));
            }
        }
    }

    /** Milliseconds until the looper's next task is due, -1 if none is queued. */
    private static long nextTaskIn(ShadowLooper looper) {
        Duration next = looper.getNextScheduledTaskTime();
        if (next.isZero()) {
            return -1;
        }
        return Math.max(0, next.toMillis() - SystemClock.uptimeMillis());
    }

    /**
     * Whether another thread is inside an HTTP exchange: the app's requests (xUtils, Volley,
     * Retrofit's OkHttp, Glide; each on HttpURLConnection or OkHttp) or the shop server's handler.
     */
    static boolean httpInFlight() {
        Thread self = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == self) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("sun.net.www.protocol.http.HttpURLConnection")
                        || c.startsWith("org.xutils.http.")
                        || c.startsWith("com.android.volley.toolbox.")
                        || c.startsWith("okhttp3.RealCall")
                        || c.startsWith("com.bumptech.glide.load.data.HttpUrlFetcher")
                        || c.startsWith("server.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
