/*
 * Lets the user switch order notifications on or off. When the screen opens, the current choice is
 * read from SharedPreferences into orderReceive, and a tap sends the opposite value to the server.
 * Only after the server accepts it does the screen update orderReceive, the switch image and the
 * stored preference, and then post a set_notice RemakeMessEvent.
 */
package com.tellerex.shop.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OrderMessSetActivity extends BaseActivity {
  @BindView(R.id.tv_toolbar)
  Toolbar toolbar;
  @BindView(R.id.img_open)
  ImageView imgOpen;
  /**
   * A value of 0 is shown with img_mess_open and any other value with img_mess_close; the field
   * mirrors the stored preference.
   */
  private int orderReceive = 0;
  private HttpManager httpManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_mess_set);
    ButterKnife.bind(this);
    toolbar.setNavigationOnClickListener(v -> finish());
    httpManager = new HttpManager();
    initView();
  }

  private void initView() {
    orderReceive = SharedPreferencesUtils.getOrderReceive(mContext);
    if (orderReceive == 0) {
      imgOpen.setImageResource(R.mipmap.img_mess_open);
    } else {
      imgOpen.setImageResource(R.mipmap.img_mess_close);
    }
  }

  @OnClick(R.id.img_open)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_open:
        // Toggle: 0 becomes 1 and any non-zero value becomes 0. For example, a stored 1 sends
        // receive_notice 0.
        if (orderReceive == 0) {
          setMessageSet(1);
        } else {
          setMessageSet(0);
        }
        break;
    }
  }

  private void setMessageSet(final int receive_notice) {
    getLoadingDialog().show();
    Map map = new HashMap<>();
    map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
    map.put("sign", SharedPreferencesUtils.getSign(mContext));
    map.put("type", "order_notice");
    // receive_notice is put into the map as an Integer, while the other parameters are strings.
    map.put("receive_notice", receive_notice);
    httpManager.setNoticeReceive(map, new Callback<String>() {
      @Override
      public void getData(String data) {
        hideLoading();
        // State changes only on success, so a failed request leaves the switch image, the field
        // and the preference at their old values.
        orderReceive = receive_notice;
        if (orderReceive == 0) {
          imgOpen.setImageResource(R.mipmap.img_mess_open);
        } else {
          imgOpen.setImageResource(R.mipmap.img_mess_close);
        }
        SharedPreferencesUtils.setOrderReceive(mContext, orderReceive);
        EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
      }

      @Override
      public void error(int status, String msg) {
        hideLoading();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
