package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/**
 * For tests: the shop server's replacement started for one test with the app pointed at it, a
 * logged-in user, and waiting on the main looper for the app's network replies.
 */
public final class ServerForTests {

    private ServerForTests() {
    }

    /**
     * Starts the server on a free port and points ApiTerm.BASE_URL at it; xUtils, Volley and
     * ToastUtils work for this test's application (xUtils keeps the first application it was
     * given).
     */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field first = x.Ext.class.getDeclaredField("app");
        first.setAccessible(true);
        first.set(null, null);
        x.Ext.init(app);
        // ToastUtils keeps the first Toast it made, of an earlier test's application
        for (String name : new String[]{"toast", "view"}) {
            Field kept = ToastUtils.class.getDeclaredField(name);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        VolleyControl.init(app);
        rearmClicks();
        ShopServer.start(0);
        ShopServer.pointAppAt();
        return app;
    }

    public static void stop() {
        ShopServer.stop();
        rearmClicks();
    }

    /**
     * ButterKnife takes one click a frame: its guard is static and re-armed by a post to the main
     * looper, which is dropped when a test ends before that post runs (the next test's clicks
     * would all be lost).
     */
    private static void rearmClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user with this mobile (made if new), logged in as LoginActivity stores a login.
     */
    public static State.User login(String mobile) {
        State state = ShopServer.state();
        State.User user;
        String sign;
        synchronized (state) {
            user = state.userByMobile(mobile);
            if (user == null) {
                user = state.newUser(mobile);
            }
            sign = state.login(user);
        }
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "user_id", user.id);
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "user_name", user.name);
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "sign", sign);
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "user_phone", user.mobile);
        return user;
    }

    /**
     * Sends one server method as the app does (a form POST with the stored user_id and sign, then
     * the pairs given) and returns the reply's body: for setting up a test through the server's
     * own methods.
     */
    public static String post(String method, String... keysAndValues) throws IOException {
        android.content.SharedPreferences user = SharedPreferencesUtils.getPreferences(RuntimeEnvironment.getApplication(), "user");
        StringBuilder form = new StringBuilder("user_id=" + user.getInt("user_id", 0)
                + "&sign=" + URLEncoder.encode(user.getString("sign", "0000"), "UTF-8"));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.append('&').append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.baseUrl()
                + String.format(ShopServer.URL_TEMPLATE, "android", "1.0", "1", "test", method)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Counts the user signed in on those days with that many points, as Exp.signIn records a day. */
    public static void signedInOn(State.User user, int exp, LocalDate... days) {
        State state = ShopServer.state();
        synchronized (state) {
            for (LocalDate day : days) {
                state.members.signIns(user).put(day, exp);
            }
        }
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
