/*
 * Drives PhoneBindActivity against the test shop server, starting from a logged-in account whose
 * phone the test removes on the server. sendCodeAndBind types a phone, requests a code, reads the
 * code the server recorded and submits it. The tests differ in whom that phone already belongs to:
 * nobody, so it is bound, or another account, so a merge dialog appears. The merge test then
 * follows each next screen from its captured intent, builds it itself, and checks on the server
 * which account survives and how many points it holds.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.MergeAccountDialog;
import com.tellerex.shop.widget.MergeSuccDialog;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/**
 * Binding a phone to an account without one (an account of the WeChat login, which is absent
 * here, so the test makes it on the server), and merging it with the phone's own account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneBindActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** A logged-in account without a phone, as a WeChat login made it, holding 10 points. */
    private static State.User loggedInWithoutPhone() {
        State.User user = ServerForTests.login("13900000000");
        // The server's threads share this state, so the test changes it while holding the state's
        // lock.
        synchronized (ShopServer.state()) {
            // Clearing the phone makes the account one that needs binding.
            user.mobile = null;
            // Adds 10 usable points; the merge test later adds them to the other account's 5.
            user.exp.add(BigDecimal.TEN, "sign", "签到", "S1", "签到");
        }
        return user;
    }

    /** UserInfoActivity's phone row for an account without a phone. */
    private static PhoneBindActivity openFromUserInfo() {
        // The from extra marks the profile as the caller; the first test expects the screen to
        // hand the bound phone back as a result.
        Intent intent = new Intent().setClassName("com.tellerex.shop", PhoneBindActivity.class.getName())
                .putExtra("from", "UserInfoActivity");
        return Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
    }

    private static void sendCodeAndBind(PhoneBindActivity bind, String mobile) {
        ((EditText) bind.findViewById(R.id.edit_phone)).setText(mobile);
        ServerForTests.tap(bind, R.id.tv_get_code);
        // The code does not appear in the app, so the test waits until the server has recorded one
        // for this phone under wx_bind, then types that code in.
        ServerForTests.waitFor(() -> ServerForTests.smsCode(mobile, "wx_bind") != null);
        ((EditText) bind.findViewById(R.id.edit_code)).setText(ServerForTests.smsCode(mobile, "wx_bind"));
        ServerForTests.tap(bind, R.id.btn_do);
    }

    @Test
    public void aFreePhoneIsBoundAndHandedBackToTheProfile() {
        State.User user = loggedInWithoutPhone();
        PhoneBindActivity bind = openFromUserInfo();
        sendCodeAndBind(bind, "13900000001");
        // The screen finishes once the server confirms the binding.
        ServerForTests.waitFor(bind::isFinishing);
        assertEquals("绑定成功", ServerForTests.lastToast());
        // Result code 9999 with new_phone is how the screen returns the bound phone to the
        // profile.
        assertEquals(9999, shadowOf(bind).getResultCode());
        assertEquals("13900000001", shadowOf(bind).getResultIntent().getStringExtra("new_phone"));
        // The phone now leads to the same account object, so binding kept the account instead of
        // making a new one.
        assertSame(user, ServerForTests.user("13900000001"));
    }

    @Test
    public void theMergeChoiceClosesOnItsCloseButton() {
        loggedInWithoutPhone();
        // The phone already belongs to another account, so the server asks to merge instead of
        // binding.
        ServerForTests.userWithPassword("13900000003", "secret1");
        PhoneBindActivity bind = openFromUserInfo();
        sendCodeAndBind(bind, "13900000003");
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MergeAccountDialog);
        Dialog choice = ShadowDialog.getLatestDialog();
        ServerForTests.tap(choice.getWindow().getDecorView(), R.id.img_close);
        assertFalse(choice.isShowing());
    }

    @Test
    public void aPhoneWithItsOwnAccountMergesBothIntoTheKeptOne() {
        State.User wx = loggedInWithoutPhone();
        State.User phone = ServerForTests.userWithPassword("13900000002", "secret1");
        synchronized (ShopServer.state()) {
            // Gives the phone's account 5 points, so the merged total can be told apart from
            // either account's own points.
            phone.exp.add(new BigDecimal(5), "sign", "签到", "S2", "签到");
        }
        PhoneBindActivity bind = openFromUserInfo();
        sendCodeAndBind(bind, "13900000002");
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MergeAccountDialog);
        Dialog choice = ShadowDialog.getLatestDialog();
        ServerForTests.tap(choice.getWindow().getDecorView(), R.id.btn_merge_account);
        // Choosing to merge first launches MergeAccountDescActivity; the test builds it from the
        // captured intent.
        Intent descIntent = shadowOf(bind).getNextStartedActivity();
        assertEquals(MergeAccountDescActivity.class.getName(), descIntent.getComponent().getClassName());

        MergeAccountDescActivity desc = Robolectric.buildActivity(MergeAccountDescActivity.class, descIntent).setup().get();
        ServerForTests.tap(desc, R.id.btn_agree);
        // Agreeing launches the account picker asynchronously, so the test waits before taking the
        // intent.
        ServerForTests.waitFor(() -> shadowOf(desc).peekNextStartedActivity() != null);
        Intent pickIntent = shadowOf(desc).getNextStartedActivity();
        MergeAccountDescTwoActivity pick = Robolectric.buildActivity(MergeAccountDescTwoActivity.class, pickIntent).setup().get();
        // the phone's account is the usual one, this one the WeChat one
        assertEquals("手机账号", ((TextView) pick.findViewById(R.id.tv_common_tip)).getText().toString());
        assertEquals(phone.name, ((TextView) pick.findViewById(R.id.tv_common_account)).getText().toString());
        assertEquals("微信账号", ((TextView) pick.findViewById(R.id.tv_uncommon_tip)).getText().toString());

        // Merges into the phone's account, the one the picker shows as the usual account.
        ServerForTests.tap(pick, R.id.btn_merge);
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MergeSuccDialog);
        // The other account no longer exists on the server.
        assertNull(ShopServer.state().user(wx.id));
        assertSame(phone, ServerForTests.user("13900000002"));
        // 10 points plus 5 gives the 15 that the kept account now holds.
        assertEquals(15, phone.exp.useable().intValue());
        // the session the app holds now answers as the kept account
        assertEquals(phone.id, ServerForTests.userInfo().getInfo().getUser_id());

        // Dismissing the success dialog sends the user to MainActivity and finishes the picker.
        ServerForTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_know);
        assertEquals(MainActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pick.isFinishing());
    }
}
