/*
 * Tests the balance and recharge screens against the test server. userWith30 logs in a fixed user
 * and records a +50.00 refund and a −20.00 order payment, so the usable balance is 30.00, which
 * the screens must show. The tests cover a top-up handed to the pay that comes back unpaid, the
 * flow tabs and the agreement, a cancelled WeChat pay broadcast, and the logged-out path to login
 * and back. balanceUserIds wraps the server's User.balance route to record what it receives, and
 * row forces a layout so view holders exist.
 */
package com.tellerex.shop.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.CzUmsPayResultActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MyYueDetailActivity;
import com.tellerex.shop.activity.MyyueActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Handler;
import server.ServerForTests;
import server.State;

/**
 * Balance and recharge: the balance and its flows, a top-up handed to the unified pay
 * (which answers unpaid), the result screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeActivityTest {

    /**
     * Returned by ServerForTests.start and used to read the recharge flag through
     * SharedPreferencesUtils.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private State.User userWith30() {
        State.User user = ServerForTests.login("13800000049");
        // Both flows are added while holding the server state's monitor, so other code
        // synchronizing on that object sees both or neither.
        synchronized (server.ShopServer.state()) {
            // 50.00 minus 20.00 leaves a usable balance of 30.00.
            user.balance.add(new BigDecimal("50.00"), "refund", "售后退款", "R1", "订单退款");
            user.balance.add(new BigDecimal("-20.00"), "order", "订单支付", "O1", "订单支付");
        }
        return user;
    }

    @Test
    public void aTopUpIsHandedToThePayAndStaysUnpaid() throws Exception {
        userWith30();
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity activity = controller.get();
        RecyclerView amounts = activity.findViewById(R.id.rl_money);
        // The test waits for both the three offered amounts and the loaded balance, since they
        // arrive separately.
        ServerForTests.waitFor(() -> amounts.getAdapter().getItemCount() == 3
                && "30.00".equals(((TextView) activity.findViewById(R.id.tv_my_money)).getText().toString()));

        // the rules of the recharge activity
        activity.findViewById(R.id.tvRule).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        TextView content = Robolectric.buildActivity(ChargeRuleActivity.class, rules).setup().get().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("充值金额存入账户余额"));
        // Runs the work queued on the main looper by the rules screen before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnCharge).performClick();
        // Charging with no amount chosen is refused with a toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        // The second amount is selected; its promotion text then appears in tv_desc.
        row(amounts, 1).performClick();
        // the button takes one tap a frame
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充500元送满99减20券", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        activity.findViewById(R.id.btnCharge).performClick();
        // The recharge flag reading "1" marks a top-up handed to the pay and not yet settled.
        ServerForTests.waitFor(() -> "1".equals(SharedPreferencesUtils.getCz(app)));

        // back from the pay: the result screen, which goes back to recharging after 5 s
        controller.pause().resume();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CzUmsPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", SharedPreferencesUtils.getCz(app));
        CzUmsPayResultActivity shown = Robolectric.buildActivity(CzUmsPayResultActivity.class, result).setup().get();
        // Idling for 6 s runs past the result screen's 5 s timer, which then starts recharging
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(RechargeActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        // The pay answers unpaid, so the server's usable balance stays at 30.00.
        String balance = ServerForTests.post("User.balance", "type", "2");
        assertTrue(balance, balance.contains("\"amount_useable\":\"30.00\""));
    }

    @Test
    public void balanceFlowsAndTheAgreement() throws Exception {
        State.User user = userWith30();
        // The route is wrapped before any screen opens, so every later balance request is
        // recorded.
        List<String> sentIds = balanceUserIds();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.findViewById(R.id.tvRuleMsg).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Robolectric.buildActivity(ServiceAgreementActivity.class, agreement).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_recharge_detail).performClick();
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyYueDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        MyYueDetailActivity detail = Robolectric.buildActivity(MyYueDetailActivity.class, toDetail).setup().get();
        RecyclerView flows = detail.findViewById(R.id.recyclerView);
        // the expenses tab first
        ServerForTests.waitFor(() -> flows.getAdapter().getItemCount() == 1);
        // The detail shows amounts with one decimal and a sign, so −20.00 reads -20.0元.
        assertEquals("-20.0元", ((TextView) row(flows, 0).findViewById(R.id.text_money_tip)).getText().toString());
        ((ViewGroup) detail.findViewById(R.id.hor_tab)).getChildAt(1).performClick();
        // The second tab lists income, where the 50.00 refund reads +50.0元.
        ServerForTests.waitFor(() -> "+50.0元".equals(((TextView) row(flows, 0).findViewById(R.id.text_money_tip)).getText().toString()));
        assertEquals("订单退款", ((TextView) row(flows, 0).findViewById(R.id.text_name)).getText().toString());

        // the older balance screen shows the same usable amount
        MyyueActivity overview = Robolectric.buildActivity(MyyueActivity.class).setup().get();
        // The older screen formats the same 30.00 as 30.0.
        ServerForTests.waitFor(() -> "30.0".equals(((TextView) overview.findViewById(R.id.can_use_money)).getText().toString()));
        // each balance request named the logged-in user by id
        assertEquals(Collections.singleton("" + user.id), new HashSet<>(sentIds));
    }

    @Test
    public void aCancelledPayShowsTheFailure() {
        userWith30();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // what the WeChat pay's return sends when the payment was cancelled
        activity.sendBroadcast(new Intent("weixin_pay_code").setPackage(activity.getPackageName()).putExtra("code", "-2"));
        // Idling delivers the broadcast, and the screen reacts by opening the result screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        ChargeResultActivity shown = Robolectric.buildActivity(ChargeResultActivity.class, result).setup().get();
        // A failed result shows 充值失败 with the retry button, and the turn text is hidden.
        assertEquals("充值失败", ((TextView) shown.findViewById(R.id.tvChargeFee)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btnTurn).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tvTurn).getVisibility());
    }

    @Test
    public void loggedOutGoesToLogin() {
        // With no user logged in, the screen sends the user to login and tags the request with
        // from=recharge.
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("recharge", login.getStringExtra("from"));
    }

    @Test
    public void afterTheLoginTheAmountsAreOffered() {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        // The login happens only after the redirect, so the user exists when the login result
        // arrives.
        userWith30();
        // what LoginActivity answers once logged in
        shadowOf(controller.get()).receiveResult(login, 1001, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView amounts = controller.get().findViewById(R.id.rl_money);
        // The adapter may still be null until the amounts load after the login result.
        ServerForTests.waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3);
    }

    /** The user_id of each User.balance from here on, as the server receives it. */
    private static List<String> balanceUserIds() throws Exception {
        // routes is the server's map, so replacing an entry changes how later requests are
        // handled.
        Map<String, Handler> routes = ServerForTests.routes();
        Handler balance = routes.get("User.balance");
        // A thread-safe list is used because the handler may add to it on a different thread from
        // the test that reads it.
        List<String> sent = new CopyOnWriteArrayList<>();
        routes.put("User.balance", r -> {
            sent.add(r.str("user_id"));
            // The wrapper only records the id and then delegates, so the responses are unchanged.
            return balance.handle(r);
        });
        return sent;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying the list out at 1080×1920 binds its visible holders; without this,
        // findViewHolderForAdapterPosition can return null and itemView would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
