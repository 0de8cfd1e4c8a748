/*
 * Drives a credential screen for an organization and its members. It reads the caller's role and
 * credential state from the launching intent, fetches the current record from the server, and
 * switches many bound layouts to show a pending, approved, refused or blank form. Input comes from
 * edit fields, an address picker, a type dialog, a second-step document activity and an ID photo
 * picker. It lands in fields such as c_resultBean, the *_path and *_hash strings and
 * idcard_a/idcard_b with their hashes, which the submit methods copy into request maps. Every
 * Volley request sends user_id and sign from the "user" preferences, and a finishing create, edit
 * or join posts Event.REFRESH_REN_STATUS before closing.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.UploadImageBean;
import com.tellerex.shop.dialog.JiGouTypeDialog;
import com.tellerex.shop.dialog.RenZhengHelpDialog;
import com.tellerex.shop.dialog.RenzhengYonghuDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Credential_credential;
import com.tellerex.shop.pojo.CredentialsDesc;
import com.tellerex.shop.pojo.Credentials_CredentialInfo;
import com.tellerex.shop.pojo.Credentials_credentialStep2Add;
import com.tellerex.shop.pojo.ExistJigou;
import com.tellerex.shop.pojo.SMSsendCode;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.GsonUtils;
import com.tellerex.shop.widget.QuanXianDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own View.OnClickListener: setOnClicks and several view-setup methods
 * register `this`, and onClick then tells buttons apart by comparing the clicked view with the
 * bound fields, so a new button needs both a registration and a branch there.
 */
