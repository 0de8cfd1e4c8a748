/*
 * Robolectric tests of the anniversary event screen and a brand's page. setUp starts the server,
 * logs in and fetches Anniversary.index through call(), so the expected titles, coupons and brands
 * come from the same data the screen loads rather than being written into the test. open() waits
 * until the brand list shows the first brand and checks the event title; the tests then claim the
 * first coupon and check it on the server, or follow the first brand into SeoDetailActivity and on
 * to a goods page.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** The anniversary event: its coupons claimed, its brands' pages with their goods by label. */
@RunWith(RobolectricTestRunner.class)
public class SeoMainActivityTest {

    private JSONObject event;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000061");
        // Fetched after logging in, so the coupon states are those of this account.
        event = call("Anniversary.index").getJSONObject("result");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private SeoMainActivity open() throws Exception {
        SeoMainActivity screen = Robolectric.buildActivity(SeoMainActivity.class).setup().get();
        String brand = event.getJSONArray("brand_list").getJSONObject(0).getString("brand_title");
        // Both conditions must hold: rows exist, and one of them shows the first brand's title.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerViewBrand)).getChildCount() > 0
                && withText(screen.findViewById(R.id.recyclerViewBrand), brand) != null);
        assertEquals(event.getString("title"), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        return screen;
    }

    @Test
    public void anEventCouponIsClaimed() throws Exception {
        SeoMainActivity screen = open();
        RecyclerView coupons = screen.findViewById(R.id.recyclerViewCoupon);
        coupons.getChildAt(0).performClick();
        int scheme = event.getJSONArray("coupon_list").getJSONObject(0).getInt("scheme_id");
        waitFor(() -> {
            try {
                // JSONException is checked and the wait's lambda cannot throw it, so it is wrapped
                // in an AssertionError.
                return call("Anniversary.index").getJSONObject("result").getJSONArray("coupon_list").getJSONObject(0).getInt("is_get") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The first coupon in the account's list must be the scheme just claimed.
        assertEquals(scheme, call("Coupon.listing").getJSONObject("result").getJSONArray("list").getJSONObject(0).getInt("scheme_id"));
    }

    @Test
    public void aBrandsPageShowsItsGoodsWhichOpenTheirPages() throws Exception {
        SeoMainActivity screen = open();
        JSONObject brand = event.getJSONArray("brand_list").getJSONObject(0);
        ((RecyclerView) screen.findViewById(R.id.recyclerViewBrand)).getChildAt(0).findViewById(R.id.ll_join_brand).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(brand.getString("brand_id"), intent.getStringExtra("brand_id"));

        SeoDetailActivity detail = Robolectric.buildActivity(SeoDetailActivity.class, intent).setup().get();
        String label = brand.getJSONArray("labels").getString(0);
        // The goods of the brand's first label, fetched directly to know which name the page
        // should show.
        JSONObject goods = call("Anniversary.brandGoods", "brand_id", brand.getString("brand_id"), "label", label)
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        // A one-element array lets the lambda hand the found list out, since locals it captures
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The whole window is searched because the name is found by its text with the status
            // prefix, not by an id.
            View name = withText(detail.getWindow().getDecorView(), "【进行中】" + goods.optString("goods_name"));
            if (name == null) {
                return false;
            }
            View row = name;
            // Walks up from the name until reaching the view whose parent is a RecyclerView, which
            // is the row itself.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            list[0] = (RecyclerView) row.getParent();
            return true;
        });
        assertEquals(brand.getString("brand_title"), ((TextView) detail.findViewById(R.id.tv_brand_title)).getText().toString());
        list[0].getChildAt(0).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        // screenOf gives the screen that the started intent opens.
        assertEquals(GoodsDeatilActivityTwo.class, screenOf(page));
        assertTrue(page.getDataString().equals(goods.getString("url")));
    }
}
