/*
 * Drives the purchase-assistant screens against the test server, which is started and logged in
 * before each test and stopped after. Each test builds an activity with Robolectric and polls with
 * waitFor until the asynchronously loaded list reaches an expected size. It then clicks a view and
 * inspects the Intent the activity started, which is often passed on to build the next screen.
 * Some tests call the server API directly to set up data or to confirm that a screen's action
 * reached the server. The expected counts and ids depend on the server's seeded data.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** The purchase assistant: the shop's lists, the user's own lists, and what was bought by month. */
@RunWith(RobolectricTestRunner.class)
public class BuyHelperTest {

    /**
     * Runs before every test: the server is started and a buyer logged in, so every screen below
     * loads data as that buyer.
     */
    @Before
    public void start() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
    }

    /**
     * Stopping the server after each test keeps lists or orders one test creates out of the next.
     */
    @After
    public void stop() {
        ServerForTests.stop();
    }

    @Test
    public void aShopListIsOrderedFromItsPlan() {
        BuyHelpActivity help = Robolectric.buildActivity(BuyHelpActivity.class).setup().get();
        RecyclerView lists = help.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the wait both synchronizes and checks that the shop
        // offers exactly three lists.
        ServerForTests.waitFor(() -> lists.getChildCount() == 3);
        assertEquals("诊室每日耗材", ((TextView) lists.getChildAt(0).findViewById(R.id.tv_buy_title)).getText().toString());
        // Clicking the first row starts the plan screen, and helper_id "1" is the only extra
        // checked.
        lists.getChildAt(0).performClick();
        Intent plan = shadowOf(help).getNextStartedActivity();
        assertEquals("1", plan.getStringExtra("helper_id"));

        // The captured Intent is handed to buildActivity, so the plan screen reads the helper_id
        // that the list screen put there.
        BuyPlanActivity activity = Robolectric.buildActivity(BuyPlanActivity.class, plan).setup().get();
        LinearLayout groups = activity.findViewById(R.id.line_layout);
        // one card a goods: gloves (two specs), masks, gauze, swabs, alcohol pads
        ServerForTests.waitFor(() -> groups.getChildCount() == 5);
        // Nothing is unticked first, and every goods starts ticked, so confirming orders the whole
        // plan.
        ServerForTests.tap(activity, R.id.btn_confirm_do);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivityNews.class.getName(), order.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing buy_now extra fails the assertion rather
        // than passing.
        assertEquals(1, order.getIntExtra("buy_now", 0));
        // cart_list maps spec id to quantity: six specs for five cards, since one card holds two
        // specs, each at "1"; comparing whole strings also fixes the key order.
        assertEquals("{\"8001\":\"1\",\"8002\":\"1\",\"9001\":\"1\",\"13001\":\"1\",\"14001\":\"1\",\"12001\":\"1\"}",
                order.getStringExtra("cart_list"));
    }

    @Test
    public void anUncertifiedBuyerSeesThePlainPriceWithoutTheMemberFlag() {
        // The plan Intent is built by hand, skipping the list screen, because helper_id is all the
        // plan screen needs.
        Intent plan = new Intent().setClassName("com.tellerex.shop", BuyPlanActivity.class.getName()).putExtra("helper_id", "1");
        BuyPlanActivity activity = Robolectric.buildActivity(BuyPlanActivity.class, plan).setup().get();
        LinearLayout groups = activity.findViewById(R.id.line_layout);
        ServerForTests.waitFor(() -> groups.getChildCount() == 5);
        // the masks: ¥25.90 today, ¥24.90 only for a certified buyer
        View masks = groups.getChildAt(1);
        // The text drops the trailing zero, and the non-member price shows because the buyer is
        // not certified.
        assertEquals("¥25.9", ((TextView) masks.findViewById(R.id.text_money)).getText().toString());
        assertEquals(View.GONE, masks.findViewById(R.id.img_v_flag).getVisibility());
    }

    @Test
    public void aPlanWithNothingTickedIsNotOrdered() {
        // Plan 3 is used here; the wait below only needs its cards to have loaded, not a
        // particular count.
        Intent plan = new Intent().setClassName("com.tellerex.shop", BuyPlanActivity.class.getName()).putExtra("helper_id", "3");
        BuyPlanActivity activity = Robolectric.buildActivity(BuyPlanActivity.class, plan).setup().get();
        LinearLayout groups = activity.findViewById(R.id.line_layout);
        ServerForTests.waitFor(() -> groups.getChildCount() > 0);
        // everything starts ticked: the first tap of select-all unticks it all
        ServerForTests.tap(activity, R.id.btn_select_all);
        ServerForTests.tap(activity, R.id.btn_confirm_do);
        // The toast asks for at least one goods, and the null next activity proves the order
        // screen was never started.
        assertEquals("请选择至少一个商品", ServerForTests.lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aListThatHoldsTheGoodsCannotBeChosenAgain() throws Exception {
        // An own list is created and given spec 1001 through the API, so the only list offered
        // already holds that goods.
        String helperId = ServerForTests.call("BuyHelper.addBuyHelper", "title", "前台补货").getJSONObject("result").getString("helper_id");
        ServerForTests.call("BuyHelper.addGoods", "helper_id", helperId, "goods_spec_id", "1001");
        Intent select = new Intent().setClassName("com.tellerex.shop", SelectListBuyActivity.class.getName())
                .putExtra("goods_spec_id", "1001");
        SelectListBuyActivity activity = Robolectric.buildActivity(SelectListBuyActivity.class, select).setup().get();
        RecyclerView choices = activity.findViewById(R.id.recyclerView);
        // Exactly one row: the list just created.
        ServerForTests.waitFor(() -> choices.getChildCount() == 1);
        // Clicking the row is refused with a toast instead of selecting it, so the confirm below
        // finds nothing chosen and the screen stays open.
        choices.getChildAt(0).performClick();
        assertEquals("该商品已加入过清单", ServerForTests.lastToast());
        ServerForTests.tap(activity, R.id.tv_confirm);
        assertEquals("请选择要加入的清单", ServerForTests.lastToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPlanOpensFromItsLink() {
        // A VIEW Intent carries helper_id as a query parameter of its data instead of an extra;
        // setClassName routes it straight to the plan screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/BuyHelper.detail?helper_id=2"));
        link.setClassName("com.tellerex.shop", BuyPlanActivity.class.getName());
        BuyPlanActivity activity = Robolectric.buildActivity(BuyPlanActivity.class, link).setup().get();
        LinearLayout groups = activity.findViewById(R.id.line_layout);
        // There is no assert: the test checks only that plan 2 loads with four cards.
        ServerForTests.waitFor(() -> groups.getChildCount() == 4);
    }

    @Test
    public void anOwnListIsMadeFilledAndEmptied() throws Exception {
        BuyMyListActivity mine = Robolectric.buildActivity(BuyMyListActivity.class).setup().get();
        RecyclerView lists = mine.findViewById(R.id.recyclerView);
        // With no own lists yet, the no-data view shows; waiting for it means the first load has
        // finished before a list is created.
        ServerForTests.waitFor(() -> mine.findViewById(R.id.rl_nodata).getVisibility() == android.view.View.VISIBLE);
        ServerForTests.tap(mine, R.id.img_add);
        // The create dialog is picked up through ShadowDialog. Its confirm button is tapped
        // through the dialog's decor view because the button sits in the dialog's window, not the
        // activity's.
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edit_title)).setText("前台补货");
        ServerForTests.tap(create.getWindow().getDecorView(), R.id.btn_confirm);
        // The new list appears in the still-open list screen without rebuilding it.
        ServerForTests.waitFor(() -> lists.getChildCount() == 1);

        Intent select = new Intent().setClassName("com.tellerex.shop", SelectListBuyActivity.class.getName())
                .putExtra("goods_spec_id", "1001");
        SelectListBuyActivity selectList = Robolectric.buildActivity(SelectListBuyActivity.class, select).setup().get();
        RecyclerView choices = selectList.findViewById(R.id.recyclerView);
        // The one offered list is the one just made, so clicking and confirming adds spec 1001 to
        // it; the screen finishes on success.
        ServerForTests.waitFor(() -> choices.getChildCount() == 1);
        choices.getChildAt(0).performClick();
        ServerForTests.tap(selectList, R.id.tv_confirm);
        ServerForTests.waitFor(selectList::isFinishing);
        // The click goes to the row's R.id.main child, not to the row itself.
        lists.getChildAt(0).findViewById(R.id.main).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals("前台补货", detail.getStringExtra("helper_name"));
        BuyListDetailActivity list = Robolectric.buildActivity(BuyListDetailActivity.class, detail).setup().get();
        LinearLayout goods = list.findViewById(R.id.line_layout);
        ServerForTests.waitFor(() -> goods.getChildCount() == 1);
        ServerForTests.tap(list, R.id.tv_edit);
        ServerForTests.tap(list, R.id.btn_delete_do);
        // The id is taken from the detail Intent so the server can be asked about the same list
        // after the delete.
        String helperId = detail.getStringExtra("helper_id");
        ServerForTests.waitFor(() -> list.findViewById(R.id.rl_nodata).getVisibility() == android.view.View.VISIBLE);
        // A count of 0 on the server shows the delete reached the server, not only the screen.
        assertEquals(0, ServerForTests.call("BuyHelper.myDetail", "helper_id", helperId).getJSONObject("result").getInt("count"));
    }

    @Test
    public void theCalendarShowsWhatWasBoughtByMonth() throws Exception {
        // One paid order with spec 8001 twice and spec 1001 once, so the calendar holds one year
        // with one month.
        ServerForTests.paidOrder("{\"8001\":\"2\",\"1001\":\"1\"}");
        BuyCalendarActivity calendar = Robolectric.buildActivity(BuyCalendarActivity.class).setup().get();
        RecyclerView years = calendar.findViewById(R.id.recyclerView);
        ServerForTests.waitFor(() -> years.getChildCount() == 1);
        // Months are a RecyclerView nested in the year row, so they are waited for separately.
        RecyclerView months = years.getChildAt(0).findViewById(R.id.recyclerViewMonth);
        ServerForTests.waitFor(() -> months.getChildCount() == 1);
        months.getChildAt(0).performClick();
        Intent month = shadowOf(calendar).getNextStartedActivity();
        // goods_count is "2" because two distinct specs were bought that month; it is not three
        // units.
        assertEquals("2", month.getStringExtra("goods_count"));

        BuyCalendarDetailActivity detail = Robolectric.buildActivity(BuyCalendarDetailActivity.class, month).setup().get();
        RecyclerView goods = detail.findViewById(R.id.recyclerView);
        // Both conditions are needed: the adapter must hold the two goods, and at least one row
        // must be laid out for the text check that follows.
        ServerForTests.waitFor(() -> goods.getAdapter().getItemCount() == 2 && goods.getChildCount() > 0);
        // The first row's description is built from the month extra and that goods' quantity, here
        // the two units of spec 8001.
        assertEquals(month.getStringExtra("buy_month") + "月共购买2个该商品",
                ((TextView) goods.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        // The row's add-to-list button opens the selection screen with that row's spec id.
        goods.getChildAt(0).findViewById(R.id.btn_add_list).performClick();
        Intent select = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectListBuyActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("8001", select.getStringExtra("goods_spec_id"));
    }
}
