/*
 * Shows the goods of one upcoming snap-up time slot in a list, lets the user set or cancel a
 * reminder for each row, and opens a row's URL when the row or its buy button is tapped.
 * getInstance puts the slot bean into the arguments and writes the caller's timestamp into the
 * static serverTime. onCreate restores the bean, initData builds the adapter over listDats and
 * creates the HttpManager, and loadLazyData sets the countdown label and gap from the slot status
 * before calling requestTime. requestTime fills listDats and keeps the parsed response in
 * grabSnaupGoodsBean, whose activity id both reminder requests send; their replies flip the tapped
 * row's is_remind flag and redraw the list.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.adapter.GrabGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.GrabSnaupGoodsBean;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Remind;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.view.CountDownTimerViewTwo;
import com.tellerex.shop.widget.RemindCancelDialog;
import com.tellerex.shop.widget.RemindSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:明日预告抢购商品列表
 */
public class GrabGoodsFragmentTomo extends BaseLazyFragment {

    /**
     * Bundle key under which getInstance stores the slot bean and onCreate reads it back.
     */
    private static final String TIME_ID = "time_id";

    @BindView(R.id.btn_ssss)
    TextView btn_ssss;//顶部的


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this list itself, so requestTime's addAll followed by notifyDataSetChanged
     * is what makes new rows appear; the click handlers index into it by adapter position.
     */
    private List<GrabSnaupGoodsBean.ResultBean.ListBean> listDats = new ArrayList<>();
    private GrabGoodsAdapter grabGoodsAdapter;
    /**
     * Last parsed list response, set on every successful network reply even when its status is not
     * 200; the reminder requests read the activity id from it.
     */
    private GrabSnaupGoodsBean grabSnaupGoodsBean;
    /**
     * One Gson instance parses the list response and both kinds of reminder response.
     */
    Gson gson = new Gson();
    /**
     * Created in initData and used by requestTime, so initData has to run before any list request.
     */
    HttpManager manager;

    @BindView(R.id.tv_juli_text)
    TextView tvJuliText;
    @BindView(R.id.countTimeSnap)
    CountDownTimerViewTwo countTimeSnap;

    /**
     * Gap between the slot start and now, set by loadLazyData when the status is 0.
     */
    private long startChaTime;
    /**
     * Gap between the slot end and now, set by loadLazyData for status 1 and set again by
     * requestTime when its flag is 1.
     */
    private long endChaTime;

    private static final int START_TIME_DESC = 1000;//开始时间差值
    private static final int END_TIME_DESC = 1001;//结束时间差值

    /**
     * Slot this page shows, restored from the arguments in onCreate; its plan id drives the list
     * request, and its times and status drive the countdown label.
     */
    private SnaupTimeBean.ResultBean.ListBean entityData;
    public static int index;//点击的哪一个
    /**
     * Static, so every instance shares one value and each getInstance call overwrites it for all
     * of them; requestTime with flag 1 also replaces it.
     */
    public static long serverTime;//当前时间戳

    public GrabGoodsFragmentTomo() {
    }


