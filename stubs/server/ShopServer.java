/*
 * Stand-in for the shop's server, which can't be had: a small working replacement that answers
 * the app's server methods on 127.0.0.1, from state kept in memory and seeded from
 * shop-data.json.
 */
package server;

import com.example.lib_common.setting.ApiTerm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The shop server's replacement (JDK HttpServer, Gson).
 *
 * <p>What it takes: what the app sends to {@code ApiTerm.BASE_URL} filled in, i.e. a form POST
 * (or multipart, for uploads, or a GET such as Glide's image loads) to
 * {@code /index.php?plat=…&ver=…&api=…&imei=…&method=Module.action}. It answers the JSON envelope
 * of {@link Reply} ({@code status}, {@code message}, {@code result}, {@code timestamp}); a method
 * that needs a user answers status 403 without a valid sign (see {@link Request#requireUser}).
 * It also serves {@code /img/<name>.png} (placeholders drawn for the data's image names),
 * {@code /upload/<hash>} (images uploaded with User.uploadImage), {@code /invoice/<invoice_sn>.pdf},
 * {@code /certificate/<bat_sn>.pdf}, {@code /sales-slip/<sales_slip_sn>.pdf} and
 * {@code /download/shop-<version>.apk} (App.getLatestVersion's).
 *
 * <p>Settings: system property {@code shop.server.port} (main; 0, the default, takes any free
 * port), {@code shop.server.data} (another data file, see {@link Data}), {@code shop.server.url}
 * (for {@link #pointAppAt()} when the server runs in another process).
 *
 * <p>Use: {@code int port = ShopServer.start(0); ShopServer.pointAppAt(); … ShopServer.stop();}.
 * pointAppAt sets ApiTerm.BASE_URL of the class loader it runs in, so under Robolectric call it
 * inside the test (or the start command's sandbox), not from outside it.
 *
 * <p>Extending it: write one class per module group implementing
 * {@link Module} (like AccountApi, UserApi, ...), which registers one {@link Handler} per
 * "Module.action" into the routes, and add it to {@link #MODULES}. A handler reads its parameters
 * from {@link Request} (str/integer/need, requireUser() for the user, page() for offset/limit or
 * page paging at {@link Request#ROWS}), the catalogue from {@code request.data()} and keeps its
 * records in {@link State} (add fields there), and returns {@code Reply.ok(result)} or throws
 * {@code new Reply.Failure(status, message)}. Result keys follow the getters of the beans the
 * app's callers parse ({@code getGoods_name()} is "goods_name"); {@link Data#goodsCard} gives the
 * goods card most lists read. Hooks for numbers and checks that span parts: State.counters,
 * State.openOrders, State.onMerge, State.recordView.
 */
public final class ShopServer {
    /** The path and query of ApiTerm.BASE_URL, with its five %s: plat, ver, api, imei, method. */
    public static final String URL_TEMPLATE = "/index.php?plat=%s&ver=%s&api=%s&imei=%s&method=%s";

    /** The module groups this server answers; a new part adds its own here. */
    static final Module[] MODULES = {
            new LaunchApi(),
            new CatalogueApi(),
            new BrandApi(),
            new PromotionApi(),
            new ZoneApi(),
            new AccountApi(),
            new UserApi(),
            new AddressApi(),
            new OrderApi(),
            new CartApi(),
            new CouponApi(),
            new AfterSaleApi(),
            new RechargeApi(),
            new CollectionApi(),
            new HelpApi(),
            new NoticeApi(),
            new InvoiceApi(),
            new ExpApi(),
            new BuyHelperApi(),
            new CredentialApi(),
    };

    private static HttpServer http;
    private static State state;
    private static final Map<String, Handler> routes = new HashMap<>();

    private ShopServer() {
    }

    /** Starts the server (seeded afresh from the data file) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (http != null) {
            return port();
        }
        State fresh = new State(Data.load());
        Map<String, Handler> table = new HashMap<>();
        for (Module module : MODULES) {
            module.register(table, fresh);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ShopServer::serve);
        server.start();
        state = fresh;
        routes.clear();
        routes.putAll(table);
        http = server;
        return port();
    }

    /** Stops outside the lock: a request still being served may ask for state() or port(). */
    public static void stop() {
        HttpServer running;
        synchronized (ShopServer.class) {
            running = http;
            http = null;
            state = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public static synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" of the running server. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The running server's state (tests may look at it). */
    public static synchronized State state() {
        return state;
    }

    /**
     * Points the app at this server: ApiTerm.BASE_URL becomes its address with the five %s
     * slots. Takes the server running in this process, else the property shop.server.url.
     */
    public static void pointAppAt() {
        String url = http != null ? baseUrl() : System.getProperty("shop.server.url");
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("shop server: not started and shop.server.url not set");
        }
        pointAppAt(url);
    }

    public static void pointAppAt(String baseUrl) {
        ApiTerm.BASE_URL = baseUrl.replaceAll("/+$", "") + URL_TEMPLATE;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("shop.server.port", 0));
        System.out.println("[shop server] listening on " + baseUrl());
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host : baseUrl();
            Reply reply;
            if (path.equals("/index.php")) {
                reply = call(exchange, base);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                reply = Reply.png(Png.placeholder(path.substring("/img/".length(), path.length() - ".png".length())));
            } else if (path.startsWith("/upload/")) {
                reply = upload(path.substring("/upload/".length()));
            } else if (path.startsWith("/invoice/") && path.endsWith(".pdf")) {
                reply = pdfFile(path.substring("/invoice/".length(), path.length() - ".pdf".length()), InvoiceApi::pdf);
            } else if (path.startsWith("/download/shop-") && path.endsWith(".apk")) {
                reply = apk(path.substring("/download/shop-".length(), path.length() - ".apk".length()));
            } else if (path.startsWith("/certificate/") && path.endsWith(".pdf")) {
                reply = certificateFile(path.substring("/certificate/".length(), path.length() - ".pdf".length()));
            } else if (path.startsWith("/sales-slip/") && path.endsWith(".pdf")) {
                reply = pdfFile(path.substring("/sales-slip/".length(), path.length() - ".pdf".length()), OrderApi::salesSlipPdf);
            } else {
                reply = Reply.notFound(path);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.httpStatus, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply call(HttpExchange exchange, String base) throws IOException {
        Map<String, String> params = Request.parseForm(exchange.getRequestURI().getRawQuery(), new HashMap<String, String>());
        Map<String, Request.FilePart> files = new HashMap<>();
        byte[] body = Request.readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            Request.parseMultipart(body, contentType, params, files);
        } else if (body.length > 0 && (contentType == null || contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
            Request.parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String method = params.containsKey("method") ? params.get("method").trim() : "";
        State current = state();
        Handler handler = routes.get(method);
        if (current == null || handler == null) {
            return Reply.error(404, "未知的接口: " + method);
        }
        synchronized (current) {
            try {
                return handler.handle(new Request(method, params, files, current, base));
            } catch (Reply.Failure f) {
                return Reply.error(f.status, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Reply.error(500, "服务器错误");
            }
        }
    }

    private static Reply certificateFile(String batSn) {
        State current = state();
        byte[] pdf = current == null ? null : CatalogueApi.certificatePdf(current.data, batSn);
        return pdf == null ? Reply.notFound(batSn) : Reply.bytes("application/pdf", pdf);
    }

    /** The PDF that the state makes for sn (an invoice's, a sales slip's) under its lock, else 404. */
    private static Reply pdfFile(String sn, BiFunction<State, String, byte[]> make) {
        State current = state();
        if (current == null) {
            return Reply.notFound(sn);
        }
        byte[] pdf;
        synchronized (current) {
            pdf = make.apply(current, sn);
        }
        return pdf == null ? Reply.notFound(sn) : Reply.bytes("application/pdf", pdf);
    }

    /** The release App.getLatestVersion announces: an empty zip archive (its end record alone) stands for its package. */
    private static Reply apk(String version) {
        State current = state();
        if (current == null || !version.equals(current.data.app_version.version)) {
            return Reply.notFound(version);
        }
        byte[] zip = new byte[22];
        zip[0] = 'P';
        zip[1] = 'K';
        zip[2] = 5;
        zip[3] = 6;
        return Reply.bytes("application/vnd.android.package-archive", zip);
    }

    private static Reply upload(String hash) {
        State current = state();
        State.Upload up = current == null ? null : current.uploads.get(hash);
        return up == null ? Reply.notFound(hash) : Reply.bytes(up.contentType, up.bytes);
    }
}
