/*
 * Runs a rewards screen that, on every resume, fetches the user's points, avatar and three task
 * lists, then shows or hides each list's section. The three lists are filled in place, so the
 * adapters built in onCreate keep showing them. A row's claim button posts to the server. On
 * status 200 the row is marked as claimed and its points are added to shownExp, which is the
 * figure shown in tvExpNum. Server errors other than network errors open a dialog that closes the
 * screen. Both the toolbar navigation and the back key return result code 7777.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ActivityTaskAdapter;
import com.tellerex.shop.adapter.CompleteInfoTaskAdapter;
import com.tellerex.shop.adapter.OrderTaskAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.ActiveTaskBean;
import com.tellerex.shop.bean.CompleteInfoTaskBean;
import com.tellerex.shop.bean.FuliCenterBean;
import com.tellerex.shop.bean.OrderTaskBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FuliCenterActivity extends BaseActivity {
    /**
     * Created in onCreate and used for every request in this screen: getFuliCenter,
     * welfareGetAward and expGetTask.
     */
    HttpManager manager;
    Gson gson = new Gson();

    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_exp_num)
    TextView tvExpNum;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.recyclerViewXiaoFei)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;

    /**
     * Each adapter gets its matching list in onCreate and is notified after every refill or claim.
     */
    private OrderTaskAdapter orderTaskAdapter;
    private ActivityTaskAdapter activityTaskAdapter;
    private CompleteInfoTaskAdapter infoTaskAdapter;
    private UserBean userCenter;

    // 数据
    private List<OrderTaskBean> orderDatas = new ArrayList<>();
    /**
     * These lists, with orderDatas above, are never reassigned. requestData clears and refills
     * them, so the adapters keep their references to the same instances.
     */
    private List<ActiveTaskBean> activityDatas = new ArrayList<>();
    private List<CompleteInfoTaskBean> completeInfoDatas = new ArrayList<>();
    /**
     * Last server response.
     */
    private FuliCenterBean centerBean;
    // Total currently shown; each claimed reward is added to it.
    private int shownExp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches a @BindView field; without ButterKnife.bind the
        // field calls below would hit null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuli_center);
        ButterKnife.bind(this);
        getLoadingDialog();

        // The cast extra is null when the launching intent did not put "user_info_bean".
        userCenter = (UserBean) getIntent().getSerializableExtra("user_info_bean");

        tvToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code and finish as onBackPressed, so the caller sees 7777 whether
                // the user taps the navigation icon or presses back.
                setResult(7777);
                finish();
            }
        });

        manager = new HttpManager();
        getLoadingDialog();
        // Turns off nested scrolling on all three lists.
        recyclerViewOrder.setNestedScrollingEnabled(false);
        recyclerViewActivity.setNestedScrollingEnabled(false);
        recyclerViewInfo.setNestedScrollingEnabled(false);
        orderTaskAdapter = new OrderTaskAdapter(orderDatas);
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The check keeps the 10dp row spacing to one decoration; only the order list gets
        // spacing.
        if (recyclerViewOrder.getItemDecorationCount() == 0) {
            LinerSpacesItemDecoration decoration = new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10.0f));
            recyclerViewOrder.addItemDecoration(decoration);
        }
        recyclerViewOrder.setAdapter(orderTaskAdapter);
        activityTaskAdapter = new ActivityTaskAdapter(activityDatas);
        recyclerViewActivity.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewActivity.setAdapter(activityTaskAdapter);
        infoTaskAdapter = new CompleteInfoTaskAdapter(completeInfoDatas);
        recyclerViewInfo.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewInfo.setAdapter(infoTaskAdapter);

        //活动
        activityTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_use_get claims the activity reward for this row; tv_go_compleme opens the
                // screen that matches the row's type.
                switch (view.getId()) {
                    case R.id.tv_use_get:
                        getActivityJiangLi(position);

                        break;
                    case R.id.tv_go_compleme:
                        String type = activityDatas.get(position).getType();
                        Intent intent = new Intent();
                        // Type "5" opens MainActivity on "fenleiFragment" with the brand-message
                        // extra. "8" and "9" each open their own activity. Any other type opens
                        // MainActivity on "mainFragment" with a from_page extra.
                        if (type.equals("5")) {
                            intent.setClass(mContext, MainActivity.class);
                            intent.putExtra("toFragment", "fenleiFragment");
                            intent.putExtra("from_brand_message", "brand_message");
                            startActivity(intent);
                        } else if (type.equals("8")) { //优品夺宝
                            intent.setClass(mContext, SnaupMainActivity.class);
                            startActivity(intent);
                        } else if (type.equals("9")) { //厂家直销二级页
                            intent.setClass(mContext, FactoryMainTwoActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(mContext, MainActivity.class);
                            intent.putExtra("toFragment", "mainFragment");
                            intent.putExtra("from_page", "福利中心页面");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        //完善资料
        infoTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_use_get claims the complete-info reward through getAward; tv_go_compleme
                // opens UserInfoActivity.
                switch (view.getId()) {
                    case R.id.tv_use_get:
                        getAward(position);
                        break;
                    case R.id.tv_go_compleme:

                        startActivity(new Intent(mContext, UserInfoActivity.class));

                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Data is reloaded on every resume, including a return from UserInfoActivity or any screen
        // opened from here. Each reload resets shownExp to the server's exp_num.
        super.onResume();
        requestData();
    }

    private void requestData() {
        // The dialog is dismissed in both getData and error, so every finished request closes it.
        loadingDialog.show();
        // The lists are emptied and refilled only when the response arrives, and the adapters
        // are notified right after.

        int userId = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> params = new HashMap<>();
        // user_id and sign come from SharedPreferencesUtils and are sent as strings.
        params.put("user_id", userId + "");
        params.put("sign", sign);
        manager.getFuliCenter(params, new Callback<FuliCenterBean>() {
            @Override
            public void getData(FuliCenterBean fuliCenterBean) {
                loadingDialog.dismiss();
                centerBean = fuliCenterBean;
                // Any points added locally by earlier claims are replaced here by the server
                // total.
                shownExp = fuliCenterBean.getExp_num();
                tvExpNum.setText("总积分" + fuliCenterBean.getExp_num());
                tv_xiaofei.setText(fuliCenterBean.getOrder_task_title());
                GlideUtil.showHead(mContext, fuliCenterBean.getAvatar(), imgHead);
                tv_order_task_time.setText(centerBean.getOrder_task_sub_title());
                // Clearing before addAll stops a second resume from adding duplicate rows.
                orderDatas.clear();
                activityDatas.clear();
                completeInfoDatas.clear();
                orderDatas.addAll(fuliCenterBean.getOrder_task());
                activityDatas.addAll(fuliCenterBean.getActive_task());
                completeInfoDatas.addAll(fuliCenterBean.getComplete_info_task());
                orderTaskAdapter.notifyDataSetChanged();
                activityTaskAdapter.notifyDataSetChanged();
                infoTaskAdapter.notifyDataSetChanged();


                // If all three lists are empty, only the no-data view shows. Otherwise each
                // section shows only when its list has rows. For example, 2 order tasks, 0
                // activity tasks and 1 info task show the order and info sections and hide the
                // activity section and the no-data view.
                if (orderDatas.size() == 0 && activityDatas.size() == 0 && completeInfoDatas.size() == 0) {
                    llContentXiaofei.setVisibility(View.GONE);
                    llContentActivity.setVisibility(View.GONE);
                    llContentInfo.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    if (orderDatas.size() > 0) {
                        llContentXiaofei.setVisibility(View.VISIBLE);
                    } else {
                        llContentXiaofei.setVisibility(View.GONE);
                    }

                    if (activityDatas.size() > 0) {
                        llContentActivity.setVisibility(View.VISIBLE);
                    } else {
                        llContentActivity.setVisibility(View.GONE);
                    }

                    if (completeInfoDatas.size() > 0) {
                        llContentInfo.setVisibility(View.VISIBLE);
                    } else {
                        llContentInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // A network error shows only a toast and leaves the screen open. Any other error
                // opens a non-cancelable dialog whose button finishes the activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }
            }
        });
    }


    //完善资料
    private void getAward(int position) {
        // The task_id is the activity_id of the complete-info row at the clicked position.
        loadingDialog.show();
        int userId = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId + "");
        params.put("sign", sign);
        params.put("task_id", "" + completeInfoDatas.get(position).getActivity_id());


        manager.welfareGetAward(params, new Callback<String>() {
            @Override
            public void getData(String s) {
                loadingDialog.dismiss();
                try {
                    // Success is judged by the "status" field of the JSON body, not by the
                    // callback type. A body without "status" or with bad JSON ends in the catch
                    // below.
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // setIs_get(1) changes only the local row; the adapter is then refreshed.
                        completeInfoDatas.get(position).setIs_get(1);
                        infoTaskAdapter.notifyDataSetChanged();
                        // The shown total is the previously shown total plus this reward. For
                        // example, 120 and an exp_num of "30" give 总积分150. centerBean itself stays
                        // unchanged until the next requestData.
                        int previousExp = shownExp;
                        // exp_num arrives as a string and is parsed with Integer.parseInt before
                        // it is added.
                        int exp_num = Integer.parseInt(completeInfoDatas.get(position).getExp_num());
                        int totalExp = previousExp + exp_num;
                        shownExp = totalExp;
                        tvExpNum.setText("总积分" + totalExp);
                        ToastUtils.showShortToast(mContext, "领取成功,获得" + exp_num + "积分");
                    } else {
                        // Any status other than 200 leaves the row and the total unchanged.
                        ToastUtils.showShortToast(mContext, "领取失败,请重试");
                    }
                } catch (JSONException e) {
                    // The dialog is already dismissed before parsing, so a parse failure changes
                    // nothing on screen apart from the logged trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }

            }
        });

    }

    //活动任务 type
    private void getActivityJiangLi(int position) {
        loadingDialog.show();
        // user_id and sign are read from the "user" preferences file with fixed defaults, not
        // through SharedPreferencesUtils.getUserId and getSign as in the other two requests.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId + "");
        params.put("sign", sign);
        // The request carries the row's type and activity_id; getAward sends only task_id.
        params.put("activity_type", activityDatas.get(position).getType());
        params.put("activity_id", "" + activityDatas.get(position).getActivity_id());

        manager.expGetTask(params, new Callback<String>() {
            @Override
            public void getData(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Same success handling as getAward: mark the row as claimed and add its
                    // points to the shown total.
                    if (status == 200) {
                        activityDatas.get(position).setIs_get(1);
                        activityTaskAdapter.notifyDataSetChanged();
                        int previousExp = shownExp;
                        int exp_num = Integer.parseInt(activityDatas.get(position).getExp_num());
                        int totalExp = previousExp + exp_num;
                        shownExp = totalExp;
                        tvExpNum.setText("总积分" + totalExp);
                        ToastUtils.showShortToast(mContext, "领取成功,获得" + exp_num + "积分");
                    } else {
                        ToastUtils.showShortToast(mContext, "领取失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Error handling matches requestData and getAward: a toast for NET_ERROR,
                // otherwise a dialog that finishes the screen.
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }

            }
        });
    }

    /**
     * These fields are bound by ButterKnife like the ones at the top of the class, since binding
     * depends on the annotation, not on where the field sits.
     */
    @BindView(R.id.recyclerViewActivity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.recyclerViewInfo)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.tv_order_task_time)
    TextView tv_order_task_time;
    @BindView(R.id.img_xiaofei_join)
    ImageView imgXiaofeiJoin;
    @BindView(R.id.ll_content_xiaofei)
    LinearLayout llContentXiaofei;
    @BindView(R.id.ll_content_activity)
    LinearLayout llContentActivity;
    @BindView(R.id.ll_content_info)
    LinearLayout llContentInfo;
    @BindView(R.id.tv_xiaofei)
    TextView tv_xiaofei;

    /**
     * All three ids arrive here through the debounced listeners set in
     * FuliCenterActivity_ViewBinding.
     */
    @OnClick({R.id.tv_my_jiangpin, R.id.tv_exp_detail, R.id.img_xiaofei_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_jiangpin:
                startActivity(new Intent(mContext, MyBenefitActivity.class));
                break;
            case R.id.tv_exp_detail:
                Intent intent = new Intent(mContext, MyPointsActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.img_xiaofei_join:
                // Opens H5CommonActivity with a fixed page address in the "url" extra.
                startActivity(new Intent(getActivity(), H5CommonActivity.class)
                        .putExtra("url", "https://www.shop.example/views/wap/article/ranking_list.html?"));

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the caller always gets result 7777.
        setResult(7777);
        finish();
    }

}
