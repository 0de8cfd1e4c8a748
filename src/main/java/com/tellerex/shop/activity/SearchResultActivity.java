/*
 * Shows paged product search results from the "Search.result" endpoint, with sort tabs, a
 * list/grid toggle, a cart summary bar and quick links to other screens. onCreate wires the views,
 * reads the search target and sort from Intent extras or from the data Uri's query parameters,
 * then calls initList for the first page. Both adapters render the one shared listDatas list, so
 * initList and loadMoreList change that list and then notify both adapters. A sequence counter
 * (requestSeq) lets a new initList make any responses still in flight be ignored. Item taps send a
 * tracking call that reuses request_id and ops_request_misc from the latest first-page response.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SearchResultGridAdapter;
import com.tellerex.shop.adapter.SearchResultLinerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CartGoodsBean;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.SearchResult;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the sort tabs, back, clear, sign icon and service buttons all
 * go through the one onClick dispatcher below.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.xiaoliang)
    TextView xiaoliang;
    @BindView(R.id.renqi)
    TextView renqi;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.sign_icon)
    ImageView signIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared parser for search, cart and tracking-event JSON. The tracking response in
     * maiDianSubmit makes its own Gson instead.
     */
    Gson gson = new Gson();
    /**
     * Search target value; which request key carries it depends on type, for example a keyword,
     * category id, brand id or goods spec id.
     */
    String typeinfo;

    String brand_id;
    String category_id;
    /**
     * Server sort key; each tab sets it before calling initList, and an Intent "sort" extra can
     * preset it.
     */
    String sort = "normal";
    /**
     * Only the price tab changes this, so the last price direction stays in effect after switching
     * to another tab.
     */
    String direction = "desc";
    private static final String TAG = "SearchResultActivity";
    @BindView(R.id.edit_text)
    TextView editText;
    /**
     * Picks the request key that carries typeinfo in initList and loadMoreList; a value outside
     * the four known cases sends no search key at all.
     */
    String type = "keyword";
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Single backing list shared by linerAdapter and gridAdapter, so switching layouts keeps the
     * loaded items without refetching.
     */
    List<SearchResult.ResultBean.ListBean> listDatas = new ArrayList<>();
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.xiaoliang_line)
    View xiaoliangLine;
    @BindView(R.id.renqi_line)
    View renqiLine;
    @BindView(R.id.jiage_line)
    View jiageLine;
    /**
     * Holds the first-page response from initList; loadMoreList still reads its list size and
     * count to decide whether more pages remain.
     */
    SearchResult searchEntity;
    /**
     * Price-tab toggle state; it starts false, so the first price tap sorts "desc", and every
     * other tab resets it to false.
     */
    boolean isDesc = false;
    Handler handler = new Handler();
    @BindView(R.id.scroll_View)
    NestedScrollView scrollView;
    @BindView(R.id.to_top)
    RoundImageView toTop;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    /**
     * Set from the "from" extra; the value "ad" makes back navigation open MainActivity first,
     * after which it is cleared so this happens only once.
     */
    String from = "";
    /**
     * Keyword handed back to the caller when the search box is touched, so the previous screen can
     * prefill it.
     */
    String searchName;
    /**
     * Ensures the "page_show_goodslist" event is pushed at most once per activity instance, the
     * first time the scroll passes the threshold.
     */
    private boolean isPush;


    private SearchResultLinerAdapter linerAdapter;
    private SearchResultGridAdapter gridAdapter;
    /**
     * True while the linear layout is showing; onViewClicked flips it and swaps the layout manager
     * and adapter together.
     */
    private boolean isRecycleView = true;
    @BindView(R.id.img_change)
    ImageView imgChagne;
    /**
     * Start index of the next page; initList resets it to 0, and loadMoreList advances it by limit
     * before requesting and steps it back on failure.
     */
    private int offset = 0;
    /**
     * Page step used for offset arithmetic; the request body always sends the literal "20", which
     * matches this value.
     */
    private int limit = 20;
    /**
     * Incremented by each initList; responses whose captured value no longer matches belong to an
     * older search and are dropped.
     */
    private int requestSeq = 0;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;

    @BindView(R.id.img_back)
    ImageView img_back;
    private HttpManager httpManager;
    /**
     * Latest cart detail from requestCartData; goToConfirm reads its group list to build the
     * checkout payload.
     */
    private CartInfoBean cartInfoBean;

    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;

    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;

    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;

    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;


    @BindView(R.id.img_brand)
    ImageView imgBrand;

    @BindView(R.id.tv_brand_title)
    TextView tvBrandTitle;


    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;

    @BindView(R.id.rl_brand_view)
    RelativeLayout rlBrandView;

    @BindView(R.id.tvShopNum)
    TextView tvShopNum;

    @BindView(R.id.rlShopCar)
    RelativeLayout rlShopCar;

    @BindView(R.id.rl_change)
    RelativeLayout rlChange;


    @BindView(R.id.view)
    View view;

    @BindView(R.id.view2)
    View view2;

    @OnClick(R.id.rlShopCar)
    void rlShopCar() {
        startActivity(new Intent(this, ShopCarTwoActivity.class));
    }

    @OnClick(R.id.rl_to_brand)
    void rlToBrand() {
        // Opens the brand page only when the last search response carried a brand with a positive
        // id, the same condition setBrandView uses to show the brand header.
        if (searchEntity != null && searchEntity.getResult() != null && searchEntity.getResult().getBrand() != null && searchEntity.getResult().getBrand().getBrand_id() > 0) {
            Intent intent = new Intent(mContext, BrandDetailActivity.class);
            intent.putExtra("brand_id", String.valueOf(searchEntity.getResult().getBrand().getBrand_id()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_confirm_do)
    void goToConfirm() {
        // Builds two JSON-like object strings from checked cart rows: cartList maps goods_spec_id
        // to quantity for plain and suit items, and suitList maps goods_spec_id to item_id for
        // suit items that are checked and online.
        if (cartInfoBean.getResult().getGroup_list() == null || cartInfoBean.getResult().getGroup_list().size() == 0)
            return;
        List<CartInfoBean.ResultBean.GroupListBean> list = cartInfoBean.getResult().getGroup_list();
        boolean valid = false;
        StringBuilder cartList = new StringBuilder();
        // Each entry is appended with a trailing comma, which is stripped before the closing brace
        // is added, e.g. spec 12 with quantity 2 gives {"12":"2",, which becomes {"12":"2"}.
        cartList.append("{");
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean model : list.get(i).getList()) {
                if (model.getChecked() == 1) {
                    cartList.append("\"" + model.getGoods_spec_id() + "\":");
                    cartList.append("\"" + model.getNum() + "\",");
                    valid = true;
                }
            }
        }

        StringBuilder suitList = new StringBuilder();
        suitList.append("{");

        // Suit items go into both strings, so the order screen gets their quantity in cart_list
        // and their item_id in suit_list.
        for (CartInfoBean.ResultBean.GroupListBean model : list) {
            if (model.getSuit_list() != null && model.getSuit_list().size() > 0) {
                for (CartGoodsBean bean : model.getSuit_list()) {
                    if (bean.getChecked() == 1 && bean.getIs_online() == 1) {
                        suitList.append("\"" + bean.getGoods_spec_id() + "\":");
                        suitList.append("\"" + bean.getItem_id() + "\",");

                        cartList.append("\"" + bean.getGoods_spec_id() + "\":");
                        cartList.append("\"" + bean.getNum() + "\",");
                        valid = true;
                    }
                }
            }
        }

        String suitStr = "";

        // The builder starts as "{" (length 1), and any entry adds far more than two characters,
        // so a length above 3 means at least one suit item; otherwise suit_list is sent as an
        // empty string.
        if (suitList.length() > 3) {
            suitStr = suitList.substring(0, suitList.length() - 1) + "}";
        }

        // With no entries this yields just "}", but valid is false in that case, so navigation is
        // skipped.
        String cartStr = cartList.substring(0, cartList.length() - 1) + "}";
        if (valid)
            toOrderActivity(cartStr, suitStr);
    }

    private String request_id = "";
    private String ops_request_misc = "";
    private String module = "综合";
    private String fromPage = "搜索结果页";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result2);
        // Fade transitions last 200 ms; finishActivity uses finishAfterTransition on API 21 and
        // later so the exit fade plays.
        getWindow().setEnterTransition(new Fade().setDuration(200));
        getWindow().setExitTransition(new Fade().setDuration(200));
        // Binding must come before the listener setup below, because the @BindView fields are null
        // until ButterKnife.bind runs.
        ButterKnife.bind(this);
        imgKefu.setOnClickListener(this);
        img_back.setOnClickListener(this);
        all.setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        renqi.setOnClickListener(this);
        jiage.setOnClickListener(this);
        clearInput.setOnClickListener(this);
        httpManager = new HttpManager();

        // Both adapters wrap the same listDatas instance, which is why every list change below
        // notifies both of them.
        linerAdapter = new SearchResultLinerAdapter(listDatas);
        gridAdapter = new SearchResultGridAdapter(listDatas);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(linerAdapter);

        // The "fromType" extra, when present, replaces the default page name sent as stay_page in
        // the scroll-depth event.
        String from_page = getIntent().getStringExtra("fromType");
        if (!TextUtils.isEmpty(from_page)) {
            fromPage = from_page;
        }
        Logger.e("" + from_page);

        linerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listDatas != null && listDatas.size() > 0) {
                    String url = listDatas.get(position).getUrl();
                    // Reports the tapped item with a 1-based position (adapter position 0 is sent
                    // as 1) and the label of the currently selected sort tab.
                    maiDianSubmit(listDatas.get(position).getGoods_spec_id(), listDatas.get(position).getItem_id(), position + 1, module);
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        // The trimmed search text is passed along to the detail screen opened from
                        // the item's URL.
                        intent.putExtra("search_keyword", editText.getText().toString().trim());
                        startActivity(intent);
                    }
                }

            }
        });

        linerAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The add-cart icon goes straight to the spec dialog, except that pre-sale items
            // (is_presell 2 or 3) and items with a "new_customer" promotion plan open their detail
            // URL instead, provided a URL exists.
            if (view.getId() == R.id.img_add_cart) {
                PromotionBean promotionBean = listDatas.get(position).getPromotion();
                String url = listDatas.get(position).getUrl();
                if (promotionBean != null) {
                    if ((promotionBean.getIs_presell() == 2 || promotionBean.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return;
                    }
                    List<DesLabelBean> list = promotionBean.getDesc_list();
                    if (list != null && list.size() > 0) {
                        for (DesLabelBean model : list) {
                            if (model.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return;
                            }
                        }
                    }
                }

                // Reached when there is no promotion, no matching redirect case, or an empty URL;
                // addCart then fetches the spec list for the dialog.
                addCart(String.valueOf(listDatas.get(position).getGoods_spec_id()));
            }
        });


        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listDatas != null && listDatas.size() > 0) {
                    String url = listDatas.get(position).getUrl();
                    maiDianSubmit(listDatas.get(position).getGoods_spec_id(), listDatas.get(position).getItem_id(), position + 1, module);
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.putExtra("search_keyword", editText.getText().toString().trim());
                        startActivity(intent);
                    }
                }

            }
        });


        // Any touch on the search box returns result code 1000 with the current keyword and closes
        // this screen; returning true consumes the event.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent();
                intent.putExtra("search_name", searchName);
                setResult(1000, intent);
                finishActivity();
                return true;
            }
        });

        signIcon.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 1100 px of vertical scroll the back-to-top button appears, and the first
                // crossing also pushes a one-time list-view event.
                if (scrollY > 1100) {

                    toTop.setVisibility(View.VISIBLE);

                    if (!isPush) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("stay_page", fromPage);
                        ApiUtils.pushData("page_show_goodslist", gson.toJson(map));
                        isPush = true;
                    }
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });

        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted to the handler, so it runs after the current click handling
                // finishes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

            }
        });

        // Pull-to-refresh restarts from the first page, while pull-up loads the next page at the
        // current offset.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreList());
        // The cart summary is fetched once at creation and again after each add-to-cart dialog
        // action; onResume updates only the badge count from preferences.
        requestCartData();


        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drop-down offers home, personal center and a new search; the home option
                // tags from_page with the current search text.
                QuickLinkDialog dialog = new QuickLinkDialog(SearchResultActivity.this);

                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(SearchResultActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page", editText.getText().toString() + "搜索结果页");
                        startActivity(intent);
                    }
                });

                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(SearchResultActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });

                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(SearchResultActivity.this, SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.showAsDropDown(quickLink);
            }
        });


        // Intent extras are applied in order: a goods_id extra sets type to goods_id; a typeinfo
        // extra then replaces typeinfo and the search text but not type; and a type extra
        // overrides type last.
        if ( getIntent().getStringExtra("goods_id")!= null && !getIntent().getStringExtra("goods_id").isEmpty()) {
            typeinfo = getIntent().getStringExtra("goods_id");
            type = "goods_id";
        }

        if (getIntent().getStringExtra("typeinfo") != null && !getIntent().getStringExtra("typeinfo").isEmpty()) {
            typeinfo = getIntent().getStringExtra("typeinfo");
            searchName = typeinfo;
            editText.setText(typeinfo);
        }

        if (getIntent().getStringExtra("brand_id") != null && !getIntent().getStringExtra("brand_id").isEmpty()) {
            brand_id = getIntent().getStringExtra("brand_id");
        }

        if (getIntent().getStringExtra("category_id") != null && !getIntent().getStringExtra("category_id").isEmpty()) {
            category_id = getIntent().getStringExtra("category_id");
        }

        if (getIntent().getStringExtra("sort") != null && !getIntent().getStringExtra("sort").isEmpty()) {
            sort = getIntent().getStringExtra("sort");
        }

        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").isEmpty()) {
            type = getIntent().getStringExtra("type");
        }
        Uri uri = getIntent().getData();
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            from = getIntent().getStringExtra("from");
        }
        // With a data Uri, the query parameters override the extras in the order keyword,
        // brand_id, category_id, goods_id, so when several are present the last one checked wins;
        // for example keyword plus goods_id searches by goods_id.
        if (uri != null) {
            if (uri.getQueryParameter("keyword") != null && !uri.getQueryParameter("keyword").isEmpty()) {
                typeinfo = uri.getQueryParameter("keyword");
                editText.setText(typeinfo);
                type = "keyword";
            }
            if (uri.getQueryParameter("brand_id") != null && !uri.getQueryParameter("brand_id").isEmpty()) {
                typeinfo = uri.getQueryParameter("brand_id");
                type = "brand_id";
            }

            if (uri.getQueryParameter("category_id") != null && !uri.getQueryParameter("category_id").isEmpty()) {
                typeinfo = uri.getQueryParameter("category_id");
                type = "category_id";
            }

            // edit_title only replaces the displayed text; it does not change typeinfo or type.
            if (getIntent().getStringExtra("edit_title") != null && !getIntent().getStringExtra("edit_title").isEmpty()) {
                editText.setText(getIntent().getStringExtra("edit_title"));
            }

            if (uri.getQueryParameter("goods_id") != null && !uri.getQueryParameter("goods_id").isEmpty()) {
                type = "goods_id";
                typeinfo = uri.getQueryParameter("goods_id");
            }


            // Uri launches always highlight the overall tab, even if a sort extra chose another
            // sort.
            initList();
            all.setTextColor(getResources().getColor(R.color.red_color));
            allLine.setVisibility(View.VISIBLE);


        } else {

            // Without a Uri, the preset sort picks which tab is highlighted; an unknown sort still
            // loads results but highlights no tab.
            switch (sort) {
                case "normal":
                    initList();
                    all.setTextColor(getResources().getColor(R.color.red_color));
                    allLine.setVisibility(View.VISIBLE);

                    break;
                case "goods_salenum":
                    initList();
                    xiaoliang.setTextColor(getResources().getColor(R.color.red_color));
                    xiaoliangLine.setVisibility(View.VISIBLE);
                    break;
                case "goods_click":
                    initList();
                    renqi.setTextColor(getResources().getColor(R.color.red_color));
                    renqiLine.setVisibility(View.VISIBLE);
                    break;
                case "goods_price":
                    initList();
                    jiage.setTextColor(getResources().getColor(R.color.red_color));
                    jiageLine.setVisibility(View.VISIBLE);
                    break;
                default:
                    initList();
                    break;
            }

        }
    }

    private void finishActivity() {
        // finishAfterTransition exists only from API 21, so older devices fall back to plain
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from an ad launch opens the home fragment first, so the user lands on the home
        // screen instead of leaving the app.
        if (from.equals("ad")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("toFragment", "mainFragment");
            intent.putExtra("from_page", "搜索结果页");
            startActivity(intent);
            from = "";
        }
        finish();
    }

    private void initList() {
        // Resets paging and clears the shared list right away, so stale rows vanish before the new
        // response arrives.
        offset = 0;
        limit = 20;
        listDatas.clear();
        linerAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        // Captures this request's sequence number; any later initList makes this response stale.
        final int seq = ++requestSeq;
        imgNothing.setVisibility(View.GONE);


        String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), IMEI, "Search.result");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops responses from superseded searches, e.g. tapping sales then price quickly,
                // so the older result cannot be appended to the newer one.
                if (seq != requestSeq) {
                    return;
                }
                Logger.e("--结果--" + response);
                searchEntity = gson.fromJson(response, SearchResult.class);
                if (searchEntity != null && searchEntity.getStatus() == 200) {
                    // These two values are kept for maiDianSubmit, so tracking for item taps
                    // refers to the most recent first-page search.
                    ops_request_misc = searchEntity.getResult().getOps_request_misc();
                    request_id = searchEntity.getResult().getRequest_id();
                    setBrandView(searchEntity);
                    int num = searchEntity.getResult().getCart_size();
                    tvShopNum.setText(String.valueOf(num));
                    // Counts of 100 or more are shown as "99+".
                    if (num >= 100)
                        tvShopNum.setText("99+");
                    // The end of results is reached when loaded items plus offset cover the total
                    // count, e.g. count 45 with 20 items at offset 0 leaves load-more enabled,
                    // while count 15 shows the bottom marker.
                    if (searchEntity.getResult().getList().size() + offset >= searchEntity.getResult().getCount()) {
                        bottom.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        bottom.setVisibility(View.GONE);
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // An empty first page swaps the list for the empty-state image and hides the
                    // bottom marker that the previous check may have just shown.
                    if (searchEntity.getResult().getList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }
                    listDatas.addAll(searchEntity.getResult().getList());
                    linerAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    // A non-empty keyword from the server replaces the displayed search text, for
                    // example when the search was by category or brand.
                    if (!searchEntity.getResult().getKeyword().isEmpty()) {
                        editText.setText(searchEntity.getResult().getKeyword());
                    }
                    // Posted so the scroll runs after the adapters have laid out the new data.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
                // Runs for both success and non-200 statuses, so the refresh spinner never stays
                // open; stale responses return earlier without finishing it.
                mRefreshLayout.finishRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                mRefreshLayout.finishRefresh();
            }
        });
        Map<String, String> map = new HashMap<>();
        // goods_id searches are sent under the goods_spec_id key; the other three types use their
        // own name as the key.
        switch (type) {
            case "keyword":
                map.put("keyword", typeinfo);
                break;
            case "category_id":
                map.put("category_id", typeinfo);
                break;
            case "brand_id":
                map.put("brand_id", typeinfo);
                break;

            case "goods_id":
                map.put("goods_spec_id", typeinfo);
                break;

        }

        // Reads the sign from the "user" preferences, falling back to "0000" when none is stored.
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        map.put("sign", sign);
        map.put("sort", sort);
        map.put("direction", direction);
        map.put("offset", offset + "");
        map.put("limit", "20");
        request.setBody(map);
        LogUtils.i("wdw", map.toString());
        VolleyControl.addRequest(request);
    }

    /**
     * 是否显示品牌相关信息
     **/
    private void setBrandView(SearchResult baseBean) {
        // The brand header is shown only for a brand with a positive id; otherwise it is hidden,
        // so a search without a brand clears a header left from an earlier one.
        if (baseBean.getResult().getBrand() != null && baseBean.getResult().getBrand() != null && baseBean.getResult().getBrand().getBrand_id() > 0) {
            rlBrandView.setVisibility(View.VISIBLE);
            GlideUtil.show(mContext, baseBean.getResult().getBrand().getLogo_url(), imgBrand);
            tvBrandTitle.setText(baseBean.getResult().getBrand().getTitle());
            tvFollowNum.setText(baseBean.getResult().getBrand().getFollow_num() + "关注");
        } else {
            rlBrandView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from the locally stored cart size each time the screen returns to
        // the foreground.
        setNum();
    }

    private void setNum() {
        // Same 99+ rule as the count from the search response.
        int num = SharedPreferencesUtils.getCartSize(this);
        tvShopNum.setText(String.valueOf(num));
        if (num >= 100)
            tvShopNum.setText("99+");
    }

    private void loadMoreList() {
        // Offset is advanced before the request, e.g. 0 to 20 for the second page; the failure
        // paths below undo this step.
        offset = offset + limit;
        // Captures the current sequence without incrementing it, so a load-more never invalidates
        // the search it extends, but a newer initList invalidates the load-more.
        final int seq = requestSeq;
        Logger.e("loadMoreList----" + offset);
        String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), IMEI, "Search.result");

        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A stale page is discarded, but the load-more spinner is still closed.
                if (seq != requestSeq) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                SearchResult more_searchEntity = gson.fromJson(response, SearchResult.class);
                if (more_searchEntity != null && more_searchEntity.getStatus() == 200) {
                    Log.e(TAG, "more" + response);

                    Log.e(TAG, "onResponse:更多 == " + more_searchEntity.getResult().getList().size());


                    // New rows are appended and then deduplicated by goods_spec_id, since pages
                    // can overlap on the server side.
                    listDatas.addAll(more_searchEntity.getResult().getList());
                    removeRepeat(listDatas);
                    linerAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();

                    // Uses the first page's list size plus the new offset against the total; e.g.
                    // with count 45 and a first page of 20, offset 20 gives 40 and keeps
                    // load-more, while offset 40 gives 60 and stops it.
                    if (searchEntity.getResult().getList().size() + offset >= searchEntity.getResult().getCount()) {
                        bottom.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        bottom.setVisibility(View.GONE);
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.finishLoadMore();

                } else {
                    // A non-200 response rolls the offset back so the next pull-up asks for the
                    // same page again.
                    offset = offset - limit;
                    mRefreshLayout.finishLoadMore();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                // Rolls back only if no new search has started, because initList has already reset
                // offset to 0 and subtracting would make it negative.
                if (seq == requestSeq) {
                    offset = offset - limit;
                }
                mRefreshLayout.finishLoadMore();
            }
        });
        Map<String, String> map = new HashMap<>();
        switch (type) {
            case "keyword":
                map.put("keyword", typeinfo);
                break;
            case "category_id":
                map.put("category_id", typeinfo);
                break;
            case "brand_id":
                map.put("brand_id", typeinfo);
                break;

            case "goods_id":
                map.put("goods_spec_id", typeinfo);
                break;

        }

        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        map.put("sign", sign);
        map.put("sort", sort);
        map.put("direction", direction);
        map.put("offset", offset + "");
        map.put("limit", "20");
        request.setBody(map);
        Logger.e("加载更多==" + map.toString());
        VolleyControl.addRequest(request);
    }

    @Override
    public void onClick(View v) {

        if (editText == v) {
            startActivity(new Intent(this, SearchMidActivity.class));
            finish();
        } else if (v == img_back) {

            if (from.equals("ad")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "搜索结果页");
                startActivity(intent);
                from = "";
                finishActivity();
            } else {
                finishActivity();
            }
        } else if (v == all) {
            // Every non-price tab resets isDesc, sets its module label for tracking and sort key,
            // reloads, and then recolors the tabs and underlines.
            module = "综合";
            isDesc = false;
            sort = "normal";
            initList();
            all.setTextColor(getResources().getColor(R.color.red_color));
            xiaoliang.setTextColor(getResources().getColor(R.color.black_color));
            renqi.setTextColor(getResources().getColor(R.color.black_color));
            jiage.setTextColor(getResources().getColor(R.color.black_color));
            allLine.setVisibility(View.VISIBLE);
            xiaoliangLine.setVisibility(View.INVISIBLE);
            renqiLine.setVisibility(View.INVISIBLE);
            jiageLine.setVisibility(View.INVISIBLE);
            signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
        } else if (v == xiaoliang) {
            module = "销量";
            isDesc = false;
            sort = "goods_salenum";
            initList();
            xiaoliang.setTextColor(getResources().getColor(R.color.red_color));
            all.setTextColor(getResources().getColor(R.color.black_color));
            renqi.setTextColor(getResources().getColor(R.color.black_color));
            jiage.setTextColor(getResources().getColor(R.color.black_color));
            allLine.setVisibility(View.INVISIBLE);
            xiaoliangLine.setVisibility(View.VISIBLE);
            renqiLine.setVisibility(View.INVISIBLE);
            jiageLine.setVisibility(View.INVISIBLE);
            signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
        } else if (v == renqi) {
            module = "人气";
            isDesc = false;
            sort = "goods_click";
            initList();
            renqi.setTextColor(getResources().getColor(R.color.red_color));
            all.setTextColor(getResources().getColor(R.color.black_color));
            xiaoliang.setTextColor(getResources().getColor(R.color.black_color));
            jiage.setTextColor(getResources().getColor(R.color.black_color));
            signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
            allLine.setVisibility(View.INVISIBLE);
            xiaoliangLine.setVisibility(View.INVISIBLE);
            renqiLine.setVisibility(View.VISIBLE);
            jiageLine.setVisibility(View.INVISIBLE);
        } else if (v == jiage || v == signIcon) {
            // Both the price label and the sign icon toggle direction: the first tap gives "desc"
            // with icon 3, the next gives "asc" with icon 2, and so on.
            module = "价格";
            sort = "goods_price";
            if (isDesc) {
                isDesc = !isDesc;
                direction = "asc";
                signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx2));
            } else {
                isDesc = !isDesc;
                direction = "desc";
                signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx3));
            }
            initList();

            jiage.setTextColor(getResources().getColor(R.color.red_color));
            all.setTextColor(getResources().getColor(R.color.black_color));
            xiaoliang.setTextColor(getResources().getColor(R.color.black_color));
            renqi.setTextColor(getResources().getColor(R.color.black_color));
            allLine.setVisibility(View.INVISIBLE);
            xiaoliangLine.setVisibility(View.INVISIBLE);
            renqiLine.setVisibility(View.INVISIBLE);
            jiageLine.setVisibility(View.VISIBLE);
        } else if (v == clearInput) {
            // Clearing the input just closes the screen, returning to the caller.
            finishActivity();
        } else if (v == imgKefu) {
            DensityUtils.goToWxKeFu(this);
        }
    }

    @OnClick(R.id.rl_change)
    public void onViewClicked() {
        // Layout manager and adapter are swapped together; the grid uses 2 columns. Both adapters
        // share listDatas, so no reload is needed.
        if (isRecycleView) {
            isRecycleView = false;
            imgChagne.setImageResource(R.mipmap.img_card_view);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setAdapter(gridAdapter);
        } else {
            isRecycleView = true;
            imgChagne.setImageResource(R.mipmap.img_list_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(linerAdapter);
        }

    }


    private void removeRepeat(List<SearchResult.ResultBean.ListBean> list) {
        //双重循环
        for (int i = 0; i < list.size() - 1; i++) {
            // Keeps the first occurrence of each goods_spec_id; j walks from the end down to i+1,
            // so a removal never shifts an index still to be visited. The cost is quadratic in
            // list size.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getGoods_spec_id() == list.get(i).getGoods_spec_id()) {
                    list.remove(j);
                }
            }
        }
    }


    /**
     * 请求购物车数据
     **/
    private void requestCartData() {

        // The device identifier and app version name build the URL for the "Cart.detail" endpoint,
        // in the same way as the search requests.
        String IMEI = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext()); // 获取设备的唯一标识

        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), IMEI, "Cart.detail");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                // The summary bar shows only when the cart holds at least one SKU; amounts arrive
                // as strings and pass through Double.valueOf before formatting.
                if (cartInfoBean != null && cartInfoBean.getStatus() == 200) {
                    if (cartInfoBean.getResult().getSku_num() > 0) {
                        rlBottomView.setVisibility(View.VISIBLE);
                        tvGoodsAmount.setText("¥" + AndroidUtils.changeDouble2(Double.valueOf(cartInfoBean.getResult().getGoods_amount())));
                        tvDiscountAmount.setText("已优惠：¥" + AndroidUtils.changeDouble2(Double.valueOf(cartInfoBean.getResult().getDiscont_amount())));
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
        // Cart detail is requested with the stored user id and sign; network errors are silently
        // ignored, leaving the bar as it was.
        int user_id = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 进入结算界面
     **/
    private void toOrderActivity(String cartList, String suitList) {
        // Passes the two payload strings from goToConfirm, plus this page's name as from_page, to
        // the order screen.
        Intent intent = new Intent(mContext, OrderActivityNews.class);
        intent.putExtra("cart_list", cartList);
        intent.putExtra("suit_list", suitList);
        intent.putExtra("from_page", "搜索结果页");
        startActivity(intent);
    }

    /**
     * 加入购车
     */
    private void addCart(String specId) {
        Map<String, String> spec_map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        spec_map.put("goods_spec_id", specId);
        spec_map.put("sign", sign);
        // Fetches the spec list first; only on success does the add-cart event get pushed and the
        // spec dialog open. Failures show the server message as a toast.
        httpManager.showSpecList(spec_map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec bean) {
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"搜索结果页\"}");
                GoodsAddCarDialog goodsAddCarDialog = new GoodsAddCarDialog(getActivity(), bean, "搜索结果页");
                goodsAddCarDialog.show();
                // Called after show, so the dialog is already created when its button mode is set.
                goodsAddCarDialog.showBtn(false, 1, false);
                goodsAddCarDialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer strIds, StringBuffer numList) {
                        // Any confirm inside the dialog refreshes the cart summary bar, so totals
                        // and the SKU count stay current.
                        requestCartData();
                    }
                });

            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(getApplicationContext(), message);
            }
        });

    }

    /**
     * Sends an item-click tracking record with the 1-based position, the current sort tab label,
     * and the request_id and ops_request_misc from the last initList; before the first response
     * these are empty strings.
     */
    private void maiDianSubmit(int goodsSpecId, String itemId, int itemOrder, String module) {
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("plat", "android");
        map.put("api", "MobileV388");
        map.put("ver", AppUtils.getCurrentAppVerName(mContext));
        map.put("imei", PhoneUtils.getSingleIMEI(mContext));
        map.put("platform", "android");
        map.put("goods_spec_id", String.valueOf(goodsSpecId));
        map.put("item_id", itemId);
        map.put("item_order", String.valueOf(itemOrder));
        map.put("module", module);
        map.put("request_id", request_id);
        map.put("ops_request_misc", ops_request_misc);
        httpManager.maiDianSearch(map, new Callback<String>() {
            @Override
            public void getData(String t) {
                // The loading indicator is hidden on both success and error; a 200 status only
                // produces a log line.
                hideLoading();
                if (t != null) {
                    OperationBean bean = new Gson().fromJson(t, OperationBean.class);
                    if (bean.getStatus() == 200) {
                        Log.e(TAG, "埋点成功: " + map.toString());

                    }
                }
            }

            @Override
            public void error(int code, String message) {
                hideLoading();
                ToastUtils.showShortToast(mContext, message);
            }
        });

    }


}
