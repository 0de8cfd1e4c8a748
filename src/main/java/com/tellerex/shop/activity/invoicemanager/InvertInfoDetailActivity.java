/*
 * Shows the details of one record, whose id arrives as the intent extra "invert_id", and lets the
 * user accept or refuse it. onCreate binds the views and calls initData. initData posts sign,
 * user_id and invert_id through HttpManager.invertInfo, then fills the labels and calls
 * setStepStatus to paint a three-step progress row. The agree and refuse buttons open a
 * confirmation dialog; confirming calls requestConfirmInvert with status 1 or 0. On a 200 reply,
 * requestConfirmInvert hides the buttons and calls initData again to reload the screen. The
 * invert_id field is the only state the requests share.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvertInfoBean;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.widget.AgreeCHDialog;

import java.util.HashMap;
import java.util.Map;

public class InvertInfoDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ch_code)
    TextView tvChCode;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_ch_status)
    TextView tvChStatus;
    @BindView(R.id.tv_lxkf)
    TextView tvLxkf;
    @BindView(R.id.tv_lxkf_right)
    TextView tvLxkfRight;
    @BindView(R.id.tv_refuse_ch)
    TextView tv_refuse_ch;
    @BindView(R.id.tv_agree_ch)
    TextView tvAgreeCh;
    /**
     * The visibility of this row follows the button_list returned by the server, but only initData
     * can show it and only requestConfirmInvert can hide it.
     */
    @BindView(R.id.ll_agree_btn)
    LinearLayout llAgreeBtn;
    /**
     * This is set once in onCreate and sent with every request made here; it stays null if the
     * extra is absent.
     */
    private String invert_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ch_invoice_detail);
        // Binding must come first, because every bound field, toolBar included, is null until this
        // runs.
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(view -> finish());
        // This must be read before initData, which puts it into the request parameters.
        invert_id = getIntent().getStringExtra("invert_id");
        initData();
    }

    private void initData() {
        // Each of the two callbacks below dismisses this dialog, so every reply, success or
        // failure, clears it.
        getLoadingDialog().show();
        HttpManager httpManager = new HttpManager();
        Map<String, Object> params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        // Concatenating with an empty string makes the map carry the user id as a String.
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("invert_id", invert_id);
        httpManager.invertInfo(params, new Callback<InvertInfoBean>() {
            @Override
            public void getData(InvertInfoBean dataInfo) {
                loadingDialog.dismiss();
                tvTitle.setText(dataInfo.getStatus_title());
                tvApplyTime.setText(dataInfo.getCreate_time());
                tvChStatus.setText(dataInfo.getStatus_name());
                tvChCode.setText(dataInfo.getInvert_sn());
                setStepStatus(dataInfo.getStatus(),dataInfo);
                // The action row and the left contact view appear only for a non-null, non-empty
                // button list. Nothing here hides them again, so a later reload relies on
                // requestConfirmInvert having already hidden them.
                if(dataInfo.getButton_list()!=null&&dataInfo.getButton_list().size()>0){
                    llAgreeBtn.setVisibility(View.VISIBLE);
                    tvLxkf.setVisibility(View.VISIBLE);
                    tvLxkfRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                // A network failure shows only a short toast and keeps the screen open. Any other
                // error opens a non-cancelable alert whose OK button closes the activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                }else{
                    new AlertDialog(mContext).builder().setTitle("提示").setMsg(message).setCancelable(false).setPositiveButton("确定", v -> finish()).show();
                }
            }
        });
    }
    /**
     * 设置步骤的状态
     */
    private void setStepStatus(int status, InvertInfoBean dataInfo) {
        // Each branch sets all three icons and all three label colours: #291D27 marks steps that
        // are reached and grey #9E9C9E marks steps that are not. tvTime is made visible only for
        // status 2 and status 7, and no branch hides it again.
        if(status==0){
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_defalut);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#9E9C9E"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
        }else if(status==1){
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_green);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#291D27"));
        }else if(status==2){
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_green);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
            // Status 2 is the only case that shows this fixed 72-hour notice, not a server string.
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("72小时内未确认将自动取消冲红");
        }else if(status==10) {
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_yes);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#291D27"));
        } else if(status==5 || status==6 || status==7||status==8 || status==9){
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_black);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
            if(status==7){
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(dataInfo.getStatus_name());
            }
        }else if(status==16){
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_yes);
            imgThree.setBackgroundResource(R.mipmap.img_fp_black);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#291D27"));
        }else{
            imgOne.setBackgroundResource(R.mipmap.img_fp_yes);
            imgTwo.setBackgroundResource(R.mipmap.img_fp_green);
            imgThree.setBackgroundResource(R.mipmap.img_fp_defalut);
            tvStepOne.setTextColor(Color.parseColor("#291D27"));
            tvStepTwo.setTextColor(Color.parseColor("#291D27"));
            tvStepThree.setTextColor(Color.parseColor("#9E9C9E"));
        }
    }

    /**
     * The generated binding routes clicks on all four views here, and the view id picks the
     * action.
     */
    @OnClick({R.id.tv_agree_ch, R.id.tv_refuse_ch, R.id.tv_lxkf, R.id.tv_lxkf_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_ch:
                //同意冲红
                AgreeCHDialog dialog = new AgreeCHDialog(mContext, "确定要将这张发票冲红吗？", "冲红后，您可重新为这张发票关联的订单申请开票");
                dialog.setButtonListener(index -> {
                    // Index 0 only closes the dialog; index 1 closes it and sends the request.
                    if (index == 0) {
                        dialog.dismiss();
                    } else if (index == 1) {
                        dialog.dismiss();
                       // The agree path sends status 1.
                       requestConfirmInvert(invert_id,1);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_refuse_ch:
                //拒绝冲红
                AgreeCHDialog dialog2 = new AgreeCHDialog(mContext, "确定要拒绝冲红吗？", "拒绝冲红后这张发票可正常使用，如有疑问可联系客服处理");
                dialog2.setButtonListener(index -> {
                    if (index == 0) {
                        dialog2.dismiss();
                    } else if (index == 1) {
                        dialog2.dismiss();
                       // The refuse path sends status 0.
                       requestConfirmInvert(invert_id,0);
                    }
                });
                dialog2.show();
                break;
            // Both contact views trigger the same action; which one is visible depends on whether
            // the action row is shown.
            case R.id.tv_lxkf:
            case R.id.tv_lxkf_right:
                DensityUtils.goToWxKeFu(mContext);
                //联系客服
                break;
        }
    }
    /**
     * 确认或拒绝
     */
    private void requestConfirmInvert(String invert_id, int status) {
       // Unlike initData, this shows no loading dialog; the reload that follows success shows one.
       HttpManager httpManager =new HttpManager();
        Map<String,Object> params =new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("invert_id",invert_id);
        params.put("status",status);
        httpManager.confirmInvoiceCH(params, new Callback<String>() {
            @Override
            public void getData(String dataInfo) {
                // A null body is ignored. The body is parsed as an OperationBean, and only status
                // 200 counts as success; any other status changes nothing on screen.
                if(dataInfo!=null){
                    OperationBean bean = new Gson().fromJson(dataInfo, OperationBean.class);
                    if(bean.getStatus()== 200){
                        if(status==1){
                            IToast.showShortCart(mContext,"已同意冲红");
                        }else{
                            IToast.showShortCart(mContext,"已拒绝冲红");
                        }
                        // The row is hidden before reloading, because initData can show it but
                        // never hides it. If the reload still returns buttons, they reappear.
                        llAgreeBtn.setVisibility(View.GONE);
                        tvLxkf.setVisibility(View.GONE);
                        tvLxkfRight.setVisibility(View.VISIBLE);
                        initData();
                    }
                }
            }

            @Override
            public void error(int code, String message) {
                // Failures only toast the server message and leave the buttons in place, so the
                // user can try again.
                IToast.showShortToast(mContext,message);
            }
        });
    }
}
