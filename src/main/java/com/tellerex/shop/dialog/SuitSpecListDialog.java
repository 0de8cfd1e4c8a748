/*
 * Shows a bottom-anchored dialog in which the user picks one spec of a single goods item from a
 * flow of chips, and reports that choice back through OnClickButtonListener. onCreate fills the
 * header from the item and clears every spec's click flag. The inner FlowAdapter then draws each
 * spec as a chip, greying out specs with no stock and highlighting the flagged one. Tapping a chip
 * updates the header, stores that spec in clickDatas and flags only that spec. The confirm button
 * needs a flagged spec, passes clickDatas on and dismisses.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class SuitSpecListDialog extends Dialog {


    /**
     * May stay null; btn_buy_now then just dismisses without reporting anything.
     */
    private OnClickButtonListener buttonListener;
    private Context mContext;
    /**
     * The spec beans are shared with the caller, so click flags changed here stay visible after
     * the dialog closes.
     */
    private List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean> listDatas;
    private DiscountSuitBean.ResultBean.ListBean.GoodsListBean itemData;

    @BindView(R.id.recyclerViewFlow)
    RecyclerView recyclerView;
    @BindView(R.id.img_goods)
    ImageView imageView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spec_storge)
    TextView tvSpecStorge;

    /**
     * The last chip tapped. It stays null until a tap, and btn_buy_now calls the listener only
     * when it is set.
     */
    private DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean clickDatas;

    private FlowAdapter specAdapter;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public interface OnClickButtonListener {
        void onButtonClick(DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean clickDatas);
    }


    @OnClick(R.id.imgClose)
    void btnCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_buy_now)
    void btn_buy_now() {
        //判断是否被选中
        boolean isClick = false;
        // Any spec with its click flag set counts as a selection; since onCreate clears all the
        // flags, tapping a chip is what sets one.
        for (DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean listBean : listDatas) {
            if (listBean.isClick()) {
                isClick = true;
                break;
            }
        }
        if (!isClick) {
            ToastUtils.showShortToast(mContext, "请选择规格");
        } else {
            if (this.buttonListener != null && clickDatas != null) {
                this.buttonListener.onButtonClick(clickDatas);
            }
            this.dismiss();
        }
    }

    public SuitSpecListDialog(Context context, List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean> listDatas, DiscountSuitBean.ResultBean.ListBean.GoodsListBean itemData) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.listDatas = listDatas;
        this.itemData = itemData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_suit_choose_spec);
        // Must follow setContentView so the binding finds the chip list and the header views.
        ButterKnife.bind(this);

        specAdapter = new FlowAdapter(listDatas);
        // The header shows the item's own image, price and stock until a chip is tapped.
        GlideUtil.show(mContext, itemData.getGoods_image(), imageView);
        tvPrice.setText(itemData.getGoods_price());
        tvSpecStorge.setText("库存" + itemData.getGoods_storage() + "件");

        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // Chips are spaced 10 dp apart, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(specAdapter);
        // Clearing the flags here means a spec flagged on the shared beans during an earlier
        // opening shows as unselected.
        resetDatas();
    }

    private void resetDatas() {
        Logger.e("重置Spec数据");
        for (int i = 0; i < listDatas.size(); i++) {
            listDatas.get(i).setClick(false);
        }
        specAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.imgClose)
    void imgClose() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        //设置弹出框位置在中下
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Multiplies dp by the display density and truncates. For example, 10 dp at density 2.75 is
     * 27.5 and returns 27.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * A non-static inner adapter, so its click handler can update the dialog's header views and
     * clickDatas directly.
     */
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean> specList;

        class MyHolder extends RecyclerView.ViewHolder {

            private TextView text;

            public MyHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.flow_text);

            }
        }

        public FlowAdapter(List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean> listDatas) {
            this.specList = listDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so width and height set on the item layout's root are not
            // applied inside the flow layout.
            return new FlowAdapter.MyHolder(View.inflate(mContext, R.layout.item_flow_sku, null));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            // The default selector and color are set first; the stock and selection checks below
            // then override them.
            final DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean bean = specList.get(position);
            ((MyHolder) viewHolder).text.setText(specList.get(position).getGoods_spec_name());
            ((MyHolder) viewHolder).text.setBackgroundResource(R.drawable.sku_item_selector);
            ((MyHolder) viewHolder).text.setTextColor(mContext.getResources().getColorStateList(R.color.sku_item_text_selector));

            // A spec with zero stock is disabled and drawn grey whatever its click flag is.
            if (bean.getGoods_storage() == 0) {
                ((MyHolder) viewHolder).text.setEnabled(false);
                ((MyHolder) viewHolder).text.setBackgroundResource(R.drawable.sku_item_un_able);
                ((MyHolder) viewHolder).text.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                // A spec in stock is drawn highlighted or plain according to its click flag alone.
                if (bean.isClick()) {
                    ((MyHolder) viewHolder).text.setBackgroundResource(R.drawable.sku_item_selector);
                    ((MyHolder) viewHolder).text.setTextColor(Color.parseColor("#E40073"));
                } else {
                    ((MyHolder) viewHolder).text.setBackgroundResource(R.drawable.sku_item_unselector);
                    ((MyHolder) viewHolder).text.setTextColor(Color.parseColor("#333333"));
                }

            }
            // The handler reads specList at the bound position; that position stays current
            // because every tap calls notifyDataSetChanged and so rebinds every chip.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后更新价格、库存
                    tvPrice.setText(specList.get(position).getGoods_price());
                    tvSpecStorge.setText("库存" + specList.get(position).getGoods_storage() + "件");
                    clickDatas = specList.get(position);
                    //更改图片
                    GlideUtil.show(mContext, specList.get(position).getGoods_image(), imageView);
                    //更新点击状态
                    for (DiscountSuitBean.ResultBean.ListBean.GoodsListBean.SpecListBean listBean : specList) {
                        // Only beans equal to the tapped one keep the flag; all the others are
                        // cleared.
                        if (specList.get(position).equals(listBean)) {
                            listBean.setClick(true);
                        } else {
                            listBean.setClick(false);
                        }
                    }

                    // Rebinds every chip so the old highlight goes away and the new one is drawn.
                    notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            return specList.size();
        }
    }


}
