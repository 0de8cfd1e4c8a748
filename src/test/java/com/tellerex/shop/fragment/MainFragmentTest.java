/*
 * Tests for MainActivity's home tab against the test server, where each test logs in its own user
 * number before starting the activity. They wait for Page.index content and then drive one module
 * each: a hot word, a coupon claim (including one made while the server is stopped), a goods tab's
 * add-to-cart, the shortcut grid, the floating entry and its H5 bridge, a popup notice, and a
 * Category.listing link. Some tests change server state through ShopServer.state() before
 * launching. Results are checked on screen and, where they matter, against the server through
 * ServerForTests.call or its stored state.
 */
package com.tellerex.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tellerex.shop.TestViews.withAnyText;
import static server.ServerForTests.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AllowanceSnaupActivity;
import com.tellerex.shop.activity.H5CommonActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.SeoMainActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerShowActivity;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.widget.AppNoticeDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Data;
import server.ServerForTests;
import server.ShopServer;
import server.State;

/** The home tab: Page.index's modules, the hot words, the coupon module and the popups. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void homeShowsTheIndexAndClaimsACoupon() {
        // login returns the server-side user, which is used later to check that the coupon is
        // held.
        State.User user = ServerForTests.login("13800000017");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.findViewById(R.id.viewPage);
        // Waits until both a module title and a hot word have been bound.
        ServerForTests.waitFor(() -> withText(home, "热卖好物") != null && withAnyText(home, "口罩") != null);

        // a new customer is shown the new-customer screen with the activity's coupons
        Intent newcomer = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsComerShowActivity.class.getName(), newcomer.getComponent().getClassName());
        assertNotNull(newcomer.getSerializableExtra("new_coupon_data"));

        // a hot word opens the search with it
        ((View) withAnyText(home.findViewById(R.id.marquee1), "口罩").getParent()).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMidActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("口罩", search.getStringExtra("search_name"));

        // the coupon module's first coupon is claimed for the user
        View coupons = home.findViewById(R.id.recyclerViewCoupon);
        ((ViewGroup) coupons).getChildAt(0).performClick();
        ServerForTests.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the server's coupon holding for this user, not just the toast.
        assertTrue(ShopServer.state().catalogue.couponHeld.get(0).test(user, 1));
    }

    /** A coupon whose claim never reaches the server (the network is gone) is offered to claim again. */
    @Test
    public void aClaimLostOnTheNetworkLeavesTheCouponToClaim() {
        ServerForTests.login("13800000021");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.findViewById(R.id.viewPage);
        ServerForTests.waitFor(() -> home.findViewById(R.id.recyclerViewCoupon) != null
                && ((ViewGroup) home.findViewById(R.id.recyclerViewCoupon)).getChildCount() > 0);
        View coupon = ((ViewGroup) home.findViewById(R.id.recyclerViewCoupon)).getChildAt(0);
        TextView button = coupon.findViewById(R.id.tv_button_get);
        String toClaim = button.getText().toString();
        assertEquals("立\n即\n领\n取", toClaim);

        // Stopping the server after the list has loaded makes the claim request fail.
        ServerForTests.stop();
        coupon.performClick();
        // The loading dialog shown by the click is the latest dialog; its hiding marks the end of
        // the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        ServerForTests.waitFor(() -> !loading.isShowing());
        // Child 0 is read again because the list may have rebound its views; the button text must
        // be unchanged.
        View first = ((ViewGroup) home.findViewById(R.id.recyclerViewCoupon)).getChildAt(0);
        assertEquals(toClaim, ((TextView) first.findViewById(R.id.tv_button_get)).getText().toString());
    }

    /** A goods of the home's goods tabs goes into the cart; the cart tab shows how many lines it holds. */
    @Test
    public void aGoodsTabAddsToTheCartAndTheCartTabCountsIt() {
        ServerForTests.login("13800000019");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of the main pager is taken as the home page.
        View home = ((ViewGroup) activity.findViewById(R.id.viewPage)).getChildAt(0);
        View tabs = home.findViewById(R.id.view_pager);
        ServerForTests.waitFor(() -> withText(tabs, "医用外科口罩") != null);
        View row = withText(tabs, "医用外科口罩");
        // Walks up from the name to the direct child of the RecyclerView, which is the goods row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.img_add_cart).performClick();
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms with the picker's default choice.
        picker.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> !picker.isShowing());
        assertEquals(1, SharedPreferencesUtils.getCartSize(activity));
        // Tab 3's message view is the badge showing the cart's line count.
        TextView badge = (TextView) ((CommonTabLayout) activity.findViewById(R.id.tabLayout)).getMsgView(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Page.index links the anniversary event and the aggregate zone from the home's shortcuts, and
     * gives the allowance snap-up as the floating activity, whose H5 page opens it.
     */
    @Test
    public void theHomeOpensTheAnniversaryTheZoneAndTheAllowanceSnapUp() throws Exception {
        ServerForTests.login("13800000020");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.findViewById(R.id.viewPage);
        // Both the shortcut grid and the floating entry must have loaded before any taps.
        ServerForTests.waitFor(() -> home.findViewById(R.id.gridview_1) != null
                && home.findViewById(R.id.ad_img).getVisibility() == View.VISIBLE);
        // Clears earlier starts, such as the newcomer screen, so each next intent comes from a
        // shortcut.
        shadowOf(activity).clearNextStartedActivities();
        GridView shortcuts = home.findViewById(R.id.gridview_1);
        JSONArray tiles = null;
        // Reads the same Page.index reply the home used; the last module of type home3 supplies
        // the tiles, and grid child i shows tile i.
        JSONArray modules = ServerForTests.call("Page.index").getJSONObject("result").getJSONArray("list");
        for (int i = 0; i < modules.length(); i++) {
            tiles = "home3".equals(modules.getJSONObject(i).getString("type")) ? modules.getJSONObject(i).getJSONArray("banner_list") : tiles;
        }
        // Only the anniversary and zone tiles are tapped; other tile links are skipped.
        int opened = 0;
        for (int i = 0; i < tiles.length(); i++) {
            String url = tiles.getJSONObject(i).getString("url");
            if (url.equals("anniversary") || url.equals("zone")) {
                // a user's taps, more than a second apart (MainFragment.isFastClick)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // performItemClick passes the child view at i together with position i, as a real
                // tap would.
                shortcuts.performItemClick(shortcuts.getChildAt(i), i, 0);
                Intent screen = shadowOf(activity).getNextStartedActivity();
                if (url.equals("anniversary")) {
                    assertEquals(SeoMainActivity.class.getName(), screen.getComponent().getClassName());
                } else {
                    assertEquals(JuHeGoodsActivity.class.getName(), screen.getComponent().getClassName());
                    // The zone's activity_type extra must name a non-empty activity list on the
                    // server.
                    assertTrue(ServerForTests.call("Promotion.activityList", "activity_type", screen.getStringExtra("activity_type"))
                            .getJSONObject("result").getJSONArray("list").length() > 0);
                }
                opened++;
            }
        }
        // Exactly two tiles must link to the anniversary or zone; a duplicate tile would fail this
        // count.
        assertEquals(2, opened);

        // the floating allowance entry opens its H5 page, whose script opens the snap-up
        home.findViewById(R.id.ad_img).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5CommonActivity.class.getName(), page.getComponent().getClassName());
        // The H5 activity is built from the started intent, because Robolectric does not launch
        // it.
        H5CommonActivity h5 = Robolectric.buildActivity(H5CommonActivity.class, page).setup().get();
        // Reads the JavaScript interface registered as "android" and calls goAllowanceSnaup
        // through reflection, as the page's script would, with the allowance_id from the page URL.
        Object bridge = shadowOf((WebView) h5.findViewById(R.id.web_view)).getJavascriptInterface("android");
        String id = android.net.Uri.parse(page.getStringExtra("url")).getQueryParameter("allowance_id");
        bridge.getClass().getMethod("goAllowanceSnaup", String.class).invoke(bridge, id);
        assertEquals(AllowanceSnaupActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        // The same id must also be accepted by the server's Allowance.snapUpList.
        assertEquals(200, ServerForTests.call("Allowance.snapUpList", "allowance_id", id).getInt("status"));
    }

    /**
     * Counts every AppNoticeDialog shown so far in the test, across all activities.
     */
    private static int notices() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof AppNoticeDialog ? 1 : 0;
        }
        return n;
    }

    /** A popup notice shows once, then not again within its pop_times days. */
    @Test
    public void popupNoticeWaitsItsDaysBeforeShowingAgain() {
        // The popup_notice module is added to the first page before login and launch, so the home
        // loads it; pop_times is 2 days.
        Data.PageModule popup = new Data.PageModule();
        popup.type = "popup_notice";
        popup.notice = new Data.Notice();
        popup.notice.title = "春节发货通知";
        popup.notice.content = "2月1日至2月5日暂停发货";
        popup.notice.update_time = "2025-01-25 09:00:00";
        popup.notice.pop_times = 2;
        ShopServer.state().data.pages.get(0).modules.add(popup);
        ServerForTests.login("13800000018");
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(MainActivity.class).setup();
        ServerForTests.waitFor(() -> notices() == 1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("2月1日至2月5日暂停发货", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
        // The time the notice was shown is saved in preferences and decides when it may show
        // again.
        long shownAt = SharedPreferencesUtils.getAppNoticeTime(app);
        assertTrue(shownAt > 0);
        notice.findViewById(R.id.img_notice_close).performClick();
        assertFalse(notice.isShowing());

        // A second launch within the 2 days shows no new notice, so the count stays at 1.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerForTests.waitFor(() -> withText(second.findViewById(R.id.viewPage), "热卖好物") != null);
        assertEquals(1, notices());

        // Worked example: moving shownAt back by 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms puts it
        // beyond the 2 days, so the third launch shows the notice again and the count becomes 2.
        SharedPreferencesUtils.setAppNoticeTime(app, shownAt - 3 * 24 * 60 * 60 * 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerForTests.waitFor(() -> notices() == 2);
    }

    /** A Category.listing link (the hot page's banner) reaches the running main screen (singleTask) and shows the categories tab. */
    @Test
    public void aCategoryListingLinkShowsTheCategoriesTab() {
        // The fresh main screen starts on tab 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager tabs = main.get().findViewById(R.id.viewPage);
        assertEquals(0, tabs.getCurrentItem());
        // newIntent delivers the link to the running instance, as singleTask does; the server data
        // builds the Category.listing URI.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(ShopServer.state().data.link("Category.listing"))));
        assertEquals(1, tabs.getCurrentItem());
        // Both the pager and the tab bar must move to index 1.
        assertEquals(1, ((CommonTabLayout) main.get().findViewById(R.id.tabLayout)).getCurrentTab());
    }
}
