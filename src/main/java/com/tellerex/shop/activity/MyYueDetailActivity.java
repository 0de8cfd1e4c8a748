/*
 * Lists balance records for the signed-in user under two tabs, with pull-to-refresh and paging by
 * offset and limit. initTabs builds one tab per label and highlights the first. It then wires tab
 * clicks, scroll-end loading and refresh, and makes the first request. Every request goes through
 * initData. initData stores the tab in currentTab, maps it to a type code, and asks
 * HttpManager.userBalance for one page. The callback replaces or extends the listBeans list held
 * by the adapter, while offset, currentTab and type are shared by all these paths.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BalanceAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BalanceBen;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.view.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyYueDetailActivity extends BaseActivity {

    @BindView(R.id.hor_tab)
    LinearLayout horTab;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.img_nothing)
    ImageView img_nothing;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    /**
     * Tab labels in display order. initData maps each label to the type code sent to the server; a
     * label without a matching case there keeps the previous type.
     */
    private String[] tab_Strings = new String[]{"支出", "收入"};

    private BalanceAdapter adapter;

    /**
     * Backing list shared with the adapter. Refreshes clear it in place and pages append to it, so
     * the reference is never replaced after initTabs.
     */
    private List<BalanceBen.ListBean> listBeans;

    private HttpManager manager;

    int select_backDrawable;

    int unSelect_backDrawable;

    int select_Color;
    int unSelect_Color;

    /**
     * Stays true only until the first tab is built, so only the first label starts highlighted.
     */
    private boolean isFirstTab = true;

    private List<TextView> textViewList = new ArrayList<>();

    Handler handler = new Handler();
    /**
     * Index of the first record of the last page requested; it moves in steps of limit (10).
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * Tab of the last request. Refresh and load-more reuse it, so they stay on the tab the user
     * picked.
     */
    private String currentTab = "支出";
    /**
     * Server type code for currentTab; it is also handed to the adapter together with the data.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__yue_detail);
        ButterKnife.bind(this);
        manager = new HttpManager();
        select_Color = getResources().getColor(R.color.white);
        unSelect_Color = getResources().getColor(R.color.black_light);
        select_backDrawable = getResources().getColor(R.color.red_color);
        unSelect_backDrawable = getResources().getColor(R.color.white);
        initTabs();
        toolBar.setNavigationOnClickListener(v -> finish());
    }

    private void initTabs() {

        for (String s : tab_Strings) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(MyYueDetailActivity.this, R.layout.moudle_horradiotexttab_item, null);
            // Weight 1 on every tab gives each an equal share of horTab's space.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            relativeLayout.setLayoutParams(lp);
            TextView textView = relativeLayout.findViewById(R.id.text_string);
            textView.setText(s);
            if (isFirstTab) {
                textView.setBackgroundColor(getResources().getColor(R.color.red_color));
                textView.setTextColor(getResources().getColor(R.color.white));
                isFirstTab = false;
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                textView.setTextColor(getResources().getColor(R.color.black_light));
            }
            textViewList.add(textView);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the highlight of every tab first, then highlights only the clicked
                    // one before loading its first page.
                    initTabTextView();
                    textView.setBackgroundColor(getResources().getColor(R.color.red_color));
                    textView.setTextColor(getResources().getColor(R.color.white));
                    initData(s, true);

                }
            });
            horTab.addView(relativeLayout);
        }
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // The next page is requested 1000 ms after the scroll listener reports the end, on
                // the current tab, as a non-fresh load.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(currentTab, false);
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(currentTab, true);
            }
        });
        // The list and adapter must exist before the first initData call, because its callback
        // writes into listBeans.
        listBeans = new ArrayList<>();
        adapter = new BalanceAdapter(this, listBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The initial load uses the first label, which is the tab highlighted above.
        initData("支出", true);

    }

    private void initTabTextView() {
        for (TextView textView : textViewList) {
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            textView.setTextColor(getResources().getColor(R.color.black_light));
        }

    }

    /**
     * When isFresh is true, the request restarts at offset 0 and the result replaces the list.
     * When false, offset advances by limit and the result is appended. Example: a refresh sends
     * offset 0, and two load-mores send 10 then 20. If the request at 20 fails, error sets offset
     * back to 10, so the next attempt asks for the same page.
     */
    private void initData(String tab, final boolean isFresh) {
        LogUtils.i("wdwss", tab + isFresh);
        // The spinner shows for every request, load-more included, and both callbacks turn it off.
        refreshLayout.setRefreshing(true);
        if (isFresh) {
            offset = 0;
        } else {
            offset = offset + limit;
        }
        currentTab = tab;
        // Expenditure maps to 1 and income to 2; a tab matching no case leaves type as it was,
        // starting from 0.
        switch (tab) {
            case "支出":
                type = "1";

                break;
            case "收入":
                type = "2";

                break;
            case "待发放":
                type = "0";

                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(MyYueDetailActivity.this));
        params.put("sign", SharedPreferencesUtils.getSign(MyYueDetailActivity.this));
        params.put("type", type);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        manager.userBalance(params, new Callback<BalanceBen>() {
            @Override
            public void getData(BalanceBen ben) {
                refreshLayout.setRefreshing(false);
                List<BalanceBen.ListBean> listBeans_temp = ben.getList();
                // A short page on load-more means nothing lies past it. With limit 10, a page of 7
                // records shows the toast.
                if (!isFresh) {
                    if (listBeans_temp.size() < limit) {
                        ToastUtils.showShortToast(getActivity(), "没有更多数据了");
                    }
                }
                // This runs before a refresh clears the list, so it only hides the empty image
                // when records were already shown. On refresh, the check after addAll decides the
                // final state.
                if (listBeans.size() > 0) {
                    img_nothing.setVisibility(View.GONE);
                }
                if (isFresh) {
                    listBeans.clear();
                }
                listBeans.addAll(listBeans_temp);
                if (isFresh) {
                    if (listBeans.size() == 0) {
                        img_nothing.setVisibility(View.VISIBLE);
                    }else {
                        img_nothing.setVisibility(View.GONE);
                    }
                }
                LogUtils.i("wdw", listBeans.size() + "===");
                // Passes the same list instance back, together with the type code of this request.
                adapter.setData(listBeans, type);
            }

            @Override
            public void error(int code, String msg) {
                refreshLayout.setRefreshing(false);
                // Undoes the offset advance so a failed page is retried rather than skipped; a
                // refresh stays at 0 and needs no undo.
                if (!isFresh) {
                    offset = offset - limit;
                }
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });

    }

}
