/*
 * Finds the password-reset screen's views by id in a source view tree and assigns them to the
 * fields of a ChangePswActivity. Unbind nulls those fields, and it can run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
    private ChangePswActivity target;

    /**
     * Uses the window's decor view, so setContentView must already have run.
     */
    public ChangePswActivity_ViewBinding(ChangePswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePswActivity_ViewBinding(ChangePswActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, with the field name in
        // its message.
        target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.getsmbBtn = Utils.findRequiredViewAsType(source, R.id.getsmb_btn, "field 'getsmbBtn'", Button.class);
        target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
        target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", EditText.class);
        target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", TextView.class);
        target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_psw, "field 'textPsw'", EditText.class);
        target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
        // The Toolbar field is filled from the tv_toolbar id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChangePswActivity target = this.target;
        // Setting target to null first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on its views.
        target.sign1 = null;
        target.textPhone = null;
        target.getsmbBtn = null;
        target.sign2 = null;
        target.textSmb = null;
        target.sign3 = null;
        target.textPsw = null;
        target.btnDo = null;
        target.toolbar = null;
    }
}
