/*
 * Shows the user's shopping cart as a tab inside MainActivity. It posts to Cart.detail through
 * Volley, keeps the parsed CartInfoBean as the working snapshot, and has initView rebuild the
 * scroll content from it: one card per group holding a swipe list of goods and an optional list of
 * suits, then a disabled-goods section and a recommendation list. Checking, quantity, delete and
 * move-to-favourites actions each send their own request, and a successful response that carries a
 * cart replaces the snapshot and calls initView again. Filter state (category_id,
 * favourable_price, remarkCateIndex) and edit mode live in fields and go out with most requests,
 * while isNeting stops check and quantity requests from overlapping. initData must run before
 * anything else, because it registers with EventBus, creates the HttpManager and wires the
 * listeners; onDestroy unregisters.
 */
package com.tellerex.shop.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.DiscountSuitActivity;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MoreBuyMainActivity;
import com.tellerex.shop.activity.OrderActivityNews;
import com.tellerex.shop.activity.coupon.CouDanGoodsListActivity;
import com.tellerex.shop.adapter.CartCateAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.CartCategoryBean;
import com.tellerex.shop.bean.CartGiftBean;
import com.tellerex.shop.bean.CartGoodsBean;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.CartShareBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.SuitSpecList;
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.dialog.CartGiftDialog;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.ShopCarCouPonListDialog;
import com.tellerex.shop.dialog.ShopNumSelectDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Collection_Add;
import com.tellerex.shop.pojo.ShopCouponBean;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.Constant;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.CartLongClickDialog;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lazy-loading cart tab. The base class calls initData once to wire listeners and calls
 * loadLazyData each time the tab is shown, which reloads the cart. Most of the state below is read
 * and written by both the outer methods and the inner adapters, so a change to one field's meaning
 * touches both.
 */
public class ShopCarFragmentTwo extends BaseLazyFragment {
    /**
     * Set in initData by casting the host activity. It is used only as the source for the share
     * thumbnail, so the fragment must be hosted by MainActivity or the cast throws
     * ClassCastException.
     */
    private MainActivity mActivity;

