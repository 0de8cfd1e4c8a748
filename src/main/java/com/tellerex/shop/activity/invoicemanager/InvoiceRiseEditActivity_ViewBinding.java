/*
 * Connects InvoiceRiseEditActivity's annotated fields to views found by id under a source view,
 * and routes clicks on the two radio buttons and the add button to onViewClicked. Every lookup is
 * required: a missing id, or a view of the wrong class, fails at bind time with a message naming
 * the field. The three clickable views are kept in fields so unbind can detach their listeners.
 * Unbind then nulls each field the constructor assigned.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceRiseEditActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to detect a second call.
     */
    private InvoiceRiseEditActivity target;

    /**
     * Views that got click listeners here, held only so unbind can remove those listeners.
     */
    private View view7f0a04ce;
    private View view7f0a04d0;
    private View view7f0a008c;

    /**
     * The activity's window decor view is the search root, so every id must be inside the content
     * view; binding therefore has to run after setContentView.
     */
    public InvoiceRiseEditActivity_ViewBinding(InvoiceRiseEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceRiseEditActivity_ViewBinding(final InvoiceRiseEditActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // Found first as a plain View because the same view gets both the field and a click
        // listener; castView then checks the RadioButton type.
        view = Utils.findRequiredView(source, R.id.radio_company, "field 'radioCompany' and method 'onViewClicked'");
        target.radioCompany = Utils.castView(view, R.id.radio_company, "field 'radioCompany'", RadioButton.class);
        view7f0a04ce = view;
        // DebouncingOnClickListener drops a second tap that arrives before the main thread
        // re-enables clicks, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_person, "field 'radioPerson' and method 'onViewClicked'");
        target.radioPerson = Utils.castView(view, R.id.radio_person, "field 'radioPerson'", RadioButton.class);
        view7f0a04d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
        target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
        target.tvSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank, "field 'tvSpecialVatBank'", EditText.class);
        target.rlBankName = Utils.findRequiredViewAsType(source, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
        target.tvSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank_account, "field 'tvSpecialVatBankAccount'", EditText.class);
        target.rlBankAccount = Utils.findRequiredViewAsType(source, R.id.rlBankAccount, "field 'rlBankAccount'", RelativeLayout.class);
        target.tvSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_address, "field 'tvSpecialVatAddress'", EditText.class);
        target.rlAdress = Utils.findRequiredViewAsType(source, R.id.rlAdress, "field 'rlAdress'", RelativeLayout.class);
        target.tvSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_phone, "field 'tvSpecialVatPhone'", EditText.class);
        target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
        // The add button is bound the same way as the radio buttons, so save taps get the same
        // debouncing.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        view7f0a008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTaxpayerId = Utils.findRequiredViewAsType(source, R.id.rlTaxpayerId, "field 'rlTaxpayerId'", RelativeLayout.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerViewSearch'", RecyclerView.class);
        target.ttPersonTitle = Utils.findRequiredViewAsType(source, R.id.tt_person_title, "field 'ttPersonTitle'", TextView.class);
        target.ttTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tt_taxpayer_id, "field 'ttTaxpayerId'", TextView.class);
        target.llSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.ll_special_invoice, "field 'llSpecialInvoice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceRiseEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.radioCompany = null;
        target.radioPerson = null;
        target.tvInvoiceTitle = null;
        target.tvTaxpayerId = null;
        target.tvSpecialVatBank = null;
        target.rlBankName = null;
        target.tvSpecialVatBankAccount = null;
        target.rlBankAccount = null;
        target.tvSpecialVatAddress = null;
        target.rlAdress = null;
        target.tvSpecialVatPhone = null;
        target.rlTel = null;
        target.btnAdd = null;
        target.rlTaxpayerId = null;
        target.recyclerViewSearch = null;
        target.ttPersonTitle = null;
        target.ttTaxpayerId = null;
        target.llSpecialInvoice = null;

        // The listeners capture the activity through target, so removing them stops the views from
        // holding on to it.
        view7f0a04ce.setOnClickListener(null);
        view7f0a04ce = null;
        view7f0a04d0.setOnClickListener(null);
        view7f0a04d0 = null;
        view7f0a008c.setOnClickListener(null);
        view7f0a008c = null;
    }
}
