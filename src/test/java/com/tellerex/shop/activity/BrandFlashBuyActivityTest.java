/*
 * Robolectric tests of the brand flash sale list and a sale's detail page against the test server.
 * firstSale waits for a sale's title to appear, then climbs from that text to its row. The tests
 * take sale titles, tabs and goods from the server's own calls. They follow a brand from its row
 * or its detail page, and check that following while logged out starts the login screen and leaves
 * the row unchanged.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** Brand flash sales: the running sales by category, a brand followed from its sale, a sale's page. */
@RunWith(RobolectricTestRunner.class)
public class BrandFlashBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The first sale row of the first (全部) tab, once its rows are in. */
    private static View firstSale(BrandFlashBuyActivity screen, String title) {
        // waitFor polls until some view under the window shows the title. The same lookup then
        // returns that view.
        waitFor(() -> withText(screen.getWindow().getDecorView(), title) != null);
        View row = withText(screen.getWindow().getDecorView(), title);
        // The loop climbs to the view whose parent is the RecyclerView, which is the row itself.
        // If no RecyclerView is above the text, the loop reaches a parent that is not a View and
        // the cast fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aSaleIsFollowedAndOpensWithItsGoods() throws Exception {
        ServerForTests.login("13800000056");
        // The sale and the tab list come from the server, with cate_id 0 as the all-sales tab, so
        // the screen's first row must show this sale.
        JSONObject sale = call("Brand.promotionList", "cate_id", "0").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        JSONArray tabs = call("Brand.promotionTopCategory").getJSONArray("result");

        BrandFlashBuyActivity screen = Robolectric.buildActivity(BrandFlashBuyActivity.class).setup().get();
        View row = firstSale(screen, sale.getString("title"));
        // The category name at position 1 of the server's tab list must appear under the tab
        // layout.
        assertNotNull(withText(screen.findViewById(R.id.tabLayout), tabs.getJSONObject(1).getString("cate_name")));

        row.findViewById(R.id.ll_guanzhu).performClick();
        waitFor(() -> "已关注".contentEquals(((TextView) row.findViewById(R.id.tv_follow)).getText()));
        // The brand now first on the server's followed list must be the sale's brand.
        assertEquals(sale.getInt("brand_id"), call("Brand.brandList").getJSONObject("result").getJSONArray("list")
                .getJSONObject(0).getInt("brand_id"));

        // Tapping the row starts the detail page with item_id as a string extra. The test builds
        // that page from the queued intent.
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(String.valueOf(sale.getInt("item_id")), intent.getStringExtra("item_id"));
        BrandFlashDetailActivity detail = Robolectric.buildActivity(BrandFlashDetailActivity.class, intent).setup().get();
        String goods = call("Brand.promotionDetail", "item_id", intent.getStringExtra("item_id")).getJSONObject("result")
                .getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
        waitFor(() -> withText(detail.getWindow().getDecorView(), goods) != null);
        assertEquals(sale.getString("title") + "专场", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail page shows the follow state from the server, so it already reads as followed.
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_guanzhu)).getText().toString());
    }

    @Test
    public void aSalesLinkOpensItsPageWhereTheBrandIsFollowed() throws Exception {
        ServerForTests.login("13800000056");
        // The detail page is opened straight from a link in the app's own scheme for item 32.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Brand.promotionDetail?item_id=32"));
        assertEquals(BrandFlashDetailActivity.class, screenOf(link));
        BrandFlashDetailActivity detail = Robolectric.buildActivity(BrandFlashDetailActivity.class, link).setup().get();
        waitFor(() -> "安护防护闪购专场".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));

        detail.findViewById(R.id.ll_guanzhu).performClick();
        waitFor(() -> "已关注".contentEquals(((TextView) detail.findViewById(R.id.tv_guanzhu)).getText()));
        // The server's detail for item 32 now reports is_follow as 1.
        assertEquals(1, call("Brand.promotionDetail", "item_id", "32").getJSONObject("result").getInt("is_follow"));
    }

    @Test
    public void followingLoggedOutAsksForALogin() throws Exception {
        // No login happens in this test, so the follow tap must ask for one.
        JSONObject sale = call("Brand.promotionList", "cate_id", "0").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        BrandFlashBuyActivity screen = Robolectric.buildActivity(BrandFlashBuyActivity.class).setup().get();
        View row = firstSale(screen, sale.getString("title"));
        row.findViewById(R.id.ll_guanzhu).performClick();
        // getNextStartedActivity removes the intent from the queue, so the lambda stores it in a
        // one-element array that the test can read after waitFor.
        Intent[] login = new Intent[1];
        waitFor(() -> (login[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // The from extra names the screen that asked for the login.
        assertEquals("BRAND_FLASH_MAIN", login[0].getStringExtra("from"));
        // The row still shows the not-followed label, because no follow reached the server.
        assertEquals("关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
    }
}
