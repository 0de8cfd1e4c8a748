/*
 * Tests the bundle screen. setUp drops new-customer promotions from the server data so goods carry
 * list prices, then takes the first bundle from the Suit.listing API as the expected values.
 * openFirstBundle opens that bundle's goods dialog, chooseSpecs gives every goods still asking for
 * a spec its first one, and chosenGoods works out from the same API data what those choices cost.
 * One test adds the bundle to the cart and submits an order through the API, checking the amounts
 * less the bundle discount. The other buys at once and checks the Intent extras and the
 * confirmation screen's totals.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.SuitGoodsListDialog;
import com.tellerex.shop.dialog.SuitSpecListDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import server.ServerForTests;
import server.ShopServer;

/** Bundles: a bundle's goods, each with a spec chosen, into the cart or bought at once. */
@RunWith(RobolectricTestRunner.class)
public class DiscountSuitActivityTest {

    /**
     * The first bundle as the server lists it; each test compares screens and totals against this
     * JSON.
     */
    private JSONObject suit;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000060");
        // the bundle's goods at their list prices: the new-customer prices left out
        ShopServer.state().data.promotions.removeIf(p -> p.plan_type.equals("new_customer"));
        suit = call("Suit.listing").getJSONObject("result").getJSONArray("list").getJSONObject(0);
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** Opens the first bundle's goods from the bundles screen. */
    private static Dialog openFirstBundle(DiscountSuitActivity screen, String name) throws Exception {
        // The bundle's name appearing anywhere in the window means the bundle list has loaded.
        waitFor(() -> withText(screen.getWindow().getDecorView(), name) != null);
        RecyclerView bundles = screen.findViewById(R.id.recyclerView);
        bundles.getChildAt(0).findViewById(R.id.btn_buy_suit).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        // Checking the class makes sure the latest dialog is the bundle's goods and not some other
        // dialog.
        assertEquals(SuitGoodsListDialog.class, goods.getClass());
        RecyclerView rows = goods.findViewById(R.id.recList);
        // Waiting until every item is laid out lets chooseSpecs find every goods' spec label by
        // text.
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return goods;
    }

