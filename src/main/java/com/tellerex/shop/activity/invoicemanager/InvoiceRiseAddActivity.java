/*
 * Collects an invoice title and, for the company kind, a taxpayer id plus bank, account, address
 * and phone details, then sends them through HttpManager.invoiceAddOrUpdate. The two radio buttons
 * only toggle the company fields' container; at submit time radioCompany.isChecked() decides again
 * which fields are sent. A tap on the add button must pass isFastClick and checkInput before the
 * request starts. The reply's JSON status then decides between finishing with a result and staying
 * open with a failure toast.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加抬头 (from InvoiceRiseActivity): a new personal or company invoice title, stored with
 * Invoice.userInvoiceStore. "select_type" (personal or company) picks the kind first. On success
 * the result 1001 tells InvoiceRiseActivity to reload its list.
 */
public class InvoiceRiseAddActivity extends BaseActivity {

    private RadioButton radioCompany;
    private RadioButton radioPerson;
    private EditText edtTitle;
    private EditText edtTaxpayerId;
    private EditText edtBank;
    private EditText edtBankAccount;
    private EditText edtAddress;
    private EditText edtPhone;
    private LinearLayout llCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rise_add);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        radioCompany = findViewById(R.id.radio_company);
        radioPerson = findViewById(R.id.radio_person);
        edtTitle = findViewById(R.id.edt_title);
        edtTaxpayerId = findViewById(R.id.edt_taxpayer_id);
        edtBank = findViewById(R.id.edt_bank);
        edtBankAccount = findViewById(R.id.edt_bank_account);
        edtAddress = findViewById(R.id.edt_address);
        edtPhone = findViewById(R.id.edt_phone);
        llCompany = findViewById(R.id.ll_company);
        Button btnAdd = findViewById(R.id.btn_add);

        // Clicks, not check changes, drive the container, so the setChecked call below does not
        // show it; that is why the container is made visible by hand there.
        radioCompany.setOnClickListener(view -> llCompany.setVisibility(View.VISIBLE));
        radioPerson.setOnClickListener(view -> llCompany.setVisibility(View.GONE));
        // Any other select_type, or none, leaves the radios and the company container as the
        // layout defines them.
        if ("company".equals(getIntent().getStringExtra("select_type"))) {
            radioCompany.setChecked(true);
            llCompany.setVisibility(View.VISIBLE);
        }
        btnAdd.setOnClickListener(view -> {
            // Both guards short-circuit: a fast click skips validation, and a failed check shows
            // its own toast and sends nothing.
            if (!isFastClick(view) && checkInput()) {
                addInvoiceRequest();
            }
        });
    }

    /**
     * The same rules as the title editor: a title without spaces; for a company a taxpayer id of
     * 15 to 20 characters without spaces or symbols.
     */
    private boolean checkInput() {
        String title = edtTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(mContext, "请输入抬头名称");
            return false;
        }
        // The title is not trimmed, so any space is refused rather than stripped; for example a
        // title of "ab " fails with the no-spaces toast, and a title of only spaces fails here
        // too, because it is not empty.
        if (title.contains(" ")) {
            ToastUtils.showShortToast(mContext, "请勿使用空格");
            return false;
        }
        // Only the taxpayer id is validated for a company; bank, account, address and phone may be
        // left empty.
        if (radioCompany.isChecked()) {
            String taxpayerId = edtTaxpayerId.getText().toString();
            if (TextUtils.isEmpty(taxpayerId)) {
                ToastUtils.showShortToast(mContext, "请输入税务登记号");
                return false;
            }
            // (?s) lets the dot match line breaks, so a listed symbol anywhere in multi-line input
            // is caught; the class includes the full-width question mark and escapes the hyphen
            // and brackets.
            if (taxpayerId.matches("(?s).*[@!#$%^&*:><？/|\\-\\[\\],.].*")) {
                ToastUtils.showShortToast(mContext, "请勿使用特殊符号");
                return false;
            }
            if (taxpayerId.contains(" ")) {
                ToastUtils.showShortToast(mContext, "请勿使用空格");
                return false;
            }
            // Length counts the raw characters: 15 or 20 pass, while 14 or 21 fail.
            if (taxpayerId.length() < 15 || taxpayerId.length() > 20) {
                ToastUtils.showShortToast(mContext, "税务登记号长度不规范");
                return false;
            }
        }
        return true;
    }

    private void addInvoiceRequest() {
        getLoadingDialog().show();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // Concatenating with an empty string turns the numeric user id into text, because this map
        // holds strings only.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        // Sent untrimmed, unlike the company fields; checkInput has already refused any space in
        // it.
        map.put("title", edtTitle.getText().toString());
        if (radioCompany.isChecked()) {
            map.put("type", "company");
            // The company fields other than the taxpayer id were never validated and may be sent
            // as empty strings.
            map.put("taxpayer_id", edtTaxpayerId.getText().toString().trim());
            map.put("special_vat_address", edtAddress.getText().toString().trim());
            map.put("special_vat_phone", edtPhone.getText().toString().trim());
            map.put("special_vat_bank", edtBank.getText().toString().trim());
            map.put("special_vat_bank_account", edtBankAccount.getText().toString().trim());
        } else {
            map.put("type", "personal");
        }
        new HttpManager().invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                try {
                    // Only a numeric status of exactly 200 counts as success; getInt throws
                    // JSONException when status is missing or not numeric, which is caught below.
                    if (new JSONObject(data).getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "操作成功");
                        // Result code 1001 is what the caller checks; leaving through the toolbar
                        // gives the default canceled result instead.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "操作失败");
                    }
                } catch (JSONException e) {
                    // After a parse failure the loading dialog is already hidden, no toast
                    // appears, and the screen stays open with its input intact.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
