/*
 * Shows a paged list of goods for one activity, either as a single-column list or as a two-column
 * grid, and lets the user open a goods URL or add goods to the cart. onCreate reads activity_type
 * and plan_id_for_order from the intent, builds both RecyclerViews over the same listDatas list,
 * and makes the first request through initData. initData sends offset and limit together with the
 * user id and sign from the "user" preferences, then appends each page to listDatas.
 * Pull-to-refresh clears the list and resets offset to 0, while load-more advances offset by limit
 * until a short page sets isHaveMore to false. layoutType chooses which of the two lists is shown.
 */
package com.tellerex.shop.activity.coupon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.JuHeGoodsGridAdapter;
import com.tellerex.shop.adapter.JuHeGoodsLinerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.JuHeBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.GridSpacingItemDecoration;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuHeGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.recyclerViewLiner)
    RecyclerView recyclerViewLiner;
    @BindView(R.id.recyclerViewGrid)
    RecyclerView recyclerViewGrid;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.img_nothing)
    LinearLayout img_nothing;
    @BindView(R.id.rl_bg)
    RelativeLayout relativeLayoutBg;
    /**
     * 商品列表项，单列样式
     */
    private JuHeGoodsLinerAdapter linerAdapter;
    /**
     * 商品列表项，双列样式
     */
    private JuHeGoodsGridAdapter gridAdapter;
    /**
     * Created in onCreate before any request; both initData and addCart send their requests
     * through it.
     */
    HttpManager manager;
    Gson gson = new Gson();
    /**
     * Index of the first item to request. It is always a multiple of limit: it goes up on
     * load-more and steps back on a failed page.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * Set to false once a page returns fewer than limit items. Load-more then only closes its
     * indicator, and only a refresh sets it back to true.
     */
    private boolean isHaveMore = true;
    /**
     * Shared by both adapters, so one addAll followed by notifying both keeps the single-column
     * and double-column views in step.
     */
    private List<JuHeBean.ResultBean.ListBean> listDatas = new ArrayList<>();
    /**
     * 列表展示的样式：1为单列，2为双列
     */
    private int layoutType = 1;
    private String activityType;
    /**
     * Sent as plan_id; initData replaces null or empty with an empty string so the request always
     * carries the key.
     */
    private String plan_id_for_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juhe_list);
        ButterKnife.bind(this);
        // The loading dialog is hidden by the first response, whatever its status, or by the error
        // callback.
        getLoadingDialog().show();
        manager = new HttpManager();
        tvToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JuHeGoodsActivity.this.finish();
            }
        });
        // Either extra may be absent, in which case getStringExtra returns null.
        activityType = getIntent().getStringExtra("activity_type");
        plan_id_for_order = getIntent().getStringExtra("plan_id_for_order");
        Logger.e("----" + plan_id_for_order);
        recyclerViewLiner.setLayoutManager(new LinearLayoutManager(this));
        // The check ensures the spacing decoration is added only once; adding a second decoration
        // would double the 8dp gap.
        if (recyclerViewLiner.getItemDecorationCount() == 0) {
            recyclerViewLiner.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        linerAdapter = new JuHeGoodsLinerAdapter(listDatas);
        recyclerViewLiner.setAdapter(linerAdapter);
        linerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listDatas directly, which matches the adapter because the
                // adapter was built on the same list.
                goToDetail(listDatas.get(position).getUrl());
            }
        });
        /**
         * 前往详情页面或者加入购物车
         */
        linerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses between opening the URL and adding to the cart. The URL opens when it is
                // non-empty and either is_presell is 2 or 3 or any description label has plan_type
                // new_customer. Every other case, including a null promotion or an empty URL,
                // falls through to addCart; for example, is_presell 2 with an empty url goes to
                // addCart.
                PromotionBean pm = listDatas.get(position).getPromotion();
                String url = listDatas.get(position).getUrl();
                if (pm != null) {
                    if ((pm.getIs_presell() == 2 || pm.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return;
                    }
                    List<DesLabelBean> list = pm.getDesc_list();
                    if (list != null && list.size() > 0) {
                        for (DesLabelBean descLabel : list) {
                            String plan_type = descLabel.getPlan_type();
                            if (plan_type.equals("new_customer") && !TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return;
                            }
                        }
                    }
                }
                // goods_spec_id is turned into a string because the request map holds only
                // strings.
                addCart(String.valueOf(listDatas.get(position).getGoods_spec_id()));
            }
        });

        gridAdapter = new JuHeGoodsGridAdapter(listDatas);
        // Two columns, with a spacing decoration whose first argument matches the span count of 2.
        // The grid adapter has item clicks only, with no add-to-cart child click.
        recyclerViewGrid.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (recyclerViewGrid.getItemDecorationCount() == 0) {
            recyclerViewGrid.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        }
        recyclerViewGrid.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = listDatas.get(position).getUrl();
                goToDetail(url);
            }
        });
        // Requests the first page with offset 0; the refresh and load-more listeners are attached
        // only after this request has been sent.
        initData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request keeps the adapters from showing stale
                // rows while the first page reloads.
                listDatas.clear();
                linerAdapter.notifyDataSetChanged();
                gridAdapter.notifyDataSetChanged();
                isHaveMore = true;
                offset = 0;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLy -> {
            if (isHaveMore) {
                // With limit 20, the offsets go 0, 20, 40; a failed page steps the offset back so
                // the next load-more asks for the same page.
                offset += limit;
                initData();
            } else {
                // No request is made on this path, so this call is what stops the load-more
                // indicator.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void goToDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void initData() {
        SharedPreferences sp = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
        // A missing user id is sent as 0.
        int user_id = sp.getInt("user_id", 0);
        String sign = sp.getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("activity_type", activityType);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);
        if (TextUtils.isEmpty(plan_id_for_order)) {
            plan_id_for_order = "";
        }
        map.put("plan_id", plan_id_for_order);

        manager.getActivityJuHe(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                JuHeBean juHeBean = gson.fromJson(data, JuHeBean.class);
                // On any other status the list stays as it is, the loading dialog is hidden and a
                // load-more offset is stepped back so the same page is requested again.
                if (juHeBean.getStatus() == 200) {
                    hideLoading();
                    String activity_name = juHeBean.getResult().getActivity_name();
                    tv_title_name.setText("以下商品参加【" + activity_name + "】活动");
                    List<JuHeBean.ResultBean.ListBean> list = juHeBean.getResult().getList();
                    // Pages are appended and never replace earlier ones; a refresh is the only
                    // path that empties the list.
                    listDatas.addAll(list);
                    linerAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    // A page shorter than limit, for example 12 items of 20, is taken as the last
                    // page, so later load-more calls stop requesting.
                    if (list.size() < limit) {
                        isHaveMore = false;
                    }
                    // The empty-state view is shown only when the list is still empty after a
                    // successful response. Otherwise layoutType picks which list is visible, which
                    // keeps the toggle's choice across reloads.
                    if (listDatas.size() == 0) {
                        recyclerViewLiner.setVisibility(View.GONE);
                        relativeLayoutBg.setVisibility(View.GONE);
                        img_nothing.setVisibility(View.VISIBLE);
                    } else {
                        if (layoutType == 1) {
                            recyclerViewLiner.setVisibility(View.VISIBLE);
                            recyclerViewGrid.setVisibility(View.GONE);
                        } else {
                            recyclerViewLiner.setVisibility(View.GONE);
                            recyclerViewGrid.setVisibility(View.VISIBLE);
                        }
                        relativeLayoutBg.setVisibility(View.VISIBLE);
                        img_nothing.setVisibility(View.GONE);
                    }
                } else {
                    hideLoading();
                    if (offset > 0) {
                        offset -= limit;
                    }
                }
                // Both indicators are closed on every response, since the same handler serves
                // refresh, load-more and the first load.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String message) {
                hideLoading();
                if (offset > 0) {
                    offset -= limit;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Switches between single and double column by changing visibility only; both adapters already
     * hold the same data, so no reload is needed.
     */
    @OnClick(R.id.img_change)
    public void onViewClicked() {
        if (layoutType == 1) {
            imgChange.setImageResource(R.mipmap.img_card_view);
            layoutType = 2;
            recyclerViewLiner.setVisibility(View.GONE);
            recyclerViewGrid.setVisibility(View.VISIBLE);
        } else {
            layoutType = 1;
            imgChange.setImageResource(R.mipmap.img_list_view);
            recyclerViewLiner.setVisibility(View.VISIBLE);
            recyclerViewGrid.setVisibility(View.GONE);
        }
    }

    /**
     * goodSpec is the spec id as a string. On error no dialog is shown; the error message is.
     */
    private void addCart(String goodSpec) {
        //商品规格id
        Map<String, String> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodSpec);
        map.put("sign", sign);
        // Spec options are fetched first, and the dialog is built from the returned GoodsSpec.
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "活动聚合页");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartSize, StringBuffer speName, StringBuffer speName2) {
                        // The dialog reports the new cart count, which is saved in preferences.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSize);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
