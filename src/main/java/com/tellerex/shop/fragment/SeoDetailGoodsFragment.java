/*
 * Lazily loads and lists a brand's goods in a RecyclerView, fetching them from the server by the
 * brand_id and label that getInstance stores in the arguments. onCreate reads those arguments
 * back. loadLazyData then builds the list, adapter and item click handling and calls requestData,
 * which appends the fetched items to allDetailBeans, the same list the adapter wraps. A tap opens
 * an item's URL only after its activity time has passed. An event whose type is 3344 scrolls the
 * list back to the top.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SeoDetailGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.SeoDetailGoodsBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeoDetailGoodsFragment extends BaseLazyFragment {

    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;


    private String brand_id;
    private String label;
    private List<SeoDetailGoodsBean.ListBean> allDetailBeans = new ArrayList<>();
    private HttpManager httpManager;
    private Map map;
    private SeoDetailGoodsAdapter goodsAdapter;

    /**
     * Either value may be null; onCreate reads both back from the bundle under the same keys.
     */
    public static SeoDetailGoodsFragment getInstance(String label, String brand_id) {
        SeoDetailGoodsFragment seoDetailGoodsFragment = new  SeoDetailGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brand_id",brand_id);
        bundle.putString("label",label);
        seoDetailGoodsFragment.setArguments(bundle);
        return seoDetailGoodsFragment;
    }

    @Subscribe
    public void scrollTop(Event event) {
        // Only type 3344 is acted on, and every other event type is ignored.
        switch (event.getType()) {
            case 3344:
                recyclerViewAll.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This relies on the arguments that getInstance set.
        brand_id = bundle.getString("brand_id");
        label = bundle.getString("label");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seo_detail_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadLazyData() {
        // This runs before requestData, which shows loadingDialog.
        getLoadingDialog();
        httpManager = new HttpManager();
        map = new HashMap<>();
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        //设置item间距8dp
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            // Without the count check, each rerun of loadLazyData on the same RecyclerView would
            // stack another 8 dp gap.
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        // The list is cleared before the adapter wraps it, so a reload starts empty rather than
        // appending to the old items.
        allDetailBeans.clear();
        goodsAdapter = new SeoDetailGoodsAdapter(allDetailBeans);
        recyclerViewAll.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long activity_time = allDetailBeans.get(position).getActivity_time();
                // activity_time is in seconds and currentTimeMillis is in milliseconds, so it is
                // scaled by 1000 as a long: 1700000000 becomes 1700000000000, and a tap at or
                // after that millisecond opens the item.
                if(System.currentTimeMillis()>=activity_time*1000L){
                    Intent intent = new Intent();
                    // The intent carries only the item's URL as its data.
                    intent.setData(Uri.parse(allDetailBeans.get(position).getUrl()));
                    startActivity(intent);
                }else {
                    new AlertDialog(mContext).builder().setTitle("提示").
                            setMsg("该商品活动尚未正式开始，请开始后进行参与~").setCancelable(true).
                            setPositiveButton("确定", null).show();
                }


            }
        });
        requestData();
    }

    private void requestData() {
        loadingDialog.show();
        Map params = new HashMap();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        params.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        params.put("brand_id",brand_id);
        params.put("label",label);

        // the sign is left out of the log
        Map logParams = new HashMap(params);
        logParams.remove("sign");
        Logger.e("请求参数" + logParams.toString());
        httpManager.getSeoDetailGoods(params, new Callback<SeoDetailGoodsBean>() {
            @Override
            public void getData(SeoDetailGoodsBean bean) {
                loadingDialog.dismiss();
                // An empty list changes nothing on screen. A non-empty one is added to the
                // adapter's list and redrawn.
                if(bean.getList().size()>0){
                    allDetailBeans.addAll(bean.getList());
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int Code, String msg) {
                loadingDialog.dismiss();
                // A network error gives only a toast. Any other error shows a dialog that can't be
                // cancelled, and its one button finishes the host activity.
                if (Code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    //提示框
                    new AlertDialog(mContext).builder().setTitle("提示").
                            setMsg(msg).setCancelable(false).
                            setPositiveButton("确定", view -> {
                                getActivity().finish();
                            }).show();
                }
            }
        });
    }
}
