/*
 * Opens the hot-selling rank as the detail's hot-selling row would, with category_id "102", and
 * checks that the pager selects that category's page. On that page the first ranked goods opens
 * its detail, and the second goods' cart button opens the spec picker, whose confirm puts the
 * goods in the cart. The server is started per test and the user logged in before the screen is
 * built.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.withAnyText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.dialog.GoodsAddCarDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** The hot-selling rank: a tab per category, the asked one shown, its goods ranked, opened and added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRankActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void theAskedCategorysGoodsRankAndOpenOrGoIntoTheCart() {
        ServerForTests.login("13800000027");
        // as the goods detail's hot-selling row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsRankActivity.class).putExtra("category_id", "102");
        GoodsRankActivity activity = Robolectric.buildActivity(GoodsRankActivity.class, intent).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        // The pages come after the categories load; until then the adapter is null or empty.
        ServerForTests.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // Category 102 is the tab at index 1, and it is selected on opening.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("牙膏漱口水", pages.getAdapter().getPageTitle(1).toString());

        // The ranked list is read from the view of the adapter's fragment at index 1.
        View page = ((MeViewPagerAdapter) pages.getAdapter()).getItem(1).getView();
        RecyclerView ranked = page.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> ranked.getChildCount() > 0);
        View first = ranked.getChildAt(0);
        // Ranks are shown with two digits, the first as "01".
        assertEquals("01", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("清新薄荷牙膏", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        // A name expected only in another category must not show on this page.
        assertNull(withAnyText(ranked, "软毛护龈牙刷 单支装"));

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDeatilActivityTwo.class.getName(), detail.getComponent().getClassName());
        // The detail gets the goods id as a string extra.
        assertEquals("4001", detail.getStringExtra("goods_id"));

        View second = ranked.getChildAt(1);
        String name = ((TextView) second.findViewById(R.id.tv_goods_name)).getText().toString();
        // The name is read first so the picker can be checked to be for this same goods.
        second.findViewById(R.id.img_add_cart).performClick();
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAddCarDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) picker.findViewById(R.id.goods_name)).getText().toString());
        // Confirming at the picker's starting count is enough to add the goods, and the cart then
        // holds one line.
        picker.findViewById(R.id.btnConfirm).performClick();
        ServerForTests.waitFor(() -> !picker.isShowing());
        assertEquals(1, SharedPreferencesUtils.getCartSize(activity));
    }
}
