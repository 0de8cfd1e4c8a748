/*
 * Walks the account-bindings screen the way a user reaches it. A phone number is logged in against
 * the test server, the settings screen is opened, and its bindings entry is tapped. The screen
 * that entry starts is then built from that intent. After the server's answer fills the screen,
 * each row is tapped to check that it only shows a toast and starts nothing.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;

/**
 * The account's bindings from the settings: the phone is bound, WeChat is not (and can't be, with
 * no WeChat here), and the only way to log in can't be unbound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuanLianActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, which is stopped again after it, so no login or binding
        // carries over between tests.
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /**
     * Reads a label's current text as a plain string, so it can be compared with string literals.
     */
    private static String text(GuanLianActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePhoneIsListedAndKeptAndWeChatIsAbsent() {
        ServerForTests.login("13300000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerForTests.tap(setting, R.id.guanlianzhanghu);
        // The bindings screen is built from the intent that settings actually started, so any
        // extras that settings puts on it reach the screen.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        GuanLianActivity bindings = Robolectric.buildActivity(GuanLianActivity.class, intent).setup().get();
        // The bindings load in the background. The test therefore polls until the second row's
        // label changes, instead of asserting straight after setup.
        ServerForTests.waitFor(() -> text(bindings, R.id.info2).equals("解除绑定"));
        assertEquals("手机号(133****0001)", text(bindings, R.id.mobile_info));
        assertEquals("绑定", text(bindings, R.id.info1));

        // The phone is the only login method bound. Tapping it must refuse with a toast and open
        // no unbinding screen.
        ServerForTests.tap(bindings, R.id.shouji_layout);
        assertEquals("必须保留一种登录方式", ServerForTests.lastToast());
        assertNull(shadowOf(bindings).getNextStartedActivity());

        ServerForTests.tap(bindings, R.id.weixin_layout);
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
        assertNull(shadowOf(bindings).getNextStartedActivity());
    }
}
