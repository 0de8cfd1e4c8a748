/*
 * Shows the signed-in user's experience (points) notices as a list and lets the user open, mark as
 * read or delete each one. onCreate binds the views, attaches MessContentAdapter to listNotice and
 * calls requestDatas, which appends server results to listNotice; pull-to-refresh clears the list
 * and calls requestDatas again. Tapping a row either navigates straight away (already read) or
 * first calls remarkNoticeRead and navigates on success. The row's delete view calls deleteNotice,
 * which removes the matching entries after the server succeeds. Marking as read and deleting both
 * post RemakeMessEvent("set_notice") on EventBus, and each change to listNotice is followed by
 * notifyDataSetChanged.
 */
package com.tellerex.shop.activity.message;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.MyPointsActivity;
import com.tellerex.shop.activity.PointsMallActivity;
import com.tellerex.shop.activity.SignInActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.NoticeMesBean;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 经验消息界面
 */
public class ExpMessActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_go_guangguang)
    TextView tv_go_guangguang;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.btn_go_sign)
    TextView btnGoSign;
    @BindView(R.id.btn_go_point_shop)
    TextView btnGoPointShop;

    Gson gson = new Gson();
    /**
     * The list passed to MessContentAdapter. It is mutated in place by refresh, load and delete,
     * and every mutation is followed by notifyDataSetChanged on that adapter.
     */
    private List<NoticeMesBean.ResultBean.ListBean> listNotice = new ArrayList<>();
    /**
     * Holds the most recently parsed response and is overwritten on each successful load.
     */
    private NoticeMesBean messageBean;  //公告消息
    private HttpManager httpManager;
    private MessContentAdapter messContentAdapter;

    /**
     * Intent extra key sent to MyPointsActivity: 0 for income notices and 1 for expense notices.
     */
    public static final String CURRENT_INDEX = "current_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_mess);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        httpManager = new HttpManager();

        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        messContentAdapter = new MessContentAdapter(listNotice);
        recyclerViewNotice.setAdapter(messContentAdapter);
        // The first load runs directly from onCreate; the refresh listener below only handles
        // later pulls.
        requestDatas();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first is required because requestDatas appends with addAll. Without it,
                // every refresh would duplicate all rows. Notifying immediately keeps the adapter
                // from showing rows that are no longer in the list.
                listNotice.clear();
                messContentAdapter.notifyDataSetChanged();
                requestDatas();
            }
        });
    }

    /**
     * Shows the loading dialog, posts user_id and sign, and parses the reply into NoticeMesBean
     * with Gson. On status 200 it appends the result list and chooses between the RecyclerView and
     * the empty-state layout. Every reply reaching getData stops the refresh indicators.
     */
    private void requestDatas() {
        getLoadingDialog().show();

        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getExpNoticeMessage(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                messageBean = gson.fromJson(data, NoticeMesBean.class);
                // A non-200 status leaves listNotice and both visibilities untouched. Example:
                // status 200 with an empty result after a refresh clear gives size 0, so the empty
                // layout rlNodata is shown and the RecyclerView is hidden.
                if (messageBean.getStatus() == 200) {
                    listNotice.addAll(messageBean.getResult().getList());
                    if (listNotice.size() > 0) {
                        recyclerViewNotice.setVisibility(View.VISIBLE);
                        messContentAdapter.notifyDataSetChanged();
                        rlNodata.setVisibility(View.GONE);
                    } else {
                        recyclerViewNotice.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String msg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * The tv_go_guangguang and btn_go_sign cases fall through to the same SignInActivity launch.
     */
    @OnClick({R.id.btn_go_point_shop, R.id.tv_go_guangguang, R.id.img_setting, R.id.btn_go_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setting://设置
                startActivity(new Intent(mContext, ExpMessSetActivity.class));
                break;
            case R.id.btn_go_point_shop:  //积分商城
                startActivity(new Intent(mContext, PointsMallActivity.class));
                break;
            case R.id.tv_go_guangguang: //签到
            case R.id.btn_go_sign:
                startActivity(new Intent(mContext, SignInActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Renders each ListBean into item_mess_serve_activity. Because rows are recycled, every branch
     * below sets its view state explicitly instead of relying on defaults.
     */
    class MessContentAdapter extends BaseQuickAdapter<NoticeMesBean.ResultBean.ListBean, BaseViewHolder> {
        public MessContentAdapter(List<NoticeMesBean.ResultBean.ListBean> list) {
            super(R.layout.item_mess_serve_activity, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeMesBean.ResultBean.ListBean bean) {
            LinearLayout mainLayout = helper.getView(R.id.main);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_mess_content = helper.getView(R.id.tv_mess_content);
            View view_read = helper.getView(R.id.view_read);
            ImageView img_type = helper.getView(R.id.img_type);
            TextView tvBottomText = helper.getView(R.id.tv_bottom_text);
            ImageView delete = helper.getView(R.id.deltete);

            tv_title.setText(bean.getTitle());
            helper.setText(R.id.tv_date_name, bean.getNotice_time());
            tv_mess_content.setText(bean.getContent());
            // is_read == 1 hides the unread marker with INVISIBLE, which keeps its space so the
            // row layout does not shift. Any other value shows the marker.
            if (bean.getIs_read() == 1) { //已阅
                view_read.setVisibility(View.INVISIBLE);
            } else {
                view_read.setVisibility(View.VISIBLE);
            }
            // Only "exp_sign_in_notice" gets the sign-in icon and text. Every other type,
            // including income and expense, gets the order icon.
            if (bean.getContent_type().equals("exp_sign_in_notice")) { // 签到
                img_type.setImageResource(R.mipmap.img_exp_mess_sign);
                tvBottomText.setText("10积分抵1元，点此赚积分");
            } else {//收入支出
                img_type.setImageResource(R.mipmap.img_exp_mess_order);
                tvBottomText.setText("10积分抵1元，快来抵钱省更多");
            }

            // Read rows navigate at once. Unread rows first send record_id to remarkNoticeRead and
            // navigate only after success. Content types other than the three checked below
            // produce no navigation in either path.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIs_read() == 1) {//已读过
                        if (bean.getContent_type().equals("exp_sign_in_notice")) {
                            Intent intent = new Intent(mContext, SignInActivity.class);
                            startActivity(intent);
                        } else if (bean.getContent_type().equals("exp_income_notice")) {
                            Intent intent = new Intent(mContext, MyPointsActivity.class);
                            // Index 0 is sent for income notices; expense notices send 1.
                            intent.putExtra(CURRENT_INDEX, 0);
                            startActivity(intent);
                        } else if (bean.getContent_type().equals("exp_expense_notice")) {
                            Intent intent = new Intent(mContext, MyPointsActivity.class);
                            intent.putExtra(CURRENT_INDEX, 1);
                            startActivity(intent);
                        }
                    } else {
                        getLoadingDialog().show();

                        Map map = new HashMap<>();
                        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
                        map.put("sign", SharedPreferencesUtils.getSign(mContext));
                        map.put("record_id", String.valueOf(bean.getRecord_id()));
                        httpManager.remarkNoticeRead(map, new Callback<String>() {
                            @Override
                            public void getData(String data) {
                                // Updating the bean locally hides the marker after
                                // notifyDataSetChanged. It also sends the next tap down the read
                                // path, so no second request is made.
                                bean.setIs_read(1);
                                notifyDataSetChanged();
                                hideLoading();
                                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
                                if (bean.getContent_type().equals("exp_sign_in_notice")) { // 签到
                                    Intent intent = new Intent(mContext, SignInActivity.class);
                                    startActivity(intent);
                                } else if (bean.getContent_type().equals("exp_income_notice")) {
                                    Intent intent = new Intent(mContext, MyPointsActivity.class);
                                    intent.putExtra(CURRENT_INDEX, 0);
                                    startActivity(intent);
                                } else if (bean.getContent_type().equals("exp_expense_notice")) {
                                    Intent intent = new Intent(mContext, MyPointsActivity.class);
                                    intent.putExtra(CURRENT_INDEX, 1);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void error(int code, String msg) {
                                // is_read is left unchanged here, so the next tap retries the
                                // mark-read request.
                                getLoadingDialog().hide();
                                ToastUtils.showShortToast(mContext, msg);
                            }
                        });
                    }

                }
            });

            // Delegates to the outer deleteNotice using this row's record_id.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteNotice(bean.getRecord_id());
                }
            });

        }
    }

    /**
     * Sends the delete request, and only after success removes every listNotice entry whose
     * record_id matches. Example: with ids [5, 7], deleting 7 leaves [5] and the list stays
     * visible. Then deleting 5 empties the list, so rlNodata is shown.
     */
    private void deleteNotice(int record_id) {
        getLoadingDialog().show();

        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("record_id", String.valueOf(record_id));
        httpManager.deleteNotice(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                // Iterator.remove is used because removing inside a for-each loop would throw
                // ConcurrentModificationException.
                for (Iterator<NoticeMesBean.ResultBean.ListBean> iterator = listNotice.iterator(); iterator.hasNext(); ) {
                    NoticeMesBean.ResultBean.ListBean notice = iterator.next();
                    if (notice.getRecord_id() == record_id) {
                        iterator.remove();
                    }
                }
                // Only the empty case changes visibility; a list that still has rows keeps the
                // RecyclerView shown.
                if (listNotice.size() == 0) {
                    recyclerViewNotice.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
                messContentAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String msg) {
                // A failed delete leaves listNotice and the displayed rows intact.
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }


}
