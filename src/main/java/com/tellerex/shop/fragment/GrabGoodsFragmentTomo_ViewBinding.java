/*
 * Connects GrabGoodsFragmentTomo to its layout. The constructor looks up five views by id in
 * source and stores them in the fragment's fields, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so the
 * layout must hold all five.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.view.CountDownTimerViewTwo;

public class GrabGoodsFragmentTomo_ViewBinding implements Unbinder {
    private GrabGoodsFragmentTomo target;

    public GrabGoodsFragmentTomo_ViewBinding(GrabGoodsFragmentTomo target, View source) {
        this.target = target;

        target.btn_ssss = Utils.findRequiredViewAsType(source, R.id.btn_ssss, "field 'btn_ssss'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvJuliText = Utils.findRequiredViewAsType(source, R.id.tv_juli_text, "field 'tvJuliText'", TextView.class);
        target.countTimeSnap = Utils.findRequiredViewAsType(source, R.id.countTimeSnap, "field 'countTimeSnap'", CountDownTimerViewTwo.class);
    }

    @Override
    public void unbind() {
        GrabGoodsFragmentTomo target = this.target;
        // target is cleared first, so a second unbind call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_ssss = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvJuliText = null;
        target.countTimeSnap = null;


    }
}
