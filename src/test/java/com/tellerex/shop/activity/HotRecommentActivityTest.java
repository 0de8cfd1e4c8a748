/*
 * Covers the hot-recommendation screen: putting a goods into the cart, and sharing the first theme
 * as a poster. The expected goods are read from the server's theme list, and the first theme's
 * goods are fetched by its id. A row is found by its goods name and then climbed to the list item
 * that holds it. The cart badge and the server's cart size both confirm the add. The share popup
 * opens the poster dialog, which must show the first goods.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.HaiBaoHotDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** Hot recommendations: the lists by theme, a goods into the cart, the first list's poster. */
@RunWith(RobolectricTestRunner.class)
public class HotRecommentActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000059");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The first theme's goods as the server lists them. */
    private static JSONArray firstThemesGoods() throws Exception {
        // The first theme's item_id is what the screen passes as hot_recomment_id to load that
        // theme's goods.
        String theme = call("HotRecommend.HotList").getJSONObject("result").getJSONArray("hot_list").getJSONObject(0).getString("item_id");
        return call("HotRecommend.hotRecommentInfo", "hot_recomment_id", theme).getJSONArray("result");
    }

    /**
     * Finds the list item showing the goods name by climbing from the matched view until its
     * parent is a RecyclerView. That way, clicks and child lookups work on the whole row.
     */
    private static View rowOf(HotRecommentActivity screen, String goods) {
        waitFor(() -> withText(screen.getWindow().getDecorView(), goods) != null);
        View row = withText(screen.getWindow().getDecorView(), goods);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aThemesGoodsGoesIntoTheCart() throws Exception {
        JSONArray list = firstThemesGoods();
        // For example, if goods 0 is a new-customer offer and goods 1 has two specs, the loop
        // leaves "at" at 2.
        int at = 0;
        // a new customer's goods is bought from its own page; one of a single spec is picked at once
        while (list.getJSONObject(at).getJSONObject("promotion").getJSONArray("desc_list").toString().contains("new_customer")
                || call("Goods.specList", "goods_spec_id", list.getJSONObject(at).getString("goods_spec_id"))
                        .getJSONObject("result").getJSONArray("list").length() != 1) {
            at++;
        }
        String goods = list.getJSONObject(at).getString("goods_name");
        HotRecommentActivity screen = Robolectric.buildActivity(HotRecommentActivity.class).setup().get();
        // The first goods' row is used only to reach the theme's own list, which is that row's
        // parent.
        RecyclerView theme = (RecyclerView) rowOf(screen, list.getJSONObject(0).getString("goods_name")).getParent();
        // Scrolls so that the chosen goods' row is bound before it is looked up.
        theme.scrollToPosition(at);
        rowOf(screen, goods).findViewById(R.id.img_add_cart).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog);
        // The goods has a single spec, so the add-to-cart dialog only needs confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        TextView badge = screen.findViewById(R.id.text_car);
        // The new user's cart starts empty, so one add shows the badge with "1".
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        // The server's own count confirms the add went through, not just the badge.
        assertEquals(1, call("Cart.cartSize").getJSONObject("result").getInt("size"));
    }

    @Test
    public void theFirstThemeIsSharedAsAPoster() throws Exception {
        String first = firstThemesGoods().getJSONObject(0).getString("goods_name");
        HotRecommentActivity screen = Robolectric.buildActivity(HotRecommentActivity.class).setup().get();
        // Waits for the first theme's goods to show, since the poster is built from loaded data.
        rowOf(screen, first);

        screen.findViewById(R.id.img_share).performClick();
        // The share choices appear in a popup window rather than a dialog, so the popup is taken
        // from the application's shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The poster option opens the poster dialog, which then loads the first goods into itself.
        share.getContentView().findViewById(R.id.ll_share_haibao).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals(HaiBaoHotDialog.class, poster.getClass());
        waitFor(() -> withText(poster.getWindow().getDecorView(), first) != null);
    }
}
