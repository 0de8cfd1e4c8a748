/*
 * Shows the user's brand notice list and lets each row be opened, pinned or unpinned, deleted, or
 * marked read. BrandMessageAdapter holds the same list object as listBrandDatas, so each method
 * changes that list in place and then calls notifyDataSetChanged. requestData fills the list from
 * the server. The row buttons call topOperation, deleteBrandNotice and remarkNoticeRead, and each
 * of these sends user_id and sign from SharedPreferencesUtils with the brand id, shows the loading
 * dialog first and hides it in both callbacks. Pinning reloads the whole list, while delete and
 * mark-read patch the local rows without a reload.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.message.BrandMessActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BrandNoticeBean;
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

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BrandMsgListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    HttpManager httpManager;

    private BrandMessageAdapter brandAdapter;

    /**
     * Backing list shared by reference with brandAdapter; the methods below clear, fill or edit
     * this same object, because assigning a new list to the field would leave the adapter drawing
     * the old one.
     */
    private List<BrandNoticeBean.ListBean> listBrandDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_brand_msg_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.light_light)
                .init();
        getLoadingDialog();
          toolbar.setNavigationOnClickListener(view -> {
              finish();
          });
        httpManager = new HttpManager();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Routes touches on the list through SwipeItemLayout's item touch listener before the
        // adapter is attached.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));


        // The adapter is built once over listBrandDatas; later loads replace the list's contents
        // rather than the adapter.
        brandAdapter =  new BrandMessageAdapter(listBrandDatas);
        recyclerView.setAdapter(brandAdapter);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*****************************
     * 请求品牌数据
     */
    private void requestData() {

        // Shown here and dismissed in both callbacks, so the dialog closes whether the request
        // succeeds or fails.
        loadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.clear();
        // The user id is turned into a String by concatenation so the map can stay
        // Map<String,String>.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign",  SharedPreferencesUtils.getSign(getActivity()));
        httpManager.getBrandsMsg(map, new Callback2<BrandNoticeBean>() {
            @Override
            public void getData(BrandNoticeBean brandNotice, long timestamp) {
                loadingDialog.dismiss();

                // Clears before adding so a reload, such as the one topOperation triggers,
                // replaces the rows instead of appending duplicates.
                listBrandDatas.clear();
                listBrandDatas.addAll(brandNotice.getList());
                brandAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(int code, String msg) {
                // On failure the current rows stay as they were and no message is shown, unlike
                // the other requests, which toast the error.
                loadingDialog.dismiss();
            }

        });

    }

    /**
     * Opens BrandMessActivity for one brand; the id goes in as a String extra, so the receiver has
     * to read brand_id as a String, not an int.
     */
    private void  goToBrandMessDetail(int brandId, String brandName, String brandImgUrl) {

        Intent intent = new Intent(mContext, BrandMessActivity.class);
        intent.putExtra("brand_id", String.valueOf(brandId));
        intent.putExtra("brand_name",brandName);
        intent.putExtra("brand_img_url", brandImgUrl);
        startActivity(intent);
    }

    /**
     * Pins (isTop 1) or unpins (isTop 0) a brand through setNoticeReceive; the adapter passes the
     * opposite of the row's current state, e.g. a row with is_top 1 sends 0. type and
     * receive_notice are fixed values sent with every call.
     */
    private void topOperation(int isTop, int brandId) {

        getLoadingDialog().show();

       Map params = new HashMap<>();
       params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
       params.put("sign", SharedPreferencesUtils.getSign(mContext));
       params.put("is_top", isTop);
       params.put("brand_id",String.valueOf(brandId));
       params.put("type", "brand_notice");
       params.put("receive_notice", "-1");

       httpManager.setNoticeReceive(params, new Callback<String>() {
           @Override
           public void getData(String data) {

               getLoadingDialog().hide();
               // Reloads the whole list instead of editing one row, so the rows show whatever
               // pinned state and order the server returns.
               requestData();
           }

           @Override
           public void error(int code, String msg) {
               getLoadingDialog().hide();
           }
       });
    }

    /**
     * Deletes a brand's notices on the server, then drops the matching rows locally without
     * another list request.
     */
    private void deleteBrandNotice(int brandid) {

        getLoadingDialog().show();

        Map params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("brand_id", String.valueOf(brandid));
        httpManager.deleteNotice(params, new Callback<String>() {
            @Override
            public void getData(String data) {
                getLoadingDialog().hide();

                 // Walks the list with an Iterator so rows can be removed during the loop; calling
                 // listBrandDatas.remove inside a for-each would throw
                 // ConcurrentModificationException. Every row with the matching brand id is
                 // removed, not only the first.
                 Iterator<BrandNoticeBean.ListBean>  iterator = listBrandDatas.iterator();

                 while (iterator.hasNext()) {
                     BrandNoticeBean.ListBean listBean = iterator.next();

                     if (listBean.getBrand_id() == brandid) {
                         iterator.remove();
                     }
                 }
                 brandAdapter.notifyDataSetChanged();


                 // Lets EventBus subscribers elsewhere know notice settings changed; posted only
                 // after a successful delete.
                 EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String msg) {
                getLoadingDialog().hide();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Marks a brand's notices read on the server, then sets the unread count of the row at
     * position to 0, so the next bind hides that row's badge, red dot and mark-read button.
     */
    private void remarkNoticeRead(int brandId, int position) {

        getLoadingDialog().show();

        Map params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("brand_id", String.valueOf(brandId));


        httpManager.remarkNoticeRead(params, new Callback<String>() {
            @Override
            public void getData(String data) {

                getLoadingDialog().hide();
                listBrandDatas.get(position).setUnread_notice_num(0);

                brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                getLoadingDialog().hide();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
    /*******************************
     * 通告信息适配器
     */
    class BrandMessageAdapter extends RecyclerView.Adapter<BrandMessageAdapter.MyViewHolder>
    {

        /**
         * The same list object as listBrandDatas, handed in by onCreate.
         */
        private List<BrandNoticeBean.ListBean> dataList;

        public BrandMessageAdapter(List<BrandNoticeBean.ListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notice_brand_main, viewGroup, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int i) {

            // Final so each click listener below acts on this row's data.
            final BrandNoticeBean.ListBean  itemData = dataList.get(i);

            GlideUtil.show(mContext, itemData.getLogo_url(), viewHolder.img_brand);

            viewHolder.tv_brand_name.setText(itemData.getBrand_title());
            viewHolder.tv_brand_content.setText(itemData.getTitle());
            viewHolder.tv_exp_time.setText(itemData.getNotice_time());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBrandMessDetail(itemData.getBrand_id(),itemData.getBrand_title(),itemData.getLogo_url());
                }
            });

            // 设置红点数值

            if (itemData.getUnread_notice_num() == 0) {
            //没有新通告就隐藏标为已读
               viewHolder.tv_remark_read.setVisibility(View.GONE);
               // With no unread notices the mark-read button, count badge and red dot are all
               // hidden. Every branch sets each of these views because a recycled holder keeps
               // whatever state the previous row left on it.
               viewHolder.badgeItem.hide(false);
               viewHolder.view_red.setVisibility(View.INVISIBLE);


           } else {
                //有新通告就显示标为已读
               viewHolder.tv_remark_read.setVisibility(View.VISIBLE);
               //显示小红点或者是消息数量
               if (itemData.getReceive_notice() == 0) {
                   //屏闭状态显示小红点
                   viewHolder.badgeItem.hide(false);
                   // receive_notice 0 shows only the plain red dot, with no count.
                   viewHolder.view_red.setVisibility(View.VISIBLE);
               }
               else {
                   //显示未读数字
                  viewHolder.view_red.setVisibility(View.INVISIBLE);
                  // Any other receive_notice shows the count instead, e.g. unread 5 with
                  // receive_notice 1 hides the dot and shows a badge reading 5.
                  viewHolder.badgeItem.setBadgeNumber(itemData.getUnread_notice_num());
               }
           }

            // 判断是否置顶
            if (itemData.getIs_top() == 1) {
                // Pinned rows (is_top 1) offer unpinning and get the light_light background; all
                // others offer pinning on white.
                viewHolder.tv_zhiding.setText("取消置顶");
                 viewHolder.rl_main.setBackgroundResource(R.color.light_light);
            } else {
                viewHolder.tv_zhiding.setText("置顶");
                viewHolder.rl_main.setBackgroundResource(R.color.white);
            }

            // 判断是否常购
            if (itemData.getUsually_buy() == 1) {
                // usually_buy 1 shows the frequent-buy tag; INVISIBLE keeps its space in the
                // layout when hidden.
                viewHolder.tv_chang_gou.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_chang_gou.setVisibility(View.INVISIBLE);
            }

            //设置标为已读
            viewHolder.tv_remark_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's brand id and its adapter position at bind time.
                    remarkNoticeRead(itemData.getBrand_id(), i);
                }
            });

            // Tapping the main area opens the same detail screen as tapping the item view itself.
            viewHolder.rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBrandMessDetail(itemData.getBrand_id(),itemData.getBrand_title(),itemData.getLogo_url());
                }
            });

            viewHolder.tv_zhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the pin: sends 0 for a pinned row and 1 otherwise.
                    if (itemData.getIs_top() ==  1) {
                       topOperation(0, itemData.getBrand_id());
                    } else {
                       topOperation(1, itemData.getBrand_id());
                    }

                }
            });
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Deletes with no confirmation step.
                deleteBrandNotice(itemData.getBrand_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class  MyViewHolder extends RecyclerView.ViewHolder {
            ImageView img_brand;
            RelativeLayout rl_main;
            TextView tv_chang_gou;
            TextView tv_zhiding;
            TextView tv_delete;
            TextView tv_remark_read;
            View view_red;
            RelativeLayout rl_brand_red;
            TextView tv_brand_name;
            TextView tv_brand_content;
            TextView tv_exp_time;
            Badge badgeItem;
            /**
             * Looks up the row's views once per holder so binding only sets content.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                img_brand = itemView.findViewById(R.id.img_brand);
                rl_main = itemView.findViewById(R.id.main);
                tv_chang_gou = itemView.findViewById(R.id.tv_chang_gou);
                tv_zhiding = itemView.findViewById(R.id.tv_zhiding);
                tv_delete = itemView.findViewById(R.id.tv_delete);
                tv_remark_read = itemView.findViewById(R.id.tv_remark);
                view_red = itemView.findViewById(R.id.view_red);
                rl_brand_red = itemView.findViewById(R.id.rl_brand_red);
                tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
                tv_brand_content = itemView.findViewById(R.id.tv_brand_content);
                tv_exp_time = itemView.findViewById(R.id.tv_exp_time);

                 // Each holder gets its own QBadgeView attached to rl_brand_red, placed at the top
                 // end corner with white text on a pink background; onBindViewHolder only shows,
                 // hides or sets the number on it. setBadgePadding(3, true) gives the padding in
                 // dp.
                 badgeItem =  new QBadgeView(getActivity()).bindTarget(itemView.findViewById(R.id.rl_brand_red));

                 badgeItem.setBadgeTextColor(Color.parseColor("#FFFFFF"));
                 badgeItem.setBadgeBackgroundColor(Color.parseColor("#E40073"));
                 badgeItem.setBadgeGravity(Gravity.END | Gravity.TOP);
                 badgeItem.setBadgePadding(3,true);
                 badgeItem.setShowShadow(false);
            }
        }

    }
}
