/*
 * Exercises the login screen against the test server. Password login is checked through the
 * agreement checkbox, a wrong password and success. SMS login is checked through a bad number, a
 * wrong code and the right code, which creates the account. The forgotten-password fragment resets
 * a password by SMS code. WeChat login is checked without WeChat installed. Success is judged by
 * the "user" shared preferences and by where the finished screen sends the user, which follows the
 * optional "from" extra.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;
import server.State;

/** Logging in: by password, by SMS code, the forgotten password, and WeChat (absent here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    /**
     * The application from start(), whose "user" preferences show what a login stored.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static LoginActivity open(String from) {
        Intent intent = new Intent().setClassName("com.tellerex.shop", LoginActivity.class.getName());
        // Without "from", the screen goes to the home screen after login.
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private String pref(String key) {
        // A missing key gives the string "null" via String.valueOf, so before any login,
        // pref("user_id") returns "null".
        return String.valueOf(app.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().get(key));
    }

    @Test
    public void passwordLoginStoresTheUserAndGoesHome() {
        // The server account that the correct password must match.
        State.User user = ServerForTests.userWithPassword("13800000001", "secret1");
        LoginActivity login = open(null);
        // Switches to the password form; the screen's other form is the SMS one.
        ServerForTests.tap(login, R.id.ll_account_pwd);
        type(login.getWindow().getDecorView(), R.id.edit_account, "13800000001");
        type(login.getWindow().getDecorView(), R.id.edit_pwd, "wrong-one");
        ServerForTests.tap(login, R.id.btn_account_login);
        // The agreement is checked before any request, so the first tap only toasts.
        assertEquals("请勾选同意,服务条款，及隐私政策!", ServerForTests.lastToast());

        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        ServerForTests.tap(login, R.id.btn_account_login);
        ServerForTests.waitFor(() -> "账号或密码错误".equals(ServerForTests.lastToast()));
        // A refused login stores no user id.
        assertEquals("null", pref("user_id"));

        type(login.getWindow().getDecorView(), R.id.edit_pwd, "secret1");
        ServerForTests.tap(login, R.id.btn_account_login);
        // The screen finishes after a successful login.
        ServerForTests.waitFor(() -> login.isFinishing());
        assertEquals(String.valueOf(user.id), pref("user_id"));
        assertEquals("13800000001", pref("user_phone"));
        assertEquals(user.name, pref("user_name"));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // With no "from", the home screen opens on its main fragment.
        assertEquals("mainFragment", home.getStringExtra("toFragment"));
    }

    @Test
    public void smsLoginMakesTheAccountAndGoesWhereTheCallerAsked() {
        // "mess_center" makes a successful login go on to the message center.
        LoginActivity login = open("mess_center");
        View root = login.getWindow().getDecorView();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // Seven digits is rejected locally, before any code request.
        type(root, R.id.edit_phone, "1380000");
        ServerForTests.tap(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号。", ServerForTests.lastToast());

        type(root, R.id.edit_phone, "13800000002");
        ServerForTests.tap(login, R.id.tv_get_code);
        ServerForTests.waitFor(() -> "验证码已发送".equals(ServerForTests.lastToast()));
        // The code button stays disabled after a send.
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        // Reads the code the server issued for this number and purpose.
        String code = ServerForTests.smsCode("13800000002", "login");

        // Types a code that is surely different, "111111" if the real code is "000000" and
        // "000000" otherwise.
        type(root, R.id.edit_phone_code, code.equals("000000") ? "111111" : "000000");
        ServerForTests.tap(login, R.id.btn_phone_login);
        ServerForTests.waitFor(() -> "验证码错误或已过期".equals(ServerForTests.lastToast()));
        // A wrong code creates no account.
        assertNull(ServerForTests.user("13800000002"));

        type(root, R.id.edit_phone_code, code);
        ServerForTests.tap(login, R.id.btn_phone_login);
        ServerForTests.waitFor(() -> login.isFinishing());
        // The right code creates the account, and its id is what the screen stored.
        State.User user = ServerForTests.user("13800000002");
        assertEquals(String.valueOf(user.id), pref("user_id"));
        assertEquals("13800000002", pref("user_phone"));
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() {
        State.User user = ServerForTests.userWithPassword("13800000003", "old-secret");
        LoginActivity login = open(null);
        ServerForTests.tap(login, R.id.ll_account_pwd);
        ServerForTests.tap(login, R.id.btn_forget_pwd);
        // Lets the fragment transaction run, so the reset page is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fragment_page).getVisibility());
        // The reset page is the fragment added under the screen's change-password tag.
        View page = login.getFragmentManager().findFragmentByTag(LoginActivity.Tag_Change_PWD_FRAGMENT).getView();

        type(page, R.id.text_phone, "13800000003");
        ServerForTests.tap(page, R.id.getsmb_btn);
        ServerForTests.waitFor(() -> ServerForTests.smsCode("13800000003", "reset_password") != null);
        type(page, R.id.text_smb, ServerForTests.smsCode("13800000003", "reset_password"));
        ServerForTests.tap(page, R.id.btn_do);
        // The code alone is not enough; a missing new password is refused before the reset is
        // sent.
        assertEquals("请输入密码", ServerForTests.lastToast());

        type(page, R.id.text_psw, "new-secret");
        ServerForTests.tap(page, R.id.btn_do);
        ServerForTests.waitFor(() -> "密码设置成功".equals(ServerForTests.lastToast()));
        // The server now accepts the new password for this user.
        assertTrue(ServerForTests.passwordIs(user, "new-secret"));
        assertEquals(View.GONE, login.findViewById(R.id.fragment_page).getVisibility());
        // Runs the removal transaction, so the fragment is gone when the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getFragmentManager().findFragmentByTag(LoginActivity.Tag_Change_PWD_FRAGMENT));
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() {
        LoginActivity login = open(null);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        ServerForTests.tap(login, R.id.img_wechat_login);
        // Without WeChat installed, the screen only toasts: it starts nothing, and its loading
        // dialog is not left showing.
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.loadingDialog.isShowing());
    }
}
