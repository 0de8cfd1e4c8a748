/*
 * Shows log entries for the current user. onCreate binds the views, attaches an adapter over
 * listDatas to the RecyclerView, and requests a single page of entries. On success the entries are
 * appended to the list the adapter reads, the adapter redraws, and either the list or the no-data
 * view is shown. On error a dialog shows the reason and closes the screen.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.RongKangLogAdapter;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.RongKangLogBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongKangLogListActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    private HttpManager httpManager;

    /**
     * This list is shared with the adapter and filled in place, so the adapter sees new entries
     * without being rebuilt.
     */
    private List<RongKangLogBean.ListDTO> listDatas = new ArrayList<>();
    private RongKangLogAdapter logAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rk_goods_log);
        getLoadingDialog();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        httpManager = new HttpManager();
        toolBar.setNavigationOnClickListener(view -> finish());

        logAdapter = new RongKangLogAdapter(listDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(logAdapter);
        getGoodsLog();
    }

    private void getGoodsLog(){
        // The loading dialog covers the request, and both callbacks dismiss it.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getUserId(this)+"");
        params.put("sign", SharedPreferencesUtils.getSign(this));
        // One fixed page is requested: offset 0 and limit 100, so at most 100 entries.
        params.put("offset",0);
        params.put("limit",100);
        httpManager.rongKangGoodsLog(params, new Callback2<RongKangLogBean>() {
            @Override
            public void getData(RongKangLogBean bean, long time) {
                loadingDialog.dismiss();
                // Entries are appended to whatever the list already holds, then
                // notifyDataSetChanged redraws every row.
                listDatas.addAll(bean.getList());
                logAdapter.notifyDataSetChanged();
                // With 0 entries the list is hidden and rl_nodata is shown; with 1 or more the
                // reverse.
                if (listDatas.size() == 0){
                    rl_nodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    rl_nodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String reason) {
                loadingDialog.dismiss();
                new AlertDialog(RongKangLogListActivity.this).builder().setTitle("提示").setMsg(reason).setCancelable(false).setPositiveButton("确定", view -> finish()).show();
            }
        });
    }
}
