/*
 * Signs a user in against the in-process test server, opens the subsidy chat, taps its shortcut
 * and checks two things: that the question row appears, and that the HTML answer quotes the user's
 * points. setUp starts the server and logs in one fixed phone number before each test, and
 * tearDown stops the server after it.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** The subsidy chat: a shortcut asks the helper and its answer follows. */
@RunWith(RobolectricTestRunner.class)
public class SubsidyActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000051");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void askingForThePointsShowsTheQuestionAndTheAnswer() throws Exception {
        // The expected points are taken from a direct Exp.signIn call, so the check follows
        // whatever figure the server reports rather than a fixed number.
        int points = call("Exp.signIn").getJSONObject("result").getInt("exp_num");
        SubsidyActivity activity = Robolectric.buildActivity(SubsidyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The chat opens with two rows, and the shortcut adds a question and an answer, which
        // brings the count to four.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.tv_ti_xian).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so the
        // list scrolls to the answer and waits until its holder is bound.
        list.scrollToPosition(3);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertNotNull(withText(list.findViewHolderForAdapterPosition(2).itemView, "查看可兑换金币"));
        WebView answer = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.web_view);
        // Robolectric does not render a WebView; the shadow keeps the data of the last
        // loadDataWithBaseURL call, and that string is searched for the points.
        String html = shadowOf(answer).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("您当前有" + points + "积分"));
    }
}
