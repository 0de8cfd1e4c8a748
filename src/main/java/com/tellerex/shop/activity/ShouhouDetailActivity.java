/*
 * Shows one after-sale request, identified by refund_sn taken from an Intent extra or from a query
 * parameter on the launching URI. Every onResume calls initView, which fetches the detail through
 * HttpManager. Its callback then switches section visibility, fills the text fields, builds a
 * coloured step bar and binds the bottom button's action. When the detail has status 2,
 * refund_type "return" and return_express 1, a shipping form appears: the user picks a courier in
 * a popup that getChildView fills from dataListKuai, and saveKuaiDiInfo submits the tracking
 * number and then reloads the detail. Cancelling goes through a separate Volley request in
 * toAskCancel, which also reloads on success.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.KuaiDiChooseAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.bean.ResponseBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener to handle mainBtn1 and checkPinzheng, and
 * CommonPopupWindow.ViewInterface so the popup builder calls getChildView back to wire up the
 * courier list.
 */
public class ShouhouDetailActivity extends BaseActivity implements View.OnClickListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.jindu)
    TextView jindu; //进度

    @BindView(R.id.reason_desc)
    TextView desc;  //进度描述

    @BindView(R.id.time_layout)
    TextView timeLayout;  //进度时间

    @BindView(R.id.quest_message)
    TextView questMessage;  //问题描述

    @BindView(R.id.tv_shouhou_goods_desc)
    TextView tv_shouhou_goods_desc;  //商品信息

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.return_type)
    TextView returnType; //退款方式

    @BindView(R.id.tuikuanzonge)
    TextView tuikuanzonge;  //退款总额

    @BindView(R.id.yuanyin_type)
    TextView yuanyinType; //原因类型

    @BindView(R.id.goods_return)
    TextView goodsReturn; //返还数量

    @BindView(R.id.shenqinshijian)
    TextView shenqinshijian; //申请时间

    @BindView(R.id.shouhoudanhao)
    TextView shouhoudanhao; //售后单号

    @BindView(R.id.shangpintuihui)
    TextView shangpintuihui; //商品退回

    @BindView(R.id.check_pinzheng)
    TextView checkPinzheng;   //查看凭证

    @BindView(R.id.zip_code)
    TextView zip_code; //邮编

    @BindView(R.id.main_btn_1)
    Button mainBtn1;  //取消申请

    @BindView(R.id.rl_shou_hou_jd_layout)
    RelativeLayout rl_shou_hou_jd_layout;

    @BindView(R.id.rl_wenti_miaoshu_layout)
    RelativeLayout rl_wenti_miaoshu_layout;

    @BindView(R.id.rl_shou_hou_daninfo_layout)
    RelativeLayout rl_shou_hou_daninfo_layout;
    @BindView(R.id.rl_sale_address)
    LinearLayout rl_sale_address;


    @BindView(R.id.scroll_View)
    ScrollView scrollView;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.shouhoujindu_layout)
    RelativeLayout shouhoujinduLayout;

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;

    /**
     * One Gson instance parses server responses and serializes the loaded detail into JSON extras
     * for other screens.
     */
    Gson gson = new Gson();

    @BindView(R.id.text_refuse)
    TextView textRefuse;

    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.sign4)
    TextView sign4;
    @BindView(R.id.sign9)
    TextView sign9;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.tvADddress)
    TextView tvADddress;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvMobile)
    TextView tvMobile;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.llTrack)
    LinearLayout llTrack;

    @BindView(R.id.tvTrack)
    TextView tvTrack;

    @BindView(R.id.ll_wu_liu_layout)
    LinearLayout llWuLiuLayout;

    @BindView(R.id.edit_kuaidi_num)
    EditText editKuaidiNum;

    @BindView(R.id.tv_kuaidi_name)
    TextView tvKuaidiName;


    @BindView(R.id.rl_applay_pass_layout)
    RelativeLayout rlApplayPassLayout;

    @BindView(R.id.btn_confirm_save)
    Button btnConfirmSave;

    @BindView(R.id.rl_choose_kuaidi)
    RelativeLayout rlChooseKuaidi;

    /**
     * Reset to true before each step-bar build, then turned false once the current step has been
     * written, so everything after it is drawn black.
     */
    boolean isRed = true;

    /**
     * Used only to post the scroll-to-top, so it runs after the layout changes made in the same
     * callback.
     */
    Handler handler = new Handler();

    /**
     * Replaced by the express list of each detail response; the popup adapter and the selection
     * loop both work on whatever list this holds when the popup opens.
     */
    private List<AfterSaleDetailBean.ExpressListBean> dataListKuai = new ArrayList<>();
    private CommonPopupWindow popupWindow;  //弹出选择快递窗口
    /**
     * Stays 0 until a courier is picked in the popup; sent as express_id by saveKuaiDiInfo.
     */
    private int expressId;  //快递id
    private int status;     //状态
    private String refund_type; //返还类型  是退款还是 退货

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhou_detail);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be set before onResume calls initView; onCreate always runs first, so the order
        // holds.
        manager = new HttpManager();
        // The extra is read first, but a launching URI overrides it; a URI without a refund_sn
        // parameter leaves refund_sn null.
        if (getIntent().getStringExtra("refund_sn") != null && !getIntent().getStringExtra("refund_sn").isEmpty()) {
            refund_sn = getIntent().getStringExtra("refund_sn");
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            refund_sn = uri.getQueryParameter("refund_sn");
        }

        // This default listener is only a starting point: initView may replace mainBtn1's listener
        // with a reapply or cancel lambda.
        mainBtn1.setOnClickListener(this);
        checkPinzheng.setOnClickListener(this);
    }

    @OnClick({R.id.btn_confirm_save, R.id.rl_choose_kuaidi})
    public void onViewClicked(View v) {
        switch (v.getId()) {


            // Courier name is checked before tracking number; either one empty shows a toast and
            // nothing is sent.
            case R.id.btn_confirm_save:   //判断是否输入完整才能提交
                if (TextUtils.isEmpty(tvKuaidiName.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请选择退货物流公司");
                    return;
                }
                if (TextUtils.isEmpty(editKuaidiNum.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请填写物流单号");
                    return;
                }
                saveKuaiDiInfo();

                break;


            case R.id.rl_choose_kuaidi:   //选择快递

                showChooseKuaiDi();
                break;
        }
    }

    private void saveKuaiDiInfo() {
        // On success the dialog stays up until initView's callback calls hideLoading, so the
        // spinner covers both the submit and the reload.
        getLoadingDialog().show();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("refund_sn", refund_sn);
        // user_id is turned into a string by concatenation, and sign comes from stored
        // preferences, the same pair that initView sends.
        paramMap.put("user_id", "" + SharedPreferencesUtils.getUserId(this));
        paramMap.put("sign", SharedPreferencesUtils.getSign(this));
        paramMap.put("express_id", (expressId));
        paramMap.put("express_no", editKuaidiNum.getText().toString().trim());

        manager.saveExpressSubmit(paramMap, new Callback<String>() {
            @Override
            public void getData(String json) {
                ResponseBean responseBean = gson.fromJson(json, ResponseBean.class);
                // Status 200 counts as success; any other status, or a transport error, hides the
                // dialog and shows the server or error message.
                if (responseBean.getStatus() == 200) {
                    ToastUtils.showShortToast(mContext, responseBean.getMessage());
                    // Reloads the detail so the screen shows the server's state after the tracking
                    // number is saved.
                    initView();
                } else {
                    hideLoading();
                    ToastUtils.showShortToast(mContext, responseBean.getMessage());
                }
            }

            @Override
            public void error(int i, String message) {
                hideLoading();
                ToastUtils.showShortToast(mContext, message);
            }
        });

    }

    private void showChooseKuaiDi() {
        // Stops a second popup from being stacked over one that is already open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This copy is inflated only to measure its natural height, which then sizes the popup;
        // the builder is given the layout by id.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_choose_kuai_di, null);
        DensityUtils.measureWidthAndHeight(popupView);
        int height = popupView.getMeasuredHeight();
        //创建并显示popWindow
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choose_kuai_di)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setBackGroundLevel(0.3f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        // Anchored to the bottom of the activity's content root, with the 0.3 background level and
        // the AnimUp style set above.
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }
    /**
     * Gives a ListView inside the ScrollView a fixed height equal to the sum of its rows plus
     * dividers, so every row shows without inner scrolling. For example, 3 rows of 200px with a
     * 2px divider give 600 + 2 × 2 = 604. Any exception is swallowed and the height is left as it
     * was.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        // 获取ListView对应的Adapter
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // Measuring with 0, 0 passes UNSPECIFIED specs, so each row reports its
                // unconstrained natural height.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }catch (Exception e){
            return;
        }

    }

    HttpManager manager;
    String refund_sn;
    /**
     * Latest detail response, read by the button, voucher and progress click handlers, so those
     * handlers rely on a completed initView.
     */
    AfterSaleDetailBean shouhou_detail;

    /**
     * Fetches the after-sale detail and, in the success callback, renders every section of the
     * screen from it; called from onResume and after a successful submit or cancel.
     */
    private void initView() {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("refund_sn", refund_sn);
        paramMap.put("user_id", "" + SharedPreferencesUtils.getUserId(this));
        paramMap.put("sign", SharedPreferencesUtils.getSign(this));

        manager.afterSaleDetail(paramMap, new Callback<AfterSaleDetailBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void getData(AfterSaleDetailBean afterSaleDetailBean) {
                // Also closes the loading dialog opened by saveKuaiDiInfo when this call is its
                // refresh.
                hideLoading();
                shouhou_detail = afterSaleDetailBean;
                dataListKuai = afterSaleDetailBean.getExpress_list();
                status = afterSaleDetailBean.getStatus();
                refund_type = afterSaleDetailBean.getRefund_type();
                //return_express 退货的话
                int return_express = afterSaleDetailBean.getReturn_express();
                // Only this exact combination shows the courier form and hides the progress,
                // problem and order-info sections; any other status or type shows those sections
                // and hides the form. The goods header and list are shown in both branches.
                if (status == 2 && refund_type.equals("return") && return_express == 1) {
                    rlApplayPassLayout.setVisibility(View.VISIBLE);
                    btnConfirmSave.setVisibility(View.VISIBLE);
                    llWuLiuLayout.setVisibility(View.VISIBLE);
                    rl_shou_hou_jd_layout.setVisibility(View.GONE);
                    rl_wenti_miaoshu_layout.setVisibility(View.GONE);
                    rl_shou_hou_daninfo_layout.setVisibility(View.GONE);
                    tv_shouhou_goods_desc.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                } else {
                    rlApplayPassLayout.setVisibility(View.GONE);
                    btnConfirmSave.setVisibility(View.GONE);
                    llWuLiuLayout.setVisibility(View.GONE);
                    rl_shou_hou_jd_layout.setVisibility(View.VISIBLE);
                    rl_wenti_miaoshu_layout.setVisibility(View.VISIBLE);
                    rl_shou_hou_daninfo_layout.setVisibility(View.VISIBLE);
                    tv_shouhou_goods_desc.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                }

                //收货信息
                AfterSaleDetailBean.ReturnAddressBean return_address = afterSaleDetailBean.getReturn_address();
                // With no return address, the name, phone, address and zip fields keep whatever
                // text they had before.
                if (return_address != null) {
                    name.setText("" + return_address.getName());
                    mobile.setText("" + return_address.getMobile());
                    address.setText("" + return_address.getAddress());
                    zip_code.setText("" + return_address.getZip_code());
                }

                //物流信息
                String trackInfo = afterSaleDetailBean.getExpress_desc();
                if (AndroidUtils.isNotEmpty(trackInfo)) {
                    tvTrack.setText(trackInfo);
                    llTrack.setVisibility(View.VISIBLE);
                } else {
                    llTrack.setVisibility(View.GONE);
                }

                // A value of 1 hides the whole return-address block; any other value shows it.
                if (shouhou_detail.getReturn_address_disable() == 1) { //如果是1 就是隐藏
                    rl_sale_address.setVisibility(View.GONE);
                } else {
                    rl_sale_address.setVisibility(View.VISIBLE);
                }


                // Only the first entry of the button list decides the action: "modify" turns the
                // button red, labels it for reapplying and binds toReApply; "cancel" binds
                // toAskCancel; any other value leaves the previous listener in place.
                if (shouhou_detail.getUseable_button_list().size() == 0) {    //如果不可取消，就隐藏该按钮
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    switch (shouhou_detail.getUseable_button_list().get(0)) {
                        case "modify":  //修改按钮显示
                            textRefuse.setVisibility(View.VISIBLE);
                            mainBtn1.setBackgroundColor(getResources().getColor(R.color.red_color));
                            mainBtn1.setText("再次申请"); //修改按钮

                            mainBtn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toReApply(gson.toJson(shouhou_detail));
                                }
                            });
                            break;
                        case "cancel": //取消按钮
                            mainBtn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toAskCancel();
                                }
                            });
                            break;
                    }
                }


                // The voucher link appears only when there is at least one photo, so
                // ChakanPingzhengActivity is never opened with an empty list from here.
                if (shouhou_detail.getPhoto_list().size() == 0) {  //如果没有图片隐藏图片
                    checkPinzheng.setVisibility(View.GONE);
                } else {
                    checkPinzheng.setVisibility(View.VISIBLE);
                }


                shouhoudanhao.setText(shouhou_detail.getRefund_sn());
                shenqinshijian.setText(shouhou_detail.getCreate_date());

                StringBuilder sb = new StringBuilder();

                // Builds the step bar as HTML font spans: titles up to and including current_step
                // are #e40a81, later ones black, and each connector takes the colour in effect
                // after its title. With titles A, B, C, D and current B, the result is A red,
                // ------ red, B red, ------ black, C black, ------ black, D black. If no title
                // matches, everything stays red.
                isRed = true;
                for (int i = 0; i < shouhou_detail.getStep_title_list().size(); i++) {
                    String title = shouhou_detail.getStep_title_list().get(i);

                    if (shouhou_detail.getCurrent_step().equals(title)) {
                        sb.append("<font color=\"" + "#e40a81" + "\">" + title + "</font>");
                        isRed = false;
                    } else {
                        //是否为红色输入
                        if (isRed) {
                            sb.append("<font color=\"" + "#e40a81" + "\">" + title + "</font>");
                        } else {
                            sb.append("<font color=\"" + "#000000" + "\">" + title + "</font>");
                        }
                    }
                    if (i + 1 < shouhou_detail.getStep_title_list().size()) {
                        //数据 上多连接符号
                        if (isRed) {
                            sb.append("<font color=\"" + "#e40a81" + "\">" + "------" + "</font>");
                        } else {
                            sb.append("<font color=\"" + "#000000" + "\">" + "------" + "</font>");
                        }
                    }
                }

                // Html.fromHtml turns the font tags into coloured spans on the TextView.
                jindu.setText(Html.fromHtml(sb.toString()));//进度条

                // The first entry of step_list supplies the latest description and time shown in
                // the header.
                desc.setText(shouhou_detail.getStep_list().get(0).getDesc());
                timeLayout.setText(shouhou_detail.getStep_list().get(0).getTime());
                questMessage.setText(shouhou_detail.getDesc());
                shangpintuihui.setText(shouhou_detail.getRefund_type_name());
                String nameType = shouhou_detail.getRefund_way_name();
                // An empty refund-way name is replaced with a fixed label meaning the original
                // payment method.
                if (AndroidUtils.isEmpty(nameType)) {
                    nameType = "原支付方式返还";
                }
                returnType.setText(nameType);
                // The amount is formatted by changeDouble2 and prefixed with the yuan sign.
                tuikuanzonge.setText("¥" + AndroidUtils.changeDouble2(shouhou_detail.getRefund_amount()));
                yuanyinType.setText(shouhou_detail.getReason_desc());

                //适配ListView
                Myadapter myadapter = new Myadapter(getApplicationContext(), shouhou_detail);
                listView.setAdapter(myadapter);
                //ListView嵌套ScrollView滑动问题
                setListViewHeightBasedOnChildren(listView);


                // Opens the full progress screen, passing the step list as a JSON string under
                // "info".
                shouhoujinduLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent shouHouJinduIntent = new Intent(ShouhouDetailActivity.this, ShouhouJinduActivity.class);
                        shouHouJinduIntent.putExtra("info", gson.toJson(shouhou_detail.getStep_list()));
                        startActivity(shouHouJinduIntent);
                    }
                });

                // Posted so the scroll happens after the pending layout pass that the list-height
                // change triggers, leaving the page at the top.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

            }

            @Override
            public void error(int i, String message) {
                hideLoading();
                // Skips the notice when the activity has already been destroyed by the time the
                // request fails.
                if (!isDestroyed()) {
                    AndroidUtils.showNotice(getActivity(), message);
                }
            }
        });
    }

    /**
     * Row adapter for the after-sale goods. getView inflates a fresh row every time instead of
     * reusing the passed view, which also suits setListViewHeightBasedOnChildren passing null.
     */
    class Myadapter extends BaseAdapter {

        Context context;
        AfterSaleDetailBean shouhou_detail;

        public Myadapter(Context context, AfterSaleDetailBean shouhou_detail) {
            this.context = context;
            this.shouhou_detail = shouhou_detail;

        }

        @Override
        public int getCount() {
            return shouhou_detail.getGoods_list().size();
        }

        @Override
        public Object getItem(int i) {
            return shouhou_detail.getGoods_list().get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; nothing here uses item ids.
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            AfterSaleDetailBean.GoodsListBean goodsListBean = shouhou_detail.getGoods_list().get(i);
            view = (RelativeLayout) View.inflate(context, R.layout.moudle_order_detail_item, null);
            ImageView img = view.findViewById(R.id.img);  //商品图片
            TextView goodsType = view.findViewById(R.id.tv_goods_type);  //商品类型

            TextView name = view.findViewById(R.id.name);   //商品名称
            TextView old_money = view.findViewById(R.id.old_money); //商品价格
            TextView num = view.findViewById(R.id.num); //商品数量
            TextView sign = view.findViewById(R.id.sign);
            TextView zhuceZhengHao = view.findViewById(R.id.check_zhucezhenghao);
            view.setClickable(false);

            // Types 1, 2 and 3 get a label; any other type leaves the label in the state the
            // inflated layout gives it.
            if (goodsListBean.getGoods_type() == 1) {  //特惠商品
                goodsType.setVisibility(View.VISIBLE);
                goodsType.setText("特惠商品");
            } else if (goodsListBean.getGoods_type() == 2) { //组合商品是套餐
                goodsType.setVisibility(View.VISIBLE);
                goodsType.setText("套餐");
            } else if (goodsListBean.getGoods_type() == 3) { //积分兑换商品
                goodsType.setVisibility(View.VISIBLE);
                goodsType.setText("积分兑换");
            }

            double returnMoney = goodsListBean.getPrice_paid();

            // A price of 0 marks a gift: the gift sign is shown and the price text hidden.
            if (goodsListBean.getPrice() == 0) {  //赠品
                sign.setVisibility(View.VISIBLE);
                old_money.setVisibility(View.GONE);
            } else {
                sign.setVisibility(View.GONE);
                old_money.setVisibility(View.VISIBLE);
            }

            name.setText(goodsListBean.getGoods_name());

            // Points items show points plus cash; for example, exp 100 and price_paid 5 give 100,
            // then "积分+", then 5 formatted by doublePoint2, then "元".
            if (goodsListBean.getGoods_type() == 3) { //积分
                old_money.setText(goodsListBean.getExp() + "积分" + "+" + MathUtils.doublePoint2(returnMoney) + "元");
            } else {
                old_money.setText("¥" + MathUtils.doublePoint2(returnMoney));
            }

            num.setText("x" + goodsListBean.getGoods_num());  //售后数量

            // 显示图片的配置

            GlideUtil.show(ShouhouDetailActivity.this.mContext, goodsListBean.getImage(), img);

            return view;
        }
    }

    @Override
    public void onClick(View v) {

        // isFastClick debounces repeated taps before either action runs.
        if (isFastClick(v)) return;

        // Reached only while mainBtn1 still has this activity as its listener; initView may have
        // replaced it.
        if (mainBtn1 == v) {
            toAskCancel();
        } else if (checkPinzheng == v) {
            Intent intent = new Intent(ShouhouDetailActivity.this, ChakanPingzhengActivity.class);
            // The loaded photo list is passed as JSON, so this depends on shouhou_detail having
            // been set by initView.
            intent.putExtra("photo_list", gson.toJson(shouhou_detail.getPhoto_list()));
            startActivity(intent);
        }

    }

    private void toAskCancel() {


        // The endpoint URL is built from the app version name, the device IMEI and the
        // "AfterSale.cancel" method name.
        String url = ApiTerm.getCommonUrl(
                AppUtils.getCurrentAppVerName(getApplicationContext()),
                PhoneUtils.getSingleIMEI(getApplicationContext()),
                "AfterSale.cancel");

        BaseRequest request = new BaseRequest(
                url,
                response -> {

                    Cancle_aftersale cancle_aftersale = gson.fromJson(response, Cancle_aftersale.class);
                    // Status 200 shows a success toast and reloads the detail; other statuses show
                    // the server message, and a network error shows a generic failure toast.
                    if (cancle_aftersale.getStatus() == 200) {
                        ToastUtils.showShortToast(getApplicationContext(), "取消成功");
                        initView();//刷新数据
                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), cancle_aftersale.getMessage());
                    }
                },
                error -> {
                    ToastUtils.showShortToast(getApplicationContext(), "取消失败");
                }
        );

        // Reads user_id and sign straight from the "user" preferences, falling back to 0 and a
        // fixed string when they are absent.
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
        int userId = preferences.getInt("user_id", 0);
        String sign = preferences.getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("refund_sn", refund_sn);
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        // The form fields must be set on the request before it is queued on the shared Volley
        // queue.
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after reapplying or viewing vouchers,
        // so the shown status stays current.
        initView();
    }

    //再次申请
    private void toReApply(String json) {
        Intent intent;
        // Passes the detail JSON as "modify_info" and the refund amount, formatted by
        // changeDouble2, as "maxMoney".
        intent = new Intent(this, UploadAftersaleActivity.class);
        intent.putExtra("modify_info", json);
        intent.putExtra("maxMoney", AndroidUtils.changeDouble2(shouhou_detail.getRefund_amount()));
        startActivity(intent);
    }

    /**
     * 获取子View
     *
     * @param view
     * @param layoutResId
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getChildView(View view, int layoutResId) {
        // Called back by CommonPopupWindow with the inflated popup view; the courier layout is the
        // only one handled.
        switch (layoutResId) {
            case R.layout.popup_choose_kuai_di:
                //实例化控件，设置监听等操作
                ImageView imgClose = view.findViewById(R.id.img_close);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                imgClose.setOnClickListener(view1 -> {
                    if (popupWindow != null) {  //关闭弹出窗口
                        popupWindow.dismiss();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));

                // The adapter is built on the current dataListKuai, so the popup lists the
                // couriers from the latest detail response at the moment it opens.
                KuaiDiChooseAdapter kuaiDiChooseAdapter = new KuaiDiChooseAdapter(dataListKuai);
                recyclerView.setAdapter(kuaiDiChooseAdapter);
                // A tap fills the courier name and expressId, leaves exactly the tapped entry
                // checked so reopening the popup shows the choice, and then closes the popup.
                kuaiDiChooseAdapter.setOnItemClickListener((adapter, view12, position) -> {
                    tvKuaidiName.setText(dataListKuai.get(position).getName());
                    expressId = dataListKuai.get(position).getId();

                    for (int i = 0; i < dataListKuai.size(); i++) {
                        if (i == position) {
                            dataListKuai.get(i).setCheck(true);
                        } else {
                            dataListKuai.get(i).setCheck(false);
                        }
                    }
                    if (popupWindow != null) {  //关闭弹出窗口
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }


}
