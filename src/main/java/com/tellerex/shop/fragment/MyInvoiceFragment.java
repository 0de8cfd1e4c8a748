/*
 * Shows the user's invoice records as a paged list fetched ten rows at a time, and opens
 * InvoiceDetailActivity for a tapped row. initData wires the RecyclerView, adapter and refresh
 * listeners, and loadLazyData fires the first request. Pull-to-refresh empties the list and
 * restarts from page 1. Load-more moves to the next page while isHaveMore is true. Every response
 * goes through requestDatas, whose callback appends rows to listDatas, the list shared with the
 * adapter, and decides from the row count whether more pages exist.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoice.InvoiceDetailActivity;
import com.tellerex.shop.adapter.MyInvoiceAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//开票记录的二级列表
public class MyInvoiceFragment extends BaseLazyFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private HttpManager manager;

    private MyInvoiceAdapter myInvoiceAdapter;

    /**
     * Backing list handed to the adapter; it is changed in place, so each change must be followed
     * by a notify call.
     */
    private List<InvoiceListBean.ListBean> listDatas;
    /**
     * One-based page number sent as "page"; load-more increments it and a failed request rolls it
     * back.
     */
    private int page=1;
    /**
     * Turns false once a page comes back short or empty, and only a pull-to-refresh sets it true
     * again.
     */
    private boolean isHaveMore=true;

    @Override
    protected void initData() {
        listDatas=new ArrayList<>();
        manager=new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds the 10dp spacing only once, so running initData again on the same RecyclerView does
        // not stack gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10.0F)));
        }

        myInvoiceAdapter=new MyInvoiceAdapter(listDatas);
        recyclerView.setAdapter(myInvoiceAdapter);

        myInvoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps flagged by isFastClick return early, so a quick double tap opens the detail
                // screen only once.
                if(isFastClick(view)){return;}
                // The row's order_sn and amount go to the detail screen as the "order_sn" and
                // "order_money" extras.
                String order_sn = listDatas.get(position).getOrder_sn();
                Intent intent=new Intent(mContext, InvoiceDetailActivity.class);
                intent.putExtra("order_sn",order_sn);
                intent.putExtra("order_money",listDatas.get(position).getAmount());
                startActivity(intent);
            }
        });

        //刷新,加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and tells the adapter before the request, so stale rows are not
                // shown while page 1 reloads.
                listDatas.clear();
                myInvoiceAdapter.notifyDataSetChanged();
                page=1;
                isHaveMore=true;
                requestDatas();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no more pages, only finishLoadMore is called, so the footer spinner stops
            // without a request.
            if(isHaveMore){
                page++;
                requestDatas();
            }else {
                mRefreshLayout.finishLoadMore();
            }
        });


    }
    @Override
    protected void loadLazyData() {
        requestDatas();
    }

    private void requestDatas(){
        // Each request shows the loading dialog, and both callback branches dismiss it.
        getLoadingDialog().show();

        Map<String,String> map=new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // The page size of 10 must match the size check in getData: page 3 returning 7 rows is
        // treated as the last page.
        map.put("num","10");
        map.put("page",""+page);
        map.put("user_id",""+ SharedPreferencesUtils.getUserId(mContext));
        map.put("type","8");

        manager.invoiceList(map, new Callback<InvoiceListBean>() {
            @Override
            public void getData(InvoiceListBean bean) {
                loadingDialog.dismiss();
                // An empty page shows the no-data view only when nothing is listed yet, and it
                // switches load-more off.
                if(bean.getList().size()==0){
                    isHaveMore=false;
                    mRefreshLayout.setEnableLoadMore(false);
                    if(listDatas.size()==0){
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }else {
                    rlNodata.setVisibility(View.GONE);
                    listDatas.addAll(bean.getList());
                    // A full page of 10 keeps load-more on; a short page marks the end of the
                    // list.
                    if(bean.getList().size()<10){
                        isHaveMore=false;
                        mRefreshLayout.setEnableLoadMore(false);
                    }else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    myInvoiceAdapter.notifyDataSetChanged();
                }
                // The same callback serves refresh and load-more, so both indicators are finished
                // whichever one started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }

            @Override
            public void error(int code, String message) {
                // Undoes the load-more increment: if loading page 3 fails, page goes back to 2, so
                // the next load-more asks for 3 again; page 1 is never lowered to 0.
                if(page>1){
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(),message);
                if(listDatas.size()==0){
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_list;
    }
}
