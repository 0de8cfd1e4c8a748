/*
 * Checks four message screens against an in-process test server and a logged-in account. Server
 * calls first create something that leaves a message of each kind. tapNewest then opens the
 * screen, waits for the newest message's title to appear, taps it and returns the intent started.
 * newest() reads the same list from the server twice: once to learn the title to wait for, and
 * once to confirm that the tap marked the message read. The order test also deletes the order
 * message and checks that the server's count falls to zero.
 */
package com.tellerex.shop.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.MyCouponActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.activity.SignInActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** The order, service, points and question messages: a tap reads the message and opens what it tells of. */
@RunWith(RobolectricTestRunner.class)
public class MessageKindsTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000051");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The newest message of a kind ("Notice.OrderNotice", ...) as the server holds it. */
    private static JSONObject newest(String method) throws Exception {
        // Entry 0 is taken as the newest, so this depends on the server listing newest first; an
        // empty list makes getJSONObject throw.
        return call(method).getJSONObject("result").getJSONArray("list").getJSONObject(0);
    }

    /** Opens the screen, waits for the newest message's title, taps its row and returns the screen opened. */
    private static Intent tapNewest(Class<? extends Activity> screen, String method) throws Exception {
        String title = newest(method).getString("title");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> withText(activity.getWindow().getDecorView(), title) != null);
        // findViewById on the whole activity returns the first view carrying R.id.main, and that
        // view is the one tapped.
        activity.findViewById(R.id.main).performClick();
        // A one-slot array lets the lambda keep what it polls for; each poll takes an intent off
        // the shadow's queue, so the one found must be stored or it is lost.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The message is read again from the server after the tap, and is_read equal to 1 shows
        // that the tap marked it read.
        assertEquals(1, newest(method).getInt("is_read"));
        return opened[0];
    }

    @Test
    public void orderMessageOpensItsOrderAndIsDeleted() throws Exception {
        // buyNow takes an address id, so a default address is stored first and its id kept from
        // the result.
        String address = call("Address.store", "address_id", "0", "name", "李四", "mobile", "13900000008",
                "province_id", "440000", "city_id", "440300", "area_id", "440305", "address", "科技园2号", "is_default", "1")
                .getJSONObject("result").getString("address_id");
        // Buying three of spec 1001 leaves an order message, and the opened order detail must
        // carry that order's order_sn.
        String orderSn = ServerForTests.buyNow(address, "{\"1001\":\"3\"}");

        Intent order = tapNewest(OrderMessActivity.class, "Notice.OrderNotice");
        assertEquals(OrderDeatilActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderSn, order.getStringExtra("order_sn"));

        // A new list screen is built for the delete; its delete view exists only once the list has
        // loaded, hence the wait for it.
        OrderMessActivity activity = Robolectric.buildActivity(OrderMessActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.deltete) != null);
        activity.findViewById(R.id.deltete).performClick();
        waitFor(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        // A count of 0 read from the server shows that the delete reached the server and did not
        // merely change the view.
        assertEquals(0, call("Notice.OrderNotice").getJSONObject("result").getInt("count"));
    }

    @Test
    public void serviceExpAndQuestionMessagesOpenWhatTheyTellOf() throws Exception {
        // Each call leaves one message for the screens below: a claimed coupon for the service
        // screen, a sign-in for the points screen and a question on spec 1001 for the question
        // screen.
        call("Coupon.get", "scheme_id", "1");
        call("Exp.signIn");
        call("GoodsQuestion.addQuestion", "goods_spec_id", "1001", "question", "Is it soft?");

        assertEquals(MyCouponActivity.class.getName(),
                tapNewest(ServerMessActivity.class, "Notice.ServiceNotice").getComponent().getClassName());
        assertEquals(SignInActivity.class.getName(),
                tapNewest(ExpMessActivity.class, "Notice.ExpNotice").getComponent().getClassName());
        Intent question = tapNewest(QuestionListMessActivity.class, "Notice.questionNotice");
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        // The question detail gets both the question text and the spec id as string extras.
        assertEquals("Is it soft?", question.getStringExtra("goods_question"));
        assertEquals("1001", question.getStringExtra("goods_spec_id"));
    }
}
