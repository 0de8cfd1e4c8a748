/*
 * Closes the account through the settings screen's row. An account with nothing left is removed on
 * the server, and the screen swaps its normal panel for the success panel. Confirming then goes
 * home and resets the stored user_id to 0 and sign to "0000". With a balance the failure panel
 * shows the amount, the user stays on the server, and confirming only finishes the screen and
 * leaves the login in place.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tellerex.shop.R;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/** Closing the account from the settings: refused while money is left, else done and logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloseAccountActivityTest {

    /**
     * The application from start, whose "user" SharedPreferences show whether the app logged out.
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

    /** The closing screen as the settings' row opens it. */
    private static CloseAccountActivity openFromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerForTests.tap(setting, R.id.rl_zhuxiao);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        return Robolectric.buildActivity(CloseAccountActivity.class, intent).setup().get();
    }

    @Test
    public void anAccountWithNothingLeftIsClosedAndLoggedOut() {
        State.User user = ServerForTests.login("13500000001");
        CloseAccountActivity close = openFromSettings();
        ServerForTests.tap(close, R.id.tv_zhuxiao);
        ServerForTests.waitFor(() -> close.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, close.findViewById(R.id.ll_normal).getVisibility());
        // A null lookup shows the server removed the user, not only that the screen changed.
        assertNull(ShopServer.state().user(user.id));

        ServerForTests.tap(close, R.id.tv_success_confirm);
        Intent home = shadowOf(close).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mainFragment", home.getStringExtra("toFragment"));
        // The default of -1 makes the check prove 0 was written, rather than the key being absent.
        assertEquals(0, app.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("user_id", -1));
        assertEquals("0000", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sign", null));
    }

    @Test
    public void aBalanceKeepsTheAccountOpen() {
        State.User user = ServerForTests.login("13500000002");
        // The 12.50 is added while synchronized on the server state, so the change is made under
        // that object's lock before the screen asks the server.
        synchronized (ShopServer.state()) {
            user.balance.add(new BigDecimal("12.50"), "recharge", "充值", "R1", "充值");
        }
        CloseAccountActivity close = openFromSettings();
        ServerForTests.tap(close, R.id.tv_zhuxiao);
        ServerForTests.waitFor(() -> close.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, close.findViewById(R.id.tv_fail_amount).getVisibility());
        // assertSame checks it is the very same User object, so the account was neither removed
        // nor recreated.
        assertSame(user, ShopServer.state().user(user.id));

        ServerForTests.tap(close, R.id.tv_fail_confirm);
        assertEquals(true, close.isFinishing());
        // The stored user_id is unchanged, so a refused closing leaves the buyer logged in.
        assertEquals(user.id, app.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("user_id", -1));
    }
}
