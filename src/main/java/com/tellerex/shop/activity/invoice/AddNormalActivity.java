/*
 * Screen for adding an electronic ordinary invoice for either a company or an individual, chosen
 * by the "invoice_type" intent extra. onCreate binds the views, reads the type and uses it to set
 * the header text and to show or hide the taxpayer row. A tap on confirm runs onViewClicked, which
 * checks the title (and, for companies, the taxpayer id) before saveInvoice sends the request. On
 * a 200 status the new invoice id is posted on the default EventBus through sendEventBus, and then
 * the screen closes. The invoiceType field drives the branches in every step.
 */
package com.tellerex.shop.activity.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增电子普通发票（公司、个人）
 */
public class AddNormalActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    EditText tvInvoiceTitle;
    @BindView(R.id.tv_taxpayer_id)
    EditText tvTaxpayerId;
    @BindView(R.id.rl_taxpayer)
    RelativeLayout rlTaxpayer;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tt_person_title)
    TextView ttPersonTitle;
    @BindView(R.id.tt_taxpayer_id)
    TextView ttTaxpayerId;
    @BindView(R.id.tt_invoice_type)
    TextView ttInvoiceType;

    /**
     * Set once in onCreate. The extra defaults to 0 when missing, and initView then treats 0 like
     * the personal case.
     */
    private int invoiceType;//发票类型 3个人 4公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_normal);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(v -> finish());

        // Must be read before initView and before any click, since both branch on this value.
        invoiceType = getIntent().getIntExtra("invoice_type",0);

        initView();
        // Runs after ButterKnife.bind because it reads the label views' current text.
        initRedTitle();
    }

    private void initView(){
        // Any value other than 4, including the default 0, shows the personal text and hides the
        // taxpayer row.
        if(invoiceType == 4){
            tvInvoiceType.setText("电子普通发票（公司）");
            rlTaxpayer.setVisibility(View.VISIBLE);
        }else {
            tvInvoiceType.setText("电子普通发票（个人）");
            rlTaxpayer.setVisibility(View.GONE);
        }
    }

    /*** 标题前加红色* */
    private void initRedTitle(){
        // The span covers only index 0 to 1, so just the first character of each label is
        // recolored. Each label must have at least one character, or setSpan throws.
        SpannableString ss1 = new SpannableString(ttInvoiceType.getText().toString());
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttInvoiceType.setText(ss1);

        SpannableString ss2 = new SpannableString(ttPersonTitle.getText().toString());
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttPersonTitle.setText(ss2);

        SpannableString ss3 = new SpannableString(ttTaxpayerId.getText().toString());
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ttTaxpayerId.setText(ss3);
    }

    private void saveInvoice(){
        // The dialog is dismissed in both getData and error, so every response path closes it.
        getLoadingDialog().show();
        HttpManager httpManager = new HttpManager();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // The user id is turned into a string by concatenation, while is_special_vat is sent as
        // the integer 0.
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        // The title is sent as typed, while the taxpayer id below is trimmed.
        map.put("title", tvInvoiceTitle.getText().toString());
        if(invoiceType == 3){
            map.put("type", "personal");
            map.put("is_special_vat", 0);
        }else if(invoiceType == 4){
            map.put("type", "company");
            map.put("is_special_vat", 0);
            map.put("taxpayer_id", tvTaxpayerId.getText().toString().trim());
        }
        httpManager.invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "result" is read before the status is checked. A response without it throws
                    // JSONException, which is only printed, so no toast appears.
                    int status = jsonObject.getInt("status");
                    JSONObject resultObject = jsonObject.getJSONObject("result");
                    if (status == 200) {
                        String invoice_id = resultObject.getString("insert_id");
                        Logger.e("添加成功" + invoice_id);
                        // The event is posted before finish, so the earlier screen gets the new
                        // invoice while this one closes.
                        sendEventBus(invoice_id);

                        ToastUtils.showShortToast(mContext, "保存成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "保存失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String errorMessage) {
                loadingDialog.dismiss();
                // A network failure shows the app's string resource; any other failure shows the
                // server's message.
                if (status == ApiUtils.NET_ERROR){
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }else {
                    ToastUtils.showShortToast(mContext, errorMessage);
                }
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        // Repeated fast taps return here, so duplicate save requests are not sent.
        if (isFastClick(btnConfirm)) return;
        if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())){
            ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
            return;
        }
        // If filtering changes the trimmed title at all, the title held characters the filter
        // removes, and it is rejected.
        String str = AndroidUtils.stringFilteren(tvInvoiceTitle.getText().toString().trim());
        if (!tvInvoiceTitle.getText().toString().trim().equals(str)){
            ToastUtils.showShortToast(mContext, "发票抬头请勿使用特殊符号");
            return;
        }
        // This check uses the untrimmed text, so it catches edge spaces the trimmed comparison
        // misses. For example, " ABC" passes the filter check but is rejected here.
        if (tvInvoiceTitle.getText().toString().contains(" ")) {
            ToastUtils.showShortToast(getActivity(), "请勿使用空格");
            return;
        }
        // The taxpayer checks apply only to company invoices; a personal invoice skips them.
        if (invoiceType == 4){//如果是企业发票
            if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())){
                ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
                return;
            }
            if (AndroidUtils.isSpecialChar(tvTaxpayerId.getText().toString())){
                ToastUtils.showShortToast(getActivity(), "纳税人识别号请勿使用特殊符号");
                return;
            }
            if (tvTaxpayerId.getText().toString().contains(" ")) {
                ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                return;
            }
        }
        //请求保存发票接口
        saveInvoice();
    }

    /**
     * 保存成功 发送event给上个界面
     * @param invoice_id
     */
    private void sendEventBus(String invoice_id) {
        // The bean is built from the field values at the time of success, trimmed in the same way
        // as the request.
        InvoiceInfoBean invoiceInfoBean = new InvoiceInfoBean();
        invoiceInfoBean.setInvoice_id(invoice_id);
        invoiceInfoBean.setType_id(invoiceType);
        if(invoiceType == 3){//个人
            invoiceInfoBean.setTitle(tvInvoiceTitle.getText().toString().trim());
        } else {//企业
            invoiceInfoBean.setTitle(tvInvoiceTitle.getText().toString().trim());
            invoiceInfoBean.setTaxpayer_id(tvTaxpayerId.getText().toString().trim());
        }
        // The Event carries the fixed code 10088, the bean and the invoice type, for subscribers
        // on the default bus.
        EventBus.getDefault().post(new Event(10088, invoiceInfoBean, invoiceType));
    }
}
