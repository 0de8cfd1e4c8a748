/*
 * Binds each ShareGoodsBean into an item_hb_goods cell with its image, name and price prefixed
 * with ¥, and shows at most the first four items of the list.
 */
package com.tellerex.shop.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ShareGoodsAdapter extends BaseQuickAdapter<ShareGoodsBean, BaseViewHolder> {

    public ShareGoodsAdapter(List<ShareGoodsBean> list) {
        super(R.layout.item_hb_goods,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareGoodsBean item) {
        ImageView img_goods=helper.getView(R.id.img_goods);
        TextView tv_market_price=helper.getView(R.id.tv_market_price);

        GlideUtil.show(mContext,item.getImage(),img_goods);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
    }

    @Override
    public int getItemCount() {
        // The count is capped at four: six goods give four cells and three goods give three.
        if (getData().size() < 4){
            return getData().size();
        }
        return 4;
    }
}
