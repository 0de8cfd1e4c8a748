/*
 * Shows a chat-style message history for a subsidy account and lets the user send preset
 * questions. requestData pages through the server history using limit and offset, and each
 * pull-to-refresh loads an older page in front of what is already shown. The three shortcut labels
 * each log a click through ApiUtils.pushData and send their text through sendMsgRequest. For two
 * of them, sendScroll first shows the user's own bubble; the server reply is appended at the end.
 * msgList is the one list the adapter displays, so every change is made in place and followed by
 * an adapter notify.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SubsidyMsgAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.bean.SendMsgBean;
import com.tellerex.shop.bean.SubsidyMsgBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.IToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubsidyActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_ti_xian)
    TextView tvTiXian;
    @BindView(R.id.tv_go)
    TextView tvGo;
    HttpManager httpManager;
    private SubsidyMsgAdapter subsidyMsgAdapter;
    /**
     * The list owned by the adapter; pageList only holds the latest response while it is merged.
     */
    private List<BuTieMsgBean> msgList = new ArrayList<>();
    private List<BuTieMsgBean> pageList = new ArrayList<>();
    /**
     * Page size; offset is the number of server records already requested, advanced by limit per
     * page.
     */
    private int limit = 10;
    private int offset = 0;
    /**
     * Count of rows in the latest page, used as the scroll target after an older page is merged.
     */
    private int position;
    /**
     * True until the first page with data has scrolled to the bottom.
     */
    private boolean isFirst;
    /**
     * Cleared once the loaded rows reach the server's total count; after that, pulling only shows
     * a toast.
     */
    private boolean isMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subsidy_list);
        ButterKnife.bind(this);
        isFirst = true;
        toolbar.setNavigationOnClickListener(v -> finish());

        httpManager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        subsidyMsgAdapter = new SubsidyMsgAdapter(mContext, msgList);
        recyclerView.setAdapter(subsidyMsgAdapter);
        requestData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isMore) {
                    // Offset moves one page before the request, e.g. 0 to 10 to 20; the error
                    // branch moves it back.
                    offset = offset + limit;
                    requestData();
                } else {
                    mRefreshLayout.finishRefresh();
                    IToast.showShortToast(mContext, "无更多记录~");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void requestData() {
        final Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("user_id" , SharedPreferencesUtils.getUserId(getActivity()) + "");
        map.put("sign" ,SharedPreferencesUtils.getSign(getActivity()));
        map.put("limit", limit);
        map.put("offset", offset);
        httpManager.getSubsidyMsg(map, new Callback2<SubsidyMsgBean>() {
            @Override
            public void getData(SubsidyMsgBean response, long time) {
                mRefreshLayout.finishRefresh(800);
                // Clearing empties only the previous response list, not msgList, which holds its
                // own copy of the rows.
                if (pageList != null) {
                    pageList.clear();
                }
                pageList = response.getList();
                // Recorded before the merge, e.g. 10 rows from the new page.
                position = pageList.size();
                // 如果数据不为空就加载
                if (pageList.size() != 0) {
                    pageList.addAll(msgList);//新加载的记录放在已有记录之前
                    msgList.clear();
                    // msgList is refilled in place, so it stays the same list object that was
                    // handed to the adapter.
                    msgList.addAll(pageList);
                    subsidyMsgAdapter.notifyDataSetChanged();
                    // The first load scrolls to the last row; later pages scroll to position - 1,
                    // e.g. row 9 when 10 older rows were inserted, the row just above what was
                    // shown before.
                    if (isFirst) {
                        recyclerView.smoothScrollToPosition(subsidyMsgAdapter.getItemCount() - 1);
                        isFirst = false;
                    } else {
                        recyclerView.smoothScrollToPosition(position - 1);
                    }
                }
                // Local bubbles added by sendScroll and sendMsgRequest also count toward
                // msgList.size(), e.g. 20 loaded rows plus 3 sent ones reach a count of 23.
                if (msgList.size() >= response.getCount()) {
                    isMore = false;
                }
            }
            @Override
            public void error(int errcode, String errmsg) {
                // On error the spinner stops and the offset returns to the last loaded page.
                mRefreshLayout.finishRefresh(800);
                // For example, offset 10 returns to 0; offset 0 stays because the first page has
                // nothing to undo.
                if (offset >= limit) {
                    offset = offset - limit;
                }
            }
        });

    }

    private void sendMsgRequest(String msg) {
        final Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("message", msg);
        httpManager.sendMsg(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                // A null body is ignored, so nothing is added for that tap.
                if (response == null) {
                    return;
                }
                SendMsgBean sendMsgBean = new Gson().fromJson(response ,SendMsgBean.class);
                // Only status 200 with a non-empty result appends a row, and only its first item;
                // other replies are dropped without notice.
                if (sendMsgBean.getStatus() == 200){
                    if (sendMsgBean.getResult() != null && sendMsgBean.getResult().size() > 0){
                        final BuTieMsgBean buTieMsgBean = sendMsgBean.getResult().get(0);
                        msgList.add(buTieMsgBean);
                        subsidyMsgAdapter.notifyItemInserted(msgList.size() - 1);
                        recyclerView.smoothScrollToPosition(subsidyMsgAdapter.getItemCount() - 1);
                    }
                }

            }
            @Override
            public void error(int code, String errmsg) {
                // Code 201 opens a mini-program page through AppUtils2.goXcxPath instead of
                // showing a toast; other codes show the server message.
                if (code == 201){
                    AppUtils2.goXcxPath(mContext, "pages/user/user", "gh_000000000000");
                }else {
                    ToastUtils.showShortToast(mContext, errmsg);
                }
            }
        });
    }

    @OnClick({R.id.tv_rule, R.id.tv_ti_xian, R.id.tv_go})
    public void onClick(View view) {
        // Taps that isFastClick rejects are ignored, so no extra click events or requests are
        // sent.
        if (isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_rule://补贴活动规则
                ApiUtils.pushData("msg_click_shortcut", "{\"click_location\": \"金币活动规则\"}");
                sendScroll("金币活动规则");
                sendMsgRequest("金币活动规则");
                break;
            case R.id.tv_ti_xian://可提现金额
                ApiUtils.pushData("msg_click_shortcut", "{\"click_location\": \"查看可兑换金币\"}");
                sendScroll("查看可兑换金币");
                sendMsgRequest("查看可兑换金币");
                break;
            // The withdraw shortcut skips sendScroll, so no local bubble is added and only the
            // server reply can appear.
            case R.id.tv_go://立即提现
                ApiUtils.pushData("msg_click_shortcut", "{\"click_location\": \"立即提现\"}");
                sendMsgRequest("立即提现");
                break;
            default:
                break;
        }
    }

    /**
     * Appends a local row with type "4" and the tapped text, without waiting for the server, then
     * scrolls to it.
     */
    private void sendScroll(String scroll) {
        final BuTieMsgBean buTieMsgBean = new BuTieMsgBean();
        buTieMsgBean.setType("4");
        buTieMsgBean.setContent(scroll);
        msgList.add(buTieMsgBean);
        subsidyMsgAdapter.notifyItemInserted(msgList.size() - 1);
        recyclerView.smoothScrollToPosition(subsidyMsgAdapter.getItemCount() - 1);
    }

}
