/*
 * Binds a GoodsAddCarDialog's layout: seven views are stored straight into typed fields, and six
 * more are both stored and given click listeners that call back into the dialog. Five of those
 * clickable views route to btnConfirm with the tapped view, while the close image calls btnConfirm
 * and then btn_out. The clickable views are also kept here so unbind can detach their listeners,
 * each of which holds a reference to the dialog.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GoodsAddCarDialog_ViewBinding implements Unbinder {
    private GoodsAddCarDialog target;

    /**
     * One slot per clickable view, filled in the constructor and read back by unbind to remove the
     * listener; each is null again after unbind.
     */
    private View goodsImgView;
    private View btnOutView;
    private View rootLayoutView;
    private View btnConfirmView;
    private View btnAddCarView;
    private View btnBuyView;

    @UiThread
    public GoodsAddCarDialog_ViewBinding(GoodsAddCarDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsAddCarDialog_ViewBinding(final GoodsAddCarDialog target, View source) {
        this.target = target;

        target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", RecyclerView.class);
        View view;
        // Lookup and cast are split so the untyped view stays in hand for the listener; castView
        // throws if the view is not an ImageView, and the message names both the field and the
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.goods_img, "field 'goods_img' and method 'btnConfirm'");
        target.goods_img = Utils.castView(view, R.id.goods_img, "field 'goods_img'", ImageView.class);
        goodsImgView = view;
        // The debouncing listener ignores a tap that arrives before the previous tap's reset has
        // run, so a fast double tap calls btnConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_out, "field 'btn_out', method 'btnConfirm', and method 'btn_out'");
        target.btn_out = Utils.castView(view, R.id.btn_out, "field 'btn_out'", ImageView.class);
        btnOutView = view;
        // Order is fixed: btnConfirm sees the close image first, and btn_out runs only after it
        // returns.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
                target.btn_out();
            }
        });
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.price_section = Utils.findRequiredViewAsType(source, R.id.price_section, "field 'price_section'", TextView.class);
        target.select_info2 = Utils.findRequiredViewAsType(source, R.id.select_info2, "field 'select_info2'", TextView.class);
        target.select_info = Utils.findRequiredViewAsType(source, R.id.select_info, "field 'select_info'", TextView.class);
        // The root layout, like the three buttons below, reports to btnConfirm with itself as the
        // argument; that argument is what lets the handler tell these sources apart.
        view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'rl_root_view' and method 'btnConfirm'");
        target.rl_root_view = Utils.castView(view, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
        rootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddCar, "field 'btnAddCar' and method 'btnConfirm'");
        target.btnAddCar = Utils.castView(view, R.id.btnAddCar, "field 'btnAddCar'", Button.class);
        btnAddCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'btnConfirm'");
        target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirm(p0);
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.ll_label_view, "field 'labelView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of unbind can still
        // null its views while a second call sees null and throws.
        GoodsAddCarDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recList = null;
        target.goods_img = null;
        target.btn_out = null;
        target.goods_name = null;
        target.price_section = null;
        target.select_info2 = null;
        target.select_info = null;
        target.rl_root_view = null;
        target.btnConfirm = null;
        target.btnAddCar = null;
        target.btnBuy = null;
        target.llBtn = null;
        target.labelView = null;

        // Listeners are removed after the fields are nulled; each anonymous listener holds the
        // target, so leaving one attached would keep the dialog reachable from its view.
        goodsImgView.setOnClickListener(null);
        goodsImgView = null;
        btnOutView.setOnClickListener(null);
        btnOutView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnAddCarView.setOnClickListener(null);
        btnAddCarView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }
}
