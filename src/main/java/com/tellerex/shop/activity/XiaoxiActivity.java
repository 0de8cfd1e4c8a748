/*
 * Lists the user's messages of type notice. onCreate wires the toolbar and a MessActivityAdapter
 * over listDatas, then requestData fetches the messages through HttpManager.getUserMessage. The
 * adapter holds the same list instance, so the callback refreshes that list in place by clearing,
 * refilling and notifying instead of building a new adapter. After either a success or a failure,
 * the no-data label follows whether listDatas is empty.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MessActivityAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息 from the older home page (HomeFragment's message icon): the official notices of
 * Notice.noticeList, grouped by day; a notice opens its detail.
 */
public class XiaoxiActivity extends BaseActivity {

    private TextView tvNoData;
    private MessActivityAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must only be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<MessCenterBean.ListBean> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The same notice type string is also sent as the request's type in requestData.
        adapter = new MessActivityAdapter(listDatas, "notice");
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("type", "notice");
        new HttpManager().getUserMessage(map, new Callback<MessCenterBean>() {
            @Override
            public void getData(MessCenterBean bean) {
                hideLoading();
                // Clearing first means a reply whose list is null empties the screen instead of
                // keeping earlier rows.
                listDatas.clear();
                if (bean.getList() != null) {
                    listDatas.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
                // The list is left untouched on failure; requestData runs only once, from
                // onCreate, so it is still empty here and the no-data label is shown.
                tvNoData.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
