/*
 * Drives the goods questions screen under Robolectric, with @Config swapping in a plain
 * Application and an in-process test server started and stopped around each test. The first test
 * logs in, lists the goods' two answered questions, opens one along with its goods, then asks a
 * new question. The second test stays logged out: an empty question is refused, and a filled one
 * sends the user to login with the goods' extras and finishes the screen.
 */
package com.tellerex.shop.activity.message;

import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.activity.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/**
 * A goods' questions: the answered ones listed and opened, asking one; a question is needed, and a
 * logged-out user logs in first and comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionAllActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void theAnsweredQuestionsOpenAndAUserAsksOne() {
        // Login happens inside this test rather than in setUp, because the other test must stay
        // logged out.
        ServerForTests.login("13800000023");
        // as the goods detail opens it
        Intent intent = new Intent()
                .setClassName("com.tellerex.shop", QuestionAllActivity.class.getName())
                .putExtra("goods_id", "3")
                .putExtra("goods_name", "声波电动牙刷 白色")
                .putExtra("goods_spec_id", "3001");
        // The screen is built with the same extras the goods detail passes, for a goods whose
        // server data holds two answered questions.
        QuestionAllActivity activity = Robolectric.buildActivity(QuestionAllActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows must load before both question texts are looked up.
        ServerForTests.waitFor(() -> list.getChildCount() == 2);
        View first = withText(list, "充一次电能用多久？");
        assertNotNull(withText(list, "刷头可以单独买吗？"));

        ((View) first.getParent()).performClick();
        // The click goes to the question text's parent, the row, and the intent it starts is
        // replayed to build the detail screen.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        QuestionDetailActivity one = Robolectric.buildActivity(QuestionDetailActivity.class, detail).setup().get();
        // The detail adds its own prefixes to the question and the answer, so each text is matched
        // whole, prefix included.
        assertNotNull(withText(one.getWindow().getDecorView(), "问：充一次电能用多久？"));
        assertNotNull(withText(one.getWindow().getDecorView(), "答：每天两次、每次两分钟，约可使用30天。"));
        one.findViewById(R.id.ll_goods).performClick();
        Intent goods = shadowOf(one).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class.getName(), goods.getComponent().getClassName());
        // The goods screen receives the spec id, 3001, under the goods_id key rather than the
        // goods id 3.
        assertEquals("3001", goods.getStringExtra("goods_id"));

        // The question is asked back on the list screen, which is still alive after the detail was
        // opened.
        EditText question = activity.findViewById(R.id.edt_question);
        question.setText("可以用于正畸期间吗？");
        activity.findViewById(R.id.tv_ask).performClick();
        ServerForTests.waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful ask empties the input box.
        assertEquals("", question.getText().toString());
    }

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
        // With no text, the tap gives only a toast and starts nothing, before login is even
        // checked.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edt_question)).setText("Is it autoclavable?");
        // a second tap within a second is dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_ask).performClick();
        // With text but no login, the tap starts login with from set to question_answer and
        // carries every goods extra, so login can lead back to this goods.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("question_answer", login.getStringExtra("from"));
        assertEquals("12", login.getStringExtra("goods_id"));
        assertEquals("Dental mirror", login.getStringExtra("goods_name"));
        assertEquals("file:///goods/12.png", login.getStringExtra("goods_img"));
        assertEquals("120", login.getStringExtra("goods_spec_id"));
        // The questions screen finishes itself once login has been started.
        assertTrue(activity.isFinishing());
    }
}
