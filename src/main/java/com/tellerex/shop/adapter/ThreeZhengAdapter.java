/*
 * Binds each entry into item_three_main: a main picture, the goods name, spec, registration number
 * and expiry date, and a nested three-column grid of the entry's composite images. Each bind
 * builds a fresh ThreeImageAdapter for that grid. Tapping a grid image opens GlideUtil's
 * large-image viewer on the whole list at the tapped position.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ThreeZhengBean;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

import java.util.List;

public class ThreeZhengAdapter extends BaseQuickAdapter<ThreeZhengBean.ResultBean.DataListBean, BaseViewHolder> {


    public ThreeZhengAdapter(List<ThreeZhengBean.ResultBean.DataListBean> data) {
        super(R.layout.item_three_main, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThreeZhengBean.ResultBean.DataListBean bean) {
        ImageView roundImg = helper.getView(R.id.round_img);
        TextView tvName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        TextView tvZhengName = helper.getView(R.id.tv_zheng_name);
        TextView tvTime = helper.getView(R.id.tv_time);

        RecyclerView recyclerViewImage = helper.getView(R.id.recyclerViewImage);

        // A new grid manager is set on every bind, replacing the one left by the recycled row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerViewImage.setLayoutManager(gridLayoutManager);

        // Item decorations add up on a RecyclerView, so the spacing is added only when none is
        // present; adding it on every rebind would widen the gaps each time.
        if (recyclerViewImage.getItemDecorationCount() == 0) {
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 30, false);
            recyclerViewImage.addItemDecoration(itemDecoration);
        }

        // The entry's list is passed as is, and the click handler reads the same list, so the
        // tapped position matches the image opened.
        ThreeImageAdapter adapter = new ThreeImageAdapter(bean.getComposites());
        recyclerViewImage.setAdapter(adapter);

        //图片点击
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GlideUtil.lookBigImage(mContext,bean.getComposites(),position,true);
        });

        GlideUtil.show(mContext,bean.getImage_url(),roundImg);
        tvName.setText(bean.getGoods_name());
        tvGoodsSpec.setText(bean.getSpec_name());
        tvZhengName.setText(bean.getRegistration_no());
        tvTime.setText(bean.getRegistration_expired_date());
    }
}
