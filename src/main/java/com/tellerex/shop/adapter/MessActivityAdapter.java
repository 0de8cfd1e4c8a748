/*
 * Binds message-center groups, each a time label plus a nested list of notices, and handles taps
 * on those notices. The type string fixed at construction chooses the inner adapter for each row.
 * The promotion adapter opens a URL or an activity screen and reports the read state to the
 * server, while the notice adapter opens a detail screen. Tapping an unread notice clears its flag
 * in the shared bean list and refreshes the inner adapter, which hides that notice's unread
 * marker. requestSetMsgRed lowers the stored promotion count and posts a MessageEvent, but only
 * for a notice that was unread.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandFlashBuyActivity;
import com.tellerex.shop.activity.CouponCenterActivity;
import com.tellerex.shop.activity.DiscountSuitActivity;
import com.tellerex.shop.activity.FactoryMainTwoActivity;
import com.tellerex.shop.activity.HotRecommentActivity;
import com.tellerex.shop.activity.MoreBuyMainActivity;
import com.tellerex.shop.activity.NoticeDetailActivity;
import com.tellerex.shop.activity.SnaupMainActivity;
import com.tellerex.shop.activity.TimeSpecialActivity;
import com.tellerex.shop.activity.charge.RechargeActivity;
import com.tellerex.shop.activity.coupon.JuHeGoodsActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessActivityAdapter extends BaseQuickAdapter<MessCenterBean.ListBean, BaseViewHolder> {

    /**
     * Compared with "promotion" and "notice" on every bind; any other value leaves the inner list
     * without an adapter.
     */
    private String type;

    public MessActivityAdapter(List<MessCenterBean.ListBean> data, String type) {
        super(R.layout.item_messs_promotion, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessCenterBean.ListBean item) {
        TextView tv_message_time = helper.getView(R.id.tv_message_time);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        tv_message_time.setText(item.getTime());

        // A fresh layout manager is set on each bind because recycled rows reuse the same inner
        // RecyclerView, which then receives the adapter for the current group.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (type.equals("promotion")) {
            // The inner adapter shares the group's notice list, so flag changes made in the
            // listener show up when it next redraws.
            MessActivitySmallAdapter adapter = new MessActivitySmallAdapter(item.getNotice_list());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An unread tap clears the flag before the request, so the marker disappears
                    // at once. Notices already read still send the request, but with false, so the
                    // stored count is left as it is.
                    if (item.getNotice_list().get(position).getUnread() == 1) {
                        item.getNotice_list().get(position).setUnread(0);
                        adapter.notifyDataSetChanged();
                        requestSetMsgRed(item.getNotice_list().get(position), true);
                    } else {
                        requestSetMsgRed(item.getNotice_list().get(position), false);
                    }

                    String activity_type = item.getNotice_list().get(position).getActivity_type();
                    String url = item.getNotice_list().get(position).getUrl();
                    // A non-empty url takes precedence over activity_type: the intent carries only
                    // the parsed URI, and the return skips the activity routing below.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        Uri uri = Uri.parse(url);  //指定网址
                        intent.setData(uri);         //设置Uri
                        mContext.startActivity(intent);
                        return;
                    }
                    // When both url and activity_type are empty, the tap only updates the read
                    // state and opens nothing.
                    if (!TextUtils.isEmpty(activity_type)) {
                        if (activity_type.equals("new_customer")) {
                            //新人专享：
                            Intent intent = new Intent(mContext, NewsComerEnjoyActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("recharge")) {
                            Intent intent = new Intent(mContext, RechargeActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("suit")) {
                            //优惠套装：
                            Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("bundling")) {
                            //优惠套装：
                            Intent intent = new Intent(mContext, DiscountSuitActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("snap_up")) {
                            //秒杀抢购：
                            Intent intent = new Intent(mContext, SnaupMainActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("couponCenter")) {
                            //优惠券：
                            Intent intent = new Intent(mContext, CouponCenterActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("more_than_cheap")) {
                            //多买多优惠：
                            Intent intent = new Intent(mContext, MoreBuyMainActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("deposit")) {
                            Intent intent = new Intent(mContext, RechargeActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("discount")) {
                            //限时特惠：
                            Intent intent = new Intent(mContext, TimeSpecialActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("presell")) {
                            //工厂现货：
                            Intent intent = new Intent(mContext, FactoryMainTwoActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("more_then_cheap")) {
                            //多买多优惠：
                            Intent intent = new Intent(mContext, MoreBuyMainActivity.class);
                            mContext.startActivity(intent);
                        } else if (activity_type.equals("hot_recommend")) {
                            //热款推荐：
                            mContext.startActivity(new Intent(mContext, HotRecommentActivity.class));
                        } else if (activity_type.equals("brand_promotion")) {
                            //品牌限时抢购：
                            mContext.startActivity(new Intent(mContext, BrandFlashBuyActivity.class));
                        } else {
                            // Any other non-empty type falls through to JuHeGoodsActivity, which
                            // receives the type string as activity_type.
                            Intent intent = new Intent(mContext, JuHeGoodsActivity.class);
                            intent.putExtra("activity_type", activity_type);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
        if (type.equals("notice")) {
            MessNoticeSmallAdapter adapter = new MessNoticeSmallAdapter(item.getNotice_list());
            recyclerView.setAdapter(adapter);
            // The notice branch sends no read request here; it only clears the local flag and
            // passes whether it did so to NoticeDetailActivity as msg_jian.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                boolean isJian = false;
                if (item.getNotice_list().get(position).getUnread() == 1) {
                    item.getNotice_list().get(position).setUnread(0);
                    adapter.notifyDataSetChanged();
                    isJian = true;
                } else {
                    isJian = false;
                }
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("msg_title", item.getNotice_list().get(position).getTitle());
                intent.putExtra("msg_content", item.getNotice_list().get(position).getContent());
                // content_id is turned into text by concatenation, so msg_id is always a String
                // extra.
                intent.putExtra("msg_id", item.getNotice_list().get(position).getContent_id() + "");
                intent.putExtra("msg_jian", isJian);
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Marks one notice as read on the server using the stored sign and the notice's content_id;
     * isJian says whether the local unread count should drop on success.
     */
    private void requestSetMsgRed(MessCenterBean.ListBean.NoticeListBean noticelist, boolean isJian) {
        HttpManager httpManager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("content_id", noticelist.getContent_id() + "");
        httpManager.setMesRead(map, new Callback<String>() {
            @Override
            public void getData(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a JSON status of 200 counts as success; other statuses, and the empty
                    // error callback, change nothing.
                    if (jsonObject.getInt("status") == 200) {
                        //读取成功：
                        Logger.e("Promotion已读成功");
                        int num = SharedPreferencesUtils.getPromotionMess(mContext);
                        if (isJian) {
                            // For example, a stored count of 3 becomes 2, and the
                            // MessageEvent(true) posted next notifies EventBus subscribers of the
                            // change.
                            SharedPreferencesUtils.setPromotionMess(mContext, num - 1);
                            EventBus.getDefault().post(new MessageEvent(true));
                        }
                    }

                } catch (JSONException e) {
                    // A response body that cannot be parsed is only printed, and the stored count
                    // stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
