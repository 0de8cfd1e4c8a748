/*
 * Bottom-anchored dialog where the user picks an invoice title for an order, edits its fields and
 * saves them to the server. The int invoiceType drives the whole flow; the request fields built in
 * saveEditInvoice show its meaning: 3 is personal normal, 4 company normal, 5 company special, 6
 * personal special. Tab and title clicks set invoiceType and copy the matching saved record from
 * lastListBean into the views. btn_buy_now checks the fields that type needs, then saveEditInvoice
 * sends them. updateUI applies EventBus events that carry a chosen title record or a receiver
 * address, so the dialog registers in onCreate and unregisters in dismiss.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressChoiceActivity;
import com.tellerex.shop.activity.invoice.AddNormalActivity;
import com.tellerex.shop.activity.invoice.AddSpecialActivity;
import com.tellerex.shop.activity.invoice.SelectRiseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票开具弹窗
 */

public class InvoiceOpenDialog extends Dialog {

    /**
     * Current invoice kind, one of 3 to 6. It starts at 4, so a dialog with no last used title
     * opens on the company title of the normal tab. btn_buy_now reads it to pick its checks,
     * saveEditInvoice to pick its request fields, and addInvoice and the title pickers pass it on
     * as the "invoice_type" extra.
     */
    private int invoiceType = 4;

    /**
     * Remembers the title picked on the normal tab: 0 after btnCompany, 1 after btnNormal.
     * btnSwitchTabNormal reads it to put invoiceType back to 4 or 3 when the user returns to that
     * tab.
     */
    private int isCheckNormal = 0;

    /**
     * Same as isCheckNormal but for the special tab: 0 after btnPageSpecial, 1 after
     * btnPageNormal. btnSwitchTabSpecial maps it to invoiceType 5 or 6.
     */
    private int isCheckPageCompany = 0;


    //开票选择tab
    @BindView(R.id.tvPtInvoice)
    TextView tvPtInvoice;
    @BindView(R.id.tvZzsInvoice)
    TextView tvZzsInvoice;

    /**
     * The two tab handlers overwrite this text on each switch, so its layout text shows only until
     * the first switch.
     */
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * ll_normal and ll_special are toggled as a pair by the two tab handlers, and exactly one of
     * them is VISIBLE after either handler runs.
     */
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;

    @BindView(R.id.ll_special)
    LinearLayout ll_special;

    @BindView(R.id.tv_add_invoice)
    TextView tvAddInvoice;

