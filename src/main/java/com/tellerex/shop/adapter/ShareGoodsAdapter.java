/*
 * Binds share-page goods rows with an image, the goods name, the coupon title and a two-decimal
 * price, and shows an extra badge when the list type is "special". Clicks on the share button,
 * image, coupon name and question icon are forwarded as child clicks to the adapter's listener,
 * which tells them apart by view id.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ShareGoodsAdapter extends BaseQuickAdapter<ShareMainGoodsBean.CommonGoodsListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life and must not be null, because convert calls equals on it.
     */
    private String type;

    public ShareGoodsAdapter(List<ShareMainGoodsBean.CommonGoodsListBean> list, String type) {
        super(R.layout.item_share_main_goods, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMainGoodsBean.CommonGoodsListBean item) {
        ImageView roundImg = helper.itemView.findViewById(R.id.round_img);
        ImageView imgZhuanshu = helper.itemView.findViewById(R.id.img_zhuanshu);
        TextView tvPrice = helper.itemView.findViewById(R.id.tv_price);
        TextView tvMarketPrice = helper.itemView.findViewById(R.id.tv_market_price);

        GlideUtil.show(mContext, item.getImage(), roundImg);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_coupon_name, item.getCoupon_title());
        tvPrice.setText(MathUtils.doublePoint2(item.getPrice()));
        
        // Type is the same for every row, so the badge is either shown on all rows or left at the
        // layout default on all of them.
        if (type.equals("special")) {
            imgZhuanshu.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_share_goods);
        helper.addOnClickListener(R.id.round_img);
        helper.addOnClickListener(R.id.tv_coupon_name);
        helper.addOnClickListener(R.id.img_wenhao);
    }
}
