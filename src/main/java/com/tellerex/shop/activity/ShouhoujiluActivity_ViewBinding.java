/*
 * Binds the six annotated view fields of ShouhoujiluActivity. The one-argument constructor uses
 * the window's decor view as the search root. The two-argument constructor looks up each id in the
 * given view, casts it to the field's type, and fails when an id is missing. unbind nulls all six
 * fields, and a second call throws IllegalStateException.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RefreshLayout;
import com.tellerex.shop.R;

public class ShouhoujiluActivity_ViewBinding implements Unbinder {
    private ShouhoujiluActivity target;

    public ShouhoujiluActivity_ViewBinding(ShouhoujiluActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShouhoujiluActivity_ViewBinding(ShouhoujiluActivity target, View source) {
        this.target = target;

        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShouhoujiluActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call fail the null
        // check above.
        this.target = null;

        target.quickLink = null;
        target.btnCancle2 = null;
        target.title = null;
        target.layoutListview = null;
        target.refreshLayout = null;
        target.imgNothing = null;
    }
}
