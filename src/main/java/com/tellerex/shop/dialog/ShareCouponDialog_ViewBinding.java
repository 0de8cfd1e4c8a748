/*
 * Connects a ShareCouponDialog's text fields to views in its layout and sends taps on the close
 * image to the dialog's imgClose method. unbind reverses this by nulling the fields and detaching
 * the listener.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareCouponDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared, so a second unbind throws.
     */
    private ShareCouponDialog target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View viewImgClose;

    public ShareCouponDialog_ViewBinding(ShareCouponDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShareCouponDialog_ViewBinding(final ShareCouponDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is of another class, and the
        // quoted label names the field in that error.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
        viewImgClose = view;
        // The debouncing listener ignores a tap that arrives right after another, so a double tap
        // does not run imgClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgClose();
            }
        });
    }

    @Override
    public void unbind() {
        ShareCouponDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvRule = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDesc = null;

        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
