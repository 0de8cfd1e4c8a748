/*
 * Lists the buy helpers returned for the stored user and opens BuyPlanActivity for the tapped
 * helper. onCreate builds the adapter around the shared list and then calls getData. getData
 * starts the request and registers the item click handler. The response either fills the list or
 * shows the no-data layout. Two image buttons open the calendar screen and the my-list screen
 * through onViewClicked.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BuyHelperAdapter;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyHelpBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyHelpActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeNodata;
    @BindView(R.id.img_my_list)
    ImageView imgMyList;
    @BindView(R.id.img_buy_calendar)
    ImageView imgBuyCalendar;

    HttpManager manager;
    private BuyHelperAdapter buyHelperAdapter;
    /**
     * Shared with the adapter, so it is filled in place and the click handler indexes it by
     * position.
     */
    List<BuyHelpBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_helper);
        ButterKnife.bind(this);
        manager = new HttpManager();
        /**左侧返回上一个界面*/
        toolbar.setNavigationOnClickListener(v -> finish());

        /**加载dialog*/
        getLoadingDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buyHelperAdapter = new BuyHelperAdapter(list);
        recyclerView.setAdapter(buyHelperAdapter);
        /**请求助力集采*/
        getData();

    }

    /**
     * The click handler is registered right after the request is sent, before any data has
     * arrived. It reads list only when a click happens, so it sees whatever the response has added
     * by then.
     */
    private void getData() {
        initData();

        buyHelperAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, BuyPlanActivity.class);
            // The helper id is sent as a String extra under "helper_id".
            intent.putExtra("helper_id", String.valueOf(list.get(position).getHelper_id()));
            startActivity(intent);
        });
    }

    private void initData() {
        // Shown here and hidden in both callbacks, so the dialog closes on success and on error.
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        manager.getBuyHelp(map, new Callback2<BuyHelpBean>() {
            @Override
            public void getData(BuyHelpBean buyHelpBean, long timestamp) {
                hideLoading();
                // A null response only hides the loading dialog: the list stays empty and the
                // no-data layout is left unchanged.
                if (buyHelpBean != null) {
                    // Items are appended only when at least one came back; an empty list shows the
                    // no-data layout instead. Nothing here clears list, so it is filled once per
                    // getData call.
                    if (buyHelpBean.getList().size() > 0) {
                        list.addAll(buyHelpBean.getList());
                        buyHelperAdapter.notifyDataSetChanged();
                    } else {
                        relativeNodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // On error the list stays empty and only a toast with the server message appears;
                // the no-data layout isn't shown.
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Both image buttons share this handler, which picks the target screen by view id.
     */
    @OnClick({R.id.img_buy_calendar, R.id.img_my_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_buy_calendar:
                startActivity(new Intent(mContext, BuyCalendarActivity.class));
                break;
            case R.id.img_my_list:
                startActivity(new Intent(mContext, BuyMyListActivity.class));
                break;
        }
    }
}
