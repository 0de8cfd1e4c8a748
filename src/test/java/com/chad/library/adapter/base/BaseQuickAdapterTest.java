/*
 * Robolectric test that builds a three-item list with one header view and checks that the position
 * given to the item-click and child-click listeners indexes the data, not the adapter. The
 * anonymous adapter builds each row in code as a LinearLayout holding one TextView with id BUTTON,
 * and convert registers that view for child clicks; each listener stores the data item its
 * position picks.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Lists with a header view (e.g. TimeSpecialActivity's add-to-cart button, a child click) index
 * their data with the position the listeners get: it must leave the header out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private static final int BUTTON = 0x7f0a0001;

    @Test
    public void itemAndChildClicksGiveDataPositionsBelowAHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> data = Arrays.asList("a", "b", "c");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(data) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                TextView button = new TextView(parent.getContext());
                button.setId(BUTTON);
                row.addView(button);
                return createBaseViewHolder(row);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // addOnClickListener makes the adapter send clicks on BUTTON to the child-click
                // listener instead of the item-click listener.
                helper.setText(BUTTON, item).addOnClickListener(BUTTON);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The header takes adapter position 0 and moves every data row down by one.
        adapter.addHeaderView(new TextView(activity));
        final String[] clicked = new String[2];
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = (String) a.getData().get(position));
        adapter.setOnItemChildClickListener((a, view, position) -> clicked[1] = (String) a.getData().get(position));
        activity.setContentView(list);
        // Runs the pending layout pass, so the RecyclerView has created its child views before
        // they are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // children: header, "a", "b", "c"
        list.getChildAt(2).performClick();
        // Child 3 is adapter position 3, the row for "c"; minus the one header it is data position
        // 2, just as child 2 gave data position 1, "b".
        View button = list.getChildAt(3).findViewById(BUTTON);
        button.performClick();

        // Had the header been counted, the row click would have read "c" and the child click would
        // have used index 3, past the three items.
        assertEquals("b", clicked[0]);
        assertEquals("c", clicked[1]);
    }
}
