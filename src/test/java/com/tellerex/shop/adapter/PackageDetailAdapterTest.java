/*
 * A test that binds PackageDetailAdapter to the goods of a real Order.detail reply and checks each
 * row's certificate link. setUp creates one shipped order with two goods, then parses the reply
 * into OrderDetailBean with Gson, which is the same bean type the adapter consumes. The test
 * places the adapter in a RecyclerView inside a bare Activity and taps the link on two rows. One
 * tap must start a view intent for a PDF; the other must only show a toast.
 */
package com.tellerex.shop.adapter;

import static com.tellerex.shop.TestViews.row;
import static com.tellerex.shop.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerForTests;

/**
 * The goods credential of an order's goods: the goods rows of an order detail, whose
 * certificate link asks Order.goodsCredential for the goods' certificate file. No screen of the
 * app hosts this adapter, so a plain list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1200dp")
public class PackageDetailAdapterTest {

    /**
     * Rebuilt for each test from the server's reply, so the adapter sees the same shape the app
     * would parse.
     */
    private OrderDetailBean order;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
        String sn = ServerForTests.shippedOrder(ServerForTests.shanghaiAddress("13912345678"), "{\"4001\":\"3\",\"9001\":\"1\"}");
        order = new Gson().fromJson(ServerForTests.call("Order.detail", "order_sn", sn).getJSONObject("result").toString(),
                OrderDetailBean.class);
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void theCertificateLinkOpensTheGoodsCertificate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter receives the goods list and the order's status string.
        list.setAdapter(new PackageDetailAdapter(host, order.getOrder_goods_list(), order.getStatus_string()));
        host.setContentView(list);
        // Binding happens after the list is attached and laid out, so the test waits for a goods
        // name to appear before it taps.
        ServerForTests.waitFor(() -> withText(list, "医用外科口罩") != null);

        // the mask has a PDF certificate: it opens in a viewer
        tap(row(withText(list, "医用外科口罩")).findViewById(R.id.tvSz));
        // The link asks the server for the file before it starts the viewer, so the intent only
        // arrives later.
        ServerForTests.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the URL is checked.
        assertTrue(view.getDataString().endsWith("/certificate/R-0009.pdf"));

        // the toothpaste has none
        View toothpaste = row(withText(list, "清新薄荷牙膏"));
        tap(toothpaste.findViewById(R.id.tvSz));
        // A goods without a certificate produces a toast and starts no activity.
        ServerForTests.waitFor(() -> "该商品未上传证书编号，请咨询商城客服获取".equals(ShadowToast.getTextOfLatestToast()));
    }
}
