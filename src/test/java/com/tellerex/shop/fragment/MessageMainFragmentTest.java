/*
 * Tests MessageMainFragment inside MainActivity, with the test server started before and stopped
 * after each test. A logged-in test creates notices through server calls and reads back each
 * kind's newest text. It then opens the messages tab and finds the fragment in the fragment
 * manager. From there it waits until every row shows its text, clears the unread through the
 * confirm dialog, and checks the server's unread count. click taps a view, captures the started
 * intent, and idles the looper, which lets each row's target screen be checked in turn. Logged
 * out, tapping the tab only leads to a login.
 */
package com.tellerex.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandMsgListActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SubsidyActivity;
import com.tellerex.shop.activity.message.ExpMessActivity;
import com.tellerex.shop.activity.message.OrderMessActivity;
import com.tellerex.shop.activity.message.QuestionListMessActivity;
import com.tellerex.shop.activity.message.ServerMessActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import server.ServerForTests;
import server.State;

/** The messages tab of the main screen: each kind's latest message, its screen, and clearing the unread. */
@RunWith(RobolectricTestRunner.class)
public class MessageMainFragmentTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** Taps the main screen's 消息 tab. */
    private static void tapMessagesTab(MainActivity main) {
        // withText finds the view carrying the tab's label; that view may have no click listener
        // itself, so the climb goes up the parents to the first one that has one.
        View tab = withText(main.findViewById(R.id.tabLayout), "消息");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    private static MessageMainFragment openTab(MainActivity main) {
        tapMessagesTab(main);
        // The tab's fragment is looked up among all attached fragments after the tap; reaching the
        // end without one fails the test.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageMainFragment) {
                return (MessageMainFragment) f;
            }
        }
        throw new AssertionError("no messages tab");
    }

    /**
     * Returns the intent started by the click, or null when the click starts nothing.
     */
    private static Intent click(MessageMainFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        // taken before the looper runs: the home tab's Page.index reply may start the new
        // customer's screen then
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        // the bound click listeners drop a second click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void rowsShowEachKindsLatestAndClearReadsThemAll() throws Exception {
        State.User user = ServerForTests.login("13800000051");
        // A claimed coupon and a sign-in give the service and points kinds a notice each; the
        // first list entry of each is the text its row must show.
        call("Coupon.get", "scheme_id", "1");
        call("Exp.signIn");
        String coupon = call("Notice.ServiceNotice").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("content");
        String points = call("Notice.ExpNotice").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("content");
        // the subsidy chat's newest bubble (the sign-in's points), its HTML as text
        JSONArray chat = call("Notice.subsidyNotice").getJSONObject("result").getJSONArray("list");
        // The chat list ends with its newest bubble, and stripping tags with the pattern turns,
        // say, "<b>+5</b>" into "+5", the plain text the row displays.
        String subsidy = chat.getJSONObject(chat.length() - 1).getString("content").replaceAll("<[^>]+>", "");
        String promotion = ServerForTests.firstNoticeTitle("promotion");

        // Built without a toFragment extra, so the tab must be reached by tapping it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageMainFragment tab = openTab(main);
        View page = tab.getView();
        // each row asks for its own kind, and the clear marks read only the unread counted so far:
        // every row with unread messages in (the promotions' too) before it
        waitFor(() -> withText(page, coupon) != null && withText(page, points) != null && withText(page, subsidy) != null
                && withText(page, promotion) != null);
        // The badge shows because the seeded notices are unread.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unread_num).getVisibility());

        // Clearing asks for confirmation first; the dialog's 确认 button is found by its text and
        // tapped.
        click(tab, R.id.tv_clear_message);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitFor(() -> page.findViewById(R.id.tv_unread_num).getVisibility() == View.GONE);
        // The server's unread count confirms that the clear reached the server, not only the
        // badge.
        assertEquals(0, ShopServer.state().count("notices.unread", user));

        // With nothing unread left, a second clear shows this toast.
        click(tab, R.id.tv_clear_message);
        assertEquals("暂无新消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowOpensItsMessageScreen() {
        ServerForTests.login("13800000051");
        MessageMainFragment tab = openTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Every tap goes through click, whose looper idle keeps the next row's click from being
        // dropped.
        assertEquals(OrderMessActivity.class.getName(), click(tab, R.id.rl_wuliu_notice).getComponent().getClassName());
        assertEquals(ServerMessActivity.class.getName(), click(tab, R.id.rl_server_notice).getComponent().getClassName());
        assertEquals(ExpMessActivity.class.getName(), click(tab, R.id.rl_exp_notice).getComponent().getClassName());
        assertEquals(QuestionListMessActivity.class.getName(), click(tab, R.id.rl_question_notice).getComponent().getClassName());
        assertEquals(BrandMsgListActivity.class.getName(), click(tab, R.id.rl_brand_container).getComponent().getClassName());
        assertEquals(SubsidyActivity.class.getName(), click(tab, R.id.rl_subsidy_notice).getComponent().getClassName());
        Intent promotions = click(tab, R.id.rl_discount_notice);
        assertEquals(MessageCenterActivity.class.getName(), promotions.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the expected position 0.
        assertEquals(0, promotions.getIntExtra("jump_position", -1));
    }

    @Test
    public void loggedOutTheTabAsksForALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMessagesTab(main);
        // The tap is refused: LoginActivity starts and the pager stays on its first page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPage)).getCurrentItem());
    }
}
