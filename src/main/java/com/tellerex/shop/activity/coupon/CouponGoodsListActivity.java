/*
 * Shows the goods a coupon can be used on, lets the user pick quantities, and sends the combined
 * choice to the shopping cart. onCreate reads the coupon id from the intent extra or a launching
 * URI, sets up the list, and requests the first page through getListData. Later pages, refreshes
 * and keyword searches call getListData again, using the shared offset and data list. Tapping a
 * row loads its specs for an add-to-cart dialog. Type-2 events are stored per row in map, totalled
 * on a worker thread and shown in the bottom bar; btnCharge then posts the totals through
 * addShoppingCar.
 */
package com.tellerex.shop.activity.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.adapter.CouponGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.dialog.CouPonGoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CouponGoodsListBean;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponGoodsListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.kefu)
    ImageView kefu;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnCharge)
    Button btnCharge;
    @BindView(R.id.reList)
    RecyclerView recyclerView;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    Gson gson = new Gson();
    HttpManager manager;
    /**
     * Combined spec-id and quantity strings for checkout; updateUI and then setData's worker
     * thread replace them with the totals of all stored rows, and btnCharge only sends them when
     * both are non-empty.
     */
    StringBuffer goods_id_list;
    StringBuffer num_list;
    private CouponGoodsAdapter couponGoodsAdapter;
    /**
     * Sent to the server as scheme_id; it stays empty unless an intent extra or URI parameter
     * supplies it.
     */
    String coupon_id = "";
    List<CouponGoodsListBean.ResultBean.ListBean> data = null;
    Handler handler = new Handler();
    /**
     * Only the value "ad" changes back navigation, which then opens the main screen first; it is
     * reset to empty after use.
     */
    String from = "";
    /**
     * Number of items already loaded, sent as the server's start index; each non-empty page adds
     * its size, so after a 10-item page the next request sends offset=10.
     */
    private int offset = 0;
    /**
     * Decides where a successful add-to-cart goes: 1 only closes this screen, any other value
     * opens the cart screen first.
     */
    private int intentType = 0;
    /**
     * Set false by an empty or missing page so that later load-more gestures end at once without
     * another request.
     */
    private boolean isHaveMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        getLoadingDialog();
        btnCancle2.setOnClickListener(this);
        clearInput.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        goods_id_list = new StringBuffer();
        num_list = new StringBuffer();
        manager = new HttpManager();
        intentType = getIntent().getIntExtra("intentType", 0);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the search box holds text.
                if (!TextUtils.isEmpty(editable.toString())) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh empties the list and restarts from offset 0 with the current
                // trimmed search text.
                data.clear();
                couponGoodsAdapter.notifyDataSetChanged();
                offset = 0;
                getListData(edtSearch.getText().toString().trim());
            }
        });
        // Load-more reuses the current offset, so the next page starts after the rows already
        // shown.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                getListData(edtSearch.getText().toString().trim());
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
        // A null or empty extra leaves coupon_id as the empty string.
        if (getIntent().getStringExtra("coupon_id") != null && !getIntent().getStringExtra("coupon_id").isEmpty()) {
            coupon_id = getIntent().getStringExtra("coupon_id");
        }
        offset = 0;
        data = new ArrayList<>();
        couponGoodsAdapter = new CouponGoodsAdapter(data, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponGoodsAdapter);
        couponGoodsAdapter.setOnItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onItemClick(String data, int position, int type) {
                // The list position picks the row's spec id from the activity's data list; the
                // position is also passed on so the dialog knows which row it belongs to.
                showGoodsMsg(CouponGoodsListActivity.this.data.get(position).getGoods_spec_id() + "", position);
            }
        });
        // A URI's parameters replace the coupon_id extra; scheme_id is checked second, so it wins
        // when both parameters are present. The first page is requested once either way.
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameter("coupon_id") != null && !uri.getQueryParameter("coupon_id").isEmpty()) {
                coupon_id = uri.getQueryParameter("coupon_id");
                intentType = 0;
            }
            if (uri.getQueryParameter("scheme_id") != null && !uri.getQueryParameter("scheme_id").isEmpty()) {
                coupon_id = uri.getQueryParameter("scheme_id");
                intentType = 0;
            }
        }
        getListData(edtSearch.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // Leaving via back from an "ad" launch opens the main screen on its main fragment before
        // this screen finishes.
        if (from.equals("ad")) {
            Intent i = new Intent(CouponGoodsListActivity.this, MainActivity.class);
            i.putExtra("toFragment", "mainFragment");
            startActivity(i);
            from = "";
        }
        finish();
    }

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        // Only type-2 events are handled; they carry a row position, quantity, price and that
        // row's id and quantity strings.
        if (event.getType() == 2) {
            double price = event.getPrice();
            int position = event.getPosition();
            int num = event.getNum();
            goods_id_list = event.getS1();
            num_list = event.getS2();
            setData(position, num, price, goods_id_list, num_list);
        }
    }

    /**
     * Latest selection per list position; a later event for the same position replaces the earlier
     * one, so totals never count a row twice.
     */
    Map<Integer, Event> map = new HashMap<>();

    // 按位置保存每条商品的选择，再汇总总价和件数刷新底部栏
    private void setData(int key, int num, double price, StringBuffer id, StringBuffer goods_num) {
        Event event = new Event();
        event.setPrice(price);
        event.setNum(num);
        event.setS1(id);
        event.setS2(goods_num);
        map.put(key, event);//同一条记录，以后做了更改，直接覆盖
        loadingDialog.show();
        // Totals are built off the main thread and handed back through mHandler, since views may
        // only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                double money = 0.00d;
                int number = 0;
                StringBuffer id = new StringBuffer();
                StringBuffer num = new StringBuffer();
                // Sums prices and counts and appends each row's id and quantity strings as they
                // are, with no separator added here, in HashMap iteration order; for example rows
                // priced 12.5 (2 items) and 8.0 (1 item) give money 20.5 and number 3.
                for (Map.Entry<Integer, Event> entry : map.entrySet()) {
                    money = money + entry.getValue().getPrice();
                    id.append(entry.getValue().getS1());
                    num.append(entry.getValue().getS2());
                    number = number + entry.getValue().getNum();
                }
                goods_id_list = id;
                num_list = num;
                // The message comes from handler's pool, but sendMessage makes mHandler its
                // target, so handleMessage below receives it.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.arg1 = number;// 有多少件商品
                message.obj = money;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so it is
     * bound to the main looper and may update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                double money = (double) msg.obj;
                int number = msg.arg1;
                // The double is shown with Java's default formatting, so 20.5 shows "20.5" and
                // 20.0 shows "20.0".
                tvMoney.setText(money + "");
                // With no items selected the total is hidden and the checkout button turns gray;
                // otherwise the item count is shown and the button uses the red background.
                if (number == 0) {
                    tvNum.setText("请选择要购买的商品");
                    tvMoney.setVisibility(View.GONE);
                    tvTotal.setVisibility(View.GONE);
                    btnCharge.setBackgroundResource(R.drawable.bg_gray);
                } else {
                    tvMoney.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                    tvNum.setText("共计" + number + "件商品");
                    btnCharge.setBackgroundResource(R.drawable.bg__red_recharge_sl);
                }
                loadingDialog.dismiss();
            }
        }
    };

    @OnClick(R.id.btnCharge)  //去结算
    void btnCharge() {
        // Nothing is sent unless both strings are non-empty; otherwise the user is asked to pick
        // goods first.
        if (goods_id_list.length() > 0 && num_list.length() > 0) {
            addShoppingCar(goods_id_list, num_list, 0);//加入购物车，获取到新的列表，跳转
        } else {
            ToastUtils.showShortToast(this, "请选择要购买的商品");
        }
    }

    /**
     * 加入购物车
     */
    private void addShoppingCar(StringBuffer goods_id_list, StringBuffer num_list,int isForce) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        params.put("sign", SharedPreferencesUtils.getSign(this));
        params.put("goods_spec_id", goods_id_list.toString());
        params.put("num", num_list.toString());
        // is_force is added only on the retry from the replace dialog; the first attempt passes 0
        // and leaves it out.
        if(isForce == 1){
            params.put("is_force", isForce);
        }
        manager.addShopCar(params, new Callback<AddCarBean>() {
            @Override
            public void getData(AddCarBean addCarBean) {
                loadingDialog.dismiss();
                // After a successful add, intentType 1 simply returns to the previous screen; any
                // other value opens the cart screen and closes this one.
                if (intentType == 1) {
                    finish();
                } else {
                    startActivity(new Intent(getActivity(), ShopCarTwoActivity.class));
                    finish();
                }
            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                // Code 202 shows the server message with a replace button that repeats the same
                // request with isForce 1; any other error only shows a toast.
                if (code == 202) {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(message).setCancelable(false)
                            .setPositiveButton("替换", view -> {
                                addShoppingCar(goods_id_list, num_list,1);
                            }).setNegativeButton("取消", null).show();
                } else {
                    ToastUtils.showShortToast(mContext, message);
                }
            }
        });
    }

    /**
     * 请求接口，拿到最新数据
     */
    private void getListData(String keyword) {
        // 请求数据
        String IMEI = PhoneUtils.getSingleIMEI(this);
        String method = "Coupon.useableGoodsList";
        // The request URL carries the app version name, the device IMEI and the method name.
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(this), IMEI, method);
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("优惠券商品" + s);
                CouponGoodsListBean couponGoodsListBean = gson.fromJson(s, CouponGoodsListBean.class);
                // Only status 200 updates the title and the list; other statuses only show the
                // no-data image if nothing is loaded yet.
                if (couponGoodsListBean.getStatus() == 200) {
                    String title = couponGoodsListBean.getResult().getInfo().getTitle();
                    if (AndroidUtils.isNotEmpty(title)) {
                        tvCouponName.setText("以下商品可使用" + title + "优惠券");
                    }
                    List<CouponGoodsListBean.ResultBean.ListBean> mData = couponGoodsListBean.getResult().getList();
                    Logger.e("mData==" + (mData == null ? 0 : mData.size()));
                    // A non-empty page advances offset by its size and keeps load-more active; an
                    // empty or null page turns it off.
                    if (mData != null && mData.size() > 0) {
                        offset = offset + mData.size();
                        isHaveMore = true;
                    } else {
                        isHaveMore = false;
                    }
                    if (mData != null) data.addAll(mData);
                    couponGoodsAdapter.notifyDataSetChanged();
                    // An empty list shows the no-data image and hides the bottom checkout bar; any
                    // rows bring the bar back.
                    if (data.size() == 0) {
                        imgNoData.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.INVISIBLE);
                    } else {
                        imgNoData.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(data != null && data.size()==0){
                        imgNoData.setVisibility(View.VISIBLE);
                    }
                }
                // Both the success and error callbacks end the refresh and load-more spinners,
                // whichever gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

        int user_id = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        // coupon_id goes out as scheme_id, whether it came from a coupon_id or a scheme_id value.
        params.put("scheme_id", coupon_id);//优惠券id
        params.put("offset", offset + "");//从第几条开始
        if (AndroidUtils.isNotEmpty(keyword)) params.put("keyword", keyword);
        // The logged copy drops sign, so the sign value never reaches the log.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("sign");
        LogUtils.e("wdw", logParams.toString());

        request.setBody(params);
        VolleyControl.addRequest(request);
    }

    /**
     * 显示商品详情，然后可以加入购物车
     */
    private void showGoodsMsg(String id, int position) {
        // A user id of zero or below opens the login screen, and no spec request is made.
        if (SharedPreferencesUtils.getUserId(this) <= 0) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("from", "NewsComerEnjoyActivity"));
        } else {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            String sign = SharedPreferencesUtils.getSign(this);
            params.put("goods_spec_id", id);
            params.put("sign", sign);
            manager.showSpecList(params, new Callback<GoodsSpec>() {
                @Override
                public void getData(GoodsSpec goodsSpec) {
                    loadingDialog.dismiss();
                    // The fetched specs and the row position go to the add-to-cart dialog.
                    CouPonGoodsAddCarDialog dialog = new CouPonGoodsAddCarDialog(getActivity(), goodsSpec, position);
                    dialog.show();
                }

                @Override
                public void error(int code, String message) {
                    loadingDialog.dismiss();
                    ToastUtils.showShortToast(getActivity(), message);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (tv_search == v) {
            String keyword = edtSearch.getText().toString().trim();
            // Searching restarts from offset 0 with an empty list; a blank keyword only shows a
            // toast. The keyboard is hidden in both cases.
            if (!TextUtils.isEmpty(keyword)) {
                offset = 0;
                data.clear();
                getListData(keyword);
            } else {
                ToastUtils.showShortToast(mContext, "请输入关键字搜索");
            }
            AndroidUtils.hideInput(this);
        } else if (v == clearInput) {
            // Clearing resets the text, list and offset and reloads with no keyword.
            edtSearch.setText("");
            data.clear();
            offset = 0;
            getListData("");
        } else if (v == btnCancle2) {
            // As a back press, the ad branch opens the main screen and finishes.
            if (from.equals("ad")) {
                Intent i = new Intent(CouponGoodsListActivity.this, MainActivity.class);
                i.putExtra("toFragment", "mainFragment");
                startActivity(i);
                from = "";
            }
            finish();
        }
    }
}
