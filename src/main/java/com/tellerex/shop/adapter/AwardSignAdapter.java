/*
 * Lists cumulative sign-in rewards. Each row shows either a coupon title or a point amount, the
 * number of sign-ins needed and an end time. A claim button or a view button is chosen from the
 * availability and claimed flags. The divider under the last row is hidden unless
 * setShowBottom(true) was called. Both buttons report through one callback with the row position
 * and the tapped button, so the receiver tells them apart by view.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.SumSignActivityListBean;

import java.util.List;

public class AwardSignAdapter extends RecyclerView.Adapter<AwardSignAdapter.MyViewHolder> {
    /**
     * False by default, which hides the last row's divider.
     */
    private boolean isShowBottom;

    public void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }

    private List<SumSignActivityListBean> dataList;
    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_session, tv_end, tv_desc;

        Button tv_look_award, tv_get_award;
        View view_bottom;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_session = view.findViewById(R.id.tv_session);
            tv_end = view.findViewById(R.id.tv_end);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_look_award = view.findViewById(R.id.tv_look_award);
            tv_get_award = view.findViewById(R.id.tv_get_award);
            view_bottom = view.findViewById(R.id.view_bottom);
        }
    }

    public AwardSignAdapter(Context context, List<SumSignActivityListBean> list) {
        super();
        // The caller's list is held directly, not copied, so the caller must notify after changing
        // it.
        this.dataList = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_award, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SumSignActivityListBean bean = dataList.get(position);

        // A row with a coupon title shows it; otherwise the title falls back to the point amount,
        // for example exp_num 50 gives "50积分".
        if (!TextUtils.isEmpty(bean.getCoupon_title())) {
            holder.tv_title.setText(bean.getCoupon_title());
        } else {
            holder.tv_title.setText(bean.getExp_num() + "积分");
        }

        holder.tv_session.setText(bean.getDay_num() + "次可领取");
        holder.tv_end.setText("活动将在" + bean.getEnd_time() + "结束");
        //是否可领取：0-否 1-是
        if (bean.getGet_able() == 1) {
            holder.tv_end.setVisibility(View.VISIBLE);
            holder.tv_get_award.setVisibility(View.VISIBLE);
            holder.tv_look_award.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.GONE);
        } else {
            // Not yet claimable: the button is replaced by a shortfall text, for example
            // diff_day_num 3 gives "还差3次".
            holder.tv_end.setVisibility(View.VISIBLE);
            holder.tv_get_award.setVisibility(View.GONE);
            holder.tv_look_award.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText("还差" + bean.getDiff_day_num() + "次");
        }
        //是否已领取：0-否 1-是
        if (bean.getIs_get() == 1) {
            // Claimed overrides the branch above: only the view button stays, and the end time and
            // shortfall text are hidden.
            holder.tv_end.setVisibility(View.GONE);
            holder.tv_look_award.setVisibility(View.VISIBLE);
            holder.tv_get_award.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.GONE);
        }

        // The divider is hidden only on the last row, and only while isShowBottom is false; every
        // other row shows it.
        if (isShowBottom == false && position == dataList.size() - 1) {
            holder.view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
        }

        // The listener is looked up at tap time, so setting it after binding still works. The
        // captured position is the one from bind time, though, and can be stale after inserts or
        // removals without a rebind.
        holder.tv_look_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.delete(position, holder.tv_look_award);
                }
            }
        });

        holder.tv_get_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.delete(position, holder.tv_get_award);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //按钮点击回调
    public interface OnButtonClickListener {
        void delete(int position, View view);
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
