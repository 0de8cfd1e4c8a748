/*
 * Binds a goods item into a vertical grid card. The card shows the image, the name, up to two
 * promotion labels and the current price. It also shows a sold-out overlay and, when present, a
 * credential price row that replaces img_old. A presale notice appears for goods type 4 with a
 * positive delivery day count. Every visibility set here has a branch for both cases, so a
 * recycled card reflects only the current item.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.JuHeBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class JuHeGoodsGridAdapter  extends BaseQuickAdapter<JuHeBean.ResultBean.ListBean, BaseViewHolder> {


    public JuHeGoodsGridAdapter(List<JuHeBean.ResultBean.ListBean> listData) {
        super(R.layout.item_goods_vertical, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuHeBean.ResultBean.ListBean item) {
        LinearLayout ll_vip_content = helper.itemView.findViewById(R.id.ll_vip_content);
        TextView tv_vprice = helper.itemView.findViewById(R.id.tv_vprice);
        TextView img_tag_1 = helper.itemView.findViewById(R.id.img_tag_1);
        TextView img_tag_2 = helper.itemView.findViewById(R.id.img_tag_2);
        TextView img_tag_3 = helper.itemView.findViewById(R.id.img_tag_3);
        ImageView img_common = helper.itemView.findViewById(R.id.img_common);
        ImageView img_sell_over = helper.itemView.findViewById(R.id.img_sell_over);
        TextView goods_name = helper.itemView.findViewById(R.id.goods_name);
        TextView tv_goods_type_four = helper.itemView.findViewById(R.id.tv_goods_type_four);

        // Both conditions are needed: goods type 4 with zero or negative days hides the notice.
        // With 3 days, the text reads 约3天发货.
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            tv_goods_type_four.setText("约"+item.getPresell_delivery_day()+"天发货");
            tv_goods_type_four.setVisibility(View.VISIBLE);
        }else {
            tv_goods_type_four.setVisibility(View.GONE);
        }

        GlideUtil.show(mContext, item.getImage(), img_common);

        goods_name.setText(item.getGoods_name());

        // One label fills the first tag; two or more labels fill the first two, and a third is
        // never shown. A null promotion or a null or empty list makes both tags invisible while
        // keeping their space.
        if (item.getPromotion() != null ) {
            List<String> labels = item.getPromotion().getLabels();
            if(labels != null && labels.size()>0){
                if(labels.size()==1){
                    img_tag_1.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labels.get(0));
                    img_tag_2.setVisibility(View.INVISIBLE);
                }else {
                    img_tag_1.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labels.get(0));
                    img_tag_2.setVisibility(View.VISIBLE);
                    img_tag_2.setText(labels.get(1));
                }
            }else {
                img_tag_1.setVisibility(View.INVISIBLE);
                img_tag_2.setVisibility(View.INVISIBLE);
            }
        } else {
            img_tag_1.setVisibility(View.INVISIBLE);
            img_tag_2.setVisibility(View.INVISIBLE);
        }


        TextView price_now = helper.itemView.findViewById(R.id.price_now);
        TextView img_old = helper.itemView.findViewById(R.id.img_old);

        // The price text is "¥" followed by what MathUtils.subStringZero returns for getPrice.
        price_now.setText("¥" + MathUtils.subStringZero(item.getPrice()));
        // A has_real_storage of exactly 0 shows the sold-out image. Any other value hides it with
        // INVISIBLE, which keeps its layout space.
        if (item.getHas_real_storage() == 0) {
            img_sell_over.setVisibility(View.VISIBLE);
        }else {
            img_sell_over.setVisibility(View.INVISIBLE);
        }
        // Only a value of 1 switches to the credential price: img_old is removed with GONE, and
        // the vip row shows "¥" plus the credential price. Any other value shows img_old and
        // removes the vip row.
        if (item.getHas_credential_price() == 1) {
            img_old.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.VISIBLE);
            tv_vprice.setText("¥" +  MathUtils.subStringZero(item.getCredential_price()));
        }else {
            img_old.setVisibility(View.VISIBLE);
            ll_vip_content.setVisibility(View.GONE);
        }


    }
}
