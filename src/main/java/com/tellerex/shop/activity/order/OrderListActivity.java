/*
 * Order screen with six tabs, each tied by index to a state code sent to the server, plus a
 * keyword search. Search results are shown in their own RecyclerView that replaces the pager.
 * mPosition is shared state: getPosition sets it from the intent before initView picks the first
 * tab, page changes update it, and both search and event-driven refresh use it. It also listens
 * for local "weixin_pay_code" broadcasts and EventBus events to open the payment result page or
 * refresh lists. Both of these listeners are registered in onCreate and removed in onDestroy.
 */
package com.tellerex.shop.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.OrderPayResultActivity;
import com.tellerex.shop.adapter.OrderListAdapter;
import com.tellerex.shop.adapter.TabFragmentAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.fragment.AfterSaleListFragmet;
import com.tellerex.shop.fragment.OrderListFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.recyclerViewSearch)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rl_search_layout;
    @BindView(R.id.imgNone)
    ImageView imgNone;


    ArrayList<Fragment> fragmentList;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    /**
     * Set from EventBus event type 9. When it is null, a payment broadcast only shows a toast
     * instead of opening the result page.
     */
    private Order_PayMentPopup order_payMentPopup;
    /**
     * titels and status are parallel by index: tab 2 "待发货" sends state "pay". Index 5 (售后) gets an
     * AfterSaleListFragmet; every other index gets an OrderListFragment.
     */
    String[] titels = {"全部", "待付款", "待发货", "待收货", "已完成", "售后"};
    String[] status = {"0", "new", "pay", "unfinish", "noeval", "aftersale"};
    //默认
    int mPosition;
    OrderListAdapter searchAdapter;
    private HttpManager manager;
    private String payFrom;
    /**
     * Backing list for the search results; it is cleared and refilled on each successful search.
     */
    private List<OrderListBean.ListBean> listSearchBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_listing);
        // Registered before any event can arrive and unregistered in onDestroy, so updateUI
        // receives events only while the screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must run before initView, which selects the tab at mPosition.
        getPosition();
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_pay_code");
        intentFilter.setPriority(30);
        // Receives the local "weixin_pay_code" broadcast. RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering it, and priority 30 matters only for ordered broadcasts.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initView();
        manager = new HttpManager();
        // The search list is set up after initView and uses a vertical LinearLayoutManager.
        searchAdapter = new OrderListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSearch.setLayoutManager(layoutManager);
        recyclerViewSearch.setAdapter(searchAdapter);

        //搜索编辑框监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-blank text starts a search, under the
                // current tab. Returning false for blank input lets the default IME handling
                // proceed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = v.getText().toString().trim();
                    if (TextUtils.isEmpty(input) || input == null) {
                        return false;
                    }
                    doSearchRequest(mPosition);
                    return true;
                }
                return false;
            }
        });

        //输入框监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows while there is text; INVISIBLE keeps its layout space, so
                // the field does not shift.
                String value = s.toString();
                if (!TextUtils.isEmpty(value)) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 执行搜索请求
     *
     * @param position
     */
    private void doSearchRequest(final int position) {
        // The search is limited to the tab's state, starts at offset 0 and takes at most 100
        // results, with the keyword trimmed. For example, from tab 3 it sends state "unfinish".
        getLoadingDialog().show();
        final Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("state", status[position]);
        map.put("offset", "0");
        map.put("limit", "100");
        map.put("order_search", editText.getText().toString().trim());
        LogUtils.e("搜索", map.toString());
        manager.orderList(map, new Callback<OrderListBean>() {
            @Override
            public void getData(OrderListBean bean) {
                // On success the pager is hidden and the result list shown; imgNone appears only
                // when the result list is empty.
                listSearchBeans.clear();
                loadingDialog.dismiss();
                viewPager.setVisibility(View.GONE);
                recyclerViewSearch.setVisibility(View.VISIBLE);

                //隐藏输入法
                AppUtils.hideKeyboard(editText);

                List<OrderListBean.ListBean> list = bean.getList();
                if (list.size() == 0) {
                    imgNone.setVisibility(View.VISIBLE);
                } else {
                    imgNone.setVisibility(View.GONE);
                }
                listSearchBeans.addAll(list);
                // status[position] is the tab that was current when the request was made, since
                // the final parameter is captured, not the tab current when the reply arrives.
                searchAdapter.setData(bean, listSearchBeans, false, status[position]);
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                if (searchAdapter != null && searchAdapter.getItemCount() > 0) {
                    imgNone.setVisibility(View.VISIBLE);
                }
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }

    /**
     * Maps the "info" extra to a tab index, for example "noeval" to 4 and an unknown value to 0.
     * If the extra is missing or empty, mPosition keeps its default of 0. The "pay_from" extra is
     * stored for backOperation.
     */
    private void getPosition() {
        String info = getIntent().getStringExtra("info");

        payFrom = getIntent().getStringExtra("pay_from");
        Logger.e("state+" + payFrom);
        if (AndroidUtils.isEmpty(info)) {
            return;
        }
        String state = getIntent().getStringExtra("info");
        switch (state) {
            case "new":
                mPosition = 1;
                break;
            case "pay":
                mPosition = 2;
                break;
            case "unfinish":
                mPosition = 3;
                break;
            case "noeval":
                mPosition = 4;
                break;
            case "aftersale":
                mPosition = 5;
                break;
            default:
                mPosition = 0;
                break;
        }
    }

    /**
     * Event type 9 stores the payment popup. Type 999 refreshes the current tab's list, and on the
     * "全部" tab (0) it also refreshes "待付款" (1).
     */
    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        if (event.getType() == 9) {
            order_payMentPopup = event.getOrderPayMentPopup();
        } else if (event.getType() == 999) {
            LogUtils.i("wdw", "=============1=" + mPosition);
            ((OrderListFragment) fragmentList.get(mPosition)).reFresh();
            if (mPosition == 0) {
                ((OrderListFragment) fragmentList.get(1)).reFresh();
            }
        }
    }

    /**
     * 返回按钮操作
     */
    private void backOperation() {
        // When the screen was opened with pay_from "wx_xcx", Back first starts MainActivity and
        // then closes this screen; otherwise it only closes.
        if (!TextUtils.isEmpty(payFrom) && payFrom.equals("wx_xcx")) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    private void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOperation();
            }
        });
        // 页卡视图集合
        //fragmentList 页面集合  stringList 名称
        fragmentList = new ArrayList<>();
        ArrayList<String> stringList = new ArrayList<>();

        // Adds one tab and one fragment per title, in index order, so fragmentList.get(i) matches
        // tab i.
        for (int i = 0; i < titels.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            //给TabLayout设置文字
            tab.setText(titels[i]);
            stringList.add(titels[i]);
            tabs.addTab(tab);
            if (i == 5) {
                AfterSaleListFragmet fragmet = new AfterSaleListFragmet();
                fragmentList.add(fragmet);
            } else {
                OrderListFragment fragment = OrderListFragment.newInstance(status[i]);
                fragmentList.add(fragment);
            }
        }
        // Keeps all six pages created, so every fragment stays built while the user moves between
        // tabs.
        viewPager.setOffscreenPageLimit(titels.length);
        //给ViewPage添加适配器
        TabFragmentAdapter pageAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList, stringList);
        viewPager.setAdapter(pageAdapter);
        //创建页卡切换监听
        viewPager.addOnPageChangeListener(new pageChangeListener(tabs));
        //关联TabLayout和ViewPager，使它们联动
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(pageAdapter);
        // Selects the tab chosen by getPosition.
        tabs.getTabAt(mPosition).select();
    }

    class pageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public pageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Records the shown tab so later searches and 999 refreshes use it. The search bar is
            // hidden on the 售后 tab (5).
            mPosition = position;

            if (position == 5) {
                rl_search_layout.setVisibility(View.GONE);
            } else {
                rl_search_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes both registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(localReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Code "0" opens the result page as success and waits for its result with request 1.
            // Codes "-1" and "-2" open it as failure without waiting. With no stored popup, only a
            // toast is shown, and any other code is ignored.
            String code = intent.getStringExtra("code");
            Intent intent1 = new Intent(getActivity(), OrderPayResultActivity.class);
            if (code != null && !code.isEmpty()) {
                switch (code) {
                    case "0":
                        if (order_payMentPopup != null) {
                            intent1.putExtra("result", "success");
                            intent1.putExtra("money", "" + order_payMentPopup.getResult().getAmount_unpaid());
                            intent1.putExtra("order_sn", order_payMentPopup.getResult().getOrder_sn());
                            startActivityForResult(intent1, 1);
                        } else {
                            ToastUtils.showShortToast(getActivity(), "支付成功");
                        }
                        break;
                    case "-1":
                    case "-2":
                        if (order_payMentPopup != null) {
                            intent1.putExtra("result", "fail");
                            intent1.putExtra("money", "" + order_payMentPopup.getResult().getAmount_unpaid());
                            intent1.putExtra("order_sn", order_payMentPopup.getResult().getOrder_sn());
                            startActivity(intent1);
                        } else {
                            ToastUtils.showShortToast(getActivity(), "支付失败");
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the success result page returns RESULT_OK, Event 110 is posted on EventBus.
        if (resultCode == RESULT_OK && requestCode == 1) {
            EventBus.getDefault().post(new Event(110));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through onBackPressed and consumed here, so the super call is skipped for
        // that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_doserarch, R.id.clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing also leaves search mode: the pager comes back, the result list and imgNone
            // are hidden, and the keyboard and focus are dropped.
            case R.id.clear_input:
                editText.setText("");
                viewPager.setVisibility(View.VISIBLE);
                imgNone.setVisibility(View.GONE);
                recyclerViewSearch.setVisibility(View.GONE);
                AppUtils.hideKeyboard(editText);
                editText.clearFocus();
                break;
            case R.id.btn_doserarch:
                // A blank keyword shows a prompt instead of sending a request.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入关键字搜索~");
                    return;
                }
                doSearchRequest(mPosition);
                break;

        }
    }
}
