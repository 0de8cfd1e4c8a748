/*
 * Lets the user switch an order's invoice to new invoice details. Two tabs swap a normal-invoice
 * fragment and a special-VAT fragment inside one container. invoiceType is shared state: intent
 * extras, tab clicks and EventBus events of type 256 write it, and the confirm button reads it. On
 * confirm, setInvoiceData takes the bean from the fragment matching invoiceType, and saveInfo
 * creates or updates that invoice. On success, changeInvoice links the resulting invoice id to
 * orderSn, sets result 3001 and closes.
 */
package com.tellerex.shop.activity.invoice;

import android.os.Bundle;
import android.text.TextUtils;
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

public class InvoiceExchangeActivity extends BaseActivity {
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvPtInvoice)
    TextView tvPtInvoice;
    @BindView(R.id.tvZzsInvoice)
    TextView tvZzsInvoice;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    NormalInvoiceFragment normalInvoiceFragment;
    InvoiceTaxFragmentTwo invoiceTaxFragment;
    /**
     * Array index equals tab index: 0 is the normal fragment and 1 the tax fragment.
     * currentTabIndex selects from it in showFragment.
     */
    Fragment[] fragments;
    int currentTabIndex = 0;       //默认显示第几个fragment页面
    int pressedTabIndex;         //点击的tab页签
    private String orderSn;
    /**
     * onCreate overwrites this from the intent, where a missing or 0 extra also ends up as 4.
     */
    private int invoiceType = 4;  //默认普通发票
    private double orderMoney;      //订单金额
    private InvoiceInfoBean infoBean;
    /**
     * A blank fragment that is never added. It gives the first showFragment call a non-null
     * fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_exchange);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        getLoadingDialog();
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        invoiceType = getIntent().getIntExtra("invoice_type", 0);
        orderSn = getIntent().getStringExtra("order_sn");
        // A missing amount gives 0.0, so invoice type 6 is then always refused in setInvoiceData.
        orderMoney = getIntent().getDoubleExtra("order_money", 0.00);
        if (invoiceType == 0) {
            invoiceType = 4;
        }

        // Must run after invoiceType is read, because the normal fragment is given that type.
        initFragment();
    }

    @Override
    @Subscribe
    public void updateUI(Event event) {
        // Only events of type 256 change the type, and getNum is stored unchecked. A value outside
        // 2 to 6 matches no case in setInvoiceData, so confirm then sends nothing.
        if (event.getType() == 256) {
            invoiceType = event.getNum();
        }
    }

    private void setInvoiceData() {
        Logger.e("--setInvoiceData---" + invoiceType);
        InvoiceInfoBean invoiceInfoBean = null;
        // Type 2 builds a bean holding only type id 2. Types 3 and 4 read the normal fragment, and
        // 5 and 6 read the tax fragment.
        switch (invoiceType) {
            case 2:
                invoiceInfoBean = new InvoiceInfoBean();
                invoiceInfoBean.setType_id(2);
                break;
            case 3:
            case 4:
                if (normalInvoiceFragment != null) {
                    invoiceInfoBean = normalInvoiceFragment.getInvoiceBean();
                }
                break;
            case 5:
            case 6:
                if (invoiceTaxFragment != null) {
                    invoiceInfoBean = invoiceTaxFragment.getInvoiceBean();
                }
                break;
        }


        // The amount check applies only to type 6 and runs after the bean is built. For example,
        // 9999.99 with type 6 shows the toast and sends nothing, while 10000 passes.
        if (orderMoney < 10000 && invoiceType == 6) {
            ToastUtils.showShortToast(mContext, "订单金额≥1万,才可开具纸质普通发票");
        } else {
            if (invoiceInfoBean != null) {
                saveInfo(invoiceInfoBean);
            }
        }
    }

    private void saveInfo(InvoiceInfoBean entity) {
        // The dialog is dismissed at the start of both callbacks. changeInvoice later dismisses it
        // again without showing it.
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        // A non-empty invoice id makes this an update of that invoice. Without one, the server
        // creates a new invoice and returns insert_id.
        if (!TextUtils.isEmpty(entity.getInvoice_id())) {
            Logger.e("修改");
            map.put("invoice_id", entity.getInvoice_id());
        }
        // The type sets two fields: 3 gives personal/0, 4 gives company/0, 5 gives company/1, and
        // 6 gives personal/1. Type 2 sends neither type nor is_special_vat.
        if (invoiceType == 3) {//普通发票
            map.put("type", "personal");
            map.put("is_special_vat", 0);
        } else if (invoiceType == 4) {
            map.put("type", "company");
            map.put("is_special_vat", 0);
        } else if (invoiceType == 5) {//专用发票
            map.put("type", "company");
            map.put("is_special_vat", 1);
        } else if (invoiceType == 6) {
            map.put("type", "personal");
            map.put("is_special_vat", 1);
        }
        map.put("title", entity.getTitle());
        map.put("taxpayer_id", entity.getTaxpayer_id());
        map.put("special_vat_address", entity.getSpecial_vat_address());
        map.put("special_vat_phone", entity.getSpecial_vat_phone());
        map.put("special_vat_bank", entity.getSpecial_vat_bank());
        map.put("special_vat_bank_account", entity.getSpecial_vat_bank_account());
        // Every save sends is_default as 0.
        map.put("is_default", 0);
        map.put("special_vat_receiver_name", entity.getSpecial_vat_receiver_name());
        map.put("special_vat_receiver_photo", entity.getSpecial_vat_receiver_photo());
        map.put("special_vat_receiver_address", entity.getSpecial_vat_receiver_address());
        map.put("special_vat_receiver_detail_address", entity.getSpecial_vat_receiver_detail_address());

        manager.invoiceAddOrUpdate(map, new Callback<String>() {
            @Override
            public void getData(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status 200 counts as success. A body that is not valid JSON, or lacks
                    // status, is only printed, and no toast appears.
                    if (jsonObject.getInt("status") == 200) {
                        Logger.e("修改" + entity.getInvoice_id());
                        // Both branches hand an invoice id to changeInvoice: the existing id for
                        // an update, result.insert_id for a new one. The save toast appears as
                        // soon as that request starts, before it completes.
                        if (!TextUtils.isEmpty(entity.getInvoice_id())) {//进行修改
                            changeInvoice(entity.getInvoice_id());
                        } else {
                            String id = jsonObject.getJSONObject("result").getString("insert_id");
                            Logger.e("新增成功" + id);
                            changeInvoice(id);
                        }
                        ToastUtils.showShortToast(mContext, "保存成功");
                    } else {
                        ToastUtils.showShortToast(mContext, "发票操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    ToastUtils.showShortToast(mContext, msg);
                }
            }
        });

    }

    /**
     * 发票换开
     */
    private void changeInvoice(String invoiceId) {
        Logger.e("换开订单~~~~~~" + orderSn);
        Logger.e("换开发票ID~~~~~~" + invoiceId);
        HttpManager manager = new HttpManager();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        // Links the saved invoice to the order passed in through the intent.
        map.put("invoice_id", invoiceId);
        map.put("order_sn", orderSn);
        manager.invoiceChange(map, new Callback<String>() {
            @Override
            public void getData(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "发票换开成功");
                        // Result code 3001 tells the caller that the change succeeded before this
                        // screen closes.
                        setResult(3001);
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "发票换开失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    ToastUtils.showShortToast(mContext, msg);
                }
            }
        });


    }

    private void initFragment() {
        normalInvoiceFragment = new NormalInvoiceFragment(true);
        normalInvoiceFragment.setInvoiceType(invoiceType);
        invoiceTaxFragment = new InvoiceTaxFragmentTwo(true);
        // The order must match the tab indices used in setTabBackGround: normal first, tax second.
        fragments = new Fragment[]{normalInvoiceFragment, invoiceTaxFragment};
        showFragment();
    }

    /**
     * tab点击时设置背景 字体
     */
    private void setTabBackGround(int tabIndex) {
        // Both tabs are reset first, then only the chosen one is highlighted. An index other than
        // 0 or 1 leaves pressedTabIndex unchanged, so the previous tab is shown again.
        tvPtInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoice.setTextColor(getResources().getColor(R.color.text_color_black1));
        tvZzsInvoice.setBackgroundResource(R.drawable.bg_unselect);
        tvZzsInvoice.setTextColor(getResources().getColor(R.color.text_color_black1));
        switch (tabIndex) {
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
        currentTabIndex = pressedTabIndex;
        showFragment();
    }

    private void showFragment() {
        // This transaction adds or shows the target fragment. The hides in the loop below each run
        // in their own commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        // The fragment is added with tag "0" or "1" only when neither the instance nor a fragment
        // with that tag is present. Otherwise it is just shown.
        if (!fragments[currentTabIndex].isAdded() && getSupportFragmentManager().findFragmentByTag("" + currentTabIndex) == null) {// 如果未被添加 就添加
            transaction.hide(currentFragment).add(R.id.container, fragments[currentTabIndex], "" + currentTabIndex);
        } else {
            transaction.hide(currentFragment).show(fragments[currentTabIndex]);
        }

        currentFragment = fragments[currentTabIndex];
        // commitAllowingStateLoss also commits after the state has been saved. The transaction may
        // then be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tvPtInvoice, R.id.tvZzsInvoice, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPtInvoice:
                setTabBackGround(0);
                tvNotice.setText("电子普通发票与纸质普通发票具备同等法律效力，可支持报销入账。");
                if (normalInvoiceFragment != null) {
                    // The normal tab takes its type from the fragment, which holds 3 or 4 as
                    // chosen there.
                    invoiceType = normalInvoiceFragment.getInvoiceType();
                }

                break;
            case R.id.tvZzsInvoice:
                tvNotice.setText("专业发票必须是一般纳税人企业方可开具");
                setTabBackGround(1);
                // The tax tab always sets 5. Type 6 arrives only through an event of type 256.
                invoiceType = 5;


                break;
            case R.id.btnConfirm:
                // Saves using whatever invoiceType holds at the moment of the click.
                setInvoiceData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed activity registered.
        EventBus.getDefault().unregister(this);
    }
}
