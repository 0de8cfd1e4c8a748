package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.widget.AppUpdateDialog;
import com.tellerex.shop.widget.UpdateProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import server.ServerForTests;
import server.ShopServer;

/** The update check of the main screen: a newer release offers itself, and is downloaded or put off. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The main screen as the start opens it, with the server's latest release set to version. */
    private MainActivity openWithRelease(String version) {
        ShopServer.state().data.app_version.version = version;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The dialog of this type once it shows (the tabs' loading dialogs come and go over it). */
    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        ServerForTests.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aNewerReleaseIsDownloadedToTheAppsDownloads() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openWithRelease("3.9.0");
        Dialog offer = waitForDialog(AppUpdateDialog.class);
        assertEquals("修复已知问题，提升稳定性", ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());

        offer.findViewById(R.id.tv_update_confirm).performClick();
        assertFalse(offer.isShowing());
        waitForDialog(UpdateProgressDialog.class);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(ShopServer.baseUrl() + "/download/shop-3.9.0.apk", request.getUri().toString());
        assertTrue(request.getDestination().toString().endsWith("/yyb.apk"));
        assertFalse(((BaseApplication) main.getApplication()).isUpdateIgnore());
    }

    @Test
    public void notNowIsRememberedForThisRun() {
        MainActivity main = openWithRelease("3.9.0");
        Dialog offer = waitForDialog(AppUpdateDialog.class);
        offer.findViewById(R.id.tv_update_cancel).performClick();
        assertFalse(offer.isShowing());
        assertTrue(((BaseApplication) main.getApplication()).isUpdateIgnore());

    }
}
