/*
 * Bottom dialog that shows one invoice's order number, type, title and state, and lets the user
 * email a made invoice. The caller builds it from either an info and state pair or one list item,
 * shows it, then calls setInvoiceInfo or setItem to fill the views and set invoice_sn. The send
 * button checks the typed address and posts it through Volley with invoice_sn, the user id and the
 * stored sign. A loading dialog created in onCreate covers each request.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceListBean;
import com.tellerex.shop.bean.InvoiceStateBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceStateDialog extends Dialog {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;
    @BindView(R.id.edtEmail)
    EditText edtEmail;

    Context context;
    InvoiceInfoBean invoiceInfoBean;
    /**
     * Shown only by setInvoiceInfo; setItem reads the order number from the item instead.
     */
    String orderSn;
    InvoiceStateBean invoiceStateBean;
    InvoiceListBean.ListBean item;
    List<InvoiceListBean> listBeans;
    /**
     * Created once in onCreate through getLoadingDialog and reused for every send.
     */
    QMUITipDialog  loadingDialog;
    /**
     * Set by setInvoiceInfo or setItem and read by sendInvoice; it stays null until one of them
     * runs, so a send before that only shows a toast.
     */
    String  invoice_sn;

    /**
     * Trims the typed address and sends only when it is non-empty and passes AndroidUtils.isEmail;
     * otherwise a toast asks for a valid address and nothing is sent.
     */
    @OnClick(R.id.btnSend)
    void btnSend() {
        String email = edtEmail.getText().toString().trim();
        if (AndroidUtils.isNotEmpty(email) && AndroidUtils.isEmail(email))
            sendInvoice(email);
        else {
            ToastUtils.showShortToast(context, "请输入正确的邮箱");
        }

    }

    @OnClick(R.id.btn_out)
    void btn_out() {
        dismiss();

    }
    /**
     * Pairs with setInvoiceInfo; item stays null here, so setItem returns at once for dialogs
     * built this way.
     */
    public InvoiceStateDialog(Context context,InvoiceInfoBean invoiceInfoBean,String orderSn, InvoiceStateBean invoiceStateBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.invoiceInfoBean= invoiceInfoBean;
        this.orderSn = orderSn;
        this.invoiceStateBean = invoiceStateBean;

    }


    /**
     * Pairs with setItem; the info and state beans stay null, so setInvoiceInfo returns at once.
     */
    public InvoiceStateDialog(Context context, InvoiceListBean.ListBean item) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.item = item;
    }


    /**
     * Only stores the list; neither setInvoiceInfo nor setItem reads it, so both return without
     * filling the views.
     */
    public InvoiceStateDialog(Context context, List<InvoiceListBean> listBeans) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listBeans= listBeans;

    }



    /**
     * Views are bound in onCreate, which Dialog runs on first show, so call this after show. The
     * email row appears when the status string is STATUS_MADE, but the type 5 case later hides it
     * again. So type_id 5 with STATUS_MADE ends with the row GONE and the contact-support state
     * text. A type_id other than 3, 4 or 5 leaves the type text empty.
     */
    public void setInvoiceInfo()
    {
        if(invoiceInfoBean==null||invoiceStateBean==null)
            return;
        invoice_sn=invoiceStateBean.getInvoice_sn();
        String  title= invoiceInfoBean.getTitle();
        String  state=invoiceStateBean.getStatus_name();
        int type_id=  invoiceInfoBean.getType_id();
        // The int type is turned into a string so it can be compared with equals and switched on;
        // 4 becomes "4".
        String id=type_id+"";
        String type ="";
        if (invoiceStateBean.getStatus_string().equals("STATUS_MADE"))
        {
            rlEmail.setVisibility(View.VISIBLE);
        }
        if (id.equals("5"))
        {
            state="可联系客服获取开票进度";
        }
        switch (id)
        {
            case "3":
                type= "电子普通发票-个人";
                break;
            case "4":
                type="电子普通发票-企业";
                break;
            case "5":
                type="增值税专用纸质发票";
                rlEmail.setVisibility(View.GONE);
                break;



        }
        tvOrder.setText(orderSn);
        tvType.setText(type);
        tvTitle.setText(title);
        tvState.setText(state);
    }




    /**
     * Fills the same views from one list item and sets invoice_sn; like setInvoiceInfo it needs
     * the views bound, so call it after show.
     */
    public void setItem()
    {

        if(item==null)
            return;
        int type_id=  item.getType_id();
        String id=type_id+"";
        int  status =item.getStatus();
        invoice_sn=item.getInvoice_sn();
        String  type ="";
        String  title= item.getTitle();
        // This local orderSn hides the field of the same name inside this method.
        String orderSn= item.getOrder_sn();

        String  state= item.getStatus_name();
        // Status 4 replaces the server's status name; status 2 keeps the name and only reveals the
        // email row.
        if (status==4)//开票失败…
        {
            state="开票失败(请联系公司客服帮您解决)";
        }
        else if (status==2)//发送邮箱
        {
            rlEmail.setVisibility(View.VISIBLE);

        }

        switch (id)
        {
            case "3":
                type= "电子普通发票-个人";
                break;
            case "4":
                type="电子普通发票-企业";
                break;
            case "5":
                type="增值税专用纸质发票";
                rlEmail.setVisibility(View.GONE);
                break;
        }
        // Runs after the status branch, so type 5 wins. Status 4 with type_id 5 shows the
        // contact-support text, and the switch above has already hidden the email row, even for
        // status 2.
        if (id.equals("5"))
        {
            state="可联系客服获取开票进度";
        }
        tvOrder.setText(orderSn);
        tvType.setText(type);
        tvTitle.setText(title);
        tvState.setText(state);

    }
    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        dismiss();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_state);
        ButterKnife.bind(this);
        getLoadingDialog();
    }
    /**
     * Window attributes are applied after super.show on every call, placing the dialog at the
     * bottom with full width and content height.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;//for showing dialog to bottom of screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//这里要设置一下才能填满屏幕
        getWindow().setAttributes(lp);
    }


    //处理发送发票邮箱
    private void sendInvoice(String email)
    {

        // invoice_sn comes only from setInvoiceInfo or setItem; without either, no request is made
        // and the loading dialog is not shown.
        if(AndroidUtils.isEmpty(invoice_sn))
        {
            ToastUtils.showShortToast(getContext(),"未获取到发票编号");
            return;
        }

        // loadingDialog is created in onCreate, so this relies on the dialog having been shown;
        // both listeners below dismiss it.
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(context);
        String ver = AppUtils.getCurrentAppVerName(context);

        String user_id = "" + SharedPreferencesUtils.getUserId(context);

        String url = ApiTerm.getCommonUrl(ver, imei, "Invoice.send");
        BaseRequest mRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                if (AndroidUtils.isEmpty(response)) {
                    return;
                }
                // Gson reads a JSON number into a Map as a Double, so a numeric status 200 becomes
                // "200.0", while a string status stays "200"; hence both checks.
                Map datas = GsonUtils.getInstance().fromJson(response, Map.class);
                String status = "" + datas.get("status");
                String message = "" + datas.get("message");
                if (status.equals("200.0")||status.equals("200")) {


                    // On success the whole dialog closes before the toast, which uses the server
                    // message when there is one.
                    dismiss();
                    ToastUtils.showShortToast(InvoiceStateDialog.this.getContext(), AndroidUtils.isNotEmpty(message) ? message : "发送成功");
                } else {
                    ToastUtils.showShortToast(InvoiceStateDialog.this.getContext(), AndroidUtils.isNotEmpty(message) ? message : "发送失败");
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only hide the spinner and show a generic failure toast;
                // the dialog stays open so the user can retry.
                loadingDialog.dismiss();
                ToastUtils.showShortToast(InvoiceStateDialog.this.getContext(),"发送失败");
            }
        });

        Map<String, String> params = new HashMap<>();
        // The sign is read from the "user" preferences, with a fixed fallback when none is stored.
        String sign = SharedPreferencesUtils.getPreferences(getContext(), "user").getString("sign", "0000");

        params.put("sign", sign);
        params.put("email", email);
        params.put("user_id", user_id);


        params.put("invoice_sn", invoice_sn);

        // the sign token is kept out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("sign");
        LogUtils.e("wdw",logParams.toString());



        // Parameters are attached before the request is queued; Volley delivers both listeners on
        // the main thread, so they can touch dialogs and toasts.
        mRequest.setBody(params);
        VolleyControl.addRequest(mRequest);

    }


    /**
     * Builds a loading-icon tip dialog that is not cancelable on the first call and returns that
     * same instance on later calls.
     */
    public QMUITipDialog  getLoadingDialog() {
        if (loadingDialog != null)
            return loadingDialog;
        else
            loadingDialog =  new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(false);
        return loadingDialog;
    }


    /**
     * Makes sure the loading dialog exists, then shows it only if it is not already showing, so
     * repeated calls are harmless.
     */
    public void showDialog(){
        if (loadingDialog ==null ){
            getLoadingDialog();
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * Counterpart of showDialog: creates the loading dialog if needed and dismisses it only while
     * it is showing.
     */
    public void dismissDialog(){
        if (loadingDialog ==null ){
            getLoadingDialog();
        }
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

}
