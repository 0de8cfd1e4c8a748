/*
 * Starts the test shop server and logs a fresh user in by SMS before each test, then stops the
 * server after it, so no state leaks from one test to the next. Calls go through HttpManager or
 * the Volley helper, with parameter maps from ServerForTests.params. The replies are parsed into
 * the app's beans, or first read as raw strings and then parsed with Gson. The tests check that
 * the server's records agree across screens. A sign-in's points show in the sign-in centre, in the
 * user info and as a grant in the subsidy chat. An order is offered for invoicing only once it has
 * been received, and order notices move the unread count on the me tab.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.ServerForTests.params;
import static server.ServerForTests.volley;

import android.app.Application;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.bean.InvoiceApplyBean;
import com.tellerex.shop.bean.InvoiceApplyResult;
import com.tellerex.shop.bean.InvoiceIdBean;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.bean.InvoiceTitleNameBean;
import com.tellerex.shop.bean.OrderMessageBean;
import com.tellerex.shop.bean.OrderSubmitBean;
import com.tellerex.shop.bean.SignSuccessBean;
import com.tellerex.shop.bean.SigninCenterBean;
import com.tellerex.shop.bean.SubsidyMsgBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.ViewHistoryClean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The sign-in, invoice and notice methods of the shop server, through the app's own calling code
 * (HttpManager with the screens' parameters, the replies parsed into the screens' beans). Payment
 * and the warehouse are not rebuilt: OrderStore's test-only hooks pay and ship the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeApiTest {
    /**
     * One Gson is shared to parse the replies that HttpManager hands back as raw strings.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returned by the server start. The logged-in user's id is read from this application's
     * preferences.
     */
    private Application app;
    private final HttpManager manager = new HttpManager();

    @Before
    public void startServer() throws Exception {
        // The server has to be running first, so the SMS login is made against this test's fresh
        // server state.
        app = ServerForTests.start();
        ServerForTests.smsLogin("13900000002");
    }

    @After
    public void stopServer() {
        ServerForTests.stop();
    }

    @Test
    public void signingInTwiceOnOneDayIsRefusedAndCreditsThePointsOnce() {
        // A fresh user starts unsigned (0). The first expSignIn reports the points it credited,
        // and later checks compare against that number instead of a fixed one.
        assertEquals(0, ServerForTests.<SigninCenterBean>http(r -> manager.getSignInCenter(params(), r)).data.getIs_sign_in());
        int earned = ServerForTests.<SignSuccessBean>http(r -> manager.expSignIn(params(), r)).data.getNotice().getDaily_exp_num();
        assertTrue(earned > 0);

        // A second sign-in on the same day is refused by message. The centre then still shows one
        // consecutive day, and the exp amount equals only the first sign-in's points.
        assertEquals("今天已经签到过了", ServerForTests.<SignSuccessBean>http(r -> manager.expSignIn(params(), r)).message);
        SigninCenterBean center = ServerForTests.<SigninCenterBean>http(r -> manager.getSignInCenter(params(), r)).data;
        assertEquals(1, center.getIs_sign_in());
        assertEquals(1, center.getContinuously_days());
        assertEquals(earned, center.getExp_amount());
        UserBean.InfoBean me = me();
        // The same points appear as the user's experience total in the user info, with is_tomorrow
        // set to 1.
        assertEquals(earned, me.getExp().getExp_num());
        assertEquals(1, me.getExp().getIs_tomorrow());
    }

    @Test
    public void theSignInsPointsComeToTheSubsidyChatAsASystemGrant() {
        // The earned amount is kept so the subsidy chat's grant can be matched against it.
        int earned = ServerForTests.<SignSuccessBean>http(r -> manager.expSignIn(params(), r)).data.getNotice().getDaily_exp_num();

        // SubsidyActivity's first page (its "user_id " key with the space); the newest bubble is last
        Map<String, Object> map = params("limit", "10", "offset", "0");
        // Moves the user id under the key with a trailing space. remove returns the value, so this
        // one statement renames the key.
        map.put("user_id ", map.remove("user_id"));
        java.util.List<BuTieMsgBean> chat = ServerForTests.<SubsidyMsgBean>http(r -> manager.getSubsidyMsg(map, r)).data.getList();
        // The newest bubble sits at the end of the page, so the grant just made is read from the
        // last index.
        BuTieMsgBean granted = chat.get(chat.size() - 1);
        // The grant bubble has type "6", carries the earned points as its money and the notice
        // time as its time, and has no order number.
        assertEquals("6", granted.getType());
        assertEquals(String.valueOf(earned), granted.getExtra_data().getMoney());
        assertEquals(granted.getNotice_time(), granted.getExtra_data().getTime());
        assertTrue(granted.getExtra_data().getOrder_sn() == null);
        assertEquals("1000", granted.getExtra_data().getQt_amount());
    }

    @Test
    public void anInvoiceIsAppliedForAReceivedOrderAndListed() {
        // Each step of the order's life is taken in turn, so the invoice list can be seen offering
        // the order only at the end.
        String sn = order();
        OrderStore store = ShopServer.state().orderStore;
        store.markPaid(sn, "支付宝支付");
        // Paid but not yet received: nothing is offered for invoicing.
        assertTrue(available().getList().isEmpty());
        store.markShipped(sn);
        volley("Order.receiveConfirm", "order_sn", sn);
        // After shipping and the receipt confirm, the order becomes the first offered line.
        InvoiceApplyBean.ListBean offered = available().getList().get(0);
        assertEquals(sn, offered.getOrder_sn());

        // a company title as InvoiceRiseAddNewActivity makes it: the name looked up, its tax number by id
        InvoiceTitleNameBean.ResultBean company = GSON.fromJson(ServerForTests.<String>http(r -> manager.getInvoicQueryName(
                params("keyword", "慧康"), r)).data, InvoiceTitleNameBean.class).getResult().get(0);
        // The tax number comes from a second lookup, by the id the name search returned. The name
        // and the number then make a company title.
        String taxNo = GSON.fromJson(ServerForTests.<String>http(r -> manager.getInvoicQueryId(params("id", company.getId()), r)).data,
                InvoiceIdBean.class).getResult().getUNCID();
        ServerForTests.<String>http(r -> manager.invoiceAddOrUpdate(params("title", company.getEntname(), "type", "company",
                "taxpayer_id", taxNo), r));
        // InvoiceSubmitActivity sends the title picked from the list, typed as a company's digital invoice
        InvoiceInfoBean title = ServerForTests.<InvoiceRiseBean>http(r -> manager.getRiseList(params(), r)).data.getList().get(0);
        // Type id 4 with is_special_vat 0 types the listed title as a company's digital invoice
        // before it is sent back as JSON in invoice_info.
        title.setType_id(4);
        title.setIs_special_vat(0);
        InvoiceApplyResult applied = GSON.fromJson(ServerForTests.<String>http(r -> manager.invoiceSubmit(params(
                "invoice_info", GSON.toJson(title), "order_sn", sn), r)).data, InvoiceApplyResult.class);
        // The reply comes back as a string, so its status is read from the parsed result rather
        // than from the recorder.
        assertEquals(200, applied.getStatus());

        InvoiceListBean.ListBean listed = ServerForTests.<InvoiceListBean>http(r -> manager.invoiceList(params("page", "1", "limit", "10",
                "status", "-1", "type", "2"), r)).data.getList().get(0);
        // The listed invoice matches the application by id, order number and company title. The
        // name stored is the one the name search found for the keyword.
        assertEquals(applied.getResult().getInvoice_apply_id(), listed.getInvoice_apply_id());
        assertEquals(sn, listed.getOrder_sn());
        assertEquals("上海慧康医疗器械有限公司", listed.getTitle());
        // The invoiced amount equals the amount offered for the order. Both are doubles, so they
        // are compared with a small tolerance.
        assertEquals(offered.getAmount(), listed.getAmount(), 0.001);
        assertEquals(2, listed.getStatus());
        // invoiced once: no longer offered, and applied for again it is refused
        assertTrue(available().getList().isEmpty());
        // A second application is refused with a message naming the order number, read through the
        // generic message bean.
        assertEquals("订单" + sn + "已开票", GSON.fromJson(ServerForTests.<String>http(r -> manager.invoiceSubmit(params(
                "invoice_info", GSON.toJson(title), "order_sn", sn), r)).data, ViewHistoryClean.class).getMessage());
    }

    @Test
    public void anOrderNoticeIsReadAndTheUnreadCountFalls() {
        String sn = order();
        // The newest order notice comes first, belongs to the order just placed, and starts
        // unread.
        OrderMessageBean.ResultBean.ListBean notice = orderNotices().get(0);
        assertEquals(sn, notice.getExtra_data().getOrder_sn());
        assertEquals(0, notice.getIs_read());
        // The unread count is read before marking, so the drop of exactly one is measured against
        // the real starting value rather than assumed.
        int unread = me().getUnread_notice_num();

        ServerForTests.<String>http(r -> manager.remarkNoticeRead(params("record_id", String.valueOf(notice.getRecord_id())), r));
        // After remarkNoticeRead with that record id, the same notice reads as read.
        assertEquals(1, orderNotices().get(0).getIs_read());
        assertEquals(unread - 1, me().getUnread_notice_num());
        // cancelled, the order tells of it in a new unread notice
        volley("Order.cancel", "order_sn", sn);
        OrderMessageBean.ResultBean.ListBean cancelled = orderNotices().get(0);
        assertEquals("订单已取消", cancelled.getTitle());
        assertEquals(0, cancelled.getIs_read());
    }

    // ---- as the app sends it ------------------------------------------------------------------

    /** An unpaid order of three toothbrushes to a stored address (OrderActivityNews' buy-now submit). */
    private String order() {
        // Stores a default address with the fields the address edit screen sends.
        volley("Address.store", "address_id", "0", "name", "李四", "mobile", "13900000008",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园2号", "is_default", "1");
        // The new address's id is taken from the server's default address for the user whose id is
        // stored in preferences, not from the store's reply.
        String address = String.valueOf(AddressApi.defaultAddress(ShopServer.state().user(SharedPreferencesUtils.getUserId(app))).id);
        // The cart JSON maps spec 1001 to quantity 3 and buy_now is "1", so the order comes from
        // this map and not from the cart's lines.
        return ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"1001\":\"3\"}", "buy_now", "1",
                "coupon_sn", "-1", "address_id", address), r)).data.getOrder_sn();
    }

    /** InvoiceApplyListActivity's first page, no dates chosen. */
    private InvoiceApplyBean available() {
        // Empty start and end times apply no date filter, so any received order can appear.
        return ServerForTests.<InvoiceApplyBean>http(r -> manager.invoiceApplyList(params("start_time", "", "end_time", "",
                "offset", "0", "limit", "10"), r)).data;
    }

    /** OrderMessActivity's list (its "user_id " key with the space). */
    private java.util.List<OrderMessageBean.ResultBean.ListBean> orderNotices() {
        // The same key rename with a trailing space as on the subsidy page.
        Map<String, Object> map = params();
        map.put("user_id ", map.remove("user_id"));
        OrderMessageBean bean = GSON.fromJson(ServerForTests.<String>http(r -> manager.getOrderNoticeMessage(map, r)).data, OrderMessageBean.class);
        // The reply arrives as a string with its own status, so a failure shows here rather than
        // as a missing list later.
        assertEquals(200, bean.getStatus());
        return bean.getResult().getList();
    }

    /** The me tab's user info, as MeFragment asks for it. */
    private UserBean.InfoBean me() {
        // The user info comes from ServerForTests.userInfo, the same helper the order tests use
        // for the me tab's counts.
        return ServerForTests.userInfo().getInfo();
    }
}
