/*
 * Robolectric tests of the search results screen. search() opens the screen with a word the way
 * the search screen does and waits for the first page; goods() reads the adapter's backing list
 * rather than its views, and names() maps it to goods names for the checks and for failure
 * messages. The tests cover sorting by price, two sorts racing each other, loading a second page
 * by pulling up, a brand's header, the cart bar and the quick-links popup. One test grows the
 * server's catalogue through ShopServer.state() before searching, so its data must be changed
 * before the screen first asks.
 */
package com.tellerex.shop.activity;

import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SearchResultLinerAdapter;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.pojo.SearchResult;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Data;
import server.ServerForTests;
import server.ShopServer;

/** The search results: Search.result's goods, sorting, paging, a brand's header, the cart bar and the quick links. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Set by search(), so every test calls search() before touching it.
     */
    private SearchResultActivity activity;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** Opens the results of a word as the search screen does, and waits for the first page. */
    private void search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("typeinfo", word);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // A word with no goods would never satisfy this condition.
        ServerForTests.waitFor(() -> !goods().isEmpty());
    }

    private List<SearchResult.ResultBean.ListBean> goods() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter's data list includes rows that are not laid out, so size checks count all
        // loaded goods.
        return ((SearchResultLinerAdapter) list.getAdapter()).getData();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (SearchResult.ResultBean.ListBean g : goods()) {
            names.add(g.getGoods_name());
        }
        return names;
    }

    @Test
    public void aWordsGoodsSortByPriceAndOpenTheirDetail() {
        search("牙膏");
        // The first argument prints the names when the check fails.
        assertTrue(names().toString(), names().contains("清新薄荷牙膏") && names().contains("抗敏感修护牙膏"));
        assertFalse(names().contains("医用外科口罩"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());

        activity.findViewById(R.id.jiage).performClick();
        // The sorted page replaces the list, so this waits for the new data before comparing.
        ServerForTests.waitFor(() -> !goods().isEmpty());
        for (int i = 1; i < goods().size(); i++) {
            // BigDecimal compares the price strings as numbers: "12.5" before "9.9" passes (12.5 ≥
            // 9.9), which a string comparison would reject; each neighbouring pair must not rise,
            // so prices run high to low.
            assertTrue(names().toString(), new BigDecimal(goods().get(i - 1).getPrice()).compareTo(new BigDecimal(goods().get(i).getPrice())) >= 0);
        }

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String first = names().get(0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class.getName(),
                activity.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        // The spec id travels as a query parameter of the intent's URI.
        assertEquals(String.valueOf(goods().get(0).getGoods_spec_id()), detail.getData().getQueryParameter("goods_spec_id"));
        assertEquals("牙膏", detail.getStringExtra("search_keyword"));
        // Tapping a row leaves the list order as it was.
        assertEquals(first, names().get(0));
    }

    @Test
    public void aSortTappedBeforeTheLastOneAnswersShowsOnlyTheNewList() {
        search("牙膏");
        // The number of goods in the first page of the default sort.
        int count = goods().size();
        activity.findViewById(R.id.jiage).performClick();
        // The second sort is tapped before the first one's answer has come back.
        activity.findViewById(R.id.xiaoliang).performClick();
        ServerForTests.waitFor(() -> !goods().isEmpty());
        // asked after the screen's two, so both of those have answered by now
        ServerForTests.volley("Search.result", "keyword", "牙膏");
        // Equal counts show that only one answer's goods are in the list, not the earlier sort's
        // page added to the newer one.
        assertEquals(names().toString(), count, goods().size());
    }

    @Test
    public void morePagesLoadWhenPulledUpAtTheEnd() throws Exception {
        // 25 more toothbrushes than the catalogue has, so that the results fill two pages
        Data data = ShopServer.state().data;
        // A JSON round trip through Gson gives each new toothbrush its own copy of goods 1, so
        // changing a copy leaves the original alone.
        Gson gson = new Gson();
        // Each copied spec's private data field is pointed back at the server's data by
        // reflection, together with its link to the new goods.
        Field specData = Data.Spec.class.getDeclaredField("data");
        specData.setAccessible(true);
        for (int i = 0; i < 25; i++) {
            Data.Goods g = gson.fromJson(gson.toJson(data.goods(1)), Data.Goods.class);
            // Ids 9000 to 9024 and spec ids 900000 to 900024 keep each copy distinct.
            g.goods_id = 9000 + i;
            g.goods_name = "试用牙刷 " + i;
            for (Data.Spec s : g.specs) {
                s.goods_spec_id = 900000 + i;
                s.goods = g;
                specData.set(s, data);
            }
            data.goods.add(g);
        }
        search("试用牙刷");
        // The first page holds 20 goods; the remaining 5 come with the next page.
        assertEquals(20, goods().size());
        // The bottom view stays hidden while more pages remain.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());

        NestedScrollView scroll = activity.findViewById(R.id.scroll_View);
        // Scrolls to the end of the content so that the pull-up gesture counts as loading more.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        View refresh = activity.findViewById(R.id.fresh_layout);
        long t = SystemClock.uptimeMillis();
        // Starts the drag 10 pixels above the bottom of the refresh layout.
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 40 pixels each drag the finger 400 pixels up, ending at y - 400 as the
            // up event below does.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 100, y - step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y - 400, 0));
        ServerForTests.waitFor(() -> goods().size() > 20);
        // 20 from the first page plus the last 5 make 25, and with no page left the bottom view
        // shows again.
        assertEquals(25, goods().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void aBrandsNameShowsTheBrand() {
        search("白露");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_brand_view).getVisibility());
        assertEquals("白露", ((TextView) activity.findViewById(R.id.tv_brand_title)).getText().toString());
        activity.findViewById(R.id.rl_brand_view).performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        // The brand's id is handed over as a string.
        assertEquals("2", brand.getStringExtra("brand_id"));
    }

    @Test
    public void addedGoodsShowInTheCartBarWhichChecksOut() {
        ServerForTests.login("13800000022");
        search("牙膏");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // a new customer's offer is bought from its detail, not added from the list
        assertEquals("清新薄荷牙膏", names().get(0));
        list.getChildAt(0).findViewById(R.id.img_add_cart).performClick();
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals("4001", offer.getData().getQueryParameter("goods_spec_id"));

        int row = names().indexOf("抗敏感修护牙膏");
        list.getChildAt(row).findViewById(R.id.img_add_cart).performClick();
        // The picker opens only after a request answers, so the test waits for a dialog of that
        // type.
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> activity.findViewById(R.id.rl_bottom_view).getVisibility() == View.VISIBLE);
        // One confirmed spec puts a count of 1 in the checkout button.
        assertEquals("去结算(1)", ((TextView) activity.findViewById(R.id.btn_confirm_do)).getText().toString());

        activity.findViewById(R.id.btn_confirm_do).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivityNews.class.getName(), order.getComponent().getClassName());
        // The cart passes as a one-entry JSON object from the chosen spec id to the quantity "1".
        assertEquals("{\"" + goods().get(row).getGoods_spec_id() + "\":\"1\"}", order.getStringExtra("cart_list"));
    }

    @Test
    public void theQuickLinksGoHome() {
        search("口罩");
        activity.findViewById(R.id.quick_link).performClick();
        // The quick-links popup is read from the application's shadow, which records the latest
        // popup shown.
        PopupWindow links = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(links.getContentView(), "首页").performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mainFragment", home.getStringExtra("toFragment"));
        // Choosing a link also closes the popup.
        assertFalse(links.isShowing());
        // Runs whatever the dismissal posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
