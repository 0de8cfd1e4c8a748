/*
 * Attaches four debounced click listeners for a GoodsBaoDialog and later removes them: tv_confirm
 * calls btn_add_card, imgClose calls imgClose, and tv_look1 and tv_look2 call tvLook1 and tvLook2.
 * No view is stored in a dialog field, so only the clicked views are held here, and unbind must
 * follow a completed bind because it dereferences each of them.
 */
package com.tellerex.shop.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GoodsBaoDialog_ViewBinding implements Unbinder {
    private GoodsBaoDialog target;

    private View tvConfirmView;
    private View imgCloseView;
    private View tvLook1View;
    private View tvLook2View;

    @UiThread
    public GoodsBaoDialog_ViewBinding(GoodsBaoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsBaoDialog_ViewBinding(final GoodsBaoDialog target, View source) {
        this.target = target;

        View view;
        // Only the listener is needed, so the view is looked up but never cast; a missing id still
        // throws, naming the method it was meant for.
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
        view = Utils.findRequiredView(source, R.id.tv_look1, "method 'tvLook1'");
        tvLook1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLook1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look2, "method 'tvLook2'");
        tvLook2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLook2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the target directly, without keeping a copy, since no field of the dialog needs
        // nulling; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        tvLook1View.setOnClickListener(null);
        tvLook1View = null;
        tvLook2View.setOnClickListener(null);
        tvLook2View = null;
    }
}
