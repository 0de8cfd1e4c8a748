/*
 * Shows an order's goods as one package row that nests a list of all the order's goods. Tapping
 * the row sends a tracking request with the stored user id, sign and order number. On success, the
 * first tracking entry's trace list decides between opening the freight screen and showing a
 * toast. On error, the server message is shown as a toast. The order status string controls
 * whether the package block is revealed.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.FreightActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单包裹列表
 */

public class GoodsDetailPackageAdapter extends RecyclerView.Adapter<GoodsDetailPackageAdapter.ViewHolder> {
    Context context;
    List<OrderDetailBean.OrderGoodsListBean> data;
    /**
     * Order number sent in the tracking request and passed to the freight screen as the orderSn
     * extra.
     */
    String ordrSn;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    String status;

    public GoodsDetailPackageAdapter(List<OrderDetailBean.OrderGoodsListBean> data, Context context, String ordrSn, String status) {
        this.data = data;
        this.context = context;
        this.ordrSn = ordrSn;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_logistics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The title is fixed because getItemCount always returns 1.
        viewHolder.tvPackageName.setText("包裹1");

        // Only delivered, received or finished orders reveal the package block. It is never set
        // back here, so its default visibility comes from the layout.
        if (status.equals("STATUS_DELIVERED") || status.equals("STATUS_RECEIVED") || status.equals("STATUS_FINISHED")) {
            viewHolder.rlPackage.setVisibility(View.VISIBLE);
        }

        // A new nested adapter over the full goods list is built on every bind.
        PackageDetailAdapter packageDetailAdapter = new PackageDetailAdapter(context, data, status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.recyclerView.setAdapter(packageDetailAdapter);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

    }

    /**
     * 物流信息
     */
    private void getData() {
        HttpManager httpManager = new HttpManager();
        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(context) + "");
        map.put("sign", SharedPreferencesUtils.getSign(context));
        map.put("order_sn", ordrSn);
        httpManager.orderGetTrack(map, new Callback<TrackBean>() {
            @Override
            public void getData(TrackBean bean) {
                // The freight screen opens only when the first tracking entry has at least one
                // trace. An empty list or an empty trace list shows the no-information toast.
                if (bean.getList().size() > 0
                        && bean.getList().get(0).getLogistic_trace().getTrace_list().size() > 0) {
                    context.startActivity(new Intent(context, FreightActivity.class).putExtra("orderSn", ordrSn));
                } else {
                    ToastUtils.showShortToast(context, "暂无物流信息");
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(context, msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always a single package row, however many goods the order holds.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPackageName;
        private TextView tvPagName;
        private RelativeLayout rlPackage;
        private RecyclerView recyclerView;
        private View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
            tvPagName = itemView.findViewById(R.id.tvPagName);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            viewLine = itemView.findViewById(R.id.view);
            rlPackage = itemView.findViewById(R.id.rlPackage);
        }
    }

}
