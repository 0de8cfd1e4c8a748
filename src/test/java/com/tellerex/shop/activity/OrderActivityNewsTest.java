/*
 * Robolectric tests of confirming an order from the cart and paying it, against the in-process
 * test server. Each test starts with the same cart, two addresses and two claimed coupons, then
 * opens the confirm screen as checkout does. It waits until the server's confirm reply enables the
 * submit button. Choices made on the screen are checked first in the shown total, then in the
 * order the server stores, read back through Order.listing and Order.detail. One test replaces the
 * submit route and moves the app's server address in the middle of a run.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.showing;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.dialog.OrderInvocieDialog;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.dialog.YouhuiquanDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import server.Data;
import server.Handler;
import server.Reply;
import server.ServerForTests;
import server.ShopServer;

/**
 * Confirming an order from the cart and paying it: the coupon, address and
 * invoice chosen reach the order; the payment stand-ins and the server leave it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderActivityNewsTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        // Pins the gloves' price so the totals asserted below stay fixed.
        ServerForTests.glovesAtListPrice();
        ServerForTests.login("13900000001");
        // Spec ids and counts are paired by position: 2 of spec 1001 and 3 of spec 8001.
        ServerForTests.post("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,3");
        ServerForTests.post("Address.store", "name", "张三", "mobile", "13900000001", "address", "科技园8号",
                "province_id", "310000", "city_id", "310100", "area_id", "310104");
        // The second address comes after the first, and the first, 张三, is the one the order screen
        // shows at start.
        ServerForTests.post("Address.store", "name", "李四", "mobile", "13900000002", "address", "中关村1号",
                "province_id", "110000", "city_id", "110100", "area_id", "110108");
        // 满99减20 for everything, 5 off the gloves
        ServerForTests.post("Coupon.get", "scheme_id", "1");
        // Scheme 1 takes 20 off 99 or more of anything; scheme 4 takes 5 off the gloves.
        ServerForTests.post("Coupon.get", "scheme_id", "4");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The cart's 去结算: the checked lines ({1,2,3}), shown and loaded. */
    private static ActivityController<OrderActivityNews> fromCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivityNews.class);
        // The cart line ids as checkout passes them.
        intent.putExtra("cart_list", "{1,2,3}");
        intent.putExtra("suit_list", "{1,2,3}");
        intent.putExtra("from_page", "购物车");
        ActivityController<OrderActivityNews> controller = Robolectric.buildActivity(OrderActivityNews.class, intent).setup();
        // the total reads ¥0.00 from the start: the submit button takes taps once Order.confirm has answered
        ServerForTests.waitFor(() -> controller.get().findViewById(R.id.btn_go).isEnabled());
        // The controller is returned so a test can pause and resume the screen.
        return controller;
    }

    private static JSONObject newestOrder() throws Exception {
        // The first entry of the unpaid-state listing is taken as the newest order.
        String sn = ServerForTests.call("Order.listing", "state", "0").getJSONObject("result").getJSONArray("list")
                .getJSONObject(0).getString("order_sn");
        return ServerForTests.call("Order.detail", "order_sn", sn).getJSONObject("result");
    }

    /** Submits and waits for the pay sheet. */
    private static View submit(OrderActivityNews order) {
        tap(order.findViewById(R.id.btn_go));
        ServerForTests.waitFor(() -> showing(PayDialog.class) != null);
        // Returns the pay sheet's view for tests that go on to pay.
        return showing(PayDialog.class);
    }

    @Test
    public void confirmWithAnotherCouponAddressAndInvoice() throws Exception {
        ServerForTests.post("Invoice.userInvoiceStore", "type", "personal", "title", "张三");
        OrderActivityNews order = fromCart().get();
        // 132.80 of goods (the new customer's first toothbrush at 5.90), the best coupon (20)
        // taken, 2.00 for the weight over 1 kg
        assertEquals("¥114.80", text(order, R.id.text_heji));
        assertEquals("张三", text(order, R.id.text_name));

        // the gloves' coupon instead
        tap(order.findViewById(R.id.rl_coupon_container));
        // The coupon is found by its title, then climbs to the direct child of line_layout, which
        // is the row that takes the tap.
        View glovesCoupon = withText(showing(YouhuiquanDialog.class), "手套专享5元券");
        while (((View) glovesCoupon.getParent()).getId() != R.id.line_layout) {
            glovesCoupon = (View) glovesCoupon.getParent();
        }
        tap(glovesCoupon);
        // With the gloves' coupon the total becomes 132.80 − 5 + 2.00 = 129.80.
        ServerForTests.waitFor(() -> text(order, R.id.text_heji).equals("¥129.80"));

        // the second address, picked in the address list
        tap(order.findViewById(R.id.btn_change_add));
        Intent pick = shadowOf(order).getNextStartedActivity();
        // The picker receives the current address, id 1, the first one stored.
        assertEquals("1", pick.getStringExtra("address_id"));
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(R.id.layout_listview);
        ServerForTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the default first, then the newest
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.click_layout));
        // Waits for the order screen to show the picked address's name.
        ServerForTests.waitFor(() -> text(order, R.id.text_name).equals("李四"));

        // a paper invoice with the user's title
        tap(order.findViewById(R.id.rl_invoice_layout));
        View invoice = showing(OrderInvocieDialog.class);
        // Turning the invoice on loads the user's saved titles; the one stored at the test's start
        // must appear before confirming.
        tap(invoice.findViewById(R.id.tv_open_yes));
        ServerForTests.waitFor(() -> withText(invoice, "张三") != null);
        tap(invoice.findViewById(R.id.tv_confirm));
        assertEquals("电子发票（纸质）", text(order, R.id.tv_invoice_order));

        ((EditText) order.findViewById(R.id.message_board)).setText("工作日送货");
        submit(order);
        JSONObject placed = newestOrder();
        assertEquals("STATUS_UNPAID", placed.getString("status_string"));
        // The order keeps the screen's total and the 5 off from the gloves' coupon, not the
        // default 20.
        assertEquals(129.8, placed.getDouble("order_amount"), 0.001);
        assertEquals(5, placed.getJSONObject("amount").getDouble("coupon"), 0.001);
        assertEquals("李四", placed.getString("reciver_name"));
        assertEquals("工作日送货", placed.getString("message"));
        assertEquals("张三", placed.getJSONObject("invoice_info").getString("title"));
        // the bought lines left the cart
        assertEquals(0, ServerForTests.call("Cart.detail").getJSONObject("result").getInt("count"));
    }

    @Test
    public void aCouponWorthMoreThanItsGoodsTakesOffTheirPriceOnly() throws Exception {
        // 18 off the toothbrushes, which cost 15.80 here
        Data.CouponScheme brushes = new Data.CouponScheme();
        // The scheme is defined straight on the server's data; range "goods" with id 1 limits it
        // to the toothbrushes.
        brushes.scheme_id = 5;
        brushes.title = "牙刷专享18元券";
        brushes.min_amount = BigDecimal.ZERO;
        brushes.amount = new BigDecimal("18");
        brushes.range = "goods";
        brushes.range_ids.add(1);
        brushes.valid_days = 7;
        brushes.total = 10;
        brushes.per_user = 1;
        ShopServer.state().data.coupon_schemes.add(brushes);
        // Claimed before the screen opens, so it is among the coupons the list offers.
        ServerForTests.post("Coupon.get", "scheme_id", "5");
        OrderActivityNews order = fromCart().get();

        tap(order.findViewById(R.id.rl_coupon_container));
        View brushCoupon = withText(showing(YouhuiquanDialog.class), "牙刷专享18元券");
        while (((View) brushCoupon.getParent()).getId() != R.id.line_layout) {
            brushCoupon = (View) brushCoupon.getParent();
        }
        tap(brushCoupon);
        // 132.80 of goods and 2.00 of freight, less the toothbrushes' 15.80
        ServerForTests.waitFor(() -> text(order, R.id.text_heji).equals("¥119.00"));

        // the list again, and 确定 on the coupon already chosen
        tap(order.findViewById(R.id.rl_coupon_container));
        View coupons = showing(YouhuiquanDialog.class);
        // The submit button must take taps again before the chosen coupon is confirmed.
        ServerForTests.waitFor(() -> order.findViewById(R.id.btn_go).isEnabled());
        tap(coupons.findViewById(R.id.only_confirm));
        // Confirming the coupon already chosen leaves the total where it was.
        assertEquals("¥119.00", text(order, R.id.text_heji));
    }

    @Test
    public void payingLeavesTheOrderUnpaid() throws Exception {
        ActivityController<OrderActivityNews> controller = fromCart();
        OrderActivityNews order = controller.get();
        View pay = submit(order);
        View types = pay.findViewById(R.id.recycler_pay_type);
        // The sheet asks for the order's total: 114.80 with the default coupon.
        assertEquals("¥114.80", ((android.widget.TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());

        // a bank transfer: the server has no billing service and refuses it
        tap(row(withText(types, "银行转账")));
        tap(pay.findViewById(R.id.tv_pay_confirm));
        // The refusal shows a toast and starts no screen.
        ServerForTests.waitFor(() -> "支付服务暂不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());

        // UnionPay's Alipay: the plugin stand-in answers unpaid; back on the order screen the
        // result screen opens
        tap(row(withText(types, "支付宝支付")));
        tap(pay.findViewById(R.id.tv_pay_confirm));
        // The toast is read at once, before the screen's pause and resume.
        assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming stands for coming back to the order screen, which then opens the
        // result screen.
        controller.pause().resume();
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(UmsPayResultActivity.class.getName(), result.getComponent().getClassName());
        // No pay type is left stored after the failed attempt.
        assertEquals("", SharedPreferencesUtils.getPayType(order));
        assertEquals("STATUS_UNPAID", newestOrder().getString("status_string"));

        // the result screen counts down to the order list
        UmsPayResultActivity done = Robolectric.buildActivity(UmsPayResultActivity.class, result).setup().get();
        // Advances the main looper six seconds so the countdown runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(OrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPayDialogLostToTheNetworkIsAskedForAgain() throws Exception {
        OrderActivityNews order = fromCart().get();
        // the order is made, then the network is gone when its pay dialog is asked for
        Map<String, Handler> routes = ServerForTests.routes();
        Handler made = routes.get("Order.submit");
        routes.put("Order.submit", r -> {
            Reply reply = made.handle(r);
            // The loopback port given here is unreachable, so the next request fails and shows the
            // net error.
            ShopServer.pointAppAt("http://127.0.0.1:1");
            return reply;
        });
        tap(order.findViewById(R.id.btn_go));
        // The button is enabled again after the failure, and the net error toast is shown in place
        // of a pay dialog.
        ServerForTests.waitFor(() -> order.findViewById(R.id.btn_go).isEnabled());
        assertEquals(order.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertNull(showing(PayDialog.class));

        // back online, pay shows the pay dialog of that order; no second order is made
        ShopServer.pointAppAt();
        submit(order);
        // Exactly one unpaid order, so paying again reused the order made before the failure.
        assertEquals(1, ServerForTests.call("Order.listing", "state", "0").getJSONObject("result").getJSONArray("list").length());
    }

    @Test
    public void thePayHostsReturnLinkOpensTheOrderList() {
        // The pay host's return link, here with an error code and "cancel".
        Intent back = new Intent(Intent.ACTION_VIEW,
                Uri.parse("demoshop://app.demoshop.example/Order.paymentLaunch?errCode=1001&errStr=cancel"));
        back.setClass(RuntimeEnvironment.getApplication(), OrderPayResultActivity.class);
        OrderPayResultActivity result = Robolectric.buildActivity(OrderPayResultActivity.class, back).setup().get();
        // The error code gives the failure toast, and the result screen then opens the order list.
        assertEquals("支付失败~", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
