/*
 * Shows the goods of one flash-sale time slot, with a countdown to the slot's start or end, a
 * keyword search, per-item reminders and add-to-cart. getInstance stores the slot bean and plan id
 * in the arguments and records a server timestamp in static fields, together with the
 * elapsedRealtime moment it was taken. onCreate reads the arguments, initData wires views and
 * listeners, and loadLazyData starts the countdown and the first goods request. The countdown runs
 * on mHandler at one message per second; when a start countdown reaches zero, the list is cleared
 * and refetched with flag 1, which re-syncs the clock from the response and starts the end
 * countdown. Reminder and cart calls go to the server and then update the clicked item, the cart
 * badge and the stored cart size.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.adapter.GrabGoodsAdapter;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.GrabSnaupGoodsBean;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.event.GrabRefreshBean;
import com.tellerex.shop.event.ShareSnaupGoodsEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Remind;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.view.CountDownTimerViewTwo;
import com.tellerex.shop.widget.RemindCancelDialog;
import com.tellerex.shop.widget.RemindSuccessDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrabGoodsFragment extends BaseLazyFragment {

    /**
     * Bundle key under which getInstance stores the serialized slot bean and from which onCreate
     * reads it back.
     */
    private static final String TIME_ID = "time_id";
    /**
     * Message codes for mHandler; each message of a code subtracts 1000 ms from startChaTime or
     * endChaTime respectively before deciding whether to reschedule.
     */
    private static final int START_TIME_DESC = 1000;
    private static final int END_TIME_DESC = 1001;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.countTimeSnap)
    CountDownTimerViewTwo countTimeSnap;
    @BindView(R.id.tv_juli_text)
    TextView tvJuliText;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @BindView(R.id.text_car)
    TextView tvCartNum;
    @BindView(R.id.btn_ssss)
    TextView btn_ssss;
    private GrabSnaupGoodsBean grabSnaupGoodsBean;
    /**
     * Keeps the page_show_goodslist event to one push per fragment instance: the first scroll past
     * half the screen height sets it and it is never reset.
     */
    private boolean isPush = false;
    /**
     * Remaining milliseconds until the slot starts or ends, set from the server clock and counted
     * down by mHandler.
     */
    private long startChaTime;
    private long endChaTime;
    private GrabGoodsAdapter grabGoodsAdapter;
    /**
     * The list object handed to the adapter and exposed by getListDats; requestTime only appends
     * to it, so every refresh path clears it first.
     */
    private List<GrabSnaupGoodsBean.ResultBean.ListBean> listDats = new ArrayList<>();
    Gson gson = new Gson();
    HttpManager manager;
    private int cartNum;
    /**
     * Server time in seconds, static, so the latest getInstance call or flag-1 response sets it
     * for every instance of this fragment.
     */
    public static long serverTime;
    /**
     * elapsedRealtime at the moment serverTime was stored, used to advance serverTime by the time
     * passed since.
     */
    private static long serverTimeAt;
    /**
     * Incremented by each requestTime call; a response whose captured value no longer matches was
     * superseded and does not append goods.
     */
    private int requestSeq;
    /**
     * Plan id passed to getInstance; in this class it is only read in onCreate and logged.
     */
    private int default_plan_id = 0;

    public List<GrabSnaupGoodsBean.ResultBean.ListBean> getListDats() {
        return listDats;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored cart size on every resume so changes made on other screens, such as
        // the cart, show in the badge.
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);

    }

    /**
     * Builds the fragment with its slot and plan id in the arguments and captures serverTimes with
     * the current elapsedRealtime so loadLazyData can project the server clock forward.
     */
    public static GrabGoodsFragment getInstance(SnaupTimeBean.ResultBean.ListBean itemsId, long serverTimes, int pos, int currentPlanId) {
        GrabGoodsFragment fragment = new GrabGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIME_ID, itemsId);
        bundle.putInt("current_plan_id", currentPlanId);
        fragment.setArguments(bundle);
        serverTime = serverTimes;
        serverTimeAt = SystemClock.elapsedRealtime();
        return fragment;
    }

    public static int index;
    private SnaupTimeBean.ResultBean.ListBean entityData;
    private int flag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Relies on the arguments set by getInstance; a fragment created without them gets null
        // from getArguments and this line throws.
        entityData = (SnaupTimeBean.ResultBean.ListBean) arguments.get(TIME_ID);
        default_plan_id = arguments.getInt("current_plan_id");
        Logger.e("=====" + entityData.getStart_time());
        Logger.e("==默认===" + default_plan_id);
    }

    @Override
    protected void initData() {
        // The cart badge area opens ShopCarTwoActivity.
        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToCart = new Intent(mContext, ShopCarTwoActivity.class);
                startActivity(intentToCart);
            }
        });
        cartNum = SharedPreferencesUtils.getCartSize(mContext);
        setCarNum(cartNum);
        manager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same listDats instance and the slot bean, so list changes below
        // are followed by notifyDataSetChanged.
        grabGoodsAdapter = new GrabGoodsAdapter(listDats, entityData);
        recyclerView.setAdapter(grabGoodsAdapter);
        grabGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A reminder button toggles by the item's current is_remind flag: a set reminder
                // is cancelled, otherwise one is requested.
                if (view.getId() == R.id.btn_remind) {//设置提醒
                    GrabSnaupGoodsBean.ResultBean.ListBean listBean = listDats.get(i);
                    if (listDats.get(i).isIs_remind()) {//点击取消
                        toCancelRemind(listBean, i);
                    } else {//点击设置
                        toSetRemind(listBean, i);
                    }
                }
                // Both buy buttons call addCart with the row's goods spec id, which opens the spec
                // dialog rather than adding directly.
                if (view.getId() == R.id.btn_gou_buy) {
                    //加入购物车
                    addCart(String.valueOf(listDats.get(i).getGoods_spec_id()));
//立即购买
                } else if (view.getId() == R.id.btn_old_buy) {
                    addCart(String.valueOf(listDats.get(i).getGoods_spec_id()));
                }
            }
        });
        // A row tap opens the item's url through an Intent that carries only data, so the system
        // picks the activity; nothing happens while the list is empty.
        grabGoodsAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (listDats != null && listDats.size() > 0) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(listDats.get(i).getUrl()));
                startActivity(intent);
            }

        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds text, and hidden but kept in
                // layout when it is empty.
                if (!TextUtils.isEmpty(editable.toString())) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int heightPixels = DensityUtils.getPhoneHeightPixels(getActivity());
                int srcollYDistance = ApiUtils.getSrcollYDistance(recyclerView);
                // With a 2000-pixel screen the threshold is 1000, so the event fires once the list
                // has scrolled more than 1000 pixels.
                if (srcollYDistance > heightPixels / 2) {
                    if (!isPush) {
                        isPush = true;
                        ApiUtils.pushData("page_show_goodslist", "{\"stay_page\": \"今日秒杀\"}");
                    }
                }
            }

        });




    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_goods;
    }

    @Override
    protected void loadLazyData() {
        // serverTime is treated as seconds, scaled to milliseconds and advanced by the time
        // elapsed since it was stored before subtracting. For example, serverTime 1,000,000
        // stored 10 s ago and a start of 1,000,060,000 ms give startChaTime 50,000, about 50 ticks.
        long monimonNowTimes = serverTime * 1000 + (SystemClock.elapsedRealtime() - serverTimeAt);
        //开始时间
        long startTime = DateUtils.getLongTime(entityData.getStart_time());
        long endTime = DateUtils.getLongTime(entityData.getEnd_time());
        // Status 0 counts down to start_time, 1 counts down to end_time, and 2 hides the
        // countdown; any other status starts no countdown, and the goods are still requested
        // below.
        if (entityData.getStatus() == 0) {
            tvJuliText.setText("距离开始还剩");
            btn_ssss.setText("即将开始，先到先得");
            startChaTime = startTime - monimonNowTimes;
            mHandler.sendEmptyMessage(START_TIME_DESC);
        } else if (entityData.getStatus() == 1) {
            tvJuliText.setText("距离结束还剩");
            btn_ssss.setText("抢购中，先到先得");
            endChaTime = endTime - monimonNowTimes;
            mHandler.sendEmptyMessage(END_TIME_DESC);
        } else if (entityData.getStatus() == 2) {
            btn_ssss.setText("秒杀活动已结束，原价购买");
            tvJuliText.setText("已结束");
            countTimeSnap.setVisibility(View.GONE);
        }
        // First load asks for all goods with flag 0 and no keyword, so the clock is not re-synced
        // from this response.
        requestTime(0, "");
    }


    /**
     * Appends to listDats rather than replacing it, so callers that refresh clear the list first.
     * Only the latest request's goods are appended. An empty key_word leaves "keyword" out of the
     * query.
     */
    private void requestTime(int flag, String key_word) {//0 1
        Logger.e("获取商品==" + flag);
        Map<String, Object> queryBody = new HashMap<>();
        queryBody.put("plan_id", entityData.getPlan_id());
        queryBody.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        queryBody.put("plan_type", "snap_up");
        queryBody.put("sign", SharedPreferencesUtils.getSign(mContext));
        if (!TextUtils.isEmpty(key_word)) {
            queryBody.put("keyword", key_word);
        }
        // Captured before the call so the callback can compare it with requestSeq once the
        // response arrives.
        final int seq = ++requestSeq;
        manager.getSnapActivityGoods(queryBody, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String jsonData) {
                // The parsed response is kept in grabSnaupGoodsBean even when its status is not
                // 200, and the reminder calls take the activity id from it.
                grabSnaupGoodsBean = gson.fromJson(jsonData, GrabSnaupGoodsBean.class);
                if (grabSnaupGoodsBean.getStatus() == 200) {
                    // This runs before the sequence check, so a flag-1 response restarts the end
                    // countdown even when a newer request is pending. With end 1,000,600,000 ms
                    // and timestamp 1,000,000 s, endChaTime is 600,000, and the first tick shows
                    // 599,000.
                    if (flag == 1) {
                        serverTime = grabSnaupGoodsBean.getTimestamp();
                        serverTimeAt = SystemClock.elapsedRealtime();
                        long longTime = DateUtils.getLongTime(entityData.getEnd_time());
                        long monimonNowTimes = serverTime * 1000;
                        tvJuliText.setText("距离结束还剩");
                        endChaTime = longTime - monimonNowTimes;
                        mHandler.sendEmptyMessage(END_TIME_DESC);
                    }
                    if (seq != requestSeq) {
                        return;
                    }
                    // A non-200 status appends nothing and shows no message, leaving the list as
                    // it was cleared.
                    listDats.addAll(grabSnaupGoodsBean.getResult().getList());
                    grabGoodsAdapter.notifyDataSetChanged();
                    // Posts the whole accumulated list after every successful append.
                    EventBus.getDefault().post(new ShareSnaupGoodsEvent(listDats));
                }

            }

            @Override
            public void error(int code, String data) {
                // A failed request only shows a toast; the list keeps whatever it held, which is
                // empty after a refresh.
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });

    }


    /**
     * The response handler writes the reminder state to dataBean, the item clicked, even if
     * listDats was rebuilt meanwhile.
     */
    private void toSetRemind(GrabSnaupGoodsBean.ResultBean.ListBean dataBean, int i) {
        // The device IMEI, app version name and method name go into the request URL built by
        // ApiTerm.
        String mine_imei = PhoneUtils.getSingleIMEI(mContext);
        //请求地址
        String yy_api_url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), mine_imei, "Promotion.remind");
        //请求成功的处理
        BaseRequest baseRequest = new BaseRequest(yy_api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Remind remind = gson.fromJson(response, Remind.class);
                int status = remind.getStatus();
                // 200 marks the clicked item as reminded and shows an undimmed confirmation dialog
                // for 2.5 s; 403 shows the server message and opens LoginActivity; any other
                // status only shows the message.
                if (status == 200) {
                    RemindSuccessDialog buyDialog = new RemindSuccessDialog(mContext, R.style.mydialog);
                    dataBean.setIs_remind(true);
                    grabGoodsAdapter.notifyDataSetChanged();
                    buyDialog.getWindow().setDimAmount(0f);
                    buyDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //延迟2500毫秒执行
                            buyDialog.dismiss();
                        }
                    }, 2500);
                } else if (status == 403) {
                    ToastUtils.showShortToast(mContext, remind.getMessage());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from", "GrabGoodsFragment");
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, remind.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        //上传参数
        SharedPreferencesUtils.getUserId(mContext).intValue();
        Map<String, Object> query_map = new HashMap<>();
        // Takes the activity id of the last parsed goods response, so at least one response must
        // have arrived before a reminder can be sent.
        query_map.put("activity_id", grabSnaupGoodsBean.getResult().getInfo().getActivity_id() + "");
        query_map.put("goods_spec_id", dataBean.getGoods_spec_id() + "");
        query_map.put("remind_plat", "android");
        query_map.put("remind_message", dataBean.getGoods_name() + "," + "秒杀即将开始。");
        String sign = SharedPreferencesUtils.getSign(mContext);
        query_map.put("sign", sign);
        //baseRequest 设置请求参数
        baseRequest.setBody(query_map);
        VolleyControl.addRequest(baseRequest);
    }
    /**
     * Sends the same Promotion.remind request as toSetRemind with is_cancel set to 1. On 200 it
     * clears is_remind on the clicked item; on 403 it opens MainActivity on its main fragment
     * instead of the login screen.
     */
    private void toCancelRemind(GrabSnaupGoodsBean.ResultBean.ListBean dataBean, int i) {
        String mine_imei = PhoneUtils.getSingleIMEI(mContext);
        //请求地址
        String yy_api_url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), mine_imei, "Promotion.remind");
        //请求成功的处理
        BaseRequest baseRequest = new BaseRequest(yy_api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Remind remind = gson.fromJson(response, Remind.class);
                int status = remind.getStatus();
                if (status == 200) {
                    RemindCancelDialog buyDialog = new RemindCancelDialog(mContext, R.style.mydialog);
                    dataBean.setIs_remind(false);
                    grabGoodsAdapter.notifyDataSetChanged();
                    buyDialog.getWindow().setDimAmount(0f);
                    buyDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //延迟2500毫秒执行
                            buyDialog.dismiss();
                        }
                    }, 2500);
                } else if (status == 403) {
                    ToastUtils.showShortToast(mContext, remind.getMessage());
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    intent1.putExtra("toFragment", "mainFragment");
                    intent1.putExtra("from_page", "秒杀列表页面");
                    startActivity(intent1);
                } else {
                    ToastUtils.showShortToast(mContext, remind.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext, R.string.net_error);
            }
        });
        //上传参数
        SharedPreferencesUtils.getUserId(mContext).intValue();
        Map<String, Object> query_map = new HashMap<>();
        query_map.put("activity_id", grabSnaupGoodsBean.getResult().getInfo().getActivity_id() + "");
        query_map.put("goods_spec_id", dataBean.getGoods_spec_id() + "");
        query_map.put("remind_plat", "android");
        query_map.put("remind_message", dataBean.getGoods_name() + "," + "秒杀即将开始。");
        String sign = SharedPreferencesUtils.getSign(mContext);
        query_map.put("sign", sign);
        // The only body field that differs from toSetRemind, marking this request as a
        // cancellation.
        query_map.put("is_cancel", String.valueOf(1));
        //baseRequest 设置请求参数
        baseRequest.setBody(query_map);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * goods_spec_id	Int	商品规格ID 是
     * addCart
     */
    private void addCart(String goodId) {
        // Fetches the spec list for one spec id and opens GoodsAddCarDialog with it; when the
        // dialog reports a new cart size, it is saved to shared preferences and shown on the
        // badge.
        Map<String, Object> map = new HashMap<>();
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("goods_spec_id", goodId);//规格id
        map.put("sign", sign);
        manager.showSpecList(map, new com.tellerex.shop.api.Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                // The fragment may have been detached while the request ran, so both callbacks
                // stop when there is no activity.
                if (getActivity() == null) {
                    return;
                }
                ApiUtils.pushData("page_click_btncart", "{\"stay_page\": \"今日秒杀\"}");

                GoodsAddCarDialog d = new GoodsAddCarDialog(getActivity(), goodsSpec, "秒杀页面");
                d.show();
                d.showBtn(false, 1, false);
                d.setOnItemClickListener(new GoodsAddCarDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cartSize, StringBuffer goodsIds, StringBuffer nums) {
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferencesUtils.setCartSize(getActivity(), cartSize);
                        setCarNum(cartSize);
                    }
                });
            }

            @Override
            public void error(int code, String data) {
                // On failure the text the server returned is shown as the toast.
                ToastUtils.showShortToast(mContext, data);
            }
        });
    }

    /**
     * 0 hides the badge, 1 to 99 show the number, and 100 or more show "99+"; for example 150
     * displays "99+", and a negative count is shown as is.
     */
    private void setCarNum(int num) {
        if (num == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            if (num >= 100) {
                tvCartNum.setText("99+");
            } else {
                tvCartNum.setText(String.valueOf(num));
            }

        }
    }

    /**
     * Clearing empties the field, hides the keyboard and reloads all goods; searching trims the
     * text and reloads with it as keyword, but only when it is not empty.
     */
    @OnClick({R.id.clear_input, R.id.btn_doserarch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_input://清除输入框
                editText.setText("");
                //关闭键盘
                AppUtils.hideKeyboard(editText);
                editText.clearFocus();
                // Both branches clear the list before requesting, because requestTime appends to
                // it.
                listDats.clear();
                requestTime(0, "");
                break;
            case R.id.btn_doserarch: //搜索
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    AppUtils.hideKeyboard(btnDoserarch);
                    listDats.clear();
                    requestTime(0, editText.getText().toString().trim());
                } else {
                    ToastUtils.showShortToast(mContext, "请输入关键字搜索~");
                }
                break;
        }
    }


    /**
     * Each message subtracts 1000 first and reschedules itself only while time remains. For
     * startChaTime 2500: 1500, then 500, then -500 ends the countdown on the third tick.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIME_DESC://开始时间
                    startChaTime = startChaTime - 1000;
                    if (startChaTime > 0) {
                        mHandler.sendEmptyMessageDelayed(START_TIME_DESC, 1000);
                        Map<String, String> times = AppUtils2.timesBetweenStringTwo(startChaTime);
                        countTimeSnap.setTime(times);
                    } else {
                        // At the start time the list is cleared and refetched with flag 1, which
                        // switches to the end countdown; a GrabRefreshBean with index and plan id
                        // is also posted.
                        mHandler.removeMessages(START_TIME_DESC);
                        listDats.clear();

                        //去请求
                        flag = 1;
                        requestTime(1, "");

                        EventBus.getDefault().post(new GrabRefreshBean(true, index,entityData.getPlan_id()));
                    }
                    break;
                case END_TIME_DESC://结束时间
                    endChaTime = endChaTime - 1000;
                    if (endChaTime > 0) {
                        mHandler.sendEmptyMessageDelayed(END_TIME_DESC, 1000);
                        Map<String, String> times = AppUtils2.timesBetweenStringTwo(endChaTime);
                        countTimeSnap.setTime(times);
                    } else {//抢购结束
                        // At the end time only a GrabRefreshBean is posted; the countdown view
                        // keeps its last value and no new request is made.
                        mHandler.removeMessages(END_TIME_DESC);
                        EventBus.getDefault().post(new GrabRefreshBean(true, index,entityData.getPlan_id()));
                    }
                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        // Removes pending ticks so the self-rescheduling countdown stops and no longer touches
        // this fragment's views after it is destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(START_TIME_DESC);
            mHandler.removeMessages(END_TIME_DESC);
        }
    }
}
