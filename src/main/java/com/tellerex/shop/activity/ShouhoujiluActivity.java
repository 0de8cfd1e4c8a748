/*
 * Lists the user's after-sale records page by page and links each record to its detail and
 * return-shipping screens. onCreate reads an optional "from" extra and an order_sn query parameter
 * from the launching URI, then initView loads the first page. Pull-to-refresh repeats initView,
 * and reaching the end of the list calls loadMoreList. Both methods send the same
 * "AfterSale.listing" request with offset and limit. They share the aftersale_list field, which
 * Myadapter also holds, so appended pages show after notifyDataSetChanged. isLoadover is set once
 * a page returns fewer than 20 entries and adds a footer row.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RefreshLayout;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.OrderListGoodsdapter;
import com.tellerex.shop.bean.GoodsBean;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.pojo.Aftersale_list;
import com.tellerex.shop.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class ShouhoujiluActivity extends BaseActivity {

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_listview)
    ListView layoutListview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;
    /**
     * Holds the first page's response; loadMoreList appends later pages into its list, and
     * Myadapter reads this same object.
     */
    Aftersale_list aftersale_list;
    Gson gson = new Gson();
    /**
     * Sent as the order_sn parameter; replaced by the launching URI's query value when the
     * activity is opened with data.
     */
    String order_sn = "0";
    Myadapter myadapter;
    /**
     * Counts the entries already requested; each loadMoreList call advances it by limit, giving 0,
     * 20, 40 with limit 20.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * True once a page comes back shorter than 20 entries; both the refresh layout and Myadapter's
     * footer row depend on it.
     */
    private boolean isLoadover = false;
    /**
     * Set to the "from" extra when present; the value "ad" changes where back navigation goes.
     */
    String from="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhoujilu);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // An empty "from" extra is treated like a missing one, so from stays a non-null string for
        // the equals checks below.
        if (intent.getStringExtra("from")!=null&&!intent.getStringExtra("from").isEmpty()){
            from=intent.getStringExtra("from");
        }
        if (uri != null) {
            order_sn = uri.getQueryParameter("order_sn");
        }
        initView();
        // A pull refresh reloads from the first page and drops entries appended by earlier
        // load-more calls.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();

            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreList();
            }
        });
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screens opened from an ad return to the home tab, and this screen finishes.
                if (from.equals("ad")){
                    Intent intent = new Intent(ShouhoujiluActivity.this, MainActivity.class);
                    intent.putExtra("toFragment", "mainFragment");
                    intent.putExtra("from_page","售后记录页面");
                    startActivity(intent);
                    from="";
                    finish();
                }else {
                    onBackPressed();
                }

            }
        });
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown offers home, me and search shortcuts; each one dismisses the dialog
                // before starting its target screen.
                final QuickLinkDialog dialog = new QuickLinkDialog(ShouhoujiluActivity.this);
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //跳转到首页
                        Intent intent = new Intent(ShouhoujiluActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page","售后记录页面");
                        startActivity(intent);
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ShouhoujiluActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ShouhoujiluActivity.this, SearchMidActivity.class);
                        startActivity(intent);
                    }
                });

                dialog.showAsDropDown(quickLink);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: an "ad" launch first opens MainActivity on its home tab. from
        // is then cleared so a later back press takes the normal path.
        if (from.equals("ad")){
            Intent intent = new Intent(ShouhoujiluActivity.this, MainActivity.class);
            intent.putExtra("toFragment", "mainFragment");
            intent.putExtra("from_page","售后记录页面");
            startActivity(intent);
            from="";
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Loads the first page: resets offset and the end-of-list flags, then posts the listing
     * request with offset 0.
     */
    private void initView() {
        isLoadover = false;
        refreshLayout.isOverLoad(false);
        offset = 0;
        // The request URL is built from the app version name, a device IMEI and the API method
        // name.
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "AfterSale.listing");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i("wdw", response);
                aftersale_list = gson.fromJson(response, Aftersale_list.class);
                // Only status 200 replaces the data; any other status keeps the old list and shows
                // the server's message.
                if (aftersale_list.getStatus() == 200) {
                    // A page shorter than the fixed 20 marks the end; for example, 7 returned
                    // entries set isLoadover, so the adapter appends its footer row.
                    if (aftersale_list.getResult().getList().size() < 20) {
                        isLoadover = true;
                        refreshLayout.isOverLoad(true);
                    }
                    // A fresh adapter is made each time because it keeps its own reference to the
                    // newly parsed aftersale_list.
                    myadapter = new Myadapter(getApplicationContext(), aftersale_list);
                    layoutListview.setAdapter(myadapter);
                    // The empty placeholder depends on the server's total count, not on the size
                    // of the returned page.
                    if (aftersale_list.getResult().getCount() == 0) {
                        layoutListview.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                    } else {
                        layoutListview.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }
                    myadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), aftersale_list.getMessage());
                }
                // The spinner stops on success and on non-200 responses; the error listener below
                // stops it on network failure.
                refreshLayout.setRefreshing(false);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
            }
        });
        // User id and sign come from the "user" preferences, with defaults when not stored, and go
        // into the body alongside the paging values.
        int userid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("user_id", "" + userid);
        params.put("sign", sign);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        request.setBody(params);
        VolleyControl.addRequest(request);
        // The spinner is started after the request is queued, so the initial load from onCreate
        // shows it too, not only pull refreshes.
        refreshLayout.setRefreshing(true);
    }

    /**
     * 加载更多订单
     */
    private void loadMoreList() {
        // Advancing before sending makes the request ask for the next page; after the first page,
        // offset goes from 0 to 20.
        offset = offset + limit;
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        // Same endpoint and body as initView, only with the advanced offset; unlike initView, this
        // method does not start the spinner itself.
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "AfterSale.listing");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsed into a local object so that only its list is merged; the shared
                // aftersale_list keeps the first page's result and total count.
                Aftersale_list aftersale_list1 = gson.fromJson(response, Aftersale_list.class);
                if (aftersale_list1.getStatus() == 200) {
                    if (aftersale_list1.getResult().getList().size() < 20) {
                        refreshLayout.isOverLoad(true);
                        isLoadover = true;
                    }
                    // Appending to the list that Myadapter already references is what makes the
                    // new rows appear on notifyDataSetChanged.
                    aftersale_list.getResult().getList().addAll(aftersale_list1.getResult().getList());

                    if (aftersale_list.getResult().getCount() == 0) {
                        layoutListview.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                    } else {
                        layoutListview.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }
                    myadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), aftersale_list1.getMessage());
                }
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request rolls offset back so the next attempt asks for the same page
                // again; for example, 40 returns to 20, and max keeps it from dropping below 0.
                offset = Math.max(0, offset - limit);
                refreshLayout.setRefreshing(false);
            }
        });
        int userid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("user_id", "" + userid);
        params.put("sign", sign);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        request.setBody(params);
        VolleyControl.addRequest(request);
    }

    /**
     * Shows one row per after-sale record, plus one footer row once isLoadover is true.
     */
    class Myadapter extends BaseAdapter {

        Context context;
        Aftersale_list aftersale_list;

        public Myadapter(Context context, Aftersale_list aftersale_list) {
            this.context = context;
            this.aftersale_list = aftersale_list;
        }

        @Override
        public int getCount() {
            // A null or empty list yields no rows, so no footer appears for an empty result; 35
            // entries with isLoadover set give 36 rows.
            if (aftersale_list != null) {
                if (aftersale_list.getResult().getList().size() == 0) {
                    return 0;
                } else {
                    if (isLoadover) {
                        return aftersale_list.getResult().getList().size() + 1;
                    } else {
                        return aftersale_list.getResult().getList().size();
                    }
                }
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return aftersale_list.getResult().getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The footer occupies the index just past the last entry, matching the extra row
            // counted in getCount.
            if (isLoadover && position == aftersale_list.getResult().getList().size()) {
                LinearLayout view1 = (LinearLayout) View.inflate(context, R.layout.moudle_bottom, null);
                return view1;
            } else {
                // Each call inflates a fresh row; convertView is not reused.
                final Aftersale_list.ResultBean.ListBean bean = aftersale_list.getResult().getList().get(position);
                RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.moudle_shouhou_list_item, null);
                RelativeLayout toInfoLayout = view.findViewById(R.id.to_info_layout);
                ImageView toInfoImg = view.findViewById(R.id.iv_sales_arrow);
                TextView btn_returngoods = view.findViewById(R.id.btn_sales_returngoods);
                // Refund type "2" without an express number shows a button that opens
                // GoodsReturnExpressActivity with the refund number; otherwise the detail arrow is
                // shown.
                if (bean.getRefund_type().equals("2") && TextUtils.isEmpty(bean.getExpress_no())) {
                    toInfoImg.setVisibility(View.GONE);
                    btn_returngoods.setVisibility(View.VISIBLE);
                    btn_returngoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShouhoujiluActivity.this, GoodsReturnExpressActivity.class);
                            intent.putExtra("refund_sn", bean.getRefund_sn());
                            startActivity(intent);
                        }
                    });
                } else {
                    toInfoImg.setVisibility(View.VISIBLE);
                    btn_returngoods.setVisibility(View.GONE);
                }

                TextView time = view.findViewById(R.id.time_layout);
                TextView order_id = view.findViewById(R.id.order_id);
                TextView state = view.findViewById(R.id.state);
                TextView infoTv = view.findViewById(R.id.info);
                RecyclerView img_hor = view.findViewById(R.id.img_hor);
                TextView goods_count_tv = view.findViewById(R.id.text_goods_count);
                TextView zongjine = view.findViewById(R.id.zongjine);
                time.setText(bean.getCreate_date());
                order_id.setText("售后编号：" + bean.getRefund_sn());
                state.setText(bean.getStatus_name());
                // The summary line reads the first entry of the step list, so each record is
                // expected to carry at least one step.
                infoTv.setText(bean.getStep_list().get(0).getDesc());
                zongjine.setText("¥" + MathUtils.doublePoint2(bean.getRefund_amount()));
                // The whole row and each goods image lead to ShouhouDetailActivity with the same
                // refund number.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShouhoujiluActivity.this, ShouhouDetailActivity.class);
                        intent.putExtra("refund_sn", bean.getRefund_sn());
                        startActivity(intent);
                    }
                });
                goods_count_tv.setText("共计"+bean.getGoods_num()+"件商品");
                // The horizontal strip under each record lists that record's goods through
                // OrderListGoodsdapter.
                OrderListGoodsdapter goodsdapter=new OrderListGoodsdapter(context,bean.getGoods_list());
                LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                img_hor.setNestedScrollingEnabled(false);
                img_hor.setLayoutManager(layoutManager);
                img_hor.setAdapter(goodsdapter);
                goodsdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String val) {
                        Intent intent = new Intent(ShouhoujiluActivity.this, ShouhouDetailActivity.class);
                        intent.putExtra("refund_sn", bean.getRefund_sn());
                        startActivity(intent);
                    }
                });
                return view;
            }
        }
    }
    /**
     * Lists the goods images of one record; setBeans first removes the first goods entry whose
     * spec id is -1.
     */
    private class HorListAdapter extends BaseAdapter {
        private Context context;
        private Aftersale_list.ResultBean.ListBean beans;

        public HorListAdapter(Context context, Aftersale_list.ResultBean.ListBean beans) {
            this.context = context;
            setBeans(beans);
        }

        public void setBeans(Aftersale_list.ResultBean.ListBean beans) {
            // Only one entry with spec id -1 is removed, and break leaves the loop right after the
            // removal so iteration does not continue over a list it has just changed.
            for (GoodsBean b :beans.getGoods_list()){
                if (b.getGoods_spec_id()==-1){
                    beans.getGoods_list().remove(b);
                    break;
                }
            }
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.getGoods_list().size();
        }

        @Override
        public Object getItem(int position) {
            return beans.getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One image row per goods entry, loaded through GlideUtil from the entry's image
            // value.
            RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.moudle_order_list_item_img_hor, null);
            ImageView imgHor = view.findViewById(R.id.image);
            GlideUtil.show(mContext, beans.getGoods_list().get(position).getImage(), imgHor);
            return view;
        }
    }
}
