/*
 * Connects GrabGoodsFragment to its layout. The constructor finds ten views by id in source and
 * assigns them to the fragment's fields. It also wires two of them, the clear_input image and the
 * btn_doserarch text view, to the fragment's onViewClicked. unbind reverses this: it nulls the
 * fields and removes both listeners. A required id that is missing from the layout, or bound to a
 * view of the wrong type, makes the lookup throw.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.view.CountDownTimerViewTwo;

public class GrabGoodsFragment_ViewBinding implements Unbinder {
    private GrabGoodsFragment target;

    /**
     * The two clickable views are kept here as well as in the fragment's fields, so unbind can
     * still remove their listeners after those fields are nulled.
     */
    private View view7f0a0126;
    private View view7f0a00b3;

    public GrabGoodsFragment_ViewBinding(final GrabGoodsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvJuliText = Utils.findRequiredViewAsType(source, R.id.tv_juli_text, "field 'tvJuliText'", TextView.class);
        target.countTimeSnap = Utils.findRequiredViewAsType(source, R.id.countTimeSnap, "field 'countTimeSnap'", CountDownTimerViewTwo.class);
        target.rlToCart = Utils.findRequiredViewAsType(source, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        View view;
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType
        // because the untyped view is also needed for the listener and for view7f0a0126.
        view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onViewClicked'");
        target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
        view7f0a0126 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being debounced; both views call the same onViewClicked, which receives the tapped view
        // so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_doserarch, "field 'btnDoserarch' and method 'onViewClicked'");
        target.btnDoserarch = Utils.castView(view, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
        view7f0a00b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btn_ssss = Utils.findRequiredViewAsType(source, R.id.btn_ssss, "field 'btn_ssss'", TextView.class);
    }

    @Override
    public void unbind() {
        GrabGoodsFragment target = this.target;
        // A second unbind call throws here, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvJuliText = null;
        target.countTimeSnap = null;
        target.rlToCart = null;
        target.tvCartNum = null;
        target.editText = null;
        target.clearInput = null;
        target.btnDoserarch = null;
        target.btn_ssss = null;

        // Listeners are removed after the fields are cleared, using the views saved in the
        // constructor.
        view7f0a0126.setOnClickListener(null);
        view7f0a0126 = null;
        view7f0a00b3.setOnClickListener(null);
        view7f0a00b3 = null;
    }
}
