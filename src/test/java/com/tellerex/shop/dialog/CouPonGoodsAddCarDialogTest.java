/*
 * Tests that drive CouPonGoodsAddCarDialog with a three-spec GoodsSpec parsed from inline JSON and
 * capture what it posts on the default EventBus. setUp registers a Catcher and shows the dialog;
 * each test sets per-row counts with setCount, clicks confirm, and idles the main looper so the
 * post is delivered before the event is read. tearDown unregisters the catcher so subscribers do
 * not pile up on the shared default bus between tests.
 */
package com.tellerex.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.event.Event;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The coupon goods lists add to the cart what this picker posts: per-row counts within stock and
 * the id and number strings the cart request sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouPonGoodsAddCarDialogTest {

    public static class Catcher {
        Event last;

        @Subscribe
        public void onEvent(Event event) {
            last = event;
        }
    }

    private final Catcher catcher = new Catcher();
    private CouPonGoodsAddCarDialog dialog;

    @Before
    public void setUp() {
        EventBus.getDefault().register(catcher);
        GoodsSpec spec = new Gson().fromJson("{\"goods_name\":\"手套\",\"list\":["
                + "{\"goods_spec_id\":12,\"price\":\"9.5\",\"storage\":3,\"spec_name\":\"S\"},"
                + "{\"goods_spec_id\":34,\"price\":\"2\",\"storage\":10,\"spec_name\":\"M\"},"
                + "{\"goods_spec_id\":56,\"price\":\"4\",\"storage\":10,\"spec_name\":\"L\"}]}", GoodsSpec.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 7 is the list position the dialog hands back in its event, as getPosition shows.
        dialog = new CouPonGoodsAddCarDialog(activity, spec, 7);
        dialog.show();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void confirmPostsTheRowsChoiceWithinStock() {
        // Worked example: row 0 is clamped to its storage of 3, row 1 keeps 2, and row 2 is raised
        // to 0. That gives num 3 + 2 = 5 and price 3 × 9.5 + 2 × 2 = 32.5, and s1 and s2 receive a
        // comma plus the spec id or count for each row above 0.
        dialog.setCount(0, 5);   // only 3 in stock
        dialog.setCount(1, 2);
        dialog.setCount(2, -1);  // never below 0
        dialog.findViewById(R.id.tv_coupon_confirm).performClick();
        // Lets the main looper run the click's posted work, so the event is delivered before it is
        // read.
        ShadowLooper.idleMainLooper();

        Event event = catcher.last;
        assertNotNull(event);
        assertEquals(2, event.getType());
        assertEquals(7, event.getPosition());
        assertEquals(5, event.getNum());
        assertEquals(3 * 9.5 + 2 * 2, event.getPrice(), 0.0001);
        assertEquals(",12,34", event.getS1().toString());
        assertEquals(",3,2", event.getS2().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithNothingChosenPostsAnEmptyRow() {
        dialog.findViewById(R.id.tv_coupon_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, catcher.last.getNum());
        // With no row chosen, the id string stays empty; it does not become a lone comma.
        assertEquals("", catcher.last.getS1().toString());
        assertEquals(0.0, catcher.last.getPrice(), 0.0);
    }
}