    /** Each goods of several specs gets its first spec in the spec dialog. */
    private static void chooseSpecs(Dialog goods) {
        View choose;
        // The loop runs while any goods still shows the spec label. Each pass picks the first chip
        // and confirms it, and the idle lets the dialog redraw that row, so the next search finds
        // the next goods.
        while ((choose = withText(goods.getWindow().getDecorView(), "选择规格")) != null) {
            choose.performClick();
            Dialog specs = ShadowDialog.getLatestDialog();
            assertEquals(SuitSpecListDialog.class, specs.getClass());
            RecyclerView chips = specs.findViewById(R.id.recyclerViewFlow);
            waitFor(() -> chips.getChildCount() > 0);
            chips.getChildAt(0).performClick();
            specs.findViewById(R.id.btn_buy_now).performClick();
            // Idling the main looper for a second runs the posted and delayed work the choice set
            // off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The bundle's goods at the specs chooseSpecs picks (each goods' first), in the bundle's numbers. */
    private BigDecimal chosenGoods() throws Exception {
        // Adds, for each goods, its first spec's price times goods_num, since chooseSpecs picks
        // the first spec; for example, a price of 10.00 with goods_num 2 adds 20.00.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < suit.getJSONArray("goods_list").length(); i++) {
            JSONObject goods = suit.getJSONArray("goods_list").getJSONObject(i);
            sum = sum.add(new BigDecimal(goods.getJSONArray("spec_list").getJSONObject(0).getString("goods_price"))
                    .multiply(BigDecimal.valueOf(goods.getInt("goods_num"))));
        }
        return sum;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aBundleGoesIntoTheCartOnceEverySpecIsChosen() throws Exception {
        DiscountSuitActivity screen = Robolectric.buildActivity(DiscountSuitActivity.class).setup().get();
        Dialog goods = openFirstBundle(screen, suit.getString("suit_name"));
        goods.findViewById(R.id.btn_add_card).performClick();
        // Adding before any spec is chosen is refused with a toast.
        assertEquals("请选择产品规格", ShadowToast.getTextOfLatestToast());

        chooseSpecs(goods);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        goods.findViewById(R.id.btn_add_card).performClick();
        waitFor(() -> "添加购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
        // The cart holds one line per goods in the bundle.
        assertEquals(suit.getJSONArray("goods_list").length(), call("Cart.cartSize").getJSONObject("result").getInt("size"));
        // the cart and its order take the bundle's discount off
        BigDecimal price = chosenGoods().subtract(new BigDecimal(suit.getString("discount_amount")));
        assertEquals(price.doubleValue(), call("Cart.detail").getJSONObject("result").getDouble("goods_amount"), 0.001);
        // Order.submit needs an address, so one is created through the API first, with address_id
        // "0".
        String address = call("Address.store", "address_id", "0", "name", "张三", "mobile", "13900000009", "province_id", "440000",
                "city_id", "440300", "area_id", "440305", "address", "科技园1号", "is_default", "1").getJSONObject("result").getString("address_id");
        // The order is submitted from the cart with buy_now "0", and the cart and suit_id values
        // are passed as these literal strings.
        String sn = call("Order.submit", "cart", "{1,2,3}", "suit_id", "{1,2,3}", "buy_now", "0", "coupon_sn", "-1", "address_id", address)
                .getJSONObject("result").getString("order_sn");
        JSONObject order = call("Order.detail", "order_sn", sn).getJSONObject("result");
        // The order amount is the discounted goods plus the freight the order reports.
        assertEquals(price.add(new BigDecimal(order.getString("freight"))).doubleValue(), order.getDouble("order_amount"), 0.001);
    }

    @Test
    public void aBundleIsBoughtAtOnce() throws Exception {
        DiscountSuitActivity screen = Robolectric.buildActivity(DiscountSuitActivity.class).setup().get();
        Dialog goods = openFirstBundle(screen, suit.getString("suit_name"));
        chooseSpecs(goods);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        goods.findViewById(R.id.btn_buy_now).performClick();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderActivityNews.class.getName(), order.getComponent().getClassName());
        // suit_list maps the bundle's id to a count of "1".
        assertEquals("{\"" + suit.getInt("suit_id") + "\":\"1\"}", order.getStringExtra("suit_list"));
        assertEquals(1, order.getIntExtra("buy_now", 0));
        // the chosen spec of each goods, in the bundle's numbers
        JSONObject cart = new JSONObject(order.getStringExtra("cart_list"));
        // cart_list has one entry per goods, and spec 4001 is at "2", that goods' number in the
        // bundle.
        assertEquals(suit.getJSONArray("goods_list").length(), cart.length());
        assertEquals("2", cart.getString("4001"));
        OrderActivityNews confirm = Robolectric.buildActivity(OrderActivityNews.class, order).setup().get();
        // A goods name on the confirmation screen means its order data has loaded.
        waitFor(() -> withText(confirm.getWindow().getDecorView(), "清新薄荷牙膏") != null);
        // the goods at the specs chosen, less the discount the bundle's row promised, plus the freight
        BigDecimal off = new BigDecimal(suit.getString("discount_amount")).setScale(2);
        assertEquals("减¥" + off, text(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0), R.id.tv_market_price));
        assertEquals("-¥" + off, text(confirm.getWindow().getDecorView(), R.id.tv_discount_amount));
        // The freight is read from the screen by stripping its "+¥" prefix, so the total can be
        // rebuilt from it.
        BigDecimal freight = new BigDecimal(text(confirm.getWindow().getDecorView(), R.id.text_yunfei).replace("+¥", "").trim());
        // The total is first-spec goods less discount plus freight; for example, 30.00 less 5.00
        // plus 8.00 gives "¥33.00".
        assertEquals("¥" + chosenGoods().subtract(off).add(freight), text(confirm.getWindow().getDecorView(), R.id.text_heji));
    }
}
