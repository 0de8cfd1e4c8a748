/*
 * Shows the user's promotion messages in a swipeable list, fetched from the server with type
 * "promotion" when the fragment lazily loads. initData builds the list, the adapter and the click
 * handling, and it must run before loadLazyData because the list and delete requests use the
 * HttpManager it creates. Tapping a row marks it read, reports that to the server and opens a
 * screen chosen by the row's url or activity_type. Swiping to delete removes the message on the
 * server first and from the list after. Unread counts live in SharedPreferences, and changes are
 * announced over EventBus with MessageEvent and RemakeMessEvent.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tellerex.shop.activity.BrandFlashBuyActivity;
import com.tellerex.shop.activity.CouponCenterActivity;
import com.tellerex.shop.activity.DiscountSuitActivity;
import com.tellerex.shop.activity.FactoryMainTwoActivity;
import com.tellerex.shop.activity.HotRecommentActivity;
import com.tellerex.shop.activity.MoreBuyMainActivity;
import com.tellerex.shop.activity.SnaupMainActivity;
import com.tellerex.shop.activity.TimeSpecialActivity;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.DiscountMessBean;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy-loading fragment for the promotion tab; MesActivityTwoFragment_ViewBinding fills its view
 * fields.
 */
public class MesActivityTwoFragment extends BaseLazyFragment {
    @BindView(R.id.recycleAttribute)
    RecyclerView recycleView;

    @BindView(R.id.tv_no_data_text)
    TextView tvNoDataText;
    /**
     * Empty-state panel: hidden when the list request returns a positive count, shown when the
     * count is 0. initData sets its image and text.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.img_nodata)
    ImageView imageNoData;

    /**
     * Backing rows for the adapter, and the list the click handler indexes by position, so its
     * order must match the rows on screen; every change to it is followed by notifyDataSetChanged.
     */
    private List<DiscountMessBean.ListBean> listDatas = new ArrayList<>();
    private PromotionMessAdapter activityAdapter;
    /**
     * Created in initData and used by requestMessageList and deleteMess; requestSetMsgRed makes
     * its own instance instead.
     */
    HttpManager httpManager;

    /**
     * Factory with no arguments; each call returns a new fragment whose list starts empty.
     */
    public static MesActivityTwoFragment getInstance() {
        return new MesActivityTwoFragment();
    }

    @Override
    protected int getLayoutId() {
        // MesNoticeTwoFragment uses the same layout, so both tabs share the ids bound above.
        return R.layout.fragment_user_message;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;//是否需要EventBus
    }

