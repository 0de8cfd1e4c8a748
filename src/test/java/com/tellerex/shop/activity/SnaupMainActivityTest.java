/*
 * Tests the flash-sale screen against the test server. Helpers ask the server for a day's rounds
 * and their goods, or replace the seeded rounds with a chosen timetable. Other helpers wait for a
 * day page, or for the visible round's first goods row, inside nested fragments: day fragments
 * live in the activity and round fragments in each day's child manager. Two tests check the time
 * strip and the countdown on custom timetables. The other two check grabbing a running round's
 * goods and setting a reminder for tomorrow's, the reminder confirmed on the server.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.fragment.GrabGoodsFragment;
import com.tellerex.shop.fragment.GrabGoodsFragmentTomo;
import com.tellerex.shop.fragment.ToDaySnaupFragment;
import com.tellerex.shop.fragment.TomorowSnaupFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Data;
import server.ServerForTests;
import server.ShopServer;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/** The flash sale: today's rounds with the running one first and its goods to grab, tomorrow's to be reminded of. */
@RunWith(RobolectricTestRunner.class)
public class SnaupMainActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000057");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The round the server marks to show first (is_first) of today's or tomorrow's rounds. */
    private static JSONObject firstRound(boolean tomorrow) throws Exception {
        // Setting is_tomorrow asks for tomorrow's rounds; without it the server lists today's.
        JSONArray rounds = (tomorrow ? call("Promotion.snapUpTimeList", "is_tomorrow", "1") : call("Promotion.snapUpTimeList"))
                .getJSONObject("result").getJSONArray("list");
        for (int i = 0; i < rounds.length(); i++) {
            if (rounds.getJSONObject(i).getInt("is_first") == 1) {
                return rounds.getJSONObject(i);
            }
        }
        // Falls back to the first round when none is marked; an empty list throws JSONException
        // here.
        return rounds.getJSONObject(0);
    }

    private static String firstGoods(JSONObject round) throws Exception {
        // The name of the round's first goods is what firstRow matches the screen's first row
        // against.
        return call("Promotion.activityGoodsList", "plan_id", round.getString("plan_id"), "plan_type", "snap_up")
                .getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("goods_name");
    }

    /** The first goods row of the round page the user sees, once its goods are in. */
    private static View firstRow(SnaupMainActivity screen, Class<? extends Fragment> page, String goods) {
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        waitFor(() -> {
            for (Fragment day : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment round : day.getChildFragmentManager().getFragments()) {
                    // Only a round page marked user-visible and holding a view is searched, so a
                    // page kept off screen is not taken for the shown one.
                    if (page.isInstance(round) && round.getUserVisibleHint() && round.getView() != null) {
                        RecyclerView list = round.getView().findViewById(R.id.recycler_view);
                        // The row counts only once the first child shows the expected goods name,
                        // so a list still filling keeps the wait going.
                        if (list.getChildCount() > 0 && withText(list.getChildAt(0), goods) != null) {
                            row[0] = list.getChildAt(0);
                        }
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The day's rounds in the seed's place: count rounds of two hours each, one after the other from firstHour. */
    private static void rounds(int day, int firstHour, int count) {
        for (int i = 0; i < count; i++) {
            Data.SnapPlan round = new Data.SnapPlan();
            // Plan ids are 100 + 50 × day + index, e.g. 150 to 161 for tomorrow's twelve, so the
            // two days never share an id below 50 rounds.
            round.plan_id = 100 + day * 50 + i;
            round.title = "第" + (i + 1) + "场";
            round.day = day;
            // Hours are not wrapped at 24: firstHour 30 gives 30:00–32:00 and 32:00–34:00, rounds
            // that fall the next morning.
            round.start = (firstHour + 2 * i) + ":00";
            round.end = (firstHour + 2 * i + 2) + ":00";
            ShopServer.state().data.snap_up.add(round);
        }
    }

    /** The page of a day's rounds (today's or tomorrow's), once its rounds are in. */
    private static View day(SnaupMainActivity screen, Class<? extends Fragment> day) {
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (day.isInstance(f) && f.getView() != null
                        && ((ViewPager) f.getView().findViewById(R.id.viewPagerChild)).getAdapter() != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** A user's swipe through a day's rounds to this one; its tab then shows on the time strip. */
    private static void swipeTo(View day, int round) {
        ((ViewPager) day.findViewById(R.id.viewPagerChild)).setCurrentItem(round);
        // Two seconds of main-looper time let the page change and the strip's scroll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The strip's tab has a view holder only if the strip scrolled it into its laid-out part.
        assertTrue(((RecyclerView) day.findViewById(R.id.recyclerViewTime)).findViewHolderForAdapterPosition(round) != null);
    }

    @Test
    public void aRoundWhoseTabIsOffTheTimeStripIsSwipedTo() throws Exception {
        // twelve rounds a day, a fifth of the strip's width each
        ShopServer.state().data.snap_up.clear();
        // Twelve two-hour rounds from 0:00 on each day make a strip wider than the screen.
        rounds(0, 0, 12);
        rounds(1, 0, 12);
        SnaupMainActivity screen = Robolectric.buildActivity(SnaupMainActivity.class).setup().get();
        // Picks the round far from the running one: before noon the running round is among the
        // first six, so round 11 (22:00–24:00) is chosen, otherwise round 0.
        swipeTo(day(screen, ToDaySnaupFragment.class), LocalTime.now().getHour() < 12 ? 11 : 0);

        View tab = withText(screen.findViewById(R.id.tab_title), "明日预告");
        // Climbs from the label to the first ancestor with a click listener, the view a user's tap
        // would reach.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        swipeTo(day(screen, TomorowSnaupFragment.class), 11);
    }

    @Test
    public void aRoundSwipedToMinutesLaterCountsDownFromThen() throws Exception {
        // two rounds that start tomorrow morning, listed today
        ShopServer.state().data.snap_up.clear();
        // Rounds at 30:00 and 32:00 of today, which are 6:00 and 8:00 tomorrow.
        rounds(0, 30, 2);
        SnaupMainActivity screen = Robolectric.buildActivity(SnaupMainActivity.class).setup().get();
        View today = day(screen, ToDaySnaupFragment.class);
        // the user looks at the first round for five minutes, then swipes to the second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        swipeTo(today, 1);

        // Start of the second round: today's midnight plus 32 hours, i.e. 8:00 tomorrow, in epoch
        // milliseconds.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).plusHours(32).toInstant().toEpochMilli();
        // E.g. at 20:00 the round is 12 h = 43200 s away, so the timer should show about 43200 −
        // 300 = 42900 s.
        long left = (start - System.currentTimeMillis()) / 1000 - 5 * 60;
        View timer = null;
        for (Fragment day : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment round : day.getChildFragmentManager().getFragments()) {
                if (round instanceof GrabGoodsFragment && round.getUserVisibleHint()) {
                    timer = round.getView().findViewById(R.id.countTimeSnap);
                }
            }
        }
        // The timer's texts are joined into h:m:s and turned into seconds, so 11:55:00 gives 39600
        // + 3300 = 42900.
        String[] hms = String.join("", ServerForTests.texts(timer)).split(":");
        long counted = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        // A minute's tolerance absorbs the real time the test itself takes to run.
        assertTrue("counts down " + counted + " s, " + left + " s are left", Math.abs(counted - left) < 60);
    }

    @Test
    public void theRunningRoundsGoodsAreGrabbed() throws Exception {
        JSONObject round = firstRound(false);
        // The first round is asserted to have status 1 before its goods are grabbed.
        assertEquals(1, round.getInt("status"));
        String goods = firstGoods(round);

        SnaupMainActivity screen = Robolectric.buildActivity(SnaupMainActivity.class).setup().get();
        View row = firstRow(screen, GrabGoodsFragment.class, goods);
        TextView grab = row.findViewById(R.id.btn_gou_buy);
        assertEquals("立即抢购", grab.getText().toString());
        grab.performClick();
        // The add-to-cart dialog must be both the latest dialog and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tomorrowsGoodsAreRemindedOf() throws Exception {
        JSONObject round = firstRound(true);
        String goods = firstGoods(round);

        SnaupMainActivity screen = Robolectric.buildActivity(SnaupMainActivity.class).setup().get();
        View tab = withText(screen.findViewById(R.id.tab_title), "明日预告");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Idling lets the tab switch and tomorrow's page load before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View row = firstRow(screen, GrabGoodsFragmentTomo.class, goods);
        TextView remind = row.findViewById(R.id.btn_remind);
        assertEquals("提醒我", remind.getText().toString());
        remind.performClick();
        // After the tap the button offers to cancel the reminder, and the server's listing then
        // reports is_remind true for the first goods.
        waitFor(() -> "取消提醒".contentEquals(remind.getText()));
        assertTrue(call("Promotion.activityGoodsList", "plan_id", round.getString("plan_id"), "plan_type", "snap_up")
                .getJSONObject("result").getJSONArray("list").getJSONObject(0).getBoolean("is_remind"));
    }
}
