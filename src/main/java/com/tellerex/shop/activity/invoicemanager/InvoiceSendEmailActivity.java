/*
 * Lets the user send the invoice named by the invoice_sn extra to an email address. onCreate binds
 * the views and prefills the address from the historyEmail extra. Tapping send checks the trimmed
 * text, and only a valid address reaches sendInvoice. sendInvoice shows the loading dialog, queues
 * a Volley request and logs its parameters. Its success and error listeners both dismiss the
 * dialog; a 200 status toasts and closes the screen.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class InvoiceSendEmailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edit_email)
    EditText editEmail;

    private String invoice_sn;
    private String historyEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_send_email);
        // Must follow setContentView, because toolBar and editEmail stay null until bind runs and
        // both are used in the next lines.
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        Intent intent = getIntent();
        invoice_sn = intent.getStringExtra("invoice_sn");
        historyEmail = intent.getStringExtra("historyEmail");

        // The address passed in as historyEmail becomes the starting text, so a repeat send needs
        // no retyping.
        editEmail.setText(historyEmail);

    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // Trimming first means surrounding spaces neither fail the email check nor reach the
        // server.
        String email = editEmail.getText().toString().trim();
        if (AndroidUtils.isNotEmpty(email) && AndroidUtils.isEmail(email)) {
            // Type 1 picks the Invoice.send endpoint and the email body key inside sendInvoice.
            sendInvoice(email, 1);
        } else {
            ToastUtils.showShortToast(InvoiceSendEmailActivity.this, "请输入正确的邮箱");
        }
    }

    /**
     * Type 1 posts the address to Invoice.send under the key email. Any other value posts it to
     * Invoice.sendMsg under the key mobile. The URL also carries the app version name and the
     * device id read below.
     */
    private void sendInvoice(String emailOrPhone, int type) {
        getLoadingDialog().show();

        String deviceId = PhoneUtils.getSingleIMEI(InvoiceSendEmailActivity.this);
        String version = AppUtils.getCurrentAppVerName(InvoiceSendEmailActivity.this);
        String user_id = SharedPreferencesUtils.getUserId(InvoiceSendEmailActivity.this) + "";
        String url;
        if (type == 1) {
            //电子邮箱
            url = ApiTerm.getCommonUrl(version, deviceId, "Invoice.send");
        } else {
            //短信
            url = ApiTerm.getCommonUrl(version, deviceId, "Invoice.sendMsg");
        }

        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("发送" + response);

                loadingDialog.dismiss();
                // An empty body returns here with the dialog already dismissed and no toast, so
                // the screen stays open.
                if (AndroidUtils.isEmpty(response)) {
                    return;
                }

                // Gson reads JSON numbers in an untyped Map as Double, so a numeric status 200
                // becomes the string "200.0", while a quoted "200" stays "200". Both spellings
                // count as success below.
                Map<String, Object> map = GsonUtils.getInstance().fromJson(response, Map.class);
                String status = map.get("status") + "";
                String message = map.get("message") + "";

                if (!status.equals("200.0") && !status.equals("200")) {
                    if (!AndroidUtils.isNotEmpty(message))
                        message = "发送失败";
                    ToastUtils.showShortToast(getActivity(), message);
                } else {
                    ToastUtils.showShortToast(mContext, "操作成功,请注意查收");
                    // Closing the screen on success hands control back to the screen that opened
                    // it.
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors keep the screen open with the entered address, so the user can tap send
                // again.
                ToastUtils.showShortToast(getActivity(), "发送失败,请重试~");
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        // A missing stored sign falls back to the fixed default given here.
        map.put("sign", SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000"));
        if (type == 1) {
            map.put("email", emailOrPhone);
        } else {
            map.put("mobile", emailOrPhone);
        }
        map.put("user_id", user_id);
        map.put("invoice_sn", invoice_sn);
        // The body is filled in before addRequest queues the request at the end of the method.
        request.setBody(map);
        // the sign is a credential and stays out of the log
        Map<String, String> loggedParams = new HashMap<>(map);
        loggedParams.remove("sign");
        Logger.e("参数" + loggedParams.toString());
        VolleyControl.addRequest(request);
    }
}
