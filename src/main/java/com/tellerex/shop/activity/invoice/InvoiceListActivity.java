/*
 * Shows a paged list of invoices of one of two types and reloads it on tab switch,
 * pull-to-refresh, scroll to the end, or an event of type 999. Every load goes through getData. It
 * builds request parameters from the stored sign and user id and the current type and page, then
 * passes the collected rows to InvoiceAdapter with a state value. The tab handlers and getData
 * share the fields type, page and listBeans: a tab switch changes type and clears the rows, a
 * refresh resets page to 1, and a load-more that returns rows advances page.
 */
package com.tellerex.shop.activity.invoice;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.InvoiceAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.view.onLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceListActivity extends BaseActivity {

    @BindView(R.id.rlList)
    RecyclerView rlList;
    @BindView(R.id.tvInvoice1)
    TextView tvInvoice1;
    @BindView(R.id.tvView1)
    View tvView1;
    @BindView(R.id.tvInvoice2)
    TextView tvInvoice2;
    @BindView(R.id.tvView2)
    View tvView2;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    InvoiceAdapter adapter;
    /**
     * Type code sent with each request and passed to the adapter; invoice1 sets it to 7 and
     * invoice2 sets it to 5.
     */
    int type = 7;
    private HttpManager manager;
    /**
     * Rows collected across pages; refresh responses and tab switches clear it, and the whole list
     * is handed to the adapter on each success.
     */
    private List<InvoiceListBean.ListBean> listBeans;
    Gson gson= new Gson();
    /**
     * Last page that has been added to listBeans; a load-more requests page+1.
     */
    int page = 1;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Runs before any use of loadingDialog, which getData and the tab handlers show and
        // dismiss.
        getLoadingDialog();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        handler = new Handler();
        listBeans= new ArrayList<>();
        manager= new HttpManager();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new InvoiceAdapter(InvoiceListActivity.this,mLayoutManager);
        rlList.setLayoutManager(mLayoutManager);
        rlList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // 加载更多
        rlList.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // The load-more fetch is posted with a 1000 ms delay rather than run directly from
                // the scroll callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                },1000);
            }
        });
        getData(true);
    }
    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        // An event of type 999 reloads the current tab from page 1.
        if (event.getType()==999){
            getData(true);
        }
    }

    @OnClick(R.id.invoice1)
    void invoice1(){
        // Stops any pull-to-refresh spinner that is still running so it is not left showing over
        // the new tab's load.
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        // Rows are cleared at once, but the adapter keeps showing the old data until the response
        // calls setData.
        type=7;
        if (listBeans!=null){
            listBeans.clear();
        }
        loadingDialog.show();
        setBackground(0);
        getData(true);
    }

    @OnClick(R.id.invoice2)
    void invoice2(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        type=5;
        if (listBeans!=null){
            listBeans.clear();
        }
        loadingDialog.show();
        setBackground(1);
        getData(true);
    }
    /**
     * Resets both labels to black, then marks the chosen tab in red and shows only its underline;
     * any position other than 0 or 1 leaves both labels black and the underlines as they were.
     */
    private void setBackground(int position){
        tvInvoice1.setTextColor(getResources().getColor(R.color.text_color_black1));
        tvInvoice2.setTextColor(getResources().getColor(R.color.text_color_black1));
        switch (position){
            case 0:
                tvInvoice1.setTextColor(getResources().getColor(R.color.red_color));
                tvView1.setBackgroundResource(R.color.red_color);
                tvView1.setVisibility(View.VISIBLE);
                tvView2.setVisibility(View.GONE);
                break;
            case 1:
                tvInvoice2.setTextColor(getResources().getColor(R.color.red_color));
                tvView2.setVisibility(View.VISIBLE);
                tvView1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * isRefresh true loads page 1 and replaces the rows; false requests the page after page and
     * appends to them.
     */
    private void getData(boolean isRefresh){
        loadingDialog.show();
        if (isRefresh){
            page = 1;
        }
        Map<String,String> map =new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(InvoiceListActivity.this));
        // Page size of 10, the same number the response handler checks to pick the adapter state.
        map.put("num","10");
        if (isRefresh){
            map.put("page",page+"");
        }else {
            // Example: with page 2 loaded, a load-more asks for page 3; page becomes 3 only if
            // rows come back, so an empty or failed load-more asks for page 3 again next time.
            map.put("page",(page+1)+"");
        };
        map.put("user_id", SharedPreferencesUtils.getUserId(InvoiceListActivity.this)+"");
        map.put("type",type+"");
        manager.invoiceList(map, new Callback<InvoiceListBean>() {
            @Override
            public void getData(InvoiceListBean obj) {
                refreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                List<InvoiceListBean.ListBean> beans = obj.getList();
                if (isRefresh) {
                    listBeans.clear();
                }
                // State starts at 1 and becomes 2 only on a refresh that returns no rows or at
                // least 10. Examples: a refresh with 0 rows gives 2, with 4 rows gives 1, and with
                // 10 rows gives 2; a load-more always gives 1.
                int state = 1;
                if (beans != null && beans.size() > 0) {
                    imgNoData.setVisibility(View.GONE);
                    listBeans.addAll(beans);
                    // Only a load-more that returns rows advances page; a refresh has already set
                    // page to 1 before the request.
                    if (!isRefresh) page++;
                } else {
                    if (isRefresh) {
                        // The no-data image appears only after a refresh; an empty load-more
                        // leaves the existing rows on screen.
                        imgNoData.setVisibility(View.VISIBLE);
                    }
                }
                if (beans == null || beans.size() < 10) {
                    if (isRefresh && (beans == null || beans.size() == 0)) {
                        state = 2;
                    }
                } else {
                    if (isRefresh) state = 2;
                }
                adapter.setData(listBeans,type,state);
            }
            @Override
            public void error(int code, String msg) {
                refreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(),msg);
                // On failure the rows are left as they were; the no-data image appears only when a
                // refresh fails and nothing is listed.
                if (isRefresh && listBeans.size()==0){
                    imgNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
