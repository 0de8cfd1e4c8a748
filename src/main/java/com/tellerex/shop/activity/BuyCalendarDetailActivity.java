/*
 * Shows the goods bought on one date as a paged list, with a header built from the intent's name,
 * count and amount extras. requestData fetches one page of `limit` items starting at `offset`,
 * appends it to listDatas and redraws the adapter, which was built around that same list.
 * Pull-to-refresh clears the list and resets offset to 0. Load-more advances offset only while
 * isHaveMore says the last page was full. On failure the error callback moves offset back one
 * page, so every caller of requestData shares offset, isHaveMore and listDatas.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BuyCalendarDetailAdapter;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyCalendarDetailBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCalendarDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    Gson gson = new Gson();
    HttpManager manager;
    /**
     * Date key from the "buy_date" extra; every request sends it as the "date" parameter.
     */
    private String dateId;
    private BuyCalendarDetailAdapter detailAdapter;
    /**
     * Index of the first item to request; it grows by limit on each load-more (0, 10, 20, ...) and
     * returns to 0 on refresh.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would cut it off from what is displayed.
     */
    private List<BuyCalendarDetailBean.ListBean> listDatas = new ArrayList<>();
    /**
     * Set after each successful response: true when the page came back full, false when it was
     * short.
     */
    private boolean isHaveMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_calendar_detail);
        ButterKnife.bind(this);
        manager = new HttpManager();
        dateId = getIntent().getStringExtra("buy_date");
        String name = getIntent().getStringExtra("helper_name");
        String buy_month = getIntent().getStringExtra("buy_month");
        String count = getIntent().getStringExtra("goods_count");
        String amount = getIntent().getStringExtra("goods_amout");
        tvTitle.setText(name);
        // The count and amount extras are inserted as they arrive; no number formatting happens
        // here.
        tvDesc.setText("共购买" + count + "样商品，合计" + amount + "元");

        /**加载dialog*/
        getLoadingDialog();

        Logger.e("##########" + dateId);
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds the 8dp spacing only when no decoration is present yet, so it is never stacked
        // twice on the same RecyclerView.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        // buy_month comes from the intent, and the adapter receives the shared listDatas.
        detailAdapter = new BuyCalendarDetailAdapter(listDatas, buy_month);
        recyclerViewAll.setAdapter(detailAdapter);
        /**获取数据*/
        requestData();

        /**返回上一个界面*/
        toolbar.setNavigationOnClickListener(v -> finish());

        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_list:/**添加商品到清单*/
                        Intent intent1 = new Intent(mContext, SelectListBuyActivity.class);
                        // position can index listDatas directly because the adapter shows that
                        // same list. The spec id is passed on as a String extra.
                        intent1.putExtra("goods_spec_id", String.valueOf(listDatas.get(position).getGoods_spec_id()));
                        startActivity(intent1);
                        break;
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The list is cleared and redrawn before offset resets, so the first page that
                // comes back replaces the old rows instead of being appended after them.
                listDatas.clear();
                detailAdapter.notifyDataSetChanged();
                offset = 0;
                requestData();

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a short page no request is sent, and only the load-more indicator is
                // stopped.
                if (isHaveMore) {
                    offset = offset + limit;
                    requestData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });


    }

    private void requestData() {
        loadingDialog.show();
        // Credentials are read from the "user" preferences on each request, with fallback defaults
        // when they are absent.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, Object> map = new HashMap<>();
        // user_id goes in as a String, while limit and offset go in as boxed Integers in the same
        // Object map.
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        map.put("date", dateId);
        map.put("limit", limit);
        map.put("offset", offset);
        manager.getBuyCalendarDetail(map, new Callback2<BuyCalendarDetailBean>() {
            @Override
            public void getData(BuyCalendarDetailBean detailBean, long timestamp) {
                hideLoading();
                // Appends rather than replaces. After a refresh the list is already empty, so this
                // page becomes the whole list.
                listDatas.addAll(detailBean.getList());
                detailAdapter.notifyDataSetChanged();
                // A page shorter than limit ends paging. A page of exactly 10 keeps isHaveMore
                // true, so one more load-more runs; if it returns 0 items, paging stops then.
                if (detailBean.getList().size() < limit) {
                    isHaveMore = false;
                } else {
                    isHaveMore = true;
                }
                // Both indicators are finished because this callback can't tell whether a refresh
                // or a load-more started the request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                // Undoes the load-more step so a retry asks for the same page. For example, a
                // failed request at offset 20 leaves offset at 10, and a failed first load stays
                // at 0 because of Math.max.
                offset = Math.max(0, offset - limit);
                hideLoading();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
