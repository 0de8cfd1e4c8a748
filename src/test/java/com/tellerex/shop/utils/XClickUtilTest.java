package com.tellerex.shop.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The click debounce behind BaseFragment/BaseLazyFragment.isFastClick and the spec counter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XClickUtilTest {

    private static View viewWithId(int id) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    @Test
    public void repeatedClicksOnOneViewWithinTheIntervalAreDropped() {
        View plus = viewWithId(101);
        SystemClock.sleep(5000);
        assertFalse(XClickUtil.isFastDoubleClick(plus, 300L));
        SystemClock.sleep(100);
        assertTrue(XClickUtil.isFastDoubleClick(plus, 300L));
        // a dropped click does not restart the interval: 300 ms after the first one passes
        SystemClock.sleep(200);
        assertFalse(XClickUtil.isFastDoubleClick(plus, 300L));
        // the fragments' default of 1000 ms
        SystemClock.sleep(999);
        assertTrue(XClickUtil.isFastDoubleClick(plus, 1000));
    }

    @Test
    public void aClickOnAnotherViewIsLetThrough() {
        View buy = viewWithId(201);
        View cart = viewWithId(202);
        SystemClock.sleep(5000);
        assertFalse(XClickUtil.isFastDoubleClick(buy, 1000));
        assertFalse(XClickUtil.isFastDoubleClick(cart, 1000));
        // the other view became the reference, so the first one passes again
        assertFalse(XClickUtil.isFastDoubleClick(buy, 1000));
    }
}
