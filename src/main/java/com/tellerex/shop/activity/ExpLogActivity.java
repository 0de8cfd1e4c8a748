/*
 * Shows the user's logistics orders as a paged list with pull-to-refresh and load-more. Both the
 * swipe and the scroll listener go through getData. getData moves the shared offset, sends one
 * orderList request with the "exp" state, and then either replaces or extends listBeans before
 * handing the list to the adapter. The same offset is also corrected in the error callback.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.OrderListAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.view.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//物流订单列表
public class ExpLogActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout imgNone;
    //声明订单列表适配器
    OrderListAdapter adapter;
    //声明订单实体类
    List<OrderListBean.ListBean> listBeans;
    //声明  网络请求调用管理器
    HttpManager manager;
    // 列表是否加载完毕
    private boolean isLoadover = false;
    //分页起始位置
    private int offset = 0;
    //每页数量
    private int limit = 5;
    //用于延迟加载
    Handler handler = new Handler();
    /**
     * This value is sent as the "state" parameter on every request and passed to the adapter.
     */
    private String state = "exp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_log);
        ButterKnife.bind(this);
        //初始化加载提示框
        getLoadingDialog();
        toolbar.setNavigationOnClickListener((v) -> finish());
        //初始化网络请求调用管理器
        manager = new HttpManager();
        // 初始化订单列表适配器
        adapter = new OrderListAdapter(getActivity());
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.e("刷新");
                getData(state, true);
            }
        });

        // 加载更多
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // 延迟加载下一页
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(state, false);
                    }
                }, 1000);
            }
        });
        //订单列表布局
        listBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first load counts as a refresh, so offset starts at 0.
        getData(state, true);
    }

    /**
     * A refresh resets offset to 0; otherwise offset advances by limit before the request, giving
     * 0, 5, 10. On a failed load-more it steps back by limit, so a retry asks for the same page. After
     * a failed refresh it is set so the next load-more continues after the items still shown.
     */
    private void getData(final String state, final boolean isReresh) {
        if (isReresh) {
            offset = 0;
        } else {
            offset += limit;
        }
        //加载进度提示框
        loadingDialog.show();
        refreshLayout.setRefreshing(true);
        //提交服务器的键值对
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SharedPreferencesUtils.getUserId(getActivity()) + "");
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("state", state);
        map.put("offset", offset + "");
        map.put("limit", limit + "");

        //调用网络请求管理器提交网络请求
        manager.orderList(map, new Callback<OrderListBean>() {

            @Override
            public void getData(OrderListBean data) {
                //加载进度提示框消失
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);

                List<OrderListBean.ListBean> list = data.getList();
                // The value 5 matches limit, so a short page marks the end of the list. For
                // example, a page of 3 sets isLoadover to true, and a page of 5 leaves it false.
                // An empty refresh shows the no-data view instead and keeps isLoadover false.
                if (list.size() < 5) {
                    if (list.size() == 0 && isReresh) {
                        isLoadover = false;
                        imgNone.setVisibility(View.VISIBLE);
                    } else {
                        imgNone.setVisibility(View.GONE);
                        isLoadover = true;
                    }
                } else {
                    imgNone.setVisibility(View.GONE);
                    isLoadover = false;
                }
                // A refresh replaces the accumulated items, and load-more appends to them. The
                // adapter always receives the full list.
                if (isReresh) {
                    listBeans.clear();
                }
                listBeans.addAll(list);
                adapter.setData(data, listBeans, isLoadover, state);


            }

            @Override
            public void error(int status, String msg) {
                // For example, if 12 items are shown and a refresh fails, offset becomes 7, and
                // the next load-more raises it to 12.
                offset = isReresh ? listBeans.size() - limit : offset - limit;
                //加载进度提示框消失
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);
                if (isReresh) {
                    // The no-data view appears only when the adapter has nothing left to show.
                    if (adapter != null && adapter.getItemCount() == 0) {
                        imgNone.setVisibility(View.VISIBLE);
                    }
                }
                ToastUtils.showShortToast(getActivity(), msg);

            }
        });
    }
}
