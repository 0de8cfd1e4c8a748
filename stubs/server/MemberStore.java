/*
 * Stand-in for the shop's server, which can't be had: what the notice, invoice, points,
 * purchase-list and credential methods of the replacement server in this package keep.
 */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The records of NoticeApi, InvoiceApi, ExpApi, BuyHelperApi and CredentialApi, kept in
 * {@link State#members}: each user's notices with their read marks and settings, the subsidy
 * chat, invoice titles and applications with their red-letter reversals, sign-ins, the rewards
 * taken, purchase lists, and the organisations of the credential screens. Ids come from one
 * sequence, so a notice's record_id is also its content_id.
 */
public final class MemberStore {
    private final State state;
    private int seq = 1;

    /** Oldest first. */
    final List<Notice> notices = new ArrayList<>();
    /** user id → the sources a notice was made of ("coupon:C…"), so each makes one, even once deleted. */
    final Map<Integer, Set<String>> noticeKeys = new HashMap<>();
    /** user id → notice type ("order_notice", "service_notice", "exp_notice") → 0 pushed, 1 not. */
    final Map<Integer, Map<String, Integer>> receive = new HashMap<>();
    /** user id → brand id → its setting. */
    final Map<Integer, Map<Integer, BrandSetting>> brandSettings = new HashMap<>();
    /** order_sn or refund_sn → the state last told of. */
    final Map<String, Integer> toldStates = new HashMap<>();
    /** user id → the subsidy chat, oldest first. */
    final Map<Integer, List<Chat>> chats = new HashMap<>();

    final List<InvoiceTitle> titles = new ArrayList<>();
    final List<InvoiceApplication> applications = new ArrayList<>();
    final List<Invert> inverts = new ArrayList<>();

    /** user id → day → the points its sign-in earned. */
    final Map<Integer, TreeMap<LocalDate, Integer>> signIns = new HashMap<>();
    /** user id → what was taken ("award:2026-05:5", "task:41:2026-05", "info:51") → how often. */
    final Map<Integer, Map<String, Integer>> taken = new HashMap<>();
    /** user id → the rewards taken, oldest first. */
    final Map<Integer, List<Benefit>> benefits = new HashMap<>();

    /** Users' own purchase lists, oldest first. */
    final List<BuyList> buyLists = new ArrayList<>();

    /** Organisations of the credential screens, oldest first. */
    final List<Organisation> organisations = new ArrayList<>();

    MemberStore(State state) {
        this.state = state;
    }

    int next() {
        return seq++;
    }

    static final class Notice {
        final int id;
        int userId;
        /** "order", "service", "exp", "question", "brand", "promotion" or "notice". */
        final String kind;
        /** content_type, or the activity_type of a promotion. */
        final String type;
        String title = "", content = "";
        final long time;
        boolean read;
        String orderSn = "", applySn = "";
        /** An image name of the data, or null. */
        String image;
        int specId, brandId;
        List<Integer> specIds = new ArrayList<>();
        CatalogueState.Asked asked;

        Notice(int id, int userId, String kind, String type, long time) {
            this.id = id;
            this.userId = userId;
            this.kind = kind;
            this.type = type;
            this.time = time;
        }
    }

    static final class BrandSetting {
        int receive;
        int top;
    }

    /** A bubble of the subsidy chat: type "2" the helper's HTML, "4" what the user sent, "6" points credited. */
    static final class Chat {
        String type, content;
        /** The points of a type "6" bubble; null for the others. */
        String money;
        long time;
    }

    static final class InvoiceTitle {
        int id, userId;
        /** "personal" or "company". */
        String type = "personal";
        String title = "", taxpayerId = "";
        int isSpecialVat, isDefault;
        String bank = "", bankAccount = "", address = "", phone = "";
        String receiverName = "", receiverPhone = "", receiverAddress = "", receiverDetailAddress = "";
    }

    /**
     * An invoice applied for: kind "2" a digital one for several orders (Invoice.applySubmit),
     * "1" the older one of an order (Invoice.apply, or asked for at checkout). It is made at once.
     */
    static final class InvoiceApplication {
        int id, userId;
        String kind;
        final List<String> orderSns = new ArrayList<>();
        /** The title as the app sent it (InvoiceInfoBean's keys). */
        Map<String, Object> info = new LinkedHashMap<>();
        int typeId;
        BigDecimal amount = BigDecimal.ZERO;
        /** 2 made, 5 reversed. */
        int status = 2;
        String invoiceSn = "";
        long applyTime, makeTime, updateTime;
        String lastEmail = "", lastMobile = "";
        int reissues;
    }

    /** A red-letter reversal: 2 waits for the user's confirmation, 1 done, 5 refused, 7 lapsed. */
    static final class Invert {
        int id, userId, applicationId, reason;
        String invertSn;
        int status = 2;
        long createTime, updateTime;
    }

    static final class Benefit {
        String title;
        long time;
    }

    static final class BuyList {
        int id, userId;
        String title;
        /** helper_item_id → goods_spec_id, in the order added. */
        final LinkedHashMap<Integer, Integer> items = new LinkedHashMap<>();
    }

    /** An organisation a user had verified; its master and the users who joined it. */
    static final class Organisation {
        int id, masterId;
        /** 2 under review, 1 verified, 3 refused. */
        int status = 2;
        String title = "", type = "", sn = "", partnerType = "", managerName = "";
        int provinceId, cityId, areaId, dentalChairs;
        String address = "";
        /** Upload hashes: licence (b), permit (l), another (r), identity card sides. */
        String licence = "", permit = "", other = "", idcardA = "", idcardB = "";
        String reasonRefuse = "";
        long createTime, updateTime;
        final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    /** A user in an organisation: 0 waits for the master, 1 agreed, 2 refused. */
    static final class Member {
        int userId, status;
        String name = "", mobile = "";
    }

    // ---- per user ---------------------------------------------------------------------------

    Set<String> keys(State.User u) {
        return noticeKeys.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    Map<String, Integer> taken(State.User u) {
        return taken.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    TreeMap<LocalDate, Integer> signIns(State.User u) {
        return signIns.computeIfAbsent(u.id, k -> new TreeMap<>());
    }

    void benefit(State.User u, String title) {
        Benefit b = new Benefit();
        b.title = title;
        b.time = System.currentTimeMillis();
        benefits.computeIfAbsent(u.id, k -> new ArrayList<>()).add(b);
    }

    // ---- account merge ----------------------------------------------------------------------

    /** Registers the account merge: merged's records go to main. */
    void hook() {
        state.onMerge.add(this::merge);
    }

    private void merge(State.User main, State.User merged) {
        for (Notice n : notices) {
            n.userId = n.userId == merged.id ? main.id : n.userId;
        }
        Set<String> keys = noticeKeys.remove(merged.id);
        if (keys != null) {
            keys(main).addAll(keys);
        }
        List<Chat> chat = chats.remove(merged.id);
        if (chat != null) {
            chats.computeIfAbsent(main.id, k -> new ArrayList<>()).addAll(chat);
        }
        for (InvoiceTitle t : titles) {
            t.userId = t.userId == merged.id ? main.id : t.userId;
        }
        for (InvoiceApplication a : applications) {
            a.userId = a.userId == merged.id ? main.id : a.userId;
        }
        for (Invert i : inverts) {
            i.userId = i.userId == merged.id ? main.id : i.userId;
        }
        TreeMap<LocalDate, Integer> days = signIns.remove(merged.id);
        if (days != null) {
            for (Map.Entry<LocalDate, Integer> e : days.entrySet()) {
                signIns(main).putIfAbsent(e.getKey(), e.getValue());
            }
        }
        Map<String, Integer> took = taken.remove(merged.id);
        if (took != null) {
            for (Map.Entry<String, Integer> e : took.entrySet()) {
                taken(main).merge(e.getKey(), e.getValue(), Math::max);
            }
        }
        List<Benefit> got = benefits.remove(merged.id);
        if (got != null) {
            benefits.computeIfAbsent(main.id, k -> new ArrayList<>()).addAll(got);
        }
        for (BuyList l : buyLists) {
            l.userId = l.userId == merged.id ? main.id : l.userId;
        }
        for (Organisation o : organisations) {
            o.masterId = o.masterId == merged.id ? main.id : o.masterId;
            Member m = o.members.remove(merged.id);
            if (m != null && !o.members.containsKey(main.id)) {
                m.userId = main.id;
                o.members.put(main.id, m);
            }
        }
    }
}
