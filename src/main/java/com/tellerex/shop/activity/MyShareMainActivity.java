/*
 * Lists the user's shared goods one page at a time, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. listDatas is the single list the adapter displays, and initData appends to
 * it each page fetched at the current offset. Refresh empties the list and resets offset, while
 * load-more moves offset forward by limit. Taps on parts of a row read that row from listDatas by
 * position and open a coupon dialog or another screen. A failed request moves offset back, and any
 * error other than a network error shows a dialog that closes this screen.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MyShareAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.MyShareGoodsBean;
import com.tellerex.shop.dialog.ShareCouponDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShareMainActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private MyShareAdapter myShareAdapter;
    HttpManager manager;

    /**
     * Shared by reference with the adapter, so changes show after notifyDataSetChanged; rows are
     * added only by appending.
     */
    private List<MyShareGoodsBean.ListBean> listDatas = new ArrayList<>();
    /**
     * Offset of the next page to request; it goes 0, 10, 20 as load-more advances.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * Whether the last non-empty page was full; load-more fetches only while this is true.
     */
    private boolean isHaveMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my);
        ButterKnife.bind(this);
        manager = new HttpManager();

        toolbar.setNavigationOnClickListener(view -> {
            //返回 上一个页面
            this.finish();
        });

        // The adapter and listeners are set up before the first request, so its reply has a list
        // and view to fill.
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        //设置recycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The guard stops a repeat call from adding a second 10dp spacing on top of the first.
        if (recyclerView.getItemDecorationCount() == 0) {
            //添加分割线
            LinerSpacesItemDecoration spacesItemDecoration = new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10));
            recyclerView.addItemDecoration(spacesItemDecoration);
        }
        myShareAdapter = new
                MyShareAdapter(listDatas);
        recyclerView.setAdapter(myShareAdapter);

        myShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_wenhao:
                    case R.id.tv_coupon_name:
                        //弹出优惠券弹窗
                        ShareCouponDialog shareCouponDialog = new ShareCouponDialog(mContext, listDatas.get(position).getCoupon_info());
                        shareCouponDialog.show();
                        break;
                    case R.id.ll_da_fa_fang://待发放
                        // If nothing is waiting to be sent the tap does nothing; otherwise the
                        // row's share_id and goods_spec_id go to the next screen as strings.
                        if (listDatas.get(position).getUnSend_num() == 0) {
                        } else {
                            Intent intent = new Intent(mContext, DaiFaFangJLActivity.class);
                            intent.putExtra("share_id", String.valueOf(listDatas.get(position).getShare_id()));
                            intent.putExtra("goods_spec_id", String.valueOf(listDatas.get(position).getGoods_spec_id()));
                            startActivity(intent);
                        }
                        break;
                    case R.id.ll_yihuode://已发放
                        // Opens the coupon list only when the row has sent at least one.
                        if ((listDatas.get(position).getSend_num() == 0)) {
                        } else {
                            Intent intent = new Intent(mContext, MyCouponActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.round_img://商品详情
                        String goods_spec_id = String.valueOf(listDatas.get(position).getGoods_spec_id());
                        if (!TextUtils.isEmpty(goods_spec_id)) {
                            Intent intent = new Intent(mContext, GoodsDeatilActivityTwo.class);
                            // The spec id is passed under the goods_id key.
                            intent.putExtra("goods_id", goods_spec_id);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });

        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData appends pages, so the old rows must be cleared first; otherwise the
                // first page would appear twice.
                listDatas.clear();
                myShareAdapter.notifyDataSetChanged();
                offset = 0;
                initData();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                // With limit 10, offset moves from 0 to 10, so the next request asks for rows 10
                // to 19.
                offset = offset + limit;
                initData();
            } else {
                // There is nothing more to fetch, so this only stops the footer's loading state.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initData() {

        // Each request shows the loading dialog, and both callbacks dismiss it.
        getLoadingDialog().show();
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        Map<String, Object> map2 = new HashMap<>();
        map2.put("user_id", "" + user_id);
        map2.put("sign", sign);
        // offset and limit are sent as strings.
        map2.put("offset", "" + offset);
        map2.put("limit", "" + limit);
        manager.getMyShareGoodsList(map2, new Callback<MyShareGoodsBean>() {

            @Override
            public void getData(MyShareGoodsBean bean) {
                loadingDialog.dismiss();

                // An empty page turns load-more off; the no-data view shows only if nothing is
                // listed.
                if ((bean.getList().size()) > 0) {
                    rlNodata.setVisibility(View.GONE);
                    // A full page of 10 keeps load-more on; a page of 7 means the end was reached
                    // and turns it off.
                    if (bean.getList().size() < limit) {
                        isHaveMore = false;
                    } else {
                        isHaveMore = true;
                    }
                    mRefreshLayout.setEnableLoadMore(isHaveMore);

                    listDatas.addAll(bean.getList());
                    myShareAdapter.notifyDataSetChanged();

                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                    rlNodata.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // Both finish calls run whichever gesture started the request, so neither
                // indicator keeps spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // Undoes the load-more step so a retry asks for the same page, e.g. 20 goes back
                // to 10; a failed first load or refresh stays at 0.
                if (offset > 0) {
                    offset = offset - limit;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // NET_ERROR keeps the screen open and shows a short toast; for other codes the
                // server's message is shown, and the dialog's only button closes the screen.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> MyShareMainActivity.this.finish()).show();
                }

            }
        });

    }

}
