/*
 * Feedback screen: the user types a message, a text watcher caps it at 255 characters and keeps a
 * remaining-character counter current, and the submit button sends it with Volley. Submission
 * builds a URL from the app version name, the device IMEI and the "User.feedback" method. It then
 * posts the text with the user id and sign read from the "user" preferences, and shows a loading
 * dialog that both the success and error callbacks dismiss. A status of 200 hides the keyboard and
 * closes the screen; any other reply shows the server's message.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.ViewHistoryClean;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class YonghufankuiActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.ibt_go)
    Button ibtGo;
    @BindView(R.id.text_daojishu)
    TextView textDaojishu;
    /**
     * Shared parser for the feedback response body.
     */
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yonghu_fankui);
        ButterKnife.bind(this);
        editMessage.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence seen before the edit; afterTextChanged reads its length both
                // for the 255 check and for the counter.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cursor range after the edit, used to cut away the character that went over the
                // limit.
                selectionStart = editMessage.getSelectionStart();
                selectionEnd = editMessage.getSelectionEnd();
                //注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
                if (temp.length() > 255) {
                    Toast.makeText(getApplicationContext(), "只能输入255个字符", Toast.LENGTH_SHORT).show();//提示字数够了
                    // Removes the one character just before the cursor: with 256 characters and
                    // the cursor at 256, index 255 is deleted, leaving 255.
                    s.delete(selectionStart - 1, selectionEnd);//删除多出来的文字
                    int tempSelection = selectionEnd;
                    editMessage.setText(s);
                    editMessage.setSelection(tempSelection);
                }
                // The subtraction runs before the string join, so 10 typed characters show
                // "245/255".
                textDaojishu.setText(255-temp.length()+"/255");
            }
        });
        toolbar.setNavigationOnClickListener(view -> {
            this.finish();
        });
        ibtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank message stops here with a prompt, before any dialog or request is
                // created.
                if (editMessage.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(getApplicationContext(),"请输入内容");
                    return;
                }
                // Shown before the request is queued; both callbacks below dismiss it.
                getLoadingDialog().show();
                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                // Common API URL keyed by the app version name, the IMEI and the feedback method
                // name.
                String url = ApiTerm.getCommonUrl(
                        AppUtils.getCurrentAppVerName(getApplicationContext()),
                        imei, "User.feedback");

                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        // The reply is mapped to ViewHistoryClean only to read its status and
                        // message.
                        ViewHistoryClean entity = gson.fromJson(response, ViewHistoryClean.class);
                        // 200 means accepted: a toast, the soft keyboard hidden, then the screen
                        // closed; any other status shows the server message and leaves the typed
                        // text in place.
                        if (entity.getStatus() == 200) {
                            ToastUtils.showShortToast(getApplicationContext(),"提交成功");
                            AndroidUtils.hideInput(getActivity());
                            finish();
                        }else {
                            ToastUtils.showShortToast(getApplicationContext(),entity.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: the dialog closes and a generic retry message
                        // appears; the typed text stays for another try.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(getApplicationContext(),"提交失败，请稍后重试");
                    }
                });
                // User id and sign come from the "user" preferences, with the defaults given in
                // these calls when a key is absent; both go into the body as strings.
                int userId= SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getInt("user_id",0);
                String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getString("sign","0000");
                Map mapBody = new HashMap();
                mapBody.put("content", editMessage.getText().toString());
                mapBody.put("user_id", userId+"");
                mapBody.put("sign", sign);
                // The body is set before the request is handed to VolleyControl for queueing.
                request.setBody(mapBody);
                VolleyControl.addRequest(request);

            }
        });
    }
}
