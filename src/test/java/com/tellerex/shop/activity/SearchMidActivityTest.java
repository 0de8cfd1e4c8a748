/*
 * Robolectric tests of the search screen, opened the way the home marquee does, with a hint word
 * in the extra. The screen loads its hot words and goods from the test server, starts
 * SearchResultActivity with the word as "typeinfo", and keeps typed words in the SQLite history
 * read back through history(). setUp resets the history manager's singleton before starting the
 * server, so each test reads and writes the database of its own application and begins with an
 * empty history.
 */
package com.tellerex.shop.activity;

import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.lib_common.dataHelper.SearchSqlitManager;
import com.example.lib_common.pojo.SearchHistroy;
import com.tellerex.shop.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** The search screen: the hot words and goods, searching a typed word or the hint, and the history kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SearchMidActivityTest {

    @Before
    public void setUp() throws Exception {
        // the history database belongs to this test's application
        Field instance = SearchSqlitManager.class.getDeclaredField("instance");
        // The field is private and static, so reflection is the only way to reach it; a null
        // target object selects the static field.
        instance.setAccessible(true);
        // With the instance cleared, the next getInstance call builds a new manager for the
        // current application.
        instance.set(null, null);
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    private static List<String> history() {
        List<String> names = new ArrayList<>();
        // Reads the stored rows through the same manager the screen uses and keeps only their
        // names, in the order the manager returns them.
        for (SearchHistroy h : SearchSqlitManager.getInstance(RuntimeEnvironment.getApplication()).selectSearchs()) {
            names.add(h.getSearch_name());
        }
        return names;
    }

    private static ActivityController<SearchMidActivity> open(String hint) {
        // as the home's hot-word marquee opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMidActivity.class).putExtra("search_name", hint);
        // setup() runs the activity through create, start and resume, so its views and requests
        // have already started when the test gets it.
        return Robolectric.buildActivity(SearchMidActivity.class, intent).setup();
    }

    @Test
    public void aTypedWordIsSearchedAndKeptInTheHistory() {
        ActivityController<SearchMidActivity> controller = open("口罩");
        SearchMidActivity activity = controller.get();
        // withText returns null until a view with that text exists under the list, so this waits
        // for the hot goods to arrive.
        ServerForTests.waitFor(() -> withText(activity.findViewById(R.id.recyclerViewHot), "医用外科口罩") != null);
        assertNotNull(withText(activity.findViewById(R.id.labelViewNow), "冲牙器"));
        // A fresh database holds no history, so the empty-history label shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());

        ((EditText) activity.findViewById(R.id.edit_text)).setText("牙膏");
        activity.findViewById(R.id.btn_doserarch).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("牙膏", results.getStringExtra("typeinfo"));
        // Only the typed word is stored: a one-element history.
        assertEquals("[牙膏]", history().toString());

        // back from the results, the word is a history label that searches again
        controller.pause().stop().restart().start().resume();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("");
        View label = withText(activity.findViewById(R.id.labelView), "牙膏");
        assertNotNull(label);
        label.performClick();
        assertEquals("牙膏", shadowOf(activity).getNextStartedActivity().getStringExtra("typeinfo"));

        // clearing the history asks first
        activity.findViewById(R.id.img_delete_history).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm button posts before the database is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void anEmptyBoxSearchesTheHintWithoutKeepingIt() {
        Activity activity = open("口罩").get();
        // With nothing typed, the hint from the extra is searched instead.
        activity.findViewById(R.id.btn_doserarch).performClick();
        assertEquals("口罩", shadowOf(activity).getNextStartedActivity().getStringExtra("typeinfo"));
        // A searched hint is not stored in the history.
        assertTrue(history().isEmpty());
    }
}
