/*
 * Lists the signed-in user's benefits. onCreate sets up the toolbar, starts requestData and
 * attaches MyBenefitAdapter to benefitDatas. The request returns a JSON string, which is parsed
 * with Gson; its list is appended to benefitDatas and the adapter is notified. An empty result
 * swaps the list for the no-data view, and a non-network error shows a non-cancelable dialog that
 * finishes the page.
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
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MyBenefitAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BenefitBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBenefitActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;

    private MyBenefitAdapter myBenefitAdapter;
    Gson gson = new Gson();
    HttpManager manager;
    /**
     * Shared with the adapter; requestData clears it and the success callback refills it.
     */
    private List<BenefitBean.ResultBean.ListBean> benefitDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefit);
        ButterKnife.bind(this);
        tvToolbar.setNavigationOnClickListener(v -> finish());
        manager = new HttpManager();
        // Called before requestData, which shows and dismisses the loadingDialog field directly.
        getLoadingDialog();
        requestData();
        // The adapter wraps benefitDatas itself, so addAll followed by notifyDataSetChanged in the
        // callback is what fills the list.
        myBenefitAdapter = new MyBenefitAdapter(benefitDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(myBenefitAdapter);
    }

    private void requestData(){
        loadingDialog.show();
        // Clearing first means a repeated request replaces the list rather than appending to it.
        benefitDatas.clear();
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map map = new HashMap<>();
        // The numeric user id is sent as a string; for example 42 becomes "42".
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        manager.getMyBenefit(map, new Callback<String>() {
            @Override
            public void getData(String model) {
                loadingDialog.dismiss();
                // The callback hands back raw JSON, so it is parsed here; result and its list must
                // be non-null for addAll to succeed.
                BenefitBean benefitBean = gson.fromJson(model, BenefitBean.class);

                benefitDatas.addAll(benefitBean.getResult().getList());
                myBenefitAdapter.notifyDataSetChanged();
                // Visibility is decided after the append, from the whole list.
                if (benefitDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // Network errors only toast and keep the page; other errors end it once the dialog
                // is confirmed.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }
            }
        });
    }
}
