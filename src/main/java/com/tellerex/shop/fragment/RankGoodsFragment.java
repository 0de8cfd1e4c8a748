/*
 * Shows a ranked goods list for one category in a vertical RecyclerView and lets the user open a
 * product or add it to the cart. getInstance puts the category id into the fragment arguments,
 * onCreate reads it back, and requestData sends it when the lazy load runs. The reply refills
 * dataList, which the adapter shares. Item clicks either open the detail screen or go through
 * addCart, which fetches specs and shows the cart dialog. Scrolling past a threshold reports one
 * page-view event.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.adapter.RankGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsRankBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankGoodsFragment extends BaseLazyFragment {

    /**
     * The adapter holds this same list object. After initData builds the adapter, the list must
     * only be changed in place, or the adapter keeps showing the old list.
     */
    List<GoodsRankBean.GoodsListBean> dataList = new ArrayList<>();
    private RankGoodsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    private String category_id;
    private static final String RANK_CATE_ID = "rank_cate_id";
    private Map map;
    private HttpManager httpManager;

    /**
     * Set when the scroll threshold is first crossed, so the page-view event is pushed at most
     * once per fragment instance. Nothing in this class resets it.
     */
    private boolean isPush;


    /**
     * onCreate reads the id back from these arguments, so a fragment built without them fails
     * there.
     */
    public static RankGoodsFragment getInstance(String categoryId) {
        RankGoodsFragment fragment = new RankGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RANK_CATE_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category_id = getArguments().getString(RANK_CATE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_goods;
    }

    @Override
    protected void initData() {
        // The fresh list is made before the adapter is built, so both refer to the same object.
        dataList = new ArrayList<>();
        httpManager = new HttpManager();
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Checking the count stops a second call on the same RecyclerView from adding another 10
        // dp spacing.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10)));
        }
        adapter = new RankGoodsAdapter(getActivity(), dataList);
        recyclerViewAll.setAdapter(adapter);
        // Clicks are sorted by view id. position indexes dataList directly, so it must match the
        // adapter's current contents.
        adapter.setOnButtonClickListener((v, position) -> {
            switch (v.getId()) {
                case R.id.round_img:
                    goToDetail(String.valueOf(dataList.get(position).getGoods_spec_id()));
                    break;
                case R.id.img_add_cart:
                    PromotionBean promotion = dataList.get(position).getPromotion();
                    // Goods that can't go straight into the cart open the detail screen instead:
                    // presell states 2 and 3, and any label whose plan type is new_customer. With
                    // no promotion, or when neither case applies, the item goes to addCart.
                    if (promotion != null) {
                        if (promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) {
                            goToDetail(String.valueOf(dataList.get(position).getGoods_spec_id()));
                            return;
                        }
                        List<DesLabelBean> desc_list = promotion.getDesc_list();
                        if (desc_list != null && desc_list.size() > 0) {
                            for (DesLabelBean desLabelBean : desc_list) {
                                if (desLabelBean.getPlan_type().equals("new_customer")) {
                                    goToDetail(String.valueOf(dataList.get(position).getGoods_spec_id()));
                                    return;
                                }

                            }
                        }
                    }

                    addCart(String.valueOf(dataList.get(position).getGoods_spec_id()));
                    break;

            }

        });
        recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For a 2300 px tall screen the test below needs more than 1000 px of scroll,
                // since 2300 / 2.3 = 1000.
                int windowHeight = DensityUtils.getPhoneHeightPixels(getActivity());
                // 滑动距离超过屏幕高度的 1/2.3 时上报一次页面浏览
                if (ApiUtils.getSrcollYDistance(recyclerViewAll) > windowHeight / 2.3 && !isPush) {
                    isPush = true;
                    String pageShowData = "{\"stay_page\": \"热卖排行榜\"}";
                    ApiUtils.pushData("page_show_goodslist", pageShowData);
                }
            }
        });
    }

    @Override
    protected void loadLazyData() {
        requestData(category_id);
    }

    private void requestData(String categoryId) {
        // Each call builds a new HttpManager and request map; user id and sign come from stored
        // preferences.
        httpManager = new HttpManager();
        map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("category_id", categoryId);
        httpManager.getHotRank(map, new Callback<GoodsRankBean>() {

            @Override
            public void getData(GoodsRankBean goodsRankBean) {
                // clear and addAll change the list the adapter holds, so notifyDataSetChanged
                // shows the new rows. The whole list is replaced, not appended to.
                dataList.clear();
                dataList.addAll(goodsRankBean.getGoods_list());
                Logger.e("---" + dataList.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int status, String message) {

            }
        });
    }

    /**
     * Fetches the spec list first, then opens the add-to-cart dialog with the result. httpManager
     * must already be set by initData. On error its message is shown.
     */
    private void addCart(String goodsSpecId) {
        Map map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodsSpecId);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {

            @Override
            public void getData(final GoodsSpec goodsSpec) {
                // The fragment may have been detached while the request ran. Without an activity
                // the dialog can't be built, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "爆品推荐页面");
                goodsAddCarDialog.show();
                goodsAddCarDialog.showBtn(false, 1, false);
                // After an add, the returned cart total is stored and a CartRefreshBean(true)
                // event is posted so EventBus subscribers can refresh. The activity check skips
                // this if the fragment was detached meanwhile.
                goodsAddCarDialog.setOnItemClickListener((cart_total, open_type, open_type_zt) -> {
                    if (getActivity() == null) {
                        return;
                    }
                    SharedPreferencesUtils.setCartSize(getActivity(), cart_total);
                    EventBus.getDefault().post(new CartRefreshBean(true));
                });
            }

            @Override
            public void error(int status, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * An empty id is ignored. Otherwise the id goes to the detail activity as the goods_id extra;
     * every caller here passes a goods spec id.
     */
    private void goToDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, GoodsDeatilActivityTwo.class);
            intent.putExtra("goods_id", id);
            startActivity(intent);
        }

    }


}
