/*
 * Lists experience-point tasks, one item_sign_task row each. Each row is labelled by its type code
 * and shows one of three buttons, chosen from the get_able, is_get and month_completed flags. The
 * get and complete buttons both report through the same delete callback of the
 * OnButtonClickListener set by the caller, passing the row position and the tapped view. Taps do
 * nothing while no listener is set.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.ExpTaskListBean;

import java.util.List;

public class TaskSignAdapter extends RecyclerView.Adapter<TaskSignAdapter.MyViewHolder> {

    private List<ExpTaskListBean> dataList;
    private Context context;
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public TaskSignAdapter(Context context, List<ExpTaskListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public TaskSignAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_task, parent, false);
        return new TaskSignAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskSignAdapter.MyViewHolder holder, int position) {
        ExpTaskListBean bean = dataList.get(position);
        String type = bean.getType();

        // Types 4 to 9 each get a fixed title. Any other type sets no title, so the row keeps the
        // text from its layout or its previous binding. A null type throws.
        if (type.equals("4")) {
            holder.tv_title.setText("收藏商品可领");
        } else if (type.equals("5")) {
            holder.tv_title.setText("关注品牌可领");
        } else if (type.equals("6")) {
            holder.tv_title.setText("下单可领");
        } else if (type.equals("7")) {
            holder.tv_title.setText("首单可领");
        } else if (type.equals("8")) {
            holder.tv_title.setText("参与秒杀可领");
        } else if (type.equals("9")) {
            holder.tv_title.setText("参与预售可领");
        }

        holder.tv_exp_num.setText(String.valueOf(bean.getExp_num()));
        // sum_month_days is placed inside fixed text as the number of times the task can be
        // claimed each month.
        holder.tv_session.setText("每月可领取" + bean.getSum_month_days() + "次");

        // Three checks run in order, and each later one overrides the earlier: get_able picks the
        // get or complete button, is_get 1 swaps in the award button, and month_completed 1 swaps
        // it in with the month text. For example, get_able 1, is_get 1 and month_completed 1 end
        // with only the award button, showing the month text.
        if (bean.getGet_able() == 1) {
            holder.tv_get_task.setVisibility(View.VISIBLE);
            holder.tv_look_award.setVisibility(View.GONE);
            holder.tv_go_compleme.setVisibility(View.GONE);
        } else {
            holder.tv_get_task.setVisibility(View.GONE);
            holder.tv_look_award.setVisibility(View.GONE);
            holder.tv_go_compleme.setVisibility(View.VISIBLE);
        }

        if (bean.getIs_get() == 1) {
            holder.tv_look_award.setText("查看奖励");
            holder.tv_look_award.setVisibility(View.VISIBLE);
            holder.tv_get_task.setVisibility(View.GONE);
            holder.tv_go_compleme.setVisibility(View.GONE);
        }

        if (bean.getMonth_completed() == 1) {
            holder.tv_look_award.setVisibility(View.VISIBLE);
            holder.tv_look_award.setText("本月已领");
            holder.tv_go_compleme.setVisibility(View.GONE);
            holder.tv_get_task.setVisibility(View.GONE);
        }

        // The bottom divider is hidden only under the last row.
        if (position == dataList.size() - 1) {
            holder.view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
        }

        // Reports the position captured at bind time; a row that moves or is removed without being
        // bound again still reports its old position.
        holder.tv_go_compleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.delete(position, view);
                }
            }
        });

        // Uses the same callback as the complete button; only the passed view differs between the
        // two.
        holder.tv_get_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.delete(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_session;
        TextView tv_exp_num;
        Button tv_look_award;
        Button tv_get_task;
        Button tv_go_compleme;
        View view_bottom;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_session = view.findViewById(R.id.tv_session);
            tv_exp_num = view.findViewById(R.id.tv_exp_num);
            tv_look_award = view.findViewById(R.id.tv_look_award);
            tv_get_task = view.findViewById(R.id.tv_get_task);
            tv_go_compleme = view.findViewById(R.id.tv_go_compleme);
            view_bottom = view.findViewById(R.id.view_bottom);
        }
    }

    /**
     * A single callback shared by both action buttons.
     */
    public interface OnButtonClickListener {
        void delete(int position, View view);
    }
}
