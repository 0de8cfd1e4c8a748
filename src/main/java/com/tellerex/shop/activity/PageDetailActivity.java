/*
 * Builds a promotional page screen from server data and adds search, cart and sharing around it.
 * initView requests the page by page_id, or by url when page_id is null, clears the root layout,
 * and adds one block per entry of the returned module list by its type string, ending with a
 * footer. Taps inside blocks either open the item's URL as an implicit intent or go through
 * activityJumpTo, which maps type and keyword pairs to screens. The search bar hides the page
 * while it is in use: typing fetches suggestions, submitting runs doSearch, and the results list
 * can add goods to the cart, which refreshes the cart total bar. State shared across these paths
 * includes page_id and url (from the launching intent, a deep link or onNewIntent), the share data
 * kept from the last page response, and couponClaimRevert, which links the coupon adapter to
 * toGetCoupon.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.ImageUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Transformer;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.adapter.FivePageAdapter;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.adapter.SearchDimAdapter;
import com.tellerex.shop.adapter.SearchResultLinerAdapter;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.CouponListBean;
import com.tellerex.shop.bean.CredentialInfoBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.HaiBaoPageDetailDialog;
import com.tellerex.shop.fragment.IndexGoodsFragmentTwo;
import com.tellerex.shop.holder.ImageViewHolder;
import com.tellerex.shop.interfaces.RvListener;
import com.tellerex.shop.loader.GlideImageLoaderFast;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.pojo.SearchResult;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.BrandFastGoodsBanner;
import com.tellerex.shop.view.WrapContentViewPager;
import com.tellerex.shop.widget.AutoRecycleview;
import com.tellerex.shop.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommonPopupWindow.ViewInterface so the share popup built in showShareWxPopUp calls
 * back getChildView with its inflated view, where the share buttons are wired.
 */
