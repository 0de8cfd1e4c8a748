/*
 * Runs the shopping cart screen. initDate posts a Cart.detail request, and Gson turns the reply
 * into cartInfoBean. initView then rebuilds lineLayout with one card per group (an optional
 * promotion header, the goods list and the suit list), followed by a disabled-goods card and, for
 * eligible users, a recommendation list. Selecting items, changing quantities, deleting, moving to
 * favorites and clearing disabled goods each send a request whose successful reply replaces
 * cartInfoBean and runs initView again. The category_id and favourable_price filters travel with
 * most requests, isNeting lets one selection or quantity request run at a time, and isEditState
 * switches the bottom bar between checkout and bulk actions.
 */
package com.tellerex.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.coupon.CouDanGoodsListActivity;
import com.tellerex.shop.adapter.CartCateAdapter;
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

public class ShopCarTwoActivity extends BaseActivity {
    /**
     * App id given to the WeChat SDK in two places: the install check before sharing, and the
     * registration in requestGetShareUserId before the share request is sent.
     */
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Mini program user name that requestGetShareUserId writes into WXMiniProgramObject.userName,
     * so the shared card opens that mini program.
     */
    private static final String WX_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    @BindView(R.id.btn_select_all)
    ImageView btnSelectAll;

    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    @BindView(R.id.itb_go_buy)
    Button btnGoBuy;
    @BindView(R.id.ibt_edit)
    TextView ibtEdit;
    @BindView(R.id.nothing_layout)
    RelativeLayout nothingLayout;
    @BindView(R.id.money_counter)
    TextView tvMoneyTotal;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_remove_collection)
    Button btnRemoveCollection;
    @BindView(R.id.ll_heji)
    LinearLayout llHeji;
    @BindView(R.id.tv_yi_youhui)
    TextView tv_yi_youhui;
    @BindView(R.id.text_select_all)
    TextView textSelectAll;
    @BindView(R.id.img_top_cha)
    ImageView imgTopCha;
    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;
    @BindView(R.id.tv_top_mess)
    TextView tvTopMess;
    @BindView(R.id.btn_cart_share)
    Button btnCartShare;

    @BindView(R.id.tv_cate_num)
    TextView tv_cate_num;
    @BindView(R.id.tv_down_price)
    TextView tv_down_price;
    @BindView(R.id.ll_cate_btn)
    LinearLayout ll_cate_btn;
    @BindView(R.id.ll_down_btn)
    LinearLayout ll_down_btn;
    @BindView(R.id.rl_category_view)
    RelativeLayout rl_category_view;
    @BindView(R.id.recyclerViewCate)
    RecyclerView recyclerViewCate;
    @BindView(R.id.tv_no_data_text)
    TextView tv_no_data_text;
    @BindView(R.id.ll_no_data_longin)
    LinearLayout ll_no_data_longin;
    @BindView(R.id.btn_go_guang)
    Button btn_go_guang;
    @BindView(R.id.btn_go_login)
    Button btn_go_login;
    @BindView(R.id.net_error)
    RelativeLayout net_error;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.recyclerViewNeed)
    RecyclerView recyclerViewNeed;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    /**
     * These two fields are not bound by ButterKnife. initView assigns them only when the cart has
     * disabled goods, so they stay null until then. That is why the edit toggle checks them for
     * null before changing their visibility.
     */
    LinearLayout shixiao_layout;
    SwipeMenuRecyclerView swipeMenuRecyclerView2;
    @BindView(R.id.icon_kong)
    ImageView iconKong;
    @BindView(R.id.ll_coupon_get)
    LinearLayout rlDetail;
    @BindView(R.id.img_coupon_gift)
    ImageView img_coupon_gift;

    @BindView(R.id.rl_need)
    RelativeLayout rl_need;
    @BindView(R.id.ll_saixuan_view)
    LinearLayout ll_saixuan_view;
    HttpManager manager;

    /**
     * One Gson instance parses every server reply in this screen and also serializes the
     * click-analytics map in the goods adapter.
     */
    Gson gson = new Gson();
    /**
     * While true, the bottom bar shows delete, move-to-favorites and share instead of checkout.
     * Quantity changes are refused: updateNum returns early and the plus and minus buttons show a
     * toast.
     */
    boolean isEditState = false;
    /**
     * Flipped by the select-all button and recomputed by selectUpdate. It is also forced to false
     * whenever an adapter binds or toggles an unchecked row, so after a rebuild it follows the
     * bound data.
     */
    boolean isSelectedAll = true;
    /**
     * Zero means no category filter. The value is sent with Cart.detail and most mutating
     * requests, and while it is nonzero saveCartNum does not store or broadcast the cart count.
     */
    private int category_id = 0;
    /**
     * Price-drop filter flag, either 0 or 1. The price-drop button toggles it, and pull-to-refresh
     * and the filter button reset it to 0.
     */
    private int favourable_price = 0;
    /**
     * Backing list owned by cartCateAdapter. setCateData clears and refills this same instance, so
     * the adapter never has to be replaced.
     */
    private List<CartCategoryBean> cartCategoryList = new ArrayList<>();
    private CartCateAdapter cartCateAdapter;
    /**
     * Position in cartCategoryList of the chosen category. setCateData reads it to mark the
     * selected entry, and the refresh and price-drop paths reset it to 0.
     */
    private int remarkCateIndex = 0;
    /**
     * Adapters for the groups currently on screen. initView clears the normal and suit sets before
     * rebuilding, and selectAllUpdate walks them to refresh every row after changing the checked
     * flags in place.
     */
    Set<RecyclerViewAdapterOne> adapterOneHashSet = new HashSet<>();
    Set<RecyclerViewAdapterSuit> adapterOneHashSetSuit = new HashSet<>();
    Set<RecyclerViewAdapterNeed> adapterOneHashSetNeed = new HashSet<>();
    /**
     * Recommended goods shown under rl_need. The scroll listener sends its analytics event only
     * while this list is non-empty.
     */
    private List<UserNeedGoodsBean.ListBean> needsListDatas = new ArrayList<>();

    /**
     * 规格ID点击数量框
     **/
    private String hasFocusGoodsId = "";
    Handler handler = new Handler();

    /**
     * 是否正在请求
     **/
    private boolean isNeting = false;
    /**
     * 是否网络请求成功
     **/
    private boolean isReuqestSuccess = false;
    /**
     * 作为标记放弃已经提示拢增品
     **/
    Set<String> ignore_set = new HashSet<>();

    /**
     * Last accepted cart snapshot. Cart.detail and removeGoods replies replace it, and so do
     * status-200 replies to setChecked and setGoodsNum. Checkbox and quantity handlers change its
     * beans in place before the server answers, and getSize and the id builders read those local
     * flags.
     */
    CartInfoBean cartInfoBean;
    public boolean isFirst = true;
    /**
     * Holds the animation most recently started by startAnim. onPause clears it from the coupon
     * image.
     */
    private Animation mAnimation = null;
    /**
     * Latch so page_show_goodslist is sent at most once per activity instance, however often the
     * user scrolls past the recommendations.
     */
    private boolean isPush = false;

    /**
     * setContentView must run before ButterKnife.bind so the bound ids resolve. The EventBus
     * registration here is paired with the unregister in onDestroy. The first cart load does not
     * happen here; it happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar_two);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbar.setNavigationOnClickListener((v) -> finish());
        manager = new HttpManager();
        isFirst = false;
        // Pull-to-refresh puts both filters back to their defaults and restores the filter button
        // styles and the select-all controls before refetching, so a refresh always shows the
        // unfiltered cart.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //           下拉刷新
            @Override
            public void onRefresh() {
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
        // The flag is flipped first, and selectAllUpdate then copies it onto every goods row.
        // Before the first reply cartInfoBean is still null, and the guard skips the update; the
        // flipped flag is kept.
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick(view)) {
                    return;
                }
                ApiUtils.pushData("cart_click_bottom","{\"click_location\": \"全选按钮\",\"module_name\": \"底部模块\"}");
                isSelectedAll = !isSelectedAll;
                if (cartInfoBean != null && cartInfoBean.getResult().getGroup_list() != null) {
                    selectAllUpdate();
                }
            }
        });

        // The category panel is a two-column grid. The item click handler below records the choice
        // and refetches the cart with that filter.
        cartCateAdapter = new CartCateAdapter(cartCategoryList);
        recyclerViewCate.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerViewCate.setAdapter(cartCateAdapter);
        cartCateAdapter.setOnItemClickListener((adapter, view, i) -> {
            //刷新购物车
            category_id = cartCategoryList.get(i).getCategory_id();
            remarkCateIndex = i;
            btnSelectAll.setVisibility(View.INVISIBLE);
            textSelectAll.setVisibility(View.INVISIBLE);
            rl_category_view.setVisibility(View.GONE);
            if (!cartCategoryList.get(i).getTitle().equals("全部") && cartCategoryList.get(i).getCategory_id() != 0) {
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_selector);
                tv_cate_num.setTextColor(Color.parseColor("#E40073"));
            } else {
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_cate_num.setTextColor(Color.parseColor("#333333"));
                btnSelectAll.setVisibility(View.VISIBLE);
                textSelectAll.setVisibility(View.VISIBLE);
            }
            // The fetch is only queued here. The scroll jump runs at once, so the list starts from
            // the top when the filtered result arrives.
            initDate();
            scrollView.scrollTo(0, 0);
        });
        // Sends the recommendation analytics event once the scroll position is more than 1000
        // pixels below the top of rl_need. For example, with rl_need.getTop() at 2400, a scrollY
        // of 3500 gives 1100, which passes the check and sets isPush.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (needsListDatas.size() > 0 && scrollY - rl_need.getTop() > 1000 && !isPush) {
                    isPush = true;
                    ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"购物车\"}");
                }
            }
        });

    }

    /**
     * 打开优惠券列表
     *
     * @param isHide true当优惠券大于0 时候进入隐藏显示
     */
    private void openCouponDialog(boolean isHide) {
        // Asks Coupon.cartCoupon for the user's coupon counts. If usable, replenish and getable
        // add up to more than zero (for example 0 + 0 + 2), the coupon entry is shown (isHide
        // true) or the coupon list dialog opens (isHide false). Otherwise a toast says there are
        // no coupons.
        final String machineId = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), machineId, "Coupon.cartCoupon");
        BaseRequest couponRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String newString) {
                Logger.e("coupon_" + newString);
                ShopCouponBean shopCouponBean = gson.fromJson(newString, ShopCouponBean.class);

                // Status 200 carries counts, 403 sends the user to login tagged from=cartActivity,
                // and any other status shows the server message.
                if (shopCouponBean.getStatus() == 200) {
                    if ((shopCouponBean.getResult().getUsable_count() + shopCouponBean.getResult().getReplenish_count() + shopCouponBean.getResult().getGetable_count()) > 0) {
                        if (isHide) {
                            //购物车显示领取
                            rlDetail.setVisibility(View.VISIBLE);
                        } else {
                            new ShopCarCouPonListDialog(getActivity()).show();
                        }

                    } else {
                        ToastUtils.showShortToast(mContext, "当前购物车商品无可领用优惠券");
                    }
                } else if (shopCouponBean.getStatus() == 403) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("from", "cartActivity");
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(getActivity(), shopCouponBean.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        // user_id and sign come from SharedPreferencesUtils and are sent as the form body of the
        // POST built above.
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", user_id + "");
        parms.put("sign", sign);
        couponRequest.setBody(parms);
        VolleyControl.addRequest(couponRequest);
    }

    /**
     * @param customEventBean ShopCarTwoActivity 接收Bus传递的数据
     */
    @Subscribe
    public void reFreshLoginDatas(CartRefreshBean customEventBean) {
        // EventBus delivers CartRefreshBean events here, for example from another screen. Only
        // events whose isRefresh() is true trigger a refetch with the current filters.
        Logger.e("------reFreshLoginDatas-------------");
        if (customEventBean.isRefresh()) {
            initDate();
        }
    }


    /**
     * Loads btn_tween and starts it on the given view. onResume starts it on the coupon gift
     * image, and onPause clears it.
     */
    private void startAnim(View view) {
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_tween);
        view.startAnimation(mAnimation);
    }

    /**
     * Stops the coupon image animation while the screen is not visible; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        img_coupon_gift.clearAnimation();
    }

    /**
     * Every return to this screen refetches the cart, so changes made on the order, login or
     * detail screens show up. This is also the first load, because onCreate does not call
     * initDate.
     */
    @Override
    public void onResume() {
        initDate();
        super.onResume();
        startAnim(img_coupon_gift);
    }

    /**
     * A single fast-click guard covers every view id listed in the annotation, so one quick double
     * tap cannot fire two actions.
     */
    @OnClick({R.id.ll_coupon_get, R.id.btn_go_guang, R.id.btn_go_login, R.id.btn_confirm_do, R.id.btn_delete,
            R.id.btn_remove_collection, R.id.ibt_edit, R.id.img_top_cha, R.id.btn_cart_share, R.id.ll_cate_btn, R.id.ll_down_btn, R.id.itb_go_buy, R.id.rl_category_view})
    public void onViewClicked(View view) {
        if (isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cart_share:
                // Sharing needs a logged-in user, at least one selected item by getSize, and an
                // installed WeChat client. The tap ends here if any of these is missing.
                int userId = SharedPreferencesUtils.getUserId(mContext);
                if (userId <= 0) {
                    ToastUtils.showShortToast(mContext, "请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (getSize() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要分享的商品~");
                    return;
                }
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), WX_APPID, false);
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.showShortToast(getActivity(), "您还未安装微信客户端");
                    break;
                }
                // Builds its own id list from the selected goods rows (suits are not included) and
                // shows its own toast when that list is empty.
                requestGetShareUserId();
                break;
            case R.id.ll_coupon_get:
                // The top coupon entry opens the dialog directly, because isHide is false.
                openCouponDialog(false);
                ApiUtils.pushData("cart_click_top","{\"click_location\": \"领券\",\"module_name\": \"顶部模块\"}");
                break;
            case R.id.btn_confirm_do:
                ApiUtils.pushData("cart_click_bottom","{\"click_location\": \"结算按钮\",\"module_name\": \"底部模块\"}");
                // Checkout is gated on the server's sku_num rather than on getSize. The order
                // screen receives the literal strings below as cart_list and suit_list.
                if (cartInfoBean.getResult().getSku_num() > 0) {
                    toOrderActivity("{1,2,3}", "{1,2,3}");
                } else {
                    ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                }
                break;
            // The empty-cart button and the footer button both open MainActivity on mainFragment,
            // tagged with this page as the source.
            case R.id.btn_go_guang:
            case R.id.itb_go_buy:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "购物车页面");
                startActivity(intent);
                break;
            case R.id.btn_go_login:
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                intent1.putExtra("from", "cartActivity");
                startActivity(intent1);
                break;
            // An empty id string means the selected items: deleteNotice and collectioNotice then
            // go the bulk route instead of the single-item route.
            case R.id.btn_delete:
                if (getSize() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要删除的商品~");
                    return;
                }
                deleteNotice("");
                break;
            case R.id.btn_remove_collection:
                if (getSize() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要移到收藏夹的商品~");
                    return;
                }
                collectioNotice("");
                break;
            // Edit mode swaps the bottom bar and hides the disabled-goods section. The counters
            // are set to (0) here, and the refetch that follows runs initView, which writes the
            // real getSize counts.
            case R.id.ibt_edit:
                ApiUtils.pushData("cart_click_top","{\"click_location\": \"编辑\",\"module_name\": \"顶部模块\"}");
                isEditState = !isEditState;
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

            // Closing the top message only hides it. The next initDate shows it again if top_msg
            // is still non-empty.
            case R.id.img_top_cha:
                if (rlTopMess.getVisibility() == View.VISIBLE) {
                    rlTopMess.setVisibility(View.GONE);
                }
                break;
            // Opens or closes the category panel. favourable_price is reset to 0 without a
            // refetch, so the reset only takes effect with the next request, such as picking a
            // category.
            case R.id.ll_cate_btn:
                ApiUtils.pushData("cart_click_top","{\"click_location\": \"筛选\",\"module_name\": \"顶部模块\"}");
                favourable_price = 0;
                if (rl_category_view.getVisibility() == View.VISIBLE) {
                    rl_category_view.setVisibility(View.GONE);
                } else {
                    rl_category_view.setVisibility(View.VISIBLE);
                }
                break;
            // Toggles the price-drop filter and clears any category. For example, 0 becomes 1,
            // select-all is hidden, and Cart.detail is sent with favourable_price=1; a second tap
            // turns it back to 0 and brings select-all back.
            case R.id.ll_down_btn:
                ApiUtils.pushData("cart_click_top","{\"click_location\": \"降价\",\"module_name\": \"顶部模块\"}");
                category_id = 0;
                remarkCateIndex = 0;
                favourable_price = favourable_price == 0 ? 1 : 0;
                if (rl_category_view.getVisibility() == View.VISIBLE) {
                    rl_category_view.setVisibility(View.GONE);
                }
                if (favourable_price == 1) {
                    textSelectAll.setVisibility(View.INVISIBLE);
                    btnSelectAll.setVisibility(View.INVISIBLE);
                } else {
                    textSelectAll.setVisibility(View.VISIBLE);
                    btnSelectAll.setVisibility(View.VISIBLE);
                }
                ll_cate_btn.setBackgroundResource(R.drawable.cart_item_unselector);
                tv_cate_num.setTextColor(Color.parseColor("#333333"));
                initDate();
                scrollView.scrollTo(0, 0);
                break;
            // Tapping the dimmed panel background closes the category panel.
            case R.id.rl_category_view:
                rl_category_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens OrderActivityNews with the given cart_list and suit_list strings and this page as
     * from_page; the strings are passed through as they are.
     */
    private void toOrderActivity(String cartList, String suitList) {
        Logger.e("购物车结算CartList =" + cartList);
        Logger.e("购物车结算SuitList =" + suitList);
        Intent prodIntent = new Intent(getActivity(), OrderActivityNews.class);
        prodIntent.putExtra("cart_list", cartList);
        prodIntent.putExtra("suit_list", suitList);
        prodIntent.putExtra("from_page", "购物车");
        startActivity(prodIntent);
    }

    /**
     * Saves each goods row's current num as old_num, then rebuilds the cart views from
     * cartInfoBean. Every successful reply that replaces cartInfoBean calls this method.
     */
    private void initView() {
        if (cartInfoBean.getResult() != null) {
            for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
                for (CartGoodsBean b : groupListBean.getList()) {
                    b.setOld_num(b.getNum());
                }
            }
        }

        // The views are rebuilt from scratch below, so adapters from the previous build must not
        // stay registered.
        adapterOneHashSet.clear();
        adapterOneHashSetSuit.clear();
        // The icon starts as all-selected. Binding any unchecked row switches it to unselected, so
        // once rows are bound it follows the data.
        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        // A non-200 status only shows the message. lineLayout keeps whatever the previous build
        // added.
        if (cartInfoBean.getStatus() != 200) {
            ToastUtils.showShortToast(getActivity().getApplication(), cartInfoBean.getMessage());
        } else {
            // Removes the previous cards before the group loop adds new ones, so repeated calls do
            // not stack duplicates.
            lineLayout.removeAllViews();

            // An empty group list switches the screen to its empty state. The remaining steps
            // still run, and with no groups they add no cards.
            if (cartInfoBean.getResult().getGroup_list().size() > 0) {

                isNothing(false);
            } else {

                isNothing(true);
            }
            List<CartInfoBean.ResultBean.GroupListBean> groupListBeans = cartInfoBean.getResult().getGroup_list();

            for (int i = 0; i < groupListBeans.size(); i++) {
                groupListBeans.get(i).getGoods_amount_market();
            }

            // Totals and the discount come from the server, formatted by
            // AndroidUtils.changeDouble2; nothing is summed on the client.
            tvMoneyTotal.setText(AndroidUtils.changeDouble2(cartInfoBean.getResult().getGoods_amount()));
            tv_yi_youhui.setText("已优惠：¥" + AndroidUtils.changeDouble2(cartInfoBean.getResult().getDiscont_amount()));

            // In normal mode the button shows the server's sku_num. In edit mode the three bulk
            // buttons show getSize, which counts checked goods plus checked online suits.
            if (!isEditState) {
                btnConfirmDo.setText("去结算(" + cartInfoBean.getResult().getSku_num() + ")");
            } else {
                btnDelete.setText("删除(" + getSize() + ")");
                btnRemoveCollection.setText("移到收藏夹(" + getSize() + ")");
                btnCartShare.setText("分享(" + getSize() + ")");
            }
            // Each group becomes its own moudle_car_liner container holding an optional header,
            // the goods list and the suit list.
            for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
                LinearLayout view = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_liner, null);
                //添加全单满减/优惠 添加宣传 主标题
                String type_for_order = groupListBean.getType_for_order();
                final String planId = String.valueOf(groupListBean.getPlan_id_for_order());
                String title_for_order = groupListBean.getDesc();
                // Only these four order-level types get a header with a label, a title, an
                // optional gift row and a link to CouDanGoodsListActivity carrying the group's
                // plan id.
                if (!TextUtils.isEmpty(type_for_order) && (type_for_order.equals("gift") ||
                        type_for_order.equals("money_off") || type_for_order.equals("single_goods")
                        || type_for_order.equals("money_discount"))) {
                    //优惠及满减 增加去凑单通道
                    RelativeLayout headerLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item_top, null);

                    TextView tv_label = headerLayout.findViewById(R.id.label_view);
                    TextView tv_title = headerLayout.findViewById(R.id.text_title);
                    TextView tv_coudan_label = headerLayout.findViewById(R.id.tv_coudan_label);
                    RelativeLayout rl_gift = headerLayout.findViewById(R.id.rl_gift);
                    TextView tv_gift_name = headerLayout.findViewById(R.id.tv_gift_name);
                    TextView tv_look_gift = headerLayout.findViewById(R.id.tv_look_gift);
                    tv_coudan_label.setOnClickListener((view1) -> {
                        ApiUtils.pushData("cart_click_discount","{\"click_location\": \"去凑单\",\"module_name\": \"优惠活动\"}");
                        Intent intent = new Intent(mContext, CouDanGoodsListActivity.class);
                        intent.putExtra("plan_id_for_order", planId);
                        startActivity(intent);
                    });
                    tv_label.setText(groupListBean.getInfo().getLable());
                    tv_title.setText(title_for_order);
                    List<CartGiftBean> gift_list = groupListBean.getGift_list();
                    // The gift row names only the first gift; its link opens CartGiftDialog with
                    // the group's whole gift list.
                    if (gift_list != null && gift_list.size() > 0) {
                        rl_gift.setVisibility(View.VISIBLE);
                        tv_gift_name.setText(gift_list.get(0).getGoods_name());
                        tv_look_gift.setOnClickListener((view2) -> {
                            ApiUtils.pushData("cart_click_discount","{\"click_location\": \"查看赠品\",\"module_name\": \"优惠活动\"}");
                            new CartGiftDialog(getActivity(), gift_list).show();
                        });
                    } else {
                        rl_gift.setVisibility(View.GONE);
                    }
                    // The view is added before its layout params are read, because an inflate with
                    // a null root leaves the params unset. The LinearLayout parent supplies
                    // LinearLayout.LayoutParams, which makes the cast valid. The margins are in
                    // raw pixels.
                    view.addView(headerLayout);
                    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                    linearParams2.topMargin = 20;
                    linearParams2.leftMargin = 20;
                    linearParams2.rightMargin = 20;
                    headerLayout.setLayoutParams(linearParams2);
                }

                // This swipe-menu listener reads the tapped adapter position against this group's
                // goods list and opens the delete prompt for that one spec id. The same listener
                // instance is also handed to the suit list below.
                SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                        menuBridge.closeMenu();

                        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                        deleteNotice(groupListBean.getList().get(adapterPosition).getGoods_spec_id());
                    }
                };
                // Registering the adapter lets selectAllUpdate refresh this group's rows after it
                // changes their checked flags in place.
                RecyclerViewAdapterOne adapterOne = new RecyclerViewAdapterOne(groupListBean.getList());
                adapterOneHashSet.add(adapterOne);
                View swipeMenuRecyclerView = createSwipeRecyclerViewOne(mMenuItemClickListener, adapterOne, groupListBean);
                view.addView(swipeMenuRecyclerView);
                //创建组合商品
                if (groupListBean.getSuit_list() != null && groupListBean.getSuit_list().size() > 0) {
                    RecyclerViewAdapterSuit adapterOneSuit = new RecyclerViewAdapterSuit(groupListBean.getSuit_list());
                    adapterOneHashSetSuit.add(adapterOneSuit);
                    View suitSwipeMenuRecyclerView = createSwipeRecyclerViewSuit(mMenuItemClickListener, adapterOneSuit, groupListBean);
                    view.addView(suitSwipeMenuRecyclerView);
                }

                lineLayout.addView(view);

                // lineLayout is a LinearLayout, so the card has LinearLayout.LayoutParams only
                // after addView. The margins are 20 px on each side and 40 px below.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.leftMargin = 20;
                linearParams.rightMargin = 20;
                linearParams.bottomMargin = 40;
                view.setLayoutParams(linearParams);

            }
            //失效商品
            if (getSxGoods() > 0) {
                shixiao_layout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_shixiao, null);
                TextView clear_shixiao = shixiao_layout.findViewById(R.id.clear_shixiao);
                clear_shixiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick(view)) {
                            return;
                        }
                        toClearShixiao();
                    }
                });
                // Positions here index the flattened list from getSxGoodsList. That list is built
                // in the same group order as the adapter's list, so a position points at the same
                // item in both.
                SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                        menuBridge.closeMenu();

                        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                        deleteNotice(getSxGoodsList().get(adapterPosition).getGoods_spec_id());
                    }
                };

                // getSxGoodsList builds a new list on every call; the adapter gets its own copy,
                // filled in the same order.
                swipeMenuRecyclerView2 = createSwipeRecyclerViewTwo(mMenuItemClickListener, new RecyclerViewAdapterTwo(getSxGoodsList()), getSxGoodsList());
                shixiao_layout.addView(swipeMenuRecyclerView2);
                lineLayout.addView(shixiao_layout);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) shixiao_layout.getLayoutParams();
                linearParams.topMargin = 20;
                linearParams.leftMargin = 20;
                linearParams.rightMargin = 20;
                shixiao_layout.setLayoutParams(linearParams);
                // moudle_mid_light is appended after the disabled-goods card.
                RelativeLayout guangLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_mid_light, null);
                lineLayout.addView(guangLayout);
            }

            // Recommendations are requested only for a logged-in user whose stored rule is 1.
            // Otherwise the method returns and rl_need keeps its previous state.
            int userId = SharedPreferencesUtils.getUserId(mContext);
            if (userId <= 0) {
                return;
            }
            int userRule = SharedPreferencesUtils.getUserRule(getActivity());
            if (userRule == 1) {

            } else {
                return;
            }

            // The layout manager is set again on every rebuild. The decoration is added only when
            // none is present, so repeated initView calls do not stack extra 8 dp spacing.
            recyclerViewNeed.setLayoutManager(new LinearLayoutManager(mContext));

            recyclerViewNeed.setNestedScrollingEnabled(false);
            if (recyclerViewNeed.getItemDecorationCount() == 0) {
                recyclerViewNeed.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
            }

            requestNeedGoodsList();
        }

    }

    /**
     * Collects every group's disable_list, in group order, into one new list; groups whose list is
     * null are skipped. With no disabled goods the list is empty.
     */
    private List<CartGoodsBean> getSxGoodsList() {
        List<CartGoodsBean> disabledGoods = new ArrayList<>();
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            if (groupListBean.getDisable_list() == null) {
                continue;
            }
            disabledGoods.addAll(groupListBean.getDisable_list());
        }
        return disabledGoods;
    }

    /**
     * Adds up disable_count group by group and stops at the first group where the running total is
     * positive. Counts 0, 3, 2 return 3, not 5. Callers only test the result against zero.
     */
    private int getSxGoods() {
        int disabledCount = 0;
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            disabledCount += groupListBean.getDisable_count();
            if (disabledCount > 0) {
                break;
            }
        }
        return disabledCount;
    }

    /**
     * Queues a Cart.detail request carrying user_id, sign and both filter values, and turns on the
     * refresh spinner. The success listener repaints the whole screen from the reply; the error
     * listener decides between the full-screen network error and a toast.
     */
    public void initDate() {

        //每次进来重置hasFocusGoodsId
        hasFocusGoodsId = "";
        final String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.detail");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String newString) {
                Logger.e("cart_log" + newString);
                // Set before parsing. After the first successful reply, a later failure only shows
                // a toast and keeps the cart visible instead of the error page.
                isReuqestSuccess = true;
                if (downLayout.getVisibility() == View.GONE) {
                    downLayout.setVisibility(View.VISIBLE);
                }
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                scrollView.setVisibility(View.VISIBLE);

                // Replaces the shared snapshot first; the coupon entry, top message, category
                // data, stored count and views below all read from it.
                cartInfoBean = gson.fromJson(newString, CartInfoBean.class);
                if (cartInfoBean != null && cartInfoBean.getResult() != null && cartInfoBean.getResult().getCoupon_num() > 0) {
                    rlDetail.setVisibility(View.VISIBLE);
                } else {
                    rlDetail.setVisibility(View.GONE);
                }
                //默认不显示顶部资讯，置顶
                if (cartInfoBean.getResult() == null || TextUtils.isEmpty(cartInfoBean.getResult().getTop_msg())) {
                    rlTopMess.setVisibility(View.GONE);
                } else {
                    rlTopMess.setVisibility(View.VISIBLE);
                    tvTopMess.setText(cartInfoBean.getResult().getTop_msg());
                }

                // Order matters: setCateData refreshes the filter labels, saveCartNum stores the
                // count only for unfiltered data, and initView rebuilds the list from the same
                // snapshot.
                setCateData();
                saveCartNum(cartInfoBean);
                initView();
                refreshLayout.setRefreshing(false); // 刷新结束
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false); // 刷新结束
                // Until a request has succeeded once, a failure hides the cart, the bottom bar,
                // the coupon entry and the empty layout and shows net_error. After that, only a
                // toast is shown.
                if (!isReuqestSuccess) {
                    downLayout.setVisibility(View.GONE);
                    net_error.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    if (nothingLayout.getVisibility() == View.VISIBLE) {
                        nothingLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }
            }
        });
        Map<String, String> parms = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        parms.put("user_id", userId + "");
        parms.put("sign", sign);
        parms.put("category_id", String.valueOf(category_id));
        parms.put("favourable_price", String.valueOf(favourable_price));
        Logger.e("参数" + parms.toString());
        request.setBody(parms);
        VolleyControl.addRequest(request);

        // The spinner is turned on after queueing. Both listeners turn it off again, so every
        // request ends with the spinner stopped.
        refreshLayout.setRefreshing(true);

    }

    /**
     * Runs only when the reply has a non-empty category list; otherwise the panel keeps its
     * previous entries and labels. The filter buttons show goods_num and favourable_price_num from
     * the same reply.
     */
    private void setCateData() {
        if (cartInfoBean != null && cartInfoBean.getResult() != null && cartInfoBean.getResult().getCategory_list().size() > 0) {
            cartCategoryList.clear();
            cartCategoryList.addAll(cartInfoBean.getResult().getCategory_list());
            if (remarkCateIndex >= cartCategoryList.size()) {
                remarkCateIndex = 0;
            }
            tv_cate_num.setText("筛选(" + cartInfoBean.getResult().getGoods_num() + ")");
            tv_down_price.setText("降价(" + cartInfoBean.getResult().getFavourable_price_num() + ")");
            for (CartCategoryBean bean : cartCategoryList) {
                // remarkCateIndex was chosen from the previous list and is read against the new
                // one, so it falls back to the first entry when it is out of range. Every entry
                // sharing that entry's category_id is marked selected, and all others are
                // unselected.
                if (cartCategoryList.get(remarkCateIndex).getCategory_id() == bean.getCategory_id()) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            // The beans were changed in place and the list reference is unchanged, so
            // notifyDataSetChanged is enough to repaint the grid.
            cartCateAdapter.notifyDataSetChanged();
            // The price-drop button style is taken from the current flag, so it stays highlighted
            // across refetches while the filter is on.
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
     * flag is true when the reply has no groups. A logged-in user then gets an inline empty card
     * inside the scroll view; a logged-out user gets nothingLayout with its login button. When the
     * cart has goods, the list and a 50 dp bottom margin for the bar come back.
     */
    private void isNothing(boolean flag) {
        int user_id = SharedPreferencesUtils.getUserId(getActivity());
        //如果是没有数据
        if (flag) {
            nothingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            rlTopMess.setVisibility(View.GONE);
            rlDetail.setVisibility(View.GONE);
            ibtEdit.setVisibility(View.INVISIBLE);

            //设置距离底部
            setRefreshLayoutMargin(0);
            downLayout.setVisibility(View.GONE);
            // With a category or price-drop filter on, the bottom bar stays visible even though
            // the result is empty, so the filter buttons can still be changed.
            if (category_id != 0 || favourable_price == 1) {
                downLayout.setVisibility(View.VISIBLE);
            }
            if (user_id > 0) {
                nothingLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                tv_no_data_text.setText("您的购物车没有任何商品,您可以：");
                ll_no_data_longin.setVisibility(View.GONE);
                btnGoBuy.setVisibility(View.VISIBLE);
                addUserLoginNoGoods();
            } else {
                scrollView.setVisibility(View.GONE);
                tv_no_data_text.setText("您还没有登录,登录后将显示您之前加入的商品");
                ll_no_data_longin.setVisibility(View.VISIBLE);
                btnGoBuy.setVisibility(View.GONE);
            }
            // These assignments override the text set above. When both filters are on, the
            // price-drop text is applied last and wins.
            if (category_id != 0) {
                tv_no_data_text.setText("当前分类没有任何商品,您可以：");
            }
            if (favourable_price != 0) {
                tv_no_data_text.setText("还没有降价商品");
            }
        } else {
            nothingLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ibtEdit.setVisibility(View.VISIBLE);
            downLayout.setVisibility(View.VISIBLE);
            // 50 is in dp; setRefreshLayoutMargin converts it before applying it.
            setRefreshLayoutMargin(50);
        }
    }

    /**
     * 清除失效商品
     */
    private void toClearShixiao() {
        // Sends Cart.removeGoods for every disabled item, without filter parameters. The reply
        // replaces cartInfoBean and triggers a rebuild; saveCartNum is not called here.
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cartInfoBean = gson.fromJson(s, CartInfoBean.class);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        // The ids are joined with commas and no braces. For example, 11, 12 and 13 give
        // "11,12,13,", and the substring below cuts it to "11,12,13".
        StringBuilder stringBuilder = new StringBuilder("");
        for (CartGoodsBean groupListBean : getSxGoodsList()) {
            stringBuilder.append(groupListBean.getGoods_spec_id() + ",");
        }
        String goods_spec_id = stringBuilder.substring(0, stringBuilder.length() - 1);

        // user_id and sign are read from the "user" preferences directly, with 0 and "0000" as
        // defaults, instead of through the SharedPreferencesUtils getters used elsewhere.
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user");
        int user_id = preferences.getInt("user_id", 0);
        String sign = preferences.getString("sign", "0000");
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", sign);
        parms.put("user_id", user_id + "");
        parms.put("goods_spec_id", goods_spec_id);
        request.setBody(parms);
        VolleyControl.addRequest(request);

    }

    /**
     * 删除单个商品
     */
    private void toDeleteOneObject(String goods_spec_id) {
        // Removes one spec id from the cart. The id is sent wrapped as "{id}", together with both
        // filters so the reply matches the current view. The reply replaces the snapshot, updates
        // the stored count and rebuilds the list.
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i("wdw删除单个", s);
                cartInfoBean = gson.fromJson(s, CartInfoBean.class);
                saveCartNum(cartInfoBean);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        // Braces are added here, so callers pass the bare id; for example "42" is sent as "{42}".
        goods_spec_id = "{" + goods_spec_id + "}";
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user");
        int user_id = preferences.getInt("user_id", 0);
        String sign = preferences.getString("sign", "0000");
        Map<String, String> parms = new HashMap<>();

        parms.put("sign", sign);
        parms.put("user_id", user_id + "");
        parms.put("goods_spec_id", goods_spec_id);
        parms.put("category_id", String.valueOf(category_id));
        parms.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(parms);
        VolleyControl.addRequest(request);
    }


    /**
     * Removes every checked goods row plus every checked suit that is online, in one request. Its
     * callers first check getSize() > 0, and getSize counts the same items, so at least one id is
     * sent.
     */
    private void toDeleteSelectedObject() {
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.removeGoods");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                cartInfoBean = gson.fromJson(s, CartInfoBean.class);
                saveCartNum(cartInfoBean);
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        // Goods rows are collected first, then suits. For example, a checked row 7 and a checked
        // online suit 9 build "{7,9,", which becomes "{7,9}" below.
        StringBuilder stringBuilder = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuilder.append(cartGoodsBean.getGoods_spec_id());
                    stringBuilder.append(",");
                }
            }
        }
        //组合商品
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            if (groupListBean.getSuit_list() != null && groupListBean.getSuit_list().size() > 0) {
                for (CartGoodsBean suitGoodsBean : groupListBean.getSuit_list()) {
                    //只有购物车套餐中商品上架和选中状态下方可提交
                    if (suitGoodsBean.getChecked() == 1 && suitGoodsBean.getIs_online() == 1) {
                        stringBuilder.append(suitGoodsBean.getGoods_spec_id());
                        stringBuilder.append(",");
                    }
                }
            }
        }


        String goods_spec_id = stringBuilder.substring(0, stringBuilder.length() - 1) + "}";

        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user");
        int user_id = preferences.getInt("user_id", 0);
        String sign = preferences.getString("sign", "0000");
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", sign);
        parms.put("user_id", user_id + "");
        parms.put("goods_spec_id", goods_spec_id);
        parms.put("category_id", String.valueOf(category_id));
        parms.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(parms);
        VolleyControl.addRequest(request);
    }

    /**
     * Moves one item to favorites in two requests: Collection.add first, then toDeleteOneObject
     * only if that reply has status 200. A logged-out user just gets a toast and nothing is sent.
     */
    private void toCollectionOneObject(String goods_spec_id) {
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user");
        int user_id = preferences.getInt("user_id", 0);
        if (user_id <= 0) {
            ToastUtils.showShortToast(mContext, "请先登录~");
            return;
        }

        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()) + "", machineId, "Collection.add");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("collection one" + s);
                Collection_Add collection_add = gson.fromJson(s, Collection_Add.class);
                if (collection_add.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "移入收藏夹成功~");
                    toDeleteOneObject(goods_spec_id);
                } else {
                    ToastUtils.showShortToast(mContext, collection_add.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", user_id + "");
        parms.put("sign", sign);
        // The spec id is sent bare here, without braces; toDeleteOneObject adds braces for the
        // removal request.
        parms.put("goods_spec_id", goods_spec_id);
        request.setBody(parms);
        VolleyControl.addRequest(request);
    }

    /**
     * Bulk version of the favorites move, using the same selection rule as getSize. After a 200
     * reply, toDeleteSelectedObject rebuilds its id list from cartInfoBean as it stands at that
     * moment.
     */
    private void toCollectionSelectedObject() {
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user");
        int user_id = preferences.getInt("user_id", 0);
        if (user_id <= 0) {
            ToastUtils.showShortToast(mContext, "请先登录~");
            return;
        }

        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()) + "", machineId, "Collection.add");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Collection_Add collection_add = gson.fromJson(s, Collection_Add.class);
                if (collection_add.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, "移入收藏夹成功~");
                    toDeleteSelectedObject();
                } else {
                    ToastUtils.showShortToast(mContext, collection_add.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        StringBuilder stringBuilder = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuilder.append(cartGoodsBean.getGoods_spec_id());
                    stringBuilder.append(",");
                }
            }
        }
        //组合商品
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            if (groupListBean.getSuit_list() != null && groupListBean.getSuit_list().size() > 0) {
                for (CartGoodsBean suitGoodsBean : groupListBean.getSuit_list()) {
                    //只有购物车套餐中商品上架和选中状态下方可提交
                    if (suitGoodsBean.getChecked() == 1 && suitGoodsBean.getIs_online() == 1) {
                        stringBuilder.append(suitGoodsBean.getGoods_spec_id());
                        stringBuilder.append(",");
                    }
                }
            }
        }

        String goods_spec_id = stringBuilder.substring(0, stringBuilder.length() - 1) + "}";
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", sign);
        parms.put("user_id", user_id + "");
        parms.put("goods_spec_id", goods_spec_id);

        request.setBody(parms);
        VolleyControl.addRequest(request);
    }


    /**
     * Only an unfiltered reply updates the stored cart size and sends the cart_num_action
     * broadcast, because under a filter goods_num counts only the filtered subset.
     */
    private void saveCartNum(CartInfoBean cartInfoBean) {
        if (cartInfoBean != null && cartInfoBean.getResult() != null && category_id == 0 && favourable_price == 0) {
            SharedPreferencesUtils.setCartSize(getActivity(), cartInfoBean.getResult().getGoods_num());
            Intent intent_cart_num = new Intent("cart_num_action");
            intent_cart_num.putExtra("cart_num", cartInfoBean.getResult().getGoods_num());
            getActivity().sendBroadcast(intent_cart_num, null);
        }
    }

    /**
     * 判断是否选中 控制状态 & 更新服务器
     *
     * @param id
     * @param check 0,1
     */
    private void selectUpdate(String id, int check) {
        // Called after a row's flag was toggled locally. Only the goods lists are scanned, not
        // suits, so suit selections do not affect the select-all icon. If a request is already in
        // flight, the icon still updates but no request is sent for this toggle.
        boolean isAllChecked = true;
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                if (cartGoodsBean.getChecked() == 0) {
                    isAllChecked = false;
                }
            }
        }
        //改变状态是否全选
        isSelectedAll = isAllChecked;

        if (isSelectedAll) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }

        if (isNeting) {
            return;
        }
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.setChecked");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i("wdws", s);
                CartInfoBean cartInfoBeanTemp = gson.fromJson(s, CartInfoBean.class);
                // On status 200 the reply replaces cartInfoBean and the list is rebuilt. On any
                // other status only the message is shown, and the local flag keeps its toggled
                // value.
                switch (cartInfoBeanTemp.getStatus()) {
                    case 200:
                        cartInfoBean = cartInfoBeanTemp;
                        initView();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), cartInfoBeanTemp.getMessage());
                        break;
                }
                isNeting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isNeting = false;
            }
        });
        Map<String, String> parms = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        parms.put("user_id", userId + "");
        parms.put("sign", sign);
        parms.put("check", "" + check);
        // The single id is wrapped in braces and sent with both filters, so a 200 reply carries
        // the cart as currently filtered.
        parms.put("goods_spec_ids", "{" + id + "}");
        parms.put("category_id", String.valueOf(category_id));
        parms.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(parms);
        VolleyControl.addRequest(request);
        // The flag is set after queueing. Both listeners run later on the main thread and clear
        // it, so it stays true only while the request is outstanding.
        isNeting = true;
    }

    /**
     * 全选和全不选
     */
    private void selectAllUpdate() {
        // Writes isSelectedAll onto every goods row in place (suit rows are left alone), refreshes
        // every registered adapter, then sends Cart.setChecked for all goods rows. No filter
        // parameters are sent.
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                cartGoodsBean.setChecked(isSelectedAll ? 1 : 0);
            }
        }
        for (RecyclerViewAdapterOne adapter : adapterOneHashSet) {
            adapter.notifyDataSetChanged();
        }
        for (RecyclerViewAdapterSuit adapter : adapterOneHashSetSuit) {
            adapter.notifyDataSetChanged();
        }
        //初始化UI状态
        if (isSelectedAll) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }

        // If another selection or quantity request is still running, the change stays local and no
        // request is sent.
        if (isNeting) {
            return;
        }
        int check;
        check = isSelectedAll ? 1 : 0;
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), machineId, "Cart.setChecked");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i("wdw", s);
                CartInfoBean cartInfoBeanTemp = gson.fromJson(s, CartInfoBean.class);

                // Status 218 and any other non-200 status both show the server message; only 200
                // replaces the snapshot.
                switch (cartInfoBeanTemp.getStatus()) {
                    case 200:
                        cartInfoBean = cartInfoBeanTemp;
                        initView();
                        break;
                    case 218:
                        ToastUtils.showShortToast(getActivity(), cartInfoBeanTemp.getMessage());
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), cartInfoBeanTemp.getMessage());
                        break;
                }
                isNeting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.e("wdw", volleyError.toString());
                isNeting = false;
            }
        });
        // Every goods row's id is sent, checked or not. For example, rows 3 and 5 give "{3,5,",
        // trimmed to "{3,5}".
        StringBuilder stringBuilder = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                stringBuilder.append(cartGoodsBean.getGoods_spec_id());
                stringBuilder.append(",");
            }
        }
        String goodsIds = stringBuilder.substring(0, stringBuilder.length() - 1);
        goodsIds = goodsIds + "}";

        Map<String, String> parms = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        parms.put("user_id", userId + "");
        parms.put("sign", sign);
        parms.put("check", "" + check);
        parms.put("goods_spec_ids", goodsIds);
        request.setBody(parms);
        VolleyControl.addRequest(request);
        isNeting = true;
    }

    /**
     * 更新数量
     *
     * @param goods_spec_id
     */
    private void updateNum(final String goods_spec_id, final int num) {
        // Sends Cart.setGoodsNum for one spec id. Nothing is sent in edit mode or while another
        // request is running. The caller has already written num into the bean, so the row shows
        // it before the reply.
        if (isEditState) {
            return;
        }
        if (isNeting) {
            return;
        }
        String machineId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String currentAppVerName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        final int userId = SharedPreferencesUtils.getUserId(getActivity());
        final String sign = SharedPreferencesUtils.getSign(getActivity());
        String url = ApiTerm.getCommonUrl(currentAppVerName, machineId, "Cart.setGoodsNum");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i("wdw", response);
                CartInfoBean cartInfoBeanTemp = gson.fromJson(response, CartInfoBean.class);
                // Cleared before the status switch, so the "continue" button of the gift dialog
                // below can call updateNum again without being blocked.
                isNeting = false;
                switch (cartInfoBeanTemp.getStatus()) {
                    case 200:
                        cartInfoBean = cartInfoBeanTemp;
                        // Seckill limit check: when the reply has an activity_id above 0 and the
                        // requested num is above user_buyable_num (for example a limit of 2 and
                        // num 3), a notice explains that the extra items are charged at the
                        // original price.
                        PromotionBean uBean = cartInfoBean.getResult().getPromotionBean();

                        if (uBean != null && uBean.getActivity_discount() != null && uBean.getActivity_discount().getInfo() != null) {
                            int user_buyable_num = uBean.getActivity_discount().getInfo().getUser_buyable_num();
                            //秒杀限购数量
                            if (uBean.getActivity_discount().getInfo().getActivity_id() > 0) {
                                if (num > user_buyable_num) {
                                    activityBuyNotice(user_buyable_num);
                                }
                            }
                        }

                        initView();
                        break;
                    case 403:
                        ToastUtils.showShortToast(getActivity(), "请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("from", "cartActivity");
                        startActivity(intent);
                        break;
                    // Status 300 opens a dialog. Continuing adds the id to ignore_set and resends
                    // the same num. Giving up refetches the cart, which puts back the server's
                    // quantity.
                    case 300:
                        new AlertDialog(getActivity())
                                .builder()
                                .setTitle("赠品已抢光")
                                .setMsg(cartInfoBeanTemp.getMessage())
                                .setPositiveButton("继续购买", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ignore_set.add(goods_spec_id);
                                        updateNum(goods_spec_id, num);
                                    }
                                }).setNegativeButton("放弃", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initDate();
                            }
                        }).show();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), cartInfoBeanTemp.getMessage());
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isNeting = false;
            }
        });
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", sign);
        parms.put("user_id", userId + "");
        // Once an id is in ignore_set, every later quantity for it is sent with a ":gift_no"
        // suffix; for example 3 is sent as "3:gift_no".
        if (ignore_set.contains(goods_spec_id)) {
            parms.put("num", num + ":gift_no");
        } else {
            parms.put("num", num + "");
        }
        parms.put("goods_spec_id", goods_spec_id + "");
        parms.put("category_id", String.valueOf(category_id));
        parms.put("favourable_price", String.valueOf(favourable_price));
        request.setBody(parms);
        VolleyControl.addRequest(request);
        isNeting = true;
    }

    /**
     * An empty id means the selected items: the prompt then shows the getSize count and confirming
     * deletes them all. A non-empty id deletes just that item.
     */
    private void deleteNotice(final String goods_spec_id) {
        String str;
        if (TextUtils.isEmpty(goods_spec_id)) {
            str = "确认删除这" + getSize() + "个商品吗？";
        } else {
            str = "确定要将选中商品删除吗？";
        }
        new AlertDialog(getActivity()).builder()
                .setTitle("  ").setMsg(str)
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(goods_spec_id)) {
                            toDeleteOneObject(goods_spec_id);
                        } else {
                            toDeleteSelectedObject();
                        }
                    }
                }).show();
    }

    /**
     * Same single-or-bulk choice as deleteNotice, with one fixed prompt; confirming runs the
     * matching favorites move.
     */
    private void collectioNotice(final String goods_spec_id) {
        new AlertDialog(getActivity()).builder()
                .setTitle("  ").setMsg("确定要将选中商品移到收藏夹吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(goods_spec_id)) {
                            toCollectionOneObject(goods_spec_id);
                        } else {
                            toCollectionSelectedObject();
                        }
                    }
                }).show();

    }

    /**
     * Counts checked goods rows plus checked suits that are online, and returns 0 before any cart
     * data exists. For example, 2 checked rows, 1 checked online suit and 1 checked offline suit
     * give 3.
     */
    private int getSize() {

        int size = 0;
        if (cartInfoBean == null || cartInfoBean.getResult() == null) {
            return size;
        }
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    size++;
                }
            }
        }
        //组合商品
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            if (groupListBean.getSuit_list() != null && groupListBean.getSuit_list().size() > 0) {
                for (CartGoodsBean suitGoodsBean : groupListBean.getSuit_list()) {
                    //只有购物车套餐中商品上架和选中状态下方可提交
                    if (suitGoodsBean.getChecked() == 1 && suitGoodsBean.getIs_online() == 1) {
                        size++;
                    }
                }
            }
        }
        return size;
    }


    /**
     * Each group gets a new vertical SwipeMenuRecyclerView. The library-level long-click listener
     * is empty, because row long presses are handled by the adapter's own listener. The swipe-menu
     * listener decides which item gets deleted.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewOne(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterOne recyclerViewAdapterOne, final CartInfoBean.ResultBean.GroupListBean groupListBean) {
        SwipeMenuRecyclerView mRecyclerView = new SwipeMenuRecyclerView(getActivity());

        // 初始化LayoutManager。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，
        SwipeItemLongClickListener mItemLongClickListener = new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        };
        mRecyclerView.setSwipeItemLongClickListener(mItemLongClickListener);// 长按监听。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单监听。
        mRecyclerView.setAdapter(recyclerViewAdapterOne);// 设置适配器。
        return mRecyclerView;
    }


    /**
     * Builds the disabled-goods list: a vertical layout with empty item clicks, because the
     * adapter sets its own row click. Swipe-menu taps go to the given listener.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewTwo(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterTwo recyclerViewAdapterTwo, List<CartGoodsBean> disableListBeanList) {
        SwipeMenuRecyclerView mRecyclerView = new SwipeMenuRecyclerView(getActivity());
        // 初始化LayoutManager。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，
        SwipeItemClickListener itemClickListener = new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        };
        mRecyclerView.setSwipeItemClickListener(itemClickListener);// 单击监听。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单监听。
        mRecyclerView.setAdapter(recyclerViewAdapterTwo);// 设置适配器。
        return mRecyclerView;
    }

    /**
     * 秒杀活动超过限购调用
     *
     * @param user_buyable_num 限制数量
     */
    private void activityBuyNotice(int user_buyable_num) {
        // Informational only: both buttons just close the dialog, and the quantity already sent is
        // not changed.
        new AlertDialog(getActivity()).builder()
                .setTitle("提示").setMsg("你最多可购买" + user_buyable_num + "件优惠商品,超出数量以原价计算")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null).show();
    }


    /**
     * Binds a group's normal goods rows. It holds the group's list itself, not a copy, so in-place
     * changes to checked or num show up on the next notify or rebind.
     */
    private class RecyclerViewAdapterOne extends RecyclerView.Adapter<RecyclerViewAdapterOne.VH> {
        List<CartGoodsBean> listBeanX;

        public RecyclerViewAdapterOne(List<CartGoodsBean> listBeanX) {
            this.listBeanX = listBeanX;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = (RelativeLayout) (View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_item2, null));
            VH vh = new VH(view);
            return vh;
        }

        /**
         * Rows are recycled, so each bind resets visibility, text, tags and listeners from the
         * bean. Binding an unchecked row also pushes the shared select-all state to false.
         */
        @Override
        public void onBindViewHolder(final VH viewHolder, final int position) {
            final CartGoodsBean bean = listBeanX.get(position);
            viewHolder.textName.setText(bean.getTitle());
            viewHolder.tv_goods_spec.setText(bean.getGoods_spec_name());
            viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));
            // A row with a credential price shows the VIP badge and that price instead of the
            // regular price.
            if (bean.getHas_credential_price() == 1) {
                viewHolder.img_vip.setVisibility(View.VISIBLE);
                viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(bean.getCredential_price()));
            } else {
                viewHolder.img_vip.setVisibility(View.GONE);
                viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));
            }
            if (bean.getFavourable_price() > 0.00) {
                viewHolder.tvJJtip.setVisibility(View.VISIBLE);
                viewHolder.tvJJtip.setText("比加入时降" + bean.getFavourable_price() + "元");
            } else {
                viewHolder.tvJJtip.setVisibility(View.GONE);
            }

            // The minus icon switches to minus_cart at the floor: a quantity of 1, or the minimum
            // order when one is set. For example, with a minimum of 5 and num 5 the icon is
            // minus_cart.
            if (bean.getNum() == 1) {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }
            //设置最小起订
            if (bean.getMin_goods_num() > 0) {
                if (bean.getNum() == bean.getMin_goods_num()) {
                    viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
                } else {
                    viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
                }
            }
            viewHolder.edtCounter.setText(bean.getNum() + "");
            //如果出现默认展示
            if (bean.getNum() == bean.getStorage()) {
                viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStorageTip.setVisibility(View.GONE);
            }
            //设置最小起订
            if (bean.getMin_goods_num() > 0) {
                viewHolder.tv_min_goods_num.setVisibility(View.VISIBLE);
                viewHolder.tv_min_goods_num.setText( bean.getMin_goods_num() + "个起购");
            } else {
                viewHolder.tv_min_goods_num.setVisibility(View.GONE);
            }


            // For a limited item that is a snap-up, the tip is shown with whatever text it already
            // has. For other limited items the text becomes the per-user limit.
            if (bean.getIs_check_buyable_num() == 1) {
                if (bean.getPromotion() != null && bean.getPromotion().getIs_snap_up() == 1) {
                    viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvStorageTip.setText("限购" + bean.getUser_buyable_num() + "件,超出原价");
                    viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the row logs the title, then starts an intent whose only content is the
            // bean's URL, so the target is chosen by intent filters.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("click_location", "图片/标题");
                    paramMap.put("title_name", bean.getTitle());
                    ApiUtils.pushData("cart_click_goods",gson.toJson(paramMap));

                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent1);

                }
            };
            viewHolder.itemView.setOnClickListener(onClickListener);
            // Out-of-stock rows hide the quantity controls, and their selector can be tapped only
            // in edit mode, so such items can be ticked only for delete, move or share.
            if (bean.getStorage() == 0) {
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


            if (bean.getChecked() == 1) {
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
            } else {
                isSelectedAll = false;
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }

            String imageUrl = bean.getImage();
            GlideUtil.show(getActivity(), imageUrl, viewHolder.photoImg);

            // Tags are cleared first because recycled holders still contain the views added by an
            // earlier bind.
            viewHolder.tags_linearLayout.removeAllViews();
            List<DesLabelBean> desc_list = bean.getPromotion().getDesc_list();
            viewHolder.imgLab.setVisibility(View.GONE);

            viewHolder.tv_factory_label.setVisibility(View.GONE);

            if (bean.getPromotion().getIs_presell() == 1) {
                viewHolder.tv_factory_label.setVisibility(View.VISIBLE);
            }

            //按商品type添加标签
            if (bean.getGoods_type() == 1) {
                RelativeLayout headerLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);

                TextView tv_label = headerLayout.findViewById(R.id.label_view);
                TextView tv_title = headerLayout.findViewById(R.id.text_title);
                TextView tv_coudan_label = headerLayout.findViewById(R.id.tv_coudan_label);
                tv_coudan_label.setVisibility(View.INVISIBLE);
                tv_label.setText("特惠商品");
                tv_title.setText(bean.getExpires_date() + "到期");
                viewHolder.tags_linearLayout.addView(headerLayout);
            } else if (bean.getGoods_type() == 2) {
                RelativeLayout headerLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);

                TextView tv_label = headerLayout.findViewById(R.id.label_view);
                TextView tv_title = headerLayout.findViewById(R.id.text_title);

                TextView tv_coudan_label = headerLayout.findViewById(R.id.tv_coudan_label);
                tv_coudan_label.setVisibility(View.INVISIBLE);
                tv_label.setText("套餐");
                tv_title.setText("立省" + bean.getSuit_discount() + "元");
                viewHolder.tags_linearLayout.addView(headerLayout);
            } else if (bean.getGoods_type() == 4) {
                if (bean.getPresell_delivery_day() > 0) {
                    viewHolder.tv_goods_type_four.setText("约" + bean.getPresell_delivery_day() + "天发货");
                    viewHolder.tv_goods_type_four.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_goods_type_four.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_goods_type_four.setVisibility(View.GONE);
            }
            //添加活动标签
            if (desc_list != null && desc_list.size() != 0) {
                for (DesLabelBean discountBean : desc_list) {
                    RelativeLayout headerLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_activity_item, null);

                    TextView tv_label = headerLayout.findViewById(R.id.label_view);
                    TextView tv_title = headerLayout.findViewById(R.id.text_title);
                    TextView tv_coudan_label = headerLayout.findViewById(R.id.tv_coudan_label);
                    String discountType = discountBean.getPlan_type();
                    String labelTxt = discountBean.getLabel();
                    String describe = discountBean.getDesc();
                    tv_label.setText(labelTxt);
                    tv_title.setText(describe);
                    if (discountType.equals("discount") || discountType.equals("manjiansong") || discountType.equals("snap_up")) {
                        tv_coudan_label.setVisibility(View.INVISIBLE);
                    }
                    // more_then_cheap opens MoreBuyMainActivity. Any other type opens
                    // CouDanGoodsListActivity with this bean's plan id.
                    tv_coudan_label.setOnClickListener((view)-> {
                        if (discountType.equals("more_then_cheap")){
                            Intent intent = new Intent(mContext, MoreBuyMainActivity.class);
                            startActivity(intent);
                        }else {
                            //商品界面要传递活动type
                            Intent intent = new Intent(mContext, CouDanGoodsListActivity.class);
                            intent.putExtra("plan_id_for_order", String.valueOf(bean.getPlan_id_for_order()));
                            startActivity(intent);
                        }

                    });
                    if (!discountType.equals("gift") && !discountType.equals("money_off")) {
                        viewHolder.tags_linearLayout.addView(headerLayout);
                    }


                }
            } else {
                // Without promotion labels the tag container gets 15 px top and bottom margins
                // instead.
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) viewHolder.tags_linearLayout.getLayoutParams();
                relativeParams.bottomMargin = 15;
                relativeParams.topMargin = 15;
                viewHolder.tags_linearLayout.setLayoutParams(relativeParams);
            }
            //gift赠品
            if (bean.getGift_list() != null && bean.getGift_list().size() > 0) {
                LinearLayout headerLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_gift_item, null);

                TextView tv_label = headerLayout.findViewById(R.id.label_view);
                TextView tv_look_gift = headerLayout.findViewById(R.id.tv_look_gift);
                tv_label.setText(bean.getGift_list().get(0).getGoods_name());
                tv_look_gift.setOnClickListener((view)-> {
                    CartGiftDialog cartGiftDialog = new CartGiftDialog(getActivity(), bean.getGift_list());
                    cartGiftDialog.show();
                });
                viewHolder.tags_linearLayout.addView(headerLayout);
            }
            //pj
            if (bean.getPj_list() != null && bean.getPj_list().size() > 0) {
                LinearLayout headerLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_pj_item, null);

                TextView tv_label = headerLayout.findViewById(R.id.label_view);
                TextView tv_look_gift = headerLayout.findViewById(R.id.tv_look_pj);
                tv_label.setText(bean.getPj_list().get(0).getGoods_name());
                tv_look_gift.setOnClickListener((view)-> {
                    new CartGiftDialog(getActivity(), bean.getPj_list()).show();
                });
                viewHolder.tags_linearLayout.addView(headerLayout);
            }


            // Long press opens CartLongClickDialog with no dimming. Button 0 moves the item to
            // favorites; any other button deletes it.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    CartLongClickDialog cartLongClickDialog = new CartLongClickDialog(true, mContext, R.style.mydialog, new CartLongClickDialog.OnButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int i) {
                            dialog.dismiss();
                            if (i == 0) {
                                toCollectionOneObject(bean.getGoods_spec_id());
                            } else {
                                toDeleteOneObject(bean.getGoods_spec_id());
                            }
                        }
                    });
                    cartLongClickDialog.getWindow().setDimAmount(0.0f);

                    cartLongClickDialog.show();
                    return true;
                }
            });

            //选择
            viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"单选框\",\"module_name\": \"商品模块\"}");
                    bean.setChecked(bean.getChecked() == 0 ? 1 : 0);
                    if (bean.getChecked() == 1) {
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(bean.getGoods_spec_id(), bean.getChecked());
                }
            });
            // When this row's spec id is the one held in hasFocusGoodsId, the counter takes focus
            // and the soft keyboard opens. initDate resets the held id to empty.
            if (bean.getGoods_spec_id() == hasFocusGoodsId) {
                viewHolder.edtCounter.setFocusable(true);
                viewHolder.edtCounter.setFocusableInTouchMode(true);
                viewHolder.edtCounter.requestFocus();
                //显示输入法
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(viewHolder.edtCounter, 0);
            }

            //弹出自定义键盘
            viewHolder.edtCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Logger.e("$$$$ ShopNumSelectDialog 1$$$");
                    if (isFastClick(view1)){
                        return;
                    }
                    if (isEditState) {
                        return;
                    }
                    int numTemp = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                    int is_limit = bean.getIs_check_limit();
                    int limit_total = bean.getSpec_limit_total();
                    ShopNumSelectDialog shopNumSelectDialog = new ShopNumSelectDialog(getActivity(), bean, numTemp);
                    shopNumSelectDialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isFastClick(view)){
                                return;
                            }
                            if (shopNumSelectDialog.getNum() == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                            } else {
                                viewHolder.edtCounter.setText(shopNumSelectDialog.getNum() + "");
                                //添加最小起订
                                if (bean.getMin_goods_num() > 0 && shopNumSelectDialog.getNum() < bean.getMin_goods_num()) {
                                    ToastUtils.showShortToast(mContext, bean.getMin_goods_num() + "件起购");
                                    viewHolder.edtCounter.setText(bean.getMin_goods_num() + "");
                                }
                                if (bean.getIs_check_buyable_num() == 1) {//活动商品购买数量限制
                                    if (bean.getPromotion() != null && bean.getPromotion().getIs_snap_up() == 1) {
                                        if (shopNumSelectDialog.getNum() > bean.getUser_buyable_num()) {
                                            ToastUtils.showShortToast(mContext, "限购" + bean.getUser_buyable_num() + "件");
                                            viewHolder.edtCounter.setText(bean.getUser_buyable_num() + "");
                                        }
                                    }
                                }
                                if (is_limit == 1) {
                                    if (shopNumSelectDialog.getNum() > limit_total) {
                                        ToastUtils.showShortToast(mContext, "最多可购买" + limit_total + "件，需要更多请咨询客服");
                                        viewHolder.edtCounter.setText(limit_total + "");
                                    }
                                }
                                bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                                updateNum(bean.getGoods_spec_id(), bean.getNum());
                                shopNumSelectDialog.dismiss();
                            }
                        }
                    });
                    shopNumSelectDialog.show();
                    // 开始延迟弹出软键盘
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            timer.cancel();
                        }
                    }, 200);
                }
            });

            // A return inside the try still runs the finally block, so every path sends the
            // counter's final value. For example, with a snap-up limit of 3 and a count of 2, temp
            // is 3, the counter is set to 3 and 3 is sent. Non-numeric text becomes 1.
            viewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"加商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {
                        int temp = Integer.parseInt(viewHolder.edtCounter.getText().toString()) + 1;
                        int is_limit = bean.getIs_check_limit();
                        int limit_total = bean.getSpec_limit_total();
                        if (bean.getIs_check_buyable_num() == 1) {
                            if (bean.getPromotion() != null && bean.getPromotion().getIs_snap_up() == 1 && temp >= bean.getUser_buyable_num()) {
                                ToastUtils.showShortToast(mContext, "限购" + bean.getUser_buyable_num() + "件");
                                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                                viewHolder.edtCounter.setText(bean.getUser_buyable_num() + "");
                                return;
                            }
                        }
                        // Going over stock clamps the counter to the stock. For example, stock 4
                        // and temp 5 set the counter to 4, and 4 is sent.
                        if (temp > bean.getStorage()) {
                            viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                            viewHolder.edtCounter.setText(bean.getStorage() + "");
                            return;
                        }
                        // Going over the spec limit only shows a toast; the finally block sends
                        // the unchanged count again.
                        if (is_limit == 1 && temp > limit_total) {
                            ToastUtils.showShortToast(mContext, "最多可购买" + limit_total + "件，需要更多请咨询客服");
                            return;
                        }
                        viewHolder.edtCounter.setText(temp + "");

                    } catch (NumberFormatException e) {
                        viewHolder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });
            // Computes temp = count - 1. Below the minimum order only a toast appears. At 1 or
            // more the counter takes temp, capped at stock. At 0 a toast appears. The finally
            // block always sends the counter, so at count 1 the value 1 is sent again.
            viewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"减商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {
                        int temp = Integer.parseInt(viewHolder.edtCounter.getText().toString()) - 1;
                        if (temp < bean.getStorage()) {
                            viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            viewHolder.tvStorageTip.setVisibility(View.GONE);
                        }
                        if (bean.getMin_goods_num() > 0&&temp<bean.getMin_goods_num()) {
                            ToastUtils.showShortToast(getActivity().getApplication(), bean.getMin_goods_num() + "个起购");
                        } else if (temp >= 1) {
                            if (temp > bean.getStorage()) {
                                viewHolder.edtCounter.setText(bean.getStorage() + "");
                            } else {
                                viewHolder.edtCounter.setText(temp + "");
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                        }
                    } catch (NumberFormatException e) {
                        viewHolder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return listBeanX.size();
        }


        /**
         * Caches the views of moudle_car_item2 once per holder, so onBindViewHolder does not call
         * findViewById on every bind.
         */
        public class VH extends RecyclerView.ViewHolder {
            ImageView selectImg, photoImg, imgLab, img_vip;
            TextView textName, textMoney, tvJJtip, edtCounter, tv_min_goods_num;
            TextView kucunbuzuInfo;
            TextView tvStorageTip;
            ImageButton btnMinus, btnPlus;
            RelativeLayout selectLayout;
            LinearLayout tags_linearLayout;

            ImageView tv_factory_label;

            TextView tv_goods_spec;
            TextView tv_goods_type_four;


            public VH(View view) {
                super(view);
                tv_goods_type_four = view.findViewById(R.id.tv_goods_type_four);
                img_vip = view.findViewById(R.id.img_vip);
                selectImg = view.findViewById(R.id.select_img);
                selectLayout = view.findViewById(R.id.select_layout);
                photoImg = view.findViewById(R.id.photo_img);
                imgLab = view.findViewById(R.id.imgLab);
                textName = view.findViewById(R.id.text_name);
                textMoney = view.findViewById(R.id.text_money);
                tvJJtip = view.findViewById(R.id.tv_jj_tip);
                edtCounter = view.findViewById(R.id.edt_counter);
                kucunbuzuInfo = view.findViewById(R.id.kucunbuzu_info);
                btnMinus = view.findViewById(R.id.btn_minus);
                btnPlus = view.findViewById(R.id.btn_plus);
                tv_factory_label = view.findViewById(R.id.tv_factory_label);
                tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
                tvStorageTip = view.findViewById(R.id.tv_storge_tip);
                tv_min_goods_num = view.findViewById(R.id.tv_min_goods_num);
                tags_linearLayout = view.findViewById(R.id.tags_linearLayout);
            }
        }
    }

    /**
     * Binds disabled goods for display: image, title, spec, disabled reason and price. These rows
     * have no selection or quantity controls.
     */
    private class RecyclerViewAdapterTwo extends RecyclerView.Adapter<RecyclerViewAdapterTwo.VH> {
        List<CartGoodsBean> disableListBeanList;

        public RecyclerViewAdapterTwo(List<CartGoodsBean> disableListBeanList) {
            this.disableListBeanList = disableListBeanList;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = (RelativeLayout) (View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_shixiao_item, null));
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(VH viewHolder, final int position) {
            final CartGoodsBean bean = disableListBeanList.get(position);
            final String imageUrl = bean.getImage();

            GlideUtil.show(getActivity(), imageUrl, viewHolder.photoImg);
            viewHolder.textName.setText(bean.getTitle());
            viewHolder.tv_goods_spec.setText(bean.getGoods_spec_name());
            viewHolder.tv_disable_type.setText(bean.getDisabled_type());
            viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(view)){
                        return;
                    }
                    // An item whose disabled_type equals 下架 sends the user to the home fragment;
                    // any other disabled item opens its URL.
                    if (bean.getDisabled_type().equals("下架")) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page", "购物车页面");
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(bean.getUrl()));
                        startActivity(intent1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return disableListBeanList.size();
        }

        /**
         * Holds the views of moudle_car_shixiao_item for a disabled goods row.
         */
        public class VH extends RecyclerView.ViewHolder {
            ImageView photoImg;
            TextView textName, tv_goods_spec;
            TextView textMoney;
            TextView tv_disable_type;

            public VH(View view) {
                super(view);
                photoImg = view.findViewById(R.id.photo_img);
                textName = view.findViewById(R.id.text_name);
                tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
                textMoney = view.findViewById(R.id.text_money);
                tv_disable_type = view.findViewById(R.id.tv_disable_type);
            }
        }
    }

    /**
     * Binds suit rows. The flow matches RecyclerViewAdapterOne but with fewer rules: there are no
     * minimum-order, buy-limit or promotion-tag checks, and a row tap opens DiscountSuitActivity.
     */
    private class RecyclerViewAdapterSuit extends RecyclerView.Adapter<RecyclerViewAdapterSuit.VH> {
        List<CartGoodsBean> listBeanX;

        public RecyclerViewAdapterSuit(List<CartGoodsBean> listBeanX) {
            this.listBeanX = listBeanX;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = (RelativeLayout) (View.inflate(getActivity().getApplicationContext(), R.layout.moudle_car_item_suit, null));
            VH vh = new VH(view);
            return vh;
        }

        /**
         * Offline suits (is_online 0) disable the counter and both buttons, hide the selector and
         * show tv_disable. getSize and the bulk id builders also skip offline suits.
         */
        @Override
        public void onBindViewHolder(final VH viewHolder, final int position) {
            final CartGoodsBean bean = listBeanX.get(position);

            viewHolder.textName.setText(bean.getTitle());
            viewHolder.tv_goods_spec.setText(bean.getGoods_spec_name());
            viewHolder.textMoney.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));

            if (bean.getNum() == 1) {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                viewHolder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }

            viewHolder.edtCounter.setText(bean.getNum() + "");
            //如果出现默认展示
            if (bean.getNum() == bean.getStorage()) {
                viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStorageTip.setVisibility(View.GONE);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                    startActivity(intent);
                }
            };
            viewHolder.itemView.setOnClickListener(onClickListener);

            if (bean.getStorage() == 0) {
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


            if (bean.getIs_online() == 0) {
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

            // 1显示选中    0显示没有选中
            if (bean.getChecked() == 1) {
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));

            } else {
                isSelectedAll = false;
                viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }


            final String imageUrl = bean.getImage();
            GlideUtil.show(getActivity(), imageUrl, viewHolder.photoImg);

            // One child row per spec in the suit, each opening GoodsDeatilActivityTwo with that
            // spec id as goods_id. A suit with no specs gets 15 px margins instead.
            viewHolder.tags_linearLayout.removeAllViews();
            List<SuitSpecList> list = bean.getSpec_list();
            if (list != null && list.size() != 0) {
                for (final SuitSpecList goodsBoutiqueBean : list) {
                    RelativeLayout headerLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_item2_suit_item, null);

                    ImageView img_suit_goods = headerLayout.findViewById(R.id.img_suit_goods);
                    TextView tv_label = headerLayout.findViewById(R.id.tv_suit_goods_name);
                    TextView tv_spec_name = headerLayout.findViewById(R.id.tv_suit_spec_name);
                    TextView tv_num = headerLayout.findViewById(R.id.tv_suit_num);

                    GlideUtil.show(mContext, goodsBoutiqueBean.getImage(), img_suit_goods);
                    tv_label.setText(goodsBoutiqueBean.getGoods_name());
                    tv_spec_name.setText(goodsBoutiqueBean.getGoods_spec_name());
                    tv_num.setText("x" + String.valueOf(goodsBoutiqueBean.getNum()));
                    headerLayout.setOnClickListener((view) -> {
                        Intent intent = new Intent(mContext, GoodsDeatilActivityTwo.class);
                        intent.putExtra("goods_id", String.valueOf(goodsBoutiqueBean.getGoods_spec_id()));
                        intent.putExtra("from","购物车");
                        startActivity(intent);
                    });
                    viewHolder.tags_linearLayout.addView(headerLayout);
                }
            } else {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) viewHolder.tags_linearLayout.getLayoutParams();
                relativeParams.bottomMargin = 15;
                relativeParams.topMargin = 15;
                viewHolder.tags_linearLayout.setLayoutParams(relativeParams);
            }

            // Same long-press dialog as goods rows, built with false as its first argument; button
            // 0 moves to favorites and any other button deletes.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    CartLongClickDialog cartLongClickDialog = new CartLongClickDialog(false, mContext, R.style.mydialog, new CartLongClickDialog.OnButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int i) {
                            dialog.dismiss();
                            if (i == 0) {
                                toCollectionOneObject(bean.getGoods_spec_id());
                            } else {
                                toDeleteOneObject(bean.getGoods_spec_id());
                            }
                        }
                    });
                    cartLongClickDialog.getWindow().setDimAmount(0.0f);

                    cartLongClickDialog.show();
                    return true;
                }
            });

            //选择
            viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"单选框\",\"module_name\": \"商品模块\"}");
                    bean.setChecked(bean.getChecked() == 0 ? 1 : 0);
                    if (bean.getChecked() == 1) {
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        viewHolder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(bean.getGoods_spec_id(), bean.getChecked());
                }
            });
            if (bean.getGoods_spec_id() == hasFocusGoodsId) {

                viewHolder.edtCounter.setFocusable(true);
                viewHolder.edtCounter.setFocusableInTouchMode(true);
                viewHolder.edtCounter.requestFocus();
                //显示输入法
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(viewHolder.edtCounter, 0);

            }


            //弹出自定义键盘
            viewHolder.edtCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Logger.e("$$$$ ShopNumSelectDialog 2$$$");
                    if (isFastClick(view1)){
                        return;
                    }
                    if (isEditState) {
                        return;
                    }
                    int numTemp = Integer.parseInt(viewHolder.edtCounter.getText().toString());
                    ShopNumSelectDialog shopNumSelectDialog = new ShopNumSelectDialog(getActivity(), bean, numTemp);
                    shopNumSelectDialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isFastClick(view)){
                                return;
                            }
                            if (shopNumSelectDialog.getNum() == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                            } else {
                                viewHolder.edtCounter.setText(shopNumSelectDialog.getNum() + "");
                                bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                                updateNum(bean.getGoods_spec_id(), bean.getNum());
                                shopNumSelectDialog.dismiss();
                            }
                        }
                    });
                    shopNumSelectDialog.show();
                }
            });

            // Plus is capped only by stock, for example stock 3 and count 3 stay at 3. The finally
            // block sends the result either way, and non-numeric text becomes 1.
            viewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"加商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {
                        int temp = Integer.parseInt(viewHolder.edtCounter.getText().toString()) + 1;
                        if (temp <= bean.getStorage()) {
                            viewHolder.edtCounter.setText(temp + "");
                        } else {
                            viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            viewHolder.tvStorageTip.setVisibility(View.VISIBLE);
                            viewHolder.edtCounter.setText(bean.getStorage() + "");
                        }
                    } catch (NumberFormatException e) {
                        viewHolder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });
            // Minus stops at 1. At count 1, temp is 0, a toast appears and 1 is sent again by the
            // finally block.
            viewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (isFastClick(view1)){
                        return;
                    }
                    ApiUtils.pushData("cart_click_item","{\"click_location\": \"减商品\",\"module_name\": \"商品模块\"}");
                    if (isEditState) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {
                        int temp = Integer.parseInt(viewHolder.edtCounter.getText().toString()) - 1;
                        if (temp < bean.getStorage()) {
                            viewHolder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            viewHolder.tvStorageTip.setVisibility(View.GONE);
                        }
                        if (temp >= 1) {
                            if (temp > bean.getStorage()) {
                                viewHolder.edtCounter.setText(bean.getStorage() + "");
                            } else {
                                viewHolder.edtCounter.setText(temp + "");
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                        }
                    } catch (NumberFormatException e) {
                        viewHolder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(viewHolder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return listBeanX.size();
        }


        /**
         * Holds the views of moudle_car_item_suit, including tv_disable for offline suits.
         */
        public class VH extends RecyclerView.ViewHolder {

            ImageView selectImg, photoImg, imgLab;
            TextView textName, textMoney,  tv_goods_spec,tv_disable;
            TextView edtCounter, kucunbuzuInfo,tvStorageTip;
            ImageButton btnMinus, btnPlus;
            ImageView tv_factory_label;
            RelativeLayout selectLayout;
            LinearLayout tags_linearLayout;

            public VH(View view) {
                super(view);
                tv_disable = view.findViewById(R.id.tv_disable);
                selectImg = view.findViewById(R.id.select_img);
                selectLayout = view.findViewById(R.id.select_layout);
                photoImg = view.findViewById(R.id.photo_img);

                imgLab = view.findViewById(R.id.imgLab);
                textName = view.findViewById(R.id.text_name);
                textMoney = view.findViewById(R.id.text_money);
                edtCounter = view.findViewById(R.id.edt_counter);
                kucunbuzuInfo = view.findViewById(R.id.kucunbuzu_info);
                btnMinus = view.findViewById(R.id.btn_minus);
                btnPlus = view.findViewById(R.id.btn_plus);
                tv_factory_label = view.findViewById(R.id.tv_factory_label);
                tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
                tvStorageTip = view.findViewById(R.id.tv_storge_tip);
                tags_linearLayout = view.findViewById(R.id.tags_linearLayout);
            }
        }
    }

    /**
     * Builds the suit list view in the same way as createSwipeRecyclerViewOne.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewSuit(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterSuit recyclerViewAdapterOne, final CartInfoBean.ResultBean.GroupListBean groupListBean) {
        SwipeMenuRecyclerView mRecyclerView = new SwipeMenuRecyclerView(getActivity());
        // 初始化LayoutManager。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，
        SwipeItemLongClickListener mItemLongClickListener = new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        };
        mRecyclerView.setSwipeItemLongClickListener(mItemLongClickListener);// 长按监听。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单监听。
        mRecyclerView.setAdapter(recyclerViewAdapterOne);// 设置适配器。
        return mRecyclerView;
    }

    /**
     * The view is new, so the decoration check always finds none and adds one 8 dp spacer.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewNeed(RecyclerViewAdapterNeed recyclerViewAdapterOne) {
        SwipeMenuRecyclerView mRecyclerView = new SwipeMenuRecyclerView(getActivity());

        // 初始化LayoutManager。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。

        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，
        mRecyclerView.setAdapter(recyclerViewAdapterOne);// 设置适配器。
        return mRecyclerView;
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so events are not delivered
     * to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the inline empty-cart card for logged-in users. Its text follows the same order as
     * isNothing, so the price-drop text overrides the category text.
     */
    private void addUserLoginNoGoods() {
        LinearLayout headerLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_login_nodata, null);
        final Button buyNow = headerLayout.findViewById(R.id.itb_go_buy);
        TextView tv_no_data_text = headerLayout.findViewById(R.id.tv_no_data_text);
        tv_no_data_text.setText("您的购物车没有任何商品，您可以：");
        if (category_id != 0) {
            tv_no_data_text.setText("当前分类没有任何商品,您可以：");
        }
        if (favourable_price == 1) {
            tv_no_data_text.setText("还没有降价商品");
        }
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "购物车页面");
                startActivity(intent);
            }
        });

        lineLayout.addView(headerLayout);
    }

    /**
     * Requests recommendations with the sign. A non-empty result refills needsListDatas and
     * attaches a new adapter; an empty one hides rl_need. Errors are ignored, so the previous
     * state stays.
     */
    private void requestNeedGoodsList() {

        Map<String, String> parms = new HashMap<>();
        parms.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.getUserNeedGoods(parms, new com.tellerex.shop.api.Callback<UserNeedGoodsBean>() {
            @Override
            public void getData(UserNeedGoodsBean userNeedGoodsBean) {
                if (userNeedGoodsBean.getList().size() > 0) {
                    rl_need.setVisibility(View.VISIBLE);
                    needsListDatas.clear();
                    needsListDatas.addAll(userNeedGoodsBean.getList());
                    RecyclerViewAdapterNeed adapterOneNeed = new RecyclerViewAdapterNeed(needsListDatas);
                    recyclerViewNeed.setAdapter(adapterOneNeed);
                } else {
                    rl_need.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 添加推荐商品组件
     */
    private void addNeedGoodsLayout() {
        // Builds a recommendation card over needsListDatas, registers its adapter in
        // adapterOneHashSetNeed, and appends it to lineLayout with 20 px margins, followed by
        // moudle_mid_light.
        LinearLayout headerLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_you_need, null);

        RecyclerViewAdapterNeed adapterOneNeed = new RecyclerViewAdapterNeed(needsListDatas);
        adapterOneHashSetNeed.add(adapterOneNeed);
        View recyclerView = createSwipeRecyclerViewNeed(adapterOneNeed);
        headerLayout.addView(recyclerView);

        lineLayout.addView(headerLayout);
        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        linearParams2.topMargin = 20;
        linearParams2.leftMargin = 20;
        linearParams2.rightMargin = 20;
        headerLayout.setLayoutParams(linearParams2);
        RelativeLayout guangLayout = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_mid_light, null);
        lineLayout.addView(guangLayout);
    }


    /**
     * Binds recommended goods. It reads the list passed in; requestNeedGoodsList passes
     * needsListDatas, which is refilled in place before each new adapter is created.
     */
    private class RecyclerViewAdapterNeed extends RecyclerView.Adapter<RecyclerViewAdapterNeed.VHNeed> {
        List<UserNeedGoodsBean.ListBean> listBeanX;

        public RecyclerViewAdapterNeed(List<UserNeedGoodsBean.ListBean> listBeanX) {
            this.listBeanX = listBeanX;
        }

        @Override
        public VHNeed onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = (RelativeLayout) (View.inflate(getActivity().getApplicationContext(), R.layout.item_goods_across_result, null));
            VHNeed vh = new VHNeed(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final VHNeed viewHolder, final int position) {
            final UserNeedGoodsBean.ListBean bean = listBeanX.get(position);
            viewHolder.tv_spec_name.setVisibility(View.GONE);
            viewHolder.tvBuy.setVisibility(View.VISIBLE);
            viewHolder.tv_goods_name.setText(bean.getGoods_name());
            GlideUtil.show(mContext, bean.getImage(), viewHolder.round_img);
            if (!TextUtils.isEmpty(bean.getCorner_image())) {
                GlideUtil.show(mContext, bean.getCorner_image(), viewHolder.img_corner);
                viewHolder.img_corner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_corner.setVisibility(View.GONE);
            }
            viewHolder.tv_price.setText(MathUtils.subStringZero(bean.getPrice()));

            // Market price stays hidden in both branches; only the VIP block depends on the
            // credential price.
            if (bean.getHas_credential_price() == 1) {
                viewHolder.tv_market_price.setVisibility(View.GONE);
                viewHolder.ll_vip_content.setVisibility(View.VISIBLE);
                viewHolder.tv_vprice.setText("¥" + MathUtils.subStringZero(bean.getCredential_price()));
            } else {
                viewHolder.tv_market_price.setVisibility(View.GONE);
                viewHolder.ll_vip_content.setVisibility(View.GONE);
            }

            if (bean.getPromotion()!=null){
                List<String> tagList = bean.getPromotion().getLabels();
                if (tagList != null && tagList.size() > 0) {
                    // One label shows the first tag, and two or three labels show the first two.
                    // With more than three, only the first two are shown.
                    if (tagList.size() == 1) {
                        viewHolder.img_tag_1.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_1.setText(tagList.get(0));
                        viewHolder.img_tag_2.setVisibility(View.GONE);
                    } else {
                        viewHolder.img_tag_1.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_1.setText(tagList.get(0));
                        viewHolder.img_tag_2.setVisibility(View.VISIBLE);
                        viewHolder.ll_tag.setVisibility(View.VISIBLE);
                        viewHolder.img_tag_2.setText(tagList.get(1));
                    }
                } else {
                    viewHolder.ll_tag.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_tag.setVisibility(View.GONE);
            }

            // The click reads the item at the position captured when the row was bound, not the
            // bean variable.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Intent intent1 = new Intent();
                    intent1.setData(Uri.parse(listBeanX.get(position).getUrl()));
                    startActivity(intent1);
                }
            });
            // Presale types 2 or 3, or new-customer items, open their page when a URL exists. All
            // other items go through addCart and its spec dialog.
            viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserNeedGoodsBean.ListBean listBeanPatch = listBeanX.get(position);
                    PromotionBean pb = listBeanPatch.getPromotion();
                    String urlToJump = listBeanPatch.getUrl();
                    if (pb != null && (pb.getIs_presell() == 2 || pb.getIs_presell() == 3 || pb.getIs_new_customer() == 1) && !TextUtils.isEmpty(urlToJump)) {
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(urlToJump));
                        startActivity(intent1);
                    } else {
                        int goods_spec_id = listBeanPatch.getGoods_spec_id();
                        addCart(String.valueOf(goods_spec_id));
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return listBeanX.size();
        }

        /**
         * Holds the views of item_goods_across_result; tvBuy is the add-to-cart image.
         */
        public class VHNeed extends RecyclerView.ViewHolder {
            ImageView round_img, img_corner;
            TextView tv_goods_name, tv_spec_name, tv_price, img_tag_1, img_tag_2, tv_market_price, tv_vprice;
            ImageView tvBuy;
            LinearLayout ll_vip_content, ll_tag;

            public VHNeed(View view) {
                super(view);
                ll_vip_content = view.findViewById(R.id.ll_vip_content);
                tv_vprice = view.findViewById(R.id.tv_vprice);
                round_img = view.findViewById(R.id.round_img);
                img_corner = view.findViewById(R.id.img_corner);
                tv_market_price = view.findViewById(R.id.tv_market_price);
                tv_goods_name = view.findViewById(R.id.tv_goods_name);
                tv_spec_name = view.findViewById(R.id.tv_spec_name);
                tv_price = view.findViewById(R.id.tv_price);
                tvBuy = view.findViewById(R.id.img_add_cart);
                ll_tag = view.findViewById(R.id.ll_tag);
                img_tag_1 = view.findViewById(R.id.img_tag_1);
                img_tag_2 = view.findViewById(R.id.img_tag_2);
            }
        }
    }


    /**
     * Zero clears all margins. Any other value passes through DensityUtils.dp2px and becomes the
     * bottom margin alone, with the other sides set to 0.
     */
    private void setRefreshLayoutMargin(int marginBottom) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        if (marginBottom == 0) {
            margin.setMargins(0, 0, 0, 0);
        } else {
            marginBottom = DensityUtils.dp2px(mContext, marginBottom);
            margin.setMargins(0, 0, 0, marginBottom);
        }
        refreshLayout.setLayoutParams(margin);
    }

    /**
     * ShopCarTwoActivity 添加商品到购物车
     *
     * @param goodsId
     */
    private void addCart(String goodsId) {
        // Fetches the spec list for the goods and shows GoodsAddCarDialog. showBtn is called after
        // show to set the dialog quantity to 1. When an item is added, the new count is stored and
        // broadcast, and the cart is refetched.
        Map<String, String> parms = new HashMap<>();

        String sign = SharedPreferencesUtils.getSign(getActivity());
        parms.put("goods_spec_id", goodsId);
        parms.put("sign", sign);
        manager.showSpecList(parms, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "购物车页面");
                goodsAddCarDialog.show();
                //为了弹窗数量为1
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int carNum, StringBuffer stringBuffer, StringBuffer numList) {
                        SharedPreferencesUtils.setCartSize(getActivity(), carNum);
                        Intent result_intent = new Intent("cart_num_action");
                        result_intent.putExtra("cart_num", carNum);
                        getActivity().sendBroadcast(result_intent, null);
                        //购物车刷新
                        initDate();
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * 获取分享者 userId
     */
    private void requestGetShareUserId() {
        // Builds the id list from checked goods rows only, not suits. A builder still holding just
        // "{" means nothing was selected. For example, rows 4 and 8 give "{4,8}".
        StringBuilder stringBuilder = new StringBuilder("{");
        for (CartInfoBean.ResultBean.GroupListBean groupListBean : cartInfoBean.getResult().getGroup_list()) {
            for (CartGoodsBean cartGoodsBean : groupListBean.getList()) {
                if (cartGoodsBean.getChecked() == 1) {
                    stringBuilder.append(cartGoodsBean.getGoods_spec_id());
                    stringBuilder.append(",");
                }
            }
        }
        if (stringBuilder.length() == 1) {
            ToastUtils.showShortToast(mContext, "请选择您要分享的商品~");
            return;
        }
        String goodsIds = stringBuilder.substring(0, stringBuilder.length() - 1) + "}";
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", SharedPreferencesUtils.getSign(mContext));
        parms.put("goods_spec_id", goodsIds);
        manager.cartShare(parms, new com.tellerex.shop.api.Callback<CartShareBean>() {
            @Override
            public void getData(CartShareBean cartShareBean) {
                // The server's share_id is put into the mini program path, so the shared card
                // opens this list.
                String share_id = cartShareBean.getShare_id();
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APPID, true);
                api.registerApp(WX_APPID);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                WXMiniProgramObject mp = new WXMiniProgramObject();
                mp.webpageUrl = "https://shop.example";
                mp.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                mp.userName = WX_MINI_PROGRAM_ID;
                mp.path = "/pages/cart/cart-share?share=1&share_id=" + share_id;
                WXMediaMessage msg = new WXMediaMessage(mp);
                msg.title = SharedPreferencesUtils.getNickName(mContext) + "的购物清单";
                msg.description = "我的购物车,速来抢~";
                // The thumbnail is a capture of the activity taken by DensityUtils and converted
                // by ImageUtils.bitmap2Bytes with 32 as the size argument.
                Bitmap bitmap = DensityUtils.showActivityNoStatusBar(ShopCarTwoActivity.this);
                msg.thumbData = ImageUtils.bitmap2Bytes(bitmap, 32);
                req.transaction = Constant.buildTransaction("miniProgram");
                req.message = msg;
                // WXSceneSession sends the card to a chat, not to moments or favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
