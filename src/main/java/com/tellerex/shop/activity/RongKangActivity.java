/*
 * Lists goods in a two-column grid loaded from the server, opens a detail screen for a tapped
 * item, and opens a log list when the user is logged in or the login screen otherwise. onCreate
 * sets up the toolbar, the grid and an adapter over listDatas, then getGoodsList fills that list
 * asynchronously and refreshes the adapter. The item click handler reads from the same list by
 * position.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.RongKangGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.RongKangGoodsBean;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongKangActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HttpManager httpManager;
    private RongKangGoodsAdapter rongKangGoodsAdapter;

    /**
     * The adapter is built on this same list; loaded items are appended here and the adapter is
     * then told to refresh.
     */
    private List<RongKangGoodsBean.ListDTO> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_kang_main);

        // Runs before getGoodsList, which shows loadingDialog.
        getLoadingDialog();
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init();

        httpManager = new HttpManager();

        rongKangGoodsAdapter = new RongKangGoodsAdapter(listDatas);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 10 dp between the two columns, converted to pixels, with no spacing on the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dp2px(getActivity(), 10), false));
        recyclerView.setAdapter(rongKangGoodsAdapter);
        toolBar.setNavigationOnClickListener(view -> finish());

        getGoodsList();

        //点击事件
        rongKangGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, RongKangDetailActivity.class);
            // position indexes listDatas directly, which is the adapter's data.
            intent.putExtra("mid_id", listDatas.get(position).getMid());
            startActivity(intent);
        });
    }

    //商品列表查询
    private void getGoodsList() {
        loadingDialog.show();

        Map<String, Object> paramsMap = new HashMap<>();
        // A user id of 0 or less means no login, as onClick checks.
        paramsMap.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        paramsMap.put("sign", SharedPreferencesUtils.getSign(this));
        // One request for the first 100 items; there is no further paging.
        paramsMap.put("offset", "0");
        paramsMap.put("limit", "100");

        httpManager.rongKangList(paramsMap, new Callback<RongKangGoodsBean>() {
            @Override
            public void getData(RongKangGoodsBean bean) {
                loadingDialog.dismiss();

                // addAll appends, so a second load would duplicate items; getGoodsList runs only
                // once, from onCreate.
                listDatas.addAll(bean.getList());
                rongKangGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // The server's message is shown to the user unchanged.
                ToastUtils.showShortToast(getActivity(),msg);
            }
        });
    }

    @OnClick(R.id.tv_log)
    public void onClick() {
        // Opening the log list needs a logged-in user; otherwise the login screen opens with
        // "rk_main" as its "from" extra.
        if (SharedPreferencesUtils.getUserId(this) > 0){
            startActivity(new Intent(mContext, RongKangLogListActivity.class));
        }else {
            ToastUtils.showShortToast(mContext,"请先登录");
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "rk_main");
            startActivity(intent);
        }
    }
}
