/*
 * Starts the test shop server before each test and takes two promotions out of the catalogue, so
 * the cart sells at list prices. Then it logs a user in by SMS and drives the cart, coupons,
 * checkout, orders, after-sales and recharge through HttpManager calls or Volley posts with
 * key/value bodies. Results are read partly from the replies and partly from ShopServer.state(),
 * which shows stock, balances and the stored order amounts the replies leave out. The helpers at
 * the end wrap each screen's request. Tests that submit an order store an address first, since a
 * submit without one fails.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.ServerForTests.params;
import static server.ServerForTests.volley;

import android.app.Application;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.bean.CartGoodsBean;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.CouponBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.bean.OrderSubmitBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.pojo.ChargeBean;
import com.tellerex.shop.pojo.ChargeResult;
import com.tellerex.shop.pojo.Coupon_Listing;
import com.tellerex.shop.pojo.Order_Cancel;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.pojo.ViewHistoryClean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;


/**
 * The cart, coupon, order, after-sale and recharge methods of the shop server, through the app's
 * own calling code: HttpManager (ApiUtils, xUtils) where the screens use it, BaseRequest and
 * VolleyControl with the screens' bodies elsewhere, the replies parsed into the screens' beans.
 * Payment is not rebuilt: the tests mark an order paid and shipped through OrderStore's
 * test-only hooks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderApiTest {
    private static final Gson GSON = new Gson();

    private Application app;
    private final HttpManager manager = new HttpManager();

    @Before
    public void startServer() throws Exception {
        // The returned application holds the preferences where the login's user id and sign are
        // stored.
        app = ServerForTests.start();
        // the cart sells at the catalogue's price: the gloves' flash-sale round (00:00-10:00) and
        // the toothbrush's new-customer price are left out, so the totals below are list prices at any hour
        ServerForTests.glovesAtListPrice();
        // Drops spec 1001 from every promotion's goods, so the toothbrush sells at 9.90 whoever
        // the user is.
        ShopServer.state().data.promotions.forEach(p -> p.goods.removeIf(g -> g.goods_spec_id == 1001));
        ServerForTests.smsLogin("13900000001");
    }

    @After
    public void stopServer() {
        ServerForTests.stop();
    }

    /**
     * Starts from an empty cart; the coupons claimed here exist only for this test's server state.
     */
    @Test
    public void cartTotalsFollowQuantitiesChecksAndTheBestCoupon() {
        // the spec dialog's lists, with their leading commas
        assertEquals(2, ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",1001,8001", "num", ",2,1"), r)).data.getCount());
        // Raising the gloves to 3 with the two toothbrushes gives 2 × 9.90 + 3 × 39.00 = 19.80 +
        // 117.00 = 136.80 over two lines.
        CartInfoBean cart = cart("Cart.setGoodsNum", "goods_spec_id", "8001", "num", "3");
        assertEquals(2, cart.getResult().getSku_num());
        assertEquals(136.8, cart.getResult().getGoods_amount(), 0.001);

        // 满99减20 for all goods beats 手套专享5元券
        assertEquals(200, GSON.fromJson(volley("Coupon.get", "scheme_id", "1"), Cancle_aftersale.class).getStatus());
        volley("Coupon.get", "scheme_id", "4");
        cart = cart("Cart.detail", "category_id", "0", "favourable_price", "0");
        // Only the better coupon is taken off: 136.80 − 20 = 116.80, with the 20 reported as the
        // discount.
        assertEquals(116.8, cart.getResult().getGoods_amount(), 0.001);
        assertEquals(20, cart.getResult().getDiscont_amount(), 0.001);

        // unchecked gloves: 19.80 reaches no coupon; the 99 one waits for more goods
        cart = cart("Cart.setChecked", "check", "0", "goods_spec_ids", "{8001}");
        assertEquals(1, cart.getResult().getSku_num());
        assertEquals(19.8, cart.getResult().getGoods_amount(), 0.001);
        // With the gloves unchecked only 19.80 is left, so no coupon can be used. Scheme 1 moves
        // to the replenish list as reachable with more goods, and scheme 2 is still waiting to be
        // claimed.
        CouponBean coupons = ServerForTests.<CouponBean>http(r -> manager.carCoupon(app, r)).data;
        assertEquals(0, coupons.getUsable_count());
        assertEquals(1, coupons.getReplenish_list().get(0).getScheme_id());
        assertEquals(2, coupons.getGetable_list().get(0).getScheme_id());
    }

    @Test
    public void aLineWithinItsActivitysLimitCarriesThePiecesLeft() {
        // toothpaste of 限时特价 (5 a user) at any hour, and a toothbrush of no activity
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",5001,1001", "num", ",3,1"), r));
        // Collects every line of every group by spec id, because the two goods may land in
        // different groups.
        Map<String, CartGoodsBean> lines = new HashMap<>();
        cart("Cart.detail").getResult().getGroup_list().forEach(g -> g.getList().forEach(l -> lines.put(l.getGoods_spec_id(), l)));
        // The toothpaste line has an activity limit, so it is flagged and carries its 5 pieces
        // left. The toothbrush line, with no activity, has the flag at 0.
        assertEquals(1, lines.get("5001").getIs_check_buyable_num());
        assertEquals(5, lines.get("5001").getUser_buyable_num());
        assertEquals(0, lines.get("1001").getIs_check_buyable_num());
    }

    @Test
    public void aGiftActivitysLinesMakeAGroupWithItsGift() {
        // 无醇漱口水 of 满赠
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",6001", "num", ",1"), r));
        // The gift activity's goods form a group of their own, typed "gift", that lists the gift
        // beside the bought line.
        CartInfoBean.ResultBean.GroupListBean group = cart("Cart.detail").getResult().getGroup_list().get(0);
        assertEquals("gift", group.getType_for_order());
        assertEquals("6001", group.getList().get(0).getGoods_spec_id());
        assertEquals("便携牙线盒", group.getGift_list().get(0).getGoods_name());
    }

    @Test
    public void anOrderOfAGiftActivitysGoodsHoldsItsGiftAtNothing() {
        // Only the address id is kept; the goods go in through the buy-now cart map rather than
        // the cart.
        String address = address();
        // two 无醇漱口水 at 19.90: one 便携牙线盒 an order, at 0, listed at checkout and kept in the order
        OrderConfirmBean confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{\"6001\":\"2\"}", "buy_now", "1"), r)).data;
        // At checkout the gift is listed after the bought goods, so index 1 is the gift line.
        assertEquals("便携牙线盒 10支装", confirm.getGoods().getList().get(1).getTitle());
        String sn = ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"6001\":\"2\"}", "buy_now", "1",
                "coupon_sn", "-1", "address_id", address), r)).data.getOrder_sn();
        OrderDetailBean detail = detail(sn);
        // The order counts 3 pieces: two mouthwashes and the one gift.
        assertEquals(3, detail.getNum());
        OrderDetailBean.OrderGoodsListBean gift = detail.getOrder_goods_list().get(1);
        assertEquals("便携牙线盒", gift.getGoods_name());
        // The gift is kept in the order with both its price and its amount at zero.
        assertEquals(0, gift.getPrice(), 0);
        assertEquals(0, gift.getAmount(), 0);
        OrderStore.Order o = ShopServer.state().orderStore.order(sn);
        // The stored amount less freight is 2 × 19.90 = 39.80, so the gift adds nothing to what is
        // charged.
        assertEquals(39.8, o.amount.subtract(o.freight).doubleValue(), 0.001);

        // paid and received: 采购日历's month counts the goods its list holds, the gift not among them
        ShopServer.state().orderStore.markPaid(sn, "支付宝支付");
        ShopServer.state().orderStore.markShipped(sn);
        volley("Order.receiveConfirm", "order_sn", sn);
        // The purchase calendar's first month entry holds a date and a goods count for that month.
        JsonObject month = JsonParser.parseString(volley("BuyHelper.buyGoodsList")).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("month_list").get(0).getAsJsonObject();
        // The month's goods_count has to equal the size of that date's goods list, so the free
        // gift cannot be counted in one and left out of the other.
        assertEquals(JsonParser.parseString(volley("BuyHelper.buyGoodsDetail", "date", month.get("date").getAsString())).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonArray("list").size(), month.get("goods_count").getAsInt());
    }

    /**
     * Each call here has to fail with the message or code that the calling screen shows.
     */
    @Test
    public void errorsTheCallersShow() {
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",1001", "num", ",1"), r));
        // Stock of 300 refuses a quantity of 301, and the message names the pieces left.
        assertEquals("库存只剩300件", GSON.fromJson(volley("Cart.setGoodsNum", "goods_spec_id", "1001", "num", "301"), CartInfoBean.class).getMessage());
        assertEquals("商品已售罄", ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",3002", "num", ",1"), r)).message);
        assertEquals("商品已下架", ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",19001", "num", ",1"), r)).message);
        // 13 pieces of a spec with 12 left are refused at checkout. The check uses contains
        // because the message may carry more text around the count.
        assertTrue(ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{\"17001\":\"13\"}", "buy_now", "1"), r)).message.contains("库存不足，仅剩12件"));
        volley("Cart.setChecked", "check", "0", "goods_spec_ids", "{1001}");
        // With buy_now "0" the order is built from the checked cart lines, as the submit test
        // shows. Unchecking the only line therefore leaves nothing to buy, whatever the cart value
        // holds.
        assertEquals("请选择要购买的商品", ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{1,2,3}", "buy_now", "0"), r)).message);
        // no address: the screen shows "add an address"; a submit without one fails
        OrderConfirmBean confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{\"1001\":\"1\"}", "buy_now", "1"), r)).data;
        // Without an address the confirm still succeeds, but its default address is null.
        assertNull(confirm.getAddress().getDefaultX());
        assertEquals("请选择收货地址", ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"1001\":\"1\"}", "buy_now", "1",
                "coupon_sn", "", "address_id", "0"), r)).message);
        // a sign the server does not know: 403, and ApiUtils drops the stored login
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "sign", "gone");
        // These ids and numbers have no leading commas. The unknown sign alone causes the 403.
        assertEquals(Integer.valueOf(403), ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", "1001", "num", "1"), r)).code);
        // A user id of 0 shows that the stored login was dropped.
        assertEquals(0, (int) SharedPreferencesUtils.getUserId(app));
    }

    @Test
    public void submitTurnsTheCheckedLinesIntoAnOrderAndCancelGivesThemBack() {
        address();
        // Six toothbrushes and one of 4001 go in, then 4001 is unchecked, so only the toothbrushes
        // are ordered.
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",1001,4001", "num", ",6,1"), r));
        volley("Cart.setChecked", "check", "0", "goods_spec_ids", "{4001}");
        volley("Coupon.get", "scheme_id", "2");
        // 59.40 of toothbrushes reaches 口腔护理满59减10; below 99 to Guangdong: 10 freight
        OrderConfirmBean confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{1,2,3}", "buy_now", "0"), r)).data;
        // 6 × 9.90 = 59.40 reaches the 59-minus-10 coupon. Being below 99, the order also takes 10
        // of freight.
        assertEquals(59.4, confirm.getGoods().getAmount(), 0.001);
        assertEquals(6, confirm.getGoods().getCount());
        assertEquals("10.00", confirm.getCoupon().getList().get(0).getDiscount_amount());
        assertEquals(10, confirm.getFreight().getFreight(), 0.001);

        String address = String.valueOf(confirm.getAddress().getDefaultX().getAddress_id());
        // An empty coupon_sn is sent. The stored amount shows the offered coupon applied: 59.40 −
        // 10 + 10 freight = 59.40.
        String sn = ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{1,2,3}", "buy_now", "0", "coupon_sn", "",
                "address_id", address, "payment", "online", "message", "请尽快发货"), r)).data.getOrder_sn();
        CartInfoBean cart = cart("Cart.detail");
        assertEquals(1, cart.getResult().getCount());
        assertEquals("4001", cart.getResult().getGroup_list().get(0).getList().get(0).getGoods_spec_id());
        // The submit takes the six pieces from stock, 300 − 6 = 294, and leaves the unchecked 4001
        // in the cart.
        assertEquals(294, ShopServer.state().data.spec(1001).stock);
        // The claimed coupon is now counted under state "2". After the cancel it returns under
        // state "1".
        assertEquals(1, couponsIn("2"));

        OrderListBean.ListBean listed = orders("new").getList().get(0);
        assertEquals(sn, listed.getOrder_sn());
        assertEquals(59.4, listed.getOrder_amount(), 0.001);
        // A new unpaid order offers exactly the pay and cancel buttons, in that order.
        assertEquals("[pay, cancel]", listed.getUseable_button_list().toString());
        assertEquals(1, meOrders("待付款"));
        Order_PayMentPopup pay = GSON.fromJson(volley("Order.paymentPopup", "order_sn", sn), Order_PayMentPopup.class);
        // The unpaid amount is the same 59.40, and the order has a close time of 24.
        assertEquals("59.40", pay.getResult().getAmount_unpaid());
        assertEquals(24, pay.getResult().getOrdinary_close_time());
        // no billing service: a launch of any pay type is refused and the order stays unpaid
        assertEquals("暂不支持该支付方式", GSON.fromJson(volley("Order.paymentLaunch", "order_sn", sn, "payment_type", "card"), Cancle_aftersale.class).getMessage());
        // An IOU payment with the code 000000 is refused as a wrong code before any payment is
        // tried.
        assertEquals("验证码错误", GSON.fromJson(volley("Order.paymentLaunch", "order_sn", sn, "payment_type", "iou", "iou_code", "000000"), Cancle_aftersale.class).getMessage());
        // Only the bank launch comes back as an error status, 500. The order's status still reads
        // unpaid afterwards.
        Cancle_aftersale launch = GSON.fromJson(volley("Order.paymentLaunch", "order_sn", sn, "payment_type", "bank", "plat", "android"), Cancle_aftersale.class);
        assertEquals(500, launch.getStatus());
        assertEquals("STATUS_UNPAID", detail(sn).getStatus_string());

        // Cancelling reports is_done 1 and makes later pay launches fail with the cancelled
        // message.
        assertEquals(1, GSON.fromJson(volley("Order.cancel", "order_sn", sn), Order_Cancel.class).getResult().getIs_done());
        assertEquals("STATUS_CANCELED", detail(sn).getStatus_string());
        assertEquals("订单已取消", GSON.fromJson(volley("Order.paymentLaunch", "order_sn", sn, "payment_type", "bank"), Cancle_aftersale.class).getMessage());
        // The cancel puts the six pieces back in stock, 300 again, and the unpaid count on the me
        // tab drops back to 0.
        assertEquals(300, ShopServer.state().data.spec(1001).stock);
        assertEquals(1, couponsIn("1"));
        assertEquals(0, meOrders("待付款"));
    }

    @Test
    public void pricesKeepTheLimitsTheNewCustomerPriceAndTheTiers() {
        String address = address();
        // A new customer's cart: 2 toothpastes of 4001, 6 of the discounted 5001 and 2
        // disinfectants of 10001.
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",4001,5001,10001", "num", ",2,6,2"), r));
        // a new customer's first toothpaste at 9.90, then 15.90; 23.80 for five (the discount's
        // limit), the sixth at 28.00; two disinfectants of 多买多惠 at 9.5折: 25.80 + 147.00 + 49.40
        assertEquals(222.2, cart("Cart.detail").getResult().getGoods_amount(), 0.001);
        // The confirm shows the disinfectants at their list price, 2 × 26.00, in the goods amount,
        // 25.80 + 147.00 + 52.00 = 224.80. The tier saving of 2.60 is shown apart, so 224.80 −
        // 2.60 equals the cart's 222.20.
        OrderConfirmBean confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{1,2,3}", "buy_now", "0"), r)).data;
        assertEquals(224.8, confirm.getGoods().getAmount(), 0.001);
        assertEquals(2.6, confirm.getOrder_discount_amount(), 0.001);
        // The first notice line carries the discount's limit of 5 pieces per user.
        assertEquals(5, confirm.getNotice().getList().get(0).getUser_buyable_num());
        assertEquals(1, confirm.getNotice().getList().get(1).getUser_buyable_num());
        String sn = ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{1,2,3}", "buy_now", "0", "coupon_sn", "-1",
                "address_id", address), r)).data.getOrder_sn();
        OrderStore.Order o = ShopServer.state().orderStore.order(sn);
        // The stored order is charged 222.20 before freight, the cart's total rather than the
        // confirm's gross amount.
        assertEquals(222.2, o.amount.subtract(o.freight).doubleValue(), 0.001);

        // no longer new, and the discount's five are bought: both at their prices
        confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{\"4001\":\"1\",\"5001\":\"1\"}", "buy_now", "1"), r)).data;
        // Once the user is no longer new and the discount's five are used up, one of each costs
        // 15.90 + 28.00 = 43.90.
        assertEquals(43.9, confirm.getGoods().getAmount(), 0.001);

        // another new customer's spec dialog at the price the cart charges; the flash sale's two
        // 细滑牙线棒 100支 (its round made to run all day) ordered, none is left to buy, and the cart
        // tells the limit of a third; a presell with a deposit asks for 2 x 100 first
        ServerForTests.smsLogin("13900000002");
        // A second new customer is quoted 9.90 in the spec dialog, the price the cart charges.
        assertEquals("9.90", specList("4001").getPrice());
        // Changes the first flash-sale round before the submit, so the two pieces bought next fall
        // inside the round.
        ShopServer.state().data.snap_up.get(0).end = "24:00";
        String other = address();
        ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"2002\":\"2\"}", "buy_now", "1", "coupon_sn", "-1",
                "address_id", other), r));
        // After two pieces the flash sale's per-user count left is 0.
        assertEquals(0, specList("2002").getPromotion().getActivity_snap_up().getInfo().getUser_buyable_num());
        ServerForTests.<AddCarBean>http(r -> manager.addShopCar(params("goods_spec_id", ",2002", "num", ",1"), r));
        CartGoodsBean line = cart("Cart.detail").getResult().getGroup_list().get(0).getList().get(0);
        // A third piece in the cart is flagged as limited, with 0 pieces left to buy.
        assertEquals(1, line.getIs_check_buyable_num());
        assertEquals(0, line.getUser_buyable_num());
        confirm = ServerForTests.<OrderConfirmBean>http(r -> manager.orderConFirm(params("cart", "{\"17001\":\"2\"}", "buy_now", "1"), r)).data;
        assertEquals(2, confirm.getActivity().getIs_presell());
        // Two presell lights cost 2 × 1099.00 = 2198.00, and a deposit of 2 × 100.00 = 200.00 is
        // asked for first.
        assertEquals(2198.0, confirm.getGoods().getAmount(), 0.001);
        assertEquals(200.0, confirm.getPresell_deposit_amount(), 0.001);
    }

    @Test
    public void aPaidOrderShipsIsReceivedRefundedInPartAndBoughtAgain() {
        String address = address();
        // 78.00 below 99: 10 freight, and 1.2 kg: 2 for the second kilogram
        String sn = ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"8001\":\"2\"}", "buy_now", "1",
                "coupon_sn", "-1", "address_id", address), r)).data.getOrder_sn();
        OrderStore store = ShopServer.state().orderStore;
        // Marking the order paid moves it into the paid list. Its amount is 2 × 39.00 + 10 freight
        // + 2 for the second kilogram = 90.00.
        store.markPaid(sn, "支付宝支付");
        assertEquals(90, orders("pay").getList().get(0).getOrder_amount(), 0.001);
        assertEquals(1, meOrders("待发货"));
        // Receipt cannot be confirmed before the order ships.
        assertEquals("当前订单状态不能确认收货", GSON.fromJson(volley("Order.receiveConfirm", "order_sn", sn), ViewHistoryClean.class).getMessage());

        store.markShipped(sn);
        assertEquals(sn, orders("unfinish").getList().get(0).getOrder_sn());
        TrackBean track = ServerForTests.<TrackBean>http(r -> manager.orderGetTrack(params("order_sn", sn), r)).data;
        // Once shipped, the order's first package has a track of two trace entries.
        assertEquals(2, track.getList().get(0).getLogistic_trace().getTrace_list().size());
        assertEquals(200, GSON.fromJson(volley("Order.receiveConfirm", "order_sn", sn), ViewHistoryClean.class).getStatus());
        OrderDetailBean detail = detail(sn);
        // After the receipt confirm the order is complete and offers buying again.
        assertEquals("完成", detail.getStatus_name());
        assertTrue(detail.getUseable_button_list().contains("buy_again"));

        // one of the two pairs of gloves back to the balance
        AfterSaleBean.ListBean line = ServerForTests.<AfterSaleBean>http(r -> manager.afterSale(params("order_sn", sn), r)).data.getList().get(0);
        // Both pairs are refundable. The goods map asks for one piece of that order line.
        assertEquals(2, line.getRefund_able_num());
        String goods = "{\"" + line.getOrder_goods_id() + "\":\"1\"}";
        String refused = ServerForTests.<String>http(r -> manager.afterSaleSubmitNew(params("order_sn", sn, "refund_order_goods", goods,
                "reason_id", "2", "refund_way", "balance", "type", "1", "refund_amount", "40", "desc", ""), r)).data;
        // One pair's share is 78.00 / 2 = 39.00, so a refund of 40 is over the limit and is
        // refused.
        assertEquals("退款金额需大于0且不超过¥39.00", GSON.fromJson(refused, ViewHistoryClean.class).getMessage());
        String applied = ServerForTests.<String>http(r -> manager.afterSaleSubmitNew(params("order_sn", sn, "refund_order_goods", goods,
                "reason_id", "2", "refund_way", "balance", "type", "1", "refund_amount", "39", "desc", "破损",
                "photo_hash_list", ""), r)).data;
        String refundSn = JsonParser.parseString(applied).getAsJsonObject().getAsJsonObject("result").get("refund_sn").getAsString();
        // A pending after-sale offers only its cancel and counts once on the me tab's after-sale
        // row.
        assertEquals("[cancel]", afterSale(refundSn).getUseable_button_list().toString());
        assertEquals(1, meOrders("售后"));
        // Approving the review sets the after-sale status to 3 and puts the 39.00 into the user's
        // usable balance.
        store.reviewAfterSale(refundSn, true);
        assertEquals(3, afterSale(refundSn).getStatus());
        assertEquals(39.0, ShopServer.state().user(store.order(sn).userId).balance.useable().doubleValue(), 0.001);

        volley("Order.buyAgain", "order_sn", sn);
        // Buying again puts the order's two pairs back as a single cart line with a quantity of 2.
        assertEquals(2, cart("Cart.detail").getResult().getGroup_list().get(0).getList().get(0).getNum());
    }

    @Test
    public void aDepositOrderWaitsForItsDepositThenForTheRest() {
        // A presell order placed through the buy-now map; its amount is 1099.00 + 2.00 = 1101.00.
        String address = address();
        // one LED光固化灯 of the presell: 1099.00 and 2.00 for its second kilogram, 100.00 of it the deposit
        String sn = ServerForTests.<OrderSubmitBean>http(r -> manager.orderSubmit(params("cart", "{\"17001\":\"1\"}", "buy_now", "1",
                "coupon_sn", "-1", "address_id", address), r)).data.getOrder_sn();
        // An order awaiting its deposit offers paying the deposit and cancelling.
        assertEquals("[pay_deposit, cancel]", orders("new").getList().get(0).getUseable_button_list().toString());
        OrderDetailBean detail = detail(sn);
        assertEquals(2, detail.getIs_presell());
        // The final payment is 1101.00 − 100.00 deposit = 1001.00, while the pay sheet asks for
        // the 100.00 deposit first.
        assertEquals("1001.00", detail.getPresell_activity().getPay_final_amount());
        assertEquals("100.00", payPopup(sn));

        // the deposit paid: the rest is due, the activity's final payment having begun
        OrderStore store = ShopServer.state().orderStore;
        // The first markPaid only pays the deposit and leaves the order awaiting the final
        // payment.
        store.markPaid(sn, "支付宝支付");
        OrderListBean.ListBean listed = orders("new").getList().get(0);
        assertEquals("STATUS_FINAL_UNPAID", listed.getStatus_string());
        assertEquals("[pay_final]", listed.getUseable_button_list().toString());
        assertEquals(1, detail(sn).getPresell_activity().getDeposit_paied());
        // The pay sheet now asks for the 1001.00 still due.
        assertEquals("1001.00", payPopup(sn));

        // The second markPaid covers the rest, so the order reaches paid and shows in the paid
        // list.
        store.markPaid(sn, "支付宝支付");
        assertEquals("STATUS_PAID", detail(sn).getStatus_string());
        assertEquals(sn, orders("pay").getList().get(0).getOrder_sn());
    }

    @Test
    public void rechargeHandsThePaymentSdkItsParametersAndTheBalanceStays() {
        ChargeBean activity = GSON.fromJson(volley("Recharge.activity"), ChargeBean.class);
        // The first third-party payment listed is the one the launch below uses.
        assertEquals("ums_alipay", activity.getResult().getThird_payment_list().get(0).getName());
        String amount = activity.getResult().getMoney_set().get(0).getAmount();
        // RechargeActivity reads the unified pay's payData from params_string
        JsonObject launched = JsonParser.parseString(volley("Recharge.launch", "amount", amount, "plat", "android",
                "payment_type", "ums_alipay")).getAsJsonObject().getAsJsonObject("result");
        // params_string is itself a JSON text, so it is parsed a second time to reach the payData
        // fields.
        JsonObject payData = JsonParser.parseString(launched.get("params_string").getAsString()).getAsJsonObject();
        assertEquals("10000", payData.get("totalAmount").getAsString());
        // A payment type the server does not offer is refused with the choose-a-payment message.
        assertEquals("请选择支付方式", GSON.fromJson(volley("Recharge.launch", "amount", amount, "payment_type", "cash"),
                ViewHistoryClean.class).getMessage());
        // the older screen's top-up and its result: not paid
        String paySn = JsonParser.parseString(volley("Deposit.chargePopup", "amount", "200")).getAsJsonObject()
                .getAsJsonObject("result").get("pay_sn").getAsString();
        // The older top-up's result reads status 0, not paid, and the user's usable balance stays
        // at zero.
        assertEquals(0, GSON.fromJson(volley("Deposit.chargeResult", "pay_sn", paySn), ChargeResult.class).getResult().getStatus());
        assertEquals(0, ShopServer.state().user(SharedPreferencesUtils.getUserId(app)).balance.useable().signum());
    }

    // ---- as the app sends it ------------------------------------------------------------------

    /** EditAddActivity's store; the id as the order screen reads it from Order.confirm. */
    private String address() {
        volley("Address.store", "address_id", "0", "name", "张三", "mobile", "13900000009",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园1号", "is_default", "1");
        // The id comes from the server's default address for the stored user, not from the store's
        // reply.
        return String.valueOf(AddressApi.defaultAddress(ShopServer.state().user(SharedPreferencesUtils.getUserId(app))).id);
    }

    /** GoodsAddCarDialog's spec list (HttpManager.showSpecList): the asked spec. */
    private GoodsSpec.ListBean specList(String goodsSpecId) {
        // Returns only the first list entry, which is always the asked spec.
        return ServerForTests.<GoodsSpec>http(r -> manager.showSpecList(params("goods_spec_id", goodsSpecId), r)).data.getList().get(0);
    }

    /**
     * Posts through Volley with alternating keys and values and parses the reply as a cart.
     */
    private CartInfoBean cart(String method, String... keyValues) {
        CartInfoBean cart = GSON.fromJson(volley(method, keyValues), CartInfoBean.class);
        // Every cart reply in these tests must have status 200, so a failing cart call stops the
        // test here.
        assertEquals(200, cart.getStatus());
        return cart;
    }

    private OrderListBean orders(String state) {
        // Returns the first five orders in that state; the tests read only the newest.
        return ServerForTests.<OrderListBean>http(r -> manager.orderList(params("state", state, "offset", "0", "limit", "5"), r)).data;
    }

    private OrderDetailBean detail(String sn) {
        // Reads the order detail for that number through HttpManager.
        return ServerForTests.<OrderDetailBean>http(r -> manager.orderDetail(params("order_sn", sn), r)).data;
    }

    /** The amount the pay sheet asks for. */
    private String payPopup(String sn) {
        // Reads the unpaid amount from the payment popup reply.
        return GSON.fromJson(volley("Order.paymentPopup", "order_sn", sn), Order_PayMentPopup.class).getResult().getAmount_unpaid();
    }

    private AfterSaleDetailBean afterSale(String refundSn) {
        // Reads the after-sale detail for that refund number through HttpManager.
        return ServerForTests.<AfterSaleDetailBean>http(r -> manager.afterSaleDetail(params("refund_sn", refundSn), r)).data;
    }

    private int couponsIn(String state) {
        // Counts up to twenty of the user's coupons in that state, from the first page.
        return GSON.fromJson(volley("Coupon.listing", "state", state, "offset", "0", "limit", "20"), Coupon_Listing.class)
                .getResult().getList().size();
    }

    /** The Me tab's count of that title (its order row), as MeFragment asks for it. */
    private int meOrders(String title) {
        // Walks every row of the user info, but only items in a row typed "order" are matched by
        // title.
        for (UserBean.ListBeanX row : ServerForTests.userInfo().getList()) {
            for (UserBean.ListBeanX.ListBean item : row.getList()) {
                if ("order".equals(row.getType()) && title.equals(item.getTitle())) {
                    // The count arrives as a wider number and is narrowed to int for the
                    // assertions.
                    return (int) item.getNum();
                }
            }
        }
        // Fails the test, naming the title, when no order row holds it.
        throw new AssertionError(title);
    }

}
