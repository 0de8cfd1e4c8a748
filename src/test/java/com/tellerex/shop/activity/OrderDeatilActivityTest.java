/*
 * Drives the order detail screen under Robolectric against the in-process test shop server. setUp
 * starts the server, logs a customer in and places an order that the detail shows as awaiting
 * receipt, and tearDown stops the server, so every test starts from a fresh order held in shipped.
 * open builds the screen from the order's deep link and waits until the server's answer fills it.
 * Robolectric records the activities a screen launches but does not start them, so each test takes
 * the recorded intent and builds the next screen itself. Results are checked on the views and,
 * where it matters, on the server directly.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.showing;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.text;
import static com.tellerex.shop.TestViews.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoicemanager.CpzsPdfShowActivity;
import com.tellerex.shop.activity.order.FreightActivity;
import com.tellerex.shop.dialog.SalesSlipUrlDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ServerForTests;
import server.ShopServer;

/**
 * The order detail by its link, receipt confirmed from it, and what it opens:
 * the logistics, the sales slips and the goods' certificates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDeatilActivityTest {

    /**
     * Order number of the order placed in setUp; assigned again before each test.
     */
    private String shipped;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.glovesAtListPrice();
        ServerForTests.login("13900000001");
        // Orders to a Shanghai address whose phone later shows masked, for three spec ids with
        // quantities 3, 1 and 1, with the buyer's note that the detail shows in its liuyan field.
        shipped = ServerForTests.shippedOrder(ServerForTests.shanghaiAddress("13912345678"),
                "{\"4001\":\"3\",\"8001\":\"1\",\"9001\":\"1\"}", "message", "放门口");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The order's link as the server hands it out. */
    static OrderDeatilActivity open(String orderSn) {
        // An ACTION_VIEW intent with the deep link, made explicit with setClass so Robolectric
        // builds OrderDeatilActivity without resolving the scheme; the screen must read the order
        // number from the order_sn query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Order.detail?order_sn=" + orderSn))
                .setClass(RuntimeEnvironment.getApplication(), OrderDeatilActivity.class);
        OrderDeatilActivity detail = Robolectric.buildActivity(OrderDeatilActivity.class, link).setup().get();
        // The detail loads asynchronously, so the helper waits for the consignee's name to appear;
        // without this wait the assertions would see empty views.
        ServerForTests.waitFor(() -> text(detail, R.id.text_name).equals("张三"));
        return detail;
    }

    private static String status(String orderSn) throws Exception {
        // Reads the status string from the server's own Order.detail answer, so a test can check
        // what the server recorded and not only what the screen shows.
        return ServerForTests.call("Order.detail", "order_sn", orderSn).getJSONObject("result").getString("status_string");
    }

    @Test
    public void showsTheOrderAndConfirmsReceipt() throws Exception {
        OrderDeatilActivity detail = open(shipped);
        assertEquals("待收货", text(detail, R.id.orderStatus));
        // The phone 13912345678 given in setUp shows with its middle four digits masked.
        assertEquals("139****5678", text(detail, R.id.phone_number));
        assertEquals("上海市 上海市 徐汇区 科技园8号", text(detail, R.id.text_add));
        assertEquals("放门口", text(detail, R.id.liuyan));
        // the new customer's first toothpaste at 9.90
        assertEquals("¥108.60", text(detail, R.id.tvOrderActualPay));
        View goods = detail.findViewById(R.id.rlGoods);
        assertNotNull(withText(goods, "清新薄荷牙膏"));
        assertNotNull(withText(goods, "一次性丁腈手套"));

        // Confirming receipt takes two taps: the list button, then the confirm button of the
        // dialog it raises. The status view changes only after the server answers, which is why
        // the test waits before asserting.
        tap(withText(detail.recyclerViewButton, "确认收货"));
        tap(withText(topDialog(), "确定"));
        ServerForTests.waitFor(() -> text(detail, R.id.orderStatus).equals("完成"));
        // The server must have recorded the receipt, not just the screen.
        assertEquals("STATUS_RECEIVED", status(shipped));
    }

    @Test
    public void anUnpaidOrderShowsTheWholeHoursLeft() throws Exception {
        // placed a little under an hour ago: 23 whole hours of the 24 to pay are left
        String unpaid = ServerForTests.buyNow(ServerForTests.shanghaiAddress("13912345678"), "{\"4001\":\"1\"}");
        // With 24 hours to pay, a creation time 3 600 000 − 20 000 ms in the past leaves 86 400
        // 000 − 3 580 000 = 82 820 000 ms, which is 23 h 0 min 20 s. The 20-second margin lets the
        // text still read 23 hours 0 minutes while the screen is being built.
        ShopServer.state().orderStore.order(unpaid).createTime = System.currentTimeMillis() - 3600_000 + 20_000;
        assertEquals("剩 23小时0分钟后取消 自动关闭", text(open(unpaid), R.id.title_for_miaosha));
    }

    @Test
    public void logisticsOfTheParcel() {
        OrderDeatilActivity detail = open(shipped);
        tap(withText(detail.recyclerViewButton, "查看物流"));
        // peekNextStartedActivity leaves the intent queued so waitFor can poll it;
        // getNextStartedActivity then takes it off the queue.
        ServerForTests.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent track = shadowOf(detail).getNextStartedActivity();
        assertEquals(shipped, track.getStringExtra("orderSn"));
        // The captured intent carries the order number under orderSn, and FreightActivity is built
        // from it here because Robolectric does not start it.
        FreightActivity freight = Robolectric.buildActivity(FreightActivity.class, track).setup().get();
        ServerForTests.waitFor(() -> withText(freight.getWindow().getDecorView(), "配送公司：顺丰速运") != null);
        View page = freight.getWindow().getDecorView();
        // The waybill number is SF followed by the order number.
        assertNotNull(withText(page, "快递单号：SF" + shipped));
        assertNotNull(withText(page, "包裹已出库，顺丰速运运单号：SF" + shipped));
        assertNotNull(withText(page, "订单已支付，仓库准备出库"));

        // the order's logistics link: its one parcel opens at once
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Order.logisticsTracking?order_sn=" + shipped))
                .setClass(RuntimeEnvironment.getApplication(), OrderLogisticsActivity.class);
        OrderLogisticsActivity logistics = Robolectric.buildActivity(OrderLogisticsActivity.class, link).setup().get();
        // With only one parcel, the logistics screen launches that parcel's screen on its own, so
        // the test just waits for the launch.
        ServerForTests.waitFor(() -> shadowOf(logistics).peekNextStartedActivity() != null);
        Intent parcel = shadowOf(logistics).getNextStartedActivity();
        OrderLogisticsFinalActivity one = Robolectric.buildActivity(OrderLogisticsFinalActivity.class, parcel).setup().get();
        // The parcel number is the order number with the suffix -1.
        assertEquals(shipped + "-1", text(one, R.id.dingdanbianhao));
        assertEquals("SF" + shipped, text(one, R.id.yundanhaoma));
        assertNotNull(withText(one.getWindow().getDecorView(), "订单已支付，仓库准备出库"));
    }

    /** Picks an entry of the detail's 更多 menu. */
    private static void more(OrderDeatilActivity detail, String entry) {
        tap(detail.findViewById(R.id.tv_more));
        // The 更多 menu is a PopupWindow, found as the latest popup recorded by the application's
        // shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(withText(menu.getContentView(), entry)));
    }

    @Test
    public void salesSlipsOfTheOrder() {
        OrderDeatilActivity detail = open(shipped);
        more(detail, "销货单");
        View slips = showing(SalesSlipUrlDialog.class);
        // The slip list fills asynchronously; the slip is named XS followed by the order number.
        ServerForTests.waitFor(() -> withText(slips, "XS" + shipped) != null);
        tap(row(withText(slips, "XS" + shipped)));
        // The PDF screen's launch is read from the application-level queue of started activities.
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CpzsPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        // The slip's PDF address ends in /sales-slip/, the slip number and .pdf.
        assertTrue(pdf.getStringExtra("cp_pdf_url").endsWith("/sales-slip/XS" + shipped + ".pdf"));
        // the PDF screen downloads the slip and counts its one page
        CpzsPdfShowActivity slip = Robolectric.buildActivity(CpzsPdfShowActivity.class, pdf).setup().get();
        // tv_tip shows page over page count, so it reads 1/1 only after the one-page slip has been
        // downloaded and opened.
        ServerForTests.waitFor(() -> text(slip, R.id.tv_tip).equals("1/1"));
    }

    @Test
    public void certificatesOfTheGoods() throws Exception {
        OrderDeatilActivity detail = open(shipped);
        more(detail, "查看三证");
        // This is read without waiting because the menu entry launches the certificate screen at
        // once, with the order number under order_sn.
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(shipped, look.getStringExtra("order_sn"));
        LookSanZhengActivity certificates = Robolectric.buildActivity(LookSanZhengActivity.class, look).setup().get();
        View list = certificates.findViewById(R.id.recyclerViewLiner);
        // The certificate rows load asynchronously. Once the gloves appear, the test relies on the
        // other rows being there too.
        ServerForTests.waitFor(() -> withText(list, "一次性丁腈手套") != null);
        // the toothpaste has no certificates: the tip instead of buttons
        assertEquals(View.VISIBLE, row(withText(list, "清新薄荷牙膏")).findViewById(R.id.tv_cpzs_tip).getVisibility());
        // the gloves' registration certificate is a picture: the picture viewer opens
        View gloves = row(withText(list, "一次性丁腈手套"));
        tap(withText(gloves, "产品三证"));
        // The picture viewer opens as a dialog, and its counter 1/1 means one picture.
        assertNotNull(withText(topDialog(), "1/1"));
        // its inspection report of one batch, two pictures
        tap(withText(gloves, "批次检验报告"));
        // 1/2 is the first of the batch report's two pictures.
        assertNotNull(withText(topDialog(), "1/2"));
        // the mask's registration certificate is a PDF: the PDF screen downloads it
        tap(withText(row(withText(list, "医用外科口罩")), "产品三证"));
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CpzsPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("cp_pdf_url").endsWith("/certificate/R-0009.pdf"));
        // (the screen itself opens in salesSlipsOfTheOrder)
        HttpURLConnection file = (HttpURLConnection) new URL(pdf.getStringExtra("cp_pdf_url")).openConnection();
        assertEquals("application/pdf", file.getContentType());
        try (InputStream in = file.getInputStream()) {
            // Each of the first four bytes becomes one character, because ISO-8859-1 maps bytes
            // one to one. They must read %PDF, the header a PDF file starts with.
            assertEquals("%PDF", new String(new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read()},
                    StandardCharsets.ISO_8859_1));
        }
    }
}
