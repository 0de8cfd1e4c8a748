/*
 * Robolectric test of the coupon list, with the plain Application in place of the app's own. The
 * user claims two coupon schemes on the test server and the activity is built. The test then
 * checks the rows, where each "use" button leads, and the used tab. Row views are made straight
 * from the ListView's adapter, so no layout pass is needed to read them.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;

/** My coupons: the user's coupons of the tab's state, and where "use" leads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000043");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void usableCouponsByTab() throws Exception {
        // Scheme 1 is claimed before scheme 2, so the newest row, at position 0, is scheme 2.
        ServerForTests.post("Coupon.get", "scheme_id", "1");
        ServerForTests.post("Coupon.get", "scheme_id", "2");

        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.list_view);
        // two coupons and the end-of-list row
        ServerForTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 3);
        // A view built by the adapter with no convert view, which is enough to read texts and
        // press buttons.
        View newest = listView.getAdapter().getView(0, null, listView);
        assertEquals("口腔护理满59减10", text(newest, R.id.name));
        assertEquals("¥10.00", text(newest, R.id.main_info));
        assertEquals("满59元可用", text(newest, R.id.condition));

        // a coupon of some goods opens their list; one of every goods opens the home page
        newest.findViewById(R.id.btn_to_use).performClick();
        Intent use = shadowOf(activity).getNextStartedActivity();
        // Scheme 2 is limited to certain goods, so its button opens the deep link carrying that
        // scheme id.
        assertEquals("demoshop://app.demoshop.example/Coupon.useableGoodsList?scheme_id=2", use.getDataString());
        // Scheme 1 covers all goods, so its button starts the main activity on its home fragment.
        listView.getAdapter().getView(1, null, listView).findViewById(R.id.btn_to_use).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mainFragment", home.getStringExtra("toFragment"));

        // nothing used yet
        activity.findViewById(R.id.yishiyong).performClick();
        // An empty tab is shown by the placeholder image with the list hidden.
        ServerForTests.waitFor(() -> activity.findViewById(R.id.img_nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, listView.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
