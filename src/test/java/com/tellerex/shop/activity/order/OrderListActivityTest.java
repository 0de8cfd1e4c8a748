/*
 * Robolectric tests that drive OrderListActivity against the in-process test server
 * (ServerForTests and ShopServer), which each test starts in setUp and stops in tearDown. setUp
 * logs one user in and creates three orders: one left unpaid, one bought and then marked paid
 * straight in the server's order store, and one shipped, so each tab has a known member. The
 * helpers work in a chain: page finds a tab's OrderListFragment by its "state" argument, listed
 * reads order numbers from that fragment's adapter, and button finds a labelled action in the row
 * of one order. List loads, row actions and screen starts all arrive asynchronously, so every
 * check first calls waitFor.
 */
package com.tellerex.shop.activity.order;

import static com.tellerex.shop.TestViews.all;
import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.showing;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.topDialog;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static server.ServerForTests.withText;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.adapter.OrderListAdapterNew;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.fragment.OrderListFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ServerForTests;
import server.ShopServer;

/** The order list and the order actions of its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp")
public class OrderListActivityTest {

    /**
     * Order numbers returned by the server when the orders are made; the tests use them to find
     * rows and to ask the server for each order's status.
     */
    private String unpaid, paid, shipped;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
        String address = ServerForTests.shanghaiAddress("13900000001");
        // the first order: one toothbrush at the new-customer price, 5.90 + 9.90 + 10 freight
        unpaid = ServerForTests.buyNow(address, "{\"1001\":\"2\"}");
        // This order starts unpaid like the first one; the markPaid call at the end of setUp moves
        // it to the paid state.
        paid = ServerForTests.buyNow(address, "{\"8001\":\"1\"}");
        shipped = ServerForTests.shippedOrder(address, "{\"4001\":\"3\"}");
        // Changing the store directly puts the order in the pay tab without running any pay flow.
        ShopServer.state().orderStore.markPaid(paid, "支付宝支付");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /**
     * Calls Order.detail and returns result.status_string, for example "STATUS_CANCELED" after a
     * cancel; it throws a JSON exception if the reply has no result object.
     */
    private static String status(String orderSn) throws Exception {
        return ServerForTests.call("Order.detail", "order_sn", orderSn).getJSONObject("result").getString("status_string");
    }

    /** The tab page of this state ("0" all, "new" unpaid, "pay", "unfinish", "noeval"). */
    private static View page(OrderListActivity list, String state) {
        // Only OrderListFragment instances are matched, and the tab is picked by the "state"
        // argument; if the tab fragment is not attached yet, the loop finds nothing and throws.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && state.equals(f.getArguments().getSerializable("state"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** The order numbers the tab of this state lists. */
    private static List<String> listed(OrderListActivity list, String state) {
        RecyclerView rows = page(list, state).findViewById(R.id.recyclerView);
        List<String> sns = new ArrayList<>();
        // Reads the adapter's data rather than the child views, so rows scrolled out of view still
        // count.
        for (OrderListBean.ListBean order : ((OrderListAdapterNew) rows.getAdapter()).getData()) {
            sns.add(order.getOrder_sn());
        }
        return sns;
    }

    @Test
    public void listsTheOrdersByTab() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // each tab asks for its own list: all five answers in (the last one's empty list shows imgNone)
        ServerForTests.waitFor(() -> listed(list, "0").size() == 3 && listed(list, "new").size() == 1 && listed(list, "pay").size() == 1
                && listed(list, "unfinish").size() == 1 && page(list, "noeval").findViewById(R.id.imgNone).getVisibility() == View.VISIBLE);
        // The newest order comes first, so the shipped order, made last in setUp, heads the all
        // tab.
        assertEquals(Arrays.asList(shipped, paid, unpaid), listed(list, "0"));
        assertEquals(Arrays.asList(unpaid), listed(list, "new"));
        assertEquals(Arrays.asList(paid), listed(list, "pay"));
        assertEquals(Arrays.asList(shipped), listed(list, "unfinish"));
        assertEquals(Arrays.asList(), listed(list, "noeval"));
        View all = page(list, "0");
        assertEquals("待收货", ((TextView) all(all, R.id.state).get(0)).getText().toString());
        // Index 2 is the third row of the all tab, which is the unpaid order under newest-first
        // ordering.
        assertEquals("¥21.80", ((TextView) all(all, R.id.zongjine).get(2)).getText().toString());

        // a search by goods name within the tab
        ((EditText) list.findViewById(R.id.edit_text)).setText("丁腈");
        // Search results go into a separate recyclerViewSearch list instead of the tab pages.
        tap(list.findViewById(R.id.btn_doserarch));
        RecyclerView found = list.findViewById(R.id.recyclerViewSearch);
        ServerForTests.waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getItemCount());
        // Only the paid order matches the goods name; the order-number text carries two leading
        // spaces before its label.
        assertEquals("  订单号: " + paid, ((TextView) all(found, R.id.order_id).get(0)).getText().toString());
        // Clearing the input hides the search list and brings back the tab pager.
        tap(list.findViewById(R.id.clear_input));
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewPager).getVisibility());
    }

    /** The button of the row listing this order, by its text. */
    private static View button(View page, String orderSn, String label) {
        // withText matches the full row text, including its two leading spaces; row walks up from
        // that text to the row that holds it.
        View order = row(withText(page, "  订单号: " + orderSn));
        View button = withText(order, label);
        if (button == null) {
            // On failure, the message lists every text in the row, so it shows which actions the
            // order offered instead.
            throw new AssertionError(label + " not offered in " + ServerForTests.texts(order));
        }
        return button;
    }

    @Test
    public void cancelReceiveBuyAgainAndPay() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View all = page(list, "0");
        // The rows do not exist until the server's list reply has been bound, so the test waits
        // before it taps.
        ServerForTests.waitFor(() -> listed(list, "0").size() == 3);

        tap(button(all, unpaid, "取消订单"));
        // Each action asks for confirmation in a dialog; topDialog returns the one currently on
        // top.
        tap(withText(topDialog(), "确定"));
        ServerForTests.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test checks the server's stored state as well as the screen.
        assertEquals("STATUS_CANCELED", status(unpaid));
        // The row is redrawn with the cancelled status text after the server confirms the cancel.
        ServerForTests.waitFor(() -> withText(row(withText(all, "  订单号: " + unpaid)), "已取消") != null);

        tap(button(all, shipped, "确认收货"));
        tap(withText(topDialog(), "确定"));
        ServerForTests.waitFor(() -> withText(row(withText(all, "  订单号: " + shipped)), "完成") != null);
        assertEquals("STATUS_RECEIVED", status(shipped));

        // the paid order's goods go into the cart again, and the cart opens
        tap(button(all, paid, "再次购买"));
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity on the next
        // line consumes it.
        ServerForTests.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ShopCarTwoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        JSONObject cart = ServerForTests.call("Cart.detail").getJSONObject("result");
        // The first line of the cart's first group is spec 8001, which is the spec the paid order
        // bought.
        assertEquals("8001", cart.getJSONArray("group_list").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("goods_spec_id"));
    }

    @Test
    public void aFoundShippedOrderKeepsItsMoreButtonAfterScrolling() throws Exception {
        String address = ServerForTests.shanghaiAddress("13900000001");
        // Together with the shipped order from setUp, the search should find seven orders for this
        // goods name.
        for (int i = 0; i < 6; i++) {
            ServerForTests.shippedOrder(address, "{\"4001\":\"1\"}");
        }
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ((EditText) list.findViewById(R.id.edit_text)).setText("牙膏");
        tap(list.findViewById(R.id.btn_doserarch));
        RecyclerView found = list.findViewById(R.id.recyclerViewSearch);
        ServerForTests.waitFor(() -> found.getAdapter().getItemCount() == 7);
        // down to the oldest order found and back up to the newest, a screen at a time
        while (found.canScrollVertically(1)) {
            found.scrollBy(0, found.getHeight());
        }
        // The shipped order from setUp is the oldest match, so it is only bound once the list
        // reaches the bottom.
        assertNotNull(withText(found, "  订单号: " + shipped));
        while (found.canScrollVertically(-1)) {
            found.scrollBy(0, -found.getHeight());
        }
        // After scrolling back, the row at position 0 has been rebound through recycled views, and
        // its more button must still be visible.
        View more = found.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_more_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        // The more menu is a PopupWindow, so it is read through the application shadow's latest
        // popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(withText(menu.getContentView(), "销货单"));
    }

    @Test
    public void payFromTheList() throws Exception {
        // The "info" extra "new" opens the activity on the unpaid tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("info", "new");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        View unpaidTab = page(list, "new");
        ServerForTests.waitFor(() -> listed(list, "new").size() == 1);
        tap(button(unpaidTab, unpaid, "去支付"));
        ServerForTests.waitFor(() -> showing(PayDialog.class) != null);
        // The pay dialog shows the same amount that the list showed for this order.
        assertEquals("¥21.80", ((TextView) showing(PayDialog.class).findViewById(R.id.tv_pay_amount)).getText().toString());
    }
}
