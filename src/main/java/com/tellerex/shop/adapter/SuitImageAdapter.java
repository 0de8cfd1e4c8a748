/*
 * Shows the goods of a discount bundle as thumbnail cells with price and count. Every cell is
 * sized from the screen width and the number of goods given at construction. Each image loads
 * through GlideUtil, and tapping it opens the goods URL.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class SuitImageAdapter extends BaseQuickAdapter<DiscountSuitBean.ResultBean.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Recomputed on every bind from widthPixels and size, so it comes out the same for every cell.
     */
    private int width;
    private int widthPixels;
    /**
     * The goods count is taken once in the constructor; later changes to the list do not update
     * it, so the cell width keeps following the original count.
     */
    private int size;
    public SuitImageAdapter(List<DiscountSuitBean.ResultBean.ListBean.GoodsListBean> data, Context context) {
        super(R.layout.item_suit_small_img, data);
        DisplayMetrics displayMetrics= DensityUtils.getDisplayMetrics(context );
        widthPixels = displayMetrics.widthPixels;
        size = data.size();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DiscountSuitBean.ResultBean.ListBean.GoodsListBean item) {
        ImageView imgSmall = helper.getView(R.id.img_small);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_num = helper.getView(R.id.tv_num);

        // If dp2px gives 90 px for 30 dp on a 1080 px screen, more than three goods give (1080 −
        // 90) / 3.5 ≈ 282 px per cell. Three or fewer goods, with 120 px for 40 dp, give (1080 −
        // 120) / 3 = 320 px.
        if (size > 3){
             width = (int)((widthPixels- DensityUtils.dp2px(mContext,30))/3.5f);
        }else {
             width = (int)((widthPixels- DensityUtils.dp2px(mContext,40))/3f);
        }

        // The container takes the cell width with wrap_content height, while the image gets a
        // square of that same width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width,width);
        imgSmall.setLayoutParams(layoutParams1);
        rl_content.setLayoutParams(layoutParams);

        GlideUtil.show(mContext,item.getGoods_image(),imgSmall);
        tv_num.setText("x"+item.getGoods_num());
        tv_price.setText("¥"+item.getGoods_price());

        imgSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty URL does nothing; otherwise an Intent carrying only the parsed
                // URL as its data is started, leaving the system to find a handler.
                if (!TextUtils.isEmpty(item.getGoods_url())){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getGoods_url()));
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
