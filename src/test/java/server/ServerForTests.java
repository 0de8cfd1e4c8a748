package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Account_Login;
import com.tellerex.shop.utils.XClickUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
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
        Application app = freshApp();
        ShopServer.start(0);
        ShopServer.pointAppAt();
        return app;
    }

    /** This test's application with xUtils, Volley, ToastUtils and the click guards of ButterKnife and XClickUtil set up afresh for it. */
    public static Application freshApp() throws Exception {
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
        // ButterKnife's click guard re-arms itself on the main looper; a test that ended between a
        // tap and that turn of the looper left it disarmed for the next one
        Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        // XClickUtil keeps the last tap's time and view in static fields, and each test's clock
        // starts again at 100 ms: an earlier test's tap could drop this one's as a double tap
        for (String name : new String[]{"mLastClickTime", "mLastClickViewId"}) {
            Field last = XClickUtil.class.getDeclaredField(name);
            last.setAccessible(true);
            last.setInt(null, 0);
        }
        return app;
    }

    /** The gloves (8001) out of the flash-sale rounds, so they cost their list price at any hour (their round runs 00:00-10:00). */
    public static void glovesAtListPrice() {
        ShopServer.state().data.snap_up.forEach(p -> p.goods.removeIf(g -> g.goods_spec_id == 8001));
    }

    /** The title of the first entry of a kind's messages ("promotion" or "notice"), as Notice.noticeList lists them. */
    public static String firstNoticeTitle(String type) throws Exception {
        return call("Notice.noticeList", "type", type).getJSONObject("result").getJSONArray("list").getJSONObject(0)
                .getJSONArray("notice_list").getJSONObject(0).getString("title");
    }

    public static void stop() {
        ShopServer.stop();
    }

    /** The server's table of methods, for a test that wraps one of them. */
    @SuppressWarnings("unchecked")
    public static Map<String, Handler> routes() throws Exception {
        Field field = ShopServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, Handler>) field.get(null);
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

    /** The user with this mobile, or null. */
    public static State.User user(String mobile) {
        State state = ShopServer.state();
        synchronized (state) {
            return state.userByMobile(mobile);
        }
    }

    /** A user with this mobile and password, as registering leaves one (not logged in). */
    public static State.User userWithPassword(String mobile, String password) {
        State state = ShopServer.state();
        synchronized (state) {
            State.User user = state.userByMobile(mobile);
            if (user == null) {
                user = state.newUser(mobile);
            }
            state.setPassword(user, password);
            return user;
        }
    }

    /** Whether the password is this user's now. */
    public static boolean passwordIs(State.User user, String password) {
        State state = ShopServer.state();
        synchronized (state) {
            return state.passwordMatches(user, password);
        }
    }

    /** The feedback texts the user sent (User.feedback), oldest first. */
    public static List<String> feedback(State.User user) {
        State state = ShopServer.state();
        synchronized (state) {
            List<String> texts = new ArrayList<>();
            for (Map<String, Object> entry : user.feedback) {
                texts.add(String.valueOf(entry.get("content")));
            }
            return texts;
        }
    }

    /** The SMS code last sent to mobile for type (what the phone would receive), or null. */
    public static String smsCode(String mobile, String type) {
        State state = ShopServer.state();
        synchronized (state) {
            State.SmsCode code = state.smsCodes.get(mobile + "|" + type);
            return code == null ? null : code.code;
        }
    }

    /**
     * The text of the latest toast: IToast's toasts carry it in their own view (toast_tv), others
     * as plain text; null when none was shown.
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_tv);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A user's tap on the view with this id: a second passes first (BaseActivity.isFastClick drops
     * a second tap within one, ButterKnife one within the same turn of the main looper).
     */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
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

    /**
     * An order of the logged-in user for the goods given as Order.submit's "cart" of a buy-now
     * ({"spec id":"number",...}), sent to a new address of theirs (address()) and marked paid as the
     * payment's return would; its order_sn.
     */
    public static String paidOrder(String cart) throws Exception {
        String sn = buyNow(address(), cart);
        ShopServer.state().orderStore.markPaid(sn, "支付宝支付");
        return sn;
    }

    /** A new address of the logged-in user in Shenzhen (Address.store as EditAddActivity sends it); its address_id. */
    public static String address() throws Exception {
        return call("Address.store", "address_id", "0", "name", "张三",
                "mobile", "13900000009", "province_id", "440000", "city_id", "440300", "area_id", "440305",
                "address", "科技园1号", "is_default", "1").getJSONObject("result").getString("address_id");
    }

    /** A new address of the logged-in user in Shanghai with this mobile; its address_id. */
    public static String shanghaiAddress(String mobile) throws Exception {
        return call("Address.store", "name", "张三", "mobile", mobile, "address", "科技园8号",
                "province_id", "310000", "city_id", "310100", "area_id", "310104").getJSONObject("result").getString("address_id");
    }

    /** An unpaid buy-now order of the logged-in user (Order.submit, no coupon, then the pairs given); its order_sn. */
    public static String buyNow(String address, String cart, String... more) throws Exception {
        List<String> pairs = new ArrayList<>(java.util.Arrays.asList("cart", cart, "buy_now", "1", "address_id", address,
                "coupon_sn", "-1"));
        pairs.addAll(java.util.Arrays.asList(more));
        return call("Order.submit", pairs.toArray(new String[0])).getJSONObject("result").getString("order_sn");
    }

    /** A buy-now order (see buyNow) marked paid and shipped, as the payment's return and the warehouse would; its order_sn. */
    public static String shippedOrder(String address, String cart, String... more) throws Exception {
        String sn = buyNow(address, cart, more);
        ShopServer.state().orderStore.markPaid(sn, "支付宝支付");
        ShopServer.state().orderStore.markShipped(sn);
        return sn;
    }

    /** A paid order (see paidOrder) shipped and then received by the user; its order_sn. */
    public static String receivedOrder(String cart) throws Exception {
        String sn = paidOrder(cart);
        ShopServer.state().orderStore.markShipped(sn);
        call("Order.receiveConfirm", "order_sn", sn);
        return sn;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 30 s at most (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 30 s");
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

    /**
     * One call of the server's API as the logged-in user (the sign the app stored), as the app
     * posts it: a form of the pairs given. Returns the whole reply {"status","message","result",..}.
     */
    public static JSONObject call(String method, String... pairs) throws Exception {
        return new JSONObject(post(method, pairs));
    }

    /** The views of the dialog shown last (ShadowDialog), for tap and withText. */
    public static View latestDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }

    /** The texts of the TextViews shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, null, out, null);
        return out;
    }

    /** The first shown TextView under root whose text is this, or null. */
    public static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, null, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, String text, List<String> out, List<TextView> found) {
        if (v instanceof TextView && v.isShown()) {
            String t = ((TextView) v).getText().toString();
            if (out != null) {
                out.add(t);
            } else if (t.equals(text)) {
                found.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out, found);
            }
        }
    }

    /**
     * The screen an intent that the app started opens: its component, else the activity that the
     * manifest maps its link (scheme://host/Module.action?...) to.
     */
    public static Class<? extends Activity> screenOf(Intent intent) throws ClassNotFoundException {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no screen for " + intent);
            }
            name = info.activityInfo.name;
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    /** The screens' body: the stored user_id and sign, then the method's own keys. */
    public static Map<String, Object> params(String... keyValues) {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(app) + "");
        map.put("sign", SharedPreferencesUtils.getSign(app));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A Volley request as the screens send it (BaseRequest.setBody, VolleyControl) with params(keyValues); the reply text. */
    public static String volley(String method, String... keyValues) {
        return volley(method, params(keyValues));
    }

    /** A Volley request as the screens send it with this body; the reply text. */
    public static String volley(String method, Map<?, ?> body) {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> reply = new AtomicReference<>();
        BaseRequest request = new BaseRequest(ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(app),
                PhoneUtils.getSingleIMEI(app), method), reply::set, e -> reply.set("no reply: " + e));
        request.setBody(body);
        VolleyControl.addRequest(request);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Logs in as LoginActivity's SMS login does (SMS.sendCode, Account.login) and stores its user_id and sign. */
    public static void smsLogin(String mobile) {
        volley("SMS.sendCode", "mobile", mobile, "type", "login");
        String code = smsCode(mobile, "login");
        Account_Login.ResultBean.LoginUserBean login = new Gson().fromJson(volley("Account.login", "mobile", mobile,
                "sms_code", code, "type", "sms"), Account_Login.class).getResult().getLogin_user();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "user_id", login.getUser_id());
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "sign", login.getSign());
    }

    /** A data manager's call (HttpManager, BaseManager) and its answer: data, or code and message. */
    public static <T> Recorder<T> http(Consumer<Recorder<T>> call) {
        Recorder<T> recorder = new Recorder<>();
        call.accept(recorder);
        waitFor(() -> recorder.done);
        return recorder;
    }

    /** The me tab's user info (User.center), as MeFragment asks for it through HttpManager.userInfo. */
    public static UserBean userInfo() {
        Recorder<UserBean> me = http(r -> new HttpManager().userInfo(RuntimeEnvironment.getApplication(), r));
        if (me.data == null) {
            throw new AssertionError(me.code + " " + me.message);
        }
        return me.data;
    }

    /** A Callback and Callback2 that keeps what it was handed (data and time, or code and message). */
    public static class Recorder<T> implements Callback<T>, Callback2<T> {
        public volatile T data;
        public volatile Long time;
        public volatile Integer code;
        public volatile String message;
        public volatile boolean done;

        @Override
        public void getData(T d) {
            data = d;
            done = true;
        }

        @Override
        public void getData(T d, long t) {
            time = t;
            getData(d);
        }

        @Override
        public void error(int c, String m) {
            code = c;
            message = m;
            done = true;
        }
    }
}
