package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * For tests: the shop server's replacement started for one test with the app pointed at it, a
 * logged-in user, and waiting on the main looper for the app's network replies.
 */
public final class ServerForTests {

    private ServerForTests() {
    }

    /**
     * Starts the server on a free port and points ApiTerm.BASE_URL at it; xUtils and Volley work
     * for this test's application (xUtils keeps the first application it was given).
     */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field first = x.Ext.class.getDeclaredField("app");
        first.setAccessible(true);
        first.set(null, null);
        x.Ext.init(app);
        VolleyControl.init(app);
        ShopServer.start(0);
        ShopServer.pointAppAt();
        return app;
    }

    public static void stop() {
        ShopServer.stop();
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
     * Sends one server method as the logged-in user (sign and user_id from the prefs) straight
     * from the test, for setting up what a test needs; the raw reply.
     */
    public static String call(String method, String... keyValues) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder form = new StringBuilder("sign=").append(URLEncoder.encode(SharedPreferencesUtils.getSign(app), "UTF-8"))
                .append("&user_id=").append(SharedPreferencesUtils.getUserId(app));
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.baseUrl()
                + String.format(ShopServer.URL_TEMPLATE, "android", "1", "test", "test", method)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
        }
        return new String(reply.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * An order of the logged-in user for the goods given as Order.submit's "cart" of a buy-now
     * ({"spec id":"number",...}), sent to a new address of theirs and marked paid as the
     * payment's return would; its order_sn.
     */
    public static String paidOrder(String cart) throws Exception {
        String address = com.google.gson.JsonParser.parseString(call("Address.store", "address_id", "0", "name", "张三",
                "mobile", "13900000009", "province_id", "440000", "city_id", "440300", "area_id", "440305",
                "address", "科技园1号", "is_default", "1")).getAsJsonObject().getAsJsonObject("result").get("address_id").getAsString();
        String submitted = call("Order.submit", "cart", cart, "buy_now", "1", "coupon_sn", "-1", "address_id", address);
        String sn = com.google.gson.JsonParser.parseString(submitted).getAsJsonObject().getAsJsonObject("result").get("order_sn").getAsString();
        ShopServer.state().orderStore.markPaid(sn, "支付宝支付");
        return sn;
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
