/*
 * Shows the details of one invoice application and, when the server returns an electronic-invoice
 * link, downloads that PDF and previews it. onCreate reads the application id from the intent,
 * sets up the order-number list and calls initData. The initData callback fills the views and
 * stores pdf_url, invoice_sn and the last-used email and mobile. A non-empty URL starts the
 * download through setDownloadListener, and the DownloadFile.Listener callbacks then record the
 * local file path and attach the pager adapter. The buttons in onViewClicked read these stored
 * fields, so sending, copying and saving work only after the detail request has returned, and
 * saving also needs the download to have finished.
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
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.adapter.InvoiceSNAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceDetailNewBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.MediaStoreUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceDetailNewActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.rl_invoice_sn)
    RelativeLayout rl_invoice_sn;
    @BindView(R.id.ll_preview_content)
    LinearLayout ll_preview_content;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.recyclerViewSn)
    RecyclerView recyclerViewSn;

    private InvoiceSNAdapter snAdapter;
    /**
     * Backing list shared with snAdapter. The detail callback appends to it and both item handlers
     * index into it, so it must stay this same instance.
     */
    private List<String> snList = new ArrayList<>();
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;
    @BindView(R.id.tv_save_local)
    TextView tvSaveLocal;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    /**
     * Drives the download only. Pages are shown in the layout's pdfViewPager, which gets its
     * adapter in onSuccess.
     */
    private RemotePDFViewPager remotePDFViewPager;
    private String orderSn;
    private double orderMoney;
    @BindView(R.id.rl_express_no)
    RelativeLayout rl_express_no;
    @BindView(R.id.rl_express_name)
    RelativeLayout rl_express_name;
    @BindView(R.id.ll_express_no_copy)
    LinearLayout ll_express_no_copy;
    @BindView(R.id.rl_invoice_money)
    RelativeLayout rl_invoice_money;
    /**
     * Created in onSuccess and closed in onDestroy, so it stays null if the download never
     * succeeds.
     */
    private PDFPagerAdapter adapter;
    /**
     * Stays null until onSuccess. tv_save_local checks it, so a failed or unfinished download
     * blocks saving.
     */
    private String downLoadPdfPath;
    private String invoice_apply_id;
    /**
     * Set from the detail response. When it is empty or null, all four buttons show the "no
     * invoice" toast.
     */
    private String pdf_url;

    // 重发电子发票使用
    private String invoice_sn;
    private String last_invoice_email;
    private String last_invoice_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail_new);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and every bound field is null before this call.
        ButterKnife.bind(this);

        toolBar.setNavigationOnClickListener(view -> finish());
        orderSn = getIntent().getStringExtra("order_sn");
        invoice_apply_id = getIntent().getStringExtra("invoice_apply_id");
        orderMoney = getIntent().getDoubleExtra("order_money",0.00);
        // 显示列表
        recyclerViewSn.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps snList itself, so the callback's addAll plus notifyDataSetChanged is
        // enough to refresh the list.
        snAdapter = new InvoiceSNAdapter(snList);
        recyclerViewSn.setAdapter(snAdapter);

        // Runs after the adapter is attached, because the response callback notifies snAdapter.
        initData();


        ll_express_no_copy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //处理长按事件的逻辑代码
                AndroidUtils.copyText(mContext, tvExpressNo.getText().toString());
                // Returning false leaves the long press unconsumed, unlike the list item handler
                // below, which returns true.
                return false;
            }
        });

        snAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDeatilActivity.class);
                // Opens the order detail screen for the tapped number alone.
                intent.putExtra("order_sn", snList.get(position));
                startActivity(intent);
            }
        });

        snAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Joins every order number, not just the pressed one, each followed by a space.
                // For example, ["A1", "B2"] copies "A1 B2 " with a trailing space.
                String str = "";
                for (String sn : snList) {
                    str+=sn+" ";
                }
                AndroidUtils.copyText(mContext, str);
                return true;
            }
        });

    }

    private void initData() {
        // Both callbacks dismiss this dialog, so it closes on success and on error alike.
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id",SharedPreferencesUtils.getUserId(mContext)+"");
        map.put("invoice_apply_id",invoice_apply_id);
        manager.invoiceDetailNew(map, new Callback<InvoiceDetailNewBean>() {

            @Override
            public void getData(InvoiceDetailNewBean bean) {
                loadingDialog.dismiss();
                //状态
                tvStatus.setText(bean.getStatus_name());
                //时间
                if (bean.getMake_time().startsWith("0000")) {
                    tvTime.setVisibility(View.INVISIBLE);
                }
                tvTime.setText(bean.getMake_time());

                //订单
                snList.addAll(bean.getOrder_sn_arr());
                snAdapter.notifyDataSetChanged();

                //发票链接
                pdf_url = bean.getUrl();
                // With a link, the money and invoice-number rows give way to the preview block and
                // the download begins. Without one, the preview block is hidden.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    //PDF预览文件
                    rl_invoice_money.setVisibility(View.GONE);
                    rl_invoice_sn.setVisibility(View.GONE);
                    ll_preview_content.setVisibility(View.VISIBLE);
                    setDownloadListener(pdf_url);
                }else {
                    ll_preview_content.setVisibility(View.GONE);
                }

                //快递
                if (!TextUtils.isEmpty(bean.getExpress())) {
                    rl_express_name.setVisibility(View.VISIBLE);
                    tvExpressName.setText(bean.getExpress());
                }else {
                    rl_express_name.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getShipping_code())) {
                    tvExpressNo.setText(bean.getShipping_code());
                    rl_express_no.setVisibility(View.VISIBLE);
                }else {
                    rl_express_no.setVisibility(View.GONE);
                }
                //发票金额
                tvInvoiceMoney.setText("¥"+bean.getAmount());
                //申请时间
                tvApplyTime.setText(bean.getApply_time());
                //发票号码
                if (TextUtils.isEmpty(bean.getInvoice_sn())) {
                    rl_invoice_sn.setVisibility(View.GONE);
                }
                tvInvoiceNo.setText(bean.getInvoice_sn());

                 // Kept for onViewClicked, which passes these values to the phone and email send
                 // screens.
                 invoice_sn = bean.getInvoice_sn();
                 last_invoice_email = bean.getLast_invoice_email();
                 last_invoice_mobile = bean.getLast_invoice_mobile();

            }

            @Override
            public void error(int status, String msg) {
                loadingDialog.dismiss();
                // Status 1001 only shows the network-error toast and keeps the screen open. Any
                // other status shows a modal dialog whose confirm button closes the activity.
                if (status != 1001) {
                    new AlertDialog(mContext)
                            .builder()
                            .setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", view -> {
                                finish();
                            })
                            .show();
                } else {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }

            }
        });
    }

    protected void setDownloadListener(String url){

        // Passing this activity as the listener routes the result to onSuccess or onFailure below.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        Logger.e("url="+url);
        Logger.e("destinationPath="+destinationPath);
        // Recording the path is what lets tv_save_local proceed.
        downLoadPdfPath = destinationPath;
        // The adapter is built from the file name taken from the URL, not from destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        // downLoadPdfPath stays null here, so a later save attempt shows the "no invoice" toast
        // instead of rendering.
        ToastUtils.showShortToast(mContext,"电子发票加载失败~");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @OnClick({R.id.tv_send_phone, R.id.tv_send_email, R.id.tv_copy_link, R.id.tv_save_local})
    public void onViewClicked(View view) {
        Intent intent;
        // Every case first requires pdf_url. The two send cases also forward invoice_sn and the
        // stored history contact, which may be null if the detail request failed.
        switch (view.getId()) {
            case R.id.tv_send_phone:
                if (TextUtils.isEmpty(pdf_url)) {
                    ToastUtils.showShortToast(mContext,"暂无电子发票");
                    return;
                }
                intent = new Intent(mContext, InvoiceSendPhoneActivity.class);
                intent.putExtra("invoice_sn",invoice_sn);
                intent.putExtra("pdfUrl",pdf_url);
                intent.putExtra("historyPhone",last_invoice_mobile);
                startActivity(intent);
                break;
            case R.id.tv_send_email:
                if (TextUtils.isEmpty(pdf_url)) {
                    ToastUtils.showShortToast(mContext,"暂无电子发票");
                    return;
                }
                intent = new Intent(mContext, InvoiceSendEmailActivity.class);
                intent.putExtra("invoice_sn",invoice_sn);
                intent.putExtra("pdfUrl",pdf_url);
                intent.putExtra("historyEmail",last_invoice_email);
                startActivity(intent);
                break;
            case R.id.tv_copy_link:
                if (TextUtils.isEmpty(pdf_url)) {
                    ToastUtils.showShortToast(mContext,"暂无电子发票");
                    return;
                }
                AndroidUtils.copyText(mContext, pdf_url);
                break;
            case R.id.tv_save_local:
                // 下载未完成或失败时没有本地文件
                if (TextUtils.isEmpty(pdf_url) || TextUtils.isEmpty(downLoadPdfPath)) {
                    ToastUtils.showShortToast(mContext,"暂无电子发票");
                    return;
                }
                // Runs on the UI thread, and every page bitmap is held at once until it is saved and
                // recycled. At ARGB_8888 (4 bytes per pixel), a 3570×5052 page takes about 72 MB.
                ArrayList<android.graphics.Bitmap> bitmaps = pdfToBitmap(new File(downLoadPdfPath));
                saveImageToGallery(mContext,bitmaps);
                break;
        }
    }

    private void openPDF(File file){
        if(file.exists()){
            //将File转换成Uri
            Log.d("打开","打开");
            Uri uri = Uri.fromFile(file);
            //创建打开PDF文件的intent
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri,"application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try{
                //启动Activity

                startActivity(intent);
            }catch (Exception e){
                //如果没用安装合适的软件，会抛出异常。
                Log.d("打开失败","打开失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is non-null only after a successful download.
        if (adapter != null) {
            adapter.close();
        }
        if (pdfRenderer != null){
            pdfRenderer.close();
        }
        try {
            if (parcelFileDescriptor != null){
                parcelFileDescriptor.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    private ArrayList<android.graphics.Bitmap> pdfToBitmap(File pdfFile){
        ArrayList<android.graphics.Bitmap> bitmaps = new ArrayList<>();
        try {
            // Below Lollipop nothing is rendered and an empty list is returned, so
            // saveImageToGallery writes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                try {
                    int pagecount = renderer.getPageCount();
                    Log.e("test_sign", "图片de 张数： " + pagecount);
                    for (int pageIndex=0;pageIndex < pagecount; pageIndex++){
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // in finally before the next one is opened.
                        PdfRenderer.Page page = renderer.openPage(pageIndex);
                        try {
                            // densityDpi / 72 is integer division. At 480 dpi the scale is 6, so a
                            // 595-point-wide page becomes 3570 px; at 420 dpi the scale truncates
                            // to 5.
                            int width = getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                            int height = getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bitmap);
                            // Fills the bitmap with white first, so areas the page does not paint
                            // come out white rather than transparent in the saved JPEG.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            // The destination rect covers the whole bitmap, so the page is scaled
                            // to fill it.
                            page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmaps.add(bitmap);
                        } finally {
                            page.close();
                        }
                    }
                } finally {
                    renderer.close();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShortToast(mContext,"电子发票保存失败~");
        }

        return bitmaps;
    }

    /**
     * Each file is named with the current time in milliseconds plus ".jpg", and each bitmap is
     * recycled once written. An empty list saves nothing.
     */
    private void saveImageToGallery(Context context, ArrayList<android.graphics.Bitmap> bmps) {
        for(int i = 0;i < bmps.size(); i++){
            String filename = System.currentTimeMillis() + ".jpg";
            MediaStoreUtils.saveImages(this,bmps.get(i),"YYB",filename);
            bmps.get(i).recycle();
        }

    }

}
