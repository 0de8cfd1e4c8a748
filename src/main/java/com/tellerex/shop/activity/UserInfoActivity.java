/*
 * Shows and edits the signed-in user's profile. onCreate fetches the profile through
 * HttpManager.userInfo, copies its fields into activity state and renders them in setUserInfo.
 * Taps in onViewClicked open dialogs or other screens, and each nickname, birthday, avatar or
 * WeChat edit sends one request and changes only the affected views once the server accepts it.
 * The avatar flow runs picker, then onActivityResult with request 100, then newUploadImg, then
 * saveUserHead; phone binding comes back through request 8888 with result 9999. WeChat binding
 * starts in wxLogin and continues in LocalReceiver, which is registered in onCreate and
 * unregistered in onDestroy, and leaving the screen returns result 7777.
 */
package com.tellerex.shop.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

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
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.UploadImageBean;
import com.tellerex.shop.bean.UserBean;
import com.tellerex.shop.dialog.BindWeChatDialog;
import com.tellerex.shop.dialog.PhotoSelectDialog;
import com.tellerex.shop.dialog.UpdateNickNameDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Account_Bind_WX;
import com.tellerex.shop.pojo.Bind_phone;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.GlideImageLoaderImage;
import com.tellerex.shop.widget.QuanXianDialog;
import com.tellerex.shop.widget.QuanXianTipDialog;
import com.tellerex.shop.widget.SelectBirthdayDialog;
import com.tellerex.shop.widget.WechatUnBindDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 个人资料
 */

public class UserInfoActivity extends BaseActivity {

