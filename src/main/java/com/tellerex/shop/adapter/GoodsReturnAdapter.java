/*
 * Binds each goods line of an after-sale record with its name, refund amount as the price,
 * quantity and image.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Aftersale_Details;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class GoodsReturnAdapter extends BaseQuickAdapter<Aftersale_Details.ResultBean.GoodsListBean, BaseViewHolder> {

    public GoodsReturnAdapter(List<Aftersale_Details.ResultBean.GoodsListBean> data) {
        super(R.layout.adapter_goods_return_view, data);//父类没有无参构造方法，需要在子类添加一个有参构造方法
    }

    @Override
    protected void convert(BaseViewHolder helper, Aftersale_Details.ResultBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, "¥" + item.getRefund_amount());
        helper.setText(R.id.tv_goods_num, "数量" + item.getGoods_num());
        // The view is fetched by id and cast because GlideUtil takes an ImageView.
        GlideUtil.show(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_goods_pic));
    }
}
