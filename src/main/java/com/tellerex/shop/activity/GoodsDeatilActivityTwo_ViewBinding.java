/*
 * Connects the fields of GoodsDeatilActivityTwo to the views in its layout, and later lets them
 * go. A constructor looks up each view by resource id under a root view, checks its class, and
 * stores it straight into the activity's field, so those fields can be used as soon as
 * construction returns. The binding holds the activity in target. unbind() takes it back out,
 * clears the fields the constructor set, and may run only once. Construction must wait until the
 * activity's layout is in place.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.lib_common.ui.FlowLayout;
import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.tellerex.shop.R;
import com.tellerex.shop.view.CountDownTimerView;

/**
 * Implements Butter Knife's Unbinder, so a caller can keep the result as an Unbinder and call
 * unbind() when the activity should stop holding its views.
 */
public class GoodsDeatilActivityTwo_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind() and
     * null afterwards, which is how unbind() detects a second call.
     */
    private GoodsDeatilActivityTwo target;

    /**
     * Binds against the activity's whole window, so any id reachable from the decor view can be
     * found. The content view must already be set, because the lookups run at once and throw for
     * an id not yet in the hierarchy.
     */
    public GoodsDeatilActivityTwo_ViewBinding(GoodsDeatilActivityTwo target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup eagerly, in source order, writing each result into target. The first
     * missing or mistyped view throws an IllegalStateException out of this constructor. Fields
     * bound before that point stay set, and the rest keep their old values. For example, if the
     * layout lacked R.id.tvHotTip, scrollView through tvHotNum would be assigned and tvHotTip
     * onward would not.
     */
    public GoodsDeatilActivityTwo_ViewBinding(GoodsDeatilActivityTwo target, View source) {
        // Stored before any lookup so that unbind() can reach the activity. If the constructor
        // throws, the caller never receives an instance, so a partial binding cannot be cleared
        // through this class.
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class.
        // It throws IllegalStateException when the view is absent or of another type. The quoted
        // text only names the field in that error message and plays no part in the lookup.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View_goodsdetail, "field 'scrollView'", ScrollView.class);
        // The field is typed as the library's VerticalSwipeRefreshLayout, so the element at
        // R.id.refreshLayout must be that class or a subclass of it. Any other class there fails
        // the type check.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VerticalSwipeRefreshLayout.class);
        // to_top is typed as RoundImageView, not ImageView, so replacing the layout element with a
        // stock ImageView makes this line throw.
        target.to_top = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'to_top'", RoundImageView.class);
        target.wuhuoInfo = Utils.findRequiredViewAsType(source, R.id.wuhuo_info, "field 'wuhuoInfo'", TextView.class);
        target.xiajiaInfo = Utils.findRequiredViewAsType(source, R.id.xiajia_info, "field 'xiajiaInfo'", TextView.class);
        // The two FlowLayout fields come from the separate ids youhuiquan_list and
        // youhuiquan_list2. Their field names differ from those ids, so renaming either id in the
        // layout needs a matching edit here.
        target.flowLayoutList = Utils.findRequiredViewAsType(source, R.id.youhuiquan_list, "field 'flowLayoutList'", FlowLayout.class);
        target.flowLayoutList2 = Utils.findRequiredViewAsType(source, R.id.youhuiquan_list2, "field 'flowLayoutList2'", FlowLayout.class);
        target.linquYouhuiquan = Utils.findRequiredViewAsType(source, R.id.linqu_youhuiquan, "field 'linquYouhuiquan'", RelativeLayout.class);
        target.textJuli = Utils.findRequiredViewAsType(source, R.id.text_juli, "field 'textJuli'", TextView.class);
        target.remindInfo = Utils.findRequiredViewAsType(source, R.id.remind_info, "field 'remindInfo'", TextView.class);
        target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", RelativeLayout.class);
        target.iconLingdang = Utils.findRequiredViewAsType(source, R.id.icon_lingdang, "field 'iconLingdang'", ImageView.class);
        target.moreTip = Utils.findRequiredViewAsType(source, R.id.more_tip, "field 'moreTip'", TextView.class);
        target.llmy = Utils.findRequiredViewAsType(source, R.id.llmy, "field 'llmy'", LinearLayout.class);
        // LabelsView comes from the labels library. As with the other custom views, the exact
        // class used in the layout decides whether the type check passes.
        target.labelViewNow = Utils.findRequiredViewAsType(source, R.id.labelViewNow, "field 'labelViewNow'", LabelsView.class);
        target.jiageMiaosha = Utils.findRequiredViewAsType(source, R.id.jiage_miaosha, "field 'jiageMiaosha'", TextView.class);
        target.changjhiaFahuoInfo = Utils.findRequiredViewAsType(source, R.id.changjhia_fahuo_info, "field 'changjhiaFahuoInfo'", TextView.class);
        target.changjiaLayout = Utils.findRequiredViewAsType(source, R.id.changjia_layout, "field 'changjiaLayout'", LinearLayout.class);
        target.rlLayoutZhengshu = Utils.findRequiredViewAsType(source, R.id.rl_layouy_zhengshu, "field 'rlLayoutZhengshu'", RelativeLayout.class);
        target.rl_page_banner = Utils.findRequiredViewAsType(source, R.id.rl_page_banner, "field 'rl_page_banner'", RelativeLayout.class);
        target.img_page_banner = Utils.findRequiredViewAsType(source, R.id.img_page_banner, "field 'img_page_banner'", ImageView.class);
        target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
        target.weikuan = Utils.findRequiredViewAsType(source, R.id.weikuan, "field 'weikuan'", TextView.class);
        target.weikuanTimeStartEnd = Utils.findRequiredViewAsType(source, R.id.weikuan_time_start_end, "field 'weikuanTimeStartEnd'", TextView.class);
        target.yufuInfo = Utils.findRequiredViewAsType(source, R.id.yufu_info, "field 'yufuInfo'", TextView.class);
        target.yushouInfoLayout = Utils.findRequiredViewAsType(source, R.id.yushou_info_layout, "field 'yushouInfoLayout'", LinearLayout.class);
        // Here and on the next line, the field names carry a text_ prefix that the ids new_price
        // and old_price lack. A search by field name alone will not find the layout ids.
        target.text_new_price = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'text_new_price'", TextView.class);
        target.text_old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'text_old_price'", TextView.class);
        target.signLinquan = Utils.findRequiredViewAsType(source, R.id.sign_linquan, "field 'signLinquan'", TextView.class);
        target.textSelectSize = Utils.findRequiredViewAsType(source, R.id.text_select_size, "field 'textSelectSize'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        // iBtHomePage, iBtShoppingCart and iBtShouCang are bound as LinearLayout. Despite the iBt
        // prefix, the layout must use LinearLayout containers or subclasses for these ids; an
        // ImageButton there would throw.
        target.iBtHomePage = Utils.findRequiredViewAsType(source, R.id.iBtHomePage, "field 'iBtHomePage'", LinearLayout.class);
        target.sign11 = Utils.findRequiredViewAsType(source, R.id.sign11, "field 'sign11'", ImageView.class);
        target.iBtShoppingCart = Utils.findRequiredViewAsType(source, R.id.iBtShoppingCart, "field 'iBtShoppingCart'", LinearLayout.class);
        target.imgShoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'imgShoucang'", ImageView.class);
        target.textShoucang = Utils.findRequiredViewAsType(source, R.id.text_shoucang, "field 'textShoucang'", TextView.class);
        target.iBtShouCang = Utils.findRequiredViewAsType(source, R.id.iBtShouCang, "field 'iBtShouCang'", LinearLayout.class);
        target.iBtAddCarText = Utils.findRequiredViewAsType(source, R.id.iBtAddCar_Text, "field 'iBtAddCarText'", TextView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
        // Toolbar is the androidx.appcompat class. A framework android.widget.Toolbar at tool_bar
        // fails the type check because the two classes are unrelated.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_go_home, "field 'imgHome'", ImageView.class);
        target.bannerWorksDetail = Utils.findRequiredViewAsType(source, R.id.banner_works_detail, "field 'bannerWorksDetail'", Banner.class);
        target.rl_layout_normal = Utils.findRequiredViewAsType(source, R.id.rl_layout_normal, "field 'rl_layout_normal'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // The question area is bound as one container, two rows and one question/answer pair of
        // TextViews. Every one is required, so each id must exist in the layout even when that
        // area shows nothing.
        target.ll_question_container = Utils.findRequiredViewAsType(source, R.id.ll_question_container, "field 'll_question_container'", LinearLayout.class);
        target.tv_goods_all_question = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_question, "field 'tv_goods_all_question'", TextView.class);
        target.tv_no_answer = Utils.findRequiredViewAsType(source, R.id.tv_no_answer, "field 'tv_no_answer'", TextView.class);
        target.ll_question_one = Utils.findRequiredViewAsType(source, R.id.ll_question_one, "field 'll_question_one'", LinearLayout.class);
        target.ll_question_two = Utils.findRequiredViewAsType(source, R.id.ll_question_two, "field 'll_question_two'", LinearLayout.class);
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.rl_select_container = Utils.findRequiredViewAsType(source, R.id.rl_select_container, "field 'rl_select_container'", RelativeLayout.class);
        target.ll_params_container = Utils.findRequiredViewAsType(source, R.id.ll_params_container, "field 'll_params_container'", LinearLayout.class);
        target.discount_time_layout = Utils.findRequiredViewAsType(source, R.id.discount_time_layout, "field 'discount_time_layout'", LinearLayout.class);
        // jiage_zhekou reads R.id.tv_discount_price, a wholly different name. The id is the only
        // link between this field and its layout element.
        target.jiage_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'jiage_zhekou'", TextView.class);
        target.tv_discount_market_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_market_price, "field 'tv_discount_market_price'", TextView.class);
        target.text_juli_discount = Utils.findRequiredViewAsType(source, R.id.text_juli_discount, "field 'text_juli_discount'", TextView.class);
        // countTimeDiscount must be inflated as com.tellerex.shop.view.CountDownTimerView for this
        // check to pass.
        target.countTimeDiscount = Utils.findRequiredViewAsType(source, R.id.countTimeDiscount, "field 'countTimeDiscount'", CountDownTimerView.class);
        target.tv_yushou_price = Utils.findRequiredViewAsType(source, R.id.tv_yushou_price, "field 'tv_yushou_price'", TextView.class);
        target.tv_yushou_market_price = Utils.findRequiredViewAsType(source, R.id.tv_yushou_market_price, "field 'tv_yushou_market_price'", TextView.class);
        target.tv_dingjin_end_time = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_end_time, "field 'tv_dingjin_end_time'", TextView.class);
        target.tv_dingjin_money = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_money, "field 'tv_dingjin_money'", TextView.class);
        target.pay_dingjin_layout = Utils.findRequiredViewAsType(source, R.id.pay_dingjin_layout, "field 'pay_dingjin_layout'", RelativeLayout.class);
        // btn_sell_over is the one view in this class bound as Button. Its layout element must be
        // a Button or a subclass, so a TextView styled as a button would throw here.
        target.btn_sell_over = Utils.findRequiredViewAsType(source, R.id.btn_sell_over, "field 'btn_sell_over'", Button.class);
        target.tvSnapOver = Utils.findRequiredViewAsType(source, R.id.tv_snap_over, "field 'tvSnapOver'", TextView.class);
        target.tvYuShouOver = Utils.findRequiredViewAsType(source, R.id.tv_yushou_over, "field 'tvYuShouOver'", TextView.class);
        target.tvYushouJuLi = Utils.findRequiredViewAsType(source, R.id.tv_yushou_juli, "field 'tvYushouJuLi'", TextView.class);
        target.tv_discount_over = Utils.findRequiredViewAsType(source, R.id.tv_discount_over, "field 'tv_discount_over'", TextView.class);
        // The field has an rl_ prefix, yet it is typed LinearLayout and reads R.id.ll_news_layout.
        // The declared class, not the prefix, decides what the layout must contain.
        target.rl_news_layout = Utils.findRequiredViewAsType(source, R.id.ll_news_layout, "field 'rl_news_layout'", LinearLayout.class);
        target.tvNewsPrice = Utils.findRequiredViewAsType(source, R.id.tv_news_price, "field 'tvNewsPrice'", TextView.class);
        target.tv_news_market_price = Utils.findRequiredViewAsType(source, R.id.tv_news_market_price, "field 'tv_news_market_price'", TextView.class);
        target.ll_taocan_content = Utils.findRequiredViewAsType(source, R.id.ll_taocan_content, "field 'll_taocan_content'", LinearLayout.class);
        target.tvSuitDiscount = Utils.findRequiredViewAsType(source, R.id.tv_suit_discount, "field 'tvSuitDiscount'", TextView.class);
        target.tv_suit_num = Utils.findRequiredViewAsType(source, R.id.tv_suit_num, "field 'tv_suit_num'", TextView.class);
        target.tvMoneyFuHao = Utils.findRequiredViewAsType(source, R.id.tv_money_fuhao, "field 'tvMoneyFuHao'", TextView.class);
        target.tvJxqPrice = Utils.findRequiredViewAsType(source, R.id.tv_jxq_price, "field 'tvJxqPrice'", TextView.class);
        // llJxqContent is bound to R.id.ll_jxq_layout; the name and the id differ in their suffix.
        target.llJxqContent = Utils.findRequiredViewAsType(source, R.id.ll_jxq_layout, "field 'llJxqContent'", LinearLayout.class);
        target.ll_jxq_time = Utils.findRequiredViewAsType(source, R.id.ll_jxq_time, "field 'll_jxq_time'", LinearLayout.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
        // The points-price block needs its container and all four TextViews (count, price, and the
        // tv_jia and tv_yuan texts). Removing any one of them from the layout stops the whole
        // binding at that line.
        target.rl_layout_points_price = Utils.findRequiredViewAsType(source, R.id.rl_layout_points_price, "field 'rl_layout_points_price'", RelativeLayout.class);
        target.tvPointNum = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tvPointNum'", TextView.class);
        target.tvPointPrice = Utils.findRequiredViewAsType(source, R.id.tv_point_price, "field 'tvPointPrice'", TextView.class);
        target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        // The VIP block mixes a RelativeLayout, three TextViews and an ImageView. Each element
        // must match its declared class exactly or be a subclass of it.
        target.rl_join_vip = Utils.findRequiredViewAsType(source, R.id.rl_join_vip, "field 'rl_join_vip'", RelativeLayout.class);
        target.tv_vip_price2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_price2, "field 'tv_vip_price2'", TextView.class);
        target.tv_normal_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_normal_vip_price, "field 'tv_normal_vip_price'", TextView.class);
        target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
        target.img_yellow_right = Utils.findRequiredViewAsType(source, R.id.img_yellow_right, "field 'img_yellow_right'", ImageView.class);
        target.ll_content_discount_vprice = Utils.findRequiredViewAsType(source, R.id.ll_content_discount_vprice, "field 'll_content_discount_vprice'", LinearLayout.class);
        target.tv_discount_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_vip_price, "field 'tv_discount_vip_price'", TextView.class);
        target.rl_content_brand = Utils.findRequiredViewAsType(source, R.id.rl_content_brand, "field 'rl_content_brand'", RelativeLayout.class);
        target.img_brand_logo = Utils.findRequiredViewAsType(source, R.id.img_brand_logo, "field 'img_brand_logo'", ImageView.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        target.tv_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tv_sell_num'", TextView.class);
        target.ll_goods_type_four = Utils.findRequiredViewAsType(source, R.id.ll_goods_type_four, "field 'll_goods_type_four'", LinearLayout.class);
        target.tv_goods_presell_date = Utils.findRequiredViewAsType(source, R.id.tv_goods_presell_date, "field 'tv_goods_presell_date'", TextView.class);
        target.tv_peijian_name = Utils.findRequiredViewAsType(source, R.id.tv_peijian_name, "field 'tv_peijian_name'", TextView.class);
        target.rl_peijian = Utils.findRequiredViewAsType(source, R.id.rl_peijian, "field 'rl_peijian'", RelativeLayout.class);
        // liveViewRoom reads R.id.ll_live_view, another field whose name shares nothing with its
        // id.
        target.liveViewRoom = Utils.findRequiredViewAsType(source, R.id.ll_live_view, "field 'liveViewRoom'", LinearLayout.class);
        target.imgLive = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'imgLive'", ImageView.class);
        target.rlHotSell = Utils.findRequiredViewAsType(source, R.id.rl_hot_sell, "field 'rlHotSell'", RelativeLayout.class);
        target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'tvHotNum'", TextView.class);
        target.tvHotTip = Utils.findRequiredViewAsType(source, R.id.tvHotTip, "field 'tvHotTip'", TextView.class);
        // tvCountSeelct keeps the spelling declared on the activity, while its id is
        // tv_count_select. A search for one spelling will not find the other.
        target.tvCountSeelct = Utils.findRequiredViewAsType(source, R.id.tv_count_select, "field 'tvCountSeelct'", TextView.class);
        target.tvAlreadySelect = Utils.findRequiredViewAsType(source, R.id.tv_already_select, "field 'tvAlreadySelect'", TextView.class);
        target.tv_yxq_time = Utils.findRequiredViewAsType(source, R.id.tv_yxq_time, "field 'tv_yxq_time'", TextView.class);
        target.tv_yb_code = Utils.findRequiredViewAsType(source, R.id.tv_yb_code, "field 'tv_yb_code'", TextView.class);
        target.tv_zhuce_code = Utils.findRequiredViewAsType(source, R.id.tv_zhuce_code, "field 'tv_zhuce_code'", TextView.class);
        target.rlShuoMing = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'rlShuoMing'", RelativeLayout.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.rl_bao_container = Utils.findRequiredViewAsType(source, R.id.rl_bao_container, "field 'rl_bao_container'", RelativeLayout.class);
        // rl_bao_container and rl_canshu_container are RelativeLayouts, while the three code rows
        // that follow are LinearLayouts. Swapping a container type in the layout means changing
        // the class argument here and the field type on the activity.
        target.rl_canshu_container = Utils.findRequiredViewAsType(source, R.id.rl_canshu_container, "field 'rl_canshu_container'", RelativeLayout.class);
        target.ll_zhuce_code = Utils.findRequiredViewAsType(source, R.id.ll_zhuce_code, "field 'll_zhuce_code'", LinearLayout.class);
        target.ll_yb_code = Utils.findRequiredViewAsType(source, R.id.ll_yb_code, "field 'll_yb_code'", LinearLayout.class);
        target.ll_yxq = Utils.findRequiredViewAsType(source, R.id.ll_yxq, "field 'll_yxq'", LinearLayout.class);
        target.ll_coupon_btn = Utils.findRequiredViewAsType(source, R.id.ll_coupon_btn, "field 'll_coupon_btn'", LinearLayout.class);
        target.tv_cuxiao_btn = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_btn, "field 'tv_cuxiao_btn'", TextView.class);
        target.rl_detail_view = Utils.findRequiredViewAsType(source, R.id.rl_detail_view, "field 'rl_detail_view'", RelativeLayout.class);
        target.rl_recommend_container = Utils.findRequiredViewAsType(source, R.id.rl_recommend_container, "field 'rl_recommend_container'", RelativeLayout.class);
        // gridView is bound from R.id.gridview_1. Because of the GridView class check, a ListView
        // or RecyclerView in its place would throw.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_1, "field 'gridView'", GridView.class);
        target.ll_btn_list = Utils.findRequiredViewAsType(source, R.id.ll_btn_list, "field 'll_btn_list'", LinearLayout.class);
        target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
        target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
        // Final lookup. A view field added to the activity needs a line here and a matching null
        // assignment in unbind(). Without the first it stays unassigned; without the second the
        // activity keeps that view after unbinding.
        target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
    }

    /**
     * Releases the bindings exactly once. A second call throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the rest of the method still
        // reaches the activity.
        GoodsDeatilActivityTwo target = this.target;
        // A null target means unbind() already ran, so a double call surfaces as an
        // IllegalStateException rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this object no longer refers to the activity once unbind()
        // returns.
        this.target = null;

        // From here, each view field the constructor set is reset to null in the same order,
        // dropping the activity's references to its views. The constructor attached no listeners,
        // so clearing fields is all the cleanup there is. Any later activity code that reads these
        // fields will get null.
        target.scrollView = null;
        target.refreshLayout = null;
        target.to_top = null;
        target.wuhuoInfo = null;
        target.xiajiaInfo = null;
        target.flowLayoutList = null;
        target.flowLayoutList2 = null;
        target.linquYouhuiquan = null;
        target.textJuli = null;
        target.remindInfo = null;
        target.remindLayout = null;
        target.iconLingdang = null;
        target.moreTip = null;
        target.llmy = null;
        target.labelViewNow = null;
        target.jiageMiaosha = null;
        target.changjhiaFahuoInfo = null;
        target.changjiaLayout = null;
        target.rlLayoutZhengshu = null;
        target.rl_page_banner = null;
        target.img_page_banner = null;
        target.slogan = null;
        target.weikuan = null;
        target.weikuanTimeStartEnd = null;
        target.yufuInfo = null;
        target.yushouInfoLayout = null;
        target.text_new_price = null;
        target.text_old_price = null;
        target.signLinquan = null;
        target.textSelectSize = null;
        target.mainLayout = null;
        target.iBtHomePage = null;
        target.sign11 = null;
        target.iBtShoppingCart = null;
        target.imgShoucang = null;
        target.textShoucang = null;
        target.iBtShouCang = null;
        target.iBtAddCarText = null;
        target.tvNews = null;
        target.toolBar = null;
        target.imgShare = null;
        target.imgHome = null;
        target.bannerWorksDetail = null;
        target.rl_layout_normal = null;
        target.imgBack = null;
        target.ll_question_container = null;
        target.tv_goods_all_question = null;
        target.tv_no_answer = null;
        target.ll_question_one = null;
        target.ll_question_two = null;
        target.tv_question = null;
        target.tv_answer = null;
        target.rl_select_container = null;
        target.ll_params_container = null;
        target.discount_time_layout = null;
        target.jiage_zhekou = null;
        target.tv_discount_market_price = null;
        target.text_juli_discount = null;
        // Nulling countTimeDiscount only drops the field's reference. Nothing is called on the
        // view itself.
        target.countTimeDiscount = null;
        target.tv_yushou_price = null;
        target.tv_yushou_market_price = null;
        target.tv_dingjin_end_time = null;
        target.tv_dingjin_money = null;
        target.pay_dingjin_layout = null;
        target.btn_sell_over = null;
        target.tvSnapOver = null;
        target.tvYuShouOver = null;
        target.tvYushouJuLi = null;
        target.tv_discount_over = null;
        target.rl_news_layout = null;
        target.tvNewsPrice = null;
        target.tv_news_market_price = null;
        target.ll_taocan_content = null;
        target.tvSuitDiscount = null;
        target.tv_suit_num = null;
        target.tvMoneyFuHao = null;
        target.tvJxqPrice = null;
        target.llJxqContent = null;
        target.ll_jxq_time = null;
        target.tv_year = null;
        target.tv_month = null;
        target.tv_days = null;
        target.rl_layout_points_price = null;
        target.tvPointNum = null;
        target.tvPointPrice = null;
        target.tvJia = null;
        target.tvYuan = null;
        target.rl_join_vip = null;
        target.tv_vip_price2 = null;
        target.tv_normal_vip_price = null;
        target.tv_vip_desc = null;
        target.img_yellow_right = null;
        target.ll_content_discount_vprice = null;
        target.tv_discount_vip_price = null;
        target.rl_content_brand = null;
        target.img_brand_logo = null;
        target.tv_brand_name = null;
        target.tv_sell_num = null;
        target.ll_goods_type_four = null;
        target.tv_goods_presell_date = null;
        target.tv_peijian_name = null;
        target.rl_peijian = null;
        target.liveViewRoom = null;
        target.imgLive = null;
        target.rlHotSell = null;
        target.tvHotNum = null;
        target.tvHotTip = null;
        target.tvCountSeelct = null;
        target.tvAlreadySelect = null;
        target.tv_yxq_time = null;
        target.tv_yb_code = null;
        target.tv_zhuce_code = null;
        target.rlShuoMing = null;
        target.tv_introduce = null;
        target.rl_bao_container = null;
        target.rl_canshu_container = null;
        target.ll_zhuce_code = null;
        target.ll_yb_code = null;
        target.ll_yxq = null;
        target.ll_coupon_btn = null;
        target.tv_cuxiao_btn = null;
        target.rl_detail_view = null;
        target.rl_recommend_container = null;
        // gridView is cleared like any other field; its adapter and the data behind it are left
        // alone.
        target.gridView = null;
        target.ll_btn_list = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;
        // Last cleared field. This list and the constructor's list must stay in step, one entry
        // per bound view.
        target.tvBtn3 = null;
    }
}
