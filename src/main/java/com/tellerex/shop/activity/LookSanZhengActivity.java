/*
 * Shows a refreshable list of entries fetched from the server for one order, whose number comes
 * from the launching intent's "order_sn" extra. onCreate issues the first request and then builds
 * the adapter over listDatas. Each successful response appends to that list and notifies the
 * adapter. Each pull-to-refresh clears the list before requesting again. Both success and error
 * end the refresh animation, and tapping the help text opens a dialog.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CpzsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CpzsBean;
import com.tellerex.shop.dialog.CpzsDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookSanZhengActivity extends BaseActivity {
    private static final String TAG = "LookSanZhengActivity";

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_wen)
    TextView tvWen;
    @BindView(R.id.recyclerViewLiner)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Passed to the adapter; the request callback and the refresh listener change it in place
     * rather than replacing it.
     */
    private List<CpzsBean.ListDTO> listDatas = new ArrayList<>();
    private CpzsAdapter cpzsAdapter;
    HttpManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpzs_list);
        ButterKnife.bind(this);

        // Null when the extra is absent; it still goes into the request map unchanged, and every
        // refresh reuses the same value.
        String order_sn = getIntent().getStringExtra("order_sn");

        manager = new HttpManager();

        getData(order_sn);

        tvToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cpzsAdapter = new CpzsAdapter(listDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(cpzsAdapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied first because getData appends with addAll.
                listDatas.clear();
                cpzsAdapter.notifyDataSetChanged();
                getData(order_sn);
            }
        });

    }

    @OnClick(R.id.tv_wen)
    public void onClick() {
        new CpzsDialog(mContext).show();
    }

    private void getData(String order_sn) {
        Map<String, String> map = new HashMap<>();
        // The user id is turned into a string by concatenation because this request map holds only
        // strings.
        map.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(this));
        map.put("order_sn", order_sn);
        manager.lookCpzs(map, new Callback<CpzsBean>() {
            @Override
            public void getData(CpzsBean data) {
                // Runs for the first load and for every refresh. The adapter is notified after the
                // append so the new rows appear, and finishRefresh ends the pull animation.
                listDatas.addAll(data.getList());
                cpzsAdapter.notifyDataSetChanged();
                refresh.finishRefresh();
            }

            @Override
            public void error(int code, String msg) {
                // The refresh is finished on failure too, so the pull indicator does not keep
                // spinning; the server's message is shown as a notice.
                refresh.finishRefresh();
                AndroidUtils.showNotice(getActivity(), msg);
            }
        });
    }

}
