package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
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
