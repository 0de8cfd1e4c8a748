/*
 * Shows the user's stored credential and lets them replace it with a name and two images. On
 * create it fetches the credential, copies its fields into activity state and fills or locks the
 * form in initData. Tapping an image slot sets operationType, then a source dialog, a permission
 * step and a camera or gallery activity follow. onActivityResult previews the image and
 * newUploadImg uploads it at once, keeping the returned hash per slot. requestSubmit sends the
 * name plus, per slot, the new hash or else the stored one.
 */
package com.tellerex.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.IdVerificationBean;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.bean.UploadImageBean;
import com.tellerex.shop.dialog.IdVerificationSubmitDialog;
import com.tellerex.shop.dialog.PhotoFromDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.LimitEditText;
import com.tellerex.shop.widget.QuanXianDialog;
import com.tellerex.shop.widget.QuanXianTipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description ：资质证件提交
 */
public class IdVerificationSubmitActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they must not be touched outside that span.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.edit_name)
    LimitEditText editName;
    /**
     * Slot picked by operationType 0; its upload uses type 1 and its hash is sent as credential_b.
     */
    @BindView(R.id.img_select_yyzz)
    ImageView imgSelectYyzz;//营业执照
    /**
     * Slot picked by operationType 1; its upload uses type 2 and its hash is sent as credential_l.
     */
    @BindView(R.id.img_select_xkz)
    ImageView imgSelectXkz;//行医许可证
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Sent as credential_id on submit; stays 0 when the fetch returns no credential info.
     */
    private int credentialId = 0;//修改的id
    private String title = "";
    /**
     * Image URLs from the server, loaded into the two slots by initData.
     */
    private String credential_b = "";
    private String credential_l = "";
    /**
     * Stored hashes that requestSubmit falls back to when a slot has no new upload.
     */
    private String credential_b_hash = "";
    private String credential_l_hash = "";

    /**
     * Compared in initData with the in-review text to lock the form.
     */
    private String statusDesc = "";//审核中  审核完成
    private int status;//1审核通过的，不允许修改

    private String reasonRefuse;//原因拒绝
    /**
     * Set only by a successful newUploadImg callback; empty until then, and a later upload for the
     * same slot overwrites it.
     */
    private String yyzz_hash = "";
    private String xkz_hash = "";

    /**
     * Code 2 is the result code goCamera starts its capture with and the permission code used for
     * the gallery; code 1 is the reverse, used by goPick and the camera permission request.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Directory under the external storage root where goCamera asks the camera app to write its
     * photo.
     */
    File appDir = new File(Environment.getExternalStorageDirectory(), "renzheng_new");
    /**
     * File name chosen by goCamera and read back in onActivityResult to find the captured photo.
     */
    private String tempPath = "";
    HttpManager manager;

    /**
     * resultCode is not checked, so each case relies on its own guard: the captured file existing,
     * or the gallery data being readable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 2 comes from goCamera, so the image is the file at appDir plus tempPath.
            case REQUEST_CODE_PICK_IMAGE://相机
                File file = new File(appDir, tempPath);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    String path = file.getAbsolutePath();
                    // operationType, set when the slot was tapped, decides which preview changes
                    // and which upload type (1 or 2) is used.
                    if (operationType == 0) {
                        imgSelectYyzz.setImageURI(uri);
                        newUploadImg(path, 1);
                        Logger.e("营业执照拍照url" + path);
                    } else {
                        imgSelectXkz.setImageURI(uri);
                        newUploadImg(path, 2);
                        Logger.e("许可证拍照url" + path);
                    }

                }
                break;
            // Code 1 comes from goPick. A cancelled pick leaves data null, and the exception that
            // follows is caught below and only printed.
            case CAMERA_REQUEST_CODE://相册
                try {
                    Uri fileUri = data.getData();
                    // Queries the DATA column to turn the returned content Uri into a file path
                    // that can be decoded and uploaded.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(fileUri, filePathColumns, null, null, null);
                    String imagePath;
                    try {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                    } finally {
                        c.close();
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    if (operationType == 0) {
                        imgSelectYyzz.setImageBitmap(bitmap);
                        newUploadImg(imagePath, 1);
                        Logger.e("营业执照相册url" + imagePath);
                    } else {
                        imgSelectXkz.setImageBitmap(bitmap);
                        newUploadImg(imagePath, 2);
                        Logger.e("许可证相册url" + imagePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Handing the result to EasyPermissions makes it call onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and getLoadingDialog before the fetch,
        // because reuqestIdverificationInfo calls loadingDialog.show().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_verification_submit);
        ButterKnife.bind(this);
        manager = new HttpManager();
        rl_back.setOnClickListener(v -> finish());

        getLoadingDialog();
        reuqestIdverificationInfo();
    }

    /**
     * description：认证信息
     **/
    private void reuqestIdverificationInfo() {
        // The loading dialog is hidden in both callbacks. initData runs only when the response
        // carries credential info; otherwise the form keeps its layout defaults.
        loadingDialog.show();
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        manager.getIdVerification(map, new Callback2<IdVerificationBean>() {
            @Override
            public void getData(IdVerificationBean data, long timeStamp) {
                hideLoading();
                if (data != null) {
                    statusDesc = data.getCredential_status();
                    if (data.getCedential_info() != null) {
                        status = data.getCedential_info().getStatus();
                        reasonRefuse = data.getCedential_info().getReason_refuse();
                        credentialId = data.getCedential_info().getCredential_id();
                        title = data.getCedential_info().getTitle();
                        credential_b = data.getCedential_info().getCredential_b();
                        credential_l = data.getCedential_info().getCredential_l();
                        credential_b_hash = data.getCedential_info().getCredential_b_hash();
                        credential_l_hash = data.getCedential_info().getCredential_l_hash();
                        initData();
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * description：展示认证信息
     **/
    private void initData() {
        // A refusal reason is shown and the button relabelled first. The two checks then lock the
        // form while under review or once approved (status 1). This runs after binding, so
        // setClickable(false) overrides the clickable flag that setOnClickListener set.
        if (!TextUtils.isEmpty(reasonRefuse)) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(reasonRefuse);
            btnSubmit.setText("重新提交");
        }
        if (statusDesc.equals("审核中")) {//审核中不允许修改
            btnSubmit.setVisibility(View.INVISIBLE);
            editName.setEnabled(false);
            imgSelectXkz.setClickable(false);
            imgSelectYyzz.setClickable(false);
        }
        if (status == 1) {//审核通过不允许修改
            btnSubmit.setVisibility(View.INVISIBLE);
            editName.setEnabled(false);
            imgSelectXkz.setClickable(false);
            imgSelectYyzz.setClickable(false);
        }
        // Empty server values leave the field and the image placeholders as they are.
        if (!TextUtils.isEmpty(title)) {
            editName.setText(title);
        }
        if (!TextUtils.isEmpty(credential_b)) {
            GlideUtil.show(mContext, credential_b, imgSelectYyzz);
        }
        if (!TextUtils.isEmpty(credential_l)) {
            GlideUtil.show(mContext, credential_l, imgSelectXkz);
        }
    }

    /**
     * description：提交
     **/
    private void requestSubmit() {
        // The name is trimmed before both checks, so "  abc  " passes as "abc" and a name of only
        // spaces is rejected.
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, "请填写诊所/医院名称");
            return;
        }
        if (editName.getText().toString().trim().length() > 50) {
            ToastUtils.showShortToast(mContext, "名称不能超过50个字");
            return;
        }

        // A slot with no new upload keeps the hash the server returned. Either hash alone is
        // enough, and a slot with neither is sent as an empty string.
        String bHash = !TextUtils.isEmpty(yyzz_hash) ? yyzz_hash : (credential_b_hash == null ? "" : credential_b_hash);
        String lHash = !TextUtils.isEmpty(xkz_hash) ? xkz_hash : (credential_l_hash == null ? "" : credential_l_hash);
        // Example: a new licence upload gives yyzz_hash "h1" while credential_l_hash is null, so
        // bHash is "h1", lHash is "" and the request is sent.
        if (TextUtils.isEmpty(bHash) && TextUtils.isEmpty(lHash)) {
            ToastUtils.showShortToast(mContext, "至少上传一个文件");
            return;
        }

        // credential_id travels as an int, which is why this map is typed Object while the fetch
        // map is String.
        loadingDialog.show();
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        map.put("credential_l", lHash);
        map.put("credential_b", bHash);
        map.put("credential_id", credentialId);
        map.put("title", editName.getText().toString().trim());
        manager.getIdVerificationSubmit(map, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String data) {
                // Only a parsed status of 200 opens the success dialog; any other status just
                // hides the loading dialog.
                hideLoading();
                if (data != null) {
                    OperationBean operationBean = new Gson().fromJson(data, OperationBean.class);
                    if (operationBean.getStatus() == 200) {
                        IdVerificationSubmitDialog dialog = new IdVerificationSubmitDialog(mContext);
                        // Type 1 opens a mini program page and leaves the dialog and activity
                        // open; any other type closes both.
                        dialog.setIdVerificationListener(type -> {
                            if (type == 1) {//进入小程序
                                AppUtils2.goXcxPath(mContext, "/pages/index/index", "YOUR_MINI_PROGRAM_ID");
                            } else {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @OnClick({R.id.img_select_yyzz, R.id.img_select_xkz, R.id.btn_submit})
    public void onClick(View v) {
        // operationType is set before the dialog so the later onActivityResult knows which slot
        // the image belongs to.
        switch (v.getId()) {
            case R.id.img_select_yyzz:
                operationType = 0;
                showSelectDialog();
                break;
            case R.id.img_select_xkz:
                operationType = 1;
                showSelectDialog();
                break;
            case R.id.btn_submit:
                requestSubmit();
                break;
        }
    }

    /**
     * Declared here, but read by onActivityResult and written by onClick; its default 0 means the
     * licence slot.
     */
    private int operationType = 0;//0代表营业执照   1代表许可证

    /**
     * description：直接展示选择图片弹窗
     **/
    private void showSelectDialog() {
        // Camera capture needs storage write as well as camera; the gallery path asks only for
        // storage write.
        String[] cameraPermis = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        String[] readWritePermis = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PhotoFromDialog dialog = new PhotoFromDialog(IdVerificationSubmitActivity.this);
        dialog.setPhotoListener(type -> {
            switch (type) {
                case "camera"://拍照
                    // The explanation dialog appears until its button is tapped once; the flag is
                    // saved to 1 before the system request, so later taps go straight to the
                    // permission check.
                    if (SharedPreferencesUtils.getCameraPer(mContext) != 1) {//第一次展示权限框
                        QuanXianTipDialog qdialog = new QuanXianTipDialog(mContext, "相机", "使用说明:用于拍照图片上传");
                        qdialog.show();
                        qdialog.setButtonListener(() -> {
                            qdialog.dismiss();//关闭
                            SharedPreferencesUtils.setCameraPer(mContext, 1);//同意权限
                            if (!EasyPermissions.hasPermissions(getApplicationContext(), cameraPermis)) {
                                // Code 1 leads to onPermissionsGranted's camera case, which calls
                                // goCamera.
                                EasyPermissions.requestPermissions(this, "拍照权限申请", CAMERA_REQUEST_CODE, cameraPermis);
                            } else {
                                goCamera();
                            }
                        });
                    } else {
                        if (!EasyPermissions.hasPermissions(getApplicationContext(), cameraPermis)) {
                            EasyPermissions.requestPermissions(this, "拍照权限申请", CAMERA_REQUEST_CODE, cameraPermis);
                        } else {
                            goCamera();
                        }
                    }
                    break;
                case "photo"://相册
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {//第一次展示权限框
                        QuanXianDialog qdialog = new QuanXianDialog(mContext);
                        qdialog.show();
                        qdialog.setButtonListener(() -> {
                            qdialog.dismiss();//关闭
                            SharedPreferencesUtils.setReadWritePer(mContext, 1);//同意权限
                            if (!EasyPermissions.hasPermissions(getApplicationContext(), readWritePermis)) {
                                // Code 2 leads to onPermissionsGranted's gallery case, which calls
                                // goPick.
                                EasyPermissions.requestPermissions(IdVerificationSubmitActivity.this, "申请相册权限", REQUEST_CODE_PICK_IMAGE, readWritePermis);
                            } else {
                                goPick();
                            }
                        });
                    } else {
                        if (!EasyPermissions.hasPermissions(getApplicationContext(), readWritePermis)) {
                            EasyPermissions.requestPermissions(IdVerificationSubmitActivity.this, "申请相册权限", REQUEST_CODE_PICK_IMAGE, readWritePermis);
                        } else {
                            goPick();
                        }
                    }
                    break;
            }
        });
        dialog.show();
    }

    /**
     * description：新版上传图片
     **/
    private void newUploadImg(String path, int type) {
        // The preview was already swapped by the caller, so after a failed upload the slot shows
        // the new image while the older or stored hash is what gets submitted.
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> params = new HashMap<>();
        params.put("type", "credential");
        params.put("sign", sign);
        params.put("image", path);
        manager.updateAvaterUpload(params, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String data) {
                ToastUtils.showShortToast(mContext, "上传成功~");
                UploadImageBean uploadImgBean = new Gson().fromJson(data, UploadImageBean.class);
                if (type == 1) {
                    yyzz_hash = uploadImgBean.getResult().getHash();
                } else {
                    xkz_hash = uploadImgBean.getResult().getHash();
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, "上传失败，请稍后重试~");
            }
        });
    }

    private void goPick() {
        // Starts with code 1, which onActivityResult handles as a gallery result; a failure to
        // start shows a toast instead.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相册，请前往设置授权。");
        }

    }

    private void goCamera() {
        Intent intent2 = new Intent();// 启动图像捕获活动，并要求返回结果
        intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        // mkdir creates only the last directory level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds gives each capture its own file name.
        tempPath = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, tempPath);
        Uri imageUri = Uri.fromFile(file); // 指出保存路径
        intent2.putExtra(MediaStore.EXTRA_OUTPUT,
                imageUri);// 将imageUri附加到启动图像捕获活动的intent上
        try {
            // Code 2 is the case onActivityResult treats as a camera capture.
            startActivityForResult(intent2, REQUEST_CODE_PICK_IMAGE);
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相机，请前往设置授权。");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions can report a partial grant here and a denial for the rest, so the camera
        // case checks both permissions again before starting the camera. The gallery case asks for
        // one permission and needs no recheck.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                goPick();
                break;
            case CAMERA_REQUEST_CODE:
                String[] cameraPermis = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(mContext, cameraPermis)) {
                    goCamera();
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Both messages point the user to system settings; nothing is retried.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                ToastUtils.showLongToast(getApplicationContext(), "您没有授权存储权限，请前往设置授权。");
                break;
            case CAMERA_REQUEST_CODE:
                ToastUtils.showLongToast(getApplicationContext(), "您没有授权相机和存储权限，请前往设置授权。");
                break;
        }
    }
}
