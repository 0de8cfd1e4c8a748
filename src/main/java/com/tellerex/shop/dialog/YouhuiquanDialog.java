/*
 * Shows a coupon picker pinned to the bottom of the screen, with two tabs: usable coupons and
 * unusable ones. Each tab is drawn by inflating one item layout per coupon into lineLayout.
 * onCreate binds the views, marks the no-coupon row from select_coupon_sn, wires the caller's two
 * listeners and opens on the usable tab. Tapping a tab header rebuilds the list for that tab. The
 * choice lives in each usable bean's fackerSelcted flag, on the same list objects the caller
 * passed in. A tap on an item clears every flag, sets its own, redraws the list and dismisses the
 * dialog. getSelectCoupon_sn then reads the flag back.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 自定义的优惠券Diloag
 */
public class YouhuiquanDialog extends Dialog {
    //可用优惠券
    List<OrderConfirmBean.CouponBean.ListBean> listBeans_useable;
    //不可用优惠券
    List<OrderConfirmBean.CouponBean.ListBean> listBeans_unuseable;
    //已经选中了的优惠券sn
    String select_coupon_sn;
    /**
     * Used to inflate item layouts and to load drawables and colours.
     */
    Context context;
    private double goodsAmount;

    /**
     * All five arguments are stored as given, with no copy of the lists. select_coupon_sn must be
     * non-null, because onCreate calls equals on it.
     */
    public YouhuiquanDialog(Context context, List<OrderConfirmBean.CouponBean.ListBean> listBeans_useable, List<OrderConfirmBean.CouponBean.ListBean> listBeans_unuseable, String select_coupon_sn, double goodsAmount) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listBeans_useable = listBeans_useable;
        this.listBeans_unuseable = listBeans_unuseable;
        this.select_coupon_sn = select_coupon_sn;
        this.goodsAmount = goodsAmount;
    }


    //显示内容区域
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    /**
     * Close icon. Its click only dismisses the dialog.
     */
    @BindView(R.id.btn_out)
    ImageView btnOut;
    //可用优惠券
    @BindView(R.id.text_keyong)
    TextView textKeyong;
    //不可用优惠券个数
    @BindView(R.id.text_bukeyong)
    TextView textBukeyong;
    //不使用优惠券
    @BindView(R.id.rl_no_use_coupon)
    RelativeLayout rlNoUse;
    //对号图片选中与非选中
    @BindView(R.id.img_select_no_use)
    ImageView imgSelect;
    //不使用优惠券的前面视图线
    @BindView(R.id.sign)
    LinearLayout sign;
    //滑动的ScrollView
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Receives the caller's coupon_clickListener in onCreate.
     */
    @BindView(R.id.only_confirm)
    Button onlyConfirm;

    //不可用视图
    @BindView(R.id.vieUnUse)
    View vieUnUse;
    //可用视图
    @BindView(R.id.viewUse)
    View viewUse;

    //优惠券提示信息
    @BindView(R.id.info_tips)
    TextView infoTips;

    /**
     * Both listeners are handed to views once, in onCreate, so they must be set before the dialog
     * is first shown. A value set later is never attached, and a null leaves the view with no
     * click handler.
     */
    View.OnClickListener coupon_clickListener;
    View.OnClickListener no_couponListener;

    public void setCoupon_clickListener(View.OnClickListener coupon_clickListener) {
        this.coupon_clickListener = coupon_clickListener;
    }

    public void setNo_couponListener(View.OnClickListener no_couponListener) {
        this.no_couponListener = no_couponListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds each bound field by id
        // inside it.
        setContentView(R.layout.dialog_youhuiquan);
        ButterKnife.bind(this);
        //显示之前就要确定是否已经选中了优惠券
        if (select_coupon_sn.equals("-1")){
            // An sn of "-1" means no coupon is chosen, so the no-coupon row gets select_2, the
            // image that items use for their chosen state. Any other sn gets select_1.
            imgSelect.setImageDrawable(context.getDrawable(R.mipmap.select_2));
        }else {
            imgSelect.setImageDrawable(context.getDrawable(R.mipmap.select_1));
        }
        //不使用优惠券的监听
        rlNoUse.setOnClickListener(no_couponListener);
        //使用当前优惠券的监听
        onlyConfirm.setOnClickListener(coupon_clickListener);
        //初始化可用优惠券
        initView();
        // Runs after initView, which has already made infoTips visible or gone; this call only
        // sets its text.
        setInfoTips();
        //可用优惠券的显示
        textKeyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the usable tab from the current flags, so the chosen coupon is marked
                // again after the user visits the other tab.
                initView();
            }
        });
        //不可用优惠券的显示
        textBukeyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBukeyong();
            }
        });
        //结束按钮
        btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    //点击事件视图状态
    private void setViewVis(boolean b) {
        // true shows viewUse and hides vieUnUse; false does the reverse. INVISIBLE rather than
        // GONE keeps the hidden view's space, so the header does not shift between tabs.
        if (b) {
            viewUse.setVisibility(View.VISIBLE);
            vieUnUse.setVisibility(View.INVISIBLE);

        } else {
            viewUse.setVisibility(View.INVISIBLE);
            vieUnUse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果默认选中一个优惠券就要在页面显示是否使用了优惠券
     */
    private void initView() {
        // Clears whatever the other tab drew. initCouponListViewByData clears it again before
        // adding items.
        lineLayout.removeAllViews();
        //没有可用优惠券则显示空样式
        if (listBeans_useable.size() < 1) {
            // With an empty usable list, one placeholder item is shown and the tip is hidden. This
            // branch does not change rlNoUse's visibility.
            RelativeLayout youhuiquanItem = (RelativeLayout) View.inflate(context, R.layout.moudle_no_youhuiquan, null);
            lineLayout.addView(youhuiquanItem);
            textKeyong.setText("可用优惠券(0)");
            infoTips.setVisibility(View.GONE);
        } else {
            rlNoUse.setVisibility(View.VISIBLE);
            //如果有优惠券不使用的一栏就出现
            textKeyong.setText("可用优惠券(" + listBeans_useable.size() + ")");
            infoTips.setVisibility(View.VISIBLE);
            initCouponListViewByData();
        }
        // Colours and counts on both headers are reset each time, so they match this tab whichever
        // tab was shown before.
        textKeyong.setTextColor(context.getResources().getColor(R.color.red_color));
        textBukeyong.setTextColor(context.getResources().getColor(R.color.black_light));
        textBukeyong.setText("不可用优惠券(" + listBeans_unuseable.size() + ")");
        setViewVis(true);
    }

    /**
     * 点击不可用优惠券之后的显示
     */
    private void clickBukeyong() {
        lineLayout.removeAllViews();
        // Mirrors initView for the unusable list. rlNoUse is left as it was, and the tip is hidden
        // in both cases.
        if (listBeans_unuseable.size() < 1) {
            RelativeLayout youhuiquanItem = (RelativeLayout) View.inflate(context, R.layout.moudle_no_youhuiquan, null);
            lineLayout.addView(youhuiquanItem);
            textBukeyong.setText("不可用优惠券(0)");
        } else {
            textBukeyong.setText("不可用优惠券(" + listBeans_unuseable.size() + ")");
            initUnuseCouponListViewByData();
        }
        textKeyong.setTextColor(context.getResources().getColor(R.color.black_light));
        textBukeyong.setTextColor(context.getResources().getColor(R.color.red_color));
        infoTips.setVisibility(View.GONE);
        // Refreshes the usable count as well, though that list is not redrawn here.
        textKeyong.setText("可用优惠券(" + listBeans_useable.size() + ")");
        setViewVis(false);
    }

    //获取当前选中的优惠券的sn id
    public String getSelectCoupon_sn() {
        // Returns the sn of the first usable coupon whose flag is set; the + "" turns it into a
        // String. The unusable list is never checked, and null is returned when no flag is set.
        for (OrderConfirmBean.CouponBean.ListBean listBean : listBeans_useable) {
            if (listBean.isFackerSelcted()) {
                return listBean.getCoupon_sn()+"";
            }
        }
        return null;
    }

    //放置可用优惠券
    private void initCouponListViewByData() {
        // Removes the old items first, because this method also runs from an item click to redraw
        // the list in place.
        lineLayout.removeAllViews();
        for (OrderConfirmBean.CouponBean.ListBean couponBean : listBeans_useable) {
            // One-element array so the anonymous listeners below can flip the expand state. Each
            // item gets its own, starting at true, meaning the next tap will show the detail text.
            final boolean[] isLess = {true};
            RelativeLayout youhuiquanItem = (RelativeLayout) View.inflate(context, R.layout.moudle_youhuiquan_item, null);

            TextView main_info = youhuiquanItem.findViewById(R.id.main_info);
            TextView conditions = youhuiquanItem.findViewById(R.id.condition);
            TextView goods_name = youhuiquanItem.findViewById(R.id.name);
            TextView time_layout = youhuiquanItem.findViewById(R.id.time_layout);
            TextView lookMore = youhuiquanItem.findViewById(R.id.textView14);
            ImageView imgMore = youhuiquanItem.findViewById(R.id.imgMore);
            TextView specific_info = youhuiquanItem.findViewById(R.id.specific_info);
            RelativeLayout ibt_youhuiquan = youhuiquanItem.findViewById(R.id.layout);
            RelativeLayout rl = youhuiquanItem.findViewById(R.id.rl);

            ImageView ibt_select = youhuiquanItem.findViewById(R.id.ibt_select);

            TextView tvStatus = youhuiquanItem.findViewById(R.id.tvStatus);


            //没有描述时显示标题
            if (AndroidUtils.isEmpty(couponBean.getDesc())){
                // The detail text falls back to the title when desc is empty.
                specific_info.setText(couponBean.getTitle());
            }else{
                specific_info.setText(couponBean.getDesc());
            }



            /**
             * 根据是否可用 判断优惠券背景 文字颜色
             */
            if (couponBean.getUseable() == 1) {
                // Items in the usable list may still have useable other than 1. Those get the grey
                // background, a hidden select icon and their status_name, and no click listener is
                // added for them below.
                ibt_youhuiquan.setBackgroundResource(R.drawable.goods_detail_tic_bg);
                rl.setBackgroundColor(context.getResources().getColor(R.color.white));
                goods_name.setTextColor(getContext().getResources().getColor(R.color.black_color));
                ibt_select.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);


            } else {
                ibt_youhuiquan.setBackgroundResource(R.drawable.goods_detail_tic_bg_gray);
                rl.setBackgroundColor(context.getResources().getColor(R.color.lock_bg));
                goods_name.setTextColor(getContext().getResources().getColor(R.color.unuser_color));
                ibt_select.setVisibility(View.INVISIBLE);


                tvStatus.setText(couponBean.getStatus_name());
                tvStatus.setVisibility(View.VISIBLE);
            }

            /**
             * 点击图片逻辑
             */
            lookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap shows the detail and swaps the arrow image, and the next tap
                    // hides it. lookMore and imgMore share isLess, so tapping either one toggles
                    // the same state.
                    if (isLess[0]) {
                        specific_info.setVisibility(View.VISIBLE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_down));
                    } else {
                        specific_info.setVisibility(View.GONE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_up));
                    }
                    isLess[0] = !isLess[0];
                }
            });
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLess[0]) {
                        specific_info.setVisibility(View.VISIBLE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_down));
                    } else {
                        specific_info.setVisibility(View.GONE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_up));
                    }
                    isLess[0] = !isLess[0];
                }
            });


            // Only "amount" and "discount" set main_info; any other type leaves the layout's own
            // text. A discount of "85" becomes 85 / 10.0 = 8.5, shown as 8.5折. A non-numeric
            // discount throws.
            switch (couponBean.getType()) {
                case "amount":
                    main_info.setText("¥" + couponBean.getAmount());
                    break;
                case "discount":
                    main_info.setText((Double.parseDouble(couponBean.getDiscount()) / 10.0) + "折");
                    break;
            }

            // Posts an event with code 101 and the sn each time a flagged item is drawn. Every
            // rebuild of this tab, including the one after an item click, therefore announces the
            // current choice again.
            if (couponBean.isFackerSelcted()) {
                //通知当前选中的优惠券
                EventBus.getDefault().post(new Event(101, couponBean.getCoupon_sn()));
                ibt_select.setImageDrawable(context.getDrawable(R.mipmap.select_2));
            } else {
                ibt_select.setImageDrawable(context.getDrawable(R.mipmap.select_1));
            }
            goods_name.setText(couponBean.getTitle());
            String order_amount_limit = couponBean.getOrder_amount_limit();
            int order_goods_limit = couponBean.getOrder_goods_limit();
            // order_amount_limit arrives as a String and must parse as an int, or this throws.
            // With both limits at 0 the text is 无门槛. When both limits are positive, the item-count
            // text is set last and is the one shown: an amount of 100 and a count of 2 give 满2件可用.
            if (Integer.parseInt(order_amount_limit) == 0 && order_goods_limit == 0) {
                conditions.setText("无门槛");
            } else {
                if (Integer.parseInt(order_amount_limit) > 0) {
                    conditions.setText("满" + order_amount_limit + "元可用");
                }
                if (order_goods_limit > 0) {
                    conditions.setText("满" + order_goods_limit + "件可用");
                }
            }


            String start_time = couponBean.getStart_time();
            String end_time = couponBean.getEnd_time();
            if (AndroidUtils.isNotEmpty(start_time)&& AndroidUtils.isNotEmpty(end_time)){
                // Each date has '-' swapped for '.' and is cut to its first ten characters, so a
                // date followed by a time keeps only the dotted date. A string shorter than ten
                // characters throws. If either time is empty, the layout's own text stays.
                time_layout.setText(start_time.replace('-', '.').substring(0, 10) + "-" + end_time.replace('-', '.').substring(0, 10));

            }
            if (couponBean.getUseable() == 1) {
                // Only items with useable 1 are clickable. A click clears the flag on every usable
                // bean, sets fackerSelcted and selected on this one, redraws the list (which posts
                // the 101 event for it) and closes the dialog.
                youhuiquanItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (OrderConfirmBean.CouponBean.ListBean listBean : listBeans_useable) {
                            listBean.setFackerSelcted(false);
                        }
                        couponBean.setFackerSelcted(true);
                        couponBean.setSelected(true);

                        initCouponListViewByData();
                        dismiss();
                    }
                });
            }
            lineLayout.addView(youhuiquanItem);
        }
    }

    //初始化不可用优惠券
    private void initUnuseCouponListViewByData() {
        // Builds the unusable tab the same way, but every item is grey with the select icon
        // hidden. No status text, click listener or event is added. clickBukeyong has already
        // cleared lineLayout.
        for (OrderConfirmBean.CouponBean.ListBean couponBean : listBeans_unuseable) {
            final boolean [] isLess={true};
            RelativeLayout youhuiquanItem = (RelativeLayout) View.inflate(context, R.layout.moudle_youhuiquan_item, null);
            TextView main_info = youhuiquanItem.findViewById(R.id.main_info);
            TextView conditions = youhuiquanItem.findViewById(R.id.condition);
            TextView goods_name = youhuiquanItem.findViewById(R.id.name);
            TextView time_layout = youhuiquanItem.findViewById(R.id.time_layout);
            TextView lookMore = youhuiquanItem.findViewById(R.id.textView14);

            RelativeLayout ibt_youhuiquan = youhuiquanItem.findViewById(R.id.layout);

            //整体布局
            RelativeLayout rl = youhuiquanItem.findViewById(R.id.rl);

            //箭头下面
            ImageView imgMore = youhuiquanItem.findViewById(R.id.imgMore);
            //优惠券文字布局
            TextView specific_info = youhuiquanItem.findViewById(R.id.specific_info);

            if (AndroidUtils.isEmpty(couponBean.getDesc())){
                specific_info.setText(couponBean.getTitle());
            }else{
                specific_info.setText(couponBean.getDesc());
            }


            ibt_youhuiquan.setBackgroundResource(R.drawable.goods_detail_tic_bg_gray);
            rl.setBackgroundColor(context.getResources().getColor(R.color.lock_bg));
            goods_name.setTextColor(getContext().getResources().getColor(R.color.unuser_color));

            /**
             * 点击图片逻辑
             */
            lookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLess[0]){
                        specific_info.setVisibility(View.VISIBLE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_down));
                    }else {
                        specific_info.setVisibility(View.GONE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_up));
                    }
                    isLess[0] = !isLess[0];
                }
            });
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLess[0]){
                        specific_info.setVisibility(View.VISIBLE);
                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_down));
                    }else {
                        specific_info.setVisibility(View.GONE);

                        imgMore.setImageDrawable(getContext().getDrawable(R.drawable.img_up));
                    }
                    isLess[0] = !isLess[0];

                }
            });

            // Same amount and discount formatting as the usable list, including the throw on a
            // non-numeric discount.
            switch (couponBean.getType()) {
                case "amount":
                    main_info.setText("¥" + couponBean.getAmount());
                    break;
                case "discount":
                    main_info.setText((Double.parseDouble(couponBean.getDiscount()) / 10.0) + "折");
                    break;
            }

            ImageView ibt_select = youhuiquanItem.findViewById(R.id.ibt_select);
            ibt_select.setVisibility(View.INVISIBLE);
            goods_name.setText(couponBean.getTitle());
            String order_amount_limit = couponBean.getOrder_amount_limit();
            int order_goods_limit = couponBean.getOrder_goods_limit();
            // Same threshold text rules as the usable list; when both limits are positive, the
            // item-count text wins here too.
            if (Integer.parseInt(order_amount_limit) == 0 && order_goods_limit == 0) {
                conditions.setText("无门槛");
            } else {
                if (Integer.parseInt(order_amount_limit) > 0) {
                    conditions.setText("满" + order_amount_limit + "元可用");

                }
                if (order_goods_limit > 0) {
                    conditions.setText("满" + order_goods_limit + "件可用");
                }
            }
            String start_time = couponBean.getStart_time();
            String end_time = couponBean.getEnd_time();
            if (AndroidUtils.isNotEmpty(start_time)&& AndroidUtils.isNotEmpty(end_time)){
                time_layout.setText(start_time.replace('-', '.').substring(0, 10) + "-" + end_time.replace('-', '.').substring(0, 10));
            }
            lineLayout.addView(youhuiquanItem);
        }
    }

    /**
     * Starts with a prompt, then shows the saving of the first flagged usable coupon, formatted by
     * MathUtils.doublePoint2. It is called only from onCreate, so the text does not change while
     * the dialog stays open.
     */
    private void setInfoTips() {
        infoTips.setText("请选择优惠券");
        for (OrderConfirmBean.CouponBean.ListBean listBean : listBeans_useable) {
            if (listBean.isFackerSelcted()) {
                infoTips.setText("已选择优惠券，可抵扣" + MathUtils.doublePoint2(listBean.getDiscount_amount()) + "元");
                break;
            }
        }


    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). The dialog is pinned to the bottom
        // at full width and content height, and the decor padding is zeroed so the content reaches
        // both edges.
        super.show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        /**
         * 设置宽度全屏，要设置在show的后面
         */
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
