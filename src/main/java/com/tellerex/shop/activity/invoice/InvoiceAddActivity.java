/*
 * Screen for adding an invoice record, with a tab for ordinary invoices and a tab for special VAT
 * invoices, each backed by its own fragment in one container. The invoiceType code starts from the
 * launching intent (default 4). Tab clicks and EventBus events of type 256 can change it. On
 * confirm, the code picks a fragment by invoiceType, reads the InvoiceInfoBean it fills in, and
 * posts the data through HttpManager. A reply with status 200 sets result 1001 and closes the
 * screen. initFragment must run in onCreate before any tab click, because tab switching reads the
 * fragments array.
 */
package com.tellerex.shop.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.fragment.InvoiceTaxFragmentTwo;
import com.tellerex.shop.fragment.NormalInvoiceFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceAddActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tvPtInvoice)
    TextView tvPtInvoice;
    @BindView(R.id.tvZzsInvoice)
    TextView tvZzsInvoice;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Starts as a blank, never-added Fragment so the first hide() in showFragment has a non-null
     * argument.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Index 0 holds the ordinary-invoice fragment and index 1 the tax fragment, matching the tab
     * indexes used by setTabBackGround.
     */
    Fragment[] fragments;
    //选择是普票还是专票，Tab位置
    int pressedTabIndex;
    //选择普票还是专票后，当前发票类型默认位置
    int currentTabIndex = 0;

    NormalInvoiceFragment normalInvoiceFragment;
    InvoiceTaxFragmentTwo invoiceTaxFragment;//一般纳税人

    /**
     * Codes used by saveInfo: 3 personal/ordinary, 4 company/ordinary, 5 company/special, 6
     * personal/special. The default 4 is therefore a company ordinary invoice.
     */
    private int invoiceType = 4;
    private InvoiceInfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Without that pairing, EventBus would keep
        // delivering to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this);
        getLoadingDialog();
        toolBar.setNavigationOnClickListener(view -> finish());
        // A missing extra reads as 0 and falls back to 4. Any other value, even one outside 2 to
        // 6, is taken as is.
        int type = getIntent().getIntExtra("invoice_type", 0);
        if (type == 0) {
            invoiceType = 4;
        } else {
            invoiceType = type;
        }

        initFragment();
    }

    @Override
    @Subscribe
    public void updateUI(Event event) {
        Logger.e("0x1000x1000x100");
        // Only events of type 256 are handled; their number replaces invoiceType, which decides
        // the fragment and fields used on the next confirm.
        if (event.getType() == 256) {
            invoiceType = event.getNum();
        }
    }

    private void setInvoiceData() {
        Logger.e("--setInvoiceData---" + invoiceType);
        InvoiceInfoBean bean = null;
        // Code 2 sends a bean holding only type_id 2. Codes 3 and 4 read the ordinary fragment,
        // and codes 5 and 6 read the tax fragment. Any other code leaves bean null, and nothing is
        // saved.
        switch (invoiceType) {
            case 2:
                bean = new InvoiceInfoBean();
                bean.setType_id(2);
                break;
            case 3:
                if (normalInvoiceFragment != null) {
                    bean = normalInvoiceFragment.getInvoiceBean();
                }
                break;
            case 4:
                if (normalInvoiceFragment != null) {
                    bean = normalInvoiceFragment.getInvoiceBean();
                }
                break;
            case 5:
                if (invoiceTaxFragment != null) {
                    bean = invoiceTaxFragment.getInvoiceBean();
                }
                break;
            case 6:
                if (invoiceTaxFragment != null) {
                    bean = invoiceTaxFragment.getInvoiceBean();
                }
                break;
        }

        // A null bean, from an unknown code or a fragment that returned none, ends the confirm
        // silently with no request and no message.
        if (bean != null) {
            saveInfo(bean);
        }

    }

    //保存发票信息
    private void saveInfo(InvoiceInfoBean invoiceInfoBean) {
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("sign", SharedPreferencesUtils.getSign(mContext));
        bodyParams.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        // For code 2 none of these branches match, so the request goes out without the type and
        // is_special_vat keys.
        if (invoiceType == 3) {
            bodyParams.put("type", "personal");//类型（personal:个人,company:企业）
            bodyParams.put("is_special_vat", 0);//增票类型（0普通发票,1专票）
        } else if (invoiceType == 4) {
            bodyParams.put("type", "company");//类型（personal:个人,company:企业）
            bodyParams.put("is_special_vat", 0);//增票类型（0普通发票,1专票）
        } else if (invoiceType == 5) {
            bodyParams.put("type", "company");//类型（personal:个人,company:企业）
            bodyParams.put("is_special_vat", 1);//增票类型（0普通发票,1专票）
        } else if (invoiceType == 6) {
            bodyParams.put("type", "personal");//类型（personal:个人,company:企业）
            bodyParams.put("is_special_vat", 1);//增票类型（0普通发票,1专票）
        }
        bodyParams.put("title", invoiceInfoBean.getTitle());
        bodyParams.put("taxpayer_id", invoiceInfoBean.getTaxpayer_id());
        bodyParams.put("special_vat_address", invoiceInfoBean.getSpecial_vat_address());
        bodyParams.put("special_vat_phone", invoiceInfoBean.getSpecial_vat_phone());
        bodyParams.put("special_vat_bank", invoiceInfoBean.getSpecial_vat_bank());
        bodyParams.put("special_vat_bank_account", invoiceInfoBean.getSpecial_vat_bank_account());
        // Always 0, so records added here are never marked as the default.
        bodyParams.put("is_default", 0);
        bodyParams.put("special_vat_receiver_name", invoiceInfoBean.getSpecial_vat_receiver_name());
        bodyParams.put("special_vat_receiver_photo", invoiceInfoBean.getSpecial_vat_receiver_photo());
        bodyParams.put("special_vat_receiver_address", invoiceInfoBean.getSpecial_vat_receiver_address());
        bodyParams.put("special_vat_receiver_detail_address", invoiceInfoBean.getSpecial_vat_receiver_detail_address());

        manager.invoiceAddOrUpdate(bodyParams, new Callback<String>() {
            @Override
            public void getData(String data) {
                // The dialog is dismissed before parsing, so a malformed reply still clears it.
                // The JSONException is only printed, with no message to the user.
                loadingDialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        ToastUtils.showShortToast(mContext, "保存成功");
                        // Result code 1001 tells the calling screen that a record was saved. Every
                        // other status keeps this screen open for another try.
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
            public void error(int errorCode, String ex) {
                loadingDialog.dismiss();
                // A network failure shows the generic string resource; any other error shows the
                // message text passed with it.
                if (errorCode == ApiUtils.NET_ERROR)
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                else ToastUtils.showShortToast(mContext, ex);
            }
        });
    }

    private void initFragment() {
        // Both fragments are built up front and kept alive, so data typed into one tab survives a
        // switch to the other and back.
        normalInvoiceFragment = new NormalInvoiceFragment(false);
        normalInvoiceFragment.setInfoBean(infoBean);//设置数据
        normalInvoiceFragment.setInvoiceType(invoiceType);//设置数据
        invoiceTaxFragment = new InvoiceTaxFragmentTwo(false);
        invoiceTaxFragment.setInfoBean(infoBean);

        fragments = new Fragment[]{normalInvoiceFragment, invoiceTaxFragment};
        // Shows index 0, the ordinary-invoice fragment, since currentTabIndex starts at 0.
        showFragment();
    }

    private void setTabBackGround(int index) {
        // Both tabs are reset to unselected first, so only the chosen one ends up highlighted.
        tvPtInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoice.setTextColor(getResources().getColor(R.color.text_color_black1));
        tvZzsInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvZzsInvoice.setTextColor(getResources().getColor(R.color.text_color_black1));

        switch (index) {
            case 0:
                pressedTabIndex = 0;
                tvPtInvoice.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoice.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case 1:
                pressedTabIndex = 1;
                tvZzsInvoice.setBackgroundResource(R.drawable.bg_select);
                tvZzsInvoice.setTextColor(getResources().getColor(R.color.red_color));
                break;

        }
        // An index other than 0 or 1 leaves pressedTabIndex unchanged, so the previous tab stays
        // current.
        currentTabIndex = pressedTabIndex;
        showFragment();
    }

    private void showFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment already added is hidden in its own transaction, apart from the transaction
        // built below.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        // A fragment is added only when it is neither attached nor findable by its tag, which is
        // its index as text ("0" or "1"). Otherwise it is shown. Example: the first press on tab 1
        // adds the tax fragment tagged "1", and later presses only show it.
        if (!fragments[currentTabIndex].isAdded()) {
            if (getSupportFragmentManager().findFragmentByTag(currentTabIndex + "") == null) {
                transaction.hide(currentFragment).add(R.id.container, fragments[currentTabIndex], "" + currentTabIndex);
            } else {
                transaction.hide(currentFragment).show(fragments[currentTabIndex]);
            }
        } else {
            transaction.hide(currentFragment).show(fragments[currentTabIndex]);
        }
        currentFragment = fragments[currentTabIndex];
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
        // state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tvPtInvoice, R.id.tvZzsInvoice, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPtInvoice:
                setTabBackGround(0);
                tvNotice.setText("电子普通发票与纸质普通发票具备同等法律效力，可支持报销入账。");
                if (normalInvoiceFragment != null) {
                    // The ordinary tab takes its code from the fragment, so choices made there
                    // (such as personal or company) carry over.
                    invoiceType = normalInvoiceFragment.getInvoiceType();
                }
                break;
            case R.id.tvZzsInvoice:
                tvNotice.setText("专业发票必须是一般纳税人企业方可开具");
                setTabBackGround(1);
                // The special tab always sets code 5, company special. Code 6 can only arrive
                // through a type-256 event.
                invoiceType = 5;
                break;
            case R.id.btnConfirm:
                // Confirm reads the bean and sends it for whatever invoiceType is current at this
                // moment.
                setInvoiceData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
