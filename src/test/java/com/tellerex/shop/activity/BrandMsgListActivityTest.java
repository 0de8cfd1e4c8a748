/*
 * Robolectric tests of brand messages against the test server. setUp follows brand 5, so its
 * notices and a coupon are available. groups reads the server's notice groups. openList waits
 * until the list screen shows the first group's title. The tests open a brand's notices and claim
 * its coupon, mark a group read, pin and delete it, and delete a notice to check the coupon list
 * is not doubled by the reload.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.message.BrandMessActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/** Brand messages: the followed brands' news by brand, a brand's news and coupons, read, pinned and deleted. */
@RunWith(RobolectricTestRunner.class)
public class BrandMsgListActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000052");
        // 精工医疗 (brand 5): its flash sale runs and one of its coupons is to be had
        call("Brand.followBrand", "brand_id", "5");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static JSONArray groups() throws Exception {
        return call("Notice.brandNoticeGroup").getJSONObject("result").getJSONArray("list");
    }

    private static BrandMsgListActivity openList() throws Exception {
        // The title is read from the server before the screen opens, so openList can wait for
        // exactly that text.
        String news = groups().getJSONObject(0).getString("title");
        BrandMsgListActivity list = Robolectric.buildActivity(BrandMsgListActivity.class).setup().get();
        waitFor(() -> withText(list.getWindow().getDecorView(), news) != null);
        return list;
    }

    @Test
    // a phone's height: the brand coupon row with its goods leaves the news below it room
    @Config(qualifiers = "w360dp-h800dp")
    public void aBrandsNewsOpensWithItsCouponToClaim() throws Exception {
        BrandMsgListActivity list = openList();
        assertNotNull(withText(list.getWindow().getDecorView(), "精工医疗"));
        // findViewById returns the first match, which is the first group's row. Tapping it starts
        // the brand's notice screen with brand_id "5".
        list.findViewById(R.id.main).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(BrandMessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("brand_id"));

        BrandMessActivity brand = Robolectric.buildActivity(BrandMessActivity.class, intent).setup().get();
        String first = call("Notice.brandNotice", "brand_id", "5").getJSONObject("result").getJSONArray("list")
                .getJSONObject(0).getString("title");
        // Both the first notice and the claim button must be in before the tap.
        waitFor(() -> withText(brand.getWindow().getDecorView(), first) != null && brand.findViewById(R.id.btn_brand_get) != null);
        brand.findViewById(R.id.btn_brand_get).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the claim, the used-state view is shown.
        assertEquals(View.VISIBLE, brand.findViewById(R.id.btn_brand_used).getVisibility());
        JSONArray coupons = call("Coupon.listing").getJSONObject("result").getJSONArray("list");
        // The user now holds exactly one coupon, of scheme 3.
        assertEquals(1, coupons.length());
        assertEquals(3, coupons.getJSONObject(0).getInt("scheme_id"));
    }

    @Test
    public void aBrandIsReadPinnedAndDeleted() throws Exception {
        BrandMsgListActivity list = openList();
        // Tapping this view hides it, and the server then reports no unread notices for the group.
        list.findViewById(R.id.tv_remark).performClick();
        waitFor(() -> list.findViewById(R.id.tv_remark).getVisibility() == View.GONE);
        assertEquals(0, groups().getJSONObject(0).getInt("unread_notice_num"));

        // The pin tap changes the label to the cancel-pin text, and the server reports is_top as
        // 1.
        list.findViewById(R.id.tv_zhiding).performClick();
        waitFor(() -> "取消置顶".contentEquals(((TextView) list.findViewById(R.id.tv_zhiding)).getText()));
        assertEquals(1, groups().getJSONObject(0).getInt("is_top"));

        // Once no group rows remain, findViewById finds no row, and the server lists no groups.
        list.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.findViewById(R.id.main) == null);
        assertEquals(0, groups().length());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void deletingANoticeListsTheCouponsOnce() throws Exception {
        // The reply is fetched before the screen opens, so the expected coupon count comes from
        // the server.
        JSONObject result = call("Notice.brandNotice", "brand_id", "5").getJSONObject("result");
        String first = result.getJSONArray("list").getJSONObject(0).getString("title");
        BrandMessActivity brand = Robolectric.buildActivity(BrandMessActivity.class,
                new Intent().putExtra("brand_id", "5")).setup().get();
        waitFor(() -> withText(brand.getWindow().getDecorView(), first) != null);
        RecyclerView notices = brand.findViewById(R.id.recyclerViewNotice);
        // One notice fewer than now is expected once the delete and the reload are done.
        int left = notices.getAdapter().getItemCount() - 1;
        // The delete view found first belongs to the first notice, so that notice is the one
        // removed.
        brand.findViewById(R.id.deltete).performClick();
        // the reload is in when the notices left are listed (the list is empty in between)
        waitFor(() -> withText(brand.getWindow().getDecorView(), first) == null && notices.getAdapter().getItemCount() == left);
        RecyclerView coupons = brand.findViewById(R.id.recyclerViewCoupon);
        // The coupon list must hold exactly as many rows as the server's coupon_list, so the
        // reload has not added them a second time.
        assertEquals(result.getJSONArray("coupon_list").length(), coupons.getAdapter().getItemCount());
    }
}
