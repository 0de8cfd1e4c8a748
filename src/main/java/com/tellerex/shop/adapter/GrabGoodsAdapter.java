/*
 * Binds each flash-sale goods row for one time slot. The slot object stored by the constructor is
 * read on every bind, and its status decides which controls appear: the remind button, the buy
 * area with its progress bar, or the ended-sale button and overlay. The item supplies the image,
 * name, spec, prices, promotion tags and minimum quantity. Taps on the three buttons are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * listener and tells them apart by view id.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GrabSnaupGoodsBean;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 抢购商品列表
 */
public class GrabGoodsAdapter extends BaseQuickAdapter<GrabSnaupGoodsBean.ResultBean.ListBean, BaseViewHolder> {
    /**
     * Time slot shared by every row of this adapter; its status selects the button layout, so all
     * rows shown by one adapter follow the same slot state.
     */
    private SnaupTimeBean.ResultBean.ListBean timeDatas;

    /**
     * Rows use the item_snaup_grab_goods layout; the slot passed here is dereferenced on every
     * bind, so it must be non-null before the first row is drawn.
     */
    public GrabGoodsAdapter(List<GrabSnaupGoodsBean.ResultBean.ListBean> data, SnaupTimeBean.ResultBean.ListBean timeDatas) {
        super(R.layout.item_snaup_grab_goods, data);
        this.timeDatas = timeDatas;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabSnaupGoodsBean.ResultBean.ListBean item) {
        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
        TextView tvVprice = helper.getView(R.id.tv_vprice);
        ImageView imgGoods = helper.getView(R.id.round_img);
        ImageView imgTopLeft = helper.getView(R.id.img_corner);
        ImageView img_over = helper.getView(R.id.img_over);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = helper.getView(R.id.tv_goods_spec);
        TextView tv_min_goods_num = helper.getView(R.id.tv_min_goods_num);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        TextView img_tag_1 = helper.getView(R.id.img_tag_1);
        TextView img_tag_2 = helper.getView(R.id.img_tag_2);
        Button btn_remind = helper.getView(R.id.btn_remind);
        Button btn_gou_buy = helper.getView(R.id.btn_gou_buy);
        TextView btn_old_buy = helper.getView(R.id.btn_old_buy);
        LinearLayout ll_gou_buy = helper.getView(R.id.ll_gou_buy);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tv_progress_text = helper.getView(R.id.tv_progress_text);
        TextView predeliver = helper.getView(R.id.tv_goods_type_four);

        // 预计发货天数
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            predeliver.setText("约" + item.getPresell_delivery_day() + "天发货");
            predeliver.setVisibility(View.VISIBLE);
        } else {
            predeliver.setVisibility(View.GONE);
        }

        // The member price block appears only when has_credential_price is exactly 1; the
        // credential price goes through MathUtils.subStringZero and follows a "¥" sign.
        if (item.getHas_credential_price() == 1) {
            llVipContent.setVisibility(View.VISIBLE);
            tvVprice.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
        } else {
            llVipContent.setVisibility(View.GONE);
        }

