/*
 * Robolectric tests drive the coupon goods screen against a local test server that is started and
 * logged in before each test and stopped after it. Two tests reach the screen through
 * openCouponsGoods, which launches it from a link carrying scheme_id=2 and waits for its list to
 * fill. The third launches it with a coupon_id extra and checks it shows the same coupon. The
 * tests then search, open the add-to-cart dialog for a row and change spec counts, and check the
 * count labels, the cart screen that is started and the server's cart. row() gives every list a
 * fixed-size layout pass so that its view holders exist before they are looked up.
 */
package com.tellerex.shop.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tellerex.shop.TestViews.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.dialog.CouPonGoodsAddCarDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ServerForTests;

/** Goods usable with a coupon: the coupon's goods, searched, one put in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponGoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before the login, and tearDown stops it, so each test runs between
        // a start and a stop.
        ServerForTests.start();
        ServerForTests.login("13800000045");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void searchAndAddToCart() throws Exception {
        CouponGoodsListActivity activity = openCouponsGoods();
        RecyclerView list = activity.findViewById(R.id.reList);
        // The coupon name is read only after the list has loaded, and it is the same text the
        // coupon_id test expects, so both ways in reach the same coupon.
        assertEquals("以下商品可使用口腔护理满59减10优惠券", ((TextView) activity.findViewById(R.id.tvCouponName)).getText().toString());

        ((EditText) activity.findViewById(R.id.edtSearch)).setText("牙膏");
        activity.findViewById(R.id.tv_search).performClick();
        // The search replaces the coupon's goods with its own results, so the wait is for exactly
        // two rows, not merely for a non-empty list.
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertTrue(((TextView) row.findViewById(R.id.tvTitle)).getText().toString().contains("牙膏"));

        // the row's specs, one more of the first, confirmed
        row.findViewById(R.id.img_add_cart).performClick();
        // The dialog appears after the click has been handled, so the test waits for it to become
        // the latest dialog before reading its views.
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouPonGoodsAddCarDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's spec list also goes through row(), because its rows have no view holders
        // until a layout pass has run.
        row((RecyclerView) dialog.findViewById(R.id.recycler_coupon_spec), 0).findViewById(R.id.btn_plus).performClick();
        dialog.findViewById(R.id.tv_coupon_confirm).performClick();
        // The footer reading 共计1件商品 is the sign that the dialog's confirm added one item to the
        // selection.
        ServerForTests.waitFor(() -> "共计1件商品".equals(((TextView) activity.findViewById(R.id.tvNum)).getText().toString()));

        activity.findViewById(R.id.btnCharge).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] cart = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the assignment keeps the one
        // that ended the wait.
        ServerForTests.waitFor(() -> (cart[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShopCarTwoActivity.class.getName(), cart[0].getComponent().getClassName());
        String inCart = ServerForTests.post("Cart.detail");
        // The server's cart reply is the failure message, and it must contain the title of the row
        // that was added.
        assertTrue(inCart, inCart.contains(((TextView) row.findViewById(R.id.tvTitle)).getText().toString()));
    }

    @Test
    public void aCountTypedForASpecChangesThatSpecOnly() throws Exception {
        CouponGoodsListActivity activity = openCouponsGoods();
        RecyclerView list = activity.findViewById(R.id.reList);
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("软毛护龈牙刷");
        activity.findViewById(R.id.tv_search).performClick();
        // a row for each of its two specs
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.img_add_cart));
        ServerForTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouPonGoodsAddCarDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView specs = dialog.findViewById(R.id.recycler_coupon_spec);

        // one of each of its two specs, each row bound again after its tap, then 4 typed for the second
        tap(row(specs, 0).findViewById(R.id.btn_plus));
        tap(row(specs, 1).findViewById(R.id.btn_plus));
        // The looper is run forward two seconds so that the rows rebound after the taps are
        // settled before row 1 is fetched again; a view fetched earlier may no longer be the one
        // bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the taps both specs hold 1; typing 4 into the second gives 1 + 4 = 5, while a
        // count applied to both specs would read 4 + 4 = 8.
        EditText second = row(specs, 1).findViewById(R.id.edt_counter);
        // The field is focused before the text is set, as it would be while a user types.
        second.requestFocus();
        second.setText("4");
        assertEquals("已选择 5 个", ((TextView) dialog.findViewById(R.id.tv_coupon_select_info)).getText().toString());
    }

    @Test
    public void openedWithTheCouponIdExtraLoadsTheCouponsGoods() {
        // This route passes the coupon as a coupon_id extra rather than in a link.
        Intent open = new Intent(Intent.ACTION_MAIN).setClassName("com.tellerex.shop", CouponGoodsListActivity.class.getName())
                .putExtra("coupon_id", "2");
        CouponGoodsListActivity activity = Robolectric.buildActivity(CouponGoodsListActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.reList);
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("以下商品可使用口腔护理满59减10优惠券", ((TextView) activity.findViewById(R.id.tvCouponName)).getText().toString());
    }

    /** The link "use" of my coupons opens the coupon's goods; back once its list has loaded. */
    private static CouponGoodsListActivity openCouponsGoods() {
        // setClassName pins the target activity, so the link's scheme and path never need
        // resolving to an activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoshop://app.demoshop.example/Coupon.useableGoodsList?scheme_id=2"))
                .setClassName("com.tellerex.shop", CouponGoodsListActivity.class.getName());
        CouponGoodsListActivity activity = Robolectric.buildActivity(CouponGoodsListActivity.class, link).setup().get();
        RecyclerView list = activity.findViewById(R.id.reList);
        // Callers get the activity only after its first load has put rows in the list.
        ServerForTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring at an exact 1080x1920 and then laying out creates the view holders for the
        // visible positions; without this, findViewHolderForAdapterPosition finds nothing and
        // itemView would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
