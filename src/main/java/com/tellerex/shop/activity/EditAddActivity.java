/*
 * Edits or creates a delivery address, then saves it to the server in one "Address.store" request.
 * onCreate pre-fills the form from an "edit_data" JSON extra when one is given, and wires the
 * buttons. Two screens can fill in the region. The region picker (request 3) returns ids and
 * names. The location screen (request 44) returns names and a street address, and it opens only
 * after the location permission flow in requirePermission. The shared bean, together with
 * provinceName, cityName and areaName, collects what both screens return. The save click reads all
 * of them when it builds the request body.
 */
package com.tellerex.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Address_Store;
import com.tellerex.shop.pojo.Address_list;
import com.tellerex.shop.widget.QuanXianTipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

//新建/编辑收货地址
public class EditAddActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TencentLocationListener {
    private EditText text_shouhuoren,text_shoujihaoma,text_xiangxidizhi; //收货人  手机号码 填写地址
    private TextView text_suozaidizhi,tvLocation;  //选择收货地址
    private RelativeLayout ibt_get_address,btn_cancle2;
    private Button ibt_do;
    private Switch switch1;
    /**
     * Holds the address being edited. It is replaced by the parsed "edit_data" record, or else it
     * stays a blank record whose address_id is "0". Its ids and names change whenever either
     * picker returns.
     */
    private Address_list.ResultBean.ListBean bean = new Address_list.ResultBean.ListBean();
    private QuanXianTipDialog tipDialog;
    int user_id;
    String sign;
    private Gson gson = new Gson();
    boolean isEdit = false;
    /**
     * These three names are set only by a request-44 location result. They are sent as
     * province_name, city_name and area_name, and they stay empty when the region comes only from
     * the region picker.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shouhuodizhi);
        text_shouhuoren = findViewById(R.id.text_shouhuoren);
        text_shoujihaoma = findViewById(R.id.text_shoujihaoma);
        text_suozaidizhi = findViewById(R.id.text_suozaidizhi);
        text_xiangxidizhi = findViewById(R.id.text_xiangxidizhi);
        ibt_get_address = findViewById(R.id.ibt_get_address);
        tvLocation = findViewById(R.id.tv_location);

        switch1 = findViewById(R.id.switch1);
        ibt_do = findViewById(R.id.ibt_do);
        btn_cancle2 = findViewById(R.id.btn_cancle2);

        //  Borrow User Infomation
        user_id=SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getInt("user_id",0);
        // When nothing is stored, the user id falls back to 0 and the sign to "0000". Both values
        // are sent unchanged with the save request.
        sign=SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getString("sign","0000");
        isEdit = getIntent().getBooleanExtra("isEdit",false);

        // A non-blank "edit_data" extra means an existing address is being edited, so the form is
        // filled from it. Otherwise address_id becomes "0", and that value is what the save sends.
        if (getIntent().getStringExtra("edit_data")!=null && !getIntent().getStringExtra("edit_data").trim().isEmpty())
        {
            bean = gson.fromJson(getIntent().getStringExtra("edit_data"), Address_list.ResultBean.ListBean.class);
            text_shouhuoren.setText(bean.getName());
            text_shoujihaoma.setText(bean.getMobile());
            if (bean.getIs_default()==1)
            {
                switch1.setChecked(true);
            }else
            {
                switch1.setChecked(false);
            }
            // The region text has the form "province city area " with a trailing space, the same
            // format the two picker results produce.
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getProvince()+" ");
            sb.append(bean.getCity()+" ");
            sb.append(bean.getArea()+" ");
            text_suozaidizhi.setText(sb);
            text_xiangxidizhi.setText(bean.getAddress());
        }else
        {
            bean.setAddress_id("0");
        }

        btn_cancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLocation.setOnClickListener((v)->{
            // An address-permission flag of 1 skips the explanation dialog and goes straight to
            // the permission check. Any other value shows the dialog first, and its button then
            // starts the same check.
            if (SharedPreferencesUtils.getAddressPer(mContext)==1){
               requirePermission();
            }else {
                tipDialog = new QuanXianTipDialog(mContext,"位置信息","权限使用说明:用于录入，修改收货地址");
                tipDialog.show();
                tipDialog.setButtonListener(() -> {
                    tipDialog.dismiss();
                    requirePermission();
                });
            }
        });

        ibt_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: all four fields filled, a
                // valid phone number, then a trimmed name of at most 32 characters.
                if(!checkInfo())
                {
                    ToastUtils.showShortToast(getApplicationContext(),"请输入完整的信息。");
                    return;
                }

                if(!StringUtils.isPhone(text_shoujihaoma.getText().toString()))
                {
                    ToastUtils.showShortToast(getApplicationContext(),"请输入正确的手机号码。");
                    return;
                }

                if(text_shouhuoren.getText().toString().trim().length()>32)
                {
                    ToastUtils.showShortToast(getApplicationContext(),"收货人姓名过长。");
                    return;
                }

                // The form values are copied into the bean untrimmed, so they are sent exactly as
                // typed.
                bean.setName(text_shouhuoren.getText().toString());
                bean.setMobile(text_shoujihaoma.getText().toString());
                bean.setAddress(text_xiangxidizhi.getText().toString());
                if(switch1.isChecked())
                {
                    bean.setIs_default(1);
                }else
                {
                    bean.setIs_default(0);
                }

                String IMEI= PhoneUtils.getSingleIMEI(getApplicationContext());
                // The endpoint URL combines the app version name, the device IMEI and the method
                // name "Address.store".
                String currentUrl= ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()),IMEI,"Address.store");

                BaseRequest request=new BaseRequest(currentUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Only status 200 counts as success. It returns result code 2 to the
                        // caller and closes the screen. Any other status leaves the form open with
                        // a failure toast.
                        Address_Store data_1=gson.fromJson(s,Address_Store.class);
                        if(data_1.getStatus()==200)
                        {
                            ToastUtils.showShortToast(getApplicationContext(),"保存成功");
                            setResult(2);
                            finish();
                        }else
                        {
                            ToastUtils.showShortToast(getApplicationContext(),"保存失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors show the failure message, and the form stays as it is.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShortToast(getApplicationContext(),"保存失败");
                    }
                });

                Map<String,String> map=new HashMap<>();
                map.put("user_id",user_id+"");
                map.put("sign",sign);
                map.put("address_id",bean.getAddress_id());
                map.put("name",bean.getName());
                map.put("mobile",bean.getMobile());
                // The region ids come from edit_data, from the region picker, or are "0" after a
                // location pick.
                map.put("province_id",bean.getProvince_id());
                map.put("city_id",bean.getCity_id());
                map.put("area_id",bean.getArea_id());
                map.put("address",bean.getAddress());
                map.put("province_name",provinceName);
                map.put("city_name",cityName);
                map.put("area_name",areaName);
                map.put("is_default",bean.getIs_default()+"");

                // 日志中不输出签名
                Map<String,String> logMap=new HashMap<>(map);
                // The log gets a copy of the body, so removing the sign here does not affect the
                // map sent in the request.
                logMap.remove("sign");
                Logger.e(logMap.toString()+"");

                request.setBody(map);
                VolleyControl.addRequest(request);

            }
        });

        ibt_get_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(EditAddActivity.this,AddressChoiceActivity.class);
                // Request code 3 is matched in onActivityResult against result code 3.
                startActivityForResult(intent,3);
            }
        });



    }



    private boolean checkInfo() {
        // The region text counts as filled once either picker has written to it, or when edit_data
        // pre-filled it.
        if(text_shouhuoren.getText().toString().trim().isEmpty()
                || text_shoujihaoma.getText().toString().trim().isEmpty()
                ||text_suozaidizhi.getText().toString().trim().isEmpty()
                ||text_xiangxidizhi.getText().toString().trim().isEmpty())
        {
             return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
            if (requestCode == 44 && resultCode == 44) {
                StringBuilder sb = new StringBuilder();
                sb.append(data.getStringExtra("province") + " ");
                sb.append(data.getStringExtra("city") + " ");
                sb.append(data.getStringExtra("district") + " ");
                String title = data.getStringExtra("title");
                bean.setProvince_id("0");
                bean.setCity_id("0");
                bean.setArea_id("0");
                provinceName = data.getStringExtra("province");
                cityName = data.getStringExtra("city");
                areaName = data.getStringExtra("district");
                String detailAddress = data.getStringExtra("detail_address");
                // 去掉省市区后作为详细地址
                detailAddress = detailAddress.replace(provinceName,"");
                detailAddress = detailAddress.replace(cityName,"");
                // A place-search pick may come without a district.
                if (areaName != null) {
                    detailAddress = detailAddress.replace(areaName,"");
                }
                text_xiangxidizhi.setText(detailAddress+title);
                // The region text is updated together with the detail field above.
                text_suozaidizhi.setText(sb.toString());
                // The detail field takes focus with the cursor at the end, so the user can keep
                // typing after the filled-in text.
                text_xiangxidizhi.setFocusable(true);
                text_xiangxidizhi.setFocusableInTouchMode(true);
                text_xiangxidizhi.requestFocus();
                text_xiangxidizhi.setSelection(text_xiangxidizhi.getText().toString().length());
            }
        // The region picker stores its ids and names in the bean and updates the region text. It
        // leaves provinceName, cityName and areaName as they were.
        if(requestCode==3 &&resultCode==3)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getStringExtra("name_1") + " ");
            sb.append(data.getStringExtra("name_2") + " ");
            sb.append(data.getStringExtra("name_3") + " ");
            text_suozaidizhi.setText(sb);
            bean.setProvince_id(data.getStringExtra("id_1"));
            bean.setCity_id(data.getStringExtra("id_2"));
            bean.setArea_id(data.getStringExtra("id_3"));
            bean.setProvince(data.getStringExtra("name_1"));
            bean.setCity(data.getStringExtra("name_2"));
            bean.setArea(data.getStringExtra("name_3"));

        }

    }
    /**
     * 申请权限
     */
    @AfterPermissionGranted(1)
    private void requirePermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permsQ ={Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // perms and permsQ list the same two permissions, so both branches check and request the
        // same set.
        boolean perm = Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q?EasyPermissions.hasPermissions(this, permsQ):EasyPermissions.hasPermissions(this, perms);
            if (perm) {
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, 44);
            } else {
                EasyPermissions.requestPermissions(this, "需要权限", 1, Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q?permsQ:perms);
            }

    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.e("同意权限");
        // Setting the flag to 1 makes later location taps skip the explanation dialog.
        SharedPreferencesUtils.setAddressPer(mContext,1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial also sets the flag to 1, so later taps go straight to the permission request.
        // The toast points the user to the settings page.
        SharedPreferencesUtils.setAddressPer(mContext,1);
        ToastUtils.showLongToast(this,"你已经拒绝了定位权限!请在设置页面重新授权");
    }
    /*
     * 启动定位
     */
    private void startLocation() {
        //创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        //修改定位请求参数
        //设置定位周期
        request.setInterval(5000);
        //设置定位level
        request.setRequestLevel(3);
        //允许使用GPS
        request.setAllowGPS(true);
        //启动定位
        int errorCode = TencentLocationManager.getInstance(this).requestSingleFreshLocation(request,this,Looper.getMainLooper());
        // A return value of 0 is logged as a successful registration. The location itself arrives
        // later in onLocationChanged, on the main looper passed above.
        if (errorCode == 0) {
            Logger.e( "注册位置监听器成功！");
        } else {
            Logger.e( "注册位置监听器失败！");
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        // A successful fix only updates the region text. The bean's ids and the name fields stay
        // untouched.
        if (error == TencentLocation.ERROR_OK) {
            if (tencentLocation != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(tencentLocation.getProvince() + " ");
                sb.append(tencentLocation.getCity() + " ");
                sb.append(tencentLocation.getDistrict() + " ");
                text_suozaidizhi.setText(sb.toString());
            }
        }else {
            ToastUtils.showShortToast(mContext,"定位失败，请点击选择地址");
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, EditAddActivity.this);
    }
}
