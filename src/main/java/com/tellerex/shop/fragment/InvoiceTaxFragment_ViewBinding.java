/*
 * Binds ten form views of an InvoiceTaxFragment by id from a source view into the fragment's
 * fields, and unbind nulls them again. No listeners are set.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceTaxFragment_ViewBinding implements Unbinder {
    private InvoiceTaxFragment target;

    public InvoiceTaxFragment_ViewBinding(InvoiceTaxFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has the wrong type.
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", EditText.class);
        target.edtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.edtRegisterAddress, "field 'edtRegisterAddress'", EditText.class);
        target.edtRegisterTel = Utils.findRequiredViewAsType(source, R.id.edtTel, "field 'edtRegisterTel'", EditText.class);
        target.edtBank = Utils.findRequiredViewAsType(source, R.id.edtBank, "field 'edtBank'", EditText.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'edtAccount'", EditText.class);
        target.edtRecName = Utils.findRequiredViewAsType(source, R.id.edtRecName, "field 'edtRecName'", EditText.class);
        target.edtRecTel = Utils.findRequiredViewAsType(source, R.id.edtRecTel, "field 'edtRecTel'", EditText.class);
        // edtRecAddress is the one field here read as a TextView, from R.id.edtAddress; the others
        // are EditText.
        target.edtRecAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtRecAddress'", TextView.class);
        target.edtRecAddDetail = Utils.findRequiredViewAsType(source, R.id.edtRecAddDetail, "field 'edtRecAddDetail'", EditText.class);
    }

    @Override
    public void unbind() {
        InvoiceTaxFragment target = this.target;
        // unbind works only once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch these fields until a new binding is created.
        target.edtTitle = null;
        target.edtTax = null;
        target.edtRegisterAddress = null;
        target.edtRegisterTel = null;
        target.edtBank = null;
        target.edtAccount = null;
        target.edtRecName = null;
        target.edtRecTel = null;
        target.edtRecAddress = null;
        target.edtRecAddDetail = null;
    }
}
