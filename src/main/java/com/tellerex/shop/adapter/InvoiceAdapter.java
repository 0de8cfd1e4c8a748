/*
 * Shows invoice records followed by one footer row that reflects load-more state. setData replaces
 * the list, the type value and the footer state, then refreshes every row. Each content row turns
 * type_id into a label and status into status text, colour and a button label. A button tap then
 * opens InvoiceFragment to apply, InvoiceStateDialog or InvoiceShowActivity, depending on that
 * label, type_id and status. The apply path casts the context to AppCompatActivity, so the adapter
 * must be built with one.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.activity.invoice.InvoiceShowActivity;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.dialog.InvoiceStateDialog;
import com.tellerex.shop.fragment.InvoiceFragment;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票记录adapter
 */
public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer state: 1 shows the ll layout, 0 shows the progress bar, and any other value,
     * including the starting 2, hides both.
     */
    int isLoaded = 2;


    /**
     * Starts empty, so before setData the list shows only the footer.
     */
    List<InvoiceListBean.ListBean> data = new ArrayList<>();
    Context context;

    LinearLayoutManager linearLayoutManager;
    int type;
    public InvoiceAdapter(Context context, final LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
        this.context=context;


    }

    /**
     * Replaces the list reference rather than copying it; the list must not be null because
     * getItemCount calls size() on it.
     */
    public void setData(List<InvoiceListBean.ListBean> data, int type,int isLoaded) {
        this.data = data;
        this.type = type;
        this.isLoaded=isLoaded;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the data; with 5 records, positions 0 to 4 are content and
        // position 5 is the footer.
        if (position == data.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_main_foot, parent, false);
            return new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;//加载更多

            if (isLoaded==1) {
                footViewHolder.ll.setVisibility(View.VISIBLE);
                footViewHolder.contentLoadingProgressBar.setVisibility(View.GONE);

            } else if (isLoaded==0){
                footViewHolder.ll.setVisibility(View.GONE);
                footViewHolder.contentLoadingProgressBar.setVisibility(View.VISIBLE);
            }else {
                footViewHolder.ll.setVisibility(View.GONE);
                footViewHolder.contentLoadingProgressBar.setVisibility(View.GONE);
            }


        } else {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final InvoiceListBean.ListBean item = data.get(position);
            // The amount is turned into a string by concatenation, so 12.5 shows as "12.5" and
            // 12.0 as "12.0".
            double feeDouble = item.getAmount();
            String type = "";
            String fee = feeDouble + "";
            int status = item.getStatus();
            String status_name = item.getStatus_name();
            int typeId = item.getType_id();
            String title = item.getTitle();
            // type_id is compared as a string; values other than 2 to 5 leave the type label
            // empty.
            String type_id = item.getType_id() + "";

            switch (type_id) {
                case "2":
                    type = "暂不需要发票";
                    break;
                case "3":
                    type = "电子普通发票-个人";
                    break;
                case "4":
                    type = "电子普通发票-公司";
                    break;
                case "5":
                    type = "纸质发票-公司";
                    break;
            }
            // Type 5 (paper invoice for a company) hides the status text.
            if (type_id.equals("5")) {
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
            }

            // Colour and button text are reset on every bind so a recycled row does not keep
            // red_fail; only status 4 switches to red_fail. Every status shows "查看" (view) unless
            // the check below replaces it.
            holder.tvStatus.setText(status_name);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_color));
            holder.btnInvoice.setText("查看");
            if (status == 0 || status == 2) {
                holder.btnInvoice.setText("查看");
            } else if (status == 4) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_fail));
                holder.btnInvoice.setText("查看");
            }

            holder.tvFee.setText("￥" + fee);
            holder.tvType.setText(type);
            // Together with the next check this covers both cases: a title is shown here, then
            // hidden again if type_id is 2. A row with type 2 or no title shows "申请" (apply) and
            // status "未申请" (not applied).
            if (AndroidUtils.isNotEmpty(title)) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvInvoiceTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(title);
            }
            if (type_id.equals("2") || AndroidUtils.isEmpty(title)) {
                holder.tvTitle.setVisibility(View.GONE);
                holder.tvInvoiceTitle.setVisibility(View.GONE);
                holder.btnInvoice.setText("申请");
                holder.tvStatus.setText("未申请");
            }
            holder.btnInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the button's current text, so the labels set
                    // during bind decide what a tap does.
                    Button btn = (Button) v;

                    if (btn.getText().equals("申请")) {
                        String order_sn = item.getOrder_sn();
                        String amount = item.getAmount() + "";
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        InvoiceFragment invoiceFragment = InvoiceFragment.newInstance();
                        // Passes state 1 with the order number and the amount as a string, then
                        // shows the fragment as a dialog tagged "show".
                        invoiceFragment.setState(1, order_sn, amount);
                        invoiceFragment.show(fragmentManager, "show");
                    } else {
                        // Type 5 always opens the status dialog. Other types open
                        // InvoiceShowActivity with the invoice number and PDF URL only when status
                        // is 2, and the dialog otherwise.
                        if (typeId == 5) {
                            InvoiceStateDialog dialog = new InvoiceStateDialog(context, item );
                            dialog.show();
                            // setItem runs after show(), which is when Dialog.onCreate first runs.
                            dialog.setItem();
                        } else {
                            if (status == 2) {
                                context.startActivity(new Intent(context, InvoiceShowActivity.class)
                                        .putExtra("invoice_sn", item.getInvoice_sn())
                                        .putExtra("pdfUrl", item.getPdf_url()));

                            } else {
                                InvoiceStateDialog dialog = new InvoiceStateDialog(context, item );
                                dialog.show();
                                dialog.setItem();
                            }
                        }
                    }
                }
            });
            holder.rlDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the detail area opens the order detail for this record's order_sn,
                    // whatever the invoice state.
                    context.startActivity(new Intent(context, OrderDeatilActivity.class).putExtra("order_sn",item.getOrder_sn()));
                }
            });
        }

        if (linearLayoutManager != null) {
            int totalItemCount = linearLayoutManager.getItemCount();
            int childCount = linearLayoutManager.getChildCount();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is never below 1.
        return data.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFee;
        TextView tvType;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvInvoiceTitle;
        Button btnInvoice;
        RelativeLayout rlDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFee = itemView.findViewById(R.id.tvFee);
            tvType = itemView.findViewById(R.id.tvType);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvInvoiceTitle = itemView.findViewById(R.id.tvInvoiceTitle);
            btnInvoice = itemView.findViewById(R.id.btnInvoice);
            rlDetail = itemView.findViewById(R.id.rlDetail);

        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {   //进度条
        ContentLoadingProgressBar contentLoadingProgressBar;
        LinearLayout ll;

        public FootViewHolder(View itemView) {
            super(itemView);
            contentLoadingProgressBar = itemView.findViewById(R.id.pb_progress);
            ll = itemView.findViewById(R.id.ll);
        }
    }
}
