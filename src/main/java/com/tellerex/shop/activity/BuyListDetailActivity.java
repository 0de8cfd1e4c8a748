/*
 * Shows the goods in one saved buy list, fetched from the server by helper_id, and lets the user
 * select rows, change quantities, delete rows or send the selection to ordering. requestData fills
 * groupListBeanList, and initView builds one swipe list per item. Each row's adapter holds the
 * same bean objects as groupListBeanList, so the check and num values changed in a row are the
 * values the activity later reads. The isEdit flag switches the bottom bar between confirm and
 * delete and blocks quantity edits. A successful delete clears the rows and calls requestData
 * again.
 */
package com.tellerex.shop.activity;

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

import androidx.annotation.NonNull;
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
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyMyDetailBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.BuyMyDetailNumSelectDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one list identified by helpId; groupListBeanList is where selection (check 1 or 0) and
 * quantity (num) live for every row shown.
 */
public class BuyListDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_select_all)
    ImageView btnSelectAll;
    @BindView(R.id.btn_confirm_do)
    Button btnConfirmDo;
    @BindView(R.id.btn_delete_do)
    Button btnDeleteDo;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;

    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    Gson gson = new Gson();
    /**
     * Cleared and refilled on each successful load; adapters keep references to these same beans
     * rather than separate copies, so their edits show up here.
     */
    private List<BuyMyDetailBean.ListBean> groupListBeanList = new ArrayList<>();

    HttpManager manager;
    /**
     * Starts true because initView paints the select-all icon as selected; binding any unchecked
     * row, or unchecking one, sets it back to false.
     */
    boolean isSelectedAll = true;
    /**
     * False means confirm mode with quantity editing allowed; true means delete mode, in which the
     * plus, minus and counter controls refuse changes.
     */
    boolean isEdit = false;
    /**
     * One single-item adapter per shown row, kept so selectAllUpdate can ask each to rebind;
     * cleared whenever lineLayout's rows are removed, so it matches the rows on screen.
     */
    Set<RecyclerViewAdapterOne> adapterOneHashSet = new HashSet<>();

    private String helpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_my_detail);
        ButterKnife.bind(this);
        manager = new HttpManager();
        // The intent extra is read first; a data URI, when present, replaces it on the following
        // lines.
        helpId = getIntent().getStringExtra("helper_id");
        String helper_name = getIntent().getStringExtra("helper_name");
        tvTitle.setText(helper_name);
        // Runs before requestData, which calls loadingDialog.show().
        getLoadingDialog();
        Logger.e("##########" + helpId);

        // When opened from a link, the URI's helper_id query parameter wins over the extra; a URI
        // without that parameter leaves helpId null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            helpId = uri.getQueryParameter("helper_id");
        }
        // Requested only after the URI check, so the request uses the final helpId.
        requestData();
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Shows the loading dialog and sends user_id and sign from the "user" preferences (0 and
     * "0000" when absent) plus helper_id. On success it replaces the list and either builds rows
     * with the bottom bar or shows the empty view. On error it shows the server message as a
     * toast. It runs at creation and again after each successful delete.
     */
    private void requestData() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        // String.valueOf turns a null helpId into the text "null" rather than failing.
        params.put("helper_id", String.valueOf(helpId));
        manager.getMyListDetail(params, new Callback2<BuyMyDetailBean>() {
            @Override
            public void getData(BuyMyDetailBean data, long timestamp) {
                // Clearing before addAll keeps a reload from appending a second copy of every
                // item.
                groupListBeanList.clear();
                hideLoading();
                groupListBeanList.addAll(data.getList());
                if (groupListBeanList.size() > 0) {
                    // initView rebuilds all rows from scratch, so it is only reached when there is
                    // at least one item.
                    initView();
                    rlBottom.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int error, String errorMsg) {
                ToastUtils.showShortToast(mContext, errorMsg);
                hideLoading();
            }
        });
    }


    /**
     * Single click handler for the toolbar edit text, the select-all icon, the delete and confirm
     * buttons and the calendar button.
     */
    @OnClick({R.id.tv_edit, R.id.btn_select_all, R.id.btn_delete_do, R.id.btn_confirm_do, R.id.btn_go_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_do:
                // With no items the confirm tap does nothing at all.
                if (groupListBeanList != null && groupListBeanList.size() != 0) {
                    boolean flag = false;
                    // Builds a JSON-like object of spec id to quantity from the checked rows.
                    // Example: checked specs 12 (num 3) and 15 (num 1) give {"12":"3","15":"1",,
                    // and the next step turns that into {"12":"3","15":"1"}.
                    StringBuilder cartList = new StringBuilder("{");
                    for (BuyMyDetailBean.ListBean groupListBean : groupListBeanList) {
                        if (groupListBean.getCheck() == 1) {
                            flag = true;
                            cartList.append("\"" + groupListBean.getGoods_spec_id() + "\":");
                            cartList.append("\"" + groupListBean.getNum() + "\",");
                        }
                    }
                    // Drops the last character, which is the trailing comma when anything was
                    // checked; with nothing checked the "{" is dropped instead, but flag is false,
                    // so that string is never used.
                    cartList = new StringBuilder(cartList.substring(0, cartList.length() - 1) + "}");
                    if (flag) {
                        toOrderActivity(cartList.toString());
                    } else {
                        ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                    }
                }
                break;
            case R.id.tv_edit:
                // When isFastClick reports true the tap is ignored, so a double tap cannot toggle
                // the mode twice.
                if (isFastClick(view)) {
                    return;
                }
                // Switches modes; both branches refresh the delete label so it shows the current
                // selected count the next time it is visible.
                if (!isEdit) {
                    isEdit = true;
                    tvEdit.setText("完成");
                    btnConfirmDo.setVisibility(View.GONE);
                    btnDeleteDo.setVisibility(View.VISIBLE);
                    btnDeleteDo.setText("删除(" + getSelectNum() + ")");
                } else {
                    isEdit = false;
                    tvEdit.setText("编辑");
                    btnConfirmDo.setVisibility(View.VISIBLE);
                    btnDeleteDo.setVisibility(View.GONE);
                    btnDeleteDo.setText("删除(" + getSelectNum() + ")");
                }
                break;


            case R.id.btn_select_all:
                if (isFastClick(view)) {
                    return;
                }
                // The flag is flipped before the empty check, so on an empty list it still toggles
                // even though nothing is repainted.
                isSelectedAll = !isSelectedAll;
                if (groupListBeanList == null || groupListBeanList.size() == 0) {
                    return;
                }
                selectAllUpdate();
                break;
            case R.id.btn_delete_do: {
                if (isFastClick(view)) {
                    return;
                }
                // Deleting needs at least one checked row; deleteGoods relies on this.
                if (getSelectNum() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择您要删除的商品~");
                } else {
                    deleteGoods();
                }
            }
            break;
            case R.id.btn_go_calendar: {
                Intent intent = new Intent(mContext, BuyCalendarActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Sends the checked rows' helper_item_id values wrapped as "{id,id}". Example: ids 7 and 9
     * build "{7,9," and the trim gives "{7,9}". Only reached when getSelectNum is above zero, so
     * the trimmed character is always a comma.
     */
    private void deleteGoods() {

        StringBuilder cartList = new StringBuilder("{");
        for (BuyMyDetailBean.ListBean groupListBean : groupListBeanList) {
            if (groupListBean.getCheck() == 1) {
                cartList.append(groupListBean.getHelper_item_id());
                cartList.append(",");
            }
        }
        cartList = new StringBuilder(cartList.substring(0, cartList.length() - 1) + "}");

        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        params.put("helper_item_id", cartList.toString());
        Logger.e(cartList.toString());
        // The reply is parsed as JSON; status 200 counts as success, any other status shows a
        // failure toast, and a parse error is only printed.
        manager.removeMyListGoods(params, new Callback<String>() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("status");
                    if (code == 200) {
                        // Rows are removed right away because, if the reload comes back empty,
                        // initView is not called and these old rows would otherwise stay on
                        // screen.
                        lineLayout.removeAllViews();
                        adapterOneHashSet.clear();
                        ToastUtils.showShortToast(mContext, "删除成功");
                        // Reloads from the server instead of removing beans locally, so the list
                        // reflects what the server kept.
                        requestData();
                    } else {
                        ToastUtils.showShortToast(mContext, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int error, String errorMsg) {
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });

    }

    /**
     * Rebuilds every row. Each bean gets its own inflated container holding a
     * SwipeMenuRecyclerView whose adapter has a one-element list. The select-all icon is reset to
     * the selected look first; binding any unchecked row then switches it back.
     */
    private void initView() {
        lineLayout.removeAllViews();
        adapterOneHashSet.clear();
        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        for (BuyMyDetailBean.ListBean listBeanX : groupListBeanList) {
            LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity().getApplication(), R.layout.moudle_car_liner, null);

            // The swipe menu listener only closes the menu that was tapped.
            SwipeMenuItemClickListener menuLeftItemClickListener = new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    menuBridge.closeMenu();
                }
            };

            List<BuyMyDetailBean.ListBean> list = new ArrayList<>();
            list.add(listBeanX);
            RecyclerViewAdapterOne recyclerViewAdapterOne = new RecyclerViewAdapterOne(list);
            adapterOneHashSet.add(recyclerViewAdapterOne);
            SwipeMenuRecyclerView swipeMenuRecyclerViewOne = createSwipeRecyclerViewOne(menuLeftItemClickListener, recyclerViewAdapterOne);
            // Turns off nested scrolling for the inner RecyclerView, so it does not handle
            // scrolling on its own inside the container.
            swipeMenuRecyclerViewOne.setNestedScrollingEnabled(false);
            linearLayout.addView(swipeMenuRecyclerViewOne);
            lineLayout.addView(linearLayout);
            // The container was inflated with no parent, so it has layout params only after
            // addView; reading them earlier would give null. The margins are raw pixels, not dp.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            linearParams.leftMargin = 20;
            linearParams.rightMargin = 20;
            linearParams.bottomMargin = 30;
            linearLayout.setLayoutParams(linearParams);

        }
    }

    /**
     * Creates a vertical SwipeMenuRecyclerView with the default item animator, a long-click
     * listener that does nothing, the given swipe menu listener and the given adapter.
     */
    private SwipeMenuRecyclerView createSwipeRecyclerViewOne(SwipeMenuItemClickListener menuLeftItemClickListener, RecyclerViewAdapterOne adapter) {
        SwipeMenuRecyclerView swipeMenuRecyclerView = new SwipeMenuRecyclerView(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(layoutManager);
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeMenuRecyclerView.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuLeftItemClickListener);
        swipeMenuRecyclerView.setAdapter(adapter);
        return swipeMenuRecyclerView;
    }

    /**
     * Sets num on every bean with the given spec id, then checks the discount and snap-up limits.
     * Example: user_buyable_num 2 and num 3 show the limit notice for 2. When both promotions are
     * active and both limits are exceeded, two notices are shown.
     */
    private void updateNum(int goods_spec_id, int num) {
        for (BuyMyDetailBean.ListBean groupListBean : groupListBeanList) {
            if (goods_spec_id == groupListBean.getGoods_spec_id()) {
                groupListBean.setNum(num);
                PromotionBean promotion = groupListBean.getPromotion();
                int user_buyable_num;
                if (promotion != null && promotion.getIs_discount() == 1) {
                    user_buyable_num = promotion.getActivity_discount().getInfo().getUser_buyable_num();
                    if (num > user_buyable_num) {
                        activityBuyNotice(user_buyable_num);
                    }
                }
                if (promotion != null && promotion.getIs_snap_up() == 1) {
                    user_buyable_num = promotion.getActivity_snap_up().getInfo().getUser_buyable_num();
                    if (num > user_buyable_num) {
                        activityBuyNotice(user_buyable_num);
                    }
                }
            }
        }
    }

    /**
     * Recomputes whether every row is checked and repaints the select-all icon. The caller has
     * already set the bean's check, so reading getCheck before the matching setCheck sees the new
     * value. Example: three rows checked, one unchecked, gives false and icon select_1.
     */
    private void selectUpdate(int goods_spec_id, int isSelect) {
        boolean flag = true;
        for (BuyMyDetailBean.ListBean groupListBean : groupListBeanList) {
            if (groupListBean.getCheck() == 0) {
                flag = false;
            }
            if (goods_spec_id == groupListBean.getGoods_spec_id()) {
                groupListBean.setCheck(isSelect);
            }
        }
        isSelectedAll = flag;
        if (flag) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }

    }

    /**
     * Writes the isSelectedAll value into every bean, makes every adapter rebind so the row icons
     * follow, repaints the select-all icon and, in delete mode, refreshes the delete count.
     */
    private void selectAllUpdate() {
        for (BuyMyDetailBean.ListBean listBeanX : groupListBeanList) {

            listBeanX.setCheck(isSelectedAll ? 1 : 0);

        }
        for (RecyclerViewAdapterOne recyclerViewAdapterOne : adapterOneHashSet) {
            recyclerViewAdapterOne.notifyDataSetChanged();
        }
        if (isSelectedAll) {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
        } else {
            btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
        }
        if (isEdit) {
            btnDeleteDo.setText("删除(" + getSelectNum() + ")");
        }
    }

    /**
     * Opens the order screen with the built cart_list string, buy_now set to 1 and a fixed
     * from_page label.
     */
    private void toOrderActivity(String cartList) {
        Intent intent = new Intent(getActivity(), OrderActivityNews.class);
        intent.putExtra("cart_list", cartList);
        intent.putExtra("buy_now", 1);
        intent.putExtra("from_page", "我的清单");
        startActivity(intent);
    }

    /**
     * Counts beans whose check is 1; an empty list gives 0.
     */
    private int getSelectNum() {
        int count = 0;
        for (BuyMyDetailBean.ListBean groupListBean : groupListBeanList) {
            if (groupListBean.getCheck() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Example: a limit of 2 gives the message with "2" in it. A limit of 0 replaces it with the
     * limit-reached text. Both buttons are given null listeners.
     */
    private void activityBuyNotice(int user_buyable_num) {
        String content = "你最多可购买" + user_buyable_num + "件优惠商品,超出数量以原价计算";
        String other = "";
        if (user_buyable_num == 0) {
            other = "你购买已达上限,超出数量以原价计算~";
            content = other;
        }
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
    }


    /**
     * Adapter over the list it is given; initView always passes a single bean. It binds display
     * fields and wires controls that change that bean directly.
     */
    private class RecyclerViewAdapterOne extends RecyclerView.Adapter<RecyclerViewAdapterOne.VH> {
        List<BuyMyDetailBean.ListBean> listBeanX;

        public RecyclerViewAdapterOne(List<BuyMyDetailBean.ListBean> listBeans) {
            this.listBeanX = listBeans;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the application context and no parent; the cast requires the layout's
            // root to be a RelativeLayout.
            RelativeLayout view = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_buy_plan, null);
            return new VH(view);
        }

        /**
         * Rebinds every view of the row, including clearing and rebuilding the tag views, because
         * a holder may be bound more than once.
         */
        @Override
        public void onBindViewHolder(@NonNull VH holder, final int i) {
            final BuyMyDetailBean.ListBean item = listBeanX.get(i);
            holder.textName.setText(item.getGoods_name());
            holder.tv_goods_spec.setText(item.getSpec_name());

            holder.textMoney.setText("¥" + MathUtils.subStringZero(item.getPrice()));

            // A has_credential_price of 1 shows the flag image and replaces the regular price with
            // the credential price; both prices pass through MathUtils.subStringZero.
            if (item.getHas_credential_price() == 1) {
                holder.img_v_flag.setVisibility(View.VISIBLE);
                holder.textMoney.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
            } else {
                holder.img_v_flag.setVisibility(View.GONE);
                holder.textMoney.setText("¥" + MathUtils.subStringZero(item.getPrice()));
            }

            //减号按钮图标
            if (item.getNum() == 1) {
                // A quantity of 1 gets its own minus icon, matching the minus handler, which
                // refuses to go below 1.
                holder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.minus_cart));
            } else {
                holder.btnMinus.setImageDrawable(getActivity().getDrawable(R.mipmap.remove_cart));
            }

            holder.edtCounter.setText(item.getNum() + "");
            // The stock tip is shown only when num equals storage exactly. Example: storage 5 and
            // num 5 show the tip; num 4 hides it.
            if (item.getNum() == item.getStorage()) {
                holder.tvStorageTip.setText("库存只剩" + item.getStorage() + "件");
                holder.tvStorageTip.setVisibility(View.VISIBLE);
            } else {
                holder.tvStorageTip.setVisibility(View.GONE);
            }


            // Tapping the row opens the item's URL through an intent that has only its data set,
            // leaving the choice of target to the system.
            View.OnClickListener openItemListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            };
            holder.itemView.setOnClickListener(openItemListener);

            // Zero stock hides the counter and both buttons and shows the out-of-stock text;
            // selectLayout is made clickable only in the in-stock branch.
            if (item.getStorage() == 0) {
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

            // Binding an unchecked row forces isSelectedAll and the select-all icon to unselected.
            // Binding a checked row never sets them back; only initView, selectUpdate or
            // selectAllUpdate do that.
            if (item.getCheck() == 1) {
                holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
            } else {
                isSelectedAll = false;
                holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
            }
            GlideUtil.show(getActivity(), item.getImage(), holder.photoImg);

            // Old tag views are removed first so rebinding a holder does not stack duplicates.
            holder.tags_linearLayout.removeAllViews();
            PromotionBean promotion = item.getPromotion();
            List<String> labels = promotion != null ? promotion.getLabels() : null;
            // One tag view per promotion label; only the label text is set, and tv_desc keeps its
            // layout default.
            if (labels != null && labels.size() != 0) {

                for (String tag : labels) {
                    RelativeLayout relativeLayoutActivity = (RelativeLayout) View.
                            inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                    TextView label_view = relativeLayoutActivity.findViewById(R.id.label_view);
                    TextView tv_desc = relativeLayoutActivity.findViewById(R.id.tv_desc);

                    label_view.setText(tag);

                    holder.tags_linearLayout.addView(relativeLayoutActivity);
                }


            } else {
                // With no labels, the tag container gets 15px top and bottom margins. The cast
                // requires its parent in the row layout to be a RelativeLayout.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.tags_linearLayout.getLayoutParams();
                linearParams.bottomMargin = 15;
                linearParams.topMargin = 15;
                holder.tags_linearLayout.setLayoutParams(linearParams);
            }


            // Goods type 1 adds a fixed label with the expiry date, and type 2 adds a fixed label
            // with the suit discount amount. Other types add nothing here.
            if (item.getGoods_type() == 1) {
                RelativeLayout relativeLayoutActivity = (RelativeLayout) View.
                        inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                TextView label_view = relativeLayoutActivity.findViewById(R.id.label_view);
                TextView tv_desc = relativeLayoutActivity.findViewById(R.id.tv_desc);
                label_view.setText("特惠商品");
                tv_desc.setText(item.getExpires_date() + "到期");
                holder.tags_linearLayout.addView(relativeLayoutActivity);


            } else if (item.getGoods_type() == 2) {
                RelativeLayout relativeLayoutActivity = (RelativeLayout) View.
                        inflate(getActivity().getApplication(), R.layout.moudle_buy_plan_activity_item, null);
                TextView label_view = relativeLayoutActivity.findViewById(R.id.label_view);
                TextView tv_desc = relativeLayoutActivity.findViewById(R.id.tv_desc);
                label_view.setText("套餐");
                tv_desc.setText("立省" + item.getSuit_discount() + "元");
                holder.tags_linearLayout.addView(relativeLayoutActivity);
            }


            // Toggles the bean's check between 0 and 1, repaints this row, then lets selectUpdate
            // recompute the select-all state; in delete mode the delete count is refreshed too.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(view)) {
                        return;
                    }
                    item.setCheck(item.getCheck() == 0 ? 1 : 0);
                    if (item.getCheck() == 1) {
                        holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_2));
                    } else {
                        isSelectedAll = false;
                        holder.selectImg.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                        btnSelectAll.setImageDrawable(getActivity().getDrawable(R.mipmap.select_1));
                    }
                    selectUpdate(item.getGoods_spec_id(), item.getCheck());
                    if (isEdit) {
                        btnDeleteDo.setText("删除(" + getSelectNum() + ")");
                    }
                }
            });


            // Tapping the counter opens a quantity dialog seeded with the number shown. Nothing
            // happens in delete mode.
            holder.edtCounter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    if (isFastClick(v)) {
                        return;
                    }

                    if (isEdit) {
                        return;
                    }
                    // Parses the counter text, which this adapter only ever sets to whole numbers.
                    int num = Integer.parseInt(holder.edtCounter.getText().toString());
                    BuyMyDetailNumSelectDialog dialog = new BuyMyDetailNumSelectDialog(mContext, item, num);
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFastClick(v)) {
                                return;
                            }
                            int newNum = dialog.getNum();
                            // A dialog value of -1 means the entry was invalid; the dialog stays
                            // open and a toast asks for a valid number.
                            if (newNum == -1) {
                                ToastUtils.showShortToast(getActivity(), "请输入正确的数字");
                            } else {
                                holder.edtCounter.setText(newNum + "");
                                // The bean's num is read back from the counter text, so the bean
                                // holds exactly what is displayed before updateNum checks
                                // promotion limits.
                                item.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                                updateNum(item.getGoods_spec_id(), item.getNum());
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }

            });


            // Adds one but stops at stock. Example: storage 5, counter 5 gives count 6, which is
            // above 5, so the tip shows and the counter stays 5. Unparsable text resets to 1. The
            // finally block copies the counter into the bean and runs updateNum on every tap,
            // including capped ones.
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                // Per-listener scratch value; it is recomputed from the counter text on each tap.
                private int count;

                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    if (isEdit) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {
                        count = Integer.parseInt(holder.edtCounter.getText().toString()) + 1;
                        if (count <= item.getStorage()) {
                            holder.edtCounter.setText(count + "");
                        } else {

                            holder.tvStorageTip.setText("库存只剩" + item.getStorage() + "件");
                            holder.tvStorageTip.setVisibility(View.VISIBLE);

                            holder.edtCounter.setText(item.getStorage() + "");
                        }
                    } catch (NumberFormatException e) {
                        holder.edtCounter.setText("1");
                    } finally {
                        item.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                        updateNum(item.getGoods_spec_id(), item.getNum());
                    }
                }
            });

            // Subtracts one but never goes below 1. Example: counter 1 gives count 0, so a toast
            // is shown and the counter stays 1. A count above stock is clamped to the stock value.
            // As with plus, finally always copies the counter into the bean and runs updateNum.
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                private int count = 0;

                @Override
                public void onClick(View v) {
                    if (isFastClick(v)) {
                        return;
                    }
                    if (isEdit) {
                        ToastUtils.showShortToast(getActivity().getApplication(), "目前不可编辑");
                        return;
                    }
                    try {

                        count = Integer.parseInt(holder.edtCounter.getText().toString()) - 1;


                        // Any count below stock hides the stock tip, since the limit is no longer
                        // reached.
                        if (count < item.getStorage()) {
                            holder.tvStorageTip.setText("库存只剩" + item.getStorage() + "件");
                            holder.tvStorageTip.setVisibility(View.GONE);
                        }
                        if (count >= 1) {
                            if (count > item.getStorage()) {
                                holder.edtCounter.setText(item.getStorage() + "");
                            } else {
                                holder.edtCounter.setText(count + "");
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplication(), "不能再少了！");
                        }
                    } catch (NumberFormatException e) {
                        holder.edtCounter.setText("1");
                    } finally {
                        item.setNum(Integer.parseInt(holder.edtCounter.getText().toString()));
                        updateNum(item.getGoods_spec_id(), item.getNum());
                    }
                }
            });
        }

        /**
         * Equals 1 for every adapter that initView builds.
         */
        @Override
        public int getItemCount() {
            return listBeanX.size();
        }

        /**
         * Caches the row's view lookups from the row layout so binding does not search the view
         * tree each time.
         */
        public class VH extends RecyclerView.ViewHolder {
            ImageView img_v_flag;
            ImageView selectImg;
            RelativeLayout selectLayout;
            ImageView photoImg;
            TextView textName;
            TextView textMoney;
            TextView edtCounter;
            ImageView btnMinus;
            ImageView btnPlus;
            TextView kucunbuzuInfo;
            TextView tv_goods_spec;
            TextView tvStorageTip;
            LinearLayout tags_linearLayout;


            public VH(@NonNull View itemView) {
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
