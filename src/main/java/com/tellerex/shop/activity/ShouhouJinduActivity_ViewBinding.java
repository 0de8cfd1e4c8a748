/*
 * Binds the three views named by ShouhouJinduActivity's annotated fields. The single-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id in
 * the given view, casts it to the field's type, and fails if the id is absent. unbind clears the
 * fields and may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShouhouJinduActivity_ViewBinding implements Unbinder {
    private ShouhouJinduActivity target;

    public ShouhouJinduActivity_ViewBinding(ShouhouJinduActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShouhouJinduActivity_ViewBinding(ShouhouJinduActivity target, View source) {
        this.target = target;

        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShouhouJinduActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quickLink = null;
        target.toolbar = null;
        target.listLayout = null;
    }
}
