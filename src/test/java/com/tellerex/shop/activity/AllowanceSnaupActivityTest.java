/*
 * Robolectric test of the allowance snap-up screen, reached from its web page. The test opens the
 * web activity on the test server's page and calls the JavaScript bridge method the page's script
 * would call. It then builds the snap-up screen from the intent that call starts. The expected
 * goods come straight from Allowance.snapUpList, so the checks follow the server's data. The test
 * covers the first row's allowance text and buy link, and the last row, which is fully sold and
 * shows a disabled sold-out button.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerForTests;

/** The allowance snap-up, opened by its H5 page: its goods with the allowance each earns, until it ends. */
@RunWith(RobolectricTestRunner.class)
public class AllowanceSnaupActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000063");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void theH5PageOpensTheSnapUpWhoseGoodsOpenTheirPages() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), H5CommonActivity.class)
                .putExtra("url", server.ShopServer.baseUrl() + "/allowance.html?allowance_id=61");
        H5CommonActivity h5 = Robolectric.buildActivity(H5CommonActivity.class, page).setup().get();
        // the page's script calls android.goAllowanceSnaup("61")
        Object bridge = shadowOf((WebView) h5.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // The bridge object is looked up by its name on the shadow WebView and called by
        // reflection, so no compile-time type is needed.
        bridge.getClass().getMethod("goAllowanceSnaup", String.class).invoke(bridge, "61");
        Intent intent = shadowOf(h5).getNextStartedActivity();
        assertEquals(AllowanceSnaupActivity.class.getName(), intent.getComponent().getClassName());

        AllowanceSnaupActivity screen = Robolectric.buildActivity(AllowanceSnaupActivity.class, intent).setup().get();
        JSONArray goods = call("Allowance.snapUpList", "allowance_id", "61").getJSONObject("result").getJSONArray("goods_list");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        String first = goods.getJSONObject(0).getString("goods_name");
        // waitFor polls until the first row shows the name of the server's first goods.
        waitFor(() -> list.getChildCount() > 0 && withText(list.getChildAt(0), first) != null);
        // The countdown bar is visible while the sale runs.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_down_time).getVisibility());
        assertEquals("得" + goods.getJSONObject(0).getInt("allowance_num") + "津贴",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_allowance_num)).getText().toString());

        // The buy button starts an intent whose data is the goods' url. screenOf resolves which
        // activity handles that intent.
        list.getChildAt(0).findViewById(R.id.btn_gou_buy).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class, screenOf(buy));
        assertEquals(goods.getJSONObject(0).getString("url"), buy.getDataString());

        // the last goods is all taken
        int last = goods.length() - 1;
        // A percent of 100 in the server's data marks the last goods as all taken.
        assertEquals(100, goods.getJSONObject(last).getInt("percent"));
        // RecyclerView only binds rows near the visible range, so the test scrolls first and then
        // waits for the holder at that position to exist.
        list.scrollToPosition(last);
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        TextView soldOut = list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.btn_gou_buy);
        assertEquals("已售罄", soldOut.getText().toString());
        assertEquals(false, soldOut.isEnabled());
    }
}
