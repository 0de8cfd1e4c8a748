/*
 * Copies each view for PhoneSMSLoginFragment's bound fields out of a source view into the
 * fragment, and clears them again on unbind. The constructor looks up each id and assigns it to
 * the matching field. unbind sets all twelve fields back to null and can be called only once per
 * binding.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PhoneSMSLoginFragment_ViewBinding implements Unbinder {
    private PhoneSMSLoginFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has a different
     * type, so the layout must contain all twelve ids.
     */
    public PhoneSMSLoginFragment_ViewBinding(PhoneSMSLoginFragment target, View source) {
        this.target = target;

        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.getsmbBtn = Utils.findRequiredViewAsType(source, R.id.getsmb_btn, "field 'getsmbBtn'", Button.class);
        target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
        target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", EditText.class);
        target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
        target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        // viewProvince is declared as a plain View, so it is looked up without a type cast.
        target.viewProvince = Utils.findRequiredView(source, R.id.view_province, "field 'viewProvince'");
    }

    @Override
    public void unbind() {
        PhoneSMSLoginFragment target = this.target;
        // A second call to unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the fragment is dropped before its fields are cleared, so even this one
        // call leaves the binding empty.
        this.target = null;

        target.quickLink = null;
        target.btnCancle2 = null;
        target.title = null;
        target.sign1 = null;
        target.textPhone = null;
        target.getsmbBtn = null;
        target.sign2 = null;
        target.textSmb = null;
        target.btnDo = null;
        target.llProvince = null;
        target.tvProvince = null;
        target.viewProvince = null;
    }
}
