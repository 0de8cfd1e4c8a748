package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.MergeAccountBean;
import com.tellerex.shop.bean.OperationBean;
import com.tellerex.shop.listener.OnDialogClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.widget.AccountInfoDialog;
import com.tellerex.shop.widget.CommonAccountDialog;
import com.tellerex.shop.widget.MergeSuccDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 合并账号界面：选择需要保留的账号
 */

public class MergeAccountDescTwoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    androidx.appcompat.widget.Toolbar toolBar;
    @BindView(R.id.tv_common_tip)
    TextView tvCommonTip;
    @BindView(R.id.tv_common_phone)
    TextView tvCommonPhone;
    @BindView(R.id.tv_common_account)
    TextView tvCommonAccount;
    @BindView(R.id.tv_look_common)
    TextView tvLookCommon;
    @BindView(R.id.ll_commom_container)
    LinearLayout llCommomContainer;
    @BindView(R.id.tv_uncommon_tip)
    TextView tvUncommonTip;
    @BindView(R.id.tv_common_wx)
    TextView tvCommonWx;
    @BindView(R.id.tv_uncommon_account)
    TextView tvUncommonAccount;
    @BindView(R.id.tv_look_uncommon)
    TextView tvLookUncommon;
    @BindView(R.id.ll_uncommom_container)
    LinearLayout llUncommomContainer;
    @BindView(R.id.btn_merge)
    Button btnMerge;


    private MergeAccountBean accountBean;
    //1为保留常用账号、2为保留非常用账号
    private int selectIndex = 1;
    private String mergeSign;  //合并请求使用的token

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_account_desc2);
        ButterKnife.bind(this);
        accountBean = (MergeAccountBean) getIntent().getSerializableExtra("merge_bean");
        mergeSign=getIntent().getStringExtra("merge_sign");
        if (accountBean != null) Logger.e(""+accountBean.getCommon().getAmount());
        getLoadingDialog();
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });

        if (accountBean != null) {
            tvCommonTip.setText(TextUtils.isEmpty(accountBean.getCommon().getMobile())?"微信账号":"手机账号");
            tvCommonAccount.setText(accountBean.getCommon().getName());
            tvUncommonTip.setText(TextUtils.isEmpty(accountBean.getNot_common().getMobile())?"微信账号":"手机账号");
            tvUncommonAccount.setText(accountBean.getNot_common().getName());
        }
    }


    @OnClick({R.id.btn_merge, R.id.ll_commom_container, R.id.ll_uncommom_container, R.id.tv_common_phone, R.id.tv_look_common, R.id.tv_look_uncommon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_merge:
                if(selectIndex==0) {
                    ToastUtils.showShortToast(mContext,"请先则需要保留的账号!");
                }else {
                    mergeRequest();
                }
                break;
            case R.id.ll_commom_container:
                llCommomContainer.setBackgroundResource(R.drawable.bg_merge_select);
                llUncommomContainer.setBackgroundResource(R.drawable.bg_merge_unselect);
                selectIndex = 1;
                break;
            case R.id.ll_uncommom_container:
                llUncommomContainer.setBackgroundResource(R.drawable.bg_merge_select);
                llCommomContainer.setBackgroundResource(R.drawable.bg_merge_unselect);
                selectIndex = 2;
                break;
            case R.id.tv_common_phone:
                if(accountBean!=null&&accountBean.getCommon()!=null) {
                    CommonAccountDialog accountDialog = new CommonAccountDialog(mContext, accountBean.getCommon());
                    accountDialog.show();
                }
                break;
            case R.id.tv_look_common:
                if(accountBean!=null&&accountBean.getCommon()!=null) {
                    AccountInfoDialog infoDialog = new AccountInfoDialog(mContext, accountBean.getCommon().getAmount(),
                            accountBean.getCommon().getExp());
                    infoDialog.show();
                }
                break;
            case R.id.tv_look_uncommon:
                if(accountBean!=null&&accountBean.getNot_common()!=null){
                    AccountInfoDialog infoDialog=new  AccountInfoDialog(mContext,accountBean.getNot_common().getAmount(),
                            accountBean.getNot_common().getExp());
                    infoDialog.show();
                }
                break;
        }
    }

    private void mergeRequest() {
        loadingDialog.show();
        HttpManager manager = new HttpManager();
        Map params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getPreferences(mContext, "user").getInt("wx_login_id", 0));
        params.put("sign", SharedPreferencesUtils.getPreferences(mContext, "user").getString("wx_login_sign", "0000"));
        params.put("token",mergeSign);
        if (selectIndex == 1) {
            params.put("main_user_id", accountBean.getCommon().getUser_id());
            params.put("merge_user_id", accountBean.getNot_common().getUser_id());
        } else {
            params.put("main_user_id", accountBean.getNot_common().getUser_id());
            params.put("merge_user_id", accountBean.getCommon().getUser_id());
        }

        manager.mergeAccount(params, new Callback<String>() {
            @Override
            public void getData(String s) {
                hideLoading();
                if (s != null) {
                    Gson gson = new Gson();
                    OperationBean bean = gson.fromJson(s, OperationBean.class);
                    if (bean.getStatus() == 200) {
                        //成功提示
                        MergeSuccDialog dialog = new MergeSuccDialog(mContext);
                        dialog.show();
                        dialog.setOnDialogClickListener(new OnDialogClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                dialog.dismiss();
                                //合并成功回到首页
                                BaseApplication.getInstance().closeActivity();
                                startActivity(new Intent(mContext,MainActivity.class));
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
