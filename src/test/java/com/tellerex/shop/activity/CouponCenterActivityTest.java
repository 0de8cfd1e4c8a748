/*
 * Tests the coupon center: it waits for the view pager to get its four tabs from the server and
 * for the first tab's list to fill, then reads rows laid out by hand. Logged in, claiming the
 * first scheme gives the success toast, the server lists the coupon among the claimed ones, and
 * the row swaps its get button for a use button that opens the home tab. Logged out, the same
 * click opens the login screen, carrying where it came from and the scheme id.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/** The coupon center: the tabs and schemes from the server, and claiming one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void claimACoupon() throws Exception {
        ServerForTests.login("13800000044");
        CouponCenterActivity activity = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = firstTabList(activity);
        // The first tab holds four schemes.
        assertEquals(4, list.getAdapter().getItemCount());

        View first = row(list, 0);
        // The threshold shows with one decimal, "99.0", not as a whole number.
        assertEquals("满99.0元可用", text(first, R.id.tv_title));
        assertEquals("自领取之日起30天有效", text(first, R.id.tv_time));
        first.findViewById(R.id.btn_normal_get).performClick();
        ServerForTests.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claimed coupon is confirmed on the server: state "1" lists it, and the check looks
        // for the scheme's name in the raw response.
        assertTrue(ServerForTests.post("Coupon.listing", "state", "1").contains("新人满99减20"));

        // the claimed coupon is used on any goods: the home page
        View claimed = row(list, 0);
        // row lays the list out again, so this reads the row as redrawn after the claim.
        assertEquals(View.GONE, claimed.findViewById(R.id.btn_normal_get).getVisibility());
        claimed.findViewById(R.id.btn_normal_used).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mainFragment", home.getStringExtra("toFragment"));
    }

    @Test
    public void claimingLoggedOutGoesToLogin() {
        CouponCenterActivity activity = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = firstTabList(activity);
        row(list, 0).findViewById(R.id.btn_normal_get).performClick();
        // A one-element array lets the lambda store the Intent it polls for, since a lambda can
        // only capture effectively final locals; the login screen starts only after an
        // asynchronous step.
        Intent[] login = new Intent[1];
        ServerForTests.waitFor(() -> (login[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("CouponCenterFragment", login[0].getStringExtra("from"));
        // 1 is the id of the first scheme, the one clicked.
        assertEquals(1, login[0].getIntExtra("scheme_id", 0));
    }

    /** The list of the first tab once its schemes have arrived. */
    private static RecyclerView firstTabList(CouponCenterActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ServerForTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        RecyclerView[] list = new RecyclerView[1];
        ServerForTests.waitFor(() -> {
            list[0] = pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /**
     * A RecyclerView in Robolectric has no size until it is measured, so it is measured and laid
     * out at 1080×1920. Then findViewHolderForAdapterPosition returns the holder of a visible
     * position, for example position 0.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
