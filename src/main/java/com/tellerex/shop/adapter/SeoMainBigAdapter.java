/*
 * Binds brand recommendation cards: each card shows the brand's logo, title, user name,
 * description and labels, then one goods area chosen by the item's type. Type 1 nests a vertical
 * RecyclerView backed by SeoAcrossGoodsAdapter, type 2 fills a GridView with SeoGoodsAdapter, and
 * type 3 shows a single banner image. Taps on goods or on the banner open SeoDetailActivity with
 * the brand id and this adapter's seoTitle. The join-brand area is reported as a child click to
 * whoever listens on this adapter.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.SeoDetailActivity;
import com.tellerex.shop.bean.SeoBrandListBean;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.List;

//品牌推荐的大adapter
public class SeoMainBigAdapter extends BaseQuickAdapter<SeoBrandListBean, BaseViewHolder> {
    public String getSeoTitle() {
        return seoTitle;
    }

    /**
     * Sent as the seo_title extra. Set it before cards are bound: type 2 rows copy it into their
     * grid adapter at bind time, while types 1 and 3 read it only when tapped.
     */
    private String seoTitle;

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public SeoMainBigAdapter(List<SeoBrandListBean> list) {
        super(R.layout.moudle_seo_brand_big, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeoBrandListBean item) {
        ImageView imgBrandLogo = helper.getView(R.id.img_brand_logo);
        TextView tvBrandTitle = helper.getView(R.id.tv_brand_title);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        LinearLayout llJoinBrand = helper.getView(R.id.ll_join_brand);
        LabelsView labelView = helper.getView(R.id.labelView);

        GridView gridGoods = helper.getView(R.id.gridGoods);
        RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
        ImageView imgBanner = helper.getView(R.id.img_banner);

        GlideUtil.show(mContext, item.getAvatar(), imgBrandLogo);
        tvBrandTitle.setText(item.getBrand_title());
        tvName.setText(item.getUser_name());
        tvDesc.setText(item.getDesc());
        labelView.setLabels(item.getLabels());


        // Each type shows its own area and hides the other two. A type outside 1 to 3 changes none
        // of the three visibilities, so they keep what the layout or an earlier bind set.
        if (item.getType() == 1) {
            recyclerViewGoods.setVisibility(View.VISIBLE);
            gridGoods.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);

            // A new child adapter is built on every bind, so a recycled holder shows the current
            // brand's goods.
            SeoAcrossGoodsAdapter adapter = new SeoAcrossGoodsAdapter(item.getGoods_list());
            recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
            // Holders are recycled, so without this check each rebind would add another 8 dp
            // spacer and the gaps would keep growing.
            if (recyclerViewGoods.getItemDecorationCount() == 0) {
                recyclerViewGoods.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
            }
            recyclerViewGoods.setAdapter(adapter);
            // Any goods row opens the brand page, and the tapped position is ignored.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, SeoDetailActivity.class);
                    intent.putExtra("brand_id",String.valueOf(item.getBrand_id()));
                    intent.putExtra("seo_title",getSeoTitle());
                    mContext.startActivity(intent);
                }
            });
        }

        if (item.getType() == 2) {
            recyclerViewGoods.setVisibility(View.GONE);
            gridGoods.setVisibility(View.VISIBLE);
            imgBanner.setVisibility(View.GONE);

            // The brand id is passed through String.valueOf, matching the string extra that types
            // 1 and 3 put.
            SeoGoodsAdapter adapter = new SeoGoodsAdapter(mContext, item.getGoods_list(),String.valueOf(item.getBrand_id()),getSeoTitle());
            gridGoods.setAdapter(adapter);
        }

        if (item.getType() == 3) {
            recyclerViewGoods.setVisibility(View.GONE);
            gridGoods.setVisibility(View.GONE);
            imgBanner.setVisibility(View.VISIBLE);
            GlideUtil.show(mContext,item.getBanner(),imgBanner);
            // The listener is replaced on each bind, so a recycled banner opens the current item's
            // brand.
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SeoDetailActivity.class);
                    intent.putExtra("brand_id",String.valueOf(item.getBrand_id()));
                    intent.putExtra("seo_title",getSeoTitle());
                    mContext.startActivity(intent);
                }
            });
        }
        // Registered on every bind so that BaseQuickAdapter reports taps on ll_join_brand, with
        // the card position, to its item child click listener.
        helper.addOnClickListener(R.id.ll_join_brand);
    }
}
