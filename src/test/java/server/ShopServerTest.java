package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.lib_common.setting.ApiTerm;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/**
 * The shop server's replacement, through HTTP as the app sends it: a form POST to the URL that
 * ApiTerm.getCommonUrl builds (BASE_URL pointed at the server), with the body keys the app's
 * callers put. (The app's own calling code, BaseRequest/VolleyControl and ApiUtils, is not in the
 * build yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopServerTest {

    @Before
    public void startServer() throws IOException {
        ShopServer.start(0);
        ShopServer.pointAppAt();
    }

    @After
    public void stopServer() {
        ShopServer.stop();
    }

    @Test
    public void smsLoginCreatesTheAccountAndPasswordLoginWorksAfterAReset() throws IOException {
        JsonObject sent = post("SMS.sendCode", "mobile", "13800000001", "type", "login", "time", "1", "sms_token", "t");
        assertEquals(200, sent.get("status").getAsInt());
        assertEquals(1, sent.getAsJsonObject("result").get("is_new_user").getAsInt());

        JsonObject user = post("Account.login", "mobile", "13800000001", "sms_code", code("13800000001", "login"), "type", "sms")
                .getAsJsonObject("result").getAsJsonObject("login_user");
        String sign = user.get("sign").getAsString();
        int userId = user.get("user_id").getAsInt();
        JsonObject info = post("User.center", "sign", sign, "user_id ", "" + userId).getAsJsonObject("result").getAsJsonObject("info");
        assertEquals(userId, info.get("user_id").getAsInt());
        assertEquals(0, info.get("has_password").getAsInt());

        post("SMS.sendCode", "mobile", "13800000001", "type", "reset_password");
        JsonObject reset = post("Account.resetPassword", "mobile", "13800000001",
                "sms_code", code("13800000001", "reset_password"), "password", "secret66");
        assertEquals(200, reset.get("status").getAsInt());
        assertEquals(403, post("User.center", "sign", sign, "user_id", "" + userId).get("status").getAsInt());

        JsonObject login = post("Account.login", "mobile", "13800000001", "password", "secret66", "type", "password");
        assertEquals(userId, login.getAsJsonObject("result").getAsJsonObject("login_user").get("user_id").getAsInt());
    }

    @Test
    public void errorsTheCallersShowCarryAStatusAndAMessage() throws IOException {
        login("13800000002");
        post("SMS.sendCode", "mobile", "13800000002", "type", "reset_password");
        String sign = post("Account.resetPassword", "mobile", "13800000002", "sms_code", code("13800000002", "reset_password"),
                "password", "right123").getAsJsonObject("result").getAsJsonObject("login_user").get("sign").getAsString();

        assertError(500, "账号或密码错误", post("Account.login", "mobile", "13800000002", "password", "wrong123", "type", "password"));
        assertError(500, "请输入密码", post("Account.login", "mobile", "13800000002", "password", "", "type", "password"));
        assertError(500, "验证码错误或已过期", post("Account.login", "mobile", "13800000002", "sms_code", "000000x", "type", "sms"));
        assertError(500, "该手机号已注册，请直接登录", post("SMS.sendCode", "mobile", "13800000002", "type", "register"));
        // a method that needs a user: no sign, the logged-out default, or a user_id not the sign's
        assertEquals(403, post("Address.listing", "user_id", "0", "sign", "0000").get("status").getAsInt());
        assertEquals(403, post("Collection.add", "goods_spec_id", "1001").get("status").getAsInt());
        assertEquals(403, post("User.center", "sign", sign, "user_id", "1").get("status").getAsInt());
        // bindMobile: 201 when the account already has a phone (PhoneBindActivity's rebind popup)
        post("SMS.sendCode", "mobile", "13800000003", "type", "wx_bind");
        JsonObject bind = post("Account.bindMobile", "mobile", "13800000003", "sms_code", code("13800000003", "wx_bind"),
                "user_id", "0", "sign", sign, "type", "wx_bind", "token", "");
        assertEquals(201, bind.get("status").getAsInt());
        assertEquals(500, post("Account.thirdLogin", "type", "weixin", "appid", "x", "code", "c").get("status").getAsInt());
    }

    @Test
    public void profileAvatarUploadAndClosingTheAccount() throws IOException {
        String sign = login("13800000004");
        assertEquals(200, post("User.setName", "sign", sign, "user_name", "小王").get("status").getAsInt());
        assertEquals(200, post("User.setBirthday", "sign", sign, "birthday", "1990-5-3").get("status").getAsInt());
        assertEquals(500, post("User.setBirthday", "sign", sign, "birthday", "1991-1-1").get("status").getAsInt());

        byte[] image = get(ShopServer.baseUrl() + "/img/anything.png");
        JsonObject uploaded = upload("User.uploadImage", sign, image).getAsJsonObject("result");
        assertEquals(200, post("User.setAvatar", "sign", sign, "avatar", uploaded.get("hash").getAsString()).get("status").getAsInt());

        JsonObject info = post("User.center", "sign", sign).getAsJsonObject("result").getAsJsonObject("info");
        assertEquals("小王", info.get("name").getAsString());
        assertEquals("1990-05-03", info.get("birth_day").getAsString());
        assertArrayEquals(image, get(info.get("avatar").getAsString()));

        // a balance (or an open order of a later part) keeps the account; without them it closes
        State.User user = ShopServer.state().userBySign(sign);
        user.balance.add(new BigDecimal("12.30"), "recharge", "充值", "R1", "test");
        JsonObject kept = post("Account.logoutAccount", "sign", sign).getAsJsonObject("result");
        assertEquals(0, kept.get("status").getAsInt());
        assertEquals(13, kept.getAsJsonObject("data").get("amount").getAsInt());
        JsonObject balance = post("User.balance", "user_id", sign, "sign", sign, "type", "2", "offset", "0", "limit", "10").getAsJsonObject("result");
        assertEquals(1, balance.get("count").getAsInt());
        assertEquals(0, post("User.balance", "sign", sign, "type", "1").getAsJsonObject("result").get("count").getAsInt());

        user.balance.add(new BigDecimal("-12.30"), "order", "订单支付", "O1", "test");
        assertEquals(200, post("Account.logoutAccount", "sign", sign).getAsJsonObject("result").get("status").getAsInt());
        assertEquals(403, post("User.center", "sign", sign).get("status").getAsInt());
    }

    @Test
    public void addressesAreStoredWithTheirAreasAndTheDefaultComesFirst() throws IOException {
        String sign = login("13800000005");
        JsonArray provinces = post("Address.areaList", "parent_id", "0").getAsJsonObject("result").getAsJsonArray("list");
        assertTrue(provinces.size() > 0);
        JsonArray cities = post("Address.areaList", "parent_id", "440000").getAsJsonObject("result").getAsJsonArray("list");
        assertEquals("广州市", cities.get(0).getAsJsonObject().get("name").getAsString());

        post("Address.store", "sign", sign, "address_id", "0", "name", "张三", "mobile", "13900000001",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园1号", "is_default", "0");
        // from the map's location: names only
        post("Address.store", "sign", sign, "address_id", "0", "name", "李四", "mobile", "13900000002",
                "province_name", "北京市", "city_name", "北京市", "area_name", "海淀区", "address", "中关村2号", "is_default", "0");
        assertError(500, "请输入详细地址", post("Address.store", "sign", sign, "address_id", "0", "name", "王五",
                "mobile", "13900000003", "province_id", "440000", "city_id", "440300", "address", ""));

        JsonArray list = post("Address.listing", "sign", sign).getAsJsonObject("result").getAsJsonArray("list");
        assertEquals(2, list.size());
        JsonObject first = list.get(0).getAsJsonObject();
        assertEquals("张三", first.get("name").getAsString());
        assertEquals(1, first.get("is_default").getAsInt());
        assertEquals("南山区", first.get("area").getAsString());
        JsonObject second = list.get(1).getAsJsonObject();
        assertEquals("110108", second.get("area_id").getAsString());

        post("Address.setDefault", "sign", sign, "address_id", second.get("address_id").getAsString(), "is_default", "1");
        post("Address.remove", "sign", sign, "address_id", first.get("address_id").getAsString());
        list = post("Address.listing", "sign", sign).getAsJsonObject("result").getAsJsonArray("list");
        assertEquals(1, list.size());
        assertEquals("李四", list.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, list.get(0).getAsJsonObject().get("is_default").getAsInt());
    }

    @Test
    public void favouritesAndHistoryListByDayAndAreRemoved() throws IOException {
        String sign = login("13800000006");
        assertTrue(post("Collection.add", "sign", sign, "goods_spec_id", "{1001,9001}")
                .getAsJsonObject("result").get("is_collected").getAsBoolean());
        JsonObject page = post("Collection.listing", "sign", sign, "offset", "0", "limit", "100").getAsJsonObject("result");
        assertEquals(2, page.get("count").getAsInt());
        JsonObject newest = page.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(9001, newest.get("goods_spec_id").getAsInt());
        // the discount filter keeps the mask with its running discount
        assertEquals(1, post("Collection.listing", "sign", sign, "is_discount", "1").getAsJsonObject("result").get("count").getAsInt());
        assertEquals(2, post("Collection.listing", "sign", sign, "is_user_center", "1").getAsJsonArray("result").size());

        JsonObject removed = post("Collection.remove", "sign", sign, "goods_spec_id", "9001");
        assertFalse(removed.getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject().get("is_collected").getAsBoolean());
        assertEquals(1, post("Collection.listing", "sign", sign).getAsJsonObject("result").get("count").getAsInt());

        State.User user = ShopServer.state().userBySign(sign);
        ShopServer.state().recordView(user, 4001);
        ShopServer.state().recordView(user, 12001);
        assertEquals(2, post("User.viewHistory", "sign", sign, "offset", "0", "limit", "10").getAsJsonObject("result").get("count").getAsInt());
        post("User.viewHistoryClean", "sign", sign, "goods_spec_id", "{4001}");
        JsonObject history = post("User.viewHistory", "sign", sign).getAsJsonObject("result");
        assertEquals(1, history.get("count").getAsInt());
        // recommendations: the goods of the categories viewed (203) and collected (101) first
        JsonArray recommended = post("User.recommendGoodsList", "sign", sign, "offset", "0", "limit", "10")
                .getAsJsonObject("result").getAsJsonArray("goods_list");
        for (int i = 0; i < 4; i++) {
            int category = ShopServer.state().data.spec(recommended.get(i).getAsJsonObject().get("goods_spec_id").getAsInt()).goods.category_id;
            assertTrue(category == 101 || category == 203);
        }
    }

    @Test
    public void launchHelpAndTheCodeImage() throws IOException {
        JsonObject launch = post("Page.launch").getAsJsonObject("result");
        String guide = launch.getAsJsonArray("guide_image_list").get(0).getAsString();
        assertEquals(0x89, get(guide)[0] & 0xff);
        assertEquals("1.0.0", post("App.getLatestVersion").getAsJsonObject("result").get("version").getAsString());

        JsonArray helpCategories = post("Help.center", "user_id", "0", "sign", "0000").getAsJsonObject("result").getAsJsonArray("list");
        JsonArray headlineCategories = post("Help.center", "type", "Headlines").getAsJsonObject("result").getAsJsonArray("list");
        assertFalse(helpCategories.get(0).equals(headlineCategories.get(0)));
        int categoryId = helpCategories.get(0).getAsJsonObject().get("category_id").getAsInt();
        JsonObject item = post("Help.detailsList", "category_id", "" + categoryId).getAsJsonObject("result")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        String contentId = item.get("content_id").getAsString();

        String sign = login("13800000007");
        assertEquals(200, post("Help.comment", "sign", sign, "content_id", contentId, "type", "2").get("status").getAsInt());
        JsonObject answer = post("Help.details", "sign", sign, "content_id", contentId).getAsJsonObject("result");
        assertEquals(2, answer.get("type").getAsInt());
        assertEquals(item.get("click_num").getAsInt() + 1, answer.get("click_num").getAsInt());

        // Glide's GET of the poster's code: an image that follows the path
        String url = ApiTerm.getCommonUrl("1.0.0", "imei", "Page.getXcxQrcode") + "&path=pages/goods/detail?goods_spec_id=";
        byte[] one = get(url + "1001");
        assertEquals(0x89, one[0] & 0xff);
        assertArrayEquals(one, get(url + "1001"));
        assertFalse(java.util.Arrays.equals(one, get(url + "1002")));
    }

    // ---- as the app sends it ------------------------------------------------------------------

    private static String code(String mobile, String type) {
        return ShopServer.state().smsCodes.get(mobile + "|" + type).code;
    }

    private static String login(String mobile) throws IOException {
        post("SMS.sendCode", "mobile", mobile, "type", "login");
        return post("Account.login", "mobile", mobile, "sms_code", code(mobile, "login"), "type", "sms")
                .getAsJsonObject("result").getAsJsonObject("login_user").get("sign").getAsString();
    }

    private static void assertError(int status, String message, JsonObject reply) {
        assertEquals(status, reply.get("status").getAsInt());
        assertEquals(message, reply.get("message").getAsString());
    }

    /** A form POST of key, value pairs to the method's URL, as BaseRequest.setBody sends it. */
    private static JsonObject post(String method, String... keyValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = open(ApiTerm.getCommonUrl("1.0.0", "test-imei", method));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return send(c, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart upload: the fields type and sign, and the file "image". */
    private static JsonObject upload(String method, String sign, byte[] file) throws IOException {
        String boundary = "----shoptest";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] field : new String[][]{{"type", "user_avatar"}, {"sign", sign}}) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = open(ApiTerm.getCommonUrl("1.0.0", "test-imei", method));
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        return send(c, body.toByteArray());
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        return c;
    }

    private static JsonObject send(HttpURLConnection c, byte[] body) throws IOException {
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return new JsonParser().parse(new String(read(c), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }
}
