/*
 * Loads images into ImageViews through Glide, each kind with its own placeholder and error
 * drawable, opens a full-screen preview over a list of image URLs, and saves a remote image to a
 * "YYB" folder on external storage. Saving runs saveImage, then on a worker thread dowmLoadPic (a
 * blocking OkHttp fetch decoded to a Bitmap), then onSaveBitmap (JPEG write plus media-scan
 * broadcast), with a toast reporting the result. The loading dialog is the only instance state;
 * every other member is static.
 */
package com.tellerex.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.view.BigImagePreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public  class GlideUtil {

    public QMUITipDialog loadingDialog;

    /**
     * Builds the dialog on the first call and returns that same instance afterwards, so a context
     * passed on a later call is ignored.
     */
    public QMUITipDialog getLoadingDialog(Context context) {
        if (loadingDialog != null) {
            return loadingDialog;
        }

        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(false);
        return loadingDialog;
    }

    /**
     * 加载图片
     *
     * @param url       图片的网络或本地路径
     * @param imageView 主要设置占位图
     */
    public static void show(Context context, String url, ImageView imageView) {

        // The same drawable is used while loading and on failure; show, showBanner, showHead and
        // showFeight differ only in which drawable that is.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.default_net)
                .placeholder(R.mipmap.default_net)
                .into(imageView);
    }

    public static void showBanner(Context context, String url, ImageView imageView) {

        Glide.with(context)
                .load(url)
                .error(R.mipmap.banner_default)
                .placeholder(R.mipmap.banner_default)
                .into(imageView);
    }


    public static void showHead(Context context, String url,ImageView imageView) {

        Glide.with(context)
                .load(url)
                .error(R.drawable.head_icon)
                .placeholder(R.drawable.head_icon)
                .into(imageView);
    }

    public static void showFeight(Context context, String url,ImageView imageView) {

        Glide.with(context)
                .load(url)
                .error(R.drawable.freight)
                .placeholder(R.drawable.freight)
                .into(imageView);
    }

    /**
     * Opens the preview at position with drag-to-close on, and shows the download button only when
     * isShowBtn is true; position is not range-checked here.
     */
    public static void lookBigImage(final Context context,final List<String> imageList , final int position,final boolean isShowBtn){

        // A null or empty list returns before the preview is opened.
        if (imageList==null || imageList.size()==0)return;

        BigImagePreview.getInstance()
                .setContext(context)
                .setImageList(imageList)
                .setIndex(position)
                .setEnableDragClose(true)
                .setShowDownButton(isShowBtn)
                .setErrorPlaceHolder(R.mipmap.default_net)
                .start();
    }

    public static void saveImage(final String downUrl, final Context mContext) {

        if (!TextUtils.isEmpty(downUrl)) {
            // The name is the text after the last "?" or "/", whichever comes later. For example,
            // "a/b?x=1" gives "x=1" and "http://host/img/a.png" gives "a.png".
            String img = downUrl.substring(Math.max(downUrl.lastIndexOf("?"), downUrl.lastIndexOf("/")) + 1);
            // ".jpg" is always appended, so "a.png" is stored as "a.png.jpg"; this path must match
            // the file onSaveBitmap writes (YYB folder plus img + ".jpg"), or the exists check
            // below never skips the download.
            String path = Environment.getExternalStorageDirectory() + "/" + "YYB/" + img + ".jpg";
            Logger.e("onViewClicked:sd卡== " + path);

            File fileTest = new File(path);
            if (!fileTest.exists()) {
                // dowmLoadPic blocks on the network, so the fetch and the file write run on a new
                // thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // A failed fetch or an undecodable body gives null, which makes
                        // onSaveBitmap return false and the failure toast show.
                        final Bitmap bitmap = dowmLoadPic(downUrl);

                        if (onSaveBitmap(bitmap, mContext, img + ".jpg")) {
                            ToastUtils.showShortToast(mContext, "保存成功");
                        } else {
                            ToastUtils.showShortToast(mContext, "保存失败");
                        }

                    }
                }).start();
            } else {
                // The file is already on disk, so nothing is downloaded.
                ToastUtils.showShortToast(mContext,"已保存");
            }
        } else {
            // Reached for a null or empty URL.
            ToastUtils.showShortToast(mContext,"图片地址失效");
        }

    }


    /**
     * 根据url下载图片
     */
    public static Bitmap dowmLoadPic(String urlpath) {

        // Stays null when the request throws an IOException or when BitmapFactory cannot decode
        // the body.
        Bitmap bitmap = null;
        try {
            // A new OkHttpClient is built on every call.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(urlpath).build();
            Call call = client.newCall(request);
            Response response = call.execute();
            try {
                InputStream in = response.body().byteStream();
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Runs even if decoding throws, so the response body is always closed.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存bitmap对象为图片
     */
    public static boolean onSaveBitmap(Bitmap bitmap, Context context, String fileName) {
        // mkdir creates only this one folder level under the external storage root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "YYB");
        if (!appDir.exists()) {
            appDir.mkdir();

        }
        // The file saveImage checks for, so a saved image is not downloaded again.
        File file = new File(appDir, fileName);
        // 下载失败时没有图片可保存
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream on every path; any write error returns false and
        // skips the broadcast.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the new file so it appears in gallery apps; sent only
        // after a successful write.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file)));// 扫描单个文件
        return true;
    }


}
