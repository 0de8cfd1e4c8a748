/*
 * Lets the user add an invoice title for a company or a person, with a search list that suggests
 * company names. While the company option is checked, typing in the title field sends a keyword
 * query and refills the shared titleList shown in the RecyclerView. Tapping a result copies its
 * name into the field and fetches that entry's taxpayer id into the second field. The isSelected
 * flag links that item click to the text watcher, so the name set by code does not start a new
 * search. The add button checks the fields and posts them; on status 200 it posts an Event and
 * closes the screen.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.tellerex.shop.bean.InvoiceTitleNameBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceRiseAddNewActivity extends BaseActivity {
    /**
     * Characters that containsAnyChar rejects in the taxpayer id. Each char is tested on its own,
     * so the string works as a set and not a pattern; it includes a full-width question mark as
     * well as ASCII punctuation.
     */
    private static final String SPECIAL_CHARS = "@!#$%^&*:><？/|-[],.";
    private HttpManager manager;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_invoice_title)
    EditText tvInvoiceTitle;
    @BindView(R.id.radio_company)
    RadioButton radioCompany;
    @BindView(R.id.radio_person)
    RadioButton radioPerson;
    @BindView(R.id.tv_taxpayer_id)
    EditText tvTaxpayerId;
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

    /**
     * Backing list owned by titleAdapter; queryInvoiceName clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<InvoiceTitleNameBean.ResultBean> titleList = new ArrayList<>();
    private InvoiceTitleAdapter titleAdapter;

    /**
     * Set by an item click just before setText, so the watcher run that setText causes hides the
     * list instead of querying again; that run resets the flag to false.
     */
    private boolean isSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rise_add_new);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(view->finish());
        manager = new HttpManager();
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        titleAdapter = new InvoiceTitleAdapter(titleList);
        recyclerViewSearch.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Must be set before setText below: setText fires afterTextChanged at once, and
                // that run reads the flag to skip a search for the name just chosen.
                isSelected = true;
                String id = titleList.get(position).getId();
                tvInvoiceTitle.setText(titleList.get(position).getEntname());

                // The entry's id, not its name, is sent; the taxpayer id arrives later and
                // overwrites tvTaxpayerId.
                requestTaxpayerId(id);
                recyclerViewSearch.setVisibility(View.GONE);
                hideKeyboard();
            }
        });

        tvInvoiceTitle.addTextChangedListener(new TextWatcher() {
            long time = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                time = System.currentTimeMillis();
                Logger.e("beforeTextChanged"+time);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time = System.currentTimeMillis();
                Logger.e("onTextChanged"+time);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("afterTextChanged");
                String content = s.toString();
                // Searches only for non-empty text with company checked. Example: typing "AB"
                // shows the list and queries "AB"; picking a result sets the name with isSelected
                // true, so that one change only hides the list and clears the flag. An empty field
                // or the person option hides the list and clears the flag too.
                if (!TextUtils.isEmpty(content)&&radioCompany.isChecked()) {
                    if (!isSelected) {
                        Logger.e("没点击");
                        recyclerViewSearch.setVisibility(View.VISIBLE);
                        queryInvoiceName(content);
                    }else {
                        isSelected = false;
                        recyclerViewSearch.setVisibility(View.GONE);
                    }
                } else {
                    isSelected = false;
                    recyclerViewSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRedTitle() {
        SpannableString spannableString = new SpannableString(ttPersonTitle.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")),0,1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttPersonTitle.setText(spannableString);

        SpannableString spannableStringCompany = new SpannableString(ttTaxpayerId.getText().toString());
        spannableStringCompany.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")),0,1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttTaxpayerId.setText(spannableStringCompany);

    }

    // True if the text contains any one of the given characters
    private static boolean containsAnyChar(String text, String chars) {
        // Loops over the candidate set and searches the text for each, so an empty text or an
        // empty set gives false.
        for (int i = 0; i < chars.length(); i++) {
            if (text.indexOf(chars.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.radio_company, R.id.radio_person, R.id.btn_add})
    public void onViewClicked(View view) {
        // The radio buttons only show or hide the taxpayer row; they leave its text as it is.
        switch (view.getId()) {
            case R.id.radio_company:
                rlTaxpayerId.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_person:
                rlTaxpayerId.setVisibility(View.GONE);
                break;
            case R.id.btn_add:
                // Checks run in order, and the first failure shows a short toast and returns
                // without sending anything.
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入单位名称");
                    return;
                }
                if (tvInvoiceTitle.getText().toString().contains(" ")) {
                    ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                    return;
                }
                // Only a company needs a taxpayer id: non-empty, free of SPECIAL_CHARS and spaces,
                // and 15 to 20 characters inclusive, e.g. 14 characters fails and 18 passes.
                if (radioCompany.isChecked()) {
                    if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())) {
                        ToastUtils.showShortToast(getActivity(), "请输入纳税人识别码");
                        return;
                    } else if (containsAnyChar(tvTaxpayerId.getText().toString(), SPECIAL_CHARS)) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用特殊符号");
                        return;
                    } else if (tvTaxpayerId.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    } else if (tvTaxpayerId.getText().toString().length() < 15) {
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

    private void addInvoiceRequest() {
        getLoadingDialog().show();
        Map<String, String> map = new HashMap<>();
        // sign and user_id come from stored preferences and go with each of the three requests in
        // this class.
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("title", tvInvoiceTitle.getText().toString());
        if (radioCompany.isChecked()) {
            map.put("type", "company");
        } else {
            map.put("type", "personal");
        }
        // Sent for both types; for a person the row is hidden, but any text it still holds is
        // included.
        map.put("taxpayer_id", tvTaxpayerId.getText().toString().trim());
        manager.invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(@androidx.annotation.Nullable String s) {
                // The dialog is dismissed before parsing, so it closes even when the body cannot
                // be read as JSON.
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Only status 200 counts as success; any other status leaves the screen open
                    // with the fields kept.
                    if (status == 200) {
                        ToastUtils.showShortToast(mContext, "操作成功");
                        // Posts an Event with code 3345 on the default EventBus before the screen
                        // finishes.
                        EventBus.getDefault().post(new Event(3345));
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, @androidx.annotation.Nullable String msg) {
                loadingDialog.dismiss();
                // The message passed to the callback is shown as is.
                ToastUtils.showShortToast(mContext, msg);

            }
        });
    }

    private void queryInvoiceName(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("keyword", content);
        manager.getInvoicQueryName(map, new Callback<String>() {
            @Override
            public void getData(@androidx.annotation.Nullable String s) {
                // Drops a stale reply: the keyword is captured per request, so if "AB" returns
                // after the field already reads "ABC", that reply is ignored and only the "ABC"
                // reply fills the list.
                if (!content.equals(tvInvoiceTitle.getText().toString())) {
                    return;
                }
                Gson gson = new Gson();
                InvoiceTitleNameBean titleNameBean = gson.fromJson(s, InvoiceTitleNameBean.class);
                // On 200 the list is replaced, not appended to; an empty result hides the list
                // that the watcher made visible before the query.
                if (titleNameBean.getStatus() == 200) {
                    titleList.clear();
                    titleList.addAll(titleNameBean.getResult());

                    // 数据源绑定
                    titleAdapter.notifyDataSetChanged();
                    Logger.e("多少条数据"+titleList.size());

                    if (titleList.size() == 0) {
                        recyclerViewSearch.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 status or a network error hides the list without clearing
                    // titleList.
                    recyclerViewSearch.setVisibility(View.GONE);

                }

            }

            @Override
            public void error(int code, @androidx.annotation.Nullable String msg) {
                recyclerViewSearch.setVisibility(View.GONE);

            }
        });

    }

    private void requestTaxpayerId(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext)+"");
        map.put("id", id);
        manager.getInvoicQueryId(map, new Callback<String>() {
            @Override
            public void getData(@androidx.annotation.Nullable String s) {
                InvoiceIdBean idBean = new Gson().fromJson(s, InvoiceIdBean.class);
                // Only status 200 fills the taxpayer field; other statuses and errors leave it
                // unchanged.
                if (idBean.getStatus() == 200) {
                    tvTaxpayerId.setText(idBean.getResult().getUNCID());
                }
            }

            @Override
            public void error(int code, @androidx.annotation.Nullable String msg) {

            }
        });
    }
}
