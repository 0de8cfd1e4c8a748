/*
 * Shows the logistics of one order. The order number comes from the launching intent's data URI or
 * its "order_sn" extra, and is posted with the stored user id and sign to the
 * Order.logisticsTracking endpoint. The reply is parsed with Gson into an OrderLogistics. A reply
 * with exactly one shipment jumps straight to OrderLogisticsFinalActivity and closes this page.
 * Other replies fill the list through Myadapter, each row holding a horizontal SonAdapter of item
 * images. Shipments are always handed on as JSON under the "info" extra, and the "from" extra
 * decides whether leaving returns to the main screen.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.HorizontalListView;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.pojo.OrderLogistics;

import java.util.HashMap;
import java.util.Map;

//订单物流页面

public class OrderLogisticsActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null until that call.
     */
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Order number sent to the server; read from the data URI first and then replaced by a
     * non-empty "order_sn" extra.
     */
    String order_sn;
    Gson gson = new Gson();
    /**
     * Last parsed reply, written in the Volley response listener.
     */
    OrderLogistics orderLogistics;
    /**
     * Launch source taken from a non-empty "from" extra; only "ad" changes cancel and back
     * handling. It starts non-null and is only ever replaced by non-null values, so the equals
     * calls below need no null check.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bound views are looked up in it.
        setContentView(R.layout.activity_order_logistics_mid);
        ButterKnife.bind(OrderLogisticsActivity.this);
        Uri data = getIntent().getData();
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            from = getIntent().getStringExtra("from");
        }
        // A link such as ...?order_sn=123 gives order_sn "123", unless the extra below overrides
        // it.
        if (data != null) {
            order_sn = data.getQueryParameter("order_sn");
        }
        // When both sources are present, the extra wins over the URI parameter.
        if (getIntent().getStringExtra("order_sn") != null && !getIntent().getStringExtra("order_sn").isEmpty()) {
            order_sn = getIntent().getStringExtra("order_sn");
        }
        // With no order number no request is sent; the page closes and the early return skips all
        // listener setup.
        if (order_sn == null) {
            OrderLogisticsActivity.this.finish();
            return;
        }
        //订单物流查询
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        // The request path is built from the app version name, the device IMEI and the API method
        // name.
        String path = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Order.logisticsTracking");
        BaseRequest request = new BaseRequest(path, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                orderLogistics = gson.fromJson(s, OrderLogistics.class);
                // Status 200 means success; any other status shows the server message as a toast
                // and leaves the list empty.
                if (orderLogistics.getStatus() == 200) {
                    // With a single shipment the list is skipped. The shipment is serialised back
                    // to JSON and this page finishes, so going back from the detail page does not
                    // land here.
                    if (orderLogistics.getResult().getList().size() == 1) {
                        Intent intent = new Intent(OrderLogisticsActivity.this, OrderLogisticsFinalActivity.class);
                        intent.putExtra("info", gson.toJson(orderLogistics.getResult().getList().get(0)));
                        startActivity(intent);
                        OrderLogisticsActivity.this.finish();
                    } else {
                        // Any other count, including zero, goes to the list adapter.
                        Myadapter myadapter = new Myadapter(getApplicationContext(), orderLogistics);
                        listView.setAdapter(myadapter);
                    }
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), orderLogistics.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any request failure closes the page without a message.
                OrderLogisticsActivity.this.finish();
            }
        });
        // User id and sign come from the "user" preferences; defaults are used when they are
        // absent.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("order_sn", order_sn);
        // The body must be set before the request is queued; the reply is handled later in the
        // listeners above.
        request.setBody(map);
        VolleyControl.addRequest(request);
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "ad", cancel opens MainActivity and this page closes.
                if (from.equals("ad")) {
                    Intent intent2 = new Intent(OrderLogisticsActivity.this, MainActivity.class);
                    intent2.putExtra("toFragment", "mainFragment");
                    startActivity(intent2);
                    // Clearing from means a later back press takes the normal path instead of
                    // opening MainActivity again.
                    from = "";
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        // Opens a drop-down below the quick-link view with home tab, me tab and search targets;
        // each choice dismisses the dialog before starting its activity.
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QuickLinkDialog dialog = new QuickLinkDialog(OrderLogisticsActivity.this);
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(OrderLogisticsActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(OrderLogisticsActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(OrderLogisticsActivity.this, SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.showAsDropDown(quickLink);
            }
        });
    }

    /**
     * One row per shipment. The row count comes from the result's count field, while rows are read
     * from its list by position, so the two have to agree.
     */
    class Myadapter extends BaseAdapter {
        Context context;
        OrderLogistics orderLogistics;

        public Myadapter(Context context, OrderLogistics orderLogistics) {
            this.context = context;
            this.orderLogistics = orderLogistics;
        }

        @Override
        public int getCount() {
            return orderLogistics.getResult().getCount();
        }

        @Override
        public Object getItem(int position) {
            return orderLogistics.getResult().getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used; every position reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no state from a
            // recycled row carries over.
            LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.moudle_order_logistics_mid_item, null);
            RelativeLayout go_son_info = layout.findViewById(R.id.go_son_info);
            final OrderLogistics.ResultBean.ListBeanX listBeanX = orderLogistics.getResult().getList().get(position);
            TextView statusName = layout.findViewById(R.id.status_name);
            TextView chukudanhao = layout.findViewById(R.id.chukudanhao);
            TextView traceStatus = layout.findViewById(R.id.danju_state);
            TextView wuliugongsi = layout.findViewById(R.id.wuliugongsi);
            TextView jutixinxi = layout.findViewById(R.id.jutixinxi);
            HorizontalListView listView = layout.findViewById(R.id.listview);
            TextView goods_counter = layout.findViewById(R.id.goods_counter);
            traceStatus.setText(listBeanX.getLogistic_trace().getStatus_name());
            chukudanhao.setText("出库单号：" + listBeanX.getSub_order_sn());
            statusName.setText(listBeanX.getStatus_name());
            // Carrier name and tracking number are shown together, separated by two spaces.
            wuliugongsi.setText(listBeanX.getLogistic_trace().getExpress_name() + "  " + listBeanX.getLogistic_trace().getShipping_code());
            // Only the first trace entry's station is shown as the latest info; an empty trace
            // list shows a placeholder text instead.
            if (listBeanX.getLogistic_trace().getTrace_list().size() == 0) {
                jutixinxi.setText("暂无跟踪信息~");
            } else {
                jutixinxi.setText(listBeanX.getLogistic_trace().getTrace_list().get(0).getStation());
            }
            goods_counter.setText("共" + listBeanX.getCount() + "件商品");
            // The nested horizontal list shows this shipment's items.
            SonAdapter adapter = new SonAdapter(context, listBeanX);
            listView.setAdapter(adapter);
            // Tapping the row opens the detail page with this shipment as JSON, as in the
            // single-shipment case, but this page stays open.
            go_son_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderLogisticsActivity.this, OrderLogisticsFinalActivity.class);
                    intent.putExtra("info", gson.toJson(listBeanX));
                    startActivity(intent);
                }
            });
            return layout;
        }
    }

    /**
     * Item images of one shipment; the count comes from the shipment's count field and the entries
     * from its list.
     */
    class SonAdapter extends BaseAdapter {
        Context context;
        OrderLogistics.ResultBean.ListBeanX listBeanX;

        public SonAdapter(Context context, OrderLogistics.ResultBean.ListBeanX listBeanX) {
            this.context = context;
            this.listBeanX = listBeanX;
        }

        @Override
        public int getCount() {
            return listBeanX.getCount();
        }

        @Override
        public Object getItem(int position) {
            return listBeanX.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.moudle_order_logistics_mid_item_item, null);
            NetworkImageView img = layout.findViewById(R.id.img);
            // The same placeholder image is shown while loading and when loading fails; the image
            // is fetched through the shared Volley image loader.
            img.setDefaultImageResId(R.mipmap.default_net);
            img.setErrorImageResId(R.mipmap.default_net);
            img.setImageUrl(listBeanX.getList().get(position).getImage(), VolleyControl.getImageLoader());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries only the item's URL as its data, with no target class
                    // set.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listBeanX.getList().get(position).getUrl()));
                    startActivity(intent);
                }
            });
            return layout;
        }
    }

    /**
     * From "ad", back first starts MainActivity on the main tab, clears from, then runs the usual
     * back handling; otherwise only the usual back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (from.equals("ad")) {
            Intent intent2 = new Intent(OrderLogisticsActivity.this, MainActivity.class);
            intent2.putExtra("toFragment", "mainFragment");
            startActivity(intent2);
            from = "";
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
