/*
 * Lists the questions the signed-in user has asked, fetched in one unpaged request, and opens
 * QuestionDetailActivity for a tapped row. requestDatas sends the stored user id and sign, appends
 * the returned list to listDatas, which was handed to the adapter, and switches between the list
 * and the empty view. Pull-to-refresh clears the list and calls requestDatas again. If the request
 * fails with the session-gone status, the screen opens the login screen and closes itself.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.GoodsQuestionBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionMyActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    private HttpManager httpManager;
    private MessContentAdapter messContentAdapter;
    /**
     * Handed to the adapter at creation and afterwards only mutated in place, with
     * notifyDataSetChanged called after the changes.
     */
    private List<GoodsQuestionBean.ListDTO> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_my_mess);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        httpManager = new HttpManager();
        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        messContentAdapter = new MessContentAdapter(listDatas);
        recyclerViewNotice.setAdapter(messContentAdapter);

        // The first load runs from onCreate; later loads come only from pull-to-refresh, as no
        // load-more listener is attached.
        requestDatas();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared first because the success path appends, so without this a refresh would
                // show each question twice.
                listDatas.clear();
                messContentAdapter.notifyDataSetChanged();
                requestDatas();
            }
        });
    }

    private void requestDatas() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        // Only the user id and sign are sent, with no limit or offset, so the whole list arrives
        // in one response.
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getMyQuestionList(map, new Callback2<GoodsQuestionBean>() {
            @Override
            public void getData(GoodsQuestionBean data, long state) {
                hideLoading();
                // A null body leaves the list and views as they were, though the refresh indicator
                // is still closed below.
                if (data != null) {
                    listDatas.addAll(data.getList());
                    // Tests the accumulated list, so an empty response after a refresh shows the
                    // empty view.
                    if (listDatas.size() > 0) {
                        recyclerViewNotice.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.GONE);
                        messContentAdapter.notifyDataSetChanged();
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
                // The indicators and the dialog are closed before the toast, whatever the error
                // code.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
                // 403: session no longer valid, send the user to log in again
                if (code == ApiUtils.STATUS_SESSION_GONE) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // finish takes this screen off the back stack, so leaving the login screen
                    // does not return to this failed list.
                    finish();
                }
            }
        });
    }

    /**
     * Binds the user's question entries into item_message_question_all rows, which show only the
     * question and its answer.
     */
    class MessContentAdapter extends BaseQuickAdapter<GoodsQuestionBean.ListDTO, BaseViewHolder> {

        public MessContentAdapter(List<GoodsQuestionBean.ListDTO> data) {
            super(R.layout.item_message_question_all, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsQuestionBean.ListDTO itemData) {
            LinearLayout linearLayout = helper.getView(R.id.main);
            TextView tvQuestion = helper.getView(R.id.tv_question);
            TextView tvAnswer = helper.getView(R.id.tv_answer);
            tvQuestion.setText(itemData.getQuestion());
            // A null or empty answer is shown as a fixed placeholder text.
            tvAnswer.setText(TextUtils.isEmpty(itemData.getAnswer()) ? "暂无人作答。" : itemData.getAnswer());
            // These rows have no read state, so a tap opens the detail screen at once with the
            // same extra keys as the notice list; goods_spec_id is sent as a String.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("goods_name", itemData.getGoods_name());
                    intent.putExtra("goods_img", itemData.getGoods_image());
                    intent.putExtra("goods_question", itemData.getQuestion());
                    intent.putExtra("goods_answer", itemData.getAnswer());
                    intent.putExtra("goods_spec_id", String.valueOf(itemData.getGoods_spec_id()));
                    startActivity(intent);
                }
            });
        }
    }
}
