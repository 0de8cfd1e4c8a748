/*
 * Shows a list of image URLs, one item_three_img cell each, loading every URL into the cell's
 * image with GlideUtil.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ThreeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ThreeImageAdapter(List<String> data) {
        super(R.layout.item_three_img, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String str) {

        // The cell has no click handling of its own; the owner adds it, as ThreeZhengAdapter does.
        ImageView imgThree = helper.getView(R.id.img_three);
        GlideUtil.show(mContext,str,imgThree);
    }
}
