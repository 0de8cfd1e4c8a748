/*
 * Checks the push switches of the message screens against an in-process test server with a fixed
 * logged-in account. switchOffAndOn opens a kind's message list and follows its settings button to
 * whatever screen that starts. It then turns the switch off and back on, each time checking the
 * value kept in local preferences, the server's setting from serverSetting and the switch's
 * drawable. The brand test follows a brand on the server, then opens its settings for a result. It
 * turns push off, unfollows, and checks the server and the result handed back.
 */
package com.tellerex.shop.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.ToIntFunction;

import server.ServerForTests;

/** The push switch of the order, service and points messages, and a brand's push and follow. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    /**
     * The preferences getters passed to switchOffAndOn take a Context, so the application is kept
     * for them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000053");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The server's setting of a kind of messages (0 pushed, 1 not). */
    private static int serverSetting(String type) throws Exception {
        return call("Notice.noticeSet", "type", type).getJSONObject("result").getInt("receive_notice");
    }

    /** From a kind's message screen, its settings; the switch turned off and on again. */
    private void switchOffAndOn(Class<? extends Activity> messages, String type, ToIntFunction<Context> stored) throws Exception {
        Activity list = Robolectric.buildActivity(messages).setup().get();
        list.findViewById(R.id.img_setting).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The settings class is read from the started intent rather than named, so one helper
        // serves every kind; asSubclass throws at once if that class is not an Activity.
        Activity settings = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ImageView open = settings.findViewById(R.id.img_open);
        // The switch starts as on, shown by the open drawable; the drawable is compared by the
        // resource id its shadow was created from.
        assertEquals(R.mipmap.img_mess_open, shadowOf(open.getDrawable()).getCreatedFromResId());

        open.performClick();
        // The first click turns push off: the stored value becomes 1, and the server's setting
        // becomes 1 as well, meaning not pushed.
        waitFor(() -> stored.applyAsInt(app) == 1);
        assertEquals(1, serverSetting(type));
        assertEquals(R.mipmap.img_mess_close, shadowOf(open.getDrawable()).getCreatedFromResId());

        // the bound click listeners drop a second click until the main looper has run
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        open.performClick();
        // The second click turns push back on, and both values read 0 again, so the server's
        // setting ends as it began.
        waitFor(() -> stored.applyAsInt(app) == 0);
        assertEquals(0, serverSetting(type));
    }

    @Test
    public void eachKindsPushIsSwitchedOffAndOn() throws Exception {
        // The three kinds run one after another in one test, each with its own list screen, server
        // type name and preferences getter.
        switchOffAndOn(OrderMessActivity.class, "order_notice", SharedPreferencesUtils::getOrderReceive);
        switchOffAndOn(ServerMessActivity.class, "service_notice", SharedPreferencesUtils::getServerReceive);
        switchOffAndOn(ExpMessActivity.class, "exp_notice", SharedPreferencesUtils::getExpReceive);
    }

    @Test
    // a phone's height: the brand coupon row with its goods leaves the news below it room
    @Config(qualifiers = "w360dp-h800dp")
    public void aBrandsPushIsSwitchedOffAndTheBrandUnfollowedFromItsMessages() throws Exception {
        // Brand 5 is followed on the server first, so the settings screen opens showing it as
        // followed.
        call("Brand.followBrand", "brand_id", "5");
        Intent intent = new Intent(app, BrandMessActivity.class).putExtra("brand_id", "5").putExtra("brand_name", "精工医疗");
        BrandMessActivity brand = Robolectric.buildActivity(BrandMessActivity.class, intent).setup().get();
        // The delete view exists only once the brand's messages have loaded, so the settings
        // button is tapped after that.
        waitFor(() -> brand.findViewById(R.id.deltete) != null);
        brand.findViewById(R.id.img_setting).performClick();
        // Settings are opened for a result and carry the follow state as an int extra, 1 here; the
        // -1 default would show that the extra was missing.
        ShadowActivity.IntentForResult forResult = shadowOf(brand).getNextStartedActivityForResult();
        assertEquals(1, forResult.intent.getIntExtra("brand_is_follow", -1));
        BrandMessSetActivity settings = Robolectric.buildActivity(BrandMessSetActivity.class, forResult.intent).setup().get();
        assertEquals("已关注", ((TextView) settings.findViewById(R.id.tv_follow)).getText().toString());

        settings.findViewById(R.id.img_open).performClick();
        ImageView open = settings.findViewById(R.id.img_open);
        // Push off is confirmed through the drawable before the follow row is tapped, and then the
        // label is waited on until it reads unfollowed.
        waitFor(() -> shadowOf(open.getDrawable()).getCreatedFromResId() == R.mipmap.img_mess_close);
        settings.findViewById(R.id.ll_guanzhu).performClick();
        waitFor(() -> "关注".contentEquals(((TextView) settings.findViewById(R.id.tv_follow)).getText()));
        // The server now holds receive_notice 1, meaning not pushed, and is_follow 0.
        JSONObject server = call("Notice.brandNotice", "brand_id", "5").getJSONObject("result");
        assertEquals(1, server.getInt("receive_notice"));
        assertEquals(0, server.getInt("is_follow"));

        // Going back sets the result the brand screen reads: the result code checked here, plus
        // both new states as int extras.
        settings.onBackPressed();
        assertEquals(2222, shadowOf(settings).getResultCode());
        assertEquals(0, shadowOf(settings).getResultIntent().getIntExtra("brand_is_follow", -1));
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("brand_receive_notice", -1));
    }
}
