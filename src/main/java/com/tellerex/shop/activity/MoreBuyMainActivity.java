/*
 * Shows the promotion activities of type more_then_cheap for the signed-in user and lets them add
 * the listed goods to the cart. onCreate sets up the toolbar and cart button, then calls
 * requestData. requestData builds one MoreBuyAdapter row per activity. Each row nests a
 * CollectionGoodsAdapter for that activity's goods and has a button that pages in ten more goods
 * at a time. Tapping a goods cart icon either opens the goods URL or calls addCart. addCart's spec
 * dialog reports a new cart count, which goes to shared preferences and the badge; onResume reads
 * it back so the badge stays current after leaving the page.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.MoreBuyBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreBuyMainActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @BindView(R.id.text_car)
    TextView tvCartNum;

    Gson gson = new Gson();
    /**
     * Cart count last shown on the badge; onResume reloads it from shared preferences so changes
     * made on other pages appear on return.
     */
    private int cartNum;
    private MoreBuyAdapter moreBuyAdapter;
    /**
     * Reassigned on every goods row bind, so it holds only the adapter of the row bound last.
     */
    private CollectionGoodsAdapter goodsAdapter;
    private HttpManager httpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_buy_main);
        ButterKnife.bind(this);
        // The toolbar's navigation icon closes this page.
        toolbar.setNavigationOnClickListener(v -> finish());

        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intent);
            }
        });
        httpManager = new HttpManager();
        // Nested scrolling is off so the surrounding NestedScrollView scrolls the header and all
        // rows as one page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Called last, after httpManager and the layout manager exist, because the request and its
        // callback use both.
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored cart count each time the page comes back, for example after the cart
        // page opened from rlToCart.
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);
    }

    /**
     * Fetches all activities of type more_then_cheap for the signed-in user and shows either the
     * list or the no-data view. The loading dialog shown here is hidden in both callback paths.
     */
    private void requestData() {
        getLoadingDialog().show();
        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("activity_type", "more_then_cheap");
        httpManager.getActivityMain(map, new Callback<MoreBuyBean>() {
            @Override
            public void getData(MoreBuyBean model) {
                hideLoading();
                Logger.e("多买实惠多少个活动"+model.getList().size());
                // An empty list hides the scroll view and shows rlNodata; a non-empty one builds
                // the adapter and swaps the two views.
                if (model.getList().size() > 0) {
                    moreBuyAdapter = new MoreBuyAdapter(model.getList());
                    // The header is added to moreBuyAdapter before it is attached, so it appears
                    // above the first activity row.
                    addHead();
                    recyclerView.setAdapter(moreBuyAdapter);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                } else {
                    nestedScrollView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // Network failures only toast; any other error shows a non-cancelable dialog whose
                // button finishes the page, since there is nothing to show without data.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }
            }
        });
    }

    /**
     * Binds one activity per row: its threshold labels, running or upcoming status, date range, a
     * nested goods list and the load-more button.
     */
    class MoreBuyAdapter extends BaseQuickAdapter<MoreBuyBean.ListBean, BaseViewHolder> {

        public MoreBuyAdapter(List<MoreBuyBean.ListBean> lists) {
            super(R.layout.item_more_buy_main, lists);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreBuyBean.ListBean moreBuyBean) {
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView btn_look_more = helper.getView(R.id.btn_look_more);
            LinearLayout llLinqu = helper.getView(R.id.linqu_layout);
            RecyclerView rvGoods = helper.getView(R.id.recyclerViewGoods);
            if (moreBuyBean.getActivity() != null) {
                List<String> desc_list = moreBuyBean.getActivity().getCurrent_threshold_desc();
                // Rebuilds the threshold lines inside llLinqu from this activity's descriptions.
                addActivity_list(desc_list, llLinqu);
                int status_time = moreBuyBean.getActivity().getStatus_time();
                String start_time = moreBuyBean.getActivity().getStart_time();
                String end_time = moreBuyBean.getActivity().getEnd_time();
                // A status_time of 1 shows the running label in dark text; any other value shows
                // the upcoming label in gray.
                if (status_time == 1) {
                    tvStatus.setText("正在进行");
                    tvStatus.setTextColor(Color.parseColor("#333333"));
                    tvTime.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvStatus.setText("即将开始");
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvTime.setTextColor(Color.parseColor("#999999"));
                }
                // Only the first ten characters of each time are kept, so start_time and end_time
                // must each be at least ten characters long or substring throws.
                tvTime.setText(start_time.substring(0, 10) + " 至 " + end_time.substring(0, 10));
            }
            // A first page under ten items means there is nothing more to load, and a row without
            // its activity has no plan_id to load more with. Otherwise the next offset starts at
            // count. For example, count 10 gives offset 10.
            if (moreBuyBean.getCount() < 10 || moreBuyBean.getActivity() == null) {
                btn_look_more.setVisibility(View.GONE);
            } else {
                btn_look_more.setVisibility(View.VISIBLE);
                moreBuyBean.setOffset(moreBuyBean.getCount());
            }

            // Requests the next ten goods for this plan from the stored offset. The button is only
            // shown for a row with its activity, whose plan_id is read here.
            btn_look_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingDialog.show();
                    // Builds a page request from the row's stored offset with a fixed limit of
                    // ten.
                    Map map = new HashMap<>();
                    map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
                    map.put("sign", SharedPreferencesUtils.getSign(mContext));
                    map.put("offset", moreBuyBean.getOffset());
                    map.put("limit", "10");
                    map.put("plan_id", moreBuyBean.getActivity().getPlan_id());
                    httpManager.getPromotionMore(map, new Callback<MoreBuyBean.ListBean>() {
                        @Override
                        public void getData(MoreBuyBean.ListBean model) {
                            Logger.e("===更多=="+model.getGoods_list().size());
                            // A page shorter than ten ends paging and hides the button; a full
                            // page advances the offset by ten. For example, offset 10 and a
                            // returned count of 10 make the next request start at 20.
                            if (model.getCount() < 10) {
                                btn_look_more.setVisibility(View.GONE);
                            } else {
                                btn_look_more.setVisibility(View.VISIBLE);
                                moreBuyBean.setOffset(moreBuyBean.getOffset() + 10);
                            }
                            // New goods go onto the same list that this row's
                            // CollectionGoodsAdapter was built from in convert, so notifying that
                            // adapter displays them.
                            moreBuyBean.getGoods_list().addAll(model.getGoods_list());
                            // refresh the goods list of this row, not the last bound one
                            rvGoods.getAdapter().notifyDataSetChanged();
                            hideLoading();
                        }

                        @Override
                        public void error(int code, String msg) {
                            // On failure the offset and list stay unchanged, so tapping again
                            // repeats the same page.
                            hideLoading();
                            if (code == ApiUtils.NET_ERROR) {
                                ToastUtils.showShortToast(mContext, R.string.net_error);
                            } else {
                                ToastUtils.showShortToast(mContext, msg);
                            }
                        }
                    });

                }
            });
            // A fresh goods adapter is made on every bind of this row, backed by the row's own
            // goods list.
            rvGoods.setNestedScrollingEnabled(false);
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            goodsAdapter = new CollectionGoodsAdapter(moreBuyBean.getGoods_list());
            rvGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // position indexes the row's goods list, which is also the list the adapter
                    // shows, so it picks the tapped goods; the intent carries only its URL as
                    // data.
                    intent.setData(Uri.parse(moreBuyBean.getGoods_list().get(position).getUrl()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds one goods item: image, name, price, stock state, member price, presell delivery note,
     * up to two promotion labels and the cart icon.
     */
    class CollectionGoodsAdapter extends BaseQuickAdapter<MoreBuyBean.ListBean.GoodsListBean, BaseViewHolder> {

        public CollectionGoodsAdapter(List<MoreBuyBean.ListBean.GoodsListBean> lists) {
            super(R.layout.item_more_buy_main_goods, lists);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreBuyBean.ListBean.GoodsListBean goodsListBean) {
            LinearLayout llTag = helper.getView(R.id.ll_tag);
            LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
            TextView tvVprice = helper.getView(R.id.tv_vprice);
            ImageView imgAddCart = helper.getView(R.id.img_add_cart);
            ImageView roundImg = helper.getView(R.id.round_img);
            ImageView imgSellOver = helper.getView(R.id.img_sell_over);
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
            TextView imgTag1 = helper.getView(R.id.img_tag_1);
            TextView imgTag2 = helper.getView(R.id.img_tag_2);
            TextView tvGoodsTypeFour = helper.getView(R.id.tv_goods_type_four);
            // The delivery note appears only for goods_type 4 with a positive
            // presell_delivery_day; for example 3 days puts 3 into the note, while 0 hides it.
            if (goodsListBean.getGoods_type() == 4 && goodsListBean.getPresell_delivery_day() > 0) {
                tvGoodsTypeFour.setText("约" + goodsListBean.getPresell_delivery_day() + "天发货");
                tvGoodsTypeFour.setVisibility(View.VISIBLE);
            } else {
                tvGoodsTypeFour.setVisibility(View.GONE);
            }
            GlideUtil.show(mContext, goodsListBean.getImage(), roundImg);
            tvGoodsName.setText(goodsListBean.getGoods_name());
            tvPrice.setText(MathUtils.subStringZero(goodsListBean.getPrice()));
            // has_real_storage of 0 shows the sold-out mark and the plain cart icon; any other
            // value hides the mark with INVISIBLE, which keeps its space, and shows the other
            // icon.
            if (goodsListBean.getHas_real_storage() == 0) {//无库存
                imgSellOver.setVisibility(View.VISIBLE);
                imgAddCart.setImageResource(R.mipmap.img_item_cart);
            } else {//有库存
                imgSellOver.setVisibility(View.INVISIBLE);
                imgAddCart.setImageResource(R.mipmap.img_across_shop);
            }
            // With has_credential_price 1 the market price is removed and the member price row
            // shown with a currency sign; otherwise the market price is only made INVISIBLE, so it
            // still takes up room.
            if (goodsListBean.getHas_credential_price() == 1) {
                //有会员价
                tvMarketPrice.setVisibility(View.GONE);
                llVipContent.setVisibility(View.VISIBLE);
                tvVprice.setText("¥" + MathUtils.subStringZero(goodsListBean.getCredential_price()));
            } else {
                tvMarketPrice.setVisibility(View.INVISIBLE);
                llVipContent.setVisibility(View.GONE);
            }
            // At most two labels are shown. With three, the third is not displayed. When promotion
            // is null the tag row is hidden.
            if (goodsListBean.getPromotion() != null) {
                List<String> labels = goodsListBean.getPromotion().getLabels();
                if (labels != null && labels.size() > 0) {
                    if (labels.size() == 1) {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(labels.get(0));
                        imgTag2.setVisibility(View.GONE);
                    } else {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(labels.get(0));

                        imgTag2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag2.setText(labels.get(1));
                    }
                } else {
                    llTag.setVisibility(View.GONE);
                }
            } else {
                llTag.setVisibility(View.GONE);
            }
            // Checks run in order: a presell promotion with a URL, then a new-customer plan with a
            // URL, and only if neither opens a page does it fall back to addCart.
            imgAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionBean promotion = goodsListBean.getPromotion();
                    String url = goodsListBean.getUrl();
                    if (promotion != null) {
                        int is_presell = promotion.getIs_presell();
                        // is_presell 2 or 3 opens the goods URL instead of adding to cart; an
                        // empty URL falls through to the next checks.
                        if ((is_presell == 2 || is_presell == 3) && !TextUtils.isEmpty(url)) {
                            //跳转h5专属页面
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;

                        }
                        List<DesLabelBean> desc_list = promotion.getDesc_list();
                        if (desc_list != null && desc_list.size() > 0) {
                            // The first new_customer entry opens the URL and returns; every entry
                            // needs a non-null plan_type, as equals is called on it.
                            for (DesLabelBean desLabelBean : desc_list) {
                                String plan_type = desLabelBean.getPlan_type();
                                if (plan_type.equals("new_customer") && !TextUtils.isEmpty(url)) {
                                    //玩法是新人专享，直接跳转url
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached with no promotion, with neither URL case matching, or with an empty
                    // URL.
                    int goods_spec_id = goodsListBean.getGoods_spec_id();
                    addCart(String.valueOf(goods_spec_id));
                }
            });
        }
    }

    /**
     * Clears the container first so a recycled row does not keep the previous activity's lines; a
     * null or empty list leaves it empty. Each string gets one inflated line with the same fixed
     * label and the string as its title.
     */
    private void addActivity_list(List<String> label_list, LinearLayout viewGroup) {
        viewGroup.removeAllViews();
        if (label_list == null || label_list.size() <= 0)
            return;
        for (String str : label_list) {
            // Inflated with the application context and no parent, then added to viewGroup.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getApplicationContext(),
                    R.layout.item_more_buy_activity_item, null);
            TextView label_view = relativeLayout.findViewById(R.id.label_view);
            TextView text_title = relativeLayout.findViewById(R.id.text_title);
            label_view.setText(" 多买实惠 ");
            text_title.setText(str);
            viewGroup.addView(relativeLayout);
        }
    }

    /**
     * 添加底部布局
     */
    private void addFoot() {
        // Inflated against the recycler's parent for layout parameters but not attached, because
        // the adapter adds it as a footer.
        View footView = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerView.getParent(), false);
        moreBuyAdapter.addFooterView(footView);
    }

    /**
     * 添加顶部布局
     */
    private void addHead() {
        // Same inflation as addFoot, but added as a header that sits above all activity rows.
        View headView = getLayoutInflater().inflate(R.layout.moudle_more_buy_head, (ViewGroup) recyclerView.getParent(), false);
        moreBuyAdapter.addHeaderView(headView);

    }

    /**
     * A count of 0 hides the badge; 1 to 99 shows the number and 100 or more shows 99+. For
     * example 100 gives 99+ and 42 gives 42.
     */
    private void setCarNum(int size) {
        if (size == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (size >= 100) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(String.valueOf(size));
            }
        }
    }

    /**
     * Fetches the spec list for one goods_spec_id and opens the add-to-cart dialog with it; the
     * request sends only the spec id and sign.
     */
    private void addCart(String goods_spec_id) {
        Map map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goods_spec_id);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec model) {
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), model, "多买实惠页面");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer stringBuffer, StringBuffer stringBuffer1) {
                        // The dialog's count is saved before the badge is updated, so onResume
                        // later reads back the same value.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                        setCarNum(cartNum);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                // Failures here only toast and leave the badge unchanged.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    ToastUtils.showShortToast(mContext, msg);
                }
            }
        });

    }
}
