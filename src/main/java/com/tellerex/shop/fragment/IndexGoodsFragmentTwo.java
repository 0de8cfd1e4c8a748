/*
 * Shows one page of goods in a WrapContentViewPager and tells the pager how tall that page is. The
 * three-argument constructor stores the goods list, the pager and the page index; onCreateView
 * then calls setDatas. setDatas copies the list into the adapter's backing list, sets up scroll,
 * item-click and add-to-cart handlers, and reports the page height through viewPager.calculate. An
 * item click opens the item's URL as an intent. An add-to-cart click either opens that URL for
 * presell or new-customer promotions, or fetches spec options through HttpManager and shows
 * GoodsAddCarDialog.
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
import com.tellerex.shop.bean.PageIndexBean.ListBean.GoodListBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.view.WrapContentViewPager;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexGoodsFragmentTwo extends Fragment {

    private static final String COUPON_CENTER_ID = "coupon_center_id";
    /**
     * The goods as handed in by the constructor; click handlers index this list with the adapter
     * position, so it must stay in step with entityDatas.
     */
    private List<GoodListBean> listDatas = new ArrayList<>();
    /**
     * Latches once the scroll tracking event has been pushed, so each fragment instance pushes it
     * at most once.
     */
    private boolean isPush;
    private GoodsItemAdapter adapter;
    RecyclerView recyclerViewAll;

    private int position;
    /**
     * Backing list owned by the adapter; setDatas clears and refills it from listDatas rather than
     * handing listDatas to the adapter.
     */
    private List<GoodListBean> entityDatas = new ArrayList<>();
    private WrapContentViewPager viewPager;

    /**
     * Only created by the three-argument constructor; addCart relies on it.
     */
    private HttpManager manager;

    public IndexGoodsFragmentTwo() {
    // Required empty public constructor
    }

    /**
     * The pager and page index are kept so setDatas can report this page's height for that index.
     */
    public IndexGoodsFragmentTwo(List<GoodListBean> list, WrapContentViewPager viewPager, int position) {
        listDatas = list;
        this.viewPager = viewPager;
        this.position = position;
        manager = new HttpManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_goods, container, false);
        recyclerViewAll = view.findViewById(R.id.recyclerView);

        setDatas();

        return view;
    }

    private void setDatas() {
        entityDatas.clear();
        // Copied into the adapter's own list, so later changes to the caller's list do not reach
        // the adapter unless setDatas runs again.
        entityDatas.addAll(listDatas);

        recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAll.setNestedScrollingEnabled(false);
        adapter = new GoodsItemAdapter(entityDatas);
        recyclerViewAll.setAdapter(adapter);

        // Spacing of 10 dp is added only while the list has no decoration, so a second call does
        // not stack gaps.
        if(recyclerViewAll.getItemDecorationCount() == 0){
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(getActivity(),10)));
        }

        recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int phoneHeightPixels = DensityUtils.getPhoneHeightPixels(getActivity());//手机屏幕高度
                // With a 2000 px tall screen the event fires once the estimated scroll offset
                // passes 1000 px.
                if(getScollYDistance() > phoneHeightPixels/2 && !isPush){
                    isPush = true;
                    //推送数据
                    ApiUtils.pushData("page_show_goodslist","{\"stay_page\": \"专题页\"}");
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty list ignores the click instead of indexing past its end.
                if (listDatas != null && listDatas.size() > 0) {
                    String url = listDatas.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-to-cart image acts; other child views are ignored.
                if (view.getId() == R.id.img_add_cart) {
                    PromotionBean promotion = listDatas.get(position).getPromotion();//预售判断
                    String url = listDatas.get(position).getUrl();//跳转到活动页
                    if (promotion != null) {
                        // A presell promotion with code 2 or 3 opens the item's page instead of
                        // the cart, but only when a URL exists; otherwise the label checks below
                        // still run.
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }
                        List<DesLabelBean> desc_list = promotion.getDesc_list();
                        if (desc_list != null && desc_list.size() > 0) {
                            for (DesLabelBean bean : desc_list) {
                                // Any one label with plan type new_customer is enough to open the
                                // item's page and skip the cart.
                                if (bean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }

                    }
                    // Reached when there is no promotion, or when neither redirect applied or no
                    // URL was available.
                    int goods_spec_id = listDatas.get(position).getGoods_spec_id();
                    addCart(String.valueOf(goods_spec_id));
                }
            }
        });

        // Each row counts as 150 plus 5 overall; for 3 goods 3 * 150 + 5 = 455 is passed to
        // AndroidTable.dpTopx with the application context.
        int height = AndroidTable.dpTopx(listDatas.size() * 150 + 5, getActivity().getApplicationContext());

        // The pager receives this page's index with its height so it can size itself to the page.
        viewPager.calculate(position, height);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the spec's options with the user's sign, then opens the add-to-cart dialog. An error
     * shows its message.
     */
    private void addCart(String specId) {
        Map<String, String> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", specId);
        map.put("sign", sign);
        // The spec reply drives the dialog; a failure reply only shows the server message.
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // The reply can arrive after the fragment is detached, so it stops before using
                // the activity.
                if (getActivity() == null) {
                    return;
                }

                ApiUtils.pushData("page_click_btncart","{\"stay_page\": \"专题页\"}");
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "首页楼层");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartSize, StringBuffer goodsIds, StringBuffer nums) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The new cart count is stored and broadcast as cart_num_action with extra
                        // cart_num, so other screens can update their badge.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSize);
                        Intent intent = new Intent("cart_num_action");
                        intent.putExtra("cart_num", cartSize);
                        getActivity().sendBroadcast(intent, null);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }

    /**
     * Estimates the vertical scroll offset by assuming every row is as tall as the first visible
     * one. With first visible row 4, row height 300 px and that row's top at -120 px, the result
     * is 4 * 300 + 120 = 1320 px.
     */
    private int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewAll.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisiableChildView.getHeight();
        DensityUtils.px2dp(getActivity(),itemHeight);//px 转为 dp
        return (firstVisibleItem) * itemHeight - firstVisiableChildView.getTop();
    }
}
