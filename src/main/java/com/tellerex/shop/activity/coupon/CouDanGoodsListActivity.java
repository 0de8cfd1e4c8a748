/*
 * Shows a paged list of goods for the promotion plan whose id arrives in the intent, and turns the
 * user's picks into one add-to-cart request. getData posts offset and limit pages to the
 * Promotion.activityGoodsList endpoint and either replaces or extends the data list that the
 * adapter shares. Clicking a row fetches its specs in showGoodsMsg and opens
 * CouPonGoodsAddCarDialog. Type-2 events reaching updateUI carry one position's price, count and
 * id and count strings. setData keeps one Event per position in map, sums them all on a worker
 * thread and posts the totals to mHandler, which updates the bottom bar. btnCharge then sends the
 * combined strings to addShopCar and either just finishes or opens ShopCarTwoActivity first,
 * depending on intentType.
 */
package com.tellerex.shop.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.adapter.CouDanGoodsAdapter;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.dialog.CouPonGoodsAddCarDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CouDanListBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.view.onLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 优惠凑单
 */
public class CouDanGoodsListActivity extends BaseActivity {
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnCharge)
    Button btnCharge;
    @BindView(R.id.reList)
    RecyclerView reList;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    private CouDanGoodsAdapter adapter;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;

    @BindView(R.id.to_top)
    RoundImageView toTop;
    @BindView(R.id.kefu)
    ImageView kefu;

    HttpManager manager;
    /**
     * Combined spec ids of the current selection: replaced by each type-2 event, then by the
     * string setData builds, and it must be non-empty for btnCharge to submit.
     */
    StringBuffer goods_id_list;
    StringBuffer num_list;
    Gson gson = new Gson();
    /**
     * Sent as plan_id on every page request; onCreate replaces the empty default with the intent
     * extra.
     */
    String plan_id_for_order = "";

    /**
     * The same list instance is handed to the adapter, so a refresh clears and refills it in place
     * rather than assigning a new list.
     */
    List<CouDanListBean.ResultBean.ListBean> data = null;
    Handler handler = new Handler();
    /**
     * Start index of the last page requested: 0 on refresh and raised by limit on each load-more,
     * e.g. 0, 10, 20.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * A value of 1 makes a successful add just finish; any other value, including the default 0,
     * opens ShopCarTwoActivity first.
     */
    private int intentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_cou_dan_list);
        // Bound view fields stay null until this call, so it must come before tvToolbar,
        // refreshLayout and reList are used below.
        ButterKnife.bind(this);
        getLoadingDialog();
        tvToolbar.setNavigationOnClickListener(v -> finish());
        goods_id_list = new StringBuffer();
        num_list = new StringBuffer();
        manager = new HttpManager();
        intentType = getIntent().getIntExtra("intentType", 0);
        plan_id_for_order = getIntent().getStringExtra("plan_id_for_order");
        Logger.e("plan_id_for_order" + plan_id_for_order);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData("", true);
            }
        });
        reList.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int LastItem) {
                // Each onLoading call schedules its own getData(false), and each of those raises
                // offset by limit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData("", false);
                    }
                }, 1000);//延迟一秒加载数据
            }
        });

        // data must exist before the adapter is built, because the adapter is given this exact
        // list.
        offset = 0;
        data = new ArrayList<>();
        adapter = new CouDanGoodsAdapter(data, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reList.setLayoutManager(layoutManager);
        reList.setAdapter(adapter);
        // First page is requested as a refresh, so offset starts at 0.
        getData("", true);
    }

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        switch (event.getType()) {
            //通知刷新 总价 总共几个商品
            case 2:
                double price = event.getPrice();
                int tag = event.getPosition();
                int num = event.getNum();
                StringBuffer s1 = event.getS1();
                goods_id_list = event.getS1();
                StringBuffer s2 = event.getS2();
                num_list = event.getS2();
                setData(tag, num, price, s1, s2);
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread and can touch views
     * for setData's worker. A message with what 0 carries the total price in obj and the item
     * count in arg1: count 0 hides price and total and greys the button, while 3 shows 共计3件商品.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                double price = (double) msg.obj;
                int count = msg.arg1;
                tvMoney.setText("" + price);
                if (count == 0) {
                    tvNum.setText("请选择要购买的商品");
                    tvMoney.setVisibility(View.GONE);
                    tvTotal.setVisibility(View.GONE);
                    btnCharge.setBackgroundResource(R.drawable.bg_gray);
                } else {
                    tvMoney.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                    tvNum.setText("共计" + count + "件商品");
                    btnCharge.setBackgroundResource(R.drawable.bg__red_recharge_sl);
                }
                // Closes the dialog that setData opened before starting its worker.
                loadingDialog.dismiss();

            }
        }
    };
    //每一项各自的状态：总价、商品数、商品id串、商品数量串
    Map<Integer, Event> map = new HashMap<>();

    /*
     tag 位置
     count 数量
     price 价格
     goods_id_list 商品id串
     num_list 商品数量串
    */
    private void setData(int tag, int count, double price, StringBuffer goods_id_list, StringBuffer num_list) {
        // Stores this position's state as a fresh Event, so picking a row again replaces its old
        // figures rather than adding to them.
        Event event = new Event();
        event.setPrice(price);
        event.setNum(count);
        event.setS1(goods_id_list);
        event.setS2(num_list);
        // Keyed by list position: rows 0 (2 items, 30.0) and 3 (1 item, 12.5) make a total of 3
        // items and 42.5.
        map.put(tag, event);
        loadingDialog.show();
        new Thread(new Runnable() {
            // These sums live in each new Runnable, so every run starts from zero and counts all
            // rows again.
            public StringBuffer ids = new StringBuffer();
            public StringBuffer nums = new StringBuffer();
            public double mony = 0;
            public int n = 0;

            @Override
            public void run() {
                // Each row appends its id piece and count piece together, so the two strings stay
                // in step even though HashMap order is unspecified.
                Iterator iter = map.entrySet().iterator(); //获得map的Iterator
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    // 获取每个值
                    Event event = (Event) entry.getValue();
                    mony += event.getPrice();
                    ids.append(event.getS1());
                    nums.append(event.getS2());
                    n += event.getNum();

                }
                // Pieces are joined with nothing between them, so any separators have to be inside
                // each event's own strings already.
                CouDanGoodsListActivity.this.goods_id_list = ids;
                CouDanGoodsListActivity.this.num_list = nums;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.arg1 = n;
                msg.obj = mony;
                mHandler.sendMessage(msg);

            }
        }).start();
    }

    @OnClick(R.id.btnCharge)
    void btnCharge() {
        // Both strings have to be non-empty, which only happens once some row has reported a
        // selection.
        if (goods_id_list.length() > 0 && num_list.length() > 0) {
            addShoppingCar(goods_id_list, num_list);
        } else {
            ToastUtils.showShortToast(CouDanGoodsListActivity.this, "请选择要购买的商品");
        }
    }

    /**
     * Sends the user id, sign and both selection strings as they stand. On success the screen
     * closes; on error the server message is shown as a toast and the screen stays open.
     */
    private void addShoppingCar(StringBuffer goods_specID, StringBuffer goods_num) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        Integer userId = SharedPreferencesUtils.getUserId(this);
        map.put("user_id", "" + userId);
        map.put("sign", SharedPreferencesUtils.getSign(this));
        map.put("goods_spec_id", goods_specID.toString());
        map.put("num", goods_num.toString());
        manager.addShopCar(map, new com.tellerex.shop.api.Callback<AddCarBean>() {
            @Override
            public void getData(AddCarBean data) {
                loadingDialog.dismiss();
                if (intentType == 1) {
                    finish();
                } else {
                    startActivity(new Intent(getActivity(), ShopCarTwoActivity.class));
                    finish();
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), errorMsg);
            }
        });
    }

    private void getData(String key, boolean isRefresh) {
        // The swipe spinner stops at once and the loading dialog shows progress instead.
        refreshLayout.setRefreshing(false);
        loadingDialog.show();

        // Refresh goes back to page 0, and load-more moves on by one page, e.g. from 10 to 20.
        if (isRefresh) {
            offset = 0;
        } else {
            offset += limit;
        }
        //设备唯一标识
        String IMEI = PhoneUtils.getSingleIMEI(this);
        // Builds the endpoint address from the app version name, the device id and the method
        // name; the parameters go into the body below.
        String common_url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(this), IMEI, "Promotion.activityGoodsList");
        BaseRequest request = new BaseRequest(common_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("购物车凑单" + s);
                hideLoading();
                CouDanListBean couDanListBean = gson.fromJson(s, CouDanListBean.class);
                refreshLayout.setRefreshing(false);
                // Status 200 is the only success case; any other status changes the list only
                // through the empty-image check below.
                if (couDanListBean.getStatus() == 200) {
                    String name = couDanListBean.getResult().getInfo().getName();
                    // The activity label changes only when the name is non-empty; otherwise the
                    // current text stays.
                    if (AndroidUtils.isNotEmpty(name)) {
                        tvCouponName.setText("以下商品参加【" + name + "】活动");
                    }
                    List<CouDanListBean.ResultBean.ListBean> list = couDanListBean.getResult().getList();
                    // Load-more appends, so an empty page leaves the list unchanged. Only a
                    // refresh clears it and shows or hides imgNoData.
                    if (!isRefresh) {
                        data.addAll(list);
                    } else {
                        data.clear();
                        data.addAll(list);
                        if (data.size() == 0) {
                            imgNoData.setVisibility(View.VISIBLE);
                        } else {
                            imgNoData.setVisibility(View.GONE);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // Set again after every successful page. The click reads data when it happens,
                    // so pos indexes the list as it then stands.
                    adapter.setOnItemClickListener(new OnMyItemClickListener() {
                        @Override
                        public void onItemClick(String str, int pos, int event_Type) {
                            String goods_spec_id = data.get(pos).getGoods_spec_id() + "";
                            showGoodsMsg(goods_spec_id, pos);
                        }
                    });
                } else {
                    // On a refresh, the empty image appears only if the list is still empty.
                    if (isRefresh) {
                        if (data != null && data.size() == 0) {
                            imgNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoading();
                refreshLayout.setRefreshing(false);
                // Undoes the load-more step so the next try asks for the same page again: 20
                // becomes 30, then goes back to 20 on failure.
                if (!isRefresh) {
                    offset -= limit;
                }
            }
        });

        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("plan_id", plan_id_for_order);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        LogUtils.i("wdw", map.toString());
        // The body has to be set before the request is queued.
        request.setBody(map);
        //添加网络请求
        VolleyControl.addRequest(request);

    }

    private void showGoodsMsg(String goods_spec_id, int position) {
        // A user id of 0 or less counts as not logged in: the user goes to LoginActivity and no
        // request is made.
        if (SharedPreferencesUtils.getUserId(this) <= 0) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("from", "NewsComerEnjoyActivity"));
            return;
        }

        loadingDialog.show();
        Map<String, String> mapMsg = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(this);
        mapMsg.put("goods_spec_id", goods_spec_id);
        mapMsg.put("sign", sign);
        manager.showSpecList(mapMsg, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                loadingDialog.dismiss();
                // The dialog is given the fetched specs and the row position it was opened for.
                new CouPonGoodsAddCarDialog(getActivity(), data, position).show();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), errorMsg);
            }
        });
    }
}
