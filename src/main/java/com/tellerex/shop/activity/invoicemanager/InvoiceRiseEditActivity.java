/*
 * Lets the user edit an existing invoice title record: it loads the record named by the intent's
 * invoice_id, shows it in a form that switches between company and personal layouts, and posts the
 * edited fields back. For company titles, typing in the title field runs a keyword search whose
 * results fill a list under the field. Picking a result fills the title and asks the server for
 * the taxpayer id and address. The isSelected flag is shared by the text watcher, the list click
 * and the initial load, so that text written by code does not start a search. A successful save
 * returns result code 1001 and closes the screen.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.InvoiceTitleAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceIdBean;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceTitleNameBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in onCreate, and each of the four network calls answers through either
 * Callback.getData or Callback.error.
 */
public class InvoiceRiseEditActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.radio_company)
    RadioButton radioCompany;
    @BindView(R.id.radio_person)
    RadioButton radioPerson;
    @BindView(R.id.tv_invoice_title)
    EditText tvInvoiceTitle;
    @BindView(R.id.tv_taxpayer_id)
    EditText tvTaxpayerId;
    @BindView(R.id.tv_special_vat_bank)
    EditText tvSpecialVatBank;
    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;
    @BindView(R.id.tv_special_vat_bank_account)
    EditText tvSpecialVatBankAccount;
    @BindView(R.id.rlBankAccount)
    RelativeLayout rlBankAccount;
    @BindView(R.id.tv_special_vat_address)
    EditText tvSpecialVatAddress;
    @BindView(R.id.rlAdress)
    RelativeLayout rlAdress;
    @BindView(R.id.tv_special_vat_phone)
    EditText tvSpecialVatPhone;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rlTaxpayerId)
    RelativeLayout rlTaxpayerId;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.tt_person_title)
    TextView ttPersonTitle;
    @BindView(R.id.tt_taxpayer_id)
    TextView ttTaxpayerId;
    @BindView(R.id.ll_special_invoice)
    LinearLayout llSpecialInvoice;
    private HttpManager manager;
    /**
     * Id of the record being edited, read once from the intent and sent unchanged with both the
     * detail load and the save; a missing extra leaves it null.
     */
    private String invoice_id;
    private InvoiceTitleAdapter titleAdapter;
    /**
     * Same list instance the adapter was built with, so search results are swapped in place with
     * clear and addAll and then announced with notifyDataSetChanged, instead of handing the
     * adapter a new list.
     */
    private List<InvoiceTitleNameBean.ResultBean> titleList = new ArrayList<>();
    /**
     * Set to true just before code writes into the title field, so the next afterTextChanged skips
     * the search; that pass also resets it to false, so each raise is used up by one text change.
     */
    private boolean isSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rise_edit);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        invoice_id = getIntent().getStringExtra("invoice_id");
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        manager = new HttpManager();
        initRedTitle();
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        titleAdapter = new InvoiceTitleAdapter(titleList);
        recyclerViewSearch.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Raising the flag before setText makes the watcher hide the list and clear the
                // flag, instead of searching again for the chosen name.
                isSelected = true;
                String id = titleList.get(position).getId();
                tvInvoiceTitle.setText(titleList.get(position).getEntname());
                // Fills the taxpayer id and address asynchronously from the chosen entry's id.
                requestTaxpayerId(id);
                recyclerViewSearch.setVisibility(View.GONE);
                hideKeyboard();
            }
        });

        //添加文本监听
        tvInvoiceTitle.addTextChangedListener(new TextWatcher() {
            long time = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                time = System.currentTimeMillis();
                Logger.e("beforeTextChanged" + time);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time = System.currentTimeMillis();
                Logger.e("onTextChanged" + time);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("afterTextChanged");
                String invoice_title = s.toString();
                // A search runs only for non-empty text, with the company option checked, when the
                // change came from typing. For example, typing "A" as a company shows the list and
                // queries "A", while clearing the field or typing under personal hides the list.
                if (!TextUtils.isEmpty(invoice_title) && radioCompany.isChecked() && !isSelected) {
                    Logger.e("没点击");
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                    queryInvoiceName(invoice_title);
                } else {
                    // Every skipped pass clears the flag, so the next typed change searches again.
                    isSelected = false;
                    recyclerViewSearch.setVisibility(View.GONE);
                }
            }
        });
        // The watcher is already registered here, so the title written by the load also passes
        // through afterTextChanged; initData raises the flag first so that pass hides the list.
        initData();
    }

    /**
     * Recolours only the first character of the two label texts with the parsed colour. Each label
     * needs at least one character, because a span from 0 to 1 on empty text throws.
     */
    private void initRedTitle() {
        SpannableString spannableString = new SpannableString(ttPersonTitle.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")
                ),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttPersonTitle.setText(spannableString);
        SpannableString spannableString1 = new SpannableString(ttTaxpayerId.getText().toString());
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")
                ),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttTaxpayerId.setText(spannableString1);
    }

    /**
     * Loads the record and fills the form. The flag is raised before the request so the title
     * written in getData does not open the search list.
     */
    private void initData() {

        isSelected = true;
        getLoadingDialog().show();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("invoice_id", invoice_id);

        manager.invoiceRiseDetail(map, new Callback<InvoiceInfoBean>() {
            @Override
            public void getData(InvoiceInfoBean model) {
                loadingDialog.dismiss();
                // Any type other than the string company, including personal, selects the personal
                // layout and hides the taxpayer row and the special invoice section.
                if (model.getType().equals("company")) {
                    radioCompany.setChecked(true);
                    llSpecialInvoice.setVisibility(View.VISIBLE);
                    rlTaxpayerId.setVisibility(View.VISIBLE);
                } else {
                    radioPerson.setChecked(true);
                    rlTaxpayerId.setVisibility(View.GONE);
                    llSpecialInvoice.setVisibility(View.GONE);
                }

                tvInvoiceTitle.setText(model.getTitle());
                tvTaxpayerId.setText(model.getTaxpayer_id());
                tvSpecialVatAddress.setText(model.getSpecial_vat_address());
                tvSpecialVatPhone.setText(model.getSpecial_vat_phone());
                tvSpecialVatBank.setText(model.getSpecial_vat_bank());
                tvSpecialVatBankAccount.setText(model.getSpecial_vat_bank_account());

            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                // No title is written on failure, so the flag is lowered here; otherwise it would
                // swallow the user's first typed change.
                isSelected = false;
                // A network error only shows a toast and keeps the screen. Any other error shows a
                // non-cancelable dialog whose button closes the screen, which has no loaded
                // record.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    AlertDialog alertDialog = new AlertDialog(mContext).builder()
                            .setTitle("提示").setMsg(message);
                    alertDialog.setCancelable(false); // 禁止手机屏幕上点击其他区域时 提示框消息
                    alertDialog.setPositiveButton("确定", v -> {
                        finish();
                    }).show();
                }

            }
        });


    }


    /**
     * Radio clicks only toggle the company-only rows; the save button validates the form and then
     * calls addInvoiceRequest.
     */
    @OnClick({R.id.radio_company, R.id.radio_person, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_company:
                llSpecialInvoice.setVisibility(View.VISIBLE);
                rlTaxpayerId.setVisibility(View.VISIBLE);


                break;

            case R.id.radio_person:

                rlTaxpayerId.setVisibility(View.GONE);
                llSpecialInvoice.setVisibility(View.GONE);

                break;
            case R.id.btn_add:
                // Checks run in order and stop at the first failure with a toast, so each tap
                // shows at most one message.
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                    return;
                }
                // A space anywhere in the title is rejected, not only a leading or trailing one,
                // and the title is later sent untrimmed.
                if (tvInvoiceTitle.getText().toString().contains(" ")) {
                    ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                    return;
                }

                // Taxpayer id rules apply to company titles only; a personal title skips them and
                // still sends whatever the hidden taxpayer field holds.
                if (radioCompany.isChecked()) {
                    if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())) {
                        ToastUtils.showShortToast(getActivity(), "请输入税务登记号");
                        return;
                    }
                    // 含有任一特殊符号即不合法
                    if (tvTaxpayerId.getText().toString().matches("(?s).*[@!#$%^&*:><？/|\\-\\[\\],.].*")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用特殊符号");
                        return;
                    }
                    if (tvTaxpayerId.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }
                    // Accepted lengths are 15 to 20 characters inclusive: an 18-character id
                    // passes, while 14 or 21 characters fail with the same toast.
                    if (tvTaxpayerId.getText().toString().length() < 15) {
                        ToastUtils.showShortToast(getActivity(), "税务登记号长度不规范");
                        return;
                    } else if (tvTaxpayerId.getText().toString().length() > 20) {
                        ToastUtils.showShortToast(getActivity(), "税务登记号长度不规范");
                        return;
                    }
                }

                addInvoiceRequest();

                break;
        }
    }

    /**
     * Sends every form field for the record, including the bank, address and phone fields even
     * when a personal title hides them. The taxpayer and special VAT fields are trimmed, the title
     * is not.
     */
    private void addInvoiceRequest() {
        getLoadingDialog().show();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("invoice_id", invoice_id);
        map.put("title", tvInvoiceTitle.getText().toString());
        if (radioCompany.isChecked()) {
            map.put("type", "company");
        } else {
            map.put("type", "personal");
        }
        map.put("taxpayer_id", tvTaxpayerId.getText().toString().trim());

        map.put("special_vat_address", tvSpecialVatAddress.getText().toString().trim());
        map.put("special_vat_phone", tvSpecialVatPhone.getText().toString().trim());
        map.put("special_vat_bank", tvSpecialVatBank.getText().toString().trim());
        map.put("special_vat_bank_account", tvSpecialVatBankAccount.getText().toString().trim());

        manager.invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(String model) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(model);
                    // The reply is a raw string whose status field decides the outcome. Status 200
                    // sets result code 1001 for the caller and closes the screen; any other status
                    // shows a toast and keeps the form for another try.
                    if (jsonObject.getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "操作成功");
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "操作失败");

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
                // Errors show the server message as given and keep the form open.
                loadingDialog.dismiss();

                ToastUtils.showShortToast(mContext, message);


            }
        });

    }

    /**
     * Looks up entity names that match the typed keyword; no loading dialog is shown, so typing is
     * not blocked while requests are in flight.
     */
    private void queryInvoiceName(String invoice_title) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("keyword", invoice_title);
        manager.getInvoicQueryName(map, new Callback<String>() {
            @Override
            public void getData(String model) {
                // Replies can arrive out of order, so a reply whose keyword no longer equals the
                // field text is dropped. For example, after typing "ab" then "abc", a late reply
                // for "ab" is ignored and the list waits for the "abc" reply.
                if (!invoice_title.equals(tvInvoiceTitle.getText().toString())) {
                    return;
                }
                InvoiceTitleNameBean invoiceTitleNameBean = new Gson().fromJson(model, InvoiceTitleNameBean.class);
                if (invoiceTitleNameBean.getStatus() == 200) {
                    titleList.clear();
                    titleList.addAll(invoiceTitleNameBean.getResult());
                    titleAdapter.notifyDataSetChanged();
                    Logger.e("多少条数据" + titleList.size());
                    // An empty result hides the list that the watcher made visible.
                    if (titleList.size() == 0) {
                        recyclerViewSearch.setVisibility(View.GONE);

                    }

                } else {
                    recyclerViewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String message) {
                // Failures hide the list without any message.
                recyclerViewSearch.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches details for a chosen search entry and writes its UNCID into the taxpayer field and
     * its OPLOC into the address field. A non-200 status or an error leaves both fields as they
     * were.
     */
    private void requestTaxpayerId(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("id", id);


        manager.getInvoicQueryId(map, new Callback<String>() {
            @Override
            public void getData(String model) {
                InvoiceIdBean idBean = new Gson().fromJson(model, InvoiceIdBean.class);
                if (idBean.getStatus() == 200) {
                    tvTaxpayerId.setText(idBean.getResult().getUNCID());
                    tvSpecialVatAddress.setText(idBean.getResult().getOPLOC());

                }
            }

            @Override
            public void error(int code, String message) {

            }
        });

    }

}