    private final static String TAG = "ShopCarFragmentTwo";
    /**
     * One shared parser for every Volley response in this class, and also for serializing the
     * click-tracking map in the goods adapter.
     */
    Gson gson = new Gson();
    /**
     * Latest cart snapshot. It is null until the first Cart.detail response and is replaced by
     * each successful cart-returning response. initView, the id builders and requestGetShareUserId
     * read it without a null check, so they must only run after a cart has loaded; getSize is the
     * only reader that checks for null.
     */
    CartInfoBean cartInfoBean;
    /**
     * Edit/done toggle. Its text flips between the two labels in onViewClicked, and loadLazyData
     * also resets it when the tab is shown again while in edit mode.
     */
    @BindView(R.id.ibt_edit)
    TextView ibtEdit;
    @BindView(R.id.itb_go_buy)
    Button btnGoBuy;
    @BindView(R.id.btn_go_login)
    Button btn_go_login;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_remove_collection)
    Button btnRemoveCollection;
    @BindView(R.id.btn_cart_share)
    Button btnCartShare;
    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    @BindView(R.id.img_top_cha)
    ImageView imgTopCha;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.ll_heji)
    LinearLayout llHeji;
    @BindView(R.id.nothing_layout)
    RelativeLayout nothingLayout;
    @BindView(R.id.ll_no_data_longin)
    LinearLayout ll_no_data_longin;
    @BindView(R.id.tv_no_data_text)
    TextView tv_no_data_text;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_select_all)
    ImageView btnSelectAll;
    @BindView(R.id.money_counter)
    TextView tvMoneyTotal;
    @BindView(R.id.text_select_all)
    TextView textSelectAll;
    @BindView(R.id.tv_top_mess)
    TextView tvTopMess;
    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;
    @BindView(R.id.ll_coupon_get)
    LinearLayout rlDetail;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Edit mode. When true, the checkout button and totals are hidden and the bulk delete, collect
     * and share buttons appear. updateNum and the plus, minus and counter handlers refuse to
     * change quantities. Out-of-stock rows keep their select box clickable so they can still be
     * chosen for deletion.
     */
    boolean isEditState = false;
    /**
     * Select-all flag. selectAllUpdate reads it to check or uncheck every main item. Binding any
     * unchecked row sets it false, and selectUpdate recomputes it from the main lists only, so
     * suit rows never set it back to true.
     */
    boolean isSelectedAll = true;
    @BindView(R.id.ll_cate_btn)
    LinearLayout ll_cate_btn;
    @BindView(R.id.tv_cate_num)
    TextView tv_cate_num;
    @BindView(R.id.ll_down_btn)
    LinearLayout ll_down_btn;
    @BindView(R.id.tv_down_price)
    TextView tv_down_price;
    @BindView(R.id.rl_category_view)
    RelativeLayout rl_category_view;
    @BindView(R.id.recyclerViewCate)
    RecyclerView recyclerViewCate;
    @BindView(R.id.recyclerViewNeed)
    RecyclerView recyclerViewNeed;
    @BindView(R.id.rl_need)
    RelativeLayout rl_need;
    /**
     * Grid adapter for the category filter panel. It holds cartCategoryList itself, so setCateData
     * refills that same list in place and then notifies the adapter instead of creating a new one.
     */
    private CartCateAdapter cartCateAdapter;
    /**
     * Selected category filter; 0 means no category filter. It is sent with Cart.detail,
     * removeGoods, setChecked and setGoodsNum. While it is non-zero, saveCartNum leaves the badge
     * alone.
     */
    private int category_id = 0;
    /**
     * Price-drop filter flag, toggled between 0 and 1 by the price-drop button. While it is 1 the
     * select-all controls are hidden, the button is highlighted by setCateData, and saveCartNum
     * skips the badge.
     */
    private int favourable_price = 0;//降价
    /**
     * Category entries from the last cart response. The list object is never replaced because
     * cartCateAdapter holds it.
     */
    private List<CartCategoryBean> cartCategoryList = new ArrayList<>();
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.ll_saixuan_view)
    LinearLayout ll_saixuan_view;
    @BindView(R.id.net_error)
    RelativeLayout net_error;
    @BindView(R.id.icon_kong)
    ImageView iconKong;
    /**
     * Position in cartCategoryList of the category the user chose. setCateData uses it to mark the
     * selected entry, and the refresh, price-drop and clamp paths reset it to 0.
     */
    private int remarkCateIndex = 0;

    /**
     * Adapters built by the current initView pass. The three sets are cleared at the start of each
     * rebuild, so selectAllUpdate notifies only adapters whose rows are on screen. The
     * recommendation set is filled only by addNeedGoodsLayout.
     */
    Set<RecyclerViewAdapterOne> adapterOneHashSet = new HashSet<>();//商品
    Set<RecyclerViewAdapterSuit> adapterOneHashSetSuit = new HashSet<>();//套餐
    Set<RecyclerViewAdapterNeed> adapterOneHashSetNeed = new HashSet<>();//你需要
    /**
     * Disabled-goods section and its list. Both are created only in an initView pass that finds
     * disabled goods, so they can be null. The edit-mode branches null-check them before hiding or
     * showing them.
     */
    LinearLayout shixiao_layout;
    SwipeMenuRecyclerView swipeMenuRecyclerView2;
    /**
     * Spec id whose quantity field should take focus and open the keyboard when bound. initDate
     * clears it before each reload.
     */
    private String hasFocusGoodsId = "";//focus 有焦点的商品的ID
    /**
     * Used by toTop to post the scroll as a separate message on the thread that created the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * In-flight guard for Cart.setChecked and Cart.setGoodsNum. It is set after the request is
     * queued and cleared in both the success and error listeners. While it is true, selectUpdate
     * and selectAllUpdate still update local check state but send nothing, and updateNum returns
     * at once.
     */
    private boolean isNeting = false;//是否正在网络请求
    /**
     * Becomes true after the first successful Cart.detail and is not reset here. Until then, a
     * failure swaps the page for the network-error view. After that, a failure only shows a toast
     * over the existing content.
     */
    private boolean isReuqestSuccess = false;//请求成功
    /**
     * Spec ids whose quantity updates must carry the ":gift_no" suffix. An id is added when the
     * user chooses to keep buying after the gift-sold-out dialog. Nothing in this class removes
     * ids, so every later quantity change for that spec also carries the suffix.
     */
    Set<String> ignore_set = new HashSet<>();
    /**
     * Public flag that initData sets to false once the views are wired.
     */
    public boolean isFirst = true;
    @BindView(R.id.btn_go_guang)
    Button btn_go_guang;
    @BindView(R.id.img_coupon_gift)
    ImageView img_coupon_gift;
    @BindView(R.id.tv_yi_youhui)
    TextView tv_yi_youhui;
    /**
     * The current button tween. It is reloaded on every resume and cleared from the gift icon on
     * pause.
     */
    private Animation mAnimation = null;
    /**
     * Recommendation items shown below the cart. requestNeedGoodsList replaces its contents, the
     * recommendation adapter reads it, and the scroll listener fires its tracking event only while
     * it is non-empty.
     */
    private List<UserNeedGoodsBean.ListBean> needsListDatas = new ArrayList<>();
    /**
     * Whether the recommendation-list exposure event has been sent during this visit. loadLazyData
     * resets it, and the scroll listener sets it when the event fires.
     */
    private boolean isPush;//是否埋点

    /**
     * Created in initData. The share, recommendation and add-to-cart calls go through it, so they
     * fail if they run before initData.
     */
    HttpManager manager;

    /**
     * 领券接口
     *
     * @param isShow
     */
    private void openCouponDialog(boolean isShow) {
        // Asks Coupon.cartCoupon whether any coupon applies to the cart. It builds the URL from
        // the app version and device id, the same way every other Volley request in this class
        // does, and posts the user id and sign.
        String deviceId = PhoneUtils.getSingleIMEI(getContext());
        String versionName = AppUtils.getCurrentAppVerName(getContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Coupon.cartCoupon");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("coupon_" + response);
                ShopCouponBean bean = gson.fromJson(response, ShopCouponBean.class);
                // A coupon is available when usable, replenish and getable counts add up to more
                // than zero; for example, 0 + 1 + 0 = 1 passes. With isShow true, only the coupon
                // entry bar is revealed. With isShow false, the list dialog opens. Status 403
                // sends the user to log in.
                if (bean.getStatus() == 200) {
                    //usable_count+replenish_count+getable_count>0
                    if (bean.getResult().getUsable_count()
                            + bean.getResult().getReplenish_count() + bean.getResult().getGetable_count() > 0) {
                        if (isShow) {
                            rlDetail.setVisibility(View.VISIBLE);
                        } else {
                            new ShopCarCouPonListDialog(getActivity()).show();
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "当前购物车商品无可领用优惠券");
                    }
                } else if (bean.getStatus() == 403) {
                    toLoginActivity();
                } else {
                    ToastUtils.showShortToast(getActivity(), bean.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored here, so a failed coupon check leaves the entry bar as
            // it was.
            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
        int userId = SharedPreferencesUtils.getUserId(getContext());
        String sign = SharedPreferencesUtils.getSign(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * EventBus subscriber, registered in initData and unregistered in onDestroy. A CartRefreshBean
     * with isRefresh true triggers a full reload through initDate. Any other event value does
     * nothing.
     */
    @Subscribe
    public void reFreshLoginDatas(CartRefreshBean eventBean) {
        Logger.e("ShopCarFragmentTwo------reFreshLoginDatas-------------");
        if (eventBean.isRefresh()) {
            initDate();
        }
    }

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        super.prepareFetchData(true);
    }

    @Override
    protected void loadLazyData() {
        // Runs each time the base class decides the tab should load. It sets up the status bar,
        // allows the recommendation exposure event to fire again, and requests a fresh cart.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        Logger.e("ShopCarFragment- 可见");
        isPush = false;
        initDate();
        //回到页面时退出编辑状态
        if (isEditState) {
            isEditState = false;
            btnConfirmDo.setVisibility(View.VISIBLE);
            llHeji.setVisibility(View.VISIBLE);
            tv_yi_youhui.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.INVISIBLE);
            btnRemoveCollection.setVisibility(View.INVISIBLE);
            btnCartShare.setVisibility(View.INVISIBLE);
            if (swipeMenuRecyclerView2 != null) {
                swipeMenuRecyclerView2.setVisibility(View.VISIBLE);
            }
            if (shixiao_layout != null) {
                shixiao_layout.setVisibility(View.VISIBLE);
            }
            ibtEdit.setText("编辑");
        }
    }

    /**
     * 开启动画，传入动作
     */
    private void startAnim(View view) {
        // Loads a fresh Animation object on every call. onResume and onPause pair it with
        // clearAnimation, so the gift icon only animates while the fragment is resumed.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_tween);
        view.startAnimation(mAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnim(img_coupon_gift);
    }

    @Override
    public void onPause() {
        img_coupon_gift.clearAnimation();
        super.onPause();
    }

    /**
     * 获取购物车分享的userID
     */
    private void requestGetShareUserId() {
        //获取商品参数
        StringBuilder stringBuilder = new StringBuilder("{");
        // Shares the checked items through a WeChat mini-program card. The first step collects
        // their spec ids into a braced list.
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuilder.append(cartGoodsBean.getGoods_spec_id());
                    stringBuilder.append(",");
                }
            }
        }
        // A length of 1 means only the opening brace was written, so nothing is checked and no
        // request is sent.
        if (stringBuilder.length() == 1) {
            ToastUtils.showShortToast(mContext, "请选择您要分享的商品~");
            return;
        }
        // This builds "{id1,id2}" from checked main items only; for example, 12 and 34 give
        // "{12,34}".
        String goods_spec_ids = stringBuilder.substring(0, stringBuilder.length() - 1) + "}";
        Map<String, String> params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("goods_spec_id", goods_spec_ids);
        // Cart.share returns a share_id for the listed specs, and that id becomes the query value
        // in the mini-program page path. On error, the server message is shown as a toast and
        // nothing is shared.
        manager.cartShare(params, new Callback<CartShareBean>() {
            @Override
            public void getData(CartShareBean bean) {
                //跳转微信小程序
                String share_id = bean.getShare_id();
                // The WeChat API object is created and registered on each share before sendReq is
                // called.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "https://www.shop.example"; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "/pages/cart/cart-share?share=1&share_id=" + share_id;            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                // The card title is the stored nickname followed by a fixed suffix.
                msg.title = SharedPreferencesUtils.getNickName(mContext) + "的购物清单";
                msg.description = "我的购物车,速来抢~";
                // The thumbnail is the image returned by DensityUtils.showActivityNoStatusBar for
                // the host activity, turned into bytes by ImageUtils.bitmap2Bytes with the
                // argument 32.
                msg.thumbData = ImageUtils.bitmap2Bytes(DensityUtils.showActivityNoStatusBar(mActivity), 32);
                req.transaction = Constant.buildTransaction("miniProgram");
                req.message = msg;
                // WXSceneSession sends the card to a chat session chosen by the user in WeChat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @OnClick({R.id.ibt_edit, R.id.btn_delete, R.id.btn_remove_collection, R.id.btn_cart_share, R.id.btn_confirm_do
            , R.id.itb_go_buy, R.id.img_top_cha, R.id.btn_go_login
            , R.id.btn_go_guang, R.id.ll_coupon_get, R.id.ll_cate_btn, R.id.ll_down_btn, R.id.rl_category_view
    })
    public void onViewClicked(View view) {
        // Drops the tap when isFastClick reports the view was tapped too soon after the last tap,
        // so no branch below runs twice.
        if (isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.img_top_cha:
                if (rlTopMess.getVisibility() == View.VISIBLE) {
                    rlTopMess.setVisibility(View.GONE);
                }
                break;
            // Both browse buttons open MainActivity on its main fragment and tag the cart page as
            // the source.
            case R.id.itb_go_buy:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "购物车页面");
                startActivity(intent);
                break;
            case R.id.btn_go_guang:
                Intent intent2 = new Intent(getActivity(), MainActivity.class);
                intent2.putExtra("toFragment", "mainFragment");
                intent2.putExtra("from_page", "购物车页面");
                startActivity(intent2);
                break;
            case R.id.tvCouDan:
                Intent intent3 = new Intent(getActivity(), MainActivity.class);
                intent3.putExtra("toFragment", "mainFragment");
                intent3.putExtra("from_page", "购物车页面");
                startActivity(intent3);
                break;
            // The login screen is told it was opened from the cart through the "from" extra, the
            // same extra that toLoginActivity sets.
            case R.id.btn_go_login:
                Intent intent4 = new Intent(getActivity(), LoginActivity.class);
                intent4.putExtra("from", "cartActivity");
                startActivity(intent4);
                break;
            // Toggles edit mode. The bulk buttons first show a count of zero, and initDate then
            // fetches the cart so that initView writes the real count from getSize. The
            // disabled-goods section is hidden while editing.
            case R.id.ibt_edit:
                ApiUtils.pushData("cart_click_top", "{\"click_location\": \"编辑\",\"module_name\": \"顶部模块\"}");
                if (isEditState) {
                    isEditState = false;
                } else {
                    isEditState = true;
                }
                if (isEditState) {
                    ibtEdit.setText("完成");
                    btnConfirmDo.setVisibility(View.INVISIBLE);
                    llHeji.setVisibility(View.GONE);
                    tv_yi_youhui.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnRemoveCollection.setVisibility(View.VISIBLE);
                    btnCartShare.setVisibility(View.VISIBLE);
                    btnDelete.setText("删除(0)");
                    btnRemoveCollection.setText("移到收藏夹(0)");
                    btnCartShare.setText("分享(0)");
                    if (swipeMenuRecyclerView2 != null) {
                        swipeMenuRecyclerView2.setVisibility(View.INVISIBLE);
                    }
                    if (shixiao_layout != null) {
                        shixiao_layout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    btnConfirmDo.setVisibility(View.VISIBLE);
                    llHeji.setVisibility(View.VISIBLE);
                    tv_yi_youhui.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.INVISIBLE);
                    btnRemoveCollection.setVisibility(View.INVISIBLE);
                    btnCartShare.setVisibility(View.INVISIBLE);
                    if (swipeMenuRecyclerView2 != null) {
                        swipeMenuRecyclerView2.setVisibility(View.VISIBLE);
                    }
                    if (shixiao_layout != null) {
                        shixiao_layout.setVisibility(View.VISIBLE);
                    }
                    ibtEdit.setText("编辑");
                }
                initDate();
                break;
            case R.id.btn_delete:
                // Bulk delete needs at least one checked main item or checked online suit. The
                // empty id tells deleteNotice to delete the whole selection rather than one spec.
                if (getSize() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要删除的商品~");
                } else {
                    deleteNotice("");
                }

                break;
            case R.id.btn_remove_collection:
                // Bulk move-to-favourites works the same way as delete. The empty id makes the
                // confirmation dialog call toCollectionSelectedObject.
                if (getSize() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要移到收藏夹的商品~");
                } else {
                    collectioNotice("");
                }
                break;
            case R.id.btn_cart_share:
                // Share is checked in order: the user must be logged in, something must be
                // selected, and the WeChat client must be installed. Only when all three pass is
                // Cart.share called.
                if (SharedPreferencesUtils.getUserId(getActivity()) <= 0) {
                    ToastUtils.showShortToast(mContext, "请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (getSize() == 0) {
                        ToastUtils.showShortToast(mContext, "请选择您要分享的商品~");
                        return;
                    }
                    //判断微信客户端是否安装
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showShortToast(getActivity(), "您还未安装微信客户端");
                    } else {
                        requestGetShareUserId();
                    }
                }
                break;
            case R.id.btn_confirm_do:
                /** 埋点**/
                ApiUtils.pushData("cart_click_bottom", "{\"click_location\": \"结算按钮\",\"module_name\": \"底部模块\"}");
                // Checkout relies on sku_num from the last snapshot, so it needs at least one cart
                // response. The same fixed string is passed as both the cart_list and suit_list
                // extras.
                if (cartInfoBean.getResult().getSku_num() <= 0) {
                    ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                } else {
                    toOrderActivity("{1,2,3}", "{1,2,3}");
                }
                break;
            case R.id.ll_coupon_get:
                // Passing false opens the coupon list dialog rather than only revealing the entry
                // bar.
                openCouponDialog(false);
                ApiUtils.pushData("cart_click_top", "{\"click_location\": \"领券\",\"module_name\": \"顶部模块\"}");
                break;
            case R.id.ll_cate_btn:
                ApiUtils.pushData("cart_click_top", "{\"click_location\": \"筛选\",\"module_name\": \"顶部模块\"}");
                // Opening the category panel clears the price-drop flag but does not reload. The
                // cart is refetched only when a category is picked, and the price-drop button
                // style updates on that response in setCateData.
                favourable_price = 0;
                if (rl_category_view.getVisibility() == View.VISIBLE) {
                    rl_category_view.setVisibility(View.GONE);
                } else {
                    rl_category_view.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_down_btn:
                ApiUtils.pushData("cart_click_top", "{\"click_location\": \"降价\",\"module_name\": \"顶部模块\"}");
                // Price-drop and category filters exclude each other: turning price-drop on or off
                // clears the category and its saved position, closes the panel, resets the
                // category button style and reloads from the top.
                category_id = 0;//重置category_id
                remarkCateIndex = 0;//重置index
                // Flips between 0 and 1. While it is 1 the select-all controls are hidden.
                favourable_price = favourable_price == 0 ? 1 : 0;
                if (favourable_price == 1) {
                    textSelectAll.setVisibility(View.INVISIBLE);
                    btnSelectAll.setVisibility(View.INVISIBLE);
                } else {
                    textSelectAll.setVisibility(View.VISIBLE);
                    btnSelectAll.setVisibility(View.VISIBLE);
                }
                if (rl_category_view.getVisibility() == View.VISIBLE) {
                    rl_category_view.setVisibility(View.GONE);
                }
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_cate_num.setTextColor(Color.parseColor("#333333"));
                initDate();
                toTop();//回到顶部
                break;
            case R.id.rl_category_view:
                // Tapping the panel's backdrop closes it without changing any filter.
                rl_category_view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class before the view bindings above are filled.
        return R.layout.fragment_shopcar_two;
    }

    @Override
    protected void initData() {
        //注册订阅者
        EventBus.getDefault().register(this);
        manager = new HttpManager();
        isFirst = false;
        // Pull-to-refresh drops every filter and restores the default button styles and the
        // select-all controls before reloading, so the refreshed cart is always the unfiltered
        // one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重置筛选按钮和筛选参数
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_cate_num.setTextColor(Color.parseColor("#333333"));
                ll_down_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_down_price.setTextColor(Color.parseColor("#333333"));
                textSelectAll.setVisibility(View.VISIBLE);
                btnSelectAll.setVisibility(View.VISIBLE);
                category_id = 0;
                remarkCateIndex = 0;
                favourable_price = 0;
                initDate();
            }
        });
        mActivity = (MainActivity) getActivity();
        // Flips isSelectedAll and, once a cart with groups has loaded, pushes that state to every
        // main item through selectAllUpdate.
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick(view)) return;
                /** 埋点**/
                ApiUtils.pushData("cart_click_bottom", "{\"click_location\": \"全选按钮\",\"module_name\": \"底部模块\"}");
                isSelectedAll = !isSelectedAll;
                if (cartInfoBean != null && cartInfoBean.getResult().getGroup_list() != null) {
                    selectAllUpdate();
                }
            }
        });
        //初始化cate
        cartCateAdapter = new CartCateAdapter(cartCategoryList);
        // Categories are shown two per row.
        recyclerViewCate.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerViewCate.setAdapter(cartCateAdapter);
        // Picking a category stores its id and position, hides the select-all controls and the
        // panel, then reloads and scrolls to the top.
        cartCateAdapter.setOnItemClickListener((adapter, view, index) -> {
            category_id = cartCategoryList.get(index).getCategory_id();
            remarkCateIndex = index;//选一个位置保存
            //筛选这边全选按钮会隐藏
            btnSelectAll.setVisibility(View.INVISIBLE);
            textSelectAll.setVisibility(View.INVISIBLE);
            rl_category_view.setVisibility(View.GONE);//选择后收起分类面板
            // The button is highlighted only for a real category. An entry titled as the
            // all-categories option, or one with id 0, restores the plain style and brings the
            // select-all controls back.
            if (!cartCategoryList.get(index).getTitle().equals("全部") && cartCategoryList.get(index).getCategory_id() != 0) {
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_selector);
                tv_cate_num.setTextColor(Color.parseColor("#E40073"));
            } else {
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_cate_num.setTextColor(Color.parseColor("#333333"));
                btnSelectAll.setVisibility(View.VISIBLE);
                textSelectAll.setVisibility(View.VISIBLE);
            }
            initDate();
            toTop();
        });
        //滚动到推荐商品时埋点
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Sends the recommendation-list exposure event once per visit, after the view has
                // scrolled more than 1000 pixels past the top of the recommendation section. For
                // example, a section top of 2400 and scrollY of 3500 give 1100, which fires the
                // event.
                if (needsListDatas.size() > 0) {
                    int belowNeedTop = scrollY - rl_need.getTop();
                    if (belowNeedTop > 1000 && !isPush) {
                        isPush = true;
                        ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"tab购物车\"}");
                    }
                }
            }
        });
    }

    /**
     * 打开订单界面
     */
    private void toOrderActivity(String categroy_goods_spec_list, String gift_ids) {
        // Opens the order page with the two id strings and a fixed source label.
        Intent intent = new Intent(getActivity(), OrderActivityNews.class);
        intent.putExtra("cart_list", categroy_goods_spec_list);
        intent.putExtra("suit_list", gift_ids);
        intent.putExtra("from_page", "购物车");
        this.startActivity(intent);
    }

    private void initView() {
        // Skips the rebuild while the fragment is not visible. The snapshot is still updated by
        // the caller, so the next visible rebuild uses it.
        if (!isVisible()) return;
        //初始化编辑商品的数量
        for (CartInfoBean.ResultBean.GroupListBean listBeanX : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean listBean : listBeanX.getList()) {
                listBean.setOld_num(listBean.getNum());
            }
        }
        // Drops the adapters of the previous build so that selectAllUpdate only notifies adapters
        // whose lists are on screen.
        adapterOneHashSet.clear();
        adapterOneHashSetSuit.clear();
        adapterOneHashSetNeed.clear();
        // The select-all icon starts as checked. Binding any unchecked row switches it and
        // isSelectedAll off, so the icon ends up showing whether every bound row is checked.
        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        // A failed snapshot only shows its message and leaves the old views in place, because
        // lineLayout has not been cleared yet.
        if (cartInfoBean.getStatus() != 200) {
            ToastUtils.showShortToast(getActivity().getApplication(), cartInfoBean.getMessage());
            return;
        }
        lineLayout.removeAllViews();
        // isNothing switches between the empty-cart layout and the normal layout. For a logged-in
        // user with an empty cart, it also appends the empty-state block to lineLayout.
        if (cartInfoBean.getResult().getGroup_list().size() > 0) {
            isNothing(false);
        } else {
            isNothing(true);

        }
        // Amounts arrive as strings, are parsed with Double.valueOf and are formatted by
        // AndroidUtils.changeDouble2.
        tvMoneyTotal.setText(AndroidUtils.changeDouble2(Double.valueOf(cartInfoBean.getResult().getGoods_amount())));
        tv_yi_youhui.setText("已优惠：¥" + AndroidUtils.changeDouble2(Double.valueOf(cartInfoBean.getResult().getDiscont_amount())));
        // Outside edit mode, the button shows the checkout count. In edit mode, the three bulk
        // buttons show the getSize count, which adds checked main items and checked online suits.
        if (!isEditState) {
            btnConfirmDo.setText("去结算(" + cartInfoBean.getResult().getSku_num() + ")");
        } else {
            btnDelete.setText("删除(" + getSize() + ")");
            btnRemoveCollection.setText("移到收藏夹(" + getSize() + ")");
            btnCartShare.setText("分享(" + getSize() + ")");
        }
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            // Each group gets its own vertical card, which holds an optional promotion header, the
            // goods list and the suit list.
            LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_liner, null);
            String type_for_order = groupListBean.getType_for_order();
            String planId = String.valueOf(groupListBean.getPlan_id_for_order());
            String desc = groupListBean.getDesc();
            if (!TextUtils.isEmpty(type_for_order)) {
                // Only these four order types get the promotion header with a label, a
                // description, a link to fill the order and an optional gift row.
                if (type_for_order.equals("gift")
                        || type_for_order.equals("money_off")
                        || type_for_order.equals("single_goods")
                        || type_for_order.equals("money_discount")
                ) {
                    RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item_top, null);
                    TextView label_view = relativeLayout.findViewById(R.id.label_view);
                    TextView text_title = relativeLayout.findViewById(R.id.text_title);
                    TextView tv_coudan_label = relativeLayout.findViewById(R.id.tv_coudan_label);
                    RelativeLayout rlGift = relativeLayout.findViewById(R.id.rl_gift);
                    TextView tvGift = relativeLayout.findViewById(R.id.tv_gift_name);
                    TextView tvLook = relativeLayout.findViewById(R.id.tv_look_gift);
                    //去凑单
                    tv_coudan_label.setOnClickListener(v -> {
                        ApiUtils.pushData("cart_click_discount", "{\"click_location\": \"去凑单\",\"module_name\": \"优惠活动\"}");
                        Intent intent1 = new Intent(mContext, CouDanGoodsListActivity.class);
                        intent1.putExtra("plan_id_for_order", planId);
                        startActivity(intent1);
                    });
                    label_view.setText(groupListBean.getInfo().getLable());
                    text_title.setText(desc);
                    List<CartGiftBean> gift_list = groupListBean.getGift_list();
                    // The header names only the first gift, and the view link opens a dialog with
                    // the whole gift list.
                    if (gift_list != null && gift_list.size() > 0) {
                        rlGift.setVisibility(View.VISIBLE);
                        tvGift.setText(gift_list.get(0).getGoods_name());
                        tvLook.setOnClickListener(v -> {
                            ApiUtils.pushData("cart_click_discount", "{\"click_location\": \"查看赠品\",\"module_name\": \"优惠活动\"}");
                            new CartGiftDialog(getActivity(), gift_list).show();
                        });
                    } else {
                        rlGift.setVisibility(View.GONE);
                    }
                    linearLayout.addView(relativeLayout);
                    // The params are read after addView because the view was inflated without a
                    // parent. The LinearLayout then supplies default LinearLayout.LayoutParams,
                    // which this cast relies on. Margins are in pixels.
                    LinearLayout.LayoutParams layPara2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                    layPara2.topMargin = 20;
                    layPara2.leftMargin = 20;
                    layPara2.rightMargin = 20;
                    relativeLayout.setLayoutParams(layPara2);
                }
            }

            // Swipe-menu delete for this group. The menu is closed first, then the adapter
            // position is looked up in the group's main list, so the same listener is also
            // attached to the suit list.
            SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                    menuBridge.closeMenu();
                    // An empty id would mean a bulk delete, so the single-spec branch depends on
                    // the server sending a non-empty spec id.
                    deleteNotice(groupListBean.getList().get(menuBridge.getAdapterPosition()).getGoods_spec_id());
                }
            };

            // The adapter wraps the group's own list, so check and quantity changes made in the
            // rows change the snapshot's items directly.
            RecyclerViewAdapterOne recyclerViewAdapterOne = new RecyclerViewAdapterOne(groupListBean.getList());
            adapterOneHashSet.add(recyclerViewAdapterOne);
            linearLayout.addView(createSwipeRecyclerViewOne(mMenuItemClickListener, recyclerViewAdapterOne, groupListBean));
            // Suits get a second list in the same card only when the group has any.
            if (groupListBean.getSuit_list() != null && groupListBean.getSuit_list().size() > 0) {
                RecyclerViewAdapterSuit recyclerViewAdapterSuit = new RecyclerViewAdapterSuit(groupListBean.getSuit_list());
                adapterOneHashSetSuit.add(recyclerViewAdapterSuit);
                linearLayout.addView(createSwipeRecyclerViewSuit(mMenuItemClickListener, recyclerViewAdapterSuit, groupListBean));
            }
            lineLayout.addView(linearLayout);
            // Cards are inset 20 pixels on each side and spaced 40 pixels apart.
            LinearLayout.LayoutParams layPara3 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layPara3.leftMargin = 20;
            layPara3.rightMargin = 20;
            layPara3.bottomMargin = 40;
            linearLayout.setLayoutParams(layPara3);
        }

        //最后显示失效商品
        if (getSxGoods() > 0) {
            shixiao_layout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_shixiao, null);
            TextView tvClearShixiao = shixiao_layout.findViewById(R.id.clear_shixiao);
            tvClearShixiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(view)) return;
                    clearGoodsNotice();
                }
            });
            swipeMenuRecyclerView2 = createSwipeRecyclerViewTwo(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                    menuBridge.closeMenu();
                    // The list is rebuilt from the current snapshot when the menu item is clicked,
                    // so positions match the displayed list as long as no new cart has arrived in
                    // between.
                    deleteNotice(getSxGoodsList().get(menuBridge.getAdapterPosition()).getGoods_spec_id());
                }
            }, new RecyclerViewAdapterTwo(getSxGoodsList()), getSxGoodsList());
            shixiao_layout.addView(swipeMenuRecyclerView2);
            lineLayout.addView(shixiao_layout);
            LinearLayout.LayoutParams layPara4 = (LinearLayout.LayoutParams) shixiao_layout.getLayoutParams();
            layPara4.topMargin = 20;
            layPara4.leftMargin = 20;
            layPara4.rightMargin = 20;
            shixiao_layout.setLayoutParams(layPara4);
            // A divider is added below the disabled-goods section.
            RelativeLayout relativeLayout2 = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_mid_light, null);
            lineLayout.addView(relativeLayout2);
        }
        int userId = SharedPreferencesUtils.getUserId(mContext);

        //如果已登录
        if (userId > 0) {
            if (SharedPreferencesUtils.getUserRule(getActivity()) == 1) {
                //你可能需要
                recyclerViewNeed.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewNeed.setNestedScrollingEnabled(false);
                // initView runs many times on the same RecyclerView, so the spacing decoration is
                // added only once.
                if (recyclerViewNeed.getItemDecorationCount() == 0) {//避免重复添加
                    recyclerViewNeed.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
                }
                requestNeedGoodsList();
            }
        }
    }

    private List<CartGoodsBean> getSxGoodsList() {
        // Concatenates every group's disable list in order, skipping groups whose list is null. A
        // new list is built on each call.
        List<CartGoodsBean> list = new ArrayList<>();
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            if (group_list.getDisable_list() != null) {
                list.addAll(group_list.getDisable_list());
            }
        }
        return list;
    }

    private int getSxGoods() {
        // Stops at the first group with a positive disable_count, so the result is only used as a
        // greater-than-zero test. For example, counts 0, 2, 5 return 2.
        int count = 0;
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            count += group_list.getDisable_count();
            if (count > 0) break;
        }
        return count;
    }

    /**
     * 初始化数据传入listGoodBean用于集合view分发
     */
    public void initDate() {
        // Fetches the cart with the current filters. It clears the focused spec first, so no
        // quantity field grabs focus after the reload.
        hasFocusGoodsId = "";//刷新后没有焦点
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.detail");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("cart_log" + response);
                // Any success marks the page as loaded and restores the list and bottom bar that
                // an earlier failure may have hidden.
                isReuqestSuccess = true;
                if (downLayout.getVisibility() == View.GONE) {
                    downLayout.setVisibility(View.VISIBLE);
                }
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                scrollView.setVisibility(View.VISIBLE);
                cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                // The status is read before the null check inside, so a response that parses to
                // null throws here.
                if (cartInfoBean.getStatus() == 200) {
                    // The coupon entry bar is shown only when the cart reports at least one
                    // coupon.
                    if (cartInfoBean != null && cartInfoBean.getResult() != null && cartInfoBean.getResult().getCoupon_num() > 0) {
                        rlDetail.setVisibility(View.VISIBLE);
                    } else {
                        rlDetail.setVisibility(View.GONE);
                    }
                    //公告数据显示段
                    if (TextUtils.isEmpty(cartInfoBean.getResult().getTop_msg())) {
                        rlTopMess.setVisibility(View.GONE);
                    } else {
                        rlTopMess.setVisibility(View.VISIBLE);
                        tvTopMess.setText(cartInfoBean.getResult().getTop_msg());
                    }
                    //筛选列表更新
                    setCateData();
                    //保存角标
                    saveCartNum(cartInfoBean);
                    if (!isVisible()) {
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                    //显示数据
                    initView();
                } else {
                    ToastUtils.showShortToast(mContext, cartInfoBean.getMessage());
                }
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Before the first success, the whole page is replaced by the network-error view,
                // and the bottom bar, coupon bar, list and empty layout are hidden. After that,
                // only a toast is shown.
                refreshLayout.setRefreshing(false);
                if (!isReuqestSuccess) {
                    downLayout.setVisibility(View.GONE);
                    net_error.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    if (nothingLayout.getVisibility() == View.VISIBLE) {
                        nothingLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), R.string.net_error);
                }
            }
        });
        // Sends the user id, sign and both filters, so the response already holds only the
        // filtered goods.
        Map<String, String> map = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("category_id", String.valueOf(category_id));
        map.put("favourable_price", String.valueOf(favourable_price));
        Logger.e("参数" + "category_id=" + category_id + ", favourable_price=" + favourable_price);
        request.setBody(map);
        VolleyControl.addRequest(request);
        // The spinner is started after queuing, and every listener path stops it.
        refreshLayout.setRefreshing(true);
    }

    private void setCateData() {
        // Runs only when the response has at least one category. Otherwise the panel, counts and
        // price-drop button keep their previous state.
        if (cartInfoBean != null && cartInfoBean.getResult().getCategory_list().size() > 0) {
            cartCategoryList.clear();
            cartCategoryList.addAll(cartInfoBean.getResult().getCategory_list());
            // A saved position past the end of the new list falls back to the first entry; for
            // example, position 5 in a 3-entry list becomes 0.
            if (remarkCateIndex >= cartCategoryList.size()) {
                remarkCateIndex = 0;
            }
            // The filter button shows the goods count and the price-drop button shows the count of
            // reduced goods, both taken from the response.
            tv_cate_num.setText("筛选(" + cartInfoBean.getResult().getGoods_num() + ")");
            tv_down_price.setText("降价(" + cartInfoBean.getResult().getFavourable_price_num() + ")");
            for (CartCategoryBean cartCategoryBean : cartCategoryList) {
                // remarkCateIndex falls back to the first entry when it is out of range in the new
                // list. Every entry with the same category_id as the saved position is marked
                // selected. The index is reset to 0 whenever the filters are cleared.
                if (cartCategoryList.get(remarkCateIndex).getCategory_id() == cartCategoryBean.getCategory_id()) {
                    cartCategoryBean.setSelect(true);
                } else {
                    cartCategoryBean.setSelect(false);
                }
            }
            cartCateAdapter.notifyDataSetChanged();
            // The price-drop button highlight follows favourable_price here, so it changes only
            // after the next cart response.
            if (favourable_price == 1) {
                ll_down_btn.setBackgroundResource(R.drawable.cart_item_selector);
                tv_down_price.setTextColor(Color.parseColor("#E40073"));

            } else {
                ll_down_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_down_price.setTextColor(Color.parseColor("#333333"));

            }
        }
    }

    /**
     * 判断购物车有没有东西
     *
     * @param isNothingCart
     */
    private void isNothing(boolean isNothingCart) {
        // The login check decides what an empty cart looks like. Logged-out users see the login
        // prompt instead of the list.
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        if (isNothingCart) {
            nothingLayout.setVisibility(View.VISIBLE);
            rlTopMess.setVisibility(View.GONE);
            rlDetail.setVisibility(View.GONE);
            ibtEdit.setVisibility(View.INVISIBLE);
            setRefreshLayoutMargin(0);
            downLayout.setVisibility(View.GONE);
            // While a category or price-drop filter is on, the top bar stays visible even for an
            // empty result, so the user can still clear the filter.
            if (category_id != 0 || favourable_price == 1) {
                downLayout.setVisibility(View.VISIBLE);
            }
            // For a logged-in user, nothingLayout is hidden again just after being shown, and the
            // empty message is appended inside the scroll content by addUserLoginNoGoods instead.
            if (userId > 0) {//已登录
                nothingLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                tv_no_data_text.setText("您的购物车没有任何商品,您可以：");
                ll_no_data_longin.setVisibility(View.GONE);
                btnGoBuy.setVisibility(View.VISIBLE);
                addUserLoginNoGoods();
            } else {//未登录
                scrollView.setVisibility(View.GONE);
                tv_no_data_text.setText("您还没有登录,登录后将显示您之前加入的商品");
                ll_no_data_longin.setVisibility(View.VISIBLE);
                btnGoBuy.setVisibility(View.GONE);
            }
        } else {
            nothingLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ibtEdit.setVisibility(View.VISIBLE);
            downLayout.setVisibility(View.VISIBLE);
            // A non-empty cart keeps a 50 dp bottom margin on the refresh layout, converted to
            // pixels in setRefreshLayoutMargin.
            setRefreshLayoutMargin(50);
        }
    }

    //到顶上
    private void toTop() {
        // The scroll to the top is posted as a separate message, so it runs after the click
        // handler that requested it has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * 一键清空失效商品
     */
    private void toClearShixiao() {
        // Removes every disabled item through Cart.removeGoods. It sends no filter parameters and
        // does not update the badge, and it rebuilds from the response without checking its
        // status.
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

        // Ids are joined with commas and no braces; for example, 5 and 9 give "5,9" after the
        // trailing comma is deleted. The clear link exists only when getSxGoods found disabled
        // items.
        StringBuilder stringBuffer2 = new StringBuilder();
        for (CartGoodsBean shixiaoList : getSxGoodsList()) {
            stringBuffer2.append(shixiaoList.getGoods_spec_id() + ",");
        }
        StringBuilder goods_spec_ids = stringBuffer2.deleteCharAt(stringBuffer2.length() - 1);
        // User id and sign are read straight from the "user" preferences here, instead of through
        // the getUserId and getSign helpers.
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("user_id", user_id + "");
        map.put("goods_spec_id", goods_spec_ids + "");
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 删除一个商品
     */
    private void toDeleteOneObject(String goods_spec_id) {
        // Removes one spec. The response is the refreshed cart under the same filters, so the
        // badge is saved and the list is rebuilt without checking the status.
        Logger.e("----" + goods_spec_id);
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("wdw删除单个" + response);
                cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                //重置角标
                saveCartNum(cartInfoBean);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

        // A single id is still wrapped in braces, so "12" is sent as "{12}".
        String goods_spec_ids = "{" + goods_spec_id + "}";
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("user_id", user_id + "");
        map.put("goods_spec_id", goods_spec_ids);
        // The current filters are sent so the returned cart matches what is on screen.
        map.put("category_id", String.valueOf(category_id));
        map.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 删除选中的商品
     */
    private void toDeleteSelectedObject() {
        // Deletes the current selection and rebuilds from the response. Long-click, swipe and
        // single-collect paths use toDeleteOneObject instead.
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                //重置角标
                saveCartNum(cartInfoBean);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

        // Selected ids use the same rule as getSize: every checked main item, then every checked
        // suit that is online. For example, main 12 checked, suit 30 checked and online, and suit
        // 31 checked but offline give "{12,30}".
        StringBuilder stringBuffer = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuffer.append(cartGoodsBean.getGoods_spec_id());
                    stringBuffer.append(",");
                }
            }
        }
        //删除选中套餐
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            if (group_list.getSuit_list() != null && group_list.getSuit_list().size() > 0) {
                for (CartGoodsBean cartGoodsBean : group_list.getSuit_list()) {
                    if (cartGoodsBean.getChecked() == 1 && cartGoodsBean.getIs_online() == 1) {
                        stringBuffer.append(cartGoodsBean.getGoods_spec_id());
                        stringBuffer.append(",");
                    }
                }
            }
        }

        // Dropping the last character removes the trailing comma before the closing brace is
        // appended.
        String goods_spec_ids = stringBuffer.substring(0, stringBuffer.length() - 1) + "}";
        Logger.e("删除多个" + goods_spec_ids);
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("user_id", user_id + "");
        map.put("goods_spec_id", goods_spec_ids);
        map.put("category_id", String.valueOf(category_id));
        map.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 收藏单个商品
     */
    private void toCollectionOneObject(final String goods_spec_id) {
        // Moves one spec to favourites. A logged-out user gets a toast and no request. The spec id
        // is sent without braces.
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        if (user_id <= 0) {
            ToastUtils.showShortToast(mContext, "请先登录~");
            return;
        }
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Collection.add");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("collection one" + response);
                Collection_Add collectioned = gson.fromJson(response, Collection_Add.class);
                // Only after Collection.add succeeds is the spec removed from the cart, so a
                // failed collect leaves the cart unchanged.
                if (collectioned.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "移入收藏夹成功~");
                    toDeleteOneObject(goods_spec_id);//删除单个商品
                } else {
                    ToastUtils.showShortToast(mContext, collectioned.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("goods_spec_id", String.valueOf(goods_spec_id));
        request.setBody(map);
        VolleyControl.addRequest(request);

    }

    /**
     * 收藏选中的商品
     */
    private void toCollectionSelectedObject() {
        // Moves the whole selection to favourites, and on success deletes the same selection from
        // the cart.
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        if (user_id <= 0) {
            ToastUtils.showShortToast(mContext, "请先登录~");
            return;
        }
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Collection.add");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Collection_Add collectioned = gson.fromJson(response, Collection_Add.class);
                if (collectioned.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "移入收藏夹成功~");
                    // toDeleteSelectedObject rebuilds its id list from the check state at the time
                    // the response arrives, so checks changed while the request is in flight
                    // change what gets deleted.
                    toDeleteSelectedObject();
                } else {
                    ToastUtils.showShortToast(mContext, collectioned.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        // Same id rule and braced format as toDeleteSelectedObject, so the ids collected match the
        // ids later deleted.
        StringBuilder stringBuffer = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuffer.append(cartGoodsBean.getGoods_spec_id());
                    stringBuffer.append(",");
                }
            }
        }
        //收藏选中套餐
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            if (group_list.getSuit_list() != null && group_list.getSuit_list().size() > 0) {
                for (CartGoodsBean cartGoodsBean : group_list.getSuit_list()) {
                    if (cartGoodsBean.getChecked() == 1 && cartGoodsBean.getIs_online() == 1) {
                        stringBuffer.append(cartGoodsBean.getGoods_spec_id());
                        stringBuffer.append(",");
                    }
                }
            }
        }
        String goods_id = stringBuffer.substring(0, stringBuffer.length() - 1) + "}";
        Logger.e("收藏多个goods_id" + goods_id);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("user_id", user_id + "");
        map.put("goods_spec_id", goods_id);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }


    private void saveCartNum(CartInfoBean cartBean) {
        // The stored cart size and the cart_num_action broadcast are updated only from unfiltered
        // responses, so a category or price-drop view never changes the badge.
        if (cartBean != null && category_id == 0 && favourable_price == 0) {//不是筛选状态的数量
            SharedPreferencesUtils.setCartSize(getActivity(), cartBean.getResult().getGoods_num());
            Intent updateCart = new Intent("cart_num_action");
            updateCart.putExtra("cart_num", cartBean.getResult().getGoods_num());
            getActivity().sendBroadcast(updateCart, null);
        }
    }


    /**
     * Sends one item's new check state to Cart.setChecked. The caller has already flipped the bean
     * and its icon.
     */
    private void selectUpdate(String goods_id, int checked) {
        Logger.e("goodsid==" + goods_id);
        Logger.e("checked==" + checked);
        // Select-all is recomputed from the main lists only. Suit rows do not affect it here.
        boolean isChecked = true;
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                if (cartGoodsBean.getChecked() == 0) {
                    isChecked = false;
                }
            }
        }
        isSelectedAll = isChecked;
        if (isChecked) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }
        // While another check or quantity request is in flight, the local state and icons stay
        // changed but nothing is sent, so the server misses this change until another request
        // carries it.
        if (isNeting) {
            return;
        }
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.setChecked");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("checkbox" + response);
                CartInfoBean cartInfoBean2 = gson.fromJson(response, CartInfoBean.class);
                // A non-200 response only shows its message. The local check state the user just
                // changed is kept.
                if (cartInfoBean2.getStatus() != 200) {
                    ToastUtils.showShortToast(getActivity(), cartInfoBean2.getMessage());
                } else {
                    cartInfoBean = cartInfoBean2;
                    initView();
                }
                isNeting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                isNeting = false;
            }
        });
        Map<String, String> map = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("check", checked + "");
        // The single id is wrapped in braces, and the filters are sent so the returned cart
        // matches the current view.
        map.put("goods_spec_ids", "{" + goods_id + "}");
        map.put("category_id", String.valueOf(category_id));
        map.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(map);
        VolleyControl.addRequest(request);
        isNeting = true;
    }


    private void selectAllUpdate() {
        // Sets every main item to the select-all state. Suit items keep their own flags, though
        // their adapters are notified too.
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                cartGoodsBean.setChecked(isSelectedAll ? 1 : 0);
            }
        }
        for (RecyclerViewAdapterOne adapterOne : adapterOneHashSet) {
            adapterOne.notifyDataSetChanged();
        }
        for (RecyclerViewAdapterSuit adapterOne : adapterOneHashSetSuit) {
            adapterOne.notifyDataSetChanged();
        }
        if (isSelectedAll) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }
        // Local state and icons change even when a request is already in flight, and in that case
        // no request is sent.
        if (isNeting) {
            return;
        }
        int checked = isSelectedAll ? 1 : 0;
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.setChecked");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i("wdw", response);
                CartInfoBean cartInfoBean2 = gson.fromJson(response, CartInfoBean.class);
                // Only 200 replaces the snapshot and rebuilds. Status 218 and every other status
                // just show the message.
                switch (cartInfoBean2.getStatus()) {
                    case 200:
                        cartInfoBean = cartInfoBean2;
                        initView();
                        break;
                    case 218:
                        ToastUtils.showShortToast(getActivity(), cartInfoBean2.getMessage());
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), cartInfoBean2.getMessage());
                        break;
                }
                isNeting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                LogUtils.e("wdw", e.toString());
                isNeting = false;
            }
        });
        // Lists every main item, checked or not, because check applies one state to all of them;
        // for example, ids 4 and 8 give "{4,8}". No filter parameters are sent with this request.
        StringBuilder stringBuffer = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                stringBuffer.append(cartGoodsBean.getGoods_spec_id());
                stringBuffer.append(",");
            }
        }
        String goods_id = stringBuffer.substring(0, stringBuffer.length() - 1) + "}";
        Map<String, String> map = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("check", checked + "");
        map.put("goods_spec_ids", goods_id);
        request.setBody(map);
        VolleyControl.addRequest(request);
        isNeting = true;
    }


    //修改数量
    private void updateNum(String goods_id, int num) {

        // Quantity changes are ignored in edit mode and while another check or quantity request is
        // in flight. The caller has already written the new number into the bean and the counter.
        if (isEditState) return;
        if (isNeting) return;

        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        String commonUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Cart.setGoodsNum");
        BaseRequest request = new BaseRequest(commonUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("wdw" + response);
                CartInfoBean cartInfoBean2 = gson.fromJson(response, CartInfoBean.class);
                // The flag is cleared before the status switch, because the gift-sold-out branch
                // can call updateNum again from its dialog.
                isNeting = false;
                switch (cartInfoBean2.getStatus()) {
                    case 200:
                        cartInfoBean = cartInfoBean2;
                        // After a successful update, the snapshot replaces the old one. When the
                        // cart has an active discount activity and the requested number is more
                        // than user_buyable_num, a notice explains that the extra units are at the
                        // normal price.
                        if (cartInfoBean.getResult().getPromotionBean() != null && cartInfoBean.getResult().getPromotionBean().getActivity_discount() != null && cartInfoBean.getResult().getPromotionBean().getActivity_discount().getInfo() != null && cartInfoBean.getResult().getPromotionBean().getActivity_discount().getInfo().getActivity_id() > 0) {
                            int user_buyable_num = cartInfoBean.getResult().getPromotionBean().getActivity_discount().getInfo().getUser_buyable_num();
                            if (num > user_buyable_num) {
                                activityBuyNotice(user_buyable_num);
                            }
                        }
                        initView();
                        break;
                    case 300://赠品已抢光
                        // Status 300 is the gift-sold-out case. Continuing adds the spec to
                        // ignore_set and resends the same number with the gift suffix. Giving up
                        // reloads the cart, which restores the server's quantity.
                        new AlertDialog(getActivity()).builder()
                                .setTitle("赠品已抢光")
                                .setMsg(cartInfoBean2.getMessage())
                                .setPositiveButton("继续购买", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ignore_set.add(goods_id);
                                        updateNum(goods_id, num);
                                    }
                                })
                                .setNegativeButton("放弃", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initDate();
                                    }
                                })
                                .show();
                        break;
                    // Status 403 shows a toast and opens the login screen.
                    case 403:
                        ToastUtils.showShortToast(getActivity(), "请重新登录");
                        toLoginActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), cartInfoBean2.getMessage());
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                isNeting = false;
            }
        });

        Map<String, String> map = new HashMap<String, String>();
        map.put("sign", sign);
        map.put("user_id", userId + "");

        // A spec in ignore_set sends its number with the suffix; for example, 3 becomes
        // "3:gift_no".
        if (ignore_set.contains(goods_id)) {
            map.put("num", num + ":gift_no");
        } else {
            map.put("num", num + "");
        }
        map.put("goods_spec_id", goods_id + "");
        map.put("category_id", String.valueOf(category_id));
        map.put("favourable_price", String.valueOf(favourable_price));
        Logger.e("@====" + "goods_spec_id=" + map.get("goods_spec_id") + ", num=" + map.get("num"));
        request.setBody(map);
        VolleyControl.addRequest(request);
        isNeting = true;
    }

    //删除确认提示
    private void deleteNotice(String goods_id) {
        // An empty id means the whole selection, and the message then names the count from
        // getSize. Any other id deletes only that spec.
        String msg = TextUtils.isEmpty(goods_id) ? "确认删除这" + getSize() + "个商品吗？" : "确定删除商品吗？";
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(goods_id)) {
                            toDeleteOneObject(goods_id);//删除单个商品
                        } else {
                            toDeleteSelectedObject();
                        }
                    }
                })
                .show();
    }

    private void activityBuyNotice(int num) {
        // Explains the per-user limit for discounted units. No action is attached to either
        // button.
        String msg = "你最多可购买" + num + "件优惠商品,超出数量以原价计算";
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
    }

    private void collectioNotice(String goods_spec_id) {
        // An empty id moves the whole selection. Any other id moves that spec alone.
        new AlertDialog(getActivity()).builder()
                .setTitle("  ")
                .setMsg("确定要将选中商品移到收藏夹吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(goods_spec_id)) {
                            //移到收藏夹
                            toCollectionOneObject(goods_spec_id);
                        } else {
                            toCollectionSelectedObject();
                        }
                    }
                })
                .show();
    }

    private void clearGoodsNotice() {
        // Confirmation before toClearShixiao removes every disabled item.
        String msg = "确定要清空所有失效商品吗？";
        new AlertDialog(getActivity()).builder()
                .setTitle("")
                .setMsg(msg)
                .setNegativeButton("我在想想", null)
                .setPositiveButton("清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toClearShixiao();
                    }
                })
                .show();
    }

    private int getSize() {
        // Counts checked main items plus checked suits that are online. It returns 0 when no cart
        // has loaded.
        int selected = 0;
        if (cartInfoBean != null && cartInfoBean.getResult() != null) {
            for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
                for (CartGoodsBean cartGoodsBean : group_list.getList()) {
                    if (cartGoodsBean.getChecked() == 1) selected++;
                }
            }
            for (CartInfoBean.ResultBean.GroupListBean group_list : cartInfoBean.getResult().getGroup_list()) {
                if (group_list.getSuit_list() != null && group_list.getSuit_list().size() > 0) {
                    for (CartGoodsBean cartGoodsBean : group_list.getSuit_list()) {
                        if (cartGoodsBean.getChecked() == 1 && cartGoodsBean.getIs_online() == 1) {
                            selected++;
                        }
                    }
                }
            }
        }
        return selected;
    }

    private void toLoginActivity() {
        // Tags the login screen with the cart as its source, the same way the login button does.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from", "cartActivity");
        startActivity(intent);
    }

    /**
     * 商品适配
     */
    private class RecyclerViewAdapterOne extends RecyclerView.Adapter<RecyclerViewAdapterOne.VH> {
        /**
         * The group's own item list from the snapshot. Rows change these beans directly before
         * sending updates.
         */
        List<CartGoodsBean> listBeanX;

        public RecyclerViewAdapterOne(List<CartGoodsBean> list) {
            this.listBeanX = list;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row layout is not given the RecyclerView's layout
            // params at inflation.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_item2, null);
            return new VH(relativeLayout);
        }


        @Override
        public void onBindViewHolder(VH viewHolder, int position) {
            CartGoodsBean listBean = listBeanX.get(position);
            viewHolder.textName.setText(listBean.getTitle());
            viewHolder.tv_goods_spec.setText(listBean.getGoods_spec_name());
            // Items with a credential price show that price and a badge. Others show the normal
            // price.
            if (listBean.getHas_credential_price() == 1) {
                viewHolder.img_vip.setVisibility(View.VISIBLE);
                viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(listBean.getCredential_price()));//有证用证，无证用价格
            } else {
                viewHolder.img_vip.setVisibility(View.GONE);
                viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(listBean.getPrice()));
            }
            // A positive favourable_price shows how much the price has dropped since the item was
            // added.
            if (listBean.getFavourable_price() > 0) {//降价
                viewHolder.tvJJtip.setVisibility(View.VISIBLE);
                viewHolder.tvJJtip.setText("比加入时降" + listBean.getFavourable_price() + "元");
            } else {
                viewHolder.tvJJtip.setVisibility(View.GONE);
            }
            // The minus icon switches to the other image when the quantity is 1. When there is a
            // minimum, it switches only at that minimum instead; for example, minimum 3 with
            // quantity 1 keeps the normal icon.
            if (listBean.getNum() == 1) {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }
            //达到最低数量时显示不可减图标
            if (listBean.getMin_goods_num() > 0) {
                if (listBean.getNum() == listBean.getMin_goods_num()) {
                    viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
                } else {
                    viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
                }
            }
            viewHolder.edtCounter.setText("" + listBean.getNum());//数量显示
            // The stock tip appears when the quantity equals the stock. The limit check below can
            // change its text or make it visible again.
            if (listBean.getNum() == listBean.getStorage()) {//购买数量==库存
                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStorageTip.setVisibility(View.GONE);
            }
            //最低起购
            if (listBean.getMin_goods_num() > 0) {
                viewHolder.tv_min_goods_num.setVisibility(View.VISIBLE);
                viewHolder.tv_min_goods_num.setText(listBean.getMin_goods_num() + "个起购");
            } else {
                viewHolder.tv_min_goods_num.setVisibility(View.GONE);
            }
            //限购提示
            if (listBean.getIs_check_buyable_num() == 1) {
                if (listBean.getPromotion() != null && listBean.getPromotion().getIs_snap_up() == 1) {
                    viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvStorageTip.setText("限购" + listBean.getUser_buyable_num() + "件,超出原价");
                    viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the row sends a tracking event with the title, then opens the item's URL
            // through an implicit intent.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 埋点**/
                    if (isFastClick(v)) return;
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("click_location", "图片/标题");
                    map2.put("title_name", listBean.getTitle());
                    ApiUtils.pushData("cart_click_goods", gson.toJson(map2));
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBean.getUrl()));
                    startActivity(intent);
                }
            };
            viewHolder.itemView.setOnClickListener(onClickListener);

            // Items with zero stock hide the quantity controls. Their select box is clickable only
            // in edit mode, so they can be picked for deletion but not for checkout.
            if (listBean.getStorage() == 0) {
                viewHolder.kucunbuzuInfo.setVisibility(View.VISIBLE);
                viewHolder.btnMinus.setVisibility(View.INVISIBLE);
                viewHolder.btnPlus.setVisibility(View.INVISIBLE);
                viewHolder.edtCounter.setVisibility(View.INVISIBLE);
                if (isEditState) {
                    viewHolder.selectLayout.setClickable(true);
                } else {
                    viewHolder.selectLayout.setClickable(false);
                }
            } else {
                viewHolder.kucunbuzuInfo.setVisibility(View.GONE);
                viewHolder.btnMinus.setVisibility(View.VISIBLE);
                viewHolder.btnPlus.setVisibility(View.VISIBLE);
                viewHolder.edtCounter.setVisibility(View.VISIBLE);
                viewHolder.selectLayout.setClickable(true);
            }
            // An unchecked row also turns off select-all, which is how the footer icon comes to
            // reflect every bound row.
            if (listBean.getChecked() == 1) {
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
            } else {
                isSelectedAll = false;
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }
            GlideUtil.show(getActivity(), listBean.getImage(), viewHolder.photoImg);
            // Tags are cleared first because row holders are reused.
            viewHolder.tags_linearLayout.removeAllViews();
            // getPromotion() is dereferenced without a null check here and for the presale flag,
            // so every main item needs a promotion object.
            List<DesLabelBean> desc_list = listBean.getPromotion().getDesc_list();
            viewHolder.imgLab.setVisibility(View.GONE);
            viewHolder.tv_factory_label.setVisibility(View.GONE);
            //是否预售
            if (listBean.getPromotion().getIs_presell() == 1) {
                viewHolder.tv_factory_label.setVisibility(View.VISIBLE);
            }
            // Goods types 1, 2 and 4 each add their own tag or delivery note. Type 4 without a
            // positive delivery day hides the note.
            if (listBean.getGoods_type() == 1) {//活动
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);
                TextView label_view = relativeLayout.findViewById(R.id.label_view);
                TextView text_title = relativeLayout.findViewById(R.id.text_title);
                TextView tv_coudan_label = relativeLayout.findViewById(R.id.tv_coudan_label);
                tv_coudan_label.setVisibility(View.INVISIBLE);
                label_view.setText("特惠商品");
                text_title.setText(listBean.getExpires_date() + "到期");
                viewHolder.tags_linearLayout.addView(relativeLayout);
            } else if (listBean.getGoods_type() == 2) {//套餐购买
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);
                TextView label_view = relativeLayout.findViewById(R.id.label_view);
                TextView text_title = relativeLayout.findViewById(R.id.text_title);
                TextView tv_coudan_label = relativeLayout.findViewById(R.id.tv_coudan_label);
                tv_coudan_label.setVisibility(View.INVISIBLE);
                label_view.setText("套餐");
                text_title.setText("立省" + listBean.getSuit_discount() + "元");
                viewHolder.tags_linearLayout.addView(relativeLayout);
            } else if (listBean.getGoods_type() == 4) {//发货时效
                if (listBean.getPresell_delivery_day() > 0) {
                    viewHolder.tv_goods_type_four.setText("约" + listBean.getPresell_delivery_day() + "天发货");
                    viewHolder.tv_goods_type_four.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_goods_type_four.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_goods_type_four.setVisibility(View.GONE);
            }
            // One tag row is built per promotion description. The fill-order link is hidden for
            // discount, manjiansong and snap_up plans. more_then_cheap opens MoreBuyMainActivity,
            // and other plans open the fill-order list for the item's plan. Gift and money_off
            // rows are built but never added.
            if (desc_list != null && desc_list.size() != 0) {
                for (DesLabelBean descListBean : desc_list) {
                    RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);
                    TextView label_view = relativeLayout.findViewById(R.id.label_view);
                    TextView text_title = relativeLayout.findViewById(R.id.text_title);
                    TextView tv_coudan_label = relativeLayout.findViewById(R.id.tv_coudan_label);
                    String plan_type = descListBean.getPlan_type();
                    String label = descListBean.getLabel();
                    String desc = descListBean.getDesc();
                    label_view.setText(label);
                    text_title.setText(desc);
                    //这些活动不显示去凑单
                    if (plan_type.equals("discount") || plan_type.equals("manjiansong") || plan_type.equals("snap_up")) {
                        tv_coudan_label.setVisibility(View.INVISIBLE);
                    }
                    tv_coudan_label.setOnClickListener(view -> {
                        if (plan_type.equals("more_then_cheap")) {
                            Intent intent5 = new Intent(mContext, MoreBuyMainActivity.class);
                            startActivity(intent5);
                        } else {
                            Intent intent1 = new Intent(mContext, CouDanGoodsListActivity.class);
                            intent1.putExtra("plan_id_for_order", String.valueOf(listBean.getPlan_id_for_order()) + "");
                            startActivity(intent1);
                        }
                    });
                    if (plan_type.equals("gift") || plan_type.equals("money_off")) {
                    } else {
                        viewHolder.tags_linearLayout.addView(relativeLayout);
                    }
                }
            } else {
                // An item without descriptions gets 15 pixel top and bottom margins on the tag
                // container. The cast requires that container's parent in the row layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layPara2 = (RelativeLayout.LayoutParams) viewHolder.tags_linearLayout.getLayoutParams();
                layPara2.bottomMargin = 15;
                layPara2.topMargin = 15;
                viewHolder.tags_linearLayout.setLayoutParams(layPara2);
            }

            //赠品
            if (listBean.getGift_list() != null && listBean.getGift_list().size() > 0) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_gift_item, null);
                TextView label_view = linearLayout.findViewById(R.id.label_view);
                TextView tvLook = linearLayout.findViewById(R.id.tv_look_gift);
                label_view.setText(listBean.getGift_list().get(0).getGoods_name());
                tvLook.setOnClickListener(view -> new CartGiftDialog(getActivity(), listBean.getGift_list()).show());
                viewHolder.tags_linearLayout.addView(linearLayout);
            }
            //配件
            if (listBean.getPj_list() != null && listBean.getPj_list().size() > 0) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_pj_item, null);
                TextView label_view = linearLayout.findViewById(R.id.label_view);
                TextView look_label_view = linearLayout.findViewById(R.id.tv_look_pj);
                label_view.setText(listBean.getPj_list().get(0).getGoods_name());
                look_label_view.setOnClickListener(view -> new CartGiftDialog(getActivity(), listBean.getPj_list()).show());
                viewHolder.tags_linearLayout.addView(linearLayout);
            }


            //长按listener
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // In the long-press dialog, option 0 moves the spec to favourites and any
                    // other option deletes it. The window dim is set to 0 so the page behind it is
                    // not darkened.
                    CartLongClickDialog dialog = new CartLongClickDialog(true, mContext, R.style.mydialog, new CartLongClickDialog.OnButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                toCollectionOneObject(listBean.getGoods_spec_id());
                            } else {
                                toDeleteOneObject(listBean.getGoods_spec_id());
                            }
                        }
                    });
                    dialog.getWindow().setDimAmount(0f);
                    dialog.show();
                    return true;
                }
            });

            // Flips the bean's check flag, updates the row and footer icons at once, and then
            // syncs the new state through selectUpdate.
            viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    /** 埋点**/
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"单选框\",\"module_name\": \"商品模块\"}");
                    listBean.setChecked(listBean.getChecked() == 0 ? 1 : 0);
                    if (listBean.getChecked() == 1) {
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(listBean.getGoods_spec_id(), listBean.getChecked());
                }
            });

            // Focuses the quantity field and opens the keyboard when this row's spec matches
            // hasFocusGoodsId.
            if (listBean.getGoods_spec_id() == hasFocusGoodsId) {
                viewHolder.edtCounter.setFocusable(true);
                viewHolder.edtCounter.setFocusableInTouchMode(true);
                viewHolder.edtCounter.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.edtCounter, 0);
            }


            // Opens the number picker with the value shown in the counter. A picker value of -1
            // means invalid input and is rejected.
            viewHolder.edtCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("ShopNumSelectDialog 2");
                    if (isFastClick(v)) return;
                    if (isEditState) return;
                    int old_num = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                    int is_check_limit = listBean.getIs_check_limit();
                    int spec_limit_total = listBean.getSpec_limit_total();
                    ShopNumSelectDialog dialog = new ShopNumSelectDialog(getActivity(), listBean, old_num);
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isFastClick(view)) return;
                            if (dialog.getNum() == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                                return;
                            }

                            viewHolder.edtCounter.setText("" + dialog.getNum());
                            // Each check compares the number typed in the picker, not the clamped
                            // text. When several checks apply, the value written last is the one
                            // saved; for example, minimum 5 and input 2 saves 5.
                            if (listBean.getMin_goods_num() > 0) {
                                if (dialog.getNum() < listBean.getMin_goods_num()) {
                                    ToastUtils.showShortToast(mContext, listBean.getMin_goods_num() + "件起购");
                                    viewHolder.edtCounter.setText(listBean.getMin_goods_num() + "");
                                }
                            }
                            //瞬间免的限购
                            if (listBean.getIs_check_buyable_num() == 1
                                    && listBean.getPromotion() != null
                                    && listBean.getPromotion().getIs_snap_up() == 1
                                    && dialog.getNum() > listBean.getUser_buyable_num()) {
                                ToastUtils.showShortToast(mContext, "限购" + listBean.getUser_buyable_num() + "件");
                                viewHolder.edtCounter.setText(listBean.getUser_buyable_num() + "");
                            }
                            //看商品是否属于限制数量之内，如果数量大于了最大提示，以最大为新值
                            if (is_check_limit == 1) {
                                if (dialog.getNum() > spec_limit_total) {
                                    ToastUtils.showShortToast(mContext, "最多可购买" + spec_limit_total + "件，需要更多请咨询客服");
                                    viewHolder.edtCounter.setText(spec_limit_total + "");
                                }
                            }

                            // The bean takes the final counter text before updateNum sends it, so
                            // the row and the request agree.
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    //定时
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            Context activity = getActivity();
                            if (activity == null) return;
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 200);
                }
            });
            // Adds one unit within the snap-up limit and the stock. The finally block runs even
            // after the early returns, so whatever number ends up in the counter is always saved
            // and sent.
            viewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 埋点**/
                    if (isFastClick(v)) return;
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"加商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                    } else {
                        try {
                            int nm = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                            int is_check_limit = listBean.getIs_check_limit();
                            int spec_limit_total = listBean.getSpec_limit_total();
                            nm++;
                            //限购
                            if (listBean.getIs_check_buyable_num() == 1
                                    && listBean.getPromotion() != null
                                    && listBean.getPromotion().getIs_snap_up() == 1
                                    && nm >= listBean.getUser_buyable_num()) {
                                ToastUtils.showShortToast(mContext, "限购" + listBean.getUser_buyable_num() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                                viewHolder.edtCounter.setText(listBean.getUser_buyable_num() + "");
                                return;
                            }
                            // Going past stock resets the counter to the stock; for example, stock
                            // 4 and counter 4 give 5, which is clamped back to 4 and sent as 4.
                            if (nm > listBean.getStorage()) {
                                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                                viewHolder.edtCounter.setText(listBean.getStorage() + "");
                                return;
                            }

                            // Going past the spec limit leaves the counter unchanged, but the
                            // finally block still resends the current number.
                            if (is_check_limit == 1 && nm > spec_limit_total) {//商品自带限制，商品的数量大于了最大限制,不能改变
                                ToastUtils.showShortToast(mContext, "最多可购买" + spec_limit_total + "件，需要更多请咨询客服");
                                return;
                            } else {
                                viewHolder.edtCounter.setText("" + nm);
                            }
                        } catch (NumberFormatException e) {
                            // An unparsable counter resets to 1 before the finally block saves and
                            // sends it.
                            viewHolder.edtCounter.setText("1");
                        } finally {
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                        }
                    }
                }
            });

            // Removes one unit, never going below the minimum or below 1. As with plus, the
            // finally block sends the counter value on every path.
            viewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    /** 埋点**/
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"减商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                    } else {
                        try {
                            int nm = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                            nm--;
                            // Hides the stock tip once the new number falls below stock.
                            if (nm < listBean.getStorage()) {
                                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.GONE);
                            }
                            //小于最小数量禁止减
                            if (listBean.getMin_goods_num() > 0) {
                                // Below the minimum, the method returns with the counter
                                // unchanged, and the finally block resends the old number.
                                if (nm < listBean.getMin_goods_num()) {
                                    ToastUtils.showShortToast(getActivity().getApplication(), listBean.getMin_goods_num() + "个起购");
                                    return;
                                }
                            }
                            // A result above stock is clamped to the stock, for example stock 3
                            // and counter 5 give 3. A result below 1 keeps the counter and shows a
                            // toast.
                            if (nm >= 1) {
                                if (nm > listBean.getStorage()) {
                                    viewHolder.edtCounter.setText(listBean.getStorage() + "");
                                } else {
                                    viewHolder.edtCounter.setText("" + nm);
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                            }
                        } catch (NumberFormatException e) {
                            viewHolder.edtCounter.setText("1");
                        } finally {
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the group's list, which initView replaces on each rebuild.
            return listBeanX.size();
        }

        /**
         * Holds the main item row's views, looked up once when the holder is created.
         */
        public class VH extends RecyclerView.ViewHolder {
            TextView tv_goods_type_four;
            ImageView img_vip;
            ImageView selectImg;
            RelativeLayout selectLayout;
            ImageView photoImg;
            ImageView imgLab;
            TextView textName;
            TextView textMoney;
            TextView tvJJtip;
            TextView edtCounter;
            TextView kucunbuzuInfo;
            ImageButton btnMinus;
            ImageButton btnPlus;
            ImageView tv_factory_label;
            TextView tv_goods_spec;
            TextView tvStorageTip;
            LinearLayout tags_linearLayout;
            TextView tv_min_goods_num;

            public VH(View itemView) {
                super(itemView);
                tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
                img_vip = itemView.findViewById(R.id.img_vip);
                selectImg = itemView.findViewById(R.id.select_img);
                selectLayout = itemView.findViewById(R.id.select_layout);
                photoImg = itemView.findViewById(R.id.photo_img);
                imgLab = itemView.findViewById(R.id.imgLab);
                textName = itemView.findViewById(R.id.text_name);
                textMoney = itemView.findViewById(R.id.text_money);
                tvJJtip = itemView.findViewById(R.id.tv_jj_tip);
                edtCounter = itemView.findViewById(R.id.edt_counter);
                kucunbuzuInfo = itemView.findViewById(R.id.kucunbuzu_info);
                btnMinus = itemView.findViewById(R.id.btn_minus);
                btnPlus = itemView.findViewById(R.id.btn_plus);
                tv_factory_label = itemView.findViewById(R.id.tv_factory_label);
                tv_goods_spec = itemView.findViewById(R.id.tv_goods_spec);
                tvStorageTip = itemView.findViewById(R.id.tv_storge_tip);
                tags_linearLayout = itemView.findViewById(R.id.tags_linearLayout);
                tv_min_goods_num = itemView.findViewById(R.id.tv_min_goods_num);
            }
        }
    }

    /**
     * 套餐适配器
     */
    private class RecyclerViewAdapterSuit extends RecyclerView.Adapter<RecyclerViewAdapterSuit.VH> {
        /**
         * The group's suit list from the snapshot. Suit rows share the main rows' check and
         * quantity requests.
         */
        List<CartGoodsBean> listBeanX;

        public RecyclerViewAdapterSuit(List<CartGoodsBean> list) {
            this.listBeanX = list;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Suit rows use their own layout, inflated without a parent like the main rows.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_item_suit, null);
            return new VH(relativeLayout);
        }

        @Override
        public void onBindViewHolder(VH viewHolder, int position) {
            CartGoodsBean listBean = listBeanX.get(position);
            viewHolder.textName.setText(listBean.getTitle());
            viewHolder.tv_goods_spec.setText(listBean.getGoods_spec_name());
            // Suits always show the normal price. There is no credential price or price-drop tip.
            viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(listBean.getPrice()));
            if (listBean.getNum() == 1) {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }
            viewHolder.edtCounter.setText("" + listBean.getNum());//数量显示
            if (listBean.getNum() == listBean.getStorage()) {//购买数量==库存
                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStorageTip.setVisibility(View.GONE);
            }

            // Tapping a suit row opens the discount-suit page rather than an item URL.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                    startActivity(intent);
                }
            };
            viewHolder.itemView.setOnClickListener(onClickListener);

            // Zero stock hides the quantity controls and allows selection only in edit mode, as in
            // the main rows.
            if (listBean.getStorage() == 0) {
                viewHolder.kucunbuzuInfo.setVisibility(View.VISIBLE);
                viewHolder.btnMinus.setVisibility(View.INVISIBLE);
                viewHolder.btnPlus.setVisibility(View.INVISIBLE);
                viewHolder.edtCounter.setVisibility(View.INVISIBLE);
                if (isEditState) {
                    viewHolder.selectLayout.setClickable(true);
                } else {
                    viewHolder.selectLayout.setClickable(false);
                }
            } else {
                viewHolder.kucunbuzuInfo.setVisibility(View.GONE);
                viewHolder.btnMinus.setVisibility(View.VISIBLE);
                viewHolder.btnPlus.setVisibility(View.VISIBLE);
                viewHolder.edtCounter.setVisibility(View.VISIBLE);
                viewHolder.selectLayout.setClickable(true);
            }
            // Offline suits disable their controls, show the disabled label and hide the select
            // box. getSize and the id builders also skip them.
            if (listBean.getIs_online() == 0) {
                viewHolder.edtCounter.setEnabled(false);
                viewHolder.btnMinus.setEnabled(false);
                viewHolder.btnPlus.setEnabled(false);
                viewHolder.tv_disable.setVisibility(View.VISIBLE);
                viewHolder.selectLayout.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.edtCounter.setEnabled(true);
                viewHolder.btnMinus.setEnabled(true);
                viewHolder.btnPlus.setEnabled(true);
                viewHolder.tv_disable.setVisibility(View.GONE);
                viewHolder.selectLayout.setVisibility(View.VISIBLE);
            }

            if (listBean.getChecked() == 1) {
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
            } else {
                isSelectedAll = false;
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }
            GlideUtil.show(getActivity(), listBean.getImage(), viewHolder.photoImg);
            viewHolder.tags_linearLayout.removeAllViews();
            // Each spec in the suit gets a row with its image, name, spec name and count. Tapping
            // a row opens goods detail with that spec id as the goods_id extra.
            List<SuitSpecList> desc_list = listBean.getSpec_list();
            if (desc_list != null && desc_list.size() != 0) {
                for (SuitSpecList descListBean : desc_list) {
                    RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_suit_item, null);
                    ImageView imgSuitGoods = relativeLayout.findViewById(R.id.img_suit_goods);
                    TextView suitName = relativeLayout.findViewById(R.id.tv_suit_goods_name);
                    TextView suitSpecName = relativeLayout.findViewById(R.id.tv_suit_spec_name);
                    TextView tvSuitNum = relativeLayout.findViewById(R.id.tv_suit_num);
                    GlideUtil.show(mContext, descListBean.getImage(), imgSuitGoods);
                    suitName.setText(descListBean.getGoods_name());
                    suitSpecName.setText(descListBean.getGoods_spec_name());
                    tvSuitNum.setText("x" + String.valueOf(descListBean.getNum()));
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GoodsDeatilActivityTwo.class);
                            intent.putExtra("goods_id", String.valueOf(descListBean.getGoods_spec_id()));
                            intent.putExtra("from", "购物车");
                            startActivity(intent);
                        }
                    });
                    viewHolder.tags_linearLayout.addView(relativeLayout);
                }
            } else {
                // A suit without specs gets 15 pixel margins on the tag container, which must sit
                // in a RelativeLayout.
                RelativeLayout.LayoutParams layPara2 = (RelativeLayout.LayoutParams) viewHolder.tags_linearLayout.getLayoutParams();
                layPara2.bottomMargin = 15;
                layPara2.topMargin = 15;
                viewHolder.tags_linearLayout.setLayoutParams(layPara2);
            }

            //长按listener
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Same long-press actions as the main rows: option 0 moves the suit to
                    // favourites, and any other option deletes it.
                    CartLongClickDialog dialog = new CartLongClickDialog(false, mContext, R.style.mydialog, new CartLongClickDialog.OnButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                toCollectionOneObject(listBean.getGoods_spec_id());
                            } else {
                                toDeleteOneObject(listBean.getGoods_spec_id());
                            }
                        }
                    });
                    dialog.getWindow().setDimAmount(0f);
                    dialog.show();
                    return true;
                }
            });

            // Flips the suit's check flag and syncs it through selectUpdate. The select-all state
            // computed there ignores suits.
            viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    /** 埋点**/
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"单选框\",\"module_name\": \"商品模块\"}");
                    listBean.setChecked(listBean.getChecked() == 0 ? 1 : 0);
                    if (listBean.getChecked() == 1) {
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(listBean.getGoods_spec_id(), listBean.getChecked());
                }
            });

            if (listBean.getGoods_spec_id() == hasFocusGoodsId) {
                viewHolder.edtCounter.setFocusable(true);
                viewHolder.edtCounter.setFocusableInTouchMode(true);
                viewHolder.edtCounter.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.edtCounter, 0);
            }


            // Suits accept the picker value without the minimum or limit checks applied to main
            // items.
            viewHolder.edtCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("ShopNumSelectDialog 1");
                    if (isFastClick(v)) return;
                    if (isEditState) return;
                    int old_num = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                    ShopNumSelectDialog dialog = new ShopNumSelectDialog(getActivity(), listBean, old_num);
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isFastClick(view)) return;
                            if (dialog.getNum() == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                                return;
                            }
                            viewHolder.edtCounter.setText("" + dialog.getNum());
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    //定时
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            Context activity = getActivity();
                            if (activity == null) return;
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 200);
                }
            });
            // Suits clamp only to stock. The finally block sends the counter value on every path,
            // including the early return.
            viewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    /** 埋点**/
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"加商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                    } else {
                        try {
                            int nm = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                            nm++;
                            if (nm > listBean.getStorage()) {
                                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                                viewHolder.edtCounter.setText(listBean.getStorage() + "");
                                return;
                            }
                            viewHolder.edtCounter.setText("" + nm);
                        } catch (NumberFormatException e) {
                            viewHolder.edtCounter.setText("1");
                        } finally {
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            Logger.e("数量==" + listBean.getNum());
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                        }
                    }
                }
            });

            // Suit minus keeps the counter at 1 or more and clamps it to stock, then always sends
            // the counter value.
            viewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    /** 埋点**/
                    ApiUtils.pushData("cart_click_item", "{\"click_location\": \"减商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                    } else {
                        try {
                            int nm = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                            nm--;
                            if (nm < listBean.getStorage()) {
                                viewHolder.tvStorageTip.setText("库存只剩" + listBean.getStorage() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.GONE);
                            }
                            if (nm >= 1) {
                                if (nm > listBean.getStorage()) {
                                    viewHolder.edtCounter.setText(listBean.getStorage() + "");
                                } else {
                                    viewHolder.edtCounter.setText("" + nm);
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                            }
                        } catch (NumberFormatException e) {
                            viewHolder.edtCounter.setText("1");
                        } finally {
                            listBean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                            updateNum(listBean.getGoods_spec_id(), listBean.getNum());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeanX.size();
        }

        /**
         * Holds the suit row's views, including the offline label.
         */
        public class VH extends RecyclerView.ViewHolder {
            TextView tv_disable;
            ImageView selectImg;
            RelativeLayout selectLayout;
            ImageView photoImg;
            ImageView imgLab;
            TextView textName;
            TextView textMoney;
            TextView edtCounter;
            TextView kucunbuzuInfo;
            ImageButton btnMinus;
            ImageButton btnPlus;
            ImageView tv_factory_label;
            TextView tv_goods_spec;
            TextView tvStorageTip;
            LinearLayout tags_linearLayout;

            public VH(View itemView) {
                super(itemView);
                tv_disable = itemView.findViewById(R.id.tv_disable);
                selectImg = itemView.findViewById(R.id.select_img);
                selectLayout = itemView.findViewById(R.id.select_layout);
                photoImg = itemView.findViewById(R.id.photo_img);
                imgLab = itemView.findViewById(R.id.imgLab);
                textName = itemView.findViewById(R.id.text_name);
                textMoney = itemView.findViewById(R.id.text_money);
                edtCounter = itemView.findViewById(R.id.edt_counter);
                kucunbuzuInfo = itemView.findViewById(R.id.kucunbuzu_info);
                btnMinus = itemView.findViewById(R.id.btn_minus);
                btnPlus = itemView.findViewById(R.id.btn_plus);
                tv_factory_label = itemView.findViewById(R.id.tv_factory_label);
                tv_goods_spec = itemView.findViewById(R.id.tv_goods_spec);
                tvStorageTip = itemView.findViewById(R.id.tv_storge_tip);
                tags_linearLayout = itemView.findViewById(R.id.tags_linearLayout);
            }
        }
    }

    /**
     * 你可能需要
     */
    private class RecyclerViewAdapterNeed extends RecyclerView.Adapter<RecyclerViewAdapterNeed.VHNeed> {
        /**
         * Recommendation items. requestNeedGoodsList passes the shared needsListDatas list, so it
         * must not be replaced while the adapter is attached.
         */
        List<UserNeedGoodsBean.ListBean> listBeanX;

        public RecyclerViewAdapterNeed(List<UserNeedGoodsBean.ListBean> list) {
            this.listBeanX = list;
        }

        @Override
        public VHNeed onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.item_goods_across_result, null);
            return new VHNeed(relativeLayout);
        }

        @Override
        public void onBindViewHolder(VHNeed viewHolder, int position) {
            // The spec name is hidden and the add button is always shown. The market price is
            // hidden in both price branches.
            UserNeedGoodsBean.ListBean listBean = listBeanX.get(position);
            viewHolder.tv_spec_name.setVisibility(View.GONE);
            viewHolder.tvBuy.setVisibility(View.VISIBLE);
            viewHolder.tv_goods_name.setText(listBean.getGoods_name());
            GlideUtil.show(mContext, listBean.getImage(), viewHolder.round_img);
            if (!TextUtils.isEmpty(listBean.getCorner_image())) {
                GlideUtil.show(mContext, listBean.getCorner_image(), viewHolder.img_corner);
                viewHolder.img_corner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_corner.setVisibility(View.GONE);
            }
            viewHolder.tv_price.setText(MathUtils.subStringZero(listBean.getPrice()));
            if (listBean.getHas_credential_price() == 1) {
                viewHolder.tv_market_price.setVisibility(View.GONE);
                viewHolder.ll_vip_content.setVisibility(View.VISIBLE);
                viewHolder.tv_vprice.setText("¥" + MathUtils.subStringZero(listBean.getCredential_price()));
            } else {
                viewHolder.tv_market_price.setVisibility(View.GONE);
                viewHolder.ll_vip_content.setVisibility(View.GONE);
            }

            if (listBean.getPromotion() != null) {
                List<String> labels = listBean.getPromotion().getLabels();
                // With one label only the first tag is shown. With two or more, the first two are
                // shown.
                if (labels != null && labels.size() > 0) {
                    // Labels are shown for any non-empty list, and at most the first two
                    // appear.
                    if (labels.size() == 1) {
                        viewHolder.img_tag_1.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_1.setText(labels.get(0));
                        viewHolder.img_tag_2.setVisibility(View.GONE);
                    } else {
                        viewHolder.img_tag_1.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_1.setText(labels.get(0));
                        viewHolder.img_tag_2.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_2.setText(labels.get(1));
                    }
                } else {
                    viewHolder.ll_tag.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_tag.setVisibility(View.GONE);
            }
            // The click reads the item again by position when tapped, then opens its URL.
            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse(listBeanX.get(position).getUrl()));
                startActivity(intent1);
            });

            // Presale items with flag 2 or 3, and new-customer items, open their detail URL when
            // one exists. All others go through addCart, which shows the spec picker.
            viewHolder.tvBuy.setOnClickListener(view -> {
                UserNeedGoodsBean.ListBean clickedGoods = listBeanX.get(position);
                PromotionBean promotion = clickedGoods.getPromotion();
                String url = clickedGoods.getUrl();
                //预售和新客商品跳转详情，其他直接加入购物车
                if (promotion != null
                        && (promotion.getIs_presell() == 2
                        || promotion.getIs_presell() == 3
                        || promotion.getIs_new_customer() == 1)
                        && !TextUtils.isEmpty(url)) {
                    Intent intent2 = new Intent();
                    intent2.setData(Uri.parse(url));
                    startActivity(intent2);
                    return;
                }
                int specId = clickedGoods.getGoods_spec_id();
                addCart(String.valueOf(specId));//加入购物车
            });
        }

        @Override
        public int getItemCount() {
            return listBeanX.size();
        }

        /**
         * Holds the recommendation row's views. The add button is an ImageView named tvBuy.
         */
        public class VHNeed extends RecyclerView.ViewHolder {
            ImageView round_img, img_corner, tvBuy;
            TextView tv_spec_name, tv_goods_name, tv_price, tv_market_price;
            LinearLayout ll_vip_content;
            TextView tv_vprice;
            LinearLayout ll_tag;
            TextView img_tag_1, img_tag_2;

            public VHNeed(View itemView) {
                super(itemView);
                ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
                tv_vprice = itemView.findViewById(R.id.tv_vprice);
                round_img = itemView.findViewById(R.id.round_img);
                img_corner = itemView.findViewById(R.id.img_corner);
                tv_market_price = itemView.findViewById(R.id.tv_market_price);
                tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
                tv_spec_name = itemView.findViewById(R.id.tv_spec_name);
                tv_price = itemView.findViewById(R.id.tv_price);
                tvBuy = itemView.findViewById(R.id.img_add_cart);
                ll_tag = itemView.findViewById(R.id.ll_tag);
                img_tag_1 = itemView.findViewById(R.id.img_tag_1);
                img_tag_2 = itemView.findViewById(R.id.img_tag_2);
            }
        }
    }

    /**
     * 失效商品适配器
     */
    private class RecyclerViewAdapterTwo extends RecyclerView.Adapter<RecyclerViewAdapterTwo.VH> {
        /**
         * Disabled items gathered from every group by getSxGoodsList.
         */
        List<CartGoodsBean> disableListBeanList;

        public RecyclerViewAdapterTwo(List<CartGoodsBean> list) {
            this.disableListBeanList = list;
        }


        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_shixiao_item, null);
            return new VH(relativeLayout);
        }

        @Override
        public void onBindViewHolder(VH viewHolder, int position) {
            CartGoodsBean listBean = disableListBeanList.get(position);
            GlideUtil.show(getActivity(), listBean.getImage(), viewHolder.photoImg);
            viewHolder.textName.setText(listBean.getTitle());
            viewHolder.tv_goods_spec.setText(listBean.getGoods_spec_name());
            viewHolder.tv_disable_type.setText(listBean.getDisabled_type());
            viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(listBean.getPrice()));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    // Off-shelf items send the user to the home tab. Other disabled items open
                    // their own URL.
                    if (listBean.getDisabled_type().equals("下架")) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page", "购物车页面");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(listBean.getUrl()));
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return disableListBeanList.size();
        }

        /**
         * Holds the disabled item row's views.
         */
        public class VH extends RecyclerView.ViewHolder {
            ImageView photoImg;
            TextView textName;
            TextView tv_disable_type;
            TextView tv_goods_spec;
            TextView textMoney;

            public VH(View itemView) {
                super(itemView);
                photoImg = itemView.findViewById(R.id.photo_img);
                textName = itemView.findViewById(R.id.text_name);
                tv_goods_spec = itemView.findViewById(R.id.tv_goods_spec);
                textMoney = itemView.findViewById(R.id.text_money);
                tv_disable_type = itemView.findViewById(R.id.tv_disable_type);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 空布局显示
     */
    private void addUserLoginNoGoods() {
        // Adds the empty-cart block inside the scroll content. Later setText calls win, so a
        // price-drop filter message takes precedence over a category message, which takes
        // precedence over the default.
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_login_nodata, null);
        Button btnGo = linearLayout.findViewById(R.id.itb_go_buy);
        TextView tv_content = linearLayout.findViewById(R.id.tv_no_data_text);
        tv_content.setText("您的购物车没有任何商品，您可以：");
        if (category_id != 0) {
            tv_content.setText("当前分类没有任何商品,您可以：");
        }
        if (favourable_price == 1) {
            tv_content.setText("还没有降价商品");
        }
        // Its button opens the home tab, like the other browse buttons.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "购物车页面");
                startActivity(intent);
            }
        });
        lineLayout.addView(linearLayout);
    }

    //右侧删除菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Builds a single full-height delete item on the right side of the row, with a red
            // background, white text and text size 16.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColorResource(R.color.red_color)
                    .setText("     删除     ")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setHeight(height)
                    .setWeight(-2);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    private SwipeMenuRecyclerView createSwipeRecyclerViewOne(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterOne swipeMenuAdapterOne, CartInfoBean.ResultBean.GroupListBean main_listBean) {
        // Builds a vertical swipe list for one group's main items. The menu-click listener decides
        // what a swipe action deletes, and long clicks on the list itself do nothing.
        SwipeMenuRecyclerView swipeMenuRecyclerView = new SwipeMenuRecyclerView(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(mLayoutManager);
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeMenuRecyclerView.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
        // 监听item上的菜单的点击。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeMenuRecyclerView.setAdapter(swipeMenuAdapterOne);
        return swipeMenuRecyclerView;
    }

    private SwipeMenuRecyclerView createSwipeRecyclerViewTwo(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterTwo recyclerViewAdapterTwo, List<CartGoodsBean> listBean) {
        // Builds the disabled-goods list. Item clicks registered on the list do nothing, because
        // the rows set their own click handlers.
        SwipeMenuRecyclerView swipeMenuRecyclerView = new SwipeMenuRecyclerView(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(mLayoutManager);
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeMenuRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        // 监听item上的菜单的点击。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeMenuRecyclerView.setAdapter(recyclerViewAdapterTwo);
        return swipeMenuRecyclerView;
    }

    private SwipeMenuRecyclerView createSwipeRecyclerViewSuit(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterSuit swipeMenuAdapterOne, CartInfoBean.ResultBean.GroupListBean main_listBean) {
        // Builds the suit list for a group. Its menu listener is the group's shared delete
        // listener.
        SwipeMenuRecyclerView swipeMenuRecyclerView = new SwipeMenuRecyclerView(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(mLayoutManager);
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeMenuRecyclerView.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
        // 监听item上的菜单的点击。
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeMenuRecyclerView.setAdapter(swipeMenuAdapterOne);
        return swipeMenuRecyclerView;
    }

    private SwipeMenuRecyclerView createSwipeRecyclerViewNeed(RecyclerViewAdapterNeed recyclerViewAdapterNeed) {
        // Builds a recommendation list with 8 dp spacing between items.
        SwipeMenuRecyclerView swipeMenuRecyclerView = new SwipeMenuRecyclerView(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(mLayoutManager);
        if (swipeMenuRecyclerView.getItemDecorationCount() == 0) {
            swipeMenuRecyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeMenuRecyclerView.setAdapter(recyclerViewAdapterNeed);
        return swipeMenuRecyclerView;
    }

    /**
     * 请求你可能需要的商品
     */
    private void requestNeedGoodsList() {
        // Fetches recommendations with the sign only. A non-empty result replaces needsListDatas,
        // shows the section and attaches a new adapter. An empty result hides the section. Errors
        // change nothing.
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.getUserNeedGoods(map, new Callback<UserNeedGoodsBean>() {
            @Override
            public void getData(UserNeedGoodsBean bean) {
                if (bean.getList().size() > 0) {
                    needsListDatas.clear();
                    rl_need.setVisibility(View.VISIBLE);
                    needsListDatas.addAll(bean.getList());
                    RecyclerViewAdapterNeed recyclerViewAdapterNeed = new RecyclerViewAdapterNeed(needsListDatas);
                    recyclerViewNeed.setAdapter(recyclerViewAdapterNeed);
                } else {
                    rl_need.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    private void addNeedGoodsLayout() {
        // Adds a recommendation block with its own adapter and a divider at the end of lineLayout,
        // and records the adapter in adapterOneHashSetNeed.
        LinearLayout linearLayoutNeed = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_you_need, null);
        RecyclerViewAdapterNeed recyclerViewAdapterNeed = new RecyclerViewAdapterNeed(needsListDatas);
        adapterOneHashSetNeed.add(recyclerViewAdapterNeed);
        linearLayoutNeed.addView(createSwipeRecyclerViewNeed(recyclerViewAdapterNeed));
        lineLayout.addView(linearLayoutNeed);
        LinearLayout.LayoutParams layPara3 = (LinearLayout.LayoutParams) linearLayoutNeed.getLayoutParams();
        layPara3.topMargin = 20;
        layPara3.leftMargin = 20;
        layPara3.rightMargin = 20;
        linearLayoutNeed.setLayoutParams(layPara3);
        RelativeLayout relativeLayout2 = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_mid_light, null);
        lineLayout.addView(relativeLayout2);
    }

    //设置刷新布局的底部边距
    private void setRefreshLayoutMargin(int mar) {
        // A margin of 0 clears all margins. Any other value becomes a bottom margin in dp,
        // converted to pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        if (mar == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, mar));
        }
        refreshLayout.setLayoutParams(params);
    }

    /**
     * 猜你喜欢加入购物车接口
     */
    private void addCart(String goods_spec_id) {
        // Loads the spec list for a recommended item and opens the add-to-cart dialog. When the
        // user confirms, the returned count is stored as the badge, broadcast and followed by a
        // cart reload. Both callbacks return early if the fragment has left its activity.
        Map<String, String> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goods_spec_id);
        map.put("sign", sign);
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec bean) {
                if (getActivity() == null) {
                    return;
                }
                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), bean, "购物车");
                goodsAddCarDialog.show();
                // The dialog is shown before showBtn is called on it.
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int num, StringBuffer stringBuffer, StringBuffer numBuffer) {
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferencesUtils.setCartSize(getActivity(), num);
                        Intent updateCart = new Intent("cart_num_action");
                        updateCart.putExtra("cart_num", num);
                        getActivity().sendBroadcast(updateCart, null);
                        initDate();
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                // Spec loading errors show the server message as a toast, and no dialog opens.
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

}
