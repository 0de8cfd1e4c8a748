/*
 * Robolectric tests of the settings screen, run with a plain Application and a logged-in account
 * from setUp. They check that logging out resets the stored user and hides the account rows, that
 * the rows open the permission, privacy and about screens, that clearing the cache empties both
 * the cache folder and its table, and that flipping the recommendation switch stores the choice
 * and posts an Event. Events is a small subscriber the last test registers on the default EventBus
 * only around the switch change.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.tellerex.shop.R;
import com.tellerex.shop.event.Event;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import server.ServerForTests;

/** The settings: logging out, its extra screens, clearing the cache and the recommendation switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    /**
     * The application returned by ServerForTests.start(); its "user" preferences are what the
     * screen reads and writes.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
        ServerForTests.login("13600000001");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** What a tap on the row starts. */
    private static Intent opens(SettingActivity setting, int row) {
        ServerForTests.tap(setting, row);
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLogin() {
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Stores a pending payment so the test can check that logging out removes it.
        user.edit().putString("wx_pay_order", "P1001").commit();
        SettingActivity setting = open();
        Intent login = opens(setting, R.id.logout_btn);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Logging out overwrites the user keys with empty values: id 0, sign "0000", empty name
        // and phone.
        assertEquals(0, user.getInt("user_id", -1));
        assertEquals("0000", user.getString("sign", null));
        assertEquals("", user.getString("user_name", null));
        assertEquals("", user.getString("user_phone", null));
        // The pending payment is removed outright, not reset.
        assertFalse(user.contains("wx_pay_order"));

        // logged out, the settings offer neither logging out nor closing the account
        SettingActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_zhuxiao).getVisibility());
    }

    @Test
    public void theRowsOpenPermissionsPrivacyAndAbout() {
        SettingActivity setting = open();
        Intent permissions = opens(setting, R.id.rl_quan_xian);
        // The permission list is built from the intent the row started.
        PermissionListActivity list = Robolectric.buildActivity(PermissionListActivity.class, permissions).setup().get();
        ServerForTests.tap(list, R.id.rl_camera);
        Intent system = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // The system settings open on this app's own details page, named by a "package:" URI.
        assertEquals("package:" + app.getPackageName(), system.getDataString());

        Intent privacy = opens(setting, R.id.rl_private);
        H5PrivateActivity page = Robolectric.buildActivity(H5PrivateActivity.class, privacy).setup().get();
        // The web view loads exactly the url passed in the extra.
        assertEquals(privacy.getStringExtra("url"),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        Intent about = opens(setting, R.id.about_us);
        AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("版本 3.8.8", ((TextView) us.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheFolderAndTheTable() throws Exception {
        File folder = app.getExternalFilesDir("cachePhoto");
        try (FileOutputStream out = new FileOutputStream(new File(folder, "goods.jpg"))) {
            // A 2048-byte file: 2048 / 1024 = 2, shown with two decimals as "2.00KB".
            out.write(new byte[2048]);
        }
        CachePhoto photo = new CachePhoto();
        photo.setCloudUrl("http://127.0.0.1/img/goods.png");
        photo.setLocalPath(new File(folder, "goods.jpg").getPath());
        // A table row pointing at the file, so that clearing has to remove both the file and its
        // record.
        CacheSqlitManager.getInstance(app).insertCache(photo);
        SettingActivity setting = open();
        TextView size = setting.findViewById(R.id.huancunliang);
        assertEquals("2.00KB", size.getText().toString());

        ServerForTests.tap(setting, R.id.qingchuhuancun);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The size label turns to "0K" only once the clearing has finished.
        ServerForTests.waitFor(() -> "0K".equals(size.getText().toString()));
        assertEquals(0, folder.list().length);
        // Looking the record up by its cloud url finds nothing after clearing.
        assertTrue(CacheSqlitManager.getInstance(app).selectCaches(new String[]{photo.getCloudUrl()}).isEmpty());
    }

    /** Takes the app's Event posts. */
    public static class Events {
        /**
         * Event types in the order they were posted.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            types.add(event.getType());
        }
    }

    @Test
    public void theRecommendationSwitchIsStoredAndAnnounced() {
        // A stored rule of 1 makes the switch start checked.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("user_rule", 1).commit();
        SettingActivity setting = open();
        Switch recommend = setting.findViewById(R.id.switchShare);
        assertTrue(recommend.isChecked());
        Events events = new Events();
        // Registered only around the change; the finally block unregisters even when the change
        // throws, so no subscriber stays on the default bus.
        EventBus.getDefault().register(events);
        try {
            recommend.setChecked(false);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(0, app.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("user_rule", -1));
        // The first posted event must be the recommendation refresh.
        assertEquals(Integer.valueOf(Event.REFRESH_TUI_JIAN), events.types.get(0));
    }
}
