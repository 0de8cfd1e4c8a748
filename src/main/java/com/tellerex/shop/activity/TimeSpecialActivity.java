/*
 * Shows a paged, searchable list of discounted goods. Pages come from
 * HttpManager.getDiscountGoods, are appended to listDatas, and the inner DiscountGoodsAdapter
 * renders them. The fields offset, limit, isHaveMore and currentKey carry paging state between
 * requestData, the load-more listener, pull-to-refresh and the search controls. Each fresh query
 * resets offset, sets isHaveMore and clears listDatas before it calls requestData. A row's cart
 * icon either follows the row's URL for some promotions or loads specs into an add-to-cart dialog
 * that updates the cart badge. The share icon opens a popup whose options use the last loaded
 * discountGoodsBean for WeChat, clipboard or poster sharing.
 */
package com.tellerex.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.VolleyControl;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.DiscountGoodsBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.HaiBaoDiscountDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so the share popup calls back getChildView with its
 * inflated layout, and the share options are wired there.
 */
public class TimeSpecialActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_car)
    TextView tvCartNum;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    private DiscountGoodsAdapter mAdapter;
    private HttpManager httpManager;
    /**
     * Offset of the next page sent to the server. Load-more adds limit to it, a failed request
     * takes limit back off, and every fresh query sets it to 0.
     */
    private int offset = 0;
    /**
     * Page size. Both the load-more step and the error rollback move offset by this amount.
     */
    private int limit = 10;
    /**
     * Becomes false after an empty page past the first. A pull-to-refresh, a new search or
     * clearing the input sets it back to true.
     */
    private boolean isHaveMore = true;
    /**
     * Keyword of the last request, so load-more pages keep the same search. An empty value means
     * no keyword parameter is sent.
     */
    private String currentKey = "";
    /**
     * This same instance is handed to the adapter, so it is only changed in place (clear, addAll)
     * and then followed by notifyDataSetChanged. Replacing it would leave the adapter showing the
     * old list.
     */
    private List<DiscountGoodsBean.ListBean> listDatas = new ArrayList<>();
    /**
     * Last successful response, holding the share URL and poster banners. It stays null until the
     * first page arrives, and onViewClicked checks it before any share option can run.
     */
    private DiscountGoodsBean discountGoodsBean;
    private int cartNum;
    /**
     * Set once the scroll tracking event has been sent, so the event fires at most once per
     * activity instance.
     */
    private boolean isPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_special);
        // Must run after setContentView so the @BindView fields resolve. Every later use of
        // toolbar, recyclerView and the other views depends on it.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intent);
            }
        });
        httpManager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DiscountGoodsAdapter(listDatas);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tracking event fires the first time the scroll distance exceeds half the
                // screen height. For example, on a 1920 px tall screen it fires once the list has
                // scrolled past 960 px.
                int phoneHeightPixels = DensityUtils.getPhoneHeightPixels(getActivity());
                if (ApiUtils.getSrcollYDistance(recyclerView) > (phoneHeightPixels / 2) && !isPush) {
                    isPush = true;
                    ApiUtils.pushData("page_show_goodslist","{\"stay_page\": \"限时特价\"}");
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon is registered for child clicks, through addOnClickListener in
                // convert, so this is the only id that reaches here.
                if (view.getId() == R.id.tv_go_car) {
                    //购物车
                    PromotionBean promotion = listDatas.get(position).getPromotion();
                    String goUri = listDatas.get(position).getUrl();
                    if (promotion != null) {
                        // A promotion with is_presell equal to 2 or 3 and a non-empty row URL
                        // opens that URL as an implicit intent instead of adding to the cart.
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(goUri)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(goUri));
                            startActivity(intent);
                            return;
                        }
                        List<DesLabelBean> desLabelBeans = promotion.getDesc_list();
                        if (desLabelBeans != null && desLabelBeans.size() > 0) {
                            // The first description entry whose plan type is new_customer
                            // redirects to the row URL when one exists. If no entry matches,
                            // control falls through to addCart.
                            for (DesLabelBean desLabelBean : desLabelBeans) {
                                //new_customer-新人专享
                                if (desLabelBean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(goUri)) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(goUri));
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    }
                    // The default path loads the spec list for this row's spec id and opens the
                    // add-to-cart dialog.
                    int goodsSpecId = listDatas.get(position).getGoods_spec_id();
                    addCart(String.valueOf(goodsSpecId));
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The offset is advanced before requesting. For example, with offset 0 and limit
                // 10 the next page is requested at 10. Once isHaveMore is false the listener does
                // nothing, and the footer stays as loadMoreEnd left it.
                if (isHaveMore) {
                    offset = offset + limit;
                    requestData(currentKey);
                }
            }
        }, recyclerView);
        // The header is added before the first request so it always sits above the goods rows.
        addHead();
        initRefreshLayout();
        // The first load is not started by a swipe, so the spinner is turned on by hand. Both
        // callbacks of requestData turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        requestData("");
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It resets paging, clears the list
                // and requests with the trimmed text. Returning true consumes the action, so the
                // keyboard does nothing more with it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(key) || key != null) {
                        offset = 0;
                        isHaveMore = true;
                        listDatas.clear();
                        requestData(key);
                        return true;
                    }
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the field holds text. INVISIBLE rather than GONE
                // keeps the icon's space in the layout.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads the unfiltered first page. The text still in the search field is not
     * sent.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                isHaveMore = true;
                listDatas.clear();
                requestData("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);
    }

    /**
     * Appends one page to listDatas. Callers must set offset and, for a new query, clear listDatas
     * first. Load-more is switched off while the request runs so the adapter cannot fire a second
     * page request mid-flight, and both callbacks switch it back on.
     */
    private void requestData(String key) {
        Map<String, Object> params = new HashMap<>();
        mAdapter.setEnableLoadMore(false);
        // Stored so that later load-more calls repeat the same keyword.
        currentKey = key;
        String userId = "" + SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        params.put("user_id", userId);//用户id
        params.put("sign", sign);//用户签名
        params.put("activity_type", "discount");//活动类型 discount-限时特价
        params.put("limit", limit);
        params.put("offset", offset);
        // The keyword is only sent when non-empty, so an empty key yields the unfiltered list.
        if (!TextUtils.isEmpty(key))
            params.put("keyword", key);
        httpManager.getDiscountGoods(params, new Callback<DiscountGoodsBean>() {
            @Override
            public void getData(DiscountGoodsBean data) {
                Logger.e("多少商品" + data.getList().size());
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                discountGoodsBean = data;
                // Results build up across pages because this appends rather than replaces.
                listDatas.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // The empty view depends on the total loaded so far, not on this page. An empty
                // later page keeps the existing rows visible.
                if (listDatas.size() > 0) {
                    rlNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
                // Only an empty page beyond the first ends paging. Example with 25 items and limit
                // 10: offsets 0, 10 and 20 return 10, 10 and 5 items, then offset 30 returns 0, so
                // isHaveMore becomes false and the footer shows its end state. An empty first page
                // goes to loadMoreComplete and shows rlNodata instead.
                if ((data.getList().size() == 0) && (offset != 0)) {
                    isHaveMore = false;
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void error(int errorCode, String msg) {
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                // The offset is rolled back so a retried load-more asks for the same page. For
                // example, a failure at offset 20 returns it to 10, and the next load-more
                // requests 20 again. A failed first page leaves offset at 0.
                if (offset >= limit) {
                    offset = offset - limit;
                }
                // A network error only shows a toast. Any other error shows a non-cancelable
                // dialog whose only button closes the activity.
                if (errorCode == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg)
                            .setCancelable(false).setPositiveButton("确定", view -> finish()).show();
                }
            }
        });
    }

    @OnClick(R.id.img_share)
    public void onViewClicked() {
        // Sharing needs a loaded response and at least one row, because the share options read
        // discountGoodsBean and, for some, the first row's image.
        if (discountGoodsBean != null && listDatas.size() > 0) {
            showShareWxPopUp();
        } else {
            ToastUtils.showShortToast(mContext, "请稍后重试,当前无活动分享~");
        }
    }


    @OnClick({R.id.btn_doserarch, R.id.clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_doserarch:
                // An empty trimmed keyword shows a toast and sends no request. Otherwise the same
                // reset as the keyboard search action is applied.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入关键字搜索~");
                    return;
                }
                offset = 0;
                isHaveMore = true;
                listDatas.clear();
                requestData(editText.getText().toString().trim());
                break;
            case R.id.clear_input:
                // Setting empty text triggers the TextWatcher, which hides the clear icon. The
                // list is then reloaded without a keyword.
                editText.setText("");
                AppUtils.hideKeyboard(editText);
                editText.clearFocus();
                offset = 0;
                isHaveMore = true;
                listDatas.clear();
                requestData("");
                break;
        }
    }

    /**
     * Kept so each option's handler can dismiss the popup and showShareWxPopUp can refuse to open
     * a second one.
     */
    private CommonPopupWindow popupWindow;

    @Override
    public void getChildView(View view, int layoutResId) {
        // CommonPopupWindow inflates the layout id given to its builder and passes it here. Only
        // the share layout is wired, and each option dismisses the popup before acting.
        if (layoutResId == R.layout.dialog_goods_detail_share) {
            LinearLayout ll_share_wechat_friend = view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout ll_share_wechat_quan = view.findViewById(R.id.ll_share_wechat_quan);
            LinearLayout ll_share_copy = view.findViewById(R.id.ll_share_copy);
            LinearLayout ll_share_haibao = view.findViewById(R.id.ll_share_haibao);
            RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);
            ll_share_wechat_friend.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The friend option sends a mini program card whose thumbnail is built from a
                // bitmap of this activity.
                shareWXcxcActivity();
            });

            ll_share_wechat_quan.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Any type other than 0 makes shareToWxTwo post a webpage card to the timeline.
                shareToWxTwo(1);
            });

            ll_share_copy.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                String share_url = discountGoodsBean.getShare_url();
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("#小程序://示例商城/S8r0ia8wAAfPHWC");
                ToastUtils.showShortToast(mContext, "复制成功,快去粘贴给微信好友吧");
            });

            ll_share_haibao.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Poster sharing has its own preconditions, checked in showHaiBaoDialog.
                showHaiBaoDialog();
            });

            tv_cancel.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    private void addHead() {
        // The parent is passed only so the header gets layout params. attachToRoot is false
        // because the adapter attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.moudle_specail_head, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.addHeaderView(view);
    }

    private void addCart(String goodsSpecId) {
        // Only the spec id and the user's sign are sent. There is no user id here, unlike in
        // requestData.
        Map<String, Object> params = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        params.put("goods_spec_id", goodsSpecId);//商品规格id
        params.put("sign", sign);//当前用户的签名
        // Loads the item's spec list and opens the add-to-cart dialog. The dialog's callback
        // returns the new cart total, which is stored and shown. A failed request shows its
        // message.
        httpManager.showSpecList(params, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                // The cart click tracking event is sent only after the spec list loads, so a
                // failed request records nothing.
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"限时特价\"}");
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "限时特价页面");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer goodsIdList, StringBuffer numList) {
                        // The new total is saved to preferences so onResume reads it back. It is
                        // also shown on the badge at once.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                        setCarNum(cartNum);
                    }
                });
            }

            @Override
            public void error(int errorCode, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * The badge is hidden at 0 and shows the exact count up to 99. For example, 150 shows "99+".
     */
    private void setCarNum(int cartSize) {
        if (cartSize == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (cartSize >= 100) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(String.valueOf(cartSize));
            }
        }
    }

    /**
     * 分享菜单--微信
     */
    private void showShareWxPopUp() {
        // Returns early so repeated taps on the share icon cannot stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This copy is inflated only to measure its height, because the builder needs an explicit
        // height. The builder inflates its own copy from the layout id.
        View share_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share, null);
        DensityUtils.measureWidthAndHeight(share_view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, share_view.getMeasuredHeight())
                .setBackGroundLevel(0.4f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // The popup is anchored to the bottom of the activity's content view. setOutsideTouchable
        // lets a tap outside dismiss it.
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 原生分享
     *
     * @param type 0 好友
     *             其他 朋友圈
     */
    private void shareToWxTwo(int type) {
        // This first instance, on the application context, is used only to check that the WeChat
        // client is installed. The send uses a second, registered instance.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", false);
        boolean isWXAppInstalled = msgApi.isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        // The share URL comes from the last response. onViewClicked has already ensured
        // discountGoodsBean is non-null.
        webpage.webpageUrl = discountGoodsBean.getShare_url();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "牙科耗材限时特价";
        msg.description = "多款商品直降！速来围观~";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, 32);
        // The current millisecond time gives each send request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Type 0 sends to a chat session. Every other value posts to the timeline.
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    private void showHaiBaoDialog() {
        // A poster needs at least one banner template from the response.
        if (discountGoodsBean == null || discountGoodsBean.getBg_banner_url().size() == 0) {
            ToastUtils.showShortToast(mContext, "未设置海报模板~");
            return;
        }
        if (discountGoodsBean != null) {
            // A poster also needs at least four loaded rows. For example, with three rows only a
            // toast is shown and no dialog opens.
            if (listDatas.size() < 4) {
                ToastUtils.showShortToast(mContext, "商品少于4个，暂不支持分享海报~");
                return;
            }
        }
        // The dialog receives the live listDatas list, not a copy of it.
        HaiBaoDiscountDialog haiBaoDialog = new HaiBaoDiscountDialog(mContext, this, discountGoodsBean, listDatas);
        haiBaoDialog.show();
    }


    /**
     * Builds a mini program card, but the send happens asynchronously in the Volley callbacks once
     * the thumbnail loads. It reads listDatas.get(0), so at least one row must be loaded.
     */
    private void shareWXcxc() {
        boolean isWXAppInstalled = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", false).isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = discountGoodsBean.getShare_url();
        /** 小程序原始id 正式版*/
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        /** 小程序路径 */
        miniProgramObj.path = "pages/activity/discount_index";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "牙科耗材限时特价";
        msg.description = "多款商品直降！速来围观~";
        // 以第一个商品图作为缩略图，加载失败时用默认图
        ImageRequest imageRequest = new ImageRequest(listDatas.get(0).getImage(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        msg.thumbData = ImageUtils.bitmap2Bytes(response, 32);
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;//好友
                        mWxApi.sendReq(req);
                    }
                }, 0,
                0, Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_net);
                        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
                        // On the failure path the transaction is the fixed prefix alone, unlike
                        // the success path, which appends the time through buildTransaction.
                        req.transaction = "miniProgram";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;//好友
                        mWxApi.sendReq(req);
                    }
                });
        VolleyControl.addRequest(imageRequest);
    }

    /**
     * Same mini program card as shareWXcxc, but the thumbnail comes synchronously from
     * DensityUtils.showActivityNoStatusBar, so the request is sent immediately.
     */
    private void shareWXcxcActivity() {
        boolean isWXAppInstalled = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", false).isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = discountGoodsBean.getShare_url();
        /** 小程序原始id 正式版*/
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        /** 小程序路径 */
        miniProgramObj.path = "pages/activity/discount_index";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "牙科耗材限时特价";
        msg.description = "多款商品直降！速来围观~";
        Bitmap share_bitmap = DensityUtils.showActivityNoStatusBar(this);
        msg.thumbData = ImageUtils.bitmap2Bytes(share_bitmap, 32);
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//好友
        api.sendReq(req);
    }

    /**
     * Appends the millisecond clock to the given prefix. For example, "miniProgram" becomes
     * "miniProgram" followed by the digits of System.currentTimeMillis(). A null prefix gives the
     * digits alone.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Binds each DiscountGoodsBean.ListBean to an item_special_main_goods row. It shares listDatas
     * with the activity by reference.
     */
    class DiscountGoodsAdapter extends BaseQuickAdapter<DiscountGoodsBean.ListBean, BaseViewHolder> {

        public DiscountGoodsAdapter(List<DiscountGoodsBean.ListBean> listData) {
            super(R.layout.item_special_main_goods, listData);
        }

        @Override
        protected void convert(BaseViewHolder holder, DiscountGoodsBean.ListBean item) {
            LinearLayout ll_tag = holder.getView(R.id.ll_tag);
            LinearLayout ll_vip_content = holder.getView(R.id.ll_vip_content);
            ImageView round_img = holder.getView(R.id.round_img);
            ImageView img_corner = holder.getView(R.id.img_corner);
            ImageView img_sell_over = holder.getView(R.id.img_sell_over);
            ImageView tv_go_car = holder.getView(R.id.tv_go_car);
            TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_vprice = holder.getView(R.id.tv_vprice);
            TextView tv_market_price = holder.getView(R.id.tv_market_price);
            TextView img_tag_1 = holder.getView(R.id.img_tag_1);
            TextView img_tag_2 = holder.getView(R.id.img_tag_2);
            TextView tv_jian_money = holder.getView(R.id.tv_jian_money);
            //预售发货天数
            TextView tv_goods_type_four = holder.getView(R.id.tv_goods_type_four);
            // The presale delivery line appears only when goods_type is 4 and the delivery day
            // count is positive. For example, 7 days gives a line with 7 in it.
            if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
                tv_goods_type_four.setText("约" + item.getPresell_delivery_day() + "天发货");
                tv_goods_type_four.setVisibility(View.VISIBLE);
            } else {
                tv_goods_type_four.setVisibility(View.GONE);
            }
            GlideUtil.show(mContext, item.getImage(), round_img);
            if (!TextUtils.isEmpty(item.getCorner_image())) {
                GlideUtil.show(mContext, item.getCorner_image(), img_corner);
                img_corner.setVisibility(View.VISIBLE);
            } else {
                img_corner.setVisibility(View.GONE);
            }
            tv_goods_name.setText(item.getGoods_name());
            tv_price.setText(item.getPrice());
            tv_jian_money.setText(item.getSpread_price());
            // A has_real_storage value of 0 shows the sold-out overlay and swaps the cart icon
            // image. Any other value hides the overlay but keeps its space.
            if (item.getHas_real_storage() == 0) {
                img_sell_over.setVisibility(View.VISIBLE);
                tv_go_car.setImageResource(R.mipmap.img_item_cart);
            } else {
                img_sell_over.setVisibility(View.INVISIBLE);
                tv_go_car.setImageResource(R.mipmap.img_across_shop);
            }
            // The credential price block appears only when the flag is 1. Its value is passed
            // through MathUtils.subStringZero and prefixed with the yuan sign. The market price is
            // hidden on both branches.
            if (item.getHas_credential_price() == 1) {
                tv_market_price.setVisibility(View.GONE);
                tv_vprice.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
                ll_vip_content.setVisibility(View.VISIBLE);
            } else {
                tv_market_price.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.GONE);
            }
            // The tag views are reset first so a recycled row does not keep earlier labels. At
            // most the first two promotion labels are shown, and any further labels are ignored.
            ll_tag.setVisibility(View.GONE);
            img_tag_1.setVisibility(View.GONE);
            img_tag_2.setVisibility(View.GONE);
            if (item.getPromotion() != null) {
                List<String> labels = item.getPromotion().getLabels();
                if (labels != null && labels.size() > 0) {
                    if (labels.size() == 1) {
                        img_tag_1.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_1.setText(labels.get(0));
                    } else {
                        img_tag_1.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_1.setText(labels.get(0));
                        img_tag_2.setVisibility(View.VISIBLE);
                        ll_tag.setVisibility(View.VISIBLE);
                        img_tag_2.setText(labels.get(1));
                    }
                } else {
                    ll_tag.setVisibility(View.GONE);
                }
            }
            // The listener is set again on every bind so it captures the current item. Rows
            // without a URL ignore taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(item.getUrl()));
                        mContext.startActivity(intent);
                    }
                }
            });
            // Registers the cart icon for child clicks. They are delivered to the
            // OnItemChildClickListener set in onCreate.
            holder.addOnClickListener(R.id.tv_go_car);
        }
    }
}
