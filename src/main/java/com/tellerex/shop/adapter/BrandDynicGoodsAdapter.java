/*
 * Binds one goods cell of a brand-news grid: the goods image, a price formatted by
 * MathUtils.subStringZero with a currency sign in front, and up to two promotion label tags. It
 * keeps no state of its own and adds no click handling. The enclosing BrandDynicAdapter attaches
 * the item-click listener.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BrandDynicBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BrandDynicGoodsAdapter extends BaseQuickAdapter<BrandDynicBean.ResultBean.ListBean.GoodsListBean, BaseViewHolder> {
    public BrandDynicGoodsAdapter(List< BrandDynicBean.ResultBean.ListBean.GoodsListBean> data) {
        super(R.layout.item_brand_dynic_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandDynicBean.ResultBean.ListBean.GoodsListBean item) {

        //商品图片
        ImageView imgGoods = helper.getView(R.id.img_brand);
        TextView tv_price_text = helper.getView(R.id.tv_price_text);
        //商品价格
        TextView tvPrice = helper.getView(R.id.tv_price);
        //标签1
        TextView imgTagOne = helper.getView(R.id.img_tag_1);
        //标签2
        TextView imgTagTwo = helper.getView(R.id.img_tag_2);


        GlideUtil.show(mContext, item.getImage(), imgGoods);
        //商品价格
        tvPrice.setText("¥" + MathUtils.subStringZero(item.getPrice()));

        // Only the first two labels are ever shown. Any further labels are ignored.
        if(item.getPromotion()!=null){
            List<String> labourList= item.getPromotion().getLabels();
            if(labourList!=null&&labourList.size()>0){
                // Example: the labels ["new","hot","sale"] fill tag one with "new" and tag two
                // with "hot". A list with exactly one label fills tag one and hides tag two.
                if(labourList.size()==1){
                    imgTagOne.setVisibility(View.VISIBLE);
                    imgTagOne.setText(labourList.get(0));
                    imgTagTwo.setVisibility(View.GONE);
                }else {
                    imgTagOne.setVisibility(View.VISIBLE);
                    imgTagOne.setText(labourList.get(0));
                    imgTagTwo.setVisibility(View.VISIBLE);
                    imgTagTwo.setText(labourList.get(1));

                }
            }

        }else {
            // With no promotion object both tags are hidden, which resets any tags a recycled cell
            // showed for an earlier item.
            imgTagOne.setVisibility(View.GONE);
            imgTagTwo.setVisibility(View.GONE);
        }



    }


}
