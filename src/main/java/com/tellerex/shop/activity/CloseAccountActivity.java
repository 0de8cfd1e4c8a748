/*
 * Lets a signed-in user request account closure and shows the outcome in one of three panels.
 * Tapping the close button sends the stored sign and user id through HttpManager.loginOut. The
 * reply switches from the normal panel to either a success panel or a failure panel that lists
 * blocking order numbers. The confirm buttons then either run the local logout and open
 * MainActivity, or close the screen.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.LoginOutBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AppUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloseAccountActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_success_confirm)
    TextView tvSuccessConfirm;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_order_list)
    TextView tvOrderList;
    @BindView(R.id.tv_fail_confirm)
    TextView tvFailConfirm;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.tv_fail_amount)
    TextView tvFailAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(v -> finish());

    }

    /**
     * One handler serves all three views and chooses the action by view id.
     */
    @OnClick({R.id.tv_zhuxiao, R.id.tv_success_confirm, R.id.tv_fail_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhuxiao:
                loginOut();
                break;
            case R.id.tv_success_confirm:
                // After a successful closure, AppUtils2.loginOut runs on this activity, and
                // MainActivity is started with toFragment set to mainFragment and a from_page
                // extra naming this page.
                AppUtils2.loginOut(getActivity());
                Intent mInent = new Intent(mContext, MainActivity.class);
                mInent.putExtra("toFragment", "mainFragment");
                mInent.putExtra("from_page","注销登录页面");
                startActivity(mInent);
                break;
            case R.id.tv_fail_confirm:
                finish();
                break;
        }
    }

    private void loginOut() {
        // Both callbacks below dismiss loadingDialog.
        getLoadingDialog().show();
        HttpManager httpManager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // Appending "" turns the stored user id into the string the map needs.
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        httpManager.loginOut(map, new Callback<String>() {
            @Override
            public void getData(String object) {
                loadingDialog.dismiss();
                LoginOutBean loginOutBean = new Gson().fromJson(object, LoginOutBean.class);
                // Status 0 means the closure was refused, and the failure panel is shown alone.
                if (loginOutBean.getResult().getStatus() == 0) {
                    llNormal.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.GONE);
                    llFail.setVisibility(View.VISIBLE);
                    List<String> orderSns = loginOutBean.getResult().getData().getOrder_sn();
                    // A null or empty list leaves the order text unchanged.
                    if (orderSns != null && orderSns.size() > 0) {
                        StringBuffer result = new StringBuffer();
                        // At most 10 order numbers are shown, one per line. For example, 12 orders
                        // give the first 10 lines and then "...", while 3 orders give exactly 3
                        // lines.
                        if (orderSns.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                result.append(orderSns.get(i));
                                result.append("\n");
                            }
                            result.append("...");
                        } else {
                            for (int i = 0; i < orderSns.size(); i++) {
                                result.append(orderSns.get(i));
                                result.append("\n");
                            }
                        }
                        tvOrderList.setText(result.toString());
                    }
                    // The amount notice is shown only when the amount is above zero; its text is
                    // not set here.
                    if (loginOutBean.getResult().getData().getAmount() > 0) {
                        tvFailAmount.setVisibility(View.VISIBLE);
                    } else {
                        tvFailAmount.setVisibility(View.GONE);
                    }
                } else if (loginOutBean.getResult().getStatus() == 200) {
                    llFail.setVisibility(View.GONE);
                    llNormal.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.VISIBLE);
                } else {
                    // Any other status leaves the panels as they were and only shows the server
                    // message in a toast.
                    ToastUtils.showShortToast(mContext, loginOutBean.getResult().getMessage());
                }
            }

            // When the request fails, the message is shown in a toast and the dialog is closed,
            // with no panel change.
            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                loadingDialog.dismiss();
            }
        });
    }
}
