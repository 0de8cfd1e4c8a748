/*
 * Tests that open a goods screen and a page screen through deep-link intents, wait for the test
 * server's content, then open the share sheet and its poster entry. The poster is read as the
 * latest shown dialog. Its pages, and the mini-program code image fetched from the server, appear
 * only after layout and network replies, so each check waits for them. Each test starts the server
 * and logs a user in, and stops the server afterwards.
 */
package com.tellerex.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.activity.PageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** Posters of a goods or a page: opened from the screen's share sheet, with the mini-program code; WeChat is absent. */
@RunWith(RobolectricTestRunner.class)
public class HaiBaoDialogGoodsTest {

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    @Test
    public void thePosterOfAGoodsIsSharedToWeChatWhichIsAbsent() {
        // The activity reads goods_id and goods_spec_id from the link's query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Goods.detail?goods_id=8&goods_spec_id=8001"))
                .setClassName("com.tellerex.shop", GoodsDeatilActivityTwo.class.getName());
        GoodsDeatilActivityTwo goods = Robolectric.buildActivity(GoodsDeatilActivityTwo.class, link).setup().get();
        ServerForTests.waitFor(() -> ServerForTests.withText(goods.getWindow().getDecorView(), "一次性丁腈手套 M码 100只") != null);
        ServerForTests.tap(goods, R.id.img_share);
        // The share sheet is a PopupWindow, found through the application shadow's latest popup.
        View sheet = shadowOf(goods.getApplication()).getLatestPopupWindow().getContentView();
        ServerForTests.tap(sheet, R.id.ll_share_haibao);

        // The cast throws if a different dialog was the last one shown.
        HaiBaoDialogGoods poster = (HaiBaoDialogGoods) ShadowDialog.getLatestDialog();
        View views = poster.getWindow().getDecorView();
        // the pages of posters are made as the pager lays out
        ServerForTests.waitFor(() -> views.findViewById(R.id.tv_goods_name) != null);
        TextView name = views.findViewById(R.id.tv_goods_name);
        assertEquals("一次性丁腈手套 M码 100只", name.getText().toString());
        ImageView code = views.findViewById(R.id.img_sanner);
        // the mini-program code of Page.getXcxQrcode, fitted to its view in place of the smaller placeholder
        ServerForTests.waitFor(() -> code.getWidth() > 0 && code.getDrawable().getIntrinsicWidth() == code.getWidth());
        // With no client installed, sharing to a friend only toasts.
        ServerForTests.tap(views, R.id.ll_share_wechat_friend);
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
        // The poster dialog closes even though the share could not go out.
        assertFalse(poster.isShowing());
    }

    @Test
    public void thePosterOfAPageShowsItsGoodsAndCode() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Page.detail?page_id=1"))
                .setClassName("com.tellerex.shop", PageDetailActivity.class.getName());
        PageDetailActivity page = Robolectric.buildActivity(PageDetailActivity.class, link).setup().get();
        ServerForTests.waitFor(() -> ServerForTests.withText(page.getWindow().getDecorView(), "软毛护龈牙刷 单支装") != null);
        ServerForTests.tap(page, R.id.img_share);
        ServerForTests.tap(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView(), R.id.ll_share_haibao);

        HaiBaoPageDetailDialog poster = (HaiBaoPageDetailDialog) ShadowDialog.getLatestDialog();
        View views = poster.getWindow().getDecorView();
        // The code view exists only once the pager has made its pages.
        ServerForTests.waitFor(() -> views.findViewById(R.id.img_sanner) != null);
        RecyclerView goods = views.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows only, so the four rows expected depend on the
        // screen's size.
        ServerForTests.waitFor(() -> goods.getChildCount() == 4);
        ImageView code = views.findViewById(R.id.img_sanner);
        ServerForTests.waitFor(() -> code.getWidth() > 0 && code.getDrawable().getIntrinsicWidth() == code.getWidth());
    }
}
