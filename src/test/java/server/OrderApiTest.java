package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.lib_common.setting.ApiTerm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.CouponBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.bean.OrderSubmitBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.pojo.Account_Login;
import com.tellerex.shop.pojo.ChargeBean;
import com.tellerex.shop.pojo.Coupon_Listing;
import com.tellerex.shop.pojo.Order_Cancel;
import com.tellerex.shop.pojo.Order_PayMentPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart, coupon, order, after-sale and recharge methods of the shop server, through HTTP as
 * the app's callers send them (ApiUtils, which HttpManager hands its requests to, is not in the
 * build), the replies parsed into the beans those callers parse. Payment is not rebuilt: the
 * tests mark an order paid and shipped through OrderStore's test-only hooks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderApiTest {
    private static final Gson GSON = new Gson();

    private String sign;

    @Before
    public void startServer() throws IOException {
        ShopServer.start(0);
        ShopServer.pointAppAt();
        post("SMS.sendCode", "mobile", "13900000001", "type", "login");
        String code = ShopServer.state().smsCodes.get("13900000001|login").code;
        sign = GSON.fromJson(post("Account.login", "mobile", "13900000001", "sms_code", code, "type", "sms"),
                Account_Login.class).getResult().getLogin_user().getSign();
    }

    @After
    public void stopServer() {
        ShopServer.stop();
    }

    @Test
    public void cartTotalsFollowQuantitiesChecksAndTheBestCoupon() throws IOException {
        // the spec dialog's lists, with their leading commas
        assertEquals(2, result(call("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,1"), AddCarBean.class).getCount());
        CartInfoBean cart = cart("Cart.setGoodsNum", "goods_spec_id", "8001", "num", "3");
        assertEquals(2, cart.getResult().getSku_num());
        assertEquals(136.8, cart.getResult().getGoods_amount(), 0.001);

        // 满99减20 for all goods beats 手套专享5元券
        call("Coupon.get", "scheme_id", "1");
        call("Coupon.get", "scheme_id", "4");
        cart = cart("Cart.detail", "category_id", "0", "favourable_price", "0");
        assertEquals(116.8, cart.getResult().getGoods_amount(), 0.001);
        assertEquals(20, cart.getResult().getDiscont_amount(), 0.001);

        // unchecked gloves: 19.80 reaches no coupon; the 99 one waits for more goods
        cart = cart("Cart.setChecked", "check", "0", "goods_spec_ids", "{8001}");
        assertEquals(1, cart.getResult().getSku_num());
        assertEquals(19.8, cart.getResult().getGoods_amount(), 0.001);
        CouponBean coupons = result(call("Coupon.cartCoupon"), CouponBean.class);
        assertEquals(0, coupons.getUsable_count());
        assertEquals(1, coupons.getReplenish_list().get(0).getScheme_id());
        assertEquals(2, coupons.getGetable_list().get(0).getScheme_id());
    }

    @Test
    public void errorsTheCallersShow() throws IOException {
        call("Cart.addGoods", "goods_spec_id", ",1001", "num", ",1");
        assertError("库存只剩300件", call("Cart.setGoodsNum", "goods_spec_id", "1001", "num", "301"));
        assertError("商品已售罄", call("Cart.addGoods", "goods_spec_id", ",3002", "num", ",1"));
        assertError("商品已下架", call("Cart.addGoods", "goods_spec_id", ",19001", "num", ",1"));
        assertTrue(message(call("Order.confirm", "cart", "{\"17001\":\"13\"}", "buy_now", "1")).contains("库存不足，仅剩12件"));
        call("Cart.setChecked", "check", "0", "goods_spec_ids", "{1001}");
        assertError("请选择要购买的商品", call("Order.confirm", "cart", "{1,2,3}", "buy_now", "0"));
        // no address: the screen shows "add an address"; a submit without one fails
        OrderConfirmBean confirm = result(call("Order.confirm", "cart", "{\"1001\":\"1\"}", "buy_now", "1"), OrderConfirmBean.class);
        assertNull(confirm.getAddress().getDefaultX());
        assertError("请选择收货地址", call("Order.submit", "cart", "{\"1001\":\"1\"}", "buy_now", "1", "coupon_sn", "", "address_id", "0"));
        assertEquals(403, status(post("Cart.addGoods", "user_id", "0", "sign", "0000", "goods_spec_id", "1001", "num", "1")));
    }

    @Test
    public void submitTurnsTheCheckedLinesIntoAnOrderAndCancelGivesThemBack() throws IOException {
        String address = address();
        call("Cart.addGoods", "goods_spec_id", ",1001,4001", "num", ",6,1");
        call("Cart.setChecked", "check", "0", "goods_spec_ids", "{4001}");
        call("Coupon.get", "scheme_id", "2");
        // 59.40 of toothbrushes reaches 口腔护理满59减10; below 99 to Guangdong: 10 freight
        OrderConfirmBean confirm = result(call("Order.confirm", "cart", "{1,2,3}", "buy_now", "0"), OrderConfirmBean.class);
        assertEquals(59.4, confirm.getGoods().getAmount(), 0.001);
        assertEquals(6, confirm.getGoods().getCount());
        assertEquals("10.00", confirm.getCoupon().getList().get(0).getDiscount_amount());
        assertEquals(10, confirm.getFreight().getFreight(), 0.001);

        String sn = result(call("Order.submit", "cart", "{1,2,3}", "buy_now", "0", "coupon_sn", "", "address_id", address,
                "payment", "online", "message", "请尽快发货"), OrderSubmitBean.class).getOrder_sn();
        CartInfoBean cart = cart("Cart.detail");
        assertEquals(1, cart.getResult().getCount());
        assertEquals("4001", cart.getResult().getGroup_list().get(0).getList().get(0).getGoods_spec_id());
        assertEquals(294, ShopServer.state().data.spec(1001).stock);
        assertEquals(1, couponsIn("2"));

        OrderListBean.ListBean listed = orders("new").get(0);
        assertEquals(sn, listed.getOrder_sn());
        assertEquals(59.4, listed.getOrder_amount(), 0.001);
        assertEquals("[pay, cancel]", listed.getUseable_button_list().toString());
        assertEquals(1, meOrders("待付款"));
        Order_PayMentPopup pay = GSON.fromJson(call("Order.paymentPopup", "order_sn", sn), Order_PayMentPopup.class);
        assertEquals("59.40", pay.getResult().getAmount_unpaid());
        assertEquals(24, pay.getResult().getOrdinary_close_time());

        assertEquals(1, GSON.fromJson(call("Order.cancel", "order_sn", sn), Order_Cancel.class).getResult().getIs_done());
        assertEquals("STATUS_CANCELED", detail(sn).getStatus_string());
        assertEquals(300, ShopServer.state().data.spec(1001).stock);
        assertEquals(1, couponsIn("1"));
        assertEquals(0, meOrders("待付款"));
    }

    @Test
    public void aPaidOrderShipsIsReceivedRefundedInPartAndBoughtAgain() throws IOException {
        String address = address();
        // 78.00 below 99: 10 freight, and 1.2 kg: 2 for the second kilogram
        String sn = result(call("Order.submit", "cart", "{\"8001\":\"2\"}", "buy_now", "1", "coupon_sn", "-1",
                "address_id", address), OrderSubmitBean.class).getOrder_sn();
        OrderStore store = ShopServer.state().orderStore;
        store.markPaid(sn, "支付宝支付");
        assertEquals(90, orders("pay").get(0).getOrder_amount(), 0.001);
        assertEquals(1, meOrders("待发货"));
        assertError("当前订单状态不能确认收货", call("Order.receiveConfirm", "order_sn", sn));

        store.markShipped(sn);
        assertEquals(sn, orders("unfinish").get(0).getOrder_sn());
        TrackBean track = result(call("Order.logisticsTracking", "order_sn", sn), TrackBean.class);
        assertEquals(2, track.getList().get(0).getLogistic_trace().getTrace_list().size());
        assertEquals(200, status(call("Order.receiveConfirm", "order_sn", sn)));
        OrderDetailBean detail = detail(sn);
        assertEquals("完成", detail.getStatus_name());
        assertTrue(detail.getUseable_button_list().contains("buy_again"));

        // one of the two pairs of gloves back to the balance
        AfterSaleBean apply = result(call("AfterSale.apply", "order_sn", sn), AfterSaleBean.class);
        AfterSaleBean.ListBean line = apply.getList().get(0);
        assertEquals(2, line.getRefund_able_num());
        String goods = "{\"" + line.getOrder_goods_id() + "\":\"1\"}";
        assertError("退款金额需大于0且不超过¥39.00", call("AfterSale.applySubmit", "order_sn", sn, "refund_order_goods", goods,
                "reason_id", "2", "refund_way", "balance", "type", "1", "refund_amount", "40", "desc", ""));
        JsonObject applied = JsonParser.parseString(call("AfterSale.applySubmit", "order_sn", sn, "refund_order_goods", goods,
                "reason_id", "2", "refund_way", "balance", "type", "1", "refund_amount", "39", "desc", "破损",
                "photo_hash_list", "")).getAsJsonObject();
        String refundSn = applied.getAsJsonObject("result").get("refund_sn").getAsString();
        assertEquals("[cancel]", afterSale(refundSn).getUseable_button_list().toString());
        assertEquals(1, meOrders("售后"));
        store.reviewAfterSale(refundSn, true);
        assertEquals(3, afterSale(refundSn).getStatus());
        assertEquals(39.0, ShopServer.state().user(store.order(sn).userId).balance.useable().doubleValue(), 0.001);

        call("Order.buyAgain", "order_sn", sn);
        assertEquals(2, cart("Cart.detail").getResult().getGroup_list().get(0).getList().get(0).getNum());
    }

    @Test
    public void rechargeHandsThePaymentSdkItsParametersAndTheBalanceStays() throws IOException {
        ChargeBean activity = GSON.fromJson(call("Recharge.activity"), ChargeBean.class);
        assertEquals("ums_alipay", activity.getResult().getThird_payment_list().get(0).getName());
        String amount = activity.getResult().getMoney_set().get(0).getAmount();
        JsonObject launched = JsonParser.parseString(post("Recharge.launch", "sign", sign, "amount", amount, "plat", "android",
                "payment_type", "ums_alipay")).getAsJsonObject().getAsJsonObject("result");
        JsonObject payData = JsonParser.parseString(launched.get("params_string").getAsString()).getAsJsonObject();
        assertEquals("10000", payData.get("totalAmount").getAsString());
        assertError("请选择支付方式", post("Recharge.launch", "sign", sign, "amount", amount, "payment_type", "cash"));
        // the older screen's top-up and its result: not paid
        String paySn = JsonParser.parseString(call("Deposit.chargePopup", "amount", "200")).getAsJsonObject()
                .getAsJsonObject("result").get("pay_sn").getAsString();
        JsonObject result = JsonParser.parseString(call("Deposit.chargeResult", "pay_sn", paySn)).getAsJsonObject().getAsJsonObject("result");
        assertEquals(0, result.get("status").getAsInt());
        assertEquals(0, ShopServer.state().userBySign(sign).balance.useable().signum());
    }

    // ---- as the app sends it ------------------------------------------------------------------

    private String address() throws IOException {
        return JsonParser.parseString(call("Address.store", "address_id", "0", "name", "张三", "mobile", "13900000009",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园1号", "is_default", "1"))
                .getAsJsonObject().getAsJsonObject("result").get("address_id").getAsString();
    }

    private CartInfoBean cart(String method, String... keyValues) throws IOException {
        CartInfoBean cart = GSON.fromJson(call(method, keyValues), CartInfoBean.class);
        assertEquals(200, cart.getStatus());
        return cart;
    }

    private List<OrderListBean.ListBean> orders(String state) throws IOException {
        return result(call("Order.listing", "state", state, "offset", "0", "limit", "5"), OrderListBean.class).getList();
    }

    private OrderDetailBean detail(String sn) throws IOException {
        return result(call("Order.detail", "order_sn", sn), OrderDetailBean.class);
    }

    private AfterSaleDetailBean afterSale(String refundSn) throws IOException {
        return result(call("AfterSale.detail", "refund_sn", refundSn), AfterSaleDetailBean.class);
    }

    private int couponsIn(String state) throws IOException {
        return GSON.fromJson(call("Coupon.listing", "state", state, "offset", "0", "limit", "20"), Coupon_Listing.class)
                .getResult().getList().size();
    }

    /** The Me tab's count of that title (its order row). */
    private int meOrders(String title) throws IOException {
        for (UserBean.ListBeanX row : result(call("User.center"), UserBean.class).getList()) {
            for (UserBean.ListBeanX.ListBean item : row.getList()) {
                if ("order".equals(row.getType()) && title.equals(item.getTitle())) {
                    return (int) item.getNum();
                }
            }
        }
        throw new AssertionError(title);
    }

    /** A call of the logged-in user, with user_id 0 and the sign as most screens send them. */
    private String call(String method, String... keyValues) throws IOException {
        List<String> all = new ArrayList<>();
        all.add("sign");
        all.add(sign);
        all.add("user_id");
        all.add("0");
        for (String each : keyValues) {
            all.add(each);
        }
        return post(method, all.toArray(new String[0]));
    }

    private static int status(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("status").getAsInt();
    }

    private static String message(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("message").getAsString();
    }

    /** The "result" as HttpManager's callers get it. */
    private static <T> T result(String reply, Class<T> type) {
        assertEquals(reply, 200, status(reply));
        return GSON.fromJson(JsonParser.parseString(reply).getAsJsonObject().get("result"), type);
    }

    private static void assertError(String message, String reply) {
        assertFalse(reply, status(reply) == 200);
        assertEquals(message, message(reply));
    }

    /** A form POST of key, value pairs to the method's URL, as BaseRequest.setBody sends it. */
    private static String post(String method, String... keyValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ApiTerm.getCommonUrl("1.0.0", "test-imei", method)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
