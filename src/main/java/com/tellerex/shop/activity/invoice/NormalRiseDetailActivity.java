/*
 * Shows one saved invoice title, lets the user edit or delete it, and reports changes back to the
 * caller. onCreate binds the views, locks the two input fields and loads the record by the
 * "invoice_id" intent extra through HttpManager. The response fills the fields and sets
 * invoiceType, which then decides which checks run and which parameters are sent on save. The
 * isEdit flag is shared by the edit and cancel buttons and the toolbar back arrow. After a
 * successful update or delete the screen returns result code 1001 and finishes.
 */
package com.tellerex.shop.activity.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.widget.DeleteDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalRiseDetailActivity extends BaseActivity {



    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    EditText tvInvoiceTitle;
    @BindView(R.id.tv_taxpayer_id)
    EditText tvTaxpayerId;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.rl_taxpayer)
    RelativeLayout rlTaxpayer;
    @BindView(R.id.tt_invoice_title)
    TextView tt_invoice_title;
    @BindView(R.id.tt_taxpayer_id)
    TextView tt_taxpayer_id;
    @BindView(R.id.tt_invoice_type)
    TextView tt_invoice_type;


    /**
     * Taken from the launching intent. It is sent unchanged with the detail, update and delete
     * requests, so all three act on the same record.
     */
    private String invoice_id;
    /**
     * True between a tap on the edit icon and a tap on cancel. While true, the fields accept input
     * and the toolbar back arrow asks for confirmation before leaving.
     */
    private boolean isEdit = false;
    HttpManager manager;
    /**
     * Stays 0 until the detail response arrives. A save before then falls into the non-personal
     * branch and requires a taxpayer id.
     */
    private  int invoiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_rise_detail);
        ButterKnife.bind(this);
        // Runs right after binding, so both EditTexts start read-only until the edit icon is
        // tapped.
        setEditEnbale(isEdit);
        manager = new HttpManager();

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is read on each tap rather than captured here, so the arrow follows the
                // current mode. Leaving edit mode through cancel makes it close at once.
                if(isEdit) {
                    DeleteDialog dialog = new DeleteDialog(getActivity(), R.style.mydialog, "是否放弃更改？", (dialog1, confirm) -> {
                        if (confirm) {
                            dialog1.dismiss();
                            finish();
                        } else  {
                            dialog1.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    finish();
                }
            }
        });
        // Read after the views are set up but before initData, which puts this value into the
        // request.
        invoice_id =  getIntent().getStringExtra("invoice_id");
        initRedTitle();
        initData();
    }
    /**
     * Colours only the first character (range 0 to 1) of each of the three labels. Each label's
     * layout text must be at least one character long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void initRedTitle() {
        SpannableString spannable = new SpannableString(tt_invoice_type.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tt_invoice_type.setText(spannable);

        SpannableString spannable2 = new SpannableString(tt_invoice_title.getText().toString());
        spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tt_invoice_title.setText(spannable2);

        SpannableString spannable3 = new SpannableString(tt_taxpayer_id.getText().toString());
        spannable3.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tt_taxpayer_id.setText(spannable3);

    }

    /**
     * Only enables or disables the two inputs. Showing or hiding the save and cancel row is done
     * by the callers.
     */
    private void setEditEnbale(boolean isEdit) {
        tvInvoiceTitle.setEnabled(isEdit);
        tvTaxpayerId.setEnabled(isEdit);
    }

    /**
     * Shows the loading dialog, and the callback dismisses it on both success and error.
     */
    private void initData() {
        getLoadingDialog().show();
        manager = new HttpManager();
        Map<String, Object> params = new HashMap<>();

        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("invoice_id",invoice_id);
        manager.invoiceRiseDetail(params, new com.tellerex.shop.api.Callback<InvoiceInfoBean>() {
            @Override
            public void getData(InvoiceInfoBean bean) {
                loadingDialog.dismiss();
                // Stored for the save path. Values 3, 4 and 5 each get their own label here, and
                // any other value leaves the type label unchanged.
                invoiceType = bean.getType_id();
                // Type 3 hides the taxpayer row, and type 4 shows it. Type 5 sets only the label
                // and leaves the row's visibility as it already was.
                if (bean.getType_id() == 3) {
                    tvInvoiceType.setText("电子发票（个人）");
                    rlTaxpayer.setVisibility(View.GONE);
                } else if (bean.getType_id() == 4) {
                    tvInvoiceType.setText("电子发票（普票）");
                    rlTaxpayer.setVisibility(View.VISIBLE);
                } else if (bean.getType_id() == 5) {
                    tvInvoiceType.setText("纸质发票（专票）");

                }
                // Both fields are filled for every type, even when the taxpayer row is hidden.
                tvInvoiceTitle.setText(bean.getTitle());
                tvTaxpayerId.setText(bean.getTaxpayer_id());

            }


            @Override
            public void error(int status, String msg) {
                loadingDialog.dismiss();
                // A network failure only shows a toast and keeps the screen open. Any other
                // failure shows a dialog that cannot be dismissed by back or by tapping outside,
                // and its only button closes the screen.
                if (status == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", v -> {
                                finish();
                            }).show();
                }
            }
        });
    }
    /**
     * One handler for the four clickable views. The generated binding wires each view here through
     * a debouncing listener.
     */
    @OnClick({R.id.img_edit, R.id.img_delete, R.id.btn_save, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                // Turns on edit mode and shows the save and cancel row. Nothing is sent to the
                // server until save passes validation.
                isEdit = true;
                setEditEnbale(isEdit);
                llButtons.setVisibility(View.VISIBLE);
                break;
            case R.id.img_delete:
                // The delete request is sent only after the user confirms. Declining just closes
                // the dialog.
                DeleteDialog dialog = new DeleteDialog(getActivity(), R.style.mydialog, "确认删除当前发票抬头", (dialog1, confirm) -> {
                    if (confirm) {
                        dialog1.dismiss();
                        deleteInvoice();
                    } else {
                        dialog1.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_save:
                // Type 3 checks only the title. All other types, including 0 before the data
                // loads, also check the taxpayer id.
                if (invoiceType == 3) {
                    // The empty check uses the untrimmed text. For example, "   " passes here,
                    // then matches its trimmed filtered form, and is caught by the space check
                    // below.
                    if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                        ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                        return;
                    }
                    // The input is rejected if the filter result differs from the trimmed input,
                    // meaning the filter removed or changed some character.
                    String temp = AndroidUtils.stringFilteren(tvInvoiceTitle.getText().toString().trim());
                    if (!tvInvoiceTitle.getText().toString().trim().equals(temp)) {
                        ToastUtils.showShortToast(mContext, "发票抬头请勿使用特殊符号");
                        return;
                    }
                    // Checks the untrimmed text, so leading and trailing spaces are rejected too,
                    // although the filter comparison above ignores them.
                    if (tvInvoiceTitle.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                        ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                        return;
                    }
                    String temp = AndroidUtils.stringFilteren(tvInvoiceTitle.getText().toString().trim());
                    if (!tvInvoiceTitle.getText().toString().trim().equals(temp)) {
                        ToastUtils.showShortToast(mContext, "发票抬头请勿使用特殊符号");
                        return;
                    }
                    if (tvInvoiceTitle.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }

                    if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())) {
                        ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
                        return;
                    }

                    // reject any single special character in the taxpayer id
                    if (tvTaxpayerId.getText().toString().matches("(?s).*[@!#$%^&*:><？/|\\-\\[\\],.].*")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用特殊符号");
                        return;
                    }

                    if (tvTaxpayerId.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }
                }

                // Reached only after every check for the current branch has passed. The edit mode
                // and button row are left as they are until the request succeeds.
                saveEditInvoice();
                break;

            // Locks the fields and hides the buttons, but leaves any edited text in the fields.
            case R.id.btn_cancel:
                isEdit = false;
                setEditEnbale(isEdit);
                llButtons.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the title untrimmed and the taxpayer id trimmed. It adds the type fields only for
     * invoiceType 3 or 4.
     */
    private void saveEditInvoice() {
        Map<String, Object> params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("invoice_id", invoice_id);
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("title", tvInvoiceTitle.getText().toString());
        // Personal titles send no taxpayer_id even if the hidden field has text.
        if (invoiceType == 3) {
            params.put("type", "personal");
            params.put("is_special_vat", 0);
        } else if (invoiceType == 4) {
            params.put("type", "company");
            params.put("is_special_vat", 0);
            params.put("taxpayer_id", tvTaxpayerId.getText().toString().trim());
        }
        // The callback dismisses the loading dialog and treats only a JSON "status" of 200 as
        // success. Other codes show a failure toast, and an unparseable body is only printed.
        manager.invoiceAddOrUpdate(params, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String json) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int statusCode = object.getInt("status");
                    if (statusCode == 200) {
                        ToastUtils.showShortToast(mContext, "修改成功");
                        // Set before finish so the launching activity receives 1001 when this
                        // screen closes.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, msg);

            }
        });
    }

    /**
     * Sends only sign and invoice_id. Success handling matches saveEditInvoice: status 200 returns
     * result 1001 and closes the screen.
     */
    private void deleteInvoice() {
        getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("invoice_id", invoice_id);
        manager.invoiceDelete(params, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String json) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int statusCode = object.getInt("status");
                    // A response without a "status" key throws JSONException from getInt, which is
                    // caught below, so the screen stays open with no message.
                    if (statusCode == 200) {
                        ToastUtils.showShortToast(mContext, "删除成功");
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

}
