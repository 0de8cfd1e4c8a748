package com.tellerex.shop.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerForTests;

/** The me tab logs out a user whose session the server ended, and shows itself logged out. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentLogoutTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void anEndedSessionIsLoggedOut() {
        ServerForTests.login("13000000001");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences user = app.getSharedPreferences("user", 0);
        user.edit().putString("sign", "ended-session").commit();
        Intent intent = new Intent(app, MainActivity.class).putExtra("toFragment", "meFragment");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ServerForTests.waitFor(() -> user.getInt("user_id", -1) == 0);
        assertEquals("0000", user.getString("sign", null));
        TextView name = main.findViewById(R.id.text_user_name);
        assertEquals("请先登录", name.getText().toString());
    }
}
