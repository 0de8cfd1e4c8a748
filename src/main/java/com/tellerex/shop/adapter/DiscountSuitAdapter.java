/*
 * Lists discount suits, each with a square main image as wide as the screen, the suit price, a
 * discount text, the name, a goods count and a horizontal strip of its goods through a nested
 * SuitImageAdapter. The screen width is read once in the constructor. The buy button and share
 * icon both report to one optional MyOnItemClickListener, which receives the clicked view to tell
 * them apart.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.DiscountSuitBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class DiscountSuitAdapter extends BaseQuickAdapter<DiscountSuitBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Screen width in pixels, used as both the width and the height of the main image.
     */
    private int widthPixels;

    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public DiscountSuitAdapter(List<DiscountSuitBean.ResultBean.ListBean> data, Context context) {
        super(R.layout.item_discount_suit, data);
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
        widthPixels = displayMetrics.widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountSuitBean.ResultBean.ListBean itemData) {

        ImageView imgMainUrl = helper.getView(R.id.img_main_url);
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvPrice = helper.getView(R.id.tv_price);
        Button btnBuySuit = helper.getView(R.id.btn_buy_suit);
        ImageView imgItemShare = helper.getView(R.id.img_item_share);
        // tv_price shows the suit price, and the discount text below goes to tv_market_price.
        helper.setText(R.id.tv_price, "¥" + MathUtils.doublePoint2(itemData.getSuit_price()));

        // A positive discount_amount shows 减¥ plus the amount passed through changeDouble2.
        // Otherwise discount_percent is divided by 10.0, so 85 shows "享8.5折" and 80 shows "享8.0折".
        if (itemData.getDiscount_amount() > 0) {
            tvMarketPrice.setText("减¥" + AndroidUtils.changeDouble2(itemData.getDiscount_amount()));
        } else {
            tvMarketPrice.setText("享" + itemData.getDiscount_percent() / 10.0 + "折");
        }
        helper.setText(R.id.tv_suit_name, itemData.getSuit_name());
        helper.setText(R.id.tv_suit_num, String.valueOf(itemData.getSuit_goods_count()));

        GlideUtil.show(mContext, itemData.getSuit_main_img(), imgMainUrl);
        // Resets the layout params on every bind so the main image is square; for example, a
        // 1080-pixel-wide screen gives 1080 by 1080.
        ViewGroup.LayoutParams layoutParams = imgMainUrl.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = widthPixels;
        imgMainUrl.setLayoutParams(layoutParams);

        RecyclerView recyclerViewSmall = helper.getView(R.id.recyclerViewSmall);
        // A new nested adapter and horizontal LinearLayoutManager are built on each bind, so the
        // strip always shows this suit's goods_list rather than a recycled row's.
        SuitImageAdapter suitImageAdapter = new SuitImageAdapter(itemData.getGoods_list(), mContext);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSmall.setLayoutManager(linearLayoutManager);
        recyclerViewSmall.setAdapter(suitImageAdapter);

        btnBuySuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(v, itemData);
                }
            }
        });

        // Uses the same listener as the buy button; the host tells the two apart by the view it
        // receives.
        imgItemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(v, itemData);
                }
            }
        });

    }


    public interface MyOnItemClickListener {
        void onItemClick(View view, DiscountSuitBean.ResultBean.ListBean item);
    }

}
