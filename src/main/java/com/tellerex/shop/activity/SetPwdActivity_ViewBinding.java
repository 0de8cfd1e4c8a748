/*
 * Wires SetPwdActivity's views and click handling. The two-argument constructor looks up each view
 * in the given root and stores it in the activity's field. For the four clickable views it also
 * installs a debounced listener that forwards to onViewClicked, and it keeps a reference to each
 * of those views here. unbind nulls every field it set and removes those listeners. It may run
 * only once; a second call throws IllegalStateException.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    /**
     * These are kept only so unbind can remove the listener from the same view object; there is
     * one per clickable id.
     */
    private View view7f0a0ae2;
    private View view7f0a0a68;
    private View view7f0a0583;
    private View view7f0a00b2;

    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // The activity form uses the window's decor view as the root, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is missing or has
        // another view type, so the layout and the field types must agree.
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        target.editCofirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_cofirm_pwd, "field 'editCofirmPwd'", EditText.class);
        // A clickable view is found once and then cast, so the same object fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_tos, "field 'tvTos' and method 'onViewClicked'");
        target.tvTos = Utils.castView(view, R.id.tv_tos, "field 'tvTos'", TextView.class);
        view7f0a0ae2 = view;
        // DebouncingOnClickListener filters clicks that come in quick succession, which keeps a
        // rapid double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacyStatement' and method 'onViewClicked'");
        target.tvPrivacyStatement = Utils.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacyStatement'", TextView.class);
        view7f0a0a68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_break, "field 'rl_break' and method 'onViewClicked'");
        target.rl_break = Utils.castView(view, R.id.rl_break, "field 'rl_break'", RelativeLayout.class);
        view7f0a0583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.ckbox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
        target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", Button.class);
        view7f0a00b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // Clearing target on the first call makes this check throw on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPwd = null;
        target.editCofirmPwd = null;
        target.tvTos = null;
        target.tvPrivacyStatement = null;
        target.rl_break = null;
        target.checkBox = null;
        target.btnDo = null;
        target.toolBar = null;

        // Listeners are taken off the stored views so the views no longer reach the activity
        // through them after unbinding.
        view7f0a0ae2.setOnClickListener(null);
        view7f0a0ae2 = null;
        view7f0a0a68.setOnClickListener(null);
        view7f0a0a68 = null;
        view7f0a0583.setOnClickListener(null);
        view7f0a0583 = null;
        view7f0a00b2.setOnClickListener(null);
        view7f0a00b2 = null;
    }
}
