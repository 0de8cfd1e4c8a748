/*
 * Connects UmsPayResultActivity's fields and button handlers to its layout views, and releases
 * them again. The one-argument constructor searches the window's decor view. Each required lookup
 * fails with the quoted field description if the view is missing or of another type. Both buttons
 * route to onViewClicked through debouncing listeners, and unbind clears the fields and the
 * listeners.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class UmsPayResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already released.
     */
    private UmsPayResultActivity target;

    /**
     * The two button views are kept only so unbind can detach their click listeners.
     */
    private View view2131363914;
    private View view2131362072;

    public UmsPayResultActivity_ViewBinding(UmsPayResultActivity target) {
        // Using the decor view as the source lets lookups reach every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public UmsPayResultActivity_ViewBinding(final UmsPayResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws instead of returning null when the id is absent or the view's class does not
        // match.
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.to_home, "field 'toHome' and method 'onViewClicked'");
        target.toHome = Utils.castView(view, R.id.to_home, "field 'toHome'", Button.class);
        view2131363914 = view;
        // The debouncing listener ignores rapid repeat clicks before passing the view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_order_detail, "field 'checkOrderDetail' and method 'onViewClicked'");
        target.checkOrderDetail = Utils.castView(view, R.id.check_order_detail, "field 'checkOrderDetail'", Button.class);
        view2131362072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UmsPayResultActivity target = this.target;
        // A second call to unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.toHome = null;
        target.checkOrderDetail = null;
        target.tvTime = null;
        target.recyclerView = null;
        target.ll_goods_content = null;

        // Removing the listeners drops the views' references to the activity.
        view2131363914.setOnClickListener(null);
        view2131363914 = null;
        view2131362072.setOnClickListener(null);
        view2131362072 = null;
    }
}
