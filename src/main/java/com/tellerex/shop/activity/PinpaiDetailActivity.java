/*
 * Shows one brand's detail page for the brand_id carried in the launching Uri, and closes at once
 * when that id is absent or empty. initData posts the brand query with the stored user_id and
 * sign. Its response fills brandInfo, which the tabs, header, follow button, horizontal goods
 * strip and WeChat share then read. Follow and unfollow call separate endpoints and, on success,
 * update brandInfo's flag and count locally instead of reloading. The list adapters and the
 * download path share cached views, the main-thread handler and the down_load_file and file_type
 * fields. The download waits for storage permission, writes to app storage, then opens the file in
 * another app.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.UIUtils;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.FileUtils;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yinglan.shadowimageview.ShadowImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.fragment.BrandGoodsFragment;
import com.tellerex.shop.fragment.BrandInformationFragment;
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.pojo.CommonSuccess;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.BufferedSink;
import okio.Okio;

/**
 * Relies on BaseActivity for getActivity(), getLoadingDialog() and the loadingDialog field used
 * around each network call. The views below are bound by ButterKnife in onCreate, so none may be
 * touched before that bind.
 */
public class PinpaiDetailActivity extends BaseActivity {

    /**
     * Spacer that setImage makes visible when there is no banner URL, alongside turning layoutTop
     * white.
     */
    @BindView(R.id.noUse_View_for_50_dp)
    View noUseViewFor50Dp;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.icon_quick_link)
    ImageView iconQuickLink;
    @BindView(R.id.icon_share)
    ImageView iconShare;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.image_pinpai_detail)
    ImageView imagePinpaiDetail;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.radio_image)
    QMUIRadiusImageView radioImage;
    @BindView(R.id.text_details)
    TextView textDetails;
    @BindView(R.id.deatail_layout)
    RelativeLayout deatailLayout;
    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread, including the permission re-check and the open after a download.
     */
    Handler handler = new Handler();
    @BindView(R.id.video_recycleview)
    RecyclerView videoRecycleview;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.tab_pinpai)
    SlidingTabLayout tabPinpai;
    /**
     * Filled from the Uri query in onCreate before any request; every request body and
     * BrandGoodsFragment use it.
     */
    String brand_id = null;
    Gson gson = new Gson();
    @BindView(R.id.text_like_num)
    TextView textLikeNum;
    /**
     * Expand state of the description. It starts false, so the first tap on imageShowMore takes
     * the branch of toshowMore that caps the text at three lines.
     */
    boolean isMore = false;
    @BindView(R.id.image_show_more)
    ImageView imageShowMore;
    @BindView(R.id.text_follow)
    TextView text_follow;

    List<BrandInfo.ResultBean.GoodsListBean> goodsDetailBeans;
    /**
     * Null until the brand response arrives. shareToWx returns early while it is null, and the
     * follow click listener is only attached after it is set.
     */
    BrandInfo brandInfo;
    /**
     * MIME type passed to setDataAndType in getFileIntent.
     */
    String file_type;


    /**
     * Order matters. Views are bound before the Uri check so the click listeners can be wired, and
     * the method returns right after finish() so no request is sent without a brand id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai_detail);
        ButterKnife.bind(this);
        getLoadingDialog();
        // Example: a Uri whose query holds brand_id=12 sets brand_id to "12". A missing parameter,
        // or brand_id with an empty value, ends the activity.
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameter("brand_id") != null && !uri.getQueryParameter("brand_id").isEmpty()) {
                brand_id = uri.getQueryParameter("brand_id");
            } else {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        getLoadingDialog();
        // The request is asynchronous and Volley delivers on the main thread, so the listeners
        // below are attached before its response can be handled.
        initData();
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iconQuickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toshowQuickDialog(iconQuickLink);
            }
        });
        iconShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWx();
            }
        });
    }

    /**
     * Must run after brandInfo is assigned, because the second page is created from that object.
     * The offscreen limit equals the page count, two, so neither fragment is destroyed when
     * swiping between them.
     */
    private void initTablayout() {
        List<String> titles = new ArrayList<>();
        titles.add("相关商品");
        titles.add("品牌资料");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BrandGoodsFragment.getInstance(brand_id));
        fragments.add(BrandInformationFragment.getInstance(brandInfo));
        MeViewPagerAdapter adapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(titles.size());
        tabPinpai.setViewPager(viewPager);
        tabPinpai.setCurrentTab(0);
    }

    /**
     * Each of the three entries dismisses the popup before starting its activity. The two
     * MainActivityTwo entries differ only in the toFragment extra, "mainFragment" or "meFragment".
     */
    private void toshowQuickDialog(ImageView iconQuickLink) {
        QuickLinkDialog dialog = new QuickLinkDialog(this);
        dialog.setHomeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PinpaiDetailActivity.this, MainActivityTwo.class);
                intent.putExtra("toFragment", "mainFragment");
                startActivity(intent);
            }
        });
        dialog.setMeBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PinpaiDetailActivity.this, MainActivityTwo.class);
                intent.putExtra("toFragment", "meFragment");
                startActivity(intent);
            }
        });
        dialog.setSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PinpaiDetailActivity.this, SearchMidActivity.class);
                startActivity(intent);
            }
        });
        // Anchors the popup under the quick-link icon that was tapped.
        dialog.showAsDropDown(iconQuickLink);
    }

    /**
     * Share flow: check that the WeChat client is installed, and require loaded brandInfo. It then
     * builds a webpage message from share_url and the brand title, fetches the brand logo as a
     * thumbnail, and offers a friend or Moments target in a bottom sheet.
     */
    private void shareToWx() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // This first API instance only answers the install check; the registered instance below is
        // the one that sends.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, false);
        boolean isWxInstalled = api.isWXAppInstalled();
        if (!isWxInstalled) {
            ToastUtils.showShortToast(getActivity(), "您还未安装微信客户端");
            return;
        }
        // Returns silently when the brand response has not arrived yet, so tapping share early
        // does nothing.
        if (brandInfo == null) {
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(PinpaiDetailActivity.this, APP_ID, true);
        mWxApi.registerApp(APP_ID);
        // Held in one-element final arrays so the anonymous Volley and sheet listeners can fill in
        // the message and scene later.
        final SendMessageToWX.Req[] req = {new SendMessageToWX.Req()};
        final WXWebpageObject[] webpage = {new WXWebpageObject()};
        webpage[0].webpageUrl = brandInfo.getResult().getShare_url();
        final WXMediaMessage[] msg = {new WXMediaMessage(webpage[0])};
        msg[0].title = brandInfo.getResult().getBrand_info().getTitle();
        msg[0].description = "我在示例商城发现一个不错的产品，快来购买！";
        // A max width and height of 0 tell Volley not to scale the downloaded logo. The success
        // and error listeners both end by showing the same share sheet, so a failed thumbnail
        // never blocks sharing.
        ImageRequest request = new ImageRequest(brandInfo.getResult().getBrand_info().getImage_url(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                msg[0].thumbData = ImageUtils.bitmap2Bytes(response, 32);
                // A fresh millisecond timestamp gives each request its own transaction string.
                req[0].transaction = String.valueOf(System.currentTimeMillis());
                req[0].message = msg[0];
                String[] charstr = {"微信好友", "朋友圈"};
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(PinpaiDetailActivity.this);
                builder.addItem(R.mipmap.weixin, charstr[0], 0)
                        .addItem(R.mipmap.pengyouquan, charstr[1], 0)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView) {
                                // The switch matches the item tag against the same label strings
                                // given to addItem, so renaming a label means changing both
                                // places.
                                String tag = itemView.getTag().toString();
                                switch (tag) {
                                    case "微信好友":
                                        // WXSceneSession sends to a single chat, while
                                        // WXSceneTimeline below posts to Moments.
                                        req[0].scene = SendMessageToWX.Req.WXSceneSession;
                                        mWxApi.sendReq(req[0]);
                                        dialog.dismiss();
                                        break;
                                    case "朋友圈":
                                        req[0].scene = SendMessageToWX.Req.WXSceneTimeline;
                                        mWxApi.sendReq(req[0]);
                                        dialog.dismiss();
                                        break;
                                    // Any other tag leaves the sheet open and sends nothing.
                                    default:
                                        break;
                                }
                            }
                        })
                        .build()
                        .show();
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Falls back to the bundled default_net image as the thumbnail, so the error path
                // still shares.
                msg[0].thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.default_net), 32);
                req[0].transaction = String.valueOf(System.currentTimeMillis());
                req[0].message = msg[0];
                String[] charstr = {"微信好友", "朋友圈"};
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(PinpaiDetailActivity.this);
                builder.addItem(R.mipmap.weixin, charstr[0], 0)
                        .addItem(R.mipmap.pengyouquan, charstr[1], 0)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView) {
                                String tag = itemView.getTag().toString();
                                switch (tag) {
                                    case "微信好友":
                                        req[0].scene = SendMessageToWX.Req.WXSceneSession;
                                        mWxApi.sendReq(req[0]);
                                        dialog.dismiss();
                                        break;
                                    case "朋友圈":
                                        req[0].scene = SendMessageToWX.Req.WXSceneTimeline;
                                        mWxApi.sendReq(req[0]);
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Nothing is sent to WeChat until this logo request completes and the user picks a target
        // in the sheet.
        VolleyControl.addRequest(request);
    }

    /**
     * Builds the Brand.brandInfo URL from the app version name and device IMEI, posts user_id,
     * sign and brand_id, and drives all page setup from the response. The loading dialog shown
     * first is dismissed on both success and error.
     */
    private void initData() {
        loadingDialog.show();
        String device_id = PhoneUtils.getSingleIMEI(getActivity());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), device_id, "Brand.brandInfo");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is parsed and the tabs are built before the status is checked, so
                // initTablayout runs for every parsed response, not only status 200.
                brandInfo = gson.fromJson(response, BrandInfo.class);
                initTablayout();
                loadingDialog.dismiss();
                // Status 200 fills the page. 403 opens login while this screen stays open. Any
                // other status shows the server message and closes the screen.
                switch (brandInfo.getStatus()) {
                    case 200:
                        setLike_Num(brandInfo.getResult().getBrand_info().getFollow_num());
                        AndroidUtils.loadImage3(getActivity(), brandInfo.getResult().getBrand_info().getBanner_url(), imagePinpaiDetail, R.mipmap.default_net);
                        textName.setText(brandInfo.getResult().getBrand_info().getTitle());
                        setRadioImage(radioImage, brandInfo.getResult().getBrand_info().getImage_url());
                        // The description and its expand arrow are hidden together when the
                        // description is null or empty.
                        if (brandInfo.getResult().getBrand_info().getBrand_desc() != null && !brandInfo.getResult().getBrand_info().getBrand_desc().isEmpty()) {
                            imageShowMore.setVisibility(View.VISIBLE);
                            textDetails.setVisibility(View.VISIBLE);
                            textDetails.setText(brandInfo.getResult().getBrand_info().getBrand_desc());
                        } else {
                            textDetails.setVisibility(View.GONE);
                            imageShowMore.setVisibility(View.GONE);
                        }
                        imageShowMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toshowMore();
                            }
                        });
                        text_follow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads is_follow at tap time, so after toFollow updates the model
                                // the next tap sends the opposite request.
                                if (brandInfo.getResult().getBrand_info().getIs_follow() == 0) {
                                    toFollow(true);
                                } else {
                                    toFollow(false);
                                }
                            }
                        });
                        // Only the followed state restyles the button here; the unfollowed look
                        // comes from the layout.
                        if (brandInfo.getResult().getBrand_info().getIs_follow() == 0) {
                            text_follow.setText("关注");
                        } else {
                            text_follow.setText("已关注");
                            text_follow.setBackground(getResources().getDrawable(R.drawable.bg_boder_light_black_inner_white_round_10));
                            text_follow.setTextColor(getResources().getColor(R.color.black_light));
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        videoRecycleview.setLayoutManager(layoutManager);
                        // Adds 5 px around each item through SpaceItemDecoration. initData runs
                        // once per onCreate here, so the decoration is added only once.
                        videoRecycleview.addItemDecoration(new SpaceItemDecoration(5));
                        // The horizontal strip gets one item per goods_list entry. This list must
                        // be non-null, because getItemCount reads its size.
                        List<BrandInfo.ResultBean.GoodsListBean> listBeans = brandInfo.getResult().getGoods_list();
                        RecyclerViewAdapterViedo adapterViedo = new RecyclerViewAdapterViedo(listBeans);
                        videoRecycleview.setAdapter(adapterViedo);
                        break;
                    case 403:
                        toLogin();
                        break;
                    default:
                        ToastUtils.showLongToast(getActivity(), brandInfo.getMessage());
                        finish();
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures also close the screen, after the toast.
                loadingDialog.dismiss();
                ToastUtils.showLongToast(getActivity(), "网络连接失败，请稍后重试");
                finish();
            }
        });
        // Credentials come from the "user" preferences. When they are absent, user_id defaults to
        // 0 and sign to its fallback string, and the server's answer decides the outcome.
        SharedPreferences sp = SharedPreferencesUtils.getPreferences(getActivity(), "user");
        int user_id = sp.getInt("user_id", 0);
        String sign = sp.getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("brand_id", brand_id);
        // The body is set before the request is queued, so it is complete whenever the queue sends
        // it.
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Starts login without finishing this screen, so Back returns here. initData is not called
     * again by this class on return.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Clamps the follower count for display: 12000 shows "9999+", -1 shows "0", and 42 shows "42".
     * A negative value can arise locally when an unfollow decrements a count of 0.
     */
    private void setLike_Num(int follow_num) {
        if (follow_num > 9999) {
            textLikeNum.setText("9999+");
        } else if (follow_num < 0) {
            textLikeNum.setText("0");
        } else {
            textLikeNum.setText("" + follow_num);
        }
    }

    /**
     * Flips isMore and switches the arrow icon. The true branch caps textDetails at 3 lines; the
     * false branch lifts the cap with Integer.MAX_VALUE.
     */
    private void toshowMore() {
        if (isMore) {
            isMore = false;
            imageShowMore.setImageDrawable(getResources().getDrawable(R.mipmap.brand_detail_up));
            textDetails.setMaxLines(Integer.MAX_VALUE);
        } else {
            isMore = true;
            imageShowMore.setImageDrawable(getResources().getDrawable(R.mipmap.brand_detail_down));
            textDetails.setMaxLines(3);
        }
    }

    /**
     * The follow flag picks Brand.followBrand or Brand.cancelFollow, and the body matches
     * initData's. On status 200 the local model and button update without a reload; for example, a
     * follow on a count of 9999 stores 10000 and setLike_Num shows "9999+".
     */
    private void toFollow(final boolean follow) {
        String device_id = PhoneUtils.getSingleIMEI(getActivity());
        String url = "";
        if (follow) {
            url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), device_id, "Brand.followBrand");
        } else {
            url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), device_id, "Brand.cancelFollow");
        }
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonSuccess common = gson.fromJson(response, CommonSuccess.class);
                // 403 sends the user to login. Other statuses and network errors leave the model
                // and button unchanged.
                switch (common.getStatus()) {
                    case 200:
                        if (follow) {
                            brandInfo.getResult().getBrand_info().setIs_follow(1);
                            text_follow.setText("已关注");
                            text_follow.setTextColor(getResources().getColor(R.color.black_light));
                            text_follow.setBackground(getResources().getDrawable(R.drawable.bg_boder_light_black_inner_white_round_10));
                            // The count moves by one locally, so the shown number is this
                            // arithmetic result, not a value reread from the server.
                            brandInfo.getResult().getBrand_info().setFollow_num(brandInfo.getResult().getBrand_info().getFollow_num() + 1);
                            setLike_Num(brandInfo.getResult().getBrand_info().getFollow_num());
                        } else {
                            brandInfo.getResult().getBrand_info().setIs_follow(0);
                            text_follow.setText("关注");
                            // Unfollow sets the red style explicitly, because the button may still
                            // show the followed style set in initData.
                            text_follow.setBackground(getResources().getDrawable(R.drawable.bg_boder_red_inner_white_round_10));
                            text_follow.setTextColor(getResources().getColor(R.color.red_color));
                            brandInfo.getResult().getBrand_info().setFollow_num(brandInfo.getResult().getBrand_info().getFollow_num() - 1);
                            setLike_Num(brandInfo.getResult().getBrand_info().getFollow_num());
                        }
                        break;
                    case 403:
                        toLogin();
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        SharedPreferences sp = SharedPreferencesUtils.getPreferences(getActivity(), "user");
        int user_id = sp.getInt("user_id", 0);
        String sign = sp.getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("brand_id", brand_id);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * A null or empty URL hides the image, turns layoutTop white and shows the spacer instead of
     * loading anything.
     */
    private void setImage(final ImageView image, String url) {
        if (url == null || url.isEmpty()) {
            image.setVisibility(View.GONE);
            layoutTop.setBackgroundColor(getResources().getColor(R.color.white));
            noUseViewFor50Dp.setVisibility(View.VISIBLE);
            return;
        }

        // Looks up a cached row for this URL. If the row's local file still exists it is decoded
        // straight from disk; otherwise VolleyControl.saveImage loads the URL into the view,
        // falling back to default_net on error.
        CacheSqlitManager manager = CacheSqlitManager.getInstance(getActivity().getActivity());
        CachePhoto cachePhoto = manager.selectCache(url);
        if (cachePhoto == null) {
            VolleyControl.saveImage(url, getActivity().getActivity(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    image.setImageDrawable(getResources().getDrawable(R.mipmap.default_net));
                }
            }, image);
        } else {
            String filePath = cachePhoto.getLocalPath();
            File file = new File(filePath);
            if (file.exists()) {
                Drawable drawable = Drawable.createFromPath(filePath);
                image.setImageDrawable(drawable);
            } else {
                // The row exists but its file is gone, so the image is fetched again. This error
                // path also centers the fallback image.
                VolleyControl.saveImage(url, getActivity().getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        image.setScaleType(ImageView.ScaleType.CENTER);
                        image.setImageDrawable(getActivity().getDrawable(R.mipmap.default_net));
                    }
                }, image);
            }
        }
    }

    /**
     * Same cache-then-network loading as setImage, but without the empty-URL check, and the view
     * is first set to draw as a circle.
     */
    private void setRadioImage(final QMUIRadiusImageView radioImage, String url) {
        radioImage.setCircle(true);
        CacheSqlitManager manager = CacheSqlitManager.getInstance(getActivity().getActivity());
        CachePhoto cachePhoto = manager.selectCache(url);
        if (cachePhoto == null) {
            VolleyControl.saveImage(url, getActivity().getActivity(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    radioImage.setImageDrawable(getResources().getDrawable(R.mipmap.default_net));
                }
            }, radioImage);
        } else {
            String filePath = cachePhoto.getLocalPath();
            File file = new File(filePath);
            if (file.exists()) {
                Drawable drawable = Drawable.createFromPath(filePath);
                radioImage.setImageDrawable(drawable);
            } else {
                VolleyControl.saveImage(url, getActivity().getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        radioImage.setScaleType(ImageView.ScaleType.CENTER);
                        radioImage.setImageDrawable(getActivity().getDrawable(R.mipmap.default_net));
                    }
                }, radioImage);
            }
        }
    }


    /**
     * Offsets are in pixels. Each item gets space on its left, right and bottom, so with the 5
     * used in initData two neighbours in the horizontal strip sit 10 px apart.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        }
    }

    /**
     * Backs the horizontal strip. It holds the goods list from the brand response and creates one
     * moudle_pinpaidetail_video row per entry.
     */
    private class RecyclerViewAdapterViedo extends RecyclerView.Adapter<RecyclerViewAdapterViedo.VH> {

        List<BrandInfo.ResultBean.GoodsListBean> beans;

        public RecyclerViewAdapterViedo(List<BrandInfo.ResultBean.GoodsListBean> beans) {
            this.beans = beans;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cast requires the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException here.
            RelativeLayout holderView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.moudle_pinpaidetail_video, parent, false);
            return new VH(holderView);
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, int position) {
            final BrandInfo.ResultBean.GoodsListBean bean = beans.get(position);
            CacheSqlitManager manager = CacheSqlitManager.getInstance(getActivity().getActivity());
            // Cache-then-network, like setImage. A cached row with an existing file is decoded
            // directly; otherwise the bitmap is fetched, written through FileUtils.saveBitmap and
            // set on the row, with default_net on error.
            CachePhoto photo = manager.selectCache("");

            if (photo == null) {
                VolleyControl.saveImage("", getActivity(), new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        FileUtils.saveBitmap(response, PinpaiDetailActivity.this.getActivity(), "");
                        holder.first_image.setImageBitmap(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        holder.first_image.setImageDrawable(getResources().getDrawable(R.mipmap.default_net));
                    }
                });
            } else {
                String cachePhotoPath = photo.getLocalPath();
                File file = new File(cachePhotoPath);
                if (file.exists()) {
                    Drawable drawable = Drawable.createFromPath(cachePhotoPath);
                    holder.first_image.setImageDrawable(drawable);
                } else {
                    VolleyControl.saveImage("", getActivity(), new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            FileUtils.saveBitmap(response, PinpaiDetailActivity.this.getActivity(), "");
                            holder.first_image.setImageBitmap(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            holder.first_image.setImageDrawable(getResources().getDrawable(R.mipmap.default_net));
                        }
                    });
                }
            }
            // Each tap opens VideoPlayActivity through toVideoActivity.
            holder.first_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVideoActivity("");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size of the list passed in from goods_list.
            return beans.size();
        }

        /**
         * Caches the row's ShadowImageView so binding does not search the view tree again.
         */
        public class VH extends RecyclerView.ViewHolder {
            ShadowImageView first_image;

            public VH(@NonNull View itemView) {
                super(itemView);
                first_image = itemView.findViewById(R.id.first_image);
            }
        }
    }

    /**
     * View cache for MyAdapter rows, stored in the row's tag.
     */
    class ViewHolderList {
        TextView btn_to_use;
        ImageView img;
        TextView text_name;
    }


    /**
     * ListView adapter over the brand's resource entries. Each row shows a cover and title, and
     * its button stores the entry's down_url in down_load_file and opens it in PDFActivity.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<BrandInfo.ResultBean.ResourceBean> resourceBeans;

        public MyAdapter(Context context, List<BrandInfo.ResultBean.ResourceBean> resourceBeans) {
            this.context = context;
            this.resourceBeans = resourceBeans;
        }

        @Override
        public int getCount() {
            return resourceBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return resourceBeans.get(position);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderList viewHolderList;
            View view = convertView;
            // A new row is inflated and tagged only when no recycled view is offered; otherwise
            // the holder is read back from the tag.
            if (convertView == null) {
                viewHolderList = new ViewHolderList();
                view = View.inflate(context, R.layout.moudle_pinpai_detail_item, null);
                viewHolderList.img = view.findViewById(R.id.img);
                viewHolderList.text_name = view.findViewById(R.id.name);
                viewHolderList.btn_to_use = view.findViewById(R.id.btn_to_use);
                view.setTag(viewHolderList);
            } else {
                viewHolderList = (ViewHolderList) convertView.getTag();
            }

            final BrandInfo.ResultBean.ResourceBean bean = resourceBeans.get(position);
            // The listener is reattached on every bind, so a recycled row acts on its current bean
            // rather than the one it first showed.
            viewHolderList.btn_to_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getDown_url() == null || bean.getDown_url().isEmpty()) {
                        ToastUtils.showShortToast(getActivity(), "找不到下载链接。");
                    } else {
                        down_load_file = bean.getDown_url();
                        toPDFActivity(down_load_file);
                    }
                }
            });
            String cover_url = bean.getPicture_url();
            viewHolderList.text_name.setText(bean.getTitle());
            // Exceptions from GlideUtil.show are swallowed, leaving the row without a fresh cover
            // instead of crashing the list.
            try {
                GlideUtil.show(context, cover_url, viewHolderList.img);
            } catch (Exception e) {
            }

            return view;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }
    }

    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * down_load_file is the source URL for DownloadFile; down_load_file_name names the target file
     * in the cache directory.
     */
    private String down_load_file, down_load_file_name;

    private void downloadFileAndOpenByOtherApp() {
        checkPerMission();
    }

    /**
     * Without write permission it requests both storage permissions and schedules checkRunnable
     * after 1000 ms, which calls this method again. The cycle repeats, requesting each time, until
     * the permission is granted and DownloadFile runs.
     */
    private void checkPerMission() {
        int permission = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(checkRunnable, 1000);
        } else {
            DownloadFile();
        }
    }

    /**
     * Absolute path of the app-specific external "cacheFile" directory, set by DownloadFile.
     */
    private String cacheUrl = "";

    /**
     * A file already present under its name is opened at once. Otherwise OkHttp downloads
     * down_load_file on its own thread, and the open is posted back to the handler.
     */
    private void DownloadFile() {
        cacheUrl = getExternalFilesDir("cacheFile").getAbsolutePath();
        final File dest = new File(cacheUrl, down_load_file_name);

        if (dest.exists()) {
            getFileIntent(dest);
        } else {
            Request request = new Request.Builder().url(down_load_file).build();

            Call call = new OkHttpClient().newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed download is only logged; no message is shown on screen.
                    Log.e("eeee", "下载失败");
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    BufferedSink sink = null;
                    try {
                        // The whole response body is streamed into dest through an Okio sink.
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }

                        sink = Okio.buffer(Okio.sink(dest));
                        sink.writeAll(response.body().source());
                        sink.close();
                        if (handler == null) {
                            // This callback runs on an OkHttp thread, so a replacement handler
                            // must be tied to the main looper; getFileIntent then starts the
                            // viewer on the UI thread.
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getFileIntent(dest);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the sink again in case writing threw before the close above.
                        if (sink != null) sink.close();
                    }
                }
            });
        }
    }

    /**
     * Opens the file with whatever app handles file_type, adding NEW_TASK. Any exception from
     * startActivity, such as when no app matches, becomes a toast.
     */
    public void getFileIntent(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, file_type);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast(getActivity(), "找不到对应的APP");
        }
    }

    /**
     * Re-enters checkPerMission for the one-second retry loop.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkPerMission();
        }
    };

    /**
     * View cache for GoodsGridAdapter rows, kept in the row's tag.
     */
    class ViewHolder {
        ImageView imageView, imgLab;
        TextView img_name, img_tag_1, img_tag_2, img_tag_3, img_now, img_old;
        RelativeLayout is_yushou_img;
    }

    /**
     * Grid adapter for goods. Each row shows the image, name, up to three promotion labels, a
     * presell badge, the current price and the market price, and a tap opens the goods URL.
     */
    private class GoodsGridAdapter extends BaseAdapter {

        private List<BrandInfo.ResultBean.GoodsListBean> beans;
        private Context context;

        public GoodsGridAdapter(Context context, List<BrandInfo.ResultBean.GoodsListBean> beans) {
            this.beans = beans;
            this.context = context;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.moudle_search_result_item, null);
                viewHolder.img_tag_1 = convertView.findViewById(R.id.img_tag_1);
                viewHolder.img_tag_2 = convertView.findViewById(R.id.img_tag_2);
                viewHolder.img_tag_3 = convertView.findViewById(R.id.img_tag_3);
                viewHolder.imgLab = convertView.findViewById(R.id.imgLab);
                viewHolder.imageView = convertView.findViewById(R.id.img_common);
                viewHolder.img_name = convertView.findViewById(R.id.goods_name);
                viewHolder.is_yushou_img = convertView.findViewById(R.id.is_yushou_img);
                viewHolder.img_now = convertView.findViewById(R.id.price_now);
                viewHolder.img_old = convertView.findViewById(R.id.img_old);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BrandInfo.ResultBean.GoodsListBean bean = beans.get(position);
            // Stays 0 when there is no promotion, which hides the presell badge; only a value of 2
            // shows it.
            int is_yushou = 0;

            TextView img_taglist[] = new TextView[3];
            img_taglist[0] = viewHolder.img_tag_1;
            img_taglist[1] = viewHolder.img_tag_2;
            img_taglist[2] = viewHolder.img_tag_3;
            try {
                GlideUtil.show(context, bean.getImage(), viewHolder.imageView);
            } catch (Exception e) {
            }
            viewHolder.img_name.setText(bean.getGoods_name());
            // Starts empty, so a goods entry without a promotion hides all three label views.
            List<String> img_tag = new ArrayList<>();
            PromotionBean promotion = bean.getPromotion();
            if (promotion != null) {
                img_tag = promotion.getLabels();
                is_yushou = promotion.getIs_presell();
            }
            if (is_yushou == 2) {
                viewHolder.is_yushou_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.is_yushou_img.setVisibility(View.GONE);
            }
            // imgLab is hidden on every bind.
            viewHolder.imgLab.setVisibility(View.GONE);
            if (img_tag.size() > 0) {
                // Labels map onto the three TextViews by index. With five labels only the first
                // three are shown, each padded with a space on both sides.
                for (int i = 0; i < img_tag.size(); i++) {
                    if (i > 2) {
                        break;
                    }
                    img_taglist[i].setText(" " + img_tag.get(i) + " ");
                    img_taglist[i].setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.img_tag_1.setVisibility(View.GONE);
                viewHolder.img_tag_2.setVisibility(View.GONE);
                viewHolder.img_tag_3.setVisibility(View.GONE);
            }
            // Both prices are formatted with MathUtils.doublePoint2 and prefixed with ¥; the
            // market price then goes through UIUtils.paintLine.
            viewHolder.img_now.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));
            UIUtils.paintLine(viewHolder.img_old, "¥" + MathUtils.doublePoint2(bean.getPrice_market()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries only the goods URL as data, so the system resolves which
                    // activity handles it.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * The URL travels in the "url" extra; VideoPlayActivity below receives the same key.
     */
    private void toPDFActivity(String url) {
        Intent intent = new Intent(this, PDFActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Same "url" extra contract as toPDFActivity.
     */
    private void toVideoActivity(String url) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
