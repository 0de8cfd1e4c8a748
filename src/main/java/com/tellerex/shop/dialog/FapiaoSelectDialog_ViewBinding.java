/*
 * Wires the views of a FapiaoSelectDialog layout into the dialog's fields and later clears them. A
 * constructor looks up each of eleven ids under a root view and assigns the typed result to the
 * matching field on the target. unbind then nulls every one of those fields and forgets the
 * target, so it must run after binding and only once.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class FapiaoSelectDialog_ViewBinding implements Unbinder {
    private FapiaoSelectDialog target;

    @UiThread
    public FapiaoSelectDialog_ViewBinding(FapiaoSelectDialog target) {
        // Without an explicit root, lookups search the dialog window's decor view, so the content
        // view must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FapiaoSelectDialog_ViewBinding(FapiaoSelectDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws at bind time
        // rather than leaving a null field, and the quoted text names the field in that error.
        target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
        target.btnOut = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btnOut'", ImageView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
        target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", TextView.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", TextView.class);
        target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", TextView.class);
        target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FapiaoSelectDialog target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sign1 = null;
        target.btnOut = null;
        target.textView21 = null;
        target.textView22 = null;
        target.btn4 = null;
        target.btn3 = null;
        target.btn5 = null;
        target.textView27 = null;
        target.topLayout = null;
        target.recyclerView = null;
        target.btnOk = null;
    }
}
