/*
 * Shows one item's detail page for the id passed in the "mid_id" intent extra. onCreate binds the
 * views, reads the id, and either loads the detail or shows a dialog that closes the screen.
 * getGoodsDetail sends the user id, sign and item id through HttpManager; on success it fills the
 * text views and banner and sizes a full-width detail image to the bitmap's aspect ratio, and on
 * error it shows the reason and closes on confirm. Pull-to-refresh reruns the same request, a
 * scroll listener toggles a back-to-top button, and onClick reads goodsBean, which the load
 * stores.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.VerticalSwipeRefreshLayout;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.RmidGoodsBean;
import com.tellerex.shop.dialog.RongKangCaiDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongKangDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.img_banner)
    ImageView imgBanner;

    @BindView(R.id.tv_price_flag)
    TextView tv_price_flag;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    @BindView(R.id.tv_factory)
    TextView tvFactory;

    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;

    @BindView(R.id.tv_date_over)
    TextView tvDateOver;

    @BindView(R.id.tv_pzwh_num)
    TextView tvPzwhNum;

    @BindView(R.id.tv_look_zcz)
    TextView tvLookZcz;

    @BindView(R.id.rl_zcz_container)
    RelativeLayout rlZczContainer;

    @BindView(R.id.tv_look_yczz)
    TextView tvLookYczz;

    @BindView(R.id.rl_zizhi_container)
    RelativeLayout rlZizhiContainer;

    @BindView(R.id.imgDetail)
    ImageView imgDetail;

    @BindView(R.id.scroll_View_goodsdetail)
    ScrollView scrollView;

    @BindView(R.id.refreshLayout)
    VerticalSwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_price2)
    TextView tvPrice2;

    @BindView(R.id.btn_cai_gou)
    TextView btnCaiGou;

    @BindView(R.id.to_top)
    RoundImageView toTop;

    private HttpManager httpManager;
    /**
     * Item id from the launching intent; it is 0 when the extra is absent, which onCreate treats
     * as no item.
     */
    private int midId;
    /**
     * Last successful response; it stays null until the first load returns and is what onClick
     * passes to RongKangCaiDialog and the image viewer.
     */
    private RmidGoodsBean goodsBean;

    /**
     * Created on the main thread; the back-to-top tap posts its scroll through it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rk_goods_detail);
        Logger.e("onCreate");
        getLoadingDialog();
        EventBus.getDefault().register(this);
        // The @BindView fields are only set from here on, so every view use below must follow this
        // call.
        ButterKnife.bind(this);
        httpManager = new HttpManager();

        // The refresh spinner stops 300 pixels from the top and is not scaled in.
        refreshLayout.setProgressViewEndTarget(false,300);
        midId = getIntent().getIntExtra("mid_id",0);

        toolBar.setNavigationOnClickListener(view -> finish());
        // Only a positive id is requested; 0 or a negative value gets a non-cancellable dialog
        // whose button finishes the activity.
        if (midId > 0){
            getGoodsDetail();
        }else{
            new AlertDialog(this).builder().setTitle("提示").setMsg("商品不存在!").setCancelable(false).setPositiveButton("确定", view -> finish()).show();
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the full request, and both callbacks clear the refreshing state.
                getGoodsDetail();
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The test is strict: at scrollY 1300 the button shows, while at exactly 1200 it
                // hides.
                if (scrollY>1200){
                    toTop.setVisibility(View.VISIBLE);
                }else{
                    toTop.setVisibility(View.GONE);
                }
            }
        });

        // Because this runs after ButterKnife.bind, it replaces the binding's debouncing listener
        // on toTop, so taps arrive here instead of in onClick.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll is posted instead of run inline, so it happens on a later pass of the
                // main loop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
    }

    private void getGoodsDetail(){
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a string by appending an empty string to it.
        params.put("user_id", SharedPreferencesUtils.getUserId(this)+"");
        params.put("sign", SharedPreferencesUtils.getSign(this));
        params.put("mid", String.valueOf(midId));
        httpManager.rongKangGoodsDetail(params, new Callback2<RmidGoodsBean>() {
            @Override
            public void getData(RmidGoodsBean bean, long time) {
                // The spinner is cleared before the null check, so it stops even when no bean
                // comes back.
                refreshLayout.setRefreshing(false);
                goodsBean = bean;
                if (goodsBean != null){
                    // The price marker is only made visible once a bean has arrived.
                    tv_price_flag.setVisibility(View.VISIBLE);
                    GlideUtil.show(mContext,goodsBean.getImage_url(),imgBanner);
                    tvPrice.setText(goodsBean.getPrice());
                    tvPrice2.setText(goodsBean.getPrice());
                    tvGoodsName.setText(goodsBean.getName());
                    // A limit of 0 or less hides the line with INVISIBLE, which keeps its space in
                    // the layout; a limit of 3 shows "限购 3 件".
                    if (goodsBean.getLimit_buy()>0) {
                        tvLimitNum.setText("限购 " + goodsBean.getLimit_buy() + " 件");
                        tvLimitNum.setVisibility(View.VISIBLE);
                    }else{
                        tvLimitNum.setVisibility(View.INVISIBLE);
                    }
                    tvBrandName.setText(goodsBean.getBrand());
                    tvFactory.setText(goodsBean.getProducer());
                    tvSpecName.setText(goodsBean.getSpec());
                    // The months value gets a literal "月" suffix, so 24 becomes "24月".
                    tvDateOver.setText(goodsBean.getExpires_month()+"月");
                    tvPzwhNum.setText(goodsBean.getApproval_no());

                    // The container row holding tv_look_zcz shows only when the composite URL is
                    // non-empty, and that tap opens the same URL.
                    if (goodsBean !=null &&!TextUtils.isEmpty(goodsBean.getComposite_url())){
                        rlZczContainer.setVisibility(View.VISIBLE);
                    }else{
                        rlZczContainer.setVisibility(View.GONE);
                    }

                    // The image is loaded as a bitmap so its real pixel size is known before the
                    // view is sized.
                    if (!TextUtils.isEmpty(goodsBean.getDetail_url())) {
                        imgDetail.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(goodsBean.getDetail_url())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        float mWidth = resource.getWidth();//宽
                                        float mHeight = resource.getHeight();//高
                                        // For example, a 750×1500 bitmap gives a ratio of 0.5.
                                        float aspectRatio = mWidth / mHeight;//图片的宽高比
                                        DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                                        // The target width is the screen width minus 10dp, and the
                                        // height follows from the ratio: a width of 1050 with
                                        // ratio 0.5 makes the view 1050×2100.
                                        int width = dm.widthPixels - DensityUtils.dp2px(getActivity(),10f);
                                        int height = dm.heightPixels;
                                        // The cast requires imgDetail's parent to be a
                                        // LinearLayout; any other parent type throws
                                        // ClassCastException here.
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgDetail.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = (int) (width / aspectRatio);
                                        imgDetail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        imgDetail.setAdjustViewBounds(true);
                                        imgDetail.setLayoutParams(layoutParams);
                                        imgDetail.setImageBitmap(resource);

                                    }
                                });
                    }else{
                        imgDetail.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void error(int code, String reason) {
                refreshLayout.setRefreshing(false);
                // The dialog cannot be cancelled, and confirming it closes the screen.
                new AlertDialog(RongKangDetailActivity.this).builder().setTitle("提示").setMsg(reason).setCancelable(false).setPositiveButton("确定", view -> finish()).show();
            }
        });
    }

    @OnClick({R.id.tv_look_zcz,R.id.tv_look_yczz,R.id.btn_cai_gou,R.id.to_top})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_cai_gou:
                // A user id above 0 counts as logged in. Otherwise the login screen opens with
                // "from" and "m_id" extras carrying this item's id, and this screen finishes.
                if (SharedPreferencesUtils.getUserId(mContext) > 0){
                    new RongKangCaiDialog(mContext,goodsBean).show();
                }else{
                    ToastUtils.showShortToast(mContext,"请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from","rk_detail");
                    intent.putExtra("m_id",midId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_look_yczz:
                // The list comes from AppUtils2, not from the loaded bean, and the viewer opens at
                // index 0.
                List<String> listYczz = AppUtils2.getListYczz();
                GlideUtil.lookBigImage(mContext,listYczz,0,false);

                break;
            case R.id.tv_look_zcz:
                // The single composite URL is wrapped in a list so the viewer can open it at index
                // 0.
                List<String> list = new ArrayList<>();
                list.add(goodsBean.getComposite_url());
                GlideUtil.lookBigImage(mContext,list,0,false);
                break;
        }
    }

}
