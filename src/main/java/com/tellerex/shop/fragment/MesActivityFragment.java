/*
 * Shows the user's promotion-type messages in a list that is loaded the first time the fragment
 * becomes visible, and shows an empty placeholder when the server reports none. initData must run
 * before loadLazyData, because it creates the HttpManager and the adapter that the request
 * callback uses. The fragment also listens on EventBus for a mark-all-read event and clears unread
 * flags locally, without a network call.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MessActivityAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesActivityFragment extends BaseLazyFragment {

    @BindView(R.id.recycleAttribute)
    RecyclerView recycleView;
    @BindView(R.id.tv_no_data_text)
    TextView tvNoDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.img_nodata)
    ImageView imageNoData;

    /**
     * The adapter is built on this exact list instance, so adding to it or editing its items and
     * then calling notifyDataSetChanged is how the screen is refreshed.
     */
    private List<MessCenterBean.ListBean> listDatas = new ArrayList<>();

    HttpManager httpManager;
    private MessActivityAdapter activityAdapter;

    public MesActivityFragment() {

    }

    public static MesActivityFragment getInstance() {
        return new MesActivityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_message;
    }

    /**
     * Sets up the list before any data arrives: it clears the shared list, wraps it in an adapter
     * tagged "promotion", and sets the placeholder image and text ahead of time.
     */
    @Override
    protected void initData() {
        getLoadingDialog();
        httpManager = new HttpManager();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        listDatas.clear();
        activityAdapter = new MessActivityAdapter(listDatas, "promotion");
        recycleView.setAdapter(activityAdapter);
        imageNoData.setImageResource(R.mipmap.bg_no_message);
        tvNoDataText.setText("暂无优惠活动信息");
    }

    /**
     * Reacts only to events whose type is "promotion". It sets unread to 0 on every notice in
     * every loaded group, then redraws once, so items loaded after the event keep their
     * server-side unread values.
     */
    @Subscribe
    public void updateRemakeStatus(RemakeMessEvent event){
        Logger.e("-- 全部已读 --" + event.getType());
        if (event.getType().equals("promotion")){
            for (int i = 0; i < listDatas.size(); i++ ) {
                for (MessCenterBean.ListBean.NoticeListBean bean : listDatas.get(i).getNotice_list()) {
                    bean.setUnread(0);
                }
            }
            activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void loadLazyData() {
        requestMessageList();
    }

    /**
     * Sends the stored sign and type "promotion". The dialog is dismissed on success and on error,
     * and an error leaves both the list and the placeholder unchanged.
     */
    private void requestMessageList() {
        showDialog();

        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("type", "promotion");
        httpManager.getUserMessage(map, new Callback<MessCenterBean>() {
            @Override
            public void getData(MessCenterBean baseBean) {
                // A count of 0 or less shows the placeholder and skips the list update, the
                // unread-count storage and the event post.
                if (baseBean.getCount() > 0) {
                    // Results are appended to the list that initData cleared for this view.
                    listDatas.addAll(baseBean.getList());
                    llNoData.setVisibility(View.GONE);
                    activityAdapter.notifyDataSetChanged();
                    // The promotion and notice unread counts are saved together, and then a
                    // MessageEvent(true) is posted so subscribers know new counts are stored.
                    SharedPreferencesUtils.setPromotionMess(mContext, baseBean.getPromotion_unread());
                    SharedPreferencesUtils.setNoticeMess(mContext, baseBean.getNotice_unread());
                    EventBus.getDefault().post(new MessageEvent(true));
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }

            @Override
            public void error(int code, String error) {
                dismissDialog();
            }
        });
    }
}
