/*
 * Binds cart category beans to text rows. Each row shows the category title with its goods count
 * and uses one color for a selected category and another for the rest.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CartCategoryBean;

import java.util.List;

public class CartCateAdapter extends BaseQuickAdapter<CartCategoryBean, BaseViewHolder> {

    public CartCateAdapter(List<CartCategoryBean> data) {
        super(R.layout.item_cart_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartCategoryBean item) {
        TextView tvCate = helper.getView(R.id.flow_text);
        // The label is the title followed by the goods count in parentheses, so a title "Shoes"
        // with 3 goods shows "Shoes(3)".
        tvCate.setText(item.getTitle() + "(" + item.getGoods_num() + ")");
        // Both branches set a color, so a recycled row never keeps the color it had for the item
        // it showed before.
        if (item.isSelect()) {
            tvCate.setTextColor(Color.parseColor("#E40073"));
        } else {
            tvCate.setTextColor(Color.parseColor("#333333"));
        }

    }
}
