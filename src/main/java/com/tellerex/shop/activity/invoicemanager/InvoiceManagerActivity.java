/*
 * Shows the user's invoice management screen: a total amount, a status picker, a two-tab pager of
 * invoice fragments and a list of invoice rows fetched from the server. onCreate binds the views,
 * builds the tabs, then calls init to create the list, adapter and HttpManager. onResume then
 * calls requestDatas, so the list loads on first show and reloads on every return from another
 * screen. The status picker takes its choices from the status map in the last list response;
 * picking one stores its code in selectStatus and reloads the list with that code. The buttons
 * open the related invoice, title and address screens.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressActivity;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.InvoiceDetailAdapter;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.InvoiceStatusBean;
import com.tellerex.shop.fragment.ShuDianInvoiceFragment;
import com.tellerex.shop.fragment.ShuDianInvoiceNoFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  发票管理
 */
public class InvoiceManagerActivity extends BaseActivity
{
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.tv_ke_text)
    TextView tvKeText;
    @BindView(R.id.ll_applay)
    LinearLayout llApplay;
    @BindView(R.id.ll_rise)
    LinearLayout llRise;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.spinner_status)
    TextView spinnerStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tab_goods)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Amount from the last successful list response, shown in tvMoneyAll with a ¥ prefix.
     */
    private double available_amount ;

    /**
     * Names offered by the status picker, rebuilt from the server's status map. It stays empty
     * until a response with a non-empty map arrives, so the picker has no items before then.
     */
    private List<String> listStatusString = new ArrayList<>();
    /**
     * Status code sent with every list request. It is -1 until the user picks a status, then holds
     * the code of the listStatus entry whose name matched.
     */
    private int selectStatus = -1;

    /**
     * Rows behind myInvoiceAdapter. The click handler reads order_sn and amount from it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<InvoiceListBean.ListBean> listDatas;
    private InvoiceDetailAdapter myInvoiceAdapter;
    private HttpManager manager;
    /**
     * Entries from the last non-empty status map; the picker listener searches it by name. It is
     * null until such a response arrives.
     */
    private List<InvoiceStatusBean> listStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manage);
        ButterKnife.bind(this);

        ImmersionBar.with(this).titleBar(toolBar).statusBarDarkFont(true).init();

        toolBar.setNavigationOnClickListener(view -> finish());

        initTablayout();

        init();

    }

    /**
     * Builds two tabs, each backed by a fragment created with a type argument ("2" for the first
     * tab, "1" for the second), and links the sliding tab bar to the pager.
     */
    private void initTablayout()
    {

        List<String> mTitles = new ArrayList<>();
        mTitles.add("数电票");
        mTitles.add("纸质票与电子票");

        List<Fragment> mFragments = new ArrayList<>();

        mFragments.add(ShuDianInvoiceFragment.getInstance("2"));
        mFragments.add(ShuDianInvoiceNoFragment.getInstance("1"));

        //创建Adapter
        MeViewPagerAdapter myPagerAdapter = new MeViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        //给ViewPager设置适配器
        viewPager.setAdapter(myPagerAdapter);
        // The limit equals the tab count (2), so the page that is not shown is kept alive instead
        // of being destroyed and rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(mTitles.size());
        //这句就是添加我们自定义的选项卡
        tabLayout.setViewPager(viewPager);

        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //点开其他页面返回刷新列表
        requestDatas(true);
    }

    /**
     * Creates the list state and the HTTP manager. It must run before onResume, because
     * requestDatas uses listDatas, myInvoiceAdapter and manager.
     */
    private void init()
    {

        listDatas = new ArrayList<>();
        manager = new HttpManager();


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds the 10dp spacing only once; adding it a second time would stack the gaps between
        // rows.
        if (recyclerView.getItemDecorationCount() == 0)
        {
            recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }

        myInvoiceAdapter = new InvoiceDetailAdapter(listDatas);
        recyclerView.setAdapter(myInvoiceAdapter);

        myInvoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                //防止重复点击
                if (isFastClick(view)) return;

                // Looks up the tapped row in listDatas by position and passes its order number and
                // amount to the detail screen as extras.
                String order_sn = listDatas.get(position).getOrder_sn();

                Intent intent = new Intent(mContext, InvoiceDetailNewActivity.class);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("order_money",listDatas.get(position).getAmount());
                startActivity(intent);
            }
        });

    }

    /**
     * One handler for all five bound click targets, dispatched on the view id.
     */
    @OnClick({R.id.tv_ke_text, R.id.btn_apply_open, R.id.btn_rise, R.id.ll_address, R.id.spinner_status})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_ke_text://可开发票使用说明
                startActivity(new Intent(mContext, InvoiceUsedOpenActivity.class));
                break;
            case R.id.btn_apply_open://申请开发票
                startActivity(new Intent(mContext, InvoiceApplyListActivity.class));
                break;
            case R.id.btn_rise://管理抬头
                // InvoiceRiseActivity reads this flag. With 1 it titles the page for management,
                // and tapping a row there does not return a result.
                Intent intent = new Intent(mContext, InvoiceRiseActivity.class);
                intent.putExtra("from_manager", 1);//0表示选择，1表示管理
                startActivity(intent);
                break;
            case R.id.ll_address://发票收件地址
                startActivity(new Intent(mContext, AddressActivity.class));
                break;
            case R.id.spinner_status:
                showPick();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches page 1 of the invoice list for the current selectStatus. When isUp is true it first
     * empties the list and refreshes the adapter, so the response replaces the old rows instead of
     * adding to them; both callers pass true.
     */
    private void requestDatas(boolean isUp)
    {
        if (isUp)
        {
            listDatas.clear();
            myInvoiceAdapter.notifyDataSetChanged();
        }

        // The dialog is dismissed in both the success callback and the error callback.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("num", "2000");
        map.put("page", 1);
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        // Sent as the integer -1 until a status is chosen in the picker.
        map.put("status", selectStatus);

        manager.invoiceList(map, new Callback<InvoiceListBean>()
        {
            @Override
            public void getData(InvoiceListBean data)
            {
                available_amount = data.getAvailable_amount();
                tvMoneyAll.setText("¥" + available_amount);

                List<InvoiceStatusBean> statusList = data.getStatus_map();
                Logger.e("" + (statusList == null ? 0 : statusList.size()));
                // The picker choices are replaced only when the response carries a non-empty
                // status map; otherwise the previous choices and listStatus stay as they were.
                if (statusList != null && statusList.size() > 0)
                {
                    listStatus = statusList;
                    listStatusString.clear();

                    for (InvoiceStatusBean temp : listStatus)
                    {
                        listStatusString.add(temp.getName());
                    }

                }


                // The empty view depends only on this response's row count, so 0 rows shows
                // rl_nodata. The code expects getList() to be non-null.
                if (data.getList().size() == 0)
                {
                    rlNodata.setVisibility(View.VISIBLE);
                } else
                {
                    rlNodata.setVisibility(View.GONE);
                }

                // Because the list was cleared before the request, appending here leaves exactly
                // this response's rows on screen.
                listDatas.addAll(data.getList());
                myInvoiceAdapter.notifyDataSetChanged();

                loadingDialog.dismiss();

            }

            @Override
            public void error(int code, String msg)
            {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });

    }


    /**
     * Opens a bottom single-choice picker over listStatusString with the first item preselected.
     * On a pick it shows the name in spinnerStatus, looks up the listStatus entry with the same
     * name to get its status code, and reloads the list.
     */
    private void showPick()
    {
        SinglePicker<String> picker = new SinglePicker<>(this, listStatusString);
        picker.setAnimationStyle(R.anim.anim_bottom_in);
        picker.setCanLoop(false);//不禁用循环
        //顶部标题栏
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFFF5F5F5);
        picker.setTopLineHeight(1);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFFE40073);
        picker.setCancelTextSize(16);
        picker.setSubmitTextColor(0xFFE40073);
        picker.setSubmitTextSize(16);

        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(0XFFFFFFFF);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(400);
        picker.setWeightWidth(1.0f);
        picker.setBackgroundColor(0xFFFFFFFF);
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>()
        {
            @Override
            public void onItemPicked(int index, String item)
            {
                spinnerStatus.setText(item);

                // Matches by name, so if two entries share a name the first one wins. If nothing
                // matches, selectStatus keeps its previous value.
                for (int j=0;j<listStatus.size();j++)
                {
                    if (item.equals(listStatus.get(j).getName()))
                    {
                        selectStatus = listStatus.get(j).getStatus();
                        break;
                    }
                }

                requestDatas(true);

            }
        });
        picker.show();
    }

}
