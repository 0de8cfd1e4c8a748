/*
 * Walks through the welfare center against the test server. Server calls first complete a profile
 * task and a monthly task; then the screen's three lists load, two claims add their points, and
 * the rewards screen opened from it lists both claims, the later one first. row lays out a
 * RecyclerView at a fixed size so that a row's view exists, and text reads a TextView in that row.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;
import server.State;

/** The welfare center: the tasks, claiming a profile task's and a monthly task's points, my rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuliCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void claimTasksThenSeeMyRewards() throws Exception {
        // The user is kept so the usable points can be read on the server side after the claims.
        State.User user = ServerForTests.login("13800000048");
        // a nickname set and a goods collected: a profile task and a monthly task done
        ServerForTests.post("User.setName", "user_name", "小林");
        ServerForTests.post("Collection.add", "goods_spec_id", "1001");

        FuliCenterActivity activity = Robolectric.buildActivity(FuliCenterActivity.class).setup().get();
        RecyclerView info = activity.findViewById(R.id.recyclerViewInfo);
        RecyclerView monthly = activity.findViewById(R.id.recyclerViewActivity);
        RecyclerView gifts = activity.findViewById(R.id.recyclerViewXiaoFei);
        // Waits for all three lists with this data: 4 profile tasks, 6 monthly tasks and 3 gift
        // rows.
        ServerForTests.waitFor(() -> info.getAdapter().getItemCount() == 4 && monthly.getAdapter().getItemCount() == 6
                && gifts.getAdapter().getItemCount() == 3);
        TextView total = activity.findViewById(R.id.tv_exp_num);
        // No points before any claim.
        assertEquals("总积分0", total.getText().toString());
        assertEquals("设置昵称", text(row(info, 0), R.id.tv_title));

        row(info, 0).findViewById(R.id.tv_use_get).performClick();
        // The profile claim gives 10, so the total becomes 总积分10.
        ServerForTests.waitFor(() -> "总积分10".equals(total.getText().toString()));
        assertEquals("领取成功,获得10积分", ShadowToast.getTextOfLatestToast());

        assertEquals("收藏商品", text(row(monthly, 0), R.id.tv_title));
        row(monthly, 0).findViewById(R.id.tv_use_get).performClick();
        // The monthly claim is awaited by its toast; it gives 5, so the server's usable points are
        // 10 + 5 = 15.
        ServerForTests.waitFor(() -> "领取成功,获得5积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, user.exp.useable().intValue());
        // the total counts every claim, not the last fetched total plus this one
        assertEquals("总积分15", total.getText().toString());

        activity.findViewById(R.id.tv_my_jiangpin).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBenefitActivity.class.getName(), mine.getComponent().getClassName());
        MyBenefitActivity benefits = Robolectric.buildActivity(MyBenefitActivity.class, mine).setup().get();
        RecyclerView list = benefits.findViewById(R.id.recyclerView);
        // Two entries: the monthly claim, made later, comes first, then the profile claim.
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("完成任务「收藏商品」5积分", text(row(list, 0), R.id.tv_title));
        assertEquals("完成「设置昵称」10积分", text(row(list, 1), R.id.tv_title));
    }

    private static View row(RecyclerView rv, int position) {
        // Row views exist only after measure and layout, and before that
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
