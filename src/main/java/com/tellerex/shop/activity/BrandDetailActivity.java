/*
 * Shows one brand's page: a header with title, image and follow state, above a paged list of that
 * brand's goods that can be sorted and searched by keyword. The brand id comes from the intent
 * extra or a deep-link query parameter. The search action, the three sort tabs and the clear
 * button each reset the page offset and the shared goods list, then call getData. getData sends
 * the current offset, limit, sort, direction and keyword through HttpManager and appends each
 * returned page. Load-more moves the offset forward one page, and a failed request moves it back.
 * Tapping the follow button sends a Volley request, and the cart button opens a spec dialog or,
 * for some promotions, the goods page.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.PinPaiGoodsTwoAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.DesLabelBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.pojo.CommonSuccess;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailActivity extends BaseActivity {

    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.btn_xiaoliang)
    TextView btnXiaoliang;
    @BindView(R.id.btn_price)
    TextView btnPrice;
    @BindView(R.id.sign_icon)
    ImageView signIcon;
    @BindView(R.id.img_brand)
    RoundedImageView imgBrand;
    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PinPaiGoodsTwoAdapter allGoodsAdapter;
    HttpManager manager;
    /**
     * Parses the follow and unfollow responses in toFollow.
     */
    Gson gson = new Gson();
    private String brand_id;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * 1 means followed and 0 means not followed; set from the first page's brand info and after a
     * successful follow call, and onViewClicked sends a follow request only when it is 0.
     */
    private int isFollow;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as the sort parameter; the tabs set it to "normal", "goods_salenum" or "goods_price".
     */
    private String sort = "normal";
    private String direction = "desc";
    /**
     * Tracks the price toggle state; each price tap flips it and chooses the direction from its
     * old value.
     */
    boolean isDesc = false;
    /**
     * Paging window: offset advances by limit on each load-more, so requests run 0, 10, 20 and so
     * on.
     */
    private int offset = 0, limit = 10;

    //    商品列表
    private boolean isHaveMore = true;
    /**
     * Backing list handed to the adapter in initView; it is only cleared and appended in place,
     * never reassigned, so the adapter's notifyDataSetChanged sees every change.
     */
    private List<BrandInfo.ResultBean.GoodsListBean> listDatas = new ArrayList<>();
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    /**
     * Sent with every page request; set by the search action and reset by the clear button.
     */
    private String keyword = "";
    @BindView(R.id.tv_toolbar)
    RelativeLayout tvToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        getLoadingDialog();
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // The intent extra wins, and the deep-link query parameter is read only when the extra is
        // missing or empty.
        if (getIntent().getStringExtra("brand_id") != null && !getIntent().getStringExtra("brand_id").isEmpty()) {
            brand_id = getIntent().getStringExtra("brand_id");
        }
        Uri uri = getIntent().getData();
        if (TextUtils.isEmpty(brand_id) && uri != null) {
            brand_id = uri.getQueryParameter("brand_id");
        }
        if (TextUtils.isEmpty(brand_id)) {
            finish();
        }

        // Both the manager and the adapter built in initView must exist before getData, which uses
        // the manager and notifies the adapter when offset is 0.
        manager = new HttpManager();
        initView();
        getData();


        // The search action adopts the trimmed input as keyword and reloads from the first page
        // under the default "all" tab.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String text = v.getText().toString().trim();
                        keyword = text;
                        if (text.length() == 18) {
                            text = text.substring(0, 15) + "...";
                        }
                        if (!TextUtils.isEmpty(text) || text != null) {
                            // Clearing the list and offset here means the new keyword's results
                            // start from an empty list rather than being appended to the old ones.
                            offset = 0;
                            listDatas.clear();
                            sort = "normal";
                            direction = "desc";
                            isDesc = false;
                            btnAll.setTextColor(Color.parseColor("#291D27"));
                            btnXiaoliang.setTextColor(Color.parseColor("#666666"));
                            btnPrice.setTextColor(Color.parseColor("#666666"));
                            btnAll.setTextSize(16);
                            btnXiaoliang.setTextSize(14);
                            btnPrice.setTextSize(14);
                            btnAll.setTypeface(null, Typeface.BOLD);
                            btnXiaoliang.setTypeface(null, Typeface.NORMAL);
                            btnPrice.setTypeface(null, Typeface.NORMAL);
                            signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
                            getData();
                            // Returning true consumes the search action after the request has been
                            // started.
                            AppUtils.hideKeyboard(v);
                            return true;
                        }

                    default:
                        break;
                }
                return false;
            }
        });

        // Only toggles the clear icon on whether the field has text; the timestamp is just logged.
        editText.addTextChangedListener(new TextWatcher() {
            long time = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time = System.currentTimeMillis();
                Logger.e("onTextChanged" + time);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // field does not shift.
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The keyword is emptied before performClick so that the reload run by the btn_all case in
        // onClick fetches without a filter.
        clearInput.setOnClickListener(v -> {
            keyword = "";
            editText.setText("");
            btnAll.performClick();
        });


    }

    /**
     * 初始化
     */
    private void initView() {
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The count check keeps the spacing decoration from being added twice if initView runs
        // again.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        allGoodsAdapter = new PinPaiGoodsTwoAdapter(listDatas);
        recyclerViewAll.setAdapter(allGoodsAdapter);

        allGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries only the goods URL as data, so the system resolves which
                // screen handles it; the "from" extra names this page as the source.
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse(listDatas.get(position).getUrl()));
                intent1.putExtra("from", "品牌馆详情");
                startActivity(intent1);
            }
        });
        allGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Presale states 2 or 3, or any promotion label of plan type new_customer,
                    // open the goods page instead of the spec dialog, but only when the URL is
                    // non-empty. For example, is_presell 2 with a URL opens the page, while
                    // is_presell 2 with an empty URL falls through to the label check and then
                    // addCart.
                    case R.id.img_add_cart:
                        PromotionBean promotionBean1 = listDatas.get(position).getPromotion();
                        String good_url = listDatas.get(position).getUrl();

                        if (promotionBean1 != null) {
                            if ((promotionBean1.getIs_presell() == 2 || promotionBean1.getIs_presell() == 3)
                                    && !TextUtils.isEmpty(good_url)) {
                                Intent intent1 = new Intent();
                                intent1.setData(Uri.parse(good_url));
                                startActivity(intent1);
                                return;
                            }
                            List<DesLabelBean> list = promotionBean1.getDesc_list();
                            if (list != null && list.size() > 0) {
                                for (DesLabelBean bean : list) {
                                    if (bean.getPlan_type().equals("new_customer")) {
                                        if (!TextUtils.isEmpty(good_url)) {
                                            Intent intent1 = new Intent();
                                            intent1.setData(Uri.parse(good_url));
                                            startActivity(intent1);
                                            return;
                                        }

                                    }
                                }
                            }
                        }
                        // Reached when no promotion rule redirected, so the goods spec id drives
                        // the add-to-cart dialog.
                        addCart(String.valueOf(listDatas.get(position).getGoods_spec_id()));
                        break;
                }
            }
        });

        // Load-more only requests another page while isHaveMore holds; otherwise it just stops the
        // footer animation.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                offset += limit;
                getData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Each sort tab resets the offset and list, highlights itself (dark colour, 16sp, bold), dims
     * the other two (grey, 14sp, normal) and reloads.
     */
    @OnClick({R.id.img_back, R.id.btn_all, R.id.btn_price, R.id.btn_xiaoliang, R.id.sign_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_all:
                offset = 0;
                listDatas.clear();
                sort = "normal";
                isDesc = false;
                btnAll.setTextColor(Color.parseColor("#291D27"));
                btnXiaoliang.setTextColor(Color.parseColor("#666666"));
                btnPrice.setTextColor(Color.parseColor("#666666"));
                btnAll.setTextSize(16);
                btnXiaoliang.setTextSize(14);
                btnPrice.setTextSize(14);
                btnAll.setTypeface(null, Typeface.BOLD);
                btnXiaoliang.setTypeface(null, Typeface.NORMAL);
                btnPrice.setTypeface(null, Typeface.NORMAL);
                // The non-price tabs restore the neutral sort icon.
                signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
                getData();
                break;
            case R.id.btn_xiaoliang:
                offset = 0;
                listDatas.clear();
                sort = "goods_salenum";
                isDesc = false;
                btnXiaoliang.setTextColor(Color.parseColor("#291D27"));
                btnAll.setTextColor(Color.parseColor("#666666"));
                btnPrice.setTextColor(Color.parseColor("#666666"));
                btnXiaoliang.setTextSize(16);
                btnAll.setTextSize(14);
                btnPrice.setTextSize(14);
                btnXiaoliang.setTypeface(null, Typeface.BOLD);
                btnAll.setTypeface(null, Typeface.NORMAL);
                btnPrice.setTypeface(null, Typeface.NORMAL);
                signIcon.setImageDrawable(getDrawable(R.mipmap.icon_sx1));
                getData();

                break;
            // The price label and the sort icon share one case. On the first tap isDesc is false,
            // so direction becomes "desc", the icon becomes sx3 and isDesc becomes true. The
            // second tap gives "asc" and sx2 and sets isDesc back to false. The other tabs set
            // isDesc to false, so the next price tap starts with "desc" again.
            case R.id.btn_price:
            case R.id.sign_icon:
                offset = 0;
                listDatas.clear();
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
                btnPrice.setTextColor(Color.parseColor("#291D27"));
                btnXiaoliang.setTextColor(Color.parseColor("#666666"));
                btnAll.setTextColor(Color.parseColor("#666666"));
                btnPrice.setTextSize(16);
                btnXiaoliang.setTextSize(14);
                btnAll.setTextSize(14);
                btnPrice.setTypeface(null, Typeface.BOLD);
                btnXiaoliang.setTypeface(null, Typeface.NORMAL);
                btnAll.setTypeface(null, Typeface.NORMAL);
                getData();

                break;

        }
    }

    private void getData() {
        // Offset 0 marks a fresh query: show the loading dialog, allow paging again, and redraw
        // the already cleared list so old rows vanish before the response arrives.
        if (offset == 0) {
            loadingDialog.show();
            isHaveMore = true;
            allGoodsAdapter.notifyDataSetChanged();
        }

        Map map = new HashMap<>();
        // User id and sign come from the stored login values on every page request.
        map.put("user_id", SharedPreferencesUtils.getUserId(getActivity()) + "");
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("brand_id", brand_id);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        map.put("sort", sort);
        map.put("keyword", keyword);

        map.put("direction", direction);
        manager.brandDetailGoods(map, new Callback<BrandInfo.ResultBean>() {
            @Override
            public void getData(BrandInfo.ResultBean result) {
                loadingDialog.dismiss();
                // The brand header and follow button are only refreshed from the first page's
                // response.
                if (result != null && offset == 0) {
                    tvTitle.setText(result.getBrand_info().getTitle());
                    GlideUtil.show(mContext, result.getBrand_info().getImage_url(), imgBrand);
                    isFollow = result.getBrand_info().getIs_follow();
                    if (result.getBrand_info().getIs_follow() == 1) {
                        tv_guanzhu.setText("已关注");
                        tv_guanzhu.setBackgroundResource(R.drawable.bg_brand_detail_gz);
                    } else {
                        tv_guanzhu.setText("+关注");
                        tv_guanzhu.setBackgroundResource(R.drawable.bg_brand_detail_gz_no);
                    }
                }
                if (result != null && result.getGoods_list().size() > 0) {
                    rlNodata.setVisibility(View.GONE);
                    listDatas.addAll(result.getGoods_list());
                    allGoodsAdapter.notifyDataSetChanged();
                    // A short page marks the end. With limit 10, a page of 7 sets isHaveMore to
                    // false. A full page of 10 allows one more request, which may come back empty.
                    if (result.getGoods_list().size() < limit) {
                        isHaveMore = false;
                    }
                }

                // The no-data view is hidden only when a page brings goods, and it is shown
                // whenever the list is still empty after a response.
                if (listDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMore();
            }

            // On failure the indicators are dismissed and a failed load-more steps offset back to
            // the last loaded page. The list keeps its current values.
            @Override
            public void error(int code, String msg) {
                if (offset > 0) {
                    offset -= limit;
                }
                loadingDialog.dismiss();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 关注
     */

    @OnClick(R.id.tv_guanzhu)
    public void onViewClicked() {
        // Follows when isFollow is 0 and cancels the follow for any other value.
        toFollow(isFollow == 0);
    }

    /**
     * 跳转登录
     */
    private void toLogin() {
        // Opened when the follow endpoint answers with status 403.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 关注接口
     *
     * @param follow true 关注，false 取消关注
     */
    private void toFollow(boolean follow) {
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String appVersion = AppUtils.getCurrentAppVerName(getActivity());

        // The endpoint is chosen by the flag, and ApiTerm.getCommonUrl puts the app version and
        // device IMEI into the URL.
        String url = null;
        if (follow) {
            url = ApiTerm.getCommonUrl(appVersion, imei, "Brand.followBrand");
        } else {
            url = ApiTerm.getCommonUrl(appVersion, imei, "Brand.cancelFollow");
        }

        BaseRequest follow_request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonSuccess commonSuccess = gson.fromJson(response, CommonSuccess.class);
                // Status 200 sets the button and isFollow to match the action taken, 403 opens
                // login, and any other status toasts the server message. Network errors reach the
                // empty error listener, so the button keeps its state.
                switch (commonSuccess.getStatus()) {
                    case 200:
                        if (follow) {
                            tv_guanzhu.setText("已关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.bg_brand_detail_gz);
                            isFollow = 1;
                        } else {
                            tv_guanzhu.setText("+关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.bg_brand_detail_gz_no);
                            isFollow = 0;
                        }
                        break;
                    case 403:
                        toLogin();
                        break;
                    default:
                        ToastUtils.showShortToast(mContext, commonSuccess.getMessage());
                        break;
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // The credentials here are read directly from the "user" preferences instead of through
        // getUserId and getSign.
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getActivity(), "user");
        int user_id = preferences.getInt("user_id", 0);
        String sign = preferences.getString("sign", "0000");

        Map map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("brand_id", brand_id);

        // The body must be set before the request is queued, since VolleyControl sends it from the
        // queue.
        follow_request.setBody(map);
        VolleyControl.addRequest(follow_request);

    }

    /**
     * 加入购物车
     */

    private void addCart(String spec_id) {
        // Fetches the spec list for one goods spec id, then shows the add-to-cart dialog with that
        // data.
        Map map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", spec_id);
        map.put("sign", sign);
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // Reports a cart-button click event for this page before the dialog opens.
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"品牌馆详情页\"}");
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), goodsSpec, "品牌管详情页");
                dialog.show();
                dialog.showBtn(false, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer stringBuffer, StringBuffer stringBuffer1) {
                        // Stores the cart count the dialog reports once an item is added.
                        SharedPreferencesUtils.setCartSize(getActivity(), cartNum);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                // On failure, no dialog opens and only the server message is toasted.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
