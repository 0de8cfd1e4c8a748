/*
 * Fills the inflated brand fast-buy view for one banner entry: logo, title, description, follower
 * count, a tap target that opens the brand detail screen, and a grid of that brand's goods. The
 * grid is driven by a private BaseAdapter. It shows each good's image and price, plus a member
 * price row when flagged, and opens the good's url on tap. Views are looked up inside the passed
 * view, so it must come from a layout holding these ids, such as the one ImageLoaderFast creates.
 */
package com.tellerex.shop.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandFlashDetailActivity;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class GlideImageLoaderFast extends ImageLoaderFast {

    @Override
    public void displayImage(Context context, Object path, View imageView) {

    }

    @Override
    public void displayDatas(Context mContext, PageIndexBean.ListBean.BannerListBean itemData, View imageView) {
        ImageView imgLogo = imageView.findViewById(R.id.img_brand_logo);
        TextView tvTitle = imageView.findViewById(R.id.tv_brand_title);
        TextView tvDesc = imageView.findViewById(R.id.tv_brand_desc);
        TextView tvFollowNum = imageView.findViewById(R.id.tv_follow_num);
        LinearLayout llJoinBrand = imageView.findViewById(R.id.ll_join_brand);
        GridView gridGoods = imageView.findViewById(R.id.gridGoods);
        GlideUtil.show(mContext, itemData.getLogo_url(), imgLogo);
        tvTitle.setText(itemData.getTitle());
        // The count is followed by a fixed followers suffix, so 120 is shown as "120人关注".
        tvFollowNum.setText(itemData.getFollow_num()+ "人关注");
        tvDesc.setText(itemData.getDesc());
        llJoinBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BrandFlashDetailActivity.class);
                // The detail screen receives the item id as a string extra, together with the
                // title.
                intent.putExtra("item_id", String.valueOf(itemData.getItem_id()));
                intent.putExtra("item_title", itemData.getTitle());
                mContext.startActivity(intent);
            }
        });

        List<PageIndexBean.ListBean.GoodListBean> goods_list = itemData.getGoods_list();
        // Consuming every move event stops the grid from handling drags or scrolling itself. Down
        // and up events still pass through, so taps can still reach the items.
        gridGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( MotionEvent.ACTION_MOVE==event.getAction()) {
                        return true;
                    }
                return false;
            }
        });
        gridGoods.setAdapter(new FastBuyGoodsAdapter(mContext,goods_list));

    }

    /**
     * Adapter over one banner's goods list. Count and items come straight from that list, so an
     * empty list shows no cells.
     */
    private class FastBuyGoodsAdapter extends BaseAdapter {
        private List<PageIndexBean.ListBean.GoodListBean> datas;
        private Context context;

        public FastBuyGoodsAdapter(Context context,List<PageIndexBean.ListBean.GoodListBean> datas) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.moudle_brand_fast_buy_goods, null);
            ImageView imgGoods = itemView.findViewById(R.id.img_goods);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            TextView tvMarketPrice = itemView.findViewById(R.id.tv_market_price);
            LinearLayout llVipContent = itemView.findViewById(R.id.ll_vip_content);
            TextView tvVprice = itemView.findViewById(R.id.tv_vprice);
            GlideUtil.show(context, datas.get(position).getImage(), imgGoods);
            // Prices are shown with a yuan sign in front of the value returned by
            // MathUtils.subStringZero.
            tvPrice.setText("¥" + MathUtils.subStringZero(datas.get(position).getPrice()));
            // A flag of 1 shows the member price row and removes the market price. Any other value
            // hides the member row and makes the market price invisible while keeping its space.
            if (datas.get(position).getHas_credential_price()==1) {
                llVipContent.setVisibility(View.VISIBLE);
                tvMarketPrice.setVisibility(View.GONE);
                tvVprice.setText("¥" + MathUtils.subStringZero(datas.get(position).getCredential_price()));
            }else{
                llVipContent.setVisibility(View.GONE);
                tvMarketPrice.setVisibility( View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items with an empty or null url ignore taps. Otherwise an intent carrying
                    // only the parsed url as data is started.
                    if(!TextUtils.isEmpty(datas.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(datas.get(position).getUrl()));
                        context.startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }


}
