/*
 * Shows a bottom-anchored dialog that lists each goods item of a discount suit. The user picks a
 * spec for each item through SuitSpecListDialog, then either adds the whole suit to the cart over
 * HTTP or opens the order screen to buy it at once. Tapping a row opens the spec dialog, and its
 * callback writes the chosen spec id and name into the shared GoodsListBean and marks that item
 * checked. Both action buttons refuse to go on until every item is checked. They then read the
 * spec ids and quantities back from listDatas.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderActivityNews;
import com.tellerex.shop.adapter.DiscountSpecAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AddCarBean;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuitGoodsListDialog extends Dialog {

    public DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean clickDatas;


    /**
     * Created in onCreate, so addCar depends on the dialog having been shown at least once.
     */
    HttpManager manager;
    /**
     * Reused across add-to-cart attempts; addCar empties both buffers before it fills them again.
     */
    StringBuffer goods_id_list = new StringBuffer();
    StringBuffer num_list = new StringBuffer();


    private Context mContext;
    /**
     * The same bean objects go to the adapter and are changed by the spec callback, so the specs
     * picked in SuitSpecListDialog are what addCar and goBuy read.
     */
    private List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean> listDatas;

    @BindView(R.id.recList)
    RecyclerView recyclerViewSpec;
    @BindView(R.id.tv_discount_amount)
    TextView tvSubPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private DiscountSpecAdapter specAdapter;
    private DiscountSuitBean.ResultBean.ListBean listBean;

    /**
     * Only stores the arguments; the views and the adapter are built in onCreate, which the
     * platform runs on the first show().
     */
    public SuitGoodsListDialog(Context context, List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean> listDatas, DiscountSuitBean.ResultBean.ListBean listBean) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.listDatas = listDatas;
        this.listBean = listBean;
    }

    @OnClick(R.id.imgClose)
    void btnCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_add_card)
    void btn_add_card() {
        // Ends as 1 only when every item has a spec chosen, because the first unchecked item
        // resets it to 0 and stops the loop. With an empty list the loop never runs, so the flag
        // stays 0 and the toast is shown.
        int isSelectSpec = 0;
        for (DiscountSuitBean.ResultBean.ListBean.GoodsListBean bean : listDatas) {
            if (bean.isCheckSpec()) {
                isSelectSpec = 1;
            } else {
                isSelectSpec = 0;
                break;
            }
        }
        if (isSelectSpec == 1) {
            addCar();
        } else {
            ToastUtils.showShortToast(mContext, "请选择产品规格");
        }
    }

    @OnClick(R.id.btn_buy_now)
    void btn_buy_now() {
        // Same all-items-checked test as btn_add_card.
        int isSelectSpec = 0;
        for (DiscountSuitBean.ResultBean.ListBean.GoodsListBean bean : listDatas) {
            if (bean.isCheckSpec()) {
                isSelectSpec = 1;
            } else {
                isSelectSpec = 0;
                break;
            }
        }
        if (isSelectSpec == 1) {
            // The suit id becomes the single key of the suit_list payload built in goBuy.
            goBuy(listBean.getSuit_id());
        } else {
            ToastUtils.showShortToast(mContext, "请选择产品规格");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_suit_goods);
        // Must follow setContentView, because the binding looks up recList and the text views in
        // the window and throws if they are absent.
        ButterKnife.bind(this);
        manager = new HttpManager();

        specAdapter = new DiscountSpecAdapter(listDatas, mContext);
        // A positive fixed amount wins. Otherwise the percent is divided by ten, so a
        // discount_percent of 85 is shown as 8.5 followed by 折.
        if (listBean.getDiscount_amount() > 0) {
            tvSubPrice.setText("立减¥" + AndroidUtils.changeDouble2(listBean.getDiscount_amount()));
        } else {
            tvSubPrice.setText("立享" + listBean.getDiscount_percent() / 10.0 + "折");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL); //垂直的recycle
        recyclerViewSpec.setLayoutManager(linearLayoutManager);
        recyclerViewSpec.setAdapter(specAdapter);

        //实现接口
        specAdapter.setOnButtonClickListener(new DiscountSpecAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(View view, DiscountSuitBean.ResultBean.ListBean.GoodsListBean itemData) {
                //点击了规格item
                Logger.e("" + itemData.getGoods_name());
                // A new spec dialog is made for each tap, and its onCreate clears every spec's
                // click flag, so the user picks again each time it opens.
                SuitSpecListDialog suitSpecListDialog = new SuitSpecListDialog(mContext, itemData.getSpec_list(), itemData);
                suitSpecListDialog.show();
                // The listener can be set after show() because the spec dialog reads it only when
                // its confirm button is pressed.
                suitSpecListDialog.setButtonListener(new SuitSpecListDialog.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean clickDatas) {
                        // Setting the checked flag is what the all-items test in both button
                        // handlers looks for.
                        itemData.setCheckSpec(true);
                        itemData.setGoods_spec_name(clickDatas.getGoods_spec_name());
                        itemData.setGoods_spec_id(clickDatas.getGoods_spec_id());
                        // Redraws the rows so this item shows its new spec name.
                        specAdapter.notifyDataSetChanged();
                        // Flags every spec in this item's list whose id matches the chosen one;
                        // the flags of the other specs are left unchanged.
                        for (DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean bean : itemData.getSpec_list()) {
                            if (bean.getGoods_spec_id() == clickDatas.getGoods_spec_id()) {
                                bean.setClick(true);
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * The close view is bound to both btnCancel and this method, and the binding calls btnCancel
     * first, so after that dismiss the isShowing check makes this call do nothing.
     */
    @OnClick(R.id.imgClose)
    void imgClose() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        // Runs on every show. The window is pinned to the bottom edge at full width and content
        // height, and the decor padding is removed so the sheet reaches the screen edges.
        super.show();
        //设置弹出框位置在中下
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void addCar() {
        // start from empty lists so a retry does not send the ids twice
        goods_id_list.setLength(0);
        num_list.setLength(0);
        // Each value gets a leading comma. Spec ids 12 and 34 with quantities 1 and 2 give
        // ",12,34" and ",1,2", with both lists in the same item order.
        for (int i = 0; i < listDatas.size(); i++) {
            goods_id_list.append("," + listDatas.get(i).getGoods_spec_id());
            num_list.append("," + listDatas.get(i).getGoods_num());
        }
        Logger.e("" + goods_id_list.toString());
        Logger.e("" + num_list.toString());

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getContext()));
        map.put("sign", SharedPreferencesUtils.getSign(getContext()));
        map.put("goods_spec_id", goods_id_list);
        map.put("num", num_list);
        map.put("suit_id", String.valueOf(listBean.getSuit_id()));
        // On success the dialog closes and then shows the toast. On failure it stays open and
        // shows the server message, and a retry rebuilds both lists from empty.
        manager.addShopCar(map, new Callback<AddCarBean>() {
            @Override
            public void getData(AddCarBean bean) {
                //加入购物车成功
                SuitGoodsListDialog.this.dismiss();
                ToastUtils.showShortToast(getContext(), "添加购物车成功~");

            }

            @Override
            public void error(int code, String eMsg) {
                ToastUtils.showShortToast(getContext(), eMsg);
            }
        });
    }


    /**
     * Builds two JSON-style object strings by hand, passes them to OrderActivityNews as a buy-now
     * order, and then closes this dialog.
     */
    private void goBuy(int id) {
        StringBuilder goodBuilder = new StringBuilder();
        goodBuilder.append("{");
        StringBuilder suitBuilder = new StringBuilder();
        suitBuilder.append("{");

        // Only items with a quantity above zero become entries, each written as "specId":"num"
        // followed by a comma.
        for (int i = 0; i < listDatas.size(); i++) {
            String num = "" + listDatas.get(i).getGoods_num();
            if (AndroidUtils.isNotEmpty("" + listDatas.get(i).getGoods_spec_id()) && AndroidUtils.isNotEmpty(num) && Integer.valueOf(num) > 0) {
                goodBuilder.append("\"" + listDatas.get(i).getGoods_spec_id() + "\":");
                goodBuilder.append("\"" + listDatas.get(i).getGoods_num() + "\",");
            }
        }
        // Cuts the trailing comma when at least one entry was added. Spec ids 12 and 34 with
        // quantities 1 and 2 give {"12":"1","34":"2"}, and no entries give {}.
        String build = goodBuilder.length() > 1 ? goodBuilder.substring(0, goodBuilder.length() - 1) : goodBuilder.toString();
        build = build + "}";

        // The suit part always holds one entry with quantity 1. The substring cuts the last colon,
        // so suit id 5 gives {"5":"1"}.
        suitBuilder.append("\"" + id + "\":");
        suitBuilder.append("\"1\":");
        String buildSuit = suitBuilder.substring(0, suitBuilder.length() - 1);
        buildSuit = buildSuit + "}";

        Logger.e("套餐立即购物规格参数Cart====" + build);
        Logger.e("套餐立即购物规格参数Suit====" + buildSuit);
        Intent intent = new Intent(getContext(), OrderActivityNews.class);
        intent.putExtra("cart_list", build);
        intent.putExtra("suit_list", buildSuit);
        // buy_now 1 together with from_page tells the order screen this is a direct purchase from
        // the suit page.
        intent.putExtra("buy_now", 1);
        intent.putExtra("from_page", "套餐页面");
        getContext().startActivity(intent);
        dismiss();
    }


}