public class PageDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Identify the page to load. initView sends page_id when it is non-null and falls back to url
     * otherwise. A deep link sets both from its "page_id" and "uri" query parameters, so either
     * one may be null.
     */
    public String page_id, url;
    private static final String TAG = "PageDetailActivity";
    @BindView(R.id.main_layout)
    LinearLayout rootView;
    /*搜索布局*/
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recyclerViewResult)
    RecyclerView recyclerViewResult;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.tvShopNum)
    TextView tvShopNum;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    /**
     * Suggestion strings shown by searchDimAdapter. getSearchNameData replaces the contents, the
     * clear button empties the list, and the adapter reads this same list instance, so changes
     * show after notifyDataSetChanged.
     */
    private List<String> searchNameList = new ArrayList<>();
    private SearchDimAdapter searchDimAdapter;
    /**
     * Backing list of linerAdapter for search results. doSearch clears and refills this same
     * instance rather than replacing it, because the adapter keeps the reference it was given in
     * initSearchView.
     */
    List<SearchResult.ResultBean.ListBean> listDatas = new ArrayList<>();
    private SearchResultLinerAdapter linerAdapter;
    /**
     * Created in onCreate and used for the page request, the in-page search and the goods spec
     * lookup in addCart; each call reports back through a getData or error callback.
     */
    HttpManager manager;
    /**
     * Holds the most recent cart detail response from requestCartData, which reads its totals to
     * fill the bottom cart bar.
     */
    private CartInfoBean cartInfoBean;
    @BindView(R.id.ll_result_container)
    LinearLayout llResultContainer;
    @BindView(R.id.liner_bottom)
    LinearLayout liner_bottom;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.to_top)
    RoundImageView toTop;

    /**
     * Poster template images from the last page response. showHaiBaoDialog refuses to open while
     * this is null or empty.
     */
    private List<String> bgBannerUrl;
    /**
     * Goods to share, taken from the last page response. The share button checks that the list is
     * non-empty before opening the popup, and the poster dialog needs at least four entries.
     */
    private List<ShareGoodsBean> shareGoodsBeanList;
    /**
     * Page title from the last page response. Both mini program shares use it as the message title
     * when it is non-empty and fall back to a fixed title otherwise.
     */
    private String shareTitle;
    private CommonPopupWindow popupWindow;
    /**
     * Set the first time the user scrolls past the threshold so the goods list view event is
     * pushed at most once for each activity instance; nothing resets it, not even a refresh.
     */
    private boolean isPush;
    /**
     * Undo action for the most recent optimistic coupon claim. The coupon adapter sets it just
     * before calling toGetCoupon, and the network error listener there runs it. Only one is kept,
     * so each new claim replaces the stored action.
     */
    private Runnable couponClaimRevert;
    /**
     * Launch source taken from the "from" extra. The value "ad" makes the close button and back
     * press open MainActivity first. It starts as an empty string, so the equals checks never see
     * null.
     */
    String from = "";
    /**
     * Created along with the activity, so it posts to the main thread's looper; the back-to-top
     * button uses it to defer the scroll.
     */
    Handler handler = new Handler();
    /**
     * Parses the coupon claim and cart detail responses, which arrive as raw strings from
     * BaseRequest.
     */
    Gson gson = new Gson();

    /**
     * Opens the cart screen; rlShopCar below does the same from the other cart button.
     */
    @OnClick(R.id.btn_share_cart)
    void goToCart() {
        startActivity(new Intent(this, ShopCarTwoActivity.class));
    }

    /**
     * The cart count is kept in shared preferences and may change on other screens, so the badge
     * is read again each time this screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNum();
    }

    /**
     * Stops the queue created in onCreate before the activity goes. Only that queue carries the
     * search suggestion requests, so no suggestion response is delivered after destroy.
     */
    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Appending an empty string turns the int count into text. Passing the int directly would call
     * setText(int), which reads it as a string resource id.
     */
    private void setNum(){
        tvShopNum.setText(SharedPreferencesUtils.getCartSize(this) + "");
    }

    @OnClick(R.id.rlShopCar)
    void rlShopCar() {
        startActivity(new Intent(this, ShopCarTwoActivity.class));
    }

    /**
     * Queue owned by this activity and used only by getSearchNameData. Its requests carry a tag so
     * that each keystroke can cancel the previous one.
     */
    RequestQueue requestQueue;

    /**
     * Decides which page to show, finishes at once when there is none, and wires the share,
     * refresh, scroll, close and back-to-top handlers. initView runs before the listeners are set,
     * but its result arrives later through a callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The goods tab pages get their goods and pager only from their constructor, and the page
        // is rebuilt from the server below, so pages saved before a rotation are not brought back.
        super.onCreate(null);
        setContentView(R.layout.activity_page_detail);
        ButterKnife.bind(this);

        // Registers this activity in the application's activity list, kept by BaseApplication.
        BaseApplication.getInstance().addActivity(this);
        requestQueue = Volley.newRequestQueue(mContext);
        manager = new HttpManager();
        //分享进来的参数
        Intent intent = getIntent();
        // Non-null when the screen was opened from a URI. In that case the URI's query parameters
        // replace the page_id extra.
        Uri data = intent.getData();
        // The extra replaces the default only when it is present and non-empty, so from stays an
        // empty string rather than null.
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            from = getIntent().getStringExtra("from");
        }
        // page_id is read from the extra first; a deep link below overwrites it, even with null
        // when the URI has no page_id parameter.
        page_id = getIntent().getStringExtra("page_id");
        if (data != null) {
            page_id = data.getQueryParameter("page_id");
            url = data.getQueryParameter("uri");
            // && binds tighter than ||, so this reads as (page_id non-empty) or (url non-empty).
            // For example, a URI carrying only a uri parameter passes with page_id null, and
            // initView then loads the page by url.
            if (page_id != null && !page_id.isEmpty() || (url != null && !url.isEmpty())) {
                initView(rootView);
            } else {
                // With neither identifier there is nothing to load; the early return keeps the
                // rest of onCreate from wiring listeners on an activity that is closing.
                finish();
                return;
            }
        }else {
            // Without a deep link the page_id extra is required; a null or empty value closes the
            // screen.
            if(TextUtils.isEmpty(page_id)){
                finish();
                return;
            }
            initView(rootView);
        }

        // Sharing needs the share goods that arrive with the page response. Until they arrive, or
        // when the server sends none, the button shows a toast instead of the popup.
        imgShare.setOnClickListener(v -> {
            if (shareGoodsBeanList == null || shareGoodsBeanList.size() <= 0) {
                ToastUtils.showShortToast(mContext, "请稍后重试,当前无活动分享~");
                return;
            }
            showShareWxPopUp();
        });


        initSearchView();

        //刷新布局
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //遍历所有的fragment 然后全部删除 然后重新调用 init方法
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // With no fragments, no transaction is committed and the page is simply requested
                // again.
                if (fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        ft.remove(fragment);
                    }
                    ft.commit();
                }

                // initView clears the root layout itself and shows the refresh spinner until the
                // response arrives.
                initView(rootView);
            }
        });
        // Makes the refresh spinner stop 300 px below the top, without scaling it in.
        refreshLayout.setProgressViewEndTarget(false, 300);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 1200 px of scroll the back-to-top button shows, and the goods list view
                // event is pushed once; scrolling back to 1200 or less hides the button again.
                if (scrollY > 1200) {
                    toTop.setVisibility(View.VISIBLE);
                    if(!isPush){
                        isPush = true;
                        ApiUtils.pushData("page_show_goodslist","{\"stay_page\": \"专题活动页\"}");
                    }
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Repeated fast taps are dropped here, as in most tap handlers in this class.
                  if (isFastClick(v)) return;
                  // When the screen was opened from an ad, closing it opens MainActivity on its
                  // main fragment before finishing. Clearing from makes sure the redirect happens
                  // only once.
                  if (from.equals("ad")) {
                      Intent intent = new Intent(PageDetailActivity.this, MainActivity.class);
                      intent.putExtra("toFragment", "mainFragment");
                      intent.putExtra("from_page", "专场主题页面");
                      startActivity(intent);
                      from = "";
                  }
                  finish();
              }
          }

        );

        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the scroll to the handler runs it on a later pass of the main loop
                // instead of inside the click. fullScroll with FOCUS_UP moves the scroll view to
                // its top.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

            }
        });
    }


    /**
     * Wires the search overlay: the result list with its add-to-cart button, the suggestion list,
     * the clear and search buttons, the keyboard search action, and the text watcher that drives
     * the suggestions.
     */
    private void initSearchView() {
        //搜索界面
        recyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        linerAdapter = new SearchResultLinerAdapter(listDatas);
        recyclerViewResult.setAdapter(linerAdapter);

        linerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped result's URL as an implicit intent and passes the trimmed
                // search text as the "search_keyword" extra. Results with an empty URL do nothing.
                if (listDatas != null && listDatas.size() > 0) {
                    String url = listDatas.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.putExtra("search_keyword", editText.getText().toString().trim());
                        startActivity(intent);
                    }
                }
            }
        });

        // The add-to-cart icon does not always add. Presell states 2 and 3, and goods with a
        // "new_customer" plan, open the goods page instead, when a URL exists. All other goods go
        // to addCart with isRefresh true, so the cart bar updates after the dialog adds the item.
        linerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_add_cart) {
                PromotionBean promotion = listDatas.get(position).getPromotion();
                String url = listDatas.get(position).getUrl();
                if (promotion != null) {
                    if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return;
                    }
                    List<DesLabelBean> desc_list = promotion.getDesc_list();
                    if (desc_list != null && desc_list.size() > 0) {
                        for (DesLabelBean bean : desc_list) {
                            if (bean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return;
                            }
                        }
                    }
                }
                // Reached when there is no promotion, or when no rule above applied or the URL was
                // empty.
                int goods_spec_id = listDatas.get(position).getGoods_spec_id();
                addCart(String.valueOf(goods_spec_id), true);

            }
        });


        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        // A tapped suggestion hides the keyboard and runs doSearch with the suggestion text as
        // stored; the type argument is not used.
        searchDimAdapter = new SearchDimAdapter(mContext, searchNameList, new RvListener() {
            @Override
            public void onItemClick(int type, int index) {
                AppUtils.hideKeyboard(editText); //隐藏键盘
                String keyword = searchNameList.get(index);
                doSearch(keyword);
            }
        });
        recyclerViewSearch.setAdapter(searchDimAdapter);

        // Puts the page back: the suggestion and result lists are hidden and emptied, the cart bar
        // is hidden, and the refreshable page shows again.
        clearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(editText);
                // Setting empty text fires the text watcher. Its beforeTextChanged hides the page
                // and shows the suggestion list, so the visibility calls below must come after
                // this line to win.
                editText.setText("");
                recyclerViewSearch.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                llResultContainer.setVisibility(View.GONE);
                rlBottomView.setVisibility(View.GONE);
                searchNameList.clear();
                listDatas.clear();
                linerAdapter.notifyDataSetChanged();
                searchDimAdapter.notifyDataSetChanged();

            }
        });
        btnDoserarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces is refused with a toast.
                String key = editText.getText().toString().trim();
                if (key == null || key.isEmpty()) {
                    ToastUtils.showShortToast(mContext, "请输入关键字搜索!");
                    return;
                }
                // A key of exactly 15 characters becomes its first 12 characters plus "...", which
                // is 15 characters again. Keys of 14 or 16 characters pass unchanged. Only the key
                // sent is changed, not the text in the box.
                if (key.length() == 15) {
                    key = key.substring(0, 12) + "...";
                }
                doSearch(key);
                AppUtils.hideKeyboard(editText); //隐藏键盘
                // Moves the cursor to the end of the text the user typed, which is not changed by
                // the shortening above.
                editText.setSelection(editText.getText().length());
            }
        });

        // Handles the keyboard's search key with the same trimming and shortening as the search
        // button. It returns true only when a search ran; other actions, or an empty key, return
        // false so the default handling still applies.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    if (key.length() == 15) {
                        key = key.substring(0, 12) + "...";
                    }
                    if (!TextUtils.isEmpty(key)) {
                        doSearch(key);
                        AppUtils.hideKeyboard(v);
                        return true;
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            // Time of the last change, set in onTextChanged and only written to the log.
            long time = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs on every edit, including the programmatic clear, so any change to the box
                // hides the page and shows the suggestion list.
                refreshLayout.setVisibility(View.INVISIBLE);
                recyclerViewSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time = System.currentTimeMillis();
                Logger.e("onTextChanged"+time);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is used, so a single space still requests suggestions. Empty
                // text hides the suggestion list and the clear icon but leaves the page hidden,
                // because beforeTextChanged already hid it.
                String key = s.toString();
                if (!TextUtils.isEmpty(key)) {
                    getSearchNameData(key);
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewSearch.setVisibility(View.GONE);
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * The result container is made visible before requestCartData is called, because that method's
     * callback shows the cart bar only while the container is visible.
     */
    private void doSearch(String key) {
        llResultContainer.setVisibility(View.VISIBLE);
        recyclerViewSearch.setVisibility(View.GONE);
        requestCartData();

        // The search is scoped to this page through page_id, and the sign value from shared
        // preferences goes with it.
        Map map = new HashMap();
        map.put("page_id", page_id);
        map.put("keyword", key);
        map.put("sign", SharedPreferencesUtils.getSign(this));
        manager.pageDetailSearch(map, new com.tellerex.shop.api.Callback<SearchResult.ResultBean>() {
            @Override
            public void getData(SearchResult.ResultBean data) {
                // A non-empty result replaces the list and shows it. An empty result shows the
                // no-data view and hides the list, while listDatas still holds the previous
                // results.
                if (data.getList().size() > 0) {
                    listDatas.clear();
                    recyclerViewResult.setVisibility(View.VISIBLE);
                    rl_nodata.setVisibility(View.GONE);
                    listDatas.addAll(data.getList());
                    linerAdapter.notifyDataSetChanged();
                } else {
                    recyclerViewResult.setVisibility(View.GONE);
                    rl_nodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });

    }

    /**
     * An intent delivered to this running instance is acted on only when it carries a URI. page_id
     * and url are taken from it, even when null, and the page is rebuilt in place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            page_id = data.getQueryParameter("page_id");
            url = data.getQueryParameter("uri");
            initView(rootView);
        }
    }

    /**
     * Back press does the same ad redirect as the close button before the default handling
     * finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (from.equals("ad")) {
            Intent intent = new Intent(PageDetailActivity.this, MainActivity.class);
            intent.putExtra("toFragment", "mainFragment");
            intent.putExtra("from_page", "专场主题页面");
            startActivity(intent);
            from = "";
        }
        super.onBackPressed();
    }

    /**
     * Requests the page and builds one block per module in server order. The layout is emptied
     * first, so a refresh or a new intent does not stack a second page under the first.
     */
    private void initView(LinearLayout mainLayout) {
        mainLayout.removeAllViews();
        //解析json 添加相应的界面
        Map map = new HashMap();
        // page_id takes precedence. url is sent only when page_id is null, for example a deep link
        // with only a uri parameter.
        if (page_id != null) {
            map.put("page_id", page_id);
        } else {
            map.put("url", url);
        }
        map.put("sign", SharedPreferencesUtils.getSign(this));
        refreshLayout.setRefreshing(true);

        //请求页面的数据
        manager.pageDetail(map, new com.tellerex.shop.api.Callback<PageIndexBean>() {
            @Override
            public void getData(PageIndexBean data) {
                refreshLayout.setRefreshing(false);
                // The page response carries the current cart count; it is saved to preferences
                // first because setNum reads it from there.
                SharedPreferencesUtils.setCartSize(getActivity(), data.getCart_size());
                setNum();

                // Kept for the share popup and the poster dialog, which read these fields later
                // when the user taps share.
                bgBannerUrl = data.getBg_banner_url();
                shareGoodsBeanList = data.getShare_goods();
                shareTitle = data.getInfo().getTitle();

                data.getInfo().getHas_search();

                // Each module type maps to one builder method, and blocks appear in the order of
                // the list. Types not listed here are skipped. Matching is exact and
                // case-sensitive, so spellings such as "Comprehensive", "BrandPromotion" and
                // "promotion_tow" must match what the server sends.
                for (int i = 0; i < data.getList().size(); i++) {
                    switch (data.getList().get(i).getType()) {
                        case "banner_ad":
                            addBannerAd(mainLayout, data.getList().get(i));
                            break;
                        case "home1":
                            addHome1(mainLayout, data.getList().get(i));
                            break;
                        case "home2":
                            addHome2(mainLayout, data.getList().get(i));
                            break;
                        case "home3":
                            addHome3(mainLayout, data.getList().get(i));
                            break;
                        case "home4":
                            addHome4(mainLayout, data.getList().get(i));
                            break;
                        case "goods":
                            addGoods(mainLayout, data.getList().get(i));
                            break;
                        case "goods_cols":
                            addGoodsCols(mainLayout, data.getList().get(i));
                            break;
                        case "Comprehensive":
                            addComprehensive(mainLayout, data.getList().get(i));
                            break;
                        case "promotion_one":
                            addPromotionOne(mainLayout, data.getList().get(i));
                            break;
                        case "brand":
                            addPromotionBrand(mainLayout, data.getList().get(i));
                            break;
                        case "promotion_tow":
                            addPromotionTwo(mainLayout, data.getList().get(i));
                            break;
                        case "CertificationUser":
                            addCertificationUser(mainLayout, data.getList().get(i));
                            break;
                        case "BrandPromotion":
                            addBrandFastBuy(mainLayout, data.getList().get(i));
                            break;
                        case "adv_list":
                            addAdvList(mainLayout, data.getList().get(i));
                            break;
                        case "promotion_Fives":
                            addPromotionFive(mainLayout, data.getList().get(i));
                            break;
                        case "coupon":
                            addCoupon(mainLayout, data.getList().get(i), data.getList().get(i).getTitle());
                            break;
                        case "goods_list":
                            addFragmentGoods(mainLayout, data.getList().get(i));
                            break;
                        case "Headlines":
                            addBangZhu2(mainLayout, data.getList().get(i));
                            break;
                        case "brand_list":
                            addBrandList(mainLayout, data.getList().get(i));
                            break;
                    }
                }

                // The footer is added after all modules so it always ends the page.
                LinearLayout bottom = (LinearLayout) View.inflate(getApplicationContext(), R.layout.moudle_bottom, null);
                mainLayout.addView(bottom);
                refreshLayout.setRefreshing(false);

            }

            // On failure the layout stays empty, because it was cleared before the request; only a
            // toast and a stopped spinner remain.
            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Shows up to three goods images in fixed slots; slots without goods keep their empty image
     * views. A more button appears only when the module has a URL, and a separator follows the
     * block.
     */
    private void addHome4(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        RelativeLayout view = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_home4, null);
        ImageView imgView1 = view.findViewById(R.id.img_1);
        ImageView imgView2 = view.findViewById(R.id.img_2);
        ImageView imgView3 = view.findViewById(R.id.img_3);
        RelativeLayout btnMore = view.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
        }
        // Each slot is filled only when the list is long enough, so one or two goods leave the
        // later slots empty instead of throwing.
        if (bean.getGoods_list().size() > 0) {
            String url = bean.getGoods_list().get(0).getImage();
            GlideUtil.show(getActivity(), url, imgView1);
        }
        if (bean.getGoods_list().size() > 1) {
            String url = bean.getGoods_list().get(1).getImage();
            GlideUtil.show(getActivity(), url, imgView2);
        }
        if (bean.getGoods_list().size() > 2) {
            String url = bean.getGoods_list().get(2).getImage();
            GlideUtil.show(getActivity(), url, imgView3);
        }
        mainLayout.addView(view);

        RelativeLayout mid = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_mid, null);
        mainLayout.addView(mid);
    }

    //通栏广告
    private void addHome1(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        RelativeLayout layoutBg = (RelativeLayout) View.inflate(getApplicationContext().getApplicationContext(), R.layout.moudle_home1, null);
        //获取图片地址 加载图片
        ImageView ivLogo = layoutBg.findViewById(R.id.img);
        if (bean.getBanner_list().size() > 0) {
            String url2 = bean.getBanner_list().get(0).getImage();
            // The block is added to the page at once, and the image view is resized only when
            // Glide delivers the bitmap, so the banner takes its final height after loading. Only
            // the first banner entry is used.
            Glide.with(getActivity()).asBitmap().load(url2).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int bitWidth = resource.getWidth();
                    int bitHeight = resource.getHeight();
                    float ratio = (float) bitWidth / bitHeight;
                    DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                    int padding = DensityUtils.dp2px(getActivity(), 30);
                    int deviceWidth = dm.widthPixels - padding;
                    int deviceHeight = dm.heightPixels;
                    RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
                    relLp.width = deviceWidth;
                    relLp.height = (int) (deviceWidth / ratio);
                    ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivLogo.setAdjustViewBounds(true);
                    ivLogo.setLayoutParams(relLp);
                    ivLogo.setImageBitmap(resource);
                }
            });
        }
        mainLayout.addView(layoutBg);
    }

    /**
     * Goods grid with an optional title and more button. A GridView nested in the ScrollView does
     * not size itself to all its rows, so its height is set from the goods count below.
     */
    private void addHome2(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        RelativeLayout view = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_goods_category_page, null);
        RelativeLayout signLayout = view.findViewById(R.id.sign);
        TextView tvTitle = view.findViewById(R.id.title);
        // An empty title hides both the title and its sign. A null title is not equal to "" and is
        // passed to setText.
        if (!"".equals(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
        }

        RelativeLayout btnMore = view.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
        }
        final GridView gridView = view.findViewById(R.id.gridview_1);

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });
        int goodsCount = bean.getGoods_count();
        // Two columns, so rows = (count + 1) / 2. Five goods give 3 rows, and 3 × 245 − 5 = 730
        // dp, which dpTopx turns into pixels.
        int rownum = (goodsCount + 1) / 2;
        int rowHeight = 245;
        int gridViewHeight = (rowHeight) * rownum - 5;
        gridViewHeight = AndroidTable.dpTopx(gridViewHeight, getApplicationContext().getApplicationContext());
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridViewHeight;
        gridView.setLayoutParams(layoutParams);
        gridView.setAdapter(new GoodsGridAdapter(getApplicationContext().getApplicationContext(), bean));
        //点击gridviewItem监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndexBean.ListBean.GoodListBean entity = bean.getGoods_list().get(position);
            }
        });

        mainLayout.addView(view);

        RelativeLayout mid = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_mid, null);
        mainLayout.addView(mid);
    }


    /**
     * Grid of banner images with an optional title and more button, ended by a white separator. An
     * empty title hides only the sign; the title view stays.
     */
    private void addHome3(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        RelativeLayout view = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_home3_detail, null);
        GridView gridView = view.findViewById(R.id.gridview_1);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });
        RelativeLayout signLayout = view.findViewById(R.id.sign);
        TextView tvTitle = view.findViewById(R.id.title);
        RelativeLayout btnMore = view.findViewById(R.id.layout_more);
        if (!"".equals(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        } else {
            signLayout.setVisibility(View.GONE);
        }
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
        }

        // GridAdapter takes its count from banner_count, so that value must not be larger than the
        // banner list.
        gridView.setAdapter(new GridAdapter(getApplicationContext().getApplicationContext(), bean));
        //点击gridviewItem监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on banners with an empty or null URL are ignored; the others are routed by
                // their type through activityJumpTo.
                PageIndexBean.ListBean.BannerListBean entity = bean.getBanner_list().get(position);
                if (entity.getUrl() != null && !entity.getUrl().isEmpty()) {
                    activityJumpTo(bean.getBanner_list().get(position).getType(),bean.getBanner_list().get(position).getUrl());
                }
            }
        });
        mainLayout.addView(view);

        RelativeLayout mid = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_mid_white, null);
        mainLayout.addView(mid);
    }

    //其他商品接口
    private void addGoods(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_category_home, null);

        RelativeLayout signLayout = view.findViewById(R.id.sign);
        TextView tvTitle = view.findViewById(R.id.title);
        if (!"".equals(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
        }

        RelativeLayout btnMore = view.findViewById(R.id.layout_more);
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
            //跳转到全部分类 或者列表
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
        } else {
            btnMore.setVisibility(View.GONE);

        }

        final GridView gridView = view.findViewById(R.id.gridview_1);

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    Logger.e("@@" + v.getScrollY());
                    return true;//false 可以点击子item
                }

                return false;
            }
        });
        gridView.setAdapter(new GoodsGridAdapter(getActivity(), bean));

        // With no goods the block is built but never added, so the module leaves no trace on the
        // page, not even its separator.
        if (bean.getGoods_count() == 0) return;
        mainLayout.addView(view);

        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_light, null);
        mainLayout.addView(mid);
    }

    /**
     * Entry to member verification, hidden when the module has no credential info or its status is
     * 1. Logged-in users (user id above 0) go to ID verification and the others go to login.
     */
    private void addCertificationUser(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        Logger.e("addCertificationUser");
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_certification_user, null);
        RelativeLayout rl_enter_vip = view.findViewById(R.id.rl_enter_vip);

        CredentialInfoBean credential_info = bean.getCredential_info();

        if (credential_info == null) return;
        if (credential_info.getStatus() == 1) return;
        rl_enter_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                int userId = SharedPreferencesUtils.getUserId(getActivity());
                if (userId > 0) {
                    Intent intent = new Intent(getActivity(), IdVerificationActivity.class);
                    startActivity(intent);
                } else {
                    toMainLoginActivity();
                }
            }
        });

        mainLayout.addView(view);

        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        mainLayout.addView(mid);
    }

    /**
     * Carousel of brand flash-sale banners that starts playing on its own every 3 seconds. "Look
     * all" opens the brand flash-sale screen. The block is skipped when the banner list is null or
     * empty.
     */
    private void addBrandFastBuy(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        Logger.e("addBrandFastBuy");
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_fast_buy, null);
        TextView tvFastDesc = view.findViewById(R.id.tv_fast_buy_desc);
        TextView tvLookAll = view.findViewById(R.id.tv_look_all);
        BrandFastGoodsBanner viewPagerBanner = view.findViewById(R.id.viewPagerBanner);
        LinearLayout llBottomLine = view.findViewById(R.id.ll_bottom_line);

        if (bean.getBanner_list() == null || bean.getBanner_list().size() == 0) return;
        // INVISIBLE rather than GONE keeps the space of the description, so the layout stays the
        // same with or without it.
        if (TextUtils.isEmpty(bean.getDesc())) {
            tvFastDesc.setVisibility(View.INVISIBLE);
        } else {
            tvFastDesc.setVisibility(View.VISIBLE);
            tvFastDesc.setText(bean.getDesc());
        }
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                Intent intent = new Intent(getActivity(), BrandFlashBuyActivity.class);
                startActivity(intent);
            }
        });
        List<PageIndexBean.ListBean.BannerListBean> bannerList = bean.getBanner_list();

        viewPagerBanner.setImageLoader(new GlideImageLoaderFast());
        //设置图片集合
        viewPagerBanner.setImages(bannerList);
        viewPagerBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        viewPagerBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        viewPagerBanner.setIndicatorGravity(1);
        //设置轮播时间
        viewPagerBanner.setDelayTime(3000);
        // Indicator bars appear only for two or more banners; the first bar starts selected.
        if (bannerList.size() > 1) {
            //加入底部指示器
            final ImageView[] imageViews = new ImageView[bannerList.size()];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                // Each bar is 14 by 4 dp; the 8 px side margins are raw pixels, not dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 4));
                layoutParams.leftMargin = 8;
                layoutParams.rightMargin = 8;
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;

                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                }
                llBottomLine.addView(imageViews[i]);
            }
            viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every pass marks the selected bar and clears every other one. With 3 bars
                    // and position 1, bar 1 becomes selected and bars 0 and 2 unselected.
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                        if (position != i) {
                            imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Autoplay is set up before start() so the carousel runs with the delay and images set
        // above.
        viewPagerBanner.start();
        mainLayout.addView(view);

    }

    /**
     * Looping carousel of advert images from the banner list. It is skipped when there are no
     * banners, and a single banner neither loops nor shows dots.
     */
    private void addAdvList(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        RelativeLayout advLayour = (RelativeLayout) View.inflate(getApplicationContext().getApplicationContext(), R.layout.moudle_adv_list, null);
        ConvenientBanner bannerView = advLayour.findViewById(R.id.id_lunbo);
        final List<String> imageUrls = new ArrayList<>();
        for (PageIndexBean.ListBean.BannerListBean value : bean.getBanner_list()) {
            imageUrls.add(value.getImage());
        }
        if (imageUrls.size() == 0) {
            return;
        }
        if (imageUrls.size() == 1) {
            bannerView.setCanLoop(false);
            bannerView.setPointViewVisible(false);
        }
        // ImageViewHolder builds each page from the image URL list. Pages advance every 2000 ms
        // and can also be swiped by hand.
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageViewHolder();
            }
        }, imageUrls).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is its own banner, so banners sharing one image each
                // jump only to their own link.
                PageIndexBean.ListBean.BannerListBean banner = bean.getBanner_list().get(position);
                activityJumpTo(banner.getType(), banner.getUrl());
            }
        })
                .setPageIndicator(new int[]{R.mipmap.full_holo, R.mipmap.empty_holo})//圆点资源
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                //允许手动切换
                .setManualPageable(true);
        mainLayout.addView(advLayour);
        RelativeLayout mid = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_mid, null);
        mainLayout.addView(mid);
    }

    /**
     * Row of coupons in a three-column grid under the module title; "look all" opens the coupon
     * center. Nothing is added when the coupon list is null or empty.
     */
    private void addCoupon(LinearLayout mainLayout, PageIndexBean.ListBean bean, String title) {
        Logger.e("addCoupon");
        RelativeLayout couponLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home_coupon, null);
        TextView tvCouponTiTle = couponLayout.findViewById(R.id.tv_coupon_title);
        TextView tvLookAll = couponLayout.findViewById(R.id.btn_look_all);
        RecyclerView recyclerView = couponLayout.findViewById(R.id.recyclerViewCoupon);

        tvCouponTiTle.setText(title);
        //领优惠券界面
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CouponCenterActivity.class));
            }
        });


        //设置recyclerView手指冲突
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });

        List<CouponListBean> couponListBeans = bean.getCoupon_list();
        if (couponListBeans == null || couponListBeans.size() == 0) return;
        CouponAdapter adapter = new CouponAdapter(getActivity(), bean.getCoupon_list());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //设置间隔
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 10), false));
        recyclerView.setAdapter(adapter);

        mainLayout.addView(couponLayout);
    }


    /**
     * Called by CommonPopupWindow with its inflated share view. Only the friend share, the poster
     * and the cancel button stay visible; the moments and copy options are hidden.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        LinearLayout llFriendLayout = view.findViewById(R.id.ll_share_wechat_friend);
        LinearLayout llMoments = view.findViewById(R.id.ll_share_wechat_quan);
        LinearLayout llCopy = view.findViewById(R.id.ll_share_copy);
        LinearLayout llHaibao = view.findViewById(R.id.ll_share_haibao);
        RelativeLayout tvCancle = view.findViewById(R.id.tv_cancel);

        llMoments.setVisibility(View.GONE);
        llCopy.setVisibility(View.GONE);

        // Dismisses the popup first, then shares a mini program card whose thumbnail is a
        // screenshot of the screen.
        llFriendLayout.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            shareWXcxcActivity();

        });
        llMoments.setOnClickListener(v -> {
            ToastUtils.showShortToast(mContext, "暂无链接分享!");
        });
        llCopy.setOnClickListener(v -> {
            ToastUtils.showShortToast(mContext, "暂无链接复制!");
        });
        // The poster dialog checks its own preconditions and may show a toast instead.
        llHaibao.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            showHaiBaoDialog();
        });
        tvCancle.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Icon grid that puts the first five banners on one page and every remaining banner on a
     * second page. For example, 8 banners give 5 and 3; 12 banners give 5 and 7, because the
     * second page takes all the rest. With five or fewer there is a single page and no indicator.
     */
    private void addPromotionFive(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        LinearLayout promotionLayout = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_promotion55, null);
        RelativeLayout gridViewLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        RelativeLayout gridViewLayout2 = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion5, null);
        GridView gridView1 = gridViewLayout.findViewById(R.id.gridview_1);
        GridView gridView2 = gridViewLayout2.findViewById(R.id.gridview_1);
        ViewPager viewPage = promotionLayout.findViewById(R.id.viewPage);
        LinearLayout llBottomViewPager = promotionLayout.findViewById(R.id.ll_bottom_line);

        //设置gridView手指冲突
        gridView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });
        gridView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });

        List<View> views = new ArrayList<>();
        List<PageIndexBean.ListBean.BannerListBean> bannerListBeanOne = new ArrayList<>();
        List<PageIndexBean.ListBean.BannerListBean> bannerListBeanTwo = new ArrayList<>();
        if (bean.getBanner_list().size() > 5) {
            views.add(gridViewLayout);
            views.add(gridViewLayout2);
            llBottomViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getBanner_list().size(); i++) {
                if (i < 5) {
                    bannerListBeanOne.add(bean.getBanner_list().get(i));
                } else {
                    bannerListBeanTwo.add(bean.getBanner_list().get(i));

                }
            }
        } else {
            views.add(gridViewLayout);
            llBottomViewPager.setVisibility(View.GONE);

            for (int i = 0; i < bean.getBanner_list().size(); i++) {
                bannerListBeanOne.add(bean.getBanner_list().get(i));
            }

        }

        // One bar per page, so one or two bars; with one page the bar row is already hidden.
        final ImageView[] imageViews = new ImageView[views.size()];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 4));
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;

            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_select);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
            }
            llBottomViewPager.addView(imageViews[i]);
        }
        FivePageAdapter viewPagerAdapter = new FivePageAdapter(views);
        viewPage.setAdapter(viewPagerAdapter);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the selected page's bar and clears the other one.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.bg_viewpage_select);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.bg_viewpage_unselect);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The second adapter is created even when its list is empty; its grid is in the pager only
        // when there are more than five banners.
        PromotionAdapter gridViewAdapter1 = new PromotionAdapter(getActivity(), bannerListBeanOne);
        PromotionAdapter gridViewAdapter2 = new PromotionAdapter(getActivity(), bannerListBeanTwo);
        gridView1.setAdapter(gridViewAdapter1);
        gridView2.setAdapter(gridViewAdapter2);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid reads from its own list, so position 0 on the second page is the sixth
                // banner overall.
                if (isFastClick(view)) return;
                String type = bannerListBeanOne.get(position).getType();
                String url = bannerListBeanOne.get(position).getUrl();
                activityJumpTo(type, url);
            }
        });

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick(view)) return;
                String type = bannerListBeanTwo.get(position).getType();
                String url = bannerListBeanTwo.get(position).getUrl();
                activityJumpTo(type, url);
            }
        });
        mainLayout.addView(promotionLayout);

        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        mainLayout.addView(mid);
    }


    /**
     * Single banner from the first list entry, sized like addHome1 but with 20 dp of padding. The
     * block is skipped when the list is empty or the first image is empty, and tapping it routes
     * by the first banner's type and URL.
     */
    private void addBannerAd(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        Logger.e("bannner");
        RelativeLayout advLayour = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bannner_ad, null);
        ImageView imageView = advLayour.findViewById(R.id.iv_image);
        List<PageIndexBean.ListBean.BannerListBean> bannerList = bean.getBanner_list();
        if (bannerList == null || bannerList.size() <= 0) return;
        if (TextUtils.isEmpty(bannerList.get(0).getImage())) return;

        if (bean.getBanner_list().size() > 0) {
            String url2 = bean.getBanner_list().get(0).getImage();
            Glide.with(getActivity()).asBitmap().load(url2).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int bitWidth = resource.getWidth();
                    int bitHeight = resource.getHeight();
                    float ratio = (float) bitWidth / bitHeight;
                    DisplayMetrics dm = DensityUtils.getDisplayMetrics(getActivity());
                    int padding = DensityUtils.dp2px(getActivity(), 20);
                    int deviceWidth = dm.widthPixels - padding;
                    int deviceHeight = dm.heightPixels;
                    RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    relLp.width = deviceWidth;
                    relLp.height = (int) (deviceWidth / ratio);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(relLp);
                    imageView.setImageBitmap(resource);
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick(v)) return;
                String url = bean.getBanner_list().get(0).getUrl();
                String type = bean.getBanner_list().get(0).getType();
                activityJumpTo(type, url);
            }
        });
        mainLayout.addView(advLayour);
        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid_white, null);
        mainLayout.addView(mid);
    }

    /**
     * Goods image grid under a title row. The title and its tap target come from the first banner
     * entry, and the block is not added when there are no goods.
     */
    private void addPromotionOne(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        Logger.e("addPromotionOne");
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_one, null);
        RelativeLayout rl_title = promotionLayout.findViewById(R.id.rl_title);
        TextView title = promotionLayout.findViewById(R.id.tv_title);
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getBanner_list().size() > 0) {
                    PageIndexBean.ListBean.BannerListBean bannerListBean = bean.getBanner_list().get(0);
                    String url = bannerListBean.getUrl();
                    String type = bannerListBean.getType();
                    activityJumpTo(type, url);
                }
            }
        });
        if (bean.getBanner_list().size() > 0) {
            title.setText(bean.getBanner_list().get(0).getTitle());
        }


        GridView gridView = promotionLayout.findViewById(R.id.gridViewBig);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });
        // The listeners are attached before this check, so an empty goods list only stops the
        // block from being added.
        List<PageIndexBean.ListBean.GoodListBean> datas = bean.getGoods_list();
        if (datas == null || datas.size() == 0) return;
        PromotionOneAdapter adapter = new PromotionOneAdapter(getActivity(), bean.getGoods_list());
        gridView.setAdapter(adapter);
        mainLayout.addView(promotionLayout);
    }


    /**
     * List of brands, each with its goods inside a nested grid. The outer grid's height is fixed
     * at 185 dp per brand, so 3 brands give 555 dp before conversion to pixels.
     */
    private void addPromotionBrand(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        Logger.e("addPromotionBrand");
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_brand_big, null);
        GridView gridView = promotionLayout.findViewById(R.id.gridViewBigBrand);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });

        List<PageIndexBean.ListBean.BrandList> datas = bean.getBrand_list();
        if (datas == null || datas.size() == 0) return;
        int gridViewHeight = bean.getBrand_list().size() * 185;
        gridViewHeight = AndroidTable.dpTopx(gridViewHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridViewHeight;
        gridView.setLayoutParams(layoutParams);

        PromotionBrandBigAdapter adapter = new PromotionBrandBigAdapter(getActivity(), bean.getBrand_list());
        gridView.setAdapter(adapter);
        mainLayout.addView(promotionLayout);
    }


    /**
     * Two-column grid of promotion cells. Rows = (count + 1) / 2 at 120 dp each plus 5 dp, so 3
     * cells give 2 rows and 245 dp.
     */
    private void addPromotionTwo(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        Logger.e("addPromotionTwo");
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_promotion_two, null);
        GridView gridView = promotionLayout.findViewById(R.id.gridViewBig);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });

        List<PageIndexBean.ListBean.PromotionTowList> datas = bean.getPromotion_tow_list();
        if (datas == null || datas.size() == 0) return;
        int rowHeight = 120;
        int rowNum = (bean.getPromotion_tow_list().size() + 1) / 2;

        int gridViewHeight = rowHeight * rowNum + 5;
        gridViewHeight = AndroidTable.dpTopx(gridViewHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridViewHeight;
        gridView.setLayoutParams(layoutParams);


        // The application context is passed to the cell adapter, which builds its views and starts
        // its image loads with it.
        PromotionTwoBigAdapter adapter = new PromotionTwoBigAdapter(getActivity().getApplicationContext(), bean.getPromotion_tow_list());
        gridView.setAdapter(adapter);
        mainLayout.addView(promotionLayout);
    }

    /**
     * Three fixed image slots filled from the first three banners, each routed by its own type and
     * URL. Missing banners leave their slots empty and without a tap handler.
     */
    private void addComprehensive(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_comprehensive, null);
        TextView title = promotionLayout.findViewById(R.id.tv_title);
        title.setText(bean.getTitle());

        ImageView ivOne = promotionLayout.findViewById(R.id.img_one);
        ImageView ivTwo = promotionLayout.findViewById(R.id.img_two);
        ImageView ivThree = promotionLayout.findViewById(R.id.img_three);


        if (bean.getBanner_list().size() > 0) {
            GlideUtil.show(getActivity(), bean.getBanner_list().get(0).getImage(), ivOne);
            // Type and URL are read once here and captured by the listener, so the tap uses the
            // values of the banner at this position.
            String type = bean.getBanner_list().get(0).getType();
            String url = bean.getBanner_list().get(0).getUrl();
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }


        if (bean.getBanner_list().size() > 1) {
            GlideUtil.show(getActivity(), bean.getBanner_list().get(1).getImage(), ivTwo);
            String type = bean.getBanner_list().get(1).getType();
            String url = bean.getBanner_list().get(1).getUrl();
            ivTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }

        if (bean.getBanner_list().size() > 2) {
            GlideUtil.show(getActivity(), bean.getBanner_list().get(2).getImage(), ivThree);
            String type = bean.getBanner_list().get(2).getType();
            String url = bean.getBanner_list().get(2).getUrl();
            ivThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    activityJumpTo(type, url);
                }
            });
        }

        mainLayout.addView(promotionLayout);
        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        mainLayout.addView(mid);
    }


    /**
     * Tabbed goods section: one IndexGoodsFragmentTwo per title, each given its goods, the shared
     * pager and a 1-based index. The fragments live in the activity's fragment manager, which is
     * why pull-to-refresh removes them all before the page is rebuilt.
     */
    private void addFragmentGoods(LinearLayout mainLayout, final PageIndexBean.ListBean bean) {
        Logger.e("楼层");
        RelativeLayout view = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_home_goodslist, null);
        final SlidingTabLayout tabLayout = view.findViewById(R.id.tab_goods);

        final WrapContentViewPager viewPager = view.findViewById(R.id.view_pager);
        // While the pager is dragged, pull-to-refresh is switched off so a sideways swipe does not
        // start a refresh; lifting the finger or a cancel switches it back on. Returning false
        // leaves every event to the pager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;//否则down都给拦截了，导致后续的move，up无法执行。
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        return false;
                }
                return false;
            }
        });
        //清除掉刷新的map集合
        Logger.e("-----" + viewPager.maps.size());
        viewPager.resetMap();


        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        int count = 1;
        // bean is checked for null, but the title list itself must be non-null because size() is
        // called on it.
        if (bean != null && bean.getGoods_title_list().size() > 0) {
            for (PageIndexBean.ListBean.GoodsTitleList goods : bean.getGoods_title_list()) {
                titles.add(goods.getTitle());
                fragments.add(new IndexGoodsFragmentTwo(goods.getGoods_list(), viewPager,count));
                count++;
            }
        }
        MeViewPagerAdapter adapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //设置viewpager的预存数量
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(viewPager);

        tabLayout.setCurrentTab(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager is resized for the newly selected tab before the tab strip is updated,
                // because tabs can have different heights.
                viewPager.resetHeight(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mainLayout.addView(view);
        RelativeLayout mid = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_mid, null);
        mainLayout.addView(mid);
    }

    //页面的跳转
    private void activityJumpTo(String type, String url) {
        if (type.equals("url")) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } else if (type.equals("activity")) {
            if (!TextUtils.isEmpty(url)) {
                // The new-customer screen needs a login: with a user id above 0 it opens directly,
                // otherwise login opens with a "from" extra naming the destination.
                if (url.equals("new_customer")) {
                    if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                        Intent intent = new Intent(getActivity(), NewsComerEnjoyActivity.class);
                        startActivity(intent);
                    } else {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("from", "new_customer");
                        startActivity(loginIntent);
                    }
                } else if (url.equals("deposit")) {
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                } else if (url.equals("bundling")) {
                    Intent intent = new Intent(getActivity(), DiscountSuitActivity.class);
                    startActivity(intent);
                } else if (url.equals("snap_up")) {
                    Intent intent = new Intent(getActivity(), SnaupMainActivity.class);
                    startActivity(intent);
                } else if (url.equals("couponCenter")) {
                    startActivity(new Intent(getActivity(), CouponCenterActivity.class));
                } else if (url.equals("discount")) {
                    Intent intent = new Intent(getActivity(), TimeSpecialActivity.class);
                    startActivity(intent);
                } else if (url.equals("presell")) {
                    Intent intent = new Intent(getActivity(), FactoryMainTwoActivity.class);
                    startActivity(intent);
                } else if (url.equals("more_then_cheap")) {
                    Intent intent = new Intent(getActivity(), MoreBuyMainActivity.class);
                    startActivity(intent);
                } else if (url.equals("hot_recommend")) {
                    Intent intent = new Intent(getActivity(), HotRecommentActivity.class);
                    startActivity(intent);
                } else if (url.equals("brand_promotion")) {
                    Intent intent = new Intent(getActivity(), BrandFlashBuyActivity.class);
                    startActivity(intent);
                } else if (url.equals("anniversary")) {
                    Intent intent = new Intent(getActivity(), SeoMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), JuHeGoodsActivity.class);
                    intent.putExtra("activity_type", url);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Single-column list of goods rows with cart buttons. The grid's height is 152 dp for each
     * item, so 4 goods give 608 dp before conversion.
     */
    private void addGoodsCols(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_goods_cols, null);
        GridView gridView = promotionLayout.findViewById(R.id.gridViewCols);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    return true;//false 可以点击子item
                }
                return false;
            }
        });

        List<PageIndexBean.ListBean.GoodListBean> datas = bean.getGoods_list();
        if (datas == null || datas.size() == 0) return;
        int rowHeight = 152;
        int rowNum = bean.getGoods_list().size();

        int gridViewHeight = rowHeight * rowNum;
        gridViewHeight = AndroidTable.dpTopx(gridViewHeight, getActivity().getApplicationContext());
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridViewHeight;
        gridView.setLayoutParams(layoutParams);


        GoodsColsAdapter adapter = new GoodsColsAdapter(getActivity(), bean.getGoods_list());
        gridView.setAdapter(adapter);
        mainLayout.addView(promotionLayout);
    }


    /**
     * Headline ticker, skipped before inflation when there are no headlines. Both the button and
     * the whole block open the headline screen.
     */
    private void addBangZhu2(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        Logger.e("addBangZhu2");
        List<PageIndexBean.ListBean.HeadlinesListBean> list = bean.getHeadlines_list();
        if (list == null || list.size() == 0) return;
        RelativeLayout advLayour = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_bang_zhu2, null);
        AutoRecycleview rvAuto = advLayour.findViewById(R.id.recyclerViewBangZhu);
        RelativeLayout rl_button = advLayour.findViewById(R.id.rl_button);

        rl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });

        //跳转头条页面
        advLayour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeadLineActivity.class);
                startActivity(intent);
            }
        });
        rvAuto.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvAuto.setAdapter(new AutoScorllAdapter(bean.getHeadlines_list()));
        mainLayout.addView(advLayour);
    }

    /**
     * Serves the headline list as a list that never ends for the auto-scrolling view: the count is
     * Integer.MAX_VALUE and each position wraps onto the real list.
     */
    private class AutoScorllAdapter extends RecyclerView.Adapter<AutoScorllAdapter.MyViewHolder> {
        private List<PageIndexBean.ListBean.HeadlinesListBean> list;

        public AutoScorllAdapter(List<PageIndexBean.ListBean.HeadlinesListBean> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_bangzhu, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The count is still Integer.MAX_VALUE when the list is empty, so this guard keeps the
            // modulo below from dividing by zero.
            if (list.isEmpty()) return;
            // position modulo size picks the item. With 3 headlines, position 7 shows index 1.
            holder.tv_label.setText(list.get(position % list.size()).getDesc());
            holder.tv_title.setText(list.get(position % list.size()).getTitle());
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_label;
            TextView tv_title;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_label = itemView.findViewById(R.id.tv_label);
                tv_title = itemView.findViewById(R.id.tv_title);
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : Integer.MAX_VALUE;
        }
    }


    /**
     * Four-column grid of brand logos; "look all" opens MainActivity on its brand fragment. The
     * block is not added when the banner list is empty.
     */
    private void addBrandList(LinearLayout mainLayout, PageIndexBean.ListBean bean) {
        RelativeLayout promotionLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_brand_list2, null);
        RecyclerView gridView = promotionLayout.findViewById(R.id.gridViewBrandList);
        TextView tv_look_all = promotionLayout.findViewById(R.id.tv_look_all);

        tv_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("toFragment", "pinpaiFragment");
                startActivity(intent);
            }
        });


        List<PageIndexBean.ListBean.BannerListBean> datas = bean.getBanner_list();
        if (datas == null || datas.size() == 0) return;
        gridView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        BrandListTwoAdapter brandListTwoAdapter = new BrandListTwoAdapter(bean.getBanner_list());
        gridView.setAdapter(brandListTwoAdapter);
        mainLayout.addView(promotionLayout);
    }

    //其它商品
    private class GoodsGridAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public GoodsGridAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            return bean.getGoods_count();

        }

        @Override
        public Object getItem(int position) {
            return bean.getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.moudle_search_result_item, null);
            LinearLayout ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            TextView tvBuyPresellDays = itemView.findViewById(R.id.tv_goods_type_four);
            ImageView img_sell_over = itemView.findViewById(R.id.img_sell_over);
            ImageView imgCorner = itemView.findViewById(R.id.img_corner);
            TextView tv_vprice = itemView.findViewById(R.id.tv_vprice);
            TextView tv_jxq_time = itemView.findViewById(R.id.tv_jxq_time);
            TextView tvSuitDiscount = itemView.findViewById(R.id.tv_suit_discount);
            TextView img_tag_1 = itemView.findViewById(R.id.img_tag_1);
            TextView img_tag_2 = itemView.findViewById(R.id.img_tag_2);
            TextView img_tag_3 = itemView.findViewById(R.id.img_tag_3);
            TextView[] tvlight = {img_tag_1, img_tag_2, img_tag_3};

            ImageView recommantImg = itemView.findViewById(R.id.img_common);
            //商品类型 预售(4) 特惠(1) 套餐(2)
            if (bean.getGoods_list().get(position).getGoods_type() == 4 && bean.getGoods_list().get(position).getPresell_delivery_day() > 0) {
                tvBuyPresellDays.setText("约" + bean.getGoods_list().get(position).getPresell_delivery_day() + "天发货");
                tvBuyPresellDays.setVisibility(View.VISIBLE);
            } else {
                tvBuyPresellDays.setVisibility(View.GONE);
            }

            GlideUtil.show(context, bean.getGoods_list().get(position).getImage(), recommantImg);

            if (!TextUtils.isEmpty(bean.getGoods_list().get(position).getCorner_image())) {
                GlideUtil.show(context, bean.getGoods_list().get(position).getCorner_image(), imgCorner);
                imgCorner.setVisibility(View.VISIBLE);
            } else {
                imgCorner.setVisibility(View.GONE);
            }

            //售罄逻辑
            if (bean.getGoods_list().get(position).getHas_real_storage() == 0) {
                img_sell_over.setVisibility(View.VISIBLE);
            } else {
                img_sell_over.setVisibility(View.GONE);
            }

            TextView tv_goods_name = itemView.findViewById(R.id.goods_name);
            tv_goods_name.setText(bean.getGoods_list().get(position).getGoods_name());
            //是否为预售商品
            RelativeLayout is_yushou_img = itemView.findViewById(R.id.is_yushou_img);

            List<String> tags = null;
            int isPresell = -1;
            PromotionBean promotion = bean.getGoods_list().get(position).getPromotion();
            if (promotion != null) {
                tags = promotion.getLabels();
                isPresell = promotion.getIs_presell();
            }
            // Only presell state 2 shows the presell badge; other states keep whatever the layout
            // sets.
            if (isPresell == 2) {
                is_yushou_img.setVisibility(View.VISIBLE);
            }
            /*标签*/
            if (tags != null && tags.size() > 0) {
                // Fills at most the three tag views in label order; with five labels only the
                // first three show, and the counter check stops the loop before index 3.
                int tag = 0;
                for (String s : tags) {
                    if (tag > 2) {
                        break;
                    }
                    tvlight[tag].setText(" " + s + " ");
                    tvlight[tag].setVisibility(View.VISIBLE);
                    tag++;
                }
            }

            // Runs after the labels, so goods types 1 and 2 overwrite the first tag with their own
            // text.
            if (bean.getGoods_list().get(position).getGoods_type() == 1) {
                img_tag_1.setText("特惠商品");
                img_tag_1.setVisibility(View.VISIBLE);
                tv_jxq_time.setVisibility(View.VISIBLE);

                tv_jxq_time.setText("该商品将于" + bean.getGoods_list().get(position).getExpires_date() + "到期");
            } else if (bean.getGoods_list().get(position).getGoods_type() == 2) {
                img_tag_1.setText("套餐");
                img_tag_1.setVisibility(View.VISIBLE);

                tvSuitDiscount.setVisibility(View.GONE);
                tvSuitDiscount.setText("立省" + bean.getGoods_list().get(position).getSuit_discount() + "元");
            }

            TextView price = itemView.findViewById(R.id.price_now);
            TextView old_price = itemView.findViewById(R.id.img_old);
            // subStringZero formats the price before the currency sign is put in front.
            price.setText("¥" + MathUtils.subStringZero(bean.getGoods_list().get(position).getPrice()));
            // With a member price the member row shows and the old price is hidden; otherwise the
            // old price is made INVISIBLE, keeping its space.
            if (bean.getGoods_list().get(position).getHas_credential_price() == 1) {
                old_price.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.VISIBLE);
                tv_vprice.setText("¥" + MathUtils.subStringZero(bean.getGoods_list().get(position).getCredential_price()));
            } else {
                ll_vip_content.setVisibility(View.GONE);
                old_price.setVisibility(View.INVISIBLE);
            }

            //点击商品条目跳转到商品详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getGoods_list().get(position).getUrl()));
                    intent.putExtra("from", "page_index");
                    startActivity(intent);
                }
            });

            return itemView;
        }
    }


    //公用商品
    private class HorListAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public HorListAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            return bean.getGoods_count();
        }

        @Override
        public Object getItem(int position) {
            return bean.getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Shows image, name, label and price; an empty label hides the tag but keeps its space,
         * and the price is formatted with doublePoint2.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.moudle_common_goods, null);
            ImageView imgComment = itemView.findViewById(R.id.img_common);
            GlideUtil.show(context, bean.getGoods_list().get(position).getImage(), imgComment);
            TextView tv_goods_name = itemView.findViewById(R.id.goods_name);
            tv_goods_name.setText(bean.getGoods_list().get(position).getGoods_name());
            TextView imgTag = itemView.findViewById(R.id.img_tag);

            if (!bean.getGoods_list().get(position).getLabel().equals("")) {
                imgTag.setText(bean.getGoods_list().get(position).getLabel());
            } else {
                imgTag.setVisibility(View.INVISIBLE);
            }
            TextView price = itemView.findViewById(R.id.price_now);
            price.setText("¥" + MathUtils.doublePoint2(bean.getGoods_list().get(position).getPrice()));
            TextView old_price = itemView.findViewById(R.id.img_old);

            return itemView;
        }
    }

    //其他 商品
    private class GoodsColsAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.GoodListBean> datas;

        public GoodsColsAdapter(Context context, List<PageIndexBean.ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();

        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.item_goods_across, null);

            final PageIndexBean.ListBean.GoodListBean bean = datas.get(position);

            TextView tvBuyPresellDays = itemView.findViewById(R.id.tv_goods_type_presell);
            ImageView round_img = itemView.findViewById(R.id.round_img);


            ImageView imgSell = itemView.findViewById(R.id.img_sell_over);
            TextView tvSellPrice = itemView.findViewById(R.id.tv_market_price);
            TextView tvSuiteDiscount = itemView.findViewById(R.id.tv_suit_discount);
            ImageView imgTag0 = itemView.findViewById(R.id.img_corner);
            GlideUtil.show(getActivity(), bean.getImage(), round_img);
            if (!TextUtils.isEmpty(bean.getCorner_image())) {
                GlideUtil.show(getActivity(), bean.getCorner_image(), imgTag0);
                imgTag0.setVisibility(View.VISIBLE);
            } else {
                imgTag0.setVisibility(View.GONE);
            }
            TextView tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            TextView tv_spec_name = itemView.findViewById(R.id.tv_spec_name);
            tv_spec_name.setVisibility(View.GONE);
            tv_goods_name.setText(bean.getGoods_name());
            TextView price = itemView.findViewById(R.id.tv_price);
            price.setText(MathUtils.subStringZero(bean.getPrice()));
            LinearLayout ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            TextView tv_vprice = itemView.findViewById(R.id.tv_vprice);
            LinearLayout llVpLabel = itemView.findViewById(R.id.ll_tag);
            TextView tvVip = itemView.findViewById(R.id.img_tag_1);
            TextView tvOffPrice = itemView.findViewById(R.id.img_tag_2);

            ImageView imgCart = itemView.findViewById(R.id.img_add_cart);
            imgCart.setVisibility(View.VISIBLE);
            //商品类型 预售(4) 特惠(1) 套餐(2)
            if (bean.getGoods_type() == 4 && bean.getPresell_delivery_day() > 0) {
                tvBuyPresellDays.setText("约" + bean.getPresell_delivery_day() + "天发货");
                tvBuyPresellDays.setVisibility(View.VISIBLE);
            } else {
                tvBuyPresellDays.setVisibility(View.GONE);
            }

            //售罄逻辑
            if (bean.getHas_real_storage() == 0) {
                imgSell.setVisibility(View.VISIBLE);
                imgCart.setImageResource(R.mipmap.img_item_cart);
            } else {
                imgSell.setVisibility(View.INVISIBLE);
                imgCart.setImageResource(R.mipmap.img_across_shop);
            }


            //会员价
            if (bean.getHas_credential_price() == 1) {
                tvSellPrice.setVisibility(View.GONE);
                ll_vip_content.setVisibility(View.VISIBLE);
                tv_vprice.setText("¥" + MathUtils.subStringZero(bean.getCredential_price()));
            } else {
                ll_vip_content.setVisibility(View.GONE);
                tvSellPrice.setVisibility(View.INVISIBLE);
            }
            final PromotionBean promotion = bean.getPromotion();
            if (promotion != null) {
                List<String> labels = promotion.getLabels();

                if (labels != null && labels.size() > 0) {
                    // One label fills the first tag. Two or three fill the first two tags. More
                    // than three labels fill the first two tags as well.
                    if (labels.size() == 1) {
                        tvVip.setVisibility(View.VISIBLE);
                        llVpLabel.setVisibility(View.VISIBLE);
                        tvVip.setText(labels.get(0));

                    } else {
                        tvVip.setVisibility(View.VISIBLE);
                        llVpLabel.setVisibility(View.VISIBLE);
                        tvVip.setText(labels.get(0));

                        tvOffPrice.setVisibility(View.VISIBLE);
                        llVpLabel.setVisibility(View.VISIBLE);
                        tvOffPrice.setText(labels.get(1));
                    }
                } else {
                    llVpLabel.setVisibility(View.GONE);
                }

                // Applies only to goods with a promotion whose is_discount is 1.
                if (promotion.getIs_discount() == 1) {
                    tvSuiteDiscount.setVisibility(View.GONE);
                    tvSuiteDiscount.setText("立省" + bean.getDiscount_amount() + "元");
                }
            }

            // Like the goods grid, types 1 and 2 replace the first tag text set from the labels.
            if (bean.getGoods_type() == 1) {
                tvVip.setText("特惠商品");
                tvVip.setVisibility(View.VISIBLE);
                llVpLabel.setVisibility(View.VISIBLE);

            } else if (bean.getGoods_type() == 2) {
                tvSuiteDiscount.setVisibility(View.GONE);
                tvVip.setText("套餐");
                tvVip.setVisibility(View.VISIBLE);
                llVpLabel.setVisibility(View.VISIBLE);

                tvSuiteDiscount.setText("立省" + bean.getSuit_discount() + "元");
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });

            // Same routing as the search result cart button: presell states 2 or 3, or a
            // new_customer plan, open the goods page. Everything else opens the spec dialog with
            // isRefresh false, so the search cart bar is not requested again.
            imgCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionBean promotion = bean.getPromotion();
                    String url = bean.getUrl();
                    if (promotion != null) {
                        //预售、囤货跳转到商品详情页
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }

                        List<DesLabelBean> descList = promotion.getDesc_list();
                        if (descList != null && descList.size() > 0) {
                            for (DesLabelBean desLabelBean : descList) {
                                //新人免费
                                if (desLabelBean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return;
                                }

                            }
                        }
                    }
                    int goods_spec_id = bean.getGoods_spec_id();
                    addCart(String.valueOf(goods_spec_id), false);
                }

            });

            return itemView;
        }
    }


    /**
     * Cells of the promotion_tow grid. A cell with banners shows the first banner image; a cell
     * without banners shows a small grid of its goods. Taps in either form route by the cell's own
     * type and URL, not by the goods tapped.
     */
    private class PromotionTwoBigAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.PromotionTowList> datas;

        public PromotionTwoBigAdapter(Context context, List<PageIndexBean.ListBean.PromotionTowList> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, com.tellerex.shop.R.layout.moudle_promotion_two_big, null);
            TextView title = itemView.findViewById(R.id.tv_big_title);
            GridView gridViewSmall = itemView.findViewById(R.id.gridViewSmall);
            ImageView ivImg = itemView.findViewById(R.id.img_grid_ivew);
            View viewBottom = itemView.findViewById(R.id.view_bottom);
            // (position + 1) % 2 == 1 holds for positions 0, 2, 4, so in the two-column grid only
            // cells in the left column show the bottom line.
            if ((position + 1) % 2 == 1) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.INVISIBLE);
            }
            gridViewSmall.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                        return true;//false 可以点击子item
                    }

                    return false;
                }
            });
            title.setText(datas.get(position).getTitle());
            if (datas.get(position).getBanner_list().size() > 0) {
                List<PageIndexBean.ListBean.PromotionTowList.BannerListBean> bannerListBeans = datas.get(position).getBanner_list();
                gridViewSmall.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                String url = bannerListBeans.get(0).getImage();
                GlideUtil.show(context, bannerListBeans.get(0).getImage(), ivImg);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = datas.get(position).getType();
                        String url = datas.get(position).getUrl();
                        activityJumpTo(type, url);
                    }
                });
            } else {
                gridViewSmall.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> smallDatas = datas.get(position).getGoods_list();

                PromotionTwoSmallAdapter smallAdapter = new PromotionTwoSmallAdapter(context, smallDatas);
                gridViewSmall.setAdapter(smallAdapter);

                gridViewSmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (isFastClick(view)) return;
                        String type = datas.get(position).getType();
                        String url = datas.get(position).getUrl();
                        // The small grid skips routing when the cell type is empty; the banner
                        // image tap above has no such check.
                        if (!TextUtils.isEmpty(type)) {
                            activityJumpTo(type, url);
                        }
                    }
                });
            }
            return itemView;
        }
    }


    /**
     * Image-only cells for the goods inside a promotion_tow cell; taps are handled by the
     * enclosing grid's item listener.
     */
    private class PromotionTwoSmallAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> datas;

        public PromotionTwoSmallAdapter(Context context, List<PageIndexBean.ListBean.PromotionTowList.GoodsListBean> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_two_small_item, null);
            ImageView img = itemView.findViewById(R.id.img_small);
            GlideUtil.show(context, datas.get(position).getImage(), img);
            return itemView;
        }
    }


    /**
     * Goods image cells for the promotion_one block; tapping the image opens the goods URL when
     * there is one.
     */
    private class PromotionOneAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.GoodListBean> datas;

        public PromotionOneAdapter(Context context, List<PageIndexBean.ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, com.tellerex.shop.R.layout.moudle_promotion_one_item, null);
            ImageView productImg = itemView.findViewById(R.id.img_small);
            GlideUtil.show(context, datas.get(position).getImage(), productImg);

            productImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * One row per brand: logo, name and a nested goods grid. The divider is hidden after the last
     * brand, and the brand header opens the brand URL.
     */
    private class PromotionBrandBigAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.BrandList> datas;

        public PromotionBrandBigAdapter(Context context, List<PageIndexBean.ListBean.BrandList> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.moudle_promotion_brand, null);
            ImageView imgBrand = itemView.findViewById(R.id.img_brand);
            RelativeLayout rlBrand = itemView.findViewById(R.id.rl_brand);
            TextView tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            GridView gridViewBrand = itemView.findViewById(R.id.gridViewBrand);
            View brandLine = itemView.findViewById(R.id.view_brand_line);
            GlideUtil.show(context, datas.get(position).getIcon(), imgBrand);
            tvBrandName.setText(datas.get(position).getTitle());


            if (position == (datas.size() - 1)) {
                brandLine.setVisibility(View.GONE);
            } else {
                brandLine.setVisibility(View.VISIBLE);
            }
            //品牌的点击事件
            rlBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            gridViewBrand.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                        return true;//false 可以点击子item
                    }
                    return false;
                }
            });

            List<PageIndexBean.ListBean.BrandGoodsList> list = datas.get(position).getGoods_list();
            gridViewBrand.setAdapter(new PromotionBrandAdapter(context, list));
            gridViewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int brandPosition, long id) {
                    if (isFastClick(view)) return;
                    // position is the outer brand index captured by this cell, and brandPosition
                    // picks the goods inside that brand.
                    String url = datas.get(position).getGoods_list().get(brandPosition).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }

    private class PromotionBrandAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.BrandGoodsList> datas;

        public PromotionBrandAdapter(Context context, List<PageIndexBean.ListBean.BrandGoodsList> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Goods image and price inside a brand row; tapping the image opens the goods URL.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.moudle_promotion_brand_item, null);
            ImageView img = itemView.findViewById(R.id.img_small);
            TextView tvMarketPrice = itemView.findViewById(R.id.tv_market_price);
            TextView tvBrandPrice = itemView.findViewById(R.id.tv_price);

            GlideUtil.show(context, datas.get(position).getImage(), img);
            tvBrandPrice.setText("¥" + MathUtils.subStringZero(datas.get(position).getPrice()));
            //商品的点击事件
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getUrl())) {

                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Icon-and-title cells for addPromotionFive; the grids' item listeners handle taps.
     */
    private class PromotionAdapter extends BaseAdapter {
        private Context context;
        private List<PageIndexBean.ListBean.BannerListBean> listBanner;

        public PromotionAdapter(Context context, List<PageIndexBean.ListBean.BannerListBean> listBanner) {
            this.listBanner = listBanner;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listBanner.size();
        }

        @Override
        public Object getItem(int position) {
            return listBanner.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.moudle_promotion5_item, null);
            ImageView imgUrl = itemView.findViewById(R.id.img_url);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            GlideUtil.show(context, listBanner.get(position).getImage(), imgUrl);
            tvTitle.setText(listBanner.get(position).getTitle());
            return itemView;
        }
    }

    /**
     * Banner image cells for addHome3. The count comes from banner_count and must not be larger
     * than the banner list size.
     */
    private class GridAdapter extends BaseAdapter {
        private Context context;
        private PageIndexBean.ListBean bean;

        public GridAdapter(Context context, PageIndexBean.ListBean bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            return bean.getBanner_count();
        }

        @Override
        public Object getItem(int position) {
            return bean.getBanner_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.gradview_item, null);
            ImageView imgItem = itemView.findViewById(R.id.img_item);

            GlideUtil.show(context, bean.getBanner_list().get(position).getImage(), imgItem);
            return itemView;

        }
    }


    //加入购物车
    private void addCart(String goodsSpecId, boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        params.put("goods_spec_id", goodsSpecId);
        params.put("sign", sign);
        manager.showSpecList(params, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "主题页");
                dialog.show();
                // The dialog opens on the add-to-cart state. Errors from the spec request show
                // the server's message.
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int result, StringBuffer sb, StringBuffer cartId) {
                        // result is the cart size reported by the dialog, and setNum reads it back
                        // from preferences.
                        SharedPreferencesUtils.setCartSize(getActivity(), result);
                        setNum();
                        if (isRefresh) {
                            requestCartData();
                        }
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }


    private void toMainLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Coupon cards. Each shows an amount or a discount, a usage threshold and a claim state. The
     * list field inside this adapter shadows the activity's search listDatas.
     */
    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
        private Context context;
        private List<CouponListBean> listDatas;

        public CouponAdapter(Context context, List<CouponListBean> listDatas) {
            this.listDatas = listDatas;
            this.context = context;
        }

        @Override
        public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.moudle_home_coupon_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CouponListBean item = listDatas.get(position);
            holder.tv_coupon_desc.setText(item.getDesc());
            // Discount coupons store tenths, so 85 becomes 8.5. A type containing both "discount"
            // and "amount" ends up in the amount layout, because that check runs second.
            if (item.getType().contains("discount")) { //折扣
                holder.ll_money.setVisibility(View.INVISIBLE);
                holder.ll_zhe_kou.setVisibility(View.VISIBLE);
                double disCount = (item.getDiscount() * 1.0) / 10;
                holder.tv_zhe_kou_num.setText(String.valueOf(disCount));
            }
            if (item.getType().contains("amount")) { //优惠券
                holder.ll_money.setVisibility(View.VISIBLE);
                holder.ll_zhe_kou.setVisibility(View.GONE);
                holder.tv_coupon_money.setText(String.valueOf(item.getAmount()));
            }

            // A positive threshold is shown as a double, so 100 appears as "100.0"; zero or less
            // shows the no-threshold text.
            double limitAmount = item.getOrder_amount_limit();
            if (limitAmount > 0) {
                holder.tv_coupon_type.setText("满" + limitAmount + "元可用");
            } else {
                holder.tv_coupon_type.setText("无门槛");
            }

            // Status 1 means expired: grey background and text, and no claimed mark. Other coupons
            // are orange and show use or claim text depending on is_get.
            if (item.getExpire_status() == 1) {     //1过期
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_inuserd);
                holder.tv_button_get.setText("已\n过\n期");
                holder.tv_button_get.setTextColor(Color.parseColor("#666666"));
                holder.img_get_status.setVisibility(View.GONE);
            } else {
                holder.img_content.setBackgroundResource(R.mipmap.bg_coupon_home_used);
                holder.tv_button_get.setTextColor(Color.parseColor("#FA6400"));
                if (item.getIs_get() == 1) {
                    holder.tv_button_get.setText("去\n使\n用");
                    holder.img_get_status.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_button_get.setText("立\n即\n领\n取");
                    holder.img_get_status.setVisibility(View.GONE);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int userId = SharedPreferencesUtils.getUserId(getActivity());
                    if (item.getExpire_status() == 1) {   //1过期
                        ToastUtils.showShortToast(getActivity(), "已过期");
                    } else {
                        if (item.getIs_get() == 1 && !TextUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(item.getUrl()));
                            startActivity(intent);
                        }
                        // An unclaimed coupon is marked claimed on screen immediately, without
                        // waiting for the server reply; a request that fails on the network marks
                        // it unclaimed again. Users who are not logged in go to login instead.
                        if (item.getIs_get() == 0) {
                            if (userId > 0) {
                                // The revert closes over this adapter and position and is stored
                                // in the activity-wide field before the request is made, so it is
                                // in place before any error can arrive.
                                couponClaimRevert = () -> {
                                    listDatas.get(position).setIs_get(0);
                                    notifyDataSetChanged();
                                };
                                toGetCoupon(listDatas.get(position).getScheme_id());
                                listDatas.get(position).setIs_get(1);
                                notifyDataSetChanged();
                            } else {
                                toMainLoginActivity();
                            }
                        }
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return listDatas.size();
        }

        /**
         * Every item reports the same id; this does not matter while stable ids are off, which is
         * the RecyclerView default.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_content;
            ImageView img_get_status;

            LinearLayout ll_money;
            TextView tv_coupon_money;

            LinearLayout ll_zhe_kou;
            TextView tv_zhe_kou_num;

            TextView tv_coupon_type;
            TextView tv_coupon_desc;
            TextView tv_button_get;

            public ViewHolder(View itemView) {
                super(itemView);
                img_content = itemView.findViewById(R.id.img_content);
                img_get_status = itemView.findViewById(R.id.img_get_status);
                ll_money = itemView.findViewById(R.id.ll_money);
                tv_coupon_money = itemView.findViewById(R.id.tv_coupon_money);
                ll_zhe_kou = itemView.findViewById(R.id.ll_zhe_kou);
                tv_zhe_kou_num = itemView.findViewById(R.id.tv_coupon_zhe_num);
                tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
                tv_coupon_desc = itemView.findViewById(R.id.tv_coupon_desc);
                tv_button_get = itemView.findViewById(R.id.tv_button_get);
            }
        }
    }

    //点击领取优惠券
    private void toGetCoupon(int scheme_id) {
        Logger.e("请求领取优惠券");
        getLoadingDialog().show();
        String imei = PhoneUtils.getSingleIMEI(mContext);
        // The request URL is built from the app version, the device id and the "Coupon.get" method
        // name.
        String baseUrl = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Coupon.get");
        int userId = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        BaseRequest request = new BaseRequest(baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        // The reply is read only for its status and message fields, through the
                        // Cancle_aftersale type.
                        Cancle_aftersale cancle_aftersale = gson.fromJson(response, Cancle_aftersale.class);
                        Logger.e("领券"+response);
                        if (cancle_aftersale.getStatus() == 200) {
                            ToastUtils.showShortToast(mContext, "领取成功");
                        } else {
                            ToastUtils.showShortToast(mContext, cancle_aftersale.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                if (couponClaimRevert != null) {
                    couponClaimRevert.run();
                }
                ToastUtils.showShortToast(mContext, "领取失败");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("scheme_id", String.valueOf(scheme_id));
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 分享弹窗
     */
    private void showShareWxPopUp() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail_share, null);
        DensityUtils.measureWidthAndHeight(view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.dialog_goods_detail_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.4f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    //分享网页到微信
    private void shareToWxTwo(int type) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        //判断是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        final SendMessageToWX.Req req = new SendMessageToWX.Req();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "牙科耗材专题活动";
        msg.description = "多款商品直降！速来围观~";

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32); //缩略图

        // The current time in milliseconds serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            iwxapi.sendReq(req);
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            iwxapi.sendReq(req);
        }
    }

    //微信小程序分享
    private void shareWXcxc() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        //判断是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.dentalshop.example";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/index/page_detail?page_id=" + page_id;

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = !TextUtils.isEmpty(shareTitle) ? shareTitle : "齿选商城专题活动";
        msg.description = "我在齿选商城发现一个不错的产品，快来购买！";
        ImageRequest request = new ImageRequest(shareGoodsBeanList.get(0).getImage(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                msg.thumbData = ImageUtils.bitmap2Bytes(response, 32);
                req.transaction = "miniProgram";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;//会话模式
                mWxApi.sendReq(req);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_net);
                msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
                req.transaction = AppUtils2.buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;//会话模式
                mWxApi.sendReq(req);
            }
        });
        VolleyControl.addRequest(request);
    }


    //微信小程序分享
    private void shareWXcxcActivity() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        //判断是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.dentalshop.example";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/index/page_detail?page_id=" + page_id;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = !TextUtils.isEmpty(shareTitle) ? shareTitle : "齿选商城专题活动";
        msg.description = "我在齿选商城发现一个不错的产品，快来购买！";
        //当前页面截图作为缩略图
        Bitmap bmp = DensityUtils.showActivityNoStatusBar(this);
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//会话模式
        mWxApi.sendReq(req);
    }


    /**
     * 海报分享dialog
     */
    private void showHaiBaoDialog() {
        if (bgBannerUrl == null || bgBannerUrl.size() == 0) {
            ToastUtils.showShortToast(mContext, "未设置海报模板~");
            return;
        }

        if (shareGoodsBeanList != null && shareGoodsBeanList.size() < 4) {
            ToastUtils.showShortToast(mContext, "商品少于4个，暂不支持分享海报~");
            return;
        }
        if (TextUtils.isEmpty(page_id)) {
            ToastUtils.showShortToast(mContext, "当前页面暂不支持分享海报~");
            return;
        }
        new HaiBaoPageDetailDialog(mContext, PageDetailActivity.this, bgBannerUrl, shareGoodsBeanList, Integer.valueOf(page_id)).show();
    }

    //获取搜索名字
    private void getSearchNameData(String key) {
        String doSearchUrl = "https://platform.dentalshop.example/search/suggest?key=" + Uri.encode(key);
        Logger.e("getSearchNameData" + doSearchUrl);
        requestQueue.cancelAll("PageDetailActivity");
        StringRequest request = new StringRequest(doSearchUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("===" + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    int status = responseJson.getInt("status");
                    if (status == 200) {
                        JSONArray array = responseJson.getJSONArray("data");
                        // Only a non-empty array replaces the list and shows it; an empty array
                        // leaves the previous suggestions in place. Malformed JSON is logged and
                        // ignored, and network errors are ignored as well.
                        if (array != null && array.length() > 0) {
                            searchNameList.clear();
                            recyclerViewSearch.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                searchNameList.add(array.get(i).toString());
                            }
                            searchDimAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setTag("PageDetailActivity");
        requestQueue.add(request);
    }

    //刷新购物车数据
    private void requestCartData() {
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String baseUrl = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), imei, "Cart.detail");

        BaseRequest request = new BaseRequest(baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                        if (cartInfoBean != null && cartInfoBean.getStatus() == 200) {
                            if (cartInfoBean.getResult().getSku_num() > 0 && llResultContainer.getVisibility() == View.VISIBLE) {
                                rlBottomView.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText("¥" + AndroidUtils.changeDouble2(cartInfoBean.getResult().getGoods_amount()));
                                tvDiscountAmount.setText("已优惠：¥" + AndroidUtils.changeDouble2(cartInfoBean.getResult().getDiscont_amount()));
                                btnConfirmDo.setText("去结算(" + cartInfoBean.getResult().getSku_num() + ")");
                            } else {
                                rlBottomView.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Map<String, String> map = new HashMap<>();
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", userId + "");
        map.put("sign", sign);

        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Brand logo cells for addBrandList; tapping one opens its URL when it has one.
     */
    private class BrandListTwoAdapter extends BaseQuickAdapter<PageIndexBean.ListBean.BannerListBean, BaseViewHolder> {


        public BrandListTwoAdapter(List<PageIndexBean.ListBean.BannerListBean> data) {
            super(R.layout.moudle_brandlist_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PageIndexBean.ListBean.BannerListBean item) {
            ImageView ivSmall = helper.getView(R.id.img_small);
            GlideUtil.show(getActivity(), item.getImage(), ivSmall);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });

        }


    }
}
