/*
 * Shows the paged goods list of one brand flash sale, picked by the item_id argument, and lets the
 * user open a good's link or start adding it to the cart. loadLazyData reads the id, sets up the
 * RecyclerView, adapter and listeners, then calls getData for the first page. Load-more moves
 * offset forward and calls getData again. getData appends each page to listDatas, the same list
 * the adapter was built on, so the click handlers index that list by position. The cart button
 * either opens the good's link or calls addCart, which fetches the specs and shows a spec dialog.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BrandFlashDetailAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.BrandFlashDetail;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌闪购详情的Fragment
 */
public class BrandFlashDetailFragment extends BaseLazyFragment {


    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    private HttpManager httpManager;
    /**
     * Request parameters reused by every getData call, which clears the map before filling it.
     */
    private Map map;
    /**
     * Backing list handed to the adapter: pages are appended here, and both click handlers read it
     * by adapter position.
     */
    private List<BrandFlashDetail.GoodsListBean> listDatas = new ArrayList<>();
    private BrandFlashDetailAdapter detailAdapter;
    /**
     * offset counts the goods already requested: load-more adds limit (0, 10, 20, and so on), and
     * a failed request subtracts it again.
     */
    private int offset = 0, limit = 10;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    private boolean isHaveMore = true; //是否还有更多商品
    private String item_id;
    private static final String TAG = "BrandFlashDetailFragment";


    /**
     * The id is kept in the fragment's arguments, so each instance keeps its own value, also
     * after it is restored.
     */
    public static BrandFlashDetailFragment getInstance(String id) {
        BrandFlashDetailFragment fragment = new BrandFlashDetailFragment();
        Bundle args = new Bundle();
        args.putString("item_id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_flash_detail;
    }

    @Override
    protected void initData() {
        getLoadingDialog();
    }

    @Override
    protected void loadLazyData() {

        // This setup runs when the lazy load fires, so item_id is read from the arguments set by
        // getInstance before the first request uses it.
        httpManager = new HttpManager();
        map = new HashMap();
        if (getArguments() != null) {
            item_id = getArguments().getString("item_id");
        }

        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing is added only when no decoration exists, so running this setup again on the
        // same RecyclerView keeps one 8 dp gap instead of stacking another.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8.0F)));
        }

        detailAdapter = new BrandFlashDetailAdapter(listDatas);
        recyclerViewAll.setAdapter(detailAdapter);

        getData();

        // Load-more moves offset forward before requesting, for example from 10 to 20; once the
        // last page was short, it only stops the footer animation.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                offset = offset + limit;
                getData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });

        //点击商品跳转到其链接
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The URL is opened with an Intent that carries only data, so the system picks the
                // handler from the URI; an empty URL does nothing.
                String url = listDatas.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });

        //加入购物车操作
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.img_add_cart:

                        PromotionBean promotion = listDatas.get(position).getPromotion();
                        String url = listDatas.get(position).getUrl();

                        if (promotion != null) {
                            // An is_presell value of 2 or 3 with a non-empty link opens the good's
                            // page instead of the cart dialog, and return skips addCart.
                            if (((promotion.getIs_presell() == 2) || (promotion.getIs_presell() == 3))
                                    && !TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);

                                return;
                            }

                            List<DesLabelBean> desc_list = promotion.getDesc_list();

                            // Any description label whose plan_type is "new_customer" also sends
                            // the user to the link, provided the link is non-empty.
                            if (desc_list != null && desc_list.size() > 0) {
                                for (DesLabelBean bean : desc_list) {
                                    if (bean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);

                                        return;
                                    }
                                }
                            }
                        }

                        // Reached when there is no promotion or no redirect applied, including
                        // when the URL is empty.
                        int goods_spec_id = listDatas.get(position).getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));

                        break;
                }
            }
        });

    }

    //获取数据
    private void getData() {
        // The shared map is cleared so that no key from an earlier call carries over; all five
        // values are put in as strings.
        map.clear();
        getLoadingDialog().show();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("item_id", item_id);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        httpManager.getBrandFlashDetail(map, new Callback<BrandFlashDetail>() {
            @Override
            public void getData(BrandFlashDetail data) {

                loadingDialog.dismiss();
                // A null response or a null list adds nothing, but the load-more animation is
                // still finished below.
                if (data != null && data.getGoods_list() != null) {
                    Logger.e(data.getGoods_list().size() + "");
                    if (data.getGoods_list().size() > 0) {
                        listDatas.addAll(data.getGoods_list());
                        detailAdapter.notifyDataSetChanged();
                        // A page shorter than limit is the last one: with limit 10, a page of 7
                        // goods sets isHaveMore false, and later load-more calls only finish.
                        if (data.getGoods_list().size() < limit) {
                            isHaveMore = false;
                        }
                    }
                }

                mRefreshLayout.finishLoadMore();

            }

            @Override
            public void error(int errColde, String msg) {

                loadingDialog.dismiss();
                // Undoes the advance made by load-more so that a retry asks for the same page; for
                // the first page, 0 - 10 is clamped to 0.
                offset = Math.max(0, offset - limit);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    //获取加入购物车数据
    private void addCart(String goods_spec_id) {
        // Uses its own map, separate from the paging map, so the cart request does not change the
        // list request's parameters.
        Map params = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        params.put("goods_spec_id", goods_spec_id);
        params.put("sign", sign);

        httpManager.showSpecList(params, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                // The fragment may have been detached while the request ran, and without an
                // Activity the dialog cannot be built.
                if (getActivity() == null) {
                    return;
                }

                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), data, "品牌闪购页面");
                goodsAddCarDialog.show();
                goodsAddCarDialog.showBtn(false, 1, false);

                //添加购物车
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int carS, StringBuffer ids, StringBuffer counts) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Stores the cart count that the dialog reports after adding.
                        SharedPreferencesUtils.setCartSize(getActivity(), carS);
                    }
                });
            }

            // A failed spec request shows its message.
            @Override
            public void error(int errcode, String errMsg) {
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

}
