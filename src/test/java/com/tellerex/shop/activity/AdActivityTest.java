/*
 * Robolectric tests of the launch ad screen. Each test starts it through launch with an image
 * extra and a link extra, then reads the activities it starts from the shadow's queue and checks
 * that it finishes. One test advances the main looper's clock to run out the countdown. The other
 * taps the ad image twice, once with a web link and once with a link in the app's own scheme.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tellerex.shop.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The launch ad: it leads to the main screen, and a tap also opens the ad's link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdActivityTest {

    /**
     * The component is set explicitly, so the intent needs no resolution. setup() takes the
     * activity through create, start and resume, so its countdown is already posted before a test
     * advances the clock.
     */
    private static AdActivity launch(String url) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.tellerex.shop", AdActivity.class.getName())
                .putExtra("img", "file:///ad/none.png")
                .putExtra("url", url);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    @Test
    public void theCountdownEndsOnTheMainScreen() {
        AdActivity ad = launch("https://shop.example/views/wap/ad.html");
        ShadowActivity shadow = shadowOf(ad);
        // After two virtual seconds nothing has been started yet. getNextStartedActivity pops from
        // the queue, so this null check also leaves the queue empty for the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadow.getNextStartedActivity());
        // Two more seconds end the countdown. Exactly one activity, the main screen, is started,
        // and the null that follows shows it was not started a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aTapOpensTheMainScreenAndTheAdLink() {
        AdActivity web = launch("https://shop.example/views/wap/ad.html");
        // performClick runs the listener synchronously, so both starts are already queued when the
        // shadow is read.
        web.findViewById(R.id.img_ad).performClick();
        ShadowActivity shadow = shadowOf(web);
        // the started activities come back newest first: the ad's page opens over the main screen
        Intent page = shadow.getNextStartedActivity();
        assertEquals(H5CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/views/wap/ad.html", page.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());

        // With a link in the app's own scheme, the tap starts an intent carrying the link as its
        // data. It is checked by its data string, not by the web page activity's url extra.
        AdActivity app = launch("demoshop://app.demoshop.example/Page.detail?page_id=7");
        app.findViewById(R.id.img_ad).performClick();
        shadow = shadowOf(app);
        assertEquals("demoshop://app.demoshop.example/Page.detail?page_id=7", shadow.getNextStartedActivity().getDataString());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
