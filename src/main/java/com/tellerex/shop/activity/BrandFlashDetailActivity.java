/*
 * Shows one brand flash-sale event: a banner, a title, two tabs for the brand's goods and its
 * description, and a follow toggle. onCreate takes the item id from the intent extra or, failing
 * that, from the item_id query parameter of the intent's data URI, and closes the screen if
 * neither gives one. requestDetail then fills the header, records the follow state and brand id,
 * and builds the tabs. Tapping the follow area sends a follow or cancel request based on isFollow,
 * and updates the label on success. isFollow and brandId are shared between the detail response
 * and the follow flow.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BrandFlashDetail;
import com.tellerex.shop.fragment.BrandFlashDetailDescFragment;
import com.tellerex.shop.fragment.BrandFlashDetailFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CommonSuccess;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandFlashDetailActivity extends BaseActivity {


    /**
     * Intent extra key for the event id. If the extra is absent or empty, a data URI can supply
     * the id.
     */
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_TITLE = "item_title";

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_goods)
    SlidingTabLayout tabGoods;
    @BindView(R.id.img_banner)
    RoundedImageView imgBanner;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.img_guanzhu)
    ImageView imgGuanZhu;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    Gson gson = new Gson();
    HttpManager manager;
    private String itemId;
    /**
     * A value of 1 means the brand is followed. It is set from the detail response, then flipped
     * after each successful toggle.
     */
    private int isFollow;
    /**
     * Stays 0 until the detail arrives, and onViewClicked ignores taps while it is 0.
     */
    private int brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_flash_detail);
        ButterKnife.bind(this);
        itemId = getIntent().getStringExtra(ITEM_ID);
        manager = new HttpManager();
        tvToolbar.setNavigationOnClickListener(view -> finish());
        // Reads the extra again only when it is non-empty. An empty extra leaves itemId empty, so
        // the URI fallback below can run.
        if (getIntent().getStringExtra(ITEM_ID) != null && !getIntent().getStringExtra(ITEM_ID).isEmpty()) {
            itemId = getIntent().getStringExtra(ITEM_ID);
        }
        Uri uri = getIntent().getData();
        // Example: a data URI ending in ?item_id=42 with no extra gives itemId "42".
        if (TextUtils.isEmpty(itemId) && uri != null) {
            itemId = uri.getQueryParameter("item_id");
        }
        if (TextUtils.isEmpty(itemId)) {
            // With no id there is nothing to load, so the screen closes and return skips
            // requestDetail.
            finish();
            return;
        }
        requestDetail();

    }


    private void requestDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("item_id", itemId);
        map.put("offset", 0);
        map.put("limit", 2);

        manager.getBrandFlashDetail(map, new Callback<BrandFlashDetail>() {
            @Override
            public void getData(BrandFlashDetail detail) {
                GlideUtil.show(mContext, detail.getBanner_url(), imgBanner);
                // The event title is shown with the suffix "专场" appended.
                tvTitle.setText(detail.getTitle() + "专场");
                isFollow = detail.getIs_follow();
                brandId = detail.getBrand_id();
                // Only the value 1 counts as followed. Any other value shows the unfollowed state,
                // with the icon visible.
                if (detail.getIs_follow() == 1) {
                    imgGuanZhu.setVisibility(View.GONE);
                    tv_guanzhu.setText("已关注");
                } else {
                    imgGuanZhu.setVisibility(View.VISIBLE);
                    tv_guanzhu.setText("关注");
                }
                initTablayout(detail);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
                // On failure the no-data layout is shown and the tabs are never built.
                rlNodata.setVisibility(View.VISIBLE);
            }
        });
    }


    private void initTablayout(BrandFlashDetail detail) {
        List<String> titles = new ArrayList<>();
        titles.add("品牌商品");
        titles.add("品牌介绍");
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the titles: page 0 lists the goods for itemId, and page 1 shows
        // the brand description from this response.
        fragments.add(BrandFlashDetailFragment.getInstance(itemId));
        fragments.add(BrandFlashDetailDescFragment.getInstance(detail.getBrand_desc()));
        viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setOffscreenPageLimit(titles.size());
        tabGoods.setViewPager(viewPager);
        tabGoods.setCurrentTab(0);

    }


    @OnClick(R.id.ll_guanzhu)
    public void onViewClicked() {
        // The brand id is known only after the detail response has arrived.
        if (brandId == 0) {
            return;
        }
        // An isFollow of 0 sends a follow request; any other value sends a cancel.
        toFollow(isFollow == 0 ? true : false);
    }


    private void toFollow(final boolean follow) {
        // The device IMEI and the app version name go into the URL that ApiTerm builds, together
        // with the follow or cancel method name.
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String version = AppUtils.getCurrentAppVerName(mContext);
        String url;
        if (follow) {
            url = ApiTerm.getCommonUrl(version, imei, "Brand.followBrand");
        } else {
            url = ApiTerm.getCommonUrl("" + version, imei, "Brand.cancelFollow");
        }
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The status decides the outcome. 200 updates the label and isFollow to match the
                // requested action, 403 opens the login screen with a "from" marker, and any other
                // status only shows the server message.
                CommonSuccess success = gson.fromJson(response, CommonSuccess.class);
                switch (success.getStatus()) {
                    case 200: {
                        // Uses the captured follow flag rather than the current isFollow, so the
                        // UI matches the request that was actually sent.
                        if (follow) {
                            imgGuanZhu.setVisibility(View.GONE);
                            tv_guanzhu.setText("已关注");
                            isFollow = 1;
                        } else {
                            imgGuanZhu.setVisibility(View.VISIBLE);
                            tv_guanzhu.setText("关注");
                            isFollow = 0;
                        }

                        break;
                    }
                    case 403: {
                        ToastUtils.showShortToast(mContext, success.getMessage());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("from", "BRAND_FLASH_DETAIL");
                        startActivity(intent);
                        break;
                    }
                    default:
                        ToastUtils.showShortToast(mContext, success.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves both the label and isFollow unchanged.
                ToastUtils.showShortToast(mContext, "网络异常");
            }
        });

        // User id and sign are read from the "user" preferences each time a request is built, so a
        // login finished through the 403 path is used on the next tap.
        int userId = SharedPreferencesUtils.getPreferences(getActivity(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userId + "");
        paramsMap.put("sign", sign);
        // brandId is non-zero here, because onViewClicked returns early while it is 0.
        paramsMap.put("brand_id", brandId + "");
        request.setBody(paramsMap);
        // Volley delivers the response on the main thread, which is why the listeners above can
        // update views directly.
        VolleyControl.addRequest(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
