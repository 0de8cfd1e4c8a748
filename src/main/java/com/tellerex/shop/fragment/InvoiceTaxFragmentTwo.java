/*
 * Shows and checks an invoice form with a title, a taxpayer number, four registration rows
 * (address, phone, bank, account) and four receiver rows, and returns the entries as an
 * InvoiceInfoBean from getInvoiceBean, or null after a toast when a check fails. Two tabs switch
 * invoiceType between 5 and 6, and only 5 shows and requires the registration rows. onCreateView
 * binds the views, registers on the EventBus and starts an address-list request. It also refills
 * the form from a bean passed earlier through setInfoBean when that bean's type is 5. Bus events
 * later refill the receiver rows from an address (type 104) or the whole form from a chosen
 * invoice (type 10088), and onDestroyView unregisters.
 */
package com.tellerex.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressActivity;
import com.tellerex.shop.activity.invoice.SelectRiseActivity;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.TextLimitListener;
import com.tellerex.shop.pojo.Address_list;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ValidFragment lint check is suppressed because of the extra constructor. When Android
 * recreates the fragment it calls the no-argument constructor, so isShowSeelct falls back to false
 * and the title picker keeps its laid-out visibility.
 */
@SuppressLint("ValidFragment")
public class InvoiceTaxFragmentTwo extends BaseFragment {
    @BindView(R.id.tvPageCompany)
    TextView tvPageCompany;
    @BindView(R.id.tvPageNormal)
    TextView tvPageNormal;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtTax)
    EditText edtTax;
    @BindView(R.id.edtRegisterAddress)
    EditText edtRegisterAddress;
    @BindView(R.id.edtTel)
    EditText edtRegisterTel;
    @BindView(R.id.edtBank)
    EditText edtBank;
    @BindView(R.id.edtAccount)
    EditText edtAccount;
    @BindView(R.id.edtRecName)
    TextView edtRecName;
    @BindView(R.id.edtRecTel)
    TextView edtRecTel;
    @BindView(R.id.edtAddress)
    TextView edtRecAddress;
    @BindView(R.id.edtRecAddDetail)
    TextView edtRecAddDetail;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.ll_have_address)
    LinearLayout ll_have_address;
    @BindView(R.id.rl_receiver_address_no)
    RelativeLayout rl_receiver_address_no;
    /**
     * These label TextViews sit beside the inputs. Their field names run in reverse order of the
     * form; initRedTitle only tints their first character.
     */
    @BindView(R.id.tvRecAddDetail)
    TextView tvRedTen;
    @BindView(R.id.tvRecAddress)
    TextView tvRedNight;
    @BindView(R.id.tvRecTel)
    TextView tvRedEight;
    @BindView(R.id.tvRecName)
    TextView tvRedSeven;
    @BindView(R.id.tvAccout)
    TextView tvRedSix;
    @BindView(R.id.tvBank)
    TextView tvRedFive;
    @BindView(R.id.tvTel)
    TextView tvRedFour;
    @BindView(R.id.tvAddress)
    TextView tvRedThree;
    @BindView(R.id.tvTax)
    TextView tvRedTwo;
    @BindView(R.id.tvNmae)
    TextView tvRedOne;
    /**
     * Set to VISIBLE in onCreateView only when isShowSeelct is true; otherwise the layout's own
     * visibility applies.
     */
    @BindView(R.id.tv_choose_rise)
    TextView chooseRise;
    //收货人地址
    private Address_list address_list;
    //收货人地址listBean
    private Address_list.ResultBean.ListBean addressBean;
    /**
     * One instance parses both the address-list response and the address JSON carried by event
     * 104.
     */
    private Gson gson = new Gson();
    //保存当前地址集合
    private List<Address_list.ResultBean.ListBean> listAddress;
    /**
     * Starts at 5, so registration rows are required until the other tab is tapped. The tab
     * handlers switch it between 5 and 6, and both getInvoiceBean and tvChooseRise read it.
     */
    int invoiceType = 5;
    /**
     * Replaced by a new bean on every getInvoiceBean call, even when validation then fails and
     * null is returned.
     */
    InvoiceInfoBean invoiceInfoBean;
    //选中发票的id
    private String invoiceId;
    private boolean isShowSeelct = false;
    /**
     * Input bean from setInfoBean. It is read once by initInvoice during onCreateView and again
     * when the address response arrives, to decide whether the receiver rows may be overwritten.
     */
    InvoiceInfoBean infoBean;

    public InvoiceTaxFragmentTwo() {
    }

    /**
     * Passing true makes the title picker visible when the view is created.
     */
    public InvoiceTaxFragmentTwo(boolean isShowSeelct) {
        this.isShowSeelct = isShowSeelct;
    }

    /**
     * Reads all ten inputs, trims them and runs the checks in a fixed order. At the first failure
     * it toasts a message and returns null, so the caller must treat null as "not ready".
     * Registration rows are checked only when invoiceType is 5, while receiver rows are required
     * for both types.
     */
    public InvoiceInfoBean getInvoiceBean() {
        invoiceInfoBean = new InvoiceInfoBean();
        // This untrimmed title is overwritten with the trimmed one before the bean is returned.
        invoiceInfoBean.setTitle(edtTitle.getText().toString());
        String title = edtTitle.getText().toString().trim();
        String tax = edtTax.getText().toString().trim();
        String address = edtRegisterAddress.getText().toString().trim();
        String tel = edtRegisterTel.getText().toString().trim();
        String bank = edtBank.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();
        String recName = edtRecName.getText().toString().trim();
        String recTel = edtRecTel.getText().toString().trim();
        String recAddress = edtRecAddress.getText().toString().trim();
        String recAddDetail = edtRecAddDetail.getText().toString().trim();

        if (AndroidUtils.isEmpty(title)) {
            ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
            return null;
        }
        // The title must come back unchanged from AndroidUtils.stringFilteren, so any character
        // that filter removes rejects the title.
        if (!title.equals(AndroidUtils.stringFilteren(title))) {
            ToastUtils.showShortToast(getActivity(), "发票抬头请勿使用特殊符号");
            return null;
        }
        // trim only strips the ends, so this catches inner spaces; for example, a title with a
        // space between two words is rejected here.
        if (title.contains(" ")) {
            ToastUtils.showShortToast(getActivity(), "请勿使用空格");
            return null;
        }
        if (AndroidUtils.isEmpty(tax)) {
            ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
            return null;
        }
        // The length is measured after trimming: 15 and 20 characters pass, while 14 or 21 fail.
        if (tax.length() < 15 || tax.length() > 20) {
            ToastUtils.showShortToast(getActivity(), "纳税人识别号限制输入15-20位");
            return null;
        }
        //含有任一特殊符号即提示
        if (tax.matches("(?s).*[@!#$%^&*:><？/|\\[\\],.-].*")) {
            // Reached when the pattern finds any single listed character anywhere in the number,
            // including the full-width question mark; (?s) lets .* cross line breaks. For example,
            // 91110000ABC-1234 has 16 characters and passes the length check but fails here on the
            // hyphen.
            ToastUtils.showShortToast(getActivity(), "纳税人识别号勿使用特殊符号");
            return null;
        }
        // The character class above has no space, so inner spaces are caught only by this separate
        // check.
        if (tax.contains(" ")) {
            ToastUtils.showShortToast(getActivity(), "纳税人识别号勿使用空格");
            return null;
        }
        // Under type 6 these four rows are hidden and skipped, but their text is still copied into
        // the bean below.
        if (AndroidUtils.isEmpty(address) && invoiceType == 5) {
            ToastUtils.showShortToast(getActivity(), "请输入注册地址");
            return null;
        }
        if (AndroidUtils.isEmpty(tel) && invoiceType == 5) {
            ToastUtils.showShortToast(getActivity(), "请输入注册电话");
            return null;
        }
        if (AndroidUtils.isEmpty(bank) && invoiceType == 5) {
            ToastUtils.showShortToast(getActivity(), "请输入开户银行");
            return null;
        }
        if (AndroidUtils.isEmpty(account) && invoiceType == 5) {
            ToastUtils.showShortToast(getActivity(), "请输入银行账号");
            return null;
        }
        // Receiver fields are TextViews filled from an address, a restored bean or a selected
        // invoice, not typed directly, so emptiness here means none of those sources supplied
        // them.
        if (AndroidUtils.isEmpty(recName)) {
            ToastUtils.showShortToast(getActivity(), "请输入收票人");
            return null;
        }
        if (AndroidUtils.isEmpty(recTel)) {
            ToastUtils.showShortToast(getActivity(), "请输入联系方式");
            return null;
        }
        if (AndroidUtils.isEmpty(recAddress)) {
            ToastUtils.showShortToast(getActivity(), "请输入省市区县");
            return null;
        }
        if (AndroidUtils.isEmpty(recAddDetail)) {
            ToastUtils.showShortToast(getActivity(), "请输入详细地址");
            return null;
        }
        // invoiceId stays null unless a type-10088 event has set it, so a form typed by hand
        // yields a bean without an id.
        invoiceInfoBean.setInvoice_id(invoiceId);
        invoiceInfoBean.setTitle(title);
        invoiceInfoBean.setTaxpayer_id(tax);
        invoiceInfoBean.setSpecial_vat_address(address);
        invoiceInfoBean.setSpecial_vat_phone(tel);
        invoiceInfoBean.setSpecial_vat_bank(bank);
        invoiceInfoBean.setSpecial_vat_bank_account(account);
        invoiceInfoBean.setSpecial_vat_receiver_name(recName);
        invoiceInfoBean.setSpecial_vat_receiver_photo(recTel);
        invoiceInfoBean.setSpecial_vat_receiver_address(recAddress);
        invoiceInfoBean.setSpecial_vat_receiver_detail_address(recAddDetail);
        invoiceInfoBean.setType_id(invoiceType);
        return invoiceInfoBean;
    }


    /**
     * Opens the title picker with the current invoiceType and asks it to hide its add button. Only
     * this fragment's 10088 handler reads a chosen invoice back into the form.
     */
    @OnClick(R.id.tv_choose_rise)
    void tvChooseRise(){
        Intent intent = new Intent(getActivity(), SelectRiseActivity.class);
        intent.putExtra("invoice_type",invoiceType);
        intent.putExtra("is_hide_add_btn",true);
        startActivity(intent);
    }

    /**
     * Only this row is visible when the address list came back empty, so the address screen opens
     * without an address id.
     */
    @OnClick(R.id.rl_receiver_address_no)
    void rlChooseAddress() {
        //跳转到地址管理页面
        startActivity(new Intent(getActivity(), AddressActivity.class));
    }

    /**
     * Reads addressBean's id, so addressBean must already be set. This row is made visible only on
     * the paths that set it: chooseAddress or a type-104 event.
     */
    @OnClick(R.id.ll_have_address)
    void updateReceiveAddress() {
        //修改当前的默认地址,相当于修改地址，带参数进入
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("address_id", addressBean.getAddress_id());
        startActivity(intent);
    }

    /**
     * Selects type 5, swaps the two tab styles, shows the registration rows and posts Event(256,
     * 5). updateUI here has no case for 256.
     */
    @OnClick(R.id.tvPageCompany)
    void changePageCompany() {
        invoiceType = 5;
        tvPageCompany.setBackgroundResource(R.drawable.bg_select);
        tvPageCompany.setTextColor(Color.parseColor("#E40073"));
        tvPageNormal.setBackgroundResource(R.drawable.bg_unselect);
        tvPageNormal.setTextColor(Color.parseColor("#666666"));
        rlAddress.setVisibility(View.VISIBLE);//注册地址
        rlTel.setVisibility(View.VISIBLE);//注册电话
        rlBank.setVisibility(View.VISIBLE);//开户银行
        rlAccount.setVisibility(View.VISIBLE);//银行账号
        EventBus.getDefault().post(new Event(256, invoiceType));
    }

    /**
     * Selects type 6 and hides the registration rows. Their text is kept, so switching back to 5
     * shows the earlier entries again.
     */
    @OnClick(R.id.tvPageNormal)
    void changePageInvoiceNormal() {
        invoiceType = 6;
        tvPageNormal.setBackgroundResource(R.drawable.bg_select);
        tvPageNormal.setTextColor(Color.parseColor("#E40073"));
        tvPageCompany.setBackgroundResource(R.drawable.bg_unselect);
        tvPageCompany.setTextColor(Color.parseColor("#666666"));
        rlAddress.setVisibility(View.GONE);//注册地址
        rlTel.setVisibility(View.GONE);//注册电话
        rlBank.setVisibility(View.GONE);//开户银行
        rlAccount.setVisibility(View.GONE);//银行账号
        EventBus.getDefault().post(new Event(256, invoiceType));
    }

    /**
     * The EventBus registration made here is undone in onDestroyView. initInvoice runs after the
     * views are bound, so setInfoBean must be called before this method for a bean to be restored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView view = (ScrollView) inflater.inflate(R.layout.invoivce_tax_normal_two, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The request is asynchronous and its result arrives after initInvoice has run, so the
        // fetched address fills the receiver fields only when initInvoice did not restore them.
        requestAddressList();
        if (isShowSeelct){
            chooseRise.setVisibility(View.VISIBLE);
        }
        //初始化红色字体
        initRedTitle();
        //回显已有的发票信息
        initInvoice();
        //纳税人识别号
        edtTax.addTextChangedListener(new TextLimitListener(21, edtTax, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String msg) {
                // Only non-empty messages from TextLimitListener are toasted. The same callback is
                // used for all five limited fields, each given its own count: tax 21, account 31,
                // title 41, registered address 101 and bank 31.
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getActivity(), msg);
            }
        }));
        //银行账号
        edtAccount.addTextChangedListener(new TextLimitListener(31, edtAccount, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getActivity(), msg);
            }
        }));
        //抬头名称
        edtTitle.addTextChangedListener(new TextLimitListener(41, edtTitle, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getActivity(), msg);
            }
        }));
        //注册地址
        edtRegisterAddress.addTextChangedListener(new TextLimitListener(101, edtRegisterAddress, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getActivity(), msg);
            }

        }));
        //开户行
        edtBank.addTextChangedListener(new TextLimitListener(31, edtBank, new TextLimitListener.OnMyTextListener() {

            @Override
            public void onCallBack(String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getActivity(), msg);
            }
        }));
        return view;

    }

    /**
     * Takes effect only if called before onCreateView, because initInvoice reads the bean just
     * once there.
     */
    public void setInfoBean(InvoiceInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    //将已有的专票信息填入表单
    private void initInvoice() {
        // With no bean, the form keeps its layout defaults and the address response fills the
        // receiver rows.
        if (infoBean == null) {
            return;
        }
        // A bean of any other type, such as 6, is not restored here, and its receiver rows are
        // then taken from the fetched address.
        if (infoBean.getType_id() != 5) {
            return;
        }
        String title = infoBean.getTitle();
        String taxpayer_id = infoBean.getTaxpayer_id();
        String special_vat_address = infoBean.getSpecial_vat_address();
        String special_vat_phone = infoBean.getSpecial_vat_phone();
        String special_vat_bank = infoBean.getSpecial_vat_bank();
        String special_vat_bank_account = infoBean.getSpecial_vat_bank_account();
        String special_vat_receiver_name = infoBean.getSpecial_vat_receiver_name();
        String special_vat_receiver_photo = infoBean.getSpecial_vat_receiver_photo();
        String special_vat_receiver_address = infoBean.getSpecial_vat_receiver_address();
        String special_vat_receiver_detail_address = infoBean.getSpecial_vat_receiver_detail_address();
        edtTitle.setText(title);
        edtTax.setText(taxpayer_id);
        edtRegisterAddress.setText(special_vat_address);
        edtRegisterTel.setText(special_vat_phone);
        edtBank.setText(special_vat_bank);
        edtAccount.setText(special_vat_bank_account);
        edtRecName.setText(special_vat_receiver_name);
        edtRecTel.setText(special_vat_receiver_photo);
        edtRecAddress.setText(special_vat_receiver_address);
        edtRecAddDetail.setText(special_vat_receiver_detail_address);
    }

    /**
     * Tints the first character of each of the ten labels with the same color, leaving the rest of
     * each label unchanged.
     */
    private void initRedTitle() {
//        单位名称
        SpannableString spannableString = new SpannableString(tvRedOne.getText().toString());
        // The span covers index 0 up to but not including 1, so each label must hold at least one
        // character or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedOne.setText(spannableString);
        //         纳税人识别号
        SpannableString spannableString2 = new SpannableString(tvRedTwo.getText().toString());
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTwo.setText(spannableString2);
        //          注册地址
        SpannableString spannableString3 = new SpannableString(tvRedThree.getText().toString());
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedThree.setText(spannableString3);
        //        注册电话
        SpannableString spannableString4 = new SpannableString(tvRedFour.getText().toString());
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedFour.setText(spannableString4);
        //      开户银行
        SpannableString spannableString5 = new SpannableString(tvRedFive.getText().toString());
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedFive.setText(spannableString5);
        //       银行账号
        SpannableString spannableString6 = new SpannableString(tvRedSix.getText().toString());
        spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedSix.setText(spannableString6);
        //      收票人
        SpannableString spannableString7 = new SpannableString(tvRedSeven.getText().toString());
        spannableString7.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedSeven.setText(spannableString7);
        //        联系方式
        SpannableString spannableString8 = new SpannableString(tvRedEight.getText().toString());
        spannableString8.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedEight.setText(spannableString8);
        //省市区县
        SpannableString spannableString9 = new SpannableString(tvRedNight.getText().toString());
        spannableString9.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedNight.setText(spannableString9);
        //详细地址
        SpannableString spannableString10 = new SpannableString(tvRedTen.getText().toString());
        spannableString10.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTen.setText(spannableString10);

    }

    //全局事件总线接受参数
    @Subscribe
    public void updateUI(Event event) {
        // Runs for every Event posted on the default bus while the view exists; types other than
        // 104 and 10088 are ignored.
        int type = event.getType();
        switch (type) {
            case 104: {
                String data = event.getData();
                Logger.e("修改当前地址" + data);
                // addressBean is replaced by the parsed address and the receiver rows are
                // overwritten, even if they were restored from infoBean.
                addressBean = gson.fromJson(data, Address_list.ResultBean.ListBean.class);
                ll_have_address.setVisibility(View.VISIBLE);
                rl_receiver_address_no.setVisibility(View.GONE);
                setReceiveAddress();
                break;
            }
            case 10088: {
                InvoiceInfoBean invoiceBean = event.getInvoiceData();
                // This local value shadows the field and is only logged, so the tab selection and
                // invoiceType stay as they were.
                int invoiceType = event.getInvoiceType();
                Logger.e("选中的TITLE" + invoiceBean.getTitle());
                Logger.e("选中的InvoiceId" + invoiceBean.getInvoice_id());
                Logger.e("选中的" + invoiceType);
                // Only this event sets invoiceId, which getInvoiceBean then copies into the
                // returned bean.
                invoiceId = invoiceBean.getInvoice_id();
                edtTitle.setText(invoiceBean.getTitle());
                edtTax.setText(invoiceBean.getTaxpayer_id());
                edtRegisterAddress.setText(invoiceBean.getSpecial_vat_address());
                edtRegisterTel.setText(invoiceBean.getSpecial_vat_phone());
                edtBank.setText(invoiceBean.getSpecial_vat_bank());
                edtAccount.setText(invoiceBean.getSpecial_vat_bank_account());
                edtRecName.setText(invoiceBean.getSpecial_vat_receiver_name());
                edtRecTel.setText(invoiceBean.getSpecial_vat_receiver_photo());
                edtRecAddress.setText(invoiceBean.getSpecial_vat_receiver_address());
                edtRecAddDetail.setText(invoiceBean.getSpecial_vat_receiver_detail_address());
                break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view registers afresh
        // without a duplicate subscription.
        EventBus.getDefault().unregister(this);
    }

    //获取当前数据集合
    private void requestAddressList() {
        // Posts the address listing for the stored user. The URL is built from the app version
        // name, one IMEI and the method name Address.listing, and the body carries user_id and
        // sign from shared preferences.
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), imei, "Address.listing");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                /**
                 * 获取数据后————》》》》》
                 * 判断数据是否为空，为空添加按钮，不为空获取当前的默认地址
                 * 》》》》将数据填充到页面上
                 * 》》》》当地址修改后，这边接受后一样修改（eventbean）
                 *
                 */
                Logger.e("获取地址" + s);
                // The response is kept in address_list, and listAddress keeps the current list so
                // chooseAddress can pick from it.
                address_list = gson.fromJson(s, Address_list.class);
                // Only status 200 is treated as success. A network failure leaves the address
                // section as laid out and shows the same toast as a failed status.
                if (address_list.getStatus() == 200) {
                    listAddress = address_list.getResult().getList();
                    if (listAddress == null || listAddress.size() <= 0) {
                        ll_have_address.setVisibility(View.GONE);
                        rl_receiver_address_no.setVisibility(View.VISIBLE);//显示添加框
                    } else {
                        ll_have_address.setVisibility(View.VISIBLE);
                        rl_receiver_address_no.setVisibility(View.GONE);
                        //选出当前的addressbean
                        chooseAddress();
                        // Uses the same condition under which initInvoice skips restoring. The
                        // receiver rows are overwritten only when no type-5 bean was restored, but
                        // chooseAddress still sets addressBean either way.
                        if (infoBean == null || infoBean.getType_id() != 5) {
                            setReceiveAddress();
                        }
                    }
                } else {
                    ToastUtils.showShortToast(getActivity(), "获取地址失败");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getActivity(), "获取地址失败");
            }
        });
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        Map<String, String> map = new HashMap<>();
        // The int user id is turned into a string by concatenating it with an empty string.
        map.put("user_id", userId + "");
        map.put("sign", sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Picks the first entry whose is_default is 1, otherwise the first entry. The caller
     * guarantees the list is non-empty. If addressBean was already set, for example by a 104
     * event, and no entry is default, that earlier address is kept.
     */
    private void chooseAddress() {
        for (int i = 0; i < listAddress.size(); i++) {
            Address_list.ResultBean.ListBean addressBean = listAddress.get(i);
            if (addressBean.getIs_default() == 1) {
                this.addressBean = addressBean;
                break;
            }
        }
        if (this.addressBean == null) {
            this.addressBean = listAddress.get(0);
        }
    }

    /**
     * Writes the chosen address into the four receiver rows. Province, city and area are each
     * followed by one space, so for example A, B and C become "A B C " with a trailing space, and
     * the street address goes into the detail row.
     */
    private void setReceiveAddress() {
        edtRecName.setText(addressBean.getName());
        edtRecTel.setText(addressBean.getMobile());
        StringBuilder stringBuilder = new StringBuilder()
                .append(addressBean.getProvince() + " ")
                .append(addressBean.getCity() + " ")
                .append(addressBean.getArea() + " ");
        edtRecAddress.setText(stringBuilder);
        edtRecAddDetail.setText(addressBean.getAddress());
    }
}
