/*
 * Shows one goods line: the image, loaded through GlideUtil, the goods name, the spec name and the
 * quantity.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceDetailBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 订单--申请开票商品列表适配器
 */
public class InvoiceGoodsAdapter extends BaseQuickAdapter<InvoiceDetailBean.OrderGoodsListBean, BaseViewHolder> {
    public InvoiceGoodsAdapter(List<InvoiceDetailBean.OrderGoodsListBean> listData) {
        super(R.layout.item_invoice_goods, listData);
    }

    /**
     * The quantity is rendered as "x" plus num, so a num of 2 shows as "x2". No state is kept
     * between rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailBean.OrderGoodsListBean item) {
        ImageView roundImg = helper.getView(R.id.round_img);

        GlideUtil.show(mContext, item.getImage(), roundImg);
        //商品名称
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        //商品规格
        helper.setText(R.id.tv_goods_spec, item.getSpec_name());
        //商品数量
        helper.setText(R.id.tv_num, "x" + item.getNum());
    }
}
