/*
 * Drives the brand message search screen under Robolectric, with an in-process test server started
 * and an account logged in before the test and the server stopped after it. An empty search is
 * refused with a toast. A search by name gives a row that opens the brand's messages with its id
 * and name as extras. A second search that finds nothing clears the old rows and shows the no-data
 * view.
 */
package com.tellerex.shop.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/** Finding a brand's messages by name. */
@RunWith(RobolectricTestRunner.class)
public class BrandMessSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000052");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void aBrandFoundByNameOpensItsMessages() {
        BrandMessSearchActivity search = Robolectric.buildActivity(BrandMessSearchActivity.class).setup().get();
        search.findViewById(R.id.tv_search_do).performClick();
        // With the box still empty, the search is refused with only a toast.
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit_input)).setText("精工");
        // The main looper is moved on two seconds so that the next tap is not dropped as a repeat
        // of the first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        search.findViewById(R.id.tv_search_do).performClick();
        waitFor(() -> withText(search.getWindow().getDecorView(), "精工医疗") != null);
        View row = withText(search.getWindow().getDecorView(), "精工医疗");
        // The view found holds only the text inside a row, so parents are climbed until reaching
        // the one whose parent is the RecyclerView, which is the row item that takes the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent brand = shadowOf(search).getNextStartedActivity();
        assertEquals(BrandMessActivity.class.getName(), brand.getComponent().getClassName());
        // The brand id travels as a string extra, "5", not as an int.
        assertEquals("5", brand.getStringExtra("brand_id"));
        assertEquals("精工医疗", brand.getStringExtra("brand_name"));

        // a second search that finds nothing: the earlier rows go, the no-data view shows
        ((EditText) search.findViewById(R.id.edit_input)).setText("无此品牌");
        search.findViewById(R.id.tv_search_do).performClick();
        // Waiting on the no-data view means the second search has finished before the old row's
        // absence is checked.
        waitFor(() -> search.findViewById(R.id.rl_nodata).isShown());
        assertNull(withText(search.getWindow().getDecorView(), "精工医疗"));
    }
}
