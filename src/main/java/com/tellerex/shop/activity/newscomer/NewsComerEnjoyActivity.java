/*
 * Shows the new-customer zone: one request through HttpManager fills a coupon list and a goods
 * list, sets their titles and the HTML rule text, and records whether the account is new (is_new)
 * and has claimed coupons (received_coupon). Tapping a coupon's use button is refused unless
 * is_new is 1. Otherwise a NewsComerInitView is made to claim the coupons, reading received_coupon
 * back from this activity, and then the coupon's url is opened. Tapping a goods item sends the
 * user to login when no user id is stored, or else loads its spec list and shows an add-to-cart
 * dialog. Views are bound by ButterKnife in onCreate, so everything touching them runs after that.
 */
package com.tellerex.shop.activity.newscomer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.adapter.CouponNewListAdapter;
import com.tellerex.shop.adapter.NewsComerGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.NewComersBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新人活动首页
 */
public class NewsComerEnjoyActivity extends BaseActivity {

    /**
     * Claim state as text, set from the reply's is_get; NewsComerInitView reads this field
     * directly and treats "1" as already claimed. For example, is_get 1 gives "1" and is_get 0
     * gives "0". It stays empty until the reply arrives.
     */
    String received_coupon = "";
    /**
     * Filled by NewsComerEnjoyActivity_ViewBinding when ButterKnife.bind runs, and nulled again by
     * its unbind.
     */
    @BindView(R.id.rlCoupon)
    RecyclerView rlCoupon;
    @BindView(R.id.rlGoods)
    RecyclerView rlGoods;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.imgBg)
    ImageView imgBg;
    @BindView(R.id.tvTitleCoupon)
    TextView tvTitleCoupon;
    @BindView(R.id.tvTitleGoods)
    TextView tvTitleGoods;


    /**
     * Bound to the back image through a debounced click listener; finish() closes this activity.
     */
    @OnClick(R.id.imgBack)
    void imgBack() {
        finish();
    }


    CouponNewListAdapter couponAdapter;
    NewsComerGoodsAdapter goodsAdapter;
    /**
     * Passed to couponAdapter's constructor and filled in getData, which then calls
     * notifyDataSetChanged; the click handler reads coupons from it by position.
     */
    List<CouponSchemeListBean> couponList = new ArrayList<>();
    private HttpManager manager;
    /**
     * 1 marks a new account and is set from the reply's is_new. It starts at 0, so coupon taps
     * made before the reply arrives get the not-new toast.
     */
    private int is_new=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes before
        // setContentView and super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Bar colors can only be set from API 21, hence the check; the layout then draws edge to
        // edge behind both transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        }
        // Created before getData() and showGoodsMsg(), both of which send their requests through
        // it.
        manager = new HttpManager();
        set();
        setContentView(R.layout.activity_newscomer_layout_list);
        // Must come before any use of the @BindView fields; it fills them through
        // NewsComerEnjoyActivity_ViewBinding.
        ButterKnife.bind(this);
        // Runs before getData(), whose first step is loadingDialog.show().
        getLoadingDialog();
        couponAdapter = new CouponNewListAdapter(couponList);
        goodsAdapter = new NewsComerGoodsAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlCoupon.setLayoutManager(linearLayoutManager);
        rlCoupon.setAdapter(couponAdapter);
        rlGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds the 10dp gap between goods rows once; the count check keeps a repeat call from
        // stacking a second gap.
        if (rlGoods.getItemDecorationCount() == 0) {
            rlGoods.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }
        rlGoods.setAdapter(goodsAdapter);
        rlGoods.setHasFixedSize(true);
        rlGoods.setNestedScrollingEnabled(false);//禁止滑动

        rlCoupon.setHasFixedSize(true);
        rlCoupon.setNestedScrollingEnabled(false);//禁止滑动

        // The coupon listener is attached right after this call; coupon rows only exist once the
        // reply has filled couponList.
        getData();
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All three use buttons, for normal, brand and goods coupons, take the same path.
                switch (view.getId()) {
                    case R.id.btn_normal_used:
                    case R.id.btn_brand_used:
                    case R.id.btn_goods_used:
                        Logger.e("使用");
                        // The url is read by adapter position into couponList, before the is_new
                        // check.
                        String url = couponList.get(position).getUrl();
                        if(is_new!=1){
                            ToastUtils.showShortToast(mContext,"当前登录账号不是新账号，不能参加新人专享活动");
                            return;
                        }
                        // A new customer's tap claims the zone's coupons before going on to use
                        // them. The zone's reply names no activity, so no activity_id is sent.
                        NewsComerInitView claim = new NewsComerInitView(NewsComerEnjoyActivity.this);
                        // Passing the list size lets NewsComerInitView.getData stop at 0 coupons,
                        // and it also stops on its own when received_coupon is "1". In either case
                        // a tap still goes on to the navigation below.
                        claim.init(null, couponList.size());
                        claim.getData();
                        // A url containing this fixed app address opens MainActivity with extras
                        // naming the fragment and this page as the source. Any other non-empty url
                        // is started as an intent carrying only its parsed Uri, and an empty url
                        // opens nothing.
                        if (url.contains("demoshop://app.demoshop.example/Page.index")) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("toFragment", "mainFragment");
                            intent.putExtra("from_page", "新人专享页面");
                            startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                break;
                            }
                        }
                        break;
                }
            }
        });
    }


    private void getData() {
        // Shown here and dismissed in both callbacks, so either reply path hides it.
        loadingDialog.show();
        manager.newsEnjoy(getActivity(), new Callback<NewComersBean>() {
            @Override
            public void getData(NewComersBean data) {
                loadingDialog.dismiss();
                NewComersBean.InfoBean info = data.getInfo();
                String bg_image_mobile_url = info.getBg_image_mobile_url();
                // Overwrites is_new, which enables coupon taps when the reply says 1.
                is_new=data.getIs_new();
                String coupon_title = info.getCoupon_title();
                String goods_title = info.getGoods_title();


                // Each title keeps its layout text when the reply gives none.
                if (AndroidUtils.isNotEmpty(coupon_title)) {
                    tvTitleCoupon.setText(coupon_title);
                }
                if (AndroidUtils.isNotEmpty(goods_title)) {
                    tvTitleGoods.setText(goods_title);
                }

                // Concatenation turns the value into text, for example 1 into "1", which is the
                // form NewsComerInitView compares against.
                received_coupon = data.getIs_get()+"";
                List<NewComersBean.GoodsListBean> goods_list = data.getGoods_list();
                // Added into the list the coupon adapter shows, then the adapter is told to
                // redraw.
                couponList.addAll(data.getCoupon_list());
                couponAdapter.notifyDataSetChanged();
                String icon_goods_label_url = info.getIcon_goods_label_url();
                // The no-data image tracks only the coupon list: visible at 0 coupons and hidden
                // at 1 or more, whatever the goods list holds.
                if (couponList != null && couponList.size() > 0) {
                    imgNoData.setVisibility(View.GONE);
                } else {
                    imgNoData.setVisibility(View.VISIBLE);
                }
                goodsAdapter.setData(goods_list, icon_goods_label_url);
                // The String each goods row reports is used as the goods spec id.
                goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String data) {
                       showGoodsMsg(data);
                    }
                });

                String rule_desc = info.getRule_desc();
                if (AndroidUtils.isNotEmpty(rule_desc)) {
                    // Rule text arrives as HTML and is rendered as styled text.
                    tvDes.setText(Html.fromHtml(rule_desc));
                }
            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                // On failure the lists stay empty and is_new stays 0, so coupon taps are refused.
                AndroidUtils.showNotice(getActivity(), message);
            }
        });
    }
    /**
     * Opens the add-to-cart dialog for one goods spec, or sends the user to login first.
     */
    private void showGoodsMsg(String goodSpecId ) {

        // A stored user id of 0 or less counts as logged out, and LoginActivity gets a "from"
        // extra naming this screen.
        if (SharedPreferencesUtils.getUserId(this) <= 0) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("from", "NewsComerEnjoyActivity"));
        } else {
            Map<String, String> HttpData = new HashMap<>();
            SharedPreferences preference = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");

            // "0000" is sent when no sign is stored.
            String sign = preference.getString("sign", "0000");
            HttpData.put("goods_spec_id", goodSpecId);
            HttpData.put("sign", sign);
            loadingDialog.show();
            manager.showSpecList(HttpData, new Callback<GoodsSpec>() {

                @Override
                public void getData(GoodsSpec data) {
                    loadingDialog.dismiss();
                    // The dialog gets the loaded spec data and this zone's label.
                    GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "新人专享");
                    dialog.show();
                    dialog.showBtn(true, 2,false);
                }

                @Override
                public void error(int code, String message) {
                    // The loading dialog is hidden and the error message is shown.
                    loadingDialog.dismiss();
                    AndroidUtils.showNotice(getActivity(), message);
                }
            });
        }
    }

}
