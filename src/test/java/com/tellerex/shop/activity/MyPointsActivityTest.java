/*
 * Robolectric tests of the points screens against the test server, with the plain Application.
 * Points are earned by a sign-in call, or added and spent by writing straight to the server's user
 * state while holding its lock. The income and expense tabs are ExpBlanceFragment instances told
 * apart by their "type" argument, found by polling the fragment manager. RecyclerView rows exist
 * only after a measure and layout pass, which row forces at a fixed screen size.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.R;
import com.tellerex.shop.fragment.ExpBlanceFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/** My points: the total, the income and expense tabs, the way to earn more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPointsActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void pointsByTab() throws Exception {
        State.User user = ServerForTests.login("13800000047");
        ServerForTests.post("Exp.signIn");
        // Records the points the sign-in granted, so the test does not depend on the server's
        // reward amount.
        int earned = user.exp.useable().intValue();
        // The ledger is edited under the state's monitor so the edit does not interleave with
        // other code that holds that lock.
        synchronized (server.ShopServer.state()) {
            user.exp.add(new BigDecimal(-3), "order.payment", "订单抵扣", "O47", "积分抵扣");
        }

        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_points_num);
        // Expected total is earned less 3; e.g. 10 from sign-in shows "7".
        ServerForTests.waitFor(() -> String.valueOf(earned - 3).equals(total.getText().toString()));

        // the income tab first; the expense tab loads when chosen
        RecyclerView income = list(activity, 2);
        ServerForTests.waitFor(() -> income.getAdapter().getItemCount() == 1);
        assertEquals("+" + earned, text(row(income, 0), R.id.tv_amount));
        assertEquals("每日签到", text(row(income, 0), R.id.tv_desc));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the swipe to page 1, the expense tab's fragment, type 1, loads its list.
        RecyclerView spent = list(activity, 1);
        ServerForTests.waitFor(() -> spent.getAdapter().getItemCount() == 1);
        View payment = row(spent, 0);
        assertEquals("-3", text(payment, R.id.tv_amount));
        // The payment row shows the order number passed to the ledger entry.
        assertEquals("订单号:O47", text(payment, R.id.tv_order_sn));

        activity.findViewById(R.id.tv_go_get_points).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen is told where it was opened from by this extra.
        assertEquals("MyPoints", signIn.getStringExtra("from_activity"));
    }

    /** Back from sign-in the income tab reloads: each record once, a new one with them. */
    @Test
    public void incomeReloadedOnce() throws Exception {
        State.User user = ServerForTests.login("13800000048");
        ServerForTests.post("Exp.signIn");
        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        RecyclerView income = list(activity, 2);
        ServerForTests.waitFor(() -> income.getAdapter().getItemCount() == 1);

        synchronized (server.ShopServer.state()) {
            // A second income record added after the first load, which the reload must pick up.
            user.exp.add(new BigDecimal(2), "task", "积分任务", "T48", "完成任务");
        }
        activity.findViewById(R.id.tv_go_get_points).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // The sign-in screen is built from the recorded intent and then closed with back.
        Robolectric.buildActivity(SignInActivity.class, signIn).setup().get().onBackPressed();
        ServerForTests.waitFor(() -> income.getAdapter().getItemCount() >= 2);
        // The wait stops at two or more, and the exact check then fails if a record was loaded
        // twice.
        assertEquals(2, income.getAdapter().getItemCount());
    }

    /**
     * A row that showed a sold-out goods and is taken again for one in stock, as scrolling does,
     * shows it like the others: in the points mall and among sign-in's goods for points.
     */
    @Test
    public void aRowTakenAgainDropsSoldOut() throws Exception {
        ServerForTests.login("13800000049");
        // the cotton swabs, first in both lists
        ShopServer.state().data.spec(14001).stock = 0;
        PointsMallActivity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        assertRowTakenAgainLikeTheNext(mall.findViewById(R.id.recyclerView));
        Intent intent = new Intent().setClassName("com.tellerex.shop", SignInActivity.class.getName())
                .putExtra("from_activity", "MyPoints");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        assertRowTakenAgainLikeTheNext(signIn.findViewById(R.id.recyclerViewFuli));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertRowTakenAgainLikeTheNext(RecyclerView goods) {
        ServerForTests.waitFor(() -> goods.getAdapter().getItemCount() > 1);
        String inStock = text(row(goods, 1), R.id.img_add_cart);
        // Row 1 is in stock, so its button text is the reference for a normal row.
        assertEquals("已售罄", text(row(goods, 0), R.id.img_add_cart));
        // The holder of row 0 is bound again to position 1's data, as recycling does; its button
        // must then lose "已售罄".
        RecyclerView.ViewHolder first = goods.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) goods.getAdapter()).bindViewHolder(first, 1);
        assertEquals(inStock, text(first.itemView, R.id.img_add_cart));
    }

    /** The list of the tab of that type. */
    private static RecyclerView list(MyPointsActivity activity, int type) {
        // A one-element array lets the polling lambda hand back the list it found.
        RecyclerView[] found = new RecyclerView[1];
        ServerForTests.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The view check skips fragments that exist but have not created their layout yet.
                if (f instanceof ExpBlanceFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.gridview_all);
                }
            }
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    private static View row(RecyclerView rv, int position) {
        // An exact 1080 by 1920 pass lays out the rows that fit; holders exist only for those.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A position that did not fit in the layout has no holder, and this line throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
