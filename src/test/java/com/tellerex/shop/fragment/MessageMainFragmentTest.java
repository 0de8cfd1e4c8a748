package com.tellerex.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandMsgListActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SubsidyActivity;
import com.tellerex.shop.activity.message.ExpMessActivity;
import com.tellerex.shop.activity.message.OrderMessActivity;
import com.tellerex.shop.activity.message.QuestionListMessActivity;
import com.tellerex.shop.activity.message.ServerMessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The messages tab: each row opens its kind's message screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageMainFragmentTest {

    private AppCompatActivity host;

    @Before
    public void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageMainFragment()).commitNow();
    }

    private Intent click(int rowId) {
        host.findViewById(rowId).performClick();
        // the bound click listeners drop a second click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsMessageScreen() {
        assertEquals(OrderMessActivity.class.getName(), click(R.id.rl_wuliu_notice).getComponent().getClassName());
        assertEquals(ServerMessActivity.class.getName(), click(R.id.rl_server_notice).getComponent().getClassName());
        assertEquals(ExpMessActivity.class.getName(), click(R.id.rl_exp_notice).getComponent().getClassName());
        assertEquals(QuestionListMessActivity.class.getName(), click(R.id.rl_question_notice).getComponent().getClassName());
        assertEquals(BrandMsgListActivity.class.getName(), click(R.id.rl_brand_container).getComponent().getClassName());
        assertEquals(SubsidyActivity.class.getName(), click(R.id.rl_subsidy_notice).getComponent().getClassName());
        Intent promotions = click(R.id.rl_discount_notice);
        assertEquals(MessageCenterActivity.class.getName(), promotions.getComponent().getClassName());
        assertEquals(0, promotions.getIntExtra("jump_position", -1));
    }

    @Test
    public void clearWithNothingUnreadOnlySaysSo() {
        click(R.id.tv_clear_message);
        assertEquals("暂无新消息", ShadowToast.getTextOfLatestToast());
    }
}
