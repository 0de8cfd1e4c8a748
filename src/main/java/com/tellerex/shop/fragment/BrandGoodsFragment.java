/*
 * Shows one brand's goods as a paged list. loadLazyData builds the list, its adapter and click
 * handlers, loads the first page with getData, and then pages forward on each load-more gesture.
 * getData sends the paging map through HttpManager and appends each returned page to
 * allDetailBeans, which the adapter displays. Tapping an item opens its URL. The add-to-cart
 * button either opens that URL or fetches the item's specs through addCart and shows
 * GoodsAddCarDialog. loadLazyData must run before getData or addCart, because it creates
 * httpManager and map.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.PinPaiGoodsTwoAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌管的全品牌
 */

public class BrandGoodsFragment extends BaseLazyFragment {
    private static final String TAG = "BrandGoodsFragment";
    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * The adapter is built over this same list, so every page added here appears after
     * notifyDataSetChanged. The list is only appended to and never cleared, so pages accumulate.
     */
    private List<BrandInfo.ResultBean.GoodsListBean> allDetailBeans = new ArrayList<>();

    /**
     * Static fields are shared by every instance: brand_id holds the last getInstance call's id
     * (getData reads each instance's own from its arguments), and brandData is created only once.
     */
    private static BrandInfo brandData;
    private static String brand_id;
    private PinPaiGoodsTwoAdapter allGoodsAdapter;
    private HttpManager httpManager;
    private Map map;

    /**
     * Paging state for getData: offset is the index of the first item requested and limit is the
     * page size. The first page is offset 0, the next 10, then 20. isHaveMore turns false once a
     * page comes back short.
     */
    private int offset = 0;
    private int limit = 10;
    private boolean isHaveMore = true;

    /**
     * Stores the brand id in fragment arguments and in the static field.
     */
    public static BrandGoodsFragment getInstance(String brand_ids) {
        BrandGoodsFragment f = new BrandGoodsFragment();
        Bundle args = new Bundle();
        args.putString("brand_id", brand_ids);
        f.setArguments(args);
        brand_id = brand_ids;
        if (brandData == null) {
            brandData = new BrandInfo();
        }
        return f;
    }

    @Override
    protected void loadLazyData() {
        getLoadingDialog();
        httpManager = new HttpManager();
        map = new HashMap();
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The check keeps a second 8dp spacing decoration from stacking on the same RecyclerView
        // if this method runs again.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        allGoodsAdapter = new PinPaiGoodsTwoAdapter(allDetailBeans);
        recyclerViewAll.setAdapter(allGoodsAdapter);
        allGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The intent carries only a data URI and no component, so the target screen is
                // resolved from the item's URL.
                intent.setData(Uri.parse(allDetailBeans.get(position).getUrl()));
                intent.putExtra("from", "pinpai_main");
                startActivity(intent);
            }
        });
        allGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_add_cart:
                        PromotionBean promotion = allDetailBeans.get(position).getPromotion();
                        String url = allDetailBeans.get(position).getUrl();
                        // With a promotion, two cases open the item page instead of the spec
                        // dialog, and only when the URL is non-empty: is_presell equal to 2 or 3,
                        // or any desc_list entry whose plan_type is "new_customer".
                        if (promotion != null) {
                            if (promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) {
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return;
                                }
                            }

                            List<DesLabelBean> desc_list = promotion.getDesc_list();
                            if (desc_list != null && desc_list.size() > 0) {
                                for (DesLabelBean bean : desc_list) {
                                    if (bean.getPlan_type().equals("new_customer")) {
                                        if (!TextUtils.isEmpty(url)) {
                                            Intent intent = new Intent();
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when there is no promotion, or when no redirect applied
                        // (including a matching case with an empty URL). The spec id is sent as a
                        // string.
                        int goods_spec_id = allDetailBeans.get(position).getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));
                        break;
                }
            }
        });
        getData();
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When no more pages exist, this only stops the load-more animation, and no request is
            // sent.
            if (isHaveMore) {
                offset += limit;
                getData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /*获取全品牌数据*/
    private void getData() {
        // The loading dialog is shown only for the first page, but both callbacks dismiss it on
        // every request.
        if (offset == 0) {
            loadingDialog.show();
        }
        map.clear();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        // The id in the fragment's arguments wins. The static brand_id, which the most recent
        // getInstance overwrote, is used only when there are no arguments.
        map.put("brand_id", getArguments() != null ? getArguments().getString("brand_id") : brand_id);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);
        httpManager.brandDetailGoods(map, new Callback<BrandInfo.ResultBean>() {
            @Override
            public void getData(final BrandInfo.ResultBean bean) {
                Log.e(TAG, "getData:====" + (bean != null ? bean.getGoods_list().size() : 0));
                loadingDialog.dismiss();
                // An empty or null result adds nothing and leaves isHaveMore unchanged.
                if (bean != null && bean.getGoods_list().size() > 0) {
                    allDetailBeans.addAll(bean.getGoods_list());
                    allGoodsAdapter.notifyDataSetChanged();
                    // A short page marks the end. For example, 7 items with limit 10 sets
                    // isHaveMore to false, and later load-more gestures just finish.
                    if (bean.getGoods_list().size() < limit) {
                        isHaveMore = false;
                    }
                }
                // The no-data view is shown only when nothing at all has been loaded.
                if (allDetailBeans.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int errorCode, String message) {
                loadingDialog.dismiss();
                // The offset is rolled back so the next load-more asks for the same page again.
                // For example, if the request at offset 20 fails, offset returns to 10, and the
                // next gesture requests 20 again.
                if (offset > 0) {
                    offset -= limit;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /*加入购物车*/
    private void addCart(String goodsSpecId) {
        // This local map shadows the field, so a cart request does not clear the paging parameters
        // that getData keeps in the field.
        Map map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodsSpecId);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // The response can arrive after the fragment is detached, and the dialog needs an
                // activity.
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog goodsAddCarsDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "品牌管页面");
                goodsAddCarsDialog.show();
                goodsAddCarsDialog.showBtn(false, 1, false);
                goodsAddCarsDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartSize, StringBuffer goodsIds, StringBuffer nums) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The cart size the dialog reports is saved in shared preferences.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSize);
                    }
                });
            }

            // An error shows its message, and no dialog appears.
            @Override
            public void error(int errorCode, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_goods2;
    }

    @Override
    protected void initData() {

    }


}
