/*
 * Logs a user in by mobile number and password through HttpManager, stores the returned user
 * fields in the "user" preferences and opens MainActivity. The context given to the constructor is
 * kept and used for preferences, toasts and starting activities on both outcomes.
 */
package com.tellerex.shop.utils;

import android.content.Context;
import android.content.Intent;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AccountBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils{

    private Context context;

    public LoginUtils(Context context) {
        this.context = context;
    }

    /**
     * Sends the credentials with type "password"; the result arrives in the callback, not as a
     * return value.
     */
    public void login(String mobile, String password){
        HttpManager manager = new HttpManager();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("type", "password");

            manager.loginAccount(params, new Callback<AccountBean>() {
                @Override
                public void getData(AccountBean datas) {
                    // Expects getLogin_user() to be non-null; the id, name, sign and mobile are
                    // all written to the "user" preferences before navigation.
                    SharedPreferencesUtils.setPreferencesAppend(context,"user","user_id",datas.getLogin_user().getUser_id());
                    SharedPreferencesUtils.setPreferencesAppend(context,"user","user_name",datas.getLogin_user().getName());
                    SharedPreferencesUtils.setPreferencesAppend(context,"user","sign",datas.getLogin_user().getSign());
                    SharedPreferencesUtils.setPreferencesAppend(context,"user", "user_phone", datas.getLogin_user().getMobile());

                    toMainActivity();
                }

                @Override
                public void error(int code, String msg) {
                    ToastUtils.showShortToast(context,msg);
                    try {
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("登录方式","注册登录");
                        jsonObject.put("登录失败原因","未知");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the success path, this intent carries no "toFragment" extra.
                    context.startActivity(new Intent(context, MainActivity.class));
                }
            });

    }

    private void toMainActivity(){
        Intent intent = new Intent(context, MainActivity.class);
        // Tells MainActivity which fragment to show.
        intent.putExtra("toFragment","mainFragment");
        context.startActivity(intent);
    }

}
