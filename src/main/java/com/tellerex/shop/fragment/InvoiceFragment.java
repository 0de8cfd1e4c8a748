/*
 * Bottom dialog for choosing or applying for an invoice, with a normal tab
 * (NormalInvoiceFragment), a tax tab (InvoiceTaxFragment) and a no-need checkbox. invoiceType
 * holds the code that confirm acts on: 2 for no invoice, 3 or 4 for normal and 5 for tax. flagType
 * remembers the last tab choice so that unchecking the box can restore it; tab clicks, the
 * checkbox and EventBus event 256 keep the two in step. Callers set the info bean, type, history
 * and state before showing; onActivityCreated then sizes the window, picks the starting tab and
 * creates or restores the children. On confirm, with type 1 it posts an Invoice.apply request
 * through Volley; otherwise it posts event 10086 with the chosen bean and dismisses.
 */
package com.tellerex.shop.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.helper.DialogHelper;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceFragment extends DialogFragment {

    /**
     * Bundle key read on restore for the selected tab index, with 0 as the default.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_INVOICE_SHOW";

    @BindView(R.id.tvFee)
    TextView tvFee;
    /**
     * Children in tab order: index 0 is the normal tab and index 1 is the tax tab; that index is
     * also the child's fragment tag.
     */
    Fragment[] fragments;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvPtInvoice)
    TextView tvPtInvoice;
    @BindView(R.id.tvZzsInvoice)
    TextView tvZzsInvoice;
    @BindView(R.id.rlNoNeed)
    RelativeLayout rlNoNeed;
    @BindView(R.id.rlState)
    RelativeLayout rlState;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.cbIsNeed)
    CheckBox cbIsNeed;
    QMUITipDialog loadingDialog;//网络加载框
    InvoiceTaxFragment invoiceTaxFragment;
    NormalInvoiceFragment normalInvoiceFragment;

    private TextView[] tabTexts;
    private View view;
    /**
     * 1 means apply-for-order mode, which shows the order number and fee and sends the request
     * itself; any other value returns the choice through EventBus.
     */
    int type = 0;
    /**
     * Set by setTabBackGround and then copied into currentTabIndex.
     */
    int pressedTabIndex;//当前选择的fragment下标
    String order_sn;//订单号
    String orderPrice;//订单金额
    List<InvoiceInfoBean> historyInFos;
    int currentTabIndex = 0;
    /**
     * Starts as a bare placeholder so the first showFragment has something to hide before the
     * first child is added.
     */
    Fragment currentFragment = new Fragment();
    private int invoiceType = 3;   //初始化上个界面的发票类型，默认为3
    /**
     * Invoice info supplied by the caller; it decides the starting type and tab and is passed to
     * both children on first creation.
     */
    private InvoiceInfoBean moinfoBean;
    Gson gson = new Gson();
    /**
     * Last type chosen by tab or child, kept so unchecking no-need brings it back.
     */
    int flagType = 3;

    public static InvoiceFragment newInstance(InvoiceInfoBean originInfoBean) {
        return new InvoiceFragment();
    }

    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    /**
     * Must be called before onActivityCreated, because initInvoiceInfo and initFragment read it
     * there.
     */
    public void setInfoBean(InvoiceInfoBean infoBean) {
        moinfoBean = infoBean;
    }


    //设置发票默认选择的类型
    public void setInvoiceType(int type) {
        // Both fields are set, so toggling the checkbox later restores this type.
        invoiceType = type;
        flagType = invoiceType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the dialog stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        setInvoiceData();
    }

    @OnCheckedChanged(R.id.cbIsNeed)
    void cbIsNeed(boolean checked) {
        if (checked) {
            flagType = invoiceType;   //保存上一次的值
            invoiceType = 2;
        } else {
            invoiceType = flagType;
        }

    }

    @Subscribe
    public void updateUI(Event event) {
        switch (event.getType()) {
            // Event 256 carries the type chosen in a child tab; flagType keeps it so the checkbox
            // restores to it, and while "no need" is checked invoiceType stays 2.
            case 256://设置当前的invoiceType 为用户选择的invoiceType
                flagType = event.getNum();
                invoiceType = cbIsNeed.isChecked() ? 2 : flagType;

                break;
        }
    }


    //申请开票
    private void setInvoiceData() {
        InvoiceInfoBean invoiceInfoBean = null;
        // Only codes 2 to 5 give a bean; any other code leaves it null, and confirm then does
        // nothing.
        switch (invoiceType) {
            case 2://不需要发票
                invoiceInfoBean = new InvoiceInfoBean();
                invoiceInfoBean.setType_id(2);
                break;
            case 3://普通发票（个人/单位）
            case 4:
                if (normalInvoiceFragment != null) {
                    // Codes 3 and 4 share the normal tab, whose child builds the bean itself.
                    invoiceInfoBean = normalInvoiceFragment.getInvoiceBean();
                }

                break;
            case 5://增值税普通发票
                if (invoiceTaxFragment != null) {

                    invoiceInfoBean = invoiceTaxFragment.getInvoiceBean();
                }
                break;
        }

        // In apply mode a checked no-need box just closes the dialog without a request.
        if (type == 1) {
            if (cbIsNeed.isChecked()) {//不需要
                dismiss();
            } else {
                if (invoiceInfoBean != null) {
                    getData(invoiceInfoBean);
                }
            }
        } else {
            // In selection mode the bean goes back by event 10086, and a null bean keeps the
            // dialog open.
            if (invoiceInfoBean != null) {
                dismiss();
                EventBus.getDefault().post(new Event(10086, invoiceInfoBean));
            }
        }
    }


    //普通发票
    @OnClick(R.id.tvPtInvoice)
    void tvPtInvoice() {
        // The tab is switched first, so its child is shown before its type is read.
        setTabBackGround(0);
        if (normalInvoiceFragment != null) {
            // The normal tab's type comes from the child, which distinguishes codes 3 and 4; while
            // "no need" is checked it is only kept in flagType for unchecking.
            flagType = normalInvoiceFragment.getInvoiceType();
            invoiceType = cbIsNeed.isChecked() ? 2 : flagType;
        }
    }

    //增值税普通发票
    @OnClick(R.id.tvZzsInvoice)
    void tvZzsInvoice() {
        // flagType is set so a checkbox toggle returns to the tax invoice; while "no need" is
        // checked invoiceType stays 2.
        invoiceType = cbIsNeed.isChecked() ? 2 : 5;
        flagType = 5;
        setTabBackGround(1);
        setTaxHistory();
    }

    //关闭
    @OnClick(R.id.btn_out)
    void btn_out() {
        dismiss();
    }

    //提示说明
    @OnClick(R.id.imgNotice)
    void imgNotice() {
        new DialogHelper(getActivity()).builder()
                .setMsg("收到货后30天内可继续申请发票")
                .setNegativeButton("我知道了", null)
                .show();
    }

    /**
     * Needed before any setTabBackGround call, which indexes tabTexts.
     */
    private void initTabs() {
        // 处理tab
        tabTexts = new TextView[2];
        tabTexts[0] = tvPtInvoice;
        tabTexts[1] = tvZzsInvoice;
    }

    //切换tab后处理背景颜色
    private void setTabBackGround(int index) {
        // Both tabs are reset first, so only the pressed one ends up highlighted.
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

        // Moves the selected state from the old tab to the new one and then swaps the visible
        // child to match.
        tabTexts[currentTabIndex].setSelected(false);
        tabTexts[pressedTabIndex].setSelected(true);
        currentTabIndex = pressedTabIndex;
        showFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event 256 is received for the dialog's
        // whole life.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_TITLE, R.style.MenuDialog);
        // The loading dialog is built once, here, so getData and showDialog can use it later.
        getLoadingDialog();
        if (savedInstanceState != null) {
            // A recreated dialog is a new instance that setState never reached, so order mode is
            // read back from the state saved below.
            setState(savedInstanceState.getInt("type"), savedInstanceState.getString("order_sn"), savedInstanceState.getString("orderPrice"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode and order fields are saved; onCreate reads them back through setState.
        outState.putInt("type", type);
        outState.putString("order_sn", order_sn);
        outState.putString("orderPrice", orderPrice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_invoice_select, container, false);
        ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog full display width, as tall as its content, and pins it to the bottom.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = win.getWindowManager().getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

        //处理初始默认invoiceType
        initInvoiceInfo();

        // initInvoiceInfo has just picked currentTabIndex from the info bean, but on restore the
        // saved index replaces it.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            // Restored children are found by the tags "0" and "1" that showFragment adds them
            // under; a tab that was never shown has no restored child and gets a new one.
            currentTabIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            //normal
            Fragment normal = getChildFragmentManager().findFragmentByTag("0");
            normalInvoiceFragment = normal != null ? (NormalInvoiceFragment) normal : new NormalInvoiceFragment(false);
            Fragment tax = getChildFragmentManager().findFragmentByTag("1");
            invoiceTaxFragment = tax != null ? (InvoiceTaxFragment) tax : new InvoiceTaxFragment();

            fragments = null;
            fragments = new Fragment[]{normalInvoiceFragment, invoiceTaxFragment};

            restoreFragment();
        }

        // Tabs are wired only now that the children exist, and normal history goes to the normal
        // child straight away; tax history is handed over when that tab is clicked.
        initTabs();
        setNormalHistory();

        // Apply mode shows the order number and fee and switches both children into mode 1.
        if (type == 1) {
            btnConfirm.setText("申请开票");
            rlState.setVisibility(View.VISIBLE);
            tvOrder.setText(order_sn);
            tvFee.setText(orderPrice);
            normalInvoiceFragment.setType(1);
            invoiceTaxFragment.setType(1);
        }
    }

    private void restoreFragment() {
        // Shows the child for the restored tab and hides each other child that is already added.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == currentTabIndex) {
                ft.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                // A new child for a tab never shown is left for showFragment to add; hidden now, it
                // would stay hidden once added.
                ft.hide(fragments[i]);
            }
        }

        ft.commit();
        currentFragment = fragments[currentTabIndex];
    }

    /**
     * Both children receive the caller's info bean; only the normal one gets the starting type,
     * because codes 3 and 4 both belong to it.
     */
    private void initFragment() {
        normalInvoiceFragment = new NormalInvoiceFragment(false);
        normalInvoiceFragment.setInfoBean(moinfoBean);
        normalInvoiceFragment.setInvoiceType(invoiceType);
        invoiceTaxFragment = new InvoiceTaxFragment();
        invoiceTaxFragment.setInfoBean(moinfoBean);
        fragments = new Fragment[]{normalInvoiceFragment, invoiceTaxFragment};
        showFragment();
    }

    private void showFragment() {
        // Each added child is hidden in its own transaction. Then the current child is added under
        // its index tag if it is neither added nor found by that tag; otherwise it is shown.
        // Opening tab 1 the first time adds it with tag "1", and returning to tab 0 shows the
        // existing child.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded()) {
                getChildFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        if ((!fragments[currentTabIndex].isAdded()) && (getChildFragmentManager().findFragmentByTag("" + currentTabIndex) == null)) {
            fragmentTransaction.hide(currentFragment).add(R.id.container, fragments[currentTabIndex], "" + currentTabIndex);
        } else {
            fragmentTransaction.hide(currentFragment).show(fragments[currentTabIndex]);
        }
        currentFragment = fragments[currentTabIndex];
        // Committed allowing state loss, so switching tabs after the state is saved does not
        // throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setNormalHistory() {
        // Returns early with no history or no normal child, so the child keeps whatever history it
        // already had.
        if (historyInFos == null || historyInFos.size() == 0 || normalInvoiceFragment == null) {
            return;
        }
        List<InvoiceInfoBean> peopleInvoiceHistory = new ArrayList<>();
        List<InvoiceInfoBean> companyInvoiceHistory = new ArrayList<>();

        for (int i = 0; i < historyInFos.size(); i++) {
            InvoiceInfoBean invoiceInfoBean = historyInFos.get(i);
            if (invoiceInfoBean == null) {
                continue;
            }
            // Type 3 and type 4 entries go to separate lists; null entries and other types are
            // left out.
            if (invoiceInfoBean.getType_id() == 3) {
                peopleInvoiceHistory.add(invoiceInfoBean);
            }
            if (invoiceInfoBean.getType_id() == 4) {
                companyInvoiceHistory.add(invoiceInfoBean);
            }
        }
        normalInvoiceFragment.setInvoiceHistory(peopleInvoiceHistory, companyInvoiceHistory);
    }

    public void initInvoiceInfo() {

        // A missing bean or type 2 keeps the type set by setInvoiceType and leaves tab 0.
        if (moinfoBean == null || moinfoBean.getType_id() == 2)   //不显示发票信息
            return;
        else
            LogUtils.i("wdw", "=================sss");

        // The bean's type becomes both the current and the saved type, and a tax type opens tab 1.
        invoiceType = moinfoBean.getType_id();
        flagType = invoiceType;
        //增值税发票默认选中第二个tab
        if (invoiceType == 5) {
            currentTabIndex = 1;
        } else {
            currentTabIndex = 0;
        }
    }

    /**
     * Gives the tax child only the type 5 entries; an entry that throws while being read, such as
     * a null one, is skipped by the catch.
     */
    private void setTaxHistory() {
        if (historyInFos == null || historyInFos.size() == 0 || invoiceTaxFragment == null) {
            return;
        }

        List<InvoiceInfoBean> taxHistory = new ArrayList<>();
        for (int i = 0; i < historyInFos.size(); i++) {
            InvoiceInfoBean invoiceInfoBean = historyInFos.get(i);
            try {
                if (invoiceInfoBean.getType_id() == 5) {
                    taxHistory.add(invoiceInfoBean);
                }
            } catch (Exception ex) {
            }


        }
        invoiceTaxFragment.setInvoiceHistory(taxHistory);
    }

    public void setInvoiceHistory(List<InvoiceInfoBean> invoiceHistory) {
        this.historyInFos = invoiceHistory;
    }

    /**
     * Must run before onActivityCreated for apply mode to show the order fields; onCreate calls it
     * again after recreation.
     */
    public void setState(int type, String order_sn, String orderPrice) {
        this.type = type;
        this.order_sn = order_sn;
        this.orderPrice = orderPrice;
    }


    /**
     * Sends the chosen invoice for the order as JSON together with sign, user id, order number and
     * an is_edit flag. The loading dialog stays up until the reply or error arrives.
     */
    private void getData(InvoiceInfoBean infoBean) {
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String version = AppUtils.getCurrentAppVerName(getActivity());
        String userId = SharedPreferencesUtils.getUserId(getActivity()) + "";
        String COMMON_URL = ApiTerm.getCommonUrl(version, imei, "Invoice.apply");
        BaseRequest request = new BaseRequest(COMMON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loadingDialog.dismiss();

                // An empty body ends here; the loading dialog has already been closed.
                if (AndroidUtils.isEmpty(s))
                    return;
                Map map = GsonUtils.buildGson().fromJson(s, Map.class);
                String status = map.get("status") + "";
                String msg = map.get("message") + "";
                // The status is compared as its string form against "200"; any other value counts
                // as a failure and shows the server message.
                if (status.equals("200")) {
                    // 成功; the reply may land after the state is saved, so the state loss is allowed
                    dismissAllowingStateLoss();
                    ToastUtils.showShortToast(getActivity(), (AndroidUtils.isNotEmpty(msg) ? msg : "申请成功"));
                } else {
                    ToastUtils.showShortToast(getActivity(), (AndroidUtils.isNotEmpty(msg) ? msg : "申请失败"));
                }
                // Event 999 is posted after every parsed reply, whether it succeeded or failed,
                // but not on a network error.
                EventBus.getDefault().post(new Event(999));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the loading dialog and shows no message.
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("invoice_info", gson.toJson(infoBean));
        map.put("user_id", userId);
        map.put("is_edit ", "0");
        map.put("order_sn", order_sn);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Creates the dialog only when none exists yet, so repeated calls reuse one instance.
     */
    public QMUITipDialog getLoadingDialog() {

        if (loadingDialog != null)
            return loadingDialog;
        return loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(false);
    }

    public void showDialog() {
        if (loadingDialog == null)
            getLoadingDialog();
        // The isShowing check keeps a second show call from acting on a dialog that is already
        // visible.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog == null)
            getLoadingDialog();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

}