    /**
     * App id given to the WeChat SDK in wxLogin and sent as the appid parameter by both the bind
     * and unbind requests, so all three calls use the same value.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null until that call, so no code
     * may touch them earlier.
     */
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.img_right_head)
    ImageView imgRightHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvPassWord)
    TextView tvPassWord;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_we_chat)
    RelativeLayout rlWeChat;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_id)
    RelativeLayout rlId;
    @BindView(R.id.rl_receiver_address)
    RelativeLayout rlReceiverAddress;
    @BindView(R.id.rl_renzheng)
    RelativeLayout rlRenzheng;
    @BindView(R.id.tv_renzheng_title)
    TextView tvRenzhengTitle;
    @BindView(R.id.img_fix)
    ImageView imgFix;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_pass_word)
    RelativeLayout rl_pass_word;

    /**
     * Profile snapshot filled by requestUserInfoData and read by setUserInfo. Later edits update
     * the views and some of these fields directly, without fetching the profile again.
     */
    private int userId;
    private String nickName;
    private String avatar;
    private String mobile;
    private String wx_nick_name;
    private String birthday;
    /**
     * 1 means WeChat is bound. onViewClicked uses it to choose between the unbind confirmation and
     * the bind dialog. toUnBindWechat sets it to 0 and LocalReceiver sets it to 1 when the server
     * reports success.
     */
    private int wecahtBind;
    /**
     * 1 means a phone number is bound. It gates the password and verification rows and picks which
     * phone screen opens, and it becomes 1 when the phone screen returns result 9999.
     */
    private int mobileBind;
    private int addressNum;
    private String credentialStatus;
    private String title;
    /**
     * Used only for the profile fetch; the edit and upload requests go through the separate
     * httpManager instance below.
     */
    HttpManager manager;
    UserBean userCenter;

    private int redential_state;
    private int is_master;
    private IntentFilter intentFilter;//广播的过滤器
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it handles the
     * "weixin_code" action.
     */
    private LocalReceiver localReceiver;
    HttpManager httpManager = new HttpManager();
    Gson gson = new Gson();
    /**
     * 1 when the account already has a password; in setUserInfo it only changes the colour of the
     * password row.
     */
    private int hasPassWord = 0;

    /**
     * Items returned by the image picker; only entry 0 is read.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Local path of the picked image. uploadImageRequest reloads the head from this path, while
     * saveUserHead loads the URL returned by the server instead.
     */
    private String imageResult;

    /**
     * Handles two flows: image picker results (request 100 with ImagePicker.RESULT_CODE_ITEMS) and
     * the phone-binding screens (request 8888 with result 9999). Any other combination is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The no-data toast shows when this result code arrives with null data or with a request
        // code other than 100.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Only the first item is used; selectPhoto limits the selection to one.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imageResult = images.get(0).path;
                Logger.e("=======图片地址=======" + imageResult);
                // Starts the two-step avatar change: upload the file here, then save the returned
                // hash as the avatar in saveUserHead.
                newUploadImg(images.get(0).path);


            } else {
                Toast.makeText(UserInfoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 8888 && resultCode == 9999) {
            // Updates the flag so the phone, password and verification rows take their bound
            // branches without fetching the profile again.
            mobileBind = 1;

            String new_phone = data.getStringExtra("new_phone");
            // Masks the middle digits: 13812345678 shows as 138****5678. It keeps characters 0 to
            // 2 and everything from index 7 to the end.
            tvPhone.setText(new_phone.substring(0, 3) + "****" + new_phone.substring(7, new_phone.length()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        manager = new HttpManager();

        // The identifier is only logged here; toUnBindWechat and LocalReceiver read it again for
        // their own URLs.
        String singleIMEI = PhoneUtils.getSingleIMEI(mContext);
        Logger.e("唯一标识" + singleIMEI);
        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_code");//只有持有相同的action的接受者才能接收此广播
        // Priority orders this receiver among receivers of an ordered broadcast, and LocalReceiver
        // then aborts further delivery.
        intentFilter.setPriority(100000);
        localReceiver = new LocalReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The matching
        // unregister is in onDestroy.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 7777 is returned on every exit, here and in onBackPressed, so the caller
                // can refresh after edits.
                setResult(7777);
                finish();
            }
        });

        getLoadingDialog();
        //获取个人资料
        requestUserInfoData();

    }

    /**
     * Fetches the profile, copies every field into activity state, then renders it with
     * setUserInfo. On error, a gone session or code 500 logs the user out and opens LoginActivity
     * (500 also shows the message), a network error shows a network toast, and any other code
     * shows the server message.
     */
    private void requestUserInfoData() {
        manager.userInfo(getActivity(), new Callback2<UserBean>() {
            @Override
            public void getData(UserBean responseData, long time) {
                userCenter = responseData;
                // Stores the verification status name under user_credential in the "user"
                // preferences file.
                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_credential", userCenter.getInfo().getCredential_info().getStatus_name());
                UserBean.InfoBean info = userCenter.getInfo();
                userId = info.getUser_id();

                wecahtBind = info.getWechat_bind();//		是否绑定微信账号 0-未绑定 1-已绑定
                mobileBind = info.getMobile_bind();//	是否绑定手机号 0-未绑定 1-已绑定
                addressNum = info.getAddress_num();//	收货地址数量
                hasPassWord = info.getHas_password();
                nickName = info.getName();
                avatar = info.getAvatar();
                //===设置头像
                SharedPreferencesUtils.setUserImage(mContext, info.getAvatar());
                birthday = info.getBirth_day();
                credentialStatus = info.getCredential_info().getStatus_name();
                title = info.getCredential_info().getTitle();
                mobile = info.getMobile();
                wx_nick_name = info.getWeixin_nickname();
                redential_state = userCenter.getInfo().getCredential_info().getStatus();
                is_master = userCenter.getInfo().getCredential_info().getIs_master();
                // Runs only after all fields are assigned, because setUserInfo reads the fields,
                // not the bean.
                setUserInfo();


            }

            @Override
            public void error(int errorCode, String errorMsg) {
                switch (errorCode) {
                    case ApiUtils.STATUS_SESSION_GONE:
                        AppUtils2.loginOut(getActivity());
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        break;
                    case 500:
                        ToastUtils.showShortToast(getActivity(), errorMsg);
                        AppUtils2.loginOut(getActivity());
                        Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent2);
                        break;
                    case ApiUtils.NET_ERROR:
                        ToastUtils.showShortToast(getActivity(), "请检查网络");
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), errorMsg);
                        break;
                }

            }
        });
    }

    /**
     * Renders the cached fields. Dark #333333 text marks a value that is set or bound, and grey
     * #999999 marks one still to be set, along with a prompt text where a phone or WeChat account
     * is missing.
     */
    private void setUserInfo() {
        GlideUtil.showHead(mContext, avatar, imgHead);
        tvName.setText(nickName);
        tvId.setText(String.valueOf(userId));
        if (hasPassWord == 1) {
            tvPassWord.setTextColor(Color.parseColor("#333333"));
        } else {
            tvPassWord.setTextColor(Color.parseColor("#999999"));

        }
        if (mobileBind == 1) {
            tvPhone.setTextColor(Color.parseColor("#333333"));
            tvPhone.setText(mobile);
        } else {
            tvPhone.setTextColor(Color.parseColor("#999999"));
            tvPhone.setText("去绑定");
        }

        // A bound account shows its WeChat nickname in this row.
        if (wecahtBind == 1) {
            tvWeChat.setTextColor(Color.parseColor("#333333"));
            tvWeChat.setText("已绑定");
            tvWeChat.setText(wx_nick_name);
        } else {
            tvWeChat.setTextColor(Color.parseColor("#999999"));
            tvWeChat.setText("去绑定");
        }
        // Once a birthday exists the row is disabled and its edit arrow hidden, so it can be set
        // only once. An empty value leaves the row clickable and shows the prompt.
        tvBirthday.setText(TextUtils.isEmpty(birthday) ? "去设置" : birthday);
        if (!TextUtils.isEmpty(birthday)) {
            imgFix.setVisibility(View.INVISIBLE);
            rlBirthday.setEnabled(false);
            tvBirthday.setTextColor(Color.parseColor("#333333"));

        } else {

            imgFix.setVisibility(View.VISIBLE);
        }
        // Only whether any address exists is shown, not the count.
        if (addressNum > 0) {
            tvAddress.setText("已设置");
            tvAddress.setTextColor(Color.parseColor("#333333"));
        } else {
            tvAddress.setText("未设置");
            tvAddress.setTextColor(Color.parseColor("#999999"));
        }
        tvRenzhengTitle.setText(title);
        tvRenzheng.setText(credentialStatus);
    }

    /**
     * One handler for every row; the view id picks the action. The head image and the arrow beside
     * it share the same branch.
     */
    @OnClick({R.id.img_head, R.id.rl_nick_name, R.id.rl_receiver_address, R.id.rl_renzheng,
            R.id.rl_phone, R.id.rl_birthday, R.id.rl_we_chat, R.id.img_right_head, R.id.rl_pass_word})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as repeated is dropped before any dialog or screen opens.
        if (isFastClick(view)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.img_right_head:

                PhotoSelectDialog selectDialog = new PhotoSelectDialog(mContext);
                selectDialog.show();

                selectDialog.setOnUploadImageListener(new PhotoSelectDialog.OnUploadImageListener() {
                    @Override
                    public void onUpload(int type) {
                        // Type 1 means camera; any other value is treated as gallery.
                        if (type == 1) {
                            //跳转到调用系统相机
                            if (SharedPreferencesUtils.getCameraPer(mContext) != 1) {
                                QuanXianTipDialog dialog = new QuanXianTipDialog(mContext, "相机", "使用说明:用于拍照图片上传");
                                dialog.show();
                                dialog.setButtonListener(() -> {
                                    dialog.dismiss();
                                    SharedPreferencesUtils.setCameraPer(mContext, 1);
                                    takePhoto();
                                });
                            } else {
                                takePhoto();
                            }


                        } else {


                            // Same one-time pattern for storage access before the gallery opens,
                            // using a separate stored flag.
                            if (SharedPreferencesUtils.getReadWritePer(mContext) != 1) {
                                QuanXianDialog dialog = new QuanXianDialog(mContext);
                                dialog.show();
                                dialog.setButtonListener(() -> {
                                    dialog.dismiss();
                                    SharedPreferencesUtils.setReadWritePer(mContext, 1);
                                    selectPhoto();
                                });
                            } else {
                                selectPhoto();
                            }
                        }

                    }
                });


                break;
            case R.id.rl_nick_name:

                UpdateNickNameDialog mUpdateNickNameDialog = new UpdateNickNameDialog(mContext);
                mUpdateNickNameDialog.show();
                mUpdateNickNameDialog.setOnEditInputListenter(new UpdateNickNameDialog.OnEditInputListenter() {
                    @Override
                    public void onEdit(String user_name) {

                        // Checks run in order: non-empty, length 3 to 10, then allowed characters
                        // only. For example "ab c" passes the length check, but stringFilter
                        // yields "abc", which differs, so it is rejected.
                        if (TextUtils.isEmpty(user_name)) {
                            ToastUtils.showShortToast(mContext, "请输入昵称");
                            return;
                        }
                        if (user_name.length() < 3 || user_name.length() > 10) {

                            ToastUtils.showShortToast(mContext, "请输入3-10个昵称");
                            return;
                        }
                        if (!user_name.equals(stringFilter(user_name))) {
                            ToastUtils.showShortToast(mContext, "请输入合法昵称");
                            return;
                        }

                        // The dialog is passed along so that it closes only after the server
                        // accepts the name.
                        updateNickName(user_name, mUpdateNickNameDialog);

                    }
                });
                break;
            case R.id.rl_phone:
                // A bound phone opens the change-phone screen; otherwise the bind screen opens,
                // tagged with this screen as its origin.
                if (1 == mobileBind) {
                    intent = new Intent(mContext, ChangePhoneBindActivity.class);
                } else {
                    intent = new Intent(mContext, PhoneBindActivity.class);
                    intent.putExtra("from", "UserInfoActivity");
                }
                // Both screens report back through request 8888, and onActivityResult acts only on
                // result 9999.
                startActivityForResult(intent, 8888);
                break;
            case R.id.rl_we_chat:
                if (wecahtBind == 1) {
                    WechatUnBindDialog wechatUnBindDialog = new WechatUnBindDialog(getActivity(), R.style.mydialog, "解绑确认",
                            new WechatUnBindDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Both choices close the dialog; only confirm sends the unbind
                                    // request.
                                    if (confirm) {
                                        dialog.dismiss();
                                        toUnBindWechat();

                                    } else {

                                        dialog.dismiss();
                                    }
                                }
                            });
                    wechatUnBindDialog.show();
                } else {
                    BindWeChatDialog mBindWeChatDialog = new BindWeChatDialog(mContext);
                    mBindWeChatDialog.show();
                    mBindWeChatDialog.setOnButtonClickListenter(new BindWeChatDialog.OnButtonClickListenter() {
                        @Override
                        public void onBind() {
                            // The dialog closes before the WeChat client is asked for
                            // authorization.
                            mBindWeChatDialog.dismiss();
                            wxLogin();
                        }
                    });
                }

                break;
            case R.id.rl_birthday:
                // A warning dialog comes first, because a birthday cannot be changed once saved.
                // Only confirm opens the date picker.
                new SelectBirthdayDialog(getActivity(), R.style.mydialog, "日期一旦确定不可修改哦", new SelectBirthdayDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            showBirthDay();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();

                break;
            case R.id.rl_pass_word:
                // Changing the password needs a bound phone; without one the user only gets a
                // toast.
                if (mobileBind == 1) {
                    Intent chgIntent = new Intent(mContext, ChangePswActivity.class);
                    startActivity(chgIntent);
                } else {
                    ToastUtils.showShortToast(mContext, "请先绑定手机号");
                }

                break;
            case R.id.rl_receiver_address:
                Intent address = new Intent(mContext, AddressActivity.class);
                address.putExtra("type", "noClickListener");
                startActivity(address);
                break;
            case R.id.rl_renzheng:

                // Without a bound phone the user is sent to phone binding, with the same 8888
                // request as the phone row, and verification does not open.
                if (mobileBind != 1) {
                    ToastUtils.showShortToast(mContext, "您未绑定手机号,认证前需要先绑定手机号");
                    intent = new Intent(mContext, PhoneBindActivity.class);
                    intent.putExtra("from", "UserInfoActivity");
                    startActivityForResult(intent, 8888);
                    return;
                }
                startActivity(new Intent(getActivity(), IdVerificationActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Posts Account.unbindWeixin with the user id and sign from the "user" preferences plus the
     * app id. Status 200 resets the row to its unbound look and sets wecahtBind to 0 so the next
     * tap offers binding. Other statuses show the server message, and transport failures show a
     * network toast.
     */
    private void toUnBindWechat() {
        String singleIMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), singleIMEI, "Account.unbindWeixin");
        // Reads the id from preferences, not from the userId field loaded by requestUserInfoData.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId + "");
        params.put("sign", sign);
        params.put("appid", WX_APP_ID);

        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Bind_phone bind_phone = gson.fromJson(json, Bind_phone.class);
                if (bind_phone.getStatus() == 200) {
                    ToastUtils.showShortToast(getApplicationContext(), "解绑成功");
                    tvWeChat.setText("去绑定");
                    tvWeChat.setTextColor(Color.parseColor("#999999"));
                    wecahtBind = 0;
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bind_phone.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getApplicationContext(), "解绑失败，请检查网络");
            }
        });
        // Parameters go in the request body, not the URL.
        request.setBody(params);
        VolleyControl.addRequest(request);
    }


    /**
     * Asks the installed WeChat client for authorization with scope snsapi_userinfo. Nothing
     * returns to this method; binding continues only when LocalReceiver gets a "weixin_code"
     * broadcast.
     */
    public void wxLogin() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), WX_APP_ID, false);
        boolean isWXAppInstalled = iwxapi.isWXAppInstalled();
        // Returns with a toast when the client is missing, so no request is sent.
        if (!isWXAppInstalled) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK returns state unchanged with its response.
        req.state = "diandi_wx_login";
        iwxapi.sendReq(req);
    }


    // 拍照
    private void takePhoto() {
        // Sets up the shared ImagePicker singleton for a circular crop with a 600x600 focus box
        // saved as a 200x200 image. Because the singleton is shared, each entry point sets its
        // options before starting the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderImage());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(600);
        imagePicker.setFocusHeight(600);
        imagePicker.setOutPutX(200);
        imagePicker.setOutPutY(200);

        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        // 是否是直接打开相机
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);

        // The result arrives in onActivityResult under request 100, the same path as gallery
        // selection.
        startActivityForResult(intent, 100);


    }

    /**
     * Single selection (multi mode off, limit 1) with the same crop settings as takePhoto, so
     * onActivityResult can take item 0.
     */
    private void selectPhoto() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(600);
        imagePicker.setFocusHeight(600);
        imagePicker.setOutPutX(200);
        imagePicker.setOutPutY(200);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Handles the "weixin_code" broadcast. It sends the code extra to Account.bindWeixin with the
     * user id, sign and app id. Status 200 sets wecahtBind to 1 and shows the returned WeChat
     * nickname; other statuses show the server message.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("绑定微信");
            String code = intent.getStringExtra("code");
            String singleIMEI = PhoneUtils.getSingleIMEI(getApplicationContext());
            String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), singleIMEI, "Account.bindWeixin");
            int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
            String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
            Map<String, String> params = new HashMap<>();
            params.put("user_id", userId + "");
            params.put("sign", sign);
            params.put("code", code);
            params.put("appid", WX_APP_ID);

            BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    Logger.e("===" + json);
                    Account_Bind_WX account_bind_wx = gson.fromJson(json, Account_Bind_WX.class);
                    if (account_bind_wx.getStatus() == 200) {
                        // Uses the receiver's context for toasts, unlike toUnBindWechat, which
                        // uses the application context.
                        ToastUtils.showShortToast(context, "绑定成功");
                        wecahtBind = 1;
                        tvWeChat.setTextColor(Color.parseColor("#333333"));
                        tvWeChat.setText(account_bind_wx.getResult().getWeixin_nickname());
                    } else {
                        ToastUtils.showShortToast(context, account_bind_wx.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.showShortToast(context, "绑定失败，请检查网络");
                }
            });
            request.setBody(params);
            VolleyControl.addRequest(request);
            abortBroadcast();//中断传播
        }
    }

    /**
     * Removes every character outside ASCII letters, digits and the range U+4E00 to U+9FA5, then
     * trims. Callers compare the input with the result, and only equal strings held allowed
     * characters alone; for example "Li_Lei!" becomes "LiLei".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * First step of the avatar change. It uploads the picked path with type user_avatar and parses
     * the response as UploadImageBean. Its hash and URL go to saveUserHead, while an upload error
     * ends the chain with a toast and leaves the current head unchanged.
     */
    private void newUploadImg(String path) {

        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("type", "user_avatar");
        map.put("sign", sign);
        map.put("image", path);

        httpManager.updateAvaterUpload(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                UploadImageBean uploadImageBean = new Gson().fromJson(response, UploadImageBean.class);
                String hash = uploadImageBean.getResult().getHash();
                String url = uploadImageBean.getResult().getUrl();
                saveUserHead(hash, url);

            }

            @Override
            public void error(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, "上传失败，请稍后重试~");
            }
        });
    }

    /**
     * Sends the given value as the avatar through updateAvater. On success it reloads the head
     * from the local imageResult path; on failure it also hides the loading indicator.
     */
    private void uploadImageRequest(String hashUrl) {

        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("avatar", hashUrl);
        map.put("sign", sign);
        httpManager.updateAvater(map, new Callback<Map>() {
            @Override
            public void getData(Map response) {
                GlideUtil.showHead(mContext, imageResult, imgHead);
                ToastUtils.showShortToast(mContext, "修改成功！");
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                Logger.e(errorMsg);
                ToastUtils.showShortToast(mContext, "修改失败,请重试");
                hideLoading();

            }
        });
    }

    //保存头像
    private void saveUserHead(String hash, String url) {
        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("avatar", hash);
        map.put("sign", sign);
        httpManager.saveAvater(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                GlideUtil.showHead(mContext, url, imgHead);
                ToastUtils.showShortToast(mContext, "操作成功");


            }

            @Override
            public void error(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, "操作失败，请重试");
            }
        });
    }

    //选择生日
    public void showBirthDay() {

        final DatePicker picker = new DatePicker(this);
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int day = c.get(Calendar.DATE);
        picker.setCanLoop(true);//不禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(year - 100, 1, 1);//初始化最小日期
        picker.setRangeEnd(year, month, day);//初始化最大日期
        picker.setSelectedItem(year - 100, 1, 1);//初始化默认选中日期

        picker.setWeightEnable(true);
        picker.setLineColor(this.getResources().getColor(R.color.line));

        picker.setSubmitTextColor(Color.parseColor("#FA2217"));
        picker.setSelectedTextColor(Color.parseColor("#333333"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The row shows the chosen date before the server replies; updateBirthday sets it
                // again and locks the row on success. Parts are joined with "-" exactly as the
                // picker passes them.
                tvBirthday.setText(year + "-" + month + "-" + day);
                String birthday = year + "-" + month + "-" + day;
                updateBirthday(birthday);

            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback rebuilds the title from its new value plus the other two
                // current selections, so the title tracks the date while scrolling.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    //修改昵称
    private void updateNickName(final String user_name, UpdateNickNameDialog mUpdateNickNameDialog) {
        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("user_name", user_name);
        map.put("sign", sign);
        httpManager.updateUserName(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                ToastUtils.showShortToast(mContext, "修改成功");
                tvName.setText(user_name);
                SharedPreferencesUtils.setNickName(mContext, user_name);
                mUpdateNickNameDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, "修改失败");
            }
        });
    }

    /**
     * On success it locks the row exactly as setUserInfo does for an existing birthday, so the
     * date cannot be changed again from this screen.
     */
    private void updateBirthday(final String birthday) {
        int userId = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + userId);
        map.put("birthday", birthday);
        map.put("sign", sign);
        httpManager.updateUserBirthday(map, new Callback<String>() {
            @Override
            public void getData(String response) {
                ToastUtils.showShortToast(mContext, "修改成功");
                tvBirthday.setText(birthday);
                tvBirthday.setTextColor(Color.parseColor("#333333"));
                rlBirthday.setEnabled(false);

                imgFix.setVisibility(View.INVISIBLE);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                ToastUtils.showShortToast(mContext, "修改失败");
            }
        });

    }


    @Override
    public void onBackPressed() {
        setResult(7777);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so it does not stay registered after
        // this activity is destroyed.
        if (localReceiver != null) {
            unregisterReceiver(localReceiver);
        }
    }
}
