/*
 * Shows one order's invoice: its progress steps, title, type, tax number, goods list and links to
 * view the invoice or the order, or to request an exchange. onCreate reads the order number and
 * amount from the intent, then initData posts them with the stored sign and user id. The callback
 * fills every view from the returned bean and keeps the invoice number, PDF address and reissue
 * status in fields for the click handler. When the exchange screen, started with request code
 * 3000, returns result code 3001, initData runs again and redraws the same views from fresh data.
 */
package com.tellerex.shop.activity.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.adapter.InvoiceGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.InvoiceDetailBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's state lives in the fields below, filled once per load, so the click handlers read
 * whatever the latest successful response set.
 */
public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.tv_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_taitou_name)
    TextView tvTaitouName;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_shuihao)
    TextView tvInvoiceShuihao;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_look_invoice)
    TextView tvLookInvoice;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.tv_one)
    TextView tvOne;

    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_exchange_invoice)
    TextView tvExchangeInvoice;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.rl_exchange_status)
    RelativeLayout rlExcahngeStatus;
    @BindView(R.id.tv_ke_fu)
    TextView tvKeFu;
    @BindView(R.id.tv_fail_desc)
    TextView tvFailDesc;
    @BindView(R.id.ll_exchange_fail)
    LinearLayout llExchangeFail;

    /**
     * Order number from the launching intent; it is sent with every detail request and passed on
     * to the order and exchange screens.
     */
    private String orderSn;
    /**
     * PDF address of the first invoice in the list; the view-invoice button is shown only when it
     * is non-empty and the invoice status string is STATUS_MADE.
     */
    private String pdfUrl;
    private String invoice_sn;
    public static final String ORDER_MONEY = "order_money";
    private double orderMoney;
    /**
     * Set on each successful load; the exchange click reads its status and message, so that button
     * only works after data has arrived.
     */
    private InvoiceDetailBean.InvoiceReissueStatusBean reissueStatusBean;
    /**
     * The sixth step's label as inflated from the layout, kept before any status can overwrite it.
     */
    private CharSequence tvSixText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        // Captured before initData runs, because status 7 replaces this label; a later reload into
        // status 4, 5 or 6 writes this saved text back.
        tvSixText = tvSix.getText();
        BaseApplication.getInstance().addActivity(this);
        // The toolbar's back arrow simply closes this screen.
        toolBar.setNavigationOnClickListener(view -> finish());
        orderSn = getIntent().getStringExtra("order_sn");
        // Falls back to 0 when the caller sent no amount; the value is only forwarded to the
        // exchange screen.
        orderMoney = getIntent().getDoubleExtra(ORDER_MONEY, 0);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("" + requestCode + resultCode);
        // 3000 is the request code used when opening the exchange screen; only result code 3001
        // from it triggers a reload, and any other result leaves the screen as it is.
        if (requestCode == 3000 && resultCode == 3001) {
            initData();
        }
    }

    private void initData() {
        // The loading dialog is dismissed in both getData and error, so each request closes it
        // exactly once.
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map<String, String> params = new HashMap<>();
        // Sign and user id come from shared preferences, so the request carries the logged-in
        // user's credentials alongside the order number.
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("order_sn", orderSn);
        manager.invoiceDetail(params, new Callback<InvoiceDetailBean>() {
            @Override
            public void getData(InvoiceDetailBean invoiceDetailBean) {
                // Reissue status is stored before any view work, so the exchange button has
                // something to check even if later fields are missing.
                loadingDialog.dismiss();
                reissueStatusBean = invoiceDetailBean.getInvoice_reissue_status();
                // Statuses 1 to 3 light steps one to three cumulatively: status 2, for example,
                // colours steps one and two pink and greys step three. Statuses 4 to 7 swap the
                // order progress row for the exchange row. Any other value leaves the step views
                // unchanged.
                if (invoiceDetailBean.getOrder_status() == 1) {
                    imgOne.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvOne.setTextColor(Color.parseColor("#E40073"));
                    imgTwo.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvTwo.setTextColor(Color.parseColor("#cccccc"));
                    imgThree.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvThree.setTextColor(Color.parseColor("#cccccc"));
                } else if (invoiceDetailBean.getOrder_status() == 2) {
                    imgOne.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvOne.setTextColor(Color.parseColor("#E40073"));
                    imgTwo.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvTwo.setTextColor(Color.parseColor("#E40073"));
                    imgThree.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvThree.setTextColor(Color.parseColor("#cccccc"));
                } else if (invoiceDetailBean.getOrder_status() == 3) {
                    imgOne.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvOne.setTextColor(Color.parseColor("#E40073"));
                    imgTwo.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvTwo.setTextColor(Color.parseColor("#E40073"));
                    imgThree.setImageResource(R.mipmap.img_invoice_select_gou);
                    tvThree.setTextColor(Color.parseColor("#E40073"));
                } else if (invoiceDetailBean.getOrder_status() == 4) {
                    // From here on the order progress row is hidden and the exchange progress row,
                    // with its own orange highlight, takes its place.
                    rlOrderStatus.setVisibility(View.GONE);
                    rlExcahngeStatus.setVisibility(View.VISIBLE);
                    imgFour.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFour.setTextColor(Color.parseColor("#FA6400"));
                    imgFive.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvFive.setTextColor(Color.parseColor("#cccccc"));
                    imgSix.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvSix.setTextColor(Color.parseColor("#cccccc"));
                    // Restores the layout's original label, undoing the text status 7 may have set
                    // on an earlier load.
                    tvSix.setText(tvSixText);
                    llExchangeFail.setVisibility(View.GONE);
                } else if (invoiceDetailBean.getOrder_status() == 5) {
                    rlOrderStatus.setVisibility(View.GONE);
                    rlExcahngeStatus.setVisibility(View.VISIBLE);
                    imgFour.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFour.setTextColor(Color.parseColor("#FA6400"));
                    imgFive.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFive.setTextColor(Color.parseColor("#FA6400"));
                    imgSix.setImageResource(R.mipmap.img_invoice_unselect_gou);
                    tvSix.setTextColor(Color.parseColor("#cccccc"));
                    tvSix.setText(tvSixText);
                    llExchangeFail.setVisibility(View.GONE);
                } else if (invoiceDetailBean.getOrder_status() == 6) {
                    rlOrderStatus.setVisibility(View.GONE);
                    rlExcahngeStatus.setVisibility(View.VISIBLE);
                    imgFour.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFour.setTextColor(Color.parseColor("#FA6400"));
                    imgFive.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFive.setTextColor(Color.parseColor("#FA6400"));
                    imgSix.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvSix.setTextColor(Color.parseColor("#FA6400"));
                    tvSix.setText(tvSixText);
                    llExchangeFail.setVisibility(View.GONE);
                } else if (invoiceDetailBean.getOrder_status() == 7) {
                    rlOrderStatus.setVisibility(View.GONE);
                    rlExcahngeStatus.setVisibility(View.VISIBLE);
                    imgFour.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFour.setTextColor(Color.parseColor("#FA6400"));
                    imgFive.setImageResource(R.mipmap.img_exinvoice_select_gou);
                    tvFive.setTextColor(Color.parseColor("#FA6400"));
                    imgSix.setImageResource(R.mipmap.img_exinvoice_select_fail);
                    tvSix.setTextColor(Color.parseColor("#E02020"));
                    // Status 7 marks step six with the fail icon in red, replaces its label with
                    // fixed text and reveals the failure box.
                    tvSix.setText("换开失败");
                    llExchangeFail.setVisibility(View.VISIBLE);
                    // The failure reason comes from the invoice info's return message; without
                    // invoice info a fixed fallback text is shown.
                    if (invoiceDetailBean.getInvoice_info() != null) {
                        tvFailDesc.setText(invoiceDetailBean.getInvoice_info().getReturn_message());
                    } else {
                        tvFailDesc.setText("未知原因");
                    }
                }
                // Only the first invoice in the list is shown; with an empty or null list the
                // time, status, invoice number and PDF address are left untouched.
                if (invoiceDetailBean.getInvoice_list() != null && invoiceDetailBean.getInvoice_list().size() > 0) {
                    InvoiceDetailBean.InvoiceListBean invoiceListBean = invoiceDetailBean.getInvoice_list().get(0);
                    // A make time starting with "0000" is treated as unset and shown as "---"; for
                    // example "0000-00-00 00:00:00" displays as "---".
                    if (invoiceListBean.getMake_time().startsWith("0000")) {
                        tvCompleteTime.setText("---");
                    } else {
                        tvCompleteTime.setText(invoiceListBean.getMake_time());
                    }
                    // The invoice number and URL are saved for the view-invoice click, which
                    // passes both to InvoiceShowActivity.
                    invoice_sn = invoiceListBean.getInvoice_sn();
                    pdfUrl = invoiceListBean.getUrl();
                    tvInvoiceStatus.setText(invoiceListBean.getStatus_name());
                    // A made invoice overrides the order-status colouring above and lights all
                    // three order steps, whatever order_status was.
                    if (invoiceListBean.getStatus_string().equals("STATUS_MADE")) {
                        if (!TextUtils.isEmpty(pdfUrl)) {
                            tvLookInvoice.setVisibility(View.VISIBLE);
                        }
                        // Exchange is offered only for type_id 3 or 4, the two electronic types in
                        // invoiceTypeName, and only when the invoice is made.
                        if (invoiceDetailBean.getInvoice_info() != null && (invoiceDetailBean.getInvoice_info().getType_id() == 3 || invoiceDetailBean.getInvoice_info().getType_id() == 4)) {
                            tvExchangeInvoice.setVisibility(View.VISIBLE);
                        }
                        // Status text turns green only for a made invoice; other statuses keep the
                        // layout's colour.
                        tvInvoiceStatus.setTextColor(Color.parseColor("#6DD400"));
                        imgOne.setImageResource(R.mipmap.img_invoice_select_gou);
                        tvOne.setTextColor(Color.parseColor("#E40073"));
                        imgTwo.setImageResource(R.mipmap.img_invoice_select_gou);
                        tvTwo.setTextColor(Color.parseColor("#E40073"));
                        imgThree.setImageResource(R.mipmap.img_invoice_select_gou);
                        tvThree.setTextColor(Color.parseColor("#E40073"));
                    }
                }
                tvOrderNum.setText(invoiceDetailBean.getOrder_sn());
                tvOrderStatus.setText(invoiceDetailBean.getStatus_name());
                // Title, type and tax number are filled only when invoice info exists; otherwise
                // those views keep their layout text.
                if (invoiceDetailBean.getInvoice_info() != null) {
                    tvTaitouName.setText(invoiceDetailBean.getInvoice_info().getTitle());
                    tvInvoiceType.setText(invoiceTypeName(invoiceDetailBean.getInvoice_info().getType_id()));
                    // An empty or missing taxpayer id is shown as "---" rather than a blank field.
                    if (!TextUtils.isEmpty(invoiceDetailBean.getInvoice_info().getTaxpayer_id())) {
                        tvInvoiceShuihao.setText(invoiceDetailBean.getInvoice_info().getTaxpayer_id());
                    } else {
                        tvInvoiceShuihao.setText("---");
                    }
                }
                // The goods list is built only when there is at least one item, so an empty order
                // leaves the RecyclerView without an adapter.
                if (invoiceDetailBean.getOrder_goods_list() != null && invoiceDetailBean.getOrder_goods_list().size() > 0) {
                    initGoods(invoiceDetailBean.getOrder_goods_list());
                }
            }

            @Override
            public void error(int state, String msg) {
                // On a network error only a toast appears and the screen stays open; any other
                // error shows a dialog that cannot be dismissed without pressing its button.
                loadingDialog.dismiss();
                if (state == ApiUtils.NET_ERROR){
                    ToastUtils.showShortToast(mContext,R.string.net_error);
                }else {
                    new AlertDialog(mContext).builder()
                            .setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", (view -> {
                                // Pressing the dialog's button closes this screen, so a
                                // server-side error never leaves a half-filled detail page on
                                // display.
                                finish();
                            }))
                            .show();
                }

            }

        });
    }

    /**
     * Builds a vertical list of the order's goods; each tap opens that item's URL if it has one.
     */
    private void initGoods(List<InvoiceDetailBean.OrderGoodsListBean> order_goods_list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerViewGoods.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with its enclosing scrolling
        // layout rather than on its own.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        InvoiceGoodsAdapter adapter = new InvoiceGoodsAdapter(order_goods_list);
        recyclerViewGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes the same list given to the adapter, so the tapped row and
                // its URL match.
                String url = order_goods_list.get(i).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The intent has no explicit target or action; the system resolves it only
                    // from the parsed URL.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * One handler serves four buttons, told apart by view id.
     */
    @OnClick({R.id.tv_look_order, R.id.tv_look_invoice, R.id.tv_exchange_invoice, R.id.tv_ke_fu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_order:
                startActivity(new Intent(mContext, OrderDeatilActivity.class).putExtra("order_sn", orderSn));
                break;
            case R.id.tv_look_invoice:
                startActivity(new Intent(mContext, InvoiceShowActivity.class)
                        .putExtra("invoice_sn", invoice_sn)
                        .putExtra("pdfUrl", pdfUrl));
                break;
            case R.id.tv_exchange_invoice:
                // A reissue status of 0 opens the exchange screen; any other value shows the
                // server's message as a toast instead.
                if (reissueStatusBean.getStatus() == 0) {
                    Intent intent = new Intent(mContext, InvoiceExchangeActivity.class);
                    intent.putExtra("order_sn", orderSn);
                    intent.putExtra("order_money", orderMoney);
                    // Request code 3000 pairs with the check in onActivityResult, which reloads
                    // the detail when the exchange screen returns 3001.
                    startActivityForResult(intent, 3000);
                } else {
                    ToastUtils.showShortToast(mContext, reissueStatusBean.getMessage());
                }
                break;
            case R.id.tv_ke_fu:
                // Opens customer service through a helper, passing this activity as the context.
                DensityUtils.goToWxKeFu(this);
                break;
        }
    }

    /**
     * 发票类型
     */
    private String invoiceTypeName(int type_id) {
        // Maps the invoice type id to its display name: 3 and 4 are the electronic kinds, 5 and 6
        // the paper kinds.
        if (type_id == 3) {
            return "电子发票(个人)";
        } else if (type_id == 4) {
            return "电子发票(普票)";
        } else if (type_id == 5) {
            return "纸质发票（专票）";
        } else if (type_id == 6) {
            return "纸质发票（普票）";
        }
        // Any other id, including 0, yields an empty string, so the type field shows blank text.
        return "";
    }
}
