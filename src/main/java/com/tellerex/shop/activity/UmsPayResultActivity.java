/*
 * Shows a payment result screen that counts down five seconds and then opens the order list,
 * unless a button is pressed first. The toolbar's navigation arrow closes the screen, while the
 * hardware back key is kept from default handling. Both buttons and onDestroy cancel the shared
 * timer, so its onFinish cannot start a second navigation. Two helpers send the stored sign
 * through HttpManager: one fills a goods list, the other loads a goods spec into an add-to-cart
 * dialog and broadcasts the new cart count.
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
import com.tellerex.shop.activity.order.OrderListActivity;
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

public class UmsPayResultActivity extends BaseActivity {


    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.to_home)
    Button toHome;
    /**
     * Created and started in onCreate, then cancelled by either button and by onDestroy.
     */
    private CountDownTimer timer;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;
    @BindView(R.id.check_order_detail)
    Button checkOrderDetail;
    private UserNeedGoodsAdapter adapter;
    HttpManager httpManager = new HttpManager();
    /**
     * The list only grows, since each response is appended with addAll and never cleared first.
     */
    private List<UserNeedGoodsBean.ListBean> listDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ums_pay_result);
        // Binding has to come before titleBar(tvToolbar), which would otherwise get a null
        // toolbar.
        ButterKnife.bind(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.titleBar(tvToolbar).init();

        // Counts down 5 s, then opens the order list
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,990 ms left shows as "4 s".
                tvTime.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                // Runs only if nothing cancelled the timer during the five seconds.
                goOrderList();
            }
        };
        timer.start();

        // Finishing here leaves the timer to be cancelled in onDestroy.
        tvToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Shows the loading dialog, then hides it in both the success and error callbacks.
     */
    private void requestNeedGoodsList() {
        getLoadingDialog().show();
        Map<String, String> data = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(mContext);
        data.put("sign", sign);
        httpManager.getUserNeedGoods(data, new Callback<UserNeedGoodsBean>() {
            @Override
            public void getData(UserNeedGoodsBean userNeedGoodsBean) {
                hideLoading();

                listDatas.addAll(userNeedGoodsBean.getList());
                adapter.notifyDataSetChanged();
                // The goods block is hidden when the combined list is empty and shown otherwise.
                if (listDatas.size() == 0) {
                    ll_goods_content.setVisibility(View.GONE);
                } else {
                    ll_goods_content.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String message) {
                // On failure the block's visibility is left as it was.
                hideLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops a pending onFinish from opening the order list after this screen is destroyed.
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default back handling for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.to_home, R.id.check_order_detail})
    public void onViewClicked(View view) {

        // Repeated taps in quick succession are ignored, so navigation starts once.
        if (isFastClick(view)) {
            return;
        }


        // The countdown is cancelled first so it cannot fire a second navigation.
        timer.cancel();
        switch (view.getId()) {
            case R.id.to_home:
                Intent intentSettingHome = new Intent(this, MainActivity.class);
                startActivity(intentSettingHome);
                finish();
                break;
            case R.id.check_order_detail:
                goOrderList();
                break;
            default:
                break;
        }
    }


    /**
     * Shared by the timer's onFinish and the order button; finish removes this screen from the
     * back stack.
     */
    private void goOrderList() {
        Intent intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 去加入购物车
     *
     * @param goodsSpecId 修改的商品规格
     */
    private void addCart(String goodsSpecId) {
        // Requests the spec list for goodsSpecId with the stored sign and shows the dialog on
        // success.
        Map<String, String> data = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());

        data.put("goods_spec_id", goodsSpecId);
        data.put("sign", sign);
        httpManager.showSpecList(data, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                GoodsAddCarDialog addCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "支付结果页");
                addCarDialog.show();
                addCarDialog.showBtn(false, 1, false);
                addCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(int count, StringBuffer ids, StringBuffer numList) {


                        // Saves the count returned by the dialog, then broadcasts it on
                        // "cart_num_action" under "cart_num" so any receiver registered for that
                        // action can update its cart badge.
                        SharedPreferencesUtils.setCartSize(getActivity(), count);

                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", count);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                // The server's message is shown as a short toast, and no dialog opens.
                ToastUtils.showShortToast(mContext, message);
            }
        });


    }
}
