/*
 * Robolectric test of the update offer at app start. The test server is set to announce a higher
 * version and the main activity is built. The test then finds the offer among the shown dialogs,
 * confirms it, and inspects the one request the download manager shadow received. Finally it
 * fetches that request's URI from the test server, so both the app's request and the server's
 * answer are checked.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.HttpURLConnection;
import java.net.URL;

import server.ServerForTests;
import server.ShopServer;

/** A newer release: the start offers it, and taking it hands the package to the system's downloads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Before
    public void start() throws Exception {
        Application app = ServerForTests.start();
        // Both storage permissions are granted up front because the download's destination lies on
        // external storage under Download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    /** The update offer among the dialogs shown (the home tab shows its own too). */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps every dialog shown so far, including dismissed ones and the home
            // tab's, so only a showing dialog that holds the confirm view counts.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update_confirm) != null) {
                return dialog;
            }
        }
        // Null until the offer appears; the test polls on this.
        return null;
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        // The expected download path below is built from this same version string.
        ShopServer.state().data.app_version.version = "9.0.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The release check answers asynchronously, so the test polls until the dialog exists
        // instead of reading it right after setup.
        ServerForTests.waitFor(() -> updateDialog() != null);
        ServerForTests.tap(updateDialog().getWindow().getDecorView(), R.id.tv_update_confirm);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request: a duplicate enqueue from the tap would fail here.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(ShopServer.baseUrl() + "/download/shop-9.0.0.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        // The saved file name stays fixed whatever the version, so only its end is compared.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/yyb.apk"));
        // the server answers the package it announced
        HttpURLConnection apk = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        assertEquals(200, apk.getResponseCode());
        assertEquals("application/vnd.android.package-archive", apk.getContentType());
    }
}
