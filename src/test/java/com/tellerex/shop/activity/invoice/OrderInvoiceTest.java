/*
 * Robolectric tests for the invoice of a single order, run against a local test server with a
 * logged-in user. Most tests create an order on the server, show the InvoiceFragment sheet through
 * show() over a bare AppCompatActivity or open it from the order detail, then read the outcome
 * back with invoiceOf. show() sets an empty title history, shows the sheet under the tag "show"
 * and waits for its first tab's fields; later steps find the sheet again by that tag. The tests
 * cover the fee the sheet is given, a sheet that survives recreation, the EventBus event sent when
 * no order is set, and a reply that arrives after the screen has stopped. They also cover the
 * 40-character title limit, and viewing, emailing and exchanging an issued invoice across
 * InvoiceDetailActivity, InvoiceShowActivity and InvoiceExchangeActivity.
 */
package com.tellerex.shop.activity.invoice;

import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.activity.invoicemanager.InvoiceTitlesTest;
import com.tellerex.shop.fragment.InvoiceFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import server.ServerForTests;

/** The older invoice of one order: applied for from the order, shown, and exchanged for another title. */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceTest {

    @Before
    public void start() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    /** The order's invoice as the server holds it now (Invoice.applyInfo by order). */
    private static JSONObject invoiceOf(String sn) {
        try {
            // The reply is returned whole, so callers check its status field as well as its
            // result.
            return ServerForTests.call("Invoice.applyInfo", "order_sn", sn);
        } catch (Exception e) {
            // The checked exception is rethrown as an AssertionError, so this helper can be called
            // inside the lambda conditions given to waitFor without a throws clause.
            throw new AssertionError(e);
        }
    }

    /** Shows the sheet on the screen as the order screens do, with no titles kept, and waits for its first tab's fields. */
    private static View show(InvoiceFragment sheet, FragmentManager screen) {
        // The history is set before show() so that the sheet starts with no titles to offer.
        sheet.setInvoiceHistory(new ArrayList<>());
        // The tag "show" is the one the recreation, background and order-detail tests use to find
        // the sheet again.
        sheet.show(screen, "show");
        // The sheet's dialog exists and shows only after the fragment transaction has run, so the
        // test waits for it.
        ServerForTests.waitFor(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        View views = sheet.getDialog().getWindow().getDecorView();
        // The first tab's fields are added after the dialog appears, so the returned decor view is
        // ready only once edtTitlePerson can be found.
        ServerForTests.waitFor(() -> views.findViewById(R.id.edtTitlePerson) != null);
        return views;
    }

    @Test
    public void anOrdersInvoiceIsAppliedForFromTheOrder() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        AppCompatActivity orders = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the order list opens it for an order whose invoice is still to ask for: the fee told is the order's amount less its freight
        JSONObject placed = ServerForTests.call("Order.detail", "order_sn", sn).getJSONObject("result");
        // Concatenating a double with "" gives its string form; for example 100.0 less 10.0 gives
        // "90.0", which the amount check later rounds to "90.00".
        String fee = placed.getDouble("order_amount") - placed.getDouble("freight") + "";
        InvoiceFragment sheet = InvoiceFragment.newInstance();
        // The order sn and fee are set before the sheet is shown, as the order list does.
        sheet.setState(1, sn, fee);
        View views = show(sheet, orders.getSupportFragmentManager());
        ((EditText) views.findViewById(R.id.edtTitlePerson)).setText("张三");
        ServerForTests.tap(views, R.id.btnConfirm);
        // The test waits until the server's reply about the order's invoice carries status 200
        // before reading its title.
        ServerForTests.waitFor(() -> invoiceOf(sn).optInt("status") == 200);
        assertEquals("张三", invoiceOf(sn).getJSONObject("result").getString("title"));
        // the invoice is issued for the fee the sheet told
        assertEquals(new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP).toString(), invoiceOf(sn).getJSONObject("result").getString("amount"));
        // the order's detail tells the invoice applied for
        Intent order = new Intent().setClassName("com.tellerex.shop", OrderDeatilActivity.class.getName()).putExtra("order_sn", sn);
        // A fresh detail screen loads the order from the server, so it can only show what the
        // application stored.
        OrderDeatilActivity detail = Robolectric.buildActivity(OrderDeatilActivity.class, order).setup().get();
        TextView type = detail.findViewById(R.id.tvInvoiceType);
        ServerForTests.waitFor(() -> ((TextView) detail.findViewById(R.id.text_name)).getText().toString().equals("张三"));
        // The invoice type label is read only after the name has loaded, so both come from the
        // same reply.
        assertEquals("电子个人", type.getText().toString());
    }

    /** Turned with the phone while only its first tab had been shown, the sheet shows both tabs and still applies for the order's invoice. */
    @Test
    public void aTurnedSheetStillAppliesForTheOrdersInvoice() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        ActivityController<AppCompatActivity> orders = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InvoiceFragment sheet = InvoiceFragment.newInstance();
        sheet.setState(1, sn, "90.0");
        show(sheet, orders.get().getSupportFragmentManager());
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the sheet, so the earlier sheet reference is stale and it is looked up again by tag.
        orders.recreate();
        InvoiceFragment turned = (InvoiceFragment) orders.get().getSupportFragmentManager().findFragmentByTag("show");
        View views = turned.getDialog().getWindow().getDecorView();
        // Tapping the second tab after recreation checks that the tab never shown before the turn
        // can still be built and shown.
        ServerForTests.tap(views, R.id.tvZzsInvoice);
        ServerForTests.waitFor(() -> views.findViewById(R.id.edtRegisterAddress) != null && views.findViewById(R.id.edtRegisterAddress).isShown());
        // Going back to the first tab and choosing the company kind means the application must use
        // the fields of the tab that is showing.
        ServerForTests.tap(views, R.id.tvPtInvoice);
        ServerForTests.tap(views, R.id.tvPtInvoiceCompany);
        ((EditText) views.findViewById(R.id.edtTitle)).setText("某某公司");
        ((EditText) views.findViewById(R.id.edtTax)).setText("91310000123456789X");
        ServerForTests.tap(views, R.id.btnConfirm);
        ServerForTests.waitFor(() -> invoiceOf(sn).optInt("status") == 200);
        assertEquals("某某公司", invoiceOf(sn).getJSONObject("result").getString("title"));
    }

    /** Outside an order, 不需要发票 ticked stays chosen when a tab or a title kind is pressed after it. */
    @Test
    public void noInvoiceTickedStaysChosenWhenATabIsPressed() throws Exception {
        // No setState call is made here, so the sheet has no order and reports its choice through
        // EventBus instead of calling the server.
        AppCompatActivity order = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View views = show(InvoiceFragment.newInstance(), order.getSupportFragmentManager());
        ((EditText) views.findViewById(R.id.edtTitlePerson)).setText("张三");
        // 不需要发票 is ticked before the tab and title-kind taps, which must not clear it.
        ServerForTests.tap(views, R.id.cbIsNeed);
        ServerForTests.tap(views, R.id.tvZzsInvoice);
        ServerForTests.tap(views, R.id.tvPtInvoice);
        ServerForTests.tap(views, R.id.tvPtInvoiceMine);
        InvoiceTitlesTest.Chosen chosen = new InvoiceTitlesTest.Chosen();
        // The subscriber is registered only around the confirm tap and unregistered in finally,
        // because the default EventBus is shared by the whole process and a failed tap would
        // otherwise leave it registered.
        EventBus.getDefault().register(chosen);
        try {
            ServerForTests.tap(views, R.id.btnConfirm);
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
        // The first event posted must carry type_id 2.
        assertEquals(2, chosen.events.get(0).getInvoiceData().getType_id());
    }

    /** The reply to an application lands after the app went to the background: the sheet closes, nothing crashes. */
    @Test
    public void aReplyLandingInTheBackgroundClosesTheSheet() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        ActivityController<AppCompatActivity> orders = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InvoiceFragment sheet = InvoiceFragment.newInstance();
        sheet.setState(1, sn, "90.0");
        View views = show(sheet, orders.get().getSupportFragmentManager());
        ((EditText) views.findViewById(R.id.edtTitlePerson)).setText("张三");
        ServerForTests.tap(views, R.id.btnConfirm);
        // Pausing and stopping right after the confirm tap lets the reply arrive while the
        // activity is stopped.
        orders.pause().stop();
        // The sheet counts as closed once no fragment is left under the tag "show"; the server
        // must still hold the title that was sent.
        ServerForTests.waitFor(() -> orders.get().getSupportFragmentManager().findFragmentByTag("show") == null);
        assertEquals("张三", invoiceOf(sn).getJSONObject("result").getString("title"));
    }

    /** A title is held to 40 characters: the 41st, typed at the end, is taken off again. */
    @Test
    public void aTitleTypedPastFortyCharactersIsCutBack() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        AppCompatActivity orders = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InvoiceFragment sheet = InvoiceFragment.newInstance();
        sheet.setState(1, sn, "90.0");
        View views = show(sheet, orders.getSupportFragmentManager());
        EditText title = views.findViewById(R.id.edtTitlePerson);
        // The string has exactly forty characters, the limit.
        String forty = "张三李四王五赵六孙七周八吴九郑十钱一冯二陈三褚四卫五蒋六沈七韩八杨九朱十秦一尤二";
        title.setText(forty);
        // The cursor is put at the end so that the appended character becomes the forty-first.
        title.setSelection(40);
        title.append("许");
        // The text goes back to the same forty characters, and the over-limit toast is the last
        // one shown.
        assertEquals(forty, title.getText().toString());
        assertEquals("您的输入超限，请重新输入", ServerForTests.lastToast());
    }

    @Test
    public void theOrdersDetailAsksForAnInvoiceOfItsAmountLessFreight() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"4001\":\"1\"}");
        Intent order = new Intent().setClassName("com.tellerex.shop", OrderDeatilActivity.class.getName()).putExtra("order_sn", sn);
        OrderDeatilActivity detail = Robolectric.buildActivity(OrderDeatilActivity.class, order).setup().get();
        ServerForTests.waitFor(() -> ((TextView) detail.findViewById(R.id.text_name)).getText().toString().equals("张三"));
        // The more button opens a popup menu, which is read back as the application's latest popup
        // window.
        tap(detail.findViewById(R.id.tv_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(ServerForTests.withText(menu.getContentView(), "申请发票")));
        // The detail screen shows the sheet under the same tag "show" that show() uses.
        InvoiceFragment sheet = (InvoiceFragment) detail.getSupportFragmentManager().findFragmentByTag("show");
        ServerForTests.waitFor(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        // the new customer's toothpaste at 9.90 and 10.00 freight: 19.90 less the freight
        assertEquals("9.90", ((TextView) sheet.getDialog().findViewById(R.id.tvFee)).getText().toString());
    }

    @Test
    public void anOrdersInvoiceIsShownAndExchanged() throws Exception {
        String sn = ServerForTests.receivedOrder("{\"8001\":\"2\"}");
        // The invoice is applied for directly on the server, so the detail screen has an issued
        // invoice to show.
        ServerForTests.call("Invoice.apply", "order_sn", sn, "invoice_info", "{\"type\":\"personal\",\"type_id\":3,\"title\":\"张三\"}");
        Intent detailIntent = new Intent().setClassName("com.tellerex.shop", InvoiceDetailActivity.class.getName())
                .putExtra("order_sn", sn).putExtra("order_money", 90.0);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(R.id.tv_taitou_name);
        ServerForTests.waitFor(() -> "张三".equals(title.getText().toString()));

        // The viewer is started with the server's invoice url as its pdfUrl extra.
        ServerForTests.tap(detail, R.id.tv_look_invoice);
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoiceShowActivity.class.getName(), show.getComponent().getClassName());
        String pdfUrl = invoiceOf(sn).getJSONObject("result").getString("url");
        assertEquals(pdfUrl, show.getStringExtra("pdfUrl"));
        // the invoice's file is fetched for its pages
        InvoiceShowActivity shown = Robolectric.buildActivity(InvoiceShowActivity.class, show).setup().get();
        // The viewer saves the file in its cache under the url's last path segment; for example a
        // url ending in /a/b.pdf gives b.pdf.
        File pdf = new File(shown.getCacheDir(), pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1));
        ServerForTests.waitFor(() -> pdf.length() > 0);
        // ISO_8859_1 maps each byte to one character, so the first four characters are the file's
        // first four bytes, expected to be %PDF.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).substring(0, 4));
        ((EditText) shown.findViewById(R.id.edtEmail)).setText("zhangsan@example.com");
        ServerForTests.tap(shown, R.id.btnSend);
        // The address typed into the viewer must become the invoice's last_invoice_email on the
        // server.
        ServerForTests.waitFor(() -> "zhangsan@example.com".equals(invoiceOf(sn).optJSONObject("result").optString("last_invoice_email")));

        ServerForTests.tap(detail, R.id.tv_exchange_invoice);
        // The exchange screen is started for a result, so the intent is taken from the for-result
        // queue.
        Intent exchangeIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        InvoiceExchangeActivity exchange = Robolectric.buildActivity(InvoiceExchangeActivity.class, exchangeIntent).setup().get();
        ServerForTests.waitFor(() -> exchange.findViewById(R.id.edtTitlePerson) != null);
        // a company title is offered first: the user picks a personal one
        ServerForTests.tap(exchange, R.id.tvPtInvoiceMine);
        ((EditText) exchange.findViewById(R.id.edtTitlePerson)).setText("李四");
        ServerForTests.tap(exchange, R.id.btnConfirm);
        ServerForTests.waitFor(exchange::isFinishing);
        // Robolectric does not pass the result between separately built activities, so the
        // exchange screen's code and intent are handed to the detail screen with receiveResult.
        shadowOf(detail).receiveResult(exchangeIntent, shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        // The detail screen must show the new personal title after it gets the result.
        ServerForTests.waitFor(() -> "李四".equals(title.getText().toString()));
    }
}
