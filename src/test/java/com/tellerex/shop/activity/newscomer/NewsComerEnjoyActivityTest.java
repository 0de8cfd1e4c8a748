/*
 * Checks the new-customer zone against an in-process test server with a fixed logged-in account.
 * openZone reads the zone from the server into the zone field, builds the zone screen and waits
 * for its first goods' name, so later checks can compare views and intents with the server's data.
 * The first test goes from the home screen's welcome to the zone, then taps the first coupon and
 * the first goods. The second test makes the account buy first, then checks that the coupon is
 * refused.
 */
package com.tellerex.shop.activity.newscomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.screenOf;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.coupon.CouponGoodsListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/** The new-customer zone: a new customer is welcomed from the home page, claims its coupons and sees its goods; others may not use them. */
@RunWith(RobolectricTestRunner.class)
public class NewsComerEnjoyActivityTest {

    /**
     * Set by openZone to the zone as the server returned it before the screen opened; values that
     * change afterwards, such as is_get, are read again from the server instead.
     */
    private JSONObject zone;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000062");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private NewsComerEnjoyActivity openZone(Intent intent) throws Exception {
        zone = call("Promotion.newCustomerActivity").getJSONObject("result");
        NewsComerEnjoyActivity screen = Robolectric.buildActivity(NewsComerEnjoyActivity.class, intent).setup().get();
        // The first goods' name showing on screen is what marks the zone list as loaded.
        String goods = zone.getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
        waitFor(() -> withText(screen.getWindow().getDecorView(), goods) != null);
        return screen;
    }

    @Test
    public void aNewCustomerIsWelcomedAndShownTheZone() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] welcome = new Intent[1];
        // Home may start several activities, so each poll drains the started queue and keeps the
        // welcome screen's intent, skipping any intent without a component.
        waitFor(() -> {
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(NewsComerShowActivity.class.getName())) {
                    welcome[0] = i;
                }
            }
            return welcome[0] != null;
        });
        NewsComerShowActivity show = Robolectric.buildActivity(NewsComerShowActivity.class, welcome[0]).setup().get();
        String coupon = call("Promotion.newCustomerActivity").getJSONObject("result").getJSONArray("coupon_list")
                .getJSONObject(0).getString("title");
        // The welcome screen shows the zone's first coupon by its title.
        assertNotNull(withText(show.getWindow().getDecorView(), coupon));
        show.findViewById(R.id.tv_go).performClick();

        // The intent started by the go button is passed to openZone to build the zone.
        NewsComerEnjoyActivity screen = openZone(shadowOf(show).getNextStartedActivity());
        RecyclerView coupons = screen.findViewById(R.id.rlCoupon);
        // Tapping the first coupon's use button starts the coupon goods list, with the coupon's
        // url as its data.
        coupons.getChildAt(0).findViewById(R.id.btn_normal_used).performClick();
        Intent use = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponGoodsListActivity.class, screenOf(use));
        assertEquals(zone.getJSONArray("coupon_list").getJSONObject(0).getString("url"), use.getDataString());
        // the tap also claims the zone's coupons for the new customer
        waitFor(() -> "领取成功".equals(ServerForTests.lastToast()));
        // is_get read fresh from the server, here 1, shows that the claim reached the server.
        assertEquals(1, call("Promotion.newCustomerActivity").getJSONObject("result").getInt("is_get"));

        ((RecyclerView) screen.findViewById(R.id.rlGoods)).getChildAt(0).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class, screenOf(goods));
        // The goods screen receives the goods_spec_id under the goods_id key.
        assertEquals(zone.getJSONArray("goods_list").getJSONObject(0).getString("goods_spec_id"), goods.getStringExtra("goods_id"));
    }

    @Test
    public void aCustomerWhoHasBoughtMayNotUseTheNewCustomersCoupons() throws Exception {
        // A paid order makes this account no longer new, which is_new 0 confirms after the zone is
        // read.
        ServerForTests.paidOrder("{\"1001\":\"1\"}");
        NewsComerEnjoyActivity screen = openZone(new Intent(RuntimeEnvironment.getApplication(), NewsComerEnjoyActivity.class));
        assertEquals(0, zone.getInt("is_new"));
        ((RecyclerView) screen.findViewById(R.id.rlCoupon)).getChildAt(0).findViewById(R.id.btn_normal_used).performClick();
        // The main looper is run so that the refusal toast is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前登录账号不是新账号，不能参加新人专享活动", ShadowToast.getTextOfLatestToast());
        // A refused coupon starts no screen at all.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
