/*
 * Shows a purchase calendar list that can be filtered by year and month. requestDatas sends
 * user_id, sign and the year and month filters to getBuyHelperCalendar and appends the returned
 * rows to list, which BuyCalendarAdapter shares. An empty result swaps the list view for a no-data
 * panel. The first load sends empty filters; each picker choice then updates one filter field,
 * clears the list and reloads with both fields, so the other filter's earlier choice is kept.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BuyCalendarAdapter;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyCalendarBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCalendarActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    private BuyCalendarAdapter buyCalendarAdapter;
    HttpManager manager;
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeNodata;
    @BindView(R.id.ll_select_year)
    LinearLayout llSelectYear;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.tv_year_icon)
    TextView  tv_year_icon;
    @BindView(R.id.tv_month_icon)
    TextView tv_month_icon;
    Gson gson = new Gson();
    /**
     * Shared with buyCalendarAdapter; requestDatas only appends, so callers clear it first when
     * the filters change.
     */
    List<BuyCalendarBean.ListBean> list = new ArrayList<>();
    /**
     * An empty string means no year filter; it is set back to empty when 全部 is picked.
     */
    private String  year = "";
    private String month = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_calendar);
        ButterKnife.bind(this);
        manager = new HttpManager();
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        getLoadingDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buyCalendarAdapter = new BuyCalendarAdapter(list);
        recyclerView.setAdapter(buyCalendarAdapter);
        getData();
    }

    private void getData()
    {
        // Empty year and month request the unfiltered list.
        requestDatas("", "");
    }

    private void requestDatas(String year, String month) {
        loadingDialog.show();
        // user_id and sign are read straight from the "user" preferences, falling back to 0 and
        // "0000" when a key is missing.
        int id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + id);
        params.put("sign", sign);

        // These are the method's parameters, which hide the fields of the same names; the pickers
        // pass the fields in.
        params.put("year",year);
        params.put("month",month);

        manager.getBuyHelperCalendar(params, new Callback2<BuyCalendarBean>() {
            @Override
            public void getData(BuyCalendarBean result, long timestamp) {
                hideLoading();

                // A null result changes nothing on screen apart from hiding the loading view.
                if (result != null) {
                    if (result.getList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        relativeNodata.setVisibility(View.GONE);
                        // addAll appends, so earlier rows stay unless the caller cleared list
                        // first.
                        list.addAll(result.getList());
                        buyCalendarAdapter.notifyDataSetChanged();
                    } else {
                        // Shows the no-data panel; list is not cleared here, so this relies on the
                        // picker having cleared it already.
                        relativeNodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }

        });


    }


    private void showYearPicker() {

        // Year choices come from AndroidUtils.getSelectYear(); an item equal to 全部 is taken as no
        // year filter.
        List<String> selectYear = AndroidUtils.getSelectYear();
        SinglePicker<String> picker = new SinglePicker<>(this, selectYear);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setLineColor(ContextCompat.getColor(this, R.color.light_light));
        picker.setTextSize(18);
        // Starts at the first entry every time, not at the last choice.
        picker.setSelectedIndex(0);
        picker.setItemWidth(400);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.red_color));
        picker.setUnSelectedTextColor(0xFF000000);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                   if (item.equals("全部")) {
                       tv_year_icon.setText("全部");
                       year = "";
                   } else  {
                       // The label gets the 年 suffix, while year keeps the bare value sent to the
                       // server.
                       tv_year_icon.setText(item+"年");
                       year = item;
                   }

                   // Clears and redraws before the request so the old rows disappear at once and
                   // requestDatas does not append to them.
                   list.clear();
                   buyCalendarAdapter.notifyDataSetChanged();
                   // Keeps the current month filter, so a new year is combined with the chosen
                   // month.
                   requestDatas(year, month);

            }
        });


        picker.show();
    }

    private void showMonthlPicker() {

        // Index 0 is 全部 (no filter); the others are sent as written, e.g. picking "3" shows "3月"
        // and sends month=3.
        String[] months = {"全部","1","2","3","4","5","6","7","8","9","10","11","12"};

        SinglePicker<String> picker = new SinglePicker<>(this, months);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setLineColor(ContextCompat.getColor(this, R.color.light_light));
        picker.setTextSize(18);
        picker.setSelectedIndex(0);


        picker.setItemWidth(400);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.red_color));
        picker.setUnSelectedTextColor(0xFF000000);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                if (item.equals("全部")) {
                    tv_month_icon.setText("全部");
                    month = "";
                } else  {
                    tv_month_icon.setText(item+"月");
                    month = item;
                }

                list.clear();
                buyCalendarAdapter.notifyDataSetChanged();
                // Keeps the current year filter alongside the new month.
                requestDatas(year, month);
            }
        });


           picker.show();
    }

    /**
     * Both selector rows share this handler; the view id decides which picker opens.
     */
    @OnClick({R.id.ll_select_year, R.id.ll_select_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_year:
                showYearPicker();
                break;
            case R.id.ll_select_month:
                showMonthlPicker();
                break;
        }
    }
}
