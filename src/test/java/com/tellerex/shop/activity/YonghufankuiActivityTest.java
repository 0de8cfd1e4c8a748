/*
 * Reaches the feedback screen through the settings' contact entry, as a user would. It checks that
 * an empty message is refused on the screen while a typed one reaches the server.
 * ServerForTests.feedback reads what the server stored for the user, so both sides are checked.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tellerex.shop.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;
import server.State;

/** Feedback from the settings: an empty text is refused, a text is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YonghufankuiActivityTest {

    @Before
    public void setUp() throws Exception {
        // No login happens here; the test logs in itself so that it holds the user record that
        // feedback is read for.
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void feedbackIsSentToTheServer() {
        State.User user = ServerForTests.login("13200000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerForTests.tap(setting, R.id.lianxiwomen);
        // The settings entry starts the feedback activity, and that started intent is what builds
        // it.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        YonghufankuiActivity feedback = Robolectric.buildActivity(YonghufankuiActivity.class, intent).setup().get();

        ServerForTests.tap(feedback, R.id.ibt_go);
        assertEquals("请输入内容", ServerForTests.lastToast());
        // An empty list shows the empty message never left the screen.
        assertEquals(Collections.emptyList(), ServerForTests.feedback(user));

        ((EditText) feedback.findViewById(R.id.edit_message)).setText("镊子的规格能再多一些吗？");
        ServerForTests.tap(feedback, R.id.ibt_go);
        // A successful submit closes the screen, so finishing marks that the server has answered.
        ServerForTests.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ServerForTests.lastToast());
        assertEquals(Arrays.asList("镊子的规格能再多一些吗？"), ServerForTests.feedback(user));
    }
}
