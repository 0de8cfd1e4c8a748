/*
 * Robolectric tests for the screen that gathers one activity type's goods, opened by open() with
 * an activity_type extra, against a local test server. The first test asks the server's
 * Promotion.activityList for the same type, so that the expected goods name, title and url come
 * from the server's data. It then checks the list, the grid shown after a toggle, the list again
 * after a second toggle, and the goods page its cart button starts. The second test checks the
 * empty state of a type with no goods.
 */
package com.tellerex.shop.activity.coupon;

import static org.junit.Assert.assertEquals;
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
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerForTests;

/** An activity's goods gathered on one page (any activity type the other zones do not take). */
@RunWith(RobolectricTestRunner.class)
public class JuHeGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000058");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static JuHeGoodsActivity open(String type) {
        // The activity type reaches the screen only through this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JuHeGoodsActivity.class).putExtra("activity_type", type);
        return Robolectric.buildActivity(JuHeGoodsActivity.class, intent).setup().get();
    }

    @Test
    public void anActivitysGoodsShowInAListOrAGridAndOpenTheirPages() throws Exception {
        // The expected values are read from the server directly, so the test follows whatever
        // goods the server holds for new_customer.
        JSONObject result = call("Promotion.activityList", "activity_type", "new_customer").getJSONObject("result");
        String goods = result.getJSONArray("list").getJSONObject(0).getString("goods_name");
        JuHeGoodsActivity screen = open("new_customer");
        RecyclerView list = screen.findViewById(R.id.recyclerViewLiner);
        // The wait ends only once the first child shows the server's first goods name, not just
        // once some row exists.
        waitFor(() -> list.getChildCount() > 0 && withText(list.getChildAt(0), goods) != null);
        // The title is built from the activity_name in the server's reply, wrapped in the screen's
        // fixed text.
        assertEquals("以下商品参加【" + result.getString("activity_name") + "】活动",
                ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());

        // img_change switches between two separate RecyclerViews, so the grid becomes visible and
        // the list gone, and the grid must fill on its own.
        screen.findViewById(R.id.img_change).performClick();
        RecyclerView grid = screen.findViewById(R.id.recyclerViewGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        waitFor(() -> grid.getChildCount() > 0 && withText(grid.getChildAt(0), goods) != null);

        // A second tap switches back to the list.
        screen.findViewById(R.id.img_change).performClick();
        waitFor(() -> list.getChildCount() > 0);
        // a new customer's goods is bought from its own page, not picked here
        list.getChildAt(0).findViewById(R.id.img_add_cart).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class, screenOf(page));
        // The goods page is opened with the url of that goods from the server's list as its data.
        assertEquals(result.getJSONArray("list").getJSONObject(0).getString("url"), page.getDataString());
    }

    @Test
    public void anActivityWithNoGoodsSaysSo() {
        JuHeGoodsActivity screen = open("money_off");
        // The wait is for the empty-state image, and the content area rl_bg must be hidden
        // alongside it.
        waitFor(() -> screen.findViewById(R.id.img_nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bg).getVisibility());
    }
}
