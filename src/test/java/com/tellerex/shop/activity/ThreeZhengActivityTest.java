/*
 * Tests the screen of certificates for bought goods. After a paid order for two different goods it
 * lists both, filters them by a typed name, and then reloads them by a date range. Before the test
 * the server is started and a fixed user is logged in; afterwards the server is stopped. Each step
 * waits for the list's item count because the screen loads from the server asynchronously.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** The certificates of the goods the user bought (User.boughtComposites), searched by name. */
@RunWith(RobolectricTestRunner.class)
public class ThreeZhengActivityTest {

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    @Test
    public void listsTheGoodsBoughtAndSearchesThem() throws Exception {
        // The order maps spec id to quantity: spec 8001 twice and spec 1001 once. That makes two
        // distinct goods, hence two rows.
        ServerForTests.paidOrder("{\"8001\":\"2\",\"1001\":\"1\"}");
        ThreeZhengActivity activity = Robolectric.buildActivity(ThreeZhengActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 2);

        ServerForTests.tap(activity, R.id.img_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_name).getVisibility());
        EditText name = activity.findViewById(R.id.edit_name);
        name.setText("手套");
        // Sending IME_ACTION_SEARCH to the field triggers the search the way the keyboard's search
        // key would.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name 手套 matches only the gloves, so one row remains, and the search bar is expected
        // to hide once the search runs.
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView shown = list.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("一次性丁腈手套", shown.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search_name).getVisibility());

        // a date range of the panel loads the goods bought in it, without the name
        ServerForTests.tap(activity, R.id.img_time);
        RecyclerView ranges = activity.findViewById(R.id.recyclerViewTime);
        // The time panel offers three ranges, and the first reads 近3个月.
        ServerForTests.waitFor(() -> ranges.getChildCount() == 3);
        assertEquals("近3个月", ((TextView) ranges.getChildAt(0).findViewById(R.id.flow_text)).getText().toString());
        ranges.getChildAt(0).performClick();
        // Picking a range brings back both goods, which shows the earlier name filter is not
        // applied to a range load; the panel also closes.
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_time).getVisibility());
    }
}
