/*
 * Final step of an account flow: it takes a phone number and SMS code from the launching Intent,
 * checks a password typed twice, and posts all three to the Account.resetPassword endpoint through
 * Volley. onCreate reads the extras and binds views. The bound click handler sends the policy
 * links to an in-app web page, the back row to MainActivity and the submit button to btnDo. On
 * status 200 the returned login user is saved into the "user" preferences and MainActivity opens
 * on its main fragment. Any other status shows the server's message, and a network failure shows a
 * generic error toast.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Account_restPassword;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_cofirm_pwd)
    EditText editCofirmPwd;
    @BindView(R.id.tv_tos)
    TextView tvTos;
    @BindView(R.id.tv_privacy_statement)
    TextView tvPrivacyStatement;
    @BindView(R.id.rl_break)
    RelativeLayout rl_break;
    @BindView(R.id.ckbox)
    CheckBox checkBox;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * One parser per activity, used by btnDo's response listener to turn the body into
     * Account_restPassword.
     */
    Gson gson = new Gson();

    /**
     * Both come from the launching Intent and go unchanged into the request as mobile and
     * sms_code; if an extra is absent the field stays null and the map entry holds null.
     */
    private String codeNum,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Binding must follow setContentView because the views are looked up in that layout; it
        // also installs the debounced listeners that call onViewClicked.
        ButterKnife.bind(this);
        // These keys have to match the ones the previous screen puts on the Intent.
        phone = getIntent().getStringExtra("bind_phone");
        codeNum = getIntent().getStringExtra("bind_code");
        Logger.e("phone"+phone);
        toolBar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * One handler serves the four bound views, and the switch on view id picks the action; both
     * policy links open H5PrivateActivity with a page address in the url extra.
     */
    @OnClick({R.id.tv_tos, R.id.tv_privacy_statement, R.id.rl_break, R.id.btn_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tos:
                Intent intent = new Intent(mContext, H5PrivateActivity.class);
                intent.putExtra("url", "https://image.shop-assets.example/tool/PrivacyPolicy.html");
                startActivity(intent);
                break;
            case R.id.tv_privacy_statement:
                Intent intent2 = new Intent(mContext, H5PrivateActivity.class);
                intent2.putExtra("url", "https://image.shop-assets.example/tool/personalInformationSharing.html");
                startActivity(intent2);
                break;
            // Leaving without a password still lands on MainActivity's main fragment, tagged with
            // the same from_page value as a successful submit; finishing keeps Back from returning
            // here.
            case R.id.rl_break:
                Intent intent3 = new Intent(this, MainActivity.class);
                intent3.putExtra("toFragment", "mainFragment");
                intent3.putExtra("from_page", "设置密码页面");
                startActivity(intent3);
                finish();
                break;
            case R.id.btn_do:
                btnDo();
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows one toast and returns, so each
     * tap reports one problem: agreement box, empty password, empty confirmation, any space,
     * length under six, mismatch. For example, "abc12" in both fields passes everything up to the
     * length check and stops there, while "abc123" twice passes all checks and reaches the
     * request.
     */
    private void btnDo() {
        /*
         * 同意服务条款
         * */
        hideKeyboard();
        if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(mContext, "请勾选同意,服务条款，及隐私政策!");
            return;
        }
        // 验证数据
        if (TextUtils.isEmpty(editPwd.getText().toString().trim())) {
            ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(editCofirmPwd.getText().toString().trim())) {
            ToastUtils.showShortToast(getApplicationContext(), "确认密码不能为空");
            return;
        }

        // Spaces are rejected on the raw text, so the later trim calls only strip other leading or
        // trailing whitespace such as tabs or newlines.
        if (editPwd.getText().toString().contains(" ") || editCofirmPwd.getText().toString().contains(" ")) {
            ToastUtils.showShortToast(getApplicationContext(), "密码含有非法字符空格");
            return;
        }

        if (editPwd.getText().toString().trim().length() < 6 || editCofirmPwd.getText().toString().trim().length() < 6) {
            ToastUtils.showShortToast(getApplicationContext(), "密码长度小于6位数");
            return;
        }

        if (!editPwd.getText().toString().trim().equals(editCofirmPwd.getText().toString().trim())) {
            ToastUtils.showShortToast(getApplicationContext(), "两次密码输入不一致");
            return;
        }
        // Device id, app version name and the method name go into the common URL builder; nothing
        // is sent until VolleyControl.addRequest at the end.
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String version =  AppUtils.getCurrentAppVerName(getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(version + "", imei, "Account.resetPassword");
        BaseRequest baseRequest = new BaseRequest(commonUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Account_restPassword account_restPassword = gson.fromJson(response, Account_restPassword.class);
                // Only status 200 counts as success; any other status falls to the message toast.
                if(account_restPassword.getStatus() == 200){
                    // Each field of the returned login user is written under its own key in the
                    // "user" preferences before MainActivity is started.
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_restPassword.getResult().getLogin_user().getUser_id());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_name", account_restPassword.getResult().getLogin_user().getName());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "sign",account_restPassword.getResult().getLogin_user().getSign());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_phone",account_restPassword.getResult().getLogin_user().getMobile());
                    Intent intent = new Intent(SetPwdActivity.this,MainActivity.class);
                    intent.putExtra("toFragment", "mainFragment");
                    intent.putExtra("from_page", "设置密码页面");
                    startActivity(intent);
                    finish();

                }else {
                    // A non-200 reply shows the server's own message text rather than a fixed
                    // string.
                    ToastUtils.showShortToast(getApplicationContext(), account_restPassword.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport or HTTP errors end here; the fields keep their text, so the
                // user can tap again.
                ToastUtils.showShortToast(getApplicationContext(),R.string.net_error);
            }
        });
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("mobile", phone);
        maps.put("sms_code", codeNum);
        // The confirmation field is sent; the equality check above ensures it matches the first
        // field after trimming.
        maps.put("password", editCofirmPwd.getText().toString().trim());
        baseRequest.setBody(maps);
        // The request is queued asynchronously and both listeners run later, so btnDo returns
        // before any response arrives.
        VolleyControl.addRequest(baseRequest);

    }
}
