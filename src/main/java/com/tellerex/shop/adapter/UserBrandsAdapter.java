package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.BrandList;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class UserBrandsAdapter extends BaseQuickAdapter<BrandList.ResultBean.ListBean, BaseViewHolder> {
    public UserBrandsAdapter(List<BrandList.ResultBean.ListBean> data) {
        super(R.layout.item_user_brands, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandList.ResultBean.ListBean item) {
        ImageView hotImage = helper.getView(R.id.img_hot);
        RoundedImageView brandImage = helper.getView(R.id.img_logo);

        GlideUtil.show(mContext, item.getLogo(), brandImage);
        // Only is_mark equal to 1 shows the marker. Any other value makes it INVISIBLE, which
        // keeps its space so the row layout does not shift.
        if (item.getIs_mark() == 1) {
            hotImage.setVisibility(View.VISIBLE);
        } else {
            hotImage.setVisibility(View.INVISIBLE);
        }
    }
}
