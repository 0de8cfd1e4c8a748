/*
 * Shows the full tracking history of one shipment. The shipment is read as JSON from the "info"
 * extra, which OrderLogisticsActivity supplies, and decoded with Gson into a ListBeanX. The header
 * gets the sub-order number, carrier, tracking number and delivery time, and one inflated row per
 * trace entry is appended to listLayout. The first entry gets a red label and its own icon; each
 * later entry is black with a second icon.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.pojo.OrderLogistics;

//订单物流页面最后一个  详细  页面

public class OrderLogisticsFinalActivity extends BaseActivity {
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    Gson gson = new Gson();
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.dingdanbianhao)
    TextView dingdanbianhao;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.wuliugongsi)
    TextView wuliugongsi;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.yundanhaoma)
    TextView yundanhaoma;
    @BindView(R.id.sign4)
    TextView sign4;
    @BindView(R.id.fahuoshijian)
    TextView fahuoshijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_detail);
        ButterKnife.bind(OrderLogisticsFinalActivity.this);
        // A missing or empty extra ends the page. All listener setup sits in the else branch, so
        // none of it runs in that case.
        if (getIntent().getStringExtra("info") == null || getIntent().getStringExtra("info").isEmpty()) {
            OrderLogisticsFinalActivity.this.finish();
        } else {
            String info = getIntent().getStringExtra("info");
            OrderLogistics.ResultBean.ListBeanX listBeanX = gson.fromJson(info, OrderLogistics.ResultBean.ListBeanX.class);
            dingdanbianhao.setText(listBeanX.getSub_order_sn());
            wuliugongsi.setText(listBeanX.getLogistic_trace().getExpress_name());
            yundanhaoma.setText(listBeanX.getLogistic_trace().getShipping_code());
            fahuoshijian.setText(listBeanX.getDelivery_time());
            // isFirst turns false after the first pass, so only the entry the server lists first
            // is highlighted.
            boolean isFirst = true;
            for (OrderLogistics.ResultBean.ListBeanX.Trace trace : listBeanX.getLogistic_trace().getTrace_list()) {
                // Rows are inflated without a parent and appended in trace order. onCreate is the
                // only place rows are added, so the list is never rebuilt.
                RelativeLayout layout = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_shouhou_jindu_item, null);
                TextView tv = layout.findViewById(R.id.name);
                TextView time = layout.findViewById(R.id.time_layout);
                ImageView imageView = layout.findViewById(R.id.img);
                tv.setText(trace.getStation());
                time.setText(trace.getTime());
                if (isFirst) {
                    isFirst = !isFirst;
                    imageView.setImageDrawable(getDrawable(R.mipmap.icon_wuliu_1));
                    tv.setTextColor(getResources().getColor(R.color.red_color));
                } else {
                    imageView.setImageDrawable(getDrawable(R.mipmap.icon_wuliu_2));
                    tv.setTextColor(getResources().getColor(R.color.black_color));
                }
                listLayout.addView(layout);
            }
            // Same drop-down as on the list page: home tab, me tab or search, each dismissing the
            // dialog first.
            quickLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuickLinkDialog dialog = new QuickLinkDialog(OrderLogisticsFinalActivity.this);
                    dialog.setHomeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(OrderLogisticsFinalActivity.this, MainActivity.class);
                            intent.putExtra("toFragment", "mainFragment");
                            startActivity(intent);
                        }
                    });
                    dialog.setMeBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(OrderLogisticsFinalActivity.this, MainActivity.class);
                            intent.putExtra("toFragment", "meFragment");
                            startActivity(intent);
                        }
                    });
                    dialog.setSearchListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(OrderLogisticsFinalActivity.this, SearchMidActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.showAsDropDown(quickLink);
                }
            });
            // Cancel only finishes; unlike the list page, this page has no "from" handling.
            btnCancle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }
}
