/*
 * Lets the user send the invoice named by the invoice_sn extra as a text message to a phone
 * number. onCreate binds the views and prefills the number from the historyPhone extra. A tap on
 * send checks the trimmed number with StringUtils.isPhone before calling sendInvoice. sendInvoice
 * queues the Volley request while the loading dialog shows. Both listeners dismiss the dialog, and
 * only a 200 status closes the screen.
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
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class InvoiceSendPhoneActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private String invoice_sn;
    private String historyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_send_phone);
        // Has to follow setContentView, since toolBar and editPhone are null until bound and are
        // used right after.
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        Intent intent = getIntent();
        invoice_sn = intent.getStringExtra("invoice_sn");
        historyPhone = intent.getStringExtra("historyPhone");

        // The number passed in as historyPhone becomes the starting text, so the user can resend
        // to it at once.
        editPhone.setText(historyPhone);

    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // Trimming keeps spaces around the number out of the phone check and out of the request
        // body.
        String phone = editPhone.getText().toString().trim();
        if (AndroidUtils.isNotEmpty(phone) && StringUtils.isPhone(phone)) {
            // Type 2 selects the Invoice.sendMsg endpoint and the mobile body key in sendInvoice.
            sendInvoice(phone, 2);
        } else {
            ToastUtils.showShortToast(InvoiceSendPhoneActivity.this, "请输入正确的手机号");
        }
    }

    /**
     * Type 1 posts to Invoice.send under the key email. Every other value, including 2 from
     * onViewClicked, posts to Invoice.sendMsg under the key mobile.
     */
    private void sendInvoice(String emailOrPhone, int type) {
        getLoadingDialog().show();

        String deviceId = PhoneUtils.getSingleIMEI(InvoiceSendPhoneActivity.this);
        String version = AppUtils.getCurrentAppVerName(InvoiceSendPhoneActivity.this);
        String user_id = SharedPreferencesUtils.getUserId(InvoiceSendPhoneActivity.this) + "";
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

                loadingDialog.dismiss();
                // An empty body stops here after the dialog is dismissed, with no toast, and the
                // screen stays open.
                if (AndroidUtils.isEmpty(response)) {
                    return;
                }

                // Gson parses untyped JSON numbers as Double, so status 200 turns into "200.0",
                // while a string "200" stays "200". The check below accepts both.
                Map<String, Object> map = GsonUtils.getInstance().fromJson(response, Map.class);
                String status = map.get("status") + "";
                String message = map.get("message") + "";

                if (!status.equals("200.0") && !status.equals("200")) {
                    if (!AndroidUtils.isNotEmpty(message))
                        message = "发送失败";
                    ToastUtils.showShortToast(getActivity(), message);
                } else {
                    ToastUtils.showShortToast(mContext, "操作成功,请注意查收");
                    // Finishing on success returns the user to the invoice screen that started
                    // this one.
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors leave the entered number in place so the user can try again.
                ToastUtils.showShortToast(getActivity(), "发送失败,请重试~");
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        // If no sign is stored, the default given here is sent instead.
        map.put("sign", SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000"));
        if (type == 1) {
            map.put("email", emailOrPhone);
        } else {
            map.put("mobile", emailOrPhone);
        }
        map.put("user_id", user_id);
        map.put("invoice_sn", invoice_sn);
        // The body is attached before addRequest hands the request to the queue.
        request.setBody(map);
        VolleyControl.addRequest(request);
    }
}
