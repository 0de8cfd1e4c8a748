/*
 * Drives the cart screen against the test server: setUp logs a user in, puts two lines in the cart
 * (spec 1001 with 2 and spec 8001 with 1) and opens the activity. It then waits until the checkout
 * label counts both checked lines. The single test taps rows, which are found by view id and by
 * position under the line layout. After each step it compares the screen with the server's cart.
 * serverLine and serverNum read that cart back by parsing the Cart.detail reply into CartInfoBean
 * and searching every group for the spec.
 */
package com.tellerex.shop.activity;

import static com.tellerex.shop.TestViews.all;
import static com.tellerex.shop.TestViews.tap;
import static com.tellerex.shop.TestViews.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.ServerForTests.withText;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.TestViews;
import com.tellerex.shop.bean.CartGoodsBean;
import com.tellerex.shop.bean.CartInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.ServerForTests;

/** The cart screen: check, quantity, remove and move to favourites, sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopCarTwoActivityTest {

    /**
     * Built anew in setUp for each test, after the server already holds the two lines, so its
     * first load shows them.
     */
    private ShopCarTwoActivity cart;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13900000001");
        // Spec ids and numbers are paired by position in the two comma-separated lists: 1001 with
        // 2, 8001 with 1.
        ServerForTests.post("Cart.addGoods", "goods_spec_id", ",1001,8001", "num", ",2,1");
        cart = Robolectric.buildActivity(ShopCarTwoActivity.class).setup().get();
        TextView confirm = cart.findViewById(R.id.btn_confirm_do);
        // Both lines start checked, so the label counts 2; waiting for it ensures the first load
        // from the server is on screen before any row is tapped.
        ServerForTests.waitFor(() -> confirm.getText().toString().equals("去结算(2)"));
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The server's cart line of this spec, or null. */
    private static CartGoodsBean serverLine(int specId) throws Exception {
        // The cart is fetched again on every call, never cached, so each assertion sees the
        // server's state after the last tap.
        CartInfoBean bean = new Gson().fromJson(ServerForTests.post("Cart.detail"), CartInfoBean.class);
        for (CartInfoBean.ResultBean.GroupListBean group : bean.getResult().getGroup_list()) {
            for (CartGoodsBean line : group.getList()) {
                // Spec ids arrive as strings and are parsed to compare with the int; a non-numeric
                // id would throw NumberFormatException out of here.
                if (Integer.parseInt(line.getGoods_spec_id()) == specId) {
                    return line;
                }
            }
        }
        // Null means no group holds the spec, which the test uses to confirm that a line left the
        // cart.
        return null;
    }

    private static int serverNum(int specId) {
        try {
            CartGoodsBean line = serverLine(specId);
            // -1 stands for an absent spec, so it never matches the quantities 2 or 5 that the
            // test waits for.
            return line == null ? -1 : line.getNum();
        } catch (Exception e) {
            // Wrapping as AssertionError lets the lambda given to waitFor call this without
            // handling a checked exception, and a failed read fails the test.
            throw new AssertionError(e);
        }
    }

    private View row(int id, int index) {
        // Index counts matching views from the top of the line layout; the newest line comes
        // first, so 0 is the gloves and 1 the toothbrush.
        return all(cart.findViewById(R.id.line_layout), id).get(index);
    }

    @Test
    public void editTheCart() throws Exception {
        // the newest line first: gloves (8001 x1), then the toothbrush (1001 x2)
        TextView confirm = cart.findViewById(R.id.btn_confirm_do);
        assertEquals("软毛护龈牙刷", ((TextView) row(R.id.text_name, 1)).getText().toString());

        // uncheck the toothbrush
        tap(row(R.id.select_layout, 1));
        // With one line left checked, the label drops from (2) to (1), and the server then reports
        // checked 0 for spec 1001.
        ServerForTests.waitFor(() -> confirm.getText().toString().equals("去结算(1)"));
        assertEquals(0, serverLine(1001).getChecked());

        // one more pair of gloves, then 5 typed into the number dialog
        tap(row(R.id.btn_plus, 0));
        // Plus on the gloves' row takes its counter from 1 to 2.
        ServerForTests.waitFor(() -> ((TextView) row(R.id.edt_counter, 0)).getText().toString().equals("2"));
        // the counter shows the number before the server has it, and a number typed before its answer is dropped
        ServerForTests.waitFor(() -> !ReflectionHelpers.<Boolean>getField(cart, "isNeting"));
        assertEquals(2, serverNum(8001));
        tap(row(R.id.edt_counter, 0));
        // The counter tap opens a number dialog, and topDialog() is looked up again for the input
        // and for the go button.
        EditText typed = topDialog().findViewById(R.id.edt_counter3);
        typed.setText("5");
        tap(topDialog().findViewById(R.id.ibt_go));
        ServerForTests.waitFor(() -> ((TextView) row(R.id.edt_counter, 0)).getText().toString().equals("5"));
        // The first wait sees the screen take 5, and this one sees the server's quantity follow.
        ServerForTests.waitFor(() -> serverNum(8001) == 5);

        // edit mode: the checked gloves go to the favourites
        tap(cart.findViewById(R.id.ibt_edit));
        // In edit mode this button acts on the checked lines, which after the toothbrush was
        // unchecked is the gloves alone.
        tap(cart.findViewById(R.id.btn_remove_collection));
        tap(withText(topDialog(), "确定"));
        ServerForTests.waitFor(() -> all(cart.findViewById(R.id.line_layout), R.id.text_name).size() == 1);
        assertEquals(null, serverLine(8001));
        // The gloves must be both gone from the cart and present by name in the favourites
        // listing.
        assertTrue(ServerForTests.post("Collection.listing").contains("一次性丁腈手套"));
        // the long-pressed toothbrush is deleted
        TestViews.row(row(R.id.text_name, 0)).performLongClick();
        tap(topDialog().findViewById(R.id.tv_cart_delete));
        // An empty name list means the last line left the screen; the server's cart is checked as
        // well.
        ServerForTests.waitFor(() -> all(cart.findViewById(R.id.line_layout), R.id.text_name).isEmpty());
        assertEquals(null, serverLine(1001));
    }
}
