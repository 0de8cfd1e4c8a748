/*
 * Drives the time special, more-buy and presell screens against the test shop server with a fresh
 * login for each test. Each server-backed test asks Promotion.activityList for one activity type
 * to learn which goods the screen must show, then finds that goods' row with rowOf and acts on it.
 * Adding to the cart goes through the spec picker dialog, and the cart count is checked both
 * through SharedPreferencesUtils and on the server. One test binds a more-buy row through the
 * screen's own adapter, using a plan parsed by Gson instead of one from the server.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.MoreBuyBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import server.ServerForTests;

/** The promotion zones: their goods from the running activities, into the cart through the spec picker. */
@RunWith(RobolectricTestRunner.class)
public class PromotionZonesTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000058");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The row that shows this text in the screen's lists. */
    private static View rowOf(Activity screen, String text) {
        // The lists fill asynchronously, so the helper waits for the text to appear first.
        waitFor(() -> withText(screen.getWindow().getDecorView(), text) != null);
        View row = withText(screen.getWindow().getDecorView(), text);
        // Climbs from the text view up to the list's item view. The text must lie inside a
        // RecyclerView item, or the climb would run past the window's root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static Dialog specPicker() {
        // The latest dialog must be a spec picker that is still showing, so a dismissed one does
        // not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTimeSpecialGoesIntoTheCart() throws Exception {
        // The first goods of the discount activities, which the time special screen lists.
        JSONObject goods = call("Promotion.activityList", "activity_type", "discount").getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        TimeSpecialActivity screen = Robolectric.buildActivity(TimeSpecialActivity.class).setup().get();
        rowOf(screen, goods.getString("goods_name")).findViewById(R.id.tv_go_car).performClick();

        specPicker().findViewById(R.id.btnConfirm).performClick();
        // Confirming the picker adds one cart line. The count stored through
        // SharedPreferencesUtils and the server's Cart.cartSize must then both be 1.
        waitFor(() -> SharedPreferencesUtils.getCartSize(screen) == 1);
        assertEquals(1, call("Cart.cartSize").getJSONObject("result").getInt("size"));
    }

    @Test
    public void theMoreBuyZoneShowsItsTiersAndPicksSpecs() throws Exception {
        JSONObject activity = call("Promotion.activityList", "activity_type", "more_then_cheap").getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        String goods = activity.getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
        MoreBuyMainActivity screen = Robolectric.buildActivity(MoreBuyMainActivity.class).setup().get();
        View row = rowOf(screen, goods);
        // The zone also shows its activity's tier label.
        assertNotNull(withText(screen.getWindow().getDecorView(), "满2件9.5折"));

        row.findViewById(R.id.img_add_cart).performClick();
        // The picker opened from the row shows that goods' name.
        assertNotNull(withText(specPicker().getWindow().getDecorView(), goods));
    }

    @Test
    public void aMoreBuyPlanWithoutItsActivityOffersNoLookMore() {
        MoreBuyMainActivity screen = Robolectric.buildActivity(MoreBuyMainActivity.class).setup().get();
        // A plan with a count, an empty goods list and no activity, parsed by Gson the same way a
        // server answer would be.
        MoreBuyBean.ListBean plan = new Gson().fromJson("{\"count\":10,\"goods_list\":[]}", MoreBuyBean.ListBean.class);
        // MoreBuyAdapter is an inner class, so it must be created through the screen instance.
        MoreBuyMainActivity.MoreBuyAdapter adapter = screen.new MoreBuyAdapter(new ArrayList<>(Collections.singletonList(plan)));
        // Creates and binds the first row by hand against the screen's list, without any layout
        // pass.
        BaseViewHolder row = adapter.onCreateViewHolder(screen.findViewById(R.id.recyclerView), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // Since the plan has no activity, the look-more button stays hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.btn_look_more).getVisibility());
    }

    @Test
    public void thePresellZonesGoodsOpenTheirPages() throws Exception {
        // The first goods of the first brand of the first presell activity.
        JSONObject brand = call("Promotion.activityList", "activity_type", "presell").getJSONObject("result")
                .getJSONArray("list").getJSONObject(0).getJSONArray("brand_goods_list").getJSONObject(0);
        JSONObject goods = brand.getJSONArray("goods_list").getJSONObject(0);
        FactoryMainTwoActivity screen = Robolectric.buildActivity(FactoryMainTwoActivity.class).setup().get();
        View row = rowOf(screen, goods.getString("goods_name"));
        // The zone also shows the brand's title above its goods.
        assertNotNull(withText(screen.getWindow().getDecorView(), brand.getJSONObject("brand_info").getString("title")));

        row.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class, screenOf(page));
        // The goods page is opened by the goods' url, passed as the intent's data.
        assertEquals(goods.getString("url"), page.getDataString());
    }
}