    //普通发票记录column
    @BindView(R.id.tvPtInvoiceMine)
    TextView tvPtInvoiceMine;
    @BindView(R.id.tvPtInvoiceCompany)
    TextView tvPtInvoiceCompany;
    @BindView(R.id.ll_company_content)
    LinearLayout ll_company_content;
    @BindView(R.id.ll_personal_content)
    LinearLayout ll_personal_content;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_personal_title)
    TextView tv_personal_title;
    /**
     * Taxpayer id for the company normal title. It is filled from the record and can still be
     * edited. btn_buy_now validates it only when invoiceType is 4.
     */
    @BindView(R.id.edit_taxpayer_id)
    EditText editTaxpayerId;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rl_choose_address;
    /**
     * Container for the special-tab form. showPageZhuan, btnPageNormal and updateUI hide it when
     * no record of the chosen special kind exists, which leaves nothing to edit until a title is
     * chosen.
     */
    @BindView(R.id.scroll_View)
    ScrollView scrollView;

    //专用发票记录column
    @BindView(R.id.tvSpecialCompany)
    TextView tvSpecialCompany;
    @BindView(R.id.tvSpecialNormal)
    TextView tvSpecialNormal;

    //状态区tab
    @BindView(R.id.rl_company_rise) //公司抬头
    RelativeLayout rl_normal_rise;
    @BindView(R.id.rl_personal_rise)//个人抬头
    RelativeLayout rl_personal_rise;
    @BindView(R.id.rl_special_rise)
    RelativeLayout rl_special_rise;
    @BindView(R.id.tv_special_name)
    TextView tv_special_name; //专用发票公司名称
    @BindView(R.id.ed_taxpayer_spec_id)//专用发票纳税人识别号
            EditText ed_taxpayer_spec_id;
    @BindView(R.id.ed_special_vat_address)//专用发票注册地址
            EditText ed_special_vat_address;
    @BindView(R.id.edit_special_vat_phone)//专用发票注册电话
            EditText edit_special_vat_phone;
    @BindView(R.id.edit_special_vat_bank)//专用发票所属银行
            EditText edit_special_vat_bank;
    @BindView(R.id.edit_special_vat_bank_account)//专用发票银行账户
            EditText edit_special_vat_bank_account;
    @BindView(R.id.edit_receiver_name) //收票人
    EditText edit_receiver_name;

    @BindView(R.id.edit_receiver_photo) //收票人手机号
    EditText edit_receiver_photo;
    /**
     * Not typed by the user. It is set from a saved record or from the string carried by a 10089
     * event in updateUI.
     */
    @BindView(R.id.tv_receiver_address)//收票人省市区
    TextView tv_receiver_address;
    @BindView(R.id.edit_receiver_detail_address)//收票人详细地址
    TextView edit_receiver_detail_address;

    @BindView(R.id.rl_vat_address)
    RelativeLayout rl_vat_address;
    @BindView(R.id.rl_vat_phone)
    RelativeLayout rl_vat_phone;
    @BindView(R.id.rl_vat_bank)
    RelativeLayout rl_vat_bank;
    @BindView(R.id.rl_vat_bank_account)
    RelativeLayout rl_vat_bank_account;
    @BindView(R.id.rl_taxpayer_id)
    RelativeLayout rl_taxpayer_id;//纳税人识别号

    @BindView(R.id.rl_spec_taxpayer_id)
    RelativeLayout rl_spec_taxpayer_id;//专用发票纳税人识别号

    @BindView(R.id.rl_receiver_name)
    RelativeLayout rl_receiver_name;
    @BindView(R.id.rl_receiver_photo)
    RelativeLayout rl_receiver_photo;
    @BindView(R.id.rl_receiver_detail_address)
    RelativeLayout rl_receiver_detail_address;

    @BindView(R.id.rl_spec_text)
    RelativeLayout rl_spec_text;

    @BindView(R.id.tv_receiver_text)
    TextView tv_receiver_text;

    /**
     * Held for starting activities, showing toasts and reading colors and preferences.
     */
    private Context mContext;
    /**
     * Saved record for each title kind: company, personal, company_pro and personal_pro. The
     * constructor makes sure it is never null. Its getters may still return null for a kind that
     * has no record, and every reader checks for that.
     */
    private OrderConfirmBean.LastListBean lastListBean;
    /**
     * Record used last time, read once in onCreate to reopen the matching tab and title. It may be
     * null, and then nothing is restored.
     */
    private InvoiceInfoBean lastCheckedBean;
    /**
     * Value sent as "invoice_id". It stays null until some record is loaded or chosen, and a null
     * value is still put into the request map.
     */
    private String invoiceId;
    /**
     * Order total. A title of type 6 can be chosen or restored only when this is at least 10000.0.
     */
    private double totalMoney = 0;


    /**
     * Only stores data. The views do not exist until onCreate binds them, so nothing here may
     * touch a view. invoiceBean must not be null, because getLast_list is called on it directly.
     */
    public InvoiceOpenDialog(Context context, OrderConfirmBean.InvoiceBean invoiceBean, double totalPrice) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.totalMoney = totalPrice;
        //获取所有账号记录
        OrderConfirmBean.LastListBean last_list = invoiceBean.getLast_list();
        lastCheckedBean = invoiceBean.getLast();
        // An empty LastListBean stands in when the server sent no list. Later code can then call
        // lastListBean.getX() without its own null check on lastListBean.
        if (last_list != null) {
            lastListBean = last_list; //填充后的BEAN,用于填充页面地址
        } else {
            lastListBean = new OrderConfirmBean.LastListBean();
        }
    }

    //新增普通/专用发票
    @OnClick(R.id.tv_add_invoice)
    void addInvoice() {
        // Types 3 and 4 open the normal-title form. Every other value, that is 5 or 6, opens the
        // special-title form. The activity gets the current type so it knows which kind of title
        // to add.
        if (invoiceType == 3 || invoiceType == 4) {
            Intent intent = new Intent(mContext, AddNormalActivity.class);
            intent.putExtra("invoice_type", invoiceType);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, AddSpecialActivity.class);
            intent.putExtra("invoice_type", invoiceType);
            mContext.startActivity(intent);
        }
    }

    //关闭
    @OnClick(R.id.img_close)
    void imgClose() {
        // The isShowing check keeps a second tap from dismissing twice. dismiss also unregisters
        // from EventBus.
        if (isShowing()) {
            dismiss();
        }
    }

    //切换普通/专用发票tab
    //普通tab切换
    @OnClick(R.id.tvPtInvoice)
    void btnSwitchTabNormal() {
        tvNotice.setText("电子普通发票与纸质普通发票具备同等法律效力，可支持报销入账。");
        ll_normal.setVisibility(View.VISIBLE);
        ll_special.setVisibility(View.GONE);
        setTabBackground(0);
        // With the company title remembered (0), the company record is loaded again so its view
        // shows current data. With the personal title (1), only invoiceType goes back to 3, and
        // the personal panel keeps whatever btnNormal or updateUI last put there.
        if (isCheckNormal == 0) {
            invoiceType = 4;
            //公司抬头
            if (lastListBean.getCompany() != null) {
                invoiceId = lastListBean.getCompany().getInvoice_id();
                // selectBean and lastListBean's company record become the same object, so the
                // setters in saveEditInvoice also change the record kept in lastListBean.
                selectBean = lastListBean.getCompany();
                tv_company_name.setText(lastListBean.getCompany().getTitle());
                editTaxpayerId.setText(lastListBean.getCompany().getTaxpayer_id());
                ll_company_content.setVisibility(View.VISIBLE);
            } else {
                ll_company_content.setVisibility(View.GONE);
            }
        } else {
            invoiceType = 3;
        }
    }

    //专用发票tab切换
    @OnClick(R.id.tvZzsInvoice)
    void btnSwitchTabSpecial() {
        tvNotice.setText("专业发票必须是一般纳税人企业方可开具");
        ll_normal.setVisibility(View.GONE);
        ll_special.setVisibility(View.VISIBLE);
        setTabBackground(1);
        // Mirrors btnSwitchTabNormal. With the company title remembered, showPageZhuan reloads it.
        // With the personal title, the form keeps the values btnPageNormal or updateUI left there.
        if (isCheckPageCompany == 0) {
            invoiceType = 5;
            showPageZhuan();
        } else {
            invoiceType = 6;
        }
    }

    //抬头选后的选中状态,只有两个类型,公司/个人
    private void setBackground(int selPos) {
        // Resets both title buttons to unselected and then highlights one: 0 highlights company
        // and 1 highlights personal. Any other value leaves both unselected. Callers must also set
        // isCheckNormal and invoiceType, because this method changes only the looks.
        tvPtInvoiceMine.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoiceMine.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        tvPtInvoiceCompany.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoiceCompany.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        switch (selPos) {
            case 0:
                tvPtInvoiceCompany.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoiceCompany.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;

            case 1:
                tvPtInvoiceMine.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoiceMine.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
        }

    }

    /**
     * Same pattern as setBackground for the special tab: 0 highlights tvSpecialCompany and 1
     * highlights tvSpecialNormal.
     */
    private void setBackgroundPage(int selPos) {
        tvSpecialCompany.setBackgroundResource(R.drawable.bg_unselect);
        tvSpecialCompany.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        tvSpecialNormal.setBackgroundResource(R.drawable.bg_unselect);
        tvSpecialNormal.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        switch (selPos) {
            case 0:
                tvSpecialCompany.setBackgroundResource(R.drawable.bg_select);
                tvSpecialCompany.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;

            case 1:
                tvSpecialNormal.setBackgroundResource(R.drawable.bg_select);
                tvSpecialNormal.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
        }
    }

    /**
     * Same pattern for the two tab headers: 0 is the normal tab and 1 the special tab.
     */
    private void setTabBackground(int selPos) {
        tvPtInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoice.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        tvZzsInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvZzsInvoice.setTextColor(mContext.getResources().getColor(R.color.text_color_black1));

        switch (selPos) {
            case 0:
                tvPtInvoice.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoice.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;

            case 1:
                tvZzsInvoice.setBackgroundResource(R.drawable.bg_select);
                tvZzsInvoice.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
        }
    }

    //公司抬头
    @OnClick(R.id.tvPtInvoiceCompany)
    void btnCompany() {
        // Order matters here. The flag and the type are set first, so a tab switch that follows
        // restores type 4. The personal panel is hidden before the company panel is shown, so at
        // most one of them is visible.
        isCheckNormal = 0;
        invoiceType = 4;
        setBackground(0);
        ll_personal_content.setVisibility(View.GONE);
        if (lastListBean.getCompany() != null) {
            selectBean = lastListBean.getCompany();
            invoiceId = lastListBean.getCompany().getInvoice_id();
            tv_company_name.setText(lastListBean.getCompany().getTitle());
            editTaxpayerId.setText(lastListBean.getCompany().getTaxpayer_id());
            ll_company_content.setVisibility(View.VISIBLE);
        } else {
            ll_company_content.setVisibility(View.GONE);
        }
    }

    //个人抬头
    @OnClick(R.id.tvPtInvoiceMine)
    void btnNormal() {
        // Mirror of btnCompany for the personal title. A personal normal title has no taxpayer id,
        // so only the title text is filled.
        isCheckNormal = 1;
        invoiceType = 3;
        setBackground(1);
        ll_company_content.setVisibility(View.GONE);
        if (lastListBean.getPersonal() != null) {
            selectBean = lastListBean.getPersonal();
            invoiceId = lastListBean.getPersonal().getInvoice_id();
            tv_personal_title.setText(lastListBean.getPersonal().getTitle());
            ll_personal_content.setVisibility(View.VISIBLE);
        } else {
            ll_personal_content.setVisibility(View.GONE);
        }
    }

    //专用发票公司抬头
    @OnClick(R.id.tvSpecialCompany)
    void btnPageSpecial() {
        // Sets the special-tab state to company and reloads the company_pro record through
        // showPageZhuan.
        isCheckPageCompany = 0;
        invoiceType = 5;
        setBackgroundPage(0);
        showPageZhuan();
    }

    /**
     * Loads the company_pro record into the shared special form. It makes the four VAT rows
     * visible again, because btnPageNormal and updateUI hide them for type 6. With no such record
     * the whole form is hidden, and invoiceId and selectBean keep their earlier values.
     */
    private void showPageZhuan() {
        //公司抬头
        if (lastListBean.getCompany_pro() != null) {
            selectBean = lastListBean.getCompany_pro();
            invoiceId = lastListBean.getCompany_pro().getInvoice_id();
            tv_special_name.setText(lastListBean.getCompany_pro().getTitle());
            ed_taxpayer_spec_id.setText(lastListBean.getCompany_pro().getTaxpayer_id());

            rl_vat_address.setVisibility(View.VISIBLE);
            rl_vat_phone.setVisibility(View.VISIBLE);
            rl_vat_bank.setVisibility(View.VISIBLE);
            rl_vat_bank_account.setVisibility(View.VISIBLE);
            ed_special_vat_address.setText(lastListBean.getCompany_pro().getSpecial_vat_address());
            edit_special_vat_phone.setText(lastListBean.getCompany_pro().getSpecial_vat_phone());
            edit_special_vat_bank.setText(lastListBean.getCompany_pro().getSpecial_vat_bank());
            edit_special_vat_bank_account.setText(lastListBean.getCompany_pro().getSpecial_vat_bank_account());
            edit_receiver_name.setText(lastListBean.getCompany_pro().getSpecial_vat_receiver_name());

            edit_receiver_photo.setText(lastListBean.getCompany_pro().getSpecial_vat_receiver_photo());
            tv_receiver_address.setText(lastListBean.getCompany_pro().getSpecial_vat_receiver_address());
            edit_receiver_detail_address.setText(lastListBean.getCompany_pro().getSpecial_vat_receiver_detail_address());
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    //专用发票个人抬头
    @OnClick(R.id.tvSpecialNormal)
    void btnPageNormal() {
        // The gate runs before any state changes. For example, a total of 9999.99 shows the toast
        // and leaves isCheckPageCompany, invoiceType and the highlight as they were, so the tab
        // stays on the company title.
        if (totalMoney < 10000.0) {
            ToastUtils.showShortToast(mContext, "订单金额≥1万,才可开具纸质普通发票");
            return;
        }
        isCheckPageCompany = 1;
        invoiceType = 6;
        setBackgroundPage(1);
        if (lastListBean.getPersonal_pro() != null) {
            // selectBean now points at the personal_pro record, so saveEditInvoice writes the form
            // values back into that same object.
            selectBean = lastListBean.getPersonal_pro();
            invoiceId = lastListBean.getPersonal_pro().getInvoice_id();
            tv_special_name.setText(lastListBean.getPersonal_pro().getTitle());
            ed_taxpayer_spec_id.setText(lastListBean.getPersonal_pro().getTaxpayer_id());

            // A personal special title uses no VAT address, phone or bank fields, so their rows
            // are hidden. Their EditTexts keep their text, and saveEditInvoice still reads them
            // for type 6.
            rl_vat_address.setVisibility(View.GONE);
            rl_vat_phone.setVisibility(View.GONE);
            rl_vat_bank.setVisibility(View.GONE);
            rl_vat_bank_account.setVisibility(View.GONE);
            edit_receiver_name.setText(lastListBean.getPersonal_pro().getSpecial_vat_receiver_name());

            edit_receiver_photo.setText(lastListBean.getPersonal_pro().getSpecial_vat_receiver_photo());
            tv_receiver_address.setText(lastListBean.getPersonal_pro().getSpecial_vat_receiver_address());
            edit_receiver_detail_address.setText(lastListBean.getPersonal_pro().getSpecial_vat_receiver_detail_address());
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }


    //选择普通开票抬头
    @OnClick(R.id.rl_company_rise)
    void selectTypeNormal() {
        //普通发票抬头
        Intent intent = new Intent(mContext, SelectRiseActivity.class);
        // The current type is always passed. "invoice_id" is added only for type 3 or 4 and only
        // when lastListBean holds a record of that kind. The chosen record comes back through the
        // 10088 case of updateUI.
        intent.putExtra("invoice_type", invoiceType);
        if (invoiceType == 3) {
            if (lastListBean.getPersonal() != null) {
                intent.putExtra("invoice_id", lastListBean.getPersonal().getInvoice_id());
            }
        } else {
            if (invoiceType == 4) {
                if (lastListBean.getCompany() != null) {
                    intent.putExtra("invoice_id", lastListBean.getCompany().getInvoice_id());
                }
            }
        }
        mContext.startActivity(intent);
    }

    //个人抬头
    @OnClick(R.id.rl_personal_rise)
    void clickPersonalRise() {
        // Passes the personal record's id whenever one exists. The type passed is whatever
        // invoiceType currently is, which is not forced to 3.
        Intent intent = new Intent(mContext, SelectRiseActivity.class);
        intent.putExtra("invoice_type", invoiceType);
        if (lastListBean.getPersonal() != null) {
            intent.putExtra("invoice_id", lastListBean.getPersonal().getInvoice_id());
        }
        mContext.startActivity(intent);
    }

    //选择专用开票抬头
    @OnClick(R.id.rl_special_rise)
    void selectTypeSpecial() {
        //专用发票抬头
        Intent intent = new Intent(mContext, SelectRiseActivity.class);
        // Always sends the company_pro id when that record exists, whether invoiceType is 5 or 6.
        intent.putExtra("invoice_type", invoiceType);
        if (lastListBean.getCompany_pro() != null) {
            intent.putExtra("invoice_id", lastListBean.getCompany_pro().getInvoice_id());
        }
        mContext.startActivity(intent);
    }

    @OnClick(R.id.btn_buy_now)
    void btn_buy_now() {
        // Checks run in order, and the first failure shows a toast and returns before anything is
        // sent. Type 3 has no checks and goes straight to saving. Emptiness is tested on untrimmed
        // text, so a field holding only spaces passes here, and the trim in saveEditInvoice turns
        // it into an empty string.
        if (invoiceType == 4) {
            if (TextUtils.isEmpty(editTaxpayerId.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入纳税人识别号");
                return;
            }

            // isSpecialChar sees the trimmed id, so a leading or trailing space never reaches it.
            // The contains(" ") test that follows reads the untrimmed text and rejects an id such
            // as " 12AB" for its space.
            if (AndroidUtils.isSpecialChar(editTaxpayerId.getText().toString().trim())) {
                ToastUtils.showShortToast(mContext, "请勿使用特殊符号");
                return;
            }

            if (editTaxpayerId.getText().toString().contains(" ")) {
                ToastUtils.showShortToast(mContext, "请勿使用空格");
                return;
            }
        } else if (invoiceType == 5) { //专用发票
            if (TextUtils.isEmpty(ed_taxpayer_spec_id.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入纳税人识别号");
                return;
            }
            if (AndroidUtils.isSpecialChar(ed_taxpayer_spec_id.getText().toString().trim())) {
                ToastUtils.showShortToast(mContext, "请勿使用特殊符号");
                return;
            }
            if (ed_taxpayer_spec_id.getText().toString().contains(" ")) {
                ToastUtils.showShortToast(mContext, "请勿使用空格");
                return;
            }
            if (TextUtils.isEmpty(ed_special_vat_address.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入注册地址");
                return;
            }
            if (TextUtils.isEmpty(edit_special_vat_phone.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入注册电话");
                return;
            }
            if (TextUtils.isEmpty(edit_special_vat_bank.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(edit_special_vat_bank_account.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入银行账户");
                return;
            }
            if (TextUtils.isEmpty(edit_receiver_name.getText().toString())) { //专票收票人信息
                ToastUtils.showShortToast(mContext, "请输入收票人信息");
                return;
            }
            if (TextUtils.isEmpty(edit_receiver_photo.getText().toString())) { //专票收票人联系方式
                ToastUtils.showShortToast(mContext, "请输入收票人联系方式");
                return;
            }
            if (TextUtils.isEmpty(tv_receiver_address.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请选择收票人地址");
                return;
            }
            if (TextUtils.isEmpty(edit_receiver_detail_address.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入收票人详细地址");
                return;
            }
        } else {
            // Type 6 has no VAT address or bank checks, because btnPageNormal hides those rows.
            // The id and receiver checks match type 5.
            if (invoiceType == 6) { //个人专票
                if (TextUtils.isEmpty(ed_taxpayer_spec_id.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "请输入纳税人识别号");
                    return;
                }
                if (AndroidUtils.isSpecialChar(ed_taxpayer_spec_id.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请勿使用特殊符号");
                    return;
                }
                if (ed_taxpayer_spec_id.getText().toString().contains(" ")) {
                    ToastUtils.showShortToast(mContext, "请勿使用空格");
                    return;
                }
                if (TextUtils.isEmpty(edit_receiver_name.getText().toString())) { //专票收票人信息
                    ToastUtils.showShortToast(mContext, "请输入收票人信息");
                    return;
                }
                if (TextUtils.isEmpty(edit_receiver_photo.getText().toString())) { //专票收票人联系方式
                    ToastUtils.showShortToast(mContext, "请输入收票人联系方式");
                    return;
                }
                if (TextUtils.isEmpty(tv_receiver_address.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "请选择收票人地址");
                    return;
                }
                if (TextUtils.isEmpty(edit_receiver_detail_address.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "请输入收票人详细地址");
                    return;
                }
            }
        }
        // Reached only when every check for the current type has passed.
        saveEditInvoice();
    }

    //选择收票人地址
    @OnClick(R.id.rl_choose_address)
    void chooseAddress() {
        // Only starts the picker. tv_receiver_address is filled later by the 10089 case of
        // updateUI.
        Intent intent = new Intent(mContext, AddressChoiceActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Record that the save edits and that the success event carries. It is usually the same object
     * as one of lastListBean's records, or the bean from the last 10088 event, so its setters
     * change those shared records too.
     */
    private InvoiceInfoBean selectBean;

    //保存发票数据到后台
    private void saveEditInvoice() {
        // Builds one request map from the fields of the current invoiceType, copies the same
        // values into selectBean, and sends the request. A value of invoiceType outside 3 to 6
        // still sends sign, invoice_id and user_id, with no type fields.
        HttpManager httpManager = new HttpManager();
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("sign", SharedPreferencesUtils.getSign(mContext));
        localMap.put("invoice_id", invoiceId);
        // The "" prefix turns whatever getUserId returns into its String form.
        localMap.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        // No record was loaded or chosen, for example after onCreate restored type 3 or 4 but
        // never assigned selectBean. A new bean tagged with the current type is created so the
        // success event still carries a record.
        if (selectBean == null) {
            selectBean = new InvoiceInfoBean();
            selectBean.setType_id(invoiceType);
        }
        // A personal normal title sends only its title, with is_special_vat 0 and no taxpayer id.
        if (invoiceType == 3) {
            localMap.put("type", "personal");
            localMap.put("is_special_vat", 0); //普票
            localMap.put("title", tv_personal_title.getText().toString().trim());

            selectBean.setTitle(tv_personal_title.getText().toString().trim());
        } else if (invoiceType == 4) { //普票
            localMap.put("type", "company");
            localMap.put("is_special_vat", 0); //普票
            localMap.put("taxpayer_id", editTaxpayerId.getText().toString().trim()); //纳税人识别号
            localMap.put("title", tv_company_name.getText().toString().trim());

            selectBean.setTaxpayer_id(editTaxpayerId.getText().toString().trim());
            selectBean.setTitle(tv_company_name.getText().toString().trim());
        } else if (invoiceType == 5) { //专票
            localMap.put("type", "company");
            localMap.put("is_special_vat", 1); //专票
            localMap.put("title", tv_special_name.getText().toString().trim());
            localMap.put("taxpayer_id", ed_taxpayer_spec_id.getText().toString().trim()); //纳税人识别号
            localMap.put("special_vat_address", ed_special_vat_address.getText().toString().trim());
            localMap.put("special_vat_phone", edit_special_vat_phone.getText().toString().trim());
            localMap.put("special_vat_bank", edit_special_vat_bank.getText().toString().trim());
            localMap.put("special_vat_bank_account", edit_special_vat_bank_account.getText().toString().trim());
            localMap.put("is_default", 0);
            localMap.put("special_vat_receiver_name", edit_receiver_name.getText().toString().trim());

            localMap.put("special_vat_receiver_photo", edit_receiver_photo.getText().toString().trim());
            localMap.put("special_vat_receiver_address", tv_receiver_address.getText().toString().trim());
            localMap.put("special_vat_receiver_detail_address", edit_receiver_detail_address.getText().toString().trim());

            selectBean.setTitle(tv_special_name.getText().toString().trim());
            selectBean.setTaxpayer_id(ed_taxpayer_spec_id.getText().toString().trim());
            selectBean.setSpecial_vat_address(ed_special_vat_address.getText().toString().trim());
            selectBean.setSpecial_vat_phone(edit_special_vat_phone.getText().toString().trim());
            selectBean.setSpecial_vat_bank(edit_special_vat_bank.getText().toString().trim());
            selectBean.setSpecial_vat_bank_account(edit_special_vat_bank_account.getText().toString().trim());
            selectBean.setSpecial_vat_receiver_name(edit_receiver_name.getText().toString().trim());
            selectBean.setSpecial_vat_receiver_photo(edit_receiver_photo.getText().toString().trim());
            selectBean.setSpecial_vat_receiver_address(tv_receiver_address.getText().toString().trim());
            selectBean.setSpecial_vat_receiver_detail_address(edit_receiver_detail_address.getText().toString().trim());
        } else {
            // Sends the same fields as type 5, with type "personal". The hidden VAT EditTexts are
            // read as they stand.
            if (invoiceType == 6) { //个人专票
                localMap.put("type", "personal");
                localMap.put("is_special_vat", 1); //专票
                localMap.put("title", tv_special_name.getText().toString().trim());
                localMap.put("taxpayer_id", ed_taxpayer_spec_id.getText().toString().trim()); //纳税人识别号

                localMap.put("special_vat_address", ed_special_vat_address.getText().toString().trim());
                localMap.put("special_vat_phone", edit_special_vat_phone.getText().toString().trim());
                localMap.put("special_vat_bank", edit_special_vat_bank.getText().toString().trim());
                localMap.put("special_vat_bank_account", edit_special_vat_bank_account.getText().toString().trim());
                localMap.put("is_default", 0);
                localMap.put("special_vat_receiver_name", edit_receiver_name.getText().toString().trim());

                localMap.put("special_vat_receiver_photo", edit_receiver_photo.getText().toString().trim());
                localMap.put("special_vat_receiver_address", tv_receiver_address.getText().toString().trim());
                localMap.put("special_vat_receiver_detail_address", edit_receiver_detail_address.getText().toString().trim());

                selectBean.setTitle(tv_special_name.getText().toString().trim());
                selectBean.setTaxpayer_id(ed_taxpayer_spec_id.getText().toString().trim());

                selectBean.setSpecial_vat_address(ed_special_vat_address.getText().toString().trim());
                selectBean.setSpecial_vat_phone(edit_special_vat_phone.getText().toString().trim());
                selectBean.setSpecial_vat_bank(edit_special_vat_bank.getText().toString().trim());
                selectBean.setSpecial_vat_bank_account(edit_special_vat_bank_account.getText().toString().trim());
                selectBean.setSpecial_vat_receiver_name(edit_receiver_name.getText().toString().trim());
                selectBean.setSpecial_vat_receiver_photo(edit_receiver_photo.getText().toString().trim());
                selectBean.setSpecial_vat_receiver_address(tv_receiver_address.getText().toString().trim());
                selectBean.setSpecial_vat_receiver_detail_address(edit_receiver_detail_address.getText().toString().trim());
            }
        }
        //添加或修改发票
        httpManager.invoiceAddOrUpdate(localMap, new Callback<String>() {
            // Runs when HttpManager returns a body. Only a JSON "status" of 200 counts as saved.
            // Any other status shows the failure toast and keeps the dialog open so the user can
            // retry.
            @Override
            public void getData(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        //保存成功
                        EventBus.getDefault().post(new Event(10086, selectBean));
                        dismiss();
                    } else {
                        ToastUtils.showShortToast(mContext, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Shows the message from the error callback as given.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Reached only while registered, that is from onCreate until dismiss. It handles two event
     * types, and any other type is ignored.
     */
    @Subscribe
    public void updateUI(Event event) {
        switch (event.getType()) {
            case 10088://选择开票抬头后刷新UI显示
                // The event must carry a record, because getInvoice_id is called on it at once.
                // invoiceType, the flags and the highlighted tab are not changed, so only
                // invoiceId, selectBean and the views follow the chosen record.
                selectBean = event.getInvoiceData();
                invoiceId = selectBean.getInvoice_id();
                int type = event.getInvoiceType();

                Logger.e("选中的TITLE" + selectBean.getTitle());
                Logger.e("选中的InvoiceId" + selectBean.getInvoice_id());

                Logger.e("选中的" + type);
                if (type == 3) { //普通个人
                    // Storing the record in its lastListBean slot lets the tab and title handlers
                    // load it again later, in place of the record from the constructor.
                    lastListBean.setPersonal(event.getInvoiceData());
                    ll_personal_content.setVisibility(View.VISIBLE);
                    tv_personal_title.setText(selectBean.getTitle());
                } else if (type == 4) {
                    lastListBean.setCompany(event.getInvoiceData());
                    ll_company_content.setVisibility(View.VISIBLE);
                    tv_company_name.setText(selectBean.getTitle());
                    editTaxpayerId.setText(selectBean.getTaxpayer_id());
                } else if (type == 5) {
                    lastListBean.setCompany_pro(event.getInvoiceData());
                    //专用发票抬头(公司)
                    tv_special_name.setText(selectBean.getTitle());
                    ed_taxpayer_spec_id.setText(selectBean.getTaxpayer_id());
                    ed_special_vat_address.setText(selectBean.getSpecial_vat_address());
                    edit_special_vat_phone.setText(selectBean.getSpecial_vat_phone());
                    edit_special_vat_bank.setText(selectBean.getSpecial_vat_bank());
                    edit_special_vat_bank_account.setText(selectBean.getSpecial_vat_bank_account());
                    edit_receiver_name.setText(selectBean.getSpecial_vat_receiver_name()); //收票人

                    edit_receiver_photo.setText(selectBean.getSpecial_vat_receiver_photo()); //收票人手机号
                    tv_receiver_address.setText(selectBean.getSpecial_vat_receiver_address()); //收票人地址
                    edit_receiver_detail_address.setText(selectBean.getSpecial_vat_receiver_detail_address());

                    // For type 5 the VAT rows are shown again, in case a type 6 view hid them.
                    rl_vat_address.setVisibility(View.VISIBLE);
                    rl_vat_phone.setVisibility(View.VISIBLE);
                    rl_vat_bank.setVisibility(View.VISIBLE);
                    rl_vat_bank_account.setVisibility(View.VISIBLE);

                    scrollView.setVisibility(View.VISIBLE);

                } else if (type == 6) {
                    lastListBean.setPersonal_pro(event.getInvoiceData());
                    //专用发票抬头(个人)
                    tv_special_name.setText(selectBean.getTitle());
                    ed_taxpayer_spec_id.setText(selectBean.getTaxpayer_id());
                    ed_special_vat_address.setText(selectBean.getSpecial_vat_address());
                    edit_special_vat_phone.setText(selectBean.getSpecial_vat_phone());
                    edit_special_vat_bank.setText(selectBean.getSpecial_vat_bank());
                    edit_special_vat_bank_account.setText(selectBean.getSpecial_vat_bank_account());
                    edit_receiver_name.setText(selectBean.getSpecial_vat_receiver_name()); //收票人

                    edit_receiver_photo.setText(selectBean.getSpecial_vat_receiver_photo()); //收票人手机号
                    tv_receiver_address.setText(selectBean.getSpecial_vat_receiver_address()); //收票人地址
                    edit_receiver_detail_address.setText(selectBean.getSpecial_vat_receiver_detail_address());

                    // For type 6 the VAT rows are hidden, matching btnPageNormal.
                    rl_vat_address.setVisibility(View.GONE);
                    rl_vat_phone.setVisibility(View.GONE);
                    rl_vat_bank.setVisibility(View.GONE);
                    rl_vat_bank_account.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }

                //选择抬头
                if (type == 3) {
                    ll_personal_content.setVisibility(View.VISIBLE);
                    tv_personal_title.setText(selectBean.getTitle());
                } else if (type == 4) {
                    ll_company_content.setVisibility(View.VISIBLE);
                    tv_company_name.setText(selectBean.getTitle());
                    editTaxpayerId.setText(selectBean.getTaxpayer_id());
                } else if (type == 5) { //专用发票抬头(公司)
                    tv_special_name.setText(selectBean.getTitle());
                    ed_taxpayer_spec_id.setText(selectBean.getTaxpayer_id());
                    ed_special_vat_address.setText(selectBean.getSpecial_vat_address());
                    edit_special_vat_phone.setText(selectBean.getSpecial_vat_phone());
                    edit_special_vat_bank.setText(selectBean.getSpecial_vat_bank());
                    edit_special_vat_bank_account.setText(selectBean.getSpecial_vat_bank_account());
                    edit_receiver_name.setText(selectBean.getSpecial_vat_receiver_name()); //收票人

                    edit_receiver_photo.setText(selectBean.getSpecial_vat_receiver_photo()); //收票人手机号
                    tv_receiver_address.setText(selectBean.getSpecial_vat_receiver_address()); //收票人地址
                    edit_receiver_detail_address.setText(selectBean.getSpecial_vat_receiver_detail_address()); //收票人详细地址

                    scrollView.setVisibility(View.VISIBLE);
                } else if (type == 6) {
                    tv_special_name.setText(selectBean.getTitle());
                    ed_taxpayer_spec_id.setText(selectBean.getTaxpayer_id());
                    ed_special_vat_address.setText(selectBean.getSpecial_vat_address());
                    edit_special_vat_phone.setText(selectBean.getSpecial_vat_phone());
                    edit_special_vat_bank.setText(selectBean.getSpecial_vat_bank());
                    edit_special_vat_bank_account.setText(selectBean.getSpecial_vat_bank_account());
                    edit_receiver_name.setText(selectBean.getSpecial_vat_receiver_name()); //收票人

                    edit_receiver_photo.setText(selectBean.getSpecial_vat_receiver_photo()); //收票人手机号
                    tv_receiver_address.setText(selectBean.getSpecial_vat_receiver_address()); //收票人地址
                    edit_receiver_detail_address.setText(selectBean.getSpecial_vat_receiver_detail_address()); //收票人详细地址

                    scrollView.setVisibility(View.VISIBLE);
                }
                break;

            case 10089:
                // The event's string goes straight into the receiver area view. Emptiness is
                // checked only later, by btn_buy_now.
                tv_receiver_address.setText(event.getData());
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_invoice_open);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Restores the last used title. Views exist only after ButterKnife.bind above, so these
        // branches must stay after it. Type 4 takes its invoice id from lastCheckedBean but its
        // title and taxpayer id from the company record in lastListBean, which is lastCheckedBean
        // itself when the saved-title list has no company record.
        if (lastCheckedBean != null && lastCheckedBean.getType_id() == 4) {
            //上次选中的公司抬头
            setBackground(0);
            // Type 4 is already the default invoiceType, so only the view and the id are restored.
            // selectBean stays null here.
            invoiceId = lastCheckedBean.getInvoice_id();
            if (lastListBean.getCompany() == null) {
                lastListBean.setCompany(lastCheckedBean);
            }
            tv_company_name.setText(lastListBean.getCompany().getTitle());
            editTaxpayerId.setText(lastListBean.getCompany().getTaxpayer_id());
            ll_company_content.setVisibility(View.VISIBLE);
        } else {
            ll_company_content.setVisibility(View.GONE);
        }

        // Unlike type 4, personal needs isCheckNormal and invoiceType changed from their defaults,
        // so later tab switches return to type 3. The title comes straight from lastCheckedBean,
        // not from lastListBean.
        if (lastCheckedBean != null && lastCheckedBean.getType_id() == 3) {
            //上次选中的个人
            isCheckNormal = 1;
            invoiceType = 3;
            setBackground(1);
            invoiceId = lastCheckedBean.getInvoice_id();
            tv_personal_title.setText(lastCheckedBean.getTitle());
            ll_personal_content.setVisibility(View.VISIBLE);
        } else {
            ll_personal_content.setVisibility(View.GONE);
        }

        if (lastCheckedBean != null && lastCheckedBean.getType_id() == 5) { //专票公司抬头
            // performClick runs the click handlers at once. The tab click selects type 5 and loads
            // company_pro, then the company click highlights it. The lines after it then overwrite
            // the form with lastCheckedBean, so the last used record wins over the one in
            // lastListBean.
            tvZzsInvoice.performClick();
            tvSpecialCompany.performClick();

            selectBean = lastCheckedBean;
            invoiceId = lastCheckedBean.getInvoice_id();
            tv_special_name.setText(lastCheckedBean.getTitle());
            ed_taxpayer_spec_id.setText(lastCheckedBean.getTaxpayer_id());
            ed_special_vat_address.setText(lastCheckedBean.getSpecial_vat_address());
            edit_special_vat_phone.setText(lastCheckedBean.getSpecial_vat_phone());
            edit_special_vat_bank.setText(lastCheckedBean.getSpecial_vat_bank());
            edit_special_vat_bank_account.setText(lastCheckedBean.getSpecial_vat_bank_account());
            edit_receiver_name.setText(lastCheckedBean.getSpecial_vat_receiver_name());

            edit_receiver_photo.setText(lastCheckedBean.getSpecial_vat_receiver_photo());
            tv_receiver_address.setText(lastCheckedBean.getSpecial_vat_receiver_address());
            edit_receiver_detail_address.setText(lastCheckedBean.getSpecial_vat_receiver_detail_address());
            scrollView.setVisibility(View.VISIBLE);
        }

        if (lastCheckedBean != null && lastCheckedBean.getType_id() == 6 && totalMoney >= 10000.0) { //专票个人抬头
            // Same order as type 5, but tvSpecialNormal goes through btnPageNormal. Below 10000,
            // which btnPageNormal refuses, the last title is not restored at all.
            tvZzsInvoice.performClick();
            // With totalMoney at or above 10000.0, btnPageNormal passes its gate and sets
            // isCheckPageCompany to 1 and invoiceType to 6 before the fields are overwritten.
            tvSpecialNormal.performClick();

            selectBean = lastCheckedBean;
            invoiceId = lastCheckedBean.getInvoice_id();
            tv_special_name.setText(lastCheckedBean.getTitle());
            ed_taxpayer_spec_id.setText(lastCheckedBean.getTaxpayer_id());

            // The VAT rows are hidden again, even though btnPageNormal already hid them when a
            // personal_pro record existed. Without such a record it returned after hiding the
            // form, and the scrollView is shown again below.
            rl_vat_address.setVisibility(View.GONE);
            rl_vat_phone.setVisibility(View.GONE);
            rl_vat_bank.setVisibility(View.GONE);
            rl_vat_bank_account.setVisibility(View.GONE);
            edit_receiver_name.setText(lastCheckedBean.getSpecial_vat_receiver_name());

            edit_receiver_photo.setText(lastCheckedBean.getSpecial_vat_receiver_photo());
            tv_receiver_address.setText(lastCheckedBean.getSpecial_vat_receiver_address());
            edit_receiver_detail_address.setText(lastCheckedBean.getSpecial_vat_receiver_detail_address());
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show comes first, so the dialog's window exists before its attributes are changed.
        // The window is then pinned to the bottom, given full width and wrap-content height, and
        // the decor padding is cleared so it spans the screen edge to edge.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Unregistering here stops updateUI from touching views of a closed dialog. Every close
        // path goes through this method, including the close button and a successful save.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

}
