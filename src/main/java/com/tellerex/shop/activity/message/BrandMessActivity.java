/*
 * Shows one brand's message page: a vertical list of notices, each with a small goods grid, and a
 * horizontal strip of coupons, both loaded by requestDatas for the brand id taken from the
 * launching intent. The two adapters share listNotice and listCoupons with this activity, so every
 * change is made by editing those lists and then calling notifyDataSetChanged. requestDatas only
 * appends, so pull-to-refresh and a successful notice delete clear both lists before calling it
 * again. Claiming a coupon goes through a separate Volley request; on success the matching coupon
 * is marked as claimed locally instead of reloading. The follow and receive-notice flags from the
 * server are passed to the settings screen, and its result updates them.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.adapter.CouponMainAdapterBrand;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BrandMessageBean;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌消息页
 */
public class BrandMessActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.recyclerViewCoupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.tv_go_guangguang)
    TextView tvGoGuangguang;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One Gson instance parses both the brand message response and the coupon claim response.
     */
    Gson gson = new Gson();
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * Read once from the intent in onCreate. It is sent with every load, passed to the settings
     * screen and used in the "look all" brand link.
     */
    private String brand_id;
    private String name, imgUrl;
    private BrandContentAdapter contentAdapter;
    private CouponMainAdapterBrand couponAdapterBrand;
    private BrandMessageBean brandMessageBean;
    private HttpManager httpManager; //网络管理
    /**
     * Set from the server response in requestDatas or from the settings screen's result, and
     * passed back to that screen when it is opened.
     */
    private int receive_notice;
    /**
     * This same list object is handed to BrandContentAdapter, so it must be mutated in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<BrandMessageBean.ResultBean.ListBean> listNotice = new ArrayList<>();
    /**
     * Shared with CouponMainAdapterBrand in the same way as listNotice: mutate in place, then
     * notify.
     */
    private List<CouponSchemeListBean> listCoupons = new ArrayList<>();
    private int isFlollow = 0;

    /**
     * Intent extra keys used both to open this page and to exchange brand details and flags with
     * the settings screen in both directions.
     */
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";
    public static final String BRAND_IMG_URL = "brand_img_url";
    public static final String BRAND_IS_FOLLOW = "brand_is_follow";
    public static final String BRAND_RECEIVE_NOTICE = "brand_receive_notice";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_mess);
        // Binding has to follow setContentView, because the @BindView fields are null until it
        // runs and the toolbar is used on the next line.
        ButterKnife.bind(BrandMessActivity.this);
        toolbar.setNavigationOnClickListener(view -> finish());
        brand_id = getIntent().getStringExtra(BRAND_ID);
        name = getIntent().getStringExtra(BRAND_NAME);
        imgUrl = getIntent().getStringExtra(BRAND_IMG_URL);
        tvBrandName.setText(name);
        GlideUtil.show(mContext, imgUrl, imgBrand);
        httpManager = new HttpManager();
        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        contentAdapter = new BrandContentAdapter(listNotice);
        recyclerViewNotice.setAdapter(contentAdapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCoupon.setLayoutManager(linearLayout);
        couponAdapterBrand = new CouponMainAdapterBrand(listCoupons);
        recyclerViewCoupon.setAdapter(couponAdapterBrand);
        // Handles taps on the buttons inside a coupon card. Every claim button calls toGetCoupon
        // with that coupon's scheme id, whatever the coupon type. Every use button opens the
        // coupon's url.
        couponAdapterBrand.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //领取、使用点击
                switch (view.getId()) {
                    //无门槛领取
                    case R.id.btn_normal_get:
                    case R.id.btn_brand_get:
                    case R.id.btn_goods_get:
                        Logger.e("领取");
                        toGetCoupon(listCoupons.get(position).getScheme_id());
                        break;
                    case R.id.btn_goods_used:
                    case R.id.btn_brand_used:
                    case R.id.btn_normal_used:
                        Logger.e("使用");
                        String url = listCoupons.get(position).getUrl();
                        // A url pointing at the home page opens MainActivity on its main fragment.
                        // Any other non-empty url is opened through an intent that carries only
                        // the data uri, and a null or empty url does nothing.
                        if (url != null && url.contains("demoshop://app.demoshop.example/Page.index")) {
                            Intent intent1 = new Intent(mContext, MainActivity.class);
                            intent1.putExtra("toFragment", "mainFragment");
                            intent1.putExtra("from_page", "品牌消息页面");
                            startActivity(intent1);
                        } else {
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
        // The first load runs once here; later loads come from pull-to-refresh or from deleting a
        // notice.
        requestDatas(brand_id);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // requestDatas appends with addAll, so without this clear a refresh would show
                // every notice and coupon twice.
                listCoupons.clear();
                listNotice.clear();
                couponAdapterBrand.notifyDataSetChanged();
                contentAdapter.notifyDataSetChanged();
                requestDatas(brand_id);
            }
        });
    }

    /**
     * 请求品牌消息数据
     *
     * @param brand_id
     */
    private void requestDatas(String brand_id) {
        // Shows the loading dialog and posts user_id, sign and brand_id. On status 200 it appends
        // both lists and stores the two flags. The refresh and load-more states are finished on
        // every response, including a non-200 status, which leaves the lists untouched.
        getLoadingDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("brand_id", brand_id);
        httpManager.getBrandMessage(params, new Callback<String>() {
            @Override
            public void getData(String response) {
                hideLoading();
                // For any status other than 200 nothing is added and no message is shown; only the
                // dialog and the refresh state are cleared.
                brandMessageBean = gson.fromJson(response, BrandMessageBean.class);
                if (brandMessageBean.getStatus() == 200) {
                    if (brandMessageBean.getResult().getList() != null) {
                        listNotice.addAll(brandMessageBean.getResult().getList());
                    }
                    if (brandMessageBean.getResult().getCoupon_list() != null) {
                        listCoupons.addAll(brandMessageBean.getResult().getCoupon_list());
                    }
                    isFlollow = brandMessageBean.getResult().getIs_follow();
                    receive_notice = brandMessageBean.getResult().getReceive_notice();
                    // An empty notice list shows the no-data layout in its place. An empty coupon
                    // list just hides the strip, with no placeholder.
                    if (listNotice.size() > 0) {
                        recyclerViewNotice.setVisibility(View.VISIBLE);
                        contentAdapter.notifyDataSetChanged();
                        rlNodata.setVisibility(View.GONE);
                    } else {
                        recyclerViewNotice.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    if (listCoupons.size() > 0) {
                        recyclerViewCoupon.setVisibility(View.VISIBLE);
                        couponAdapterBrand.notifyDataSetChanged();
                    } else {
                        recyclerViewCoupon.setVisibility(View.GONE);
                    }
                }
                // Both finish calls run after every successful response so the refresh indicator
                // stops even when the status is not 200.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int state, String msg) {
                // The error path also finishes the refresh, so a failed pull-to-refresh does not
                // leave the spinner running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2222 with data updates the flags; requestCode is not checked. A missing
        // extra becomes 0, and the page is not reloaded.
        if ((resultCode == 2222) && (data != null)) {
            Logger.e("resultActivity");
            receive_notice = data.getIntExtra(BRAND_RECEIVE_NOTICE, 0);
            isFlollow = data.getIntExtra(BRAND_IS_FOLLOW, 0);
        }
    }

    @OnClick({R.id.tv_go_guangguang, R.id.img_setting, R.id.bottom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bottom bar opens MainActivity on the category fragment and closes this page.
            case R.id.bottom_layout:
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.putExtra("toFragment","fenleiFragment");
                intent.putExtra("from_brand_message","brand_message");
                startActivity(intent);
                finish();
                break;
            case R.id.img_setting:
                // Opens the settings screen with the current brand details and flags; its result
                // comes back through onActivityResult.
                Intent intentSet = new Intent(mContext, BrandMessSetActivity.class);
                intentSet.putExtra(BRAND_ID, brand_id);
                intentSet.putExtra(BRAND_NAME, name);
                intentSet.putExtra(BRAND_IMG_URL, imgUrl);
                intentSet.putExtra(BRAND_IS_FOLLOW, isFlollow);
                intentSet.putExtra(BRAND_RECEIVE_NOTICE, receive_notice);
                startActivityForResult(intentSet, 2100);
                break;
            // The empty-state button sends the user to the home page and closes this page, the
            // same way a home-page coupon link does.
            case R.id.tv_go_guangguang:
                Intent intentClick = new Intent(mContext, MainActivity.class);
                intentClick.putExtra("toFragment", "mainFragment");
                intentClick.putExtra("from_page", "品牌消息页面");
                startActivity(intentClick);
                finish();
                break;
        }
    }

    /**
     * 优惠券领取请求
     *
     * @param scheme_id
     */
    private void toGetCoupon(int scheme_id) {
        // Builds the request url from the app version name, the device IMEI and "Coupon.get".
        // user_id and sign are read straight from the "user" preferences, falling back to 0 and
        // "0000" when they are absent.
        Logger.e("请求领取优惠券");
        getLoadingDialog().show();
        String diviceid = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), diviceid, "Coupon.get");
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(mContext, "user");
        int user_id = preferences.getInt("user_id", 0);
        String sign
                = SharedPreferencesUtils.
                getPreferences(mContext, "user")
                .getString("sign", "0000");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                hideLoading();
                // Only the status and message of the parsed response are used.
                Cancle_aftersale canclenAfterSale = gson.fromJson(string, Cancle_aftersale.class);
                Logger.e("领券" + string);
                // Status 200 marks the first coupon with the same scheme id as claimed; claiming
                // scheme 15, for example, sets is_get to 1 on that entry only. Status 403 opens
                // login with the scheme id attached. Any other status shows the server's message.
                if (canclenAfterSale.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "领取成功");
                    for (CouponSchemeListBean bean : listCoupons) {
                        if (scheme_id == bean.getScheme_id()) {
                            bean.setIs_get(1);
                            break;
                        }
                    }
                    couponAdapterBrand.notifyDataSetChanged();
                } else if (canclenAfterSale.getStatus() == 403) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from", "CouponCenterFragment");
                    intent.putExtra("scheme_id", scheme_id);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, canclenAfterSale.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error hides the dialog and shows a toast.
                hideLoading();
                ToastUtils.showShortToast(mContext, "领取失败");
            }
        });
        // The form body carries user_id, sign and scheme_id, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("scheme_id", String.valueOf(scheme_id));
        baseRequest.setBody(map);
        VolleyControl.addRequest(baseRequest);

    }

    /**
     * Tells the server that a notice has been read. The adapter has already marked the item read
     * and redrawn the row before this is called, so a failure here only shows a toast and does not
     * bring the unread dot back.
     */
    private void remarkNoticeRead(int record_id) {
        getLoadingDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("record_id", String.valueOf(record_id));//公告ID
        //请求已读
        httpManager.remarkNoticeRead(params, new Callback<String>() {
            @Override
            public void getData(String response) {
                hideLoading();
                //消息已读
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int state, String msg) {
                getLoadingDialog().hide();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Deletes one notice on the server, then reloads the whole page from scratch and posts the
     * same event as marking a notice read.
     */
    private void deleteNotice(int record_id) {
        getLoadingDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("record_id", String.valueOf(record_id));//公告ID
        //删除公告
        httpManager.deleteNotice(params, new Callback<String>() {
            @Override
            public void getData(String response) {
                // Both lists are cleared before reloading because requestDatas appends.
                listCoupons.clear();
                listNotice.clear();
                couponAdapterBrand.notifyDataSetChanged();
                contentAdapter.notifyDataSetChanged();
                requestDatas(brand_id);
                hideLoading();
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int state, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Binds one notice row: its title, its time, an unread dot and a nested goods grid. Tapping a
     * goods cell or "look all" marks the notice read.
     */
    class BrandContentAdapter extends BaseQuickAdapter<BrandMessageBean.ResultBean.ListBean, BaseViewHolder> {

        public BrandContentAdapter(List<BrandMessageBean.ResultBean.ListBean> data) {
            super(R.layout.item_brand_mess_content, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final BrandMessageBean.ResultBean.ListBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            View viewRead = helper.getView(R.id.view_read);
            RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
            TextView tvLookAll = helper.getView(R.id.tv_look_all);
            ImageView imgDelete = helper.getView(R.id.deltete);
            tvTitle.setText(item.getTitle());
            helper.setText(R.id.tv_date_name, item.getNotice_time());
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows stay
            // aligned.
            if (item.getIs_read() == 1) {
                viewRead.setVisibility(View.INVISIBLE);
            } else {
                viewRead.setVisibility(View.VISIBLE);
            }

            // A new layout manager and goods adapter are created on every bind, so a recycled row
            // never keeps the previous notice's goods.
            recyclerViewGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
            BrandGoodsAdapter brandGoodsAdapter = new BrandGoodsAdapter(item.getGoods_list());
            recyclerViewGoods.setAdapter(brandGoodsAdapter);
            brandGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the first tap on an unread notice updates it locally and calls the
                    // server; later taps just open the link.
                    if (item.getIs_read() == 0) {
                        item.setIs_read(1);
                        notifyDataSetChanged();
                        remarkNoticeRead(item.getRecord_id());
                    }
                    // Opens the tapped goods item's url; the position indexes the full goods list,
                    // which the grid shows only partly.
                    String url = item.getGoods_list().get(position).getUrl();
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getIs_read() == 0) {
                        item.setIs_read(1);
                        notifyDataSetChanged();
                        remarkNoticeRead(item.getRecord_id());
                    }
                    // The link uses the page's brand_id, not an id taken from the notice item.
                    String url = "demoshop://app.demoshop.example/Brand.brandInfo?brand_id=" + brand_id;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting a notice has no confirmation step and sends the server request at
                    // once.
                    deleteNotice(item.getRecord_id());
                }
            });
        }
    }

    /**
     * Shows a notice's goods as grid cells, never more than three of them.
     */
    class BrandGoodsAdapter extends BaseQuickAdapter<BrandMessageBean.ResultBean.ListBean.GoodsListBean, BaseViewHolder> {

        public BrandGoodsAdapter(List<BrandMessageBean.ResultBean.ListBean.GoodsListBean> data) {
            super(R.layout.item_brand_mess_goods, data);
        }

        @Override
        public int getItemCount() {
            // Caps the count at three. Five goods show 3 and two goods show 2, which fills at most
            // one row of the three-column grid.
            if (getData().size() < 3) {
                return getData().size();
            }
            return 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandMessageBean.ResultBean.ListBean.GoodsListBean item) {
            RoundedImageView imgGoods = helper.getView(R.id.img_goods);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView imgTag1 = helper.getView(R.id.img_tag_1);
            GlideUtil.show(mContext, item.getImage(), imgGoods);
            // The price is shown after a yuan sign exactly as the server sends it, with no
            // formatting.
            tvPrice.setText("¥" + item.getPrice());
            // Only the first promotion label is shown. With no promotion or no labels, the tag
            // becomes INVISIBLE, so every cell keeps the same height.
            if (item.getPromotion() != null) {
                List<String> labels = item.getPromotion().getLabels();
                if (labels != null && labels.size() > 0) {
                    imgTag1.setVisibility(View.VISIBLE);
                    imgTag1.setText(labels.get(0));
                } else {
                    imgTag1.setVisibility(View.INVISIBLE);
                }
            } else {
                imgTag1.setVisibility(View.INVISIBLE);
            }
        }
    }
}
