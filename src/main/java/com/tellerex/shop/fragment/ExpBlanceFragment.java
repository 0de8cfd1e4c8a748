/*
 * Shows one user's balance records, one record type per instance, as a paged list that grows by
 * `limit` rows each time the user pulls up to load more. `loadLazyData` creates the HTTP helper,
 * the request map and the adapter, then fetches the first page. `getData` sends `offset` and
 * `limit`, appends each returned page to `listDatas`, and clears `isHaveMore` when a page is
 * short. `listDatas` is the same list the adapter holds, so each append shows after
 * `notifyDataSetChanged`. A `REFRESH_EXP` event resets the paging state and reloads, but only in
 * an instance whose type is 2.
 */
package com.tellerex.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ExpBlanceAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.ExpBlanceBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpBlanceFragment extends BaseLazyFragment {

    private final static String TAG = "ExpBlanceFragment";
    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.tv_no_text)
    TextView tv_no_text;
    /**
     * Record type sent to the server. When it is 2, the empty view reads "no income records"; any
     * other value shows the expenditure text.
     */
    private int type;
    private HttpManager httpManager;
    /**
     * Request parameters, reused and cleared on every `getData` call.
     */
    private Map map;

    private ExpBlanceAdapter expBlanceAdapter;
    private List<ExpBlanceBean.ListBean> listDatas = new ArrayList<>();
    /**
     * Row index of the first record requested; it moves in steps of `limit`, so it reads 0, 10, 20
     * and so on.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * Cleared once a page returns fewer than limit rows, and set again when the list is
     * reloaded.
     */
    private boolean isHaveMore = true; // 是否有更多的数据

    /**
     * The type travels in the arguments bundle under "type" and is read back in `onCreate`.
     */
    public static ExpBlanceFragment getInstance(int type) {
        ExpBlanceFragment fragment = new ExpBlanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 接到EventBus刷新页面
     */
    @Subscribe
    public void refreshExp(Event event) {
        Logger.e("-- 刷新积分 --" + event.getType());

        // A reset clears both the list and the adapter before fetching, so the reload starts from
        // offset 0 instead of appending to old rows.
        if (event.getType() == Event.REFRESH_EXP) {
            if (type == 2) {
                offset = 0;
                isHaveMore = true;
                listDatas.clear();
                expBlanceAdapter.notifyDataSetChanged();
                getData();
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, `type` stays 0 and the fragment shows expenditure records.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            offset = 0;
            listDatas.clear();
        }
    }

    @Override
    protected void initData() {
        // The return value is discarded.
        getLoadingDialog();
    }

    @Override
    protected void loadLazyData() {
        httpManager = new HttpManager();
        map = new HashMap();


        if (type == 2) {
            //只显示收入记录
            tv_no_text.setText("暂无收入记录");
        } else {
            //只显示支出记录
            tv_no_text.setText("暂无支出记录");

        }
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The check keeps a second 8dp spacing decoration from stacking if this setup runs again
        // on the same RecyclerView.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        // The adapter shares `listDatas`, so the callback's `addAll` changes what it shows without
        // a new adapter.
        expBlanceAdapter = new ExpBlanceAdapter(listDatas, type);
        recyclerViewAll.setAdapter(expBlanceAdapter);

        getData();

        // With limit 10, the first pull moves offset from 0 to 10. Once a short page has cleared
        // `isHaveMore`, pulls only end the load-more animation.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                //如果有更多的数据，加载更多
                offset += limit;
                getData();
            } else {// 没有更多的数据直接结束加载
                mRefreshLayout.finishLoadMore();
            }

        });

    }

    /**
     * 获取数据
     */
    private void getData() {
        map.clear();
        getLoadingDialog().show();


        Logger.e("---" + type);
        // The user id and sign come from shared preferences on every call. `type` goes in as an
        // int, while `offset` and `limit` go in as strings.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("type", type);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);

        httpManager.getUserExpBalance(map, new Callback<ExpBlanceBean>() {
            @Override
            public void getData(ExpBlanceBean bean) {
                loadingDialog.dismiss();
                Logger.e("" + (null != bean && null != bean.getList() ? bean.getList().size() : 0));


                // A null bean, a null list or an empty page adds nothing but still reaches the
                // empty-view check below.
                if (null != bean && null != bean.getList() && bean.getList().size() > 0) {
                    //获取列表数据添加到列表
                    listDatas.addAll(bean.getList());
                    expBlanceAdapter.notifyDataSetChanged();
                    // A page with fewer rows than `limit`, such as 4 of 10, marks the end of the
                    // data.
                    if (bean.getList().size() < limit) {
                        isHaveMore = false;
                    }
                }
                // An empty first response shows the no-data view; otherwise the view is hidden.
                if (listDatas.size() == 0) {
                    rl_nodata.setVisibility(View.VISIBLE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                }

                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int errorcode, String msg) {
                loadingDialog.dismiss();
                // Rolls the offset back by one page, so a failed load at offset 10 returns to 0
                // and the next pull asks for the same page again. The first page, at 0, is left
                // unchanged.
                if (offset > 0) {
                    offset -= limit;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exp_balance;
    }

}
