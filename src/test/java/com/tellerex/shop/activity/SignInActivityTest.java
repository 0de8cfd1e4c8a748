/*
 * Checks the sign-in screen for one user against the test server. The test seeds four other
 * sign-in days this month and one collected goods, opens the screen, signs in, claims the five-day
 * award and then the collecting task's points. Award and task rows are read through row(), which
 * lays out a RecyclerView at a fixed size so that its view holders exist. Points are compared both
 * on screen and in the server user's exp.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.ExpShowThreeDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;
import server.State;

/** Daily sign-in and tasks: signing in, the month's award, a task's points, the goods for points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void signInThenTakeTheAwardAndATask() throws Exception {
        State.User user = ServerForTests.login("13800000046");
        // four other days of this month signed: today's makes the five of the first award
        List<LocalDate> others = new ArrayList<>();
        // Takes the first four days of the month that are not today, e.g. days 1, 2, 4 and 5 when
        // today is the 3rd.
        for (int d = 1; others.size() < 4; d++) {
            if (d != LocalDate.now().getDayOfMonth()) {
                others.add(YearMonth.now().atDay(d));
            }
        }
        ServerForTests.signedInOn(user, 5, others.toArray(new LocalDate[0]));
        // a goods collected: the task "收藏商品" is done once
        ServerForTests.post("Collection.add", "goods_spec_id", "1001");

        Intent intent = new Intent().setClassName("com.tellerex.shop", SignInActivity.class.getName())
                .putExtra("from_activity", "MyPoints");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.img_sign_status);
        TextView points = activity.findViewById(R.id.tv_exp_num);
        RecyclerView goods = activity.findViewById(R.id.recyclerViewFuli);
        // The label offering sign-in, together with a non-empty goods list, shows that the page's
        // loads are in before anything is clicked.
        ServerForTests.waitFor(() -> "签到".equals(status.getText().toString()) && goods.getAdapter().getItemCount() > 0);
        assertEquals("0", points.getText().toString());
        RecyclerView awards = activity.findViewById(R.id.recyclerView);
        // Taken before the click so that this old row view can be tried while the reload is still
        // out.
        View firstAward = row(awards, 0);

        status.performClick();
        // one task at a time up to the sign-in's reply, which sends the reload: while the reload
        // is out, the rows shown still open their entries
        long end = System.currentTimeMillis() + 30000;
        while (!"签到成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Clicked on the row view from before the reload; a started activity shows the entry still
        // opens.
        firstAward.findViewById(R.id.tv_look_award).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        ServerForTests.waitFor(() -> status.getText().toString().startsWith("已连续签到"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The server's usable points after signing in, asserted to be at least 5, must equal the
        // shown total.
        int signed = user.exp.useable().intValue();
        assertTrue(signed >= 5);
        assertEquals(String.valueOf(signed), points.getText().toString());
        // Idling runs the pending reload, so the second click meets today already signed.
        shadowOf(Looper.getMainLooper()).idle();
        status.performClick();
        assertEquals("今天已经签到了哦", ShadowToast.getTextOfLatestToast());

        // the award of five days' signing: 20 points
        row(awards, 0).findViewById(R.id.tv_get_award).performClick();
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExpShowThreeDialog);
        // Claiming the award adds 20 on the server, so its total becomes signed + 20.
        assertEquals(signed + 20, user.exp.useable().intValue());

        // the collecting task's points, added to the shown total
        RecyclerView tasks = activity.findViewById(R.id.recyclerViewTask);
        row(tasks, 0).findViewById(R.id.tv_get_task).performClick();
        ServerForTests.waitFor(() -> "领取成功~".equals(ShadowToast.getTextOfLatestToast()));
        // The screen reads signed + 5 while the server holds signed + 25, because the award's 20
        // is counted on the server but not in the shown number.
        assertEquals(String.valueOf(signed + 5), points.getText().toString());
        assertEquals(signed + 25, user.exp.useable().intValue());
    }

    private static View row(RecyclerView rv, int position) {
        // An exact 1080×1920 measure and layout make the RecyclerView bind its visible rows;
        // without the layout pass findViewHolderForAdapterPosition returns null and itemView
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
