/*
 * Collects the title, taxpayer, bank and receiver details for an invoice, checks them and saves
 * them through HttpManager.invoiceAddOrUpdate. On a successful save it posts the entered data on
 * EventBus as event 10088 and closes. At start it reads the invoice type from the launching
 * intent, colours the first character of each field label and requests the user's address list
 * with Volley, filling the receiver fields from the default address or the first one. The shared
 * field addressBean holds the chosen address: it is set by chooseAddress or by an EventBus event
 * of type 104, read by setReceiveAddress, and its id is passed on when the address row is tapped.
 */
package com.tellerex.shop.activity.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressActivity;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Address_list;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 专票信息
* */
public class AddSpecialActivity  extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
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
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_photo)
    TextView tvReceiverPhoto;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_detail_address)
    TextView tvReceiverDetailAddress;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tt_invoice_type)
    TextView ttInvoiceType;
    @BindView(R.id.tt_invoice_title)
    TextView ttInvoiceTitle;
    @BindView(R.id.tt_taxpayer_id)
    TextView ttTaxpayerId;
    @BindView(R.id.tt_special_vat_address)
    TextView ttSpecialVatAddress;
    @BindView(R.id.tt_special_vat_phone)
    TextView ttSpecialVatPhone;
    @BindView(R.id.tt_special_vat_bank)
    TextView ttSpecialVatBank;
    @BindView(R.id.tt_special_vat_bank_account)
    TextView ttSpecialVatBankAccount;
    @BindView(R.id.tt_receiver_name)
    TextView ttReceiverName;
    @BindView(R.id.tt_receiver_photo)
    TextView ttReceiverPhoto;
    @BindView(R.id.tt_receiver_address)
    TextView ttReceiverAddress;
    @BindView(R.id.tt_receiver_detail_address)
    TextView ttReceiverDetailAddress;
    @BindView(R.id.ll_have_address)
    LinearLayout ll_have_address;
    @BindView(R.id.rl_receiver_address_no)
    RelativeLayout rl_receiver_address_no;
    @BindView(R.id.rlAdress)
    RelativeLayout rlAdress;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;
    @BindView(R.id.rlBankAccount)
    RelativeLayout rlBankAccount;

    /**
     * Read from the "invoice_type" extra, defaulting to 0. Only 5 is sent as a company invoice and
     * makes the registration and bank fields required; 6 hides those rows.
     */
    private int invoiceType;

    /**
     * Created in onCreate before any click can reach saveEditInvoice, which uses it.
     */
    HttpManager manager;
    /**
     * Holds the most recently parsed address-list response.
     */
    private Address_list address_list;
    private List<Address_list.ResultBean.ListBean>listAddress;
    /**
     * The receiver address shown on screen. It stays null until the list response or an address
     * event supplies one, and the ll_have_address click reads it.
     */
    private Address_list.ResultBean.ListBean addressBean;

    /**
     * Parses both the address-list response and the JSON address carried by event 104.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_invoice_add_special );
        ButterKnife.bind ( this );
        // Registered before the address request starts, so an address event can be received while
        // the list is still loading; onDestroy unregisters it.
        EventBus.getDefault ().register ( this );
        toolBar.setNavigationOnClickListener ( v -> finish () );

        manager = new HttpManager ();

        initView();
        initRedTitle();
        // Runs after ButterKnife.bind because its callbacks change the visibility of bound views
        // and fill them in.
        requestAddressList();
    }

    @Subscribe
    @Override
    public void updateUI(Event event) {
        // Only event type 104 is handled, and its data is one address serialized as JSON; every
        // other type is ignored.
        if (event.getType () == 104){//修改当前地址
            String address = event.getData ();
            Logger.e ( "修改当前地址"+address );
            // Replaces any address picked from the list, and switches the screen to the
            // address-present layout.
            addressBean = gson.fromJson ( address, Address_list.ResultBean.ListBean.class );
            ll_have_address.setVisibility(View.VISIBLE);
            rl_receiver_address_no.setVisibility(View.GONE);
            setReceiveAddress();
        }
    }

    private void initView(){

        // With no extra the value is 0, no branch below matches, the type label keeps its layout
        // text and all rows stay visible.
        invoiceType = getIntent().getIntExtra("invoice_type",0);
        if (invoiceType == 3){
            tvInvoiceType.setText("电子发票（个人）");
        }else if (invoiceType == 4){
            tvInvoiceType.setText("电子发票（普通）");
        }else if (invoiceType == 5){
            tvInvoiceType.setText("纸质发票（专票）");
        }else if (invoiceType == 6){
            tvInvoiceType.setText("纸质发票（普票）");
            // These four rows are hidden for type 6. The confirm checks require their values only
            // for type 5, so the hidden fields cannot block saving; whatever they hold is still
            // sent.
            rlAdress.setVisibility(View.GONE);
            rlTel.setVisibility(View.GONE);
            rlBankName.setVisibility(View.GONE);
            rlBankAccount.setVisibility(View.GONE);
        }
    }

    private void initRedTitle(){
        // Colours only the first character (span 0 to 1) of each label. Each label's text must be
        // at least one character long, or setSpan throws IndexOutOfBoundsException.
        SpannableString invoiceTypeLabel = new SpannableString( ttInvoiceType.getText().toString() );
        invoiceTypeLabel.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttInvoiceType.setText( invoiceTypeLabel );

        SpannableString invoiceTitle = new SpannableString( ttInvoiceTitle.getText().toString() );
        invoiceTitle.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttInvoiceTitle.setText( invoiceTitle );

        SpannableString taxpayerId = new SpannableString( ttTaxpayerId.getText().toString() );
        taxpayerId.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttTaxpayerId.setText( taxpayerId );

        SpannableString specialVatAddress = new SpannableString( ttSpecialVatAddress.getText().toString() );
        specialVatAddress.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttSpecialVatAddress.setText( specialVatAddress );

        SpannableString specialVatPhone = new SpannableString( ttSpecialVatPhone.getText().toString() );
        specialVatPhone.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttSpecialVatPhone.setText( specialVatPhone );

        SpannableString specialVatBank = new SpannableString( ttSpecialVatBank.getText().toString() );
        specialVatBank.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttSpecialVatBank.setText( specialVatBank );

        SpannableString specialVatBankAccount = new SpannableString( ttSpecialVatBankAccount.getText().toString() );
        specialVatBankAccount.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttSpecialVatBankAccount.setText( specialVatBankAccount );

        SpannableString receiverName = new SpannableString( ttReceiverName.getText().toString() );
        receiverName.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttReceiverName.setText( receiverName );

        SpannableString receiverPhoto = new SpannableString( ttReceiverPhoto.getText().toString() );
        receiverPhoto.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttReceiverPhoto.setText( receiverPhoto );

        SpannableString receiverAddress = new SpannableString( ttReceiverAddress.getText().toString() );
        receiverAddress.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttReceiverAddress.setText( receiverAddress );

        SpannableString receiverDetailAddress = new SpannableString( ttReceiverDetailAddress.getText().toString() );
        receiverDetailAddress.setSpan( new ForegroundColorSpan( Color.parseColor( "#E40073" ) ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ttReceiverDetailAddress.setText( receiverDetailAddress );
    }

    /*
    * 获取收货地址
    * */
    private void requestAddressList() {
        // The URL is built from the app version name, the device IMEI and the method name
        // "Address.listing"; the user id and sign travel in the body below.
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), imei, "Address.listing");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取地址" + response);
                // The whole response is parsed into Address_list, and a status of 200 counts as
                // success.
                address_list = gson.fromJson(response, Address_list.class);
                if (address_list.getStatus() == 200) {
                    listAddress = address_list.getResult().getList();
                    // A null or empty list shows the no-address row, which opens AddressActivity
                    // when tapped.
                    if (listAddress != null && listAddress.size() > 0) {
                        ll_have_address.setVisibility(View.VISIBLE);
                        rl_receiver_address_no.setVisibility(View.GONE);
                        // chooseAddress must run first because it sets the addressBean that
                        // setReceiveAddress reads.
                        chooseAddress();
                        setReceiveAddress();
                    } else {
                        ll_have_address.setVisibility(View.GONE);
                        rl_receiver_address_no.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 status shows a toast but leaves both address layouts as they were.
                    ToastUtils.showShortToast(getActivity(), "获取地址失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getActivity(), "获取地址失败");
                // The no-address row is shown on a network error only when no address has been set
                // yet, for example when no event 104 came in before the failure.
                if (addressBean == null) {
                    rl_receiver_address_no.setVisibility(View.VISIBLE);
                }
            }
        });

        //请求参数
        int userId = SharedPreferencesUtils.getUserId(getActivity());
        // The stored user id and sign are sent with every request this class makes.
        String sign = SharedPreferencesUtils.getSign(getActivity());
        Map<String, String> body = new HashMap<>();
        body.put("user_id", userId + "");
        body.put("sign", sign);
        baseRequest.setBody(body);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * 添加、修改发票信息
     * */
    private void saveEditInvoice(){
        // The loading dialog is dismissed in both getData and error, so every reply closes it.
        getLoadingDialog().show();

        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        // Only type 5 maps to "company"; 3, 4, 6 and the default 0 all map to "personal".
        if (invoiceType == 5){
            map.put("type","company");
        }else{
            map.put("type","personal");
        }
        // is_special_vat is sent as 1 and is_default as 0 whatever the invoice type.
        map.put("is_special_vat",1);
        // Every text value is trimmed before sending, so the trailing space that setReceiveAddress
        // adds to the region text is dropped.
        map.put("title",tvInvoiceTitle.getText().toString().trim());
        map.put("taxpayer_id",tvTaxpayerId.getText().toString().trim());
        map.put("special_vat_address",tvSpecialVatAddress.getText().toString().trim());
        map.put("special_vat_phone",tvSpecialVatPhone.getText().toString().trim());
        map.put("special_vat_bank",tvSpecialVatBank.getText().toString().trim());
        map.put("special_vat_bank_account",tvSpecialVatBankAccount.getText().toString().trim());
        map.put("is_default",0);
        map.put("special_vat_receiver_name",tvReceiverName.getText().toString().trim());
        map.put("special_vat_receiver_photo",tvReceiverPhoto.getText().toString().trim());
        map.put("special_vat_receiver_address",tvReceiverAddress.getText().toString().trim());
        map.put("special_vat_receiver_detail_address",tvReceiverDetailAddress.getText().toString().trim());
        manager.invoiceAddOrUpdate(map,new Callback<String>() {
            @Override
            public void getData(final String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // A status of 200 means success; any other value shows the failure toast.
                    int status = jsonObject1.getInt("status");//200 成功，其他失败
                    // getJSONObject throws if "result" is missing, and this runs before the status
                    // check. Such a response ends in the catch below, which shows the failure
                    // toast; the dialog is already dismissed.
                    JSONObject resultobj = jsonObject1.getJSONObject("result");
                    if (status == 200){
                        // insert_id is read only on success. If it is missing, getString throws
                        // JSONException, the catch shows the failure toast, and no event is posted
                        // and the screen does not close.
                        String id = resultobj.getString("insert_id");
                        // The event is posted before finish so that subscribers get the saved
                        // data, including the new id.
                        sendEventBus(id);
                        ToastUtils.showShortToast(mContext,"保存成功");
                        finish();
                    }else{
                        ToastUtils.showShortToast(mContext,"保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext,"保存失败");
                }
            }

            @Override
            public void error(int status, String msg) {
                loadingDialog.dismiss();
                // NET_ERROR shows the app's net_error string; any other failure shows the server's
                // message as is.
                if (status == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    ToastUtils.showShortToast(mContext, msg);
                }
            }
        });
    }

    private void sendEventBus(String invoice_id){
        // Mirrors the values sent in saveEditInvoice, using the same trimmed field text, plus the
        // server-assigned invoice_id and the invoice type.
        InvoiceInfoBean infoBean = new InvoiceInfoBean();
        infoBean.setType_id(invoiceType);
        infoBean.setInvoice_id(invoice_id);
        infoBean.setTitle(tvInvoiceTitle.getText().toString().trim());
        infoBean.setTaxpayer_id(tvTaxpayerId.getText().toString().trim());
        infoBean.setSpecial_vat_address(tvSpecialVatAddress.getText().toString().trim());
        infoBean.setSpecial_vat_phone(tvSpecialVatPhone.getText().toString().trim());
        infoBean.setSpecial_vat_bank(tvSpecialVatBank.getText().toString().trim());
        infoBean.setSpecial_vat_bank_account(tvSpecialVatBankAccount.getText().toString().trim());
        infoBean.setSpecial_vat_receiver_name(tvReceiverName.getText().toString().trim());
        infoBean.setSpecial_vat_receiver_photo(tvReceiverPhoto.getText().toString().trim());
        infoBean.setSpecial_vat_receiver_address(tvReceiverAddress.getText().toString().trim());
        infoBean.setSpecial_vat_receiver_detail_address(tvReceiverDetailAddress.getText().toString().trim());
        // Event 10088 carries the bean and repeats invoiceType as a separate argument.
        EventBus.getDefault ().post ( new Event ( 10088, infoBean,invoiceType) );//保存发票信息
    }

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.ll_have_address, R.id.rl_receiver_address_no, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_receiver_address_no:
                // Opened without an address id, unlike the ll_have_address branch below.
                Intent intent1 = new Intent(mContext, AddressActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_have_address:
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                // Needs addressBean to be set. The code here that makes this row visible (the list
                // callback and updateUI) sets addressBean within the same step.
                intent.putExtra("address_id", addressBean.getAddress_id());
                startActivity(intent);
                break;
            case R.id.btnConfirm:
                // The checks run in order, and the first that fails shows its toast and stops the
                // save.
                if (TextUtils.isEmpty(tvInvoiceTitle.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                    return;
                }
                // The title is rejected when the filtered string differs from the trimmed input,
                // that is, when stringFilteren changed anything.
                String str = AndroidUtils.stringFilteren(tvInvoiceTitle.getText().toString().trim());
                if (!tvInvoiceTitle.getText().toString().trim().equals(str)){//判断输入有特殊符号
                    ToastUtils.showShortToast(mContext, "发票抬头请勿使用特殊符号");
                    return;
                }
                // This checks the untrimmed text, so a title such as "abc " passes the trimmed
                // comparison above but is rejected here.
                if (tvInvoiceTitle.getText().toString().contains("\u0020")){//判断输入框有无空格
                    ToastUtils.showShortToast(getActivity(), "发票抬头请勿使用空格");
                    return;
                }
                if (TextUtils.isEmpty(tvTaxpayerId.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
                    return;
                }
                // The taxpayer id is rejected when isSpecialChar reports true for the trimmed
                // value, then checked for spaces on the untrimmed text, as with the title.
                if (AndroidUtils.isSpecialChar(tvTaxpayerId.getText().toString().trim())) {
                    ToastUtils.showShortToast(getActivity(), "纳税人识别号请勿使用特殊符号");
                    return;
                }
                if (tvTaxpayerId.getText().toString().contains("\u0020")){//判断输入框有无空格
                    ToastUtils.showShortToast(getActivity(), "纳税人识别号请勿使用空格");
                    return;
                }
                // The four registration and bank fields are required only when invoiceType is 5;
                // other types skip these checks.
                if (TextUtils.isEmpty(tvSpecialVatAddress.getText().toString())&&invoiceType==5){
                    ToastUtils.showShortToast(getActivity(), "请输入注册地址");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatPhone.getText().toString())&&invoiceType==5){
                    ToastUtils.showShortToast(getActivity(), "请输入注册电话");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatBank.getText().toString())&&invoiceType==5){
                    ToastUtils.showShortToast(getActivity(), "请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialVatBankAccount.getText().toString())&&invoiceType==5){
                    ToastUtils.showShortToast(getActivity(), "请输入银行账户");
                    return;
                }
                // These receiver fields are normally filled by setReceiveAddress from the chosen
                // address, but they are checked like the others.
                if (TextUtils.isEmpty(tvReceiverName.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请输入收票人信息");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverPhoto.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请输入收票人联系方式");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverAddress.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请选择收票人地址");
                    return;
                }
                if (TextUtils.isEmpty(tvReceiverDetailAddress.getText().toString())){
                    ToastUtils.showShortToast(getActivity(), "请输入收票人详细地址");
                    return;
                }
                // Reached only when every check above has passed.
                saveEditInvoice();
                break;
        }
    }

    /*
    * 选择默认地址，没有默认地址则取第一个
    * */
    private void chooseAddress() {
        // The first address with is_default equal to 1 wins, and later defaults are ignored.
        for (int i = 0; i < listAddress.size(); i++) {
            Address_list.ResultBean.ListBean bean = listAddress.get(i);
            if (bean.getIs_default() == 1) {
                addressBean = bean;
                break;
            }
        }
        // The caller has already checked that the list is not empty, so get(0) is valid. If
        // addressBean was already set by an event and the list has no default, the earlier address
        // is kept.
        if (addressBean == null) {
            addressBean = listAddress.get(0);
        }
    }
    /*
     * 赋值收货人地址信息
     * */
    private void setReceiveAddress() {
        tvReceiverName.setText(addressBean.getName());
        tvReceiverPhoto.setText(addressBean.getMobile());
        StringBuilder sb = new StringBuilder();
        // Province, city and area are each followed by one space, so parts "A", "B" and "C" show
        // as "A B C " in the region field.
        sb.append(addressBean.getProvince() + " ")
                .append(addressBean.getCity() + " ")
                .append(addressBean.getArea() + " ");
        tvReceiverAddress.setText(sb);
        // The street address goes to its own field and is sent separately as
        // special_vat_receiver_detail_address.
        tvReceiverDetailAddress.setText(addressBean.getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // Matches the register call in onCreate, so events stop reaching this finished activity.
        EventBus.getDefault ().unregister ( this );
    }
}
