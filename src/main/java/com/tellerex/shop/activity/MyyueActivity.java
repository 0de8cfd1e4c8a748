/*
 * Shows the user's usable balance, and its rows open the recharge, balance detail and usage
 * introduction screens. The balance is fetched through HttpManager.userBalance in onResume, so it
 * is fetched again every time the screen comes back into view. Leaving by the toolbar or the back
 * key goes through goHome. goHome posts a balance refresh event on EventBus and opens MainActivity
 * on its me fragment.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.tellerex.shop.R;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.charge.UseIntroduceActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BalanceBen;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.ChargeBean;
import com.tellerex.shop.utils.GsonUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyyueActivity extends BaseActivity {

    @BindView(R.id.can_use_money)
    TextView canUseMoney;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.text_sign_1)
    TextView textSign1;

    @BindView(R.id.text_yishiyong_sign)
    TextView textYishiyongSign;
    @BindView(R.id.text_yishiyong)
    TextView textYishiyong;

    @BindView(R.id.text_daifafang)
    TextView textDaifafang;
    @BindView(R.id.text_daifafang_sign)
    TextView textDaifafangSign;

    @BindView(R.id.rlCharge)
    RelativeLayout rlCharge;
    /**
     * Created in onCreate and used by every balance request from this screen.
     */
    private HttpManager manager;
    private boolean is_open_recharge = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue);
        ButterKnife.bind(this);
        getIntent().getStringExtra("money");
        manager = new HttpManager();
        // The flag becomes true only for the exact string 1; a missing extra or any other value
        // leaves it false.
        if (getIntent().getStringExtra("is_open_recharge") != null && getIntent().getStringExtra("is_open_recharge").equals("1")){
            is_open_recharge = true;
        }
        // Toolbar navigation and the back key share goHome, so the refresh event is posted on
        // either way out.
        toolBar.setNavigationOnClickListener(v -> goHome());
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Requests a single type 1 record at offset 0. Only the amount_useable total from the response
     * reaches the screen; the returned list is not shown.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(MyyueActivity.this));
        params.put("sign", SharedPreferencesUtils.getSign(MyyueActivity.this));
        params.put("type", "1");
        params.put("offset", "0");
        params.put("limit", "1");
        manager.userBalance(params, new Callback<BalanceBen>() {
            @Override
            public void getData(BalanceBen ben) {
                ben.getList();
                canUseMoney.setText(String.valueOf(ben.getAmount_useable()));
            }

            @Override
            public void error(int code, String msg) {
                // On failure the server message is shown as a toast and the previous amount stays
                // on screen.
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });

    }

    private void getData() {
        String IMEI = PhoneUtils.getSingleIMEI(getActivity());
        String currentAppVerName = AppUtils.getCurrentAppVerName(getActivity());
        String userSign = SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000");
        final String url = ApiTerm.getCommonUrl(currentAppVerName, IMEI, "Recharge.activity");
        //创建item并封装了对应的参数
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ChargeBean chargeBean = GsonUtils.getInstance().fromJson(response, ChargeBean.class);
                if (chargeBean.getStatus() == 200) {
                    List<ChargeBean.ResultBean.ListBean> list = chargeBean.getResult().getList();
                    if (list != null && list.size() > 0) {
                        rlCharge.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlCharge.setVisibility(View.GONE);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        //添加请求参数
        Map<String, String> params = new HashMap<>();
        params.put("sign", userSign);

        request.setBody(params);

        //把item加到执行队列中
        VolleyControl.addRequest(request);
    }

    /**
     * Row clicks open their screens on top without finishing this one, so coming back runs
     * onResume and fetches a fresh balance.
     */
    @OnClick({R.id.rlCharge})
    void rlCharge() {
        startActivity(new Intent(MyyueActivity.this, RechargeActivity.class));
    }


    @OnClick({R.id.rlYe})
    void rlYe() {
        startActivity(new Intent(MyyueActivity.this, MyYueDetailActivity.class));
    }

    @OnClick({R.id.rlUse})
    void rlUse() {
        startActivity(new Intent(MyyueActivity.this, UseIntroduceActivity.class));
    }

    /**
     * The back key is consumed here and sent to goHome, so the default back handling, which would
     * finish without posting the event, does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The event lets EventBus subscribers reload the balance. The toFragment extra names the
     * fragment MainActivity is asked to show, and finish removes this screen from the back stack.
     */
    private void goHome() {
        EventBus.getDefault().post(new Event(Event.REFRESH_USER_BANLANCE));
        Intent intent = new Intent(MyyueActivity.this, MainActivity.class);
        intent.putExtra("toFragment", "meFragment");
        startActivity(intent);
        finish();
    }

}
