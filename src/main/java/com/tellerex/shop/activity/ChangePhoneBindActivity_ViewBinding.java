/*
 * Looks up each view the change-phone screen needs in a source view tree and stores it in the
 * matching field of a ChangePhoneBindActivity. Unbind later clears those fields and the held
 * target. The fields are filled in the constructor, before the activity uses them, and unbind can
 * run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChangePhoneBindActivity_ViewBinding implements Unbinder {
    private ChangePhoneBindActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the lookups below fail.
     */
    public ChangePhoneBindActivity_ViewBinding(ChangePhoneBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneBindActivity_ViewBinding(ChangePhoneBindActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source or
        // the view has another type, so a layout missing any of these twelve ids cannot bind.
        target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.getsmbBtn = Utils.findRequiredViewAsType(source, R.id.getsmb_btn, "field 'getsmbBtn'", Button.class);
        target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
        target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", EditText.class);
        target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_old, "field 'editOld'", EditText.class);
        target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        // The toolbar field is filled from the tv_toolbar id, because the lookup goes by id and
        // not by field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChangePhoneBindActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.sign1 = null;
        target.textPhone = null;
        target.getsmbBtn = null;
        target.sign2 = null;
        target.textSmb = null;
        target.btnDo = null;
        target.tvProvince = null;
        target.editOld = null;
        target.sign3 = null;
        target.llContent = null;
        target.tv1 = null;
        target.toolbar = null;
    }
}
