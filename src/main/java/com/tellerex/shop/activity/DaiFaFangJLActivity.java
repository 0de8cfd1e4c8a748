/*
 * Lists pending reward coupons for one share and goods spec, identified by the share_id and
 * goods_spec_id intent extras. onCreate reads the extras, attaches an adapter to an initially
 * empty list and calls initData. initData requests the coupons, then fills the list or shows a
 * no-data view. Errors show either a network toast or a dialog that closes the screen.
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
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.DffCouponAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DffCouponBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代发放奖励
 */
public class DaiFaFangJLActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * The adapter holds this same list, so adding to it and then notifying is enough to refresh
     * the view.
     */
    private List<DffCouponBean.ListBean> listDatas = new ArrayList<>();
    private DffCouponAdapter adapter;

    private String share_id;
    private String goods_spec_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dff_jiangli);
        ButterKnife.bind(this);
        // The extras are read before initData, which sends them.
        share_id = getIntent().getStringExtra("share_id");
        goods_spec_id = getIntent().getStringExtra("goods_spec_id");
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DffCouponAdapter(listDatas);
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        HttpManager httpManager = new HttpManager();
        getLoadingDialog().show();
        // Credentials come from the "user" preferences. The user id defaults to 0 and the sign to
        // "0000" when nothing is stored.
        int user_id = SharedPreferencesUtils.getPreferences(this.getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(this.getApplicationContext(), "user").getString("sign", "0000");
        Map<String, Object> map = new HashMap<>();
        // The user id is sent as a string, e.g. 42 becomes "42".
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("share_id", share_id);
        map.put("goods_spec_id", goods_spec_id);
        httpManager.getMyDffCouponList(map, new Callback<DffCouponBean>() {
            @Override
            public void getData(DffCouponBean s) {
                loadingDialog.dismiss();
                // A non-empty result is appended; an empty one only reveals the no-data view.
                if (s.getList().size() > 0) {
                    listDatas.addAll(s.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String info) {
                loadingDialog.dismiss();
                // A network error shows only a toast and the screen stays open. Any other error
                // shows a dialog that can't be dismissed except by OK, which finishes the
                // activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder()
                            .setTitle("提示")
                            .setMsg(info)
                            .setCancelable(false)
                            .setPositiveButton("确定", (v) -> finish())
                            .show();
                }
            }
        });
    }

}
