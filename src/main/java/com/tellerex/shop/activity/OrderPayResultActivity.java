/*
 * Shows the outcome of an order payment, driven by intent extras read in onCreate. The result
 * extra chooses the success or failure text, and pay_type picks the bank-transfer layout and a
 * payment label. A recommended-goods list is fetched once the views are set up. A launch carrying
 * a data URI instead redirects to the recharge screen or the order list. The toolbar arrow and the
 * back key post the same pair of events before finishing, and the add-to-cart icon on a
 * recommended item either opens its URL or loads its specs into an add-to-cart dialog.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.adapter.UserNeedGoodsAdapter;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayResultActivity extends BaseActivity {

    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.to_home)
    Button toHome;
    @BindView(R.id.check_order_detail)
    Button checkOrderDetail;

    @BindView(R.id.bank_tip)
    TextView bankTip;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.ll_bank_content)
    LinearLayout ll_bank_content;
    @BindView(R.id.ll_pay_content)
    LinearLayout ll_pay_content;

    /**
     * Outcome from the result extra; onCreate finishes early when it is missing or empty, and the
     * switch below reacts only to "success" and "fail".
     */
    String result;
    /**
     * Amount string from the money extra, shown with two decimals via MathUtils.doublePoint2;
     * stays null when the extra is missing or empty.
     */
    String money;
    /**
     * Order number forwarded to OrderListActivity by both order-detail buttons; null when the
     * extra is absent.
     */
    String order_sn;

    HttpManager httpManager = new HttpManager();
    /**
     * Shared by the adapter and the click handlers: requestNeedGoodsList appends to it, and clicks
     * index into it by adapter position.
     */
    private List<UserNeedGoodsBean.ListBean> listDatas = new ArrayList<>();
    /**
     * Starts empty so the equals checks in onCreate never run on null when pay_type is missing.
     */
    String type = "";
    private UserNeedGoodsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.to_home_bank)
    Button toHomeBank;
    @BindView(R.id.check_order_detail_bank)
    Button checkOrderDetailBank;

    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;

    /**
     * When true it overrides pay_type, so the balance label wins over any other method.
     */
    private boolean isAllBalance; // 是否是全额用余额支付
    /**
     * Display label derived in onCreate; stays empty for a pay_type outside the four known codes.
     */
    private String payType = "";
    private String aliPayFailReason = "";//支付宝支付失败原因

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_result);
        // Must run right after setContentView, since every @BindView field is null until then and
        // the code below uses them directly.
        ButterKnife.bind(this);
        Logger.e("OrderPayResultActivity onCreate");
        ImmersionBar impl = ImmersionBar.with(this);
        impl.init();
        // Pads the toolbar below the status bar for the immersive layout.
        impl.titleBar(tvToolbar).init();

        aliPayFailReason = getIntent().getStringExtra("alipay_faile_reason");

        BaseApplication.getInstance().addActivity(this);
        Logger.e("");
        // A non-empty data URI marks a launch through a link; any errCode other than "0000",
        // including a missing one, shows the failure toast.
        final Uri uri = this.getIntent().getData();
        if (uri != null&&!TextUtils.isEmpty(uri.toString())) {
            String errCode = uri.getQueryParameter("errCode");
            String errStr = uri.getQueryParameter("errStr");
            if(!"0000".equals(errCode)){
                ToastUtils.showShortToast(mContext,"支付失败~");
            }

            // A Cz flag of "1" is cleared first, so the next link launch goes to the order list,
            // and then the recharge screen opens; any other value opens the order list.
            if(SharedPreferencesUtils.getCz(mContext).equals("1")){
                SharedPreferencesUtils.setCz(mContext,"");
                startActivity(new Intent(mContext,RechargeActivity.class));
            }else {
                startActivity(new Intent(mContext, OrderListActivity.class));
            }
            // After this redirect, execution still continues into the extras handling below.
            BaseApplication.getInstance().closeActivity();

        }

        int iou_pay_status = getIntent().getIntExtra("iou_pay_status", 0);

        // Without a non-empty result extra, none of the setup applies and the screen finishes at
        // once.
        if (getIntent().getStringExtra("result") != null&&!getIntent().getStringExtra("result").isEmpty()) {
            result = getIntent().getStringExtra("result");
            if (getIntent().getStringExtra("money") != null&&!getIntent().getStringExtra("money").isEmpty()) {
                money = getIntent().getStringExtra("money");
            }
            if (getIntent().getStringExtra("order_sn") != null&&!getIntent().getStringExtra("order_sn").isEmpty()) {
                order_sn = getIntent().getStringExtra("order_sn");
            }
            // Read under the key all_blance, defaulting to false when absent.
            isAllBalance = getIntent().getBooleanExtra("all_blance", false);

            if (getIntent().getStringExtra("pay_type") != null&&!getIntent().getStringExtra("pay_type").isEmpty()) {
                type = getIntent().getStringExtra("pay_type");
                // For a bank transfer, the bank panel replaces the normal content, and the
                // deadline tip shows the stored hour count in white. For example, a stored 24 is
                // rendered as a white 24 through Html.fromHtml.
                if (getIntent().getStringExtra("pay_type").equals("bank")) {
                    /*银行转账页面状态*/
                    int time = SharedPreferencesUtils.getBankPayTime(mContext);
                    tvPayAccount.setText("待转账金额: ¥" + MathUtils.doublePoint2(money));
                    bankTip.setVisibility(View.VISIBLE);
                    String text = "请在<font color='#FFFFFF'>" + time + "</font>小时内完成支付，逾期订单将自动取消";
                    bankTip.setText(Html.fromHtml(text));
                    ll_bank_content.setVisibility(View.VISIBLE);
                    ll_pay_content.setVisibility(View.GONE);


                }

            }

            // For example, all_blance true with pay_type "bank" still gets the balance label,
            // although the bank panel above was already shown.
            if (isAllBalance) {
                payType = "余额支付";
            } else {
                if (type.equals("bank")) {
                    payType = "银行转账";
                } else if (type.equals("weixin")) {
                    payType = "微信支付";
                } else if (type.equals("alipay")) {
                    payType = "支付宝支付";
                }else if (type.equals("iou")) {
                    payType = "白条支付";
                }
            }
            // Any other result value leaves both money views as the layout defines them.
            switch (result) {
                case "success":
                    // RESULT_OK is set only here, so a caller using startActivityForResult gets
                    // the default cancelled result for any other outcome.
                    setResult(RESULT_OK);
                    // For bank, tvPayAccount is overwritten again with the same amount, this time
                    // without the colon.
                    if (type.equals("bank")) {
                        payMoney.setText("待转账金额 ¥" + MathUtils.doublePoint2(money));
                        tvPayAccount.setText("待转账金额 ¥" + MathUtils.doublePoint2(money));
                    } else {
                        payMoney.setText("支付金额 ¥" + MathUtils.doublePoint2(money));
                    }
                    break;
                case "fail":
                    payMoney.setVisibility(View.GONE);
                    break;
            }

            // Keep in step with onKeyDown, which posts the same events: 105 after success and 102
            // otherwise.
            tvToolbar.setNavigationOnClickListener(v -> {
                if (result.equals("success")) {
                    EventBus.getDefault().post(new Event(105));
                } else {
                    EventBus.getDefault().post(new Event(102));
                }
                finish();
            });

            // requestNeedGoodsList later fills listDatas and calls notifyDataSetChanged on this
            // adapter.
            adapter = new UserNeedGoodsAdapter(listDatas);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Adds the 8dp spacing only when no decoration exists, so spacing never stacks.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8.0F)));
            }
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes listDatas directly; an item with no URL does nothing.
                    String url = listDatas.get(position).getUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent();
                    // An implicit intent carrying only data, so the target is whatever handles the
                    // URL.
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.img_add_cart) {
                        UserNeedGoodsBean.ListBean listBean = listDatas.get(position);
                        PromotionBean promotion = listBean.getPromotion();
                        String url = listBean.getUrl();
                        // Promotions with is_presell 2 or 3, or is_new_customer 1, open their URL
                        // instead of the cart dialog, provided the URL is non-empty. Every other
                        // case, including a null promotion, sends the spec id to addCart.
                        if (promotion != null && (promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3 || promotion.getIs_new_customer() == 1) && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }
                        int goods_spec_id = listBean.getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));
                    }
                }
            });
            // Called only on the normal path, after the adapter exists, because the callback
            // notifies it.
            requestNeedGoodsList();

        } else {

            finish();
        }

    }

    /**
     * Fetches the recommended goods using the stored sign, with a loading dialog shown until
     * either callback fires. The goods section is hidden when the list ends up empty.
     */
    private void requestNeedGoodsList() {
        getLoadingDialog().show();
        Map<String, String> map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(mContext);
        map.put("sign", sign);

        httpManager.getUserNeedGoods(map, new com.tellerex.shop.api.Callback<UserNeedGoodsBean>() {
            @Override
            public void getData(UserNeedGoodsBean needGoodsBean) {
                hideLoading();
                // Appends rather than replaces, so a second call would add the items again.
                listDatas.addAll(needGoodsBean.getList());
                adapter.notifyDataSetChanged();
                if (listDatas.size() == 0) {
                    ll_goods_content.setVisibility(View.GONE);
                } else {
                    ll_goods_content.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // On error the list stays empty, and ll_goods_content keeps its layout visibility.
                hideLoading();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("onResume");

    }


    /**
     * Back is always consumed here, so the default back handling never runs. Both branches
     * finish the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            if (result.equals("success")) {
                EventBus.getDefault().post(new Event(105));
            } else {
                EventBus.getDefault().post(new Event(102));
            }
            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e("OrderPayResultonDestroy");

    }

    /**
     * One handler serves all five buttons; isFastClick drops rapid repeat taps before any action
     * runs.
     */
    @OnClick({R.id.check_order_detail_bank, R.id.to_home_bank,R.id.to_home, R.id.check_order_detail, R.id.button_copy})
    public void onViewClicked(View view) {
        if (isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_copy:
                // Copies a fixed block of payee account text to the clipboard as plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", "开户银行: 平安银行长沙分行营业部\r\n账户名称: 示例贸易集团\r\n银行账号: 00000000000000");
                cmb.setPrimaryClip(clipData);
                ToastUtils.showShortToast(getApplicationContext(), "复制成功");
                break;
            case R.id.check_order_detail:
            case R.id.check_order_detail_bank:
                // Both order-detail buttons open the order list with order_sn, which may be null,
                // and then close this screen.
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("order_sn", order_sn);
                startActivity(intent);
                finish();
                break;
            case R.id.to_home:
            case R.id.to_home_bank:

                // The home buttons post no EventBus event, unlike the back paths.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }


    @SuppressLint("StringFormatMatches")
    private void addCart(String goodsSpecId) {
        Map<String, String> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodsSpecId);
        map.put("sign", sign);

        httpManager.showSpecList(map, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                GoodsAddCarDialog goodDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "支付结果页");
                goodDialog.show();
                goodDialog.showBtn(false, 1, false);
                goodDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int num, StringBuffer gId, StringBuffer numList) {
                        // The same num becomes both the stored cart size and the broadcast
                        // payload, so preferences and receivers agree.
                        SharedPreferencesUtils.setCartSize(getActivity(), num);
                        // 发送购物车数量广播
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", num);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });

    }

}
