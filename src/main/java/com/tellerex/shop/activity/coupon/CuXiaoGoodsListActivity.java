/*
 * Shows a paged, searchable list of goods for one promotion plan, whose id comes from the
 * launching intent, with a bottom bar that sums up the user's cart. onCreate wires up
 * pull-to-refresh, load-more, search and row taps. getData fetches pages from the
 * activityGoodsList endpoint and appends them to listDatas, the list the adapter draws from.
 * offset and keyword carry paging state between calls: a refresh resets them, load-more advances
 * offset by limit, and a failed load-more steps it back. Tapping a row's cart icon either opens
 * the goods link or fetches spec data for an add-to-cart dialog, and after an item is added
 * requestCartData refreshes cartInfoBean, which gates the checkout button.
 */
package com.tellerex.shop.activity.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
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
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.OrderActivityNews;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.adapter.CuXiaoAdapter;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.CouPonGoodsAddCarDialog;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CouDanListBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CuXiaoGoodsListActivity extends BaseActivity {
    @BindView(R.id.scroll_View)
    NestedScrollView scrollView;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.imgShop)
    ImageView imgShop;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    @BindView(R.id.ll_heji)
    LinearLayout llHeji;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.load_bottom)
    LinearLayout loadBottom;

    /**
     * The adapter is built around this same list, so every clear or addAll here must be followed
     * by notifyDataSetChanged for the rows to match.
     */
    List<CouDanListBean.ResultBean.ListBean> listDatas = new ArrayList<>();
    private CuXiaoAdapter adapter;
    /**
     * Index of the first row requested. With limit 10 it runs 0, 10, 20 as pages load, and it
     * drops back by limit when a load-more page fails.
     */
    private int offset = 0;
    /**
     * Keyword of the last refresh or search. Load-more sends it again so that a later page of a
     * search stays within that search.
     */
    private String keyword = "";
    private int limit = 10;
    Gson gson = new Gson();
    private HttpManager manager;
    /**
     * Promotion plan sent with every list request. It is read once from the intent extra and is 0
     * when the extra is absent.
     */
    private int plan_id;
    /**
     * Set on the first deep scroll, so the page-show event is pushed at most once per activity
     * instance.
     */
    private boolean isPush;
    /**
     * Latest cart snapshot. It stays null until the first Cart.detail response is parsed, and
     * until then the checkout button only shows its toast.
     */
    private CartInfoBean cartInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_cu_xiao);
        ButterKnife.bind(this);

        // Called before the first getData, which shows loadingDialog at the start of every
        // request.
        getLoadingDialog();
        // The cart summary is fetched separately from the goods list, so the bottom bar may appear
        // before or after the first page.
        requestCartData();
        manager = new HttpManager();
        plan_id = getIntent().getIntExtra("plan_id", 0);

        Logger.e("plan_id_for_order" + plan_id);
        // A pull-down clears the rows, the paging state and the search box before reloading. A
        // refresh therefore always returns to the unfiltered first page, and it turns load-more
        // back on if an earlier short page turned it off.
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listDatas.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                loadBottom.setVisibility(View.GONE);
                freshLayout.setEnableLoadMore(true);
                editText.setText("");
                editText.clearFocus();
                getData("", true);
            }
        });
        freshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Paging keeps the last searched keyword so that later pages continue the same search.
            getData(keyword, false);
        });
        adapter = new CuXiaoAdapter(listDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Initial load in refresh mode with an empty keyword, so offset starts at 0.
        getData("", true);
        // Only the add-cart icon inside a row is handled; clicks on other child views match no
        // case and do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.img_add_cart:
                    // 加入购物车（预售或新客专享商品改为打开商品链接）
                    PromotionBean promotion = listDatas.get(position).getPromotion();
                    String url = listDatas.get(position).getUrl();
                    // A null promotion goes straight to addCart. The link-out cases also need a
                    // non-empty URL: a presell or new-customer item without a URL still falls
                    // through to addCart.
                    if (promotion != null) {
                        if ((promotion.getIs_presell() == 2 || promotion.getIs_presell() == 3) && !TextUtils.isEmpty(url)) {
                            // 预售商品，打开商品链接
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        } else {
                            List<DesLabelBean> desc_list = promotion.getDesc_list();
                            if (desc_list != null && desc_list.size() > 0) {
                                for (DesLabelBean bean : desc_list) {
                                    // The first matching label ends the handler with return;
                                    // labels of any other plan type are skipped.
                                    if (bean.getPlan_type().equals("new_customer") && !TextUtils.isEmpty(url)) {
                                        // 有新客专享标签，打开商品链接
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached when there is no promotion or when none of the link-out cases
                    // matched.
                    addCart(String.valueOf(listDatas.get(position).getGoods_spec_id()));
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows without a URL ignore taps.
            if (listDatas != null && listDatas.size() > 0 && !TextUtils.isEmpty(listDatas.get(position).getUrl())) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(listDatas.get(position).getUrl()));
                startActivity(intent);
            }
        });

        // Only toggles the clear icon. Typing never starts a search on its own; a search runs only
        // from the search button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is half the screen height in pixels. On a screen 2000 pixels tall,
                // the event fires once scrollY passes 1000.
                if (scrollY > DensityUtils.getPhoneHeightPixels(getActivity()) / 2) {
                    if (!isPush) {
                        isPush = true;
                        ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"促销活动列表\"}");
                    }
                }
            }
        });
    }

    //获取促销商品数据（刷新或加载更多）
    private void getData(String editTxt, boolean isRefresh) {
        // getData never clears listDatas and only appends to it, so callers that want a fresh list
        // clear it first, as refresh, search and clear-input all do.
        loadingDialog.show();
        // In refresh mode editTxt becomes the remembered keyword. In load-more mode offset is
        // advanced before the body is built, so the request asks for the next page; after one
        // page, offset goes from 0 to 10.
        if (isRefresh) {
            offset = 0;
            keyword = editTxt;
        } else {
            offset = offset + limit;
        }
        String deviceId = PhoneUtils.getSingleIMEI(this);
        String appVerName = AppUtils.getCurrentAppVerName(this);
        String url = ApiTerm.getCommonUrl(appVerName, deviceId, "Promotion.activityGoodsList");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("促销商品" + s);
                hideLoading();
                CouDanListBean bean = gson.fromJson(s, CouDanListBean.class);
                // Both indicators are stopped, whichever gesture started the request.
                freshLayout.finishRefresh();
                freshLayout.finishLoadMore();
                // On a non-200 status the list is left as it was, paging steps back and a toast is
                // shown.
                if (bean.getStatus() == 200) {
                    String desc = bean.getResult().getDesc();
                    if (AndroidUtils.isNotEmpty(desc)) {
                        tvTitle.setText(desc);
                    }
                    List<CouDanListBean.ResultBean.ListBean> list = bean.getResult().getList();
                    listDatas.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The title bar is hidden while the results are filtered by a keyword and
                    // shown for the plain list.
                    if (!TextUtils.isEmpty(editTxt)) {
                        rlTitle.setVisibility(View.GONE);
                    } else {
                        rlTitle.setVisibility(View.VISIBLE);
                    }
                    // The empty state is judged on the accumulated list, so an empty load-more
                    // page after earlier rows keeps the list visible.
                    if (listDatas.size() == 0) {
                        loadBottom.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        loadBottom.setVisibility(View.GONE);
                    }
                    // The end of the data is detected when at least one full page has loaded and
                    // the newest page came back short. With limit 10, pages of 10 and then 4 give
                    // 14 rows from a 4-row page, so the footer shows and load-more is turned off.
                    // A first page of only 7 rows fails the first test, which leaves load-more on
                    // and the footer hidden.
                    if (listDatas.size() >= limit && list.size() < limit) {
                        loadBottom.setVisibility(View.VISIBLE);
                        freshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (!isRefresh) {
                        offset = offset - limit;
                    }
                    ToastUtils.showShortToast(mContext, "请求失败请重试~");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                // A network failure rolls the offset back the same way, for example from 10 to 0,
                // so a retried load-more asks for the same page. The list and its visibility are
                // left as they were.
                if (!isRefresh) {
                    offset = offset - limit;
                }
                freshLayout.finishRefresh();
                freshLayout.finishLoadMore();
            }
        });
        // user_id and sign are read from stored preferences each time a request is built.
        int user_id = SharedPreferencesUtils.getUserId(this);
        final String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", user_id + "");
        maps.put("sign", sign);
        maps.put("plan_id", String.valueOf(plan_id));
        // offset already includes the update made at the top of this method.
        maps.put("offset", String.valueOf(offset));
        maps.put("limit", String.valueOf(limit));
        maps.put("keyword", editTxt);
        // 日志中不输出签名
        Map<String, String> logMaps = new HashMap<>(maps);
        logMaps.remove("sign");
        LogUtils.e("request parameter", logMaps.toString());
        request.setBody(maps);
        // The request is queued, and the listeners above run when the response or the error
        // arrives.
        VolleyControl.addRequest(request);
    }

    //列表选规格信息dialog
    private void showGoodsMsg(String id, int position) {
        if (SharedPreferencesUtils.getUserId(this) <= 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "NewsComerEnjoyActivity");
            startActivity(intent);
        } else {
            loadingDialog.show();
            Map<String, String> maps = new HashMap<>();
            String sign = SharedPreferencesUtils.getSign(this);
            maps.put("goods_spec_id", id);
            maps.put("sign", sign);
            manager.showSpecList(maps, new com.tellerex.shop.api.Callback<GoodsSpec>() {
                @Override
                public void getData(GoodsSpec goods) {
                    loadingDialog.dismiss();

                    CouPonGoodsAddCarDialog couPonGoodsAddCarDialog = new CouPonGoodsAddCarDialog(getActivity(), goods, position);
                    couPonGoodsAddCarDialog.show();
                }

                @Override
                public void error(int code, String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.showShortToast(getActivity(), msg);
                }
            });
        }
    }

    @OnClick({R.id.btn_confirm_do, R.id.btn_doserarch, R.id.clear_input, R.id.imgShop, R.id.img_back})
    public void onClick(View view) {
        // One handler serves all five bound views, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_confirm_do:
                // Checkout needs a cart snapshot with at least one SKU. Until requestCartData has
                // succeeded, cartInfoBean is null and the toast is shown.
                if (cartInfoBean != null && cartInfoBean.getResult().getSku_num() > 0) {
                    // The cart and suit lists are passed as fixed literal strings, not built from
                    // cartInfoBean.
                    toOrderActivity("{1,2,3}", "{1,2,3}");
                } else {
                    ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                }
                break;
            case R.id.btn_doserarch:
                // Blank or whitespace-only input is rejected before any state changes. The trimmed
                // text is what gets sent and stored as keyword.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入你要搜索的商品");
                    return;
                }
                offset = 0;
                listDatas.clear();
                adapter.notifyDataSetChanged();
                getData(editText.getText().toString().trim(), true);
                break;
            case R.id.clear_input:
                // Clearing the text also hides the clear icon through the text watcher, and then
                // the unfiltered list is reloaded from its first page.
                editText.setText("");
                listDatas.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                getData("", true);
                break;
            case R.id.imgShop:
                Intent intent2 = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intent2);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Fetches spec data for one goods_spec_id through HttpManager and, on success, opens the
     * add-to-cart dialog for it.
     */
    private void addCart(String goods_spec_id) {
        Map<String, String> maps = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        maps.put("goods_spec_id", goods_spec_id);
        maps.put("sign", sign);
        manager.showSpecList(maps, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goods) {
                // The click event is pushed only after spec data arrives, so a failed lookup is
                // never reported.
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"促销活动列表\"}");
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), goods, "促销活动列表");
                dialog.show();
                dialog.showBtn(false, 1, false);
                // When the dialog reports an added item, the cart summary is reloaded so the
                // bottom bar and the checkout count update.
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, StringBuffer buffer, StringBuffer cartIds) {
                        requestCartData();
                    }
                });
            }

            // On failure no dialog opens and the error message is shown to the user.
            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }

    /**
     * Posts user_id and sign to Cart.detail and stores the parsed response in cartInfoBean, the
     * snapshot the checkout button checks.
     */
    private void requestCartData() {
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String appVerName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(appVerName, deviceId, "Cart.detail");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The field is replaced even when the status is not 200, and the check in
                        // onClick then reads that response.
                        cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                        if (cartInfoBean != null && cartInfoBean.getStatus() == 200) {
                            // With zero SKUs the bar is hidden. Otherwise the amounts are parsed
                            // with Double.valueOf and formatted by changeDouble2, and the SKU
                            // count goes into the button label.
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
                    // Errors are ignored, which leaves the bar and cartInfoBean as they were.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        );
        // 在Map中存入要提交到服务器的参数
        Map<String, String> maps = new HashMap<>();
        int user_id = SharedPreferencesUtils.getUserId(getActivity());
        final String sign = SharedPreferencesUtils.getSign(getActivity());
        maps.put("user_id", user_id + "");
        maps.put("sign", sign);
        // 将在Map中存入数据传递给Request对象
        request.setBody(maps);
        VolleyControl.addRequest(request);

    }

    /**
     * Opens the order screen with the two list strings and a fixed from_page tag.
     */
    private void toOrderActivity(String cart_list, String suit_list) {
        Intent intent = new Intent(mContext, OrderActivityNews.class);
        intent.putExtra("cart_list", cart_list);
        intent.putExtra("suit_list", suit_list);
        intent.putExtra("from_page", "促销聚合页");
        startActivity(intent);
    }

}
