package com.tellerex.shop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.ServerForTests.http;
import static server.ServerForTests.volley;

import android.app.Application;

import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.manager.BaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import server.ServerForTests;
import server.ServerForTests.Recorder;

/**
 * The shop server's request paths against a small server on 127.0.0.1: the form POST of the
 * caller's params to the method's URL, the reply envelope, status 403 and a failed request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiUtilsTest {

    /** A payload as a screen's bean reads it. */
    static class Freight {
        /**
         * Field names match the keys inside the envelope's result, from which the helper fills
         * them.
         */
        String freight;
        int goods_num;
    }

    /** A data manager as HttpManager is one: each method one server action. */
    static class Manager extends BaseManager {
        void freight(Map<String, Object> params, Callback<Freight> callback) {
            // xutils hands the parsed result to the callback on success, and the envelope's status
            // and message on error.
            xutils("Order.getFreight", params, getResultType(Freight.class), callback);
        }

        void freight2(Map<String, Object> params, Callback2<Freight> callback) {
            // xutils2 also passes on the envelope's timestamp.
            xutils2("Order.getFreight", params, getResultType(Freight.class), callback);
        }

        void snapTimes(Map<String, Object> params, Callback<String> callback) {
            // xutilsString hands over the reply text without parsing it.
            xutilsString("Promotion.snapUpTimeList", params, callback);
        }
    }

    private HttpServer server;
    private String savedBaseUrl;
    private Application app;
    /**
     * Written by the test or the server's handler thread and read by the other, hence volatile.
     */
    private volatile String reply;
    private volatile String query;
    private volatile Map<String, String> form;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.freshApp();
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The query stays URL-encoded, which is the form the assertions search.
            query = exchange.getRequestURI().getRawQuery();
            form = parseForm(readAll(exchange.getRequestBody()));
            // Each test sets reply before its first request.
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length is announced before the body is written.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        savedBaseUrl = ApiTerm.BASE_URL;
        // The code under test fills the %s slots in order, so the method name ends the query.
        ApiTerm.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort()
                + "/index.php?plat=%s&ver=%s&api=%s&imei=%s&method=%s";
        // This stored login is what a 403 reply must clear and a 201 must leave alone.
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "user_id", 42);
        SharedPreferencesUtils.setPreferencesAppend(app, "user", "sign", "s42");
    }

    @After
    public void tearDown() {
        ApiTerm.BASE_URL = savedBaseUrl;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void paramsArePostedToTheMethodUrlAndTheEnvelopePayloadIsHandedOver() {
        // Status 200 is the success path: the envelope's result becomes a Freight, and its
        // timestamp is kept for Callback2.
        reply = "{\"status\":200,\"message\":\"ok\",\"timestamp\":1700000000,"
                + "\"result\":{\"freight\":\"12.50\",\"goods_num\":3}}";
        Map<String, Object> params = new HashMap<>();
        params.put("sign", "s42");
        params.put("address_id", 7);
        params.put("note", "尽快发货");
        Recorder<Freight> got = http(r -> new Manager().freight(params, r));

        // The query is the assertion message, so a failure prints what was actually sent.
        assertTrue(query, query.contains("plat=android"));
        assertTrue(query, query.contains("api=" + ApiTerm.API_VERSION));
        assertTrue(query, query.endsWith("method=Order.getFreight"));
        assertEquals("s42", form.get("sign"));
        assertEquals("7", form.get("address_id"));
        // The Chinese note comes back intact after URL encoding, UTF-8 transport and decoding.
        assertEquals("尽快发货", form.get("note"));
        assertNotNull(got.data);
        assertEquals("12.50", got.data.freight);
        assertEquals(3, got.data.goods_num);

        // Callback2 also gets the server time of the envelope
        Recorder<Freight> timed = http(r -> new Manager().freight2(params, r));
        assertEquals(Long.valueOf(1700000000L), timed.time);
        assertEquals(3, timed.data.goods_num);
    }

    @Test
    public void otherStatusesGoToErrorAnd403ClearsTheStoredLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("sign", "s42");

        reply = "{\"status\":201,\"message\":\"库存不足\",\"result\":[]}";
        Recorder<Freight> refused = http(r -> new Manager().freight(params, r));
        // A 201 reaches the error callback with the envelope's status and message, and the stored
        // user id is still 42.
        assertEquals(Integer.valueOf(201), refused.code);
        assertEquals("库存不足", refused.message);
        assertEquals(42, (int) SharedPreferencesUtils.getUserId(app));

        reply = "{\"status\":403,\"message\":\"请重新登录\",\"result\":[]}";
        Recorder<Freight> gone = http(r -> new Manager().freight(params, r));
        assertEquals(Integer.valueOf(403), gone.code);
        assertEquals("请重新登录", gone.message);
        // A 403 also resets the stored login to user id 0 and sign "0000".
        assertEquals(0, (int) SharedPreferencesUtils.getUserId(app));
        assertEquals("0000", SharedPreferencesUtils.getSign(app));
    }

    @Test
    public void xutilsStringHandsTheReplyTextAndAFailedRequestIsANetworkError() {
        reply = "{\"status\":202,\"message\":\"活动未开始\",\"timestamp\":5}";
        Recorder<String> text = http(r -> new Manager().snapTimes(new HashMap<>(), r));
        // The reply text comes back whole even though its status is 202.
        assertEquals(reply, text.data);

        server.stop(0);
        // With the server stopped, the request cannot connect and ends as NET_ERROR; the field is
        // nulled so tearDown skips stopping it again.
        server = null;
        Recorder<Freight> failed = http(r -> new Manager().freight(new HashMap<>(), r));
        assertEquals(Integer.valueOf(ApiUtils.NET_ERROR), failed.code);
    }

    @Test
    public void volleyBaseRequestPostsItsBodyToTheUrlAndReadsUtf8() {
        reply = "{\"status\":200,\"message\":\"已收藏\"}";
        Map<String, String> body = new HashMap<>();
        body.put("goods_id", "88");
        body.put("sign", "s42");

        // volley posts the string map as a form and returns the reply body, decoded as UTF-8.
        assertEquals(reply, volley("Collection.add", body));
        assertTrue(query, query.endsWith("method=Collection.add"));
        assertEquals("88", form.get("goods_id"));
        assertEquals("s42", form.get("sign"));
    }

    // ------------------------------------------------------------------ the small server

    private static String readAll(InputStream in) throws java.io.IOException {
        // The whole body is read in 4096-byte chunks and decoded once at the end, so a multi-byte
        // character split across chunks stays whole.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws java.io.UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        // A pair without '=' or with an empty key is dropped; an empty body gives an empty map.
        // URLDecoder turns "%E5%B0%BD" sequences into characters and "+" into a space.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
