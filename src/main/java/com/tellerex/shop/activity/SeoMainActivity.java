/*
 * Builds a brand promotion page from a single index request: a title and background image, a
 * three-column coupon grid, a list of brand rows and a four-column brand picker panel. onCreate
 * binds the views and attaches each adapter to a list the activity owns. It then calls
 * requestData, whose callback fills those lists and refreshes the adapters. Tapping an unclaimed
 * coupon calls toGetCoupon, which relies on setCouponIsGet to clear the taken mark when the claim
 * does not succeed. Picking a brand in the panel hides the panel and calls scrollPosititon to move
 * the page to that brand's row.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SeoCouponAdapter;
import com.tellerex.shop.adapter.SeoMainBigAdapter;
import com.tellerex.shop.adapter.SeoSaiXuanAdapter;
import com.tellerex.shop.bean.BrandIndexBean;
import com.tellerex.shop.bean.CouponListBean;
import com.tellerex.shop.bean.SeoBrandListBean;
import com.tellerex.shop.bean.SeoMainBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeoMainActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_brand_mulu)
    TextView tv_brand_mulu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerViewCoupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.recyclerViewBrand)
    RecyclerView recyclerViewBrand;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_brand_mulu)
    ImageView imgBrandMulu;
    @BindView(R.id.ll_right_btn_view)
    LinearLayout llRightBtnView;
    @BindView(R.id.rl_coupon_view)
    RelativeLayout rl_coupon_view;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerViewSaiXuan)
    RecyclerView recyclerViewSaiXuan;
    @BindView(R.id.rl_content_sai_xuan)
    RelativeLayout rlContentSaiXuan;

    HttpManager manager;
    Gson gson = new Gson();
    /**
     * Filled from the index response title. It is handed to the brand adapter and to each brand
     * detail screen, and stays null until the response arrives.
     */
    private String seoTitle;

    private SeoMainBigAdapter seoMainBigAdapter;
    /**
     * Each list below is the one its adapter was built with; the code appends rows here and then
     * calls notifyDataSetChanged on that adapter.
     */
    private List<SeoBrandListBean> bigListDatas = new ArrayList<>();

    private SeoCouponAdapter couponAdapter;
    private List<CouponListBean> couponListDatas = new ArrayList<>();

    private SeoSaiXuanAdapter saiXuanAdapter;
    private List<BrandIndexBean> saiXuanListDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seo_main);
        ButterKnife.bind(this);

        // Runs before requestData below, whose first step shows loadingDialog.
        getLoadingDialog();
        manager = new HttpManager();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerViewBrand.setLayoutManager(new LinearLayoutManager(mContext));
        // The check keeps the brand list at one 10dp spacing decoration even if this setup runs
        // against a RecyclerView that already has one.
        if (recyclerViewBrand.getItemDecorationCount() == 0) {

            recyclerViewBrand.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }
        seoMainBigAdapter = new SeoMainBigAdapter(bigListDatas);
        recyclerViewBrand.setAdapter(seoMainBigAdapter);



        couponAdapter = new SeoCouponAdapter(couponListDatas);
        // Coupons are laid out three per row with a 10dp gap; the brand picker below uses four per
        // row with the same gap.
        recyclerViewCoupon.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerViewCoupon.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 10), false));
        recyclerViewCoupon.setAdapter(couponAdapter);


        saiXuanAdapter = new SeoSaiXuanAdapter(saiXuanListDatas);
        recyclerViewSaiXuan.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewSaiXuan.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(getActivity(), 10), false));
        recyclerViewSaiXuan.setAdapter(saiXuanAdapter);



        requestData();
        seoMainBigAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_join_brand:
                        Intent intent = new Intent(mContext, SeoDetailActivity.class);
                        // The brand id goes out as a String extra, together with the page title,
                        // so the detail screen can show the same heading.
                        intent.putExtra("brand_id", String.valueOf(bigListDatas.get(position).getBrand_id()));
                        intent.putExtra("seo_title", seoTitle);
                        startActivity(intent);

                        break;
                }
            }
        });
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Four cases: an expired coupon only shows a toast; an unclaimed one with a
                // logged-in user (id above 0) is claimed; an unclaimed one with no user opens
                // login; an already claimed one does nothing.
                int userId = SharedPreferencesUtils.getUserId(getActivity());
                if(couponListDatas.get(position).getExpire_status()==1){
                    ToastUtils.showShortToast(getActivity(), "已过期");
                }else{
                    if(couponListDatas.get(position).getIs_get()==0) {
                        if (userId > 0) {
                            toGetCoupon(couponListDatas.get(position).getScheme_id());
                            // The row is marked taken as soon as the request is queued. A refused
                            // or failed claim changes the row back.
                            couponListDatas.get(position).setIs_get(1);
                            couponAdapter.notifyDataSetChanged();
                        }else{
                            Intent intentLogin=new Intent(mContext, LoginActivity.class);
                            startActivity(intentLogin);
                        }
                    }
                }
            }
        });

        saiXuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The panel is hidden before scrolling so the brand row is not covered when the
                // page lands on it.
                int brandId=saiXuanListDatas.get(position).getBrand_id();
                rlContentSaiXuan.setVisibility(View.GONE);
                scrollPosititon(brandId);

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is in pixels, so the side buttons appear only after the page has moved
                // more than 1200 px down; at 1200 or less they are hidden again.
                if (scrollY > 1200) {
                    llRightBtnView.setVisibility(View.VISIBLE);
                } else {
                    llRightBtnView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Scrolls the outer NestedScrollView to the top of the first brand row whose id matches. The
     * row is looked up by its list position. An id that is not in bigListDatas leaves the page
     * where it is.
     */
    private void scrollPosititon(int brandId) {
        for(int i=0;i<bigListDatas.size();i++){
            if(bigListDatas.get(i).getBrand_id()==brandId){
                // findViewByPosition returns null for a row that has no laid-out view, and then no
                // scroll happens; the loop still stops at the first id match.
                View itemView=recyclerViewBrand.getLayoutManager().findViewByPosition(i);
                if(itemView!=null){
                    Rect rect=new Rect();
                    // The empty Rect starts at 0,0 in the row's own coordinates, so after
                    // conversion rect.top is the row's top edge measured inside the scroll view's
                    // content.
                    nestedScrollView.offsetDescendantRectToMyCoords(itemView, rect);
                    nestedScrollView.scrollTo(0,rect.top);
                }
                break;
            }
        }
    }

    private void toGetCoupon(int schemeId) {
        // The dialog stays up until either listener runs; both dismiss it first.
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Coupon.get");
        // The user id and sign come from the "user" preferences, with 0 and "0000" as fallbacks,
        // and are sent as body fields together with the scheme id.
        int user_id = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                Cancle_aftersale cancle_aftersale = gson.fromJson(response, Cancle_aftersale.class);
                // Only status 200 keeps the taken mark; any other status clears it through
                // setCouponIsGet and shows the server message instead.
                if (cancle_aftersale.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "领取成功");
                } else {
                    setCouponIsGet(schemeId, 0);
                    ToastUtils.showShortToast(mContext,cancle_aftersale.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // A transport failure also clears the taken mark that the click handler set.
                setCouponIsGet(schemeId, 0);
                ToastUtils.showShortToast(mContext, "领取失败");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("scheme_id", String.valueOf(schemeId));
        baseRequest.setBody(map);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * Every coupon with a matching scheme id is updated, not only the one that was tapped, and
     * then the whole grid is redrawn.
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
     * Sends the user id and sign to the index call. The success callback fills all three lists,
     * and the error callback either shows a toast or closes the page.
     */
    private void requestData() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(getActivity()) + "");
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        manager.getSeoIndex(map, new com.tellerex.shop.api.Callback<SeoMainBean>() {
            @Override
            public void getData(SeoMainBean response) {
                loadingDialog.dismiss();

                tvTitle.setText(response.getTitle());
                seoTitle = response.getTitle();
                seoMainBigAdapter.setSeoTitle(seoTitle);
                GlideUtil.show(mContext, response.getImage_url(), imgBg);
                // Each list is appended to without being cleared, which is safe because onCreate
                // is the only caller. An empty coupon list hides the whole coupon block. Empty
                // brand lists change nothing on screen.
                if (response.getCoupon_list().size() > 0) {
                    couponListDatas.addAll(response.getCoupon_list());
                    couponAdapter.notifyDataSetChanged();
                    rl_coupon_view.setVisibility(View.VISIBLE);
                } else {
                    rl_coupon_view.setVisibility(View.GONE);
                }
                if (response.getBrand_list().size() > 0) {
                    bigListDatas.addAll(response.getBrand_list());
                    seoMainBigAdapter.notifyDataSetChanged();
                }
                if (response.getBrand_index().size()>0) {
                    saiXuanListDatas.addAll(response.getBrand_index());
                    saiXuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // 1001: network failure
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    // Any other error swaps the content for the no-data view and shows a dialog
                    // that cannot be dismissed with back; its only button closes the activity.
                    nestedScrollView.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    new AlertDialog(mContext).builder()
                            .setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> {
                                finish();
                            }).show();
                }
            }
        });
    }


    @OnClick({R.id.btn_look_all, R.id.tv_brand_mulu, R.id.img_top, R.id.img_brand_mulu,R.id.rl_content_sai_xuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look_all:
                Intent couponIntent = new Intent(mContext, CouponCenterActivity.class);
                startActivity(couponIntent);
                break;
            // The two brand directory buttons and the panel itself all toggle the panel, so
            // tapping the open panel's background closes it.
            case R.id.img_brand_mulu:
            case R.id.tv_brand_mulu:
            case R.id.rl_content_sai_xuan:
                if(rlContentSaiXuan.getVisibility()==View.VISIBLE){
                    rlContentSaiXuan.setVisibility(View.GONE);
                }else{
                    rlContentSaiXuan.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_top:
                // FOCUS_UP makes fullScroll jump to the top of the content.
                nestedScrollView.fullScroll(View.FOCUS_UP);
                break;
        }
    }
}
