/*
 * Binds the invoice tax form's views and click handlers onto an InvoiceTaxFragmentTwo, and later
 * clears them again. The constructor looks up every view by id in the given source view and writes
 * it into the fragment's fields. For five of those views it also sets a click listener that calls
 * a method on the fragment. unbind reverses this once: it nulls the fragment's fields, then
 * removes those five listeners through views the binding kept for itself.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceTaxFragmentTwo_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released, so a second unbind fails fast.
     */
    private InvoiceTaxFragmentTwo target;

    /**
     * The binding keeps its own references to the clickable views because unbind nulls the
     * fragment's fields before it detaches listeners.
     */
    private View tvPageCompanyView;
    private View tvPageNormalView;
    private View rlReceiverAddressNoView;
    private View llHaveAddressView;
    private View chooseRiseView;

    public InvoiceTaxFragmentTwo_ViewBinding(final InvoiceTaxFragmentTwo target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent from source; the
        // description string is only used in that error message.
        view = Utils.findRequiredView(source, R.id.tvPageCompany, "field 'tvPageCompany' and method 'changePageCompany'");
        // castView throws if the found view is not a TextView, so a layout change to another
        // widget type fails at bind time, not at first use.
        target.tvPageCompany = Utils.castView(view, R.id.tvPageCompany, "field 'tvPageCompany'", TextView.class);
        tvPageCompanyView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks, and that flag is shared by all debouncing listeners, so a rapid second tap on
        // any bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePageCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPageNormal, "field 'tvPageNormal' and method 'changePageInvoiceNormal'");
        target.tvPageNormal = Utils.castView(view, R.id.tvPageNormal, "field 'tvPageNormal'", TextView.class);
        tvPageNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePageInvoiceNormal();
            }
        });
        // Views with no listener are fetched and cast in one call, and the binding keeps no
        // reference of its own since unbind has no listener to remove.
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", EditText.class);
        target.edtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.edtRegisterAddress, "field 'edtRegisterAddress'", EditText.class);
        // Field names and ids differ here: edtRegisterTel comes from R.id.edtTel, and
        // edtRecAddress further down comes from R.id.edtAddress.
        target.edtRegisterTel = Utils.findRequiredViewAsType(source, R.id.edtTel, "field 'edtRegisterTel'", EditText.class);
        target.edtBank = Utils.findRequiredViewAsType(source, R.id.edtBank, "field 'edtBank'", EditText.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'edtAccount'", EditText.class);
        // The four receiver fields are typed TextView in this binding, so the fragment's fields
        // must accept a TextView.
        target.edtRecName = Utils.findRequiredViewAsType(source, R.id.edtRecName, "field 'edtRecName'", TextView.class);
        target.edtRecTel = Utils.findRequiredViewAsType(source, R.id.edtRecTel, "field 'edtRecTel'", TextView.class);
        target.edtRecAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtRecAddress'", TextView.class);
        target.edtRecAddDetail = Utils.findRequiredViewAsType(source, R.id.edtRecAddDetail, "field 'edtRecAddDetail'", TextView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
        target.rlBank = Utils.findRequiredViewAsType(source, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
        target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
        // Tapping this layout calls rlChooseAddress, while tapping ll_have_address below calls
        // updateReceiveAddress.
        view = Utils.findRequiredView(source, R.id.rl_receiver_address_no, "field 'rl_receiver_address_no' and method 'rlChooseAddress'");
        target.rl_receiver_address_no = Utils.castView(view, R.id.rl_receiver_address_no, "field 'rl_receiver_address_no'", RelativeLayout.class);
        rlReceiverAddressNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlChooseAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_have_address, "field 'll_have_address' and method 'updateReceiveAddress'");
        target.ll_have_address = Utils.castView(view, R.id.ll_have_address, "field 'll_have_address'", LinearLayout.class);
        llHaveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateReceiveAddress();
            }
        });
        // The tvRed fields map in order onto the label ids tvNmae through tvRecAddDetail;
        // reordering either list silently rebinds the labels.
        target.tvRedOne = Utils.findRequiredViewAsType(source, R.id.tvNmae, "field 'tvRedOne'", TextView.class);
        target.tvRedTwo = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvRedTwo'", TextView.class);
        target.tvRedThree = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvRedThree'", TextView.class);
        target.tvRedFour = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvRedFour'", TextView.class);
        target.tvRedFive = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvRedFive'", TextView.class);
        target.tvRedSix = Utils.findRequiredViewAsType(source, R.id.tvAccout, "field 'tvRedSix'", TextView.class);
        target.tvRedSeven = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRedSeven'", TextView.class);
        target.tvRedEight = Utils.findRequiredViewAsType(source, R.id.tvRecTel, "field 'tvRedEight'", TextView.class);
        target.tvRedNight = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRedNight'", TextView.class);
        target.tvRedTen = Utils.findRequiredViewAsType(source, R.id.tvRecAddDetail, "field 'tvRedTen'", TextView.class);
        // The id tv_choose_rise feeds the field chooseRise, and a click calls tvChooseRise.
        view = Utils.findRequiredView(source, R.id.tv_choose_rise, "field 'chooseRise' and method 'tvChooseRise'");
        target.chooseRise = Utils.castView(view, R.id.tv_choose_rise, "field 'chooseRise'", TextView.class);
        chooseRiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvChooseRise();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceTaxFragmentTwo target = this.target;
        // A second call finds target already null and throws rather than touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the binding's reference first means that if a later line throws, a retry still
        // reports the bindings as cleared.
        this.target = null;

        // Nulling every field lets the view tree be collected while the fragment object itself
        // stays alive.
        target.tvPageCompany = null;
        target.tvPageNormal = null;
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
        target.rlAddress = null;
        target.rlTel = null;
        target.rlBank = null;
        target.rlAccount = null;
        target.rl_receiver_address_no = null;
        target.ll_have_address = null;
        target.tvRedOne = null;
        target.tvRedTwo = null;
        target.tvRedThree = null;
        target.tvRedFour = null;
        target.tvRedFive = null;
        target.tvRedSix = null;
        target.tvRedSeven = null;
        target.tvRedEight = null;
        target.tvRedNight = null;
        target.tvRedTen = null;
        target.chooseRise = null;

        // Listeners are removed through the binding's saved references because the matching
        // fragment fields were nulled above.
        tvPageCompanyView.setOnClickListener(null);
        tvPageCompanyView = null;
        tvPageNormalView.setOnClickListener(null);
        tvPageNormalView = null;
        rlReceiverAddressNoView.setOnClickListener(null);
        rlReceiverAddressNoView = null;
        llHaveAddressView.setOnClickListener(null);
        llHaveAddressView = null;
        chooseRiseView.setOnClickListener(null);
        chooseRiseView = null;
    }
}
