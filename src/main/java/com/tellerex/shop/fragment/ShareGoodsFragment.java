/*
 * Shows one list of goods for sharing, with a banner image and a countdown to the end of the
 * current day. The list is picked by a type string from a ShareMainGoodsBean passed to the
 * constructor. initData works out the milliseconds left until 23:59:59 today and starts a Handler
 * that lowers that value once a second and shows it in the CountDownTimerShare. It then fills the
 * RecyclerView and routes child clicks to a coupon dialog, a single-goods share screen, or the
 * goods' URL. onDestroy removes pending ticks so the Handler stops posting once the fragment is
 * destroyed.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.ShareOneGoodsActivity;
import com.tellerex.shop.activity.invoice.ShareNoticeActivity;
import com.tellerex.shop.adapter.ShareGoodsAdapter;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.dialog.ShareCouponDialog;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.CountDownTimerShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareGoodsFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    private ShareGoodsAdapter adapter;
    /**
     * Chooses which goods list and banner are used, compared in initData against the literal
     * strings shown there. It is null when the no-argument constructor was used.
     */
    private String type;
    @BindView(R.id.round_img)
    RoundedImageView roundImg;
    @BindView(R.id.countDownTime)
    CountDownTimerShare countDownTimerShare;
    /**
     * Source of both lists and both banners. Only the two-argument constructor sets it; without
     * it, initData shows nothing and the countdown never starts.
     */
    private ShareMainGoodsBean shareMainGoodsBean;
    /**
     * Message code for the countdown tick, not a delay; the one-second delay is the separate 1000
     * in the handler.
     */
    private static final int START_TIME_DESC = 1000;
    /**
     * Milliseconds left until the end of today. initData sets it and the handler lowers it by 1000
     * on each tick.
     */
    private long chaTime;
    @BindView(R.id.tv_share_notice)
    TextView tvShareNotice;
    Unbinder unbinder;

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        // forceUpdate is dropped, so the base class always gets false.
        super.prepareFetchData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_goods;
    }

    public ShareGoodsFragment() {
    }

    public ShareGoodsFragment(String type, ShareMainGoodsBean shareMainGoodsBean) {
        this.type = type;
        this.shareMainGoodsBean = shareMainGoodsBean;
    }

    @Override
    protected void initData() {
        List<ShareMainGoodsBean.CommonGoodsListBean> goodListDatas = new ArrayList<>();
        if (null != shareMainGoodsBean) {
            String curentDay = DateUtils.getCurentDayYMD();
            // Example: at 22:00:00 the end time is today 23:59:59, so chaTime starts at about
            // 7,199,000 ms.
            final String resultDay = curentDay + " 23:59:59";
            long currentTime = System.currentTimeMillis();
            long endTime = DateUtils.getLongTime(resultDay);
            chaTime = endTime - currentTime;
            Logger.e("resultDay" + resultDay);
            // The first tick is sent at once and subtracts a second before displaying, so the
            // shown time starts one second below chaTime.
            mHandler.sendEmptyMessage(START_TIME_DESC);
            // The literal "commom" must match the type given to the constructor exactly. equals
            // throws if type is null.
            if (type.equals("commom")) {
                GlideUtil.show(mContext, shareMainGoodsBean.getCommon_banner(), roundImg);
                if (null != shareMainGoodsBean.getCommon_goods_list() &&
                    shareMainGoodsBean.getCommon_goods_list().size() > 0) {
                    goodListDatas.addAll(shareMainGoodsBean.getCommon_goods_list());
                }
            }
            // The special banner is shown only when the special list is non-empty, while the
            // common banner above is shown even for an empty common list.
            if (type.equals("special") && null != shareMainGoodsBean.getSpecial_goods_list()
                    && shareMainGoodsBean.getSpecial_goods_list().size() > 0) {
                GlideUtil.show(mContext, shareMainGoodsBean.getSpecial_banner(), roundImg);
                if (null != shareMainGoodsBean.getSpecial_goods_list() &&
                    shareMainGoodsBean.getSpecial_goods_list().size() > 0) {
                    goodListDatas.addAll(shareMainGoodsBean.getSpecial_goods_list());
                }
            }

            recyclerViewAll.setNestedScrollingEnabled(false);
            // goodListDatas backs both this adapter and the click handler below, so position
            // indexes the same item in both.
            ShareGoodsAdapter adapter = new ShareGoodsAdapter(goodListDatas, type);
            recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewAll.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_coupon_name:
                        case R.id.img_wenhao:
                            // Both of these child ids open the same dialog with that row's coupon
                            // info.
                            new ShareCouponDialog(mContext, goodListDatas.get(position).getCoupon_info()).show();//优惠券弹窗
                            break;
                        case R.id.tv_share_goods:
                            Intent intent = new Intent(mContext, ShareOneGoodsActivity.class);
                            // The row object goes over as a Serializable extra under
                            // "goods_entity". The cast throws if the bean class does not implement
                            // Serializable.
                            intent.putExtra("goods_entity", (Serializable) goodListDatas.get(position));
                            startActivity(intent);
                            break;
                        case R.id.round_img:
                            String url = goodListDatas.get(position).getUrl();
                            // A null or empty URL does nothing. The intent carries only the parsed
                            // URI as its data, with no action set.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent1 = new Intent();
                                intent1.setData(Uri.parse(url));
                                startActivity(intent1);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment. The tick
     * updates a view, so that has to be the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIME_DESC: {
                    // Each tick lowers chaTime before checking it. With 2,500 ms left: 1,500 is
                    // shown and another tick posted, then 500 is shown, then -500 posts nothing
                    // and the display keeps its last value.
                    chaTime -= 1000;
                    if (chaTime > 0) {
                        mHandler.sendEmptyMessageDelayed(START_TIME_DESC, 1000);
                        countDownTimerShare.setTime(AppUtils2.timesBetweenStringTwo(chaTime));
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void loadLazyData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a pending tick would run after teardown and call setTime on the countdown
        // view.
        mHandler.removeMessages(START_TIME_DESC);
    }

    @OnClick({R.id.tv_share_notice})
    public void onViewClicked() {
        startActivity(new Intent(mContext, ShareNoticeActivity.class));
    }

}
