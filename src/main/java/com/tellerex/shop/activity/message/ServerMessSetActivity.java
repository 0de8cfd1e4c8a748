/*
 * Shows and toggles whether the user receives service notices. initView reads the stored flag and
 * picks the icon. A tap sends the opposite value to the server, and only a successful reply
 * updates the field, the icon and the stored flag and posts a RemakeMessEvent so subscribers can
 * update. A flag of 0 shows the open image, and any other value shows the close image.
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

public class ServerMessSetActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_open)
    ImageView imgOpen;

    private HttpManager httpManager;
    /**
     * Mirrors the stored receive flag. onViewClicked reads it to decide which value to send.
     */
    private int serverReceive=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_mess_set);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        httpManager = new HttpManager();
        initView();
    }

    private void initView() {
        // Reading from SharedPreferences makes the icon match the last value saved by a successful
        // request.
        serverReceive = SharedPreferencesUtils.getServerReceive(mContext);
        if (serverReceive == 0) {
            imgOpen.setImageResource(R.mipmap.img_mess_open);
        } else {
            imgOpen.setImageResource(R.mipmap.img_mess_close);
        }
    }

    @OnClick(R.id.img_open)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                // Sends the opposite of the current value. serverReceive changes only in the success
                // callback, so the icon does not flip when the request fails.
                if (serverReceive==0){
                    setMessageSet(1);
                }else {
                    setMessageSet(0);
                }
                break;
        }
    }

    /**
     * 设置接收消息
     */
    private void setMessageSet(int receive_notice) {
        // The payload fixes type to service_notice and sends receive_notice as an int, unlike the
        // string record ids used on the notice list screen.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("type", "service_notice");
        map.put("receive_notice", receive_notice);
        httpManager.setNoticeReceive(map, new Callback<String>() {
            @Override
            public void getData(String jsonString) {
                hideLoading();
                // The field is updated before the icon check because the check reads it, and the
                // value is then saved so the next initView shows the same state.
                serverReceive = receive_notice;
                if (serverReceive == 0) {
                    imgOpen.setImageResource(R.mipmap.img_mess_open);
                } else {
                    imgOpen.setImageResource(R.mipmap.img_mess_close);
                }
                SharedPreferencesUtils.setServerReceive(mContext,serverReceive);
                EventBus.getDefault().post(new RemakeMessEvent("set_notice"));//跟新上个页面
            }

            @Override
            public void error(int code, String msg) {
                // On failure the field, icon and stored flag stay unchanged, and only the server
                // message is shown.
                hideLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
