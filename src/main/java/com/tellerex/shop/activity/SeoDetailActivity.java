/*
 * Shows a brand's detail page for the brand_id and seo_title passed in the starting Intent. One
 * server call fills the header, the label list, the goods tabs and a coupon grid. requestData
 * hands the response to initTablayout, which builds one goods fragment per label, and fills the
 * coupon list that the adapter and the click handler share. Tapping an unclaimed coupon marks it
 * claimed at once and sends a claim through toGetCoupon, and setCouponIsGet rolls that flag back
 * when the server rejects the claim or the request fails. A scroll-to-top button appears once the
 * app bar has collapsed far enough, and tapping it expands the bar again.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.adapter.SeoCouponAdapter;
import com.tellerex.shop.bean.CouponListBean;
import com.tellerex.shop.bean.SeoDetailBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.fragment.SeoDetailGoodsFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife.bind in onCreate, so none of the annotated fields may be used
 * before setContentView and that call have run.
 */
public class SeoDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_goods)
    SlidingTabLayout tabGoods;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_brand_logo)
    RoundedImageView imgBrandLogo;
    @BindView(R.id.tv_brand_title)
    TextView tvBrandTitle;
    @BindView(R.id.tv_brand_job)
    TextView tvBrandJob;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.labelView)
    LabelsView labelView;
    @BindView(R.id.recyclerViewCoupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.rl_coupon_view)
    RelativeLayout rlCouponView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_top)
    ImageView img_top;

    /**
     * Read once from the Intent extras in onCreate; brand_id is sent to the server and also passed
     * to each goods fragment.
     */
    private String brand_id;
    private String seo_title;

    HttpManager manager;
    Gson gson = new Gson();
    private SeoCouponAdapter couponAdapter;
    /**
     * Backing list owned by couponAdapter; it is changed in place and the adapter notified, never
     * replaced, so the adapter and the click handler always see the same objects.
     */
    private List<CouponListBean> couponListDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seo_detail);
        ButterKnife.bind(this);
        getLoadingDialog();

        brand_id = getIntent().getStringExtra("brand_id");
        seo_title = getIntent().getStringExtra("seo_title");
        tvTitle.setText(seo_title);
        manager = new HttpManager();
        tvToolbar.setNavigationOnClickListener(view -> finish());

        couponAdapter = new SeoCouponAdapter(couponListDatas);
        // Three coupons per row, with 10dp spacing between the grid cells.
        recyclerViewCoupon.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewCoupon.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 10.0F), false));
        recyclerViewCoupon.setAdapter(couponAdapter);

        requestData();

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int userId = SharedPreferencesUtils.getUserId(getActivity());
                // Expired coupons (expire_status 1) are rejected with a toast before any claim
                // check, so they can never be claimed.
                if (couponListDatas.get(position).getExpire_status() == 1) {
                    ToastUtils.showShortToast(getActivity(), "已过期");
                    return;
                }
                // Only unclaimed coupons (is_get 0) react, and already claimed ones ignore the
                // tap; a logged-out user (id 0 or less) is sent to the login screen instead of
                // claiming.
                if (couponListDatas.get(position).getIs_get() == 0) {
                    if (userId > 0) {
                        toGetCoupon(couponListDatas.get(position).getScheme_id());
                        // The claimed flag is set before the server answers, so a quick second tap
                        // on the same coupon does nothing; toGetCoupon resets the flag through
                        // setCouponIsGet if the claim fails.
                        couponListDatas.get(position).setIs_get(1);
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses; e.g. an offset of -400 gives 400 > 350 and shows the button, while
                // -200 hides it.
                if (Math.abs(verticalOffset)>350){
                    img_top.setVisibility(View.VISIBLE);
                }else{
                    img_top.setVisibility(View.GONE);
                }
            }
        });

        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeoDetailActivity.this.setAppBarToTop(appBarLayout);
                img_top.setVisibility(View.GONE);
                // Posts an Event with code 3344 on the default EventBus after the bar is expanded,
                // so subscribers can react to the jump back to the top.
                EventBus.getDefault().post(new Event(3344));
            }
        });


    }

    /**
     * Builds one SeoDetailGoodsFragment per label string, in list order, and passes the same list
     * to the pager adapter alongside the fragments.
     */
    private void initTablayout(List<String> datas) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            fragments.add(SeoDetailGoodsFragment.getInstance(datas.get(i), brand_id));
        }

        MeViewPagerAdapter adapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragments, datas);

        viewPager.setAdapter(adapter);
        // Keeping every page offscreen keeps all label fragments alive once created; with 5 labels
        // the limit is 5, so swiping never recreates a tab.
        viewPager.setOffscreenPageLimit(datas.size());
        tabGoods.setViewPager(viewPager);
        tabGoods.setCurrentTab(0);
    }

    /**
     * Sends user_id and sign from preferences together with brand_id. On success the header views
     * and the coupon grid are all filled from this one response. On failure the dialog is
     * dismissed and either a toast or a blocking dialog is shown.
     */
    private void requestData() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        params.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        params.put("brand_id", brand_id);
        manager.getSeoDetail(params, new com.tellerex.shop.api.Callback<SeoDetailBean>() {
            @Override
            public void getData(SeoDetailBean data) {
                loadingDialog.dismiss();
                initTablayout(data.getLabels_ini());
                GlideUtil.show(mContext, data.getAvatar(), imgBrandLogo);
                tvBrandTitle.setText(data.getBrand_title());
                tvBrandJob.setText(data.getUser_name());
                tvDesc.setText(data.getDesc());
                labelView.setLabels(data.getLabels_ini());
                // Coupons are appended, not replaced; the coupon section is shown only when the
                // response holds at least one coupon.
                if (data.getCoupon_list().size() > 0) {
                    couponListDatas.addAll(data.getCoupon_list());
                    couponAdapter.notifyDataSetChanged();
                    rlCouponView.setVisibility(View.VISIBLE);
                } else {
                    rlCouponView.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int code, String errorReason) {
                loadingDialog.dismiss();
                // Network errors only show a toast and keep the page open; any other error shows a
                // non-cancelable dialog whose confirm button closes the activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg(errorReason).setCancelable(false)
                            .setPositiveButton("确定", v -> finish()).show();
                }

            }
        });
    }

    /**
     * @param schemeId 优惠券
     */
    private void toGetCoupon(int schemeId) {
        // Posts a claim for schemeId to the "Coupon.get" endpoint, whose URL is built from the app
        // version name and the device IMEI; user_id and sign are read directly from the "user"
        // preferences and sent in the request body.
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Coupon.get");
        int userId = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");

        com.android.volley.Response.Listener<String> listener = new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                // A status of 200 in the parsed body counts as success; any other status undoes
                // the early claim flag and shows the server's message.
                Cancle_aftersale message = gson.fromJson(response, Cancle_aftersale.class);
                if (message.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "领取成功");
                } else {
                    setCouponIsGet(schemeId, 0);
                    ToastUtils.showShortToast(mContext, message.getMessage());
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the loading dialog, resets the coupon and shows a toast.
                loadingDialog.dismiss();
                setCouponIsGet(schemeId, 0);
                ToastUtils.showShortToast(mContext, "领取失败");
            }
        };

        BaseRequest request = new BaseRequest(url, listener, errorListener);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + userId);
        params.put("sign", sign);
        params.put("scheme_id", String.valueOf(schemeId));
        request.setBody(params);
        VolleyControl.addRequest(request);
    }

    /**
     * Sets is_get on every coupon with a matching scheme id, so duplicates of one scheme change
     * together, then redraws the whole grid.
     */
    private void setCouponIsGet(int schemeId, int isGet) {
        for (CouponListBean bean : couponListDatas) {
            if (bean.getScheme_id() == schemeId) {
                bean.setIs_get(isGet);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * An offset of 0 is the fully expanded position. The bar is moved only when its behavior is an
     * AppBarLayout.Behavior; with any other behavior the call does nothing.
     */
    private void setAppBarToTop(AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior barBehavior = (AppBarLayout.Behavior) behavior;
            int topOffset = barBehavior.getTopAndBottomOffset();
            if (topOffset != 0) {
                barBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}
