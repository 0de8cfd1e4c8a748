/*
 * Shows the daily sign-in centre: a calendar for the current month, streak rewards, point tasks
 * and a list of fuli goods. All of it is loaded through HttpManager, using the user id and sign
 * read from the "user" preferences. onCreate binds four RecyclerViews to adapters built over this
 * activity's list fields, then starts requestData and requestFuliGoods; each reply refills those
 * lists and notifies the adapter. Sign-in, award claims and task claims follow one callback
 * pattern: show loadingDialog, send, dismiss it, then update the views. A network error shows a
 * toast, and any other error shows a dialog whose button closes the page.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.AwardSignAdapter;
import com.tellerex.shop.adapter.CalendarAdapter;
import com.tellerex.shop.adapter.PointsFuliAdapter;
import com.tellerex.shop.adapter.TaskSignAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CalendarInfoBean;
import com.tellerex.shop.bean.ExpTaskListBean;
import com.tellerex.shop.bean.PointsMallBean;
import com.tellerex.shop.bean.SignSuccessBean;
import com.tellerex.shop.bean.SigninCenterBean;
import com.tellerex.shop.bean.SumSignActivityListBean;
import com.tellerex.shop.dialog.ExpShowOneDialog;
import com.tellerex.shop.dialog.ExpShowThreeDialog;
import com.tellerex.shop.dialog.ExpShowTwoDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到中心
 * ClassName:SignInActivity.java
 *
 */
