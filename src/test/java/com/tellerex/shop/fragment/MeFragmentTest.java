/*
 * Drives MainActivity opened on the me tab under Robolectric, against the test server that each
 * test starts first and stops last. A test seeds the server through ServerForTests, for example a
 * login, an order, a coupon, a collected item, a cart line or a viewed item. It then builds the
 * activity with meTab and polls with waitFor until the asynchronous replies have filled the views.
 * Checks cover texts, visibility, list counts and the screen the activity shadow records as
 * started. The stored login lives in the "user" SharedPreferences, which the ended-session test
 * edits and reads back.
 */
package com.tellerex.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.IdVerificationSubmitActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.invoicemanager.InvoiceManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/**
 * The me tab: the user's data, wallet and order counters from User.center, the goods strips; a user
 * whose session the server ended is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void start() throws Exception {
        // Each test gets its own server run; stop in the After method pairs with this so no server
        // outlives a test.
        ServerForTests.start();
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    private static MainActivity meTab() {
        // The toFragment extra set to meFragment makes MainActivity show the me tab first; setup()
        // takes the activity through create, start and resume, so the tab's views exist when it
        // returns.
        Intent intent = new Intent().setClassName("com.tellerex.shop", MainActivity.class.getName())
                .putExtra("toFragment", "meFragment");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Forgets the screens started so far (the home tab starts its own, e.g. the new customer's welcome). */
    private static void drainStarted(MainActivity activity) {
        // Each getNextStartedActivity call removes one recorded intent and returns null once none
        // are left, so the loop empties the queue and its body needs nothing.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    @Test
    public void loggedOutTheMenuAndCountersAskForALogin() {
        MainActivity activity = meTab();
        // With no stored login, the name field shows the log-in prompt instead of a user name.
        assertEquals("请先登录", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());
        // Tapping an order counter while logged out starts LoginActivity rather than the order
        // list.
        activity.findViewById(R.id.ibt_layout_unpay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Running the main looper's delayed tasks for two seconds lets the menu list lay out a
        // first child to click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewAddress2)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndedSessionIsLoggedOut() {
        // The stored sign is then overwritten, and commit() writes it synchronously, so the tab's
        // first requests carry a session the server has ended.
        ServerForTests.login("13000000001");
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        user.edit().putString("sign", "ended-session").commit();
        MainActivity activity = meTab();
        TextView name = activity.findViewById(R.id.text_user_name);
        // any refused reply clears the stored login (User.getBenefitDesc's may come first): the
        // tab is logged out once User.center's has come
        ServerForTests.waitFor(() -> "请先登录".equals(name.getText().toString()));
        // The cleared login is user_id 0 with sign "0000", the same values ApiUtilsTest expects
        // after a 403 reply.
        assertEquals(0, user.getInt("user_id", -1));
        assertEquals("0000", user.getString("sign", null));
    }

    @Test
    public void showsTheUsersCountersAndGoods() throws Exception {
        // The returned State.User supplies the expected name and is the user whose view history is
        // recorded below.
        State.User user = ServerForTests.login("13900000001");
        // Seeded state and its expected effect: one bought-now order gives the unpaid counter "1",
        // one coupon gives the coupon count "1", and one collected spec gives one collection item.
        ServerForTests.buyNow(ServerForTests.address(), "{\"8001\":\"2\"}");
        ServerForTests.call("Coupon.get", "scheme_id", "1");
        ServerForTests.call("Collection.add", "goods_spec_id", "1001");
        // The cart lists are comma-led, pairing spec 4001 with quantity 3; getCartSize later
        // counts lines, so it expects 1, not 3.
        ServerForTests.call("Cart.addGoods", "goods_spec_id", ",4001", "num", ",3");
        ShopServer.state().recordView(user, 8001);

        MainActivity activity = meTab();
        TextView name = activity.findViewById(R.id.text_user_name);
        // The name arrives in User.center's reply, so this wait comes before the coupon and order
        // counters are asserted.
        ServerForTests.waitFor(() -> user.name.equals(name.getText().toString()));
        RecyclerView collection = activity.findViewById(R.id.recyclerViewCollection);
        ServerForTests.waitFor(() -> collection.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.text_youhuiquan)).getText().toString());
        TextView unpaid = activity.findViewById(R.id.tvdfkNum);
        assertEquals(View.VISIBLE, unpaid.getVisibility());
        assertEquals("1", unpaid.getText().toString());
        // A counter with nothing to count stays hidden; only the unpaid counter has an order
        // behind it.
        assertEquals(View.GONE, activity.findViewById(R.id.tvDfhNum).getVisibility());
        ServerForTests.waitFor(() -> SharedPreferencesUtils.getCartSize(activity) == 1);

        // The history list is filled only after btn_history is tapped, and then its panel is
        // visible.
        activity.findViewById(R.id.btn_history).performClick();
        RecyclerView history = activity.findViewById(R.id.recyclerViewHistory);
        ServerForTests.waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_content).getVisibility());

        RecyclerView menu = activity.findViewById(R.id.recyclerViewAddress2);
        // The looper is run so the menu has children, and the queue is drained so the next intent
        // seen is the menu's own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drainStarted(activity);
        // Logged in, the first menu entry opens InvoiceManagerActivity, where the logged-out test
        // saw LoginActivity.
        menu.getChildAt(0).performClick();
        assertEquals(InvoiceManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBenefitEntryAsksForVerificationThenOpensTheMiniProgramWithoutWeChat() {
        State.User user = ServerForTests.login("13900000001");
        MainActivity activity = meTab();
        TextView benefit = activity.findViewById(R.id.tv_benefit_desc);
        // Both texts are awaited because the benefit line and the name come from separate replies.
        ServerForTests.waitFor(() -> "完成资质认证，享专属采购价".equals(benefit.getText().toString())
                && user.name.equals(((TextView) activity.findViewById(R.id.text_user_name)).getText().toString()));
        drainStarted(activity);
        ServerForTests.tap(activity, R.id.tv_do_look);
        // An unverified user tapping the benefit entry is sent to IdVerificationSubmitActivity.
        assertEquals(IdVerificationSubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // verified, the user is a promoter: the entry is the mini-program, and WeChat is absent
        synchronized (ShopServer.state()) {
            // The credential is changed while holding the shared state's lock, since the server
            // answers the app's requests on other threads.
            user.credential.put("status", 1);
            user.credential.put("status_name", "已认证");
        }
        // A new activity is built so that its tab fetches the benefit description again, now for a
        // verified user.
        MainActivity again = meTab();
        TextView promoter = again.findViewById(R.id.tv_benefit_desc);
        ServerForTests.waitFor(() -> "邀请同行下单，赚取推广收益".equals(promoter.getText().toString())
                && user.name.equals(((TextView) again.findViewById(R.id.text_user_name)).getText().toString()));
        ServerForTests.tap(again, R.id.tv_do_look);
        // The test environment has no WeChat client, so the tap ends in this toast instead of
        // opening the mini-program.
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
    }
}
