package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandMsgListActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SubsidyActivity;
import com.tellerex.shop.activity.message.ExpMessActivity;
import com.tellerex.shop.activity.message.OrderMessActivity;
import com.tellerex.shop.activity.message.QuestionListMessActivity;
import com.tellerex.shop.activity.message.ServerMessActivity;
import com.tellerex.shop.adapter.UserNeedGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.BrandNoticeBean;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.bean.NoticeMesBean;
import com.tellerex.shop.bean.OrderMessageBean;
import com.tellerex.shop.bean.SubsidyMsgBean;
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息 tab of MainActivity. One row per message kind shows the kind's latest text, time and
 * unread count, read from the kind's own list; a tap opens that kind's screen. "Clear" marks every
 * unread message read. Below the rows: goods recommended for the user.
 */
public class MessageMainFragment extends BaseLazyFragment {

    RelativeLayout net_error;
    SwipeRefreshLayout refreshLayout;
    Toolbar tvToolbar;
    TextView tvUnreadNum;
    TextView tvClearMessage;
    RelativeLayout rl_subsidy_notice;
    TextView tv_subsidy_content;
    TextView tv_subsidy_time;
    RelativeLayout rl_subsidy_red;
    View viewRedDiscount;
    RelativeLayout rl_brand_container;
    RelativeLayout rl_brand_list_red;
    TextView tv_brand_content;
    RelativeLayout rlDiscountRed;
    RelativeLayout rlDiscountNotice;
    View viewRedWuliu;
    RelativeLayout rlWuliuRed;
    RelativeLayout rlWuliuNotice;
    TextView tvServerContent;
    TextView tvServerTime;
    TextView tvKfContent;
    RelativeLayout rlServerNotice;
    TextView tvExpContent;
    TextView tvExpTime;
    RelativeLayout rlExpNotice;
    RecyclerView recyclerView;
    RelativeLayout rlServerRed;
    RelativeLayout rlExpRed;
    View viewRedServer;
    View viewRedExp;
    View viewRedKf;
    TextView tvOrderContent;
    TextView tvPromotionContent;
    TextView tvQuestionTime;
    RelativeLayout rlQuestionRed;
    RelativeLayout rlQuestionNotice;
    TextView tv_question_content;
    TextView tvBrandTime;
    RelativeLayout rl_recommend_container;
    NestedScrollView scrollview;

    private HttpManager httpManager;
    private Gson gson = new Gson();
    private List<UserNeedGoodsBean.ListBean> goodsList = new ArrayList<>();
    private UserNeedGoodsAdapter goodsAdapter;

    /** Unread count per kind, kept so the total is right whichever reply comes last. */
    private Map<String, Integer> unreadCounts = new HashMap<>();
    /** Record ids of unread notices per kind, and brands with unread notices: what "clear" marks read. */
    private Map<String, List<Integer>> unreadRecords = new HashMap<>();
    private List<Integer> unreadBrands = new ArrayList<>();
    private int promotionUnread;
    private int noticeUnread;

    /** Replies still awaited by the current load, and whether one failed for want of network. */
    private int pending;
    private boolean netFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_main;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        httpManager = new HttpManager();
        refreshLayout.setOnRefreshListener(this::loadAll);
        net_error.setOnClickListener(v -> loadAll());

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new UserNeedGoodsAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = goodsList.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadLazyData() {
        loadAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean loaded = isDataInitiated;
        super.setUserVisibleHint(isVisibleToUser);
        // Counts change while the user is on other tabs: show fresh ones each time the tab opens.
        if (isVisibleToUser && loaded) {
            prepareFetchData(true);
        }
    }

    /**
     * The message screens post this after reading, deleting or muting messages.
     */
    @Subscribe
    public void updateRemakeStatus(RemakeMessEvent event) {
        if (tvToolbar != null) {
            loadAll();
        }
    }

