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

/**
 * Official notice tab. It fills its list from one server request on lazy load and clears unread
 * flags when a mark-all-read event of type "notice" arrives.
 */
public class MesNoticeFragment extends BaseLazyFragment {

    public static MesNoticeFragment getInstance(){
        return new MesNoticeFragment();
    }

    @BindView(R.id.recycleAttribute)
    RecyclerView recycleView;
    @BindView(R.id.tv_no_data_text)
    TextView tvNoDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.img_nodata)
    ImageView imageNoData;

    private HttpManager httpManager;
    private List<MessCenterBean.ListBean> listDatas = new ArrayList<>();
    private MessActivityAdapter activityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected boolean isRegisteredEventBus(){
        return true;
    }

    /**
     * Events of other types are ignored. For "notice", every item in every group is set to unread
     * 0 in place, and then the whole list is redrawn.
     */
    @Subscribe
    public void updateRemakeStatus(RemakeMessEvent event) {
        Logger.e("-- 全部已读 --"+event.getType());
        if (event.getType().equals("notice")){
            for (MessCenterBean.ListBean mess:listDatas){
                for (MessCenterBean.ListBean.NoticeListBean item:mess.getNotice_list()){
                    item.setUnread(0);
                }
            }
            activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The adapter is built over listDatas with the same "notice" type. Responses are appended
        // to this list before notifyDataSetChanged, so the field keeps one list instance.
        httpManager = new HttpManager();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        listDatas.clear();
        activityAdapter = new MessActivityAdapter(listDatas,"notice");
        recycleView.setAdapter(activityAdapter);
        imageNoData.setImageResource(R.mipmap.bg_no_mes_notice);
        tvNoDataText.setText("暂无官方通知");
    }

    @Override
    protected void loadLazyData() {
        requestMessageList();
    }


    /**
     * The request sends the stored sign and type "notice". The loading dialog is dismissed on
     * success, on an empty result and on error alike.
     */
    private void requestMessageList() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("type", "notice");
        httpManager.getUserMessage(map, new Callback<MessCenterBean>() {
            @Override
            public void getData(MessCenterBean messBean) {
                // The count field decides the branch, not the size of the returned list.
                if (messBean.getCount() > 0) {
                    llNoData.setVisibility(View.GONE);
                    // Rows are appended to the list that initData cleared for this view.
                    listDatas.addAll(messBean.getList());
                    activityAdapter.notifyDataSetChanged();
                    // Unread counts are stored before the event is posted, so a subscriber reading
                    // them from preferences sees the new values.
                    SharedPreferencesUtils.setPromotionMess(mContext,messBean.getPromotion_unread());
                    SharedPreferencesUtils.setNoticeMess(mContext,messBean.getNotice_unread());
                    EventBus.getDefault().post(new MessageEvent(true));
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }

            // On error only the dialog is closed. The empty view and the list keep whatever state
            // they had.
            @Override
            public void error(int code, String message) {
                dismissDialog();
            }
        });
    }

}
