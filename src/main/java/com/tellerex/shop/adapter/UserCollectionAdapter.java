/*
 * Binds each collected goods entry to an item_user_collection row: name, "¥" plus the price run
 * through MathUtils.subStringZero, the image loaded with GlideUtil, and a hot marker.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.UserCollectionBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class UserCollectionAdapter extends BaseQuickAdapter<UserCollectionBean.ResultBean, BaseViewHolder> {
    public UserCollectionAdapter(List<UserCollectionBean.ResultBean> data) {
        super(R.layout.item_user_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCollectionBean.ResultBean item) {
        ImageView hotImage = helper.getView(R.id.img_hot);
        RoundedImageView brandImage = helper.getView(R.id.img_goods);

        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + MathUtils.subStringZero(item.getPrice()));

        GlideUtil.show(mContext, item.getImage(), brandImage);
        // A value of 1 shows the marker. Anything else makes it INVISIBLE, which keeps its space
        // so the row does not reflow between items.
        if (item.getIs_mark()==1){
            hotImage.setVisibility(View.VISIBLE);
        }else{
            hotImage.setVisibility(View.INVISIBLE);
        }
    }
}
