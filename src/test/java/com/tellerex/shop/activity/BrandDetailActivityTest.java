/*
 * Robolectric tests of a brand page opened from its app-scheme link. open checks that the link
 * resolves to this screen and builds the screen from it. first asks the server for the top goods
 * under a given sort, so the expectations follow the server's data. followed lists the brands the
 * user follows. One test follows and then unfollows the brand. The other taps the price sort twice
 * and expects dearest first, then cheapest first.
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
import android.net.Uri;
import android.os.Looper;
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

import java.time.Duration;

import server.ServerForTests;

/** A brand's page from its link: its goods, sorted by price either way, and following the brand. */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityTest {

    private static final String LINK = "demoshop://app.demoshop.example/Brand.brandInfo?brand_id=5";

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000054");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static BrandDetailActivity open() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // screenOf checks that the link resolves to this activity before the activity is built
        // from it.
        assertEquals(BrandDetailActivity.class, screenOf(link));
        return Robolectric.buildActivity(BrandDetailActivity.class, link).setup().get();
    }

    /** The name of the brand's first goods as the server sorts them. */
    private static String first(String sort, String direction) throws Exception {
        // sort and direction go straight to Brand.brandInfo for brand 5. The name of the first
        // goods in the reply is returned.
        return call("Brand.brandInfo", "brand_id", "5", "sort", sort, "direction", direction)
                .getJSONObject("result").getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
    }

    private static JSONArray followed() throws Exception {
        return call("Brand.brandList").getJSONObject("result").getJSONArray("list");
    }

    @Test
    public void theBrandsGoodsShowAndTheBrandIsFollowedAndLeft() throws Exception {
        BrandDetailActivity brand = open();
        String goods = first("normal", "desc");
        // The screen first shows goods in the normal, descending order, so it is loaded once that
        // order's top name appears.
        waitFor(() -> withText(brand.getWindow().getDecorView(), goods) != null);
        assertEquals("精工医疗", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());

        brand.findViewById(R.id.tv_guanzhu).performClick();
        waitFor(() -> "已关注".contentEquals(((TextView) brand.findViewById(R.id.tv_guanzhu)).getText()));
        // The newly followed brand is the first entry in the server's followed list, and its id is
        // checked as 5.
        JSONObject mine = followed().getJSONObject(0);
        assertEquals(5, mine.getInt("brand_id"));

        // Two virtual seconds on the main looper pass between the follow tap and the unfollow tap,
        // so any delayed work runs before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        brand.findViewById(R.id.tv_guanzhu).performClick();
        waitFor(() -> "+关注".contentEquals(((TextView) brand.findViewById(R.id.tv_guanzhu)).getText()));
        // Unfollowing leaves the followed list empty.
        assertEquals(0, followed().length());
    }

    @Test
    public void priceSortsDearestFirstThenCheapestFirst() throws Exception {
        BrandDetailActivity brand = open();
        String dearest = first("goods_price", "desc");
        String cheapest = first("goods_price", "asc");
        String usual = first("normal", "desc");
        // The two price orders must start with different goods, or the two sort checks could not
        // tell the directions apart.
        assertTrue(!dearest.equals(cheapest));
        waitFor(() -> withText(brand.getWindow().getDecorView(), usual) != null);

        RecyclerView rows = brand.findViewById(R.id.gridview_all);
        brand.findViewById(R.id.btn_price).performClick();
        // The first price tap puts the dearest goods in the top row. The second, below, reverses
        // the order to put the cheapest first.
        waitFor(() -> rows.getChildCount() > 0 && withText(rows.getChildAt(0), dearest) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        brand.findViewById(R.id.btn_price).performClick();
        waitFor(() -> rows.getChildCount() > 0 && withText(rows.getChildAt(0), cheapest) != null);
    }
}
