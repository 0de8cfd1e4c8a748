/*
 * Decides where the app goes after launch. On first run a privacy dialog must be accepted, which
 * stores is_hide_private=1 in the "user" preferences, before checkUpdate runs; declining closes
 * the activity. checkUpdate sends offline users straight to MainActivity. Otherwise getLaunch asks
 * HttpManager.pageLanuch for launch data and picks the guide, ad or main screen. Each of these
 * exits waits one second on a Handler and then finishes this activity. When both storage
 * permissions are already held, onCreate also writes a small text file with version and user
 * details, and EasyPermissions results end in checkUpdate.
 */
package com.tellerex.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.LanuchBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.widget.PrivateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * EasyPermissions learns the outcome only through this forwarding; without it
     * onPermissionsGranted and onPermissionsDenied would never be called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final String TAG = StartActivity.class.getSimpleName();
    /**
     * Created in onCreate and used by getLaunch, so the launch request depends on onCreate having
     * run first.
     */
    HttpManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new HttpManager();
        // A stored 0, which is also the default when the key is missing, means the privacy dialog
        // has not been accepted yet.
        if (SharedPreferencesUtils.getPreferences(mContext, "user").getInt("is_hide_private", 0)==0){
            PrivateDialog dialog = new PrivateDialog(mContext);
            dialog.setButtonListener(new PrivateDialog.OnClickButtonListener() {
                @Override
                public void onButtonClick(int id) {
                    // Button id 0 declines and closes the activity without storing anything, so
                    // the dialog appears again on the next launch; any other id accepts, stores
                    // the flag and continues.
                    if (id==0){
                        dialog.dismiss();
                        StartActivity.this.finish();
                    }else {
                        SharedPreferencesUtils.setPreferencesAppend(StartActivity.this.getApplicationContext(), "user", "is_hide_private", 1);
                        dialog.dismiss();
                        checkUpdate();

                    }
                }
            });
            dialog.show();
        }else {

            checkUpdate();//隐私协议已同意，检查网络并加载启动页

        }

        //获取当前存储权限
        String[] parm = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        // The file is written only when both permissions are already held; this check never asks
        // for them.
        if (EasyPermissions.hasPermissions(getApplicationContext(), parm)) {
            //创建文件存储对象
            File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "YYB");
            // mkdir creates only the last folder, so this relies on the external storage root
            // already existing.
            if  (!file .exists()  && !file .isDirectory())
            {
                file .mkdir();
            }
            String versionNname = "版本号：" + " "+ AppUtils.getCurrentAppVerName(getApplicationContext())+",";
            String versionCode = "versionCode：" + " "+AppUtils.getCurrentAppCode(getApplicationContext())+",";
            String deviceInfo = "apiVersion："+ " MobileV388,";
            String userInfo = "userId：" + " "+ SharedPreferencesUtils.getUserId(this);
            // FileOutputStream truncates, so each launch replaces the contents; the four strings
            // are written back to back with only their trailing commas between them, e.g. version
            // text, then versionCode 12, then the apiVersion label, then the user id, on one line.
            File file1 = new File(file, "yyb_tool.txt");
            //写入文件
            try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
                fileOutputStream.write(versionNname.getBytes());
                fileOutputStream.write(versionCode.getBytes());
                fileOutputStream.write(deviceInfo.getBytes());
                fileOutputStream.write(userInfo.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    private void requestPermission() {
        // The value 1 is written by onPermissionsDenied, so after one denial the request is
        // skipped and the flow goes straight to checkUpdate.
        if (SharedPreferencesUtils.getPreferences(mContext, "user").getInt("permission", 0)==1){
            Logger.e("已拒绝过权限");
            checkUpdate();
            return;
        }
        //获取当前权限
        //权限列表
        String[] param = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        //没有权限,打开权限请求框
        if (!EasyPermissions.hasPermissions(getApplicationContext(), param)) {
           //给出权限申请说明
            EasyPermissions.requestPermissions(this, "申请获取手机IMEI信息", 1, param);
        } else {
            // The IMEI is read only while both permissions are held and is saved under "imei"
            // before the launch flow continues.
            if (EasyPermissions.hasPermissions(getApplicationContext(), param)) {
                //获取IMEI
                String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
                SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "imei", IMEI);
            }
            checkUpdate();
        }
    }

    private void checkUpdate() {
        // Offline, a toast is shown and MainActivity is opened directly, so no launch data is
        // requested.
        if (!AndroidUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(this,"当前网络异常~");
            toMainAvtivity();

        } else {//有网络
            getLaunch();
        }
    }

    private void getLaunch() {
        Map<String, Object> map = new HashMap<>();
        map.put("plat", "android");
        manager.pageLanuch(map, new Callback<LanuchBean>() {
            @Override
            public void getData(LanuchBean response) {
                // "isFirstComing" defaults to "yes" when absent and is not changed here; any other
                // stored value is treated as a returning user.
                String isFirstComing = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("isFirstComing", "yes");
                if (isFirstComing.equals("yes")) {
                    // A first-run user sees the guide only when the server sends at least one
                    // image; an empty list goes to the main screen.
                    if (response.getGuide_image_list().size() > 0) {
                        toGuideAvtivity(response);
                    } else {
                        toMainAvtivity();
                    }
                } else {
                    // A returning user sees the ad screen only when ad_banner is present.
                    if (response.getAd_banner() != null) {
                        toAdAvtivity(response);
                    } else {
                        toMainAvtivity();
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                toMainAvtivity();
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Case 1 and the default branch do the same thing, so every granted request continues the
        // launch flow.
        switch (requestCode) {
            case 1:
                checkUpdate();

                break;

            default:
                checkUpdate();

                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.e("StartActivityClass已拒绝权限");
        // Remembering the denial makes requestPermission skip the dialog on later launches.
        SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "permission", 1);
        checkUpdate();
    }

    private void toMainAvtivity() {
        // Waits 1000 ms before switching; finish removes this screen so Back does not return to
        // it.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }, 1000);
    }

    private void toAdAvtivity(LanuchBean response) {

            new Handler().postDelayed(() -> {
                Intent intent = new Intent(StartActivity.this, AdActivity.class);
                // The ad image and target url travel as the "img" and "url" extras.
                intent.putExtra("img", response.getAd_banner().getImage());
                intent.putExtra("url", response.getAd_banner().getUrl());

                startActivity(intent);
                finish();
            }, 1000);

    }

    private void toGuideAvtivity(LanuchBean response) {

        new Handler().postDelayed(() -> {
            Intent intent = new Intent(StartActivity.this, GuideActicity.class);
            // The guide image list is passed whole under the "pagelaunch_entity" extra.
            intent.putStringArrayListExtra("pagelaunch_entity", response.getGuide_image_list());
            startActivity(intent);
            finish();
        }, 1000);
    }

}
