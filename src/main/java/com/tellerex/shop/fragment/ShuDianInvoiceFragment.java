/*
 * Shows a paged, pull-to-refresh list of invoice records of one type, with a horizontal row of
 * status tabs above it that filter the list. loadLazyData wires both RecyclerViews, their adapters
 * and listeners, then makes the first request. getData builds the request map from page, limit,
 * the stored sign and user id, selectStatus and type, and appends each returned page to listDatas.
 * Refresh, load-more and tab taps each adjust page, isHaveMore or selectStatus before calling
 * getData, and requestSeq keeps late responses from touching the list.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.tellerex.shop.activity.invoicemanager.InvoiceDetailNew2Activity;
import com.tellerex.shop.adapter.InvoiceDetailSdAdapter;
import com.tellerex.shop.adapter.InvoiceStatusBtnAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.InvoiceStatusBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShuDianInvoiceFragment extends BaseLazyFragment {
    private static final String TAG = "ShuDianInvoiceFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerViewBtn)
    RecyclerView recyclerViewBtn;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Backing list shared by sdAdapter and the row click handler, so an adapter position indexes
     * straight into it.
     */
    private List<InvoiceListBean.ListBean> listDatas = new ArrayList<>();
    private InvoiceDetailSdAdapter sdAdapter;
    private HttpManager httpManager;
    private Map map;
    private InvoiceStatusBtnAdapter btnAdapter;
    private List<InvoiceStatusBean> listStatusBean = new ArrayList<>();
    /**
     * Set to false on the first load-more and never set back, so every later request from this
     * instance runs without the loading dialog.
     */
    private boolean isShowLoading = true;
    /**
     * One-based page number sent with each request; limit is the page size, and a page shorter
     * than it marks the end.
     */
    private int page = 1;
    private int limit = 10;
    private boolean isHaveMore = true;
    /**
     * Status filter sent as "status"; it stays -1 until a tab is tapped, then holds that tab's
     * status.
     */
    private int selectStatus = -1;
    private String type;
    /**
     * Bumped once per request; each callback compares its captured value with this to tell whether
     * a newer request has started since.
     */
    private int requestSeq;
    /**
     * type is kept in the arguments, so each instance uses its own type for its requests and its
     * tab adapter.
     */
    public static ShuDianInvoiceFragment getInstance(String type_string) {
        ShuDianInvoiceFragment sf = new ShuDianInvoiceFragment();
        Bundle args = new Bundle();
        args.putString("type", type_string);
        sf.setArguments(args);
        // The field is set for this instance, but loadLazyData reads type again from the
        // arguments, which are what the system restores when it recreates the fragment.
        sf.type = type_string;
        return sf;

    }

    @Override
    protected void initData() {
        getLoadingDialog();


    }

    @Override
    protected void loadLazyData() {
        httpManager = new HttpManager();
        map = new HashMap();
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the 10dp spacing from being added a second time if this setup runs again on the
        // same RecyclerView.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }
        sdAdapter = new InvoiceDetailSdAdapter(listDatas);
        recyclerViewAll.setAdapter(sdAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBtn.setLayoutManager(mLinearLayoutManager);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        btnAdapter = new InvoiceStatusBtnAdapter(listStatusBean, type);
        recyclerViewBtn.setAdapter(btnAdapter);
        // Only this first call passes true, so the status tabs are filled from the first response
        // alone and later requests leave them as they are.
        getData(true);
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // While more pages remain, the next page is requested; otherwise the footer is
            // finished at once so its spinner stops.
            if (isHaveMore) {
                isShowLoading = false;
                page += 1;
                getData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and resetting to page 1 before the request makes the response
                // replace the rows instead of being appended to them.
                isHaveMore = true;
                listDatas.clear();
                page = 1;
                getData(false);
            }
        });

        sdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick(view)) {
                    return;
                }
                String invoice_apply_id = listDatas.get(position).getInvoice_apply_id();
                Intent intent = new Intent(mContext, InvoiceDetailNew2Activity.class);
                // getInvoice_apply_id returns a String, so String.valueOf turns a null id into the
                // text "null" in the extra.
                intent.putExtra("invoice_apply_id", String.valueOf(invoice_apply_id));
                startActivity(intent);
            }
        });
        btnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the tapped tab stays checked; the list is emptied and paging restarts from page
            // 1 under the new status.
            for (InvoiceStatusBean bean : listStatusBean) {
                bean.setCheck(false);
            }
            listStatusBean.get(position).setCheck(true);
            btnAdapter.notifyDataSetChanged();
            selectStatus = listStatusBean.get(position).getStatus();
            listDatas.clear();
            page = 1;
            isHaveMore = true;
            getData(false);


        });
    }

    private void getData(boolean isSetStatus) {
        // The map is shared by every request and refilled from the current fields each time.
        map.clear();
        if (isShowLoading) {
            getLoadingDialog().show();
        }
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("page", page);
        map.put("limit", limit);
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("status", selectStatus);
        map.put("type", type);
        final int seq = ++requestSeq;
        httpManager.invoiceList(map, new Callback<InvoiceListBean>() {
            @Override
            public void getData(InvoiceListBean invoiceListBean) {
                List<InvoiceStatusBean> status_map = invoiceListBean.getStatus_map();
                // The tab list is filled only on the initial request and only when the response
                // has at least one status; the first tab starts checked.
                if (status_map != null && status_map.size() > 0 && isSetStatus) {
                    listStatusBean.clear();
                    listStatusBean.addAll(status_map);
                    listStatusBean.get(0).setCheck(true);
                    btnAdapter.notifyDataSetChanged();
                }
                // A response from an older request is dropped here: if a tab is tapped twice
                // quickly, seq 2 and 3 are issued, and a late reply for 2 does not reach the list.
                if (seq != requestSeq) {
                    return;
                }

                // A total count of 0 disables load-more and swaps the list for the no-data view.
                if (invoiceListBean.getCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    rlNodata.setVisibility(View.VISIBLE);
                    recyclerViewAll.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    rlNodata.setVisibility(View.GONE);
                    recyclerViewAll.setVisibility(View.VISIBLE);
                    // A page with fewer rows than limit is the last one; for example 7 rows with
                    // limit 10 sets isHaveMore to false.
                    if (invoiceListBean.getList().size() < limit) {
                        isHaveMore = false;
                    }
                }
                listDatas.addAll(invoiceListBean.getList());
                sdAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (isShowLoading) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void error(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // Steps page back after a failed load-more so the next pull asks for the same page
                // again: a failure on page 3 leaves page at 2, and the next load-more requests 3
                // again.
                if (page > 1) {
                    page -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (isShowLoading) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showShortToast(getActivity(), msg);
                // The no-data view is shown only when nothing is loaded yet; rows already on
                // screen stay visible after a failed load-more.
                if (listDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shu_dian_invoice;
    }


}
