/*
 * Shows candidate share images, each with an icon that reflects the item's isSelect flag.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareImage;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ShareImageSelectAdapter extends BaseQuickAdapter<ShareImage, BaseViewHolder> {
    public ShareImageSelectAdapter(List<ShareImage> list) {
        super(R.layout.item_share_select_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareImage item) {
        ImageView roundImg = helper.itemView.findViewById(R.id.round_img);
        ImageView imgSelect = helper.itemView.findViewById(R.id.img_select);

        GlideUtil.show(mContext, item.getImgUrl(),roundImg);

        // Both branches set the icon, so a recycled row matches its current item. A changed flag
        // appears only after the row is bound again.
        if (item.isSelect()){
            imgSelect.setImageResource(R.mipmap.img_share_select);
        }else {
            imgSelect.setImageResource(R.mipmap.img_share_unselect);
        }
    }
}
