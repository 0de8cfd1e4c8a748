/*
 * Shows the discount bundles for one goods spec in a list, with a panel that appears when the
 * server returns no bundles. onCreate reads the "goods_spec_id" extra, binds the views, starts
 * requestDataList and attaches a DiscountSuitAdapter over listDatas. The request callback appends
 * parsed entries to that same list and notifies the adapter, so the callback and the adapter share
 * listDatas. An item's buy button opens SuitGoodsListDialog with that bundle's goods, and its
 * share icon runs shareWeiXin, which loads a thumbnail through Volley before offering a WeChat
 * chat or timeline target in a bottom sheet. The cart icon opens ShopCarTwoActivity.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.DiscountSuitAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.dialog.SuitGoodsListDialog;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountSuitActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    /**
     * Empty-state panel: shown only when a status-200 response carries an empty list, and hidden
     * when the response has entries.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeLayout;

    Gson gson = new Gson();
    HttpManager manager;
    private String goodsSpecId = "";
    /**
     * Backing list handed to the adapter; the request callback only ever appends to it, so it is
     * never cleared here.
     */
    private List<DiscountSuitBean.ResultBean.ListBean> listDatas = new ArrayList<>();
    private DiscountSuitAdapter suitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_suit);
        // Must run after setContentView so the binding can find the views; the annotated fields
        // stay null until it has run.
        ButterKnife.bind(this);
        manager = new HttpManager();
        toolbar.setNavigationOnClickListener(view -> finish());
        getLoadingDialog();
        // Null when the extra is missing, and passed as is into the request map.
        goodsSpecId = getIntent().getStringExtra("goods_spec_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestDataList(goodsSpecId);
        // The adapter receives listDatas, so rows are refreshed by appending to that list and
        // calling notifyDataSetChanged.
        suitAdapter = new DiscountSuitAdapter(listDatas, mContext);
        recyclerView.setAdapter(suitAdapter);
        suitAdapter.setMyOnItemClickListener(new DiscountSuitAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, DiscountSuitBean.ResultBean.ListBean listBean) {
                // The adapter passes the clicked child view, and its id picks the action; any
                // other id does nothing.
                switch (view.getId()) {
                    case R.id.btn_buy_suit:
                        SuitGoodsListDialog suitGoodsListDialog = new SuitGoodsListDialog(mContext, listBean.getGoods_list(), listBean);
                        suitGoodsListDialog.show();
                        break;
                    case R.id.img_item_share:
                        shareWeiXin(listBean.getShare_url(), listBean.getShare_info());
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading dialog, sends goods_spec_id through HttpManager.getSuitList and handles
     * the JSON reply with Gson.
     */
    private void requestDataList(String goodsSpecId) {
        getLoadingDialog().show();
        Map map = new HashMap();
        map.put("goods_spec_id", goodsSpecId);
        manager.getSuitList(map, new Callback<String>() {
            @Override
            public void getData(String s) {
                // The loading dialog is closed first on both the success path and the error path.
                hideLoading();
                DiscountSuitBean suitBean = gson.fromJson(s, DiscountSuitBean.class);
                // Only status 200 changes the screen; any other status leaves the list and the
                // empty panel as they were.
                if (suitBean.getStatus() == 200) {
                    // A result with 3 entries hides the panel and adds 3 rows after any rows
                    // already present, while an empty list shows the panel.
                    if(suitBean.getResult().getList().size()>0){
                        relativeLayout.setVisibility(View.GONE);
                        listDatas.addAll(suitBean.getResult().getList());
                        suitAdapter.notifyDataSetChanged();
                    }else{
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // On failure only the dialog closes: no message appears and the empty panel keeps
                // its earlier visibility.
                hideLoading();
            }
        });
    }

    /**
     * Checks that WeChat is installed, builds a webpage message from the bundle's share info, and
     * sends it only after the icon request ends, whether it succeeds or fails.
     */
    private void shareWeiXin(String webpageUrl, DiscountSuitBean.ResultBean.ListBean.ShareInfoBean shareInfoBean) {
        IWXAPI wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        // Without the WeChat client it shows a toast and returns before any request is built.
        if (!wx_api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        // This api, built with the activity context, is the one the sheet listeners use to send
        // the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        // msg and req are captured by the Volley listeners below, which fill in the thumbnail,
        // transaction and message once the image arrives.
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfoBean.getTitle();
        msg.description = shareInfoBean.getMsg();
        // Passing 0 and 0 as the maximum size leaves the decoded bitmap unscaled, and it is
        // decoded as ARGB_8888.
        ImageRequest imageRequest = new ImageRequest(shareInfoBean.getIcon(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // The downloaded icon becomes the message thumbnail as bytes via
                // ImageUtils.bitmap2Bytes.
                msg.thumbData = ImageUtils.bitmap2Bytes(response, 32);
                // The transaction id is the current time in milliseconds as a string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                new QMUIBottomSheet.BottomGridSheetBuilder(DiscountSuitActivity.this)
                        .addItem(R.mipmap.weixin, "微信好友", 0)
                        .addItem(R.mipmap.pengyouquan, "朋友圈", 0)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView) {
                                // The item's tag is compared with the two labels given to addItem:
                                // the first label sends to a chat, the second to the timeline, and
                                // any other tag does nothing.
                                String tag = itemView.getTag().toString();
                                switch (tag) {
                                    case "微信好友":
                                        // The scene is set on the shared req just before sending,
                                        // so the request carries whichever target was tapped last.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                        dialog.dismiss();
                                        break;
                                    case "朋友圈":
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api.sendReq(req);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).build().show();

            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Fall back to the app icon as thumbnail when the share icon can't be loaded
                Bitmap thumBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
                // This mirrors the success path, with the decoded app icon bitmap in place of the
                // downloaded one.
                msg.thumbData = ImageUtils.bitmap2Bytes(thumBmp, 32);
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                new QMUIBottomSheet.BottomGridSheetBuilder(DiscountSuitActivity.this)
                        .addItem(R.mipmap.weixin, "微信好友", 0)
                        .addItem(R.mipmap.pengyouquan, "朋友圈", 0)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView) {
                                String tag = itemView.getTag().toString();
                                switch (tag) {
                                    case "微信好友":
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                        dialog.dismiss();
                                        break;
                                    case "朋友圈":
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api.sendReq(req);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).build().show();
            }
        });
        // Nothing is offered to the user until this queued request completes and one of its two
        // listeners runs.
        VolleyControl.addRequest(imageRequest);
    }

    /**
     * Bound through the generated binding, which attaches a debounced click listener to the cart
     * icon.
     */
    @OnClick(R.id.img_cart)
    public void onViewClicked() {
        Intent intent = new Intent(this, ShopCarTwoActivity.class);
        startActivity(intent);
    }
}
