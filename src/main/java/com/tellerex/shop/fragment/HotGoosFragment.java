/*
 * Shows one list of hot-recommended goods. The three-argument constructor takes the list id, a
 * ViewPager and a position, and onCreateView calls requestData, which parses the raw JSON reply
 * with Gson. Only a reply with status 200 refills dataList and builds the list through initData;
 * when position is 1 the result is also posted on EventBus as a ShareGoodsEvent. The add-cart
 * button opens the goods url for presale or new-customer offers; otherwise it fetches specs and
 * shows GoodsAddCarDialog, whose confirmation stores the cart size and posts CartRefreshBean.
 * Tapping the image opens the url.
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
import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.HotsGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.HotsGoodsBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.ShareGoodsEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotGoosFragment extends Fragment {
    RecyclerView recyclerViewAll;
    private HotsGoodsAdapter adapter;
    List<HotsGoodsBean.ResultBean> dataList = new ArrayList();
    Gson gson = new Gson();
    private HttpManager httpManager;
    private Map map;

    private static final String TAG = "HotGoosFragment";
    private static final String  HOT_ITEM_ID = "hot_item_id";
    /**
     * Sent as hot_recomment_id; only the three-argument constructor sets it, so otherwise it is 0.
     */
    private int hotItemId;
    private ViewPager viewPager;
    /**
     * Its only use is deciding whether requestData posts a ShareGoodsEvent.
     */
    private int position;


    /**
     * Leaves hotItemId and position at 0 and viewPager null, so requestData then asks for id 0.
     */
    public HotGoosFragment() {

    }

    /**
     * The values are kept only in fields, not in the fragment's arguments Bundle.
     */
    public HotGoosFragment(int id, ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
        this.hotItemId = id;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle
            paramAnonymousBundle) {
        View view = layoutInflater.inflate(R.layout.fragment_hot_goods, group, false);
        recyclerViewAll = view.findViewById(R.id.recyclerView);
        // The list is not set up here; initData runs only after a successful reply, so until then
        // the RecyclerView has no adapter.
        requestData(hotItemId);
        return view;
    }

    /**
     * Runs on every successful reply and builds a new adapter over dataList; the count check keeps
     * the 10dp spacing from being added twice.
     */
    private void initData() {
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10)));
        }
        adapter = new HotsGoodsAdapter(getActivity(), dataList);
        recyclerViewAll.setAdapter(adapter);
        adapter.setOnButtonClickListener(new HotsGoodsAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View v, int position) {
                int id = v.getId();
                switch (id) {
                    // The checks run in order: presale first, then a new_customer label, and only
                    // then the add-cart request.
                    case R.id.img_add_cart:
                        PromotionBean promotion = dataList.get(position).getPromotion();
                        String url = dataList.get(position).getUrl();
                        if (promotion != null) {

                            // An is_presell of 2 or 3 with a non-empty url opens the goods page;
                            // with an empty url the code falls through to the later checks.
                            if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3)
                                    && !TextUtils.isEmpty(url)) { //预售进详情页
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return;
                            }
                            List<DesLabelBean> list = promotion.getDesc_list();
                            if (list != null && list.size() > 0) {
                                // The first new_customer label wins, and only if the url is
                                // non-empty.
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
                        // Reached when there is no promotion or when neither redirect applied.
                        int goods_spec_id = dataList.get(position).getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));
                        break;
                    case R.id.round_img:
                       // An empty url makes the image tap do nothing.
                       String url_ = dataList.get(position).getUrl();
                        if (!TextUtils.isEmpty(url_)) {
                            Intent intent1 = new Intent();
                            intent1.setData(Uri.parse(url_));
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });

    }

    private void requestData(int hotRecommentId) {
        // addCart calls this httpManager, so it relies on requestData having run first, which
        // onCreateView ensures.
        httpManager = new HttpManager();
        map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("hot_recomment_id", hotRecommentId);
        httpManager.getHotRecommentGoods(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                HotsGoodsBean hotsGoodsBean;
                hotsGoodsBean = gson.fromJson(data, HotsGoodsBean.class);
                // Any other status leaves the list and view unchanged, and the error callback does
                // nothing either.
                if (hotsGoodsBean.getStatus() == 200) {
                    // Clearing and refilling keeps the same list object that the adapter will be
                    // given.
                    dataList.clear();
                    List<HotsGoodsBean.ResultBean> result = hotsGoodsBean.getResult();
                    dataList.addAll(result);
                    Logger.e("---" + dataList.size());
                    // Logs a height figure only; with 3 items it prints (3+1)*425+5 = 1705.
                    Logger.e("height" + ((dataList.size() + 1) * 425 + 5));
                    initData();
                    // Only the fragment at position 1 shares its goods, so one page supplies the
                    // ShareGoodsEvent.
                    if (position == 1)
                        EventBus.getDefault().post(new ShareGoodsEvent(result));
                }
            }

            @Override
            public void error(int status, String msg) {

            }
        });
    }

    /**
     * 添加购物车
     */
    private void addCart(String goodsSpecId) {
        // A local map, so the field map used by requestData is left as it was.
        Map map = new HashMap();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodsSpecId);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // The reply can arrive after the fragment has left its activity; in that case no
                // dialog is shown.
                if (getActivity() == null) {
                    return;
                }
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"" + "爆款推荐" + "\"}");

                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "爆品推荐页面");
                goodsAddCarDialog.show();
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cart, StringBuffer goodsIds, StringBuffer nums) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The new count is saved before CartRefreshBean(true) is posted, so
                        // listeners reading it see the updated value.
                        SharedPreferencesUtils.setCartSize(getActivity(), cart);
                        EventBus.getDefault().post(new CartRefreshBean(true));
                    }
                });
            }

            @Override
            public void error(int status, String msg) {
                // A failed spec request only shows the server message as a toast.
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }
}
