/*
 * Shows and submits an organisation certification form: on start it loads the user's existing
 * record, fills the fields and downloads up to three stored certificate images, then lets the user
 * edit and resubmit. initView requests the record with the user_id and sign kept in the "user"
 * preferences, and the record's review status decides whether the form opens editable or read-only
 * through setEditAble. The organisation type chosen in a dialog decides whether one or two
 * certificate slots show. Images come from the camera or the gallery after EasyPermissions checks,
 * and their local paths are kept by slot in imgPaths. On submit, checkAllInput gates a multipart
 * request that carries the form fields, the region ids held in credential_credential and every
 * non-null path in imgPaths. credential_credential must have loaded before the type, shareholder,
 * address or submit actions run, since each of them reads from or writes into its result.
 */
package com.tellerex.shop.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.MultipartUploadRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.FileUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.DanweiTypeDialog;
import com.tellerex.shop.dialog.GudongTypeDialog;
import com.tellerex.shop.dialog.PhotoFromDialog;
import com.tellerex.shop.pojo.Aftersale_ApplySubmit;
import com.tellerex.shop.pojo.Credential_credential;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for viewing and editing one certification record. The bound views mirror the record's
 * fields and two certificate slots, img1 and img2, each with a delete button and a caption.
 */
@Deprecated
public class RenzhengActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
{
    /**
     * Permission request codes passed to EasyPermissions, which onPermissionsGranted switches on.
     * They share the values 1 and 2 with the gallery activity-result codes, but they arrive
     * through the separate permission-result callback.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.danwei_type)
    TextView danweiType;
    @BindView(R.id.danwei_name)
    EditText danweiName;
    @BindView(R.id.danwei_gudong)
    TextView danweiGudong;
    @BindView(R.id.yayi_num)
    EditText yayiNum;
    @BindView(R.id.text_suozaidizhi)
    TextView textSuozaidizhi;
    @BindView(R.id.text_xiangxidizhi)
    EditText textXiangxidizhi;
    @BindView(R.id.ibt_edit)
    TextView ibtEdit;
    @BindView(R.id.ibt_do)
    Button ibtDo;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.red_star_1)
    TextView redStar1;
    @BindView(R.id.red_star_2)
    TextView redStar2;
    @BindView(R.id.red_star_3)
    TextView redStar3;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.suozaidi_layout)
    RelativeLayout suozaidiLayout;
    @BindView(R.id.zhengjian_1)
    TextView zhengjian1;
    @BindView(R.id.zhengjian_2)
    TextView zhengjian2;
    @BindView(R.id.red_star_4)
    TextView redStar4;
    @BindView(R.id.red_star_5)
    TextView redStar5;
    @BindView(R.id.sign1)
    ImageView sign1;
    @BindView(R.id.sign_img1)
    FrameLayout signImg1;
    @BindView(R.id.sign_img2)
    FrameLayout signImg2;
    @BindView(R.id.img_delete_2)
    ImageButton imgDelete2;
    @BindView(R.id.img_delete_1)
    ImageButton imgDelete1;
    /**
     * Record loaded by initView. It stays null until the first response parses. The dialog
     * callbacks, the address result and the submit all read or write its result, so those actions
     * need the load to have succeeded.
     */
    Credential_credential credential_credential;
    @BindView(R.id.show_tuihuoyuanyin)
    TextView showTuihuoyuanyin;
    @BindView(R.id.gudong_layout)
    RelativeLayout gudongLayout;
    @BindView(R.id.sign10) ImageView sign10;
    @BindView(R.id.sign3) ImageView sign3;
    @BindView(R.id.sign4) ImageView sign4;
    @BindView(R.id.show_tuikuanfangshi) TextView showTuikuanfangshi;
    @BindView(R.id.danweimingcheng_layout) RelativeLayout danweimingchengLayout;
    @BindView(R.id.danweitype_layout) RelativeLayout danweitypeLayout;

    /**
     * Label of the chosen organisation type, where empty means none was chosen and checkAllInput
     * rejects it. It is also handed to DanweiTypeDialog as the current choice and switched on in
     * initImgs.
     */
    String danweitype = "";
    /**
     * Callback the organisation-type dialog uses to hand back the chosen label.
     */
    public interface DanweiTypeListener
    {
        void renturnType(String type);
    }
    /**
     * Chosen shareholder type, handed to GudongTypeDialog as the current choice. The submit reads
     * the TextView text rather than this field.
     */
    String gudongtype = "";
    /**
     * Callback the shareholder-type dialog uses to hand back the chosen label.
     */
    public interface GudongTypeListener
    {
        void returnType(String type);
    }

