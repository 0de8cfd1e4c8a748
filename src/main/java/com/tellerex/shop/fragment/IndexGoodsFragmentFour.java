/*
 * Shows a list of goods handed in through the constructor, inside a MainFragment parent.
 * onCreateView inflates the layout, and setDatas copies the list into the adapter's own list, adds
 * a footer, and wires scroll, item and child click listeners. When scrolling stops, the parent's
 * total scroll range is read and the combined offset is added to the parent's scroll count. A
 * goods-list view event is reported once, after the list passes half the screen height. Item taps
 * open the goods url; the add-cart button opens the url for presale or new-customer offers, or
 * fetches specs and shows GoodsAddCarDialog, whose confirmation broadcasts cart_num_action.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GoodsItemAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexGoodsFragmentFour extends Fragment {

    RecyclerView recyclerViewAll;
    private GoodsItemAdapter adapter;
    /**
     * Created only in the one-argument constructor and used by addCart.
     */
    private HttpManager manager;
    private static final String COUPON_CENTER_ID = "coupon_center_id";

    /**
     * Click handlers read this list while the adapter shows entityDatas.
     */
    private List<PageIndexBean.ListBean.GoodListBean> listDatas = new ArrayList<>();
    private List<PageIndexBean.ListBean.GoodListBean> entityDatas = new ArrayList<>();
    /**
     * Copied from the parent each time scrolling stops, then added to this list's own offset.
     */
    private int totalScrollRange = 0;
    /**
     * The parent's range plus this list's offset, as of the last onScrolled call.
     */
    private int scrollY = 0;
    /**
     * Once set it stays true for this instance, so the view event is reported only once.
     */
    private boolean isPush;

    /**
     * Leaves listDatas empty and manager null.
     */
    public IndexGoodsFragmentFour() {

    }

    /**
     * The caller's list object itself is kept, so its later changes are visible in listDatas.
     */
    public IndexGoodsFragmentFour(List<PageIndexBean.ListBean.GoodListBean> goodsBeanList) {
        this.listDatas = goodsBeanList;
        manager = new HttpManager();
    }

    public RecyclerView getRecyclerViewAll() {
        return recyclerViewAll;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflate, ViewGroup viewgroup, Bundle
            paramAnonymousBundle) {
        View view = layoutinflate.inflate(R.layout.fragment_index_goods, viewgroup, false);
        recyclerViewAll = view.findViewById(R.id.recyclerView);
        // Runs every time the view is created, rebuilding the copy, adapter and listeners on the
        // new RecyclerView.
        setDatas();
        return view;
    }

    private void setDatas() {
        // The adapter shows entityDatas, a copy, while click handlers read listDatas. The two stay
        // in the same order because the copy is rebuilt from listDatas here.
        entityDatas.clear();
        entityDatas.addAll(listDatas);
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsItemAdapter(entityDatas);
        recyclerViewAll.setAdapter(adapter);
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10)));
        }
        recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling settles, and casts the parent, so the parent must be a
                // MainFragment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, a parent range of 300 and a list offset of 1200 give a scrollY
                    // of 1500, counted at the next onScrolled.
                    totalScrollRange = ((MainFragment) getParentFragment()).getTotalScrollRange();
                    ((MainFragment) getParentFragment()).getScrollCount().add(scrollY);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the range read at the last idle state, so it lags one stop behind any
                // change in the parent.
                scrollY = totalScrollRange + getScollYDistance();
                int phoneHeightPixels = DensityUtils.getPhoneHeightPixels(getActivity());
                // On a 2000px screen the event fires the first time the offset goes past 1000px.
                if (getScollYDistance() > (phoneHeightPixels / 2) && !isPush) {
                    isPush = true;
                    ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"" + "首页" + "\"}");
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check only rules out an empty list; the adapter position is assumed to
                // match listDatas because entityDatas is copied in the same order.
                if (listDatas.size() > 0) {
                    String url = listDatas.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.putExtra("from", "首页楼层组件");
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                // Same order as the hot-goods page: presale url, then a new_customer label, then
                // the spec request.
                if (id == R.id.img_add_cart) {
                    if (listDatas != null && listDatas.size() > 0) {
                        PromotionBean promotion = listDatas.get(position).getPromotion();
                        String url = listDatas.get(position).getUrl();
                        if (promotion != null) {

                            // An is_presell of 2 or 3 opens the goods page only when the url is
                            // non-empty.
                            if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3)
                                    && !TextUtils.isEmpty(url)) { //预售进详情页
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return;
                            }
                            List<DesLabelBean> list = promotion.getDesc_list();
                            if (list != null && list.size() > 0) {
                                for (DesLabelBean label : list) {
                                    String text = label.getPlan_type();
                                    if (text.equals("new_customer") && !TextUtils.isEmpty(url)) {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when there is no promotion or when no redirect applied.
                        int goods_spec_id = listDatas.get(position).getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));
                    }
                }
            }
        });

        AndroidTable.dpTopx((listDatas.size() + 1) / 2 * 259, getActivity().getApplicationContext());
        // Called after the adapter is set, and each setDatas makes a new adapter, so each adapter
        // gets one footer.
        addFoot();
    }

    private void addFoot() {
        // The parent is passed only for layout parameters; false keeps the view detached until the
        // adapter adds it.
        View view = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerViewAll.getParent(), false);
        adapter.addFooterView(view);
    }

    /**
     * 添加购物车
     */
    private void addCart(String goodsSpecId) {
        // A fresh map on each tap, holding only the spec id and sign.
        Map map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodsSpecId);
        map.put("sign", sign);
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // Skips the dialog if the reply arrives after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"" + "首页" + "\"}");

                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "首页");
                goodsAddCarDialog.show();
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cart, StringBuffer goodsIds, StringBuffer nums) {
                        if (getActivity() == null) {
                            return;
                        }
                        //通知 购物车数量改变了
                        SharedPreferencesUtils.setCartSize(getActivity(), cart);
                        // The count is saved first and then broadcast in cart_num, so receivers
                        // and later reads agree.
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num",cart);
                        getActivity().sendBroadcast(intent,null);
                    }
                });
            }

            @Override
            public void error(int status, String msg) {
                // A failed spec request only shows the message as a toast.
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }


    /**
     * 计算 recyclerView 滚动的距离
     */
    private int getScollYDistance() {
        // The cast works because setDatas installs a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewAll.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisiableChildView.getHeight();
        DensityUtils.px2dp(getActivity(), itemHeight);
        // Treats every row above as the height of the first visible one: position 4, height 300
        // and top -120 give 4*300+120 = 1320.
        return (firstVisibleItem) * itemHeight - firstVisiableChildView.getTop();
    }
}
