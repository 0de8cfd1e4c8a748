/*
 * Lets the user pick a recharge amount from two grids, one promotional and one plain, submit it,
 * and pass the payment outcome to ChargePayResultActivity. Both adapters share selection through
 * flags in Recharg_List: a tap clears every flag, marks one item, stores its amount and refreshes
 * both grids. Drawing the selected item updates the shared amount and gift views. Submitting posts
 * the amount and opens a ChargeDialog from the server reply. A later broadcast carrying the
 * payment code starts the result screen, using that dialog's amount and serial number on success.
 */
package com.tellerex.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.ChargeDialog;
import com.tellerex.shop.dialog.GuizeDialog;
import com.tellerex.shop.pojo.Charge_Popup;
import com.tellerex.shop.pojo.Recharg_List;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity2 extends BaseActivity {


    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ibt_do)
    Button ibtDo;
    @BindView(R.id.text_guize)
    TextView textGuize;
    @BindView(R.id.gridview_normal)
    GridView gridviewNormal;
    @BindView(R.id.zengpin_layout)
    LinearLayout zengpinLayout;
    @BindView(R.id.for_one)
    TextView forOne;
    @BindView(R.id.text_null)
    TextView textNull;
    @BindView(R.id.gridview_activity)
    GridView gridviewActivity;
    @BindView(R.id.layout_activity)
    RelativeLayout layoutActivity;
    @BindView(R.id.layout_normal)
    RelativeLayout layoutNormal;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign_11)
    TextView sign11;
    @BindView(R.id.sign_12)
    TextView sign12;

    /**
     * Each adapter clears and sets the selection flags in both lists of its own Recharg_List
     * reference, and each click refreshes both adapters.
     */
    ActivityAdapter activityAdapter;
    UnActivityAdapter unActivityAdapter;
    Recharg_List recharg_list;
    Gson gson = new Gson();
    /**
     * Amount chosen in either grid, the same number shown after the ¥ sign; 0 means nothing is
     * chosen and blocks submission.
     */
    private int amount = 0;

    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    /**
     * Assigned only by a 200 reply to Deposit.chargePopup; LocalReceiver reads its amount and
     * pay_sn when payment succeeds.
     */
    ChargeDialog chargeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__recharge);
        ButterKnife.bind(this);
        initview();
        //微信支付
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter();
        // Listens for the "weixin_pay_code" action; priority 1000 places this receiver ahead of
        // lower-priority receivers of an ordered broadcast, which it then aborts.
        intentFilter.addAction("weixin_pay_code");
        intentFilter.setPriority(1000);
        registerReceiver(localReceiver, intentFilter);

        textGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GuizeDialog(RechargeActivity2.this).show();
            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requests Recharge.activity with the stored sign and only logs the reply, so nothing on
     * screen changes. onCreate and onResume both call it, so a fresh start sends the request
     * twice.
     */
    private void initview() {
        String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String Version = AppUtils.getCurrentAppVerName(getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(Version, IMEI, "Recharge.activity");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("wdw", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Map<String, String> body = new HashMap<>();
        body.put("sign", sign);
        baseRequest.setBody(body);
        VolleyControl.addRequest(baseRequest);
    }

    @OnClick(R.id.ibt_do)
    public void onViewClicked() {
        // Zero is the starting value and changes only when a grid item is tapped, so submitting
        // before choosing only shows a toast.
        if (amount == 0) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择要充值的金额");

            return;
        }
        String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String Version = AppUtils.getCurrentAppVerName(getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(Version, IMEI, "Deposit.chargePopup");  //充值提交
        // A reply with any status other than 200 is dropped silently; a 200 reply replaces
        // chargeDialog with a new dialog built from that reply.
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Charge_Popup charge_popup = gson.fromJson(response, Charge_Popup.class);
                if (charge_popup.getStatus() == 200) {
                    chargeDialog = new ChargeDialog(RechargeActivity2.this);
                    chargeDialog.setCharge_popup(charge_popup);
                    chargeDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getApplicationContext(), "网络错误，请稍后重试");
            }
        });
        Map<String, String> body = new HashMap<>();
        body.put("user_id", "" + user_id);
        body.put("sign", sign);
        // Sent as an integer string; for example, amount 100 becomes "100".
        body.put("amount", "" + amount);
        baseRequest.setBody(body);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * Adapter for the promotional grid: each cell shows an amount and its promotion text, and the
     * selected cell also fills the activity's gift area.
     */
    private class ActivityAdapter extends BaseAdapter {
        Recharg_List recharg_list;
        Context context;

        public ActivityAdapter(Recharg_List recharg_list, Context context) {
            this.recharg_list = recharg_list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return recharg_list.promotionRealBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return recharg_list.promotionRealBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so ids cannot tell items apart.
            return 0;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh view is inflated on every call and the recycled view argument is ignored, so
            // styling and listeners are rebuilt on each refresh.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_recharge_activity, null);
            TextView text_money = relativeLayout.findViewById(R.id.text_money);
            TextView text_info = relativeLayout.findViewById(R.id.text_info);
            // Prefixes the yen sign and a space; for example, amount 100 shows "¥ 100".
            text_money.setText("\u00A5 " + recharg_list.promotionRealBeans.get(i).getAmount());
            text_info.setText(recharg_list.promotionRealBeans.get(i).getPromotion_desc());
            // Drawing the selected cell writes to activity-level views (money, forOne,
            // zengpinLayout, textNull), so those views show whichever selected cell was drawn
            // last.
            if (recharg_list.promotionRealBeans.get(i).isSelect()) {
                text_money.setTextColor(getColor(R.color.red_color));
                text_money.setBackground(getDrawable(R.drawable.bg_boder_red_recharge_select));
                money.setText(MathUtils.toDoublePoint2WithRMB(recharg_list.promotionRealBeans.get(i).getAmount()));
                if (recharg_list.promotionRealBeans.get(i).getPromotion_list() != null && recharg_list.promotionRealBeans.get(i).getPromotion_list().size() > 0) {
                    zengpinLayout.setVisibility(View.VISIBLE);

                    // Old rows are cleared first because getView runs again on every refresh and
                    // would otherwise add the same gift rows again.
                    zengpinLayout.removeAllViews();
                    textNull.setVisibility(View.GONE);

                    // A single gift goes into forOne and leaves the list empty. Two or more gifts
                    // are each added as a black TextView, while forOne is hidden but still takes
                    // up its space.
                    if (recharg_list.promotionRealBeans.get(i).getPromotion_list().size() == 1) {
                        forOne.setVisibility(View.VISIBLE);
                        forOne.setText(recharg_list.promotionRealBeans.get(i).getPromotion_list().get(0));
                    } else {
                        forOne.setVisibility(View.INVISIBLE);
                        for (int j = 0; j < recharg_list.promotionRealBeans.get(i).getPromotion_list().size(); j++) {
                            TextView textView = new TextView(context);
                            textView.setText(recharg_list.promotionRealBeans.get(i).getPromotion_list().get(j));
                            textView.setTextColor(getColor(R.color.black_color));
                            zengpinLayout.addView(textView);
                        }
                    }
                } else {
                    // With no gifts, the list is emptied and hidden and textNull is shown instead.
                    zengpinLayout.removeAllViews();
                    textNull.setVisibility(View.VISIBLE);
                    zengpinLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                text_money.setTextColor(getColor(R.color.black_color));
                text_money.setBackground(getDrawable(R.drawable.bg_boder_red_recharge_unselect));
            }
            // The listener captures position i. Clearing both lists keeps at most one item
            // selected across the two grids, and refreshing both grids updates the styling and the
            // shared views.
            text_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int Position = 0; Position < recharg_list.promotionRealBeans.size(); Position++) {
                        recharg_list.promotionRealBeans.get(Position).setSelect(false);
                    }



                    for (int Position = 0; Position < recharg_list.unPromotionRealBeans.size(); Position++) {
                        recharg_list.unPromotionRealBeans.get(Position).setSelect(false);
                    }


                    recharg_list.promotionRealBeans.get(i).setSelect(true);
                    // amount is set before the refresh here but after it in UnActivityAdapter;
                    // either way it holds the tapped item's amount once the handler returns.
                    amount = recharg_list.promotionRealBeans.get(i).getAmount();
                    activityAdapter.notifyDataSetChanged();
                    unActivityAdapter.notifyDataSetChanged();
                }
            });
            return relativeLayout;
        }

    }

    /**
     * Adapter for the plain grid: cells show only the amount, with no description line.
     */
    private class UnActivityAdapter extends BaseAdapter {
        Recharg_List recharg_list;
        Context context;

        public UnActivityAdapter(Recharg_List recharg_list, Context context) {
            this.recharg_list = recharg_list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return recharg_list.unPromotionRealBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return recharg_list.unPromotionRealBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_recharge_normal, null);
            TextView text_money = relativeLayout.findViewById(R.id.text_money);
            text_money.setText("\u00A5 " + recharg_list.unPromotionRealBeans.get(i).getAmount());

            if (recharg_list.unPromotionRealBeans.get(i).isSelect()) {
                text_money.setTextColor(getColor(R.color.red_color));
                text_money.setBackground(getDrawable(R.drawable.bg_boder_red_recharge_select));
                money.setText(MathUtils.toDoublePoint2WithRMB(recharg_list.unPromotionRealBeans.get(i).getAmount()));

                // This grid never fills the gift list: both branches hide zengpinLayout and show
                // textNull, and only the empty-list branch also hides forOne and clears old rows.
                if (recharg_list.unPromotionRealBeans.get(i).getPromotion_list() != null && recharg_list.unPromotionRealBeans.get(i).getPromotion_list().size() > 0) {
                    textNull.setVisibility(View.VISIBLE);
                    zengpinLayout.setVisibility(View.INVISIBLE);
                } else {
                    forOne.setVisibility(View.INVISIBLE);
                    zengpinLayout.removeAllViews();
                    textNull.setVisibility(View.VISIBLE);
                    zengpinLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                text_money.setTextColor(getColor(R.color.black_color));
                text_money.setBackground(getDrawable(R.drawable.bg_boder_red_recharge_unselect));
            }
            // Same selection rule as the promotional grid: clear both lists, mark this item,
            // refresh both grids, then record its amount.
            text_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int Position = 0; Position < recharg_list.promotionRealBeans.size(); Position++) {
                        recharg_list.promotionRealBeans.get(Position).setSelect(false);
                    }


                    for (int Position = 0; Position < recharg_list.unPromotionRealBeans.size(); Position++) {
                        recharg_list.unPromotionRealBeans.get(Position).setSelect(false);
                    }
                    recharg_list.unPromotionRealBeans.get(i).setSelect(true);
                    activityAdapter.notifyDataSetChanged();
                    unActivityAdapter.notifyDataSetChanged();
                    amount = recharg_list.unPromotionRealBeans.get(i).getAmount();


                }
            });
            return relativeLayout;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the Recharge.activity request again every time the screen returns to the
        // foreground.
        initview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver stays registered for the whole
        // life of the activity, not only while it is visible.
        unregisterReceiver(localReceiver);//解绑广播
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty code is ignored entirely: no screen is started and this activity
            // stays open.
            String code = intent.getStringExtra("code");
            Intent intent1 = new Intent(RechargeActivity2.this, ChargePayResultActivity.class);
            if (code != null && !code.isEmpty()) {
                switch (code) {
                    // Success takes the amount and serial number from chargeDialog, which must
                    // already exist from a chargePopup reply; for example, a dialog amount of 100
                    // sends money "100".
                    case "0":
                        //充值成功
                        intent1.putExtra("result", "success");
                        intent1.putExtra("money", "" + chargeDialog.getAmount());
                        intent1.putExtra("pay_sn", chargeDialog.getPay_sn());
                        finish();
                        startActivity(intent1);
                        break;
                    // "-1" and "-2" both send "fail", and ChargePayResultActivity finishes at once
                    // on that value.
                    case "-1":
                        //失败
                        intent1.putExtra("result", "fail");
                        startActivity(intent1);
                        break;
                    case "-2":
                        //取消
                        intent1.putExtra("result", "fail");
                        startActivity(intent1);
                        break;
                }
                // Any non-empty code, even one matching none of the three cases, stops the
                // broadcast from reaching lower-priority receivers and closes this screen.
                abortBroadcast();
                finish();
            }
        }
    }
}
