/*
 * Lists the over-limit lines through ExcludeSpecAdapter in a vertical RecyclerView. In onCreate it
 * chooses which buttons show, from allExclude and buyNow. One onClick maps the tapped button to an
 * index for OnClickButtonListener, and any tap closes the dialog when no listener is set. Back and
 * outside taps are both disabled, so a button is the only way out unless the caller dismisses it.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ExcludeSpecAdapter;
import com.tellerex.shop.bean.ExcluderSpecBean;

import java.util.List;

/**
 * Lists the order lines that are over their purchase limit. Buttons report 0 (leave), 1 (take the
 * lines out and go on) or, when every line is over the limit (allExclude 1), only 2 (back). For a
 * buy-now order (buyNow 1) button 1 reads as going back to change the amount.
 */
public class ExcludeSpecDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * The list must be non-null by onCreate; its size is the number of kinds shown in the
     * description.
     */
    private List<ExcluderSpecBean> data;
    private int buyNow;
    /**
     * The total number of pieces in the order, used only in the description text.
     */
    private int orderNum;
    /**
     * 1 swaps the leave/adjust row for the back button; any other value keeps the row.
     */
    private int allExclude;
    private TextView tvDesc, tvLeave, tvAdjust, tvBack;
    private OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public ExcludeSpecDialog(Context context, List<ExcluderSpecBean> data, int buyNow, int orderNum, int allExclude) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        this.data = data;
        this.buyNow = buyNow;
        this.orderNum = orderNum;
        this.allExclude = allExclude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exclude_spec);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvDesc = findViewById(R.id.tv_exclude_desc);
        tvLeave = findViewById(R.id.tv_exclude_leave);
        tvAdjust = findViewById(R.id.tv_exclude_adjust);
        tvBack = findViewById(R.id.tv_exclude_back);
        RecyclerView recyclerView = findViewById(R.id.recycler_exclude);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new ExcludeSpecAdapter(data));

        // Example: orderNum 5 with two lines gives "订单共5件商品，以下2种商品超出购买限制".
        tvDesc.setText("订单共" + orderNum + "件商品，以下" + data.size() + "种商品超出购买限制");
        // With allExclude 1 only tv_exclude_back is visible, so only index 2 can arrive. Otherwise
        // tvBack is hidden, so only 0 and 1 can arrive.
        if (allExclude == 1) {
            findViewById(R.id.ll_exclude_buttons).setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
            // buyNow only changes the label; the button still reports index 1.
            if (buyNow == 1) {
                tvAdjust.setText("返回修改");
            }
        }
        // All three buttons get the click listener, but hidden ones cannot be tapped.
        tvLeave.setOnClickListener(this);
        tvAdjust.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (buttonListener == null) {
            dismiss();
            return;
        }
        // The listener decides whether to dismiss; this dialog does not close itself when a
        // listener is set.
        if (v == tvLeave) {
            buttonListener.onButtonClick(0);
        } else if (v == tvAdjust) {
            buttonListener.onButtonClick(1);
        } else if (v == tvBack) {
            buttonListener.onButtonClick(2);
        }
    }

    public interface OnClickButtonListener {
        void onButtonClick(int index);
    }
}
