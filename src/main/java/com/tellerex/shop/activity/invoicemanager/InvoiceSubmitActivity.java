/*
 * Lets the user request an invoice for one order: it shows the order total, lets the user choose
 * an invoice kind, pick a saved title, optionally pick a mailing address, and then posts the
 * request. The spinner sets type, selectType and type_id and clears any chosen title. Picking a
 * title through rl_title returns the entity in onActivityResult, and setInvoiceData stamps the
 * current type onto it. Event 104 in updateUI fills the receiver fields, which are copied into the
 * entity. onViewClicked checks the amount, the title and the contact field in that order before
 * requestSubmit sends the entity as JSON with the order number.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressActivity;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.InvoiceApplyResult;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.IToast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class InvoiceSubmitActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.spinner_invoice_type)
    Spinner spinnerType;
    @BindView(R.id.rl_invoice_type)
    RelativeLayout rlInvoiceType;
    @BindView(R.id.tv_taxpayer_id)
    TextView tvTaxpayerId;
    @BindView(R.id.tv_special_vat_bank)
    TextView tvSpecialVatBank;
    @BindView(R.id.tv_special_vat_bank_account)
    TextView tvSpecialVatBankAccount;
    @BindView(R.id.tv_special_vat_address)
    TextView tvSpecialVatAddress;
    @BindView(R.id.tv_special_vat_phone)
    TextView tvSpecialVatPhone;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.rl_address_big)
    RelativeLayout rlAddressBig;
    @BindView(R.id.ll_address_content)
    LinearLayout llAddressContent;
    @BindView(R.id.tv_address_tip)
    TextView tvAddressTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_taxpayer_id)
    RelativeLayout rlTaxpayerId;
    @BindView(R.id.rl_special_vat_bank)
    RelativeLayout rlSpecialVatBank;
    @BindView(R.id.rl_special_vat_bank_account)
    RelativeLayout rlSpecialVatBankAccount;
    @BindView(R.id.rl_special_vat_address)
    RelativeLayout rlSpecialVatAddress;
    @BindView(R.id.rl_special_vat_phone)
    RelativeLayout rlSpecialVatPhone;
    @BindView(R.id.ll_special_invoice)
    LinearLayout ll_special_invoice;
    /**
     * Raw amount string from the "invoice_money" extra; it is parsed with Double.valueOf each time
     * it is compared against the 100000 limit.
     */
    private String totalMoney;
    Gson gson = new Gson();
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_money_tip)
    TextView tv_money_tip;
    @BindView(R.id.edit_value)
    TextView editValue;
    //发票类型：个人：personal，企业：company
    private String type = "personal";
    /**
     * Sent to the title picker as "invoice_type", while type is written into the entity; the
     * spinner always sets both to the same value.
     */
    private String selectType = "personal";
    /**
     * Stays 0 until the spinner reports a selection; setInvoiceData only configures the entity for
     * 3, 4 or 5.
     */
    private int type_id;
    private HttpManager manager;
    private String order_sn;
    /**
     * Every spinner branch sets this to true and nothing here sets it false, so a total of 100000
     * or more always shows the tip and blocks submission.
     */
    private boolean isDianZi=true;

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        //收货地址选择结果
        if (event.getType() == 104) {
            llAddressContent.setVisibility(View.VISIBLE);
            tvAddressTip.setVisibility(View.GONE);
            String data = event.getData();
            // The event data is JSON for one address entry, parsed with the same Gson instance
            // used for the invoice entity.
            OrderConfirmBean.AddressBean.DefaultBean address = gson.fromJson(data, OrderConfirmBean.AddressBean.DefaultBean.class);
            tvReceiverName.setText(address.getName());
            tvReceiverPhone.setText(address.getMobile());
            StringBuilder sb = new StringBuilder();
            sb.append(address.getProvince()+" ");
            sb.append(address.getCity()+" ");
            sb.append(address.getArea()+" ");
            // The display line is province, city and area, each followed by a space, then the
            // street address and a space; for example "A", "B", "C", "D" gives "A B C D ".
            tvReceiverAddress.setText(sb.toString() + address.getAddress() + " ");

            special_vat_receiver_name=address.getName();
            special_vat_receiver_photo=address.getMobile();
            // Only the province, city and area prefix is stored here, with its trailing space,
            // because the street part goes into its own field.
            special_vat_receiver_address=sb.toString();
            special_vat_receiver_detail_address=address.getAddress();

            // A title picked earlier gets the new receiver right away, whatever its type; with no
            // title yet, setInvoiceData copies these fields later for type 5.
            if (invoiceEntity != null) {
                invoiceEntity.setSpecial_vat_receiver_name(special_vat_receiver_name);
                invoiceEntity.setSpecial_vat_receiver_photo(special_vat_receiver_photo);
                invoiceEntity.setSpecial_vat_receiver_address(special_vat_receiver_address);
                invoiceEntity.setSpecial_vat_receiver_detail_address(special_vat_receiver_detail_address);
            }

        }
    }
    /**
     * Receiver details are set only by updateUI and are kept across spinner changes and title
     * picks.
     */
    private String special_vat_receiver_name;
    private String special_vat_receiver_photo;
    private String special_vat_receiver_address;
    private String special_vat_receiver_detail_address;

    /**
     * Null until a title is picked and reset to null on every spinner change; requestSubmit
     * serializes whatever it holds.
     */
    private InvoiceInfoBean invoiceEntity;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 matches the rl_title launch; any other result code, such as the picker
        // being cancelled, is ignored.
        if(requestCode==2000&&resultCode==2001){
            Logger.e("选择抬头");
            String invoice_commit_bean = data.getStringExtra("invoice_entity");
            invoiceEntity = gson.fromJson(invoice_commit_bean, InvoiceInfoBean.class);

                Logger.e("--"+invoiceEntity.toString());

            // Applying the entity here also fixes its type to the spinner selection that was
            // current when it returned.
            setInvoiceData(invoiceEntity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_submit);
        ButterKnife.bind(this);

        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        BaseApplication.getInstance().addActivity(this);
        manager = new HttpManager();
        totalMoney = getIntent().getStringExtra("invoice_money");
        order_sn = getIntent().getStringExtra("invoice_order");
        toolBar.setNavigationOnClickListener(view -> InvoiceSubmitActivity.this.finish());
        // The amount extra must be a numeric string, because Double.valueOf throws
        // NumberFormatException otherwise.
        String format = AndroidUtils.changeDouble2(Double.valueOf(totalMoney));
        tvMoney.setText("¥" + format);
        //总金额>=100000；普票和专票提示 金额≥100000元，无法申请电子普通发票
        if(Double.valueOf(totalMoney)>=100000&&isDianZi){
            tv_money_tip.setVisibility(View.VISIBLE);
        }else {
            tv_money_tip.setVisibility(View.GONE);
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 maps to personal with type_id 3, position 1 to company with 4, and
                // position 2 to company with 5.
                if (i == 0) {
                    isDianZi=true;
                    type = "personal";
                    selectType = "personal";
                    type_id = 3;
                    // Changing the kind drops the chosen title, so the user must pick a title that
                    // matches the new selectType.
                    setInvocieIsNull();

                } else if (i == 1) {
                    isDianZi=true;
                    type = "company";
                    selectType = "company";
                    type_id = 4;
                    setInvocieIsNull();

                } else if (i == 2) {
                    isDianZi=true;
                    setInvocieIsNull();
                    type = "company";
                    selectType = "company";
                    type_id = 5;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * These lifecycle overrides only delegate to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Resets the form to its no-title state: the entity and title text are cleared and the
     * taxpayer, special-invoice and address blocks are hidden. The stored receiver fields are left
     * as they are.
     */
    private void setInvocieIsNull() {
        invoiceEntity=null;
        tvInvoiceTitle.setText("");
        ll_special_invoice.setVisibility(View.GONE);
        rlTaxpayerId.setVisibility(View.GONE);
        rlAddressBig.setVisibility(View.GONE);
        // This repeats the onCreate check so that the tip matches the current isDianZi after each
        // spinner change.
        if(Double.valueOf(totalMoney)>=100000&&isDianZi){
            tv_money_tip.setVisibility(View.VISIBLE);
        }else {
            tv_money_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the picked title onto the form and shows only the blocks that the current type_id
     * needs.
     */
    private void setInvoiceData(InvoiceInfoBean invoiceEntity) {
        tvInvoiceTitle.setText(invoiceEntity.getTitle());
        // The entity's own type is replaced by the spinner's, so the request always matches the
        // visible selection.
        invoiceEntity.setType_id(type_id);
        invoiceEntity.setType(type);
        //type_id：3 个人，4 公司，5 专用发票
        if (type_id == 3) {
            //是否开具专用发票：0、不是 1、是
            invoiceEntity.setIs_special_vat(0);
            rlTaxpayerId.setVisibility(View.GONE);
            ll_special_invoice.setVisibility(View.GONE);
            rlAddressBig.setVisibility(View.GONE);
        } else if(type_id == 4){
            invoiceEntity.setIs_special_vat(0);
            tvTaxpayerId.setText(invoiceEntity.getTaxpayer_id());
            rlTaxpayerId.setVisibility(View.VISIBLE);
            ll_special_invoice.setVisibility(View.GONE);
            rlAddressBig.setVisibility(View.GONE);
        }else if(type_id == 5){
            // Only type 5 marks the entity as a special invoice and shows the bank, address and
            // receiver blocks.
            invoiceEntity.setIs_special_vat(1);

            tvTaxpayerId.setText(invoiceEntity.getTaxpayer_id());
            tvSpecialVatBank.setText(invoiceEntity.getSpecial_vat_bank());
            tvSpecialVatBankAccount.setText(invoiceEntity.getSpecial_vat_bank_account());
            tvSpecialVatAddress.setText(invoiceEntity.getSpecial_vat_address());
            tvSpecialVatPhone.setText(invoiceEntity.getSpecial_vat_phone());
            rlTaxpayerId.setVisibility(View.VISIBLE);
            ll_special_invoice.setVisibility(View.VISIBLE);
            rlAddressBig.setVisibility(View.VISIBLE);

            // If no address has been picked yet, these values are still null and are sent as such.
            invoiceEntity.setSpecial_vat_receiver_name(special_vat_receiver_name);
            invoiceEntity.setSpecial_vat_receiver_photo(special_vat_receiver_photo);
            invoiceEntity.setSpecial_vat_receiver_address(special_vat_receiver_address);
            invoiceEntity.setSpecial_vat_receiver_detail_address(special_vat_receiver_detail_address);

        }

    }

    /**
     * Shows the loading dialog, sends the form and dismisses the dialog in both callbacks before
     * doing anything else.
     */
    private void requestSubmit() {
        Logger.e(gson.toJson(invoiceEntity));
        getLoadingDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("invoice_info", gson.toJson(invoiceEntity));
        params.put("order_sn", order_sn);

        // The contact field is optional and is sent under "mobile" even when it holds an email
        // address.
        if (!TextUtils.isEmpty(editValue.getText().toString().trim())) {
            params.put("mobile", editValue.getText().toString().trim());
        }
        manager.invoiceSubmit(params, new Callback<String>() {
            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                InvoiceApplyResult applyResult = new Gson().fromJson(data, InvoiceApplyResult.class);
                // Only status 200 counts as success; it opens the detail screen with the returned
                // apply id and closes this screen so Back does not return to the filled form.
                if (applyResult.getStatus() == 200) {
                    Intent intent = new Intent(mContext, InvoiceDetailNew2Activity.class);
                    intent.putExtra("invoice_apply_id", applyResult.getResult().getInvoice_apply_id());
                    startActivity(intent);
                    finish();
                } else {
                    IToast.showShortToast(mContext, "申请失败,请重试");
                }
            }

            @Override
            public void error(int code, String msg) {
                // Transport or server errors show the message text supplied by the callback.
                loadingDialog.dismiss();
                IToast.showShortToast(mContext, msg);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_address_content, R.id.tv_address_tip,R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //金额≥100000，无法申请电子普票
                if (isDianZi&&Double.valueOf(totalMoney) >= 100000) {
                    IToast.showShortToast(mContext, "金额≥100000,无法申请电子发票");
                    return;
                }
                // The title text is filled only by setInvoiceData and cleared on spinner change,
                // so empty text means no usable title was picked.
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString().trim())) {
                    IToast.showShortToast(mContext, "请选择抬头");
                    return;
                }
                //校验手机号或邮箱
                if (!TextUtils.isEmpty(editValue.getText().toString().trim())) {
                    String trim = editValue.getText().toString().trim();
                    // A non-empty value must pass either the phone check or the email check.
                    if (!StringUtils.isPhone(trim) && !AndroidUtils.isEmail(trim)) {
                        IToast.showShortToast(mContext, "请输入正确手机号或邮箱！");
                        return;
                    }
                }
                requestSubmit();
                break;
            case R.id.ll_address_content:
            case R.id.tv_address_tip:
                // No request code is used; the chosen address comes back through event 104 in
                // updateUI.
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.rl_title:
                Intent intent=new Intent(mContext,InvoiceRiseActivity.class);
                // The picker is told which kind of title to offer, and its result comes back under
                // request code 2000.
                intent.putExtra("invoice_type",selectType);
                startActivityForResult(intent,2000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering mirrors the registration in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
