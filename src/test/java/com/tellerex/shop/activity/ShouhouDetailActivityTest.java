/*
 * Tests the after-sale screens against the test server. setUp logs in and places a shipped order
 * with two lines, keyed 4001 and 8001 with numbers 3 and 1. It asks AfterSale.apply for the
 * order's lines and files a return for each: the first for 15.90 with one uploaded photo, the
 * second for 39 with none, keeping both refund numbers. The tests then reach the screens from the
 * order list's after-sale tab or from view links carrying those numbers. Each screen a tap starts
 * is built from the intent Robolectric recorded. After a cancel or a shipment, the server's
 * after-sale detail is checked.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.clickable;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.text;
import static com.tellerex.shop.TestViews.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.fragment.AfterSaleListFragmet;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.manager.HttpManager;

import org.json.JSONArray;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.ServerForTests;
import server.ShopServer;

/**
 * Following an after-sale: its detail by link with the progress and the photos, a
 * cancel, and the goods of an approved return shipped back from the order's after-sale records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShouhouDetailActivityTest {

    /**
     * Set by setUp for each test: the order number, then the refund number of the first line
     * (filed with a photo) and of the second.
     */
    private String order, toothpaste, gloves;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.glovesAtListPrice();
        ServerForTests.login("13900000001");
        order = ServerForTests.shippedOrder(ServerForTests.shanghaiAddress("13912345678"), "{\"4001\":\"3\",\"8001\":\"1\"}");
        // setUp takes index 0 of this list as the toothpaste line and index 1 as the gloves line.
        JSONArray lines = ServerForTests.call("AfterSale.apply", "order_sn", order).getJSONObject("result").getJSONArray("list");
        // Filed first, so it is the older return; the tab, listing newest first, shows the gloves
        // above it.
        toothpaste = apply(lines.getJSONObject(0), "15.90", upload());
        gloves = apply(lines.getJSONObject(1), "39", "");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** A photo uploaded as the after-sale form uploads one; its hash. */
    private static String upload() throws Exception {
        // An 8×8 ARGB PNG is written to the app's cache so that a real image file exists at the
        // path the form sends.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dented.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> form = new HashMap<>();
        form.put("type", "after_sale");
        // The sign kept in shared preferences goes with the upload form.
        form.put("sign", SharedPreferencesUtils.getSign(RuntimeEnvironment.getApplication()));
        form.put("image", photo.getPath());
        // The hash comes through the callback rather than as a return value; the AtomicReference
        // stays null until the reply is parsed, and the wait below polls it.
        AtomicReference<String> hash = new AtomicReference<>();
        new HttpManager().updateAvaterUpload(form, new Callback<String>() {
            @Override
            public void getData(String json) {
                try {
                    hash.set(new JSONObject(json).getJSONObject("result").getString("hash"));
                } catch (Exception e) {
                    // An unparsable reply or an error reply raises an AssertionError in the
                    // callback, and no hash is set.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void error(int code, String message) {
                throw new AssertionError(message);
            }
        });
        ServerForTests.waitFor(() -> hash.get() != null);
        return hash.get();
    }

    /** Returns all of one order line; the after-sale's number. */
    private String apply(JSONObject line, String amount, String photos) throws Exception {
        // type 2, refund_way return and reason_id 2 file a return for refund. refund_order_goods
        // maps the line's order_goods_id to its whole bought number, e.g. {"12":"3"} for three of
        // a line with id 12.
        return ServerForTests.call("AfterSale.applySubmit", "order_sn", order, "type", "2", "reason_id", "2",
                "refund_way", "return", "refund_amount", amount, "desc", "坏了", "photo_hash_list", photos,
                "refund_order_goods", "{\"" + line.getInt("order_goods_id") + "\":\"" + line.getInt("num") + "\"}")
                .getJSONObject("result").getString("refund_sn");
    }

    private static JSONObject afterSale(String refundSn) throws Exception {
        // Fetched on every call, so the status and express fields reflect the latest action.
        return ServerForTests.call("AfterSale.detail", "refund_sn", refundSn).getJSONObject("result");
    }

    @Test
    public void listedInTheOrdersAfterSaleTab() {
        // The info extra "aftersale" is how the test lands the order list on its after-sale tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("info", "aftersale");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        AfterSaleListFragmet tab = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Keeps the last AfterSaleListFragmet among the fragments; if there is none, tab stays
            // null and the next line throws.
            tab = f instanceof AfterSaleListFragmet ? (AfterSaleListFragmet) f : tab;
        }
        ListView list = tab.getView().findViewById(R.id.layout_listview);
        // Rows are read only after both filed returns are listed.
        ServerForTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // the newest first
        View first = list.getAdapter().getView(0, null, list);
        tap(first.findViewById(R.id.tv_look_detail));
        // Robolectric records the started activity rather than showing it, so the intent is
        // checked for its target and refund number.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShouhouDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(gloves, detail.getStringExtra("refund_sn"));
    }

    @Test
    public void progressPhotosAndCancel() throws Exception {
        // An ACTION_VIEW intent with the refund number in its refund_sn query, pinned to the
        // detail activity by setClass, opens the screen as a link would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/AfterSale.detail?refund_sn=" + toothpaste))
                .setClass(RuntimeEnvironment.getApplication(), ShouhouDetailActivity.class);
        ShouhouDetailActivity detail = Robolectric.buildActivity(ShouhouDetailActivity.class, link).setup().get();
        // The after-sale number appearing means the detail reply has been applied to the screen.
        ServerForTests.waitFor(() -> text(detail, R.id.shouhoudanhao).equals(toothpaste));
        assertEquals("商品质量问题", text(detail, R.id.yuanyin_type));
        // 15.90 is the amount filed for this return in setUp, shown with the yuan sign.
        assertEquals("¥15.90", text(detail, R.id.tuikuanzonge));

        tap(detail.findViewById(R.id.shouhoujindu_layout));
        // The progress screen is built from the intent the tap recorded, since nothing starts it
        // by itself here.
        ShouhouJinduActivity progress = Robolectric.buildActivity(ShouhouJinduActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertNotNull(withText(progress.findViewById(R.id.list_layout), "售后申请已提交，等待商家审核"));

        tap(detail.findViewById(R.id.check_pinzheng));
        ChakanPingzhengActivity photos = Robolectric.buildActivity(ChakanPingzhengActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // This return was filed with one photo, so only the first image slot is shown.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.img_1).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.img_2).getVisibility());

        tap(detail.findViewById(R.id.main_btn_1));
        ServerForTests.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Beyond the toast, the server's own detail is checked for the status it now holds.
        assertEquals(5, afterSale(toothpaste).getInt("status"));
        // cancelled: nothing left to do
        ServerForTests.waitFor(() -> detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
    }

    @Test
    public void shipTheApprovedReturn() throws Exception {
        // Approves the gloves' return directly in the server's order store, so the records screen
        // offers to ship it back.
        ShopServer.state().orderStore.reviewAfterSale(gloves, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/AfterSale.listing?order_sn=" + order))
                .setClass(RuntimeEnvironment.getApplication(), ShouhoujiluActivity.class);
        ShouhoujiluActivity records = Robolectric.buildActivity(ShouhoujiluActivity.class, link).setup().get();
        ListView list = records.findViewById(R.id.layout_listview);
        ServerForTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // The order of the two rows is not assumed; the gloves' row is picked by its after-sale
        // number label, and row stays null if it is not among the first two.
        View row = null;
        for (int i = 0; i < 2; i++) {
            View each = list.getAdapter().getView(i, null, list);
            if (((TextView) each.findViewById(R.id.order_id)).getText().toString().equals("售后编号：" + gloves)) {
                row = each;
            }
        }
        tap(row.findViewById(R.id.btn_sales_returngoods));
        Intent ship = shadowOf(records).getNextStartedActivity();
        assertEquals(gloves, ship.getStringExtra("refund_sn"));
        GoodsReturnExpressActivity express = Robolectric.buildActivity(GoodsReturnExpressActivity.class, ship).setup().get();
        // The name field reading this text means the screen's data from the server has arrived.
        ServerForTests.waitFor(() -> text(express, R.id.name).equals("售后服务中心"));

        tap(express.findViewById(R.id.bt_goods_return_express));
        // The courier is picked from a dialog, and the button that opened the dialog then shows
        // its name.
        tap(clickable(withText(topDialog(), "中通快递")));
        assertEquals("中通快递", text(express, R.id.bt_goods_return_express));
        tap(express.findViewById(R.id.bt_goods_return_order));
        ((EditText) topDialog().findViewById(R.id.edit_input)).setText("ZT123456789");
        // The tracking number is typed into an input dialog and confirmed before the form is
        // submitted.
        tap(topDialog().findViewById(R.id.tv_input_confirm));
        tap(express.findViewById(R.id.tv_bottom_btn));
        // The lambda wraps afterSale's checked exception, and the wait ends once the server holds
        // the typed number.
        ServerForTests.waitFor(() -> {
            try {
                return afterSale(gloves).getString("express_no").equals("ZT123456789");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The server joins courier and tracking number with a space into express_desc.
        assertEquals("中通快递 ZT123456789", afterSale(gloves).getString("express_desc"));
    }
}
