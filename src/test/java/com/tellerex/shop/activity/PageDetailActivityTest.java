/*
 * Drives PageDetailActivity against the test shop server, opening it from Page.detail deep links
 * built by link. Page content, coupon claims, search and cart changes all go through the server
 * asynchronously, so each check after an action first waits with ServerForTests.waitFor. Some
 * checks read the server's state or the cart size kept through SharedPreferencesUtils as well as
 * the views. The last test adds a module to the server's page data before the page opens, then
 * recreates the activity to check that it rebuilds its goods tabs.
 */
package com.tellerex.shop.activity;

import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SearchResultLinerAdapter;
import com.tellerex.shop.pojo.SearchResult;
import com.tellerex.shop.dialog.GoodsAddCarDialog;

import java.util.ArrayList;
import java.util.List;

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

import server.Data;
import server.ServerForTests;
import server.ShopServer;
import server.State;

/** A landing page opened by its link: its modules, its coupons, the search within it and the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /**
     * Deep link for a path and query such as Page.detail?page_id=1, made explicit for
     * PageDetailActivity; it is package-visible so other tests can build the same links.
     */
    static Intent link(String pathAndQuery) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/" + pathAndQuery))
                .setClass(RuntimeEnvironment.getApplication(), PageDetailActivity.class);
    }

    @Test
    public void pageByIdShowsItsModulesClaimsACouponAndSearchesWithin() {
        State.User user = ServerForTests.login("13800000018");
        PageDetailActivity activity = Robolectric.buildActivity(PageDetailActivity.class, link("Page.detail?page_id=1")).setup().get();
        View page = activity.findViewById(R.id.main_layout);
        // Waits until the page's modules have rendered; the next three checks assume the other
        // modules arrive together with the coupon module.
        ServerForTests.waitFor(() -> withText(page, "护理好券") != null);
        assertNotNull(withText(page, "牙刷牙线"));
        assertNotNull(withText(page, "软毛护龈牙刷 单支装"));
        assertNotNull(withText(page, "便携冲牙器"));

        ViewGroup coupons = page.findViewById(R.id.recyclerViewCoupon);
        // Claims the first coupon by clicking its item view.
        coupons.getChildAt(0).performClick();
        ServerForTests.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the claim in the server's catalogue as well, not only through the toast.
        assertTrue(ShopServer.state().catalogue.couponHeld.get(0).test(user, 2));

        ((EditText) activity.findViewById(R.id.edit_text)).setText("牙膏");
        activity.findViewById(R.id.btn_doserarch).performClick();
        RecyclerView results = activity.findViewById(R.id.recyclerViewResult);
        ServerForTests.waitFor(() -> results.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than its child views, so results not yet laid out on
        // screen still count.
        for (SearchResult.ResultBean.ListBean goods : ((SearchResultLinerAdapter) results.getAdapter()).getData()) {
            names.add(goods.getGoods_name());
        }
        // names.toString() is the failure message, so a failure lists the names that were found.
        assertTrue(names.toString(), names.contains("清新薄荷牙膏") && names.contains("抗敏感修护牙膏"));
        assertFalse(names.toString(), names.contains("一次性丁腈手套"));

        // a result goes into the cart through the spec picker; the cart bar then shows it
        results.getChildAt(0).findViewById(R.id.img_add_cart).performClick();
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnConfirm).performClick();
        // The cart bar appears only once the cart holds goods, so its visibility marks the
        // server's answer.
        ServerForTests.waitFor(() -> activity.findViewById(R.id.rl_bottom_view).getVisibility() == View.VISIBLE);
        assertEquals("去结算(1)", ((TextView) activity.findViewById(R.id.btn_confirm_do)).getText().toString());
        // The cart size stored through SharedPreferencesUtils follows the cart.
        assertEquals(1, SharedPreferencesUtils.getCartSize(activity));
    }

    @Test
    public void theCartBadgeShowsTheCartsCount() throws Exception {
        ServerForTests.login("13800000018");
        // Adds two spec ids with quantities 2 and 1, each list comma-separated with a leading
        // comma. The badge then reads 2: it counts cart lines, not the 3 units.
        ServerForTests.post("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,1");
        PageDetailActivity activity = Robolectric.buildActivity(PageDetailActivity.class, link("Page.detail?page_id=1")).setup().get();
        ServerForTests.waitFor(() -> SharedPreferencesUtils.getCartSize(activity) == 2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvShopNum)).getText().toString());
    }

    @Test
    public void pageByUriOrNoneAtAll() {
        PageDetailActivity byUri = Robolectric.buildActivity(PageDetailActivity.class, link("Page.detail?uri=hot")).setup().get();
        View page = byUri.findViewById(R.id.main_layout);
        ServerForTests.waitFor(() -> withText(page, "一次性丁腈手套 M码 100只") != null);

        // A link with neither page_id nor uri finishes the screen during setup, so no wait is
        // needed.
        PageDetailActivity none = Robolectric.buildActivity(PageDetailActivity.class, link("Page.detail?from=ad")).setup().get();
        assertTrue(none.isFinishing());
    }

    /** Turned with the phone, the page is built again and the first of its goods tabs lists its goods. */
    @Test
    public void aTurnedPageListsItsTabbedGoodsAgain() {
        // Appends a goods_list module limited to 2 goods to page 1 in the server's data before the
        // page opens, which gives the page a goods tab.
        Data.PageModule tabs = new Data.PageModule();
        tabs.type = "goods_list";
        tabs.limit = 2;
        ShopServer.state().data.pages.get(1).modules.add(tabs);
        ActivityController<PageDetailActivity> page = Robolectric.buildActivity(PageDetailActivity.class, link("Page.detail?page_id=1")).setup();
        ServerForTests.waitFor(() -> goodsOnFirstTab(page.get()) > 0);
        // recreate destroys the activity and builds it again, as turning the phone does; the first
        // tab must then fill a second time.
        page.recreate();
        ServerForTests.waitFor(() -> goodsOnFirstTab(page.get()) > 0);
    }

    static int goodsOnFirstTab(PageDetailActivity page) {
        ViewGroup tabs = page.findViewById(R.id.view_pager);
        // Returns 0 while the pager is absent or has no pages yet, so waitFor can poll it before
        // the page is built without hitting null views.
        return tabs == null || tabs.getChildCount() == 0 ? 0 : ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
