/*
 * Binds each invoice record to a card showing its amount, status badge, title, invoice id and make
 * time. A red-reversal (invert) row appears only when the record carries an invert id. Each bind
 * also builds a horizontal list of action buttons from the record's button list and routes their
 * clicks by type string. The agree and refuse types open a confirmation dialog and, on confirm,
 * post the decision through HttpManager. The detail type opens InvertInfoDetailActivity.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoicemanager.InvertInfoDetailActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.widget.AgreeCHDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票管理-开票详情适配器
 */
public class InvoiceDetailSdAdapter extends BaseQuickAdapter<InvoiceListBean.ListBean, BaseViewHolder> {

    public InvoiceDetailSdAdapter(List<InvoiceListBean.ListBean> listData) {
        super(R.layout.item_invoice_detail_sd, listData);
    }

    /**
     * Stored through setBtnListOnClickListener; its interface is declared at the end of this
     * class.
     */
    private BtnListOnClickListener btnListOnClickListener;

    public void setBtnListOnClickListener(BtnListOnClickListener btnListOnClickListener) {
        this.btnListOnClickListener = btnListOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.ListBean itemData) {

        LinearLayout llContainer = helper.getView(R.id.ll_container);
        TextView tvRedApplyId = helper.getView(R.id.tv_red_apply_id);
        TextView tvRedStatus=helper.getView(R.id.tv_red_status);
        RecyclerView recyclerViewBtn = helper.getView(R.id.recyclerViewBtn);
        TextView tvStatus = helper.getView(R.id.tvStatus);

        //金额
        helper.setText(R.id.tv_amount,"¥"+String.valueOf(itemData.getAmount()));
        //状态
        tvStatus.setText(itemData.getStatus_name());
        //发票抬头
        helper.setText(R.id.tv_taitou_name,itemData.getTitle());
        //发票ID
        helper.setText(R.id.tv_id_value,itemData.getInvoice_apply_id());
        //开票时间
        if (itemData.getMake_time().startsWith("0000")) {
            // getMake_time must not be null, since startsWith is called on it. A value beginning
            // with "0000", such as an all-zero date, shows "---"; any other value is shown as is.
            helper.setText(R.id.tv_time_name,"---");
        }else {
            helper.setText(R.id.tv_time_name,itemData.getMake_time());
        }

        // Statuses 0 and 3 share one color and background, while 2, 4 and 5 each get their own.
        // Any other status sets neither, so the badge keeps the color and background it already
        // had.
        if (itemData.getStatus() == 0 || itemData.getStatus() == 3){
            tvStatus.setTextColor(Color.parseColor("#00CA83"));
            tvStatus.setBackgroundResource(R.drawable.bg_invoice_status_3);
        }else if (itemData.getStatus() == 2) {
            tvStatus.setTextColor(Color.parseColor("#E4007C"));
            tvStatus.setBackgroundResource(R.drawable.bg_invoice_status_1);
        }else if (itemData.getStatus() == 4){
            tvStatus.setTextColor(Color.parseColor("#291D27"));
            tvStatus.setBackgroundResource(R.drawable.bg_invoice_status_2);
        }else if (itemData.getStatus() == 5){
            tvStatus.setTextColor(Color.parseColor("#E41E00"));
            tvStatus.setBackgroundResource(R.drawable.bg_invoice_status_4);
        }
        //根据是否有红冲申请ID判断是否展示红冲申请的状态说明
        if (itemData.getInvert_id() > 0) {
            // An invert id above zero means a reversal request exists. Zero or a negative id hides
            // the container with GONE, so it takes no space.
            llContainer.setVisibility(View.VISIBLE);
            //展示红冲操作状态
            tvRedApplyId.setText(String.valueOf(itemData.getInvert_id()));
            tvRedStatus.setText(itemData.getInvert_status());
        }else {
            llContainer.setVisibility(View.GONE);
        }

        //根据发票的不同状态，添加不同的按钮列表显示
        InvoiceBtnAdapter btnAdapter = new InvoiceBtnAdapter(mContext, itemData.getButton_list());
        // A new button adapter, layout manager and listener are made on every bind, so a recycled
        // row never keeps the previous item's buttons or handler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Turning off nested scrolling keeps the inner button list from taking scroll gestures
        // meant for the outer list.
        recyclerViewBtn.setNestedScrollingEnabled(false);

        recyclerViewBtn.setLayoutManager(layoutManager);
        recyclerViewBtn.setAdapter(btnAdapter);
        //根据type,不同按钮进行判断
        btnAdapter.setOnItemClickListener(new com.tellerex.shop.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String type) {
                // Type strings that match no case do nothing. The listener captures itemData, so
                // the invert id used is the one bound to this row.
                switch (type){
                    case "agree_invert"://同意冲红
                        AgreeCHDialog agreeCHDialog = new AgreeCHDialog(mContext,"确定要将这张发票冲红吗？","冲红后，您可重新为这张发票关联的订单申请开票");
                        agreeCHDialog.setButtonListener(btnType -> {
                            // Button type 0 only closes the dialog. Type 1 closes it and sends
                            // status 1 (agree). Any other value leaves the dialog open.
                            if (btnType == 0) {
                                agreeCHDialog.dismiss();
                            }else if (btnType == 1) {
                                agreeCHDialog.dismiss();
                                requestConfirmInvert(itemData.getInvert_id(),1);
                            }
                        });
                        agreeCHDialog.show();
                        break;
                    case "refuse_invert"://拒绝冲红
                        AgreeCHDialog agreeCHDialog2 = new AgreeCHDialog(mContext,"确定要拒绝冲红吗？","拒绝冲红后这张发票可正常使用，如有疑问可联系客服处理");
                        agreeCHDialog2.setButtonListener(btnType -> {
                            // Same flow as the agree case, except that confirming sends status 0
                            // (refuse).
                            if (btnType == 0) {
                                agreeCHDialog2.dismiss();
                            }else if (btnType == 1) {
                                agreeCHDialog2.dismiss();
                                requestConfirmInvert(itemData.getInvert_id(),0);
                            }
                        });
                        agreeCHDialog2.show();
                        break;
                    case "invert_detail"://冲红详情
                        Intent intent = new Intent(mContext, InvertInfoDetailActivity.class);
                        // The invert id is passed as a String extra under "invert_id".
                        intent.putExtra("invert_id",String.valueOf(itemData.getInvert_id()));
                        mContext.startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * Posts one agree or refuse decision. The map holds the stored sign, the user id as a string,
     * the invert id and the status. For example, refusing invert 57 sends invert_id 57 with status
     * 0.
     */
    private void requestConfirmInvert(int invert_id,int status){
        HttpManager httpManager=new HttpManager();

        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id",""+ SharedPreferencesUtils.getUserId(mContext));
        map.put("invert_id",invert_id);
        map.put("status",status);

        httpManager.confirmInvoiceCH(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                // A null reply, or a parsed status other than 200, shows nothing. On 200, the
                // toast text follows the status that was sent, not the reply's content.
                if (data != null) {
                    OperationBean opBean=new Gson().fromJson(data,OperationBean.class);
                    if (opBean.getStatus() == 200) {
                        if (status == 1) {
                            IToast.showShortCart(mContext,"已同意冲红");
                        }else {
                            IToast.showShortCart(mContext,"已拒绝冲红");
                        }
                    }
                }
            }

            @Override
            public void error(int status, String data) {
                // The server text is shown directly. This status parameter shadows the method's
                // status argument.
                IToast.showShortToast(mContext,data);
            }
        });
    }

    /**
     * Callback carrying a row position, an int type and an orderSn string.
     */
    public interface BtnListOnClickListener {
        void onBtn(final int position, final int type, final String orderSn);
    }
}
