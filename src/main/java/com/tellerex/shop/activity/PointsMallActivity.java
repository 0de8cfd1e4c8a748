/*
 * Loads points-mall goods one page per request and appends each page to the list the adapter
 * shows. requestData sends user_id, sign, offset and limit. Its callback fills in the points and
 * banner, grows listDatas and offset, and decides whether more pages exist. The scroll listener
 * calls requestData again only when the list reaches its bottom, more pages exist and no request
 * is in flight, so offset, hasMore and loading are the state the two share.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.PointsMallAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.PointsMallBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城 (PointsMall.index): the user's points, the mall's banner and the goods that points buy,
 * loaded a page at a time as the list is scrolled to its end. A goods row opens its link.
 */
public class PointsMallActivity extends BaseActivity {

    private ImageView imgBanner;
    private TextView tvPoints;
    private TextView tvNoData;
    private RecyclerView recyclerView;

    private HttpManager manager;
    private PointsMallAdapter adapter;
    /**
     * Backs the adapter directly, so additions here show after notifyDataSetChanged.
     */
    private List<PointsMallBean.ListBean> listDatas = new ArrayList<>();
    private int limit = 10;
    /**
     * Number of goods received so far, sent as the next request's offset. It grows by each page's
     * actual size.
     */
    private int offset = 0;
    private boolean hasMore = true;
    /**
     * True from a request's start until its success or error callback, which blocks overlapping
     * page requests.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_mall);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        imgBanner = findViewById(R.id.img_banner);
        tvPoints = findViewById(R.id.tv_points);
        tvNoData = findViewById(R.id.tv_no_data);
        recyclerView = findViewById(R.id.recyclerView);

        manager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PointsMallAdapter(listDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listDatas directly, and rows with an empty link do nothing
                // when tapped.
                String url = listDatas.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list's bottom edge is showing.
                if (dy > 0 && !view.canScrollVertically(1) && hasMore && !loading) {
                    requestData();
                }
            }
        });
        requestData();
    }

    private void requestData() {
        loading = true;
        // Both callbacks hide this dialog again.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        // Every parameter is sent as a string, hence the "" + concatenations.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);
        manager.getPointsMall(map, new Callback<PointsMallBean>() {
            @Override
            public void getData(PointsMallBean bean) {
                loading = false;
                hideLoading();
                // Points and banner are refreshed from every page's response, not only from the
                // first.
                tvPoints.setText("我的积分：" + bean.getPoints_amount());
                if (!TextUtils.isEmpty(bean.getBanner_image_url())) {
                    imgBanner.setVisibility(View.VISIBLE);
                    GlideUtil.show(mContext, bean.getBanner_image_url(), imgBanner);
                }
                List<PointsMallBean.ListBean> page = bean.getList();
                if (page != null) {
                    listDatas.addAll(page);
                    offset += page.size();
                }
                // A short page, or all the goods the server counts, ends the paging.
                if (page == null || page.size() < limit || listDatas.size() >= bean.getCount()) {
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
                // The empty text shows only when no goods have arrived at all.
                tvNoData.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(int code, String msg) {
                // Resetting loading lets a later scroll to the bottom retry the same offset, since
                // offset and hasMore are unchanged.
                loading = false;
                hideLoading();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    ToastUtils.showShortToast(mContext, msg);
                }
                // An expired session also opens the login screen, tagged with this screen's name,
                // and closes this one. The toast above has already been shown.
                if (code == ApiUtils.STATUS_SESSION_GONE) {
                    startActivity(new Intent(mContext, LoginActivity.class).putExtra("from", "PointsMallActivity"));
                    finish();
                }
            }
        });
    }
}
