/*
 * Collects, checks and restores a special VAT invoice form: title, taxpayer id, registered address
 * and phone, bank and account, and receiver name, phone, region and detail address. Callers set
 * type and infoBean before the view is created; onCreateView fills the fields from the
 * SharedPreferences cache when type is 0, then from infoBean when its type id is 5, and onDestroy
 * writes the cache back for type 0. Touching an empty title offers past titles in a popup, and
 * AddressChoiceActivity supplies the region. getInvoiceBean validates on demand and returns a bean
 * or null.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressChoiceActivity;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.TextLimitListener;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 增值税专用发票信息
 */
public class InvoiceTaxFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * 发票抬头
     */
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    /**
     * 纳税人识别号
     */
    @BindView(R.id.edtTax)
    EditText edtTax;
    /**
     * 注册地址
     */
    @BindView(R.id.edtRegisterAddress)
    EditText edtRegisterAddress;
    /**
     * 注册电话
     */
    @BindView(R.id.edtTel)
    EditText edtRegisterTel;
    /**
     * 开户银行
     */
    @BindView(R.id.edtBank)
    EditText edtBank;
    /**
     * 银行账号
     */
    @BindView(R.id.edtAccount)
    EditText edtAccount;
    /**
     * 收票人
     */
    @BindView(R.id.edtRecName)
    EditText edtRecName;
    /**
     * 收票人联系方式
     */
    @BindView(R.id.edtRecTel)
    EditText edtRecTel;
    /**
     * 收票人省市区县
     */
    @BindView(R.id.edtAddress)
    TextView edtRecAddress;
    /**
     * 收票人详细地址
     */
    @BindView(R.id.edtRecAddDetail)
    EditText edtRecAddDetail;
    /**
     * 发票历史
     */
    List<InvoiceInfoBean> invoiceHistory;
    /**
     * 发票信息
     */
    InvoiceInfoBean infoBean;
    /**
     * type默认为0，为0时读取并保存本地缓存
     */
    int type = 0;
    /**
     * Read in onCreateView and onDestroy, so it must be set before the view is created; 0 enables
     * loading from and saving to SharedPreferences, and any other value turns both off.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取发票信息
     * @return
     */
    public InvoiceInfoBean getInvoiceBean() {
        // Builds a new bean on every call and stores it in invoiceInfoBean. The checks run in
        // field order and stop at the first failure, which shows a toast and returns null, so
        // callers must treat null as an invalid form.
        invoiceInfoBean = new InvoiceInfoBean();
        invoiceInfoBean.setTitle(edtTitle.getText().toString());
        // Every value is trimmed, so surrounding spaces never reach the bean and a blank entry is
        // checked as an empty string.
        String title = edtTitle.getText().toString().trim();
        String tax = edtTax.getText().toString().trim();
        String registerAddress = edtRegisterAddress.getText().toString().trim();
        String registerTel = edtRegisterTel.getText().toString().trim();
        String bank = edtBank.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();
        String recName = edtRecName.getText().toString().trim();
        String recTel = edtRecTel.getText().toString().trim();
        String recAddress = edtRecAddress.getText().toString().trim();
        String recAddDetail = edtRecAddDetail.getText().toString().trim();
        if(AndroidUtils.isEmpty(title)){
            ToastUtils.showShortToast(getActivity(),"请输入抬头名称");
            return null;
        }
        // The title is rejected when AndroidUtils.stringFilteren would change it, so any character
        // that this filter strips makes the check fail.
        if(!title.equals(AndroidUtils.stringFilteren(title))){
            ToastUtils.showShortToast(getActivity(),"发票抬头请勿使用特殊符号");
            return null;
        }
        if(AndroidUtils.isEmpty(tax)){
            ToastUtils.showShortToast(getActivity(),"请输入纳税人识别号");
            return null;
        }
        // Length is counted after trimming: an 18-character id passes, while 14 or 21 characters
        // fail.
        if(tax.length()<15||tax.length()>20){
            ToastUtils.showShortToast(getActivity(),"纳税人识别号限制输入15-20位");
            return null;
        }
        if(AndroidUtils.isEmpty(registerAddress)){
            ToastUtils.showShortToast(getActivity(),"请输入注册地址");
            return null;
        }
        if(AndroidUtils.isEmpty(registerTel)){
            ToastUtils.showShortToast(getActivity(),"请输入注册电话");
            return null;
        }
        if(AndroidUtils.isEmpty(bank)){
            ToastUtils.showShortToast(getActivity(),"请输入开户银行");
            return null;
        }
        if(AndroidUtils.isEmpty(account)){
            ToastUtils.showShortToast(getActivity(),"请输入银行账号");
            return null;
        }
        if(AndroidUtils.isEmpty(recName)){
            ToastUtils.showShortToast(getActivity(),"请输入收票人");
            return null;
        }
        if(AndroidUtils.isEmpty(recTel)){
            ToastUtils.showShortToast(getActivity(),"请输入联系方式");
            return null;
        }
        if(AndroidUtils.isEmpty(recAddress)){
            ToastUtils.showShortToast(getActivity(),"请输入省市区县");
            return null;
        }
        if(AndroidUtils.isEmpty(recAddDetail)){
            ToastUtils.showShortToast(getActivity(),"请输入详细地址");
            return null;
        }
        // Only reached when every check passed; the trimmed title replaces the untrimmed one set
        // at the top.
        invoiceInfoBean.setTitle(title);
        invoiceInfoBean.setTaxpayer_id(tax);
        invoiceInfoBean.setSpecial_vat_address(registerAddress);
        invoiceInfoBean.setSpecial_vat_phone(registerTel);
        invoiceInfoBean.setSpecial_vat_bank(bank);
        invoiceInfoBean.setSpecial_vat_bank_account(account);
        invoiceInfoBean.setSpecial_vat_receiver_name(recName);
        invoiceInfoBean.setSpecial_vat_receiver_photo(recTel);
        invoiceInfoBean.setSpecial_vat_receiver_address(recAddress);
        invoiceInfoBean.setSpecial_vat_receiver_detail_address(recAddDetail);
        // Type id 5 is the same value initInvoice requires before it restores the fields from
        // infoBean.
        invoiceInfoBean.setType_id(5);
        return invoiceInfoBean;
    }

    /**
     * Order matters: cached values (type 0) are applied first and infoBean second, so a bean with
     * type id 5 overwrites the cache. Both run before the length listeners are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is cast to ScrollView, so this layout must have a ScrollView at its
        // root or the cast throws ClassCastException.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.invoivce_tax_normal_two, container, false);
        ButterKnife.bind(this, view);
        // The title gets a touch listener rather than a click listener, so the history popup opens
        // on finger-up; the region field gets a click listener that opens the address chooser.
        edtTitle.setOnTouchListener(this);
        edtRecAddress.setOnClickListener(this);
        if(type==0) {
            initData();
        }
        initInvoice();
        // Each TextLimitListener is given a number and the field it watches; any non-empty text it
        // passes back is shown as a toast, and empty text is ignored. The fields without a
        // listener here have no such limit in this fragment.
        edtTax.addTextChangedListener(new TextLimitListener(21, edtTax, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String text) {
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getActivity(), text);
                }
            }
        }));
        edtAccount.addTextChangedListener(new TextLimitListener(31, edtAccount, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String text) {
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getActivity(), text);
                }
            }
        }));
        edtTitle.addTextChangedListener(new TextLimitListener(41, edtTitle, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String text) {
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getActivity(), text);
                }
            }
        }));
        edtRegisterAddress.addTextChangedListener(new TextLimitListener(101, edtRegisterAddress, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String text) {
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getActivity(), text);
                }
            }
        }));
        edtBank.addTextChangedListener(new TextLimitListener(31, edtBank, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String text) {
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(getActivity(), text);
                }
            }
        }));
        return view;
    }
    /**
     * With type 0 the current text is cached every time the fragment is destroyed, whether or not
     * it ever passed getInvoiceBean's checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(type==0) {
            saveData();
        }
    }
    /**
     * Passes all ten trimmed values to the cache, empty ones included, so clearing a field also
     * replaces its cached value.
     */
    private void saveData() {
        String title = edtTitle.getText().toString().trim();
        String tax = edtTax.getText().toString().trim();
        String registerAddress = edtRegisterAddress.getText().toString().trim();
        String registerTel = edtRegisterTel.getText().toString().trim();
        String bank = edtBank.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();
        String recName = edtRecName.getText().toString().trim();
        String recTel = edtRecTel.getText().toString().trim();
        String recAddress = edtRecAddress.getText().toString().trim();
        String recAddDetail = edtRecAddDetail.getText().toString().trim();
        SharedPreferencesUtils.saveTitle(getActivity(),title);
        SharedPreferencesUtils.saveTax(getActivity(),tax);
        SharedPreferencesUtils.saveRegisterAddress(getActivity(),registerAddress);
        SharedPreferencesUtils.saveRegisterTel(getActivity(),registerTel);
        SharedPreferencesUtils.saveBank(getActivity(),bank);
        SharedPreferencesUtils.saveAccount(getActivity(),account);
        SharedPreferencesUtils.saveRecName(getActivity(),recName);
        SharedPreferencesUtils.saveRecTel(getActivity(),recTel);
        SharedPreferencesUtils.saveAddress(getActivity(),recAddress);
        SharedPreferencesUtils.saveRecAddDetail(getActivity(),recAddDetail);
    }
    /**
     * A cached value is applied only when AndroidUtils.isNotEmpty accepts it, so fields with
     * nothing cached keep whatever the layout gives them.
     */
    private void initData() {
        String title = SharedPreferencesUtils.getTitle(getActivity());
        String tax = SharedPreferencesUtils.getTax(getActivity());
        String registerAddress = SharedPreferencesUtils.getRegisterAddress(getActivity());
        String registerTel = SharedPreferencesUtils.getRegisterTel(getActivity());
        String bank = SharedPreferencesUtils.getBank(getActivity());
        String account = SharedPreferencesUtils.getAccount(getActivity());
        String recName = SharedPreferencesUtils.getRecName(getActivity());
        String recTel = SharedPreferencesUtils.getRecTel(getActivity());
        String address = SharedPreferencesUtils.getAddress(getActivity());
        String addDetail = SharedPreferencesUtils.getRecAddDetail(getActivity());
        if(AndroidUtils.isNotEmpty(title)){
            edtTitle.setText(title);
        }
        if(AndroidUtils.isNotEmpty(tax)){
            edtTax.setText(tax);
        }
        if(AndroidUtils.isNotEmpty(registerAddress)){
            edtRegisterAddress.setText(registerAddress);
        }
        if(AndroidUtils.isNotEmpty(registerTel)){
            edtRegisterTel.setText(registerTel);
        }
        if(AndroidUtils.isNotEmpty(bank)){
            edtBank.setText(bank);
        }
        if(AndroidUtils.isNotEmpty(account)){
            edtAccount.setText(account);
        }
        if(AndroidUtils.isNotEmpty(recName)){
            edtRecName.setText(recName);
        }
        if(AndroidUtils.isNotEmpty(recTel)){
            edtRecTel.setText(recTel);
        }
        if(AndroidUtils.isNotEmpty(address)){
            edtRecAddress.setText(address);
        }
        if(AndroidUtils.isNotEmpty(addDetail)){
            edtRecAddDetail.setText(addDetail);
        }
    }

    /**
     * Popup entries: one title per history item in the same order, plus a final cancel entry; null
     * until setInvoiceHistory or showHistoryWindow fills it.
     */
    String[] titles;

    /**
     * Rebuilds titles at once, so popup indexes always follow the latest list; it can be called
     * before or after the view exists.
     */
    public void setInvoiceHistory(List<InvoiceInfoBean> list) {
        this.invoiceHistory = list;
        setInvoiceTitles();
    }
    /**
     * Only read by initInvoice during onCreateView, so setting it later leaves the form unchanged
     * until the view is created again.
     */
    public void setInfoBean(InvoiceInfoBean bean){
        this.infoBean = bean;
    }
    private void initInvoice(){
        // Beans of any other type id are ignored here, leaving cached or empty fields in place.
        // Unlike initData, values are written without an emptiness check.
        if(infoBean!=null&&infoBean.getType_id()==5){
            String title = infoBean.getTitle();
            String tax = infoBean.getTaxpayer_id();
            String registerAddress = infoBean.getSpecial_vat_address();
            String registerTel = infoBean.getSpecial_vat_phone();
            String bank = infoBean.getSpecial_vat_bank();
            String account = infoBean.getSpecial_vat_bank_account();
            String recName = infoBean.getSpecial_vat_receiver_name();
            String recTel = infoBean.getSpecial_vat_receiver_photo();
            String address = infoBean.getSpecial_vat_receiver_address();
            String addDetail = infoBean.getSpecial_vat_receiver_detail_address();
            edtTitle.setText(title);
            edtTax.setText(tax);
            edtRegisterAddress.setText(registerAddress);
            edtRegisterTel.setText(registerTel);
            edtBank.setText(bank);
            edtAccount.setText(account);
            edtRecName.setText(recName);
            edtRecTel.setText(recTel);
            edtRecAddress.setText(address);
            edtRecAddDetail.setText(addDetail);
        }
    }
    private void setInvoiceTitles(){
        if(invoiceHistory!=null){
            // Example: three history entries give an array of four, with titles at 0 to 2 and the
            // cancel entry at 3. A null history gives an empty array, which showHistoryWindow
            // treats as nothing to show.
            titles = new String[invoiceHistory.size()+1];
            for (int i=0;i < invoiceHistory.size();i++) {
                titles[i] = invoiceHistory.get(i).getTitle();
            }
            titles[invoiceHistory.size()] = "取消";
        }else{
            titles = new String[0];
        }
    }
    /**
     * position is a popup index, which equals the history index because titles keeps the list's
     * order. The loop reads each entry up to position and fills all ten fields from the matching
     * one; a position outside the list changes nothing.
     */
    public void setEdtContent(int position){
        if(invoiceHistory!=null){
            for (int i=0;i < invoiceHistory.size();i++) {
                String title = invoiceHistory.get(i).getTitle();
                String tax = invoiceHistory.get(i).getTaxpayer_id();
                String registerAddress = invoiceHistory.get(i).getSpecial_vat_address();
                String registerTel = invoiceHistory.get(i).getSpecial_vat_phone();
                String bank = invoiceHistory.get(i).getSpecial_vat_bank();
                String account = invoiceHistory.get(i).getSpecial_vat_bank_account();
                String recName = invoiceHistory.get(i).getSpecial_vat_receiver_name();
                String recTel = invoiceHistory.get(i).getSpecial_vat_receiver_photo();
                String recAddress = invoiceHistory.get(i).getSpecial_vat_receiver_address();
                String recAddDetail = invoiceHistory.get(i).getSpecial_vat_receiver_detail_address();
                if(i==position){
                    edtTitle.setText(title);
                    edtTax.setText(tax);
                    edtRegisterAddress.setText(registerAddress);
                    edtRegisterTel.setText(registerTel);
                    edtBank.setText(bank);
                    edtAccount.setText(account);
                    edtRecName.setText(recName);
                    edtRecTel.setText(recTel);
                    edtRecAddress.setText(recAddress);
                    edtRecAddDetail.setText(recAddDetail);
                    return;
                }
            }
        }
    }
    /**
     * 展示发票抬头历史
     */
    private boolean showHistoryWindow() {
        // Builds titles lazily when no history was ever set, which yields an empty array. An array
        // of length 1 or less holds at most the cancel entry, so no popup is shown and false lets
        // onTouch fall back to the keyboard.
        if (titles == null) {
            setInvoiceTitles();
        }
        if (titles.length <= 1) {
            return false;
        }
        final ListPopupWindow listPopupWindow = new ListPopupWindow(
                getActivity());
        listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listPopupWindow.setAdapter(new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_1, titles));
        //设置最长宽度
        int width = 400;
        // Width is the widest measured title, starting from 400, plus 155, capped at 700. Example:
        // a widest title of 300 px gives 400 + 155 = 555; one of 600 px gives 755, which is cut to
        // 700.
        for (String string : titles) {
            TextView textView = new TextView(getActivity());
            textView.setText(string);
            textView.measure(0, 0);
            if (width <= textView.getMeasuredWidth()) {
                width = textView.getMeasuredWidth();
            }
        }
        //ListPopupWindow的宽度
        width = width + 155;
        listPopupWindow.setWidth(width > 700 ? 700 : width);
        // Anchored to the title field so the list opens from it; modal, so it takes all input and
        // a touch outside the list dismisses it.
        listPopupWindow.setAnchorView(edtTitle);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
                listPopupWindow.dismiss();
                // The last index is the cancel entry: the popup closes and showing the keyboard on
                // the title is posted 200 ms later instead of at once.
                if (pos == titles.length - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showKeyboard(edtTitle);
                        }
                    }, 200);
                } else {
                    // Any other index copies the matching history entry into all ten form fields.
                    setEdtContent(pos);
                }
            }
        });
        listPopupWindow.show();
        return true;
    }

    /**
     * The region field opens AddressChoiceActivity with request code 3, which onActivityResult
     * checks; the title case opens the history popup only when the title is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtTitle:
                if (AndroidUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    showHistoryWindow();
                }
                break;
            case R.id.edtAddress:
                Intent intent = new Intent(getActivity(), AddressChoiceActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * 收票人地址
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 3. Each name is followed by a space,
        // so "A", "B" and "C" become "A B C " with a trailing space, which getInvoiceBean and
        // saveData trim away.
        if (requestCode == 3 && resultCode == 3) {
            String province = data.getStringExtra("name_1");
            String city = data.getStringExtra("name_2");
            String area = data.getStringExtra("name_3");
            StringBuilder address = new StringBuilder().
                    append(province + " ")
                    .append(city + " ")
                    .append(area + " ");
            edtRecAddress.setText(address);
        }
    }

    /**
     * Only finger-up on the title is handled. With an empty title the popup is tried, and the
     * return value tells Android whether the touch was consumed: when no popup appears, the
     * keyboard opens and false lets normal handling go on. With text present the touch is consumed
     * and only the keyboard is shown.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edtTitle:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AndroidUtils.isEmpty(edtTitle.getText().toString().trim())) {
                        boolean shown = showHistoryWindow();
                        if (!shown) {
                            AppUtils.showKeyboard(edtTitle);
                        }
                        return shown;
                    } else {
                        AppUtils.showKeyboard(edtTitle);
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Replaced at the start of each getInvoiceBean call, before validation, so after a failed
     * check it holds a bean with only the title set.
     */
    InvoiceInfoBean invoiceInfoBean;

    @Subscribe
    public void updateUI(Event event) {
    }
}
