/*
 * Binds one purchased goods item in a month's purchase detail. Each row shows the image, name,
 * spec and price, a line stating how many were bought that month, an optional discount text, and
 * one tag view per promotion label. The month string given at construction is shared by every row
 * and is used only in that summary line. The add-to-list button is registered as a child click for
 * the owner to handle.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuyCalendarDetailBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BuyCalendarDetailAdapter extends BaseQuickAdapter<BuyCalendarDetailBean.ListBean, BaseViewHolder> {
    /**
     * Month text supplied by the caller and placed at the start of every row's bought-count line.
     * A null value would print as the text "null" through string concatenation.
     */
    private String month;
    public BuyCalendarDetailAdapter(List<BuyCalendarDetailBean.ListBean> data,String month) {
        super(R.layout.item_buy_calendar_detail, data);
        this.month=month;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyCalendarDetailBean.ListBean bean) {
        ImageView imgGoods = helper.getView(R.id.photo_img);

        TextView tv_suit_discount = helper.getView(R.id.tv_suit_discount);
        LinearLayout linearLayout=helper.getView(R.id.tags_linearLayout);
        GlideUtil.show(mContext, bean.getImage(), imgGoods);

        //商品名称
        helper.setText(R.id.text_name, bean.getGoods_name());
        helper.setText(R.id.tv_goods_spec, bean.getSpec_name());
        //商品正常价格
        helper.setText(R.id.text_money,"¥"+ bean.getPrice());
        // Example: month "5" and goods_num 2 give the text 5月共购买2个该商品.
        helper.setText(R.id.tv_desc,month+"月共购买"+bean.getGoods_num()+"个该商品");

        // The discount text is reset to GONE first, so a recycled row shows it only when this
        // item's promotion has is_discount set to 1.
        tv_suit_discount.setVisibility(View.GONE);
        if(bean.getPromotion()!=null){
            if( bean.getPromotion().getIs_discount()==1){
                tv_suit_discount.setVisibility(View.VISIBLE);
                tv_suit_discount.setText("立省"+bean.getDiscount_amount() + "元");
            }
        }


        // Old tag views are cleared before new ones are added, so a recycled row does not stack
        // tags from earlier items. Every label gets its own inflated layout here, with no limit of
        // two. A null promotion or null labels leave the container empty.
        linearLayout.removeAllViews();
        if (bean.getPromotion() != null && bean.getPromotion().getLabels() != null) {
            for (String label:bean.getPromotion().getLabels() ){
                RelativeLayout labelLayout= (RelativeLayout) View.inflate(mContext,R.layout.moudle_buy_plan_activity_item,null);
                TextView tag_view=labelLayout.findViewById(R.id.label_view);
                tag_view.setText(label);
                linearLayout.addView(labelLayout);
            }
        }
        // Taps on the add button reach the owner's child-click listener with the row position.
        helper.addOnClickListener(R.id.btn_add_list);

    }


}
