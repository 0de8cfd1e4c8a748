/*
 * Tests an in-process HTTP shop server end to end, speaking to it the way the app does. Before
 * each test the server is started and the app's URL builder is pointed at it; after the test the
 * server is stopped. Tests send form-encoded or multipart POSTs through the helpers at the bottom
 * and parse the JSON replies into the app's bean classes. Every transport call must answer HTTP
 * 200, so success or failure is read from the JSON "status" field, which takes the values 200,
 * 201, 403 and 500. Some tests reach into ShopServer.state() directly to read SMS codes, add
 * balance entries or record views without a request.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.lib_common.setting.ApiTerm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.shop.bean.CollectionBean;
import com.tellerex.shop.bean.HelpAnswerBean;
import com.tellerex.shop.bean.HelpCenterBean;
import com.tellerex.shop.bean.HelpListBean;
import com.tellerex.shop.bean.LanuchBean;
import com.tellerex.shop.bean.LoginOutBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.bean.UserMonthDataBean;
import com.tellerex.shop.pojo.Account_Login;
import com.tellerex.shop.pojo.Address_AreaList;
import com.tellerex.shop.pojo.Address_list;
import com.tellerex.shop.pojo.SMSsendCode;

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
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The shop server's replacement, through HTTP as the app sends it: a form POST to the URL that
 * ApiTerm.getCommonUrl builds (BASE_URL pointed at the server), with the body keys the app's
 * callers put, and the replies parsed into the app's own beans as its callers parse them (the
 * app's calling code, BaseRequest/VolleyControl and ApiUtils, is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopServerTest {
    /**
     * A single Gson instance serves every helper, since Gson keeps no per-call state when parsing.
     */
    private static final Gson GSON = new Gson();

    @Before
    public void startServer() throws IOException {
        // The server is started first and only then is the app pointed at it. post, upload and the
        // QR test build their URLs through ApiTerm.getCommonUrl, so without pointAppAt they would
        // not reach this server.
        ShopServer.start(0);
        ShopServer.pointAppAt();
    }

    @After
    public void stopServer() {
        // The server is stopped after every test, so each test's start call begins from a stopped
        // server.
        ShopServer.stop();
    }

    @Test
    public void smsLoginCreatesTheAccountAndPasswordLoginWorksAfterAReset() throws IOException {
        // A number that has never logged in gets is_new_user 1. The extra time and sms_token
        // fields are sent as the app sends them.
        SMSsendCode sent = GSON.fromJson(post("SMS.sendCode", "mobile", "13800000001", "type", "login", "time", "1", "sms_token", "t"), SMSsendCode.class);
        assertEquals(200, sent.getStatus());
        assertEquals(1, sent.getResult().getIs_new_user());

        // code() reads the generated code straight from server state, so no real SMS is involved.
        Account_Login login = GSON.fromJson(post("Account.login", "mobile", "13800000001",
                "sms_code", code("13800000001", "login"), "type", "sms"), Account_Login.class);
        String sign = login.getResult().getLogin_user().getSign();
        int userId = login.getResult().getLogin_user().getUser_id();
        // MeFragment and UserInfoActivity send "user_id " (with a space)
        UserBean center = result(post("User.center", "sign", sign, "user_id ", "" + userId), UserBean.class);
        assertEquals(userId, center.getInfo().getUser_id());
        assertEquals(0, center.getInfo().getHas_password());

        post("SMS.sendCode", "mobile", "13800000001", "type", "reset_password");
        assertEquals(200, status(post("Account.resetPassword", "mobile", "13800000001",
                "sms_code", code("13800000001", "reset_password"), "password", "secret66")));
        // After the password reset, the sign issued before it is refused with 403, so a reset ends
        // older sessions.
        assertEquals(403, status(post("User.center", "sign", sign, "user_id", "" + userId)));

        // Logging in with the new password returns the same user_id, showing that it reaches the
        // account created by SMS.
        login = GSON.fromJson(post("Account.login", "mobile", "13800000001", "password", "secret66", "type", "password"), Account_Login.class);
        assertEquals(userId, login.getResult().getLogin_user().getUser_id());
    }

    @Test
    public void errorsTheCallersShowCarryAStatusAndAMessage() throws IOException {
        login("13800000002");
        post("SMS.sendCode", "mobile", "13800000002", "type", "reset_password");
        // The resetPassword reply carries a fresh sign. It is kept for the calls below, because
        // the reset ended the sign that login() returned.
        String sign = GSON.fromJson(post("Account.resetPassword", "mobile", "13800000002",
                "sms_code", code("13800000002", "reset_password"), "password", "right123"), Account_Login.class)
                .getResult().getLogin_user().getSign();

        // Refusals still come back with HTTP 200. assertError checks the JSON status 500 and the
        // exact message text, which is what the callers show.
        assertError(500, "账号或密码错误", post("Account.login", "mobile", "13800000002", "password", "wrong123", "type", "password"));
        assertError(500, "请输入密码", post("Account.login", "mobile", "13800000002", "password", "", "type", "password"));
        assertError(500, "验证码错误或已过期", post("Account.login", "mobile", "13800000002", "sms_code", "000000x", "type", "sms"));
        // Asking for a register code for a number that already has an account is refused.
        assertError(500, "该手机号已注册，请直接登录", post("SMS.sendCode", "mobile", "13800000002", "type", "register"));
        // a method that needs a user: no sign, the logged-out default, or a user_id not the sign's
        assertEquals(403, status(post("Address.listing", "user_id", "0", "sign", "0000")));
        assertEquals(403, status(post("Collection.add", "goods_spec_id", "1001")));
        assertEquals(403, status(post("User.center", "sign", sign, "user_id", "1")));
        // bindMobile: 201 when the account already has a phone (PhoneBindActivity's rebind popup)
        post("SMS.sendCode", "mobile", "13800000003", "type", "wx_bind");
        // The account signed in here already has the phone number 13800000002, so binding another
        // number answers 201 instead of 200.
        assertEquals(201, status(post("Account.bindMobile", "mobile", "13800000003", "sms_code", code("13800000003", "wx_bind"),
                "user_id", "0", "sign", sign, "type", "wx_bind", "token", "")));
        // A third-party login with an unknown code fails with status 500.
        assertEquals(500, status(post("Account.thirdLogin", "type", "weixin", "appid", "x", "code", "c")));
    }

    @Test
    public void profileAvatarUploadWalletAndClosingTheAccount() throws IOException {
        String sign = login("13800000004");
        assertEquals(200, status(post("User.setName", "sign", sign, "user_name", "小王")));
        assertEquals(200, status(post("User.setBirthday", "sign", sign, "birthday", "1990-5-3")));
        // The birthday can be set only once: a second change is refused. The center later reports
        // the first value zero-padded, "1990-05-03".
        assertEquals(500, status(post("User.setBirthday", "sign", sign, "birthday", "1991-1-1")));

        // Any /img/ path returns image bytes. They serve as the upload's content and are later
        // compared with what the avatar URL returns.
        byte[] image = get(ShopServer.baseUrl() + "/img/anything.png");
        JsonObject uploaded = JsonParser.parseString(upload("User.uploadImage", sign, image)).getAsJsonObject().getAsJsonObject("result");
        // setAvatar takes the hash from the upload's result, not a URL.
        assertEquals(200, status(post("User.setAvatar", "sign", sign, "avatar", uploaded.get("hash").getAsString())));

        State.User user = ShopServer.state().userBySign(sign);
        // Seeds 12.30 into the balance directly through the server state, with no HTTP call.
        user.balance.add(new BigDecimal("12.30"), "recharge", "充值", "R1", "test");
        UserBean.InfoBean info = result(post("User.center", "sign", sign), UserBean.class).getInfo();
        assertEquals("小王", info.getName());
        assertEquals("1990-05-03", info.getBirth_day());
        assertArrayEquals(image, get(info.getAvatar()));
        // MyYueDetailActivity's request; tab 2 is the income
        JsonObject balance = JsonParser.parseString(post("User.balance", "user_id", "" + user.id, "sign", sign, "type", "2",
                "offset", "0", "limit", "10")).getAsJsonObject().getAsJsonObject("result");
        // count is 1 because the recharge is the only income entry. amount_useable is compared as
        // the string "12.30", so the reply keeps two decimals.
        assertEquals(1, balance.get("count").getAsInt());
        assertEquals("12.30", balance.get("amount_useable").getAsString());

        // the balance (or an open order) keeps the account; without it, it closes
        LoginOutBean kept = GSON.fromJson(post("Account.logoutAccount", "sign", sign), LoginOutBean.class);
        // With 12.30 still held, the request answers result status 0 and the account stays. The
        // negative entry below brings the balance to zero, after which closing succeeds with 200
        // and the sign is refused.
        assertEquals(0, kept.getResult().getStatus());
        user.balance.add(new BigDecimal("-12.30"), "order", "订单支付", "O1", "test");
        assertEquals(200, GSON.fromJson(post("Account.logoutAccount", "sign", sign), LoginOutBean.class).getResult().getStatus());
        assertEquals(403, status(post("User.center", "sign", sign)));
    }

    @Test
    public void addressesAreStoredWithTheirAreasAndTheDefaultComesFirst() throws IOException {
        String sign = login("13800000005");
        // areaList returns the children of parent_id. The test expects the first child of 440000
        // to carry the name asserted below.
        List<Address_AreaList.ResultBean.ListBean> cities = GSON.fromJson(post("Address.areaList", "parent_id", "440000"),
                Address_AreaList.class).getResult().getList();
        assertEquals("广州市", cities.get(0).getName());

        // Stored with is_default 0, yet the listing below reports this first address as the
        // default, with the area name resolved from area_id.
        post("Address.store", "sign", sign, "address_id", "0", "name", "张三", "mobile", "13900000001",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园1号", "is_default", "0");
        // from the map's location: names only
        post("Address.store", "sign", sign, "address_id", "0", "name", "李四", "mobile", "13900000002",
                "province_name", "北京市", "city_name", "北京市", "area_name", "海淀区", "address", "中关村2号", "is_default", "0");
        // A missing detail address is refused, so only two addresses are stored.
        assertError(500, "请输入详细地址", post("Address.store", "sign", sign, "address_id", "0", "name", "王五",
                "mobile", "13900000003", "province_id", "440000", "city_id", "440300", "address", ""));

        List<Address_list.ResultBean.ListBean> list = addresses(sign);
        assertEquals(2, list.size());
        assertEquals("张三", list.get(0).getName());
        assertEquals(1, list.get(0).getIs_default());
        assertEquals("南山区", list.get(0).getArea());
        assertEquals("110108", String.valueOf(list.get(1).getArea_id()));

        // Moving the default to the second address and then removing the first leaves one address,
        // which is still the default.
        post("Address.setDefault", "sign", sign, "address_id", "" + list.get(1).getAddress_id(), "is_default", "1");
        post("Address.remove", "sign", sign, "address_id", "" + list.get(0).getAddress_id());
        list = addresses(sign);
        assertEquals(1, list.size());
        assertEquals("李四", list.get(0).getName());
        assertEquals(1, list.get(0).getIs_default());
    }

    @Test
    public void favouritesAndHistoryListByDayAndAreRemoved() throws IOException {
        String sign = login("13800000006");
        // Several spec ids can be added in one brace list. 9001, the last one in the list, appears
        // first in the first group of the listing.
        assertEquals(200, status(post("Collection.add", "sign", sign, "goods_spec_id", "{1001,9001}")));
        CollectionBean favourites = GSON.fromJson(post("Collection.listing", "sign", sign, "offset", "0", "limit", "100"), CollectionBean.class);
        assertEquals(2, favourites.getResult().getCount());
        assertEquals(9001, favourites.getResult().getList().get(0).getList().get(0).getGoods_spec_id());
        // the discount filter keeps the mask with its running discount
        assertEquals(1, GSON.fromJson(post("Collection.listing", "sign", sign, "is_discount", "1"), CollectionBean.class).getResult().getCount());

        post("Collection.remove", "sign", sign, "goods_spec_id", "9001");
        assertEquals(1, GSON.fromJson(post("Collection.listing", "sign", sign), CollectionBean.class).getResult().getCount());

        State.User user = ShopServer.state().userBySign(sign);
        // Views are recorded through the server state. viewHistoryClean takes the same brace-list
        // format, so removing 4001 leaves only 12001.
        ShopServer.state().recordView(user, 4001);
        ShopServer.state().recordView(user, 12001);
        post("User.viewHistoryClean", "sign", sign, "goods_spec_id", "{4001}");
        CollectionBean history = GSON.fromJson(post("User.viewHistory", "sign", sign, "offset", "0", "limit", "10"), CollectionBean.class);
        assertEquals(1, history.getResult().getCount());
        assertEquals(12001, history.getResult().getList().get(0).getList().get(0).getGoods_spec_id());
        // recommendations: the goods of the categories viewed (203) and collected (101) first
        List<UserMonthDataBean.GoodsListBean> recommended = result(post("User.recommendGoodsList", "sign", sign,
                "offset", "0", "limit", "10"), UserMonthDataBean.class).getGoods_list();
        // Reads each recommended spec's category from the server's data and expects the first four
        // to come from the viewed or collected categories.
        for (UserMonthDataBean.GoodsListBean goods : recommended.subList(0, 4)) {
            int category = ShopServer.state().data.spec(goods.getGoods_spec_id()).goods.category_id;
            assertTrue(category == 101 || category == 203);
        }
    }

    @Test
    public void launchHelpAndTheCodeImage() throws IOException {
        LanuchBean launch = result(post("Page.launch"), LanuchBean.class);
        // 0x89 is the first byte of the PNG signature, which shows the guide image URL serves a
        // PNG.
        assertEquals(0x89, get(launch.getGuide_image_list().get(0))[0] & 0xff);

        HelpCenterBean help = result(post("Help.center", "user_id", "0", "sign", "0000"), HelpCenterBean.class);
        HelpCenterBean headlines = result(post("Help.center", "type", "Headlines"), HelpCenterBean.class);
        // The default help list and the "Headlines" list must differ in their first title.
        assertFalse(help.getList().get(0).getTitle().equals(headlines.getList().get(0).getTitle()));
        HelpListBean.ListBean item = result(post("Help.detailsList", "category_id", "" + help.getList().get(0).getCategory_id()),
                HelpListBean.class).getList().get(0);

        String sign = login("13800000007");
        // Posting a comment of type 2 makes Help.details report type 2 for this user, along with
        // the item's title.
        assertEquals(200, status(post("Help.comment", "sign", sign, "content_id", "" + item.getContent_id(), "type", "2")));
        HelpAnswerBean answer = result(post("Help.details", "sign", sign, "content_id", "" + item.getContent_id()), HelpAnswerBean.class);
        assertEquals(2, answer.getType());
        assertEquals(item.getTitle(), answer.getTitle());

        // Glide's GET of the poster's code: an image that follows the path
        String url = ApiTerm.getCommonUrl("1.0.0", "imei", "Page.getXcxQrcode") + "&path=pages/goods/detail?goods_spec_id=";
        byte[] one = get(url + "1001");
        assertEquals(0x89, one[0] & 0xff);
        assertArrayEquals(one, get(url + "1001"));
        assertFalse(Arrays.equals(one, get(url + "1002")));
    }

    // ---- as the app sends it ------------------------------------------------------------------

    private static String code(String mobile, String type) {
        // SMS codes are keyed "mobile|type", so sendCode for that pair must come first. Otherwise
        // get returns null and reading .code throws.
        return ShopServer.state().smsCodes.get(mobile + "|" + type).code;
    }

    private static String login(String mobile) throws IOException {
        // Sends a login code, logs in by SMS (creating the account if it is new) and returns the
        // session sign.
        post("SMS.sendCode", "mobile", mobile, "type", "login");
        return GSON.fromJson(post("Account.login", "mobile", mobile, "sms_code", code(mobile, "login"), "type", "sms"),
                Account_Login.class).getResult().getLogin_user().getSign();
    }

    private static List<Address_list.ResultBean.ListBean> addresses(String sign) throws IOException {
        // Sends user_id "0" next to a valid sign, as the app does. The sign alone picks the user.
        return GSON.fromJson(post("Address.listing", "user_id", "0", "sign", sign), Address_list.class).getResult().getList();
    }

    private static int status(String reply) {
        // Reads the JSON status, not the HTTP code, which read() has already checked to be 200.
        return JsonParser.parseString(reply).getAsJsonObject().get("status").getAsInt();
    }

    /** The "result" as HttpManager's callers get it (ApiUtils hands them the result's bean). */
    private static <T> T result(String reply, Class<T> type) {
        // Fails the test unless status is 200, then converts only the "result" object into the
        // bean.
        assertEquals(200, status(reply));
        return GSON.fromJson(JsonParser.parseString(reply).getAsJsonObject().get("result"), type);
    }

    private static void assertError(int status, String message, String reply) {
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        assertEquals(status, json.get("status").getAsInt());
        assertEquals(message, json.get("message").getAsString());
    }

    /** A form POST of key, value pairs to the method's URL, as BaseRequest.setBody sends it. */
    private static String post(String method, String... keyValues) throws IOException {
        StringBuilder body = new StringBuilder();
        // Arguments are taken as key, value pairs. For example ("a","1","b","2") gives "a=1&b=2",
        // and an odd count throws on keyValues[i + 1]. URLEncoder turns spaces into "+", so
        // "user_id " is sent as "user_id+".
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // The version "1.0.0" and the imei "test-imei" are fixed for every request.
        HttpURLConnection c = open(ApiTerm.getCommonUrl("1.0.0", "test-imei", method));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return send(c, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart upload: the fields type and sign, and the file "image". */
    private static String upload(String method, String sign, byte[] file) throws IOException {
        // Each part opens with "--" plus the boundary, and the body ends with "--" plus the
        // boundary plus "--". The file bytes are written raw between them.
        String boundary = "----shoptest";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] field : new String[][]{{"type", "user_avatar"}, {"sign", sign}}) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The CRLF before the closing boundary ends the file part, so it is not counted as file
        // data.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = open(ApiTerm.getCommonUrl("1.0.0", "test-imei", method));
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        return send(c, body.toByteArray());
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // setDoOutput is needed before getOutputStream can be used to write a request body.
        c.setDoOutput(true);
        return c;
    }

    private static String send(HttpURLConnection c, byte[] body) throws IOException {
        // The body is written and the stream closed before read() asks for the response.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return new String(read(c), StandardCharsets.UTF_8);
    }

    private static byte[] get(String url) throws IOException {
        // A fresh connection defaults to GET, so no method is set here.
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws IOException {
        // A status other than 200 fails here with a clear assertion, before getInputStream would
        // throw.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1. With a non-empty buffer, InputStream.read never returns
            // 0, so "> 0" ends only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Disconnects in finally, so the connection is released even when reading fails.
            c.disconnect();
        }
    }
}
