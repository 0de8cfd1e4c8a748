/*
 * Stand-in for the shop's server, which can't be had: what the catalogue methods of the
 * replacement server in this package keep for one run (follows, reminders, questions, ...).
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

/**
 * The catalogue's records, kept in {@link State#catalogue}. Hooks for the order and coupon
 * parts: {@link #orderSpecs} answers the goods specs of a user's order (Certificate.getCertificate
 * shows their certificates; with no hook no order is found); {@link #couponHeld} and
 * {@link #couponGrant} tell and give a user's coupons (the new-customer gift, the coupon lists of
 * the catalogue's pages; with no hook none is held and none can be given).
 */
public final class CatalogueState {
    /** user id → followed brand ids, in the order followed. */
    final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>();
    /** user id → reminders, "activity_id:goods_spec_id". */
    final Map<Integer, Set<String>> reminders = new HashMap<>();
    /** user id → goods_spec_ids to tell of when back in stock. */
    final Map<Integer, Set<Integer>> storageNotices = new HashMap<>();
    /** goods_id → views (Goods.detail), for the "popular" sort. */
    final Map<Integer, Integer> views = new HashMap<>();
    /** Questions users asked (GoodsQuestion.addQuestion), oldest first. */
    final List<Asked> asked = new ArrayList<>();
    /** Search result clicks the app reports (Search.dataCollection). */
    final List<Map<String, String>> searchClicks = new ArrayList<>();
    /** Medicine applications (Medicines.applySubmit), oldest first. */
    final List<Application> applications = new ArrayList<>();
    /** (user, order_sn) → the goods_spec_ids of that order of the user, or null: not the user's. */
    public final List<BiFunction<State.User, String, List<Integer>>> orderSpecs = new ArrayList<>();
    /** (user, scheme_id) → whether the user holds a coupon of the scheme (coupon lists' is_get). */
    public final List<BiPredicate<State.User, Integer>> couponHeld = new ArrayList<>();
    /** (user, scheme_id): gives the user a coupon of the scheme (a new customer's gift). */
    public final List<BiConsumer<State.User, Integer>> couponGrant = new ArrayList<>();

    static final class Asked {
        int userId, goodsId, goodsSpecId;
        String question;
        String answer = "";
    }

    static final class Application {
        int userId, mid, num, status;
        String message;
        long time;
    }

    /** The brands a user follows, in the order followed (e.g. for brand notices). */
    public List<Integer> followedBrands(State.User u) {
        LinkedHashSet<Integer> set = u == null ? null : follows.get(u.id);
        return set == null ? new ArrayList<Integer>() : new ArrayList<>(set);
    }

    public boolean follows(State.User u, int brandId) {
        return u != null && follows.containsKey(u.id) && follows.get(u.id).contains(brandId);
    }

    /** How many users follow a brand. */
    public int followers(int brandId) {
        int n = 0;
        for (LinkedHashSet<Integer> set : follows.values()) {
            if (set.contains(brandId)) {
                n++;
            }
        }
        return n;
    }

    boolean reminded(State.User u, int activityId, int goodsSpecId) {
        return u != null && reminders.containsKey(u.id) && reminders.get(u.id).contains(activityId + ":" + goodsSpecId);
    }

    /** Moves merged's records to main (Account.accountMerge). */
    void merge(State.User main, State.User merged) {
        LinkedHashSet<Integer> f = follows.remove(merged.id);
        if (f != null) {
            follows.computeIfAbsent(main.id, k -> new LinkedHashSet<>()).addAll(f);
        }
        Set<String> rem = reminders.remove(merged.id);
        if (rem != null) {
            reminders.computeIfAbsent(main.id, k -> new LinkedHashSet<>()).addAll(rem);
        }
        Set<Integer> notes = storageNotices.remove(merged.id);
        if (notes != null) {
            storageNotices.computeIfAbsent(main.id, k -> new LinkedHashSet<>()).addAll(notes);
        }
        for (Asked a : asked) {
            if (a.userId == merged.id) {
                a.userId = main.id;
            }
        }
        for (Application a : applications) {
            if (a.userId == merged.id) {
                a.userId = main.id;
            }
        }
    }
}
