/*
 * Stand-in for the shop's server, which can't be had: the in-memory state of the replacement
 * server in this package (users, sessions, SMS codes, uploads and what the other parts add).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Everything the server keeps, in memory, for one run: the seeded catalogue ({@link #data}), the
 * users with their own records, the sessions (a user's "sign"), the SMS codes, the uploaded
 * images. Handlers run one at a time (ShopServer locks this object around each call).
 *
 * <p>Hooks for the other parts, which keep their own records (carts, orders, coupons, notices...)
 * in fields or maps they add here:
 * <ul>
 * <li>{@link #counters}: numbers User.center shows, by name ("coupons.usable", "orders.unpaid",
 * "orders.unshipped", "orders.unreceived", "orders.uncommented", "aftersale.open",
 * "orders.total", "notices.unread", "exp.signed_today"); a name nobody registered counts 0.</li>
 * <li>{@link #openOrders}: order numbers that keep an account from being closed
 * (Account.logoutAccount).</li>
 * <li>{@link #onMerge}: called with (main, merged) when Account.accountMerge folds one account
 * into another, to move that part's records.</li>
 * </ul>
 */
public final class State {
    /** SMS codes stay valid this long. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    public final Data data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    /** sign → user id. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** id of an account folded by Account.accountMerge → id of the account kept. */
    final Map<Integer, Integer> mergedInto = new HashMap<>();
    /** mobile + "|" + type → code. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** hash → image. */
    final Map<String, Upload> uploads = new HashMap<>();
    /** What the catalogue methods keep: brand follows, reminders, questions, notices, clicks. */
    public final CatalogueState catalogue = new CatalogueState();
    /** token → pair of accounts that Account.bindMobile found (status 203). */
    final Map<String, int[]> mergeTokens = new HashMap<>();
    /** Carts, coupons, orders, after-sales and top-ups (CartApi, CouponApi, OrderApi, AfterSaleApi, RechargeApi). */
    public final OrderStore orderStore = new OrderStore(this);
    /** Notices, invoices, points, purchase lists and credentials (NoticeApi, InvoiceApi, ExpApi, BuyHelperApi, CredentialApi). */
    public final MemberStore members = new MemberStore(this);

    public final Map<String, ToIntFunction<User>> counters = new HashMap<>();
    public final List<Function<User, List<String>>> openOrders = new ArrayList<>();
    public final List<BiConsumer<User, User>> onMerge = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    int nextAddressId = 1;

    State(Data data) {
        this.data = data;
    }

    /** A user of the shop and what this part keeps for them. */
    public static final class User {
        public final int id;
        public String mobile;
        public String name;
        String passwordHash;
        String passwordSalt;
        /** An upload's hash or a URL; "" when none. */
        String avatar = "";
        String birthday = "";
        /** What UserCredential sets: status (0 none, 1 verified, ...), status_name, is_master, title. */
        public final Map<String, Object> credential = Reply.obj("status", 0, "status_name", "未认证", "is_master", 0, "title", "");
        public final Ledger balance = new Ledger("balance", false);
        public final Ledger exp = new Ledger("exp", true);
        final List<Address> addresses = new ArrayList<>();
        /** goods_spec_id → when collected (ms), oldest first. */
        final LinkedHashMap<Integer, Long> collections = new LinkedHashMap<>();
        /** goods_spec_id → last viewed (ms), oldest first. */
        final LinkedHashMap<Integer, Long> history = new LinkedHashMap<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        /** content_id → 1 (solved) or 2 (not solved). */
        final Map<Integer, Integer> helpVotes = new HashMap<>();

        User(int id) {
            this.id = id;
        }

        public boolean hasPassword() {
            return passwordHash != null;
        }
    }

    static final class Address {
        int id;
        String name, mobile, address;
        int provinceId, cityId, areaId;
        String province, city, area;
        int isDefault;
    }

    static final class SmsCode {
        String code;
        long expires;
    }

    static final class Upload {
        String hash, contentType, type;
        byte[] bytes;
        int userId;
    }

    // ---- users and sessions -----------------------------------------------------------------

    User newUser(String mobile) {
        User u = new User(nextUserId++);
        u.mobile = mobile;
        u.name = "用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
        users.put(u.id, u);
        return u;
    }

