/*
 * Shows the signed-in user's favourited goods grouped by date, and lets the user filter, select,
 * delete and add them to the cart. initView posts the user id, sign, a fixed limit and the active
 * filter flags, parses the reply with Gson into collectionBean, and hands its groups to
 * CollectionAdapter, which builds one nested CollectionGoodsAdapter per date group. Edit mode,
 * select-all and delete all walk the same collectionBean tree and then refresh through
 * collectionAdapter, so they depend on a successful load having set both fields first. A
 * successful delete leaves edit mode and reloads the whole list.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CollectionBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @WhatItCanDo 我的收藏Activity
 **/
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_all_status)
    TextView tvAllStatus;
    @BindView(R.id.tv_have_discount)
    TextView tvHaveDiscount;
    @BindView(R.id.tv_have_xiajia)
    TextView tvHaveXiajia;
    @BindView(R.id.tv_sai_xuan)
    TextView tvSaiXuan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bian_ji)
    TextView tvBianJi;
    @BindView(R.id.text_car)
    TextView tvCartNum;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_go_guangguang)
    TextView tvGoGuangguang;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.img_allselect)
    ImageView imgAllselect;
    @BindView(R.id.rl_content_sai_xuan)
    RelativeLayout rlContentSaiXuan;
    /**
     * One Gson instance is shared by every load to parse the list reply into CollectionBean.
     */
    Gson gson = new Gson();
    //创建Adapter
    private CollectionAdapter collectionAdapter;
    /**
     * Reassigned each time CollectionAdapter binds a date group, so it only ever holds the inner
     * adapter of the most recently bound group.
     */
    private CollectionGoodsAdapter goodsAdapter;
    /**
     * Parsed result of the latest successful load; showSelectImage, setAllSelect, isSelectAll and
     * the delete handler all read its nested lists, so it must be set before any of them run.
     */
    private CollectionBean collectionBean;
    private HttpManager httpManager;
    //当前购物车数量
    private int cartNum;
    //是否处于编辑状态
    private boolean isEdit;
    private int offset = 0;
    /**
     * Sent as the limit on every load while the offset is always sent as "0", so at most this many
     * entries are requested and no further pages are fetched.
     */
    private int limit = 100;
    String goods_id_list;
    private boolean isLoadover = false;

    //筛选：只看折扣商品，1表示开启，0表示关闭
    private int haveDiscount = 0;
    //筛选：只看下架商品，1表示开启，0表示关闭
    private int haveXiaJia = 0;


    /**
     * Binds views, sets up the toolbar and the cart badge, then starts the first load; the cart
     * count is read from shared preferences rather than the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();

        //设置购物车数量
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        // The badge shows the stored count right away, before any network reply.
        setCarNum(cartNum);
        toolbar.setNavigationOnClickListener(view -> finish());
        // Created before initView runs, because initView and addCart both send their requests
        // through it.
        httpManager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化view
        initView();
    }

    /***
     * 设置购物车角标
     *
     */
    private void setCarNum(int cartNum) {
        // Zero hides the badge; any other value shows it, so for example 42 shows "42".
        if (cartNum == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            // Counts of 100 or more are capped in the text, so 150 is shown as "99+".
            if (cartNum >= 100) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(String.valueOf(cartNum));
            }
        }
    }

    /**
     * Loads the favourites from the first entry and rebuilds the list; the filter buttons and a
     * successful delete also call it, so it shows the loading dialog on each call.
     */
    private void initView() {
        getLoadingDialog().show();
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // The offset is always "0", so each call replaces the list instead of appending to it.
        map.put("offset", "0");
        map.put("limit", limit + "");
        // A filter flag is added only when it is 1; with both flags at 0 no filter key is sent and
        // the server returns every status. The click handlers never set both flags to 1 at once.
        if (haveDiscount == 1) {
            map.put("is_discount", 1);
        }
        if (haveXiaJia == 1) {
            map.put("is_take_off", 1);
        }
        // Both callbacks hide the loading dialog; a parsed status other than 200 changes nothing
        // else on screen.
        httpManager.getMyCollectionData(map, new Callback<String>() {
            @Override
            public void getData(String s) {
                hideLoading();
                //Json数据解析
                collectionBean = gson.fromJson(s, CollectionBean.class);
                // Only a 200 status rebuilds the list; the filter panel is closed first so the
                // result is visible.
                if (collectionBean.getStatus() == 200) {
                    //判断筛选是否打开，将之关闭
                    if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                        rlContentSaiXuan.setVisibility(View.GONE);
                    }
                    // The reply is a list of date groups, each with its own goods list; a group
                    // may exist with no goods in it.
                    List<CollectionBean.ResultBean.ListBeanX> list = collectionBean.getResult().getList();
                    //判断是否有任一日期下存在商品，没有就隐藏列表，展示空页面
                    boolean isVisible = false;
                    // Stops at the first group that has goods, so one non-empty group anywhere is
                    // enough to show the list.
                    for (CollectionBean.ResultBean.ListBeanX item : list) {
                        if (item.getList().size() > 0) {
                            isVisible = true;
                            break;
                        }
                    }
                    // With every group empty, the list and the edit button are hidden, the empty
                    // view is shown, and the method returns before a new adapter is created.
                    if (isVisible) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvBianJi.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A new adapter is built on every successful load, so selection and edit flags
                    // held in the old beans are dropped with the old data.
                    collectionAdapter = new CollectionAdapter(list);
                    recyclerView.setAdapter(collectionAdapter);
                    // The footer is added to the fresh adapter each time, so exactly one footer
                    // follows each load.
                    addFoot();
                    tvBianJi.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                }

            }

            // Network or server errors only hide the loading dialog and show the message; the
            // previous list stays.
            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }


    /**
     * One handler serves all the toolbar, filter, edit and bottom-bar controls, dispatched by view
     * id.
     */
    @OnClick({R.id.btn_delete, R.id.img_allselect, R.id.rl_content_sai_xuan,
            R.id.rl_to_cart, R.id.tv_bian_ji, R.id.tv_go_guangguang, R.id.tv_all_status
            , R.id.tv_have_discount, R.id.tv_have_xiajia, R.id.tv_sai_xuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                //移除当前选中的商品
                StringBuilder idList = new StringBuilder("{");
                // Counts the selected goods so an empty selection can be rejected before the
                // confirm dialog.
                int sum = 0;
                List<CollectionBean.ResultBean.ListBeanX> list = collectionBean.getResult().getList();
                // Walks every date group and every good in it, collecting the goods_spec_id of
                // each selected one followed by a comma.
                for (int i = 0; i < list.size(); i++) {
                    List<CollectionBean.ResultBean.ListBeanX.ListBean> list1 = list.get(i).getList();
                    for (int j = 0; j < list1.size(); j++) {
                        CollectionBean.ResultBean.ListBeanX.ListBean listBean = list1.get(j);
                        if (listBean.isSelected()) {
                            idList.append(listBean.getGoods_spec_id() + ",");
                            sum++;
                        }
                    }
                }
                // Drops the trailing comma and closes the brace: selected ids 12 and 34 give
                // "{12,34," and then "{12,34}". With nothing selected the string becomes "}", but
                // the sum check returns before it is sent.
                goods_id_list = idList.substring(0, idList.length() - 1);
                goods_id_list += "}";
                Logger.e("收藏删除goods_spec_id" + goods_id_list);
                // With nothing selected a toast asks the user to choose goods and no dialog opens.
                if (sum == 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择要删除的商品");
                    return;
                }
                // The removal request is sent only after the user confirms in this dialog; the
                // cancel button has no listener.
                AlertDialog alertDialog = new AlertDialog(MyCollectionActivity.this.getActivity());
                //链式调用创建Dialog
                alertDialog.builder().setTitle("提示")
                        .setMsg("确定删除收藏")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //移除选中商品
                                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                                String versionName = AppUtils.getCurrentAppVerName(getApplicationContext());
                                // The remove endpoint URL is built from the app version name, the
                                // device IMEI and the method name "Collection.remove".
                                String url = ApiTerm.getCommonUrl(versionName, imei, "Collection.remove");
                                // On success the edit button is clicked in code to leave edit
                                // mode, then initView reloads the list, so deleted goods disappear
                                // only after the reload.
                                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        //点击编辑，编辑结束
                                        tvBianJi.performClick();
                                        //重新加载页面
                                        initView();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ToastUtils.showShortToast(getApplicationContext(), "删除失败");
                                    }
                                });

                                // The user id and sign for this request come straight from the
                                // "user" preferences, falling back to 0 and to a default sign
                                // string when missing.
                                SharedPreferences sharedPreferences = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
                                int user_id = sharedPreferences.getInt("user_id", 0);
                                String sign = sharedPreferences.getString("sign", "0000");
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", user_id + "");
                                map.put("sign", sign);
                                // goods_id_list is a field read when the confirm button is
                                // pressed, so it holds the ids built by the latest delete press.
                                map.put("goods_spec_id", goods_id_list);
                                request.setBody(map);
                                // Queues the request on Volley; the callbacks above run when it
                                // finishes.
                                VolleyControl.addRequest(request);
                            }
                        }).show();
                break;
            case R.id.img_allselect:
                //全选
                isSelectedAll = !isSelectedAll;
                // Flips the shared select-all flag, swaps the icon between select_2 (all selected)
                // and select_1, and sets every good to match.
                if (isSelectedAll) {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                    setAllSelect(true);
                } else {
                    imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                    setAllSelect(false);
                }
                break;
            case R.id.rl_content_sai_xuan:
                //隐藏筛选盒子
                if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                    rlContentSaiXuan.setVisibility(View.GONE);
                }
                break;
            // Opens the cart screen without finishing this one.
            case R.id.rl_to_cart:
                //跳转购物车
                Intent intentGo = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intentGo);
                break;
            case R.id.tv_bian_ji:
                //编辑
                if (isEdit) {
                    //完成
                    isEdit = false;
                    // Leaving edit mode hides the bottom bar and the selection icons; the selected
                    // flags on the goods are kept.
                    tvBianJi.setText("编辑");
                    //下面的删除隐藏
                    bottomLayout.setVisibility(View.GONE);
                    //商品点击选中状态图标隐藏
                    showSelectImage(false);
                } else {
                    //编辑
                    tvBianJi.setText("完成");
                    isEdit = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    //商品点击选中状态图标展示
                    showSelectImage(true);
                }
                break;
            case R.id.tv_go_guangguang:
                //点击逛逛，返回主页MainFragment
                Intent intent = new Intent(mContext, MainActivity.class);
                // The extras tell MainActivity which fragment to open and which page started it;
                // this screen finishes after starting it.
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page", "我的收藏页面");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_all_status:
                //全部状态
                haveXiaJia = 0;
                // The three filter buttons each set both flags, so at most one filter is active,
                // highlight their own text and grey the other two, then reload through initView.
                haveDiscount = 0;
                tvAllStatus.setTextColor(Color.parseColor("#E40073"));
                tvHaveDiscount.setTextColor(Color.parseColor("#666666"));
                tvHaveXiajia.setTextColor(Color.parseColor("#666666"));
                //刷新列表
                initView();
                break;
            case R.id.tv_have_discount:
                //有折扣
                haveXiaJia = 0;
                haveDiscount = 1;
                tvAllStatus.setTextColor(Color.parseColor("#666666"));
                tvHaveDiscount.setTextColor(Color.parseColor("#E40073"));
                tvHaveXiajia.setTextColor(Color.parseColor("#666666"));
                //刷新列表
                initView();
                break;
            case R.id.tv_have_xiajia:
                //已下架
                haveXiaJia = 1;
                haveDiscount = 0;
                tvAllStatus.setTextColor(Color.parseColor("#666666"));
                tvHaveDiscount.setTextColor(Color.parseColor("#666666"));
                tvHaveXiajia.setTextColor(Color.parseColor("#E40073"));
                //刷新列表
                initView();
                break;
            // Toggles the filter panel; initView also closes it after a successful load.
            case R.id.tv_sai_xuan:
                //筛选
                if (rlContentSaiXuan.getVisibility() == View.VISIBLE) {
                    rlContentSaiXuan.setVisibility(View.GONE);
                } else {
                    rlContentSaiXuan.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /***
     * 商品右下方展示或隐藏选取图标
     * @param flag 是否展示
     */
    private void showSelectImage(boolean flag) {
        // Sets the show flag on every good in every group, then refreshes the outer adapter so
        // each row rebinds and shows or hides its selection box.
        List<CollectionBean.ResultBean.ListBeanX> list = collectionBean.getResult().getList();
        for (int i = 0; i < list.size(); i++) {
            List<CollectionBean.ResultBean.ListBeanX.ListBean> childList = list.get(i).getList();
            for (int j = 0; j < childList.size(); j++) {
                CollectionBean.ResultBean.ListBeanX.ListBean goods = childList.get(j);
                if (flag) {
                    goods.setShow(true);
                } else {
                    goods.setShow(false);
                }
            }
        }
        collectionAdapter.notifyDataSetChanged();
    }

    private void setAllSelect(boolean flag) {
        // Marks every good in every group as selected or not, then refreshes the outer adapter;
        // the caller has already set isSelectedAll and the icon.
        List<CollectionBean.ResultBean.ListBeanX> list = collectionBean.getResult().getList();
        for (int i = 0; i < list.size(); i++) {
            List<CollectionBean.ResultBean.ListBeanX.ListBean> childList = list.get(i).getList();
            for (int j = 0; j < childList.size(); j++) {
                CollectionBean.ResultBean.ListBeanX.ListBean goods = childList.get(j);
                if (flag) {
                    goods.setSelected(true);
                } else {
                    goods.setSelected(false);
                }
            }
        }
        //刷新数据
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Select-all state, flipped by the select-all icon and recomputed by isSelectAll whenever a
     * goods row binds.
     */
    boolean isSelectedAll;

    /**
     * Recomputes isSelectedAll from the data and updates the select-all icon; called from each
     * goods row bind, so the icon follows single-item toggles after the list refreshes.
     */
    private void isSelectAll() {
        //list中值是否全被选中
        isSelectedAll = true;
        List<CollectionBean.ResultBean.ListBeanX> list = collectionBean.getResult().getList();
        for (int i = 0; i < list.size(); i++) {
            List<CollectionBean.ResultBean.ListBeanX.ListBean> childList = list.get(i).getList();
            for (int j = 0; j < childList.size(); j++) {
                CollectionBean.ResultBean.ListBeanX.ListBean goods = childList.get(j);
                //只要有一个没被选中，就为false
                if (!goods.isSelected()) {
                    // The break leaves only the inner loop; later groups are still walked, but the
                    // flag cannot return to true.
                    isSelectedAll = false;
                    break;
                }
            }
        }
        // Empty data leaves the flag true and shows the selected icon.
        if (isSelectedAll) {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
        } else {
            imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));

        }
    }

    /***
     * 加入购物车
     */
    private void addCart(String goods_info_id) {
        // Only the spec id and sign are sent to fetch the spec list that the add-to-cart dialog
        // shows.
        Map<String, String> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goods_info_id);
        map.put("sign", sign);
        httpManager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec data) {
                // The dialog is built from the fetched specs and is given the page name so it
                // knows which page opened it.
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(getActivity(), data, "我的收藏页面");
                dialog.show();
                dialog.showBtn(true, 1, false);
                //加入购物车后回调购物车数量
                dialog.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartNum, StringBuffer specString, StringBuffer numList) {
                        // The new cart count from the dialog is stored in preferences and pushed
                        // to the badge, so it holds when this screen reopens.
                        SharedPreferencesUtils.setCartSize(mContext, cartNum);
                        //重新设置购物车数量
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

    /***
     * 列表底部添加占位footer
     */
    private void addFoot() {
        // The footer is inflated against the list's parent without attaching it, so the adapter
        // can place it after the last group.
        View view = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerView.getParent(), false);
        collectionAdapter.addFooterView(view);
    }

    /***
     * 收藏主类适配器
     */
    class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultBean.ListBeanX, BaseViewHolder> {

        /**
         * Outer adapter: one row per date group, each holding its own nested list of goods.
         */
        public CollectionAdapter(List<CollectionBean.ResultBean.ListBeanX> data) {
            super(R.layout.item_my_collection_main, data);
        }

        /**
         * Each bind sets the date label, builds a new goods adapter for that group and wires goods
         * clicks to open the good's URL.
         */
        @Override
        protected void convert(BaseViewHolder helper, CollectionBean.ResultBean.ListBeanX itemData) {
            TextView tvDateName = helper.getView(R.id.tv_date_name);
            RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
            //设置每日收藏日期
            tvDateName.setText(itemData.getDate());
            //当只有日期，而对应的list长度为0时，隐藏该日期
            if (itemData.getList().size() == 0) {
                // A group with no goods keeps its row but hides its date, so empty dates take no
                // visible space.
                tvDateName.setVisibility(View.GONE);
            } else {
                //当list内有商品时，将日期设置可见
                tvDateName.setVisibility(View.VISIBLE);
            }
            recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
            //CollectionGoodsAdapter类实例化
            goodsAdapter = new CollectionGoodsAdapter(itemData.getList());
            // A new inner adapter is created on every bind, so refreshing the outer adapter
            // rebuilds every goods list from the current beans.
            recyclerViewGoods.setAdapter(goodsAdapter);
            //商品点击事件
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The intent carries only the good's URL as data, so the system resolves which
                    // activity handles that URI.
                    intent.setData(Uri.parse(itemData.getList().get(position).getUrl()));
                    // 启动Intent
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /***
     * 收藏商品适配器
     */
    class CollectionGoodsAdapter extends BaseQuickAdapter<CollectionBean.ResultBean.ListBeanX.ListBean, BaseViewHolder> {

        /**
         * Inner adapter for the goods of one date group; its rows read and write the shared beans
         * held in collectionBean.
         */
        public CollectionGoodsAdapter(List<CollectionBean.ResultBean.ListBeanX.ListBean> data) {
            super(R.layout.item_my_collection_goods, data);
        }

        /**
         * Fills one goods row: image, name, price, VIP price, selection box, listing state, tags,
         * and the cart and select click handlers.
         */
        @Override
        protected void convert(BaseViewHolder helper, CollectionBean.ResultBean.ListBeanX.ListBean itemData) {
            //vip展示布局
            LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
            //v价格
            TextView tvVprice = helper.getView(R.id.tv_vprice);
            //商品选取框部分
            RelativeLayout rlSelect = helper.getView(R.id.rl_select);
            ImageView imgSelect = helper.getView(R.id.img_select);
            //商品标签相关
            LinearLayout llTag = helper.getView(R.id.ll_tag);
            ImageView roundImg = helper.getView(R.id.round_img);
            //库存不足标签
            ImageView imgViewStatus = helper.getView(R.id.imgView_status);
            ImageView imgViewXiajia = helper.getView(R.id.imgView_xiajia);
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            //商品立省金额
            TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
            ImageView imgAddCart = helper.getView(R.id.img_add_cart);
            TextView imgTag1 = helper.getView(R.id.img_tag_1);
            TextView imgTag2 = helper.getView(R.id.img_tag_2);

            // The price text is passed through MathUtils.subStringZero before display.
            GlideUtil.show(mContext, itemData.getImage(), roundImg);
            //商品标题
            tvGoodsName.setText(itemData.getGoods_name());
            //设置商品价格
            tvPrice.setText(MathUtils.subStringZero(itemData.getPrice()));

            // When a credential price exists the market price is removed and the VIP block shows
            // that price with a "¥" prefix; otherwise the market price is only made invisible, so
            // it still takes up its space.
            if (itemData.getHas_credential_price() == 1) {
                //市场价隐藏
                tvMarketPrice.setVisibility(View.GONE);
                //vip价格展示
                llVipContent.setVisibility(View.VISIBLE);
                tvVprice.setText("¥" + MathUtils.subStringZero(itemData.getCredential_price()));
            } else {
                //设置隐藏，占位置，但是不可见
                tvMarketPrice.setVisibility(View.INVISIBLE);
                llVipContent.setVisibility(View.GONE);
            }

            //是否选择全选
            isSelectAll();
            // The box shows only in edit mode, with select_2 for a selected good and select_1
            // otherwise.
            if (itemData.isShow()) {
                rlSelect.setVisibility(View.VISIBLE);
                if (itemData.isSelected()) {
                    imgSelect.setImageResource(R.mipmap.select_2);
                } else {
                    imgSelect.setImageResource(R.mipmap.select_1);
                }
            } else {
                rlSelect.setVisibility(View.GONE);
            }
            Logger.e("--status--" + itemData.getStatus());
            //商品状态 1上架, 其他为下架
            if (itemData.getStatus() == 1) {
                // Status 1 is listed: the take-off image is hidden and a zero has_real_storage
                // shows the low-stock overlay, which is otherwise made invisible. Any other status
                // shows the take-off image.
                imgViewXiajia.setVisibility(View.GONE);
                //库存为0时展示库存不足图层
                if (itemData.getHas_real_storage() == 0) {
                    imgViewStatus.setVisibility(View.VISIBLE);
                } else {
                    //图层隐藏，但是不消失
                    imgViewStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                //商品已下架
                imgViewXiajia.setVisibility(View.VISIBLE);
                imgViewXiajia.setImageResource(R.mipmap.img_text_xiajia);
            }
            //加入购物车
            imgAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this good's spec id to addCart, which fetches its specs before
                    // showing the add-to-cart dialog.
                    addCart(String.valueOf(itemData.getGoods_spec_id()));
                }
            });

            //选取图标点击，切换选中状态
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips this good's selected flag in the shared bean, so delete and
                    // isSelectAll see the change.
                    if (itemData.isSelected()) {
                        itemData.setSelected(false);
                    } else {
                        itemData.setSelected(true);
                    }
                    // Refreshes the outer adapter so every group rebinds, which also reruns
                    // isSelectAll and updates the select-all icon.
                    collectionAdapter.notifyDataSetChanged();
                }
            });

            // Promotion labels fill at most two tags; with no promotion the tag box and the second
            // tag are hidden.
            if (itemData.getPromotionBean() != null) {

                //按标签数量展示标签，最多展示两个
                List<String> labels = itemData.getPromotionBean().getLabels();
                // A null or empty label list hides the tag box.
                if (labels != null && labels.size() > 0) {
                    // One label fills only the first tag and hides the second; two or more fill
                    // both tags with the first two labels and ignore the rest.
                    if (labels.size() == 1) {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(labels.get(0));
                        imgTag2.setVisibility(View.GONE);
                    } else {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(labels.get(0));

                        imgTag2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag2.setText(labels.get(1));
                    }
                } else {
                    //没有labels时, 隐藏标签盒子
                    llTag.setVisibility(View.GONE);
                }

                //满减
                if (itemData.getPromotionBean().getIs_discount() == 1) {
                    // For discounted promotions the saving view is kept hidden while its text is
                    // filled with the discount amount.
                    tvSuitDiscount.setVisibility(View.GONE);
                    tvSuitDiscount.setText("立省" + itemData.getDiscount_amount() + "元");
                }
            } else {
                llTag.setVisibility(View.GONE);
                imgTag2.setVisibility(View.GONE);
            }

            //商品类型：1特价商品，2套餐
            if (itemData.getGoods_type() == 1) {
                //特价商品
                imgTag1.setVisibility(View.VISIBLE);
                // Goods type 1 or 2 writes its own text into the first tag after the labels, so it
                // replaces the first promotion label and shows the tag box even without a
                // promotion.
                llTag.setVisibility(View.VISIBLE);
                imgTag1.setText("特惠商品");
            } else if (itemData.getGoods_type() == 2) {
                imgTag1.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                imgTag1.setText("套餐");
                tvSuitDiscount.setVisibility(View.GONE);
                // Type 2 goods fill the saving text with suit_discount while keeping that view
                // hidden.
                tvSuitDiscount.setText("立省" + itemData.getSuit_discount() + "元");
            }
        }
    }
}
