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

import java.time.Duration;

import server.ServerForTests;

/** Bundles: a bundle's goods, each with a spec chosen, into the cart or bought at once. */
@RunWith(RobolectricTestRunner.class)
public class DiscountSuitActivityTest {

    private JSONObject suit;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000060");
        suit = call("Suit.listing").getJSONObject("result").getJSONArray("list").getJSONObject(0);
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** Opens the first bundle's goods from the bundles screen. */
    private static Dialog openFirstBundle(DiscountSuitActivity screen, String name) throws Exception {
        waitFor(() -> withText(screen.getWindow().getDecorView(), name) != null);
        RecyclerView bundles = screen.findViewById(R.id.recyclerView);
        bundles.getChildAt(0).findViewById(R.id.btn_buy_suit).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        assertEquals(SuitGoodsListDialog.class, goods.getClass());
        RecyclerView rows = goods.findViewById(R.id.recList);
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return goods;
    }

    /** Each goods of several specs gets its first spec in the spec dialog. */
    private static void chooseSpecs(Dialog goods) {
        View choose;
        while ((choose = withText(goods.getWindow().getDecorView(), "选择规格")) != null) {
            choose.performClick();
            Dialog specs = ShadowDialog.getLatestDialog();
            assertEquals(SuitSpecListDialog.class, specs.getClass());
            RecyclerView chips = specs.findViewById(R.id.recyclerViewFlow);
            waitFor(() -> chips.getChildCount() > 0);
            chips.getChildAt(0).performClick();
            specs.findViewById(R.id.btn_buy_now).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void aBundleGoesIntoTheCartOnceEverySpecIsChosen() throws Exception {
        DiscountSuitActivity screen = Robolectric.buildActivity(DiscountSuitActivity.class).setup().get();
        Dialog goods = openFirstBundle(screen, suit.getString("suit_name"));
        goods.findViewById(R.id.btn_add_card).performClick();
        assertEquals("请选择产品规格", ShadowToast.getTextOfLatestToast());

        chooseSpecs(goods);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        goods.findViewById(R.id.btn_add_card).performClick();
        waitFor(() -> "添加购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(suit.getJSONArray("goods_list").length(), call("Cart.cartSize").getJSONObject("result").getInt("size"));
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
        assertEquals("{\"" + suit.getInt("suit_id") + "\":\"1\"}", order.getStringExtra("suit_list"));
        assertEquals(1, order.getIntExtra("buy_now", 0));
        // the chosen spec of each goods, in the bundle's numbers
        JSONObject cart = new JSONObject(order.getStringExtra("cart_list"));
        assertEquals(suit.getJSONArray("goods_list").length(), cart.length());
        assertEquals("2", cart.getString("4001"));
        OrderActivityNews confirm = Robolectric.buildActivity(OrderActivityNews.class, order).setup().get();
        waitFor(() -> withText(confirm.getWindow().getDecorView(), "清新薄荷牙膏") != null);
    }
}