        // Both branches set background, text and colour together, so a recycled row never keeps
        // the look of the other remind state.
        if (item.isIs_remind()) { //true是已经提醒过，false：没有提醒过
            btn_remind.setBackgroundResource(R.drawable.bg_grab_cancel_remind);
            btn_remind.setText("取消提醒");
            btn_remind.setTextColor(Color.parseColor("#FA6800"));
        } else {
            btn_remind.setBackgroundResource(R.drawable.bg_grab_remind);
            btn_remind.setText("提醒我");
            btn_remind.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Status 0 shows only the remind button; the buy area and market price stay hidden until
        // the slot is running.
        if (timeDatas.getStatus() == 0) { //即将开始
            btn_remind.setVisibility(View.VISIBLE);
            ll_gou_buy.setVisibility(View.GONE);
            tv_market_price.setVisibility(View.GONE);
        } else if (timeDatas.getStatus() == 1) {  // 进行中
            btn_remind.setVisibility(View.GONE);
            ll_gou_buy.setVisibility(View.VISIBLE);
            // The progress bar takes the percent value directly, so it is treated as a 0–100
            // figure.
            progressBar.setProgress(item.getPercent());
            tv_market_price.setVisibility(View.VISIBLE);
            // Exactly 100 is sold out and disables the button, and 0 reads as just started. Any
            // other value, such as 37, shows "已抢37%". Every branch resets enabled state and
            // background, because a recycled row may arrive disabled.
            if (item.getPercent() == 100) {  //已抢完
                tv_progress_text.setText("已抢光");
                btn_gou_buy.setBackgroundResource(R.drawable.bg_miaosha_nobuy);
                btn_gou_buy.setEnabled(false);
                btn_gou_buy.setText("已售罄");
            } else if (item.getPercent() == 0) {    //未抢
                tv_progress_text.setText("正在抢");
                btn_gou_buy.setBackgroundResource(R.drawable.bg_miaosha_main2);
                btn_gou_buy.setEnabled(true);
                btn_gou_buy.setText("立即抢购");
            } else {
                tv_progress_text.setText("已抢" + item.getPercent() + "%");
                btn_gou_buy.setBackgroundResource(R.drawable.bg_miaosha_main2);
                btn_gou_buy.setEnabled(true);
                btn_gou_buy.setText("立即抢购");
            }
        } else if (timeDatas.getStatus() == 2) {  // 已结束
            // An ended slot swaps both action areas for the ended-sale button and the over image,
            // and also hides the market price.
            btn_remind.setVisibility(View.GONE);
            ll_gou_buy.setVisibility(View.GONE);
            btn_old_buy.setVisibility(View.VISIBLE);
            img_over.setVisibility(View.VISIBLE);
            tv_market_price.setVisibility(View.GONE);
        } else {
            // Any status other than 0, 1 or 2 hides the remind button and the buy area and leaves
            // the other views as they were.
            btn_remind.setVisibility(View.GONE);
            ll_gou_buy.setVisibility(View.GONE);
        }

        GlideUtil.show(mContext, item.getImage(), imgGoods);  //商品图片

        //商品角标
        if (!TextUtils.isEmpty(item.getCorner_image())) {
            GlideUtil.show(mContext, item.getCorner_image(), imgTopLeft);
            imgTopLeft.setVisibility(View.VISIBLE);
        } else {
            // TextUtils.isEmpty treats null and "" alike, so a missing corner URL hides the badge
            // and a recycled row does not keep an earlier item's badge.
            imgTopLeft.setVisibility(View.GONE);
        }

        tv_goods_name.setText(item.getGoods_name());  //商品名称
        tv_goods_spec.setText(item.getSpec_name());    //商品规格
        tv_price.setText(MathUtils.subStringZero(item.getPrice()));//商品抢购价
        // Market price is always filled, but it is only visible while the slot status is 1.
        tv_market_price.setText("商城价：¥" + MathUtils.subStringZero(item.getPrice_market()));  //商品原价

        // The minimum quantity is touched only when a promotion exists; without one both tags are
        // hidden. At most the first two labels are shown.
        if (item.getPromotion() != null) {
            List<String> mLables = item.getPromotion().getLabels();
            // An empty label list hides both tags, and exactly one label hides the second tag.
            if (mLables.size() > 0) {
                if (mLables.size() == 1) {
                    img_tag_1.setText(mLables.get(0));
                    img_tag_1.setVisibility(View.VISIBLE);
                    img_tag_2.setVisibility(View.GONE);
                } else {
                    img_tag_1.setText(mLables.get(0));
                    img_tag_1.setVisibility(View.VISIBLE);
                    img_tag_2.setText(mLables.get(1));
                    img_tag_2.setVisibility(View.VISIBLE);
                }
            } else {
                img_tag_1.setVisibility(View.GONE);
                img_tag_2.setVisibility(View.GONE);
            }

            int minNumber = item.getPromotion().getMin_goods_num();
            // For example, min_goods_num 3 shows "3个起购"; zero or a negative value hides the text.
            if (minNumber > 0) {
                tv_min_goods_num.setVisibility(View.VISIBLE);
                tv_min_goods_num.setText(minNumber + "个起购");
            } else {
                tv_min_goods_num.setVisibility(View.GONE);
            }
        } else {
            img_tag_1.setVisibility(View.GONE);
            img_tag_2.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.btn_remind);
        helper.addOnClickListener(R.id.btn_gou_buy);
        helper.addOnClickListener(R.id.btn_old_buy);
    }

}
