/*
 * Lays out the goods detail screen's price area, buy and cart buttons and activity countdown
 * panels by writing directly to the views and fields of the activity passed in. Call setSerVerTime
 * first, then init. init calls getActivityState to turn the promotion data into boolean flags,
 * applies default prices and the sold-out button state, then picks one activity branch by a fixed
 * priority: hidden price, presell, custom with discount, custom with new customer, custom, snap,
 * new customer, discount, near-expiry, plain goods. The snap, discount and presell branches start
 * a background thread that advances a copy of the server time each second and posts countdown
 * updates through the Handler. The activity's isContureDesc and thread_random fields decide when
 * those threads exit, and a thread that reaches its target time posts context.init.
 */
package com.tellerex.shop.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.example.lib_common.utils.MathUtils;
import com.orhanobut.logger.Logger;
import com.sobot.chat.utils.ToastUtil;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ActivityListBean;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.bean.PreSellDateBean;
import com.tellerex.shop.bean.PresellBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.SnapBeanInfo;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class GoodsDetailInitViewTwo {

    private static final String TAG = "GoodsDetailInitView";

    /**
     * Flags filled by getActivityState; init reads them in its priority order, and
     * activityStockNum reads the snap, discount and presell ones.
     */
    public boolean ACTIVITY_BARGAIN_GOODS = false;  //是否是砍价商品
    public boolean ACTIVITY_GROUP_GOODS = false; //是否是拼团商品
    public boolean ACTIVITY_PRE_SELL_GOODS = false;//是否是预售商品
    public boolean ACTIVITY_PRE_SELL_ALL = false; //是否是预售一次性付尾款商品
    public boolean ACTIVITY_C_SELL_GOODS = false; //是否是定制商品
    public boolean ACTIVITY_SNAP_GOODS = false;//是否是秒杀商品
    public boolean ACTIVITY_NEW_CUSTOMER = false;//是否参与新客活动
    public boolean ACTIVITY_IS_DISCOUNT = false;//是否参与限时特价
    public boolean ACTIVITY_IS_EXIT = false;//是否 参与定制+限时特价
    public boolean ACTIVITY_PRE_SELL_AND_CUSTOMER = false;//是否 参与新客 预售
    public boolean ACTIVITY_JXQ = false;//是否 近效期
    public boolean ACTIVITY_TAO_CAN = false;//是否 商品套餐

    /**
     * Every view this class changes belongs to this activity, so view updates from the countdown
     * threads must go through handler rather than being made on the worker thread.
     */
    private GoodsDeatilActivityTwo context;

    /**
     * All three are null until setSerVerTime runs; serVerTime is parsed with DateUtils.getLongTime
     * and the prices with Double.valueOf or MathUtils.subStringZero in the countdown branches.
     */
    private String serVerTime,price,price_market;//系统时间

    private GoodsDetailBean resultBean;
    private PromotionBean promotionBean;

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread
     * creating this object, so the posted countdown updates only reach the UI thread if this
     * object is constructed there.
     */
    Handler handler = new Handler();

    /**
     * Only stores the references; no view is touched until init is called.
     */
    public GoodsDetailInitViewTwo(GoodsDeatilActivityTwo context, GoodsDetailBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
    }

    //设置服务器时间和价格
    public void setSerVerTime(String ss,String price,String price_market) {
        // These values are only read by the snap, discount and presell branches of init, so they
        // must be set before init runs for those goods.
        this.serVerTime = ss;
        this.price = price;
        this.price_market = price_market;
    }


    void init() {
        Logger.e("初始化页面");
        // Running countdown loops test this flag only at the top of each pass, and a countdown
        // branch below sets it back to true, so an old loop can survive this reset; the
        // thread_random comparison inside each loop is what stops it in that case.
        context.isContureDesc = false;//停止之前的倒计时线程
        // Must run before any branch below, because every branch reads the flags and promotionBean
        // that this call sets.
        getActivityState();     //获取商品的活动类型
        context.text_new_price.setVisibility(View.VISIBLE);
        context.text_old_price.setVisibility(View.INVISIBLE);
        context.text_new_price.setText(AndroidUtils.changeDouble2(Double.valueOf(resultBean.getPrice())));
        context.text_old_price.setText("商城价 ¥" + AndroidUtils.changeDouble2(Double.valueOf(resultBean.getPrice_market())));

        // Any soldout value other than 0 gives the gray sold-out button; activity branches below
        // may change the button text and colors again.
        if (resultBean.getSoldout() == 0) {  //非售罄
            context.text_buy_now.setText("立即购买");
            context.text_buy_now.setBackground(context.getResources().getDrawable(R.drawable.bg_detail_ll_buy2));
            context.text_buy_now.setTextColor(Color.parseColor("#E4007C"));

        } else {   //已经售罄
            context.text_buy_now.setText("已抢光");
            context.text_buy_now.setBackgroundColor(context.getResources().getColor(R.color.color_gray));
            context.text_buy_now.setTextColor(Color.parseColor("#ABABAB"));
        }

        // This check comes before every activity flag, so a hidden-price good never shows an
        // activity panel and never starts a countdown thread.
        if (resultBean.getIs_hide_price() == 1) {   //如果是隐藏过的状态
            context.llmy.setVisibility(View.GONE);
            context.liner_btn_buy_now.setVisibility(View.GONE);
            context.remindInfo.setVisibility(View.GONE);
            context.liner_btn_add_car.setVisibility(View.GONE);
            context.text_new_price.setText("价格面议");
            context.text_old_price.setVisibility(View.GONE);

            return;
        }
        // Presell outranks every other activity, so a good that is also marked as discount or snap
        // still gets only the presell layout.
        if (ACTIVITY_PRE_SELL_GOODS || ACTIVITY_PRE_SELL_ALL) { //预售商品
            addYuShouLayout();
            return;
        }


        // ACTIVITY_IS_EXIT is only true when is_discount is 1 and is_presell is 1, which also sets
        // ACTIVITY_C_SELL_GOODS; it must be tested before the plain custom branch below, or the
        // discount countdown would never appear for such goods.
        if (ACTIVITY_IS_EXIT) {//定制+限时特价
            setCSell();//定制板块UI
            setDiscountUI();
            return;
        }

        // Only true when is_presell is 1 and a new_customer plan is listed, so it must also come
        // before the plain custom branch.
        if (ACTIVITY_PRE_SELL_AND_CUSTOMER) {
            setCSell();//定制板块UI
            setNew();
            return;
        }

        if (ACTIVITY_C_SELL_GOODS) {//定制商品
            setCSell();
            return;
        }

        // Hides the other activity panels here; setSnap then chooses between the preheat and
        // running countdown from the server time.
        if (ACTIVITY_SNAP_GOODS) {//秒杀商品
            context.rl_layout_normal.setVisibility(View.GONE);
            context.text_new_price.setVisibility(View.GONE);
            context.text_old_price.setVisibility(View.GONE);

            context.ll_taocan_content.setVisibility(View.GONE);
            context.presell_time_layout.setVisibility(View.GONE);
            context.rl_news_layout.setVisibility(View.GONE);
            context.llJxqContent.setVisibility(View.GONE);
            context.rl_layout_points_price.setVisibility(View.GONE);
            context.discount_time_layout.setVisibility(View.GONE);


            setSnap();
            return;
        }

        if (ACTIVITY_NEW_CUSTOMER) {//新用户首购
            setNew();
            return;
        }

        if (ACTIVITY_IS_DISCOUNT) {//限时特价
            Logger.e("限时特价");
            context.rl_layout_normal.setVisibility(View.GONE);
            context.text_old_price.setVisibility(View.GONE);

            context.linerMiaoSha.setVisibility(View.GONE);
            context.ll_taocan_content.setVisibility(View.GONE);
            context.presell_time_layout.setVisibility(View.GONE);
            context.rl_news_layout.setVisibility(View.GONE);
            context.llJxqContent.setVisibility(View.GONE);
            context.rl_layout_points_price.setVisibility(View.GONE);

            setDiscountUI();


        } else if (ACTIVITY_JXQ) { //近效期商品
            Logger.e("近效期");
            context.rl_layout_normal.setVisibility(View.GONE);
            context.text_old_price.setVisibility(View.GONE);
            context.llJxqContent.setVisibility(View.VISIBLE);

            context.linerMiaoSha.setVisibility(View.GONE);
            context.ll_taocan_content.setVisibility(View.GONE);
            context.presell_time_layout.setVisibility(View.GONE);
            context.rl_news_layout.setVisibility(View.GONE);
            context.discount_time_layout.setVisibility(View.GONE);
            context.rl_layout_points_price.setVisibility(View.GONE);

            context.tvJxqPrice.setText(AndroidUtils.changeDouble2(Double.valueOf(resultBean.getPrice())));
            GoodsDetailBean.AttrListBean attr_list = resultBean.getAttr_list();
            // The day fields are only filled when the expiry string contains a dash, and the split
            // is read as year, month and day in that order, so it expects at least three
            // dash-separated parts.
            if (attr_list != null && !TextUtils.isEmpty(attr_list.getExpires_date())) {
                context.ll_jxq_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(attr_list.getExpires_date()) && attr_list.getExpires_date().contains("-")) {
                    String[] ss = attr_list.getExpires_date().split("-");
                    context.tv_year.setText(ss[0]);
                    context.tv_month.setText(ss[1]);
                    context.tv_days.setText(ss[2]);
                }


            } else {
                context.ll_jxq_time.setVisibility(View.GONE);
            }

        } else {  //一般的商品
            // Restores the plain buy and cart buttons and hides every activity panel, including
            // the presell views.
            Logger.e("普通的商品");
            context.rl_news_layout.setVisibility(View.GONE);
            context.tvNews.setVisibility(View.GONE);
            context.text_new_price.setVisibility(View.VISIBLE);

            context.liner_btn_add_car.setVisibility(View.VISIBLE);
            context.liner_btn_buy_now.setVisibility(View.VISIBLE);
            context.remindLayout.setVisibility(View.GONE);
            context.rl_layout_normal.setVisibility(View.VISIBLE);
            context.linerMiaoSha.setVisibility(View.GONE);
            context.discount_time_layout.setVisibility(View.GONE);//限时特价时间
            context.countTimePresell.setVisibility(View.GONE);
            context.presell_time_layout.setVisibility(View.GONE);

            context.pay_dingjin_layout.setVisibility(View.GONE);
            context.yushou_info_layout.setVisibility(View.GONE);
        }

    }


    /**
     * New-customer layout: shows the activity price in its own panel and hides the add-to-cart
     * button, leaving only the buy button in white text.
     */
    private void setNew() {
        context.tvNewsPrice.setText(AndroidUtils.changeDouble2(Double.valueOf(resultBean.getPrice())));
        context.rl_layout_normal.setVisibility(View.GONE);
        context.liner_btn_add_car.setVisibility(View.GONE);//添加购物车
        context.text_buy_now.setBackgroundResource(R.drawable.bg_detail_ll_buy3);
        context.text_buy_now.setText("立即购买");
        context.text_buy_now.setTextColor(Color.parseColor("#FFFFFF"));
        context.text_new_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        context.rl_news_layout.setVisibility(View.VISIBLE);
    }


    /**
     * The first pair of timeCompare calls, using preheat start and start time, gates both the
     * remind button and snapPre; the second pair, using start and end time, selects snapStart. If
     * neither pair holds, no countdown starts and only the old price stays visible.
     */
    private void setSnap() {//设置秒杀UI
        context.text_old_price.setVisibility(View.VISIBLE);
        // promotionBean is only null when getActivityState returned early, and in that case it
        // never sets ACTIVITY_SNAP_GOODS, so this guard only matters if the flag was set earlier.
        if (promotionBean == null) {
            return;
        }
        SnapBeanInfo info = promotionBean.getActivity_snap_up().getInfo();
        context.liner_btn_add_car.setVisibility(View.GONE);
        context.liner_btn_buy_now.setVisibility(View.VISIBLE);
        if (DateUtils.timeCompare(serVerTime, info.getPreheat_start_time()) && DateUtils.timeCompare(info.getStart_time(), serVerTime)) {
            context.liner_btn_buy_now.setVisibility(View.GONE);
            context.remindLayout.setVisibility(View.VISIBLE);
            // is_remind 0 lets a tap call the activity's toSetRemind; any other value hides the
            // bell icon and a tap only shows a toast.
            if (info.getIs_remind() == 0) {
                context.remindInfo.setText("提醒我");
                context.remindLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.toSetRemind();
                    }
                });
            } else {
                context.iconLingdang.setVisibility(View.GONE);
                context.remindInfo.setText("即将开抢");
                context.remindLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showLongToast(context, "我们会在开抢前3分钟提示你哦");
                    }
                });
            }
        }
        if (DateUtils.timeCompare(serVerTime, info.getPreheat_start_time()) && DateUtils.timeCompare(info.getStart_time(), serVerTime)) {
            snapPre(info);//预热倒计时
        } else if (DateUtils.timeCompare(serVerTime, info.getStart_time()) && DateUtils.timeCompare(info.getEnd_time(), serVerTime)) {
            snapStart(info);//开始倒计时
        }
    }

    /**
     * Running snap sale: shows the sale panel and counts down to the end time, unless the stock
     * checks below show the sale as over.
     */
    private void snapStart(SnapBeanInfo info) {//开始倒计时
        context.isContureDesc = true;
        context.liner_btn_add_car.setVisibility(View.VISIBLE);
        context.linerMiaoSha.setVisibility(View.VISIBLE);
        context.jiage_miaosha.setText(MathUtils.subStringZero(price));
        context.jiage_shichangjia.setText("商城价：¥"+MathUtils.subStringZero(price_market));

        // Any of three conditions ends the sale display and returns before a thread starts: no
        // spec has storage above 0, the activity stock is 0, or the user's buyable count is 0.
        if (isStorgeNull() || activityStockNum() == 0 || resultBean.getPromotionBean().getActivity_snap_up().getInfo().getUser_buyable_num() == 0) {//无库存或不可购买时显示已结束
            context.textJuli.setVisibility(View.GONE);
            context.countTimeSnap.setVisibility(View.GONE);
            context.tvSnapOver.setVisibility(View.VISIBLE);
            return;
        }

        context.textJuli.setVisibility(View.VISIBLE);
        context.countTimeSnap.setVisibility(View.VISIBLE);
        context.tvSnapOver.setVisibility(View.GONE);

        context.textJuli.setText("距结束");
        // A one-element array lets the anonymous Runnable change the count, because captured
        // locals must be effectively final.
        final long[] s_time = {DateUtils.getLongTime(serVerTime)};//当前时间
        /**
         * 多线程结合动态效果，结束了，跳回来。
         */
        final double onlyThread_random = context.thread_random;//退出的标记
        final long endTime = DateUtils.getLongTime(info.getEnd_time());//结束时间
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (context.isContureDesc) {
                    try {
                        //thread_random 变化后，旧的倒计时线程退出
                        if (onlyThread_random != context.thread_random) {
                            break;
                        }
                        // The shown time is the server time plus 1000 ms per loop pass, not the
                        // device clock.
                        Thread.sleep(1000);
                        s_time[0] += 1000;
                        // Worked case: server time T and end time T+3000 give updates at T+1000,
                        // T+2000 and T+3000, since that last value is not greater than the end
                        // time; at T+4000 init is posted and the loop stops.
                        if (Double.valueOf(s_time[0]) > Double.valueOf(endTime)) {
                            //倒计时结束了，刷新
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.init();
                                }
                            });
                            break;
                        } else {
                            //还没有结束，更新时间
                            Map map = AppUtils2.timesBetweenString(Long.valueOf(s_time[0]), endTime);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.countTimeSnap.setTime(map);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace, and the loop goes on to its next
                        // pass.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Preheat phase: counts down to the snap start time instead of the end time and formats the
     * price with changeDouble2 rather than subStringZero.
     */
    private void snapPre(SnapBeanInfo info) {//预热
        context.isContureDesc = true;
        context.linerMiaoSha.setVisibility(View.VISIBLE);
        context.rl_layout_normal.setVisibility(View.GONE);

        context.jiage_miaosha.setText(AndroidUtils.changeDouble2(Double.valueOf(price)));
        context.jiage_shichangjia.setText("商城价：¥"+MathUtils.subStringZero(price_market));
        final long startTime = DateUtils.getLongTime(info.getStart_time());
        context.textJuli.setText("距开始还有");
        final long[] s_time = {DateUtils.getLongTime(serVerTime)};//当前时间
        /**
         * 多线程结合动态效果，结束了，跳回来。
         */
        final double onlyThread_random = context.thread_random;//退出的标记
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (context.isContureDesc) {
                    try {
                        if (onlyThread_random != context.thread_random) {
                            break;
                        }
                        Thread.sleep(1000);
                        s_time[0] += 1000;
                        if (Double.valueOf(s_time[0]) > Double.valueOf(startTime)) {
                            // The refresh runs 1000 ms after the start time passes; the remind
                            // layout is hidden first so that it does not stay over the
                            // running-sale layout that init builds.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "run: 预热结束了~~~~~~~~~");
                                    if (context.remindLayout.getVisibility() == View.VISIBLE){
                                        context.remindLayout.setVisibility(View.GONE);
                                    }
                                    context.init();
                                }
                            },1000);
                            break;
                        } else {
                            Map map = AppUtils2.timesBetweenString(Long.valueOf(s_time[0]), Long.valueOf(startTime));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.countTimeSnap.setTime(map);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Reads promotionBean without a null check; this is only reached through the custom flags, and
     * getActivityState sets those only after promotionBean has been found non-null.
     */
    private void setCSell() {//定制UI
        if (ACTIVITY_IS_DISCOUNT){//定制+限时特价
            context.rl_layout_normal.setVisibility(View.GONE);
        }

        PreSellDateBean presell_delivery_date = promotionBean.getPresell_delivery_date();
        if (null != presell_delivery_date) {
            // A type of after_order_pay shows a count of days after payment; any other type shows
            // the fixed delivery date text.
            if (presell_delivery_date.getType().equals("after_order_pay")) {
                String after_order_pay = presell_delivery_date.getAfter_order_pay();
                context.changjhiaFahuoInfo.setText("付款后" + after_order_pay + "天发货");
            } else {//date
                String date = presell_delivery_date.getDate();
                context.changjhiaFahuoInfo.setText("预计" + date + "发货");
            }
            // The custom panel and cart button only appear when delivery-date data is present;
            // without it this method only applies the discount change above.
            context.changjiaLayout.setVisibility(View.VISIBLE);
            context.liner_btn_add_car.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the discount price panel and, unless show_end_time is 0, a countdown to the discount
     * end time; custom goods hide the cart button here.
     */
    private void setDiscountUI() {
        context.text_old_price.setVisibility(View.VISIBLE);
        if (promotionBean.getActivity_list().size() < 0) return;
        if (ACTIVITY_C_SELL_GOODS){//定制商品,下面的加入购物车处理
            context.liner_btn_add_car.setVisibility(View.GONE);
        }else {
            context.liner_btn_add_car.setVisibility(View.VISIBLE);
        }
        int show_end_time = promotionBean.getShow_end_time();
        // Captured before isContureDesc is set, so a later change of thread_random by the activity
        // stops this loop as well.
        final double onlyThread_random = context.thread_random;//退出的标记

        context.isContureDesc = true;
        context.discount_time_layout.setVisibility(View.VISIBLE);
        context.jiage_zhekou.setText(MathUtils.subStringZero(price));
        context.tv_discount_market_price.setText("商城价：¥"+MathUtils.subStringZero(price_market));

        // Unlike the snap and presell branches this check does not return, so the countdown setup
        // below still runs after the over label is shown.
        if (isStorgeNull() || activityStockNum() == 0) {//无库存时显示已结束
            context.text_juli_discount.setVisibility(View.GONE);
            context.countTimeDiscount.setVisibility(View.GONE);
            context.tv_discount_over.setVisibility(View.VISIBLE);

        }
        // show_end_time 0 keeps the countdown space as INVISIBLE rather than GONE and starts no
        // thread.
        if (show_end_time == 0) {
            context.text_juli_discount.setVisibility(View.INVISIBLE);
            context.countTimeDiscount.setVisibility(View.INVISIBLE);
            return;
        }

        context.textJuli.setText("距结束");
        final long[] s_time = {DateUtils.getLongTime(serVerTime)};//当前时间
        /**
         * 多线程结合动态效果，结束了，跳回来。
         */

        final long endTime = DateUtils.getLongTime(promotionBean.getDiscount_end_time());//结束时间
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (context.isContureDesc) {
                    try {
                        //thread_random 变化后，旧的倒计时线程退出
                        if (onlyThread_random != context.thread_random) {
                            break;
                        }
                        Thread.sleep(1000);
                        s_time[0] += 1000;
                        if (Double.valueOf(s_time[0]) > Double.valueOf(endTime)) {
                            //倒计时结束了，刷新
                            handler.postDelayed(() -> {
                                context.init();
                            }, 1500);
                            break;
                        } else {
                            //还没有结束，更新时间
                            Map map = AppUtils2.timesBetweenString(Long.valueOf(s_time[0]), endTime);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.countTimeDiscount.setTime(map);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Presell layout for deposit or full-payment goods: hides the normal price and both buttons,
     * fills the deposit, balance and payment window, and counts down to the deposit deadline.
     */
    private void addYuShouLayout() {//预售UI
        Log.e(TAG, "预售UI");
        context.rl_layout_normal.setVisibility(View.GONE);
        context.text_new_price.setVisibility(View.GONE);
        context.liner_btn_add_car.setVisibility(View.GONE);
        context.liner_btn_buy_now.setVisibility(View.GONE);
        context.pay_dingjin_layout.setVisibility(View.VISIBLE);
        context.linerMiaoSha.setVisibility(View.GONE);
        context.ll_taocan_content.setVisibility(View.GONE);

        context.rl_news_layout.setVisibility(View.GONE);
        context.llJxqContent.setVisibility(View.GONE);
        context.rl_layout_points_price.setVisibility(View.GONE);
        context.discount_time_layout.setVisibility(View.GONE);
        context.isContureDesc = true;

        context.presell_time_layout.setVisibility(View.VISIBLE);
        context.countTimePresell.setVisibility(View.VISIBLE);

        context.tv_yushou_price.setText(AndroidUtils.changeDouble2(Double.valueOf(price)));
        context.tv_yushou_market_price.setText("商城价：¥"+AndroidUtils.changeDouble2(Double.valueOf(price_market)));
        final PresellBean activity_presell = promotionBean.getActivity_presell();
        // Defaults used when there is no presell data: a 0.00 deposit and an empty end time, so
        // the deadline label is left unset.
        double presell_deposit_amount = 0.00;
        String end_time = "";
        if (activity_presell != null) {
            presell_deposit_amount = activity_presell.getPresell_deposit_amount();//定金金额
            end_time = activity_presell.getPresellInfoBean().getEnd_time();//定金支付截止时间
        }
        if (!TextUtils.isEmpty(end_time)) {
            // Takes characters 5 to 15 of the end time, which for a "yyyy-MM-dd HH:mm:ss" string
            // is the "MM-dd HH:mm" part; it assumes the string has at least 16 characters.
            context.tv_dingjin_end_time.setText(end_time.substring(5, 16) + "结束");
        }
        context.tv_dingjin_money.setText("¥" + AndroidUtils.changeDouble2(Double.valueOf(presell_deposit_amount)));

        // Full payment hides the delivery note and the balance info; the deposit mode shows both.
        if (ACTIVITY_PRE_SELL_ALL) {  //支付全款
            context.ll_presell_fahuo_text.setVisibility(View.GONE);
            context.tv_presell_button_text.setText("支付全款");
            context.yushou_info_layout.setVisibility(View.GONE);
        } else {
            context.ll_presell_fahuo_text.setVisibility(View.VISIBLE);
            context.tv_presell_button_text.setText("支付定金");
            context.yushou_info_layout.setVisibility(View.VISIBLE);
        }
        if (activity_presell == null) {
            return;
        }
        double preSell_money = activity_presell.getPresell_price();//预售金额
        double dingjin = activity_presell.getPresell_deposit_amount();//定金金额
        // Balance is the presell price minus the deposit; for example 199.0 and 50.0 give 149.0
        // before formatting.
        context.weikuan.setText("¥" + AndroidUtils.changeDouble2(Double.valueOf(preSell_money - dingjin)));

        final String pay_final_start_time = activity_presell.getPay_final_start_time();
        final String pay_final_end_time = activity_presell.getPay_final_end_time();
        // Keeps the first ten characters of each time, the date part, as the balance payment
        // window.
        context.weikuan_time_start_end.setText("(" + pay_final_start_time.substring(0, 10) + " ~ " + pay_final_end_time.substring(0, 10) + ")");

        // With no stock the countdown is replaced by the over label, the deposit button is hidden
        // and no thread starts.
        if (isStorgeNull() || activityStockNum() == 0) {//预售商品没有货
            context.tvYushouJuLi.setVisibility(View.GONE);
            context.countTimePresell.setVisibility(View.GONE);
            context.tvYuShouOver.setVisibility(View.VISIBLE);//预售结束了
            if (context.pay_dingjin_layout.getVisibility() == View.VISIBLE) {
                context.pay_dingjin_layout.setVisibility(View.GONE);
            }
            return;
        }

        // As in setDiscountUI, show_end_time 0 keeps the countdown space but starts no thread.
        if (promotionBean.getShow_end_time() == 0) {
            context.tvYushouJuLi.setVisibility(View.INVISIBLE);
            context.countTimePresell.setVisibility(View.INVISIBLE);
            return;
        }
        final long[] s_time = {DateUtils.getLongTime(serVerTime)};//当前时间
        /**
         * 多线程结合动态效果，结束了，跳回来。
         */
        final long endTime = DateUtils.getLongTime(end_time);//结束时间
        final double onlyThread_random = context.thread_random;//退出的标记
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Like the other countdowns, this loop also exits when thread_random changes.
                while (context.isContureDesc) {
                    try {
                        if (onlyThread_random != context.thread_random) {
                            break;
                        }
                        Thread.sleep(1000);
                        s_time[0] += 1000;
                        if (Double.valueOf(s_time[0]) > Double.valueOf(endTime)) {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.init();
                                }
                            });
                            break;
                        } else {
                            Map map = AppUtils2.timesBetweenString(s_time[0], Long.valueOf(endTime));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    context.countTimePresell.setTime(map);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }



    /**
     * Turns the bean into the flags that init uses. goods_type only sets the near-expiry or
     * package flag to true and never clears them, and when promotionBean is null every promotion
     * flag keeps its previous value.
     */
    private void getActivityState() {
        if (resultBean.getGoods_type() == 1) {
            ACTIVITY_JXQ = true;
        } else if (resultBean.getGoods_type() == 2) {//商品套餐
            ACTIVITY_TAO_CAN = true;
        }
        promotionBean = resultBean.getPromotionBean();
        if (promotionBean == null) return;
        List<ActivityListBean> activity_list = promotionBean.getActivity_list();
        //列表中有 new_customer 类型的活动即为参与新客活动
        if (activity_list != null && activity_list.size() > 0) {
            for (ActivityListBean listBean : activity_list) {
                if (listBean.getPlan_type().equals("new_customer")) {
                    ACTIVITY_NEW_CUSTOMER = true;
                    break;
                }
            }
        }

        //是否是砍价商品 1是 0否
        if (promotionBean.getIs_bargain() == 1) {
            ACTIVITY_BARGAIN_GOODS = true;
        } else {
            ACTIVITY_BARGAIN_GOODS = false;
        }
        //是否是拼团商品 1是 0否
        if (promotionBean.getIs_group_buying() == 1) {
            ACTIVITY_GROUP_GOODS = true;
        } else {
            ACTIVITY_GROUP_GOODS = false;
        }
        //是否参与预售活动
        int is_presell = promotionBean.getIs_presell();//	是否参与预售或定制活动，0不是，1定制商品，2预售商品，3预售商品，支付全款

        // Each matching value sets only its own flag and leaves the other two as they were; only a
        // value outside 1 to 3 clears all three.
        if (is_presell == 2) {
            ACTIVITY_PRE_SELL_GOODS = true;
        } else if (is_presell == 1) {
            ACTIVITY_C_SELL_GOODS = true;
        } else if (is_presell == 3) {
            ACTIVITY_PRE_SELL_ALL = true;
        } else {
            ACTIVITY_PRE_SELL_GOODS = false;
            ACTIVITY_C_SELL_GOODS = false;
            ACTIVITY_PRE_SELL_ALL = false;
        }

        //是否是秒杀商品 1是 0否
        if (promotionBean.getIs_snap_up() == 1) {
            ACTIVITY_SNAP_GOODS = true;
        } else {
            ACTIVITY_SNAP_GOODS = false;
        }

        //限时特价商品
        int disCount = promotionBean.getIs_discount();
        Logger.e("disCount==" + disCount);
        if (disCount == 1) {
            ACTIVITY_IS_DISCOUNT = true;
        } else {
            ACTIVITY_IS_DISCOUNT = false;
        }
        // is_presell 1 is the same case that sets ACTIVITY_C_SELL_GOODS, so this flag marks goods
        // that are both custom and on discount.
        if (disCount == 1 && is_presell == 1) {//限时特价和定制
            ACTIVITY_IS_EXIT = true;
        } else {
            ACTIVITY_IS_EXIT = false;
        }

        // Depends on ACTIVITY_NEW_CUSTOMER, so it must stay after the activity_list scan above.
        if (is_presell == 1 && ACTIVITY_NEW_CUSTOMER) {//定制+新客
            ACTIVITY_PRE_SELL_AND_CUSTOMER = true;
        } else {
            ACTIVITY_PRE_SELL_AND_CUSTOMER = false;
        }
    }


    //判断该商品规格等库存，是否有货？
    private boolean isStorgeNull() {
        // Starts as true and becomes false at the first spec whose storage is above 0, so an empty
        // spec list counts as having no stock.
        boolean isOver = true;//库存
        List<GoodsDetailBean.SpecListBean> spec_list = resultBean.getSpec_list();
        for (GoodsDetailBean.SpecListBean bean : spec_list) {
            if (bean.getStorage() > 0) {
                isOver = false;
                break;
            }
        }
        return isOver;
    }

    //返回活动商品的库存
    private int activityStockNum() {
        // The blocks run in order and each overwrites the result, so for goods with several flags
        // presell wins over discount, and discount wins over snap. A total limit of 0 returns 999
        // so that the callers' "== 0" checks do not treat it as sold out; for example, a limit of
        // 100 with 100 sold gives 0, which shows the sale as over.
        int shengYuStock = 0;//剩余库存
        if (ACTIVITY_SNAP_GOODS) {//秒杀
            int num_limit_total = resultBean.getPromotionBean().getActivity_snap_up().getInfo().getNum_limit_total();//总限购数量
            int num_total = resultBean.getPromotionBean().getActivity_snap_up().getInfo().getNum_total();//已经有多少人购买了
            shengYuStock = num_limit_total == 0 ? 999 : (num_limit_total - num_total);//总数量，已够数量
        }

        if (ACTIVITY_IS_DISCOUNT) {
            int num_limit_total = resultBean.getPromotionBean().getActivity_discount().getInfo().getNum_limit_total();//总限购数量
            int num_total = resultBean.getPromotionBean().getActivity_discount().getInfo().getNum_total();//已经有多少人购买了
            shengYuStock = num_limit_total == 0 ? 999 : (num_limit_total - num_total);//总数量，已够数量
        }

        if (ACTIVITY_PRE_SELL_GOODS || ACTIVITY_PRE_SELL_ALL) {
            int num_limit_total = resultBean.getPromotionBean().getActivity_presell().getPresellInfoBean().getNum_limit_total();//总限购数量
            int num_total = resultBean.getPromotionBean().getActivity_presell().getPresellInfoBean().getNum_total();//已经有多少人购买了
            shengYuStock = num_limit_total == 0 ? 999 : (num_limit_total - num_total);//总数量，已够数量
        }
        // Each block reads its activity object without a null check, so callers only call this
        // after the matching flag shows that the activity data is present.
        Logger.e("活动商品库存" + shengYuStock);
        return shengYuStock;
    }



}
