/*
 * Explains an account merge and, when the user agrees, requests the merge details before opening
 * the next step. The merge token arrives in the intent's "merge_sign" extra. The agree button
 * sends it with the user id and sign stored in the "user" preferences. A non-null response is
 * passed, together with the token, to MergeAccountDescTwoActivity. In onCreate, three description
 * texts from the layout are restyled with color and bold spans.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.MergeAccountBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class MergeAccountDescActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_desc3)
    TextView tvDesc3;
    @BindView(R.id.btn_agree)
    Button btnAgree;

    /**
     * Replaced in onCreate by the intent extra, which may be null; onClick treats null and empty
     * the same way.
     */
    private String mergeSign = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_account_desc);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        mergeSign = getIntent().getStringExtra("merge_sign");

        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Highlight the leading part of each description in dark bold text
        SpannableString span1 = new SpannableString(tvDesc1.getText().toString());
        // setSpan needs each end index within the text, so each description must have at least 7
        // characters and the third at least 18, or these calls throw IndexOutOfBoundsException.
        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#291D27")),0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(styleSpan1, 0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvDesc1.setText(span1);

        SpannableString span2 = new SpannableString(tvDesc2.getText().toString());
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#291D27")),0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(styleSpan1, 0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc2.setText(span2);

        SpannableString span3 = new SpannableString(tvDesc3.getText().toString());
        span3.setSpan(new ForegroundColorSpan(Color.parseColor("#291D27")),0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the third text gets a second color, over characters 13 to 17 (the end index 18 is
        // exclusive); the bold style still covers only the first 7.
        span3.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")),13 ,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span3.setSpan(styleSpan1, 0 ,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc3.setText(span3);

    }

    @OnClick(R.id.btn_agree)
    public void onClick() {
        // The request is sent only when a merge token was received; otherwise a toast is shown and
        // the user stays on this screen.
        if (!TextUtils.isEmpty(mergeSign)) {
            getMergeAccountInfo();
        } else {
            ToastUtils.showShortToast(mContext, "请稍后重试~");
        }

    }

    private void getMergeAccountInfo() {
        HttpManager manager = new HttpManager();
        // Values mix an int user id with string token and sign, hence Object values.
        Map<String, Object> map = new HashMap<>();
        map.put("token", mergeSign);
        // Both values are read from the "user" preferences under the wx_login_* keys, and fall
        // back to the given defaults when those keys are absent.
        map.put("user_id", SharedPreferencesUtils.getPreferences(mContext, "user").getInt("wx_login_id", 0));
        map.put("sign", SharedPreferencesUtils.getPreferences(mContext, "user").getString("wx_login_sign", "0000"));
        manager.getMergeAcount(map, new Callback<MergeAccountBean>() {
            @Override
            public void getData(MergeAccountBean data) {
                if (data != null) {
                    Intent intent = new Intent(mContext, MergeAccountDescTwoActivity.class);
                    // The bean has to fit one of Intent's putExtra overloads, such as Serializable
                    // or Parcelable. The token is sent alongside so the next screen can use it
                    // again.
                    intent.putExtra("merge_bean", data);
                    intent.putExtra("merge_sign", mergeSign);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, "请稍后重试~");
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failure shows the server's message and leaves the user on this screen.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
