/*
 * Drives the invoice-title screens under Robolectric against an in-process test server, which
 * ServerForTests starts and logs one account into before each test and stops after it. The first
 * test confirms an order on the server and parses the result into the bean the invoice sheet
 * takes. It then builds the add screen from the intent the sheet starts and catches the sheet's
 * confirm on the default EventBus. The second test stores two titles, then edits one and deletes
 * one through the manager list, checking both the rows and the server's own list read by titles().
 */
package com.tellerex.shop.activity.invoicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.dialog.OrderInvocieDialog;
import com.tellerex.shop.event.Event;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import server.ServerForTests;

/** Invoice titles: a company found by name and added from the order's invoice sheet, titles edited and removed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitlesTest {

    @Before
    public void start() throws Exception {
        // Runs before each test: the server is started first and the account logged in after it.
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    /**
     * Reads the account's stored titles straight from the server, so checks do not depend on what
     * a screen shows; any exception becomes an AssertionError, so callers, a waitFor condition
     * among them, need no try block.
     */
    private static JSONArray titles() {
        try {
            return ServerForTests.call("Invoice.userInvoiceList").getJSONObject("result").getJSONArray("list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the order screen hears from the sheet. */
    public static class Chosen {
        /**
         * Every event posted while this is registered is appended in arrival order; the first test
         * reads only the first.
         */
        public final List<Event> events = new ArrayList<>();

        /**
         * Subscribed on the greenrobot bus for any Event, whatever its type.
         */
        @Subscribe
        public void onEvent(Event event) {
            events.add(event);
        }
    }

    @Test
    public void aCompanyFoundByNameIsAddedFromTheOrdersInvoiceSheet() throws Exception {
        // Confirms a buy-now order of two of spec 8001 on the server, then turns the result into
        // OrderConfirmBean by passing its JSON text through Gson, since the sheet takes the bean
        // rather than the JSON.
        OrderConfirmBean confirm = new Gson().fromJson(ServerForTests.call("Order.confirm", "cart", "{\"8001\":\"2\"}",
                "buy_now", "1").getJSONObject("result").toString(), OrderConfirmBean.class);
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare AppCompatActivity hosts the sheet; the host's record of started activities later
        // gives the add screen's intent.
        OrderInvocieDialog sheet = new OrderInvocieDialog(order, confirm, null);
        sheet.show();
        View views = sheet.getWindow().getDecorView();
        // Once an invoice is chosen, the test waits for the no-titles tip before tapping add,
        // because add is tapped from that empty state.
        ServerForTests.tap(views, R.id.tv_open_yes);
        ServerForTests.waitFor(() -> views.findViewById(R.id.tv_no_invoice_tip).isShown());
        ServerForTests.tap(views, R.id.tv_add_invoice);
        // The add screen is started from the host, so its intent is taken from the host's shadow
        // and used to build that screen.
        Intent addIntent = shadowOf(order).getNextStartedActivity();

        InvoiceRiseAddNewActivity add = Robolectric.buildActivity(InvoiceRiseAddNewActivity.class, addIntent).setup().get();
        // Company type is chosen, then part of a name is typed; the search list must show exactly
        // one match before its row is tapped.
        ServerForTests.tap(add, R.id.radio_company);
        ((EditText) add.findViewById(R.id.tv_invoice_title)).setText("明齿");
        RecyclerView found = add.findViewById(R.id.recycler_search);
        ServerForTests.waitFor(() -> found.getChildCount() == 1);
        // Tapping the match fills in the full name and the taxpayer id, and the id arrives later,
        // hence the wait on it.
        found.getChildAt(0).performClick();
        EditText tax = add.findViewById(R.id.tv_taxpayer_id);
        ServerForTests.waitFor(() -> "91110105MA01ABCD1X".equals(tax.getText().toString()));
        assertEquals("北京明齿口腔诊所有限公司", ((EditText) add.findViewById(R.id.tv_invoice_title)).getText().toString());
        // Saving finishes the add screen; after that, the first entry of the server's list must
        // carry the new taxpayer id.
        ServerForTests.tap(add, R.id.btn_add);
        ServerForTests.waitFor(add::isFinishing);
        assertEquals("91110105MA01ABCD1X", titles().getJSONObject(0).getString("taxpayer_id"));

        // the sheet heard of the new title and shows it
        TextView title = views.findViewById(R.id.tv_rise_title);
        // The sheet picks up the new title without any tap, so the wait is on its title text
        // changing.
        ServerForTests.waitFor(() -> "北京明齿口腔诊所有限公司".equals(title.getText().toString()));
        // The collector is registered only around the confirm tap and unregistered in finally, so
        // a failing tap does not leave it on the default bus for later tests.
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            ServerForTests.tap(views, R.id.tv_confirm);
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
        // The confirm posts an event of the type the order screen listens for and closes the
        // sheet.
        assertEquals(3346, chosen.events.get(0).getType());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void titlesAreEditedAndRemoved() throws Exception {
        // Two personal titles are stored on the server first, so the manager list opens with two
        // rows.
        ServerForTests.call("Invoice.userInvoiceStore", "type", "personal", "title", "张三");
        ServerForTests.call("Invoice.userInvoiceStore", "type", "personal", "title", "李四");
        // The screen is built from an explicit intent carrying from_manager set to 1, the way the
        // manager opens it.
        Intent manage = new Intent().setClassName("com.tellerex.shop", InvoiceRiseActivity.class.getName()).putExtra("from_manager", 1);
        InvoiceRiseActivity activity = Robolectric.buildActivity(InvoiceRiseActivity.class, manage).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> list.getChildCount() == 2);

        // Edit starts the edit screen for a result; the recorded intent is replayed to build that
        // screen.
        ServerForTests.tap(list.getChildAt(0), R.id.btn_edit);
        ShadowActivity.IntentForResult editIntent = shadowOf(activity).getNextStartedActivityForResult();
        InvoiceRiseEditActivity edit = Robolectric.buildActivity(InvoiceRiseEditActivity.class, editIntent.intent).setup().get();
        EditText name = edit.findViewById(R.id.tv_invoice_title);
        // The edit screen fills the title in later, so the old name is read only once it is
        // non-empty; it is kept to prove the old row is gone afterwards.
        ServerForTests.waitFor(() -> name.getText().length() > 0);
        String before = name.getText().toString();
        name.setText("王五");
        ServerForTests.tap(edit, R.id.btn_add);
        ServerForTests.waitFor(edit::isFinishing);
        // Robolectric does not deliver activity results by itself, so the edit screen's result
        // code and intent are fed to the list screen, and the list is then waited on for the new
        // name.
        shadowOf(activity).receiveResult(editIntent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ServerForTests.waitFor(() -> ServerForTests.withText(list, "王五") != null);
        assertNull(ServerForTests.withText(list, before));

        // Delete asks first; the confirm button is found by its text in the latest dialog.
        ServerForTests.tap(list.getChildAt(0), R.id.btn_delete);
        ServerForTests.withText(ServerForTests.latestDialog(), "确认").performClick();
        // The count must fall to one on the server first, then in the adapter, rather than among
        // the child views.
        ServerForTests.waitFor(() -> titles().length() == 1);
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
