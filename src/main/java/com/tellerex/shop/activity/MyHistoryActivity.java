/*
 * Shows the user's browsing history as dated groups of goods. Pages are fetched from the server
 * into one shared list, which an outer group adapter and per-group goods adapters draw.
 * Pull-to-refresh, the three filter tabs and a successful delete all reset the paging offset,
 * clear the list and call the same fetch method. Load-more advances the offset by one page, and a
 * failed fetch moves it back. Edit mode shows check boxes whose selected flags live on the goods
 * items, and delete sends the selected spec ids as one brace-wrapped string.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CollectionBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bian_ji)
    TextView tvBianJi;
    @BindView(R.id.img_allselect)
    ImageView imgAllselect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * The group adapter; it is built over listDatas itself, so every change to that list must be
     * followed by a notify call to show up.
     */
    private CollectionAdapter collectionAdapter;
    /**
     * Holds whichever goods adapter a group row created last; each bound group row replaces it
     * with a new one.
     */
    private CollectionGoodsAdapter goodsAdapter;
    Gson gson = new Gson();
    /**
     * The most recently parsed response, replaced on every successful fetch; isSelectAll reads its
     * groups.
     */
    private CollectionBean collectionBean;
    /**
     * True while check boxes and the bottom bar are shown; only the edit text toggles it.
     */
    private boolean isEdit;
    /**
     * Drives the all-select icon; flipped by its tap and recomputed by isSelectAll whenever a
     * goods row is bound.
     */
    boolean isSelectedAll;
    private int cartNum;
    @BindView(R.id.text_car)
    TextView tvCartNum;

    private HttpManager httpManager;
    /**
     * Index of the first record requested. It moves in steps of limit (0, 20, 40 …) as pages load,
     * and goes back to 0 whenever the list is rebuilt.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * Decides whether a load-more gesture fetches the next page or only closes the footer;
     * recomputed after each successful fetch.
     */
    private boolean isHaveMore = true;
    /**
     * Total record count reported by the server, compared with the loaded total to decide whether
     * more pages exist.
     */
    private int countNum;
    @BindView(R.id.tv_sai_xuan)
    TextView tvSaiXuan;
    @BindView(R.id.tv_all_status)
    TextView tvAllStatus;
    @BindView(R.id.tv_have_discount)
    TextView tvHaveDiscount;
    @BindView(R.id.tv_have_xiajia)
    TextView tvHaveXiajia;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_go_guangguang)
    TextView tvGoGuangguang;
    @BindView(R.id.rl_content_sai_xuan)
    RelativeLayout rlContentSaiXuan;
    /**
     * Filter flags holding 0 or 1. The tab handlers keep at most one of the two at 1, and the
     * request carries a filter only when its flag is 1.
     */
    private int haveDiscount = 0;
    private int haveXiaJia = 0;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    /**
     * The list the group adapter displays; pages are appended here, and it is cleared before any
     * reload that starts again at offset 0.
     */
    private List<CollectionBean.ResultBean.ListBeanX> listDatas = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_history);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar).init();
        // The cart badge starts from the stored cart size and changes later only through the
        // add-to-cart dialog.
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);
        toolbar.setNavigationOnClickListener(v -> finish());
        httpManager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        collectionAdapter = new CollectionAdapter(listDatas);
        recyclerView.setAdapter(collectionAdapter);
        // First fetch, with offset 0 and no filters.
        initView();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the fetch keeps the new first page from being appended after the
                // old pages.
                listDatas.clear();
                collectionAdapter.notifyDataSetChanged();
                offset = 0;
                initView();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                // For example, with limit 20 a second page starts at 20 and a third at 40;
                // initView appends rather than replaces.
                offset = offset + limit;
                initView();
            } else {
                // Without this the load-more footer would keep spinning, since no fetch runs to
                // finish it.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Badge rule: 0 hides it, 1–99 show the number, and 100 or more show "99+" (e.g. 42 gives
     * "42", 150 gives "99+").
     */
    private void setCarNum(int cartNum) {
        if (cartNum == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (cartNum >= 100) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(cartNum + "");
            }
        }
    }

    /**
     * Fetches one page of history using offset, limit and the active filter. It appends the result
     * to listDatas, switches between the list and the empty view, and closes both refresh
     * indicators. The callers decide whether to clear the list first.
     */
    private void initView() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("offset", offset);
        map.put("limit", limit);
        //1为是
        if (haveDiscount == 1) {
            map.put("is_discount", 1);
        }
        //1为是
        if (haveXiaJia == 1) {
            map.put("is_take_off", 1);
        }
        // Both callbacks hide the loading dialog that was shown at the start of this method.
        httpManager.getMyHistoryData(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                collectionBean = MyHistoryActivity.this.gson.fromJson(data, CollectionBean.class);
                // Only a status of 200 changes the list or the views; any other status only closes
                // the loading dialog and the refresh indicators.
                if (collectionBean.getStatus() == 200) {
                    // A successful load closes the filter panel, so choosing a tab also hides it.
                    if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                        rlContentSaiXuan.setVisibility(View.GONE);
                    }
                    List<CollectionBean.ResultBean.ListBeanX> temp = collectionBean.getResult().getList();
                    countNum = collectionBean.getResult().getCount();
                    // Appends, so pages accumulate until a caller clears the list.
                    listDatas.addAll(temp);
                    // The list counts as empty unless at least one group has goods, so groups that
                    // arrive with no goods still show the empty view.
                    boolean isData = false;
                    for (CollectionBean.ResultBean.ListBeanX tempData : listDatas) {
                        if (tempData.getList().size() > 0) {
                            isData = true;
                            break;
                        }
                    }
                    // Every group that still has goods adds its own count to the loaded total.
                    int loadedNum = 0;
                    // Example: groups with counts 8 and 12 give 20. Against a server count of 35,
                    // load-more stays on; against 20, it is switched off.
                    for (CollectionBean.ResultBean.ListBeanX tempData2 : listDatas) {
                        if (tempData2.getList().size() > 0) {
                            loadedNum = loadedNum + tempData2.getCount();
                        }
                    }
                    // Once the loaded total reaches the server's total count, load-more is switched
                    // off, and later load-more gestures only close the loading footer.
                    if (loadedNum < countNum) {
                        isHaveMore = true;
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        isHaveMore = false;
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    Logger.e("offset-------" + offset);
                    // With no goods the edit text is hidden too, so edit mode cannot be entered on
                    // an empty view.
                    if (isData) {
                        recyclerView.setVisibility(View.VISIBLE);
                        collectionAdapter.notifyDataSetChanged();
                        tvBianJi.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvBianJi.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }
                // Both are finished whatever gesture started the fetch, because this one method
                // serves refresh, load-more and plain reloads.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String msg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the load-more step so a retry asks for the same page: offset 40 goes back
                // to 20. A failed first load stays at 0.
                offset = Math.max(0, offset - limit);
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Handles every tappable view of the page by id. The filter tabs, edit, all-select and delete
     * all read or change the shared list and the flags stored on its items.
     */
    @OnClick({R.id.rl_content_sai_xuan, R.id.tv_sai_xuan, R.id.rl_to_cart, R.id.tv_all_status, R.id.tv_have_discount, R.id.tv_have_xiajia, R.id.tv_bian_ji, R.id.img_allselect, R.id.btn_delete, R.id.tv_go_guangguang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_to_cart:
                startActivity(new Intent(mContext, ShopCarTwoActivity.class));
                break;
            // Tapping the panel's own background closes it; opening it happens only through the
            // filter text.
            case R.id.rl_content_sai_xuan:
                if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                    rlContentSaiXuan.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sai_xuan:
                if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                    rlContentSaiXuan.setVisibility(View.GONE);
                } else {
                    rlContentSaiXuan.setVisibility(View.VISIBLE);
                }
                break;
            // The three tab cases follow one pattern: reset paging, clear the list, set the two
            // filter flags, highlight the chosen tab in the accent color with the others grey, and
            // reload.
            case R.id.tv_all_status:
                offset = 0;
                listDatas.clear();
                collectionAdapter.notifyDataSetChanged();
                haveXiaJia = 0;
                haveDiscount = 0;
                tvAllStatus.setTextColor(Color.parseColor("#E40073"));
                tvHaveDiscount.setTextColor(Color.parseColor("#666666"));
                tvHaveXiajia.setTextColor(Color.parseColor("#666666"));
                initView();
                break;
            case R.id.tv_have_discount:
                offset = 0;
                listDatas.clear();
                collectionAdapter.notifyDataSetChanged();
                haveXiaJia = 0;
                haveDiscount = 1;
                tvAllStatus.setTextColor(Color.parseColor("#666666"));
                tvHaveDiscount.setTextColor(Color.parseColor("#E40073"));
                tvHaveXiajia.setTextColor(Color.parseColor("#666666"));
                initView();
                break;
            case R.id.tv_have_xiajia:
                offset = 0;
                listDatas.clear();
                collectionAdapter.notifyDataSetChanged();
                haveXiaJia = 1;
                haveDiscount = 0;
                tvAllStatus.setTextColor(Color.parseColor("#666666"));
                tvHaveDiscount.setTextColor(Color.parseColor("#666666"));
                tvHaveXiajia.setTextColor(Color.parseColor("#E40073"));
                initView();
                break;
            // Switching mode sets the show flag on every loaded item and redraws, so check boxes
            // appear or disappear together with the bottom bar.
            case R.id.tv_bian_ji:
                if (!isEdit) {
                    tvBianJi.setText("完成");
                    isEdit = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    showSelectImage(true);
                } else {
                    isEdit = false;
                    tvBianJi.setText("编辑");
                    bottomLayout.setVisibility(View.GONE);
                    showSelectImage(false);
                }
                break;
            // Opens the main screen on its main fragment and closes this page, so returning does
            // not land back here.
            case R.id.tv_go_guangguang:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "我的浏览记录页面");
                startActivity(intent);
                finish();
                break;
            // Every loaded item takes the new state, including items of earlier pages.
            case R.id.img_allselect:
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                    setAllSelect(true);
                } else {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                    setAllSelect(false);
                }
                break;
            // Builds the delete list from every selected item across all loaded groups. Ids 12 and
            // 34 give "{12,34," before trimming.
            case R.id.btn_delete:
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                boolean isSelected = false;
                for (CollectionBean.ResultBean.ListBeanX tempList : listDatas) {
                    for (CollectionBean.ResultBean.ListBeanX.ListBean tempData : tempList.getList()) {
                        if (tempData.isSelected()) {
                            sb.append(tempData.getGoods_spec_id() + ",");
                            isSelected = true;
                        }
                    }
                }
                // Drops the trailing comma, giving "{12,34}" after the next line. With nothing
                // selected the builder holds only "{", which becomes "" and then "}", but the
                // check below returns before it is used.
                goods_id_list = sb.substring(0, sb.length() - 1);
                goods_id_list = goods_id_list + "}";

                Logger.e("删除浏览记录" + goods_id_list);
                // The ids are built before this check, so goods_id_list is overwritten even when
                // nothing is selected.
                if (!isSelected) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择要删除的商品");
                    return;
                }
                // The delete request is sent only when the dialog's confirm button is pressed;
                // cancel does nothing.
                new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("确定删除记录").setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uniqueSerialNumber = PhoneUtils.getSingleIMEI(getApplicationContext());
                                String versionName = AppUtils.getCurrentAppVerName(getApplicationContext());
                                // The request URL carries the app version, a device serial and the
                                // method name of the clean endpoint.
                                String url = ApiTerm.getCommonUrl("" + versionName, uniqueSerialNumber, "User.viewHistoryClean");
                                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // After a successful delete, the edit toggle is fired as
                                        // if tapped, which leaves edit mode when it was on. The
                                        // list is then rebuilt from offset 0.
                                        tvBianJi.performClick();
                                        listDatas.clear();
                                        offset = 0;
                                        initView();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On failure the list and the selections are left as they
                                        // were.
                                        ToastUtils.showShortToast(getApplicationContext(), "删除失败");
                                    }
                                });
                                // Reads the credentials from the "user" preference file directly,
                                // not through the getUserId/getSign helpers that initView uses.
                                int user_id = SharedPreferencesUtils.getPreferences(MyHistoryActivity.this.getApplicationContext(), "user").getInt("user_id", 0);
                                String sign = SharedPreferencesUtils.getPreferences(MyHistoryActivity.this.getApplicationContext(), "user").getString("sign", "0000");

                                Map<String, String> map = new HashMap<String, String>();
                                map.put("user_id", user_id + "");

                                map.put("sign", sign);
                                // Sends the brace-wrapped id string built by the delete handler.
                                map.put("goods_spec_id", goods_id_list);

                                request.setBody(map);
                                VolleyControl.addRequest(request);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Written by the delete handler before the confirm dialog opens and read by its confirm click.
     */
    String goods_id_list;

    /**
     * Sets the check-box visibility flag on every goods item of all loaded pages, then redraws
     * all groups.
     */
    private void showSelectImage(boolean isShow) {
        for (CollectionBean.ResultBean.ListBeanX tempList : listDatas) {
            for (CollectionBean.ResultBean.ListBeanX.ListBean tempData : tempList.getList()) {
                if (isShow) {
                    tempData.setShow(true);
                } else {
                    tempData.setShow(false);
                }
            }
        }
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every goods item of all loaded pages as selected or unselected, then redraws so the
     * check-box icons follow.
     */
    private void setAllSelect(boolean isSelected) {
        for (CollectionBean.ResultBean.ListBeanX tempList : listDatas) {
            for (CollectionBean.ResultBean.ListBeanX.ListBean tempData : tempList.getList()) {
                if (isSelected) {
                    tempData.setSelected(true);
                } else {
                    tempData.setSelected(false);
                }
            }
        }
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Sets isSelectedAll to true only if every goods item in the groups of the last parsed
     * response is selected, then updates the all-select icon. Earlier pages held in listDatas are
     * not checked here.
     */
    private void isSelectAll() {
        isSelectedAll = true;
        for (CollectionBean.ResultBean.ListBeanX tempList : collectionBean.getResult().getList()) {
            for (CollectionBean.ResultBean.ListBeanX.ListBean tempData : tempList.getList()) {
                if (!tempData.isSelected()) {
                    isSelectedAll = false;
                    break;
                }
            }
        }
        if (isSelectedAll) {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
        } else {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
        }
    }

    /**
     * Draws one dated group and hosts its goods in a nested list.
     */
    class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultBean.ListBeanX, BaseViewHolder> {

        public CollectionAdapter(List<CollectionBean.ResultBean.ListBeanX> data) {
            super(R.layout.item_my_collection_main, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionBean.ResultBean.ListBeanX item) {
            TextView tvCollectionDateName = helper.getView(R.id.tv_date_name);
            RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
            tvCollectionDateName.setText(item.getDate());
            recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
            goodsAdapter = new CollectionGoodsAdapter(item.getList());
            recyclerViewGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The intent carries only a data URI taken from the goods url, so the system
                    // picks the target from that URI.
                    intent.setData(Uri.parse(item.getList().get(position).getUrl()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Draws one goods row: price, member price, check box, stock and status marks, promotion tags,
     * and the add-to-cart button.
     */
    class CollectionGoodsAdapter extends BaseQuickAdapter<CollectionBean.ResultBean.ListBeanX.ListBean, BaseViewHolder> {

        public CollectionGoodsAdapter(List<CollectionBean.ResultBean.ListBeanX.ListBean> data) {
            super(R.layout.item_my_collection_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionBean.ResultBean.ListBeanX.ListBean item) {
            LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
            TextView tvVprice = helper.getView(R.id.tv_vprice);
            RelativeLayout rlSelect = helper.getView(R.id.rl_select);
            ImageView imgSelect = helper.getView(R.id.img_select);
            LinearLayout llTag = helper.getView(R.id.ll_tag);
            ImageView roundImg = helper.getView(R.id.round_img);
            ImageView imgViewStatus = helper.getView(R.id.imgView_status);
            ImageView imgViewXiajia = helper.getView(R.id.imgView_xiajia);
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);
            TextView tvNewPrice = helper.getView(R.id.tv_price);
            TextView tvOldPrice = helper.getView(R.id.tv_market_price);
            ImageView imgAddCart = helper.getView(R.id.img_add_cart);
            TextView imgTag1 = helper.getView(R.id.img_tag_1);
            TextView imgTag2 = helper.getView(R.id.img_tag_2);

            GlideUtil.show(mContext, item.getImage(), roundImg);
            tvGoodsName.setText(item.getGoods_name());
            // Trailing zeros of the price are formatted by MathUtils.subStringZero.
            tvNewPrice.setText(MathUtils.subStringZero(item.getPrice()));

            if (item.getHas_credential_price() == 1) {//显示会员价格
                // When a member price exists, the market price is removed from layout. Otherwise
                // it is hidden with INVISIBLE, so it keeps its space.
                tvOldPrice.setVisibility(View.GONE);
                llVipContent.setVisibility(View.VISIBLE);
                tvVprice.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
            } else {
                tvOldPrice.setVisibility(View.INVISIBLE);
                llVipContent.setVisibility(View.GONE);
            }

            // Re-running the all-selected check on every row bind keeps the all-select icon in
            // step after single-item taps redraw the list.
            isSelectAll();

            // The check box shows only in edit mode (show flag), and its icon follows the item's
            // selected flag.
            if (item.isShow()) {
                rlSelect.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    imgSelect.setImageResource(R.mipmap.select_2);
                } else {
                    imgSelect.setImageResource(R.mipmap.select_1);
                }
            } else {
                rlSelect.setVisibility(View.GONE);
            }

            // Status 1 hides the take-off mark and shows the stock mark only when has_real_storage
            // is 0. Any other status shows the take-off image.
            if (item.getStatus() == 1) {
                imgViewXiajia.setVisibility(View.GONE);
                if (item.getHas_real_storage() == 0) {
                    imgViewStatus.setVisibility(View.VISIBLE);
                } else {
                    imgViewStatus.setVisibility(View.INVISIBLE);
                }

            } else {
                imgViewXiajia.setVisibility(View.VISIBLE);
                imgViewXiajia.setImageResource(R.mipmap.img_text_xiajia);
            }

            // Passes this row's spec id to addCart, which asks the server for its specs before
            // opening the dialog.
            imgAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCart(String.valueOf(item.getGoods_spec_id()));
                }
            });

            // Toggles only this item and redraws the outer list, which rebuilds the inner lists
            // and reruns isSelectAll.
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    collectionAdapter.notifyDataSetChanged();
                }
            });

            // Without promotion data the tag row and second tag are hidden, though the goods type
            // below can show the first tag again.
            if (item.getPromotionBean() != null) {
                List<String> promotionLabels = item.getPromotionBean().getLabels();
                if (promotionLabels != null && promotionLabels.size() > 0) {
                    // A single label fills only the first tag. Two or three labels fill the first
                    // two tags. With more than three labels only the first two are shown.
                    if (promotionLabels.size() == 1) {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(promotionLabels.get(0));
                        imgTag2.setVisibility(View.GONE);
                    } else {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(promotionLabels.get(0));
                        imgTag2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag2.setText(promotionLabels.get(1));
                    }
                } else {
                    llTag.setVisibility(View.GONE);
                }
                // Both branches leave the saving text hidden; the first one also fills in the
                // discount amount.
                if (item.getPromotionBean().getIs_discount() == 1) {
                    tvSuitDiscount.setVisibility(View.GONE);
                    tvSuitDiscount.setText("立省" + item.getDiscount_amount() + "元");
                } else {
                    tvSuitDiscount.setVisibility(View.GONE);
                }
            } else {
                llTag.setVisibility(View.GONE);
                imgTag2.setVisibility(View.GONE);
            }

            // Goods type 1 or 2 writes its own label into the first tag, replacing any promotion
            // label placed there above.
            if (item.getGoods_type() == 1) {
                imgTag1.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                imgTag1.setText("特惠商品");
            } else if (item.getGoods_type() == 2) {
                imgTag1.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                imgTag1.setText("套餐");
                tvSuitDiscount.setVisibility(View.GONE);
                tvSuitDiscount.setText("立省" + item.getSuit_discount() + "元");
            }
        }
    }

    /**
     * Requests the spec list for one goods spec id, then opens the add-to-cart dialog with it. The
     * chosen cart count is stored and shown on the badge; a failure only shows the server message.
     */
    private void addCart(String id) {
        Map<String, Object> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", id);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                //加入购物车弹框
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "我的历史页面");
                dialog.show();
                // Configures the dialog's buttons after it is shown.
                dialog.showBtn(true, 1, false);
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer goodsIdList, StringBuffer numList) {
                        // Stores the new size first, so later screens and the next onCreate read
                        // the same count the badge now shows.
                        SharedPreferencesUtils.setCartSize(mContext, cartNum);
                        setCarNum(cartNum);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    //添加底部提示view
    private void addFoot() {
        // The recycler view's parent is given only for layout params; attachToRoot false leaves
        // adding the view to addFooterView.
        View view = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerView.getParent(), false);
        collectionAdapter.addFooterView(view);
    }
}
