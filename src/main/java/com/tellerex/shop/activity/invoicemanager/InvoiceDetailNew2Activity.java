/*
 * Shows the detail of one invoice application, whose id arrives as the "invoice_apply_id" intent
 * extra. onCreate wires the two lists to their adapters and calls initData, whose callback fills
 * every view: the status picks the layout and progress steps, and the image preview appears only
 * for statuses 2 and 5. The callback also stores pdf_url, imgUrl, imgUrls, invoice_sn and the last
 * email and mobile, which the click handlers read later. Until a load succeeds those fields are
 * null, so the handlers check them first and show a toast when they are empty. Reversal requests
 * go from ApplyCHDialog to requestApplyCh, and saving downloads each image on a background thread
 * before writing it to the gallery.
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
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.adapter.InvoiceChLogAdapter;
import com.tellerex.shop.adapter.InvoiceSNAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvertListBean;
import com.tellerex.shop.bean.InvoiceDetailNewBean;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.utils.MediaStoreUtils;
import com.tellerex.shop.widget.ApplyCHDialog;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mContext, getLoadingDialog, loadingDialog, hideLoading and getActivity are not declared here, so
 * they come from BaseActivity.
 */
public class InvoiceDetailNew2Activity extends BaseActivity {

    @BindView(R.id.tv_lxkf)
    TextView tv_lxkf;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.ll_preview_content)
    LinearLayout ll_preview_content;
    @BindView(R.id.imgInvoice)
    RoundedImageView imgInvoice;
    @BindView(R.id.tv_save_local)
    TextView tvSaveLocal;
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_apply_invoice_type)
    TextView tvApplyInvoiceType;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    /**
     * The invoice-number and amount rows are hidden whenever the image preview is shown, so the
     * preview takes their place.
     */
    @BindView(R.id.rl_invoice_sn)
    RelativeLayout rl_invoice_sn;
    @BindView(R.id.rl_express_name)
    RelativeLayout rl_express_name;
    @BindView(R.id.rl_express_no)
    RelativeLayout rl_express_no;
    @BindView(R.id.rl_invoice_money)
    RelativeLayout rl_invoice_money;
    @BindView(R.id.recyclerViewSn)
    RecyclerView recyclerViewSn;
    /**
     * rl_normal_status and rl_bottom are shown together, and rl_status_five replaces both only
     * when the status is 5.
     */
    @BindView(R.id.rl_normal_status)
    RelativeLayout rl_normal_status;
    @BindView(R.id.rl_status_five)
    RelativeLayout rl_status_five;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_fail_container)
    RelativeLayout rl_fail_container;
    @BindView(R.id.tv_fail_message)
    TextView tv_fail_message;
    @BindView(R.id.tv_apply_invoice_id)
    TextView tv_apply_invoice_id;
    @BindView(R.id.ll_express_no_copy)
    LinearLayout ll_express_no_copy;
    /**
     * Visible only when the detail's invert_able is 1; tapping it opens the reversal dialog.
     */
    @BindView(R.id.tv_apply_ch)
    TextView tv_apply_ch;

    @BindView(R.id.recyclerViewChLog)
    RecyclerView recyclerViewChLog;

    /**
     * snList and invertList are the same list objects handed to the adapters below, so the
     * callback fills them in place and then notifies the adapter. Assigning a new list would break
     * the adapter's view of the data.
     */
    private InvoiceSNAdapter snAdapter;
    private List<String> snList = new ArrayList<>();
    private List<InvertListBean> invertList = new ArrayList<>();

    private InvoiceChLogAdapter chLogAdapter;


    private HttpManager manager;
    /**
     * Read once from the intent, then sent with both the detail and the reversal request and shown
     * as the application number; getStringExtra gives null when the extra is absent.
     */
    private String invoice_apply_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail_new2);
        ButterKnife.bind(this);

        manager = new HttpManager();
        toolBar.setNavigationOnClickListener(v -> finish());
        invoice_apply_id = getIntent().getStringExtra("invoice_apply_id");

        // Both adapters must exist before initData runs, because its callback calls
        // notifyDataSetChanged on them.
        recyclerViewSn.setLayoutManager(new LinearLayoutManager(mContext));
        snAdapter = new InvoiceSNAdapter(snList);
        recyclerViewSn.setAdapter(snAdapter);

        recyclerViewChLog.setLayoutManager(new LinearLayoutManager(mContext));
        chLogAdapter = new InvoiceChLogAdapter(invertList);
        recyclerViewChLog.setAdapter(chLogAdapter);

        initData();

        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // normal click after the copy.
        ll_express_no_copy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AndroidUtils.copyText(mContext, tvExpressNo.getText().toString());
                return false;
            }
        });

        // A tap opens the order detail for the order number at that row.
        snAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDeatilActivity.class);
                intent.putExtra("order_sn", snList.get(position));
                startActivity(intent);
            }
        });

        snAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // copy all order numbers, separated by spaces
                String sn = "";
                // For ["A1","B2"] this builds "A1 B2 ", so the copied text ends with a space.
                for (String s : snList) {
                    sn += s + " ";
                }
                AndroidUtils.copyText(mContext, sn);
                // Returning true consumes the long press, so the item click above does not also
                // open the order.
                return true;
            }
        });

        // invert_id is converted with String.valueOf because the receiving activity reads it as a
        // string extra.
        chLogAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            InvertListBean bean = invertList.get(position);
            Intent intent = new Intent(mContext, InvertInfoDetailActivity.class);
            intent.putExtra("invert_id", String.valueOf(bean.getInvert_id()));
            startActivity(intent);
        });
    }

    private void initData() {
        // The loading dialog is dismissed in both getData and error, so every reply closes it.
        getLoadingDialog().show();
        Map<String, String> map = new HashMap<>();
        // The sign and user id come from stored preferences; user_id is concatenated with "" to
        // turn it into a string for the map.
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("invoice_apply_id", invoice_apply_id);
        manager.invoiceDetailNew(map, new Callback<InvoiceDetailNewBean>() {
            @Override
            public void getData(InvoiceDetailNewBean bean) {
                loadingDialog.dismiss();
                tvTitle.setText(bean.getStatus_name());
                // Status 5 swaps in its own layout and hides the bottom action bar, which also
                // removes the save, send and copy buttons.
                if (bean.getStatus() == 5) {
                    rl_status_five.setVisibility(View.VISIBLE);
                    rl_normal_status.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_status_five.setVisibility(View.GONE);
                    rl_normal_status.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                }

                // A null reversal list leaves the log empty instead of failing in addAll.
                final List<InvertListBean> invert_list = bean.getInvert_list();
                if (invert_list != null) {
                    invertList.addAll(invert_list);
                    chLogAdapter.notifyDataSetChanged();
                }

                // The same update time goes to both layouts, so it is shown whichever one the
                // status made visible.
                tvTime.setText("发票状态更新时间：" + bean.getUpdate_time());
                tvTime2.setText("发票状态更新时间：" + bean.getUpdate_time());
                tv_apply_invoice_id.setText(invoice_apply_id);
                setType(bean.getType_id(), bean.getInvert_able());
                setStepStatus(bean.getStatus(), bean);

                snList.addAll(bean.getOrder_sn_arr());
                snAdapter.notifyDataSetChanged();

                // Stored even when empty; the send and copy handlers check it before using it.
                pdf_url = bean.getUrl();
                if (!TextUtils.isEmpty(bean.getImage_url())) {
                    // the invoice image is only previewed for status 2 and 5
                    if (bean.getStatus() == 2 || bean.getStatus() == 5) {
                        rl_invoice_money.setVisibility(View.GONE);
                        rl_invoice_sn.setVisibility(View.GONE);
                        ll_preview_content.setVisibility(View.VISIBLE);
                        // imgUrl is assigned only here, so for statuses other than 2 and 5 it
                        // stays null and the save and image-tap handlers do nothing useful.
                        imgUrl = bean.getImage_url();
                        // For "a.jpg,b.jpg" the split gives two URLs: the preview shows "a.jpg"
                        // and imgUrls holds both. A single URL becomes a one-element list.
                        if (imgUrl.contains(",")) {
                            String[] split = bean.getImage_url().split(",");
                            imgUrls = Arrays.asList(split);
                            GlideUtil.show(mContext, split[0], imgInvoice);
                        } else {
                            GlideUtil.show(mContext, imgUrl, imgInvoice);
                            List<String> ulls = new ArrayList<>();
                            ulls.add(imgUrl);
                            imgUrls = ulls;
                        }
                    } else {
                        ll_preview_content.setVisibility(View.GONE);
                    }
                } else
                    ll_preview_content.setVisibility(View.GONE);

                // The courier row appears only when a courier name came back, and the tracking row
                // below follows the same rule for its code.
                if (!TextUtils.isEmpty(bean.getExpress())) {
                    rl_express_name.setVisibility(View.VISIBLE);
                    tvExpressName.setText(bean.getExpress());
                } else
                    rl_express_name.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.getShipping_code())) {
                    tvExpressNo.setText(bean.getShipping_code());
                    rl_express_no.setVisibility(View.VISIBLE);
                } else
                    rl_express_no.setVisibility(View.GONE);

                // The amount is shown as returned, prefixed with the yuan sign and not
                // reformatted.
                tvInvoiceMoney.setText("¥" + bean.getAmount());
                tvApplyTime.setText(bean.getApply_time());
                // This check only hides the row. It does not undo the hide applied above for
                // statuses 2 and 5.
                if (TextUtils.isEmpty(bean.getInvoice_sn()))
                    rl_invoice_sn.setVisibility(View.GONE);
                tvInvoiceNo.setText(bean.getInvoice_sn());
                // Kept for the send-by-phone and send-by-email screens, which receive them as
                // extras.
                invoice_sn = bean.getInvoice_sn();
                last_invoice_email = bean.getLast_invoice_email();
                last_invoice_mobile = bean.getLast_invoice_mobile();
            }

            @Override
            public void error(int code, String string) {
                loadingDialog.dismiss();
                // A network error only shows a toast and leaves the page open. Any other error
                // shows a dialog that can't be cancelled, and its confirm button finishes the
                // activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(string)
                            .setCancelable(false).setPositiveButton("确定", v -> finish()).show();
            }
        });
    }

    /**
     * Types 3, 4 and 5 map to their labels; any other type leaves the label at its layout text.
     */
    private void setType(int type, int invert_able) {
        if (type == 3) {
            tvApplyInvoiceType.setText("数电普票-个人（电子）");
        } else if (type == 4) {
            tvApplyInvoiceType.setText("数电普票-企业（电子）");
        } else if (type == 5) {
            tvApplyInvoiceType.setText("数电专票-企业（电子）");
        }
        // 1: the invoice can be reversed
        if (invert_able == 1) {
            tv_apply_ch.setVisibility(View.VISIBLE);
        } else
            tv_apply_ch.setVisibility(View.GONE);
    }

    /**
     * Maps the status onto the three-step progress bar: 0 marks step one, 3 marks steps one and
     * two, and 2 marks all three. Status 4 also marks all three but gives the third step a black
     * icon, replaces its label and shows the failure message from the reply. Other values, such as
     * 1 or 5, leave the icons and colours unchanged.
     */
    private void setStepStatus(int status, InvoiceDetailNewBean bean) {
        if (status == 0) {
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_defalut);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            // Dark text marks a reached step, and grey marks one not yet reached.
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#9E9C9E"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
        } else if (status == 2) {
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_yes);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#291D27"));
        } else if (status == 3) {
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
        } else if (status == 4) {
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_black);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setText("开票失败");
            rl_fail_container.setVisibility(View.VISIBLE);
            tv_fail_message.setText(bean.getReturn_message());
        }
    }

    /**
     * The reason code chosen in the dialog is sent as the "reason" parameter, and a new
     * HttpManager is created for this request.
     */
    private void requestApplyCh(int type) {
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("invoice_apply_id", invoice_apply_id);
        map.put("reason", String.valueOf(type));
        manager.applyInvoiceCH(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                // The reply is parsed with Gson into OperationBean. The success toast appears only
                // for status 200; any other status hides the loading dialog with no message.
                if (data != null) {
                    OperationBean bean = new Gson().fromJson(data, OperationBean.class);
                    if (bean.getStatus() == 200) {
                        IToast.showShortCart(mContext, "冲红申请成功");
                    }
                }
            }

            @Override
            public void error(int code, String string) {
                hideLoading();
                // On any error the dialog's confirm button also closes this detail page.
                new AlertDialog(mContext).builder().setTitle("提示").setMsg(string)
                        .setCancelable(false).setPositiveButton("确定", v -> finish()).show();
            }
        });
    }

    @OnClick({R.id.tv_save_local, R.id.tv_send_phone, R.id.tv_send_email,
            R.id.imgInvoice, R.id.tv_copy_link, R.id.tv_apply_ch, R.id.tv_lxkf})
    public void onViewClicked(View v) {
        // One handler serves every bound button and dispatches on the view id.
        switch (v.getId()) {
            case R.id.imgInvoice:
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The viewer always opens at index 0 with every URL, rebuilt here from imgUrl
                    // by the same comma split used when loading.
                    if (imgUrl.contains(",")) {
                        String[] split = imgUrl.split(",");
                        List<String> strings = Arrays.asList(split);
                        GlideUtil.lookBigImage(mContext, strings, 0, false);
                    } else {
                        List<String> imgs = new ArrayList<>();
                        imgs.add(imgUrl);
                        GlideUtil.lookBigImage(mContext, imgs, 0, false);
                    }
                }
                break;
            case R.id.tv_apply_ch:
                ApplyCHDialog dialog = new ApplyCHDialog(mContext);
                // Type 0 is cancel and type 1 is confirm with a reason code. Any other type leaves
                // the dialog open.
                dialog.setButtonListener((type, reason) -> {
                    if (type == 0) {
                        dialog.dismiss();
                    }
                    if (type == 1) {
                        requestApplyCh(reason);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_save_local:
                // imgUrl is non-empty only after the status 2/5 branch set imgUrls, so imgUrls is
                // non-null here. The download waits for every picture, so it runs off the main
                // thread; saveImages posts its toast back.
                if (!TextUtils.isEmpty(imgUrl)) {
                    new Thread(() -> {
                        ArrayList<Bitmap> listBitmap = MediaStoreUtils.requestPhotoBitmap(mContext, imgUrls);
                        // saveImageToGallery runs on this same background thread, not on the main
                        // thread.
                        saveImageToGallery(mContext, listBitmap);
                    }).start();
                } else
                    ToastUtils.showShortToast(mContext, "暂无电子发票");
                break;
            case R.id.tv_send_phone:
                // The phone screen gets the invoice number, the PDF URL and the last mobile used.
                // The email branch below passes the last email instead.
                if (!TextUtils.isEmpty(pdf_url)) {
                    Intent intent = new Intent(mContext, InvoiceSendPhoneActivity.class);
                    intent.putExtra("invoice_sn", invoice_sn);
                    intent.putExtra("pdfUrl", pdf_url);
                    intent.putExtra("historyPhone", last_invoice_mobile);
                    startActivity(intent);
                } else
                    ToastUtils.showShortToast(mContext, "暂无电子发票");
                break;
            case R.id.tv_send_email:
                if (!TextUtils.isEmpty(pdf_url)) {
                    Intent intent = new Intent(mContext, InvoiceSendEmailActivity.class);
                    intent.putExtra("invoice_sn", invoice_sn);
                    intent.putExtra("pdfUrl", pdf_url);
                    intent.putExtra("historyEmail", last_invoice_email);
                    startActivity(intent);
                } else
                    ToastUtils.showShortToast(mContext, "暂无电子发票");
                break;
            case R.id.tv_copy_link:
                if (!TextUtils.isEmpty(pdf_url)) {
                    AndroidUtils.copyText(mContext, pdf_url);
                } else {
                    ToastUtils.showShortToast(mContext, "暂无电子发票");
                }
                break;
            case R.id.tv_lxkf:

                DensityUtils.goToWxKeFu(getActivity());
                break;
        }
    }

    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    /**
     * These fields are set only by initData's callback and read by onViewClicked, so a tap before
     * the reply arrives sees them as null.
     */
    private String pdf_url;
    private String imgUrl;
    private List<String> imgUrls;
    private String invoice_sn;
    private String last_invoice_email;
    private String last_invoice_mobile;

    /**
     * 用系统API打开一个文件
     */
    private void openPDF(File file) {
        if (file.exists()) {
            Log.d("打开", "打开");
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //设置intent的data和Type属性
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.d("打开失败", "打开失败");
            }
        }
    }

    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;

    @Override
    protected void onDestroy() {
        // Each resource is closed only when non-null. An IOException from closing the descriptor
        // is printed, not rethrown.
        super.onDestroy();
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
        try {
            if (parcelFileDescriptor != null)
                parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //API等级达到21才有的API
    private ArrayList<Bitmap> pdfToBitmap(File pdfFile) {
        // Below API 21 this returns an empty list. Any exception is printed and the pages rendered
        // so far are returned.
        ArrayList<Bitmap> listBitmap = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(
                        ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                int pages = renderer.getPageCount();

                Log.e("test_sign", "图片de 张数： " + pages);
                for (int i = 0; i < pages; i++) {
                    // Each page is closed before the next is opened, because PdfRenderer allows
                    // only one open page at a time.
                    PdfRenderer.Page mCurrentPage = renderer.openPage(i);

                    // densityDpi / 72 is integer division. At 480 dpi it gives 6, so a 595 by 842
                    // point page becomes a 3570 by 5052 bitmap, about 72 MB at ARGB_8888.
                    int width = getResources().getDisplayMetrics().densityDpi / 72 * mCurrentPage.getWidth();
                    int height = getResources().getDisplayMetrics().densityDpi / 72 * mCurrentPage.getHeight();

                    Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mBitmap); // 创建画布
                    // The bitmap is filled with white first, so transparent areas of the page come
                    // out white and not transparent.
                    canvas.drawColor(Color.WHITE);  //防止出现底纹
                    canvas.drawBitmap(mBitmap, 0, 0, null);

                    // The rect covers the whole bitmap and the transform is null, so the page is
                    // scaled to fill the bitmap.
                    Rect src = new Rect(0, 0, width, height);
                    mCurrentPage.render(mBitmap, src, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    listBitmap.add(mBitmap);
                    mCurrentPage.close();
                }
                renderer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBitmap;
    }

    //保存到相册
    private void saveImageToGallery(Context context, ArrayList<Bitmap> bmp) {
        // An empty list saves nothing. Every bitmap is recycled right after saving, so the list
        // can't be drawn from again afterward.
        for (int i = 0; i < bmp.size(); i++) {
            // Each bitmap is saved under a name built from the current millisecond, so the files
            // sort in save order, and recycled once written.
            String fileName = System.currentTimeMillis() + ".jpg";
            MediaStoreUtils.saveImages(InvoiceDetailNew2Activity.this, bmp.get(i), "YYB", fileName);
            bmp.get(i).recycle();
        }
    }
}