    public User user(int id) {
        return users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userBySign(String sign) {
        Integer id = sign == null ? null : sessions.get(sign);
        return id == null ? null : users.get(id);
    }

    /** Starts a session and returns its sign, which the app stores and sends with user_id. */
    String login(User u) {
        String sign = token();
        sessions.put(sign, u.id);
        return sign;
    }

    void endSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    void removeUser(User u) {
        endSessions(u);
        users.remove(u.id);
    }

    void setPassword(User u, String password) {
        u.passwordSalt = token();
        u.passwordHash = hash(u.passwordSalt + password);
    }

    boolean passwordMatches(User u, String password) {
        return u.passwordHash != null && u.passwordHash.equals(hash(u.passwordSalt + password));
    }

    public int count(String name, User u) {
        ToIntFunction<User> counter = counters.get(name);
        return counter == null ? 0 : counter.applyAsInt(u);
    }

    /** Goods.detail calls this for a logged-in viewer: the spec moves to the top of the history. */
    public void recordView(User u, int goodsSpecId) {
        u.history.remove(goodsSpecId);
        u.history.put(goodsSpecId, System.currentTimeMillis());
    }

    public boolean isCollected(User u, int goodsSpecId) {
        return u != null && u.collections.containsKey(goodsSpecId);
    }

    // ---- SMS codes (the server's console stands in for the SMS gateway) -----------------------

    String issueCode(String mobile, String type) {
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        smsCodes.put(mobile + "|" + type, c);
        System.out.println("[shop server] SMS to " + mobile + " (" + type + "): your code is " + c.code);
        return c.code;
    }

    /** Whether code is a live code sent to mobile for one of the types. */
    boolean codeMatches(String mobile, String code, String... types) {
        long now = System.currentTimeMillis();
        for (String type : types) {
            SmsCode c = smsCodes.get(mobile + "|" + type);
            if (c != null && c.expires > now && c.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    // ---- uploads ----------------------------------------------------------------------------

    Upload store(byte[] bytes, String contentType, String type, int userId) {
        Upload up = new Upload();
        up.hash = hash(bytes);
        up.bytes = bytes;
        up.contentType = contentType;
        up.type = type;
        up.userId = userId;
        uploads.put(up.hash, up);
        return up;
    }

    public static String uploadUrl(String base, String hash) {
        return base + "/upload/" + hash;
    }

    /** An avatar or other image field: an upload's hash becomes its URL, a URL stays. */
    public String imageUrl(String base, String hashOrUrl) {
        if (hashOrUrl == null || hashOrUrl.isEmpty()) {
            return "";
        }
        return uploads.containsKey(hashOrUrl) ? uploadUrl(base, hashOrUrl) : hashOrUrl;
    }

    // ---- account merge ----------------------------------------------------------------------

    String newMergeToken(User current, User other) {
        String token = token();
        mergeTokens.put(token, new int[]{current.id, other.id});
        return token;
    }

    /** Folds merged into main: money, points, addresses, collections, history, then the hooks. */
    void merge(User main, User merged) {
        String sn = "M" + main.id + "-" + merged.id;
        main.balance.absorb(merged.balance, sn);
        main.exp.absorb(merged.exp, sn);
        main.addresses.addAll(merged.addresses);
        for (Map.Entry<Integer, Long> e : merged.collections.entrySet()) {
            main.collections.putIfAbsent(e.getKey(), e.getValue());
        }
        for (Map.Entry<Integer, Long> e : merged.history.entrySet()) {
            main.history.putIfAbsent(e.getKey(), e.getValue());
        }
        if (main.mobile == null) {
            main.mobile = merged.mobile;
        }
        if (!main.hasPassword() && merged.hasPassword()) {
            main.passwordHash = merged.passwordHash;
            main.passwordSalt = merged.passwordSalt;
        }
        for (BiConsumer<User, User> hook : onMerge) {
            hook.accept(main, merged);
        }
        removeUser(merged);
        for (Iterator<int[]> it = mergeTokens.values().iterator(); it.hasNext(); ) {
            int[] pair = it.next();
            if (pair[0] == merged.id || pair[1] == merged.id) {
                it.remove();
            }
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static String hash(String text) {
        return hash(text.getBytes(StandardCharsets.UTF_8));
    }

    static String hash(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(bytes)).substring(0, 40);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
