/*
 * Shows the outcome of a recharge payment. It reads the result, amount and payment serial number
 * from the launching intent, and on "success" waits one second before asking the server for the
 * charge result. The server reply sets the amount text and picks which follow-up image to reveal.
 * Tapping an image leaves this screen for identity verification, another recharge or the invite
 * page. The handler shared by onCreate and onDestroy holds the delayed check, so destroying the
 * screen drops a check that has not run yet.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tellerex.shop.pojo.ChargeResult;

import java.util.HashMap;
import java.util.Map;

public class ChargePayResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.image_1_1)
    ImageView image1_1;
    @BindView(R.id.image_1_2)
    ImageView image1_2;
    @BindView(R.id.image_1_3)
    ImageView image1_3;
    @BindView(R.id.image_1_4)
    ImageView image1_4;
    @BindView(R.id.image_2)
    ImageView image2;
    /**
     * Extras copied from the launching intent; money and pay_sn stay null when their extra is
     * missing or empty.
     */
    String result;
    String money;
    String pay_sn;
    Gson gson = new Gson();
    /**
     * Created along with the activity and cleared in onDestroy, so the delayed check never
     * outlives the screen.
     */
    Handler handler = new Handler();

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__recharge_result);
        ButterKnife.bind(this);
        // A missing or empty result ends the screen at once, before anything is requested.
        if (getIntent().getStringExtra("result") != null && !getIntent().getStringExtra("result").isEmpty()) {
            result = getIntent().getStringExtra("result");
        } else {
            finish();
            return;
        }

        if (getIntent().getStringExtra("money") != null && !getIntent().getStringExtra("money").isEmpty()) {
            money = getIntent().getStringExtra("money");
        }
        if (getIntent().getStringExtra("pay_sn") != null && !getIntent().getStringExtra("pay_sn").isEmpty()) {
            pay_sn = getIntent().getStringExtra("pay_sn");
        }

        // Only "success" and "fail" are matched; any other value leaves the screen open with no
        // server check sent.
        switch (result) {
            case "success":
                // pay_sn is read when the runnable fires one second later; if the screen closes
                // first, onDestroy removes the runnable and no request is sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toCheckResult(pay_sn);
                    }
                }, 1000);
                break;
            case "fail":
                finish();
                break;
        }

        image1_1.setOnClickListener(this);
        image1_2.setOnClickListener(this);
        image1_3.setOnClickListener(this);
        image1_4.setOnClickListener(this);
        image2.setOnClickListener(this);
    }

    /**
     * Posts pay_sn together with the stored user_id and sign to Deposit.chargeResult; the stored
     * values default to 0 and "0000" when absent, and the URL also carries the app version name
     * and the device IMEI.
     */
    private void toCheckResult(String pay_sn) {
        String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String Version = AppUtils.getCurrentAppVerName(getApplicationContext());
        String url = ApiTerm.getCommonUrl(Version, IMEI, "Deposit.chargeResult");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ChargeResult chargeResult = gson.fromJson(response, ChargeResult.class);
                // Only an outer status of 200 touches the UI; any other status is dropped without
                // a message.
                if (chargeResult.getStatus() == 200) {
                    // Inner status 1 confirms the charge and shows the amount taken from the
                    // intent; for example, money "200" gives 充值成功：200元.
                    if (chargeResult.getResult().getStatus() == 1) {
                        textMoney.setText("充值成功：" + money + "元");
                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), "系统繁忙，请稍后查看余额。");
                    }

                    // Branches are tried in order and the first match wins, so at most one of
                    // image1_1 to image1_4 appears. For example, credential 0 with both charge
                    // flags at 1 shows image1_1 and image2, never image1_4. image1_4 needs both
                    // flags at 1 and a credential other than 0.
                    if (chargeResult.getResult().getUser_credential() == 0 && chargeResult.getResult().getIf_charge_200() == 1) {
                        image1_1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                    } else if (chargeResult.getResult().getUser_credential() == 1 && chargeResult.getResult().getIf_charge_200() == 1
                            && chargeResult.getResult().getIf_charge_1000() == 0) {
                        image1_2.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                    } else if (chargeResult.getResult().getIf_charge_200() == 0) {
                        image1_3.setVisibility(View.VISIBLE);

                    } else if (chargeResult.getResult().getIf_charge_1000() == 1 && chargeResult.getResult().getIf_charge_200() == 1) {
                        image1_4.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the same busy message as an unconfirmed charge.
                ToastUtils.showShortToast(getApplicationContext(), "系统繁忙，请稍后查看余额。");
            }
        });
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> body = new HashMap<>();
        body.put("pay_sn", pay_sn);
        body.put("user_id", user_id + "");
        body.put("sign", sign);
        baseRequest.setBody(body);
        VolleyControl.addRequest(baseRequest);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity: image1_2 and image1_3 both lead to recharging, and
        // image1_4 and image2 both lead to sharing.
        if (view == image1_1) {
            toRenZheng();
        } else if (view == image1_2) {
            toCharge();
        } else if (view == image1_3) {
            toCharge();
        } else if (view == image1_4) {
            toShare();
        } else if (view == image2) {
            toShare();
        }
    }

    /**
     * Each navigation helper finishes this screen after starting the next one, so Back does not
     * return to the result page.
     */
    private void toShare() {
        startActivity(new Intent(this, H5InviterActivity.class));
        finish();
    }

    private void toCharge() {
        startActivity(new Intent(this, RechargeActivity2.class));
        finish();
    }

    private void toRenZheng() {
        startActivity(new Intent(this, Renzheng_NewActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, including a check still
        // waiting out its one second.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
