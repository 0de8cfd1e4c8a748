/*
 * Robolectric tests of the address list against the test server. Each test starts the server, logs
 * in a user and stores two addresses through Address.store. It then opens the screen with the
 * extras a caller would pass. The first test moves the default to the other address and deletes a
 * row after the confirm dialog. The second checks that going back still posts the order's address
 * over EventBus after a row above it is deleted. The helpers build rows straight from the list's
 * adapter and click a dialog button found by its text.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.event.Event;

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

import java.util.ArrayList;
import java.util.List;

import server.ServerForTests;

/** The address list: shown from the server, default moved, one deleted after the confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started here and stopped in tearDown, so each test runs against its own
        // server start.
        ServerForTests.start();
        ServerForTests.login("13800000041");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        // The first address is stored as the default, so it is listed first until the default
        // changes.
        ServerForTests.post("Address.store", "name", "张三", "mobile", "13800000041", "province_id", "110000",
                "city_id", "110100", "area_id", "110105", "address", "建国路1号", "is_default", "1");
        ServerForTests.post("Address.store", "name", "李四", "mobile", "13900000042", "province_id", "310000",
                "city_id", "310100", "area_id", "310115", "address", "世纪大道2号", "is_default", "0");

        // as SettingActivity opens it
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.tellerex.shop", AddressActivity.class.getName())
                .putExtra("type", "noClickListener");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        ListView listView = activity.findViewById(R.id.layout_listview);
        // Loading is asynchronous. waitFor polls until the adapter exists and holds both rows.
        ServerForTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);

        View first = row(listView, 0);
        assertEquals("张三", text(first, R.id.text_name));
        // The three region ids come back as province, city and area names, each followed by a
        // space, then the street, also with a trailing space.
        assertEquals("北京市 北京市 朝阳区 建国路1号 ", text(first, R.id.text_add));
        assertEquals("李四", text(row(listView, 1), R.id.text_name));

        // the second becomes the default
        row(listView, 1).findViewById(R.id.text_moren).performClick();
        // the server lists its default first
        ServerForTests.waitFor(() -> listing().indexOf("李四") < listing().indexOf("张三"));

        // the first is deleted after the confirm
        row(listView, 0).findViewById(R.id.btn_delete).performClick();
        // The delete button only opens a dialog. The row goes only after the dialog's confirm
        // button is found by its text and clicked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The count falls to one only once the server's delete and the list's reload have both
        // completed.
        ServerForTests.waitFor(() -> listView.getAdapter().getCount() == 1);
        assertEquals("李四", text(row(listView, 0), R.id.text_name));
        String left = listing();
        // The listing is passed as the failure message, so a failed check shows what the server
        // still holds.
        assertTrue(left, left.contains("李四") && !left.contains("张三"));
    }

    /**
     * An EventBus subscriber that keeps every Event in arrival order, so the test can read the
     * last one posted before the screen finishes.
     */
    public static class Catcher {
        final List<Event> returned = new ArrayList<>();

        @Subscribe
        public void onEvent(Event event) {
            returned.add(event);
        }
    }

    @Test
    public void backAfterDeletingARowAboveTheOrdersAddressStillReturnsIt() throws Exception {
        ServerForTests.post("Address.store", "name", "张三", "mobile", "13800000041", "province_id", "110000",
                "city_id", "110100", "area_id", "110105", "address", "建国路1号", "is_default", "1");
        String stored = ServerForTests.post("Address.store", "name", "李四", "mobile", "13900000042", "province_id", "310000",
                "city_id", "310100", "area_id", "310115", "address", "世纪大道2号", "is_default", "0");
        // The regex keeps only the digits of address_id from the store reply. (?s) lets .* span
        // line breaks. If the key is absent, replaceAll returns the whole reply unchanged.
        String id = stored.replaceAll("(?s).*\"address_id\":\"(\\d+)\".*", "$1");
        Catcher catcher = new Catcher();
        // Registered before the screen starts and unregistered in finally, so a failing assertion
        // does not leave the subscriber on the shared default bus.
        EventBus.getDefault().register(catcher);
        try {
            // as the order confirmation opens it for the order's address, the second row
            Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.tellerex.shop", AddressActivity.class.getName())
                    .putExtra("address_id", id);
            // The address_id extra marks the second row as the order's current address.
            AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
            ListView listView = activity.findViewById(R.id.layout_listview);
            ServerForTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
            assertEquals("李四", text(row(listView, 1), R.id.text_name));

            // its editor is opened and left without saving, then the first row is deleted
            row(listView, 1).findViewById(R.id.btn_edit).performClick();
            // Deleting the row above moves the order's address from position 1 to position 0, and
            // the back handling must still find it there.
            row(listView, 0).findViewById(R.id.btn_delete).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            ServerForTests.waitFor(() -> listView.getAdapter().getCount() == 1);

            // The back key event is passed straight to the activity's onKeyDown handler.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
            Event last = catcher.returned.get(catcher.returned.size() - 1);
            // The last event posted must be of type 104, and its data must contain the surviving
            // address's name.
            assertEquals(104, last.getType());
            assertTrue(last.getData(), last.getData().contains("李四"));
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /**
     * The checked IOException is wrapped in an AssertionError, so listing can be called inside
     * waitFor's lambda.
     */
    private static String listing() {
        try {
            return ServerForTests.post("Address.listing");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getView is given no view to recycle, so the row is built fresh from the adapter's current
     * data, whether or not the ListView has laid it out.
     */
    private static View row(ListView listView, int position) {
        ListAdapter adapter = listView.getAdapter();
        return adapter.getView(position, null, listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root showing that text. */
    static boolean click(View root, String text) {
        // Depth-first search. A TextView whose characters match (contentEquals also compares
        // spanned text) is clicked, and the result of performClick is returned. Buttons are
        // TextViews, so they match too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // Children are searched in order and the first match stops the search. The method returns
        // false when no view under root shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
