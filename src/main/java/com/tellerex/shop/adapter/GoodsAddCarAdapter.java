/*
 * Binds each spec row of a goods item for an add-to-cart picker: name, price, optional member
 * price, expiry date and a quantity stepper. Quantity changes are not written back to the list
 * here. The plus and minus buttons and typed text each report a requested count through the item
 * click listener, with the row position. The caller must update the bean's selected count and
 * rebind for the new count to show. Rows with zero storage hide the stepper and show a notice
 * button instead, which reports through the separate button listener; both listeners are set after
 * construction and may stay null.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.listener.OnButtonClickListener;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

/**
 * 商品的规格型号Adapter
 */

public class GoodsAddCarAdapter extends RecyclerView.Adapter<GoodsAddCarAdapter.ViewHolder>{
    Context context;
    /**
     * Spec rows are read by position at bind time. The field holds the caller's list itself, so
     * changes made through that list show after a notify call.
     */
    List<GoodsSpec.ListBean> data;
    /**
     * Receives requested quantities with the row position: the first argument is an empty string
     * from the buttons and null from typed text.
     */
    private OnMyItemClickListener mItemClickListener;
    /**
     * Receives taps on the out-of-stock notice, with the tapped view and the row position.
     */
    private OnButtonClickListener onButtonClickListener;

    public GoodsAddCarAdapter(List<GoodsSpec.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public GoodsAddCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_guige_xinghao, parent, false);
        return new GoodsAddCarAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsAddCarAdapter.ViewHolder viewHolder, final int i) {
        String specName = data.get(i).getSpec_name();
        String price = data.get(i).getPrice() + "";
        // The selected count becomes text here; it is set on the edit text and then parsed back to
        // seed the stepper buttons.
        String count = data.get(i).getSelectCount() + "";

        // The expiry text is always set; whether it is visible is decided after the stock branch
        // below.
        viewHolder.tv_jxq_time.setText("有效期至:" + data.get(i).getExpires_date());

        if (AndroidUtils.isNotEmpty(specName)) {
            viewHolder.text_name.setText(specName);
        }
        if (AndroidUtils.isNotEmpty(price)) {
            viewHolder.text_money.setText("¥" + price);
        }
        //判断商品是否有数量
        int storage = data.get(i).getStorage();

        // A flag of 1 shows the member price block and any other value hides it, which also resets
        // recycled rows.
        if (data.get(i).getHas_credential_price() == 1) {
            viewHolder.ll_vip_content.setVisibility(View.VISIBLE);
            viewHolder.tv_vprice.setText("¥" + MathUtils.subStringZero(data.get(i).getCredential_price()));
        } else {
            viewHolder.ll_vip_content.setVisibility(View.GONE);
        }

        // Only storage of exactly 0 swaps the stepper for the notice; a negative value falls into
        // the in-stock branch.
        if (storage == 0) {
            viewHolder.tv_notice_me.setVisibility(View.VISIBLE);
            viewHolder.btn_plus.setVisibility(View.GONE);
            viewHolder.btn_minus.setVisibility(View.GONE);
            viewHolder.edt_counter.setVisibility(View.GONE);

        } else {
            viewHolder.tv_notice_me.setVisibility(View.GONE);
            viewHolder.btn_plus.setVisibility(View.VISIBLE);
            viewHolder.btn_minus.setVisibility(View.VISIBLE);
            viewHolder.edt_counter.setVisibility(View.VISIBLE);
            // This setText runs while the previous bind's watcher may still be attached; that
            // watcher reports only if the field has focus.
            viewHolder.edt_counter.setText("" + count);
            String text = viewHolder.edt_counter.getText().toString();
            int finalNum = 0;
            // If the text does not parse, finalNum stays 0, so plus would request 1 and minus -1.
            try {
                finalNum = Integer.valueOf(text);
            } catch (Exception e) {

            }
            // The count is captured at bind time: a row showing 3 requests 4 on plus and 2 on
            // minus until it is rebound with a new count.
            final int finalNum1 = finalNum;
            viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick("", finalNum1+1, i);
                    }
                }
            });
            final int finalNum2 = finalNum;
            viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick("", finalNum2-1, i);
                    }
                }
            });
            // The old watcher must be detached before adding a new one, or a recycled holder would
            // keep reporting edits for earlier positions.
            viewHolder.edt_counter.removeTextChangedListener(viewHolder.counterWatcher);
            viewHolder.counterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only edits made while the field has focus are reported, so programmatic text
                    // changes on an unfocused field are ignored.
                    if (!viewHolder.edt_counter.hasFocus()) return;
                    String temp = s.toString();
                    if (AndroidUtils.isNotEmpty(text)) {
                        // Only the first leading zero is dropped: "05" becomes "5" and reports 5,
                        // while "00" becomes "0" and reports 0.
                        if (temp.startsWith("0")) {
                            temp = temp.replaceFirst("0", "");
                        }
                        // Text that does not parse, such as an emptied field, reports 1.
                        int intValue = 1;
                        try {
                            intValue = Integer.valueOf(temp);
                        } catch (Exception e) {

                        }
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(null,intValue, i);
                        }
                    }

                }
            };
            viewHolder.edt_counter.addTextChangedListener(viewHolder.counterWatcher);
        }
        // Expiry shows only when a date exists and storage is positive. INVISIBLE keeps its space
        // in the layout.
        if (TextUtils.isEmpty(data.get(i).getExpires_date())) {
            viewHolder.tv_jxq_time.setVisibility(View.INVISIBLE);
        } else {
            if (storage > 0) {
                viewHolder.tv_jxq_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_jxq_time.setVisibility(View.INVISIBLE);
            }
        }
        // Set on every bind, though the notice is visible only when storage is 0.
        viewHolder.tv_notice_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onItemClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row views plus the watcher currently attached to the counter, so the next bind can
     * detach it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_vip_content;//会员价布局
        private TextView tv_vprice;//会员价
        private TextView text_name;//商品名称
        private TextView text_money;//出售价格
        private TextView text_buzu;
        private ImageButton btn_plus;//增数量
        private ImageButton btn_minus;//减数量
        private EditText edt_counter;
        private TextView tv_jxq_time;//有效期
        private TextView tv_notice_me;//缺货登记
        private TextWatcher counterWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            tv_vprice = itemView.findViewById(R.id.tv_vprice);
            text_name = itemView.findViewById(R.id.text_name);
            text_money = itemView.findViewById(R.id.text_money);
            text_buzu = itemView.findViewById(R.id.text_buzu);
            btn_plus = itemView.findViewById(R.id.btn_plus);
            btn_minus = itemView.findViewById(R.id.btn_minus);
            edt_counter = itemView.findViewById(R.id.edt_counter);
            tv_jxq_time = itemView.findViewById(R.id.tv_jxq_time);
            tv_notice_me = itemView.findViewById(R.id.tv_notice_me);
        }
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }
}
