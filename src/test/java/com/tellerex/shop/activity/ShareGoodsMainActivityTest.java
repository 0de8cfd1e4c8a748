package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;
import server.ShopServer;

/** Share-to-earn: the promotion areas' goods, and the link and poster of the area in view. */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsMainActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000071");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void theOnlyAreaSharedIsTheSpecialOneWhenTheCommonHasNoGoods() {
        // no best sellers: the common area is empty, the discounted goods fill the special one
        ShopServer.state().data.goods.forEach(g -> g.hot = false);
        ShareGoodsMainActivity main = Robolectric.buildActivity(ShareGoodsMainActivity.class).setup().get();
        View share = main.findViewById(R.id.rl_share);
        waitFor(share::isShown);
        share.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        ShareDayGoodsActivity day = Robolectric.buildActivity(ShareDayGoodsActivity.class, intent).setup().get();
        String link = ((TextView) day.findViewById(R.id.tv_link)).getText().toString();
        assertEquals(ShopServer.state().data.link("Promotion.activityList", "activity_type", "discount"),
                link.substring("抢购链接：".length()));
    }
}
