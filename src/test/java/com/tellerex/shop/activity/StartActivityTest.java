package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.fragment.MainFragment;
import com.tellerex.shop.widget.PrivateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import phone.Looping;
import phone.Tasks;
import server.Data;
import server.ServerForTests;
import server.ShopServer;

/**
 * The start of the app, as the launcher starts it under its application class, against the shop
 * server's replacement: the privacy dialog, then the main screen's home tab from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Application app;
    private Tasks tasks;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
        tasks = new Tasks(System.out);
        tasks.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartActivity.class.getName()));
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private SharedPreferences userPrefs() {
        return SharedPreferencesUtils.getPreferences(app, "user");
    }

    private PrivateDialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateDialog);
        assertTrue(dialog.isShowing());
        return (PrivateDialog) dialog;
    }

    @Test
    public void decliningThePrivacyTermsClosesTheAppAndStoresNothing() {
        Activity start = tasks.current();
        PrivateDialog dialog = privacyDialog();

        dialog.findViewById(R.id.tv_no_used).performClick();
        settle();

        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
        assertTrue(tasks.isEmpty());
        assertFalse(userPrefs().contains("is_hide_private"));
    }

    @Test
    public void acceptingStoresTheConsentAndOpensTheHomeTabFromTheServer() {
        PrivateDialog dialog = privacyDialog();

        dialog.findViewById(R.id.tv_agree).performClick();
        settle();

        assertFalse(dialog.isShowing());
        assertEquals(1, userPrefs().getInt("is_hide_private", 0));
        // a first run: the guide's pages from Page.launch, its last page's button goes on
        assertTrue(tasks.current() instanceof GuideActicity);
        ViewPager pages = tasks.current().findViewById(R.id.guide_viewpage);
        assertTrue(pages.getAdapter().getCount() > 0);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        View go = tasks.current().findViewById(R.id.click_coming_btn);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        settle();

        assertTrue(tasks.current() instanceof MainActivity);
        assertEquals(1, tasks.names().size());
        MainFragment home = null;
        for (Fragment f : ((MainActivity) tasks.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                home = (MainFragment) f;
            }
        }
        assertNotNull(home);
        // the home page's modules, as the server lists them for Page.index
        Set<String> names = new HashSet<>();
        for (Data.Goods g : ShopServer.state().data.goods) {
            names.add(g.goods_name);
        }
        for (Data.PageModule m : ShopServer.state().data.pages.get(0).modules) {
            if (m.title != null && !m.title.isEmpty()) {
                names.add(m.title);
            }
        }
        // the home tab's timers keep settle() from ever being quiet: it gives up after its 4 s
        // whether Page.index has answered or not
        View page = home.getView();
        ServerForTests.waitFor(() -> shows(page, names));
    }

    /** Lets the app work (its server calls answered) and follows the screens it opens. */
    private void settle() {
        do {
            Looping.settle(4000);
        } while (tasks.follow());
    }

    /** Whether a shown text view under v reads one of the texts. */
    private static boolean shows(View v, Set<String> texts) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && texts.contains(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), texts)) {
                    return true;
                }
            }
        }
        return false;
    }
}
