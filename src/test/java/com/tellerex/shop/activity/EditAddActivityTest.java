/*
 * Drives the address screens end to end under Robolectric against the test server that setUp
 * starts and logs a user into. When one screen starts another, the test reads the started Intent,
 * builds the target with follow, and after the target finishes passes its result back with
 * returnResult, doing by hand what the framework would do. The helpers type, pick and clickRow
 * fill fields, tap a named row of a list once it has loaded, and tap a RecyclerView row after
 * forcing a layout. The tests check both the text on the screens and what the server stored.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/**
 * Adding an address: the region from the area list, or from the location and the place
 * search; the address list reloads with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditAddActivityTest {

    /**
     * Application returned when the server starts; the location test grants permissions on it and
     * reads preferences from it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
        // Every test runs as this mobile number, and the area-list test also types it as the
        // receiver's mobile.
        ServerForTests.login("13800000042");
    }

    @After
    public void tearDown() {
        // setUp and tearDown run around each test, so each test gets its own server run.
        ServerForTests.stop();
    }

    @Test
    public void regionFromTheAreaList() {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The list starts empty here, and waiting for the empty image also makes sure the first
        // load has finished before add is tapped.
        ServerForTests.waitFor(() -> list.findViewById(R.id.imgNoData).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.ibt_do).performClick();
        // Robolectric only records the Intent for the editor; follow checks that it targets
        // EditAddActivity and then builds that activity.
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        EditAddActivity edit = follow(EditAddActivity.class, toEdit).get();
        type(edit, R.id.text_shouhuoren, "王五");
        type(edit, R.id.text_shoujihaoma, "13800000042");
        type(edit, R.id.text_xiangxidizhi, "科苑路15号");

        // The region button opens the area picker, and the third pick (province, city, district)
        // makes the picker finish.
        edit.findViewById(R.id.ibt_get_address).performClick();
        Intent toChoice = shadowOf(edit).getNextStartedActivity();
        ActivityController<AddressChoiceActivity> choice = follow(AddressChoiceActivity.class, toChoice);
        pick(choice.get(), "广东省");
        pick(choice.get(), "深圳市");
        pick(choice.get(), "南山区");
        assertTrue(choice.get().isFinishing());
        returnResult(edit, toChoice, choice.get());
        // The chosen names come back with a space after each one, including the last.
        assertEquals("广东省 深圳市 南山区 ", ((TextView) edit.findViewById(R.id.text_suozaidizhi)).getText().toString());

        edit.findViewById(R.id.ibt_do).performClick();
        // Saving goes through the server, so the test waits until the editor finishes and then
        // hands its result to the list, which reloads.
        ServerForTests.waitFor(edit::isFinishing);
        returnResult(list, toEdit, edit);
        ListView listView = list.findViewById(R.id.layout_listview);
        ServerForTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("王五", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // The row joins region and street, each followed by a space, so the whole text ends with a
        // space.
        assertEquals("广东省 深圳市 南山区 科苑路15号 ", ((TextView) row.findViewById(R.id.text_add)).getText().toString());
    }

    @Test
    public void regionFromTheLocationAndPlaceSearch() throws Exception {
        EditAddActivity edit = Robolectric.buildActivity(EditAddActivity.class).setup().get();
        type(edit, R.id.text_shouhuoren, "赵六");
        type(edit, R.id.text_shoujihaoma, "13800000042");

        // the first time the use of the location is explained, then asked for
        edit.findViewById(R.id.tv_location).performClick();
        // Confirming the explanation dialog makes the editor ask for the location permissions with
        // request code 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, shadowOf(edit).getLastRequestedPermission().requestCode);
        // Discards whatever the confirm started, so the Intent read after the grant is the
        // location screen.
        shadowOf(edit).getNextStartedActivity();
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Robolectric does not deliver the permission answer by itself, so the test grants the
        // permissions on the shadow application and then calls onRequestPermissionsResult with the
        // same request code 1.
        shadowOf(app).grantPermissions(perms);
        edit.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The grant is expected to be recorded in preferences as 1.
        assertEquals(1, SharedPreferencesUtils.getAddressPer(app));
        Intent toLocation = shadowOf(edit).getNextStartedActivity();
        LocationActivity location = follow(LocationActivity.class, toLocation).get();

        // the places near the fix are listed under the city it lies in
        RecyclerView nearby = location.findViewById(R.id.recycleViewLocation);
        // The nearby list filling means the location and the place search have answered, so only
        // then is the city label checked.
        ServerForTests.waitFor(() -> nearby.getAdapter().getItemCount() > 0);
        assertEquals("深圳市", ((TextView) location.findViewById(R.id.tv_city)).getText().toString());

        // another city, then a place of it found by keyword
        location.findViewById(R.id.tv_city).performClick();
        // This picker has two levels: after a province and a city it finishes with its result.
        Intent toCity = shadowOf(location).getNextStartedActivity();
        AddressChoiceActivityLocation city = follow(AddressChoiceActivityLocation.class, toCity).get();
        pick(city, "广东省");
        pick(city, "广州市");
        returnResult(location, toCity, city);
        assertEquals("广州市", ((TextView) location.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) location.findViewById(R.id.edit_text)).setText("塔");
        RecyclerView suggestions = location.findViewById(R.id.rvSuggestions);
        // Typing the keyword starts the search, and the suggestions list stays hidden until
        // results arrive; exactly one match is expected.
        ServerForTests.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        clickRow(suggestions, 0);
        // The location screen's result fills both the region line and the street field of the
        // editor.
        returnResult(edit, toLocation, location);

        assertEquals("广东省 广州市 海珠区 ", ((TextView) edit.findViewById(R.id.text_suozaidizhi)).getText().toString());
        assertEquals("阅江西路222号广州塔", ((EditText) edit.findViewById(R.id.text_xiangxidizhi)).getText().toString());
        edit.findViewById(R.id.ibt_do).performClick();
        ServerForTests.waitFor(edit::isFinishing);
        // Reads the stored addresses from the server rather than from a screen, so area_id and the
        // street text are checked exactly as they were sent.
        String stored = ServerForTests.post("Address.listing");
        // Passing stored as the message prints the whole listing when the check fails.
        assertTrue(stored, stored.contains("\"area_id\":\"440105\"") && stored.contains("阅江西路222号广州塔"));
    }

    @Test
    public void aProvinceTappedTwiceInTheCityPickerStillOpensItsCities() {
        AddressChoiceActivityLocation city = Robolectric.buildActivity(AddressChoiceActivityLocation.class).setup().get();
        // the second tap comes before the cities have arrived
        pick(city, "广东省");
        ListView listView = city.findViewById(R.id.list_view1);
        // If the adapter already held the cities, no row would match and the loop would tap
        // nothing.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            if ("广东省".equals(((TextView) row.findViewById(R.id.city_name)).getText().toString())) {
                row.performClick();
            }
        }
        pick(city, "广州市");
        // The picker answers with result code 66, the province in name_1 and the city in name_2.
        assertTrue(city.isFinishing());
        assertEquals(66, shadowOf(city).getResultCode());
        assertEquals("广东省", shadowOf(city).getResultIntent().getStringExtra("name_1"));
        assertEquals("广州市", shadowOf(city).getResultIntent().getStringExtra("name_2"));
    }

    @Test
    public void noRegionOrAWrongMobileIsRefusedBeforeSending() throws Exception {
        EditAddActivity edit = Robolectric.buildActivity(EditAddActivity.class).setup().get();
        type(edit, R.id.text_shouhuoren, "王五");
        // "1380000" has 7 digits, fewer than the 11 of the numbers used elsewhere.
        type(edit, R.id.text_shoujihaoma, "1380000");
        type(edit, R.id.text_xiangxidizhi, "科苑路15号");
        edit.findViewById(R.id.ibt_do).performClick();
        // The region is still empty, so the completeness check fails first.
        assertEquals("请输入完整的信息。", ShadowToast.getTextOfLatestToast());
        // as the area list's answer fills it
        ((TextView) edit.findViewById(R.id.text_suozaidizhi)).setText("广东省 深圳市 南山区 ");
        // With the region set, the same tap gets past the completeness check and stops at the
        // mobile check.
        edit.findViewById(R.id.ibt_do).performClick();
        assertEquals("请输入正确的手机号码。", ShadowToast.getTextOfLatestToast());
        // The server's listing is still empty, so neither tap sent an address.
        assertTrue(ServerForTests.post("Address.listing").contains("\"list\":[]"));
    }

    private static <T extends Activity> ActivityController<T> follow(Class<T> cls, Intent intent) {
        // Checks the target before building, so a start of the wrong screen fails here rather than
        // later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the row showing name and taps it. */
    private static void pick(Activity activity, String name) {
        ListView listView = activity.findViewById(R.id.list_view1);
        // A one-element array lets the lambda record the index it found, because a lambda can
        // capture only effectively final locals.
        int[] at = {-1};
        ServerForTests.waitFor(() -> {
            // The adapter is null until the list's data first arrives, so the wait keeps polling.
            if (listView.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                // Rows are built through getView with no convertView, so no layout pass of the
                // ListView is needed.
                View row = listView.getAdapter().getView(i, null, listView);
                if (name.equals(((TextView) row.findViewById(R.id.city_name)).getText().toString())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // performClick on a row view built by the adapter reaches only a listener set on that
        // view; the ListView's item-click listener is not called this way.
        listView.getAdapter().getView(at[0], null, listView).performClick();
    }

    private static void clickRow(RecyclerView rv, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // that findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Hands the finished activity's result to the one that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // Only a finished activity has a final result code and Intent to pass back.
        assertTrue(finished.isFinishing());
        // receiveResult calls the caller's onActivityResult for the Intent it started, so the
        // request code recorded for that Intent is matched.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
