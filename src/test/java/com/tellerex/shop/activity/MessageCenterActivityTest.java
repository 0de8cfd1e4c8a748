/*
 * Robolectric tests of the message center against the test server. Each test first reads unread
 * counts and first titles from the server's Notice.noticeList, builds the activity, and waits
 * until the list shows those titles. It then acts through the screen and checks the result twice:
 * in the counts kept by SharedPreferencesUtils and in a fresh server query. The screen, local
 * storage and server must therefore agree.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** The message center: promotions and the shop's notices, read one by one or all at once. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        // Each test uses its own phone number, so its notices' read state starts apart from the
        // other tests' users.
        ServerForTests.login("13800000050");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The server's list of a kind ("promotion" or "notice"): its first day's first entry and the unread counts. */
    private static JSONObject list(String type) throws Exception {
        // call returns the whole reply; the counts and the grouped "list" sit under "result".
        return call("Notice.noticeList", "type", type).getJSONObject("result");
    }

    /** Clicks the list row that shows this text. */
    private static void clickRow(View screen, String text) {
        View v = withText(screen, text);
        // Climbs from the matched text view up to the direct child of the RecyclerView, which is
        // the row that takes the click.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void promotionsShownThenAllMarkedRead() throws Exception {
        JSONObject before = list("promotion");
        String first = ServerForTests.firstNoticeTitle("promotion");
        int unread = before.getInt("promotion_unread");
        // The test needs unread promotions to exist, otherwise clearing them would prove nothing.
        assertTrue(unread > 0);

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> withText(screen, first) != null);
        // The badge caps at two characters: 12 unread shows "9+", 4 shows "4".
        assertEquals(unread > 9 ? "9+" : String.valueOf(unread), ((android.widget.TextView) activity.findViewById(R.id.tv_youhui_num)).getText().toString());
        // Loading the list also stores the promotion count locally.
        assertEquals(unread, SharedPreferencesUtils.getPromotionMess(app));

        activity.findViewById(R.id.tv_remake_read).performClick();
        // The read-all confirmation is taken to be the latest dialog, and its button is found by
        // its text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Marking read goes through the server, so the test polls until the local count drops to
        // zero.
        waitFor(() -> SharedPreferencesUtils.getPromotionMess(app) == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_youhui_num).getVisibility());
        assertEquals(0, list("promotion").getInt("promotion_unread"));
    }

    @Test
    public void readAllAfterASwipeMarksThePageShown() throws Exception {
        int promotions = list("promotion").getInt("promotion_unread");
        assertTrue(list("notice").getInt("notice_unread") > 0);
        String promotion = ServerForTests.firstNoticeTitle("promotion");
        String notice = ServerForTests.firstNoticeTitle("notice");

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // both pages' lists are in: each reply stores both unread counts, so a late one would undo the read-all
        waitFor(() -> withText(screen, promotion) != null && withText(screen, notice) != null);
        activity.findViewById(R.id.tv_remake_read).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Either count reaching zero ends the wait; the asserts below then tell which page was
        // cleared.
        waitFor(() -> SharedPreferencesUtils.getNoticeMess(app) == 0 || SharedPreferencesUtils.getPromotionMess(app) == 0);
        assertEquals(0, list("notice").getInt("notice_unread"));
        // The promotion count captured before the swipe is unchanged, so read-all touched only the
        // notice page shown.
        assertEquals(promotions, list("promotion").getInt("promotion_unread"));
    }

    @Test
    public void noticeOpenedIsReadOnTheServer() throws Exception {
        // The first entry of the first day's group, which is the row the test opens.
        JSONObject notice = list("notice").getJSONArray("list").getJSONObject(0).getJSONArray("notice_list").getJSONObject(0);
        int unread = list("notice").getInt("notice_unread");

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.tv_tab_notice).performClick();
        waitFor(() -> withText(screen, notice.optString("title")) != null);
        // The list is on the notice tab, so the tab is chosen before waiting for the row.
        clickRow(screen, notice.getString("title"));

        // Robolectric records started activities instead of launching them, so the detail screen
        // is built by hand from the recorded intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        NoticeDetailActivity shown = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        assertNotNull(withText(shown.getWindow().getDecorView(), notice.getString("title")));
        // Waits for the local count to fall by exactly one, e.g. 3 unread becomes 2, then checks
        // that the server agrees.
        waitFor(() -> SharedPreferencesUtils.getNoticeMess(app) == unread - 1);
        assertEquals(unread - 1, list("notice").getInt("notice_unread"));
    }
}
