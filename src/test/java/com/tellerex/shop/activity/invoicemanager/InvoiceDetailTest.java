/*
 * Robolectric tests for invoices that have already been made, run against a local test server with
 * a logged-in user. invoice() creates a received order and applies for a digital or older invoice
 * on it, info() reads the invoice back from the server, and page() finds one of the centre's tab
 * pages by fragment class. The tests open the invoice from the centre's lists, send it by email or
 * by text, request a reversal and then agree to it or refuse it, and save the invoice picture. In
 * each case they check the server's record or the screen's state afterwards. The picture test also
 * replaces the server with a socket that never answers, to check that a second save returns
 * quickly.
 */
package com.tellerex.shop.activity.invoicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.fragment.ShuDianInvoiceFragment;
import com.tellerex.shop.fragment.ShuDianInvoiceNoFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import server.ServerForTests;
import server.ShopServer;

/** An invoice made: found in the centre's lists, sent by email and text, reversed with the user's consent. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailTest {

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    /** A digital ("2") or older ("1") invoice of a received order, for a personal title; its id. */
    private static String invoice(String kind) throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        // Kind "2" gives type_id 3 and the Invoice.applySubmit call; any other kind gives type_id
        // 6 and Invoice.apply.
        String info = "{\"type\":\"personal\",\"type_id\":" + ("2".equals(kind) ? 3 : 6) + ",\"title\":\"张三\"}";
        return ServerForTests.call("2".equals(kind) ? "Invoice.applySubmit" : "Invoice.apply", "order_sn", sn, "invoice_info", info)
                .getJSONObject("result").getString("invoice_apply_id");
    }

    /** The invoice as the server holds it now (Invoice.applyInfo). */
    private static JSONObject info(String id) {
        try {
            return ServerForTests.call("Invoice.applyInfo", "invoice_apply_id", id).getJSONObject("result");
        } catch (Exception e) {
            // The checked exception is rethrown as an AssertionError, so info() can be used inside
            // waitFor conditions.
            throw new AssertionError(e);
        }
    }

    /** The view of the centre's tab page of this class. */
    private static View page(InvoiceManagerActivity centre, Class<? extends Fragment> page) {
        // The first fragment of the given class is used, and the test fails at once if the centre
        // has not created that page.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void aDigitalInvoiceIsSentAndReversed() throws Exception {
        String id = invoice("2");
        InvoiceManagerActivity centre = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        RecyclerView digital = page(centre, ShuDianInvoiceFragment.class).findViewById(R.id.recyclerView);
        // Only one digital invoice exists for this user, so the wait is for exactly one row.
        ServerForTests.waitFor(() -> digital.getChildCount() == 1);
        digital.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(centre).getNextStartedActivity();
        // The row opens the detail screen with the id of the invoice that was made.
        assertEquals(id, detailIntent.getStringExtra("invoice_apply_id"));

        InvoiceDetailNew2Activity detail = Robolectric.buildActivity(InvoiceDetailNew2Activity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        ServerForTests.waitFor(() -> "已开票".equals(title.getText().toString()));
        ServerForTests.tap(detail, R.id.tv_send_email);
        Intent emailIntent = shadowOf(detail).getNextStartedActivity();
        InvoiceSendEmailActivity email = Robolectric.buildActivity(InvoiceSendEmailActivity.class, emailIntent).setup().get();
        ((EditText) email.findViewById(R.id.edit_email)).setText("zhangsan@example.com");
        ServerForTests.tap(email, R.id.tv_send);
        ServerForTests.waitFor(email::isFinishing);
        // Once the email screen finishes, the server must record the address as
        // last_invoice_email.
        assertEquals("zhangsan@example.com", info(id).getString("last_invoice_email"));

        ServerForTests.tap(detail, R.id.tv_apply_ch);
        ((RadioButton) ServerForTests.latestDialog().findViewById(R.id.rb_ch_reason_1)).setChecked(true);
        // The reversal reason is ticked in the latest dialog before its submit is tapped.
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_ch_submit);
        // The reversal appears as one entry in the invoice's invert_list, and its invert_id opens
        // the reversal's own screen.
        ServerForTests.waitFor(() -> info(id).optJSONArray("invert_list").length() == 1);
        String invertId = info(id).getJSONArray("invert_list").getJSONObject(0).getString("invert_id");

        Intent invertIntent = new Intent().setClassName("com.tellerex.shop", InvertInfoDetailActivity.class.getName())
                .putExtra("invert_id", invertId);
        InvertInfoDetailActivity invert = Robolectric.buildActivity(InvertInfoDetailActivity.class, invertIntent).setup().get();
        // The agree button shows only once the reversal has loaded.
        ServerForTests.waitFor(() -> invert.findViewById(R.id.tv_agree_ch).isShown());
        ServerForTests.tap(invert, R.id.tv_agree_ch);
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_ch_confirm);
        // The test waits until the server reports status 5 for the invoice after the agreement is
        // confirmed.
        ServerForTests.waitFor(() -> info(id).optInt("status") == 5);
    }

    @Test
    public void savingTheInvoicePictureLeavesTheScreenFreeWhileItDownloads() throws Exception {
        Intent intent = new Intent().setClassName("com.tellerex.shop", InvoiceDetailNew2Activity.class.getName())
                .putExtra("invoice_apply_id", invoice("2"));
        InvoiceDetailNew2Activity detail = Robolectric.buildActivity(InvoiceDetailNew2Activity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        ServerForTests.waitFor(() -> "已开票".equals(title.getText().toString()));
        ServerForTests.tap(detail, R.id.tv_save_local);
        // The first save runs with the server up and must end in the saved-to-album toast.
        ServerForTests.waitFor(() -> "图片已保存到相册".equals(ServerForTests.lastToast()));

        // the picture's host now takes the request and never answers (the read times out after 20 s)
        int port = ShopServer.port();
        // Stopping the server frees its port, and setReuseAddress lets the bare socket take that
        // port over at once.
        ServerForTests.stop();
        try (ServerSocket silent = new ServerSocket()) {
            silent.setReuseAddress(true);
            // A bound ServerSocket queues incoming connections but never accepts or answers them,
            // so the second download waits on its read.
            silent.bind(new InetSocketAddress("127.0.0.1", port));
            long start = System.currentTimeMillis();
            ServerForTests.tap(detail, R.id.tv_save_local);
            // The tap must return within 5 s, well under the 20 s read timeout, so the download
            // cannot be running on the main thread.
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    @Test
    public void aRefusedReversalShowsItsNewStateWithoutButtons() throws Exception {
        String id = invoice("2");
        // The reversal is requested directly on the server, so the reversal screen opens with both
        // buttons.
        String invertId = ServerForTests.call("Invoice.invert", "invoice_apply_id", id, "reason", "1")
                .getJSONObject("result").getString("invert_id");
        Intent invertIntent = new Intent().setClassName("com.tellerex.shop", InvertInfoDetailActivity.class.getName())
                .putExtra("invert_id", invertId);
        InvertInfoDetailActivity invert = Robolectric.buildActivity(InvertInfoDetailActivity.class, invertIntent).setup().get();
        ServerForTests.waitFor(() -> invert.findViewById(R.id.tv_refuse_ch).isShown());
        ServerForTests.tap(invert, R.id.tv_refuse_ch);
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_ch_confirm);
        TextView title = invert.findViewById(R.id.tvTitle);
        ServerForTests.waitFor(() -> "您已拒绝冲红".equals(title.getText().toString()));
        // After the refusal the title changes and the row holding the buttons is hidden.
        assertEquals(View.GONE, invert.findViewById(R.id.ll_agree_btn).getVisibility());
    }

    @Test
    public void anOlderInvoiceIsSentByText() throws Exception {
        invoice("1");
        InvoiceManagerActivity centre = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        ViewPager pages = centre.findViewById(R.id.view_pager);
        // The pager is moved to the second tab before that tab's page is looked up.
        pages.setCurrentItem(1);
        RecyclerView older = page(centre, ShuDianInvoiceNoFragment.class).findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> older.getChildCount() == 1);
        older.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(centre).getNextStartedActivity();
        // An older invoice opens a different detail screen from a digital one.
        assertEquals(InvoiceDetailNewActivity.class.getName(), detailIntent.getComponent().getClassName());

        InvoiceDetailNewActivity detail = Robolectric.buildActivity(InvoiceDetailNewActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        ServerForTests.waitFor(() -> "已开票".equals(status.getText().toString()));
        ServerForTests.tap(detail, R.id.tv_send_phone);
        Intent phoneIntent = shadowOf(detail).getNextStartedActivity();
        InvoiceSendPhoneActivity phone = Robolectric.buildActivity(InvoiceSendPhoneActivity.class, phoneIntent).setup().get();
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13900000002");
        ServerForTests.tap(phone, R.id.tv_send);
        ServerForTests.waitFor(phone::isFinishing);
        // The number typed in must become the invoice's last_invoice_mobile on the server.
        assertEquals("13900000002", info(detailIntent.getStringExtra("invoice_apply_id")).getString("last_invoice_mobile"));
    }
}