    /**
     * Only timeBean goes into the arguments; currentTime is kept in the shared static serverTime,
     * not per instance.
     */
    public static GrabGoodsFragmentTomo getInstance(SnaupTimeBean.ResultBean.ListBean timeBean, long currentTime, int i) {
        GrabGoodsFragmentTomo fragment = new GrabGoodsFragmentTomo();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIME_ID, timeBean);
        fragment.setArguments(bundle);
        serverTime = currentTime;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by getInstance; without them getArguments() returns null and
        // this line throws a NullPointerException.
        entityData = (SnaupTimeBean.ResultBean.ListBean) getArguments().get(TIME_ID);
        Logger.e("====="+entityData.getStart_time());
    }

    @Override
    protected void initData() {
        btn_ssss.setText("即将开始，先到先得");
        manager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives listDats itself, not a copy, together with the slot bean.
        grabGoodsAdapter = new GrabGoodsAdapter(listDats, entityData);
        recyclerView.setAdapter(grabGoodsAdapter);
        grabGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id: the remind button sets or cancels the
                // reminder according to the row's current is_remind flag, and the buy button opens
                // the row's URL.
                if (view.getId() == R.id.btn_remind) {
                    GrabSnaupGoodsBean.ResultBean.ListBean beanLie = listDats.get(position);

                    if (listDats.get(position).isIs_remind()) {
                        toCancelRemind(beanLie, position);
                    } else {
                        toSetRemind(beanLie, position);
                    }
                } else if (view.getId() == R.id.btn_gou_buy) {

                    Intent intent = new Intent();
                    intent.setData(Uri.parse(listDats.get(position).getUrl()));
                    startActivity(intent);
                }
            }
        });

        // Tapping anywhere else on a row opens the same URL as the buy button.
        grabGoodsAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent();
            intent.setData(Uri.parse(listDats.get(i).getUrl()));
            startActivity(intent);

        });
    }

    @Override
    protected void loadLazyData() {
        tvJuliText.setVisibility(View.GONE);
        countTimeSnap.setVisibility(View.GONE);
        // serverTime is multiplied by 1000 before it is compared with the parsed slot times; for
        // example, serverTime 1,700,000,000 gives nowTime 1,700,000,000,000.
        long nowTime = serverTime * 1000L;//当前时间
        long startTimeStap = DateUtils.getLongTime(entityData.getStart_time());//开始时间
        long endTimeStap = DateUtils.getLongTime(entityData.getEnd_time());//结束时间
        // The status decides which gap is computed: 0 uses the start time, 1 uses the end time,
        // and 2 only sets the ended label; any other status leaves the label and both gaps
        // untouched. Example: a start of 1,700,000,600,000 minus a nowTime of 1,700,000,000,000
        // gives a startChaTime of 600,000.
        if (entityData.getStatus() == 0) {//活动未开始
            tvJuliText.setText("距离开始还剩");
            startChaTime = startTimeStap - nowTime;
        } else if (entityData.getStatus() == 1) {//活动进行中
            tvJuliText.setText("距离结束还剩");
            endChaTime = endTimeStap - nowTime;
        } else if (entityData.getStatus() == 2) {//活动已结束
            tvJuliText.setText("已结束");
            countTimeSnap.setVisibility(View.GONE);
        }
        // Flag 0 loads the rows without touching serverTime or the gap computed above.
        requestTime(0);

    }

    /**
     * Flag 1 replaces serverTime with the response timestamp and recomputes endChaTime. Only
     * status 200 changes anything; a network failure shows a toast.
     */
    private void requestTime(final int flag) {
        // Request parameters are the slot's plan id, the stored user id and sign, and a fixed plan
        // type.
        Map map = new HashMap();
        map.put("plan_id", entityData.getPlan_id());
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("plan_type", "snap_up");
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.getSnapActivityGoods(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                // The whole response is stored in the field whatever its status, so it replaces
                // the one the reminder requests read.
                grabSnaupGoodsBean = gson.fromJson(data, GrabSnaupGoodsBean.class);
                if (grabSnaupGoodsBean.getStatus() == 200) {
                    if (flag == 1) {//传的0 不进入
                        serverTime = grabSnaupGoodsBean.getTimestamp();
                        long endTimeStap = DateUtils.getLongTime(entityData.getEnd_time());//结束时间
                        long cuuTime = serverTime * 1000L;
                        tvJuliText.setText("距离结束还剩");
                        endChaTime = endTimeStap - cuuTime;
                    }

                    // Rows are appended and never cleared, so each successful call adds the server
                    // list after the rows already shown.
                    listDats.addAll(grabSnaupGoodsBean.getResult().getList());
                    grabGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
                // On failure listDats and grabSnaupGoodsBean stay as they were and only a toast
                // appears.
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_goods_tomo;
    }


    /**
     * 提醒我
     */
    private void toSetRemind(GrabSnaupGoodsBean.ResultBean.ListBean beanRemind, int position) {
        // The reminder URL is built from the app version name, the device IMEI and the method name
        // Promotion.remind; setting and cancelling use the same URL.
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Promotion.remind");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Remind remind = gson.fromJson(response, Remind.class);
                // 200 marks the row reminded and shows a short confirmation; 403 shows the server
                // message and opens LoginActivity; any other status only shows the server message.
                switch (remind.getStatus()) {
                    case 200:// 提醒我时

                        final RemindSuccessDialog remindSuccessDialog = new RemindSuccessDialog(mContext, R.style.mydialog);
                        // position was captured at tap time and is looked up in listDats again
                        // when the reply arrives.
                        listDats.get(position).setIs_remind(true);
                        grabGoodsAdapter.notifyDataSetChanged();
                        // A dim amount of 0 leaves the screen behind the dialog undimmed; the
                        // Handler closes the dialog after 2500 ms.
                        remindSuccessDialog.getWindow().setDimAmount(0f);
                        remindSuccessDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                remindSuccessDialog.dismiss();
                            }
                        }, 2500);

                        break;
                    case 403:
                        ToastUtils.showShortToast(mContext, remind.getMessage());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("from", "GrabGoodsFragment");
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast(mContext, remind.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);

        Map<String, String> map = new HashMap<>();
        // activity_id is read from grabSnaupGoodsBean, so a list response must have been parsed
        // before any reminder is sent.
        map.put("activity_id", grabSnaupGoodsBean.getResult().getInfo().getActivity_id() + "");
        map.put("goods_spec_id", beanRemind.getGoods_spec_id() + "");
        map.put("remind_plat", "android");
        // The reminder message is the goods name followed by a fixed suffix.
        map.put("remind_message", beanRemind.getGoods_name() + "," + "秒杀即将开始。");
        map.put("sign", sign);

        request.setBody(map);
        // The request is queued, and the listeners above run when it finishes.
        VolleyControl.addRequest(request);
    }

    /**
     * 取消提醒
     */
    private void toCancelRemind(GrabSnaupGoodsBean.ResultBean.ListBean beanRemind, int position) {
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Promotion.remind");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Remind remind = gson.fromJson(response, Remind.class);
                // 200 is handled as in toSetRemind except that the row's flag is cleared; 403
                // sends the user to MainActivity, with extras naming the target fragment and this
                // page, instead of to login.
                switch (remind.getStatus()) {
                    case 200:

                        final RemindCancelDialog cancelDialog = new RemindCancelDialog(mContext, R.style.mydialog);
                        listDats.get(position).setIs_remind(false);
                        grabGoodsAdapter.notifyDataSetChanged();
                        cancelDialog.getWindow().setDimAmount(0f);
                        cancelDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelDialog.dismiss();
                            }
                        }, 2500);

                        break;
                    case 403:
                        ToastUtils.showShortToast(mContext, remind.getMessage());
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        intent.putExtra("from_page", "秒杀列表页面");
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast(mContext, remind.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("activity_id", grabSnaupGoodsBean.getResult().getInfo().getActivity_id() + "");
        map.put("goods_spec_id", beanRemind.getGoods_spec_id() + "");
        map.put("remind_plat", "android");
        map.put("remind_message", beanRemind.getGoods_name() + "," + "秒杀即将开始。");
        map.put("sign", sign);
        // is_cancel=1 is the only field that sets this request apart from the one toSetRemind
        // sends.
        map.put("is_cancel", String.valueOf(1));

        request.setBody(map);
        VolleyControl.addRequest(request);
    }

}
