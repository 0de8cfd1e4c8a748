/*
 * Shows a purchase plan fetched from the server for a helper_id, lets the user check specs and set
 * quantities, and passes the checked ones to an order screen. onCreate resolves the id,
 * requestData loads the groups into groupListBeanList, and initView builds one card per group,
 * each with its own recycler view and RecyclerViewAdapterOne. Rows edit the shared spec beans in
 * place, so the confirm button reads exactly what the rows changed. Selection is kept both per
 * spec (check 1 or 0) and in isSelectedAll, which drives the select-all icon; selectUpdate and
 * selectAllUpdate keep the two in step.
 */
package com.tellerex.shop.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyDataBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.ShopBuyNumSelectDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BuyPlanActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.btn_select_all)
    ImageView btnSelectAll;
    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    /**
     * Created in onCreate before requestData, which needs it for the detail call.
     */
    HttpManager manager;
    Gson gson = new Gson();
    /**
     * Groups returned by the server, each with a spec_list. The adapters show these same spec
     * beans, so edits made in rows change these objects. The success callback appends with addAll
     * rather than replacing.
     */
    private List<BuyDataBean.ListBean> groupListBeanList = new ArrayList<>();
    /**
     * Mirrors the select-all icon. It starts true, flips on each select-all tap, is recomputed by
     * selectUpdate, and is set false whenever a row binds or is toggled as unchecked.
     */
    boolean isSelectedAll = true;
    /**
     * Holds one adapter per group card and is rebuilt by initView. selectAllUpdate walks it to
     * redraw every card after changing all check flags.
     */
    Set<RecyclerViewAdapterOne> adapterOneHashSet = new HashSet<>();
    /**
     * Read from the helper_id extra, then replaced by the helper_id query parameter when the
     * intent carries a URI. If neither is present it stays null and is sent as the text null.
     */
    private String helpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_plan);
        ButterKnife.bind(this);
        manager = new HttpManager();
        helpId = getIntent().getStringExtra("helper_id");
        // getLoadingDialog runs before requestData, which calls loadingDialog.show() straight
        // away.
        getLoadingDialog();
        Logger.e("##########" + helpId);

        // A URI on the intent takes precedence over the extra read above.
        Uri data = getIntent().getData();
        if (null != data){
            helpId = data.getQueryParameter("helper_id");
        }
        requestData();
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    private void requestData() {
        loadingDialog.show();
        // Credentials come from the user preferences. A missing entry falls back to user id 0 and
        // sign 0000 rather than stopping the request.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId + "");
        param.put("sign", sign);
        param.put("helper_id", String.valueOf(helpId));
        // On success the loading dialog is hidden and the whole screen is built from the returned
        // groups. On failure only a toast shows, and the list stays as it was.
        manager.getBuyHelpDetail(param, new Callback2<BuyDataBean>() {
            @Override
            public void getData(BuyDataBean content, long time) {

                hideLoading();
                groupListBeanList.addAll(content.getList());
                initView();
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
                hideLoading();
            }
        });

    }


    @OnClick({R.id.btn_select_all, R.id.btn_confirm_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_all://全选按钮：切换全选状态，所有条目的选择标志改成相同状态
                if (isFastClick(view)) return;
                // The flag flips before the empty check, so a tap with no data still changes the
                // state that later taps start from.
                isSelectedAll = !isSelectedAll;
                if (groupListBeanList == null || groupListBeanList.size() == 0)
                    return;
                selectAllUpdate();
                break;
            case R.id.btn_confirm_do://至少选中一个商品即可下单
                if (groupListBeanList == null || groupListBeanList.size() == 0)
                    return;

                // Builds a JSON object that maps each checked spec id to its quantity, both as
                // quoted strings. For example, checked spec 12 with num 3 and spec 15 with num 1
                // give {"12":"3","15":"1"}. Every spec in every group is scanned, including ones
                // hidden in a collapsed card.
                StringBuilder cartJsonBuild = new StringBuilder("{");
                boolean isSelectedAny = false;
                for (BuyDataBean.ListBean bean : groupListBeanList) {
                    for (BuyDataBean.ListBean.SpecListBean spec : bean.getSpec_list()) {
                        if (spec.getCheck() == 1) {
                            cartJsonBuild.append("\"" + spec.getGoods_spec_id() + "\":").append("\"" + spec.getNum() + "\",");
                            isSelectedAny = true;
                        }
                    }
                }
                // Dropping the last character removes the trailing comma. When nothing was checked
                // it removes the opening brace instead, but that string is then not used.
                String cartJson = cartJsonBuild.substring(0, cartJsonBuild.length() - 1) + "}";
                if (isSelectedAny) {
                    toOrderActivity(cartJson);
                }
                else {
                    ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                }
                break;
        }
    }

    /**
     * Rebuilds every card from scratch, so it can run again after the list changes. The select-all
     * icon is reset to selected here; binding any unchecked row later switches it back.
     */
    private void initView() {
        lineLayout.removeAllViews();
        adapterOneHashSet.clear();
        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        for (final BuyDataBean.ListBean groupListBean : groupListBeanList) {

            LinearLayout moudle = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_liner, null);
            // Swipe menu taps only close the menu; no other action is attached.
            SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    //侧滑删除先不要
                    menuBridge.closeMenu();
                }
            };
            // A group with more than one spec starts collapsed. Its adapter gets a separate list
            // that holds only the first spec, and the more-specs row swaps that list's content
            // between the first spec and all of them.
            if (groupListBean.getSpec_list().size() > 1) {//多商品
                List<BuyDataBean.ListBean.SpecListBean> listGoods = new ArrayList<>();
                listGoods.add(groupListBean.getSpec_list().get(0));
                RecyclerViewAdapterOne adapter = new RecyclerViewAdapterOne(listGoods);
                adapterOneHashSet.add(adapter);
                SwipeMenuRecyclerView rw = createSwipeRecyclerViewOne(mMenuItemClickListener, adapter, groupListBean);
                rw.setNestedScrollingEnabled(false);
                //一个盘点的多个条目
                moudle.addView(rw);
                //更多规格
                LinearLayout moreItem = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.item_buy_plan_more, null);
                //收起展开提示
                TextView operation = moreItem.findViewById(R.id.tv_operation);
                //收起展开箭头
                ImageView down = moreItem.findViewById(R.id.img_down);
                LinearLayout llDown = moreItem.findViewById(R.id.ll_down);
                moudle.addView(moreItem);
                // A one-element array lets the anonymous listener flip the expanded state across
                // clicks, which a plain captured local could not do.
                final boolean[] isCheck = {false};
                llDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("why why why ");

                        // Expanding fills listGoods with every spec and rotates the arrow to 180
                        // degrees; collapsing reverses both. The adapter holds listGoods itself,
                        // so the rows change only because the list is cleared and refilled in
                        // place and notifyDataSetChanged follows.
                        if (!isCheck[0]) {
                            isCheck[0] = true;
                            operation.setText("收起");
                            ObjectAnimator.ofFloat(down, "rotation", 0, 180).start();
                            listGoods.clear();
                            listGoods.addAll(groupListBean.getSpec_list());
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            isCheck[0] = false;
                            operation.setText("更多规格");
                            ObjectAnimator.ofFloat(down, "rotation", 180, 0).start();
                            listGoods.clear();
                            listGoods.add(groupListBean.getSpec_list().get(0));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            else {
                // A group with one or zero specs wraps its spec_list directly and has no expand
                // row.
                RecyclerViewAdapterOne adapter = new RecyclerViewAdapterOne(groupListBean.getSpec_list());
                adapterOneHashSet.add(adapter);
                SwipeMenuRecyclerView rw = createSwipeRecyclerViewOne(mMenuItemClickListener, adapter, groupListBean);
                rw.setNestedScrollingEnabled(false);
                //一个盘点的多个条目
                moudle.addView(rw);
            }

            lineLayout.addView(moudle);
            // The card was inflated with no parent, so it only has LayoutParams after addView,
            // which gives it LinearLayout params. That is why the cast comes after addView. The
            // margins are in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moudle.getLayoutParams();
            params.leftMargin = 20;
            params.rightMargin = 20;
            params.bottomMargin = 30;
            moudle.setLayoutParams(params);
        }
    }

    /**
     * Builds a vertical list for one card with the default item animator, an empty long-press
     * handler and the shared swipe-menu handler, then attaches the given adapter.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewOne(SwipeMenuItemClickListener mMenuItemClickListener, RecyclerViewAdapterOne adapter, final BuyDataBean.ListBean groupListBean) {
        SwipeMenuRecyclerView shopDataSwipRecyclerView;
        shopDataSwipRecyclerView = new SwipeMenuRecyclerView(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopDataSwipRecyclerView.setLayoutManager(layoutManager);
        shopDataSwipRecyclerView.setItemAnimator(new DefaultItemAnimator());
        shopDataSwipRecyclerView.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });

        shopDataSwipRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        shopDataSwipRecyclerView.setAdapter(adapter);
        return shopDataSwipRecyclerView;
    }

    /**
     * Writes newNum into every spec whose goods_spec_id matches, in any group. It shows a limit
     * notice when a discount or snap-up promotion is active and newNum exceeds that promotion's
     * user_buyable_num. For example, a limit of 2 with newNum 3 shows the notice, while newNum 2
     * does not. A spec with both promotions active can show two notices.
     */
    private void updateNum(int specId, int newNum) {
        for (BuyDataBean.ListBean bean : groupListBeanList) {
            for (BuyDataBean.ListBean.SpecListBean spec : bean.getSpec_list()) {
                if (specId == spec.getGoods_spec_id()) {
                    spec.setNum(newNum);
                    PromotionBean promo = spec.getPromotion();
                    if (promo != null && promo.getIs_discount() == 1) {
                        int buyAbleNum = promo.getActivity_discount().getInfo().getUser_buyable_num();
                        if (newNum > buyAbleNum) {
                            activityBuyNotice(buyAbleNum);
                        }
                    }
                    if (promo != null && promo.getIs_snap_up() == 1) {
                        int buyAbleNum = promo.getActivity_snap_up().getInfo().getUser_buyable_num();
                        if (newNum > buyAbleNum) {
                            activityBuyNotice(buyAbleNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after the row listener has already flipped the bean, so the bean's new check value is
     * the one counted. A spec with check 0 anywhere makes the result false, including specs hidden
     * in collapsed cards. The local isSelectedAll shadows the field until the result is stored and
     * drawn on the icon.
     */
    private void selectUpdate(int specId, int selectState) {
        boolean isSelectedAll = true;
        for (BuyDataBean.ListBean bean : groupListBeanList) {
            for (BuyDataBean.ListBean.SpecListBean spec : bean.getSpec_list()) {
                if (spec.getCheck() == 0) {//有没选中的就不是全选
                    isSelectedAll = false;
                }
                if (specId == spec.getGoods_spec_id()) {
                    spec.setCheck(selectState);
                }
            }
        }
        this.isSelectedAll = isSelectedAll;
        if (isSelectedAll)
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        else
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
    }

    /**
     * Applies the current field to every spec's check flag, 1 when true and 0 when false. It then
     * redraws all cards through the adapter set and sets the icon to match. The caller flips the
     * field first.
     */
    private void selectAllUpdate() {
        for (BuyDataBean.ListBean bean : groupListBeanList) {
            for (BuyDataBean.ListBean.SpecListBean spec : bean.getSpec_list()) {

                spec.setCheck(this.isSelectedAll ? 1 : 0);

            }
        }
        for (RecyclerViewAdapterOne one : adapterOneHashSet) {
            one.notifyDataSetChanged();
        }
        if (this.isSelectedAll)
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        else
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
    }

    /**
     * Opens the order screen in buy-now mode with the JSON built in onViewClicked and a fixed
     * from_page label.
     */
    private void toOrderActivity(String cartJson) {

        Intent intent = new Intent(getActivity(), OrderActivityNews.class);
        intent.putExtra("cart_list", cartJson);
        intent.putExtra("buy_now", 1);
        intent.putExtra("from_page", "采购计划");
        startActivity(intent);

    }

    //活动商品购买数量超过限购数量时提示用户
    private void activityBuyNotice(int maxBuyNum) {
        // maxBuyNum is the promotion's user_buyable_num passed in by updateNum. Both dialog
        // buttons get null listeners.
        String msg = "你最多可购买" + maxBuyNum + "件优惠商品,超出数量以原价计算";
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
    }

    //一个盘点的条目容器
    private class RecyclerViewAdapterOne extends RecyclerView.Adapter<RecyclerViewAdapterOne.VH> {
        /**
         * Held by reference, not copied. initView and the expand row change this list and then
         * call notifyDataSetChanged.
         */
        List<BuyDataBean.ListBean.SpecListBean> listBeanX;

        public RecyclerViewAdapterOne(List<BuyDataBean.ListBean.SpecListBean> listBeanX) {
            this.listBeanX = listBeanX;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout moudle = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_buy_plan, null);

            return new VH(moudle);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // The bean is the shared object from groupListBeanList, so every listener below edits
            // data that updateNum, selectUpdate and the confirm button also read.
            final BuyDataBean.ListBean.SpecListBean bean = listBeanX.get(position);
            holder.textName.setText(bean.getGoods_name());

            holder.tv_goods_spec.setText(bean.getSpec_name());

            // When has_credential_price is 1, the flag shows and credential_price is displayed;
            // otherwise price is displayed.
            if (bean.getHas_credential_price() == 1) {
                holder.img_v_flag.setVisibility(View.VISIBLE);
                holder.textMoney.setText("¥" + MathUtils.subStringZero(bean.getCredential_price()));
            } else {
                holder.img_v_flag.setVisibility(View.GONE);
                holder.textMoney.setText("¥" + MathUtils.subStringZero(bean.getPrice()));
            }

            // A quantity of exactly 1 gets the minus_cart icon, and any other quantity gets
            // remove_cart.
            if (bean.getNum() == 1) {
                holder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                holder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }
            holder.edtCounter.setText(bean.getNum() + "");

            // The stock tip appears when the quantity equals stock and is hidden otherwise.
            if (bean.getNum() == bean.getStorage()) {
                holder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                holder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                holder.tvStorageTip.setVisibility(View.GONE);
            }


            // Tapping the row builds an intent that carries only the spec's url as data and starts
            // it.
            View.OnClickListener openItemListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v))
                        return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));//Url 就是你要打开的网址
                    startActivity(intent);
                }
            };
            holder.itemView.setOnClickListener(openItemListener);

            // A storage of 0 marks the spec sold out. The sold-out label shows and the counter
            // controls become INVISIBLE, which keeps their space so the row does not shift.
            if (bean.getStorage() == 0) {//售罄状态
                holder.kucunbuzuInfo.setVisibility(View.VISIBLE);
                holder.btnMinus.setVisibility(View.INVISIBLE);
                holder.btnPlus.setVisibility(View.INVISIBLE);
                holder.edtCounter.setVisibility(View.INVISIBLE);
            } else {
                holder.kucunbuzuInfo.setVisibility(View.GONE);
                holder.btnMinus.setVisibility(View.VISIBLE);
                holder.btnPlus.setVisibility(View.VISIBLE);
                holder.edtCounter.setVisibility(View.VISIBLE);
                holder.selectLayout.setClickable(true);
            }

            // As it binds, an unchecked row clears the activity's isSelectedAll and the select-all
            // icon, so any unchecked row that gets displayed turns the select-all state off.
            if (bean.getCheck() == 1) {
                holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
            } else {
                isSelectedAll = false;
                holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }
            GlideUtil.show(getActivity(), bean.getImage(), holder.photoImg);

            // Holders are reused, so old tags are removed before this spec's promotion labels and
            // its goods_type tag are added.
            holder.tags_linearLayout.removeAllViews();
            final List<String> labels = bean.getPromotion() == null ? null : bean.getPromotion().getLabels();
            if (labels != null && labels.size() != 0) {
                for (String label : labels) {
                    RelativeLayout tag = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                    TextView tv = tag.findViewById(R.id.label_view);
                    tv.setText(label);
                    holder.tags_linearLayout.addView(tag);

                }
            } else {

                // With no promotion labels, the tag container gets 15-pixel top and bottom
                // margins.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tags_linearLayout.getLayoutParams();
                params.bottomMargin = 15;
                params.topMargin = 15;
                holder.tags_linearLayout.setLayoutParams(params);
            }
            // goods_type 1 adds a special-offer tag with the expiry date, and 2 adds a set tag
            // with the suit_discount saving. Other values add no tag here.
            if (bean.getGoods_type() == 1) {//特惠商品
                RelativeLayout tag = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                TextView tv = tag.findViewById(R.id.label_view);
                TextView tvDesc = tag.findViewById(R.id.tv_desc);
                tv.setText("特惠商品");
                tvDesc.setText(bean.getExpires_date() + "到期");
                holder.tags_linearLayout.addView(tag);
            }
            if (bean.getGoods_type() == 2) {//套餐
                RelativeLayout tag = (RelativeLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                TextView tv = tag.findViewById(R.id.label_view);
                TextView tvDesc = tag.findViewById(R.id.tv_desc);
                tv.setText("套餐");
                tvDesc.setText("立省" + bean.getSuit_discount() + "元");
                holder.tags_linearLayout.addView(tag);
            }

            // Flips check between 0 and 1, with any value other than 0 becoming 0, and updates
            // this row's icon. selectUpdate then recomputes the select-all state across all
            // groups, which can turn the icon back to selected when this was the last unchecked
            // spec.
            View.OnClickListener toggleCheckListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v))
                        return;
                    bean.setCheck(bean.getCheck() == 0 ? 1 : 0);
                    if (bean.getCheck() == 1) {
                        holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(bean.getGoods_spec_id(), bean.getCheck());
                }
            };

            holder.selectLayout.setOnClickListener(toggleCheckListener);


            holder.edtCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//弹窗
                    if (isFastClick(v))
                        return;

                    // The counter always holds the digits of a quantity set by binding or by the
                    // handlers below. That number seeds the quantity dialog.
                    int num = Integer.parseInt(holder.edtCounter.getText().toString());
                    final ShopBuyNumSelectDialog dialog = new ShopBuyNumSelectDialog(mContext, bean, num);
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFastClick(v))
                                return;

                            // When getNum returns -1, a toast asks for a valid number and the
                            // dialog stays open. Otherwise the number goes into the counter, then
                            // into the bean, and through updateNum into every matching spec.
                            if (dialog.getNum() == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                            } else {
                                holder.edtCounter.setText(dialog.getNum() + "");
                                bean.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                                updateNum(bean.getGoods_spec_id(), bean.getNum());
                                dialog.dismiss();
                            }
                        }

                    });
                    dialog.show();

                }
            });
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {//加
                @Override
                public void onClick(View v) {
                    if (isFastClick(v))
                        return;
                    // Adds one, up to storage. With storage 5, a counter of 4 becomes 5, but a
                    // counter of 5 would become 6, so the stock tip shows and the counter stays at
                    // 5. Unparseable text resets it to 1. The finally block always copies the
                    // counter back into the bean and runs updateNum, so the promotion limit is
                    // checked on every tap.
                    try {
                        int num = Integer.parseInt(holder.edtCounter.getText().toString());
                        if (++num <= bean.getStorage()) {
                            holder.edtCounter.setText(num + "");
                        } else {
                            holder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            holder.tvStorageTip.setVisibility(View.VISIBLE);
                            holder.edtCounter.setText(bean.getStorage() + "");
                        }
                    } catch (NumberFormatException e) {
                        holder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {//减
                @Override
                public void onClick(View v) {
                    if (isFastClick(v))
                        return;
                    // Subtracts one but never goes below 1. A counter of 1 gives 0, which only
                    // shows a toast and leaves the counter at 1. If the stored count exceeds
                    // storage, such as 8 with storage 5, the result 7 is clamped to 5. Dropping
                    // below storage hides the stock tip. As with plus, finally writes the counter
                    // back and runs updateNum.
                    try {
                        int num = Integer.parseInt(holder.edtCounter.getText().toString());
                        if (--num < bean.getStorage()) {
                            holder.tvStorageTip.setText("库存只剩" + bean.getStorage() + "件");
                            holder.tvStorageTip.setVisibility(View.GONE);
                        }
                        if (num >= 1) {
                            if (num > bean.getStorage()) {
                                holder.edtCounter.setText(bean.getStorage() + "");
                            } else {
                                holder.edtCounter.setText(num + "");
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                        }
                    } catch (NumberFormatException e) {
                        holder.edtCounter.setText("1");
                    } finally {
                        bean.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                        updateNum(bean.getGoods_spec_id(), bean.getNum());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // For a collapsed card this is 1, because the list then holds only the first spec.
            return listBeanX.size();
        }

        /**
         * Caches the child views of one moudle_buy_plan row so that binding does not look them up
         * again.
         */
        public class VH extends RecyclerView.ViewHolder {
            ImageView img_v_flag;
            ImageView selectImg;
            RelativeLayout selectLayout;
            ImageView photoImg;
            TextView textName;
            TextView textMoney;
            TextView edtCounter;
            TextView kucunbuzuInfo;
            ImageView btnMinus;
            ImageView btnPlus;
            TextView tv_goods_spec;
            TextView tvStorageTip;
            LinearLayout tags_linearLayout;

            public VH(View itemView) {
                super(itemView);
                img_v_flag = itemView.findViewById(R.id.img_v_flag);
                selectImg = itemView.findViewById(R.id.select_img);
                selectLayout = itemView.findViewById(R.id.select_layout);
                photoImg = itemView.findViewById(R.id.photo_img);
                textName = itemView.findViewById(R.id.text_name);
                textMoney = itemView.findViewById(R.id.text_money);
                edtCounter = itemView.findViewById(R.id.edt_counter);
                kucunbuzuInfo = itemView.findViewById(R.id.kucunbuzu_info);
                btnMinus = itemView.findViewById(R.id.btn_minus);
                btnPlus = itemView.findViewById(R.id.btn_plus);
                tv_goods_spec = itemView.findViewById(R.id.tv_goods_spec);
                tvStorageTip = itemView.findViewById(R.id.tv_storge_tip);
                tags_linearLayout = itemView.findViewById(R.id.tags_linearLayout);
            }
        }
    }


}
