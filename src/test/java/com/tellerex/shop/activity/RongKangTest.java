/*
 * Robolectric tests that drive the medicine list, a medicine's detail and the application log
 * against the test server, which each test starts first and stops after. detailFromList is the
 * path both tests share: it opens the list, waits for its rows, taps the first, checks that
 * medicine 71 is the one passed on, and builds the detail screen from that recorded intent. The
 * logged-in test then applies through the bottom sheet and checks the log; the logged-out test
 * checks that applying sends the user to the login instead.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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

/** The medicines: the list, a medicine's detail, an application within its limit, and the applications. */
@RunWith(RobolectricTestRunner.class)
public class RongKangTest {

    @Before
    public void start() throws Exception {
        ServerForTests.start();
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    private static RongKangDetailActivity detailFromList() {
        RongKangActivity list = Robolectric.buildActivity(RongKangActivity.class).setup().get();
        RecyclerView medicines = list.findViewById(R.id.recyclerView);
        // The rows appear only after the server answers, so tapping before this wait would find no
        // child at index 0; the list is expected to hold exactly three medicines.
        ServerForTests.waitFor(() -> medicines.getChildCount() == 3);
        medicines.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand on the next lines.
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The default of 0 makes a missing extra fail the check rather than pass unnoticed.
        assertEquals(71, detail.getIntExtra("mid_id", 0));
        RongKangDetailActivity activity = Robolectric.buildActivity(RongKangDetailActivity.class, detail).setup().get();
        TextView name = activity.findViewById(R.id.tv_goods_name);
        // The name is filled in only when the detail request answers, so the returned activity is
        // ready to tap.
        ServerForTests.waitFor(() -> "复方含漱液".equals(name.getText().toString()));
        return activity;
    }

    @Test
    public void anApplicationWithinTheLimitIsListed() {
        // Logging in first is what makes the purchase button open the sheet; without it the button
        // leads to the login, as the second test shows.
        ServerForTests.login("13900000001");
        RongKangDetailActivity activity = detailFromList();
        ServerForTests.tap(activity, R.id.btn_cai_gou);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A single tap shows 2, so the count starts at 1.
        sheet.findViewById(R.id.tv_rk_plus).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_rk_num)).getText().toString());
        // the limit is 2 a person
        sheet.findViewById(R.id.tv_rk_plus).performClick();
        // The second tap would go past the limit, so the screen answers with a toast.
        assertEquals("每人限领2盒", ServerForTests.lastToast());
        ((EditText) sheet.findViewById(R.id.edit_rk_remark)).setText("诊所自用");
        sheet.findViewById(R.id.tv_rk_submit).performClick();
        // The sheet closes once the submission is answered, so the log built next can already see
        // the application.
        ServerForTests.waitFor(() -> !sheet.isShowing());

        RongKangLogListActivity log = Robolectric.buildActivity(RongKangLogListActivity.class).setup().get();
        RecyclerView applications = log.findViewById(R.id.recyclerView);
        // Exactly one row: the fresh account's only application is the one just submitted.
        ServerForTests.waitFor(() -> applications.getChildCount() == 1);
    }

    @Test
    public void loggedOutTheApplicationAsksForALogin() {
        RongKangDetailActivity activity = detailFromList();
        ServerForTests.tap(activity, R.id.btn_cai_gou);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login gets both the origin tag and the medicine id, 71, alongside it.
        assertEquals("rk_detail", login.getStringExtra("from"));
        assertEquals(71, login.getIntExtra("m_id", 0));
        // The detail closes itself after handing over to the login.
        assertTrue(activity.isFinishing());
    }
}
