/*
 * Lets the user switch experience notices on or off, where 0 means receive and 1 means do not
 * receive. initView reads the stored flag into expReceive and picks the matching icon. A tap sends
 * the opposite value to setNoticeReceive. Only on success does it update expReceive, the icon and
 * the stored preference, then post RemakeMessEvent("set_notice").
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

/**
 * 经验消息设置
 */
public class ExpMessSetActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_open)//消息开关
    ImageView imgOpen;
    private HttpManager httpManager;
    /**
     * Changes only after the server confirms, so it always matches the value last stored in
     * preferences by this screen.
     */
    int expReceive = 0;  //0 接受消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_mess_set);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        httpManager = new HttpManager();

        initView();
    }

    private void initView() {
        expReceive = SharedPreferencesUtils.getExpReceive(mContext);
        if (expReceive == 0) {//接受消息
            imgOpen.setImageResource(R.mipmap.img_mess_open);
        } else {//不接受消息
            imgOpen.setImageResource(R.mipmap.img_mess_close);
        }
    }

    @OnClick(R.id.img_open)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                // Example: expReceive 0 sends 1; expReceive 1, or any other value, sends 0.
                if (expReceive == 0) {//不接受消息
                    setMessageSet(1);
                } else {
                    setMessageSet(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @describe 消息设置
     */
    private void setMessageSet(int receive_notice) {//0 1
        getLoadingDialog().show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("type", "exp_notice");
        map.put("receive_notice", receive_notice);//0:接受通知 1:不接受通知
        httpManager.setNoticeReceive(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                // Assigned inside the success callback, so a failed request leaves the toggle
                // state and icon unchanged and the next tap retries the same value.
                expReceive = receive_notice;
                if (expReceive == 0) {//接受消息
                    imgOpen.setImageResource(R.mipmap.img_mess_open);
                } else {//不接受消息
                    imgOpen.setImageResource(R.mipmap.img_mess_close);
                }
                // Persisted so that initView shows the same state the next time this screen opens.
                SharedPreferencesUtils.setExpReceive(mContext, expReceive);
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
