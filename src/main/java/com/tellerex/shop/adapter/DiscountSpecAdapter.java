/*
 * Lists the goods of a discount suit, showing image, name, quantity and either the chosen spec
 * name or a choose-spec button. Goods with at most one spec are flagged as spec-checked on the
 * item itself during binding. Clicks on the button, or on the spec name when several specs exist,
 * go to an optional OnButtonClickListener along with the item.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class DiscountSpecAdapter extends BaseQuickAdapter<DiscountSuitBean.ResultBean.ListBean.GoodsListBean, BaseViewHolder> {
    private OnButtonClickListener myOnItemClickListener;

    /**
     * Receives the clicked view and its goods item; the view tells the button apart from the
     * spec-name text.
     */
    public interface OnButtonClickListener {
        void onItemClick(View view, DiscountSuitBean.ResultBean.ListBean.GoodsListBean item);
    }

    public void setOnButtonClickListener(OnButtonClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public DiscountSpecAdapter(List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean> data, Context context) {
        super(R.layout.item_pop_suit_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountSuitBean.ResultBean.ListBean.GoodsListBean itemData) {

        ImageView imgGoods = helper.getView(R.id.img_goods);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        TextView tvGoodsSpecName = helper.getView(R.id.tv_goods_spec_name);
        TextView btnChooseSpec = helper.getView(R.id.btn_choose_spec);

        // spec_list must not be null. One spec, or an empty list, needs no choice, so checkSpec is
        // set on the item and stays set in the shared list.
        if (itemData.getSpec_list().size() > 1) {
            btnChooseSpec.setVisibility(View.VISIBLE);
            tvGoodsSpecName.setVisibility(View.GONE);
        } else {
            btnChooseSpec.setVisibility(View.GONE);
            tvGoodsSpecName.setVisibility(View.VISIBLE);
            itemData.setCheckSpec(true);
        }

        // checkSpec decides the final visibility and overrides the block above, so a multi-spec
        // item already marked checked shows its spec name instead of the button.
        if (itemData.isCheckSpec()) {
            btnChooseSpec.setVisibility(View.GONE);
            tvGoodsSpecName.setVisibility(View.VISIBLE);
        } else {
            btnChooseSpec.setVisibility(View.VISIBLE);
            tvGoodsSpecName.setVisibility(View.GONE);
        }

        tvGoodsSpecName.setText(itemData.getGoods_spec_name());
        tvGoodsName.setText(itemData.getGoods_name());
        tvGoodsNum.setText(String.valueOf("x" + itemData.getGoods_num()));

        GlideUtil.show(mContext, itemData.getGoods_image(), imgGoods);
        btnChooseSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(view, itemData);
                }
            }
        });
        tvGoodsSpecName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec name opens spec choice again only when there are several specs.
                if (itemData.getSpec_list().size() > 1) {
                    if (myOnItemClickListener != null) {
                        myOnItemClickListener.onItemClick(view, itemData);
                    }
                }
            }
        });
    }
}
