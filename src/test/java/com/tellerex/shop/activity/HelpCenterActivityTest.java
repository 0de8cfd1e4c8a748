/*
 * Goes through the help center from the category tabs to a rated answer. The test waits for the
 * tabs to load, then lays out the first page's question list so that its rows exist. It taps the
 * first question and builds the answer screen from the started intent. After a "yes" rating, the
 * answer is opened again to see that the rating is shown back to this user.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerForTests;

/** The help center: a tab a category, its questions, an answer and whether it helped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        // Ratings are kept per user, so a user is logged in before any screen opens.
        ServerForTests.start();
        ServerForTests.login("13100000001");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void aQuestionOfTheFirstCategoryIsAnsweredAndRated() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        SlidingTabLayout tabs = help.findViewById(R.id.tab_goods);
        // The tabs are filled from a server response, so the test waits until at least one tab
        // exists.
        ServerForTests.waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("账户问题", tabs.getTitleView(0).getText().toString());

        ViewPager pages = help.findViewById(R.id.view_pager);
        // The first pager page holds the first category's questions.
        RecyclerView questions = pages.getChildAt(0).findViewById(R.id.gridview_all);
        ServerForTests.waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass, the RecyclerView creates no child views, and
        // getChildAt(0) would find nothing.
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 1920);
        TextView first = questions.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("如何修改登录密码？", first.getText().toString());
        questions.getChildAt(0).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        // The first question of the first category carries content id 1 on the intent it starts.
        assertEquals(1, intent.getIntExtra(HelpAnswerActivity.CONTENT_ID, 0));

        HelpAnswerActivity answer = Robolectric.buildActivity(HelpAnswerActivity.class, intent).setup().get();
        TextView text = answer.findViewById(R.id.tv_answer);
        ServerForTests.waitFor(() -> text.getText().toString().contains("修改密码"));
        assertEquals("如何修改登录密码？", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());

        // Tapping "yes" sends the rating. The toast confirms the server accepted it.
        ServerForTests.tap(answer, R.id.ll_yes);
        ServerForTests.waitFor(() -> "感谢您的反馈！".equals(ServerForTests.lastToast()));
        // the next reading shows this user's answer
        HelpAnswerActivity again = Robolectric.buildActivity(HelpAnswerActivity.class, intent).setup().get();
        TextView yes = again.findViewById(R.id.tv_yes);
        // The yes label takes the colour 0xFFE40073 once the loaded answer reports that this user
        // chose it.
        ServerForTests.waitFor(() -> yes.getCurrentTextColor() == 0xFFE40073);
    }
}