@Deprecated
public class Renzheng_NewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Renzheng_NewActivity";
    @BindView(R.id.base_info_layout)
    RelativeLayout baseInfoLayout;
    @BindView(R.id.daishenhe_layout)
    RelativeLayout daishenheLayout;
    @BindView(R.id.yirenzheng_layout)
    RelativeLayout yirenzhengLayout;
    @BindView(R.id.weitongguo_layout)
    RelativeLayout weitongguoLayout;
    @BindView(R.id.danwei_layout)
    RelativeLayout danweiLayout;
    @BindView(R.id.lianxiren_info_layout)
    LinearLayout lianxirenInfoLayout;
    @BindView(R.id.layout_jigou_more)
    RelativeLayout layoutJigouMore;
    @BindView(R.id.layout_dizhi_more)
    RelativeLayout layoutDizhiMore;
    @BindView(R.id.renzheng_info_layout)
    LinearLayout renzhengInfoLayout;
    @BindView(R.id.yiliaojigou_layout)
    RelativeLayout yiliaojigouLayout;
    @BindView(R.id.textView26)
    TextView textView26;
    @BindView(R.id.lianxiren_info_unFinish_layout)
    RelativeLayout lianxirenInfoUnFinishLayout;
    @BindView(R.id.lianxiren_info_finish_layout)
    RelativeLayout lianxirenInfoFinishLayout;
    /**
     * The check-exists button: initViewByNoSubmit shows it for a blank form, and the toCheckExist
     * response hides it again whatever the server says.
     */
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.text_jigou_type)
    TextView textJigouType;
    @BindView(R.id.text_suozaidi)
    TextView text_suozaidi;
    @BindView(R.id.textView35)
    TextView textView35;
    @BindView(R.id.textView36)
    TextView textView36;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.textView38)
    TextView textView38;
    @BindView(R.id.edit_manager_name)
    EditText edit_manager_name;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.textView30)
    TextView textView30;
    /**
     * Also shows the remaining seconds while the resend countdown started by toSendSms runs, and
     * is not clickable until that countdown finishes.
     */
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.ibt_send_sms)
    TextView ibtSendSms;
    /**
     * Final submit of the personal form; onClick sends it down the join path when jigouExists is
     * true and down the full create/edit path otherwise.
     */
    @BindView(R.id.btn_renzheng_submit)
    TextView btnRenzhengSubmit;
    @BindView(R.id.textView41)
    TextView textView41;
    @BindView(R.id.textView43)
    TextView textView43;
    @BindView(R.id.textView44)
    TextView textView44;
    @BindView(R.id.textView45)
    TextView textView45;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.renzhengendtime_layout)
    LinearLayout renzhengendtimeLayout;
    @BindView(R.id.xiashuyonghu_layout)
    LinearLayout xiashuyonghuLayout;
    @BindView(R.id.qingqiu_icon_more)
    ImageView qingqiuIconMore;
    @BindView(R.id.quanbu_icon_more)
    ImageView quanbuIconMore;
    /**
     * Join button shown by showRenzhengJigouInfoLayout when a matching organization exists;
     * onClick refuses it once relation_count reaches 3.
     */
    @BindView(R.id.ibt_geren_submit)
    TextView ibtGerenSubmit;
    @BindView(R.id.btn_renzheng_cancle)
    TextView btnRenzhengCancle;
    @BindView(R.id.renzhengjigou_info_layout)
    LinearLayout renzhengjigouInfoLayout;
    @BindView(R.id.jigou_icon_more)
    ImageView jigouIconMore;
    @BindView(R.id.dizhi_icon_more)
    ImageView dizhiIconMore;
    @BindView(R.id.text_renzheng_address)
    TextView textRenzhengAddress;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.text_jingyingxukezheng)
    TextView textJingyingxukezheng;
    @BindView(R.id.text_zhiyexukezheng)
    TextView textZhiyexukezheng;
    @BindView(R.id.text_yingyezhizhao)
    TextView textYingyezhizhao;
    @BindView(R.id.text_qingqiu_yonghu)
    TextView textQingqiuYonghu;
    @BindView(R.id.text_quanbu_yonghu)
    TextView textQuanbuYonghu;
    /**
     * Holds the last ID picker result; onActivityResult reads only its first item.
     */
    ArrayList<ImageItem> images = null;
    @BindView(R.id.textView33)
    TextView textView33;
    @BindView(R.id.textView34)
    TextView textView34;
    @BindView(R.id.text_jigou_name)
    TextView textJigouName;
    @BindView(R.id.renzhengjigou_status)
    ImageView renzhengjigouStatus;
    @BindView(R.id.textView46)
    TextView textView46;
    /**
     * Carries the refusal reason in the creator's refused view; clearAllViews hides it, and
     * setMasterView shows it only when the reason is not empty.
     */
    @BindView(R.id.text_renzheng_info_tip)
    TextView text_renzheng_info_tip;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.icon_wait)
    ImageView iconWait;
    @BindView(R.id.textView56)
    TextView textView56;
    @BindView(R.id.icon_renzheng)
    ImageView iconRenzheng;
    @BindView(R.id.textView57)
    TextView textView57;
    @BindView(R.id.icon_renzheng_fail)
    ImageView iconRenzhengFail;
    /**
     * Shown when no matching organization is found; onClick routes it to toNewJigou, which opens
     * the full create form.
     */
    @BindView(R.id.ibt_jigou_submit)
    TextView ibtJigouSubmit;
    /**
     * Member retry button, shown and wired only in initViewByRefuse.
     */
    @BindView(R.id.ibt_retry_submit)
    TextView ibtRetrySubmit;
    /**
     * Creator retry button, shown and registered in initViewByRefuseForCreater; it runs the full
     * edit validation.
     */
    @BindView(R.id.ibt_retry_jigou_submit)
    TextView ibtRetryJigouSubmit;
    @BindView(R.id.text_kefu_tip)
    TextView textKefuTip;
    @BindView(R.id.img_no_renzheng_info)
    ImageView imgNoRenzhengInfo;
    /**
     * Receives valid_date in the creator's approved view.
     */
    @BindView(R.id.text_end_time)
    TextView textEndTime;
    @BindView(R.id.img_idcard_guohui)
    ImageView img_idcard_guohui;
    @BindView(R.id.img_idcard_head)
    ImageView img_idcard_head;
    @BindView(R.id.text_end_time_sign)
    TextView textEndTimeSign;
    @BindView(R.id.text_lianxiren_tip)
    TextView text_lianxiren_tip;
    /**
     * Label for the number field; its text depends on the organization type string wherever the
     * form is filled.
     */
    @BindView(R.id.tv_sign_num)
    TextView tv_sign_num;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.edit_jigoumingchen)
    EditText editJigoumingchen;
    HttpManager manager;//新的接口
    /**
     * A new timer is made on each successful SMS send; onDestroy cancels whichever one this field
     * holds last.
     */
    private CountDownTimer timer;
    /**
     * Licence photo paths, set by the second-step activity result or copied from the creator's
     * server record; checkDataForEditJigou rejects them while empty or while they still start with
     * http.
     */
    private String yiliaoxukezheng_path = "", yingyezhizhao_path = "", shengchanjingyinxukezheng_path = "";
    /**
     * Hashes returned by the second-step activity; toEditJigou sends these, not the paths, as
     * credential_l and credential_b.
     */
    private String yiliaoxukezheng_path_hash = "", yingyezhizhao_path_hash = "", shengchanjingyinxukezheng_path_hash = "";
    @BindView(R.id.edit_geren_name)
    EditText editGerenName;
    @BindView(R.id.edit_geren_phone)
    EditText editGerenPhone;
    @BindView(R.id.edit_geren_sms)
    EditText editGerenSms;
    @BindView(R.id.edit_dengjihao)
    EditText edit_dengjihao;
    /**
     * Block shown for creators and on the create form; the member flow hides it in initdataByGeren
     * and after a match in showRenzhengJigouInfoLayout.
     */
    @BindView(R.id.ll_faren_content)
    LinearLayout llFarenContent;
    @BindView(R.id.layout_lianxiren_buttons)
    RelativeLayout layoutLianxirenButtons;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.rlall)
    RelativeLayout rlall;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.edt_xiangxidizhi)
    EditText edtXiangxidizhi;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.text_geren_name)
    TextView textGerenName;
    @BindView(R.id.text_geren_phone)
    TextView textGerenPhone;
    @BindView(R.id.layout_yingyezhizhao_more)
    RelativeLayout layoutYingyezhizhaoMore;
    @BindView(R.id.layout_jingyingxukezheng_more)
    RelativeLayout layoutJingyingxukezhengMore;
    /**
     * Only its province, city and area ids are used here. They come from the address picker result
     * or from a creator's refused record, and toCheckExist and toEditJigou send them.
     */
    Credential_credential.ResultBean c_resultBean = new Credential_credential.ResultBean();
    /**
     * When true, toEditJigou sends credential_id 0 instead of the stored id. clearAllViews resets
     * it to false, so any path that needs it true must set it after that call.
     */
    private boolean isNewJigou = false;
    private int master;//0-普通成员，1-创建者
    /**
     * idcard_a comes from request code 1001 (img_idcard_guohui) and idcard_b from 1000
     * (img_idcard_head); the matching hashes are filled only when newUploadImg succeeds.
     */
    private String idcard_a = "";
    private String idcard_b = "";
    private String idcard_a_hash = "";
    private String idcard_b_hash = "";
    /**
     * Text handed to RenZhengHelpDialog; it stays empty until the info request or the help request
     * stores credential_desc.
     */
    private String help_desc = "";

    /**
     * Callback handed to JiGouTypeDialog; the implementation built in onClick writes the chosen
     * type into the form and switches the licence layouts.
     */
    public interface JigouTypeListener {
        void renturnType(String type);
    }

    //使用切换机构，重新加载布局
    RefreshInterface refreshInterface = new RefreshInterface() {
        // RenzhengYonghuDialog receives this object; calling it reruns the creator request, and
        // setMasterView then rebuilds the whole view from the fresh record.
        @Override
        public void refreshViewForCreate() {
            initDataByCreater();
        }
    };
    /**
     * 能否超过3个
     */
    private int relation_count = 0;
    /**
     * 认证用户详细表id
     */
    private int credential_id = 0;
    /**
     * Passed to the second-step activity as create_status: -1 when there is no record yet,
     * otherwise 0, 1 or 8 copied from the creator's record, with status 2 folded into 8.
     */
    private int create_status;

    /**
     * 机构是否存在
     */
    boolean jigouExists = false;
    /**
     * Credential state from the launch intent, default 0; toInitView reads it only when master is
     * 0.
     */
    private int redential_state = 0;

    /**
     * Binds views, wires the click listeners and two length guards, reads master and
     * redential_state from the intent, then lets toInitView pick the first screen. setOnClicks and
     * the watchers use bound views, so they must come after ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_new);
        ButterKnife.bind(this);
        getLoadingDialog();
        manager = new HttpManager();
        setOnClicks();
        // Missing extras fall back to 0, which for master selects the member branch and for
        // redential_state the pending branch that loads the member record.
        redential_state = getIntent().getIntExtra("redential_state", 0);
        Log.e(TAG, "onCreate: " + redential_state);

        master = getIntent().getIntExtra("master", 0);
        Log.e(TAG, "onCreatemaster : " + master);

        // help_desc is read when the dialog is built, so the dialog shows whatever the most recent
        // answered request stored, or an empty text before any has.
        tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RenZhengHelpDialog dialog = new RenZhengHelpDialog(mContext, help_desc);
                dialog.show();
            }
        });
        // Caps the organization name at 30 characters by trimming the character just before the
        // cursor after an edit.
        editJigoumingchen.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editJigoumingchen.getSelectionStart();
                editEnd = editJigoumingchen.getSelectionEnd();

                // Worked case: if the checked text is 31 long and the cursor sits at 31, the range
                // 30..31 is deleted, the text is written back and the cursor is set to 30. The
                // length tested is that of temp, the sequence given to beforeTextChanged, not s.
                if (temp.length() > 30) {
                    ToastUtils.showShortToast(Renzheng_NewActivity.this, "输入字符已超过限制");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText replaces the content and moves the cursor, which is why the position
                    // saved before it is restored on the next line.
                    editJigoumingchen.setText(s);
                    editJigoumingchen.setSelection(tempSelection);
                }

            }
        });
        // Same guard for the detailed address, with a 100 character cap: at 101 characters and
        // cursor 101 the character at index 100 is removed and the cursor goes to 100.
        edtXiangxidizhi.addTextChangedListener(new TextWatcher() {
            private CharSequence temp1;
            private int editStart1;
            private int editEnd1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp1 = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart1 = edtXiangxidizhi.getSelectionStart();
                editEnd1 = edtXiangxidizhi.getSelectionEnd();

                if (temp1.length() > 100) {
                    ToastUtils.showShortToast(Renzheng_NewActivity.this, "输入字符已超过限制");
                    s.delete(editStart1 - 1, editEnd1);
                    int tempSelection = editStart1 - 1;
                    edtXiangxidizhi.setText(s);
                    edtXiangxidizhi.setSelection(tempSelection);
                }

            }
        });

        // Runs last so master and redential_state are already read when the first screen is
        // chosen.
        toInitView();
    }

    /**
     * Creators always load their record. Members branch on the intent state: -1 fetches the help
     * text and opens a blank form, 0, 1 and 4 load the member record, 2 and 8 open a blank form
     * without any request. Any other value changes nothing and sends no request.
     */
    private void toInitView() {
        switch (master) {
            case 1://创建者
                initDataByCreater();
                break;
            case 0://普通成员
                switch (redential_state) {
                    case -1://机构未创建
                        requestNoSubmit();
                        // create_status -1 is what the second-step activity receives for a
                        // document picked on this blank form.
                        create_status = -1;
                        initViewByNoSubmit();
                        isNewJigou = true;
                        break;
                    case 0://待审核
                    case 1://已通过
                    case 4:
                        initdataByGeren();
                        break;
                    case 8://未通过
                        create_status = -1;
                        initViewByNoSubmit();
                        isNewJigou = true;
                        break;
                    case 2://未通过
                        create_status = -1;
                        initViewByNoSubmit();
                        isNewJigou = true;
                        break;

                }
                break;
        }
    }

    //查看机构详情和个人详情
    private void initdataByGeren() {
        Logger.e("个人");
        // Hidden before the request; none of the member layouts reached from this response shows
        // it again.
        llFarenContent.setVisibility(View.GONE);
        loadingDialog.show();
        // imei and app_version only shape the URL built by ApiTerm.getCommonUrl; user_id falls
        // back to 0 and sign to its default string when the preferences lack them.
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(),
                "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user")
                .getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.credentialInfo");
        Logger.e("url" + url);
        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        loadingDialog.dismiss();
                        Logger.e("TAG" + json);
                        Credentials_CredentialInfo bean = GsonUtils.getInstance().fromJson(json,
                                Credentials_CredentialInfo.class);
                        // A non-200 status only shows the server message; the screen keeps
                        // whatever layout it had.
                        if (bean.getStatus() != 200) {
                            ToastUtils.showShortToast(getApplicationContext(),
                                    bean.getMessage());
                        } else {
                            relation_count = bean.getResult().getRelation_count();
                            help_desc = bean.getResult().getCredential_desc();
                            // Status -1 and 4 reuse the blank form, 0 and 1 show read-only
                            // details, 2 and 8 show the refused form with a retry button. Any
                            // other status leaves the layout unchanged.
                            switch (bean.getResult().getUser_info().getStatus()) {
                                case -1://未创建
                                case 4://信息不匹配
                                    initViewByNoSubmit();
                                    isNewJigou = true;
                                    break;
                                case 0://待审核,

                                    initViewByNoExamine(bean);
                                    isNewJigou = false;
                                    break;
                                case 1://已审核

                                    initViewByExamined(bean);
                                    isNewJigou = false;
                                    break;
                                case 2:        //审核未通过
                                    initViewByRefuse(bean);
                                    // Kept so that a retry from initViewByRefuse makes
                                    // toSubmitADDJigou send this record's id.
                                    credential_id = bean.getResult().getCedential_info().getCredential_id();
                                    isNewJigou = false;
                                    break;
                                case 8:
                                    initViewByRefuse(bean);
                                    credential_id = bean.getResult().getCedential_info().getCredential_id();
                                    isNewJigou = false;
                                    break;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // Network failures only dismiss the dialog and log; no message reaches the user.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                LogUtils.i("wdw", volleyError.toString());
            }
        });
        // The info request identifies the user only by user_id and sign from the preferences.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", "" + sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    //查看机构详情，并且用户是机构的创建者
    private void initDataByCreater() {
        Logger.e("----机构----");
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(),
                "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user")
                .getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.credentialInfo");
        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        loadingDialog.dismiss();
                        Logger.e("TAG " + json);
                        Credentials_CredentialInfo bean = GsonUtils.getInstance().fromJson(json,
                                Credentials_CredentialInfo.class);
                        if (bean.getStatus() != 200) {
                            ToastUtils.showShortToast(getApplicationContext(),
                                    bean.getMessage());
                            finish();
                        } else {
                            // relation_count and help_desc are stored before setMasterView so
                            // later joins and the help dialog see this response's values.
                            relation_count = bean.getResult().getRelation_count();
                            help_desc = bean.getResult().getCredential_desc();
                            setMasterView(bean);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", "" + sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 机构创建者查看机构详情
     */
    private void setMasterView(Credentials_CredentialInfo credentials_credentialInfo) {
        // Starts from the all-hidden state; the status branch below then shows the banner and form
        // for the creator's record.
        clearAllViews();

        // Taken before the branch so the user dialogs and a creator retry through toEditJigou use
        // this record's id.
        credential_id = credentials_credentialInfo.getResult().getCedential_info().getCredential_id();
        // Status 2 and 8 both become create_status 8 with the refused layout; -1 only sets
        // create_status and shows nothing beyond the hidden base state. Any other status shows no
        // banner but the shared fields below are still filled.
        switch (credentials_credentialInfo.getResult().getCedential_info().getStatus()) {
            case 0://待审核
                create_status = 0;
                daishenheLayout.setVisibility(View.VISIBLE);
                initViewByExamingForCreater(credentials_credentialInfo);
                break;
            case 1://已审核
                create_status = 1;
                yirenzhengLayout.setVisibility(View.VISIBLE);
                initViewByExamedForCreater(credentials_credentialInfo);
                break;
            case 2:
            case 8://未通过
                create_status = 8;
                weitongguoLayout.setVisibility(View.VISIBLE);
                if (!credentials_credentialInfo.getResult().getCedential_info().getReason_refuse().isEmpty()) {
                    text_renzheng_info_tip.setText(credentials_credentialInfo.getResult().getCedential_info().getReason_refuse());
                    text_renzheng_info_tip.setVisibility(View.VISIBLE);
                }
                initViewByRefuseForCreater(credentials_credentialInfo);
                break;
            case -1://未创建
                create_status = -1;
                break;
        }
        // The shared organization fields are filled after the branch, for every status.
        textJigouType.setText(credentials_credentialInfo.getResult().getCedential_info().getOrganization_type());
        editJigoumingchen.setText(credentials_credentialInfo.getResult().getCedential_info().getOrganization_title());
        // Only the type string "医疗器械生产/经营企业" selects the licence-code label; every other type,
        // including an empty one, gets the registration-number label.
        if (credentials_credentialInfo.getResult().getCedential_info().getOrganization_type().equals("医疗器械生产/经营企业")) {
            tv_sign_num.setText("许可证编码:");
        } else {
            tv_sign_num.setText("证件登记号:");
        }
        edit_dengjihao.setText(credentials_credentialInfo.getResult().getCedential_info().getOrganization_sn());
        text_suozaidi.setText(credentials_credentialInfo.getResult().getCedential_info().getArea_desc().trim());
        edtXiangxidizhi.setText(credentials_credentialInfo.getResult().getCedential_info().getAddress());
        edit_manager_name.setText(credentials_credentialInfo.getResult().getCedential_info().getManager_name());
        // Each ID photo URL is loaded here only when non-empty; the pending and refused helpers
        // above also load both photos.
        if (!TextUtils.isEmpty(credentials_credentialInfo.getResult().getCedential_info().getIdcard_a())) {
            GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_a(), img_idcard_guohui);
        }
        if (!TextUtils.isEmpty(credentials_credentialInfo.getResult().getCedential_info().getIdcard_b())) {
            GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_b(), img_idcard_head);
        }
        // Splits relation_list by status: 1 goes to allUserList, 0 to requestUserList, any other
        // status to neither. For statuses 1, 0, 1, 2 the labels read 2 and 1.
        List<Credentials_CredentialInfo.ResultBean.MasterBean> relationList = credentials_credentialInfo.getResult().getRelation_list();
        //筛选已认证用户
        final List<Credentials_CredentialInfo.ResultBean.MasterBean> allUserList = new ArrayList<>();
        //筛选申请用户
        final List<Credentials_CredentialInfo.ResultBean.MasterBean> requestUserList = new ArrayList<>();
        for (Credentials_CredentialInfo.ResultBean.MasterBean master : relationList) {
            if (master.getStatus() == 1) {
                allUserList.add(master);
            }
            if (master.getStatus() == 0) {
                requestUserList.add(master);
            }
        }
        // %d takes the list sizes, so the labels show the counts from this response only.
        String allString = String.format("全部用户:         %d人", allUserList.size());
        String requestString = String.format("认证请求:         %d人", requestUserList.size());
        textQuanbuYonghu.setText(allString);
        textQingqiuYonghu.setText(requestString);
        quanbuIconMore.setOnClickListener(this);
        // The two lists are final locals captured by these listeners, so each dialog shows the
        // snapshot from this response until setMasterView runs again.
        rlall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick(view)) {
                    return;
                }
                if (allUserList.size() < 1) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有用户");
                } else {
                    RenzhengYonghuDialog renzhengYonghuDialog = new RenzhengYonghuDialog(Renzheng_NewActivity.this,
                            allUserList, "" + credential_id, "下属用户");
                    // Only the all-users dialog gets the creator's user id; the request dialog is
                    // built without it.
                    renzhengYonghuDialog.setCreater_id(credentials_credentialInfo.getResult().getUser_info().getUser_id());//上级用户id
                    renzhengYonghuDialog.setInterFace(refreshInterface);
                    renzhengYonghuDialog.show();
                }
            }
        });
        rlOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick(view)) {
                    return;
                }
                if (requestUserList.size() < 1) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有用户");
                } else {
                    RenzhengYonghuDialog renzhengYonghuDialog = new RenzhengYonghuDialog(Renzheng_NewActivity.this,
                            requestUserList, "" + credential_id, "认证申请");
                    renzhengYonghuDialog.setInterFace(refreshInterface);
                    renzhengYonghuDialog.show();
                }
            }
        });
        // A record with credential_l set and credential_b empty is shown as the single-licence
        // layout; any record with credential_b set takes the two-document layout below instead.
        if (!credentials_credentialInfo.getResult().getCedential_info().getCredential_l().isEmpty()
                && credentials_credentialInfo.getResult().getCedential_info().getCredential_b().isEmpty()) { //执业许可证
            yiliaojigouLayout.setVisibility(View.VISIBLE);

            yiliaoxukezheng_path = credentials_credentialInfo.getResult().getCedential_info().getCredential_l();
            // Only status 0, 1 and 8 set the label, so a record in status 2 keeps the label text
            // and colour the view already had.
            switch (credentials_credentialInfo.getResult().getCedential_info().getStatus()) {
                case 0://待审核
                    textZhiyexukezheng.setTextColor(getResources().getColor(R.color.red_color));
                    textZhiyexukezheng.setText("待审核");
                    break;
                case 1://审核通过
                    textZhiyexukezheng.setTextColor(getResources().getColor(R.color.green));
                    textZhiyexukezheng.setText("已通过");
                    break;
                case 8://审核未通过
                    textZhiyexukezheng.setTextColor(getResources().getColor(R.color.red_fail));
                    textZhiyexukezheng.setText("未通过");
                    break;
            }
        }
        if (!credentials_credentialInfo.getResult().getCedential_info().getCredential_b().isEmpty()) { //营业执照
            danweiLayout.setVisibility(View.VISIBLE);

            // These paths become the already_photo_path extras for the second-step activity; while
            // they still start with http, checkDataForEditJigou reports the documents as missing.
            yingyezhizhao_path = credentials_credentialInfo.getResult().getCedential_info().getCredential_b();
            shengchanjingyinxukezheng_path = credentials_credentialInfo.getResult().getCedential_info().getCredential_l();
            switch (credentials_credentialInfo.getResult().getCedential_info().getStatus()) {
                case 0://待审核
                    textYingyezhizhao.setTextColor(getResources().getColor(R.color.red_color));
                    textYingyezhizhao.setText("待审核");
                    textJingyingxukezheng.setTextColor(getResources().getColor(R.color.red_color));
                    textJingyingxukezheng.setText("待审核");
                    break;
                case 1://审核通过
                    textYingyezhizhao.setTextColor(getResources().getColor(R.color.green));
                    textYingyezhizhao.setText("已通过");
                    textJingyingxukezheng.setTextColor(getResources().getColor(R.color.green));
                    textJingyingxukezheng.setText("已通过");
                    break;
                case 8://审核未通过
                    textYingyezhizhao.setTextColor(getResources().getColor(R.color.red_fail));
                    textYingyezhizhao.setText("未通过");
                    textJingyingxukezheng.setTextColor(getResources().getColor(R.color.red_fail));
                    textJingyingxukezheng.setText("未通过");
                    break;
            }
        }
    }

    /**
     * Opens the picker for one ID side: img_idcard_guohui uses request code 1001 and
     * img_idcard_head uses 1000, and onActivityResult maps them back to idcard_a and idcard_b. If
     * the stored read/write flag is not 1, QuanXianDialog is shown first and its button stores 1,
     * so later taps skip it.
     */
    @OnClick({R.id.img_idcard_guohui, R.id.img_idcard_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_idcard_guohui://反面
                if (SharedPreferencesUtils.getReadWritePer(mContext) == 1) {
                    selectPhoto(1001);
                } else {
                    final QuanXianDialog dialog = new QuanXianDialog(mContext);
                    dialog.show();
                    dialog.setButtonListener(() -> {
                        dialog.dismiss();
                        SharedPreferencesUtils.setReadWritePer(mContext, 1);
                        selectPhoto(1001);
                    });
                }
                break;
            case R.id.img_idcard_head://正面
                if (SharedPreferencesUtils.getReadWritePer(mContext) == 1) {
                    selectPhoto(1000);
                } else {
                    final QuanXianDialog dialog = new QuanXianDialog(mContext);
                    dialog.show();
                    dialog.setButtonListener(() -> {
                        dialog.dismiss();
                        SharedPreferencesUtils.setReadWritePer(mContext, 1);
                        selectPhoto(1000);
                    });
                }
                break;
        }
    }

    /**
     * Opens the single-image picker with a fixed rectangular crop. requestCode tells the result which
     * ID side it is.
     */
    private void selectPhoto(int requestCode) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//设置单选
        imagePicker.setShowCamera(false);//不需要拍照
        imagePicker.setSelectLimit(1); //选最多几张
        imagePicker.setCrop(true);//剪切图片
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The focus frame is 1350 by 900 and the output 450 by 300, both 3:2, so the crop keeps
        // its shape and is saved at one third of the frame size.
        imagePicker.setFocusWidth(1350);
        imagePicker.setFocusHeight(900);
        imagePicker.setOutPutX(450);
        imagePicker.setOutPutY(300);
        Intent intent1 = new Intent(Renzheng_NewActivity.this, ImageGridActivity.class);
        startActivityForResult(intent1, requestCode);
    }

    /**
     * 认证未通过
     *
     * @param bean
     */
    private void initViewByRefuse(Credentials_CredentialInfo bean) {
        // Member refused view: shows the organization fields read from the record and the empty
        // personal form with a retry button, on top of the all-hidden base state.
        clearAllViews();

        weitongguoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoUnFinishLayout.setVisibility(View.VISIBLE);
        textJigouType.setText(bean.getResult().getCedential_info().getOrganization_type());
        editJigoumingchen.setText(bean.getResult().getCedential_info().getOrganization_title());
        text_suozaidi.setText(bean.getResult().getCedential_info().getArea_desc().trim());
        edtXiangxidizhi.setText(bean.getResult().getCedential_info().getAddress());
        if (bean.getResult().getCedential_info().getOrganization_type().equals("医疗器械生产/经营企业")) {
            tv_sign_num.setText("许可证编码:");
        } else {
            tv_sign_num.setText("证件登记号:");
        }
        edit_dengjihao.setText(bean.getResult().getCedential_info().getOrganization_sn());
        // The personal block's heading is set here, as in toRequestAddJigou, because the same
        // layout is reused for creators.
        text_lianxiren_tip.setText("个人信息");
        ibtRetrySubmit.setVisibility(View.VISIBLE);
        // Retry uses the join checks and toSubmitADDJigou(false), so success reloads this screen
        // through initdataByGeren instead of closing it.
        ibtRetrySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick(view)) {
                    return;
                }
                // checkDataForAddJigou runs once to test and again to get the toast text; both
                // calls read the same fields and return the same message.
                if (AndroidUtils.isNotEmpty(checkDataForAddJigou())) {
                    ToastUtils.showShortToast(getApplicationContext(), checkDataForAddJigou());
                } else {
                    toSubmitADDJigou(false);
                }
            }
        });
    }

    /*
     * 创建者审核未通过
     */
    @SuppressLint("ResourceAsColor")
    private void initViewByRefuseForCreater(Credentials_CredentialInfo credentials_credentialInfo) {
        // Creator refused view: keeps textJigouType enabled and shows the personal form, prefilled
        // from the record, with the retry button; the type and address pickers stay hidden.
        textJigouType.setEnabled(true);
        llFarenContent.setVisibility(View.VISIBLE);
        layoutJigouMore.setVisibility(View.GONE);
        layoutDizhiMore.setVisibility(View.GONE);
        textKefuTip.setVisibility(View.VISIBLE);
        renzhengInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoUnFinishLayout.setVisibility(View.VISIBLE);
        lianxirenInfoFinishLayout.setVisibility(View.GONE);

        ibtRetryJigouSubmit.setVisibility(View.VISIBLE);


        editGerenName.setText(credentials_credentialInfo.getResult().getUser_info().getCredential_name());
        editGerenPhone.setText(credentials_credentialInfo.getResult().getUser_info().getMobile());
        // Region ids are copied as strings so a retry through toEditJigou can send them without
        // reopening the address picker.
        c_resultBean.setProvince_id("" + credentials_credentialInfo.getResult().getCedential_info().getProvince_id());
        c_resultBean.setCity_id("" + credentials_credentialInfo.getResult().getCedential_info().getCity_id());
        c_resultBean.setArea_id("" + credentials_credentialInfo.getResult().getCedential_info().getArea_id());
        GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_a(), img_idcard_guohui);
        GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_b(), img_idcard_head);
        // The retry runs checkDataForEditJigou, which needs freshly picked and uploaded ID photos
        // and new licence paths, because server URLs that start with http fail its checks.
        ibtRetryJigouSubmit.setOnClickListener(this);
    }

    /**
     * 认证待审核
     */
    private void initViewByExamingForCreater(Credentials_CredentialInfo credentials_credentialInfo) {
        // Pending creator view: the type field and ID photo taps are disabled, the address, number
        // and manager fields lose focusability, and the contact shows as plain text instead of the
        // edit form.
        llFarenContent.setVisibility(View.VISIBLE);
        textJigouType.setEnabled(false);
        layoutJigouMore.setVisibility(View.GONE);
        editJigoumingchen.setFocusable(true);
        layoutDizhiMore.setVisibility(View.GONE);
        edtXiangxidizhi.setFocusable(false);
        edit_dengjihao.setFocusable(false);
        edit_manager_name.setFocusable(false);
        img_idcard_head.setEnabled(false);
        img_idcard_guohui.setEnabled(false);

        renzhengInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoUnFinishLayout.setVisibility(View.GONE);
        lianxirenInfoFinishLayout.setVisibility(View.VISIBLE);


        textGerenName.setText(credentials_credentialInfo.getResult().getUser_info().getCredential_name());
        textGerenPhone.setText(credentials_credentialInfo.getResult().getUser_info().getMobile());

        GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_a(), img_idcard_guohui);
        GlideUtil.show(mContext, credentials_credentialInfo.getResult().getCedential_info().getIdcard_b(), img_idcard_head);
    }

    /**
     * 创建者已通过审核
     */
    @SuppressLint("ResourceAsColor")
    private void initViewByExamedForCreater(Credentials_CredentialInfo credentials_credentialInfo) {
        Logger.e("审核后");
        // Approved creator view: read-only like the pending one, plus the valid date and the
        // subordinate users panel built by setMasterView.
        llFarenContent.setVisibility(View.VISIBLE);

        img_idcard_guohui.setEnabled(false);
        img_idcard_head.setEnabled(false);

        textJigouType.setEnabled(false);
        layoutJigouMore.setVisibility(View.GONE);
        editJigoumingchen.setFocusable(true);
        edit_dengjihao.setFocusable(false);
        edit_manager_name.setFocusable(false);
        layoutDizhiMore.setVisibility(View.GONE);
        edtXiangxidizhi.setFocusable(false);

        img_idcard_head.setEnabled(false);
        img_idcard_guohui.setEnabled(false);


        // renzhengendtimeLayout is shown only in this view; clearAllViews hides it for every other
        // state.
        renzhengendtimeLayout.setVisibility(View.VISIBLE);
        textEndTime.setText(credentials_credentialInfo.getResult().getCedential_info().getValid_date());

        renzhengInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoUnFinishLayout.setVisibility(View.GONE);
        lianxirenInfoFinishLayout.setVisibility(View.VISIBLE);


        textGerenName.setText(credentials_credentialInfo.getResult().getUser_info().getCredential_name());
        textGerenPhone.setText(credentials_credentialInfo.getResult().getUser_info().getMobile());

        xiashuyonghuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 已经通过认证的个人
     *
     * @param bean
     */
    private void initViewByExamined(Credentials_CredentialInfo bean) {
        // Approved member view: contact and organization fields as read-only text, with no submit
        // or retry button shown.
        clearAllViews();
        yirenzhengLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoFinishLayout.setVisibility(View.VISIBLE);
        textGerenName.setText(bean.getResult().getUser_info().getCredential_name());
        textGerenPhone.setText(bean.getResult().getUser_info().getMobile());
        textJigouType.setText(bean.getResult().getCedential_info().getOrganization_type());
        editJigoumingchen.setText(bean.getResult().getCedential_info().getOrganization_title());
        text_suozaidi.setText(bean.getResult().getCedential_info().getArea_desc().trim());
        edtXiangxidizhi.setText(bean.getResult().getCedential_info().getAddress());
        if (bean.getResult().getCedential_info().getOrganization_type().equals("医疗器械生产/经营企业")) {
            tv_sign_num.setText("许可证编码:");
        } else {
            tv_sign_num.setText("证件登记号:");
        }
        edit_dengjihao.setText(bean.getResult().getCedential_info().getOrganization_sn());
    }

    /**
     * 待审核认证的个人同样使用该业务
     *
     * @param bean
     */
    private void initViewByNoExamine(Credentials_CredentialInfo bean) {
        // Pending member view; fills the same fields as the approved view and differs only in the
        // banner layout shown.
        clearAllViews();
        daishenheLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoFinishLayout.setVisibility(View.VISIBLE);
        textGerenName.setText(bean.getResult().getUser_info().getCredential_name());
        textGerenPhone.setText(bean.getResult().getUser_info().getMobile());
        textJigouType.setText(bean.getResult().getCedential_info().getOrganization_type());
        editJigoumingchen.setText(bean.getResult().getCedential_info().getOrganization_title());
        text_suozaidi.setText(bean.getResult().getCedential_info().getArea_desc().trim());
        edtXiangxidizhi.setText(bean.getResult().getCedential_info().getAddress());
        if (bean.getResult().getCedential_info().getOrganization_type().equals("医疗器械生产/经营企业")) {
            tv_sign_num.setText("许可证编码:");
        } else {
            tv_sign_num.setText("证件登记号:");
        }
        edit_dengjihao.setText(bean.getResult().getCedential_info().getOrganization_sn());

    }


    /**
     * Adds the type picker, address picker and check button to whatever is showing; it does not
     * call clearAllViews, so callers rely on the inflated defaults or an earlier reset.
     */
    private void initViewByNoSubmit() {
        layoutJigouMore.setVisibility(View.VISIBLE);
        layoutDizhiMore.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Base state shared by every layout method: hides each banner, form and button panel, resets
     * focus flags and sets isNewJigou to false. Callers then show only what their state needs, so
     * a layout missing here stays visible across state changes.
     */
    private void clearAllViews() {
        isNewJigou = false;

        editJigoumingchen.setFocusable(true);
        edtXiangxidizhi.setFocusable(false);
        edtXiangxidizhi.setLongClickable(false);
        edtXiangxidizhi.setTextIsSelectable(false);
        layoutLianxirenButtons.setVisibility(View.GONE);
        daishenheLayout.setVisibility(View.GONE);
        yirenzhengLayout.setVisibility(View.GONE);
        weitongguoLayout.setVisibility(View.GONE);
        layoutJigouMore.setVisibility(View.GONE);
        layoutDizhiMore.setVisibility(View.GONE);
        renzhengInfoLayout.setVisibility(View.GONE);
        yiliaojigouLayout.setVisibility(View.GONE);
        danweiLayout.setVisibility(View.GONE);
        lianxirenInfoLayout.setVisibility(View.GONE);
        lianxirenInfoUnFinishLayout.setVisibility(View.GONE);
        lianxirenInfoFinishLayout.setVisibility(View.GONE);

        renzhengjigouInfoLayout.setVisibility(View.GONE);
        renzhengendtimeLayout.setVisibility(View.GONE);
        xiashuyonghuLayout.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        ibtJigouSubmit.setVisibility(View.GONE);


        ibtGerenSubmit.setVisibility(View.GONE);
        text_renzheng_info_tip.setVisibility(View.GONE);
        ibtRetrySubmit.setVisibility(View.GONE);
        ibtRetryJigouSubmit.setVisibility(View.GONE);


        // INVISIBLE instead of GONE, so the tip keeps its space in the layout while hidden.
        textKefuTip.setVisibility(View.INVISIBLE);
    }

    /**
     * First step of submission: validates the organization fields with getNotice, then asks the
     * server whether a matching organization already exists. The reply always hides btnSubmit, and
     * network errors are ignored with no toast.
     */
    private void toCheckExist() {
        // getNotice is evaluated twice on failure, once to test and once for the toast, with the
        // same result both times.
        if (AndroidUtils.isNotEmpty(getNotice())) {
            ToastUtils.showShortToast(getActivity(), getNotice());
            return;
        }
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(),
                "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(),
                "user").getString("sign",
                "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.credentialStep1");
        Logger.e("--" + url);
        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // No status check here; showRenzhengJigouInfoLayout reads is_exists and
                        // the status itself.
                        LogUtils.e(TAG, "该机构是否有认证信息" + json);
                        ExistJigou bean = GsonUtils.getInstance().fromJson(json,
                                ExistJigou.class);
                        showRenzhengJigouInfoLayout(bean);
                        btnSubmit.setVisibility(View.GONE);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        // The match is looked up by type, name, number and the three region ids; the detailed
        // address is not sent.
        map.put("organization_type", textJigouType.getText().toString());
        map.put("organization_title", editJigoumingchen.getText().toString());
        map.put("organization_sn", edit_dengjihao.getText().toString());
        map.put("province_id", c_resultBean.getProvince_id());
        map.put("city_id", c_resultBean.getCity_id());
        map.put("area_id", c_resultBean.getArea_id());
        map.put("sign", sign);
        Logger.e("---" + map.toString());
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Shows the match panel. Missing info or is_exists 0 offers the create button; otherwise
     * status 200 shows the matched organization with the join button, and 201 shows the server
     * message with the create button. Every branch hides the type and address pickers and stops
     * the name field from taking focus.
     */
    private void showRenzhengJigouInfoLayout(ExistJigou bean) {
        renzhengjigouInfoLayout.setVisibility(View.VISIBLE);
        ExistJigou.InFo info = bean.getResult().getInfo();
        // jigouExists is only ever set to true in the shown code. It later sends the submit button down
        // the join path instead of the create path.
        if (bean.getResult().getIs_exists() == 1) {
            jigouExists = true;
        }
        if (info == null || bean.getResult().getIs_exists() == 0) {
            imgNoRenzhengInfo.setVisibility(View.VISIBLE);
            ibtJigouSubmit.setVisibility(View.VISIBLE);
            layoutJigouMore.setVisibility(View.GONE);
            layoutDizhiMore.setVisibility(View.GONE);
            editJigoumingchen.setFocusable(false);
        } else {
            switch (bean.getStatus()) {
                case 200:
                    // relation_count and credential_id switch to the matched organization so the
                    // join limit check and the join request both refer to it.
                    relation_count = info.getRelation_count();
                    credential_id = info.getCredential_id();
                    imgNoRenzhengInfo.setVisibility(View.INVISIBLE);
                    textJigouName.setVisibility(View.VISIBLE);
                    textRenzhengAddress.setVisibility(View.VISIBLE);
                    renzhengjigouStatus.setVisibility(View.VISIBLE);
                    textJigouName.setText(info.getOrganization_title());
                    textRenzhengAddress.setText(info.getArea_desc() + " " + info.getAddress());
                    // Status 0 and 8 share the in-progress icon and 1 the finished one; any other
                    // status leaves the previous image.
                    switch (info.getStatus()) {
                        case 0:
                            renzhengjigouStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_renzheng_ing));
                            break;
                        case 1:
                            renzhengjigouStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_renzheng_finish));
                            break;
                        case 8:
                            renzhengjigouStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_renzheng_ing));
                            break;
                    }
                    llFarenContent.setVisibility(View.GONE);
                    ibtGerenSubmit.setVisibility(View.VISIBLE);
                    layoutJigouMore.setVisibility(View.GONE);
                    layoutDizhiMore.setVisibility(View.GONE);
                    editJigoumingchen.setFocusable(false);
                    break;
                case 201:
                    imgNoRenzhengInfo.setVisibility(View.VISIBLE);
                    ToastUtils.showShortToast(getApplicationContext(),
                            bean.getMessage());
                    ibtJigouSubmit.setVisibility(View.VISIBLE);
                    layoutJigouMore.setVisibility(View.GONE);
                    layoutDizhiMore.setVisibility(View.GONE);
                    editJigoumingchen.setFocusable(false);
                    break;
            }
        }
    }

    /**
     * Reached from ibtJigouSubmit: hides the match panel and opens the full form, including
     * llFarenContent and the personal form, whose submit then takes the create/edit path unless
     * jigouExists was set.
     */
    private void toNewJigou() {
        llFarenContent.setVisibility(View.VISIBLE);
        renzhengInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        lianxirenInfoUnFinishLayout.setVisibility(View.VISIBLE);
        lianxirenInfoFinishLayout.setVisibility(View.GONE);
        layoutLianxirenButtons.setVisibility(View.VISIBLE);
        renzhengjigouInfoLayout.setVisibility(View.GONE);
        ibtJigouSubmit.setVisibility(View.GONE);
    }

    /**
     * 提交之前进行表单验证
     *
     * @return
     */
    private String getNotice() {
        // Returns the first failing message in the order type, name, number, region, address, or
        // null when all pass. Only the number is trimmed before its test, so a name of spaces
        // passes while a number of spaces fails.
        if (AndroidUtils.isEmpty(textJigouType.getText().toString())) {
            return "请选择机构类型";
        }
        if (AndroidUtils.isEmpty(editJigoumingchen.getText().toString())) {
            return "请输入机构名称";
        }
        if (TextUtils.isEmpty(edit_dengjihao.getText().toString().trim())) {

            return "请输入证件登记号";

        }
        if (AndroidUtils.isEmpty(text_suozaidi.getText().toString())) {
            return "请选择所在地区";
        }
        if (AndroidUtils.isEmpty(edtXiangxidizhi.getText().toString())) {
            return "请输入详细地址";
        }
        return null;
    }

    //初始化控件面板点击事件

    private void setOnClicks() {
        // Covers the buttons that exist from the start; the retry and join buttons register
        // themselves in the methods that show them.
        ibtJigouSubmit.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        layoutDizhiMore.setOnClickListener(this);
        layoutJigouMore.setOnClickListener(this);
        ibtSendSms.setOnClickListener(this);
        btnRenzhengSubmit.setOnClickListener(this);
        btnCancle2.setOnClickListener(this);
        textZhiyexukezheng.setOnClickListener(this);
        textYingyezhizhao.setOnClickListener(this);
        textJingyingxukezheng.setOnClickListener(this);
        btnRenzhengCancle.setOnClickListener(this);
        ibtGerenSubmit.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Every branch, including cancel, is skipped for a tap that isFastClick reports as too
        // quick.
        if (isFastClick(view)) {
            return;
        }
        if (view == btnCancle2 || view == btnRenzhengCancle) {
            finish();
        } else if (view == ibtJigouSubmit) {
            toNewJigou();
        } else if (view == btnSubmit) {//提交认证信息，验证是否是新的机构
            toCheckExist();
        } else if (view == layoutDizhiMore) {
            Intent intent = new Intent(this, AddressChoiceActivity.class);
            // Request code 5 matches the address branch of onActivityResult, which also requires
            // result code 3.
            startActivityForResult(intent, 5);
        } else if (view == layoutJigouMore) {
            // The chosen type sets the label, hint and which licence layout shows; a type string
            // other than the three handled only updates the text.
            JigouTypeListener jigouTypeListener = new JigouTypeListener() {
                @Override
                public void renturnType(String type) {
                    textJigouType.setText(type);
                    // Stored so the next JiGouTypeDialog is built with the last choice; a type
                    // loaded from a server record does not set it.
                    selected_Jigou_type = type;
                    switch (type) {
                        case "医疗器械生产/经营企业":
                            tv_sign_num.setText("许可证编码:");
                            edit_dengjihao.setHint("请输入许可证编码:");
                            yiliaojigouLayout.setVisibility(View.GONE);
                            danweiLayout.setVisibility(View.VISIBLE);
                            break;
                        case "民营医疗机构":
                        case "公立医疗机构":
                            tv_sign_num.setText("证件登记号");
                            edit_dengjihao.setHint("请输入证件登记号");
                            yiliaojigouLayout.setVisibility(View.VISIBLE);
                            danweiLayout.setVisibility(View.GONE);
                            break;
                    }

                    textView29.setVisibility(View.INVISIBLE);
                }
            };
            JiGouTypeDialog dialog = new JiGouTypeDialog(Renzheng_NewActivity.this, jigouTypeListener, selected_Jigou_type);
            dialog.show();
        } else if (view == ibtSendSms) {//发送验证码
            // Validation failure returns silently here: checkDataForSendSms's message is not shown
            // as a toast.
            if (AndroidUtils.isNotEmpty(checkDataForSendSms())) {
                return;
            }
            toSendSms();
        } else if (textZhiyexukezheng == view) {//执业
            // Codes 1, 2 and 3 serve both as the document type and as the request code, so
            // onActivityResult knows which path and hash to store.
            toRenzheng_New_SETP_2_Activity(1);
        } else if (textYingyezhizhao == view) {//营业执照
            toRenzheng_New_SETP_2_Activity(2);
        } else if (textJingyingxukezheng == view) {//经营
            toRenzheng_New_SETP_2_Activity(3);
        } else if (btnRenzhengSubmit == view) {//提交，创建机构
            // jigouExists picks the path: true joins through credentialStep2Add with the lighter
            // checkDataForAddJigou, false creates or edits through toEditJigou with the full
            // checkDataForEditJigou.
            if (jigouExists) {
                if (AndroidUtils.isNotEmpty(checkDataForAddJigou())) {
                    ToastUtils.showShortToast(getActivity(), checkDataForAddJigou());
                } else {
                    toSubmitADDJigou(true);
                }

            } else {
                if (AndroidUtils.isNotEmpty(checkDataForEditJigou())) {
                    ToastUtils.showShortToast(getActivity(), checkDataForEditJigou());
                } else {
                    toEditJigou();
                }
            }
        } else if (ibtGerenSubmit == view) {//提交个人认证申请
            // relation_count comes from the matched organization: at 3 or more the join form is
            // refused with a toast; at 2 it opens.
            if (relation_count >= 3) {
                ToastUtils.showShortToast(mContext, "该机构个人认证用户已超过3个，无法认证");
            } else {
                toRequestAddJigou();
            }

        } else if (ibtRetryJigouSubmit == view) {//重新认证机构
            if (AndroidUtils.isNotEmpty(checkDataForEditJigou())) {
                ToastUtils.showShortToast(getApplicationContext(), checkDataForEditJigou());
            } else {
                toEditJigou();
            }
        }
    }

    /**
     * Opens the second-step activity for one document, passing create_status, a type label under
     * the key "phote_type" and any path already held; its result returns under the same code 1, 2
     * or 3.
     */
    private void toRenzheng_New_SETP_2_Activity(int type) {
        //认证第二步
        Intent intent = new Intent(this, Renzheng_New_STEP_2Activity.class);
        intent.putExtra("create_status", create_status);
        switch (type) {
            case 1://执业
                intent.putExtra("phote_type", "医疗机构许可");
                intent.putExtra("already_photo_path", yiliaoxukezheng_path);
                break;
            case 2://营业执照
                intent.putExtra("phote_type", "营业执照");
                intent.putExtra("already_photo_path", yingyezhizhao_path);
                break;
            case 3://经营
                intent.putExtra("phote_type", "生产经营许可");
                intent.putExtra("already_photo_path", shengchanjingyinxukezheng_path);
                break;


        }
        startActivityForResult(intent, type);
    }

    //提交信息
    private void toEditJigou() {
        // Full create or edit request through HttpManager: organization, region, manager, contact,
        // SMS code, document hashes and ID hashes in one map.
        loadingDialog.show();
        //提交信息
        final int user_id = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        // isNewJigou true sends credential_id 0; otherwise the id stored from the last record or
        // match is sent.
        if (isNewJigou) {
            map.put("credential_id", "0");
        } else {
            map.put("credential_id", "" + credential_id);
        }
        map.put("organization_type", textJigouType.getText().toString());
        map.put("organization_title", editJigoumingchen.getText().toString());
        map.put("organization_sn", edit_dengjihao.getText().toString());
        map.put("manager_name", edit_manager_name.getText().toString());
        map.put("province_id", c_resultBean.getProvince_id());
        map.put("city_id", c_resultBean.getCity_id());
        map.put("area_id", c_resultBean.getArea_id());
        map.put("address", edtXiangxidizhi.getText().toString());
        map.put("credential_name", editGerenName.getText().toString());
        map.put("phone", editGerenPhone.getText().toString());
        map.put("code", editGerenSms.getText().toString());
        // The two medical types send only credential_l from the medical licence hash; every other
        // type sends credential_l from the production licence hash plus credential_b.
        if (textJigouType.getText().toString().equals("民营医疗机构") || textJigouType.getText().toString().equals("公立医疗机构")) {
            map.put("credential_l", yiliaoxukezheng_path_hash);
        } else {
            map.put("credential_l", shengchanjingyinxukezheng_path_hash);
            map.put("credential_b", yingyezhizhao_path_hash);
        }
        map.put("idcard_a", idcard_a_hash);
        map.put("idcard_b", idcard_b_hash);
        manager.userCredentialStep2NewUpload(map, new com.tellerex.shop.api.Callback<Map>() {
            @Override
            public void getData(Map map) {
                // Success always posts the refresh event and closes, whatever the server message
                // says.
                loadingDialog.dismiss();
                String message = map.get("message") + "";
                ToastUtils.showShortToast(Renzheng_NewActivity.this.getActivity(), AndroidUtils.isNotEmpty(message) ? message : "message");
                //通知更改认证状态。
                EventBus.getDefault().post(new Event(Event.REFRESH_REN_STATUS));
                // Event.REFRESH_REN_STATUS is posted before closing so that listeners can refresh their
                // credential state.
                finish();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                // The error path keeps the activity open with the form intact so the user can
                // correct it and resubmit.
                loadingDialog.dismiss();
                ToastUtils.showShortToast(Renzheng_NewActivity.this.getActivity(), errorMessage);
            }
        });
    }

    /**
     * 申请加入机构
     */
    private void toRequestAddJigou() {
        // Switches the panel to the personal form. The actual submit happens on btnRenzhengSubmit,
        // which takes the join path because jigouExists is true.
        renzhengjigouInfoLayout.setVisibility(View.GONE);
        ibtGerenSubmit.setVisibility(View.GONE);
        lianxirenInfoLayout.setVisibility(View.VISIBLE);
        text_lianxiren_tip.setText("个人信息");
        lianxirenInfoUnFinishLayout.setVisibility(View.VISIBLE);
        layoutLianxirenButtons.setVisibility(View.VISIBLE);
        // btnRenzhengSubmit already has this listener from setOnClicks; registering it again keeps
        // the same target.
        btnRenzhengSubmit.setOnClickListener(this);
    }

    /**
     * Join request: sends credential_id with the contact name, phone and SMS code. The server
     * message is shown for every reply; on status 200, isFinish true posts the refresh event and
     * closes, false reloads the member screen through initdataByGeren.
     */
    private void toSubmitADDJigou(final boolean isFinish) {
        loadingDialog.show();
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName
                (getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(
                getActivity().getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(
                getActivity().getApplicationContext(), "user").getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.credentialStep2Add");
        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        loadingDialog.dismiss();
                        Credentials_credentialStep2Add bean = GsonUtils.getInstance().fromJson(json,
                                Credentials_credentialStep2Add.class);
                        ToastUtils.showShortToast(getApplicationContext(), bean.getMessage());
                        if (bean.getStatus() == 200) {
                            if (isFinish) {
                                //通知更改认证状态。
                                EventBus.getDefault().post(new Event(Event.REFRESH_REN_STATUS));
                                finish();
                            } else {
                                initdataByGeren();
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", "" + sign);
        // credential_id is the matched organization's id after toCheckExist, or the member's
        // refused record id on a retry from initViewByRefuse.
        map.put("credential_id", "" + credential_id);
        map.put("credential_name", editGerenName.getText().toString());
        map.put("phone", editGerenPhone.getText().toString());
        map.put("code", editGerenSms.getText().toString());
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Asks the server to text a code to the phone field. On status 200 it disables the button and
     * starts a 60 s countdown with 1 s ticks; at 42,500 ms left the button reads "42s".
     */
    private void toSendSms() {
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName
                (getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(
                getActivity().getApplicationContext(),
                "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user")
                .getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.credentialSendMsg");

        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                SMSsendCode codeBean = GsonUtils.getInstance().fromJson
                        (arg0, SMSsendCode.class);
                if (codeBean.getStatus() != 200) {
                    ToastUtils.showShortToast(getApplicationContext(), codeBean.getMessage());
                } else {
                    ToastUtils.showShortToast(getApplicationContext(),
                            codeBean.getMessage());
                    // Disabled before the timer starts so a second tap cannot send another code
                    // during the countdown.
                    ibtSendSms.setClickable(false);
                    timer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // onDestroy cancels the timer; each tick still checks the field
                            // first.
                            if (ibtSendSms != null) {
                                ibtSendSms.setText((millisUntilFinished / 1000) + "s");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (ibtSendSms != null) {
                                ibtSendSms.setText("获取验证码");
                                ibtSendSms.setClickable(true);
                            }
                        }
                    };
                    timer.start();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the button stays enabled and no countdown starts, so the user
                // can tap again at once.
                ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败，请稍后重试");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", "" + sign);
        map.put("phone", editGerenPhone.getText().toString());
        request.setBody(map);

        VolleyControl.addRequest(request);
    }

    /**
     * Checks the contact name, then that the phone is present, then its format through
     * StringUtils.isPhone; null means every check passed.
     */
    private String checkDataForSendSms() {
        if (AndroidUtils.isEmpty(editGerenName.getText().toString())) {
            return "请输入联系人姓名";
        } else if (AndroidUtils.isEmpty(editGerenPhone.getText().toString())) {
            return "请输入手机号码";
        } else if (!StringUtils.isPhone(editGerenPhone.getText().toString())) {
            return "请输入正确的手机号";
        }
        return null;
    }

    /**
     * Full create/edit validation in order: organization fields, manager name, head-side ID,
     * guohui-side ID, type-specific documents, contact fields and SMS code. The first failure's
     * message is returned; null means the request may be sent.
     */
    private String checkDataForEditJigou() {
        if (AndroidUtils.isNotEmpty(getNotice())) {
            return getNotice();
        }
        if (TextUtils.isEmpty(edit_manager_name.getText().toString())) {
            return "请输入法人姓名";
        }
        // A photo passes only when it was picked in this session and its upload has returned a
        // hash.
        if (TextUtils.isEmpty(idcard_b) || TextUtils.isEmpty(idcard_b_hash)) {
            return "请上传身份证头像面照片";
        }
        if (TextUtils.isEmpty(idcard_a) || TextUtils.isEmpty(idcard_a_hash)) {
            return "请上传身份证国徽面照片";
        }
        // A type other than the three listed skips the document check entirely.
        switch (textJigouType.getText().toString()) {
            case "民营医疗机构":
            case "公立医疗机构":
                // Worked case: a path from the server record, starting with http, fails here just
                // like an empty one; only a path returned by the second-step activity can pass.
                if (yiliaoxukezheng_path.isEmpty()
                        || yiliaoxukezheng_path.startsWith("http")) {
                    return "请上传执行许可证";
                }
                break;
            case "医疗器械生产/经营企业":
                if (yingyezhizhao_path.isEmpty()
                        || shengchanjingyinxukezheng_path.isEmpty()
                        || yingyezhizhao_path.startsWith("http")
                        || shengchanjingyinxukezheng_path.startsWith("http")) {
                    return "请上传营业执照以及经营许可证";
                }
        }
        // checkDataForSendSms runs twice when it fails, returning the same message both times.
        if (AndroidUtils.isNotEmpty(checkDataForSendSms())) {
            return checkDataForSendSms();
        } else if (editGerenSms.getText().toString().isEmpty()) {
            return "请输入验证码";
        }
        return null;
    }

    /**
     * Join validation: organization fields, contact fields and the SMS code, with no ID photo or
     * document checks.
     */
    private String checkDataForAddJigou() {
        if (AndroidUtils.isNotEmpty(getNotice())) {
            return getNotice();
        }
        if (AndroidUtils.isNotEmpty(checkDataForSendSms())) {
            return checkDataForSendSms();
        } else if (AndroidUtils.isEmpty(editGerenSms.getText().toString())) {
            return "请输入验证码";
        }
        return null;
    }


    /**
     * Last type picked in the dialog; null until the first pick.
     */
    private String selected_Jigou_type;

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback runs after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three result kinds are handled: the address picker (request 5, result 3), the document
        // step (result 1 with request 1 to 3) and the ID picker (ImagePicker.RESULT_CODE_ITEMS
        // with request 1000 or 1001).
        super.onActivityResult(requestCode, resultCode, data);

        /*
         *  地址选择页面设置区域id
         * */
        if (requestCode == 5 && resultCode == 3) {
            // Joins name_1 to name_3 with single spaces and a trailing space; setMasterView trims
            // the server text, but this text keeps the trailing space.
            String address = data.getStringExtra("name_1") + " " +
                    data.getStringExtra("name_2") + " " +
                    data.getStringExtra("name_3") + " ";
            text_suozaidi.setText(address);
            textView33.setVisibility(View.INVISIBLE);
            c_resultBean.setProvince_id(data.getStringExtra("id_1"));
            c_resultBean.setCity_id(data.getStringExtra("id_2"));
            c_resultBean.setArea_id(data.getStringExtra("id_3"));
            // Returns early so the address result cannot also match the branches below.
            return;
        }
        /*
         *  营业执照、经营许可证、执业许可证路径设置
         * */
        if (resultCode == 1) {
            switch (requestCode) {
                case 1: //执业
                    yiliaoxukezheng_path = data.getStringExtra("return_path");
                    yiliaoxukezheng_path_hash = data.getStringExtra("return_path_hash");
                    textZhiyexukezheng.setText("已选择");
                    break;
                case 2: //营业
                    yingyezhizhao_path = data.getStringExtra("return_path");
                    yingyezhizhao_path_hash = data.getStringExtra("return_path_hash");
                    textYingyezhizhao.setText("已选择");
                    break;
                case 3://经营
                    shengchanjingyinxukezheng_path = data.getStringExtra("return_path");
                    shengchanjingyinxukezheng_path_hash = data.getStringExtra("return_path_hash");
                    textJingyingxukezheng.setText("已选择");
                    break;
            }
        }
        /*
         *  头像 国徽面路径设置
         * */
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                // Only the first item is used; selectPhoto limits picks to one.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (requestCode == 1000) {
                    idcard_b = images.get(0).path;
                    Logger.e("=======图片地址头像=======" + idcard_b);
                    // The upload starts before the preview is drawn. Its hash arrives later, and
                    // until it does checkDataForEditJigou still rejects this side.
                    newUploadImg(idcard_b, 1);
                    GlideUtil.show(mContext, idcard_b, img_idcard_head);
                } else if (requestCode == 1001) {
                    idcard_a = images.get(0).path;
                    Logger.e("=======图片地址国徽=======" + idcard_a);
                    newUploadImg(idcard_a, 2);
                    GlideUtil.show(mContext, idcard_a, img_idcard_guohui);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a Spanned from inline HTML, with font tags colouring the document names and br tags
     * breaking the lines.
     */
    private Spanned getRenzhengTipStr() {
        return Html.fromHtml("1)  机构认证:口腔医疗机构可以通过上传合法有效的证照申请机构认证,经由康齿网审核通过后,成为商城认证机构,提交资料的账号为该机构的联络人<br><br>· 公立/民营医疗机构需提供:<font color='#e0147c'>《医疗机构执业许可证》</font><br><br>· 医疗器械经营单位需提供:<font color='#e0147c'>《营业执照(副本)》、《医疗器械生产经营许可证》</font><br><br>2) 个人认证:已认证机构的工作人员,可以通过提交个人真实的姓名及手机号码申请个人认证,经由康齿网审核后,认证为该机构的从业人员");
    }

    /**
     * 认证帮助接口
     */
    private void requestNoSubmit() {
        // Fetches only credential_desc for the help dialog, without showing the loading dialog; a
        // non-200 answer leaves help_desc as it was.
        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String app_version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        int user_id = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(),
                "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity().getApplicationContext(), "user")
                .getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(app_version, imei, "UserCredential.descInfo");
        Logger.e("url" + url);
        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        Logger.e("noSubmitTAG" + json);
                        CredentialsDesc bean = GsonUtils.getInstance().fromJson(json,
                                CredentialsDesc.class);
                        if (bean.getStatus() == 200) {
                            help_desc = bean.getResult().getCredential_desc();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + user_id);
        map.put("sign", "" + sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 使用新接口,上传图片
     *
     * @param path
     */
    private void newUploadImg(String path, int type) {
        // Uploads one local ID photo through HttpManager under type "credential" and stores the
        // returned hash: type 1 fills idcard_b_hash, any other value fills idcard_a_hash.
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("type", "credential");
        map.put("sign", sign);
        map.put("image", path);
        manager.updateAvaterUpload(map, new com.tellerex.shop.api.Callback<String>() {
            @Override
            public void getData(String jsonData) {
                // The toast shows before the JSON is parsed; the hash is then read from the parsed
                // result.
                ToastUtils.showShortToast(mContext, "上传成功~");
                UploadImageBean mBean = new Gson().fromJson(jsonData, UploadImageBean.class);
                mBean.getResult().getHash();
                if (type == 1) {
                    idcard_b_hash = mBean.getResult().getHash();
                } else {
                    idcard_a_hash = mBean.getResult().getHash();
                }

            }

            @Override
            public void error(int errorCode, String errorMessage) {
                // A failed upload leaves the stored hash as it was; for a first pick it stays
                // empty, so checkDataForEditJigou keeps asking for that side.
                ToastUtils.showShortToast(mContext, "上传失败，请稍后重试~");
            }
        });
    }

    /**
     * Callback given to RenzhengYonghuDialog so it can make this activity reload and redraw the
     * creator view.
     */
    public interface RefreshInterface {
        void refreshViewForCreate();
    }
}
