/*
 * Drives OrderPayResultActivity, the screen a payment returns to, without starting the test
 * server. One test feeds it the pay_result deep link with an unpaid answer, and the other feeds it
 * an explicit intent with failure extras. The top-up flag kept through SharedPreferencesUtils
 * decides where an unpaid answer leads, and the first test shows the screen clears that flag once
 * it has read it.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.order.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The unified pay's return address: an unpaid answer says so, and the user goes back to recharging
 * (a top-up) or to the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayResultActivityTest {

    /**
     * An unpaid answer as the deep link carries it: errCode 1001 plus an error text,
     * percent-encoded in the query.
     */
    private static final String UNPAID = "demoshop://app.demoshop.example/pay_result?errCode=1001&errStr=%E6%9C%AA%E6%94%AF%E4%BB%98";

    private static OrderPayResultActivity returnFromThePay(String address) {
        // setClassName ties the intent to the app's package and this screen, so it does not need
        // to resolve by scheme.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(address))
                .setClassName("com.tellerex.shop", OrderPayResultActivity.class.getName());
        return Robolectric.buildActivity(OrderPayResultActivity.class, back).setup().get();
    }

    @Test
    public void anUnpaidTopUpGoesBackToRechargingAndAnUnpaidOrderToTheOrders() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the pending payment as a top-up.
        SharedPreferencesUtils.setCz(app, "1");
        OrderPayResultActivity topUp = returnFromThePay(UNPAID);
        assertEquals("支付失败~", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared once read, so the next unpaid return in this same test is treated as
        // an order's.
        assertEquals("", SharedPreferencesUtils.getCz(app));

        // This step depends on the flag cleared above; with the flag still "1", the first case
        // shows the return goes to recharging.
        OrderPayResultActivity order = returnFromThePay(UNPAID);
        assertEquals(OrderListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesAFailedPayment() {
        Intent failed = new Intent().setClassName("com.tellerex.shop", OrderPayResultActivity.class.getName())
                .putExtra("result", "fail").putExtra("pay_type", "alipay");
        OrderPayResultActivity screen = Robolectric.buildActivity(OrderPayResultActivity.class, failed).setup().get();
        // A back press on the failed-payment screen must finish it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
