/*
 * Binds the close-account screen by finding each view by id in a source tree and storing it in the
 * matching field of a CloseAccountActivity. Clicks on the three button views are routed to the
 * activity's onClick. Those three views are also kept in fields, so that unbind can remove their
 * listeners after nulling the activity's fields.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
    private CloseAccountActivity target;

    /**
     * Raw references to the clickable views, kept only so unbind can detach their listeners.
     */
    private View view7f0a0b0e;
    private View view7f0a0ac5;
    private View view7f0a09a6;

    public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call it.
     */
    public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // findRequiredView and castView are called separately so that one lookup yields both the
        // typed field and the raw view that gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "field 'tvZhuxiao' and method 'onClick'");
        target.tvZhuxiao = Utils.castView(view, R.id.tv_zhuxiao, "field 'tvZhuxiao'", TextView.class);
        view7f0a0b0e = view;
        // The debouncing listener drops a click that arrives before its re-enable has run on the
        // main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_success_confirm, "field 'tvSuccessConfirm' and method 'onClick'");
        target.tvSuccessConfirm = Utils.castView(view, R.id.tv_success_confirm, "field 'tvSuccessConfirm'", TextView.class);
        view7f0a0ac5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        target.tvOrderList = Utils.findRequiredViewAsType(source, R.id.tv_order_list, "field 'tvOrderList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fail_confirm, "field 'tvFailConfirm' and method 'onClick'");
        target.tvFailConfirm = Utils.castView(view, R.id.tv_fail_confirm, "field 'tvFailConfirm'", TextView.class);
        view7f0a09a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
        target.tvFailAmount = Utils.findRequiredViewAsType(source, R.id.tv_fail_amount, "field 'tvFailAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        CloseAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any later unbind throw.
        this.target = null;

        target.toolBar = null;
        target.tvZhuxiao = null;
        target.llNormal = null;
        target.tvSuccessConfirm = null;
        target.llSuccess = null;
        target.tvOrderList = null;
        target.tvFailConfirm = null;
        target.llFail = null;
        target.tvFailAmount = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable. These fields are non-null here because the constructor always sets them.
        view7f0a0b0e.setOnClickListener(null);
        view7f0a0b0e = null;
        view7f0a0ac5.setOnClickListener(null);
        view7f0a0ac5 = null;
        view7f0a09a6.setOnClickListener(null);
        view7f0a09a6 = null;
    }
}
