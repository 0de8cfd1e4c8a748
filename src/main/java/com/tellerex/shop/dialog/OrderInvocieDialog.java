/*
 * Shows a bottom-anchored dialog where the user chooses whether an order needs a paper invoice
 * and, if so, which saved invoice title to use. The yes branch of onClick fetches the user's
 * titles through requestDatas, and onCreate triggers that branch itself when a previous choice was
 * passed in. The request's callback fills listDatas and lets setUiView pick a layout for zero, one
 * or several titles. Confirming reports the result on the EventBus as type 3346 with the chosen
 * title or as type 3347 for no invoice, and an incoming event of type 3345 reloads the list.
 * isNeed, listDatas and selectIndex carry the state between these steps.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoicemanager.InvoiceRiseAddNewActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInvocieDialog extends Dialog {

    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tv_open_yes)
    TextView tvOpenYes;
    @BindView(R.id.tv_open_no)
    TextView tvOpenNo;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_detail_container)
    LinearLayout llDetailContainer;
    @BindView(R.id.ll_detail_btn)
    LinearLayout llDetailBtn;
    @BindView(R.id.img_detail_btn)
    ImageView imgDetailBtn;
    @BindView(R.id.ll_unneed_container)
    LinearLayout llUnneedContainer;
    @BindView(R.id.ll_title_one)
    LinearLayout llTitleOne;
    @BindView(R.id.ll_title_more)
    LinearLayout llTitleMore;
    @BindView(R.id.ll_need_container)
    LinearLayout llNeedContainer;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_no_invoice_tip)
    TextView tvNoInvoiceTip;
    @BindView(R.id.tv_rise_title)
    TextView tvRiseTitle;
    @BindView(R.id.labelView)
    LabelsView labelsView;
    /**
     * False at start, so the first tap on the detail row expands it; each later tap flips it.
     */
    private boolean isExpand;
    /**
     * Set by the yes and no branches of onClick; tv_confirm reads it to decide which event to
     * post.
     */
    private boolean isNeed = false;
    private Context mContext;
    private OrderConfirmBean orderConfirmBean;
    /**
     * Cleared at the start of every requestDatas and refilled only in its success callback. Until
     * the reply arrives it is empty, so a confirm with isNeed true shows the add-title toast.
     */
    private List<InvoiceInfoBean> listDatas = new ArrayList<>();
    /**
     * The title chosen on an earlier visit, or null. When it is non-null, onCreate starts in the
     * yes state and setUiView reselects the label with the same title.
     */
    private InvoiceInfoBean invoiceInfoBean;
    private HttpManager manager;
    /**
     * Index into listDatas that is sent on confirm. It stays 0 unless a label change in the
     * several-titles layout updates it, so with a single title the first entry is sent.
     */
    private int selectIndex = 0;

    public OrderInvocieDialog(Context mContext, OrderConfirmBean orderConfirmBean, InvoiceInfoBean invoiceInfoBean) {
        super(mContext, R.style.MyDialogTwo);
        this.mContext = mContext;
        this.orderConfirmBean = orderConfirmBean;
        this.invoiceInfoBean = invoiceInfoBean;
    }

    /**
     * Delivered only while the dialog is registered, from onCreate or onStart until onStop; every
     * event type other than 3345 is ignored.
     */
    @Subscribe
    public void reFreshLoginDatas(Event event) {
        if (event.getType() == 3345) {
            Logger.e("抬头添加成功");
            listDatas.clear();
            requestDatas();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_order_invoice);
        ButterKnife.bind(this);
        // Registers before the first onStart runs, and onStart's isRegistered check keeps this
        // from being registered twice.
        EventBus.getDefault().register(this);
        tvOpenYes.setClickable(false);
        if(orderConfirmBean.getActivity().getIs_presell()==2||orderConfirmBean.getActivity().getIs_presell()==3){
            tvOpenTip.setText("预售商品暂不支持发货随货，如后续有开票需求的可在“我的”》“发票管理”中申请开票");
            SpannableString spannableString = new SpannableString(tvOpenTip.getText().toString());
            ForegroundColorSpan pinkSpan = new ForegroundColorSpan(Color.parseColor("#E40073"));
            // The span end is exclusive, so characters 0 through 12 turn pink: the first twelve
            // characters and the comma after them.
            spannableString.setSpan(pinkSpan,0,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOpenTip.setText(spannableString);
            tvOpenYes.setTextColor(Color.parseColor("#9E9C9E"));
            tvOpenYes.setClickable(false);
            tvOpenNo.setClickable(false);
        }else {
            tvOpenTip.setText("发票随货正在升级更新，更新完成后即可正常使用。");
        }
        tvOpenTip.setText("发票随货正在升级更新，更新完成后即可正常使用。");
        // Must be created before the performClick below, because the yes branch calls
        // requestDatas, which uses manager.
        manager = new HttpManager();
        if (invoiceInfoBean != null) {
            Logger.e("上次选择了" + invoiceInfoBean.getTitle());
            // performClick runs the bound click listener directly, so the dialog opens in the yes
            // state and starts loading titles.
            tvOpenYes.performClick();
        }
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                Logger.e("点击选择" + label.getText() + position);
                // isSelect is not checked, so the reported position is stored on every selection
                // change.
                selectIndex = position;
            }
        });
    }

    /**
     * Shows one of three states based on the size of listDatas: 0 shows the no-title tip, 1 shows
     * that title as text, and more shows all titles as selectable labels.
     */
    private void setUiView() {
        if (listDatas.size() == 0) {
            tvNoInvoiceTip.setVisibility(View.VISIBLE);
            llTitleOne.setVisibility(View.GONE);
            llTitleMore.setVisibility(View.GONE);
        } else if (listDatas.size() == 1) {
            llTitleOne.setVisibility(View.VISIBLE);
            tvRiseTitle.setText(listDatas.get(0).getTitle());
            tvNoInvoiceTip.setVisibility(View.GONE);
            llTitleMore.setVisibility(View.GONE);
        } else {
            llTitleMore.setVisibility(View.VISIBLE);
            tvNoInvoiceTip.setVisibility(View.GONE);
            llTitleOne.setVisibility(View.GONE);
            labelsView.setLabels(listDatas, new LabelsView.LabelTextProvider<InvoiceInfoBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, InvoiceInfoBean data) {
                    return data.getTitle();
                }
            });
            // With no earlier choice, the first label is preselected, which matches selectIndex's
            // default of 0.
            if (invoiceInfoBean == null) {
                Logger.e("默认选一个");
                labelsView.setSelects(0);
            }
        }

        // Matches by title text and stops at the first equal title. For example, an earlier title
        // "B" with the list A, B, C selects index 1. If nothing matches, no label is selected
        // here.
        if (listDatas.size() > 1 && invoiceInfoBean != null) {
            for (int i = 0; i < listDatas.size(); i++) {
                if (invoiceInfoBean.getTitle().equals(listDatas.get(i).getTitle())) {
                    Logger.e("找到了" + listDatas.get(i).getTitle());
                    labelsView.setSelects(i);
                    break;
                }
            }

        }

    }


    @Override
    public void show() {
        // The window attributes are changed after super.show() has run and are then applied with
        // setAttributes.
        super.show();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Anchors the dialog to the bottom edge at full screen width, with a height that fits the
        // content.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//最关键的是这两句
        getWindow().setAttributes(wl);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered on the first show; the check keeps EventBus from
        // rejecting a duplicate registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because of this unregister, a 3345 event posted while the dialog is stopped is not
        // delivered.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.imgClose, R.id.ll_detail_btn, R.id.tv_add_invoice, R.id.tv_confirm, R.id.tv_open_no, R.id.tv_open_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.ll_detail_btn:
                isExpand = !isExpand;
                if (isExpand) {
                    llDetailContainer.setVisibility(View.VISIBLE);
                    imgDetailBtn.setImageResource(R.mipmap.img_open_up);
                } else {
                    llDetailContainer.setVisibility(View.GONE);
                    imgDetailBtn.setImageResource(R.mipmap.img_open_down);
                }
                break;
            case R.id.tv_add_invoice:
                // Titles are added in another activity; the list here refreshes only if a 3345
                // event then reaches reFreshLoginDatas.
                mContext.startActivity(new Intent(mContext, InvoiceRiseAddNewActivity.class));
                break;
            case R.id.tv_confirm:
                if (isNeed) {
                    // With yes chosen but no titles loaded, shows a toast and returns without
                    // dismissing, so the user can add a title first.
                    if (listDatas.size() <= 0) {
                        ToastUtils.showShortToast(mContext, "请先添加发票抬头！");
                        return;
                    } else {
                        // Posts the title at selectIndex, so selectIndex must point inside the
                        // current listDatas.
                        EventBus.getDefault().post(new Event(3346, listDatas.get(selectIndex)));
                    }
                } else {
                    // The no-invoice choice carries no payload.
                    EventBus.getDefault().post(new Event(3347));
                }
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_open_no:
                tvOpenTip.setText("发票随货正在升级更新，更新完成后即可正常使用。");
                // Switches to the no state: marks tvOpenNo as chosen and hides the title area,
                // leaving listDatas as loaded.
                isNeed = false;
                tvOpenNo.setBackgroundResource(R.drawable.bg_open_need);
                tvOpenNo.setTextColor(Color.parseColor("#E4007C"));
                tvOpenYes.setBackgroundResource(R.drawable.bg_open_unneed);
                tvOpenYes.setTextColor(Color.parseColor("#666666"));
                llNeedContainer.setVisibility(View.GONE);
                llUnneedContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_open_yes:
                isNeed = true;
                tvOpenYes.setBackgroundResource(R.drawable.bg_open_need);
                tvOpenYes.setTextColor(Color.parseColor("#E4007C"));
                tvOpenNo.setBackgroundResource(R.drawable.bg_open_unneed);
                tvOpenNo.setTextColor(Color.parseColor("#666666"));
                llNeedContainer.setVisibility(View.VISIBLE);
                llUnneedContainer.setVisibility(View.GONE);
                tvOpenTip.setText("纸质发票会跟随货物邮寄，帮助您更快完成开票需求");
                // Each yes selection fetches the list again, clearing the current one first.
                requestDatas();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the stored sign, the user id as text and type "normal". setUiView runs only on
     * success, so after an error the list stays empty and the layout is left as it was.
     */
    private void requestDatas() {
        listDatas.clear();
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("sign", SharedPreferencesUtils.getSign(mContext));
        mParam.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        mParam.put("type", "normal");
        manager.getRiseList(mParam, new Callback<InvoiceRiseBean>() {
            @Override
            public void getData(InvoiceRiseBean data) {
                // An empty reply still reaches setUiView, which then shows the no-title tip.
                if (data.getList().size() > 0) {
                    listDatas.addAll(data.getList());
                }
                setUiView();
            }

            @Override
            public void error(int code, String errMsg) {
                ToastUtils.showShortToast(mContext, errMsg);
            }
        });
    }
}
