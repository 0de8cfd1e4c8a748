/*
 * Tests for PayDialog on a bare Activity; it is fed an Order.paymentPopup reply parsed with Gson
 * instead of a server call, and no server is started. The tests pick a pay type through check and
 * click confirm, then idle the main looper. Alternatively, they call onLaunchReply or
 * onAlipayResult directly, acting as the server reply or the SDK callback. They read the outcome
 * from the latest toast, SharedPreferences values and the next started activity.
 */
package com.tellerex.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderPayResultActivity;
import com.tellerex.shop.pojo.Order_PayMentPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: the dialog offers the pay types of the Order.paymentPopup reply, starts the
 * chosen path, and only a reply or an SDK result decides what the result screen says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogTest {

    /**
     * Offers three pay types, in this order: weixin, ums_alipay and bank. The amount is 128.50 and
     * ordinary_close_time is 50; params_string holds JSON nested inside a string, so its quotes
     * are escaped twice.
     */
    private static final String REPLY = "{\"status\":200,\"result\":{\"order_sn\":\"SN100\",\"amount_unpaid\":\"128.50\","
            + "\"ordinary_close_time\":50,\"params_string\":\"{\\\"merOrderId\\\":\\\"SN100\\\"}\","
            + "\"payment_list\":[{\"name\":\"weixin\",\"title\":\"微信支付\"},"
            + "{\"name\":\"ums_alipay\",\"title\":\"支付宝\"},{\"name\":\"bank\",\"title\":\"银行转账\"}]}}";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PayDialog show(String reply) {
        PayDialog dialog = new PayDialog(activity, 30, "确认订单页");
        // The popup must be set before show, because showing builds the pay-type list from it.
        dialog.setOrder_payMentPopup(new Gson().fromJson(reply, Order_PayMentPopup.class));
        dialog.show();
        return dialog;
    }

    /**
     * Each call consumes one queued intent and returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void offersThePayTypesOfTheReply() {
        PayDialog dialog = show(REPLY);
        RecyclerView list = dialog.findViewById(R.id.recycler_pay_type);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first entry of the reply is selected by default.
        assertEquals("weixin", dialog.payment_type);
        // Index 2 is the third entry of REPLY, bank.
        dialog.check(2);
        assertEquals("bank", dialog.payment_type);

        // An empty payment_list shows the no-type text and disables confirm, so no pay type can be
        // started.
        PayDialog none = show("{\"status\":200,\"result\":{\"order_sn\":\"SN101\",\"amount_unpaid\":\"9\",\"payment_list\":[]}}");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_pay_no_type).getVisibility());
        assertFalse(none.findViewById(R.id.tv_pay_confirm).isEnabled());
    }

    @Test
    public void weChatPayWithoutWeChatOnlyTellsTheUser() {
        PayDialog dialog = show(REPLY);
        // Confirms with the default type, weixin.
        dialog.findViewById(R.id.tv_pay_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // wx_pay_order stays unset (the "" default), so no order is left waiting for a weixin
        // result.
        assertEquals("", SharedPreferencesUtils.getPreferences(activity, "user").getString("wx_pay_order", ""));
        assertNull(nextStarted());
        // The dialog stays open, so the user can pick another type.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unionPayStartsThePluginAndLeavesTheOrderUnpaid() {
        PayDialog dialog = show(REPLY);
        // Index 1 is ums_alipay.
        dialog.check(1);
        dialog.findViewById(R.id.tv_pay_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // The plugin got the pay request; the order screen reads pay_ums on return and asks the
        // server how the payment went.
        assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("ums_zfb", SharedPreferencesUtils.getPayType(activity));
        assertNull(nextStarted());
    }

    @Test
    public void onlyTheReplyOrTheSdkResultDecidesTheResultScreen() {
        PayDialog refused = show(REPLY);
        // A non-200 reply toasts its message and starts no result screen.
        refused.onLaunchReply("bank", "{\"status\":400,\"message\":\"订单已关闭\"}");
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A 200 reply starts OrderPayResultActivity. The money comes from the popup's
        // amount_unpaid, and the bank pay time stored is the reply's ordinary_close_time, 50.
        show(REPLY).onLaunchReply("bank", "{\"status\":200,\"result\":{}}");
        Intent bank = nextStarted();
        assertEquals(OrderPayResultActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("bank", bank.getStringExtra("pay_type"));
        assertEquals("128.50", bank.getStringExtra("money"));
        assertEquals(50, SharedPreferencesUtils.getBankPayTime(activity));

        // The SDK result code 6001 leads to a fail result with the cancel reason text.
        show(REPLY).onAlipayResult("6001");
        Intent cancelled = nextStarted();
        assertEquals("fail", cancelled.getStringExtra("result"));
        assertEquals("支付取消", cancelled.getStringExtra("alipay_faile_reason"));
    }
}
