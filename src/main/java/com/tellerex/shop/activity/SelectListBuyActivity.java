/*
 * Lets the user pick one of their purchase lists and add a goods spec to it; the spec id arrives
 * in the intent as goods_spec_id. onCreate binds the views, registers with EventBus and loads the
 * lists through HttpManager into a RecyclerView. Tapping a row makes it the only selected row and
 * records its helper_id. Confirm posts that id with the spec and closes the screen on status 200,
 * and an event of type 12001 clears and reloads the lists.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SelectListAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyHelpBean;
import com.tellerex.shop.dialog.CreateBuyListDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代购--选择清单
 */
public class SelectListBuyActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeNodata;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    HttpManager manager;
    /**
     * Shared by reference with the adapter. It is changed in place and the adapter is told through
     * notifyDataSetChanged; it is never replaced.
     */
    List<BuyHelpBean.ListBean> list = new ArrayList<>();
    private SelectListAdapter selectListAdapter;
    private String goodSpecId;
    /**
     * 0 doubles as "nothing selected"; confirm refuses to send while it is 0.
     */
    private int helpID;          //清单id   用于添加商品

    @Override
    @Subscribe
    public void updateUI(Event event) {
        // Only type 12001 triggers a reload; every other event is ignored.
        if (event.getType() == 12001) {
            Logger.e("刷新选择清单");
            // Clearing must come first because initData appends to the list; without it, each
            // reload would duplicate every row.
            list.clear();
            selectListAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_my_list);
        // Must come before any use of the bound views, such as the toolbar two lines below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Placed into both request maps as it is, even when the intent lacks the extra.
        goodSpecId = getIntent().getStringExtra("goods_spec_id");
        manager = new HttpManager();
        toolbar.setNavigationOnClickListener(view -> finish());

        // 创建加载弹窗
        getLoadingDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectListAdapter = new SelectListAdapter(list);
        recyclerView.setAdapter(selectListAdapter);

        // Loads the lists and installs the row click handler; the handler is installed once, but
        // reloads reuse it.
        getData();

    }

    private void getData() {
        initData();
        selectListAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Lists that already contain this spec (is_add == 1) cannot be chosen; the toast shows
            // and the previous selection stays.
            if (list.get(position).getIs_add() == 1) {
                ToastUtils.showShortToast(mContext, "该商品已加入过清单");
                return;
            }

            // Matching is by id, not position. With helper_ids 5, 8, 5, tapping row 0 sets helpID
            // to 5 and marks rows 0 and 2 as selected.
            helpID = list.get(position).getHelper_id();
            for (BuyHelpBean.ListBean item : list) {
                if (list.get(position).getHelper_id() == item.getHelper_id()) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
            selectListAdapter.notifyDataSetChanged();
        });
    }

    // 获取清单列表数据  传递  goods_spec_id
    private void initData() {
        // Hidden again in both callbacks. A null bean hides the dialog but leaves the list and the
        // no-data view untouched.
        loadingDialog.show();
        // Missing preferences fall back to user_id 0 and sign "0000".
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");


        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        map.put("type", "my_list");
        map.put("goods_spec_id", goodSpecId);
        manager.getBuyHelp(map, new Callback2<BuyHelpBean>() {
            @Override
            public void getData(BuyHelpBean buyHelpBean, long currentTime) {
                hideLoading();
                if (buyHelpBean != null) {
                    // An empty result shows the no-data view. A non-empty result hides it and
                    // appends rows, which relies on the list being empty beforehand, as on first
                    // load or after updateUI clears it.
                    if (buyHelpBean.getList().size() > 0) {
                        relativeNodata.setVisibility(View.GONE);
                        list.addAll(buyHelpBean.getList());
                        selectListAdapter.notifyDataSetChanged();
                    } else {
                        relativeNodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                hideLoading();
                ToastUtils.showShortToast(mContext, error);
            }
        });

    }

    //添加商品
    private void addGoodsToList(int helper_id) {
        loadingDialog.show();
        // Unlike initData, this request sends only the sign and no user_id.
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("type", "my_list");
        map.put("helper_id", String.valueOf(helper_id));
        map.put("goods_spec_id", goodSpecId);

        manager.addListGoods(map, new Callback<String>() {
            @Override
            public void getData(String jsonData) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int status = object.getInt("status");
                    // Only status 200 counts as success and closes the screen; any other status
                    // keeps the screen open for another try. A malformed body only prints the
                    // stack trace, with the dialog already hidden.
                    if (status == 200) {
                        ToastUtils.showShortToast(mContext, "添加成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String error) {
                hideLoading();
                ToastUtils.showShortToast(mContext, error);
            }
        });

    }


    @OnClick({R.id.img_add, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // The list is created in the dialog; this screen reloads only when an event of
                // type 12001 is posted.
                new CreateBuyListDialog(mContext).show();
                break;
            case R.id.tv_confirm:
                // Sends only after a row has been tapped, since that tap sets helpID to the row's
                // helper_id.
                if (helpID != 0) {
                    addGoodsToList(helpID);
                } else {
                    ToastUtils.showShortToast(mContext, "请选择要加入的清单");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus keeps a reference to the
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
