/*
 * Shows official notices in a swipeable list fetched with type "notice", using the same layout and
 * structure as the promotion tab. initData must run before loadLazyData, since the list and delete
 * requests use the HttpManager it creates. Tapping a row marks it read locally and opens
 * NoticeDetailActivityTwo with the title, content, record id and a flag saying whether the row was
 * unread; this fragment sends no mark-read request itself. Deletion works as in the promotion tab,
 * and a "notice" RemakeMessEvent marks every loaded row read.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.NoticeDetailActivityTwo;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.DiscountMessBean;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MesNoticeTwoFragment extends BaseLazyFragment {
    @BindView(R.id.recycleAttribute)
    RecyclerView recycleView;
    /**
     * Backing rows for the adapter, indexed by click position; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<DiscountMessBean.ListBean> listDatas = new ArrayList<>();
    private NoticeMessAdapter noticeMessAdapter;
    /**
     * Created in initData; requestMessageList and deleteMess rely on it.
     */
    private HttpManager httpManager;

    @BindView(R.id.tv_no_data_text)
    TextView tvNoDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.img_nodata)
    ImageView imageNoData;

    /**
     * Each call returns a new fragment whose list starts empty.
     */
    public static MesNoticeTwoFragment getInstance() {
        return new MesNoticeTwoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;//是否需要EventBus
    }

    /**
     * Acts only on a "notice" event, marking every loaded row read; "promotion" and "set_notice"
     * events are logged and otherwise ignored.
     */
    @Subscribe
    public void updateRemakeStatus(RemakeMessEvent event) {
        Logger.e("-- 全部已读 --" + event.getType());
        if (event.getType().equals("notice")) {
            for (DiscountMessBean.ListBean bean : listDatas) {
                bean.setIs_read(1);
            }
            noticeMessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        httpManager = new HttpManager();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        //解决滑动item与滑动列表冲突问题
        recycleView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        noticeMessAdapter = new NoticeMessAdapter(listDatas);
        recycleView.setAdapter(noticeMessAdapter);
        // Empty-state image and text for this tab; requestMessageList shows or hides llNoData.
        imageNoData.setImageResource(R.mipmap.bg_no_mes_notice);
        tvNoDataText.setText("暂无官方通知");
        noticeMessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.deltete:
                        deleteMess(listDatas.get(position).getRecord_id());
                        break;
                    case R.id.rl_main:
                        // isJian is true only when the row was unread before this tap. It is set
                        // before is_read changes, so the detail screen learns the row's original
                        // state.
                        boolean isJian = false;
                        if (listDatas.get(position).getIs_read() == 0) {
                            isJian = true;
                            listDatas.get(position).setIs_read(1);
                            noticeMessAdapter.notifyDataSetChanged();
                        }
                        Intent intent = new Intent(mContext, NoticeDetailActivityTwo.class);
                        intent.putExtra("msg_title", listDatas.get(position).getTitle());
                        intent.putExtra("msg_content", listDatas.get(position).getContent());
                        // record_id is sent as a String rather than an int, so the receiver has to
                        // read it as a string extra.
                        intent.putExtra("record_id", String.valueOf(listDatas.get(position).getRecord_id()));
                        intent.putExtra("msg_jian", isJian);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadLazyData() {
        requestMessageList();
    }

    /**
     * Fetches notices, appends them to listDatas and shows or hides the empty panel based on the
     * response's count; an error only dismisses the dialog.
     */
    private void requestMessageList() {
        showDialog();
        Map<String, Object> mapQuest = new HashMap<>();
        mapQuest.put("sign", SharedPreferencesUtils.getSign(mContext));
        mapQuest.put("type", "notice");//消息类型notice,promotion
        httpManager.getDiscountMessage(mapQuest, new Callback<DiscountMessBean>() {
            @Override
            public void getData(DiscountMessBean discountMessBean) {
                dismissDialog();
                if (discountMessBean.getCount() > 0) {
                    llNoData.setVisibility(View.GONE);
                    listDatas.addAll(discountMessBean.getList());
                    noticeMessAdapter.notifyDataSetChanged();
                    // Stores both unread totals from this response, as the promotion tab does, and
                    // posts MessageEvent so badges refresh.
                    SharedPreferencesUtils.setPromotionMess(mContext, discountMessBean.getPromotion_count());//读取优惠信息是需要更新未读数据
                    SharedPreferencesUtils.setNoticeMess(mContext, discountMessBean.getNotice_count());////读取官方通知是需要更新未读数据
                    //读取消息列表，需要更改消息列表界面的红点
                    EventBus.getDefault().post(new MessageEvent(true));
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }

            @Override
            public void error(int status, String throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * Deletes by record_id on the server; on success, every row with that id is removed and
     * RemakeMessEvent("set_notice") is posted. On error the row stays and the server's message is
     * shown as a toast.
     */
    private void deleteMess(int record_id) {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        mapSign.put("sign", SharedPreferencesUtils.getSign(mContext));
        mapSign.put("record_id", String.valueOf(record_id));
        httpManager.deleteNotice(mapSign, new Callback<String>() {
            @Override
            public void getData(String response) {
                for (Iterator iterator = listDatas.iterator(); iterator.hasNext(); ) {
                    DiscountMessBean.ListBean bean = (DiscountMessBean.ListBean) iterator.next();
                    if (bean.getRecord_id() == record_id) {
                        iterator.remove();
                    }
                }
                noticeMessAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Adapter built on item_messs_notice_two; it shows title and content in full, without the
     * promotion adapter's title truncation.
     */
    class NoticeMessAdapter extends BaseQuickAdapter<DiscountMessBean.ListBean, BaseViewHolder> {

        public NoticeMessAdapter(List<DiscountMessBean.ListBean> data) {
            super(R.layout.item_messs_notice_two, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountMessBean.ListBean item) {
            ImageView imgShow = helper.getView(R.id.img_show);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDiscrible = helper.getView(R.id.tv_content);
            RelativeLayout rlMain = helper.getView(R.id.rl_main);
            ImageView ivDelete = helper.getView(R.id.deltete);
            tvTitle.setText(item.getTitle());
            tvDiscrible.setText(item.getContent());
            helper.setText(R.id.tv_date_name, item.getNotice_time());
            // img_show is visible only while is_read is 0, so marking a row read and refreshing
            // hides it.
            if (item.getIs_read() == 0) {
                imgShow.setVisibility(View.VISIBLE);
            } else {
                imgShow.setVisibility(View.GONE);
            }
            // These two ids feed the click switch in initData: rl_main opens the detail screen and
            // deltete deletes the row.
            helper.addOnClickListener(R.id.rl_main);
            helper.addOnClickListener(R.id.deltete);
        }
    }
}
