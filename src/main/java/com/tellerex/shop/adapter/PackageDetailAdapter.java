/*
 * Renders the goods of an order detail as layout_goods_item rows, all of one view type. For each
 * OrderDetailBean.OrderGoodsListBean it fills the name, spec, quantity, total weight and price
 * line, and turns on tags from the goods type and its PromotionBean, including presell shipping
 * text. The statusName passed in decides whether a certificate link is shown. Tapping that link
 * posts a Volley request to Order.goodsCredential with the stored user credentials and opens the
 * returned PDF URL. Tapping the row opens the goods URL, and a use-location link opens a
 * DxUsedDialog.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.PreSellDateBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.DxUsedDialog;
import com.tellerex.shop.pojo.Order_pdf;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.GsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageDetailAdapter extends RecyclerView.Adapter<PackageDetailAdapter.ViewHolder> {
    /**
     * getItemViewType returns only VIEW_TYPE_ZERO, so every row uses the ViewHolder built in
     * onCreateViewHolder.
     */
    final int VIEW_TYPE_ZERO = 0;
    final int VIEW_TYPE_ONE = 1;

    Context context;
    List<OrderDetailBean.OrderGoodsListBean> data;
    /**
     * Order status key compared in onBindViewHolder against STATUS_UNPAID and STATUS_CANCELED; it
     * must be non-null because equals is called on it.
     */
    String statusName;

    public PackageDetailAdapter(Context context, List<OrderDetailBean.OrderGoodsListBean> data, String statusName) {
        this.context = context;
        this.data = data;
        this.statusName = statusName;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ZERO;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The row click listener is set once per holder. It reads the position with
        // getAdapterPosition at click time, so a recycled holder opens the URL of the goods it
        // currently shows.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                String url = data.get(position).getUrl();
                // A row without a URL has nothing to open.
                if (url == null) return;

                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                context.startActivity(intent);

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (data == null) return;

        String goods_name = data.get(position).getGoods_name();
        String num = data.get(position).getNum() + "";
        // The certificate link tvSz is hidden for unpaid or cancelled orders. In any other status
        // it is shown and underlined by OR-ing UNDERLINE_TEXT_FLAG into the paint's current flags,
        // which keeps the other flags and makes repeated binds harmless.
        if (statusName.equals("STATUS_UNPAID") || statusName.equals("STATUS_CANCELED")) {
            holder.tvSz.setVisibility(View.GONE);
        } else {
            holder.tvSz.setVisibility(View.VISIBLE);
            holder.tvSz.getPaint().setFlags(holder.tvSz.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        }

        if (data.get(position).getVirtual_goods_use_address() != null && data.get(position).getVirtual_goods_use_address().getStatus() == 1) {
            //显示 使用地点和方式
            holder.tv_used_desc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_used_desc.setVisibility(View.GONE);
        }
        // This listener is attached whether or not the link is visible, and it reads the row
        // through the position captured at this bind.
        holder.tv_used_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DxUsedDialog(context, data.get(position).getVirtual_goods_use_address().getMessage()).show();
            }
        });

        String images = data.get(position).getImage();
        String url = data.get(position).getUrl();
        double price = data.get(position).getPrice();
        data.get(position).getCashback();


        PromotionBean promotionBean = data.get(position).getPromotion();
        List<String> labs = new ArrayList<>();
        int is_new_customer = 0;
        int is_presell = 0;
        // With no promotion, both flags stay 0, so the new-customer and factory tags are hidden.
        if (promotionBean != null) {
            labs = promotionBean.getLabels();
            is_new_customer = promotionBean.getIs_new_customer();
            is_presell = promotionBean.getIs_presell();
        }

        //新用户专享
        if (is_new_customer == 1) {
            holder.imgLab.setVisibility(View.VISIBLE);
        } else {
            holder.imgLab.setVisibility(View.GONE);
        }

        //是否是指定厂家直发,预售商品
        if (is_presell == 1) {
            holder.imgLabFactory.setVisibility(View.VISIBLE);
            holder.tv_factory_label.setVisibility(View.VISIBLE);
            PreSellDateBean presell_delivery_date = promotionBean.getPresell_delivery_date();
            if (presell_delivery_date != null) {
                if (presell_delivery_date.getType().equals("after_order_pay")) {

                    String after_order_pay = presell_delivery_date.getAfter_order_pay();
                    holder.tv_factory_label.setText("厂家直发：付款后" + after_order_pay + "天内发货");
                } else {

                    String date = presell_delivery_date.getDate();
                    holder.tv_factory_label.setText("厂家直发：预计" + date + "发货");
                }

            }


        } else {
            holder.imgLabFactory.setVisibility(View.GONE);
            holder.tv_factory_label.setVisibility(View.GONE);
        }

        // An empty image path or goods name skips the image load or the text update.
        if (AndroidUtils.isNotEmpty(images)) {
            GlideUtil.show(context, images, holder.imgGoods);
        }
        if (AndroidUtils.isNotEmpty(goods_name)) {
            holder.tvGoodsName.setText(goods_name);
        }
        holder.tv_goods_spec_name.setText(data.get(position).getSpec_name());
        // Total weight is quantity times single weight parsed with Integer.valueOf, so
        // weight_single must hold a whole number; for example 3 × 50 shows 重量:150克.
        int totalWeight = data.get(position).getNum() * Integer.valueOf(data.get(position).getWeight_single());
        holder.tv_weight_single.setText("重量:" + totalWeight + "克");


        holder.tv_goods_num.setText("X" + num);

        // Points goods (goods_type 3) show exp points, plus the cash part when price is above 0,
        // so exp 200 and price 9.9 give 200积分+9.9元. Other goods show amount divided by num in 0.00
        // format, so 100 over 4 shows ¥25.00.
        if (data.get(position).getGoods_type() == 3) {
            if (price > 0) {
                holder.tvFee.setText(data.get(position).getExp() + "积分" + "+" + price + "元");

            } else {
                holder.tvFee.setText(data.get(position).getExp() + "积分");
            }
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            double unitPrice = data.get(position).getAmount() / data.get(position).getNum();
            String format = df.format(unitPrice);
            holder.tvFee.setText("¥" + format);
        }
        // The sign text appears only for price-0 goods that are neither points goods nor is_pj 1.
        if (price == 0 && (data.get(position).getGoods_type() != 3 && data.get(position).getIs_pj() != 1)) {
            holder.sign.setVisibility(View.VISIBLE);
        } else {
            holder.sign.setVisibility(View.GONE);
        }

        //处理商品类型特殊展示数据
        if (data.get(position).getGoods_type() == 1) {
            //卡券商品
            holder.rlGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText(data.get(position).getExpires_date() + "到期");
            holder.tvGoodsType.setTextSize(10);
        } else if (data.get(position).getGoods_type() == 2) {
            //套餐商品
            holder.rlGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("套餐");

        } else if (data.get(position).getGoods_type() == 3) {

            holder.rlGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("积分兑换");

        } else if (data.get(position).getGoods_type() == 4) {
            //预售商品
            holder.rlGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText("预售商品");
            // For goods_type 4, the item's own presell_delivery_date shows tv_factory_label when
            // it has a type. This runs after the promotion block, so its 发货时间 text replaces any
            // 厂家直发 text set there.
            if(data.get(position).getPresell_delivery_date()!=null && !TextUtils.isEmpty(data.get(position).getPresell_delivery_date().getType())){
                holder.tv_factory_label.setVisibility(View.VISIBLE);

                if (data.get(position).getPresell_delivery_date().getType().equals("after_order_pay")) {

                    //after_order_pay
                    String after_order_pay = data.get(position).getPresell_delivery_date().getAfter_order_pay();
                    holder.tv_factory_label.setText("发货时间：付款后" + after_order_pay + "天内发货");
                } else {
                    //date
                    String date = data.get(position).getPresell_delivery_date().getDate();
                    holder.tv_factory_label.setText("发货时间：" + date + "发货");
                }

            }


        } else {
            //普通商品不显示商品类型
            holder.rlGoodsType.setVisibility(View.GONE);
        }


        // Each tap fetches the certificate on demand. The request URL is built from the app
        // version name, the device IMEI and the Order.goodsCredential method, and the body carries
        // the stored user_id and sign plus this row's order_goods_id.
        holder.tvSz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取商品证书 pdf 地址
                String cuurentImei = PhoneUtils.getSingleIMEI(context);
                String appVerName = AppUtils.getCurrentAppVerName(context);
                String etmCodeUrl = ApiTerm.getCommonUrl(appVerName, cuurentImei, "Order.goodsCredential");
                BaseRequest etmCodeRequest = new BaseRequest(etmCodeUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Order_pdf o_pdf = GsonUtils.getInstance().fromJson(s, Order_pdf.class);
                        // A viewer opens only when status is 200 and the result has a non-empty
                        // pdf_url; any other reply shows a toast saying no certificate number was
                        // uploaded.
                        if (o_pdf.getStatus() == 200 && !TextUtils.isEmpty(o_pdf.getResult().getPdf_url())) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(o_pdf.getResult().getPdf_url()));
                            intent.setAction(Intent.ACTION_VIEW);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(context, "该商品未上传证书编号，请咨询商城客服获取");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Request failures end here with nothing shown.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
                // When nothing is stored under the user preferences, user_id falls back to 0 and
                // sign to a default string.
                int user_id = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                String sign = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                Map body_params = new HashMap<>();
                body_params.put("user_id", user_id + "");
                body_params.put("sign", sign);
                body_params.put("order_goods_id", data.get(position).getOrder_goods_id() + "");


                etmCodeRequest.setBody(body_params);

                // VolleyControl queues the request, so onResponse runs later, after this click
                // handler has returned.
                VolleyControl.addRequest(etmCodeRequest);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout_goods_item so later binds reuse
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        ImageView imgLab;
        ImageView imgLabFactory;
        TextView tv_factory_label;
        TextView tvGoodsName, tv_weight_single, tv_goods_spec_name;
        TextView tv_used_desc;
        TextView tv_goods_num, tvFee;
        RelativeLayout rlGive;
        TextView tvGive;
        RelativeLayout rlItem;
        TextView tvSz;
        TextView sign;
        RelativeLayout rlGoodsType;
        TextView tvGoodsType;

        public ViewHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.imgGoods);
            imgLab = itemView.findViewById(R.id.imgLab);
            imgLabFactory = itemView.findViewById(R.id.imgLabFactory);
            tv_factory_label = itemView.findViewById(R.id.tv_factory_label);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tv_weight_single = itemView.findViewById(R.id.tv_weight_single);
            tv_goods_spec_name = itemView.findViewById(R.id.tv_goods_spec_name);

            tv_goods_num = itemView.findViewById(R.id.tv_goods_num);
            tvFee = itemView.findViewById(R.id.tvFee);
            rlGive = itemView.findViewById(R.id.rlGive);
            tvGive = itemView.findViewById(R.id.tvGive);
            rlItem = itemView.findViewById(R.id.rlItem);
            tvSz = itemView.findViewById(R.id.tvSz);
            sign = itemView.findViewById(R.id.sign);

            tv_used_desc = itemView.findViewById(R.id.tv_used_desc);
            rlGoodsType = itemView.findViewById(R.id.rlGoodsType);
            tvGoodsType = itemView.findViewById(R.id.tvGoodsType);

        }
    }

    class ZpViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ZpViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
