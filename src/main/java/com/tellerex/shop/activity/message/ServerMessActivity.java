/*
 * Lists the user's service notices in a RecyclerView, fetching them from the server through
 * HttpManager and parsing the JSON with Gson into NoticeMesBean. onCreate creates the adapter once
 * around listNotice, and every later load, delete or read-mark changes that same list in place and
 * then notifies the adapter. Pull-to-refresh clears the list and fetches again, because
 * requestDatas only appends. Tapping an unread row goes through remarkNoticeRead, which marks it
 * read and then navigates. Tapping a read row navigates directly. Read-marking and deletion both
 * post a RemakeMessEvent on EventBus so subscribers can update.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MyCouponActivity;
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

/**
 * 服务通知
 */
public class ServerMessActivity extends BaseActivity {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder:
     * TYPE_GOODS for the two goods_storage content types, TYPE_NORMAL_ACTIVITY for every other
     * content type.
     */
    public static final int TYPE_NORMAL_ACTIVITY = 0;
    public static final int TYPE_GOODS=1;

    /**
     * Bound views are assigned by ServerMessActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. The binding writes these fields directly, so they cannot be private.
     */
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_go_guangguang)
    TextView tv_go_guangguang;

    /**
     * Created in onCreate and shared by requestDatas, deleteNotice and remarkNoticeRead, so none
     * of them may run before onCreate.
     */
    private HttpManager httpManager;
    Gson gson = new Gson();
    /**
     * This is the same list instance the adapter holds. Mutate it in place and then
     * notify the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NoticeMesBean.ResultBean.ListBean> listNotice = new ArrayList<>();
    /**
     * Created once in onCreate. Every data change afterwards reaches the screen only through its
     * notifyDataSetChanged calls.
     */
    private MessContentAdapter messContentAdapter;
    /**
     * Holds the most recent parsed response and is replaced on every successful fetch.
     */
    private NoticeMesBean messageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_mess);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        httpManager = new HttpManager();
        recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes row touches to SwipeItemLayout so rows can be swiped sideways, which is how a
        // row's delete view is reached.
        recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        messContentAdapter = new MessContentAdapter(listNotice);
        recyclerViewNotice.setAdapter(messContentAdapter);

        // The first load starts before the refresh listener is attached, so it does not go through
        // the clear step below.
        requestDatas();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list must be cleared first because requestDatas appends with addAll. Without
                // the clear, each pull would add a second copy of every notice. The notify right
                // after clear keeps the RecyclerView in step with the now-empty list while the
                // request is pending.
                listNotice.clear();
                messContentAdapter.notifyDataSetChanged();
                requestDatas();
            }
        });
    }

    private void requestDatas() {
        // Sends the stored user id and sign. Success and error both call finishRefresh and
        // finishLoadMore so the pull indicator stops either way.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getServerNoticeMessage(map, new Callback<String>() {
            @Override
            public void getData(String jsonString) {
                hideLoading();
                messageBean = gson.fromJson(jsonString, NoticeMesBean.class);
                // Only status 200 changes the list. Any other status leaves the rows and the
                // visibility of both views as they were, and only stops the loading and refresh
                // indicators.
                if (messageBean.getStatus() == 200) {
                    listNotice.addAll(messageBean.getResult().getList());

                    // Visibility depends on the whole list after the append. For example, if the
                    // server returns 3 notices into an empty list, the size is 3, so the list is
                    // shown and the placeholder hidden. If it returns none, the placeholder is
                    // shown instead.
                    if (listNotice.size() > 0){
                        recyclerViewNotice.setVisibility(View.VISIBLE);
                        messContentAdapter.notifyDataSetChanged();
                        rlNodata.setVisibility(View.GONE);
                    }else {
                        recyclerViewNotice.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String msg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @OnClick({R.id.img_setting, R.id.tv_go_guangguang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                Intent i = new Intent(mContext, ServerMessSetActivity.class);
                startActivity(i);
                break;
            case R.id.tv_go_guangguang:
                Intent intent = new Intent(mContext, MainActivity.class);
                // Opens MainActivity on its main fragment with a from_page extra, then finishes
                // this screen so Back does not come back here.
                intent.putExtra("toFragment", "mainFragment");
                intent.putExtra("from_page","\u670d\u52a1\u6d88\u606f\u9875\u9762");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 删除消息
     */
    private void deleteNotice(int record_id) {
        // Deletes one notice by record id. Local rows change only after the server replies, so a
        // failed request leaves the list untouched and only shows the message.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        // record_id is sent as a string here, while user_id and sign are passed as the preferences
        // return them.
        map.put("record_id", String.valueOf(record_id));
        httpManager.deleteNotice(map, new Callback<String>() {
            @Override
            public void getData(String jsonString) {
                hideLoading();
                // Removes every row whose record_id matches, not just the first. The iterator's
                // remove is required, because removing through the list inside a for-each loop
                // would throw ConcurrentModificationException.
                Iterator<NoticeMesBean.ResultBean.ListBean> it = listNotice.iterator();
                while (it.hasNext()) {
                    NoticeMesBean.ResultBean.ListBean notice = it.next();
                    if (notice.getRecord_id() == record_id) {
                        it.remove();
                    }
                }
                // A full notify is used because the removed rows can be at any positions.
                messContentAdapter.notifyDataSetChanged();
                // Only the change to empty is handled. If rows remain, both views keep the
                // visibility they already had.
                if (listNotice.size() == 0) {
                    recyclerViewNotice.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
                // Tells subscribers that notice state changed. This is the same event posted after
                // a read-mark and from the settings screen.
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
     * 标记消息已读
     */
    private void remarkNoticeRead(NoticeMesBean.ResultBean.ListBean itemDatas, int type, String url) {
        // type chooses what happens after the server confirms the read. 1 opens MainActivity on
        // the main fragment, 2 opens MyCouponActivity, and 3 opens url. Any other value, such as
        // the 0 passed for goods rows without extra_data, only marks the row read. url is used
        // only when type is 3.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("record_id", String.valueOf(itemDatas.getRecord_id()));
        httpManager.remarkNoticeRead(map, new Callback<String>() {
            @Override
            public void getData(String jsonString) {
                // The flag is set on the same object held in the list. After the notify the unread
                // dot hides, and later taps on this row take the direct-navigation branch instead
                // of calling the server again.
                itemDatas.setIs_read(1);
                messContentAdapter.notifyDataSetChanged();
                hideLoading();
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
                if (type == 1) {
                    //津贴/红包
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("toFragment", "mainFragment");
                    intent.putExtra("from_page","\u670d\u52a1\u6d88\u606f\u9875\u9762");
                    startActivity(intent);
                } else if (type == 2) {
                    //优惠券
                    Intent intent = new Intent(mContext, MyCouponActivity.class);
                    startActivity(intent);
                }else if (type ==3){
                    // The intent carries only the URL as its data. Which screen opens is left to
                    // Android's intent resolution.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }

            @Override
            public void error(int code, String msg) {
                // On failure is_read stays 0, so the next tap on the row tries to mark it read
                // again.
                getLoadingDialog().hide();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * 服务消息适配器
     */
    class MessContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list instance as listNotice, so removals and appends made by the activity show
         * up here once it notifies.
         */
        public List<NoticeMesBean.ResultBean.ListBean> listDatas;

        public MessContentAdapter(List<NoticeMesBean.ResultBean.ListBean> list) {
            listDatas = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates a different row layout for each of the two view types and wraps it in the
            // matching holder.
            switch (viewType){
                case TYPE_NORMAL_ACTIVITY:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mess_serve_activity, parent, false);
                    return new MyActivityHolder(view);
                case TYPE_GOODS:
                    View viewGoods = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mess_serve_goods, parent, false);
                    return new MyGoodsHolder(viewGoods);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The type is chosen from the item's content_type string. For example,
            // "goods_storage_notice" gives TYPE_GOODS and "add_coupon" gives TYPE_NORMAL_ACTIVITY.
            // equals is called on content_type, so it must not be null.
            if (listDatas.get(position).getContent_type().equals("goods_storage_apply")||listDatas.get(position).getContent_type().equals("goods_storage_notice")){
                return TYPE_GOODS;
            }else {
                return TYPE_NORMAL_ACTIVITY;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so the click listeners created below can capture this item. They read is_read
            // when tapped, not when bound.
            final NoticeMesBean.ResultBean.ListBean itemDatas = listDatas.get(position);
            if (holder instanceof MyActivityHolder) {
                ((MyActivityHolder) holder).tv_date_name.setText(itemDatas.getNotice_time());
                ((MyActivityHolder) holder).tv_title.setText(itemDatas.getTitle());
                ((MyActivityHolder) holder).tv_mess_content.setText(itemDatas.getContent());

                // INVISIBLE rather than GONE hides the unread dot while keeping its space, so read
                // and unread rows line up.
                if (itemDatas.getIs_read() == 1) {
                    ((MyActivityHolder) holder).view_read.setVisibility(View.INVISIBLE);
                } else {
                    ((MyActivityHolder) holder).view_read.setVisibility(View.VISIBLE);
                }
                ((MyActivityHolder) holder).main.setOnClickListener(null);
                ((MyActivityHolder) holder).img_type.setImageDrawable(null);
                ((MyActivityHolder) holder).tv_bottom_text.setText("");
                //优惠券
                if (itemDatas.getContent_type().equals("add_coupon")) {
                    ((MyActivityHolder) holder).img_type.setImageResource(R.mipmap.img_server_mess_coupon);
                    ((MyActivityHolder) holder).tv_bottom_text.setText("\u770b\u770b\u4f60\u7684\u4f18\u60e0\u5238");
                    ((MyActivityHolder) holder).main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Coupon notice: an unread tap marks it read with type 2, which then
                            // opens the coupon screen. A read tap opens that screen at once.
                            if (itemDatas.getIs_read() == 0) {
                                remarkNoticeRead(itemDatas, 2, "");
                            } else {
                                Intent intent = new Intent(mContext, MyCouponActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }

                //津贴快过期
                if (itemDatas.getContent_type().equals("allowance_expires_notice")) {
                    // The icon depends on the title: titles that contain the escaped text get the
                    // red-bag image, and all others get the allowance image.
                    if (itemDatas.getTitle().contains("\u7ea2\u5305")) {
                        ((MyActivityHolder) holder).img_type.setImageResource(R.mipmap.img_server_mess_redbag);
                    }else {
                        ((MyActivityHolder) holder).img_type.setImageResource(R.mipmap.img_server_mess_allowance);
                    }
                    ((MyActivityHolder) holder).tv_bottom_text.setText("\u53bb\u901b\u901b");
                    ((MyActivityHolder) holder).main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Allowance notice: an unread tap uses type 1, and a read tap goes
                            // straight to MainActivity with the same extras that the type 1 path
                            // sets.
                            if (itemDatas.getIs_read() == 0) {
                                remarkNoticeRead(itemDatas, 1, "");
                            } else {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("toFragment", "mainFragment");
                                intent.putExtra("from_page", "\u670d\u52a1\u6d88\u606f\u9875\u9762");
                                startActivity(intent);
                            }
                        }
                    });
                }
                ((MyActivityHolder) holder).deltete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The record id is passed rather than the adapter position, so the delete
                        // still finds the right row if the list changes before the reply arrives.
                        deleteNotice(itemDatas.getRecord_id());
                    }
                });
            }else if (holder instanceof MyGoodsHolder){

                // Goods rows use the same rule as the other rows: a read item hides the dot but
                // keeps its space.
                if (itemDatas.getIs_read() == 1) {
                    ((MyGoodsHolder) holder).view_read.setVisibility(View.INVISIBLE);
                } else {
                    ((MyGoodsHolder) holder).view_read.setVisibility(View.VISIBLE);
                }

                //其中 goods_storage_apply: 商品预约 goods_storage_notice 商品到货
                if (itemDatas.getContent_type().equals("goods_storage_notice")){
                    ((MyGoodsHolder) holder).tv_go_grab.setVisibility(View.VISIBLE);
                }else {
                    ((MyGoodsHolder) holder).tv_go_grab.setVisibility(View.INVISIBLE);
                }

                ((MyGoodsHolder) holder).tv_title.setText(itemDatas.getContent());
                ((MyGoodsHolder) holder).tv_date_name.setText(itemDatas.getNotice_time());
                // Goods name, image, spec and price are filled only when extra_data is present.
                if (itemDatas.getExtra_data()!=null){
                    ((MyGoodsHolder) holder).tv_goods_name.setText(itemDatas.getExtra_data().getGoods_name());
                    GlideUtil.show(mContext,itemDatas.getExtra_data().getGoods_main_image(),((MyGoodsHolder) holder).img_goods);
                    ((MyGoodsHolder) holder).tv_goods_spec_name.setText(itemDatas.getExtra_data().getSpec_name());
                    ((MyGoodsHolder) holder).tv_price.setText("\u00a5"+itemDatas.getExtra_data().getPrice());
                }
                ((MyGoodsHolder) holder).ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemDatas.getIs_read() == 0) {
                            // An unread goods row is marked read with type 3 and the goods URL
                            // when extra_data exists. Otherwise it uses type 0, which marks it
                            // read without navigating. A read row opens the URL only if extra_data
                            // exists, and otherwise does nothing.
                            remarkNoticeRead(itemDatas, itemDatas.getExtra_data() != null ? 3 : 0,
                                    itemDatas.getExtra_data() != null ? itemDatas.getExtra_data().getUrl() : "");
                        } else if (itemDatas.getExtra_data() != null) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(itemDatas.getExtra_data().getUrl()));
                            startActivity(intent);
                        }
                    }
                });
                ((MyGoodsHolder) holder).deltete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion works the same way as for activity rows.
                        deleteNotice(itemDatas.getRecord_id());
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so it always reports the current size of listNotice.
            return listDatas.size();
        }


        /**
         * Looks up each view of an activity-style row once per inflated row, so binding can set
         * text and listeners without repeated findViewById calls.
         */
        class MyActivityHolder extends RecyclerView.ViewHolder {
            private TextView tv_title;
            private TextView tv_date_name;
            private View view_read;
            private ImageView img_type;
            private TextView tv_mess_content;
            private TextView tv_bottom_text;
            private ImageView deltete;
            private LinearLayout main;

            public MyActivityHolder(View view) {
                super(view);
                tv_title = view.findViewById(R.id.tv_title);
                tv_date_name = view.findViewById(R.id.tv_date_name);
                view_read = view.findViewById(R.id.view_read);
                img_type = view.findViewById(R.id.img_type);
                tv_mess_content = view.findViewById(R.id.tv_mess_content);
                tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
                deltete = view.findViewById(R.id.deltete);
                main = view.findViewById(R.id.main);
            }
        }
        /**
         * Holds the views of a goods row. ll_main is looked up by the same R.id.main id that
         * activity rows use for their clickable container.
         */
        class MyGoodsHolder extends RecyclerView.ViewHolder {

            private TextView tv_date_name;
            private TextView tv_go_grab;
            private LinearLayout ll_main;
            private TextView tv_title;
            private ImageView img_goods;
            private TextView tv_goods_name;
            private TextView tv_goods_spec_name;
            private TextView tv_price;
            private ImageView deltete;
            private View view_read;

            public MyGoodsHolder(View view) {
                super(view);
                tv_date_name = view.findViewById(R.id.tv_date_name);
                tv_title = view.findViewById(R.id.tv_title);
                tv_go_grab= view.findViewById(R.id.tv_go_grab);
                img_goods = view.findViewById(R.id.img_goods);
                tv_goods_name= view.findViewById(R.id.tv_goods_name);
                tv_goods_spec_name= view.findViewById(R.id.tv_goods_spec_name);
                tv_price = view.findViewById(R.id.tv_price);
                view_read = view.findViewById(R.id.view_read);
                deltete = view.findViewById(R.id.deltete);
                ll_main = view.findViewById(R.id.main);
            }
        }

    }
}
