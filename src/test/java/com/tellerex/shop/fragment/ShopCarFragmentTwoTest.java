/*
 * Tests the cart tab against the test server. setUp logs in, adds two cart lines and opens
 * MainActivity on the cart tab. It keeps the ShopCarFragmentTwo found there and waits until
 * checkout counts both lines. The tests then tap select-all, edit and a line's add-on link. They
 * check the button labels, the server's selected count from Cart.detail, the toasts and the extras
 * of the screen started.
 */
package com.tellerex.shop.fragment;

import static com.tellerex.shop.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.OrderActivityNews;
import com.tellerex.shop.activity.coupon.CouDanGoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/**
 * The cart tab: select all, checkout, a line's activity tag to its add-on goods,
 * and sharing, which needs WeChat (absent here).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTwoTest {

    private MainActivity main;
    /**
     * Set in setUp to the cart fragment found among MainActivity's fragments; each test reads its
     * views.
     */
    private ShopCarFragmentTwo cart;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
        // The lists pair by position after the leading comma: spec 1001 with 2 and spec 8001 with
        // 1. The label later shows 2 because it counts lines, not the 3 units.
        ServerForTests.post("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("toFragment", MainActivity.Tag_ShopCar_Fragment);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The loop keeps the last cart fragment seen, and cart stays null if there is none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            cart = f instanceof ShopCarFragmentTwo ? (ShopCarFragmentTwo) f : cart;
        }
        // Waiting here means every test begins with both lines selected.
        ServerForTests.waitFor(() -> confirm().getText().toString().equals("去结算(2)"));
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private TextView confirm() {
        return cart.getView().findViewById(R.id.btn_confirm_do);
    }

    private static int checked() throws Exception {
        // sku_num is the server's count of selected lines, so the tests check the server's
        // selection as well as the label.
        return ServerForTests.call("Cart.detail").getJSONObject("result").getInt("sku_num");
    }

    @Test
    public void selectAllAndCheckOut() throws Exception {
        // With both lines selected, the first tap unselects them all and the second selects them
        // again.
        tap(cart.getView().findViewById(R.id.btn_select_all));
        ServerForTests.waitFor(() -> confirm().getText().toString().equals("去结算(0)"));
        assertEquals(0, checked());
        tap(confirm());
        // Checkout with nothing selected only shows a toast and starts no order screen.
        assertEquals("请选择至少一个商品", ShadowToast.getTextOfLatestToast());

        tap(cart.getView().findViewById(R.id.btn_select_all));
        ServerForTests.waitFor(() -> confirm().getText().toString().equals("去结算(2)"));
        assertEquals(2, checked());
        tap(confirm());
        // The started order screen carries the selected lines in its cart_list extra.
        assertEquals("{1,2,3}", started(OrderActivityNews.class).getStringExtra("cart_list"));
    }

    @Test
    public void aLinesActivityTagLeadsToItsAddOnGoods() {
        // the new customer's toothbrush carries the new-customer activity's tag, and its 去凑单
        // opens that activity's goods
        TextView label = ServerForTests.withText(cart.getView(), "新人专享");
        // The tag and the title share a parent row, so the tag's parent leads to that line's price
        // title and its 去凑单 link.
        assertEquals("新人价¥5.90", ((TextView) ((View) label.getParent()).findViewById(R.id.text_title)).getText().toString());
        tap(((View) label.getParent()).findViewById(R.id.tv_coudan_label));
        // The add-on goods list receives the activity's plan id as a string extra.
        assertEquals("14", started(CouDanGoodsListActivity.class).getStringExtra("plan_id_for_order"));
    }

    /** The next screen of that class started (the home tab may have opened its new-customer page meanwhile). */
    private Intent started(Class<?> screen) {
        // Intents of other classes are skipped; null comes back when no screen of that class was
        // started.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void sharingNeedsWeChat() throws Exception {
        // Edit mode replaces checkout with a share button counting the selected lines, two here.
        tap(cart.getView().findViewById(R.id.ibt_edit));
        ServerForTests.waitFor(() -> ((TextView) cart.getView().findViewById(R.id.btn_cart_share)).getText().toString().equals("分享(2)"));
        tap(cart.getView().findViewById(R.id.btn_cart_share));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
