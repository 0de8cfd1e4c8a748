/*
 * Downloads and shows a PDF invoice from a URL passed in the intent, and lets the user email that
 * invoice to a typed address. onCreate reads the invoice_sn, pdfUrl and is_hide extras and, given
 * a non-empty URL, starts a RemotePDFViewPager whose download results come back through this
 * activity's DownloadFile.Listener callbacks. A successful download fills the bound pager with a
 * PDFPagerAdapter, which onDestroy closes. The send button checks the email, then posts an
 * Invoice.send request through Volley; a 200 status opens InvoiceSendSuccessActivity with the
 * address, and anything else shows a toast.
 */
package com.tellerex.shop.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class InvoiceShowActivity extends BaseActivity implements DownloadFile.Listener {

    /**
     * Set only in onSuccess, so it stays null until a download finishes; onDestroy relies on that
     * null check.
     */
    private PDFPagerAdapter adapter;
    String pdfUrl;
    String invoice_sn;
    /**
     * Comes from the is_hide extra; when true the email row is hidden.
     */
    private boolean isHide = false;

    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;

    /**
     * Created in setDownloadListener with this activity as its listener.
     */
    private RemotePDFViewPager remotePDFViewPager;

    @BindView(R.id.edtEmail)
    EditText edtEmail;

    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @OnClick(R.id.btnSend)
    void  btnSend(){
        String email = edtEmail.getText().toString().trim();
        if (AndroidUtils.isNotEmpty(email) && AndroidUtils.isEmail(email)) {
            sendInvoice(email);
        }else{
            ToastUtils.showShortToast(this, "请输入正确的邮箱");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_show);
        ButterKnife.bind(this);

        BaseApplication.getInstance().addActivity(this);
        getLoadingDialog();

        toolBar.setNavigationOnClickListener(v -> finish());

        invoice_sn = getIntent().getStringExtra("invoice_sn");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // Defaults to false, so callers that omit the extra still see the email row.
        isHide = getIntent().getBooleanExtra("is_hide", false);

        if (isHide) {
            // INVISIBLE keeps the row's layout space, unlike GONE.
            rlEmail.setVisibility(View.INVISIBLE);
        }

        // Without a URL no download starts, so the pager never gets an adapter.
        if (AndroidUtils.isEmpty(pdfUrl)) {
            ToastUtils.showShortToast(this, "未获取到预览地址");
        }else {
            setDownloadListener(pdfUrl);
        }
    }


    //发送
    private void sendInvoice(String email) {
        // Checked before the dialog is shown, so an early return leaves no dialog open.
        if(AndroidUtils.isEmpty(invoice_sn)){
            ToastUtils.showShortToast(this, "未获取到发票编号");
            return;
        }
        // Both the response and the error callbacks dismiss this dialog.
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(this);
        String ver = AppUtils.getCurrentAppVerName(this);
        String user_id = SharedPreferencesUtils.getUserId(this)+"";
        // Version and IMEI go into the URL; user and invoice data go into the request body below.
        String url = ApiTerm.getCommonUrl(ver, imei, "Invoice.send");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loadingDialog.dismiss();
                Map result;

                // An empty body ends the flow quietly, with the dialog already dismissed.
                if(AndroidUtils.isEmpty(s)){
                    return;
                }

                result = GsonUtils.getInstance().fromJson(s, Map.class);

                // Gson reads untyped JSON numbers into a Map as Double, so {"status":200} gives
                // 200.0 and the string "200.0", while {"status":"200"} gives "200"; the switch
                // accepts both.
                String status = result.get("status") + "";
                String message = result.get("message") + "";

                switch (status) {
                    case "200.0":
                    case "200":
                        Intent intent = new Intent(mContext, InvoiceSendSuccessActivity.class);
                        intent.putExtra("send_email", email);
                        startActivity(intent);
                        break;
                    default:
                        // The fallback text is used only when the server sends no message.
                        if (AndroidUtils.isNotEmpty(message)) {
                        } else {
                            message = "发送失败";
                        }
                        ToastUtils.showShortToast(getActivity(), message);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getActivity(),"发送失败");
                loadingDialog.dismiss();
            }
        });

        Map<String, String> params = new HashMap<>();
        // The sign value comes from the "user" preferences, with "0000" when absent.
        params.put("sign", SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000"));
        params.put("email", email);
        params.put("user_id", user_id);
        params.put("invoice_sn", invoice_sn);
        baseRequest.setBody(params);

        VolleyControl.addRequest(baseRequest);
    }



    /**
     * The download outcome is reported back through this activity's onSuccess, onFailure and
     * onProgressUpdate.
     */
    protected void setDownloadListener(String url) {
        // Instantiate the RemotePDFViewPager with the URL and a download listener
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        // Then, let's add the id to the PDFViewPager
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is built from the file name taken from the URL; destinationPath is not used.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing is skipped when no download ever succeeded.
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the pager stays empty and only a toast is shown.
        ToastUtils.showShortToast(this, "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) { }
}
