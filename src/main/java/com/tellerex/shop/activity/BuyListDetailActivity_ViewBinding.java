/*
 * Connects BuyListDetailActivity's nine view fields to views found by id under a root view. It
 * attaches debounced click listeners to five views, all forwarding to the activity's
 * onViewClicked. Four of those five views are also stored in activity fields. The fifth, the
 * go-calendar button, has no field and only receives a listener. Each clickable view is also held
 * in this object's own fields, so unbind can detach its listener after it has nulled the
 * activity's fields. The one-argument constructor uses the window decor view as the root, so the
 * layout must already be set.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BuyListDetailActivity_ViewBinding implements Unbinder {
    private BuyListDetailActivity target;

    /**
     * One reference per clickable view, including the go-calendar button that has no activity
     * field. unbind needs these to remove listeners.
     */
    private View selectAllView;
    private View confirmDoView;
    private View deleteDoView;
    private View editView;
    private View goCalendarView;

    public BuyListDetailActivity_ViewBinding(BuyListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyListDetailActivity_ViewBinding(final BuyListDetailActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups throw when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Clickable views are found first as plain Views, then cast to the field's type, so the
        // same reference can serve both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onViewClicked'");
        target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", ImageView.class);
        selectAllView = view;
        // Every listener here calls the same onViewClicked, which has to tell the five views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'onViewClicked'");
        target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
        confirmDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three layouts only get fields and no listeners, so unbind only nulls them.
        target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_delete_do, "field 'btnDeleteDo' and method 'onViewClicked'");
        target.btnDeleteDo = Utils.castView(view, R.id.btn_delete_do, "field 'btnDeleteDo'", Button.class);
        deleteDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no activity field: it is looked up only to receive the click listener, and
        // the error text names just the method.
        view = Utils.findRequiredView(source, R.id.btn_go_calendar, "method 'onViewClicked'");
        goCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyListDetailActivity target = this.target;
        // unbind may run only once, because the first call clears target and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine activity fields are nulled first. The listener cleanup below uses this object's
        // own view references, which stay valid after that.
        target.toolbar = null;
        target.tvTitle = null;
        target.btnSelectAll = null;
        target.btnConfirmDo = null;
        target.lineLayout = null;
        target.rlBottom = null;
        target.rlNoData = null;
        target.btnDeleteDo = null;
        target.tvEdit = null;

        // Each of the five listeners is removed and its reference dropped, so these views no
        // longer call into the activity.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        confirmDoView.setOnClickListener(null);
        confirmDoView = null;
        deleteDoView.setOnClickListener(null);
        deleteDoView = null;
        editView.setOnClickListener(null);
        editView = null;
        goCalendarView.setOnClickListener(null);
        goCalendarView = null;
    }
}
