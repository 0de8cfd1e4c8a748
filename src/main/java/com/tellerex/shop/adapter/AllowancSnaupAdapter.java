/*
 * Binds flash-sale goods rows that earn an allowance: image, name, spec, price, allowance amount,
 * and a sold percentage on a progress bar. Based on that percentage, the buy button switches
 * between a sold-out look and its inflated default. Taps on the remind and buy buttons go out
 * through child click ids.
 */
package com.tellerex.shop.adapter;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.AllowanceSnaupBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class AllowancSnaupAdapter extends BaseQuickAdapter<AllowanceSnaupBean.ResultBean.GoodsListBean, BaseViewHolder> {


    public AllowancSnaupAdapter(List<AllowanceSnaupBean.ResultBean.GoodsListBean> data) {
        super(R.layout.item_allowance_snaup_goods, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, AllowanceSnaupBean.ResultBean.GoodsListBean item) {

        ImageView imageIcon = helper.getView(R.id.round_img);
        ImageView imgType = helper.getView(R.id.img_over);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvSpecName = helper.getView(R.id.tv_goods_spec);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvAllowance = helper.getView(R.id.tv_allowance_num);
        Button btnGouBuy = helper.getView(R.id.btn_gou_buy);
        TextView btnRemindBuy = helper.getView(R.id.btn_old_buy);
        LinearLayout areaBottom = helper.getView(R.id.ll_gou_buy);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tvBrowse = helper.getView(R.id.tv_progress_text);


        progressBar.setProgress(item.getPercent());//设置进度

        // On the first bind, the button's inflated background, text and enabled state are stored
        // in a tag. A recycled row that showed sold-out can then be restored from it.
        if (btnGouBuy.getTag(R.id.btn_gou_buy) == null) {
            btnGouBuy.setTag(R.id.btn_gou_buy, new Object[]{btnGouBuy.getBackground(), btnGouBuy.getText(), btnGouBuy.isEnabled()});
        }

        // Only exactly 100 counts as sold out; 99 still shows "已抢99%" with the default button.
        if (item.getPercent() == 100) {
            tvBrowse.setText("已抢光");
            btnGouBuy.setBackgroundResource(R.drawable.bg_miaosha_nobuy);
            btnGouBuy.setEnabled(false);
            btnGouBuy.setText("已售罄");
        } else {
            // The tag array order is background, text, enabled, matching how it was stored above.
            Object[] defaults = (Object[]) btnGouBuy.getTag(R.id.btn_gou_buy);
            btnGouBuy.setBackground((Drawable) defaults[0]);
            btnGouBuy.setEnabled((Boolean) defaults[2]);
            btnGouBuy.setText((CharSequence) defaults[1]);
            // Zero shows the in-progress text instead of "已抢0%".
            if (item.getPercent() == 0) {
                tvBrowse.setText("正在抢");
            } else {
                tvBrowse.setText("已抢" + item.getPercent() + "%");
            }

        }


        GlideUtil.show(mContext, item.getImage(), imageIcon);
        tvGoodsName.setText(item.getGoods_name());
        tvSpecName.setText(item.getSpec_name());
        tvPrice.setText(item.getPrice());
        tvAllowance.setText("得" + item.getAllowance_num() + "津贴");


        // These ids go to the quick adapter's child click listener, which can tell the two buttons
        // apart by view id.
        helper.addOnClickListener(R.id.btn_remind);
        helper.addOnClickListener(R.id.btn_gou_buy);


    }
}
