/*
 * Shows a paged list of orders for one state, loaded from the server into a RecyclerView. The
 * state comes from the arguments set by newInstance and is read in onCreate, before onCreateView
 * wires the views and starts the first load. Pull-to-refresh, item clicks and reFresh reload from
 * the start, and scrolling to the end asks for the next page after a short delay. All of these go
 * through requestData, which keeps offset in step with the pages loaded and fills the shared
 * listDatas that the adapter displays.
 */
package com.tellerex.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.OrderListAdapterNew;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.view.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment {

    /**
     * Order state sent with every request and handed to the adapter; it stays null when the
     * fragment is created without arguments.
     */
    String state;
    QMUITipDialog loadingDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imgNone)
    ImageView imgNone;

    private HttpManager manager;
    /**
     * offset is the index of the first order requested and moves by limit for each page: 0, then
     * 5, then 10.
     */
    private int offset = 0, limit = 5;
    private boolean isLoadover = false;
    private OrderListAdapterNew orderAdapter;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderListBean.ListBean> listDatas = new ArrayList<>();
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = (String) getArguments().getSerializable("state");
        }
    }

    /**
     * Stores state under the key that onCreate reads back.
     */
    public static OrderListFragment newInstance(String state) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable("state", state);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_tab_orderlist, container, false);
        ButterKnife.bind(this, view);
        loadingDialog =  getLoadingDialog();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.e("刷新");
                requestData(state,true);
            }
        });
        // Each time the list scrolls to its end, a load-more request runs one second later.
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            requestData(state,false);
                        }
                }, 1000);
            }
        });
        manager = new HttpManager();
        orderAdapter = new OrderListAdapterNew(listDatas, state);
        // A click on any item reloads from the first page; pos and title are not used.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String title) {
                requestData(state,true); //刷新
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向
        //设置View的layoutManager
        recyclerView.setLayoutManager(layoutManager);
        //设置View的adapter
        recyclerView.setAdapter(orderAdapter);
        requestData(state,true); //初始化数据
        return view;
    }

    /**
     * 触发刷新
     */
    public void reFresh() {
        requestData(state, true);
    }

    /**
     * When isReresh is true, the request starts again at offset 0 and replaces the list; when
     * false, it moves on one page and appends. The dialog and refresh spinner show in both cases
     * and are hidden again in either callback.
     */
    private void requestData(String state, boolean isReresh) {
        if (isReresh) {
            offset = 0;
        } else {
            offset = offset + limit;
        }
        showDialog();
        refreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        // The user id and sign are read from shared preferences for each request.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity())); //     string签名
        map.put("state", state);
        map.put("offset", offset + ""); //开始序号
        map.put("limit", limit + ""); //     数量
        LogUtils.e("wdws", map.toString());
        manager.orderList(map, new Callback<OrderListBean>() {
            @Override
            public void getData(OrderListBean listBean) {

                dismissDialog();
                refreshLayout.setRefreshing(false);
                List<OrderListBean.ListBean> listBeanList = listBean.getList();
                imgNone.setVisibility(View.GONE);
                // A page shorter than limit means no more orders are left. A refresh that returns
                // no orders shows the empty image, and any other short page marks loading as over;
                // for example, 3 orders on a refresh or 0 on a load-more.
                if (listBeanList.size() < limit) {
                    if (listBeanList.size() == 0 && isReresh) {
                        isLoadover = false;
                        imgNone.setVisibility(View.VISIBLE);
                    } else {
                        imgNone.setVisibility(View.GONE);
                        isLoadover = true;
                    }
                }
                // Clearing only on refresh keeps the earlier pages when appending.
                if (isReresh)
                    listDatas.clear();
                listDatas.addAll(listBeanList);
                // Loops over every loaded order, not only the new page, so older orders have their
                // extra buttons rebuilt on each load.
                for (OrderListBean.ListBean item : listDatas) {
                    List list = new ArrayList<>();
                    // Buttons from index 3 onward go into more_button_list, so 5 buttons give
                    // indices 3 and 4. Orders with 3 or fewer buttons, or more than 7, keep
                    // whatever more_button_list they already had.
                    if (item.getUseable_button_list().size() == 4) {
                        list.add(item.getUseable_button_list().get(3));
                        item.setMore_button_list(list);
                    }
                    if (item.getUseable_button_list().size() == 5) {
                        list.add(item.getUseable_button_list().get(3));
                        list.add(item.getUseable_button_list().get(4));
                        item.setMore_button_list(list);
                    }
                    if (item.getUseable_button_list().size() == 6) {
                        list.add(item.getUseable_button_list().get(3));
                        list.add(item.getUseable_button_list().get(4));
                        list.add(item.getUseable_button_list().get(5));
                        item.setMore_button_list(list);
                    }
                    if (item.getUseable_button_list().size() == 7) {
                        list.add(item.getUseable_button_list().get(3));
                        list.add(item.getUseable_button_list().get(4));
                        list.add(item.getUseable_button_list().get(5));
                        list.add(item.getUseable_button_list().get(6));
                        item.setMore_button_list(list);
                    }
                }
                Logger.e("" + listDatas);

                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                // Steps offset back by one page after a failed load-more, so the next load-more
                // after a failed one asks for the same page again.
                if (!isReresh)
                    offset = offset - limit;
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);
                // After a failed refresh the empty image appears only if nothing is on screen yet,
                // so a failed reload keeps the old list visible.
                if (isReresh) {
                    if (orderAdapter != null && orderAdapter.getItemCount() == 0) {
                        imgNone.setVisibility(View.VISIBLE);
                    }
                }
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that a pending request may still be showing when the view goes away.
        if (loadingDialog != null && loadingDialog.isShowing())
           loadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
