/*
 * Binds GoodsParameterDialog's seven display views into its fields and routes two taps to it:
 * tv_confirm to btn_add_card and imgClose to imgClose. The clickable views are held here only so
 * unbind can detach their listeners after nulling the fields. unbind throws if called twice.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class GoodsParameterDialog_ViewBinding implements Unbinder {
    private GoodsParameterDialog target;

    private View tvConfirmView;
    private View imgCloseView;

    @UiThread
    public GoodsParameterDialog_ViewBinding(GoodsParameterDialog target) {
        // The default root is the window's decor view, so binding must follow setContentView for
        // the required lookups to succeed; the dialog's onCreate keeps that order.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsParameterDialog_ViewBinding(final GoodsParameterDialog target, View source) {
        this.target = target;

        target.tv_register_code = Utils.findRequiredViewAsType(source, R.id.tv_register_code, "field 'tv_register_code'", TextView.class);
        target.tv_factory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tv_factory'", TextView.class);
        target.tv_yb_code = Utils.findRequiredViewAsType(source, R.id.tv_yb_code, "field 'tv_yb_code'", TextView.class);
        target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
        target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
        // img_register is cast to RoundedImageView rather than a plain ImageView, so a layout
        // change to another image type fails here at bind time.
        target.img_register = Utils.findRequiredViewAsType(source, R.id.img_register, "field 'img_register'", RoundedImageView.class);
        target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
        View view;
        // The confirm text has no field of its own, only a handler, so the view is looked up
        // untyped and kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'btn_add_card'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_add_card();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsParameterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_register_code = null;
        target.tv_factory = null;
        target.tv_yb_code = null;
        target.tv_sku_name = null;
        target.tv_expiry_date = null;
        target.img_register = null;
        target.tv_img = null;

        // Each listener captures the dialog; removing it breaks that link from the view back to
        // the dialog.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