public class SignInActivity extends BaseActivity {
    @BindView(R.id.recyclerViewCalendar)
    RecyclerView recyclerViewCalendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAward;
    @BindView(R.id.recyclerViewTask)
    RecyclerView recyclerViewTask;
    @BindView(R.id.ll_point_cs)
    LinearLayout ll_point_cs;
    @BindView(R.id.ll_fl_center)
    LinearLayout ll_fl_center;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_exp_num)
    TextView tvExpNum;
    @BindView(R.id.tv_sign_desc)
    TextView tvSignDesc;
    @BindView(R.id.img_sign_status)
    TextView imgSignStatus;
    @BindView(R.id.tv_fuli_more)
    TextView tvFuliMore;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_contain_award)
    LinearLayout ll_contain_award;
    @BindView(R.id.recyclerViewFuli)
    RecyclerView recyclerViewFuli;
    private CalendarAdapter calendarAdapter;
    private AwardSignAdapter awardSignAdapter;
    HttpManager manager;
    private TaskSignAdapter taskSignAdapter;
    /**
     * Handed to the adapters in onCreate; replies change these lists in place and then call
     * notifyDataSetChanged, so the same list objects must stay in use.
     */
    private List<CalendarInfoBean> listDatas = new ArrayList<>();
    private List<SumSignActivityListBean> awardDatas = new ArrayList<>();
    private List<ExpTaskListBean> taskListDatas = new ArrayList<>();
    /**
     * Starts false and is only ever set to true, by a sign-in centre reply with is_sign_in equal
     * to 1; it decides in onViewClicked whether tapping the sign button sends a sign-in.
     */
    private boolean isSign;//今天是否签到
    /**
     * Overwritten in onCreate from the from_activity extra, so it is null when the extra is
     * absent; every comparison checks for null first.
     */
    private String from="";
    private PointsFuliAdapter adapter;
    private List<PointsMallBean.ListBean> fuliDatas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        getLoadingDialog();
        from = getIntent().getStringExtra("from_activity");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as onBackPressed: coming from MyPoints posts a REFRESH_EXP event
                // before finishing, coming from MeFragment sets result code 1007 for the caller,
                // and any other value just finishes.
                if (from!=null&&from.equals("MyPoints")){
                    EventBus.getDefault().post(new Event(Event.REFRESH_EXP));
                    finish();
                }else if (from!=null&&from.equals("MeFragment")){
                    setResult(1007);
                   finish();
                }
                else {
                    finish();
                }
            }
        });
        manager=new HttpManager();
        getLoadingDialog();
        // Sent before the adapters below exist; the reply only touches them once it arrives on the
        // callback, after onCreate has finished wiring them.
        requestData();
        // Calendar.MONTH counts from 0, so January gives 0 and the title shows 1.
        int month= Calendar.getInstance().get(Calendar.MONTH)+1;
        tvMonth.setText("签到日历（"+month+"月）");
        // Nested scrolling is turned off on each list so that it does not take scroll gestures of
        // its own inside the page.
        recyclerViewAward.setNestedScrollingEnabled(false);
        recyclerViewCalendar.setNestedScrollingEnabled(false);
        recyclerViewTask.setNestedScrollingEnabled(false);
        calendarAdapter=new CalendarAdapter(listDatas);
        // Seven columns, so the calendar entries from the reply wrap into rows of seven in the
        // order the server sends them.
        recyclerViewCalendar.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerViewCalendar.setAdapter(calendarAdapter);

        awardSignAdapter=new AwardSignAdapter(mContext,awardDatas);
        recyclerViewAward.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewAward.setAdapter(awardSignAdapter);

        taskSignAdapter=new TaskSignAdapter(mContext,taskListDatas);
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewTask.setAdapter(taskSignAdapter);

        recyclerViewFuli.setNestedScrollingEnabled(false);
        adapter=new PointsFuliAdapter(fuliDatas);
        recyclerViewFuli.setLayoutManager(new LinearLayoutManager(mContext));
        // Checked so that the 8dp spacing decoration is added only once, even if this setup runs
        // again on the same RecyclerView.
        if (recyclerViewFuli.getItemDecorationCount() == 0) {
            recyclerViewFuli.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 8)));
        }
        recyclerViewFuli.setAdapter(adapter);

        // Runs alongside requestData; both calls show and dismiss the same loadingDialog, so the
        // first reply to arrive hides it.
        requestFuliGoods();
        calendarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the gift icon of a calendar cell reacts; it opens a dialog built from
                    // that day's CalendarInfoBean, and the dialog stays open when the user taps
                    // outside it.
                    case R.id.img_lw_two:
                        ExpShowTwoDialog dialog = new ExpShowTwoDialog(mContext, listDatas.get(position));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        break;
                }
            }
        });
        awardSignAdapter.setOnButtonClickListener(new AwardSignAdapter.OnButtonClickListener() {
            @Override
            public void delete(int position, View view) {
                switch (view.getId()) {
                    case R.id.tv_get_award://领取奖励
                        getSignAward(position);
                        break;
                    case R.id.tv_look_award://查看
                        // A streak reward without a coupon title is treated as points and opens
                        // the points page; otherwise it opens the coupon list.
                        if(TextUtils.isEmpty(awardDatas.get(position).getCoupon_title())){
                            Intent intent = new Intent(mContext, MyPointsActivity.class);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, MyCouponActivity.class);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
        taskSignAdapter.setOnButtonClickListener(new TaskSignAdapter.OnButtonClickListener() {
            @Override
            public void delete(int position, View view) {
                switch (view.getId()) {
                    case R.id.tv_get_task://领取
                        getSignTaskk(position);
                        break;
                    // Picks a destination from the task's type string: "5" opens MainActivity on
                    // the fenleiFragment tab, "8" and "9" open their own activities, and any other
                    // type opens the mainFragment tab. Type must not be null here, since equals is
                    // called on it.
                    case R.id.tv_go_compleme:
                        String type=taskListDatas.get(position).getType();
                        Intent intent=new Intent();
                        if (type.equals("5")){
                            intent.setClass(mContext, MainActivity.class);
                            intent.putExtra("toFragment", "fenleiFragment");
                            intent.putExtra("from_brand_message", "brand_message");
                            startActivity(intent);
                        }else if (type.equals("8")){
                            intent.setClass(mContext, SnaupMainActivity.class);
                            startActivity(intent);
                        }else if (type.equals("9")){
                            intent.setClass(mContext, FactoryMainTwoActivity.class);
                            startActivity(intent);
                        }
                        else{
                            intent.setClass(mContext, MainActivity.class);
                            intent.putExtra("toFragment", "mainFragment");
                            intent.putExtra("from_page", "每日签到页面");
                            startActivity(intent);
                        }
                        // Runs after every go-complete jump, so finishing the task does not return
                        // the user to this page.
                        finish();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's url becomes the intent data, with no action or class set; items with
                // an empty url do nothing.
                String url=fuliDatas.get(position).getUrl();
                if (!TextUtils.isEmpty(url)){
                    Intent intent=new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (from!=null&&from.equals("MyPoints")){
            EventBus.getDefault().post(new Event(Event.REFRESH_EXP));
            finish();
        }else if (from!=null&&from.equals("MeFragment")){
            setResult(1007);
            finish();
        }
        else {
            finish();
        }
        super.onBackPressed();
    }

    private void startMyPoints() {
        Intent intent=new Intent(mContext,MyPointsActivity.class);
        startActivity(intent);
        finish();
    }



    private void requestData() {
        // The user id falls back to 0 when it is not stored; the same preference reads are
        // repeated in every request method.
        loadingDialog.show();

        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap();
        map.put("user_id", "" + userId);
        map.put("sign", sign);
        manager.getSignInCenter(map,new Callback<SigninCenterBean>() {
            @Override
            public void getData(SigninCenterBean response) {
                loadingDialog.dismiss();

                // The total shown here is also read back by getSignTaskk, which adds claimed task
                // points to it.
                tvExpNum.setText(String.valueOf(response.getExp_amount()));
                if(response.getIs_sign_in() == 1){//已签到
                    isSign = true;
                    // A streak of 0 or less shows the plain signed-in label instead of a day
                    // count.
                    if(response.getContinuously_days() > 0) {
                        imgSignStatus.setText("已连续签到" + response.getContinuously_days() + "天");
                    }else{
                        imgSignStatus.setText("已签到");
                    }

                    //签到奖励加倍显示
                    if(response.getIs_today_doubled() > 0) {
                        if (!TextUtils.isEmpty(response.getExp_num_today()) && !response.getExp_num_today().equals("0")) {
                            // The multiplier is applied on the client: exp_num_today "5" with
                            // is_today_doubled 2 shows 10 points. A value that is not a number
                            // would throw here.
                            int exp = Integer.valueOf(response.getExp_num_today());
                            tvSignDesc.setText("签到成功，获得" + (exp * response.getIs_today_doubled()) + "积分");
                        } else {
                            // INVISIBLE hides the text but keeps its space, so the layout does not
                            // shift when no points were earned today.
                            tvSignDesc.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        if (!TextUtils.isEmpty(response.getExp_num_today()) && !response.getExp_num_today().equals("0")) {
                            tvSignDesc.setText("签到成功，获得" + response.getExp_num_today() + "积分");
                        } else {
                            tvSignDesc.setVisibility(View.INVISIBLE);
                        }
                    }
                }else {
                    imgSignStatus.setText("签到");
                    if(response.getIs_today_doubled() > 0) {
                        tvSignDesc.setText("今天签到积分翻" + response.getIs_today_doubled() + "倍哦~");
                    }else{
                        tvSignDesc.setText("今天还没有签到哦~");
                    }
                }
                // The award adapter is told whether any tasks follow, based on the size of the
                // task list in the same reply.
                awardSignAdapter.setShowBottom(response.getExp_task_list().size()>0?true:false);
                // Clear first so a refresh, for example after signing in, replaces the rows instead
                // of appending a second copy. The rows shown stay until the reply is in.
                listDatas.clear();
                awardDatas.clear();
                taskListDatas.clear();
                listDatas.addAll(response.getCalendar_info());
                awardDatas.addAll(response.getSum_sign_activity_list());
                taskListDatas.addAll(response.getExp_task_list());
                calendarAdapter.notifyDataSetChanged();
                awardSignAdapter.notifyDataSetChanged();
                taskSignAdapter.notifyDataSetChanged();
                // The whole award section is hidden when the reply has no streak rewards, and
                // shown again on a later reply that has some.
                if(awardDatas.size() == 0){
                    ll_contain_award.setVisibility(View.GONE);
                }else{
                    ll_contain_award.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String e) {
                loadingDialog.dismiss();
                // A network failure only shows a toast and leaves the page open; any other failure
                // shows a dialog that cannot be cancelled and whose OK button finishes the
                // activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(e)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> finish()).show();
                }
            }
        });

    }
    /**
     * 每日签到
     */
    private  void signOperation() {
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap();
        map.put("user_id", userId+"");
        map.put("sign", sign);
        manager.expSignIn(map,new Callback<SignSuccessBean>() {
            @Override
            public void getData(SignSuccessBean response) {
                loadingDialog.dismiss();
                // The sign-in reply does not carry the new calendar or totals, so the centre is
                // fetched again. That call shows loadingDialog once more, and it also sets isSign
                // so a second tap is refused.
                requestData();
                ToastUtils.showShortToast(mContext, "签到成功");
                // The streak notice dialog appears only when the notice exists and carries either
                // a non-zero streak point amount or a non-empty coupon title.
                if(response.getNotice() != null && (response.getNotice().getContinuously_exp_num()!=0 || !TextUtils.isEmpty(response.getNotice().getContinuously_coupon_title()))) {
                    ExpShowOneDialog dialog = new ExpShowOneDialog(mContext, response.getNotice());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

            @Override
            public void error(int code, String e) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(e)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> finish()).show();
                }
            }
        });
    }

    /**
     * 签到成就奖励领取
     * @param position
     */
    private void getSignAward(int position){
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        // Uses Object values so that day_num, scheme_id and exp_num go in with their bean types
        // rather than as strings.
        Map<String, Object> map = new HashMap();
        map.put("user_id", ""+userId);
        map.put("sign", sign);
        map.put("day_num", awardDatas.get(position).getDay_num());
        map.put("scheme_id", awardDatas.get(position).getScheme_id());
        map.put("exp_num", awardDatas.get(position).getExp_num());
        manager.expGetAward(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                loadingDialog.dismiss();
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    // The reply is parsed as raw JSON, and only a status of 200 counts as success;
                    // any other status shows the retry toast.
                    if (status==200){
                        // The row is marked as claimed in memory and redrawn, with no refetch, so
                        // the list reflects the claim at once.
                        awardDatas.get(position).setIs_get(1);
                        awardSignAdapter.notifyDataSetChanged();

                        ExpShowThreeDialog dialog = new ExpShowThreeDialog(mContext,awardDatas.get(position));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }else{
                        //领取失败,请重试
                        ToastUtils.showShortToast(mContext,"领取失败,请重试");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no status field, only logs the trace; the
                    // loading dialog is already dismissed and the list is left unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String e) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(e)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> finish()).show();
                }
            }
        });
    }
    /**
     * 积分任务领取
     * @param position
     */
    private void getSignTaskk(int position){
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap();
        map.put("user_id", ""+userId);
        map.put("sign", sign);
        // The task's type and activity_id identify which task the server should credit.
        map.put("activity_type",taskListDatas.get(position).getType());
        map.put( "activity_id", "" + taskListDatas.get(position).getActivity_id());
        manager.expGetTask(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                loadingDialog.dismiss();
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(response);
                    int status=jsonObject.getInt("status");
                    // On success the row is marked as claimed in memory, and the point total is
                    // updated locally instead of reloading the centre.
                    if (status==200){
                        ToastUtils.showShortToast(mContext,"领取成功~");
                        taskListDatas.get(position).setIs_get(1);
                        taskSignAdapter.notifyDataSetChanged();

                        // Adds the task's points to the number currently displayed: a shown total
                        // of 120 plus a task exp_num of "30" displays 150. Both texts must parse
                        // as integers.
                        int currentNum=Integer.parseInt(tvExpNum.getText().toString().trim());
                        int addNum=Integer.parseInt(taskListDatas.get(position).getExp_num());

                        tvExpNum.setText(String.valueOf(currentNum+addNum));

                    }else{
                        //领取失败,请重试
                        ToastUtils.showShortToast(mContext,"领取失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String e) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(e)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> finish()).show();
                }
            }
        });
    }

    @OnClick({R.id.img_sign_status, R.id.ll_point_cs, R.id.tv_fuli_more, R.id.tv_sign_right, R.id.ll_fl_center})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_sign_status://签到
                // Once today's sign-in is known to be done, tapping only shows a toast and sends
                // nothing.
                if (isSign){
                    ToastUtils.showShortToast(mContext,"今天已经签到了哦");
                }else{
                    signOperation();
                }
                break;
            case R.id.ll_point_cs://积分商城
            // The mall entry and the more link both fall through to open the points mall.
            case R.id.tv_fuli_more:
                startActivity(new Intent(mContext,PointsMallActivity.class));
                break;
            case R.id.tv_sign_right:


                Intent intent = new Intent(mContext, MyWebViewActivity.class);

                // Opens a fixed web page in MyWebViewActivity, passing its address in the url
                // extra.
                intent.putExtra("url", "https://www.signshop.example/views/wap/article/notes_sign.html?plat=android");
                startActivity(intent);

                break;
            case R.id.ll_fl_center:
                startActivity(new Intent(mContext,FuliCenterActivity.class));
                break;
        }
    }
    private void requestFuliGoods() {
        // Cleared before the request is sent, so the list is emptied on the spot, but the adapter
        // is only notified when a successful reply adds the new items.
        fuliDatas.clear();
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign);
        manager.getFuliGoods(map, new Callback<PointsMallBean>() {
            @Override
            public void getData(PointsMallBean bean) {
                loadingDialog.dismiss();
                fuliDatas.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String e) {
                // Uses the same error handling as the other requests, so any failure other than a
                // network error also closes this page.
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(e)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> finish()).show();
                }
            }
        });
    }
}