    @Override
    protected void initData() {
        getLoadingDialog();
        httpManager = new HttpManager();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        //解决滑动item与滑动列表冲突问题
        recycleView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        activityAdapter = new PromotionMessAdapter(listDatas);
        recycleView.setAdapter(activityAdapter);
        imageNoData.setImageResource(R.mipmap.bg_no_message);
        tvNoDataText.setText("暂无优惠活动信息");
        // Child clicks arrive only for the two ids registered in convert: deltete deletes the row,
        // and main opens it.
        activityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.deltete:
                        // Only the server call starts here; the row leaves listDatas once
                        // deleteMess's success callback runs.
                        deleteMess(listDatas.get(position).getRecord_id());
                        break;
                    case R.id.main:
                        // An unread row is marked read locally at once, and the server call passes
                        // true so a successful reply lowers the stored promotion count. A row that
                        // is already read is still reported, but with false, so the count stays
                        // the same.
                        if (listDatas.get(position).getIs_read() == 0) {
                            listDatas.get(position).setIs_read(1);
                            activityAdapter.notifyDataSetChanged();
                            requestSetMsgRed(listDatas.get(position).getRecord_id(), true);
                        } else {
                            requestSetMsgRed(listDatas.get(position).getRecord_id(), false);
                        }
                        String activity_type = listDatas.get(position).getActivity_type();
                        String url = listDatas.get(position).getUrl();
                        // A non-empty url takes priority over activity_type and is parsed into the
                        // intent's data. When both are empty, nothing is opened.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            mContext.startActivity(intent);
                        } else if (!TextUtils.isEmpty(activity_type)) {
                            // Maps known activity_type values to screens. Some pairs share a
                            // target: recharge and deposit, suit and bundling, more_than_cheap and
                            // more_then_cheap.
                            if (activity_type.equals("new_customer")) {
                                Intent intent = new Intent(mContext, NewsComerEnjoyActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("recharge")) {
                                Intent intent = new Intent(mContext, RechargeActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("suit")) {
                                Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("bundling")) {
                                Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("snap_up")) {
                                Intent intent = new Intent(mContext, SnaupMainActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("couponCenter")) {
                                Intent intent = new Intent(mContext, CouponCenterActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("more_than_cheap")) {
                                Intent intent = new Intent(mContext, MoreBuyMainActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("deposit")) {
                                Intent intent = new Intent(mContext, RechargeActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("discount")) {
                                Intent intent = new Intent(mContext, TimeSpecialActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("presell")) {
                                Intent intent = new Intent(mContext, FactoryMainTwoActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("more_then_cheap")) {//多买优惠
                                Intent intent = new Intent(mContext, MoreBuyMainActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("hot_recommend")) {//最热推荐
                                Intent intent = new Intent(mContext, HotRecommentActivity.class);
                                mContext.startActivity(intent);
                            } else if (activity_type.equals("brand_promotion")) {//品牌闪购
                                Intent intent = new Intent(mContext, BrandFlashBuyActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // Any other non-empty type opens JuHeGoodsActivity, which receives
                                // the raw type unchanged under the key activity_type.
                                Intent intent = new Intent(mContext, JuHeGoodsActivity.class);
                                intent.putExtra("activity_type", activity_type);
                                mContext.startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * EventBus subscriber. Only a RemakeMessEvent of type "promotion" marks every loaded row read,
     * so the "set_notice" event posted by deleteMess changes nothing here. It updates local flags
     * only and sends nothing to the server.
     */
    @Subscribe
    public void updateRemakeStatus(RemakeMessEvent event) {
        Logger.e("-- 标记全部已读 --" + event.getType());
        if (event.getType().equals("promotion")) {
            for (DiscountMessBean.ListBean bean : listDatas) {
                bean.setIs_read(1);
            }
            activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadLazyData() {
        // The list request runs from the lazy load, not from initData.
        requestMessageList();
    }

    /**
     * Fetches promotion messages and appends them to listDatas; the loading dialog is dismissed on
     * both success and error.
     */
    private void requestMessageList() {
        getLoadingDialog().show();
        Map<String, Object> mapQuest = new HashMap<>();
        mapQuest.put("sign", SharedPreferencesUtils.getSign(mContext));
        mapQuest.put("type", "promotion");//消息类型notice,promotion
        httpManager.getDiscountMessage(mapQuest, new Callback<DiscountMessBean>() {
            @Override
            public void getData(DiscountMessBean discountMessBean) {
                dismissDialog();
                // The branch follows the response's count, not the list length. A count of 0 shows
                // the empty panel, and an error leaves the panel as it was.
                if (discountMessBean.getCount() > 0) {
                    // Rows are appended, not replaced, so anything already in listDatas stays
                    // ahead of them.
                    listDatas.addAll(discountMessBean.getList());
                    llNoData.setVisibility(View.GONE);
                    activityAdapter.notifyDataSetChanged();
                    // Both unread totals come from this one response, so loading this tab also
                    // refreshes the stored notice count used by the notice tab.
                    SharedPreferencesUtils.setPromotionMess(mContext, discountMessBean.getPromotion_count());//读取优惠信息是需要更新未读数据
                    SharedPreferencesUtils.setNoticeMess(mContext, discountMessBean.getNotice_count());////读取官方通知是需要更新未读数据
                    //读取消息列表，需要更改消息列表界面的红点
                    EventBus.getDefault().post(new MessageEvent(true));
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int status, String throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * 标记已读
     */
    private void requestSetMsgRed(int recordId, boolean isJian) {
        // Uses its own HttpManager, so it does not depend on the field. isJian tells whether the
        // row was unread before the click.
        HttpManager httpManager = new HttpManager();
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("sign", SharedPreferencesUtils.getSign(mContext));
        mapSign.put("record_id", String.valueOf(recordId));
        httpManager.remarkNoticeRead(mapSign, new Callback<String>() {
            @Override
            public void getData(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 200 in the JSON body counts as success. Any other status, an
                    // unparseable body, or the error callback leaves the stored count unchanged.
                    if (status == 200) {
                        Logger.e("Promotion已读成功");
                        int promotionNum = SharedPreferencesUtils.getPromotionMess(mContext);
                        if (isJian) {
                            // Lowers the stored promotion count by one (for example, 3 becomes 2)
                            // and posts MessageEvent so listeners can redraw their badges.
                            SharedPreferencesUtils.setPromotionMess(mContext, promotionNum - 1);
                            EventBus.getDefault().post(new MessageEvent(true));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String throwable) {
            }
        });
    }

    /**
     * Sends user_id, sign and record_id, and edits the list only after the server reports success.
     * On error the row stays and the server's message is shown as a toast.
     */
    private void deleteMess(int record_id) {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        mapSign.put("sign", SharedPreferencesUtils.getSign(mContext));
        mapSign.put("record_id", String.valueOf(record_id));
        httpManager.deleteNotice(mapSign, new Callback<String>() {
            @Override
            public void getData(String response) {
                // Removing through the Iterator lets rows drop while looping without a
                // ConcurrentModificationException; every row with this record_id is removed, not
                // just the first.
                for (Iterator iterator = listDatas.iterator(); iterator.hasNext(); ) {
                    DiscountMessBean.ListBean bean = (DiscountMessBean.ListBean) iterator.next();
                    if (bean.getRecord_id() == record_id) {
                        iterator.remove();
                    }
                }
                activityAdapter.notifyDataSetChanged();
                //删除推荐消息后，红点消失
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    /**
     * Adapter for promotion rows, built on the item_mess_discount layout.
     */
    class PromotionMessAdapter extends BaseQuickAdapter<DiscountMessBean.ListBean, BaseViewHolder> {

        public PromotionMessAdapter(List<DiscountMessBean.ListBean> data) {
            super(R.layout.item_mess_discount, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountMessBean.ListBean item) {
            ImageView imgHeader = helper.getView(R.id.img_message);
            TextView tvMesTitle = helper.getView(R.id.tv_message_title);
            View tvShowNew = helper.getView(R.id.view_show);
            helper.setText(R.id.tv_date_name, item.getNotice_time());
            GlideUtil.show(mContext, item.getPromotion_banner_url(), imgHeader);
            String contetnt = item.getTitle();
            // Titles of 20 or more characters are cut to their first 17 characters plus "...", so
            // a 25-character title shows as 20 characters; a 19-character title is shown whole.
            if (contetnt.length() >= 20) {
                contetnt = contetnt.substring(0, 17) + "...";
            }
            tvMesTitle.setText(contetnt);
            // The new-marker follows is_read, so a local setIs_read(1) followed by
            // notifyDataSetChanged hides it immediately.
            if (item.getIs_read() == 0) {
                tvShowNew.setVisibility(View.VISIBLE);
            } else {
                tvShowNew.setVisibility(View.GONE);
            }
            // Registering both ids sends taps on them to the OnItemChildClickListener set in
            // initData.
            helper.addOnClickListener(R.id.main);
            helper.addOnClickListener(R.id.deltete);
        }
    }
}
