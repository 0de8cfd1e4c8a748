package com.tellerex.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.adapter.PictureAdapter;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The picture grid of the after-sale form: up to three pictures and an "add" cell. The add cell
 * offers the camera or the gallery; their results come back to the activity's onActivityResult
 * (album request 2, camera request 1002), which adds the picture to the list and calls setData.
 * Each picture is a map with "path" (and "hash" once known); tapping one opens it large, its close
 * button removes it together with its upload hash.
 */
public class UploadImgUtils {

    /**
     * Request codes the activity's onActivityResult handles.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    private static final int REQUEST_CODE_CAMERA = 1002;
    /**
     * Event type the activity reads the camera file's path from before the camera returns.
     */
    private static final int EVENT_CAMERA_PATH = 100;

    private static final String[] ALBUM_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private final ArrayList<Map> pics;
    private final List<String> hashes;
    private final PictureAdapter adapter;

    /**
     * @param pics   the form's picture list, shared: the grid shows it and removes from it
     * @param hashes the upload hashes, in the order of pics
     */
    public UploadImgUtils(RecyclerView recyclerView, Activity activity, ArrayList<Map> pics, List<String> hashes) {
        this.activity = activity;
        this.pics = pics;
        this.hashes = hashes;
        adapter = new PictureAdapter(activity, pics);
        adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isAdd) {
                if (isAdd) {
                    choosePhotoFrom();
                } else {
                    showLarge(position);
                }
            }

            @Override
            public void onCloseClick(View view, int position) {
                remove(position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the given pictures. The activity passes its own list, which the grid already holds; a
     * different list replaces the grid's contents.
     */
    public void setData(List<Map> data) {
        if (data != pics) {
            pics.clear();
            if (data != null) {
                pics.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void remove(int position) {
        if (position < 0 || position >= pics.size()) {
            return;
        }
        pics.remove(position);
        if (position < hashes.size()) {
            hashes.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    private void showLarge(int position) {
        List<String> paths = new ArrayList<>();
        for (Map map : pics) {
            paths.add(String.valueOf(map.get("path")));
        }
        GlideUtil.lookBigImage(activity, paths, position, false);
    }

    private void choosePhotoFrom() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openCamera();
                        } else {
                            openAlbum();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Without the permission the system asks for it first; the user then taps the add cell again.
     */
    private void openAlbum() {
        if (!EasyPermissions.hasPermissions(activity, ALBUM_PERMISSIONS)) {
            EasyPermissions.requestPermissions(activity, "申请相册权限", REQUEST_CODE_PICK_IMAGE, ALBUM_PERMISSIONS);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } catch (Exception e) {
            ToastUtils.showShortToast(activity, "没有可用的相册");
        }
    }

    /**
     * The camera writes to a new file in the "aftersale" folder; its path is posted to the
     * activity first, because the camera's result carries no data.
     */
    private void openCamera() {
        if (!EasyPermissions.hasPermissions(activity, CAMERA_PERMISSIONS)) {
            EasyPermissions.requestPermissions(activity, "拍照权限申请", REQUEST_CODE_CAMERA, CAMERA_PERMISSIONS);
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "aftersale");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.tellerex.shop.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        EventBus.getDefault().post(new Event(EVENT_CAMERA_PATH, file.getAbsolutePath()));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            ToastUtils.showShortToast(activity, "没有可用的相机");
        }
    }
}
