/*
 * Drives PinpaiListActivity, the followed-brands screen, against the test shop server with a fresh
 * login for each test. The first test follows two brands through the server and reads the server's
 * brand news to learn what the screen's second news row must show. It then opens the screen,
 * checks that row, and checks that both the news row and a logo launch a brand page. The second
 * test follows nothing and expects the empty state.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;

import android.content.Intent;
import android.view.View;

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

/** My brands: the followed brands' logos and their news, each leading to the brand's page. */
@RunWith(RobolectricTestRunner.class)
public class PinpaiListActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000055");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void followedBrandsAndTheirNewsLeadToTheBrandsPage() throws Exception {
        // Follows two brands, so the logo strip must hold exactly two items.
        call("Brand.followBrand", "brand_id", "5");
        call("Brand.followBrand", "brand_id", "2");
        // The news item at index 1 is what the screen's second row must show; its brand id, title
        // and goods count come from the server instead of being fixed here.
        JSONObject news = call("Brand.brandDynamic").getJSONObject("result").getJSONArray("list").getJSONObject(1);
        String brandId = news.getJSONObject("goodsBrand").getString("brand_id");
        int goods = news.getJSONArray("goods_list").length();

        PinpaiListActivity mine = Robolectric.buildActivity(PinpaiListActivity.class).setup().get();
        RecyclerView logos = mine.findViewById(R.id.recyclerViewGuanZhu);
        RecyclerView brands = mine.findViewById(R.id.recyclerViewData);
        // Waits for both lists: two logos, and at least two news rows so that index 1 exists.
        waitFor(() -> logos.getChildCount() == 2 && brands.getChildCount() > 1);
        assertEquals(View.GONE, mine.findViewById(R.id.rl_nodata).getVisibility());
        View row = brands.getChildAt(1);
        assertEquals(news.getJSONObject("goodsBrand").getString("title"),
                ((android.widget.TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());
        RecyclerView grid = row.findViewById(R.id.recyclerViewGoods);
        assertEquals(goods, grid.getAdapter().getItemCount());

        // The brand image opens the brand page with the brand id in the link's query.
        row.findViewById(R.id.img_brand).performClick();
        Intent brand = shadowOf(mine).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class, screenOf(brand));
        assertEquals(brandId, brand.getData().getQueryParameter("brand_id"));

        // A logo in the strip opens a brand page too.
        logos.getChildAt(0).findViewById(R.id.img_pinpai).performClick();
        Intent logo = shadowOf(mine).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class, screenOf(logo));
    }

    @Test
    public void withNoBrandFollowedItSaysSo() {
        PinpaiListActivity mine = Robolectric.buildActivity(PinpaiListActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_content_data).getVisibility());
    }
}
