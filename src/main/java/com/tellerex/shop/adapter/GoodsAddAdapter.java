/*
 * Lists a product's purchasable specs in a RecyclerView. Each row shows the spec name, price, an
 * optional member price, expiry, stock hints and a quantity counter made of minus and plus buttons
 * around an editable field. The adapter never stores a quantity itself. The buttons and the
 * TextNumberListener on the field work out a requested count and pass it, with the position and
 * stock, to the OnMyListener set through setOnItemClickListener. Each bind shows the count that
 * getSelectCount returns. Minimum purchase counts and activity limits come from each bean's
 * promotion data, partly through getLimitActivityNum.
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
import com.tellerex.shop.listener.OnMyListener;
import com.tellerex.shop.listener.OnSkuItemSelectListener;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.utils.XClickUtil;

import java.util.List;

public class GoodsAddAdapter extends RecyclerView.Adapter<GoodsAddAdapter.ViewHolder> {
    List<GoodsSpec.ListBean> data;
    Context context;
    private OnSkuItemSelectListener onSkuItemSelectListener;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Receives every quantity request from the buttons and the typed input; while it is null,
     * those inputs request nothing.
     */
    private OnMyListener mItemClickListener;

    public GoodsAddAdapter(List<GoodsSpec.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_guige_xinghao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GoodsSpec.ListBean bean = data.get(position);
        String name = data.get(position).getSpec_name(); // 规格名
        String money = String.valueOf(data.get(position).getPrice()); // 商品价格
        String cnt = data.get(position).getSelectCount() + "";  //商品件数
        // Shown here, but its visibility is settled again at the end of the method after the stock
        // branches have run.
        viewHolder.tv_jxq_time.setText("有效期至:"+data.get(position).getExpires_date());
        viewHolder.tv_jxq_time.setVisibility(View.VISIBLE);
        if(bean.isCheck()){
            viewHolder.ll_title.setBackgroundResource(R.drawable.bg_hui_color_8_select);
        }else{
            viewHolder.ll_title.setBackgroundResource(R.drawable.bg_hui_color_8);
        }
        if (AndroidUtils.isEmpty(cnt)) {
            cnt = "0";
        }

        if (AndroidUtils.isNotEmpty(name)) {
            viewHolder.text_name.setText(name);
        }
        if (AndroidUtils.isNotEmpty(money)) {
            viewHolder.text_money.setText("¥" + MathUtils.subStringZero(money));
        }
        // Goods type 3 hides the plain price and shows price plus points. For example, a price of
        // 9.9 with 100 points reads "¥9.9+100积分". This text uses the raw money string without
        // subStringZero.
        if(data.get(position).getGoods_type()==3){
            viewHolder.text_money.setVisibility(View.GONE);
            viewHolder.tv_money_point.setVisibility(View.VISIBLE);
            viewHolder.tv_money_point.setText("¥"+money+"+"+data.get(position).getPoints_amount()+"积分");
        }else{
            viewHolder.text_money.setVisibility(View.VISIBLE);
            viewHolder.tv_money_point.setVisibility(View.GONE);
        }
        // The member-price row appears only when has_credential_price is exactly 1.
        if(data.get(position).getHas_credential_price()==1){
            viewHolder.ll_vip_content.setVisibility(View.VISIBLE);
            viewHolder.tv_vprice.setText("¥"+MathUtils.subStringZero(data.get(position).getCredential_price()));
        }else{
            viewHolder.ll_vip_content.setVisibility(View.GONE);
        }
        final int finalStorage = data.get(position).getStorage();
        int storage_alarm = data.get(position).getStorage_alarm();
        // 如果设置了该参数，则表示本商品起购数量不是默认的"1"
        int limitMin=data.get(position).getMin_goods_num();
        // The minimum comes from the promotion when it has at least one activity, and from the
        // bean's own min_goods_num otherwise. For example, a promotion minimum of 5 with one
        // activity gives 5 even if the bean says 1. The value is captured as final, so the click
        // listeners and text watcher created below use this bind's minimum.
        final int  finalMin_goods_num= data.get(position).getPromotion()!=null&&data.get(position).getPromotion().getActivity_list().size()>0?data.get(position).getPromotion().getMin_goods_num():limitMin;
        // When stock is zero the whole counter and its hints are hidden and the "notice me" action
        // is shown. The views the other branch turns on are reset here, so a recycled row does not
        // keep a counter.
        if (finalStorage == 0) {
            viewHolder.tv_desc.setVisibility(View.GONE);
            viewHolder.tv_notice_me.setVisibility(View.VISIBLE);
            viewHolder.tv_jxq_time.setVisibility(View.INVISIBLE);
            viewHolder.btn_plus.setVisibility(View.GONE);

            viewHolder.btn_minus.setVisibility(View.GONE);

            viewHolder.edt_counter.setVisibility(View.GONE);
            viewHolder.tv_min_num.setVisibility(View.GONE);
            viewHolder.tv_snaup_over.setVisibility(View.GONE);
        } else {
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_notice_me.setVisibility(View.GONE);
            viewHolder.btn_plus.setVisibility(View.VISIBLE);
            viewHolder.btn_minus.setVisibility(View.VISIBLE);
            viewHolder.edt_counter.setVisibility(View.VISIBLE);
            if (finalMin_goods_num > 0) {
                viewHolder.tv_min_num.setVisibility(View.VISIBLE);
                viewHolder.tv_min_num.setText(finalMin_goods_num + "个起购"); // 起购属性
            } else {
                viewHolder.tv_min_num.setVisibility(View.GONE);
            }
            // Cleared first so a recycled row does not keep an old low-stock text when this spec's
            // stock is no longer low.
            viewHolder.tv_desc.setText("");
            // 没有活动限购数量时才提示库存紧张
            if (getLimitActivityNum(position, 101) <= 0 || getLimitActivityNum(position, 101) >= 999) {
                if (storage_alarm == 0) {
                    if (finalStorage < 20) {
                        viewHolder.tv_desc.setText("库存紧张");
                    }
                } else {
                    if (finalStorage <= storage_alarm) {
                        viewHolder.tv_desc.setText("库存紧张");
                    }
                }
            }

            if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_snap_up() == 1) {
                // A snap-up is treated as sold out when the total limit minus the total sold is 0,
                // or when the user can buy no more. For example, a limit of 100 with 100 sold
                // counts as sold out. The counter then turns INVISIBLE, keeping its space, and the
                // sold-out label is shown.
                if (data.get(position).getPromotion().getActivity_snap_up().getInfo().getNum_limit_total() -
                        data.get(position).getPromotion().getActivity_snap_up().getInfo().getNum_total() == 0 ||
                        data.get(position).getPromotion().getActivity_snap_up().getInfo().getUser_buyable_num() == 0) {
                    viewHolder.tv_desc.setVisibility(View.GONE);
                    viewHolder.tv_notice_me.setVisibility(View.GONE);
                    viewHolder.btn_plus.setVisibility(View.INVISIBLE);
                    viewHolder.btn_minus.setVisibility(View.INVISIBLE);
                    viewHolder.edt_counter.setVisibility(View.INVISIBLE);
                    viewHolder.tv_min_num.setVisibility(View.GONE);
                    viewHolder.tv_snaup_over.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_snaup_over.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_snaup_over.setVisibility(View.GONE);
            }


            // Set on every bind, replacing the listener from the row's earlier data, and captures
            // this bind's position, minimum and stock.
            viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on the same view closer together than the 300 ms window given to
                    // XClickUtil are ignored.
                    if (isFastClick(view)) return;
                    String valueStr = viewHolder.edt_counter.getText().toString();
                    // Stays 0 when the field does not parse as a number, so plus then requests 1,
                    // or the minimum if one is set.
                    int value = 0;

                    try {
                        value = Integer.valueOf(valueStr);
                    } catch (Exception e) {
                    }
                    if(mItemClickListener != null){
                        // Below the minimum, plus jumps straight to the minimum and shows a toast:
                        // with a minimum of 5 and a field of 0, it requests 5. At or above the
                        // minimum it requests value + 1. Stock is not checked here; it is passed
                        // along for the listener to use.
                        if (finalMin_goods_num > 0) {
                            if(value<finalMin_goods_num){
                                IToast.showShortToast(context,finalMin_goods_num + "个起购");
                                mItemClickListener.onItemClick(view, finalMin_goods_num, position, finalStorage);
                            }else{
                                mItemClickListener.onItemClick(view, ++value, position, finalStorage);
                            }
                        }else{
                            mItemClickListener.onItemClick(view, ++value, position, finalStorage);
                        }
                    }
                }
            });

            viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick(view)) return;
                    String valueStr = viewHolder.edt_counter.getText().toString();

                    int value = 0;
                    try {
                        value = Integer.valueOf(valueStr);
                    } catch (Exception e) {
                    }

                    if(mItemClickListener != null){
                        // At or below the minimum, minus requests 0 instead of going lower: with a
                        // minimum of 5 and a field of 5, it requests 0. Otherwise it requests
                        // value − 1 as is, with no lower bound applied here.
                        if (finalMin_goods_num > 0 && value <= finalMin_goods_num) {
                            value=0;
                            mItemClickListener.onItemClick(view, value, position, finalStorage);
                        } else {
                            mItemClickListener.onItemClick(view, --value, position, finalStorage);
                        }
                    }
                }
            });

            // The watcher from an earlier bind is kept in the field's tag so it can be removed
            // before setText. Without this, setText would reach the old watcher and its stale
            // position, and recycled holders would pile up watchers.
            if (viewHolder.edt_counter.getTag() instanceof TextWatcher) {
                viewHolder.edt_counter.removeTextChangedListener((TextWatcher) viewHolder.edt_counter.getTag());
            }
            viewHolder.edt_counter.setText(cnt);
            // Puts the cursor after the number so typing continues at the end.
            viewHolder.edt_counter.setSelection(cnt.length());
            if(AndroidUtils.isNotEmpty(cnt)) {
                // The "remove" icon shows only for counts above 1; a count of 0 or 1 shows the
                // "minus" icon.
                if (Integer.valueOf(cnt) > 1) {
                    viewHolder.btn_minus.setImageDrawable(context.getDrawable(R.drawable.remove));
                } else {
                    viewHolder.btn_minus.setImageDrawable(context.getDrawable(R.mipmap.minus));
                }
            }

            // A new watcher is made on each bind so it captures this row's stock, minimum and
            // position.
            TextNumberListener textNumberListener = new TextNumberListener(viewHolder.edt_counter,finalStorage,finalMin_goods_num,position);
            viewHolder.edt_counter.addTextChangedListener(textNumberListener);
            viewHolder.edt_counter.setTag(textNumberListener);
        }


        // Expiry shows only when there is a date and stock above 0; INVISIBLE keeps the line's
        // height in the row.
        if(!TextUtils.isEmpty(data.get(position).getExpires_date())&&finalStorage>0){
            viewHolder.tv_jxq_time.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_jxq_time.setVisibility(View.INVISIBLE);
        }

        // Tapping the title area reports this row's position to the sku-select listener, if one is
        // set.
        viewHolder.ll_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onSkuItemSelectListener != null){
                    onSkuItemSelectListener.onItemClick(position);
                }
            }
        });

        // The "notice me" action is visible only for zero-stock rows, and it reports the view and
        // position to the button listener.
        viewHolder.tv_notice_me.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Delegates to XClickUtil with a 300 ms window, per view.
     */
    public boolean isFastClick(View view) {
        return XClickUtil.isFastDoubleClick(view, 300L);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_title;
        private LinearLayout  ll_vip_content;
        private TextView  tv_vprice;
        private TextView text_name;
        private TextView tv_jxq_time;
        private TextView text_money;
        private TextView tv_money_point;

        private TextView text_buzu;
        private ImageButton btn_plus;
        private ImageButton btn_minus;
        private EditText edt_counter;
        private TextView tv_desc;
        private TextView tv_min_num;
        private TextView tv_notice_me;
        private TextView tv_snaup_over;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_title=itemView.findViewById(R.id.ll_title);
            ll_vip_content=itemView.findViewById(R.id.ll_vip_content);
            tv_vprice=itemView.findViewById(R.id.tv_vprice);
            text_name = itemView.findViewById(R.id.text_name);
            tv_jxq_time = itemView.findViewById(R.id.tv_jxq_time);
            text_money = itemView.findViewById(R.id.text_money);
            tv_money_point = itemView.findViewById(R.id.tv_money_point);
            text_buzu = itemView.findViewById(R.id.text_buzu);
            btn_plus = itemView.findViewById(R.id.btn_plus);  //      +
            btn_minus = itemView.findViewById(R.id.btn_minus);  //     -
            edt_counter = itemView.findViewById(R.id.edt_counter);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_min_num = itemView.findViewById(R.id.tv_min_num);
            tv_notice_me = itemView.findViewById(R.id.tv_notice_me);

            tv_snaup_over = itemView.findViewById(R.id.tv_snaup_over);
        }
    }

    public void setOnSkuItemSelectListener(OnSkuItemSelectListener onSkuItemSelectListener) {
        this.onSkuItemSelectListener = onSkuItemSelectListener;
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnItemClickListener(OnMyListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 获取规格的限购数量
     * @param position
     * @param type      100是剩余限购；101是限购数量
     * @return
     */
    private int getLimitActivityNum(int position, int type) {
        // The promotion checks run in order: snap-up, presell 2, presell 3, discount, new
        // customer. Each match overwrites the result, so when several flags are set the last
        // matching one wins. With no promotion the result is 0. Presell and new-customer cases use
        // user_buyable_num whatever the type. A new customer with null info keeps the earlier
        // value.
        int num = 0;   //参与活动的商品能购买的数量
        if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_snap_up() == 1) {
            if (type == 100) {
                num = data.get(position).getPromotion().getActivity_snap_up().getInfo().getUser_buyable_num();//会员可购买数量
            } else {
                num = data.get(position).getPromotion().getActivity_snap_up().getInfo().getNum_limit_user_total();
                // For type 101, a per-user total of 0 falls back to the overall snap-up limit.
                if (num == 0) {
                    num = data.get(position).getPromotion().getActivity_snap_up().getInfo().getNum_limit_total();
                }
            }
        }

        if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_presell() == 2) {
            num = data.get(position).getPromotion().getActivity_presell().getPresellInfoBean().getUser_buyable_num();
        }

        if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_presell() == 3) {
            num = data.get(position).getPromotion().getActivity_presell().getPresellInfoBean().getUser_buyable_num();
        }

        if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_discount() == 1) {
            if (type == 100) {
                num = data.get(position).getPromotion().getActivity_discount().getInfo().getUser_buyable_num();
            } else {
                num = data.get(position).getPromotion().getActivity_discount().getInfo().getNum_limit_user_total();
            }
        }

        if (data.get(position).getPromotion() != null && data.get(position).getPromotion().getIs_new_customer() == 1) {
            if (data.get(position).getPromotion().getNew_customer().getInfo() != null) {
                num = data.get(position).getPromotion().getNew_customer().getInfo().getUser_buyable_num();
            }
        }
        return num;
    }




    /**
     * 全角转半角
     * @param input String.
     * @return 半角字符串.
     */
    public static String ToDBC(String input) {
        // Works on a copy of the chars. The ideographic space 12288 becomes the ASCII space 32.
        // Characters 65281 to 65374 (the full-width forms) shift down by 65248 to ASCII 33 to 126,
        // so full-width 'Ａ' (65313) becomes 65, 'A'. All other characters pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    /**
     * Each instance is bound to one counter field and one row. It turns typed text into a quantity
     * request for the item listener, applying that row's minimum.
     */
    class TextNumberListener implements TextWatcher {
        EditText editText;
        int finalStorage;
        int finalMinGoodsNum;
        int position;

        public TextNumberListener(EditText editText, int finalStorage, int finalMinGoodsNum,int position) {
            this.editText = editText;
            this.finalStorage = finalStorage;
            this.finalMinGoodsNum = finalMinGoodsNum;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs only while the field has focus, so text set while it is unfocused produces no
         * request.
         */
        @Override
        public void afterTextChanged(Editable s) {
            //如果不是当前focused不处理
            if (!editText.hasFocus()) {
                return;
            }


            // Detached during handling and re-attached at the end, so any text change made
            // meanwhile does not call this watcher again.
            editText.removeTextChangedListener(this);
            //计算文本框中的值
            String value = s.toString();

            Integer num;
            if (AndroidUtils.isNotEmpty(value)) {
                //去除开头的0
                if (value.startsWith("0")) {
                    value = value.replaceFirst("0", "");
                }
                num = 0;
                try {
                    num = Integer.valueOf(value);
                } catch (Exception e) {
                }

                if(mItemClickListener!=null){
                    // A typed value below the minimum requests the minimum instead: with a minimum
                    // of 3, typing "1" requests 3. The view argument is null for typed input, and
                    // stock is passed through unchecked.
                    if (finalMinGoodsNum > 0){
                        if (num < finalMinGoodsNum){
                            mItemClickListener.onItemClick(null, finalMinGoodsNum, position, finalStorage);
                        }else{
                            mItemClickListener.onItemClick(null,num, position, finalStorage);
                        }
                    }else{
                        mItemClickListener.onItemClick(null,num, position, finalStorage);
                    }
                }
            } else {
                // An empty field requests 0, even when a minimum is set.
                num = 0;
                if(mItemClickListener!=null) {
                    mItemClickListener.onItemClick(null, num, position, finalStorage);
                }
            }
            editText.addTextChangedListener(this);
        }
    }

}
