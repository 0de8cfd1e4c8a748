/*
 * Collects the title details for a normal invoice in one of two modes: invoiceType 3 is a personal
 * title and invoiceType 4 is a company title plus taxpayer number. show and setBackground swap the
 * visible rows and the tab styling for each mode. Callers set the constructor flag, setType,
 * setInvoiceType, setInfoBean and setInvoiceHistory before the view is created, and onCreateView
 * applies those values, binds the views, registers with EventBus and attaches input guards.
 * Tapping an empty title field opens a popup of past titles, and picking one fills the fields. A
 * title picked elsewhere arrives through updateUI, which stores the invoice id that getInvoiceBean
 * attaches when it validates the input and builds the result.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoice.SelectRiseActivity;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.TextLimitListener;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 普发
 */
public class NormalInvoiceFragment extends BaseFragment implements View.OnTouchListener {


    @BindView(R.id.tvPtInvoiceMine)
    TextView tvPtInvoiceMine;
    @BindView(R.id.tvPtInvoiceCompany)
    TextView tvPtInvoiceCompany;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.rl)
    RelativeLayout rlCompamyRise;
    @BindView(R.id.rl3)
    RelativeLayout rlPersonRise;
    @BindView(R.id.edtTitlePerson)
    EditText edtTitlePerson;
    @BindView(R.id.edtTax)
    EditText edtTax;
    @BindView(R.id.rlTax)
    RelativeLayout rlTax;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.tvTax)
    TextView tvRedTax;
    @BindView(R.id.tvTitleName)
    TextView tvRedTitleName;
    @BindView(R.id.tvTitleName3)
    TextView tvTitleName3;
    @BindView(R.id.tv_choose_rise)
    TextView tvChooseRise;
    @BindView(R.id.tv_choose_person_rise)
    TextView choosePersonRise;
    /**
     * When true, onCreateView makes both "choose title" links visible; the no-argument constructor
     * leaves it false, so the links keep the visibility the layout gives them.
     */
    private boolean isShowSelect;

    public NormalInvoiceFragment() {
    }

    public NormalInvoiceFragment(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    /**
     * Personal history entries, read when invoiceType is 3; the list below holds company entries,
     * read when it is 4.
     */
    List<InvoiceInfoBean> mineInFos;//历史记录
    List<InvoiceInfoBean> govInFos;//历史记录
    /**
     * Each array holds the titles of its history list in order, plus a trailing cancel entry;
     * setInvoiceTitles builds both arrays.
     */
    String[] mineInFosTitles;
    String[] govTitles;
    /**
     * Defaults to 4, so the company rows and tab are shown first unless initEdtNet or a tab click
     * changes the mode.
     */
    int invoiceType = 4;//发票类型
    InvoiceInfoBean invoiceInfoBean;
    /**
     * Prefill data from setInfoBean, applied once by initEdtNet during onCreateView.
     */
    InvoiceInfoBean infoBean;
    /**
     * Only initEdtNet reads this: at 0 (the default) the prefill copies title and tax text into
     * the fields, and any other value switches the mode but leaves the fields untouched.
     */
    int type = 0;

    public void setType(int type) {
        this.type = type;
    }


    /**
     * 收集用户输入字段
     */
    public InvoiceInfoBean getInvoiceBean() {
        // A fresh bean is built on every call. The first failed check shows a toast and returns
        // null, so callers must treat null as invalid input. Example: mode 4, title "ABC" and a
        // 14-character tax number give the 15-20 length toast and null.
        invoiceInfoBean = new InvoiceInfoBean();
        String companyTitle = edtTitle.getText().toString().trim();
        String personTitle = edtTitlePerson.getText().toString().trim();
        String tax = edtTax.getText().toString().trim();
        // The invoice id comes from the last updateUI selection for this mode and stays null if
        // nothing was selected.
        if (invoiceType == 3) {
            //个人抬头
            invoiceInfoBean.setInvoice_id(invoicePersonId);
            if (AndroidUtils.isEmpty(personTitle)) {
                ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                return null;
            } else if (!personTitle.equals(AndroidUtils.stringFilteren(personTitle))) {
                ToastUtils.showShortToast(getActivity(), "发票抬头请勿使用特殊符号");
                return null;
            }
        } else {
            //企业抬头
            invoiceInfoBean.setInvoice_id(invoiceCompanyId);
            if (AndroidUtils.isEmpty(companyTitle)) {
                ToastUtils.showShortToast(getActivity(), "请输入抬头名称");
                return null;
            } else if (!companyTitle.equals(AndroidUtils.stringFilteren(companyTitle))) {
                ToastUtils.showShortToast(getActivity(), "发票抬头请勿使用特殊符号");
                return null;
            }
        }
        // The tax number is checked and stored only in mode 4; in every other mode the title comes
        // from the personal field.
        if (invoiceType == 4) {
            //企业抬头+税号
            if (AndroidUtils.isEmpty(tax)) {
                ToastUtils.showShortToast(getActivity(), "请输入纳税人识别号");
                return null;
            } else if (tax.length() < 15 || tax.length() > 20) {
                ToastUtils.showShortToast(getActivity(), "纳税人识别号限制输入15-20位");
                return null;
            }
            invoiceInfoBean.setTaxpayer_id(tax);
            // Validation used the trimmed text, but the title is stored as typed, spaces included.
            invoiceInfoBean.setTitle(edtTitle.getText().toString());
        } else {
            invoiceInfoBean.setTitle(edtTitlePerson.getText().toString());
        }
        invoiceInfoBean.setType_id(invoiceType);
        return invoiceInfoBean;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.invoivce_normal, container, false);
        // Binding must come before any field access below, because every bound view is null until
        // then.
        ButterKnife.bind(this, relativeLayout);
        // Paired with unregister in onDestroyView, so updateUI only receives events while this
        // view exists.
        EventBus.getDefault().register(this);
        if (isShowSelect) {
            tvChooseRise.setVisibility(View.VISIBLE);
            choosePersonRise.setVisibility(View.VISIBLE);
        }
        // Sets up the default company layout; initEdtNet below may switch it to personal based on
        // infoBean.
        if (invoiceType == 4) {
            show(0);
            setBackground(0);
        }
        initRedTitle();
        initEdtNet();
        // Both title fields route taps to onTouch, which decides between the history popup and the
        // keyboard.
        edtTitle.setOnTouchListener(this);
        edtTitlePerson.setOnTouchListener(this);
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the full current text so afterTextChanged can check its length.
                companyTitleTemp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = edtTitle.getSelectionStart();
                int selectionEnd = edtTitle.getSelectionEnd();
                // At 41 characters or more, the character before the cursor is removed along with
                // any selection. Example: typing a 41st character at the end gives selectionStart
                // 41, delete(40, 41) leaves 40, and the cursor moves to 40. Shorter text is saved
                // on every edit.
                if (companyTitleTemp.length() >= 41) {

                    ToastUtils.showShortToast(edtTitle.getContext(), "您的输入超限，请重新输入");
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText fires this watcher again; with the shorter text it takes the save
                    // branch.
                    edtTitle.setText(s);
                    edtTitle.setSelection(selectionStart - 1);
                    AndroidUtils.hideInput(getActivity());
                } else {
                    SharedPreferencesUtils.saveTitle4(getActivity(), s.toString());
                }
            }
        });
        edtTitlePerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                personTitleTemp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = edtTitlePerson.getSelectionStart();
                int selectionEnd = edtTitlePerson.getSelectionEnd();
                // Same 41-character rule as the company title, but shorter text is saved through
                // saveTitle3.
                if (personTitleTemp.length() >= 41) {

                    ToastUtils.showShortToast(edtTitlePerson.getContext(), "您的输入超限，请重新输入");
                    s.delete(selectionStart - 1, selectionEnd);
                    edtTitlePerson.setText(s);
                    edtTitlePerson.setSelection(selectionStart - 1);
                    AndroidUtils.hideInput(getActivity());
                } else {
                    SharedPreferencesUtils.saveTitle3(getActivity(), s.toString());
                }
            }
        });
        // The tax field gets a TextLimitListener built with 21, and any non-empty message it
        // reports is shown as a toast.
        edtTax.addTextChangedListener(new TextLimitListener(21, edtTax, new TextLimitListener.OnMyTextListener() {
            @Override
            public void onCallBack(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(getActivity(), msg);
                }
            }
        }));

        return relativeLayout;
    }

    /**
     * Tints the first character of each of the three labels with setSpan(0, 1), so each label text
     * must hold at least one character.
     */
    private void initRedTitle() {
        SpannableString spanText = new SpannableString(tvRedTitleName.getText().toString());
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTitleName.setText(spanText);
        SpannableString spanText1 = new SpannableString(tvRedTax.getText().toString());
        spanText1.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRedTax.setText(spanText1);
        SpannableString spanText2 = new SpannableString(tvTitleName3.getText().toString());
        spanText2.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleName3.setText(spanText2);
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    @OnClick(R.id.tvPtInvoiceMine)
    void tvPtInvoiceMine() {
        // Switches to personal mode and posts Event(256, 3) so EventBus subscribers learn the new
        // type; the company handler below mirrors this with 4.
        invoiceType = 3;
        show(1);
        EventBus.getDefault().post(new Event(256, 3));
        setBackground(1);
    }

    @OnClick(R.id.tvPtInvoiceCompany)
    void tvPtInvoiceCompany() {
        invoiceType = 4;
        show(0);
        EventBus.getDefault().post(new Event(256, 4));
        setBackground(0);
    }

    @OnClick(R.id.tv_choose_rise)
    void tvChooseRise() {
        // Both choose links open SelectRiseActivity with the current invoiceType and
        // is_hide_add_btn set to true.
        Intent intent = new Intent(getActivity(), SelectRiseActivity.class);
        Logger.e("--" + invoiceType);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("is_hide_add_btn", true);
        startActivity(intent);
    }

    @OnClick(R.id.tv_choose_person_rise)
    void tvChoosePersonRise() {
        Intent intent = new Intent(getActivity(), SelectRiseActivity.class);
        Logger.e("--" + invoiceType);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("is_hide_add_btn", true);
        startActivity(intent);
    }

    /**
     * 0 shows the company title and tax rows; any other value shows only the personal title row.
     */
    void show(int type) {
        if (type == 0) {
            rlTax.setVisibility(View.VISIBLE);
            rlCompamyRise.setVisibility(View.VISIBLE);
            rlPersonRise.setVisibility(View.GONE);
        } else {
            rlTax.setVisibility(View.GONE);
            rlCompamyRise.setVisibility(View.GONE);
            rlPersonRise.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void saveData() {
        SharedPreferencesUtils.saveTax4(getActivity(), edtTax.getText().toString().trim());
    }

    /**
     * type 0 企业
     * 1 个人
     */
    private void setBackground(int type) {
        tvPtInvoiceMine.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoiceMine.setTextColor(getResources().getColor(R.color.text_color_black1));
        tvPtInvoiceCompany.setBackgroundResource(R.drawable.bg_unselect);
        tvPtInvoiceCompany.setTextColor(getResources().getColor(R.color.text_color_black1));
        switch (type) {
            case 0:
                tvPtInvoiceCompany.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoiceCompany.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case 1:
                tvPtInvoiceMine.setBackgroundResource(R.drawable.bg_select);
                tvPtInvoiceMine.setTextColor(getResources().getColor(R.color.red_color));
                break;
        }
    }

    /**
     * Returns whether a popup was shown. The title arrays are built on first use if either is
     * still missing.
     */
    private boolean showHistoryWindow() {
        if (mineInFosTitles == null || govTitles == null) {
            setInvoiceTitles();
        }
        String[] data = invoiceType == 3 ? mineInFosTitles : govTitles;
        // A length of 1 means only the cancel entry exists, and 0 means the history list was null;
        // either way no popup is shown.
        if (data.length <= 1)
            return false;

        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the soft input mode set on the line above.
        listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, data);
        listPopupWindow.setAdapter(arrayAdapter);
        // The width is the widest measured item, at least 400, plus 155, capped at 700. Example: a
        // widest item of 300 gives 400 + 155 = 555, and a widest item of 600 gives 755, which is
        // capped to 700.
        int textMaxLenth = 400;
        for (String str : data) {
            TextView textView = new TextView(getActivity());
            textView.setText(str);
            textView.measure(0, 0);
            if (textMaxLenth <= textView.getMeasuredWidth()) {
                textMaxLenth = textView.getMeasuredWidth();
            }
        }
        // The anchor is set only for modes 3 and 4, while data above falls back to company titles
        // for any mode other than 3.
        switch (invoiceType) {
            case 3:
                listPopupWindow.setAnchorView(edtTitlePerson);
                break;
            case 4:
                listPopupWindow.setAnchorView(edtTitle);
                break;
        }
        textMaxLenth += 155;
        textMaxLenth = textMaxLenth > 700 ? 700 : textMaxLenth;
        listPopupWindow.setWidth(textMaxLenth);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // the last entry is the "cancel" option
                if (position == data.length - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (invoiceType) {
                                case 3:
                                    AppUtils.showKeyboard(edtTitlePerson);
                                    break;
                                case 4:
                                    AppUtils.showKeyboard(edtTitle);
                                    break;
                            }
                        }
                    }, 200);
                } else {
                    // Any other position has the same index in the matching history list.
                    setEdtContent(position);
                }
            }
        });
        listPopupWindow.show();
        return true;
    }

    /**
     * The loop amounts to taking the item at position, so an out-of-range position changes
     * nothing. In mode 4 the tax field is overwritten only when the entry has a non-empty taxpayer
     * id.
     */
    public void setEdtContent(int position) {
        switch (invoiceType) {
            case 3:
                if (mineInFos == null)
                    return;
                for (int i = 0; i < mineInFos.size(); i++) {
                    String title = mineInFos.get(i).getTitle();
                    if (i == position) {
                        edtTitlePerson.setText(title);
                        break;
                    }
                }
                break;
            case 4:
                if (govInFos == null)
                    return;
                for (int i = 0; i < govInFos.size(); i++) {
                    String title = govInFos.get(i).getTitle();
                    String taxpayer_id = govInFos.get(i).getTaxpayer_id();
                    if (i == position) {
                        edtTitle.setText(title);
                        if (AndroidUtils.isNotEmpty(taxpayer_id)) {
                            edtTax.setText(taxpayer_id);
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the popup arrays at once, so later taps show the new history; a null list yields an
     * empty array and no popup.
     */
    public void setInvoiceHistory(List<InvoiceInfoBean> mineInFos, List<InvoiceInfoBean> govInFos) {
        this.mineInFos = mineInFos;
        this.govInFos = govInFos;
        setInvoiceTitles();
    }

    public void setInfoBean(InvoiceInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Applies infoBean only when its type is 3 or 4, setting invoiceType, the rows and the tab to
     * match; any other type leaves the defaults in place.
     */
    private void initEdtNet() {
        if (infoBean == null) return;
        if (infoBean.getType_id() == 3
                || infoBean.getType_id() == 4) {
            invoiceType = infoBean.getType_id();
            if (invoiceType == 3) {
                show(1);
                if (type == 0) {
                    edtTitlePerson.setText(infoBean.getTitle());
                }
                setBackground(1);
            } else {
                show(0);
                if (type == 0) {
                    edtTitle.setText(infoBean.getTitle());
                    edtTax.setText(infoBean.getTaxpayer_id());
                }
                setBackground(0);
            }
        }
    }

    /**
     * 最后添加“取消”选项
     */
    private void setInvoiceTitles() {
        // Example: two personal entries give an array of length 3 holding both titles and then
        // "取消".
        if (mineInFos != null) {
            mineInFosTitles = new String[mineInFos.size() + 1];
            for (int i = 0; i < mineInFos.size(); i++) {
                mineInFosTitles[i] = mineInFos.get(i).getTitle();
            }
            mineInFosTitles[mineInFos.size()] = "取消";
        } else {
            mineInFosTitles = new String[0];
        }
        if (govInFos != null) {
            govTitles = new String[govInFos.size() + 1];
            for (int i = 0; i < govInFos.size(); i++) {
                govTitles[i] = govInFos.get(i).getTitle();
            }
            govTitles[govInFos.size()] = "取消";
        } else {
            govTitles = new String[0];
        }
    }

    /**
     * Acts only on ACTION_UP. An empty trimmed field tries the popup; if no popup opens, it shows
     * the keyboard and returns false, so the EditText still handles the touch. A non-empty field
     * shows the keyboard and consumes the touch. Any other action returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edtTitle:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AndroidUtils.isEmpty(edtTitle.getText().toString().trim())) {
                        boolean opened = showHistoryWindow();
                        if (!opened) {
                            AppUtils.showKeyboard(edtTitle);
                        }
                        return opened;
                    } else {
                        AppUtils.showKeyboard(edtTitle);
                        return true;
                    }
                }
                break;
            case R.id.edtTitlePerson:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AndroidUtils.isEmpty(edtTitlePerson.getText().toString().trim())) {
                        boolean opened = showHistoryWindow();
                        if (!opened) {
                            AppUtils.showKeyboard(edtTitlePerson);
                        }
                        return opened;
                    } else {
                        AppUtils.showKeyboard(edtTitlePerson);
                        return true;
                    }

                }
                break;
        }
        return false;
    }

    /**
     * Set by updateUI and read by getInvoiceBean; each stays null until a title of that mode is
     * selected.
     */
    private String invoiceCompanyId;
    private String invoicePersonId;

    /**
     * Handles only events of type 10088. It stores the selected id and text and switches the rows,
     * but it does not change invoiceType or the tab styling, so getInvoiceBean still follows the
     * mode set by the tabs or setters.
     */
    @Subscribe
    public void updateUI(Event event) {
        if (event.getType() == 10088) {
            selectBean = event.getInvoiceData();
            int invoice = event.getInvoiceType();
            Logger.e("选中的TITLE" + selectBean.getTitle());
            Logger.e("选中的InvoiceId" + selectBean.getInvoice_id());
            Logger.e("选中的" + invoice);
            if (invoice == 3) {
                invoicePersonId = selectBean.getInvoice_id();
                rlPersonRise.setVisibility(View.VISIBLE);
                rlCompamyRise.setVisibility(View.GONE);
                rlTax.setVisibility(View.GONE);
                edtTitlePerson.setText(selectBean.getTitle());
            } else if (invoice == 4) {
                invoiceCompanyId = selectBean.getInvoice_id();
                rlPersonRise.setVisibility(View.GONE);
                rlCompamyRise.setVisibility(View.VISIBLE);
                rlTax.setVisibility(View.VISIBLE);
                edtTitle.setText(selectBean.getTitle());
                edtTax.setText(selectBean.getTaxpayer_id());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Written in onTextChanged and read in the following afterTextChanged of the same watcher.
     */
    private CharSequence personTitleTemp;
    private CharSequence companyTitleTemp;
    /**
     * The bean from the most recent 10088 event.
     */
    private InvoiceInfoBean selectBean;
}
