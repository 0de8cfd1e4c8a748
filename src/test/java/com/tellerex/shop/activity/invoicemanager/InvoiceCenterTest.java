/*
 * Robolectric tests that walk the invoice centre one screen at a time against a local test server
 * with a logged-in user. Each screen is built from the intent the previous screen started, and
 * results are passed back by hand with receiveResult, because separately built activities are not
 * linked. The first test selects a received order, picks a title it has just added, submits, and
 * then checks that the order has left the server's list of orders still to invoice. The second
 * test gives the submit screen a special invoice type and a company title, and checks that the
 * special fields and the address section appear.
 */
package com.tellerex.shop.activity.invoicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.ServerForTests;

/** The invoice centre: received orders invoiced under a new title, then the invoice in the lists. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCenterTest {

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
    public void receivedOrdersAreInvoicedUnderANewTitle() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        InvoiceManagerActivity centre = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        ServerForTests.tap(centre, R.id.btn_apply_open);
        Intent applyIntent = shadowOf(centre).getNextStartedActivity();
        InvoiceApplyListActivity apply = Robolectric.buildActivity(InvoiceApplyListActivity.class, applyIntent).setup().get();
        RecyclerView orders = apply.findViewById(R.id.recyclerView);
        // The logged-in user has only the one received order created here, so exactly one row is
        // expected.
        ServerForTests.waitFor(() -> orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        ServerForTests.tap(apply, R.id.btn_apply);
        Intent submitIntent = shadowOf(apply).getNextStartedActivity();
        // The submit screen gets the selected order's sn through the invoice_order extra.
        assertEquals(sn, submitIntent.getStringExtra("invoice_order"));

        InvoiceSubmitActivity submit = Robolectric.buildActivity(InvoiceSubmitActivity.class, submitIntent).setup().get();
        ServerForTests.tap(submit, R.id.rl_title);
        ShadowActivity.IntentForResult pickTitle = shadowOf(submit).getNextStartedActivityForResult();
        InvoiceRiseActivity titles = Robolectric.buildActivity(InvoiceRiseActivity.class, pickTitle.intent).setup().get();
        // The title picker loads its titles first, so the add button is tapped only once its
        // loading dialog has closed.
        ServerForTests.waitFor(() -> !titles.getLoadingDialog().isShowing());
        ServerForTests.tap(titles, R.id.btn_add);
        ShadowActivity.IntentForResult addTitle = shadowOf(titles).getNextStartedActivityForResult();
        InvoiceRiseAddActivity add = Robolectric.buildActivity(InvoiceRiseAddActivity.class, addTitle.intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_title)).setText("张三");
        ServerForTests.tap(add, R.id.btn_add);
        ServerForTests.waitFor(add::isFinishing);
        // The add screen's result is handed back by hand, and the picker must then list the new
        // title as its one row.
        shadowOf(titles).receiveResult(addTitle.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = titles.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> list.getChildCount() == 1);
        // a tap within a second of the last is dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
        // Clicking a title row finishes the picker with that title as its result.
        assertTrue(titles.isFinishing());
        shadowOf(submit).receiveResult(pickTitle.intent, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        assertEquals("张三", ((TextView) submit.findViewById(R.id.tv_invoice_title)).getText().toString());

        ServerForTests.tap(submit, R.id.btn_submit);
        ServerForTests.waitFor(submit::isFinishing);
        Intent detail = shadowOf(submit).getNextStartedActivity();
        assertEquals(InvoiceDetailNew2Activity.class.getName(), detail.getComponent().getClassName());
        // After the submit, the sn must no longer appear anywhere in the server's list of orders
        // still to invoice.
        assertTrue(ServerForTests.call("Invoice.availableOrderList", "offset", "0", "limit", "10")
                .getJSONObject("result").toString().indexOf(sn) < 0);
    }

    @Test
    public void aSpecialInvoiceOffersTheReceiverAddress() {
        // The money and order come only from these extras, so no order is created on the server.
        Intent intent = new Intent().putExtra("invoice_money", "200").putExtra("invoice_order", "1");
        InvoiceSubmitActivity submit = Robolectric.buildActivity(InvoiceSubmitActivity.class, intent).setup().get();
        ((Spinner) submit.findViewById(R.id.spinner_invoice_type)).setSelection(2);
        // The looper is run so that the spinner's selection is handled before the title is picked.
        shadowOf(Looper.getMainLooper()).idle();
        ServerForTests.tap(submit, R.id.rl_title);
        ShadowActivity.IntentForResult pickTitle = shadowOf(submit).getNextStartedActivityForResult();
        // The picker's reply is faked with code 2001 and an invoice_entity JSON that holds a
        // company title and taxpayer id.
        shadowOf(submit).receiveResult(pickTitle.intent, 2001, new Intent()
                .putExtra("invoice_entity", "{\"title\":\"某某有限公司\",\"taxpayer_id\":\"91310000MA1FL8XQ3C\"}"));

        // With the special type and a company title, both the special invoice fields and the
        // receiver address must be visible.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.ll_special_invoice).getVisibility());
        assertEquals(View.VISIBLE, submit.findViewById(R.id.rl_address_big).getVisibility());
    }
}
