/*
 * Shows a list of presell activities, each with its brands and their goods, filled from one
 * request and paged per activity on demand. onCreate binds the views, sets up the outer list and
 * calls requestData. That request's callback either fills a MoreBuyAdapter behind a header or
 * shows the empty layout. Each MoreBuyAdapter row builds a BrandAdapter for its own brand list,
 * and each brand row builds a CollectionGoodsAdapter for its goods. A row's look more button
 * fetches ten more brands at the stored offset, appends them to that row's list and refreshes its
 * brand adapter in place.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.FactoryBrandBean;
import com.tellerex.shop.bean.FactoryMainBean;
import com.tellerex.shop.bean.FactoryMoreBrandBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 厂家品牌馆首页
 */
public class FactoryMainTwoActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private HttpManager httpManager;
    private MoreBuyAdapter moreBuyAdapter;
    /**
     * brandAdapter and goodsAdapter only hold the adapter built most recently during binding; each
     * bound row keeps its own adapter through its RecyclerView.
     */
    private BrandAdapter brandAdapter;
    private CollectionGoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_main);
        // Binding has to follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Toolbar navigation closes the screen.
        toolbar.setNavigationOnClickListener(view->{
            finish();
        });
        httpManager = new HttpManager();
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        requestData();

    }

    private void requestData() {
        // The loading dialog shown here is hidden in both the data and the error callback.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // Only presell activities are requested, for the user id and signature kept in shared
        // preferences.
        map.put("activity_type", "presell");
        httpManager.getFactoryMain(map, new Callback<FactoryMainBean>() {
            @Override
            public void getData(FactoryMainBean data) {
                hideLoading();
                Logger.e("厂家预售多少个活动"+data.getList().size());
                if (data.getList().size() > 0) {
                    moreBuyAdapter = new MoreBuyAdapter(data.getList());
                    // The header is added to the new adapter before it is set on the list; addHead
                    // relies on moreBuyAdapter already being assigned.
                    addHead();

                    recyclerView.setAdapter(moreBuyAdapter);
                    // The scroll view and the empty layout are toggled as a pair, so exactly one
                    // of them is visible.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                } else {
                    nestedScrollView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(int errorType, String message) {
                hideLoading();
                // A network error only shows a toast and keeps the screen open; any other error
                // shows a non-cancelable dialog whose confirm button finishes the activity.
                if (errorType == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(message).setCancelable(false)
                            .setPositiveButton("确定", view -> {
                                finish();
                            }).show();
                }
            }
        });
    }
    private void addFoot() {
        // Inflating against the list's parent gives the view layout params, while attachToRoot
        // false leaves attaching to the adapter.
        View foot = this.getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) this.recyclerView.getParent(), false);
        moreBuyAdapter.addFooterView(foot);
    }

    private void addHead() {
        View head = this.getLayoutInflater().inflate(R.layout.moudle_factory_head, (ViewGroup) this.recyclerView.getParent(), false);
        moreBuyAdapter.addHeaderView(head);
    }

    /**
     * Binds one presell activity per row: its two date ranges, the layout for presell versus
     * deposit, a look more button and a nested brand list.
     */
    class MoreBuyAdapter extends BaseQuickAdapter<FactoryMainBean.ListBean, BaseViewHolder> {

        public MoreBuyAdapter(List<FactoryMainBean.ListBean> list) {
            super(R.layout.item_factory_main, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FactoryMainBean.ListBean item) {
            LinearLayout ll_presell_two = helper.getView(R.id.ll_presell_two);

            View view1 = helper.getView(R.id.view1);
            View view2 = helper.getView(R.id.view2);
            View view3 = helper.getView(R.id.view3);
            View view4 = helper.getView(R.id.view4);
            TextView tv_desc_one = helper.getView(R.id.tv_desc_one);
            TextView tv_dingjin_money = helper.getView(R.id.tv_dingjin_money);
            TextView tv_weikuan_money = helper.getView(R.id.tv_weikuan_money);
            TextView btnLookMore = helper.getView(R.id.btn_look_more);
            RecyclerView recyclerViewBrand = helper.getView(R.id.recyclerViewBrand);
            if (item.getActivity() != null) {
                // Each time stamp is cut to its first ten characters and its dashes become dots,
                // so a start and an end of the form yyyy-MM-dd become yyyy.MM.dd-yyyy.MM.dd; a
                // value shorter than ten characters makes substring throw.
                String startTime = item.getActivity().getStart_time().substring(0, 10);
                String endTime = item.getActivity().getEnd_time().substring(0, 10);
                String weikuanStartTime = item.getActivity().getPay_final_start_time().substring(0, 10);
                String weikuanEndTime = item.getActivity().getPay_final_end_time().substring(0, 10);
                String presellTimeStr = startTime.replaceAll("-", ".") + "-" + endTime.replaceAll("-", ".");
                String weikuanTimeStr = weikuanStartTime.replaceAll("-", ".") + "-" + weikuanEndTime.replaceAll("-", ".");
                tv_dingjin_money.setText(presellTimeStr);
                tv_weikuan_money.setText(weikuanTimeStr);
                // An is_presell of 1 shows view3 and view4 with the presell time label and hides
                // the second row; any other value shows view1, view2 and the second row with the
                // deposit label.
                if (item.getActivity().getIs_presell() == 1){
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    ll_presell_two.setVisibility(View.GONE);
                    tv_desc_one.setText("预售时间");
                }else {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    ll_presell_two.setVisibility(View.VISIBLE);
                    tv_desc_one.setText("支付定金");
                }

            }
            // The button appears only when count is at least 10, and the offset then starts at
            // count; a count of 12, for example, gives offset 12. This reset runs each time the
            // row is bound.
            if (item.getCount() < 10) {
                btnLookMore.setVisibility(View.GONE);
            } else {
                btnLookMore.setVisibility(View.VISIBLE);
                item.setOffset(item.getCount());
            }
            btnLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows without an activity have no plan id to page by, so a click on them does
                    // nothing.
                    if (item.getActivity() == null) {
                        return;
                    }
                    loadingDialog.show();
                    Map<String, Object> map = new HashMap<>();
                    map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
                    map.put("sign", SharedPreferencesUtils.getSign(mContext));
                    // The paging request sends the item's offset, a fixed page size of ten and the
                    // activity's plan id.
                    map.put("offset", item.getOffset());
                    map.put("limit", "10");
                    map.put("plan_id", item.getActivity().getPlan_id());
                    httpManager.getPromotionMoreFactory(map, new Callback<FactoryMoreBrandBean>() {
                        @Override
                        public void getData(FactoryMoreBrandBean data) {
                            Logger.e("===更多=="+data.getList().size());
                            // A reply whose count is under ten hides the button; otherwise the
                            // offset moves ahead by ten, so 12 becomes 22 for the next click.
                            if (data.getCount() < 10) {
                                btnLookMore.setVisibility(View.GONE);
                            } else {
                                btnLookMore.setVisibility(View.VISIBLE);
                                item.setOffset(item.getOffset() + 10);
                            }
                            // The new brands go into the same list that the row's BrandAdapter
                            // holds, so refreshing that adapter shows them without rebinding the
                            // outer row.
                            item.getBrand_goods_list().addAll(data.getList());
                            // notify the brand list that belongs to this item
                            recyclerViewBrand.getAdapter().notifyDataSetChanged();
                            hideLoading();
                        }

                        @Override
                        public void error(int errorType, String message) {
                            hideLoading();
                            if (errorType == ApiUtils.NET_ERROR) {
                                ToastUtils.showShortToast(mContext, R.string.net_error);
                            } else {
                                ToastUtils.showShortToast(mContext, message);
                            }
                        }
                    });
                }
            });
            // A fresh layout manager, and a fresh BrandAdapter when the list exists, are set on
            // every bind because recycled row views may still hold another item's adapter; with a
            // null brand list the previous adapter stays.
            recyclerViewBrand.setNestedScrollingEnabled(false);
            recyclerViewBrand.setLayoutManager(new LinearLayoutManager(mContext));
            if (item.getBrand_goods_list() != null) {
                brandAdapter = new BrandAdapter(mContext, item.getBrand_goods_list());
                recyclerViewBrand.setAdapter(brandAdapter);

            }

        }


    }

    /**
     * Plain RecyclerView adapter for the brands of one activity; each brand row holds its own
     * goods list.
     */
    class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.MyViewHolder> {
        private List<FactoryBrandBean> dataList;//数据
        private Context context;//上下文，用于加载图片

        public BrandAdapter(Context context, List<FactoryBrandBean> data) {
            this.dataList = data;
            this.context = context;
        }


        /**
         * 创建ViewHolder
         * 第一次创建该条目时，调用此方法
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建每一个item的布局
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_factory_main_brand, parent, false);
            //创建ViewHolder,参数是每一个item的布局
            return new MyViewHolder(view);
        }

        /**
         * 绑定ViewHolder
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Logger.e("position" + position);
            FactoryBrandBean data = dataList.get(position);
            // The logo and title are set only when brand_info exists; otherwise the holder keeps
            // whatever it showed before.
            if (data.getBrand_info() != null) {
                GlideUtil.show(context, data.getBrand_info().getLogo_url(), holder.round_img);
                holder.tv_brand_name.setText(data.getBrand_info().getTitle());
            }
            // Only the first brand row hides view_top; every later row shows it.
            if (position == 0) {
                holder.view_top.setVisibility(View.GONE);
            } else {
                holder.view_top.setVisibility(View.VISIBLE);
            }
            holder.recyclerViewGoods.setNestedScrollingEnabled(false);
            holder.recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
            // A new goods adapter is made on every bind, and the shared goodsAdapter field ends up
            // pointing at the last one built.
            goodsAdapter = new CollectionGoodsAdapter(data.getGoods_list());
            holder.recyclerViewGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // The intent carries only the goods URL as its data, with no action or
                    // component, so the system resolves the target from that URI alone.
                    Intent mIntent = new Intent();
                    mIntent.setData(Uri.parse(data.getGoods_list().get(pos).getUrl()));
                    mContext.startActivity(mIntent);
                }
            });

        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            return dataList.size();
        }

        //自定义的ViewHolder，持有每个Item的的所有界面元素
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_brand_name;
            ImageView round_img;
            View view_top;
            RecyclerView recyclerViewGoods;

            public MyViewHolder(View view) {
                super(view);
                tv_brand_name = view.findViewById(R.id.tv_brand_name);
                round_img = view.findViewById(R.id.round_img);
                recyclerViewGoods = view.findViewById(R.id.recyclerViewGoods);
                view_top = view.findViewById(R.id.view_top);
            }
        }
    }

    /**
     * Binds one goods item: image, name, price, deposit amount, sold-out mark, payment type label
     * and up to two promotion tags.
     */
    class CollectionGoodsAdapter extends BaseQuickAdapter<FactoryBrandBean.GoodsListBean, BaseViewHolder> {

        public CollectionGoodsAdapter(List<FactoryBrandBean.GoodsListBean> goods_list) {
            super(R.layout.item_factory_main_goods, goods_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FactoryBrandBean.GoodsListBean item) {
            LinearLayout llTag = helper.getView(R.id.ll_tag);
            ImageView imgProduct = helper.getView(R.id.round_img);
            ImageView imgSellOver = helper.getView(R.id.img_sell_over);
            TextView tvProductName = helper.getView(R.id.tv_goods_name);
            TextView tvProductPrice = helper.getView(R.id.tv_price);
            TextView tvDingjinOrQuankuan = helper.getView(R.id.tv_money_desc);
            TextView tvPriceOld = helper.getView(R.id.tv_market_price);
            TextView img_type_1 = helper.getView(R.id.img_tag_1);
            TextView img_type_2 = helper.getView(R.id.img_tag_2);
            TextView tv_money = helper.getView(R.id.tv_money);
            GlideUtil.show(mContext, item.getImage(), imgProduct);
            tvProductName.setText(item.getGoods_name());
            tvProductPrice.setText(MathUtils.subStringZero(item.getPrice()));
            tv_money.setText("¥"+item.getPresell_deposit_amount());
            // A has_real_storage of 0 shows the sold-out image; any other value makes it
            // INVISIBLE, which keeps its space in the layout.
            if (item.getHas_real_storage() == 0) {
                imgSellOver.setVisibility(View.VISIBLE);
            } else {
                imgSellOver.setVisibility(View.INVISIBLE);
            }
            if (item.getPromotion() != null) {
                List<String> labels = item.getPromotion().getLabels();
                // An is_presell of 3 labels the amount as full payment; any other value labels it
                // as a deposit.
                if (item.getPromotion().getIs_presell() == 3) {
                    tvDingjinOrQuankuan.setText("全款");
                } else {
                    tvDingjinOrQuankuan.setText("定金");
                }
                if (labels != null && labels.size() > 0) {
                    // Only the first two labels are shown: with one label the second tag is
                    // hidden, and with three or more the rest are ignored.
                    if (labels.size() == 1) {
                        img_type_2.setVisibility(View.GONE);
                        img_type_1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        img_type_1.setText(labels.get(0));
                    } else {
                        img_type_1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        img_type_1.setText(labels.get(0));
                        img_type_2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        img_type_2.setText(labels.get(1));
                    }
                } else {
                    // A null or empty label list hides the whole tag row. Without a promotion, the
                    // amount label is left untouched and the tag row is hidden.
                    llTag.setVisibility(View.GONE);
                }
            } else {
                llTag.setVisibility(View.GONE);
            }
        }
    }

}
