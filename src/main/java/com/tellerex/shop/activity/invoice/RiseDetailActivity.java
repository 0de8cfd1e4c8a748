/*
 * Shows one saved invoice title and lets the user edit or delete it through the server. On
 * creation it binds the views, marks the first character of each field label in #E40073, and
 * requests the record whose id came in the launching intent; the response fills the form and
 * records the invoice type id. The edit icon unlocks the fields and shows the save and cancel
 * buttons, and cancel locks them again. Save first checks the fields in a fixed order, stopping at
 * the first failure, and then posts the whole form. Delete and back-while-editing each ask for
 * confirmation first.
 */
package com.tellerex.shop.activity.invoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressChoiceActivity;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.DeleteDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RiseDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.scroll_View)
    NestedScrollView scrollView;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    EditText tvInvoiceTitle;
    @BindView(R.id.tv_taxpayer_id)
    EditText tvTaxpayerId;
    @BindView(R.id.tv_special_vat_address)
    EditText tvSpecialVatAddress;
    @BindView(R.id.tv_special_vat_phone)
    EditText tvSpecialVatPhone;
    @BindView(R.id.tv_special_vat_bank)
    EditText tvSpecialVatBank;
    @BindView(R.id.tv_special_vat_bank_account)
    EditText tvSpecialVatBankAccount;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_receiver_name)
    EditText tvReceiverName;
    @BindView(R.id.tv_receiver_photo)
    EditText tvReceiverPhoto;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_detail_address)
    EditText tvReceiverDetailAddress;

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;


    /**
     * Read from the launching intent's "invoice_id" extra in onCreate and sent with the detail,
     * save and delete requests.
     */
    private String invoice_id;

    private HttpManager manager;
    /**
     * True between tapping the edit icon and tapping cancel; while true, the toolbar back arrow
     * asks before leaving instead of closing at once.
     */
    private boolean isEdit = false;


    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;

    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;
    @BindView(R.id.rlBankAccount)
    RelativeLayout rlBankAccount;
    @BindView(R.id.tt_invoice_type)
    TextView tt_invoice_type;
    @BindView(R.id.tv_name)
    TextView tvRedOne;
    @BindView(R.id.tvTax)
    TextView tvRedTwo;
    @BindView(R.id.tvAddress)
    TextView tvRedThree;
    @BindView(R.id.tvTel)
    TextView tvRedFour;
    @BindView(R.id.tvBank)
    TextView tvRedFive;
    @BindView(R.id.tvAccout)
    TextView tvRedSix;
    @BindView(R.id.tvRecName)
    TextView tvRedSeven;
    @BindView(R.id.tvRecTel)
    TextView tvRedEight;
    @BindView(R.id.tvRecAddress)
    TextView tvRedNight;
    @BindView(R.id.tvRecAddDetail)
    TextView tvRedTen;


    /**
     * Handles the region picker started from rl_choose_address. Both the request code and the
     * result code must be 3, so a picker closed without that result leaves the address text
     * unchanged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 3) {
            String stateName = data.getStringExtra("name_1");
            String cityName = data.getStringExtra("name_2");
            String area = data.getStringExtra("name_3");
            StringBuilder builder = new StringBuilder();
            // Each part gets a trailing space, so picks "A", "B", "C" are shown as "A B C " with a
            // space at the end.
            builder.append(stateName + " ").append(cityName + " ").append(area + " ");
            tvReceiverAddress.setText(builder);
        }
    }

    /**
     * Type id of the loaded record. It stays 0 until the detail request succeeds, so a save before
     * then is validated and sent as a non-5 type.
     */
    private int invoiceTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rise_detail);
        // Binding must come before initRedTitle and the toolbar listener, since both use the bound
        // view fields.
        ButterKnife.bind(this);
        initRedTitle();
        // Created before initData, which uses it right away for the detail request.
        manager = new HttpManager();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Dismissing without confirming leaves the screen and the unsaved edits as
                    // they are.
                    new DeleteDialog(getActivity(), R.style.mydialog, "是否放弃更改？", (dialog, confirm) -> {
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });
        invoice_id = getIntent().getStringExtra("invoice_id");
        // isEdit is still false here, so the form opens read-only until the edit icon is tapped.
        setEditEnbale(isEdit);
        initData();
    }

    /**
     * Loads the record from the server and fills the form. The request carries the stored sign,
     * the user id turned into a string and the invoice id; the loading dialog shown here is closed
     * in both callbacks.
     */
    private void initData() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("invoice_id", invoice_id);
        manager.invoiceRiseDetail(map, new Callback<InvoiceInfoBean>() {
            @Override
            public void getData(InvoiceInfoBean data) {
                loadingDialog.dismiss();
                //发票类型 3 电子发票（个人），4 电子发票（普票），5 纸质专票（专票），6 纸质专票（普票）
                if (data.getType_id() == 3) {
                    tvInvoiceType.setText("电子发票（个人）");
                } else if (data.getType_id() == 4) {
                    tvInvoiceType.setText("电子发票（普票）");
                } else if (data.getType_id() == 5) {
                    tvInvoiceType.setText("纸质专票（专票）");
                } else if (data.getType_id() == 6) {
                    tvInvoiceType.setText("纸质专票（普票）");
                }

                // Stored for later: save validation requires the four registration fields only
                // when this is 5, and saveEditInvoice sends "company" for 5 and "personal" for
                // every other id.
                invoiceTypeId = data.getType_id();

                tvInvoiceTitle.setText(data.getTitle());
                tvTaxpayerId.setText(data.getTaxpayer_id());
                tvSpecialVatAddress.setText(data.getSpecial_vat_address());
                tvSpecialVatPhone.setText(data.getSpecial_vat_phone());
                tvSpecialVatBank.setText(data.getSpecial_vat_bank());
                tvSpecialVatBankAccount.setText(data.getSpecial_vat_bank_account());
                tvReceiverName.setText(data.getSpecial_vat_receiver_name());
                tvReceiverPhoto.setText(data.getSpecial_vat_receiver_photo());
                tvReceiverAddress.setText(data.getSpecial_vat_receiver_address());
                tvReceiverDetailAddress.setText(data.getSpecial_vat_receiver_detail_address());

                //type6需要隐藏
                if (invoiceTypeId == 6) {
                    rlAddress.setVisibility(View.GONE);
                    rlTel.setVisibility(View.GONE);
                    rlBankName.setVisibility(View.GONE);
                    rlBankAccount.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int errCode, String errMsg) {
                loadingDialog.dismiss();
                // A network failure only shows a toast and the screen stays open; any other error
                // opens a dialog that can't be cancelled and whose button closes this screen.
                if (errCode == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder()
                            .setTitle("提示")
                            .setMsg(errMsg)
                            .setCancelable(false)
                            .setPositiveButton("确定", (View.OnClickListener) view -> finish()).show();
                }
            }
        });
    }

    /**
     * A single handler serves the five clickable views, branching on the view id.
     */
    @OnClick({R.id.img_edit, R.id.img_delete, R.id.btn_save, R.id.btn_cancel, R.id.rl_choose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Undoes the edit-icon branch: locks the fields, hides the check icon and buttons, and
            // disables the address picker row. Text already changed stays in the fields; no reload
            // is done.
            case R.id.btn_cancel:
                imgRight.setVisibility(View.GONE);
                isEdit = false;
                setEditEnbale(false);
                llButtons.setVisibility(View.GONE);
                rlChooseAddress.setEnabled(false);
                int marginParams = DensityUtils.dp2px(mContext, 10);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                // Margins are 10dp on three sides; the bottom is 30dp when not editing and 120dp
                // when editing, so the scroll area is shorter while the button bar is shown.
                lp.setMargins(marginParams, marginParams, marginParams, DensityUtils.dp2px(mContext, 30));
                scrollView.setLayoutParams(lp);
                break;
            case R.id.img_edit:
                imgRight.setVisibility(View.VISIBLE);
                isEdit = true;
                setEditEnbale(true);
                llButtons.setVisibility(View.VISIBLE);
                rlChooseAddress.setEnabled(true);
                int margin = DensityUtils.dp2px(mContext, 10);
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                lps.setMargins(margin, margin, margin, DensityUtils.dp2px(mContext, 120));
                scrollView.setLayoutParams(lps);
                break;
            case R.id.img_delete:
                // Deletion runs only after the dialog is confirmed; declining just closes the
                // dialog.
                new DeleteDialog(getActivity(), R.style.mydialog, "确认删除当前发票抬头?", (dialog, confirm) -> {
                    if (confirm) {
                        dialog.dismiss();
                        deleteInvoice();
                    } else {
                        dialog.dismiss();
                    }
                }).show();
                break;
            // Checks run in a fixed order and stop at the first failing one, so the user sees one
            // message per tap and nothing is sent until all pass.
            case R.id.btn_save:
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                    return;
                } else {
                    // The trimmed title is run through AndroidUtils.stringFilteren and compared
                    // with itself; any difference between the two rejects the title.
                    String newStr =AndroidUtils.stringFilteren((tvInvoiceTitle.getText().toString()).trim());
                    if(!(tvInvoiceTitle.getText().toString()).trim().equals(newStr)){
                        ToastUtils.showShortToast(mContext, "发票抬头请勿使用特殊符号");
                        return;
                    }
                    // Checked on the untrimmed text, so a space anywhere is rejected, including a
                    // leading or trailing one: "Acme Co" and "Acme " both stop here.
                    if (tvInvoiceTitle.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }
                }
                if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
                    return;
                } else {
                    // reject the ID if it contains any one of these special characters
                    if (tvTaxpayerId.getText().toString().matches("(?s).*[@!#$%^&*:><？/|\\[\\],.-].*")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用特殊符号");
                        return;
                    }
                    if (tvTaxpayerId.getText().toString().contains(" ")) {
                        ToastUtils.showShortToast(getActivity(), "请勿使用空格");
                        return;
                    }
                }
                // The four registration fields are required only when invoiceTypeId is 5; for
                // other types they may be left empty and are sent as empty strings.
                if (TextUtils.isEmpty(tvSpecialVatAddress.getText().toString()) && invoiceTypeId == 5) {
                    ToastUtils.showShortToast(getActivity(), "请输入注册地址");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatPhone.getText().toString()) && invoiceTypeId == 5) {
                    ToastUtils.showShortToast(getActivity(), "请输入注册电话");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatBank.getText().toString()) && invoiceTypeId == 5) {
                    ToastUtils.showShortToast(getActivity(), "请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatBankAccount.getText().toString()) && invoiceTypeId == 5) {
                    ToastUtils.showShortToast(getActivity(), "请输入银行账户");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverName.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入收票人信息");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverPhoto.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入收票人联系方式");
                    return;
                }
                // The receiver address shows the picker result or the loaded value, so this fails
                // only if both are empty.
                if (TextUtils.isEmpty(tvReceiverAddress.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请选择收票人地址");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverDetailAddress.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), "请输入收票人详细地址");
                    return;
                }
                saveEditInvoice();
                break;
            case R.id.rl_choose_address:
                Intent intent = new Intent(getActivity(), AddressChoiceActivity.class);
                startActivityForResult(intent, 3);
                break;
            default:
                break;

        }
    }

    /**
     * Posts the full form to the add-or-update endpoint, with the invoice id naming the record to
     * change. Every text value is trimmed. is_special_vat is always sent as 1 and is_default as 0,
     * whatever the type.
     */
    private void saveEditInvoice() {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("invoice_id", invoice_id);
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        if (invoiceTypeId == 5) {
            map.put("type", "company");
        } else {
            map.put("type", "personal");
        }
        map.put("is_special_vat", 1);
        map.put("title", tvInvoiceTitle.getText().toString().trim());
        map.put("taxpayer_id", tvTaxpayerId.getText().toString().trim());
        map.put("special_vat_address", tvSpecialVatAddress.getText().toString().trim());
        map.put("special_vat_phone", tvSpecialVatPhone.getText().toString().trim());
        map.put("special_vat_bank", tvSpecialVatBank.getText().toString().trim());
        map.put("special_vat_bank_account", tvSpecialVatBankAccount.getText().toString().trim());
        map.put("is_default", 0);
        map.put("special_vat_receiver_name", tvReceiverName.getText().toString().trim());
        map.put("special_vat_receiver_photo", tvReceiverPhoto.getText().toString().trim());
        map.put("special_vat_receiver_address", tvReceiverAddress.getText().toString().trim());
        map.put("special_vat_receiver_detail_address", tvReceiverDetailAddress.getText().toString().trim());
        // The result is judged by the "status" field in the JSON body, not by the callback: only
        // 200 counts as success, and other values show a failure toast and keep the screen open.
        manager.invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "修改成功");
                        // Result code 1001 is set before finishing so the screen that opened this
                        // one can tell a save happened; the delete path sets no result.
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
            public void error(int errCode, String errMsg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

    /**
     * Sends only the sign and invoice id, unlike the detail and save requests, which also send the
     * user id. A "status" of 200 in the JSON reply closes the screen, and any other value shows a
     * failure toast.
     */
    private void deleteInvoice() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("invoice_id", invoice_id);
        manager.invoiceDelete(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "删除成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }

    /**
     * Enables or disables all ten input fields together. The address row's clickability is
     * switched separately in the click handler, not here.
     */
    private void setEditEnbale(boolean b) {
        tvInvoiceTitle.setEnabled(b);
        tvTaxpayerId.setEnabled(b);
        tvSpecialVatAddress.setEnabled(b);
        tvSpecialVatPhone.setEnabled(b);
        tvSpecialVatBank.setEnabled(b);
        tvSpecialVatBankAccount.setEnabled(b);
        tvReceiverName.setEnabled(b);
        tvReceiverPhoto.setEnabled(b);
        // The receiver address is a TextView that only shows the picker result; it changes through
        // rl_choose_address, not by typing.
        tvReceiverAddress.setEnabled(b);
        tvReceiverDetailAddress.setEnabled(b);
    }


    /**
     * Colors the first character of each label in #E40073 by wrapping its current text in a
     * SpannableString with a span over range 0 to 1. Each label's text must already be at least
     * one character long, or setSpan throws.
     */
    private void initRedTitle() {
        SpannableString spannableString = new SpannableString(tt_invoice_type.getText().toString());
        ForegroundColorSpan colorSpanOne = new ForegroundColorSpan(Color.parseColor("#E40073"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of the span.
        spannableString.setSpan(colorSpanOne, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tt_invoice_type.setText(spannableString);

        SpannableString spannableString1 = new SpannableString(tvRedOne.getText().toString());
        ForegroundColorSpan colorSpanOne1 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString1.setSpan(colorSpanOne1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedOne.setText(spannableString1);

        SpannableString spannableString2 = new SpannableString(tvRedTwo.getText().toString());
        ForegroundColorSpan colorSpanOne2 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString2.setSpan(colorSpanOne2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTwo.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(tvRedThree.getText().toString());
        ForegroundColorSpan colorSpanOne3 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString3.setSpan(colorSpanOne3, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedThree.setText(spannableString3);

        SpannableString spannableString4 = new SpannableString(tvRedFour.getText().toString());
        ForegroundColorSpan colorSpanOne4 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString4.setSpan(colorSpanOne4, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedFour.setText(spannableString4);

        SpannableString spannableString5 = new SpannableString(tvRedFive.getText().toString());
        ForegroundColorSpan colorSpanOne5 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString5.setSpan(colorSpanOne5, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedFive.setText(spannableString5);

        SpannableString spannableString6 = new SpannableString(tvRedSix.getText().toString());
        ForegroundColorSpan colorSpanOne6 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString6.setSpan(colorSpanOne6, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedSix.setText(spannableString6);

        SpannableString spannableString7 = new SpannableString(tvRedSeven.getText().toString());
        ForegroundColorSpan colorSpanOne7 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString7.setSpan(colorSpanOne7, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedSeven.setText(spannableString7);

        SpannableString spannableString8 = new SpannableString(tvRedEight.getText().toString());
        ForegroundColorSpan colorSpanOne8 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString8.setSpan(colorSpanOne8, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedEight.setText(spannableString8);

        SpannableString spannableString9 = new SpannableString(tvRedNight.getText().toString());
        ForegroundColorSpan colorSpanOne9 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString9.setSpan(colorSpanOne9, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedNight.setText(spannableString9);

        // The last of the ten field labels; together with the type label that makes eleven labels
        // handled the same way.
        SpannableString spannableString10 = new SpannableString(tvRedTen.getText().toString());
        ForegroundColorSpan colorSpanOne10 = new ForegroundColorSpan(Color.parseColor("#E40073"));
        spannableString10.setSpan(colorSpanOne10, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTen.setText(spannableString10);
    }
}
