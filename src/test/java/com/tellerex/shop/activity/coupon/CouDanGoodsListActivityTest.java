/*
 * Tests the cart's coupon sheet and the add-on goods list on a screen with the h1200dp qualifier.
 * setUp starts the server, calls glovesAtListPrice, logs in and fills the cart through
 * Cart.addGoods, so each test begins with the 54.80 cart noted below. The TestViews helpers (tap,
 * row, showing, text) and withText find views inside dialogs and lists, and every step waits on
 * the server's asynchronous answers. One test claims a coupon and follows a held coupon to its
 * goods; the other adds an activity's goods to the cart.
 */
package com.tellerex.shop.activity.coupon;

import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.showing;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.dialog.CouPonGoodsAddCarDialog;
import com.tellerex.shop.dialog.ShopCarCouPonListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/**
 * The cart's coupons and add-on goods: a coupon claimed from the cart's coupon sheet, one
 * held but not reached leads to its goods, and the goods of an activity go into the cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1200dp")
public class CouDanGoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.glovesAtListPrice();
        ServerForTests.login("13900000001");
        // 54.80: the new customer's first toothbrush at 5.90, the second at 9.90, gloves 39.00
        ServerForTests.post("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,1");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void claimACouponFromTheCart() throws Exception {
        // Coupon scheme 1 is claimed through the API first, so the user already holds a coupon
        // when the cart opens.
        ServerForTests.post("Coupon.get", "scheme_id", "1");
        ShopCarTwoActivity cart = Robolectric.buildActivity(ShopCarTwoActivity.class).setup().get();
        View entry = cart.findViewById(R.id.ll_coupon_get);
        // The coupon entry only appears once the cart has loaded its coupon data.
        ServerForTests.waitFor(() -> entry.getVisibility() == View.VISIBLE);
        tap(entry);
        // The test waits for both the sheet and the coupon's row, because the sheet fills its list
        // after it is shown.
        ServerForTests.waitFor(() -> showing(ShopCarCouPonListDialog.class) != null
                && withText(showing(ShopCarCouPonListDialog.class), "手套专享5元券") != null);
        View sheet = showing(ShopCarCouPonListDialog.class);

        tap(row(withText(sheet, "手套专享5元券")).findViewById(R.id.btnUse));
        ServerForTests.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Listing the held coupons with status 1 confirms the claim reached the server.
        assertTrue(ServerForTests.post("Coupon.listing", "status", "1").contains("手套专享5元券"));

        // 满99减20 is held but the cart is short of it: its goods (all: the home page) open
        tap(entry);
        ServerForTests.waitFor(() -> showing(ShopCarCouPonListDialog.class) != null
                && withText(showing(ShopCarCouPonListDialog.class), "新人满99减20（还差¥44.20）") != null);
        View held = row(withText(showing(ShopCarCouPonListDialog.class), "新人满99减20（还差¥44.20）"));
        tap(held.findViewById(R.id.btnUse));
        Intent goods = shadowOf(cart).getNextStartedActivity();
        // For this coupon, intentType "1" and the /Page.index path are the goods it leads to.
        assertEquals("1", goods.getStringExtra("intentType"));
        assertEquals("/Page.index", goods.getData().getPath());
    }

    @Test
    public void addTheActivitysGoods() throws Exception {
        // as the cart's 去凑单 of a goods in the 多买多惠 activity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouDanGoodsListActivity.class)
                .putExtra("plan_id_for_order", "13");
        // plan_id_for_order chooses which activity's goods the list loads.
        CouDanGoodsListActivity addOn = Robolectric.buildActivity(CouDanGoodsListActivity.class, intent).setup().get();
        RecyclerView goods = addOn.findViewById(R.id.reList);
        ServerForTests.waitFor(() -> withText(goods, "含氯消毒片") != null);

        tap(row(withText(goods, "含氯消毒片")).findViewById(R.id.btnAdd));
        ServerForTests.waitFor(() -> showing(CouPonGoodsAddCarDialog.class) != null);
        View picker = showing(CouPonGoodsAddCarDialog.class);
        RecyclerView specs = picker.findViewById(R.id.recycler_coupon_spec);
        // two of its one spec (the row is bound again after each tap)
        tap(specs.getChildAt(0).findViewById(R.id.btn_plus));
        tap(specs.getChildAt(0).findViewById(R.id.btn_plus));
        // Confirming adds the two to the cart, and the footer counts them as 共计2件商品.
        tap(picker.findViewById(R.id.tv_coupon_confirm));
        ServerForTests.waitFor(() -> text(addOn, R.id.tvNum).equals("共计2件商品"));

        tap(addOn.findViewById(R.id.btnCharge));
        // Charging opens the cart, and Cart.detail on the server confirms the goods were added.
        ServerForTests.waitFor(() -> shadowOf(addOn).peekNextStartedActivity() != null);
        assertEquals(ShopCarTwoActivity.class.getName(), shadowOf(addOn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ServerForTests.post("Cart.detail").contains("含氯消毒片"));
    }
}
