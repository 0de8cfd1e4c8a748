/*
 * Shows the user's question notices as a paged list, fetched 10 at a time with a moving offset,
 * and opens QuestionDetailActivity for a tapped row. requestDatas appends each successful page to
 * listNotice, which was handed to the adapter, and switches between the list and the empty view.
 * Pull-to-refresh clears the list and restarts at offset 0, while load-more advances the offset
 * only when the last page came back full. Tapping an unread row first asks the server to mark it
 * read, then updates the row, posts a RemakeMessEvent and opens the detail screen.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.NoticeMesBean;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionListMessActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_my_answer)
    TextView tvMyAnswer;
    /**
     * Created in onCreate before the first request, and every request made by this screen goes
     * through this one instance.
     */
    private HttpManager httpManager;
    Gson gson=new Gson();
    private MessContentAdapter messContentAdapter;
    /**
     * Handed to the adapter at creation; the code afterwards only mutates this list in place and
     * then calls notifyDataSetChanged.
     */
    private List<NoticeMesBean.ResultBean.ListBean> listNotice=new ArrayList<>();
    /**
     * Holds the most recently parsed response and is read only inside the success callback that
     * set it.
     */
    private NoticeMesBean messageBean;

    /**
     * Index of the first record of the page last asked for; it moves in steps of limit and is
     * reset to 0 on refresh.
     */
    private int offset=0;
    private int limit=10;
    /**
     * Set from the size of the last successful page and read by the load-more listener; it starts
     * false, so a load-more before the first page arrives only closes the indicator.
     */
    private boolean isHaveMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_mess);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        tvMyAnswer.setOnClickListener(view -> {
            startActivity(new Intent(mContext,QuestionMyActivity.class));
        });
        httpManager=new HttpManager();
        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        messContentAdapter = new MessContentAdapter(listNotice);
        recyclerViewNotice.setAdapter(messContentAdapter);

        // The first page is requested with offset 0, before the refresh listeners are attached.
        requestDatas();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared first because the success path appends with addAll, so old rows would
                // otherwise stay above the fresh first page.
                listNotice.clear();
                messContentAdapter.notifyDataSetChanged();
                offset=0;
                requestDatas();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: the first page returns 10 rows, so isHaveMore is true and this moves
                // offset from 0 to 10; if that page returns 4 rows, isHaveMore turns false and the
                // next pull only closes the indicator.
                if (isHaveMore){
                    offset=offset+limit;
                    requestDatas();
                }else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void requestDatas() {
        // The loading dialog is shown here and hidden again in both callbacks.
        getLoadingDialog().show();
        Map<String,Object> map=new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // The server pages with limit and offset, so the request for the second page carries limit
        // 10 and offset 10.
        map.put("limit",limit);
        map.put("offset",offset);
        httpManager.getQuestionNoticeMessage(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                // Gson parses the raw string into NoticeMesBean; a status other than 200 leaves
                // the list and views unchanged, but the indicators below are still closed.
                messageBean=gson.fromJson(data,NoticeMesBean.class);
                if (messageBean.getStatus()==200){
                    listNotice.addAll(messageBean.getResult().getList());
                    // a full page means another page may follow
                    isHaveMore=messageBean.getResult().getList().size()>=limit;
                    // Checks the accumulated list, not the new page, so an empty later page keeps
                    // earlier rows on screen.
                    if (listNotice.size()>0){
                        recyclerViewNotice.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.GONE);
                        messContentAdapter.notifyDataSetChanged();
                    }else {
                        recyclerViewNotice.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }
                // Both indicators are closed whichever gesture started the request, because this
                // one method serves both refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String msg) {
                // Undoes the step taken by load-more, so the same page is asked for again next
                // time; the guard keeps offset from going below 0 when the first page fails.
                // Example: a failure at offset 10 returns it to 0, and the next load-more asks for
                // offset 10 again.
                if (offset>0){
                    offset=offset-limit;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                hideLoading();
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    private void deleteNotice(int record_id) {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("record_id", String.valueOf(record_id));
        httpManager.deleteNotice(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                Iterator<NoticeMesBean.ResultBean.ListBean> it = listNotice.iterator();
                while (it.hasNext()) {
                    int recordId = it.next().getRecord_id();
                    if (recordId == record_id) {
                        it.remove();
                    }
                }
                if (listNotice.size() == 0) {
                    recyclerViewNotice.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
                messContentAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Binds notice entries into item_message_question rows and sends taps on unread rows through
     * the mark-as-read request before the detail screen opens.
     */
    class MessContentAdapter extends BaseQuickAdapter<NoticeMesBean.ResultBean.ListBean, BaseViewHolder> {

        public MessContentAdapter(List<NoticeMesBean.ResultBean.ListBean> data) {
            super(R.layout.item_message_question,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeMesBean.ResultBean.ListBean itemData) {
            TextView tvTitle_msg=helper.getView(R.id.tv_title);
            TextView tvQuestion=helper.getView(R.id.tv_question);
            LinearLayout linearLayout=helper.getView(R.id.main);
            TextView tvAnswer=helper.getView(R.id.tv_answer);
            View viewRed=helper.getView(R.id.view_read);
            ImageView imgGoods=helper.getView(R.id.img_goods_img);
            TextView tvContent=helper.getView(R.id.tv_mess_content);

            tvTitle_msg.setText(itemData.getTitle());
            helper.setText(R.id.tv_date_name,itemData.getNotice_time());
            tvContent.setText(itemData.getGoods_name());
            // An is_read of 1 hides the unread dot with INVISIBLE, which keeps its layout space;
            // any other value shows it.
            if (itemData.getIs_read()==1){
                viewRed.setVisibility(View.INVISIBLE);
            }else {
                viewRed.setVisibility(View.VISIBLE);
            }
            tvQuestion.setText(itemData.getQuestion());
            // A null or empty answer is shown as a fixed placeholder text.
            tvAnswer.setText(TextUtils.isEmpty(itemData.getAnswer())?"暂无人作答。":itemData.getAnswer());
            GlideUtil.show(mContext,itemData.getUrl(),imgGoods);
            // The listener is set again on every bind, so a recycled row always refers to the item
            // currently bound to it.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read rows open the detail screen at once; unread rows wait for the server to
                    // accept the read mark.
                    if (itemData.getIs_read()==1){
                        goDetail(itemData);
                    }else {
                        getLoadingDialog().show();
                        Map<String,Object> map=new HashMap<>();
                        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
                        map.put("sign", SharedPreferencesUtils.getSign(mContext));
                        map.put("record_id",String.valueOf(itemData.getRecord_id()));
                        httpManager.remarkNoticeRead(map, new Callback<String>() {
                            @Override
                            public void getData(String data) {
                                // The local item is changed only after the server succeeds, and
                                // notifyDataSetChanged rebinds the rows so the dot disappears; the
                                // detail screen opens last.
                                itemData.setIs_read(1);
                                notifyDataSetChanged();
                                hideLoading();
                                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
                                goDetail(itemData);
                            }

                            @Override
                            public void error(int code, String msg) {
                                // On failure the item stays unread and no detail screen opens, so
                                // a later tap sends the mark request again.
                                getLoadingDialog().hide();
                                ToastUtils.showShortToast(mContext,msg);
                            }
                        });
                    }
                }
            });
        }
        /**
         * Passes the item to QuestionDetailActivity as extras; goods_spec_id is turned into a
         * String, so the receiver has to read it as a string extra.
         */
        private void goDetail(NoticeMesBean.ResultBean.ListBean itemData){
            Intent intent=new Intent(mContext, QuestionDetailActivity.class);
            intent.putExtra("goods_name",itemData.getGoods_name());
            intent.putExtra("goods_img",itemData.getGoods_image());
            intent.putExtra("goods_question",itemData.getQuestion());
            intent.putExtra("goods_answer",itemData.getAnswer());
            intent.putExtra("goods_spec_id",String.valueOf(itemData.getGoods_spec_id()));
            startActivity(intent);
        }

    }

}
