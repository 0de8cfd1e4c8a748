/*
 * Robolectric tests of asking for an after-sale on a shipped order held by the test server. setUp
 * prices the gloves at list price, logs in, and ships an order whose JSON maps two goods ids to
 * quantities. The first test selects goods, opens the upload form from the captured intent, picks
 * a reason and a refund way in their dialogs and attaches a photo through a faked album result. It
 * then submits and reads the request back from the server. The second test checks select-all after
 * one row is unticked.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.clickable;
import static com.tellerex.shop.TestViews.showing;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.TuihuoyuanyinDialog;
import com.tellerex.shop.dialog.TuikuanfangshiDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.ServerForTests;

/** Asking for an after-sale of a shipped order: goods, reason, refund way, a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfterSaleActivityTest {

    /**
     * The order number of the order shipped in setUp, made anew before each test.
     */
    private String shipped;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.glovesAtListPrice();
        ServerForTests.login("13900000001");
        // The quantities are 3 and 1, four items across two lines, which the select-all button's
        // count in the second test relies on.
        shipped = ServerForTests.shippedOrder(ServerForTests.shanghaiAddress("13912345678"), "{\"4001\":\"3\",\"8001\":\"1\"}");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void returnOneGoodsWithAPhoto() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class).putExtra("order_sn", shipped);
        AfterSaleActivity apply = Robolectric.buildActivity(AfterSaleActivity.class, intent).setup().get();
        // waitFor polls until the name view shows the expected text, which marks the order's
        // after-sale data as loaded.
        ServerForTests.waitFor(() -> text(apply, R.id.name).equals("售后服务中心"));
        assertEquals("广东省深圳市南山区科技园南区8号仓", text(apply, R.id.address));

        // return and refund, the gloves
        tap(apply.findViewById(R.id.tuihuotuikuan_layout));
        ListView goods = apply.findViewById(R.id.listview);
        // One row for each goods id in the order.
        assertEquals(2, goods.getAdapter().getCount());
        // The row is built from the adapter with nothing to recycle. Position 1 is the gloves
        // line.
        View gloves = goods.getAdapter().getView(1, null, goods);
        assertEquals("一次性丁腈手套", ((android.widget.TextView) gloves.findViewById(R.id.text_name)).getText().toString());
        tap(gloves.findViewById(R.id.select_layout));
        // Only the selected line counts toward the amount shown, and the same figure is typed as
        // the refund amount later.
        assertEquals("¥39.00", text(apply, R.id.money_counter));
        tap(apply.findViewById(R.id.btn_confirm));
        // The confirm tap only queues the intent. The test builds the form activity from it
        // itself.
        Intent form = shadowOf(apply).getNextStartedActivity();
        assertEquals(UploadAftersaleActivity.class.getName(), form.getComponent().getClassName());
        UploadAftersaleActivity upload = Robolectric.buildActivity(UploadAftersaleActivity.class, form).setup().get();

        // the reason and the refund way from their sheets
        tap(upload.findViewById(R.id.tuihuoyuanyin_layout));
        // The reason is chosen by its text inside the reason dialog that is showing.
        tap(clickable(withText(showing(TuihuoyuanyinDialog.class), "商品质量问题")));
        assertEquals("商品质量问题", text(upload, R.id.hint1));
        tap(upload.findViewById(R.id.tuikuanfangshi_layout));
        tap(showing(TuikuanfangshiDialog.class).findViewById(R.id.return_layout));
        assertEquals("原路返回", text(upload, R.id.hint3));

        // a photo from the album, uploaded at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = upload.findViewById(R.id.rv_edit);
        tap(photos.getChildAt(0).findViewById(R.id.img));
        // Position 1 of the chooser's list is the album entry, which starts an ACTION_PICK intent.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 8 by 8 PNG in the cache gives the upload a readable file. It is returned as a
        // file Uri, as an album reply would be.
        File photo = new File(upload.getCacheDir(), "torn.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // waitFor polls until the loading dialog is no longer showing.
        ServerForTests.waitFor(() -> !upload.getLoadingDialog().isShowing());

        ((EditText) upload.findViewById(R.id.hint2)).setText("39");
        ((EditText) upload.findViewById(R.id.edit_message)).setText("手套破损");
        tap(upload.findViewById(R.id.ibt_do));
        // The success toast and a RESULT_OK result for the caller both mark the request as
        // accepted.
        ServerForTests.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // The first entry of the server's after-sale listing must be this order's request. Its
        // refund_sn is then used to fetch the details.
        JSONObject listed = ServerForTests.call("AfterSale.listing").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals(shipped, listed.getString("order_sn"));
        JSONObject asked = ServerForTests.call("AfterSale.detail", "refund_sn", listed.getString("refund_sn")).getJSONObject("result");
        assertEquals("return", asked.getString("refund_type"));
        assertEquals("商品质量问题", asked.getString("reason_desc"));
        assertEquals("return", asked.getString("refund_way"));
        // The amount is compared as a double, within 0.001.
        assertEquals(39, asked.getDouble("refund_amount"), 0.001);
        assertEquals("手套破损", asked.getString("desc"));
        assertEquals(1, asked.getJSONArray("photo_list").length());
        // Only the gloves were selected, so exactly one goods line and one photo are stored.
        assertEquals(1, asked.getJSONArray("goods_list").length());
    }

    @Test
    public void selectAllAgainAfterUntickingOneSelectsEveryGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class).putExtra("order_sn", shipped);
        AfterSaleActivity apply = Robolectric.buildActivity(AfterSaleActivity.class, intent).setup().get();
        ServerForTests.waitFor(() -> text(apply, R.id.name).equals("售后服务中心"));
        tap(apply.findViewById(R.id.tuihuotuikuan_layout));
        ListView goods = apply.findViewById(R.id.listview);

        tap(apply.findViewById(R.id.ll_select_all));
        // Select-all ticks every line. The button shows 4, which is 3 plus 1, so it counts items
        // rather than lines.
        assertEquals("确定（4)", text(apply, R.id.btn_confirm));
        // After row 0 is unticked, select-all must tick everything again and not clear the
        // selection, so the count is back to 4.
        tap(goods.getAdapter().getView(0, null, goods).findViewById(R.id.select_layout));
        tap(apply.findViewById(R.id.ll_select_all));
        assertEquals("确定（4)", text(apply, R.id.btn_confirm));
    }
}
