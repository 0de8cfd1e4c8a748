/*
 * Changes the password from the settings screen. The settings row opens the change screen, the SMS
 * code is requested and then read back from the test server, and a five-character password is
 * refused with a toast while a six-character one is accepted. After success it checks the server's
 * stored password, the user id and a new sign in the "user" SharedPreferences, and that the app
 * returns to MainActivity's me tab.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/** Changing the password from the settings by an SMS code; the new session replaces the old one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePswActivityTest {

    /**
     * The application returned by start, used to read the SharedPreferences the app writes.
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

    @Test
    public void aNewPasswordOfSixOrMoreIsSetBySmsCode() {
        State.User user = ServerForTests.login("13400000001");
        SharedPreferences prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The sign from login is kept so the test can prove the change stored a different one.
        String oldSign = prefs.getString("sign", null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerForTests.tap(setting, R.id.xiugaimima);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class, intent).setup().get();

        ((EditText) change.findViewById(R.id.text_phone)).setText("13400000001");
        ServerForTests.tap(change, R.id.getsmb_btn);
        // The code is sent asynchronously, so the test waits until the server holds one for this
        // phone and the "reset_password" purpose.
        ServerForTests.waitFor(() -> ServerForTests.smsCode("13400000001", "reset_password") != null);
        ((EditText) change.findViewById(R.id.text_smb)).setText(ServerForTests.smsCode("13400000001", "reset_password"));
        ((EditText) change.findViewById(R.id.text_psw)).setText("12345");
        ServerForTests.tap(change, R.id.btn_do);
        // The expected toast ends with a space, and hasPassword still false shows the short
        // password never reached the server.
        assertEquals("密码不能小于6位数 ", ServerForTests.lastToast());
        assertFalse(user.hasPassword());

        ((EditText) change.findViewById(R.id.text_psw)).setText("123456");
        ServerForTests.tap(change, R.id.btn_do);
        ServerForTests.waitFor(change::isFinishing);
        assertTrue(ServerForTests.passwordIs(user, "123456"));
        // The default of 0 makes a missing user_id fail, unless the user's id were 0.
        assertEquals(user.id, prefs.getInt("user_id", 0));
        assertNotEquals(oldSign, prefs.getString("sign", null));
        Intent me = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), me.getComponent().getClassName());
        assertEquals("meFragment", me.getStringExtra("toFragment"));
    }
}
