package com.tellerex.shop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANGTAG";


    Gson gson = new Gson();

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    /**
     * Marks the message read on the server and, only when isJian is true, lowers both the
     * promotion and notice counters by one each.
     */
    private void requestSetMsgRed(final Context mContext, int contentId, boolean isJian) {
        HttpManager manager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("content_id", String.valueOf(contentId));

        manager.setMesRead(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                // A reply that is not JSON or lacks "status" lands in the catch, leaving the
                // counters unchanged.
                try {
                    JSONObject object = new JSONObject(data);
                    int status = object.getInt("status");
                    // Any status other than 200 leaves the local counters untouched.
                    if (status == 200) {
                        Logger.e("极光推送已读Promotion已读成功");
                        int promotionMess = SharedPreferencesUtils.getPromotionMess(mContext);
                        int noticeMess = SharedPreferencesUtils.getNoticeMess(mContext);
                        if (isJian) {
                            SharedPreferencesUtils.setPromotionMess(mContext, promotionMess - 1);
                            SharedPreferencesUtils.setNoticeMess(mContext, noticeMess - 1);
                            // The event is posted only after the counters are lowered, so
                            // listeners read the new values.
                            EventBus.getDefault().post(new MessageEvent(true));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, and the counters stay as they were.
            @Override
            public void error(int code, String msg) {

            }
        });

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