    /**
     * One parser shared by the load and submit responses.
     */
    Gson gson = new Gson();

    /**
     * Index 0 holds the first certificate and index 1 the second. The 2 is only an initial
     * capacity, not a limit. remove(index) shifts the later entries, so positions
     * move when the second image is deleted.
     */
    private List<String> imgPaths = new ArrayList<>(2);
    /**
     * Directory on external storage where camera shots are written. goCamera creates it on first
     * use.
     */
    File appDir = new File(Environment.getExternalStorageDirectory(), "renzheng");

    /**
     * Camera output file names for slot 1 and slot 2. They are kept between launching the camera
     * and onActivityResult, which rebuilds the File from them.
     */
    String fileName1;
    String fileName2;

    /**
     * Slot (1 or 2) and camera request code (11 or 12) of the image being picked. showSelectDialog
     * saves them so onPermissionsGranted can resume the right action after a permission prompt.
     */
    private int imageSlot = 0;
    private int imageRequestCode = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        // Binding must follow setContentView so the @BindView fields find their views, and must
        // precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }



    /**
     * Loads the user's record and sets up the form from it. The request runs asynchronously, so
     * fields and images fill in only when onResponse arrives.
     */
    public void initView()
    {
        String udid = PhoneUtils.getSingleIMEI(getApplicationContext());
        String verName = AppUtils.getCurrentAppVerName(getApplicationContext());
        // Missing preferences fall back to user_id 0 and sign "0000", and the server's status then
        // decides the outcome.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        String url = ApiTerm.getCommonUrl(verName, udid, "Credential.Credential");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>()
        {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onResponse(String json)
            {
                credential_credential = gson.fromJson(json, Credential_credential.class);
                // The outer status is the request's result. The status inside getResult() is the
                // record's review state.
                if (credential_credential.getStatus() == 200)
                {
                    //如果是未认证过的
                    if (credential_credential.getResult().getStatus() == -1)
                    {
                        // A record that has never been certified opens straight into edit mode,
                        // with the edit button hidden because there is nothing to reopen.
                        setEditAble(true);
                        ibtEdit.setVisibility(View.INVISIBLE);
                    } else
                    {
                        ibtEdit.setVisibility(View.VISIBLE);
                        // Review states: 0 shows a waiting message, 1 shows the approved icon on a
                        // white banner, and 8 shows the refusal reason on the un_pass_renzheng
                        // background. Any other value leaves textView4 as laid out.
                        switch (credential_credential.getResult().getStatus())
                        {
                            case 0:
                                textView4.setText("您的认证信息我们将尽快审核，请您耐心等待，谢谢！");
                                break;
                            case 1:
                                sign10.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.icon_renzheng_ok));
                                textView4.setText("您的认证信息已审核通过！");
                                infoLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                break;
                            case 8:
                                textView4.setText("您的认证信息未审核通过，原因：" + credential_credential.getResult().getReason_refuse());
                                infoLayout.setBackgroundColor(getResources().getColor(R.color.un_pass_renzheng));
                                break;
                        }
                        // An approved record also hides the edit button, so it stays read-only on
                        // this screen.
                        if (credential_credential.getResult().getStatus() == 1)
                        {
                            sign10.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.icon_renzheng_ok));
                            textView4.setText("您的认证信息已审核通过！");
                            ibtEdit.setVisibility(View.INVISIBLE);
                        }
                        // Every existing record starts locked, whatever its state. The edit
                        // button, when shown, unlocks it through setEditAble(true).
                        setEditAble(false);
                        //信息填充
                        if (!credential_credential.getResult().getOrganization_type().isEmpty())
                        {
                            danweiType.setText(credential_credential.getResult().getOrganization_type());
                            // danweitype must be set before initImgs runs below, because initImgs
                            // switches on it to choose one or two certificate slots.
                            danweitype = credential_credential.getResult().getOrganization_type();
                        }
                        if (!credential_credential.getResult().getOrganization_title().isEmpty())
                        {
                            danweiName.setText(credential_credential.getResult().getOrganization_title());
                        }
                        if (!credential_credential.getResult().getPartner_type().isEmpty())
                        {
                            danweiGudong.setText(credential_credential.getResult().getPartner_type());
                            gudongtype = credential_credential.getResult().getPartner_type();
                        }
                        // Concatenating with "" turns the chair count into text for setText.
                        yayiNum.setText(credential_credential.getResult().getDental_chair_num() + "");
                        if (!credential_credential.getResult().getAddress().isEmpty())
                        {
                            textXiangxidizhi.setText(credential_credential.getResult().getAddress());
                        }
                        if (!credential_credential.getResult().getArea_desc().isEmpty())
                        {
                            textSuozaidizhi.setText(credential_credential.getResult().getArea_desc());
                        }
                        //图片填充
                        initImgs();
                    }
                } else if (credential_credential.getStatus() == 403)
                {
                    //这儿应该重新登录
                    ToastUtils.showShortToast(getApplicationContext(), credential_credential.getMessage());
                } else
                {
                    // Any status other than 200, including 403, only shows the server's message
                    // and leaves the form as laid out.
                    ToastUtils.showShortToast(getApplicationContext(), credential_credential.getMessage());
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // A failed request closes the screen, since the form cannot be set up without the
                // record.
                ToastUtils.showShortToast(getApplicationContext(), "error");
                finish();
            }
        });
        // The credentials travel in the request body, not in the URL built above.
        Map map = new HashMap();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        baseRequest.setBody(map);
        VolleyControl.addRequest(baseRequest);
    }

    @OnClick(R.id.btn_cancle2)
    public void onBtnCancle2Clicked()
    {
        finish();
    }

    @OnClick(R.id.ibt_edit)
    public void onViewClicked()
    {
        // Unlocks the form for a resubmit. The edit button stays hidden until initView sets it
        // again.
        ibtEdit.setVisibility(View.INVISIBLE);
        setEditAble(true);
    }

    @OnClick(R.id.danweitype_layout)
    public void onDanweitypeLayoutClicked()
    {
        // The dialog gets the current danweitype and reports the new choice through renturnType.
        DanweiTypeDialog danweiTypeDialog = new DanweiTypeDialog(this, new DanweiTypeListener()
        {
            @Override
            public void renturnType(String type)
            {
                // The choice goes into the field, the label and the loaded record. The slot views
                // are reset to a single slot first, and the type's case then shows a second slot
                // where needed.
                danweitype = type;
                danweiType.setText(danweitype);
                credential_credential.getResult().setOrganization_type(danweitype);
                signImg1.setVisibility(View.VISIBLE);
                zhengjian1.setVisibility(View.VISIBLE);
                zhengjian2.setVisibility(View.INVISIBLE);
                signImg2.setVisibility(View.INVISIBLE);
                int type_id = -1;
                // Maps the label to a type id. An unlisted label leaves -1, which matches no case
                // below, so only slot 1 remains and its caption is left unchanged.
                switch (danweitype)
                {
                    case "义齿加工":
                        type_id = 2;
                        break;
                    case "民营医疗机构":
                        type_id = 0;
                        break;
                    case "公立医疗机构":
                        type_id = 1;
                        break;
                    case "牙科培训机构":
                        type_id = 5;
                        break;
                    case "医疗器械销售公司":
                        type_id = 3;
                        break;
                    case "牙科制造企业":
                        type_id = 4;
                        break;

                }
                // Types 2, 3 and 4 need two certificates, and 0, 1 and 5 need one. Example:
                // switching from 义齿加工 with paths [a, b] to 民营医疗机构 turns the list into [a, null].
                switch (type_id)
                {
                    //民营医疗机构
                    case 0:
                        zhengjian1.setText("请上传医疗机构执业许可证");
                        // Single-certificate types set index 1 to null when two or more paths
                        // are held. The upload loop skips nulls, so no file is sent for that
                        // entry.
                        if (imgPaths.size()>1){
                            imgPaths.set(1,null);
                        }
                        break;
                    //公立医疗机构
                    case 1:
                        zhengjian1.setText("请上传医疗机构执业许可证");
                        if (imgPaths.size()>1){
                            imgPaths.set(1,null);
                        }
                        break;
                    //义齿加工
                    case 2:
                        // Showing slot 2 again does not restore a path that an earlier one-slot
                        // choice set to null, so checkAllInput requires picking it again.
                        zhengjian2.setVisibility(View.VISIBLE);
                        signImg2.setVisibility(View.VISIBLE);
                        zhengjian1.setText("请上传医疗机构执业许可证");
                        zhengjian2.setText("请上传产品注册证");
                        break;
                    //医疗器械销售公司
                    case 3:
                        zhengjian2.setVisibility(View.VISIBLE);
                        signImg2.setVisibility(View.VISIBLE);
                        zhengjian1.setText("请上传营业执照");
                        zhengjian2.setText("请上传医疗器械经营许可证或备案证");
                        break;
                    //牙科制造企业
                    case 4:
                        zhengjian2.setVisibility(View.VISIBLE);
                        signImg2.setVisibility(View.VISIBLE);
                        zhengjian1.setText("请上传营业执照");
                        zhengjian2.setText("请上传医疗器械生成企业许可证");
                        break;
                    //牙科培训机构
                    case 5:
                        zhengjian1.setText("请上传营业执照");
                        if (imgPaths.size()>1){
                            imgPaths.set(1,null);
                        }
                        break;
                }
            }
        },danweitype);
        danweiTypeDialog.show();
    }

    @OnClick(R.id.gudong_layout)
    public void onGudongLayoutClicked()
    {
        // Same pattern as the type dialog: the result goes into the field, the label and the
        // loaded record.
        GudongTypeDialog gudongTypeDialog = new GudongTypeDialog(this, new GudongTypeListener()
        {
            @Override
            public void returnType(String type)
            {
                gudongtype = type;
                danweiGudong.setText(gudongtype);
                credential_credential.getResult().setPartner_type(gudongtype);
            }
        },gudongtype);
        gudongTypeDialog.show();
    }

    @OnClick(R.id.suozaidi_layout)
    public void onSuozaidiLayoutClicked()
    {
        // Request code 3 pairs with result code 3 in onActivityResult, which reads the three names
        // and ids from the picker.
        Intent intent = new Intent(this,AddressChoiceActivity.class);
        startActivityForResult(intent,3);
    }

    @OnClick(R.id.img_1)
    public void onImg1Clicked()
    {
        // Slot 1 uses gallery code 1 and camera code 11, and onActivityResult maps both to
        // imgPaths index 0.
        showSelectDialog(1, 11);
    }

    @OnClick(R.id.img_delete_1)
    public void onImgDelete1Clicked()
    {
        img1.setImageDrawable(getDrawable(R.mipmap.icon_zhengjian));
        // Clearing index 0 keeps any second path at index 1. This throws if the list is
        // empty.
        imgPaths.set(0, null);
        // The image becomes tappable again so a replacement can be picked.
        imgDelete1.setVisibility(View.GONE);
        img1.setClickable(true);
    }

    @OnClick(R.id.img_2)
    public void onImg2Clicked()
    {
        // Slot 2 uses gallery code 2 and camera code 12, both mapped to imgPaths index 1.
        showSelectDialog(2, 12);
    }

    @OnClick(R.id.img_delete_2)
    public void onImgDelete2Clicked()
    {
        img2.setImageDrawable(getDrawable(R.mipmap.icon_zhengjian));
        // Removes instead of setting null. With [a, b] the list becomes [a], and checkAllInput
        // then fails while slot 2 is visible because the size is under 2. The call needs at least
        // two entries, which putImgPath(1, ...) from a slot-2 pick leaves behind.
        imgPaths.remove(1);
        imgDelete2.setVisibility(View.GONE);
        img2.setClickable(true);
    }


    @OnClick(R.id.ibt_do)
    public void onIbtDoClicked()
    {
        // Stops before anything is sent or locked when a required field or image is missing.
        if (!checkAllInput()){
            ToastUtils.showShortToast(getApplicationContext(),"请填写完整带*的信息");
            return;
        }

        // Each submit re-reads the device id, app version and stored credentials instead of
        // reusing the ones from initView.
        String udid = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), udid, "Credential.credentialSubmit");

        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id + "");
        // The fields below are read from the views at submit time. The three region ids come from
        // credential_credential, where the loaded record or the address picker put them. The chair
        // count is sent under both dental_chair and dental_chair_num.
        params.put("sign", sign);
        //单位类型
        params.put("organization_type", danweiType.getText().toString());
        //单位名称
        params.put("organization_title", danweiName.getText().toString().trim());
        //股东类型
        params.put("partner_type", danweiGudong.getText().toString());
        //牙椅数量
        params.put("dental_chair", yayiNum.getText().toString());
        //具体地址
        params.put("address", textXiangxidizhi.getText().toString().trim());
        //省id
        params.put("province_id",credential_credential.getResult().getProvince_id());
        //市id
        params.put("city_id",credential_credential.getResult().getCity_id());
        //区id
        params.put("area_id",credential_credential.getResult().getArea_id());
        //牙椅数量
        params.put("dental_chair_num", yayiNum.getText().toString());
        //照片信息

        final List<File> files = new ArrayList<>();
                    // Only non-null paths become files, in list order. Example: [a, null] sends
                    // one file, while [a, b, c] from three stored images sends three.
                    for (String filePath : imgPaths)
                    {
                        if (filePath != null)
                        {
                            files.add(new File(filePath));
                        }
                    }
                    // The files go under the multipart name photo_list[] alongside params.
                    MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(url, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError volleyError)
                        {
                            ToastUtils.showShortToast(getApplicationContext(), "error");
                            setEditAble(true);
                        }
                    }, new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String s)
                        {
                            // The submit response is parsed as Aftersale_ApplySubmit, and only its
                            // status and message are used.
                            Aftersale_ApplySubmit applySubmit = gson.fromJson(s, Aftersale_ApplySubmit.class);
                            if (applySubmit.getStatus() == 200)
                            {
                                ToastUtils.showShortToast(getApplicationContext(), "提交成功");
                                // Success closes the screen.
                                finish();
                            }else if (applySubmit.getStatus()==403){
                                // Status 403 opens MainActivityTwo at mainFragment. This screen
                                // stays open and its form stays locked.
                                Intent intent = new Intent(RenzhengActivity.this, MainActivityTwo.class);
                                intent.putExtra("toFragment","mainFragment");
                                startActivity(intent);
                            }
                            else
                            {
                                // Any other status shows the message and unlocks the form for
                                // another try.
                                ToastUtils.showShortToast(getApplicationContext(), applySubmit.getMessage());
                                setEditAble(true);
                            }
                        }
                    }, "photo_list[]", files, params);
                    // Volley policy of a 20 second timeout, no retries and a backoff multiplier of
                    // 1, so a slow upload fails once instead of being sent again.
                    multipartUploadRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
                    VolleyControl.addRequest(multipartUploadRequest);
                    // Locks the form while the upload is pending. The error path and the
                    // other-status path unlock it.
                    setEditAble(false);

    }
    //验证所有的输入
    public boolean checkAllInput(){

        // Returns false on the first missing item, checked in this order: organisation name,
        // region text, street address, organisation type, then the first image path. Shareholder
        // type and chair count are not checked.
        if (danweiName.getText().toString().trim().isEmpty()){
            return false;
        }
        if (textSuozaidizhi.getText().toString().trim().isEmpty()){
            return false;
        }
        if (textXiangxidizhi.getText().toString().trim().isEmpty()){
            return false;
        }
        //验证单位类型选择
        if (danweitype.isEmpty()){
            return false;
        }
        //验证照片
        //1 验证第一张
        if (imgPaths.size()<1){
            return false;
        }
        // A cleared slot 1 (null) or an empty path fails the same way as a missing entry.
        if (imgPaths.get(0)==null){
            return false;
        }
        if (imgPaths.get(0).isEmpty()){
            return false;
        }
        //2 验证第二张  如果是第二张拍照
        if (signImg2.getVisibility()==View.VISIBLE){
            // A second image is required only while slot 2 is shown, which the type's case
            // decides. For one-slot types index 1 is ignored.
            if (imgPaths.size()<2){
                return false;
            }
            if (imgPaths.get(1)==null){
                return false;
            }
            if (imgPaths.get(1).isEmpty()){
                return false;
            }
        }

        // Example: type 义齿加工 with paths [a, b] passes, while [a] fails at the size check.
        return true;
    }
    //根据单位类型显示证件框，填充证件图片
    void initImgs()
    {
        /**
         * 医疗机构类型，0：民营医疗机构，1：公立医疗机构，2：义齿加工，3：医疗器械销售公司，4：牙科制造企业，5：牙科培训机构
         */


        signImg1.setVisibility(View.VISIBLE);
        // Runs from initView with the stored type and applies the same label-to-slot mapping as
        // the type dialog, but it does not touch imgPaths.
        zhengjian1.setVisibility(View.VISIBLE);
        zhengjian2.setVisibility(View.INVISIBLE);
        signImg2.setVisibility(View.INVISIBLE);

        // An unknown or empty type leaves -1, so one slot shows and its caption is left as laid
        // out.
        int type_id = -1;
        switch (danweitype)
        {
            case "义齿加工":
                type_id = 2;
                break;
            case "民营医疗机构":
                type_id = 0;
                break;
            case "公立医疗机构":
                type_id = 1;
                break;
            case "牙科培训机构":
                type_id = 5;
                break;
            case "医疗器械销售公司":
                type_id = 3;
                break;
            case "牙科制造企业":
                type_id = 4;
                break;

        }
        switch (type_id)
        {
            //民营医疗机构
            case 0:
                zhengjian1.setText("请上传医疗机构执业许可证");
                break;
            //公立医疗机构
            case 1:
                zhengjian1.setText("请上传医疗机构执业许可证");
                break;
            //义齿加工
            case 2:
                zhengjian2.setVisibility(View.VISIBLE);
                signImg2.setVisibility(View.VISIBLE);
                zhengjian1.setText("请上传医疗机构执业许可证");
                zhengjian2.setText("请上传产品注册证");
                break;
            //医疗器械销售公司
            case 3:
                zhengjian2.setVisibility(View.VISIBLE);
                signImg2.setVisibility(View.VISIBLE);
                zhengjian1.setText("请上传营业执照");
                zhengjian2.setText("请上传医疗器械经营许可证或备案证");
                break;
            //牙科制造企业
            case 4:
                zhengjian2.setVisibility(View.VISIBLE);
                signImg2.setVisibility(View.VISIBLE);
                zhengjian1.setText("请上传营业执照");
                zhengjian2.setText("请上传医疗器械生成企业许可证");
                break;
            //牙科培训机构
            case 5:
                zhengjian1.setText("请上传营业执照");
                break;
        }
        // Up to three stored images are downloaded, cached and their local paths stored in
        // imgPaths. Each path goes to its l/b/r position, whatever the arrival order.
        if (credential_credential.getResult().getCredential_l() != null && !credential_credential.getResult().getCredential_l().isEmpty())
        {
            VolleyControl.saveImage(credential_credential.getResult().getCredential_l(), getApplicationContext(), new Response.Listener<Bitmap>()
            {
                @Override
                public void onResponse(Bitmap bitmap)
                {
                    // The bitmap is saved under its url before the cache lookup below, which finds
                    // the local path by that same url.
                    FileUtils.saveBitmap(bitmap, getApplicationContext(), credential_credential.getResult().getCredential_l());
                    img1.setImageBitmap(bitmap);
                    //缓存记录
                    CacheSqlitManager cacheSqlitManager = CacheSqlitManager.getInstance(getApplicationContext());
                    String path = cacheSqlitManager.selectCache(credential_credential.getResult().getCredential_l()).getLocalPath();
                    // credential_l always lands at index 0.
                    putImgPath(0, path);
                }
            }, new Response.ErrorListener()
            {
                // A failed download leaves the placeholder and stores no path for it, so
                // checkAllInput fails until the user picks that image.
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {

                }
            });
        }
        if (credential_credential.getResult().getCredential_b() != null && !credential_credential.getResult().getCredential_b().isEmpty())
        {
            VolleyControl.saveImage(credential_credential.getResult().getCredential_b(), getApplicationContext(), new Response.Listener<Bitmap>()
            {
                @Override
                public void onResponse(Bitmap bitmap)
                {
                    FileUtils.saveBitmap(bitmap, getApplicationContext(), credential_credential.getResult().getCredential_b());
                    // The slot follows l/b/r order: the first image present goes to img1 and the
                    // next to img2. credential_l always draws into img1.
                    int slot = countImages(credential_credential.getResult().getCredential_l());
                    if (slot == 0)
                    {
                        img1.setImageBitmap(bitmap);
                    }else {
                        img2.setImageBitmap(bitmap);
                    }
                    //缓存记录
                    CacheSqlitManager cacheSqlitManager = CacheSqlitManager.getInstance(getApplicationContext());
                    String path = cacheSqlitManager.selectCache(credential_credential.getResult().getCredential_b()).getLocalPath();
                    // Example: with no credential_l, b counts as slot 0 and fills img1 and index
                    // 0. With credential_l present it goes to img2 and index 1.
                    putImgPath(slot, path);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {

                }
            });
        }
        if (credential_credential.getResult().getCredential_r() != null && !credential_credential.getResult().getCredential_r().isEmpty())
        {
            VolleyControl.saveImage(credential_credential.getResult().getCredential_r(), getApplicationContext(), new Response.Listener<Bitmap>()
            {
                @Override
                public void onResponse(Bitmap bitmap)
                {
                    FileUtils.saveBitmap(bitmap, getApplicationContext(), credential_credential.getResult().getCredential_r());
                    // Example: with l and b both present the slot is 2, so no view is drawn.
                    // putImgPath(2, ...) still grows the list to three entries, and the upload
                    // then sends all three files.
                    int slot = countImages(credential_credential.getResult().getCredential_l(), credential_credential.getResult().getCredential_b());
                    if (slot == 0)
                    {
                        img1.setImageBitmap(bitmap);
                    }else if (slot == 1) {
                        img2.setImageBitmap(bitmap);
                    }
                    //缓存记录
                    CacheSqlitManager cacheSqlitManager = CacheSqlitManager.getInstance(getApplicationContext());
                    String path = cacheSqlitManager.selectCache(credential_credential.getResult().getCredential_r()).getLocalPath();
                    putImgPath(slot, path);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {

                }
            });
        }
    }

    /**
     * Resumes the action that triggered the permission prompt, using the slot and code saved by
     * showSelectDialog.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        switch (requestCode)
        {
            case CAMERA_REQUEST_CODE:
                goCamera(imageRequestCode);
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // The gallery takes the slot number as its activity request code, so slot 1 comes
                // back as code 1.
                goPick(imageSlot);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // The pending pick is dropped, and the user must tap the image again.
        Toast.makeText(this, "已拒绝访问权限", Toast.LENGTH_SHORT).show();
    }

    //进入相机
    private void goCamera(int requestCode)
    {
        // The request code decides which file-name field is set: 11 uses fileName1 and any other
        // code uses fileName2.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!appDir.exists())
        {
            // mkdir creates only the last directory level under the external storage root.
            appDir.mkdir();
        }
        File file;
        if (requestCode == 11)
        {
            // A millisecond timestamp gives each shot its own name. onActivityResult rebuilds the
            // file from this field.
            fileName1 = System.currentTimeMillis() + ".jpg";
            file = new File(appDir, fileName1);
        } else
        {
            fileName2 = System.currentTimeMillis() + ".jpg";
            file = new File(appDir, fileName2);
        }

        // EXTRA_OUTPUT asks the camera app to write the full image to this file, so the result is
        // read back from the file and not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try
        {
            // If no activity can handle the intent, the exception is caught and a toast is shown.
            startActivityForResult(intent, requestCode);
        } catch (Exception e)
        {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相机，请前往设置授权。");
        }
    }

    //进入相册
    private void goPick(int requestCode)
    {
        // Any image type is accepted, and the request code passed in is the slot, which comes back
        // in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try
        {
            startActivityForResult(intent, requestCode);
        } catch (Exception e)
        {
            ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相册，请前往设置授权。");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Address picker result, where both the request and result codes must be 3. The three
        // names, each followed by a space, become the region text; for example A, B and C give "A
        // B C ". The ids go into the loaded record for the submit.
        if (requestCode==3&&resultCode==3){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data.getStringExtra("name_1")+" ").append(data.getStringExtra("name_2")+" ").append(data.getStringExtra("name_3")+" ");
            textSuozaidizhi.setText(stringBuilder);
            //id
            credential_credential.getResult().setProvince_id(data.getStringExtra("id_1"));
            credential_credential.getResult().setCity_id(data.getStringExtra("id_2"));
            credential_credential.getResult().setArea_id(data.getStringExtra("id_3"));
        }


        /**
         * 有img_delete就说明上传了图片，所以我要在这儿拿到图片路径并存储
         */
        else if (requestCode == 1 || requestCode == 2 || requestCode == 3)
        {
            try
            {
                // A cancelled pick usually returns no data, and the exception that follows is
                // caught below, so nothing changes.
                Uri imageUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                String imgPath;
                try
                {
                    cursor.moveToFirst();
                    // The MediaStore DATA column holds the file path of the picked image.
                    imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                } finally
                {
                    cursor.close();
                }
                // decodeFile with no options decodes the image at its stored size for display.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                // Gallery result. The path is stored at the slot's index and the image view is
                // locked until deleted. Missing earlier slots are filled with null.
                if (requestCode == 1)
                {
                    //添加路径
                    putImgPath(0, imgPath);
                    img1.setImageBitmap(bitmap);
                    imgDelete1.setVisibility(View.VISIBLE);
                    img1.setClickable(false);
                } else if (requestCode == 2)
                {
                    //添加路径
                    putImgPath(1, imgPath);
                    img2.setImageBitmap(bitmap);
                    imgDelete2.setVisibility(View.VISIBLE);
                    img2.setClickable(false);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Camera results rebuild the file from the saved name. If the camera wrote nothing, for
        // example after a cancel, the file is absent and the slot keeps its previous state.
        if (requestCode == 11 || requestCode == 12 || requestCode == 13)
        {
            if (requestCode == 11)
            {
                File file = new File(appDir, fileName1);
                if (file.exists())
                {
                    Uri uri = Uri.fromFile(file);
                    // The absolute path goes into index 0, so a camera shot replaces any earlier
                    // slot-1 path.
                    putImgPath(0, file.getAbsolutePath());
                    img1.setImageURI(uri);
                    imgDelete1.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 12)
            {
                File file = new File(appDir, fileName2);
                if (file.exists())
                {
                    Uri uri = Uri.fromFile(file);
                    putImgPath(1, file.getAbsolutePath());
                    img2.setImageURI(uri);
                    imgDelete2.setVisibility(View.VISIBLE);
                }
            }
        }

        if (requestCode == 0)
        {
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            //拍照后原图会显示在如下界面
            Uri uri = Uri.fromFile(file);
            img1.setImageURI(uri);
        } else if (requestCode == 1)
        {
            try
            {
                Uri imageUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                String imgPath;
                try
                {
                    cursor.moveToFirst();
                    imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                } finally
                {
                    cursor.close();
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                img1.setImageBitmap(bitmap);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void setEditAble(boolean editable)
    {
        // Locks or unlocks every input, both image slots and the submit button together. Read-only
        // mode hides the required-field stars and shows the status banner, and edit mode does the
        // reverse.
        danweitypeLayout.setClickable(editable);
        danweiName.setEnabled(editable);

        gudongLayout.setClickable(editable);

        yayiNum.setEnabled(editable);

        suozaidiLayout.setClickable(editable);

        textXiangxidizhi.setEnabled(editable);

        // Unlocking makes both images tappable again, including one that already holds a picked
        // image.
        img1.setClickable(editable);

        img2.setClickable(editable);

        if (editable)
        {
            ibtDo.setVisibility(View.VISIBLE);
        } else
        {
            // INVISIBLE keeps the button's space in the layout while it is hidden.
            ibtDo.setVisibility(View.INVISIBLE);
        }

        if (!editable)
        {
            redStar1.setVisibility(View.INVISIBLE);
            redStar2.setVisibility(View.INVISIBLE);
            redStar3.setVisibility(View.INVISIBLE);
            redStar4.setVisibility(View.INVISIBLE);
            redStar5.setVisibility(View.INVISIBLE);

            infoLayout.setVisibility(View.VISIBLE);
        } else
        {
            redStar1.setVisibility(View.VISIBLE);
            redStar2.setVisibility(View.VISIBLE);
            redStar3.setVisibility(View.VISIBLE);
            redStar4.setVisibility(View.VISIBLE);
            redStar5.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        }

    }

    private void showSelectDialog(final int slot, final int requestCode)
    {
        // Saves the slot and camera code, then lets PhotoFromDialog report "photo" or "camera".
        // Any other message does nothing.
        imageSlot = slot;
        imageRequestCode = requestCode;
        // The camera needs storage and camera permissions, and the gallery needs only storage.
        final String[] permissions_camera = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        final String[] permissions_photo = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PhotoFromDialog photoFromDialog = new PhotoFromDialog(this);
        photoFromDialog.setPhotoListener(new UploadAftersaleActivity.Back2()
        {
            @Override
            public void doPhotoFrom(String msg)
            {
                switch (msg)
                {
                    case "photo":
                        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions_photo))
                        {
                            // Without permission, the request is made and the pick resumes in
                            // onPermissionsGranted through REQUEST_CODE_PICK_IMAGE and imageSlot.
                            EasyPermissions.requestPermissions(RenzhengActivity.this, "申请相册权限", REQUEST_CODE_PICK_IMAGE, permissions_photo);
                        } else
                        {
                            if (EasyPermissions.hasPermissions(getApplicationContext(), permissions_photo))
                            {
                                // With permission already granted, the gallery opens at once with
                                // the slot as its request code.
                                goPick(slot);
                            } else
                            {
                                ToastUtils.showShortToast(getApplicationContext(), "您没有授权访问相册，请前往设置授权。");
                            }
                        }

                        break;
                    case "camera":
                        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions_camera))
                        {
                            // Without permission, the camera resumes later in onPermissionsGranted
                            // through CAMERA_REQUEST_CODE and imageRequestCode.
                            EasyPermissions.requestPermissions(RenzhengActivity.this, "拍照权限申请", CAMERA_REQUEST_CODE, permissions_camera);
                        } else
                        {
                            if (EasyPermissions.hasPermissions(getApplicationContext(), permissions_camera))
                            {
                                // The camera opens with the code 11 or 12 passed in.
                                goCamera(requestCode);
                            } else
                            {
                                ToastUtils.showShortToast(getApplicationContext(), "您没有授权使用相机，请前往设置授权。");
                            }
                        }
                        break;
                }

            }
        });
        photoFromDialog.show();
    }

    /**
     * Stores path at index, filling any missing earlier slots with null.
     */
    private void putImgPath(int index, String path)
    {
        // Example: on an empty list, putImgPath(1, p) adds two nulls and then sets index 1, giving
        // [null, p]. A later putImgPath(0, q) gives [q, p].
        while (imgPaths.size() <= index)
        {
            imgPaths.add(null);
        }
        imgPaths.set(index, path);
    }

    /**
     * Counts the non-empty image urls, which gives the slot of the image that follows them.
     */
    private int countImages(String... urls)
    {
        int count = 0;
        for (String url : urls)
        {
            // Null and empty strings are not counted, so a missing image does not take up a slot.
            if (url != null && !url.isEmpty())
            {
                count++;
            }
        }
        return count;
    }
}
