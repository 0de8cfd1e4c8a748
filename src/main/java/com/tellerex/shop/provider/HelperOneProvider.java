/*
 * Binds a subsidy message row, view type 1, showing its notice time and money; a tap on the money
 * area shows a short toast.
 */
package com.tellerex.shop.provider;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.utils.IToast;

public class HelperOneProvider extends BaseItemProvider<BuTieMsgBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_subsidy_one;
    }

    @Override
    public void convert(BaseViewHolder holder, BuTieMsgBean data, int position) {
        // Views are looked up with findViewById on itemView, not through the holder's getView.
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        TextView tv_money = holder.itemView.findViewById(R.id.tv_money);
        LinearLayout ll_money_container = holder.itemView.findViewById(R.id.ll_money_container);

        tv_time.setText(data.getNotice_time());
         // The money text is set only when extra data exists and its money is non-empty; otherwise it is cleared.
         if (data.getExtra_data() != null && !TextUtils.isEmpty(data.getExtra_data().getMoney())) {
            tv_money.setText("¥" + data.getExtra_data().getMoney());
        } else {
            tv_money.setText("");
        }

        // setOnClickListener replaces any earlier listener, so a recycled row holds only the
        // listener from its latest bind.
        ll_money_container.setOnClickListener(v -> {
            IToast.showShortToast(mContext, "红包");
        });
    }
}
