/*
 * Shows the user's coupons as a paged list fetched from the "Coupon.listing" endpoint, with tab
 * views that change the "state" filter and reload. initView resets paging, clears the rows and
 * requests the first page; the response replaces the row list and builds a new MyAdapter.
 * loadMoreList runs from the refresh layout's load callback, moves offset forward by limit and
 * appends the next page to the same list. listGeneration, offset and isLoadover are shared by both
 * paths so that a page arriving after a reload is ignored and a footer row appears once the last
 * page is in.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RefreshLayout;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.pojo.Coupon_Listing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so the three tab views share one onClick, which tells them apart by
 * comparing the clicked view.
 */
public class YouhuiquanList2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;

    @BindView(R.id.weishiyong)
    TextView weishiyong;
    @BindView(R.id.yishiyong)
    TextView yishiyong;
    @BindView(R.id.yishixiao)
    TextView yishixiao;
    @BindView(R.id.rl_coupon_center)
    RelativeLayout rlCounponCenter;

    @BindView(R.id.weishiyong_line)
    View weishiyongLine;
    @BindView(R.id.yishiyong_line)
    View yishiyongLine;
    @BindView(R.id.yishixiao_line)
    View yishixiaoLine;

    /**
     * One Gson instance, reused by both response listeners to parse the JSON into Coupon_Listing.
     */
    Gson gson = new Gson();
    /**
     * Holds the first page last parsed by initView; loadMoreList parses into its own local
     * instead.
     */
    Coupon_Listing coupon_listing;
    /**
     * Rows behind the adapter. initView points this at the list from the response and passes it to
     * the new adapter, so later appends in loadMoreList reach the adapter's list.
     */
    List<Coupon_Listing.ResultBean.ListBean> beans = new ArrayList<>();
    MyAdapter myAdapter;

    /**
     * Sent as "state" with every request; onClick sets it to "1" or "3" before reloading, and "1"
     * matches the tab styled as selected in onCreate.
     */
    String state = "1";

    /**
     * Index of the first row requested: 0 for the first page, raised by limit on each load-more,
     * and lowered again if that request fails.
     */
    private int offset = 0;
    /**
     * Sent as "limit"; the end-of-list checks compare with the literal 20, which equals this
     * value.
     */
    private int limit = 20;
    /**
     * Set once a page comes back short of 20; the adapter then reports one extra row for the
     * footer. initView clears it.
     */
    private boolean isLoadover = false;
    /**
     * Bumped by every initView, so a load-more response for an earlier list can be recognised.
     */
    private int listGeneration = 0;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_youhuiquan_list2);
        ButterKnife.bind(this);
        // Runs before initView, which calls loadingDialog.show().
        getLoadingDialog();

        // Pull-to-refresh restarts from offset 0 with the current state.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();
            }
        });
        // Reaching the end of the list asks for the next page.
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreList();

            }
        });

        weishiyong.setOnClickListener(this);
        yishiyong.setOnClickListener(this);
        yishixiao.setOnClickListener(this);
        // Opens the coupon center and closes this screen.
        rlCounponCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponCenterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The drop-down offers three shortcuts; home and me both open MainActivityTwo with a
        // "toFragment" extra naming the fragment, and search opens SearchMidActivity. Each one
        // dismisses the dialog first.
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                QuickLinkDialog dialog = new QuickLinkDialog(YouhuiquanList2Activity.this);
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(YouhuiquanList2Activity.this, MainActivityTwo.class);
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(YouhuiquanList2Activity.this, MainActivityTwo.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startActivity(new Intent(YouhuiquanList2Activity.this, SearchMidActivity.class));
                    }
                });
                dialog.showAsDropDown(quickLink);

            }
        });
        // First load, with state still "1".
        initView();

        weishiyongLine.setVisibility(View.VISIBLE);
        weishiyong.setTextColor(getResources().getColor(R.color.red_color));
    }

    /**
     * Restarts the list. Incrementing listGeneration marks load-more requests already in flight as
     * stale: after two load-mores offset is 40; a tab switch sets it to 0 and bumps the
     * generation, so the pending page is dropped rather than appended.
     */
    private void initView() {
        loadingDialog.show();
        isLoadover = false;
        refreshLayout.isOverLoad(false);
        offset = 0;
        listGeneration++;
        imgNothing.setVisibility(View.GONE);
        // Rows are cleared and the adapter notified right away, so the previous tab's coupons
        // disappear while the request is in flight.
        beans.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();

        }
        String versionName = AppUtils.getCurrentAppVerName(getApplicationContext());
        String deviceId = PhoneUtils.getSingleIMEI(getApplicationContext());
        // The URL is built from the app version, the device id and the method name; loadMoreList
        // builds it the same way.
        String apiUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Coupon.listing");
        BaseRequest couponListingRequest = new BaseRequest(apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("我的优惠券" + response);
                loadingDialog.dismiss();
                coupon_listing = gson.fromJson(response, Coupon_Listing.class);
                // Only status 200 changes the list; any other status just stops the spinner below.
                if (coupon_listing.getStatus() == 200) {
                    // A short first page means no further pages: 7 rows set isLoadover and add the
                    // footer, while exactly 20 keep load-more enabled.
                    if (coupon_listing.getResult().getList().size() < 20) {
                        isLoadover = true;
                        refreshLayout.isOverLoad(true);
                    }
                    beans.clear();
                    // From here beans is the response's own list, which the new adapter wraps.
                    beans = coupon_listing.getResult().getList();

                    // An empty page hides the list and shows the imgNothing placeholder.
                    if (beans.size() == 0) {
                        listView.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }

                    // Both tab labels show the counts from the result's disable_count and
                    // useable_count fields.
                    yishixiao.setText("不可用优惠券" + "(" + coupon_listing.getResult().getDisable_count() + ")");
                    weishiyong.setText("可用优惠券" + "(" + coupon_listing.getResult().getUseable_count() + ")");

                    // A fresh adapter is built for each first page instead of reusing the old one.
                    myAdapter = new MyAdapter(getApplicationContext(), beans);
                    listView.setAdapter(myAdapter);
                    myAdapter.notifyDataSetChanged();
                }
                // Runs for every status, so a non-200 reply leaves the list empty after the clear
                // above.
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed first load only stops the indicators; the rows stay cleared and offset
                // stays 0.
                refreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
            }
        });
        // Credentials come from the SharedPreferencesUtils helpers here; loadMoreList reads the
        // "user_id" and "sign" keys from the "user" preferences directly.
        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        // Form body with user_id, sign, offset, limit and state, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        map.put("state", state);
        couponListingRequest.setBody(map);
        VolleyControl.addRequest(couponListingRequest);
        // Shows the refresh spinner for the first load as well as for pull-to-refresh.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Fetches the next page. offset moves forward before sending (0 to 20 for page two), and a
     * failure moves it back so a retry asks for the same rows.
     */
    private void loadMoreList() {
        loadingDialog.show();
        offset = offset + limit;
        // Captures the generation of the list this page belongs to, for the checks in both
        // listeners.
        final int generation = listGeneration;
        String versionName = AppUtils.getCurrentAppVerName(getApplicationContext());
        String deviceId = PhoneUtils.getSingleIMEI(getApplicationContext());
        String apiUrl = ApiTerm.getCommonUrl(versionName, deviceId, "Coupon.listing");
        BaseRequest couponListingRequest = new BaseRequest(apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                Coupon_Listing coupon_listing = gson.fromJson(response, Coupon_Listing.class);
                // A stale or non-200 reply changes nothing beyond stopping the indicators.
                if (coupon_listing.getStatus() == 200 && generation == listGeneration) {
                    // The end test here uses the result's count field, not the size of the list
                    // returned.
                    if (coupon_listing.getResult().getCount() < 20) {
                        isLoadover = true;
                        refreshLayout.isOverLoad(true);
                    }
                    List<Coupon_Listing.ResultBean.ListBean> loadlist = coupon_listing.getResult().getList();
                    // A null list adds nothing but still reaches the notify below.
                    if (loadlist != null) {
                        beans.addAll(loadlist);
                    }
                    // myAdapter wraps beans, so the appended rows show after this notify.
                    myAdapter.notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The rollback applies only to the current list. After a reload initView has
                // already set offset to 0, and subtracting here would make it -20.
                if (generation == listGeneration) {
                    offset = offset - limit;
                }
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);
            }
        });
        // Falls back to user_id 0 and sign "0000" when the preferences lack these keys.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        map.put("state", state);
        couponListingRequest.setBody(map);
        VolleyControl.addRequest(couponListingRequest);
    }


    /**
     * Each handled tab sets state, reloads through initView, then shows only its own indicator
     * line and red text while the other tabs turn black.
     */
    @Override
    public void onClick(View view) {
        if (view == yishiyong) {
            // the "used" tab has no action
        } else if (view == weishiyong) {
            state = "1";
            initView();
            weishiyongLine.setVisibility(View.VISIBLE);
            yishiyongLine.setVisibility(View.GONE);
            yishixiaoLine.setVisibility(View.GONE);
            weishiyong.setTextColor(getResources().getColor(R.color.red_color));
            yishiyong.setTextColor(getResources().getColor(R.color.black_color));
            yishixiao.setTextColor(getResources().getColor(R.color.black_color));

        } else if (view == yishixiao) {
            state = "3";
            initView();
            yishixiaoLine.setVisibility(View.VISIBLE);
            yishiyongLine.setVisibility(View.GONE);
            weishiyongLine.setVisibility(View.GONE);
            yishixiao.setTextColor(getResources().getColor(R.color.red_color));
            yishiyong.setTextColor(getResources().getColor(R.color.black_color));
            weishiyong.setTextColor(getResources().getColor(R.color.black_color));
        }
    }


    /**
     * An inner class, so it reads the activity's isLoadover and uses its startActivity and
     * getResources.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        /**
         * The list given at construction; it is the same object as beans at that moment.
         */
        private List<Coupon_Listing.ResultBean.ListBean> coupon_listing;

        public MyAdapter(Context context, List<Coupon_Listing.ResultBean.ListBean> coupon_listing) {
            this.context = context;
            this.coupon_listing = coupon_listing;
        }

        /**
         * A null or empty list gives 0 rows, so the footer never shows alone. Otherwise isLoadover
         * adds one: 7 coupons give 8 rows, with row 7 the footer.
         */
        @Override
        public int getCount() {
            if (coupon_listing != null && coupon_listing.size() != 0) {
                if (isLoadover) {
                    return coupon_listing.size() + 1;
                } else {
                    return coupon_listing.size();
                }
            } else {
                return 0;
            }
        }
        @Override
        public Object getItem(int position) {
            return coupon_listing.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }


        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // extra footer row once all pages are loaded
            if (isLoadover && position == coupon_listing.size()) {
                LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.moudle_bottom, null);
                return layout;
            } else {
                // A one-element array lets the click listener flip the flag. It lives with this
                // row, so a row rebuilt after scrolling starts collapsed.
                final boolean[] isExpanded = {false};

                Coupon_Listing.ResultBean.ListBean bean = coupon_listing.get(position);
                final RelativeLayout rl_item = (RelativeLayout) View.inflate(context, R.layout.moudle_youhuiquan_item, null);
                ImageView usebutton = rl_item.findViewById(R.id.ibt_select);
                TextView mainInfoTextview = rl_item.findViewById(R.id.main_info);
                TextView conditonTexview = rl_item.findViewById(R.id.condition);
                TextView tvStatus = rl_item.findViewById(R.id.tvStatus);
                TextView nameTextview = rl_item.findViewById(R.id.name);
                TextView timeTextview = rl_item.findViewById(R.id.time_layout);
                RelativeLayout backgroudImg = rl_item.findViewById(R.id.rl);
                RelativeLayout layout = rl_item.findViewById(R.id.layout);
                TextView to_use_button = rl_item.findViewById(R.id.btn_to_use);
                // Defaults: the to-use button shows and the selection icon stays hidden; both may
                // be changed below.
                to_use_button.setVisibility(View.VISIBLE);
                usebutton.setVisibility(View.INVISIBLE);
                TextView txtAlreadyUsed = rl_item.findViewById(R.id.textView14);
                RelativeLayout rlDetail = rl_item.findViewById(R.id.rlDetail);
                TextView specificInfo = rl_item.findViewById(R.id.specific_info);

                String desc = bean.getDesc();
                String status_name = bean.getStatus_name();
                // The detail text is desc, or the title when desc is null or empty.
                if (!TextUtils.isEmpty(desc)) {
                    specificInfo.setText(desc);
                } else {
                    specificInfo.setText(bean.getTitle());
                }

                ImageView img = rl_item.findViewById(R.id.imgMore);

                // No URL hides the to-use button. Otherwise a URL containing the Page.index link
                // opens MainActivityTwo on the main fragment, and any other URL goes out as an
                // implicit intent with the URI as data and an "index" extra of "0".
                if (bean.getUrl() == null || bean.getUrl().isEmpty()) {
                    to_use_button.setVisibility(View.GONE);
                } else {
                    to_use_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getUrl().contains("demoshop://app.demoshop.example/Page.index")) {

                                Intent intent = new Intent(YouhuiquanList2Activity.this.mContext, MainActivityTwo.class);
                                intent.putExtra("toFragment", "mainFragment");
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent();
                                Uri data = Uri.parse(bean.getUrl());
                                intent.putExtra("index", "0");
                                intent.setData(data);
                                startActivity(intent);

                            }
                        }
                    });
                }

                // Each tap toggles the detail text and swaps the arrow drawable to match.
                rlDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isExpanded[0] = !isExpanded[0];
                        if (isExpanded[0]) {
                            specificInfo.setVisibility(View.VISIBLE);
                            img.setImageDrawable(context.getDrawable(R.drawable.img_down));

                        } else {
                            specificInfo.setVisibility(View.GONE);
                            img.setImageDrawable(context.getDrawable(R.drawable.img_up));
                        }
                    }
                });

                // "amount" shows the sum after a ¥ sign; "discount" parses the value and divides
                // by 10, so "85" shows 8.5 before the suffix. Any other type leaves the main text
                // as the layout sets it.
                switch (bean.getType()) {
                    case "amount":
                        mainInfoTextview.setText("¥" + bean.getAmount());
                        break;

                    case "discount":
                        mainInfoTextview.setText(Double.parseDouble(bean.getDiscount()) / 10 + "折");
                        break;

                }
                nameTextview.setText(bean.getTitle());
                // order_amount_limit must be a plain integer string, since Integer.parseInt reads
                // it twice below.
                String con = bean.getOrder_amount_limit();
                // Both limits at zero give the no-threshold label. If both are positive, the goods
                // label is set last on the same TextView and replaces the amount label: limits
                // "100" and 2 show the goods text.
                if (Integer.parseInt(con) == 0 && bean.getOrder_goods_limit() == 0) {
                    conditonTexview.setText("无门槛");
                } else {

                    if (Integer.parseInt(con) > 0) {
                        conditonTexview.setVisibility(View.VISIBLE);
                        conditonTexview.setText("满" + (bean.getOrder_amount_limit()) + "元可用");
                    }

                    if (bean.getOrder_goods_limit() > 0) {
                        conditonTexview.setVisibility(View.VISIBLE);
                        conditonTexview.setText("满" + (bean.getOrder_goods_limit()) + "件可用");
                    }
                }

                String start_time = bean.getStart_time();
                // Replaces '-' with '.' and keeps the first 10 characters, the year-month-day part
                // of a yyyy-MM-dd value; a string shorter than 10 makes substring throw.
                start_time = start_time.replace('-', '.').substring(0, 10);
                String end_time = bean.getEnd_time();
                end_time = end_time.replace('-', '.').substring(0, 10);
                timeTextview.setText(start_time + "-" + end_time);

                // A useable value of 0 greys the row, hides the to-use button and shows
                // status_name. Of the two setBackgroundColor calls on backgroudImg, the second one
                // stays.
                if (bean.getUseable() == 0) {

                    backgroudImg.setBackgroundColor(getResources().getColor(R.color.unuser_color));
                    layout.setBackgroundResource(R.drawable.goods_detail_tic_bg_gray);
                    backgroudImg.setBackgroundColor(getResources().getColor(R.color.lock_bg));
                    nameTextview.setTextColor(getActivity().getResources().getColor(R.color.gray11));
                    to_use_button.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(status_name);

                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                return rl_item;
            }
        }

    }

}
