/*
 * Opens the goods detail screen through a view Intent whose link carries goods_id and
 * goods_spec_id, waits until the name leaves its placeholder, then drives its rows, dialogs and
 * buttons against the test server. click runs main-looper time forward after each tap, so that
 * repeated taps count, and picker waits for the spec dialog with its rows laid out. The tests
 * check the text on the screen, the Intents started, toasts and the server's state.
 */
package com.tellerex.shop.activity;

import static server.ServerForTests.lastToast;
import static com.tellerex.shop.TestViews.withAnyText;
import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.message.QuestionAllActivity;
import com.tellerex.shop.adapter.GoodsAttributeAdapter;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.dialog.CuxiaoDialog;
import com.tellerex.shop.dialog.GoodsAddCarDialog;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Data;
import server.ServerForTests;
import server.ShopServer;
import server.State;

/**
 * A goods' detail opened by its link: what it shows, switching spec, the promotions dialog, the
 * questions, collecting, the flash-sale reminder, adding to the cart and buying now.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDeatilActivityTwoTest {

    /**
     * Screen built by the latest open call; a test that calls open twice works on the second
     * instance.
     */
    private GoodsDeatilActivityTwo activity;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** Opens a goods as the server's links do, and waits for its detail. */
    private void open(int goodsId, int specId) {
        // The Intent names its class explicitly, so no intent filter has to match the link; the
        // ids reach the screen only through the link's query.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("demoshop://app.demoshop.example/Goods.detail?goods_id=" + goodsId + "&goods_spec_id=" + specId))
                .setClass(RuntimeEnvironment.getApplication(), GoodsDeatilActivityTwo.class);
        activity = Robolectric.buildActivity(GoodsDeatilActivityTwo.class, intent).setup().get();
        // The name shows this placeholder until the detail arrives, so a change away from it marks
        // the load as done.
        ServerForTests.waitFor(() -> !"名称（说明文字）".contentEquals(text(R.id.text_name)));
    }

    private CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private void click(View v) {
        v.performClick();
        // the screen drops a tap that comes within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The spec picker the last tap opened, once its specs have come. */
    private Dialog picker() {
        // The spec rows come from the server, so a GoodsAddCarDialog that has no rows yet is not
        // returned.
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recList)).getChildCount() > 0);
        return ShadowDialog.getLatestDialog();
    }

    private static View specRow(Dialog picker, int index) {
        // getChildAt counts laid-out children, so index matches the spec's position only while the
        // list is scrolled to its top.
        return ((RecyclerView) picker.findViewById(R.id.recList)).getChildAt(index);
    }

    @Test
    public void theDetailShowsTheGoodsAndSwitchesToAnotherSpec() {
        ServerForTests.login("13800000022");
        open(2, 2001);
        assertEquals("细滑牙线棒 50支", text(R.id.text_name).toString());
        assertEquals("共2种规格可选", text(R.id.tv_count_select).toString());
        assertEquals("洁齿坊", text(R.id.tv_brand_name).toString());
        GridView recommended = activity.findViewById(R.id.gridview_1);
        ServerForTests.waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() > 0);
        // The cart size kept in preferences starts at 0 for this user.
        assertEquals(0, SharedPreferencesUtils.getCartSize(activity));
        // third best seller of its category: the row opens that category's rank
        assertEquals("3", text(R.id.tv_hot_num).toString());
        click(activity.findViewById(R.id.rl_hot_sell));
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsRankActivity.class.getName(), rank.getComponent().getClassName());
        // The category id travels as the string extra "101".
        assertEquals("101", rank.getStringExtra("category_id"));

        click(activity.findViewById(R.id.btn_select_size));
        Dialog picker = picker();
        // Tapping the second spec's title switches the detail to that spec, so the name and the
        // selected-spec label change.
        specRow(picker, 1).findViewById(R.id.ll_title).performClick();
        ServerForTests.waitFor(() -> "细滑牙线棒 100支".contentEquals(text(R.id.text_name)));
        assertEquals("100支", text(R.id.tv_already_select).toString());
    }

    @Test
    public void thePromotionsDialogClaimsTheGoodsCoupons() {
        State.User user = ServerForTests.login("13800000023");
        open(8, 8002);
        click(activity.findViewById(R.id.activity_list_container));
        // The promotions row opens a CuxiaoDialog, read back as the latest dialog.
        CuxiaoDialog promotions = (CuxiaoDialog) ShadowDialog.getLatestDialog();
        View coupons = promotions.findViewById(R.id.ll_cuxiao_coupon);
        // every goods' coupon and the gloves' own
        assertNotNull(withText(coupons, "满99减20"));
        assertNotNull(withText(coupons, "满30减5"));

        ((View) withText(coupons, "满99减20").getParent()).findViewById(R.id.tv_coupon_row_get).performClick();
        // the page reloads and the dialog lists what can still be claimed
        ServerForTests.waitFor(() -> withAnyText(promotions.findViewById(R.id.ll_cuxiao_coupon), "满99减20") == null);
        // The server state confirms the claim, beyond the toast.
        assertTrue(ShopServer.state().catalogue.couponHeld.get(0).test(user, 1));
        assertEquals("领取成功", lastToast());
        assertNotNull(withText(promotions.findViewById(R.id.ll_cuxiao_coupon), "满30减5"));
    }

    @Test
    public void theQuestionsOfTheGoodsOpenWithIt() {
        open(9, 9001);
        // The questions load after the detail, so the first question's text is awaited separately.
        ServerForTests.waitFor(() -> "口罩是独立包装吗？".contentEquals(text(R.id.tv_question)));
        click(activity.findViewById(R.id.tv_goods_all_question));
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("9", all.getStringExtra("goods_id"));
        assertEquals("9001", all.getStringExtra("goods_spec_id"));
        // Only the part of the name before the first space is checked.
        assertEquals("医用外科口罩", all.getStringExtra("goods_name").split(" ")[0]);
    }

    @Test
    public void aSavedCertificatePictureIsKeptAndNotSavedAgain() {
        open(9, 9001);
        click(activity.findViewById(R.id.rl_canshu_container));
        // The parameters dialog opens first, then the registration picture opens in a preview
        // whose decor view holds the save button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_register));
        View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Pictures are saved in a YYB folder on external storage, and the wait expects exactly one
        // file there after the first save.
        File saved = new File(Environment.getExternalStorageDirectory(), "YYB");
        click(withText(preview, "保存"));
        ServerForTests.waitFor(() -> saved.list() != null && saved.list().length == 1);
        // Saving the same picture again is expected to answer with the already-saved toast.
        click(withText(preview, "保存"));
        assertEquals("已保存", lastToast());
    }

    @Test
    public void collectingTogglesAndNeedsALogin() {
        open(2, 2001);
        click(activity.findViewById(R.id.iBtShouCang));
        // Nobody is logged in yet, so collecting starts the login screen with from set to
        // "detail_collection".
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("detail_collection", login.getStringExtra("from"));

        State.User user = ServerForTests.login("13800000024");
        // After login the detail is built again, so it loads this user's collected state.
        open(2, 2001);
        assertEquals("收藏", text(R.id.text_shoucang).toString());
        click(activity.findViewById(R.id.iBtShouCang));
        ServerForTests.waitFor(() -> "已收藏".contentEquals(text(R.id.text_shoucang)));
        assertTrue(ShopServer.state().isCollected(user, 2001));

        // A second tap removes the collection; the server state is checked each time, not only the
        // label.
        click(activity.findViewById(R.id.iBtShouCang));
        ServerForTests.waitFor(() -> "收藏".contentEquals(text(R.id.text_shoucang)));
        assertFalse(ShopServer.state().isCollected(user, 2001));
    }

    @Test
    public void aComingFlashSaleIsRemindedOnce() {
        // a round of today's flash sale that has not started, for the floss picks
        Data.SnapPlan round = new Data.SnapPlan();
        round.plan_id = 99;
        round.title = "夜场";
        round.start = "47:00";
        round.end = "47:30";
        Data.PromoGoods floss = new Data.PromoGoods();
        floss.goods_spec_id = 2001;
        floss.price = new BigDecimal("6.9");
        floss.stock = 10;
        floss.limit = 1;
        // The round's goods is spec 2001, which is the spec opened below, so the detail finds the
        // round for it.
        round.goods.add(floss);
        // Added straight into the server's data before the detail loads.
        ShopServer.state().data.snap_up.add(round);
        ServerForTests.login("13800000025");

        open(2, 2001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remind_layout).getVisibility());
        assertEquals("提醒我", text(R.id.remind_info).toString());
        click(activity.findViewById(R.id.remind_layout));
        // Booking changes the label to 即将开始, while a fresh load of the same booking shows 即将开抢.
        ServerForTests.waitFor(() -> "即将开始".contentEquals(text(R.id.remind_info)));
        assertEquals("秒杀提醒预约成功!", lastToast());

        // the server keeps it: the detail opened again says so
        open(2, 2001);
        assertEquals("即将开抢", text(R.id.remind_info).toString());
    }

    @Test
    public void aSpecGoesIntoTheCartOrIsBoughtNow() {
        ServerForTests.login("13800000026");
        open(2, 2001);
        click(activity.findViewById(R.id.liner_btn_add_car));
        Dialog picker = picker();
        // two specs: nothing is chosen until a count is set
        picker.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> "请选择要购买的商品".equals(lastToast()));
        // Both plus taps go through click so the second is not dropped; whatever the count, the
        // cart then holds one line.
        click(specRow(picker, 1).findViewById(R.id.btn_plus));
        click(specRow(picker, 1).findViewById(R.id.btn_plus));
        picker.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> !picker.isShowing());
        // the badge counts the cart's lines
        assertEquals("1", text(R.id.text_car).toString());
        assertEquals(1, SharedPreferencesUtils.getCartSize(activity));

        click(activity.findViewById(R.id.iBtbuyNow));
        Dialog buy = picker();
        specRow(buy, 0).findViewById(R.id.btn_plus).performClick();
        // Only one tap on this picker, so running the looper until it is idle is enough.
        shadowOf(Looper.getMainLooper()).idle();
        buy.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> !buy.isShowing());
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivityNews.class.getName(), order.getComponent().getClassName());
        // The order screen gets the cart as JSON mapping spec id to count, here spec 2001 with
        // count "1", and buy_now set to 1.
        assertEquals("{\"2001\":\"1\"}", order.getStringExtra("cart_list"));
        assertEquals(1, order.getIntExtra("buy_now", 0));
        OrderActivityNews confirm = Robolectric.buildActivity(OrderActivityNews.class, order).setup().get();
        // The confirm screen is built from that Intent and loads the order line, which shows the
        // name and x1.
        ServerForTests.waitFor(() -> withText(confirm.getWindow().getDecorView(), "细滑牙线棒 50支") != null);
        assertNotNull(withText(confirm.getWindow().getDecorView(), "x1"));
    }

    @Test
    public void goodsOutOfStockAsksToBeToldWhenBack() {
        State.User user = ServerForTests.login("13800000027");
        open(18, 18001);
        assertEquals("到货提醒", text(R.id.text_buy_now).toString());
        click(activity.findViewById(R.id.iBtbuyNow));
        Dialog picker = picker();
        // The first spec row's notice button books the arrival notice, and success is shown only
        // by the toast.
        specRow(picker, 0).findViewById(R.id.tv_notice_me).performClick();
        ServerForTests.waitFor(() -> "预约成功！商品到货后将以短信/消息形式通知您".equals(lastToast()));
    }

    /** An attribute row of the detail names the attribute beside its value. */
    @Test
    public void anAttributeRowNamesItsValue() throws Exception {
        // The result of the server's Goods.detail call is parsed with Gson into GoodsDetailBean,
        // so the adapter gets the server's attribute list.
        GoodsDetailBean detail = new Gson().fromJson(ServerForTests.call("Goods.detail", "goods_id", "8", "goods_spec_id", "8002")
                .getJSONObject("result").toString(), GoodsDetailBean.class);
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The adapter takes a list of attribute lists, so the single list is wrapped in a mutable
        // ArrayList.
        rows.setAdapter(new GoodsAttributeAdapter(new ArrayList<>(Collections.singletonList(detail.getAttr_list()))));
        // Measured and laid out so that the first row exists as a child.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("有效期", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2027-06-30", ((TextView) row.findViewById(R.id.btn_goods_attribute_value)).getText().toString());
    }
}
