/*
 * Checks the favourites and browsing-history screens against the test server. Each test seeds two
 * goods specs for the logged-in user, waits until both show, filters to the goods taken off sale,
 * selects all and deletes after confirming, then checks what the server still holds. goodsShown
 * counts cards across the nested per-day lists, and historyCount asks the server for the stored
 * history count.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/** The favourites and the browsing history: grouped by day, filtered, and emptied. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest {

    /**
     * User returned by login; the tests use it to seed and query the server's state directly.
     */
    private State.User user;

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        user = ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    /** Goods cards shown in the list of day groups. */
    static int goodsShown(RecyclerView days) {
        // Only day groups currently attached as children are counted, each adding its inner
        // adapter's size; a group without an inner list or adapter adds 0.
        int n = 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            RecyclerView goods = days.getChildAt(i).findViewById(R.id.recyclerViewGoods);
            if (goods != null && goods.getAdapter() != null) {
                n += goods.getAdapter().getItemCount();
            }
        }
        return n;
    }

    private static int historyCount() {
        try {
            // Any failure of the call or the parse becomes an AssertionError, so the method
            // declares no checked exception and fits in a waitFor lambda.
            return ServerForTests.call("User.viewHistory", "offset", "0", "limit", "10")
                    .getJSONObject("result").getInt("count");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void favouritesFilterAndRemove() throws Exception {
        // One of the two specs is off sale: with all selected under the filter, only 19001 is
        // removed and 1001 stays.
        ServerForTests.call("Collection.add", "goods_spec_id", "1001");
        ServerForTests.call("Collection.add", "goods_spec_id", "19001");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> goodsShown(days) == 2);
        ServerForTests.tap(activity, R.id.tv_have_xiajia);
        ServerForTests.waitFor(() -> goodsShown(days) == 1);
        ServerForTests.tap(activity, R.id.tv_bian_ji);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        // Select-all takes only the card the filter shows.
        ServerForTests.tap(activity, R.id.img_allselect);
        ServerForTests.tap(activity, R.id.btn_delete);
        ServerForTests.withText(ServerForTests.latestDialog(), "确定").performClick();
        ServerForTests.waitFor(() -> !ShopServer.state().isCollected(user, 19001));
        assertTrue(ShopServer.state().isCollected(user, 1001));
        // 1001 is still collected, but the filtered list now has nothing, so the empty view shows.
        ServerForTests.waitFor(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyFilterAndRemove() throws Exception {
        // Views are recorded straight into the server state, not through the detail screen.
        ShopServer.state().recordView(user, 1001);
        ShopServer.state().recordView(user, 19001);
        MyHistoryActivity activity = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> goodsShown(days) == 2);

        // a filter starts the list again: only what was taken off sale
        ServerForTests.tap(activity, R.id.tv_have_xiajia);
        ServerForTests.waitFor(() -> goodsShown(days) == 1);
        ServerForTests.tap(activity, R.id.tv_bian_ji);
        ServerForTests.tap(activity, R.id.img_allselect);
        ServerForTests.tap(activity, R.id.btn_delete);
        ServerForTests.withText(ServerForTests.latestDialog(), "确定").performClick();
        // One of the two history entries remains after the delete.
        ServerForTests.waitFor(() -> historyCount() == 1);
        // the list is loaded again without what was removed
        ServerForTests.waitFor(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, goodsShown(days));
    }
}
