/*
 * Checks the app's web-page screens from outside. It checks the signed address a page loads, the
 * screens that its "android" bridge methods start, which links stay in the page, and what sharing
 * does with and without WeChat installed. Each bridge call finishes its page, so every call gets a
 * freshly built page. Calls the page's script would make off the main thread run on a separate
 * thread, and the main looper is then drained so their toasts and dialogs appear.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.webkit.WebView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.ShareChoiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import server.ServerForTests;
import server.State;

/**
 * The web pages: the address the app opens, and what the page's script calls through the
 * "android" bridge (a web view loads nothing here, so the test calls the bridge as the page would).
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    /**
     * Ends in "?" so the parameters the app appends, which begin with "&", follow it directly, for
     * example "ranking_list.html?&plat=android&imei=...".
     */
    private static final String RANKING = "https://www.shop.example/views/wap/article/ranking_list.html?";
    /**
     * An address given to the privacy screen as its "url" extra. It sets that page's host for the
     * link-handling checks.
     */
    private static final String PRIVACY = "https://static.shop.example/tool/PrivacyPolicy.html";

    /**
     * Logged in before each test. Its id is what the loaded addresses must end with.
     */
    private State.User user;

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        user = ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    private static H5CommonActivity page() {
        // The "url" extra is the address the page loads. The component names the app's package and
        // the page class explicitly.
        Intent intent = new Intent().setClassName("com.tellerex.shop", H5CommonActivity.class.getName()).putExtra("url", RANKING);
        return Robolectric.buildActivity(H5CommonActivity.class, intent).setup().get();
    }

    /** What the page's script starts through the bridge; the page closes after it. */
    private static Intent bridge(Consumer<H5CommonActivity> call) {
        H5CommonActivity page = page();
        // The object registered under "android" is the activity itself, so the cast gives exactly
        // what the page's script would call.
        H5CommonActivity bridge = (H5CommonActivity) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android");
        call.accept(bridge);
        // Every bridge method used here closes the page, which is why each call builds its own
        // page.
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aPageOpensSignedAndItsBridgeOpensTheShopsScreens() {
        H5CommonActivity page = page();
        WebView web = page.findViewById(R.id.web_view);
        // The sign the app stores after login. The loaded address must end with it.
        String sign = SharedPreferencesUtils.getSign(RuntimeEnvironment.getApplication());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the start and the end of the address are pinned. The imei value in between is left
        // unchecked.
        assertTrue(loaded.startsWith(RANKING + "&plat=android&imei="));
        assertTrue(loaded.endsWith("&user_id=" + user.id + "&sign=" + sign));
        assertSame(page, shadowOf(web).getJavascriptInterface("android"));

        assertEquals(CouponCenterActivity.class.getName(), bridge(H5CommonActivity::goCouponCenter).getComponent().getClassName());
        Intent goods = bridge(p -> p.goGoodsDetail("8001"));
        assertEquals(GoodsDeatilActivityTwo.class.getName(), goods.getComponent().getClassName());
        assertEquals("8001", goods.getStringExtra("goods_id"));
        Intent allowance = bridge(p -> p.goAllowanceSnaup("2"));
        assertEquals(AllowanceSnaupActivity.class.getName(), allowance.getComponent().getClassName());
        assertEquals("2", allowance.getStringExtra("allowance_id"));
        // An empty argument still lands on the home screen's main fragment.
        Intent home = bridge(p -> p.goHome(""));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mainFragment", home.getStringExtra("toFragment"));
        // A "Page.index?" target resolves to the same main fragment as going home.
        assertEquals("mainFragment", bridge(p -> p.goBuyZhouNianQingProduct("Page.index?")).getStringExtra("toFragment"));
        String snapUp = "demoshop://app.demoshop.example/Goods.detail?goods_id=3&goods_spec_id=3001";
        // An app-scheme link is passed on as the intent's data and limited to the app's own
        // package, so only the app's own screens can take it.
        Intent snap = bridge(p -> p.goBuyMiaoShaProduct(snapUp));
        assertEquals(snapUp, snap.getDataString());
        assertEquals("com.tellerex.shop", snap.getPackage());
    }

    @Test
    public void sharingAndServiceNeedWeChatWhichIsAbsent() throws Exception {
        H5CommonActivity page = page();
        // Without WeChat installed, sharing stops at a toast instead of opening a dialog.
        onTheBridgeThread(() -> page.wxShare("https://www.shop.example/views/wap/deposit/inviter.html"));
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
        onTheBridgeThread(page::callCustomerService);
        // Customer service shows a toast as well. Only the count is checked: two, one from each
        // call.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void thePrivacyPagesOpenFromTheSettingsAndTheInvitationCarriesTheUser() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The privacy row in settings starts the private page, which is built from that same
        // intent.
        ServerForTests.tap(settings, R.id.rl_private);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        H5PrivateActivity page = Robolectric.buildActivity(H5PrivateActivity.class, privacy).setup().get();
        assertEquals("https://image.shop-assets.example/tool/personalInformationSharing.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The private page exposes the same app-link method, and its intent is also kept within
        // the app's package.
        page.goBuyMiaoShaProduct("demoshop://app.demoshop.example/Page.index");
        assertEquals("com.tellerex.shop", shadowOf(page).getNextStartedActivity().getPackage());

        H5InviterActivity inviter = Robolectric.buildActivity(H5InviterActivity.class).setup().get();
        WebView web = inviter.findViewById(R.id.web_view);
        // Unlike the common page, the invitation address is checked to end at the user id, with no
        // sign after it.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&user_id=" + user.id));
        assertSame(inviter, shadowOf(web).getJavascriptInterface("android"));
    }

    /** Whether the page hands a tapped link to the browser (true) or follows it itself (false). */
    private static boolean handsOver(Activity page, String link) {
        WebView web = page.findViewById(R.id.web_view);
        // Calls the page's web client the way the web view would when a link is tapped. A true
        // result means the page does not load the link itself.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAwayFromTheBridge() {
        H5CommonActivity page = page();
        // Same host as the loaded page: followed in place. Any other host is handed to the browser
        // as an ACTION_VIEW intent carrying the link.
        assertFalse(handsOver(page, "https://www.shop.example/views/wap/article/rule.html"));
        assertTrue(handsOver(page, "https://news.example/today.html"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today.html", browser.getDataString());

        H5PrivateActivity privacy = Robolectric.buildActivity(H5PrivateActivity.class, new Intent().putExtra("url", PRIVACY)).setup().get();
        // The privacy page was loaded from the static host, so a link on that host stays, while
        // the outside link is still handed over.
        assertFalse(handsOver(privacy, "https://static.shop.example/tool/personalInformationSharing.html"));
        assertTrue(handsOver(privacy, "https://news.example/today.html"));
    }

    /** The page's script calls the bridge on the web view's own thread, not the main one. */
    private static void onTheBridgeThread(Runnable call) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable. Anything thrown on
        // the other thread is kept here and rethrown below.
        Throwable[] failed = {null};
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridge.start();
        // Joining ensures the call has finished before the error is checked and the main looper is
        // drained.
        bridge.join();
        if (failed[0] != null) {
            // Rethrowing on the test thread makes a failure inside the bridge fail the test
            // instead of dying silently on its own thread.
            throw new AssertionError(failed[0]);
        }
        // Runs whatever the call posted to the main thread, such as a toast or a dialog, so the
        // assertions can see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScriptsShareOffersItsChoiceOnEachPage() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        // Registering a package under WeChat's package name makes the app's installed check
        // succeed, so sharing goes on to its choice dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        String link = "https://www.shop.example/views/wap/deposit/inviter.html";
        H5InviterActivity inviter = Robolectric.buildActivity(H5InviterActivity.class).setup().get();
        H5PrivateActivity privacy = Robolectric.buildActivity(H5PrivateActivity.class, new Intent().putExtra("url", PRIVACY)).setup().get();
        H5CommonActivity page = page();
        onTheBridgeThread(() -> inviter.wxShare(link));
        onTheBridgeThread(() -> privacy.wxShare(link));
        onTheBridgeThread(() -> page.wxShare(link));
        // One dialog for each of the three page types, and each must be the share-choice dialog
        // and still showing.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown instanceof ShareChoiceDialog && shown.isShowing());
        }
    }
}
