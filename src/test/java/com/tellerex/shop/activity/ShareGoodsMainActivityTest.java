package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.waitFor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareMainGoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
        // the share row shows from the start: wait for the areas that it shares
        waitFor(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        share.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        ActivityController<ShareDayGoodsActivity> day = Robolectric.buildActivity(ShareDayGoodsActivity.class, intent).setup();
        String link = ShopServer.state().data.link("Promotion.activityList", "activity_type", "discount");
        assertEquals(link, linkShown(day.get()));

        // turning the phone recreates both pages through their empty constructors
        day.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, linkShown(day.get()));
        assertNotNull(((BitmapDrawable) ((ImageView) day.get().findViewById(R.id.img_sanner)).getDrawable()).getBitmap());
    }

    private static String linkShown(ShareDayGoodsActivity day) {
        return ((TextView) day.findViewById(R.id.tv_link)).getText().toString().substring("抢购链接：".length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy mode decodes even an empty file
    public void sharingAPosterStillBeingWrittenDoesNotCrash() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShareOneGoodsActivity one = Robolectric.buildActivity(ShareOneGoodsActivity.class,
                new Intent().putExtra("goods_entity", goods())).setup().get();
        ((ViewPager) one.findViewById(R.id.viewPager)).setCurrentItem(1);
        // the poster area is empty in these layouts: give it a size, as its goods picture does
        one.findViewById(R.id.ll_content).setMinimumHeight(300);
        shadowOf(Looper.getMainLooper()).idle();
        one.findViewById(R.id.btn_save_img).performClick();
        // share as the save has just opened the poster's file and written nothing yet
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "YYB").listFiles()[0]).close();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_wei_xin).performClick();
    }

    @Test
    public void theGoodsSharePagesKeepTheirGoodsWhenThePhoneIsTurned() {
        ShareOneGoodsActivity one = Robolectric.buildActivity(ShareOneGoodsActivity.class,
                new Intent().putExtra("goods_entity", goods())).setup().recreate().get();
        ((ViewPager) one.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the link page and the poster
        for (Fragment page : one.getSupportFragmentManager().getFragments()) {
            assertEquals("医用外科口罩", ((TextView) page.getView().findViewById(R.id.tv_goods_name)).getText().toString());
        }
    }

    private static ShareMainGoodsBean.CommonGoodsListBean goods() {
        ShareMainGoodsBean.CommonGoodsListBean goods = new ShareMainGoodsBean.CommonGoodsListBean();
        goods.setGoods_name("医用外科口罩");
        goods.setPrice("9.9");
        goods.setShare_url("https://www.shop.example/goods/1");
        goods.setImage_list(new ArrayList<>());
        return goods;
    }
}
