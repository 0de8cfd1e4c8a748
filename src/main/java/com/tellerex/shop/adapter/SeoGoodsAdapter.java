/*
 * Backs a GridView of one brand's goods: each row shows the goods image and either its description
 * or its price, and tapping any row opens SeoDetailActivity for the brand rather than for the
 * item. The brand id and title are fixed at construction, so every row in one adapter carries the
 * same extras, and the list is held by reference.
 */
package com.tellerex.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.SeoDetailActivity;
import com.tellerex.shop.bean.SeoBrandListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class SeoGoodsAdapter extends BaseAdapter {
    /**
     * Read on every getCount, getItem and getView call, so it must be non-null because getCount
     * calls size on it.
     */
    private List<SeoBrandListBean.GoodsListBean> datas;
    private Context context;
    private String brandId;
    private String seoTitle;

    public SeoGoodsAdapter(Context context,  List<SeoBrandListBean.GoodsListBean> datas,String brandId,String seoTitle) {
        this.datas = datas;
        this.context = context;
        this.brandId = brandId;
        this.seoTitle = seoTitle;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row with no parent on each call and does not reuse convertView, so no
        // state from an earlier row carries over.
        RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.moudle_brand_fast_buy_goods, null);

        //商品图片
        ImageView imgGoods = inflate.findViewById(R.id.img_goods);
        //价格
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        //商品描述
        TextView tvDesc = inflate.findViewById(R.id.tv_desc);
        //市场价
        TextView tvMarketPrice = inflate.findViewById(R.id.tv_market_price);
        //会员显示
        LinearLayout llVipContent = inflate.findViewById(R.id.ll_vip_content);
        //会员价格
        TextView tvVprice = inflate.findViewById(R.id.tv_vprice);

        GlideUtil.show(context,datas.get(position).getImage_url(),imgGoods);

        String desc = datas.get(position).getDesc();
        tvDesc.setText(desc);

        // The price text is set before the branch below decides whether it is shown; the
        // MathUtils.subStringZero result is prefixed with the yuan sign.
        tvPrice.setText("¥" + MathUtils.subStringZero(datas.get(position).getPrice()));

        // Description and price are exclusive: a non-empty description hides the price, and a null
        // or empty one hides the description and shows the price instead.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
            tvDesc.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
        }else {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
        }
        // The position is not used, so every row opens the same brand page with the same two
        // extras.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SeoDetailActivity.class);
                intent.putExtra("brand_id",brandId);
                intent.putExtra("seo_title",seoTitle);
                context.startActivity(intent);
            }
        });
        return inflate;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }
}
