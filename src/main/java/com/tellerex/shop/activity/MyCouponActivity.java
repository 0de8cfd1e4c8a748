/*
 * Shows the signed-in user's coupons, fetched page by page from the Coupon.listing endpoint and
 * filtered by a state code picked from four tabs. initView resets paging and replaces the list
 * with the first page, and loadMoreList appends the next page when the pull-up loader fires. Both
 * methods share state, offset, limit, beans and isLoadover, and both callbacks hide the loading
 * dialog and stop the refresh indicator. The inner adapter draws one row per coupon. Once
 * isLoadover is set, it also draws a footer row after the last coupon.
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

import androidx.appcompat.widget.Toolbar;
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
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Coupon_Listing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
        我的优惠卷
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_nothing)
    RelativeLayout imgNothing;
    @BindView(R.id.keshiyong)
    TextView keshiyong;
    @BindView(R.id.keshiyong_line)
    View keshiyongLine;
    @BindView(R.id.yishiyong)
    TextView yishiyong;
    @BindView(R.id.yishiyong_line)
    View yishiyongLine;
    @BindView(R.id.yishixiao)
    TextView yishixiao;
    @BindView(R.id.yishixiao_line)
    View yishixiaoLine;
    @BindView(R.id.weikaishi)
    TextView weikaishi;
    @BindView(R.id.weikaishi_line)
    View weikaishiLine;
    @BindView(R.id.rl_coupon_center)
    RelativeLayout rlCounponCenter;
    /**
     * Shared by both response callbacks to parse the JSON body into Coupon_Listing.
     */
    Gson gson = new Gson();
    Coupon_Listing coupon_listing;
    /**
     * Backing list for the list rows; initView swaps in the list from each fresh response, and
     * loadMoreList appends to that same list object, which the adapter also holds.
     */
    List<Coupon_Listing.ResultBean.ListBean> beans = new ArrayList<>();
    MyAdapter myAdapter;
    /**
     * State code sent with every request; onClick sets it to "1", "2", "3" or "5" before
     * reloading, and "1" is the tab selected on open.
     */
    String state = "1";
    /**
     * Start index of the last requested page; it is 0 after initView and grows by limit with each
     * loadMoreList.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * True once no further pages are expected; it stops the loader and makes the adapter add a
     * footer row.
     */
    private boolean isLoadover = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_my_coupon);
        // Binding must happen before any listener is attached, because every view field stays null
        // until then.
        ButterKnife.bind(this);
        // Called before initView, which shows loadingDialog straight away.
        getLoadingDialog();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();

            }
        });

        // Pull-up loading pages on from the current offset, while pull-down refresh above restarts
        // from offset 0.
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreList();
            }
        });

        keshiyong.setOnClickListener(this);
        yishiyong.setOnClickListener(this);
        yishixiao.setOnClickListener(this);
        weikaishi.setOnClickListener(this);
        // Starts the coupon center and closes this screen, so going back from there does not
        // return here.
        rlCounponCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponCenterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        toolBar.setNavigationOnClickListener(v -> finish());
        // The first load uses the default state "1", which matches the keshiyong tab highlighted
        // just below.
        initView();
        keshiyongLine.setVisibility(View.VISIBLE);
        keshiyong.setTextColor(getResources().getColor(R.color.red_color));


    }

    /**
     * Reloads the first page for the current state; called on create, on pull-down refresh and on
     * every tab switch.
     */
    private void initView() {
        loadingDialog.show();
        // Clears the end-of-list flag so the loader works again and the adapter drops its footer
        // row.
        isLoadover = false;
        refreshLayout.isOverLoad(isLoadover);
        offset = 0;
        imgNothing.setVisibility(View.GONE);
        // Clearing and notifying before the request removes the previous tab's rows while the new
        // page loads.
        beans.clear();
        if (myAdapter != null)
            myAdapter.notifyDataSetChanged();
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String version = AppUtils.getCurrentAppVerName(getApplicationContext());
        String action = ApiTerm.getCommonUrl(version, imei, "Coupon.listing");
        BaseRequest request = new BaseRequest(action,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        Logger.e("state==" + state);
                        Logger.e("offset==" + offset);
                        Logger.e("我的优惠券" + response);
                        loadingDialog.dismiss();
                        // Parsed into the field rather than a local, so the latest first-page
                        // result stays on the activity.
                        coupon_listing = gson.fromJson(response, Coupon_Listing.class);
                        if (coupon_listing.getStatus() == 200) {

                            // A page shorter than 20 items is taken as the last one; for example,
                            // 7 coupons mark the list finished, while exactly 20 leave loading on.
                            if (coupon_listing.getResult().getList().size() < 20) {
                                isLoadover = true;
                                refreshLayout.isOverLoad(isLoadover);
                            }
                            beans.clear();
                            // For states "2" and "3", only the first page is ever shown, whatever
                            // its size.
                            if (state.equals("2") || state.equals("3")) {
                                isLoadover = true;
                                refreshLayout.isOverLoad(isLoadover);
                            }
                            // The response list becomes the backing list itself, so later pages
                            // appended by loadMoreList land in the list this adapter shows.
                            beans = coupon_listing.getResult().getList();

                            if (beans.size() == 0) {
                                listView.setVisibility(View.GONE);
                                imgNothing.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                imgNothing.setVisibility(View.GONE);
                            }
                            // A new adapter is built on each first-page load; loadMoreList relies
                            // on myAdapter being set here before it calls notifyDataSetChanged.
                            myAdapter = new MyAdapter(getApplicationContext(), beans);
                            listView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshing(false);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError
                                                error) {
                refreshLayout.setRefreshing(false);
                loadingDialog.dismiss();
            }
        });
        // user_id and sign come from stored preferences and are sent in the body with the paging
        // fields and state.
        int user_id = SharedPreferencesUtils.getUserId(this);

        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);
        map.put("state", state);
        request.setBody(map);
        VolleyControl.addRequest(request);
        // Turns on the spinner after queuing; both callbacks turn it off again.
        refreshLayout.setRefreshing(true);
    }

    //上拉加载更多
    private void loadMoreList() {
        // Loads the next page for the current state and appends it to beans.
        loadingDialog.show();
        // The offset is advanced before the request is sent. The error listener restores it.
        offset = offset + limit;
        // Captured so the error listener can tell whether initView has reset offset since this
        // request was sent.
        final int requestOffset = offset;
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String version = AppUtils.getCurrentAppVerName(getApplicationContext());
        String action = ApiTerm.getCommonUrl(version, imei, "Coupon.listing");
        BaseRequest request = new BaseRequest(action,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        Logger.e("加载更多offset" + offset);
                        Logger.e("加载更多" + response);
                        // A local result, so the first-page result held in the field is left as it
                        // was.
                        Coupon_Listing coupon_listing = gson.fromJson(response, Coupon_Listing.class);
                        if (coupon_listing.getStatus() == 200) {
                            if (coupon_listing.getResult().getList().size() < 20) {
                                isLoadover = true;
                                refreshLayout.isOverLoad(isLoadover);
                            }
                            List<Coupon_Listing.ResultBean.ListBean> newlist = coupon_listing.getResult().getList();
                            if (newlist != null) {
                                // Appends in place to the list the adapter holds, so a notify is
                                // enough to show the new rows.
                                beans.addAll(newlist);
                            }

                            myAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshing(false);

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError
                                                error) {
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);
                // Restores the offset only if nothing has changed it meanwhile: a failed request
                // at 20 puts it back to 0, but if a refresh has already set it to 0, it is left
                // alone.
                if (offset == requestOffset) {
                    offset = requestOffset - limit;
                }
            }
        });

        // Reads the "user" preferences directly, with 0 and "0000" as fallbacks if nothing is
        // stored.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);
        map.put("state", state);
        request.setBody(map);
        VolleyControl.addRequest(request);

    }

    /**
     * Each tab sets state first, because initView reads it when it builds the request body; then
     * the chosen tab's underline shows and its text turns red, while the other three are hidden
     * and turn black.
     */
    @Override
    public void onClick(View v) {
        if (v == yishiyong) {
            state = "2";
            initView();
            yishiyongLine.setVisibility(View.VISIBLE);
            keshiyongLine.setVisibility(View.GONE);
            yishixiaoLine.setVisibility(View.GONE);
            weikaishiLine.setVisibility(View.GONE);
            yishiyong.setTextColor(getResources().getColor(R.color.red_color));
            keshiyong.setTextColor(getResources().getColor(R.color.black_color));
            yishixiao.setTextColor(getResources().getColor(R.color.black_color));
            weikaishi.setTextColor(getResources().getColor(R.color.black_color));

        } else if (v == keshiyong) {
            state = "1";
            initView();
            keshiyongLine.setVisibility(View.VISIBLE);
            yishiyongLine.setVisibility(View.GONE);
            yishixiaoLine.setVisibility(View.GONE);
            weikaishiLine.setVisibility(View.GONE);
            keshiyong.setTextColor(getResources().getColor(R.color.red_color));
            yishiyong.setTextColor(getResources().getColor(R.color.black_color));
            yishixiao.setTextColor(getResources().getColor(R.color.black_color));
            weikaishi.setTextColor(getResources().getColor(R.color.black_color));


        } else if (v == yishixiao) {
            state = "3";
            initView();
            yishixiaoLine.setVisibility(View.VISIBLE);
            yishiyongLine.setVisibility(View.GONE);
            keshiyongLine.setVisibility(View.GONE);
            weikaishiLine.setVisibility(View.GONE);
            yishixiao.setTextColor(getResources().getColor(R.color.red_color));
            yishiyong.setTextColor(getResources().getColor(R.color.black_color));
            keshiyong.setTextColor(getResources().getColor(R.color.black_color));
            weikaishi.setTextColor(getResources().getColor(R.color.black_color));
        } else if (v == weikaishi) {
            state = "5";
            initView();
            yishixiaoLine.setVisibility(View.GONE);
            yishiyongLine.setVisibility(View.GONE);
            keshiyongLine.setVisibility(View.GONE);
            weikaishiLine.setVisibility(View.VISIBLE);
            yishixiao.setTextColor(getResources().getColor(R.color.black_color));
            yishiyong.setTextColor(getResources().getColor(R.color.black_color));
            keshiyong.setTextColor(getResources().getColor(R.color.black_color));
            weikaishi.setTextColor(getResources().getColor(R.color.red_color));

        }
    }

    /**
     * Draws the coupon rows from the list passed in, plus a footer row once loading has finished.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<Coupon_Listing.ResultBean.ListBean> coupon_listing;

        public MyAdapter(Context context, List<Coupon_Listing.ResultBean.ListBean> coupon_listing) {
            this.context = context;
            this.coupon_listing = coupon_listing;

        }

        /**
         * Zero items never get a footer; otherwise isLoadover adds one row, so 7 coupons give a
         * count of 8.
         */
        @Override
        public int getCount() {
            if (coupon_listing == null || coupon_listing.size() == 0) {
                return 0;
            } else if (isLoadover) {
                return coupon_listing.size() + 1;
            } else {
                return coupon_listing.size();
            }
        }

        /**
         * Only valid for coupon positions, since the footer position has no list element.
         */
        @Override
        public Object getItem(int position) {
            return coupon_listing.get(position);
        }

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on each call, without reusing convertView, and fills it from the
         * coupon at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // With 7 coupons and isLoadover true, position 7 is the footer and returns the bottom
            // layout.
            if (isLoadover && position == coupon_listing.size()) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.moudle_bottom, null);
                return linearLayout;
            }
            // A one-element array, so the click listener below can flip the flag from inside the
            // anonymous class.
            boolean[] isExpanded = new boolean[]{false};
            final Coupon_Listing.ResultBean.ListBean bean = coupon_listing.get(position);
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_youhuiquan_item, null);
            ImageView ibtChecked = relativeLayout.findViewById(R.id.ibt_select);
            TextView mainInfo = relativeLayout.findViewById(R.id.main_info);
            TextView needToUse = relativeLayout.findViewById(R.id.condition);
            TextView tvStatus = relativeLayout.findViewById(R.id.tvStatus);
            TextView name = relativeLayout.findViewById(R.id.name);
            TextView timeLayout = relativeLayout.findViewById(R.id.time_layout);
            RelativeLayout rl = relativeLayout.findViewById(R.id.rl);
            RelativeLayout layout = relativeLayout.findViewById(R.id.layout);
            TextView btnToUse = relativeLayout.findViewById(R.id.btn_to_use);
            btnToUse.setVisibility(View.VISIBLE);
            ibtChecked.setVisibility(View.INVISIBLE);
            TextView textView14 = relativeLayout.findViewById(R.id.textView14);
            RelativeLayout relativeLayoutDetail = relativeLayout.findViewById(R.id.rlDetail);
            TextView specificInfo = relativeLayout.findViewById(R.id.specific_info);
            String desc = bean.getDesc();
            String status_name = bean.getStatus_name();
            if (!TextUtils.isEmpty(desc)) {
                specificInfo.setText(desc);
            } else {
                specificInfo.setText(bean.getTitle());
            }
            ImageView more = relativeLayout.findViewById(R.id.imgMore);

            // The use button shows only when the coupon has a URL.
            if (bean.getUrl() == null || bean.getUrl().isEmpty()) {
                btnToUse.setVisibility(View.GONE);
            } else {
                btnToUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // URLs that contain this in-app address open MainActivity on its main
                        // fragment; any other URL goes to an implicit intent that carries the URL
                        // as its data.
                        if (bean.getUrl().contains("demoshop://app.demoshop.example/Page.index")) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra(
                                    "toFragment", "mainFragment"
                            );
                            intent.putExtra(
                                    "from_page", "我的优惠券页面"
                            );
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(bean.getUrl());
                            intent.putExtra("index", "0");
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
            }

            // Each click toggles the row's description and swaps the arrow image.
            relativeLayoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isExpanded[0] = !isExpanded[0];
                    if (isExpanded[0]) {
                        specificInfo.setVisibility(View.VISIBLE);
                        more.setImageDrawable(context.getDrawable(R.drawable.img_down));
                    } else {
                        specificInfo.setVisibility(View.GONE);
                        more.setImageDrawable((context.getDrawable(R.drawable.img_up)));
                    }
                }
            });
            // Type "amount" shows a ¥ value and "discount" a ratio; any other type leaves mainInfo
            // as the layout sets it.
            switch (bean.getType()) {
                case "amount":
                    mainInfo.setText("¥" + bean.getAmount());
                    break;
                case "discount":
                    // The discount string is divided by 10, so "85" is shown as 8.5 followed by 折.
                    mainInfo.setText(Double.parseDouble(bean.getDiscount()) / 10 + "折");
                    break;
            }

            name.setText(bean.getTitle());
            needToUse.setText(bean.getThreshold_desc());
            // Each time has its dashes replaced with dots and is cut to its first ten characters,
            // and the two are joined by "-"; each time string must be at least ten characters
            // long.
            timeLayout.setText(bean.getStart_time().replace('-', '.').substring(0, 10) + "-" + bean.getEnd_time().replace('-', '.').substring(0, 10));
            if (bean.getUseable() == 0) {
                // coupon can't be used: grey it out and show its status
                rl.setBackgroundColor(getResources().getColor(R.color.unuser_color));
                layout.setBackgroundResource(R.drawable.goods_detail_tic_bg_gray);
                rl.setBackgroundColor(getResources().getColor(R.color.lock_bg));
                name.setTextColor(getActivity().getResources().getColor(R.color.gray11));
                // Unusable coupons lose the use button and show the server's status_name in its
                // place.
                btnToUse.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(status_name);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            return relativeLayout;
        }
    }
}