    /**
     * 1234: MainActivity was brought back from a brand message.
     */
    @Subscribe
    public void updateUI(Event event) {
        if (event.getType() == 1234 && tvToolbar != null) {
            loadAll();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_message:
                clearUnread();
                break;
            case R.id.rl_wuliu_notice:
                startActivity(new Intent(mContext, OrderMessActivity.class));
                break;
            case R.id.rl_server_notice:
                startActivity(new Intent(mContext, ServerMessActivity.class));
                break;
            case R.id.rl_exp_notice:
                startActivity(new Intent(mContext, ExpMessActivity.class));
                break;
            case R.id.rl_question_notice:
                startActivity(new Intent(mContext, QuestionListMessActivity.class));
                break;
            case R.id.rl_brand_container:
                startActivity(new Intent(mContext, BrandMsgListActivity.class));
                break;
            case R.id.rl_subsidy_notice:
                startActivity(new Intent(mContext, SubsidyActivity.class));
                break;
            case R.id.rl_discount_notice:
                startActivity(new Intent(mContext, MessageCenterActivity.class).putExtra("jump_position", 0));
                break;
            case R.id.rl_kf_notice:
                DensityUtils.goToWxKeFu(mContext);
                break;
        }
    }

    private Map<String, Object> userParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        return map;
    }

    /**
     * Asks each kind's list (the tab needs a login; without one nothing is asked).
     */
    private void loadAll() {
        if (SharedPreferencesUtils.getUserId(mContext) <= 0) {
            refreshLayout.setRefreshing(false);
            return;
        }
        pending = 8;
        netFailed = false;
        requestNotices("order");
        requestNotices("service");
        requestNotices("exp");
        requestNotices("question");
        requestBrands();
        requestSubsidy();
        requestPromotion();
        requestRecommendGoods();
    }

    private void replied(int code) {
        if (code == ApiUtils.NET_ERROR) {
            netFailed = true;
        }
        pending--;
        if (pending <= 0 && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            net_error.setVisibility(netFailed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * order, service, exp and question: lists of notices, newest first, each with is_read.
     */
    private void requestNotices(final String kind) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void getData(String json) {
                if (tvToolbar != null) {
                    showNotices(kind, json);
                }
                replied(0);
            }

            @Override
            public void error(int code, String msg) {
                replied(code);
            }
        };
        switch (kind) {
            case "order":
                httpManager.getOrderNoticeMessage(userParams(), callback);
                break;
            case "service":
                httpManager.getServerNoticeMessage(userParams(), callback);
                break;
            case "exp":
                httpManager.getExpNoticeMessage(userParams(), callback);
                break;
            default:
                httpManager.getQuestionNoticeMessage(userParams(), callback);
                break;
        }
    }

    private void showNotices(String kind, String json) {
        List<Integer> unread = new ArrayList<>();
        String text = null;
        String time = null;
        if (kind.equals("order")) {
            OrderMessageBean bean = gson.fromJson(json, OrderMessageBean.class);
            if (bean == null || bean.getStatus() != 200 || bean.getResult() == null || bean.getResult().getList() == null) {
                return;
            }
            List<OrderMessageBean.ResultBean.ListBean> list = bean.getResult().getList();
            for (OrderMessageBean.ResultBean.ListBean item : list) {
                if (item.getIs_read() == 0) {
                    unread.add(item.getRecord_id());
                }
            }
            if (list.size() > 0) {
                text = list.get(0).getContent();
            }
        } else {
            NoticeMesBean bean = gson.fromJson(json, NoticeMesBean.class);
            if (bean == null || bean.getStatus() != 200 || bean.getResult() == null || bean.getResult().getList() == null) {
                return;
            }
            List<NoticeMesBean.ResultBean.ListBean> list = bean.getResult().getList();
            for (NoticeMesBean.ResultBean.ListBean item : list) {
                if (item.getIs_read() == 0) {
                    unread.add(item.getRecord_id());
                }
            }
            if (list.size() > 0) {
                NoticeMesBean.ResultBean.ListBean first = list.get(0);
                text = kind.equals("question") && !TextUtils.isEmpty(first.getQuestion()) ? first.getQuestion() : first.getContent();
                time = first.getNotice_time();
            }
        }
        unreadRecords.put(kind, unread);
        switch (kind) {
            case "order":
                showText(tvOrderContent, text, "暂无订单消息");
                showUnread("order", rlWuliuRed, viewRedWuliu, unread.size(), SharedPreferencesUtils.getOrderReceive(mContext) != 0);
                break;
            case "service":
                showText(tvServerContent, text, "暂无服务消息");
                showText(tvServerTime, time, "");
                showUnread("service", rlServerRed, viewRedServer, unread.size(), SharedPreferencesUtils.getServerReceive(mContext) != 0);
                break;
            case "exp":
                showText(tvExpContent, text, "暂无积分消息");
                showText(tvExpTime, time, "");
                showUnread("exp", rlExpRed, viewRedExp, unread.size(), SharedPreferencesUtils.getExpReceive(mContext) != 0);
                break;
            default:
                showText(tv_question_content, text, "暂无问答消息");
                showText(tvQuestionTime, time, "");
                showUnread("question", rlQuestionRed, null, unread.size(), false);
                break;
        }
    }

    private void requestBrands() {
        httpManager.getBrandsMsg(userParams(), new Callback2<BrandNoticeBean>() {
            @Override
            public void getData(BrandNoticeBean bean, long time) {
                if (tvToolbar != null && bean != null && bean.getList() != null) {
                    unreadBrands.clear();
                    int unread = 0;
                    BrandNoticeBean.ListBean latest = null;
                    for (BrandNoticeBean.ListBean item : bean.getList()) {
                        if (item.getUnread_notice_num() > 0) {
                            unread += item.getUnread_notice_num();
                            unreadBrands.add(item.getBrand_id());
                        }
                        if (latest == null || compareTime(item.getNotice_time(), latest.getNotice_time()) > 0) {
                            latest = item;
                        }
                    }
                    showText(tv_brand_content, latest == null ? null : latest.getBrand_title() + "：" + latest.getTitle(), "暂无品牌消息");
                    showText(tvBrandTime, latest == null ? null : latest.getNotice_time(), "");
                    showUnread("brand", rl_brand_list_red, null, unread, false);
                }
                replied(0);
            }

            @Override
            public void error(int code, String msg) {
                replied(code);
            }
        });
    }

    /**
     * The subsidy chat has no read marks; its newest message is the last of the first page.
     */
    private void requestSubsidy() {
        Map<String, Object> map = userParams();
        map.put("limit", 10);
        map.put("offset", 0);
        httpManager.getSubsidyMsg(map, new Callback2<SubsidyMsgBean>() {
            @Override
            public void getData(SubsidyMsgBean bean, long time) {
                if (tvToolbar != null && bean != null && bean.getList() != null) {
                    BuTieMsgBean latest = bean.getList().isEmpty() ? null : bean.getList().get(bean.getList().size() - 1);
                    String content = latest == null ? null : latest.getContent();
                    // the helper's bubbles are HTML (SubsidyMsgAdapter shows them in a web view), the user's (type 4) plain text
                    showText(tv_subsidy_content, content == null || "4".equals(latest.getType()) ? content : Html.fromHtml(content).toString().trim(), "暂无补贴消息");
                    showText(tv_subsidy_time, latest == null ? null : latest.getNotice_time(), "");
                    rl_subsidy_red.setVisibility(View.GONE);
                }
                replied(0);
            }

            @Override
            public void error(int code, String msg) {
                replied(code);
            }
        });
    }

    /**
     * Promotions and official notices, both shown in MessageCenterActivity.
     */
    private void requestPromotion() {
        Map<String, Object> map = userParams();
        map.put("type", "promotion");
        httpManager.getUserMessage(map, new Callback<MessCenterBean>() {
            @Override
            public void getData(MessCenterBean bean) {
                if (tvToolbar != null && bean != null) {
                    promotionUnread = bean.getPromotion_unread();
                    noticeUnread = bean.getNotice_unread();
                    SharedPreferencesUtils.setPromotionMess(mContext, promotionUnread);
                    SharedPreferencesUtils.setNoticeMess(mContext, noticeUnread);
                    String text = null;
                    if (bean.getList() != null && bean.getList().size() > 0
                            && bean.getList().get(0).getNotice_list() != null
                            && bean.getList().get(0).getNotice_list().size() > 0) {
                        text = bean.getList().get(0).getNotice_list().get(0).getTitle();
                    }
                    showText(tvPromotionContent, text, "暂无优惠活动");
                    showUnread("promotion", rlDiscountRed, viewRedDiscount, promotionUnread + noticeUnread, false);
                }
                replied(0);
            }

            @Override
            public void error(int code, String msg) {
                replied(code);
            }
        });
    }

    private void requestRecommendGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getUserNeedGoods(map, new Callback<UserNeedGoodsBean>() {
            @Override
            public void getData(UserNeedGoodsBean bean) {
                if (tvToolbar != null && bean != null && bean.getList() != null) {
                    goodsList.clear();
                    goodsList.addAll(bean.getList());
                    goodsAdapter.notifyDataSetChanged();
                    rl_recommend_container.setVisibility(goodsList.isEmpty() ? View.GONE : View.VISIBLE);
                }
                replied(0);
            }

            @Override
            public void error(int code, String msg) {
                replied(code);
            }
        });
    }

    /**
     * A kind with no message shows its placeholder.
     */
    private void showText(TextView view, String text, String placeholder) {
        view.setText(TextUtils.isEmpty(text) ? placeholder : text);
    }

    /**
     * The count shows in the row's badge; a muted kind shows only a dot. Then the tab total is
     * summed and handed to MainActivity's tab badge.
     */
    private void showUnread(String kind, RelativeLayout badge, View dot, int unread, boolean muted) {
        unreadCounts.put(kind, unread);
        badge.setVisibility(unread > 0 && !muted ? View.VISIBLE : View.GONE);
        ((TextView) badge.getChildAt(0)).setText(unread > 99 ? "99+" : String.valueOf(unread));
        if (dot != null) {
            dot.setVisibility(unread > 0 && muted ? View.VISIBLE : View.GONE);
        }
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        tvUnreadNum.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvUnreadNum.setText("(" + (total > 99 ? "99+" : String.valueOf(total)) + ")");
        EventBus.getDefault().post(new MessageCountEvent(total));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" texts compare in time order; a missing time is the oldest.
     */
    private static int compareTime(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    private void clearUnread() {
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        if (total == 0) {
            com.example.lib_common.utils.ToastUtils.showShortToast(mContext, "暂无新消息");
            return;
        }
        new AlertDialog(mContext).builder()
                .setTitle("提示")
                .setMsg("是否将全部消息设为已读？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", v -> markAllRead())
                .show();
    }

    private int clearing;

    /**
     * Marks read each unread notice and brand the rows counted (Notice.removeUnReadsNotice), and
     * the promotions and official notices (Notice.readAllNotice); then the rows are asked again.
     */
    private void markAllRead() {
        List<Map<String, Object>> reads = new ArrayList<>();
        for (List<Integer> ids : unreadRecords.values()) {
            for (int id : ids) {
                Map<String, Object> map = userParams();
                map.put("record_id", String.valueOf(id));
                reads.add(map);
            }
        }
        for (int brandId : unreadBrands) {
            Map<String, Object> map = userParams();
            map.put("brand_id", String.valueOf(brandId));
            reads.add(map);
        }
        List<String> allTypes = new ArrayList<>();
        if (promotionUnread > 0) {
            allTypes.add("promotion");
        }
        if (noticeUnread > 0) {
            allTypes.add("notice");
        }
        clearing = reads.size() + allTypes.size();
        if (clearing == 0) {
            return;
        }
        showDialog();
        Callback<String> done = new Callback<String>() {
            @Override
            public void getData(String data) {
                cleared();
            }

            @Override
            public void error(int code, String error) {
                cleared();
            }
        };
        for (Map<String, Object> map : reads) {
            httpManager.remarkNoticeRead(map, done);
        }
        for (String type : allTypes) {
            Map<String, Object> map = new HashMap<>();
            map.put("sign", SharedPreferencesUtils.getSign(mContext));
            map.put("type", type);
            httpManager.setMesAllRead(map, done);
        }
    }

    private void cleared() {
        clearing--;
        if (clearing == 0) {
            dismissDialog();
            // Tells the open message screens, and this tab, to ask again.
            EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
        }
    }
}
