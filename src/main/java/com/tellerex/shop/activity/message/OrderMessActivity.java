/*
 * Shows the user's order notice messages in a pull-to-refresh list whose rows can be swiped.
 * onCreate connects the list to the shared listNotice through MessContentAdapter and loads the
 * first page; a refresh empties the list and loads again. Tapping a row marks an unread notice as
 * read on the server before opening the order or after-sale detail page. The delete button removes
 * the notice on the server and then locally. Successful reads and deletes post a
 * RemakeMessEvent("set_notice") on the default EventBus.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.activity.ShouhouDetailActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.OrderMessageBean;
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

public class OrderMessActivity extends BaseActivity {
  @BindView(R.id.tv_toolbar)
  Toolbar toolbar;
  @BindView(R.id.recyclerViewNotice)
  RecyclerView recyclerViewNotice;
  @BindView(R.id.rl_nodata)
  RelativeLayout rlNodata;
  @BindView(R.id.img_setting)
  ImageView imgSetting;
  @BindView(R.id.tv_go_guangguang)
  TextView tv_go_guangguang;
  private HttpManager httpManager;
  Gson gson = new Gson();
  /**
   * Backing list shared with messContentAdapter. It is changed in place and the adapter is then
   * notified, so it must not be swapped for a new list object.
   */
  private List<OrderMessageBean.ResultBean.ListBean> listNotice = new ArrayList<>();
  private MessContentAdapter messContentAdapter;
  /**
   * Holds the most recently parsed response; it is only read inside requestDatas' success
   * callback.
   */
  private OrderMessageBean messageBean;
  @BindView(R.id.refresh)
  SmartRefreshLayout mRefreshLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_mess);
    ButterKnife.bind(this);
    toolbar.setNavigationOnClickListener(v -> finish());
    httpManager = new HttpManager();
    recyclerViewNotice.setLayoutManager(new LinearLayoutManager(mContext));
    // Sends touch events to SwipeItemLayout rows so they can be swiped.
    recyclerViewNotice.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
    messContentAdapter = new MessContentAdapter(listNotice);
    recyclerViewNotice.setAdapter(messContentAdapter);

    // The first load runs while listNotice is still empty; requestDatas appends and never clears.
    requestDatas();
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the reload is required because requestDatas appends with addAll; without
        // it each pull would duplicate every notice already shown.
        listNotice.clear();
        messContentAdapter.notifyDataSetChanged();
        requestDatas();
      }
    });
  }

  /**
   * Fetches order notices for the stored user id and sign and appends them to listNotice. A status
   * of 200 either fills the list or shows the no-data layout; any other status leaves the views
   * unchanged. Both callbacks end the refresh and load-more animations and hide the loading
   * dialog.
   */
  private void requestDatas() {
    getLoadingDialog().show();
    Map map = new HashMap<>();
    map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
    map.put("sign", SharedPreferencesUtils.getSign(mContext));
    httpManager.getOrderNoticeMessage(map, new Callback<String>() {
      @Override
      public void getData(String data) {
        hideLoading();
        messageBean = gson.fromJson(data, OrderMessageBean.class);
        if (messageBean.getStatus() == 200) {
          listNotice.addAll(messageBean.getResult().getList());
          // The size check runs on the whole list after appending. For example, a refresh that
          // clears the list and gets 0 items back hides the list and shows rlNodata.
          if (listNotice.size() > 0) {
            recyclerViewNotice.setVisibility(View.VISIBLE);
            messContentAdapter.notifyDataSetChanged();
            rlNodata.setVisibility(View.GONE);
          } else {
            recyclerViewNotice.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
          }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void error(int status, String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        hideLoading();
        ToastUtils.showShortToast(mContext, msg);
      }
    });
  }

  /**
   * img_setting opens OrderMessSetActivity. tv_go_guangguang returns to MainActivity with extras
   * that ask for its main fragment and give a fixed label for this page, then finishes this screen
   * so it is not left on the back stack.
   */
  @OnClick({R.id.img_setting, R.id.tv_go_guangguang})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_setting:
        Intent intent = new Intent(mContext, OrderMessSetActivity.class);
        startActivity(intent);
        break;
      case R.id.tv_go_guangguang:
        Intent intent2 = new Intent(mContext, MainActivity.class);
        intent2.putExtra("toFragment", "mainFragment");
        intent2.putExtra("from_page", "交易物流消息页面");
        startActivity(intent2);
        finish();
        break;
    }
  }

  /**
   * Binds one ListBean to each row of item_mess_order_activity. The row's date, image, title,
   * content and order number all come from the item and its extra_data.
   */
  class MessContentAdapter extends BaseQuickAdapter<OrderMessageBean.ResultBean.ListBean, BaseViewHolder> {
    public MessContentAdapter(List<OrderMessageBean.ResultBean.ListBean> list) {
      super(R.layout.item_mess_order_activity, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderMessageBean.ResultBean.ListBean item) {
      final LinearLayout main = holder.getView(R.id.main);
      TextView mTvTitle = holder.getView(R.id.tv_title);
      TextView mTvContent = holder.getView(R.id.tv_mess_content);
      View view_read = holder.getView(R.id.view_read);
      ImageView img_type = holder.getView(R.id.img_type);
      TextView tv_order_num = holder.getView(R.id.tv_order_num);
      ImageView img_del = holder.getView(R.id.deltete);
      // getExtra_data() is dereferenced here and in operationMess, so each item is expected to
      // carry extra data.
      holder.setText(R.id.tv_date_name, item.getNotice_time());
      GlideUtil.show(mContext, item.getExtra_data().getImage_url(), img_type);
      mTvTitle.setText(item.getTitle());
      mTvContent.setText(item.getContent());
      tv_order_num.setText("来自订单号：" + item.getExtra_data().getOrder_sn());
      // An is_read value of 1 hides the unread marker with INVISIBLE, which keeps its space so the
      // row does not shift; any other value shows it.
      if (item.getIs_read() == 1) {
        view_read.setVisibility(View.INVISIBLE);
      } else {
        view_read.setVisibility(View.VISIBLE);
      }
      main.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Only is_read 0 calls the server. The item is set to 1 locally only after success, the
          // list is redrawn and then the detail page opens; on failure a toast is shown and no
          // page opens.
          if (item.getIs_read() == 0) {
            getLoadingDialog().show();
            Map map = new HashMap<>();
            map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
            map.put("sign", SharedPreferencesUtils.getSign(mContext));
            map.put("record_id", String.valueOf(item.getRecord_id()));
            httpManager.remarkNoticeRead(map, new Callback<String>() {
              @Override
              public void getData(String data) {
                item.setIs_read(1);
                messContentAdapter.notifyDataSetChanged();
                hideLoading();
                operationMess(item);
              }

              @Override
              public void error(int status, String msg) {
                getLoadingDialog().hide();
                ToastUtils.showShortToast(mContext, msg);
              }
            });
          } else {
            operationMess(item);
          }
        }
      });
      img_del.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          deleteNotice(item.getRecord_id());

        }
      });
    }

    /**
     * Posts the set_notice event first, then chooses the destination by apply_sn. An empty or null
     * apply_sn opens OrderDeatilActivity with order_sn; otherwise ShouhouDetailActivity opens with
     * apply_sn passed as refund_sn.
     */
    private void operationMess(OrderMessageBean.ResultBean.ListBean item) {
      EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
      if (TextUtils.isEmpty(item.getExtra_data().getApply_sn())) {
        Intent intent = new Intent(mContext, OrderDeatilActivity.class);
        intent.putExtra("order_sn", item.getExtra_data().getOrder_sn());
        startActivity(intent);
      } else {
        Intent intent = new Intent(mContext, ShouhouDetailActivity.class);
        intent.putExtra("refund_sn", item.getExtra_data().getApply_sn());
        startActivity(intent);
      }

    }
  }

  /**
   * Deletes one notice on the server and, on success, removes every local item with that
   * record_id. The list is only changed after the server confirms, so a failed delete leaves the
   * row in place.
   */
  private void deleteNotice(final int record_id) {
    getLoadingDialog().show();
    Map map = new HashMap<>();
    map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
    map.put("sign", SharedPreferencesUtils.getSign(mContext));
    map.put("record_id", String.valueOf(record_id));
    httpManager.deleteNotice(map, new Callback<String>() {
      @Override
      public void getData(String data) {
        hideLoading();

        // Removing through the iterator avoids the ConcurrentModificationException that a remove
        // inside a for-each loop would throw.
        for (Iterator<OrderMessageBean.ResultBean.ListBean> iterator = listNotice.iterator(); iterator.hasNext(); ) {
          OrderMessageBean.ResultBean.ListBean notice = iterator.next();
          if (notice.getRecord_id() == record_id) {
            iterator.remove();
          }
        }
        messContentAdapter.notifyDataSetChanged();
        // When the last notice is gone the screen switches to the no-data layout; the switch back
        // to the list happens only in requestDatas.
        if (listNotice.size() == 0) {
          recyclerViewNotice.setVisibility(View.GONE);
          rlNodata.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
      }

      @Override
      public void error(int status, String msg) {
        hideLoading();
        ToastUtils.showShortToast(mContext, msg);
      }
    });
  }

}
