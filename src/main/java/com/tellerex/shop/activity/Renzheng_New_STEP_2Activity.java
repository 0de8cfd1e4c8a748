/*
 * Shows a sample picture for one of three credential kinds, lets the user replace it with a photo
 * from the camera or the gallery, uploads the chosen file and hands its local path and the
 * server's hash back to the caller. onCreate reads the kind, an existing photo path and a status
 * from the intent, and initView picks the images and hides the upload and submit buttons for
 * status 0 or 1. The upload button runs showSelectDialog, which goes through a one-time
 * explanation dialog and EasyPermissions to goCamera or goPick, and onActivityResult then stores
 * the chosen file in return_path. Submit sends return_path through newUploadImg, which on success
 * returns result code 1 with return_path and return_path_hash and finishes.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.UploadImageBean;
import com.tellerex.shop.dialog.PhotoFromDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.widget.QuanXianDialog;
import com.tellerex.shop.widget.QuanXianTipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 认证
 */
@Deprecated
public class Renzheng_New_STEP_2Activity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.textView32)
    TextView textView32;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.textView39)
    TextView textView39;
    @BindView(R.id.main_tip_layout)
    LinearLayout mainTipLayout;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.ibt_photo_upload)
    ImageView ibtPhotoUpload;
    @BindView(R.id.img_tip_1)
    ImageView imgTip1;
    @BindView(R.id.img_tip_2)
    ImageView imgTip2;
    @BindView(R.id.img_tip_3)
    ImageView imgTip3;


    /**
     * Path handed in by the caller; initView loads an http one remotely and tries anything else as
     * a local file first.
     */
    String already_photo_path = "";

    /**
     * These codes serve both permission requests and activity results: goPick launches the gallery
     * with CAMERA_REQUEST_CODE and goCamera launches the camera with REQUEST_CODE_PICK_IMAGE, and
     * onActivityResult branches to match.
     */
    private static final int CAMERA_REQUEST_CODE = 0X01;
    private static final int REQUEST_CODE_PICK_IMAGE = 0X02;
    /**
     * File name of the latest camera shot inside appDir; goCamera sets it and onActivityResult
     * reads it back, so a shot is only found if goCamera ran earlier in this instance.
     */
    private String path_temp = "";

    /**
     * Folder on shared external storage where camera shots are written; goCamera creates it on
     * demand.
     */
    File appDir = new File(Environment.getExternalStorageDirectory(), "renzheng_new");

    @BindView(R.id.img_renzheng_upload_tip_1)
    ImageView imgRenzhengUploadTip1;
    @BindView(R.id.img_renzheng_upload_tip_2)
    ImageView imgRenzhengUploadTip2;
    @BindView(R.id.img_renzheng_upload_tip_3)
    ImageView imgRenzhengUploadTip3;
    @BindView(R.id.layout_no_use)
    LinearLayout layoutNoUse;
    /**
     * Local path of the photo to upload; it stays empty until a photo is chosen or a non-http
     * existing path is accepted, and submit refuses to upload while it is empty.
     */
    private String return_path = "";
    /**
     * Hash taken from the upload response and returned to the caller together with return_path.
     */
    private String return_path_hash = "";
    /**
     * Read from the intent; 0 or 1 makes the screen view-only by hiding the upload and submit
     * buttons.
     */
    private int create_status;

    /**
     * Must equal one of the three constants below exactly, because initView switches on the string
     * value.
     */
    private String phote_type = "";  //营业执照/生产经营许可/医疗机构许可

    public static final String YINGYEZHIZHAO = "营业执照";
    public static final String SHENGCHANJINGYING = "生产经营许可";
    public static final String JIGOUXUKE = "医疗机构许可";

    HttpManager httpManager = new HttpManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_photo);
        ButterKnife.bind(this);

        phote_type = getIntent().getStringExtra("phote_type");
        already_photo_path = getIntent().getStringExtra("already_photo_path");
        // The field is passed as the default, so a missing extra gives 0, which makes the screen
        // view-only.
        create_status = getIntent().getIntExtra("create_status",create_status);

        initView();
        btnCancle2.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ibtPhotoUpload.setOnClickListener(this);

    }

    private void initView() {
        ibtPhotoUpload.setVisibility(View.VISIBLE);

        // create_status 为 0 或 1 时隐藏上传和提交按钮
        if (create_status == 0 || create_status == 1) {
            ibtPhotoUpload.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }

        // Each kind sets its own sample image and its own three hint icons; a kind matching none
        // of the constants leaves the layout's images unchanged.
        switch (phote_type) {
            case YINGYEZHIZHAO:
                imgPhoto.setImageDrawable(getDrawable(R.mipmap.img_yingyezhizhao));

                imgRenzhengUploadTip1.setImageDrawable(getDrawable(R.mipmap.icon_img_ok_2));
                imgRenzhengUploadTip2.setImageDrawable(getDrawable(R.mipmap.icon_img_unclear_2));
                imgRenzhengUploadTip3.setImageDrawable(getDrawable(R.mipmap.icon_img_error_2));
                break;
            case SHENGCHANJINGYING:
                imgPhoto.setImageDrawable(getDrawable(R.mipmap.img_yiliaoqixie));

                imgRenzhengUploadTip1.setImageDrawable(getDrawable(R.mipmap.icon_img_ok_3));
                imgRenzhengUploadTip2.setImageDrawable(getDrawable(R.mipmap.icon_img_unclear_3));
                imgRenzhengUploadTip3.setImageDrawable(getDrawable(R.mipmap.icon_img_error_3));
                break;
            case JIGOUXUKE:
                imgPhoto.setImageDrawable(getDrawable(R.mipmap.img_yiliaojigou));

                imgRenzhengUploadTip1.setImageDrawable(getDrawable(R.mipmap.icon_img_ok_1));
                imgRenzhengUploadTip2.setImageDrawable(getDrawable(R.mipmap.icon_img_unclear_1));
                imgRenzhengUploadTip3.setImageDrawable(getDrawable(R.mipmap.icon_img_error_1));
                break;
        }

        if (!already_photo_path.isEmpty()) {
            if (already_photo_path.startsWith("http")) {
                GlideUtil.show(this, already_photo_path, imgPhoto);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(already_photo_path);
                if (bitmap != null) {
                    imgPhoto.setImageBitmap(bitmap);
                } else {
                    already_photo_path = "http://" + already_photo_path;
                    GlideUtil.show(this, already_photo_path, imgPhoto);
                }
                // Only non-http paths become the upload source; an existing http path shows the
                // image but leaves return_path empty, so submit asks for a new photo.
                return_path = already_photo_path;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against the bound views, so this relies on ButterKnife.bind having
        // run before the listeners were set in onCreate.
        if (v == btnCancle2) {
            this.finish();
        } else if (v == ibtPhotoUpload) {
            showSelectDialog();
        } else if (v == btnSubmit) {
            if (return_path.isEmpty()) {
                ToastUtils.showShortToast(getApplicationContext(), "请选择您要上传的照片");
            } else {
                newUploadImg(return_path);
            }
        }
    }

    private void goCamera() {
        Intent it = new Intent();
        it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建目录
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //存放拍摄的图片
        path_temp = System.currentTimeMillis() + ".jpg";
        // Named by the current time in milliseconds, e.g. "1234567890123.jpg", so each shot gets a
        // new file and path_temp remembers which one to read back.
        File tempFile = new File(appDir, path_temp);
        Uri u = Uri.fromFile(tempFile);
        // The camera app writes the full image to this file instead of returning it in the result
        // intent, so onActivityResult reads the file, not the data.
        it.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // Any exception while launching, such as no app handling the intent, ends in a toast
        // asking the user to grant camera access.
        try {
            startActivityForResult(it, REQUEST_CODE_PICK_IMAGE);
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相机，请前往设置授权。");
        }
    }

    private void goPick() {
        // ACTION_PICK with an image MIME type lets the user choose from the gallery; the result
        // carries a content URI that onActivityResult resolves to a path.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相册，请前往设置授权。");
        }
    }

    //调用相机相册
    private void showSelectDialog() {
        // Camera shots need both storage and camera permission, the gallery needs only storage.
        final String[] permissionCamera = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        final String[] permissionStorage = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        PhotoFromDialog dialog = new PhotoFromDialog(this);
        dialog.setPhotoListener(new UploadAftersaleActivity.Back2() {
            @Override
            public void doPhotoFrom(String result) {
                switch (result) {
                    case "camera":
                        // A stored flag other than 1 means the explanation dialog has not been
                        // confirmed yet; confirming stores 1, so later taps go straight to the
                        // permission check.
                        if (SharedPreferencesUtils.getCameraPer(mContext) != 1) {
                            QuanXianTipDialog quanXianTipDialog = new QuanXianTipDialog(mContext, "相机", "使用说明:用于拍照图片上传");
                            quanXianTipDialog.show();
                            quanXianTipDialog.setButtonListener(() -> {
                                quanXianTipDialog.dismiss();
                                SharedPreferencesUtils.setCameraPer(mContext, 1);
                                if (!EasyPermissions.hasPermissions(getApplicationContext(), permissionCamera)) {
                                    // Permission results come back through
                                    // onRequestPermissionsResult and activity results through
                                    // onActivityResult, so sharing a code with goPick's launch
                                    // does not mix the two.
                                    EasyPermissions.requestPermissions(Renzheng_New_STEP_2Activity.this, "拍照权限申请", CAMERA_REQUEST_CODE, permissionCamera);
                                } else {
                                    goCamera();
                                }
                            });
                        } else {
                            if (!EasyPermissions.hasPermissions(getApplicationContext(), permissionCamera)) {
                                EasyPermissions.requestPermissions(Renzheng_New_STEP_2Activity.this, "拍照权限申请", CAMERA_REQUEST_CODE, permissionCamera);
                            } else {
                                goCamera();
                            }
                        }
                        break;
                    case "photo":
                        // Same pattern as the camera case, using the storage flag, the general
                        // explanation dialog and REQUEST_CODE_PICK_IMAGE.
                        if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                            QuanXianDialog quanXianDialog = new QuanXianDialog(mContext);
                            quanXianDialog.show();
                            quanXianDialog.setButtonListener(() -> {
                                quanXianDialog.dismiss();
                                SharedPreferencesUtils.setReadWritePer(mContext, 1);
                                if (!EasyPermissions.hasPermissions(getApplicationContext(), permissionStorage)) {
                                    EasyPermissions.requestPermissions(Renzheng_New_STEP_2Activity.this, "申请相册权限", REQUEST_CODE_PICK_IMAGE, permissionStorage);
                                } else {
                                    goPick();
                                }
                            });
                        } else {
                            if (!EasyPermissions.hasPermissions(getApplicationContext(), permissionStorage)) {
                                EasyPermissions.requestPermissions(Renzheng_New_STEP_2Activity.this, "申请相册权限", REQUEST_CODE_PICK_IMAGE, permissionStorage);
                            } else {
                                goPick();
                            }
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither branch checks resultCode; a gallery result without data throws inside the try
        // and is only printed, and the camera branch relies on whether the file exists.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Turns the content URI into a file path by asking the provider for its DATA
                    // column; the cursor is closed in finally even when reading fails.
                    Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    String imagePath;
                    try {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                    } finally {
                        c.close();
                    }
                    Bitmap tempBitmap = BitmapFactory.decodeFile(imagePath);
                    imgPhoto.setImageBitmap(tempBitmap);
                    // The resolved file path, not the URI, becomes the upload source.
                    return_path = imagePath;
                    Logger.e("图片地址" + return_path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                //拍照
                File file = new File(appDir, path_temp);
                // isFile is false when the camera wrote nothing, so the previous selection stays
                // in place.
                if (file.isFile()) {
                    Uri uri = Uri.fromFile(file);
                    return_path = file.getAbsolutePath();
                    imgPhoto.setImageURI(uri);
                    Logger.e("拍照地址" + return_path);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // Both permissions are checked again because this callback also fires when only
                // part of the requested set was granted; the gallery case asks for a single
                // permission, so it opens directly.
                if (EasyPermissions.hasPermissions(mContext, permissions)) {
                    goCamera();
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                goPick();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Each request code gets its own toast text; after a denial the user has to grant access
        // in the system settings.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                ToastUtils.showLongToast(getApplicationContext(), "您没有授权相机和存储权限，请前往设置授权。");
                break;
            case REQUEST_CODE_PICK_IMAGE:
                ToastUtils.showLongToast(getApplicationContext(), "您没有授权存储权限，请前往设置授权。");
                break;
        }
    }

    /**
     * Sends the path under "image" with type "credential" and the stored sign; the JSON reply is
     * parsed into UploadImageBean and its result hash is returned to the caller.
     */
    private void newUploadImg(String local_path) {
        String sign = SharedPreferencesUtils.getSign(this);
        String type = "credential";

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("sign", sign);
        paramsMap.put("image", local_path);


        httpManager.updateAvaterUpload(paramsMap, new Callback<String>() {
            @Override
            public void getData(String data) {
                ToastUtils.showShortToast(mContext, "上传成功~");

                Gson gson = new Gson();
                UploadImageBean uploadImageBean = gson.fromJson(data, UploadImageBean.class);
                return_path_hash = uploadImageBean.getResult().getHash();//上传回调返回的hash值

                Intent intent = new Intent();
                intent.putExtra("return_path", return_path);  //返回图片路径
                intent.putExtra("return_path_hash", return_path_hash);  //返回上传后得到的hash值
                // Result code 1 and both extras are what the caller receives; finishing here is
                // the only way this screen reports success.
                setResult(1, intent);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                // On failure the screen stays open with return_path unchanged, so the user can
                // submit again.
                ToastUtils.showShortToast(mContext, "上传失败，请稍后重试~");
            }
        });
    }
}
