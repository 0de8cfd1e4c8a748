package com.tellerex.shop.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Asking about a goods item: a question is needed, and a logged-out user logs in first and comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionAllActivityTest {

    @Test
    public void askingWhileLoggedOutGoesToLoginWithTheGoods() {
        Intent intent = new Intent()
                .setClassName("com.tellerex.shop", QuestionAllActivity.class.getName())
                .putExtra("goods_id", "12")
                .putExtra("goods_name", "Dental mirror")
                .putExtra("goods_img", "file:///goods/12.png")
                .putExtra("goods_spec_id", "120");
        QuestionAllActivity activity = Robolectric.buildActivity(QuestionAllActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_ask).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edt_question)).setText("Is it autoclavable?");
        // a second tap within a second is dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_ask).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("question_answer", login.getStringExtra("from"));
        assertEquals("12", login.getStringExtra("goods_id"));
        assertEquals("Dental mirror", login.getStringExtra("goods_name"));
        assertEquals("file:///goods/12.png", login.getStringExtra("goods_img"));
        assertEquals("120", login.getStringExtra("goods_spec_id"));
        assertTrue(activity.isFinishing());
    }
}
