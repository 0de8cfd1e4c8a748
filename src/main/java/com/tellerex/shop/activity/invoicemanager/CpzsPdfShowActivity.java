/*
 * Shows a PDF fetched from the URL in the "cp_pdf_url" extra and can save its pages as images to
 * the gallery. onCreate builds a RemotePDFViewPager, and its download reports back through
 * onSuccess or onFailure on this activity. onSuccess binds a PDFPagerAdapter to the bound pager,
 * records the local path, sets isDownLoad and reads the page count for the "n/total" label, which
 * page changes keep updated. The save button works only after a successful download and with
 * storage permission. A worker thread renders each page to a bitmap in pdfToBitmap, writes them
 * through saveImageToGallery, then sends message 1 so myHandler closes the loading dialog on the
 * main thread.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.utils.MediaStoreUtils;
import com.tellerex.shop.widget.QuanXianDialog;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * PDF预览
 */

public class CpzsPdfShowActivity extends BaseActivity implements DownloadFile.Listener,
        EasyPermissions.PermissionCallbacks {
    private static final String TAG = "CpzsPdfShowActivity";
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_save_local)
    TextView tvSaveLocal;
    @BindView(R.id.tv_wx_share)
    TextView tvWxShare;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Null until onSuccess sets it; the save path reads it only after isDownLoad has turned true.
     */
    private String downLoadPdfPath;    //pdf文件下载到本地的路径

    private String pdf_url;//PDF文件地址

    private String invoice_sn;
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    /**
     * Zero-based pager position; the label adds 1, so the first page reads "1/N".
     */
    private int currentItem;
    /**
     * Stays 0 until onSuccess reads the real count from the downloaded file.
     */
    private int pageCount;

    private QMUITipDialog textDialog;
    /**
     * Set true in onSuccess and false in onFailure; the save button refuses to run while it is
     * false.
     */
    private boolean isDownLoad;
    /**
     * Message 1 dismisses the loading dialog.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //相册保存成功后
                    // The handler was created during construction on the main thread, so this runs
                    // there; the isShowing check makes a message harmless if the dialog is already
                    // closed.
                    if (textDialog != null && textDialog.isShowing()) {
                        textDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(v -> finish());
        pdf_url = getIntent().getStringExtra("cp_pdf_url");
        Logger.e(TAG + pdf_url);
        textDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("下载中,请稍后...")
                .create(true);
        // Not cancelable, so the dialog stays up until message 1 arrives or onDestroy dismisses
        // it.
        textDialog.setCancelable(false);

        // Starts the download at once; because this activity is passed as the listener, results
        // arrive in onSuccess or onFailure.
        setDownloadListener(pdf_url);

        pdfViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Evaluated left to right as ints first, so position 2 with 5 pages gives "3/5".
                tvTip.setText(currentItem + 1 + "/" + pageCount);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void setDownloadListener(String pdf_url) {
        // This pager is used for its download; the content appears in the bound pdfViewPager once
        // onSuccess gives it an adapter.
        remotePDFViewPager = new RemotePDFViewPager(this, pdf_url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        Logger.e(TAG + "   url=" + url);
        Logger.e(TAG + "  destinationPath=" + destinationPath);
        this.downLoadPdfPath = destinationPath;
        // The adapter receives only the file name extracted from the URL, not the full
        // destinationPath.
        adapter = new PDFPagerAdapter(this,
                FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
        isDownLoad = true;


        try {
            // A short-lived renderer is used only to count pages, and closing it also closes the
            // descriptor it owns. If opening fails, the IOException is only printed and the label
            // keeps its old text.
            PdfRenderer renderer = new PdfRenderer(
                    ParcelFileDescriptor.open(new File(downLoadPdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
            tvTip.setText(currentItem + 1 + "/" + pageCount);
            renderer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // No retry is made; with isDownLoad false the save button stays refused.
        ToastUtils.showShortToast(mContext, "文件加载失败~");
        isDownLoad = false;
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }


    @OnClick({R.id.tv_save_local, R.id.tv_wx_share})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save_local) {
            // Checks run in order: a URL was given, the download finished, then storage
            // permissions.
            if (TextUtils.isEmpty(pdf_url)) {
                ToastUtils.showShortToast(mContext, "文件不存在，无法下载...");
            } else {
                if (!isDownLoad) {
                    ToastUtils.showShortToast(mContext, "文件出错，无法下载...");
                    return;
                }

                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // Already have permission, do the thing
                    textDialog.show();
                    // Rendering every page at screen density can take long, so it runs off the
                    // main thread while the dialog shown above covers the wait.
                    final File pdfFile = new File(downLoadPdfPath);
                    new Thread(() -> {
                        ArrayList<Bitmap> list = pdfToBitmap(pdfFile);
                        saveImageToGallery(mContext, list);
                        // Sent after saving even when pdfToBitmap returned an empty list after an
                        // error, so the dialog closes in that case too.
                        myHandler.sendEmptyMessage(1);
                    }).start();
                } else {
                    // A stored value of 1 means the explanation dialog was already accepted once;
                    // after that only a toast points to the settings and no request is made.
                    if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                        final QuanXianDialog dialog = new QuanXianDialog(mContext);
                        dialog.show();
                        dialog.setButtonListener(() -> {
                            // The flag is stored before requesting, so the explanation appears
                            // once; the answer returns with request code 10002 through
                            // onRequestPermissionsResult.
                            SharedPreferencesUtils.setReadWritePer(mContext, 1);
                            dialog.dismiss();
                            // Request permissions
                            EasyPermissions.requestPermissions(CpzsPdfShowActivity.this,
                                    "请授予权限，否则影响部分使用功能", 10002, perms);
                        });
                    } else {
                        ToastUtils.showLongToast(mContext, "请前往权限设置页面,给予存储访问权限!");
                    }
                }
            }
        }
    }

    /**
     * 打开PDF文件
     *
     * @param file 文件
     */
    private void openPDF(File file) {
        // Does nothing when the file is missing; if no app can view a PDF, startActivity throws,
        // and that is caught and logged.
        if (file.exists()) {
            Log.d("打开", "打开");
            Uri path = Uri.fromFile(file);
            // 打开文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //设置intent的data和Type属性
            intent.setDataAndType(path, "application/pdf");
            // 清除top
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.d("打开失败", "打开失败");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released only when non-null, since a failed or unfinished download
        // leaves the adapter unset.
        if (adapter != null) {
            adapter.close();
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
        if (myHandler != null) {
            // Dropping a pending message 1 keeps it from reaching the handler after the activity
            // is gone.
            myHandler.removeMessages(1);
        }
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
        }
        try {
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * PDF文件转为图片
     */
    private ArrayList<Bitmap> pdfToBitmap(File file) {
        // Returns an empty list below SDK 21 or when the file cannot be opened; an error part-way
        // returns the pages rendered so far, because the catch sits outside the loop.
        ArrayList<Bitmap> list = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bitmap bitmap;
                PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                PdfRenderer.Page page = null;
                try {
                    // 获取pdf总页数
                    int pageCount = pdfRenderer.getPageCount();
                    Log.e(TAG, "图片de 张数： " + pageCount);
                    for (int i = 0; i < pageCount; i++) {
                        Log.e(TAG, "pdfToBitmap:" + i);
                        page = pdfRenderer.openPage(i);
                        //按屏幕密度放大页面尺寸
                        int width = getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                        int height = getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                        // ARGB_8888 takes 4 bytes per pixel, and every bitmap stays in the list
                        // until saved, so memory grows with the page count.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        //设置填充底色为白色
                        //需要将bitmap先填充一次
                        Canvas canvas = new Canvas(bitmap);
                        // 需要canvas设置白色
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        // render draws only the page content, which is why the bitmap was filled
                        // white first; with a null transform the page is scaled into the given
                        // rectangle, which covers the whole bitmap.
                        page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        list.add(bitmap);
                        // 关闭页面
                        page.close();
                        // Nulling after close keeps the finally block from closing the page twice;
                        // it closes only a page left open by an exception.
                        page = null;

                    }
                } finally {
                    if (page != null) {
                        page.close();
                    }
                    // Closing the renderer also closes the descriptor opened for it above.
                    pdfRenderer.close();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    private void saveImageToGallery(Context context, ArrayList<Bitmap> list) {
        // Each page is saved as its own image, named by the current time in milliseconds, and
        // recycled once written. This runs on a worker thread, whose message 1 closes the dialog
        // once every page is written.
        for (int i = 0; i < list.size(); i++) {
            String name = System.currentTimeMillis() + ".jpg";
            MediaStoreUtils.saveImages(this, list.get(i), "YYB", name);
            list.get(i).recycle();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Granting starts nothing by itself; the user has to tap save again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限同意 do nothing
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限拒绝
        ToastUtil.getInstance()._short(mContext, "您拒绝了存储权限，下载失败！");
    }

}
