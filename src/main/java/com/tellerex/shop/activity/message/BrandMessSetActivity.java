/*
 * Shows one brand's follow state and push-notification setting and lets the user toggle each. The
 * starting values come from intent extras. Follow toggles go through a Volley BaseRequest to
 * either Brand.followBrand or Brand.cancelFollow, and notice toggles go through
 * HttpManager.setNoticeReceive. After a successful reply, each path updates isFollow or
 * is_receive_notice and the matching views. The toolbar and the back button both finish with
 * result code 2222 and return the current values of both fields.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CommonSuccess;
import com.tellerex.shop.utils.GlideUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class BrandMessSetActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.img_guan)
    ImageView imgGuan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanZhu;
    @BindView(R.id.img_open)
    ImageView imgOpen;

    private String brand_id;
    private String name;
    private String imgUrl;
    private HttpManager httpManager;
    Gson gson = new Gson();
    /**
     * Only 1 renders as followed; any other value is shown as not followed.
     */
    private int isFollow = 0;//0未关注 1是关注
    private int is_receive_notice;//是否开启消息推送 0开启 1关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_mess_set);
        ButterKnife.bind(this);
        brand_id = getIntent().getStringExtra("brand_id");
        name = getIntent().getStringExtra("brand_name");
        imgUrl = getIntent().getStringExtra("brand_img_url");
        // When an extra is missing, the default of 0 applies, which shows the brand as not
        // followed and notices as enabled.
        isFollow = getIntent().getIntExtra("brand_is_follow",0);
        is_receive_notice = getIntent().getIntExtra("brand_receive_notice",0);
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("brand_is_follow",isFollow);
            intent.putExtra("brand_receive_notice",is_receive_notice);
            // The caller receives both current values under the same keys it used to pass them in.
            setResult(2222,intent);
            finish();
        });

        httpManager = new HttpManager();
        initView();
    }

    private void initView() {
        GlideUtil.show(mContext, imgUrl, imgBrand);
        tvBrandName.setText(name);

        // Initial follow and notice views are chosen with the same tests the success handlers use,
        // so the screen matches the stored flags.
        if(isFollow==1){//关注了
            llGuanZhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15_yes);
            imgGuan.setVisibility(View.GONE);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            imgGuan.setVisibility(View.VISIBLE);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.parseColor("#e4007c"));
            llGuanZhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15);
        }

        if(is_receive_notice==1){
            imgOpen.setImageResource(R.mipmap.img_mess_close);
        }else {
            imgOpen.setImageResource(R.mipmap.img_mess_open);
        }

    }


    /**
     * A value of true calls followBrand and false calls cancelFollow; onViewClicked picks the
     * value from the current isFollow.
     */
    private void toFollow(final boolean follow) {
        // The device IMEI and the app version name are built into the request URL by
        // ApiTerm.getCommonUrl.
        String preferTelephoneModelImei = PhoneUtils.getSingleIMEI(mContext);
        String currentAppVerName = AppUtils.getCurrentAppVerName(mContext);
        String url;
        if (follow){
            url = ApiTerm.getCommonUrl(currentAppVerName,preferTelephoneModelImei,"Brand.followBrand");
        }else {
            url = ApiTerm.getCommonUrl(currentAppVerName,preferTelephoneModelImei,"Brand.cancelFollow");
        }
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("关注" + response);
                CommonSuccess commonSuccess = gson.fromJson(response, CommonSuccess.class);
                // On any status other than 200, the server message is shown and isFollow and the
                // views keep their old state.
                if(commonSuccess.getStatus()!=200){
                    String message = commonSuccess.getMessage();
                    Toast.makeText(BrandMessSetActivity.this, message, Toast.LENGTH_SHORT).show();
                }else {
                    if(follow){//已经关注了
                        isFollow = 1;
                        llGuanZhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15_yes);
                        imgGuan.setVisibility(View.GONE);
                        tvFollow.setText("已关注");
                        tvFollow.setTextColor(Color.parseColor("#FFFFFF"));

                    }else {//取消关注
                        isFollow = 0;

                        imgGuan.setVisibility(View.VISIBLE);
                        tvFollow.setText("关注");
                        tvFollow.setTextColor(Color.parseColor("#e4007c"));
                        llGuanZhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15);

                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Unlike setMessageSet, credentials here are read straight from the "user" preferences,
        // and defaults are used when the keys are unset.
        int user_id = SharedPreferencesUtils.getPreferences(getActivity(), "user").
                getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity(), "user").
                getString("sign", "0000");
        Map<String, Object> params = new HashMap<>();
        // The id is sent as text, so 42 becomes "42".
        params.put("user_id",""+user_id);
        params.put("sign",sign);
        params.put("brand_id", brand_id);

        // The body must be set before the request is queued; VolleyControl.addRequest sends it.
        request.setBody(params);
        VolleyControl.addRequest(request);
    }

    @OnClick({R.id.img_open, R.id.ll_guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_open://消息推送设置
                // Inverts the current state, so a value of 0 (enabled) asks the server for 1
                // (disabled), and the reverse.
                if(is_receive_notice==0){//消息推送已开启 操作后是关闭
                    setMessageSet(1);
                }else {//关闭后 操作后是开启
                    setMessageSet(0);
                }

                break;
            case R.id.ll_guanzhu://关注
                // Follows when the brand is not followed; otherwise it cancels the follow.
                toFollow(isFollow==0);
                break;

        }
    }

    private void setMessageSet(int notice) {
        getLoadingDialog().show();

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        stringMap.put("sign", SharedPreferencesUtils.getSign(mContext));
        stringMap.put("brand_id", String.valueOf(brand_id));
        stringMap.put("type", "brand_notice");
        // The value is sent as an int, 0 or 1, matching is_receive_notice.
        stringMap.put("receive_notice", notice);
        httpManager.setNoticeReceive(stringMap, new Callback<String>() {
            @Override
            public void getData(String json) {
                hideLoading();
              //刷新数据  重新设置is_receive_notice值
                is_receive_notice = notice;
                // The icon is picked from the new value, so a value of 1 shows the closed image.
                if(is_receive_notice==0){
                    imgOpen.setImageResource(R.mipmap.img_mess_open);
                }else {
                    imgOpen.setImageResource(R.mipmap.img_mess_close);
                }

                // Posts a RemakeMessEvent tagged "set_notice" on the default EventBus after each
                // successful change.
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));

            }

            @Override
            public void error(int code, String msg) {
                // On failure, only the dialog is hidden; is_receive_notice and the icon keep their
                // previous value.
                hideLoading();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same result as the toolbar path, so both exits report the latest follow and notice
        // values.
        Intent intent = new Intent();
        intent.putExtra("brand_is_follow",isFollow);
        intent.putExtra("brand_receive_notice",is_receive_notice);
        setResult(2222,intent);
        finish();
    }
}
