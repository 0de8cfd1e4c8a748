/*
 * Hands WeChat SDK response objects straight to the app's two WeChat entry activities and checks
 * what each one leads to: a toast, the next started activity, a broadcast carrying a code, or a
 * change in stored preferences. Each response gets a freshly built activity, since one that has
 * handled a response may already be finishing. The recharge flag and the pending pay order live in
 * the shared preferences of the one Robolectric application, so a value written there carries over
 * into the next activity in the same test.
 */
package com.tellerex.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.activity.CzUmsPayResultActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * What the app does with WeChat's answers, handed to its entry screens as the WeChat SDK hands
 * them: a cancelled login, a login's code, the mini-program's return from the unified pay, a
 * cancelled pay.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatReturnsTest {

    /**
     * The Robolectric application records every broadcast and holds the preferences that the
     * activities and the assertions share.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Walks the recorded broadcasts from newest to oldest, so an earlier intent with the same
     * action cannot be returned. Fails the test when no broadcast matches.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void aLoginIsCancelledOrItsCodePassedOn() {
        // setup() takes the activity through create, start and resume before the response reaches
        // it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        // A cancelled login gives this failure toast, starts MainActivity aimed at its
        // "meFragment", and finishes the entry activity.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        Intent me = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), me.getComponent().getClassName());
        assertEquals("meFragment", me.getStringExtra("toFragment"));
        assertTrue(entry.isFinishing());

        // A second instance is built because the first one is finishing after the cancel.
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        granted.code = "wx-code-1";
        again.onResp(granted);
        // The granted code is passed on unchanged as the "code" extra of a "weixin_code"
        // broadcast.
        assertEquals("wx-code-1", lastBroadcast("weixin_code").getStringExtra("code"));
    }

    @Test
    public void theMiniProgramsReturnOpensTheRechargeResultOrTheOrders() {
        // With the recharge flag at "1", the mini-program's return opens the recharge result.
        // Reading the flag back as empty shows that the return consumed it.
        SharedPreferencesUtils.setCz(app, "1");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(new WXLaunchMiniProgram.Resp());
        assertEquals(CzUmsPayResultActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getCz(app));

        // The flag is now cleared, so the same empty response is taken as an order payment: it
        // opens the order list with pay_from "wx_xcx".
        WXEntryActivity order = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        order.onResp(new WXLaunchMiniProgram.Resp());
        Intent orders = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("wx_xcx", orders.getStringExtra("pay_from"));
    }

    @Test
    public void aCancelledPayIsPassedOnAndItsOrderForgotten() {
        // Seeds a pending order number and amount under the "user" preferences, so the cancel can
        // be seen clearing the number.
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "wx_pay_order", "202612160001");
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "wx_pay_order_money", "90.00");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        // The error code is sent as text, so ERR_USER_CANCEL arrives as "-2" in the broadcast's
        // "code" extra.
        assertEquals("-2", lastBroadcast("weixin_pay_code").getStringExtra("code"));
        assertEquals("", SharedPreferencesUtils.getPreferences(app, "user").getString("wx_pay_order", ""));
        assertTrue(entry.isFinishing());
    }
}
