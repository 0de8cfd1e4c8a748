/*
 * Payment result screen that counts down five seconds and then opens RechargeActivity, unless the
 * user first picks a button. onCreate starts the timer, and onDestroy cancels it so it can't
 * navigate after the screen is gone. Back-key presses are intercepted, so the user leaves through
 * the toolbar or the buttons. Both buttons go through onViewClicked. requestNeedGoodsList and
 * addCart load suggested goods and the add-to-cart dialog through the same HttpManager.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.adapter.UserNeedGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CzUmsPayResultActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.to_home)
    Button toHome;
    @BindView(R.id.check_order_detail)
    Button checkOrderDetail;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;

    HttpManager httpManager = new HttpManager();

    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Backing list for adapter; responses add to it rather than replace it.
     */
    private List<UserNeedGoodsBean.ListBean> listDatas = new ArrayList<>();
    private UserNeedGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cz_ums_pay_result);
        ButterKnife.bind(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.titleBar(tvToolbar).init();
        // Five seconds total, ticking each second. onTick shows whole seconds by integer division,
        // so 3999 ms left shows "3 s".
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                // When time runs out, this does the same as tapping check_order_detail.
                goMyYuer();
            }
        };
        timer.start();
        tvToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    private void requestNeedGoodsList() {
        // The loading dialog is hidden in both callbacks, so it closes whether the request
        // succeeds or fails.
        getLoadingDialog().show();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getUserNeedGoods(dataMap, new Callback<UserNeedGoodsBean>() {
            @Override
            public void error(int code, String info) {
                hideLoading();
            }

            @Override
            public void getData(UserNeedGoodsBean bean) {
                hideLoading();
                listDatas.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // The goods section is hidden when no items have been collected and shown
                // otherwise.
                if (listDatas.size() == 0) {
                    ll_goods_content.setVisibility(View.GONE);
                }else {
                    ll_goods_content.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling here stops onFinish from starting RechargeActivity after this activity is
            // destroyed.
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super means the activity's default back handling is
            // not started from this key-down.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.check_order_detail, R.id.to_home})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as too quick after the last one is ignored.
        if (isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.check_order_detail:
                goMyYuer();
                break;
            case R.id.to_home:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // finish removes this result screen, so the back stack no longer holds it.
                finish();
                break;
        }
    }

    private void goMyYuer() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
        // Finishing here means this screen is not returned to after the recharge screen.
        finish();
    }


    /**
     * 加入购物车
     */
    private void addCart(String goods_spec_id) {
        // The request sends the spec id and stored sign, and fetches its spec data. A failure
        // shows the server's message as a toast.
        Map<String, Object> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goods_spec_id);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {

            @Override
            public void error(int code, String info) {
                ToastUtils.showShortToast(mContext, info);
            }

            @Override
            public void getData(GoodsSpec goodsSpec) {
                // The dialog opens with the fetched spec and the label "充值结果页". showBtn is called
                // after show with fixed arguments.
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "充值结果页");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer key, StringBuffer value) {
                        // The new cart count is saved first, then broadcast on "cart_num_action"
                        // with extra "cart_num" to receivers registered for that action.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", cartNum);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }
        });
    }
}
