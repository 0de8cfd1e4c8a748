/*
 * Lists invoiceable orders page by page, lets the user tick orders, totals the ticked amounts and
 * hands the order numbers and total to InvoiceSubmitActivity. All paths share listDatas, which the
 * adapter, the selection helpers and requestDatas read and mutate in place, each followed by a
 * notify so the list redraws. Paging state (offset, limit, isHaveMore) and the optional date
 * filter (start_time, end_time) feed every request, and pull-to-refresh, load-more and date
 * picking each reset or advance them before calling requestDatas. After any data or selection
 * change, isSelectAll and setMoney run again so the header icon and total stay consistent with the
 * rows.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.InvoiceApplyAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.InvoiceApplyBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceApplyListActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_allselect)
    ImageView imgAllselect;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.btn_apply)
    Button btnApply;
    /**
     * Empty until a date is picked, and sent as-is in every request; pull-to-refresh resets both
     * to empty.
     */
    private String start_time = "";
    private String end_time = "";
    private InvoiceApplyAdapter applyAdapter;
    /**
     * Flipped by the header icon and recomputed by isSelectAll after every row toggle or data
     * load.
     */
    private boolean isSelectedAll;
    /**
     * Rebuilt from scratch by setMoney and passed as a string to the submit screen.
     */
    private double totalMoney = 0.0;
    /**
     * The adapter is built on this same list, so code must call notifyDataSetChanged after
     * changing it.
     */
    private List<InvoiceApplyBean.ListBean> listDatas = new ArrayList<>();
    private HttpManager manager;
    /**
     * Paging state: offset advances by limit on load-more, and isHaveMore turns false once a page
     * returns fewer than limit rows.
     */
    private boolean isHaveMore = true;
    private int offset = 0;
    private int limit = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_apply_list);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(view -> finish());
        BaseApplication.getInstance().addActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Guard so the 10dp spacing decoration is not added a second time if this runs again on
        // the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }
        applyAdapter = new InvoiceApplyAdapter(listDatas);
        recyclerView.setAdapter(applyAdapter);
        manager = new HttpManager();

        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles only that row; the header icon and total are then re-derived from
                // the whole list.
                boolean selected = listDatas.get(position).isSelected();
                listDatas.get(position).setSelected(!selected);
                applyAdapter.notifyDataSetChanged();
                isSelectAll();
                setMoney();
            }
        });
        // First load uses offset 0 and empty dates.
        requestDatas(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh clears rows, paging and both date filters itself, so
                // requestDatas is called with false.
                listDatas.clear();
                applyAdapter.notifyDataSetChanged();
                offset = 0;
                isHaveMore = true;
                tvStartTime.setText("");
                tvEndTime.setText("");
                start_time = "";
                end_time = "";
                requestDatas(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With more pages, offset moves on one page (0 to 20 to 40) before requesting;
            // otherwise a toast is shown and the footer spinner is stopped.
            if (isHaveMore) {
                offset += limit;
                requestDatas(false);
            } else {
                ToastUtils.showShortToast(mContext, "没有更多了");
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * flag true clears listDatas before the request (used by the date filter); false appends the
     * returned page to the existing rows.
     */
    private void requestDatas(boolean flag) {
        if (flag) {
            listDatas.clear();
        }
        // The loading dialog is dismissed in both the success and error callbacks.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("offset", offset);
        map.put("limit", limit);
        manager.invoiceApplyList(map, new Callback<InvoiceApplyBean>() {
            @Override
            public void getData(InvoiceApplyBean mBean) {
                loadingDialog.dismiss();
                listDatas.addAll(mBean.getList());
                applyAdapter.notifyDataSetChanged();
                isSelectAll();
                setMoney();

                // A short page ends paging: with limit 20 and 13 rows returned, later load-more
                // calls only show a toast.
                if (mBean.getList().size() < limit) {
                    isHaveMore = false;
                }

                if (listDatas.size() > 0) {
                    rlNodata.setVisibility(View.GONE);
                } else {
                    rlNodata.setVisibility(View.VISIBLE);
                }
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void error(int code, String error) {
                loadingDialog.dismiss();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Rolls back the load-more advance so the same page is asked for next time, e.g.
                // 40 back to 20; an offset of 0 stays 0.
                if (offset >= limit) {
                    offset -= limit;
                }
                isSelectAll();
                setMoney();
                ToastUtils.showShortToast(getActivity(), error);
                // The empty view is only shown here, never hidden, so rows already loaded stay
                // visible.
                if (listDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.img_allselect, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                showDatePicker(1);
                break;
            case R.id.ll_end_time:
                showDatePicker(2);
                break;
            case R.id.img_allselect:
                // The header icon sets every row to the new state rather than toggling each row.
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                    setAllSelect(true);
                } else {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                    setAllSelect(false);
                }
                break;
            case R.id.btn_apply:
                // Two early exits: no rows at all, or rows but none ticked, each with a toast.
                if (listDatas.size() == 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有可开票的订单");
                    return;
                }
                StringBuilder builder = new StringBuilder();
                boolean flag=false;
                for (InvoiceApplyBean.ListBean bean : listDatas) {
                    if (bean.isSelected()) {
                        flag=true;
                        builder.append(bean.getOrder_sn() + ",");
                    }
                }
                if(!flag){
                    ToastUtils.showShortToast(getApplicationContext(),"请选择要开票的订单");
                    return;
                }
                // Drops the trailing comma; e.g. ticked A1 and B2 build "A1,B2," and become
                // "A1,B2". The flag check guarantees at least one append, so the length is never
                // zero here.
                String orderSn = builder.substring(0, builder.length() - 1);
                Logger.e(orderSn + "");

                Intent intent = new Intent(mContext, InvoiceSubmitActivity.class);
                intent.putExtra("invoice_money", String.valueOf(totalMoney));
                intent.putExtra("invoice_order", orderSn);
                startActivity(intent);
                break;
        }
    }

    private void setAllSelect(boolean bool) {
        for (InvoiceApplyBean.ListBean bean : listDatas) {
            if (bool) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        applyAdapter.notifyDataSetChanged();
        setMoney();
    }

    /**
     * Sums getAmount over ticked rows only, starting from zero each call, and shows the total
     * formatted by AndroidUtils.changeDouble2 after a ¥ sign.
     */
    private void setMoney() {
        totalMoney = 0.0;
        for (InvoiceApplyBean.ListBean bean : listDatas) {
            if (bean.isSelected()) {
                totalMoney += bean.getAmount();
            }
        }

        String money = AndroidUtils.changeDouble2(totalMoney);
        tvAllMoney.setText("¥" + money);
    }


    /**
     * With an empty list nothing is selected, so the icon shows select_1.
     */
    private void isSelectAll() {
        // Starts true only for a non-empty list, and the first unticked row turns it false.
        isSelectedAll = listDatas.size() > 0;
        for (InvoiceApplyBean.ListBean bean : listDatas) {
            if (!bean.isSelected()) {
                isSelectedAll = false;
                break;
            }
        }
        if (isSelectedAll) {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
        } else {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
        }
    }

    /**
     * flag 1 picks the start date; any other value picks the end date.
     */
    public void showDatePicker(int flag) {
        final DatePicker picker = new DatePicker(this);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The allowed range runs from 1 January three years back to the current year, month 12,
        // with day set to today's day of month.
        picker.setRangeStart(y - 3, 1, 1);
        picker.setRangeEnd(y, 12, d);
        // On 15 March, the start picker opens on 1 March and the end picker on 15 March.
        if (flag == 1) {
            picker.setSelectedItem(y, m, 1);
        } else {
            picker.setSelectedItem(y, m, d);
        }
        picker.setWeightEnable(true);
        picker.setLineColor(getResources().getColor(R.color.line));
        picker.setSubmitTextColor(Color.parseColor("#FA2217"));
        picker.setSelectedTextColor(Color.parseColor("#333333"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined as year-month-day, the same form shown in the text
                // views and compared through DateUtils.getLongTime2.
                String pickedDate = year + "-" + month + "-" + day;
                if (flag == 1) {//选择起始时间
                    // When the other date is already set, the pick is refused if it would place
                    // start after end; equal dates are accepted and trigger a reload.
                    if (!TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                        String endTime = tvEndTime.getText().toString().trim();
                        long pickedTimes = DateUtils.getLongTime2(pickedDate);
                        long endTimes = DateUtils.getLongTime2(endTime);
                        if (pickedTimes > endTimes) {
                            ToastUtils.showShortToast(mContext, "起始时间不能＞结束时间！");
                        } else {
                            start_time = pickedDate;
                            tvStartTime.setText(pickedDate);
                            selectTimeRequest();
                        }
                    } else {
                        start_time = pickedDate;
                        tvStartTime.setText(pickedDate);
                    }
                } else {//选择结束时间
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        String startDate = tvStartTime.getText().toString().trim();
                        long pickedTimes = DateUtils.getLongTime2(pickedDate);
                        long startTimes = DateUtils.getLongTime2(startDate);
                        if (startTimes > pickedTimes) {
                            ToastUtils.showShortToast(mContext, "结束时间不能＜开始时间！");
                        } else {
                            end_time = pickedDate;
                            tvEndTime.setText(pickedDate);
                            selectTimeRequest();
                        }
                    } else {
                        end_time = pickedDate;
                        tvEndTime.setText(pickedDate);
                    }
                }
            }
        });
        // Keeps the title showing the date under the wheels as each one turns.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Reloads from the first page with the list cleared, but only once both dates are set.
     */
    private void selectTimeRequest() {
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            offset = 0;
            isHaveMore = true;
            requestDatas(true);
        }
    }

}
