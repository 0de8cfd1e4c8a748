/*
 * Shows a list of subsidised flash-sale goods for the allowance_id passed in the intent, with a
 * countdown to the sale's end. requestDatas fetches the goods as JSON and parses it with Gson. On
 * status 200 it computes the remaining milliseconds from the end time and the server timestamp,
 * starts a once-a-second Handler tick, and appends the goods to the adapter's list. The tick
 * shares endChaTime and listDats with the request callback; when time runs out it clears the list
 * and swaps the countdown for the empty view. Tapping an item or its buy button opens the item's
 * URL, and onDestroy drops any pending tick.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.AllowancSnaupAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AllowanceSnaupBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.view.CountDownTimerViewTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 补贴爆品抢购
public class AllowanceSnaupActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.countTimeSnap)
    CountDownTimerViewTwo countTimeSnap;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_down_time)
    RelativeLayout rl_down_time;


    private String allowanceId;
    HttpManager manager;
    Gson gson = new Gson();
    private AllowanceSnaupBean allowanceSnaupBean;
    private AllowancSnaupAdapter allowancSnaupAdapter;
    /**
     * Backing list shared by the adapter and both click handlers; adapter positions index straight
     * into it.
     */
    private List<AllowanceSnaupBean.ResultBean.GoodsListBean> listDats = new ArrayList<>();

    private static final int END_TIME_DESC = 1001;
    /**
     * Each END_TIME_DESC message subtracts one second, then either reschedules itself or ends the
     * sale. For example, 3000 ms shows 2000 and then 1000, and the third tick reaches 0 and clears
     * the list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == END_TIME_DESC) {
                endChaTime = endChaTime - 1000;
                if (endChaTime > 0) {
                    mHandler.sendEmptyMessageDelayed(END_TIME_DESC, 1000);
                    countTimeSnap.setTime(AppUtils2.timesBetweenStringTwo(endChaTime));
                } else {
                    // Once the sale has ended, the goods are removed and the countdown row is
                    // replaced by the empty view.
                    listDats.clear();
                    allowancSnaupAdapter.notifyDataSetChanged();
                    rl_down_time.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Milliseconds left until the sale ends; if it starts at 1000 or less, the first tick ends the
     * sale at once.
     */
    private long endChaTime;
    /**
     * Static, so it holds the last server timestamp, in seconds, across instances of this
     * activity.
     */
    public static long serverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allowance_snaup);
        ButterKnife.bind(this);
        allowanceId = getIntent().getStringExtra("allowance_id");
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // titleBar(tvToolbar) lets ImmersionBar adjust the toolbar for the status bar.
        immersionBar.titleBar(tvToolbar).init();
        tvToolbar.setNavigationOnClickListener(view -> finish());
        manager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        allowancSnaupAdapter = new AllowancSnaupAdapter(listDats);
        recyclerView.setAdapter(allowancSnaupAdapter);
        allowancSnaupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_gou_buy:
                        Intent intent = new Intent();
                        // The intent carries only the item URL as data, with no explicit action or
                        // target.
                        intent.setData(Uri.parse(listDats.get(position).getUrl()));
                        startActivity(intent);
                        break;
                }
            }
        });
        // A tap anywhere on the row does the same as the buy button.
        allowancSnaupAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
            Intent intent = new Intent();
            intent.setData(Uri.parse(listDats.get(i).getUrl()));
            startActivity(intent);
        });
        requestDatas();
    }

    private void requestDatas() {
        // The dialog is hidden on both the success and the error path.
        getLoadingDialog().show();
        Map params = new HashMap<>();
        params.put("allowance_id", allowanceId);
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.getAllowanceSnapGoods(params, new Callback<String>() {
            @Override
            public void getData(String result) {
                hideLoading();
                allowanceSnaupBean = gson.fromJson(result, AllowanceSnaupBean.class);
                // Other statuses leave the list and countdown untouched.
                if (allowanceSnaupBean.getStatus() == 200) {
                    serverTime = allowanceSnaupBean.getTimestamp();
                    long endTime = DateUtils.getLongTime(allowanceSnaupBean.getResult().getEnd_time()); //结束时间
                    // The server sends seconds, so it is scaled to match the millisecond end time.
                    // For example, timestamp 1700 becomes 1,700,000, and an end time of 1,760,000
                    // leaves 60,000 ms.
                    long serverNowMs = serverTime * 1000; //服务器当前时间
                    endChaTime = endTime - serverNowMs;
                    // Runs the first tick right away, and that tick already subtracts one second.
                    mHandler.sendEmptyMessage(END_TIME_DESC);
                    // Appends rather than replaces, so a second response would add to the existing
                    // items.
                    listDats.addAll(allowanceSnaupBean.getResult().getGoods_list());
                    allowancSnaupAdapter.notifyDataSetChanged();
                }
                // Also covers a 200 response whose goods list is empty.
                if (listDats.isEmpty()) {
                    rl_down_time.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String message) {
                hideLoading();
                if (listDats.isEmpty()) {
                    rl_down_time.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Removes the pending tick so the handler stops updating views once the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
