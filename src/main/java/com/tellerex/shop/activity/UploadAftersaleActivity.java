/*
 * Collects an after-sale request (refund only, or return and refund) for one order and submits it.
 * With a non-empty "modify_info" extra it runs in modify mode: getData fetches the reason list
 * from the server and refills the form from the earlier request. Otherwise the order number, goods
 * JSON, reason list, amount cap and type all come from intent extras. Each photo picked from the
 * album or taken with the camera is added to pics for display through imgUtils and uploaded by
 * newUploadImg, whose returned hashes collect in imgHashDatas. btnConfirm validates the reason and
 * amount, then posts everything with the hashes joined by commas.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.SelectedImageAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.bean.UploadImageBean;
import com.tellerex.shop.dialog.TuihuoyuanyinDialog;
import com.tellerex.shop.dialog.TuikuanfangshiDialog;
import com.tellerex.shop.entity.ImageEntity;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.helper.DialogHelper;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.JsonUtils;
import com.tellerex.shop.utils.getPhotoFromPhotoAlbum;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：申请退款
 */
public class UploadAftersaleActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "UploadAftersaleActivity";
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code that onActivityResult treats as an album pick; its result Intent carries the
     * image URI.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.rv_edit)
    RecyclerView recyclerViewImages;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    private int i = 0;
    private int index = 0;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.show_tuihuoyuanyin)
    TextView showTuihuoyuanyin;
    @BindView(R.id.sign1)
    ImageView sign1;
    @BindView(R.id.tuihuoyuanyin_layout)
    RelativeLayout tuihuoyuanyinLayout;
    @BindView(R.id.hint2)
    EditText hint2;
    @BindView(R.id.tuikuanjine_layout)
    RelativeLayout tuikuanjineLayout;
    @BindView(R.id.hint3)
    TextView hint3;
    @BindView(R.id.show_tuikuanfangshi)
    TextView showTuikuanfangshi;
    @BindView(R.id.sign3)
    ImageView sign3;
    @BindView(R.id.tuikuanfangshi_layout)
    RelativeLayout tuikuanfangshiLayout;
    @BindView(R.id.sign4)
    TextView sign4;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.red_star_5)
    TextView sign5;
    @BindView(R.id.ibt_do)
    Button ibtDo;
    /**
     * Set by updateUI from an event of type 100 and read when the camera result (code 1002)
     * arrives, so that event must be delivered before the camera result.
     */
    private String cameraPath;
    Gson gson = new Gson();
    /**
     * Server response holding the reason list; assigned only in modify mode.
     */
    AfterSaleBean aftersale_apply;

    /**
     * refund_order_goods is JSON object text mapping order goods id to quantity, e.g. {"12":"1"};
     * it comes from the intent in new mode and is rebuilt by getData in modify mode, then sent
     * unchanged.
     */
    String order_sn, refund_order_goods;
    /**
     * Zero means no reason has been chosen yet; btnConfirm refuses to submit while it is zero.
     */
    int reasonId = 0;
    /**
     * type "1" means refund only and any other value means return and refund; maxMoney is the
     * refund cap as text and must parse as a double before btnConfirm compares against it.
     */
    String refund_goodsTrack, type, maxMoney;
    String fileName1, fileName2, fileName3;
    private SelectedImageAdapter adapter;
    private List<ImageEntity> imgData;
    /**
     * Built with pics and imgHashDatas; after every change to pics the activity calls
     * setData(pics) to refresh the image grid.
     */
    UploadImgUtils imgUtils;
    /**
     * One map per photo with a "path" key, plus a "hash" key for photos restored from an earlier
     * request.
     */
    List<Map> pics;
    HttpManager manager;
    /**
     * Refund way code sent as refund_way; empty until chosen in the dialog or restored in modify
     * mode.
     */
    String fangshi = "";
    boolean isTwice = false;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tv_return_title)
    TextView tv_return_title;
    /**
     * Reason options shown by the reason dialog; parsed from the intent in new mode and taken from
     * the server response in modify mode.
     */
    List<AfterSaleBean.ReasonListBean> listBeans;
    private String afterSaleType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_aftersale);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getLoadingDialog();
        manager = new HttpManager();


        // pics must exist before UploadImgUtils is built, because the list is handed to it here.
        pics = new ArrayList<>();
        imgUtils = new UploadImgUtils(recyclerViewImages, this, (ArrayList) pics, imgHashDatas);


        // A present, non-empty modify_info extra selects modify mode; otherwise the new-request
        // extras are read.
        if (getIntent().getStringExtra("modify_info") != null && !getIntent().getStringExtra("modify_info").isEmpty()) {
            AfterSaleDetailBean shouhou_detail = JsonUtils.fromJson(getIntent().getStringExtra("modify_info"), AfterSaleDetailBean.class);
            order_sn = shouhou_detail.getOrder_sn();
            maxMoney = getIntent().getStringExtra("maxMoney");
            // getData returns before the server answers, so the form stays unfilled until its
            // callback runs.
            getData(shouhou_detail);
            isTwice = true;
        } else {
            String reasonListJson = getIntent().getStringExtra("reason_list");
            order_sn = getIntent().getStringExtra("order_sn");
            refund_order_goods = getIntent().getStringExtra("refund_order_goods");
            refund_goodsTrack = getIntent().getStringExtra("refund_order_track");
            maxMoney = getIntent().getStringExtra("maxMoney");
            type = getIntent().getStringExtra("type");
            Logger.e("return_type" + type);
            // Refund only hides the return-shipping section rl and the notice, and retitles the
            // reason row.
            if (type.equals("1")) {
                afterSaleType = "仅退款";
                rl.setVisibility(View.GONE);
                tvNotice.setVisibility(View.GONE);
                tv_return_title.setText("退款原因");
                editMessage.setHint("请填写退货/退款问题描述");

            } else {
                afterSaleType = "退货退款";

            }
            // A TypeToken is needed because the element type of a generic List is erased at
            // runtime.
            listBeans = gson.fromJson(reasonListJson, new TypeToken<List<AfterSaleBean.ReasonListBean>>() {
            }.getType());

            // The cap is reformatted through changeDouble2 before being shown as the amount hint;
            // an empty cap leaves the hint unset.
            if (AndroidUtils.isNotEmpty(maxMoney)) {
                maxMoney = AndroidUtils.changeDouble2(Double.valueOf(maxMoney));

                hint2.setHint("不超过¥" + maxMoney);

            }


        }
        tuihuoyuanyinLayout.setOnClickListener(this);
        tuikuanfangshiLayout.setOnClickListener(this);
        ibtDo.setOnClickListener(this);


        // Keeps a remaining-character counter out of 500 and trims input past that limit.
        editMessage.addTextChangedListener(new TextWatcher() {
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
                editStart = editMessage.getSelectionStart();
                editEnd = editMessage.getSelectionEnd();
                // The counter shows 500 minus the length of temp, the sequence captured in
                // beforeTextChanged.
                tvEditNum.setText(String.valueOf(500 - temp.length()) + "/500");
                if (temp.length() > 500) {
                    ToastUtils.showShortToast(UploadAftersaleActivity.this, "输入字符已超过限制");
                    // Removes from one before the selection start to the selection end; with the
                    // cursor at 501 and no selection, this deletes range 500 to 501, the character
                    // just typed.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText runs this watcher again, and setSelection then puts the cursor back
                    // at the earlier start.
                    editMessage.setText(s);
                    editMessage.setSelection(tempSelection);
                }
            }


        });


    }

    /**
     * Event type 100 carries the file path the camera will write to, kept for the 1002 result.
     */
    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        if (event.getType() == 100) {
            cameraPath = event.getData();
        }
    }

    List<String> photo_list;

    /**
     * Asks the server for after-sale data for order_sn, then, in the callback, fills the form from
     * the earlier request; a server error shows a non-cancelable dialog whose button finishes the
     * activity.
     */
    private void getData(AfterSaleDetailBean shouhou_detail) {
        Map map = new HashMap();
        map.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(this));
        map.put("order_sn", order_sn);
        manager.afterSale(map, new Callback<AfterSaleBean>() {
            @Override
            public void getData(AfterSaleBean data) {
                aftersale_apply = data;
                reasonId = shouhou_detail.getReason_id();
                fangshi = shouhou_detail.getRefund_way();
                editMessage.setText(shouhou_detail.getDesc());
                type = shouhou_detail.getRefund_type() + "";
                photo_list = shouhou_detail.getPhoto_list();
                photo_list = shouhou_detail.getPhoto_list();
                List<String> photo_hash_list = shouhou_detail.getPhoto_hash_list();
                listBeans = aftersale_apply.getReason_list();

                // Builds goods JSON by hand, e.g. goods 12 with quantity 1 gives {"12":"1", and
                // after the trailing comma is cut and } appended, {"12":"1"}; an empty goods list
                // yields just "}".
                StringBuilder builder = new StringBuilder("{");
                for (AfterSaleDetailBean.GoodsListBean bean : shouhou_detail.getGoods_list()) {
                    builder.append("\"" + bean.getOrder_goods_id() + "\":");
                    builder.append("\"" + bean.getGoods_num() + "\",");
                    bean.getGoods_num();
                    bean.getRefund_amount();
                }

                if (type.equals("1")) {
                    afterSaleType = "仅退款";
                    rl.setVisibility(View.GONE);
                    tvNotice.setVisibility(View.GONE);
                } else {
                    afterSaleType = "退货退款";

                }
                refund_order_goods = builder.substring(0, builder.length() - 1);
                refund_order_goods = refund_order_goods + "}";
                // In modify mode the hint shows maxMoney exactly as passed, without the
                // reformatting done in new mode.
                hint2.setHint("不超过¥" + maxMoney);
                // Finds the label for the restored reason id; no match leaves hint1 unchanged.
                for (AfterSaleBean.ReasonListBean bean : listBeans) {
                    if (bean.getReason_id() == reasonId) {
                        hint1.setText(bean.getReason_desc());
                    }
                }
                // "balance" shows the wallet label; any other refund way shows the
                // return-to-original-payment label.
                if (fangshi.equals("balance")) {
                    hint3.setText("牙医帮钱包");
                } else {
                    hint3.setText("原路返回");
                }

                // Pairs each photo path with the hash at the same index; any exception, such as a
                // shorter hash list, ends the loop silently, keeping the pairs already added.
                try {
                    for (int i = 0; i < photo_list.size(); i++) {
                        Map map = new HashMap();
                        map.put("path", photo_list.get(i));
                        map.put("hash", photo_hash_list.get(i));
                        pics.add(map);
                    }
                } catch (Exception e) {

                }
                if (photo_list.size() > 0) {
                    imgUtils.setData(pics);
                }

            }

            @Override
            public void error(int code, String message) {
                new DialogHelper(getActivity()).builder()
                        .setMsg(message)
                        .setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

    }


    /**
     * Checks run in order (reason chosen, amount parses, amount within cap, amount above zero),
     * and the first failure shows a toast and stops without a request. For example, a cap of
     * "50.00" with input "60" resets the field to 50.00.
     */
    private void btnConfirm() {
        if (reasonId == 0) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择退货/退款原因!");
            return;
        }
        double refundAmount = 0;
        try {

            // Empty or non-numeric input makes parseDouble throw, which is reported as a missing
            // amount.
            refundAmount = Double.parseDouble(hint2.getText().toString());
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "请输入退款金额!");
            return;
        }

        if (refundAmount > Double.parseDouble(maxMoney)) {
            ToastUtils.showShortToast(getApplicationContext(), "请输入小于 " + maxMoney + "的金额");
            hint2.setText("" + maxMoney);
            return;
        } else if (refundAmount <= 0) {
            ToastUtils.showShortToast(getApplicationContext(), "请输入大于0的值");
            return;
        }

        // The loading dialog is dismissed in both callbacks below.
        loadingDialog.show();
        int user_id = SharedPreferencesUtils.getUserId(this);
        String sign = SharedPreferencesUtils.getSign(this);
        Map map = new HashMap();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("order_sn", order_sn);
        map.put("refund_order_goods", refund_order_goods);
        map.put("reason_id", reasonId + "");
        map.put("refund_way", fangshi);
        map.put("desc", editMessage.getText().toString());
        map.put("type", type);
        map.put("refund_amount", hint2.getText().toString());
        // Joins hashes with commas and cuts the trailing one, e.g. [a, b] gives "a,b"; no hashes
        // gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imgHashDatas.size(); i++) {
            buffer.append(imgHashDatas.get(i));
            buffer.append(",");
        }
        map.put("photo_hash_list", TextUtils.isEmpty(buffer.toString()) ? "" : buffer.toString().substring(0, buffer.toString().length() - 1));

        // 日志中不输出签名
        Map logMap = new HashMap(map);
        logMap.remove("sign");
        Logger.e("参数" + logMap.toString());

        manager.afterSaleSubmitNew(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), "申请成功");
                // RESULT_OK tells the calling screen that the request went through; on error the
                // form stays open for another try.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), message);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Taps for which isFastClick reports true are ignored, so a quick double tap cannot submit
        // twice.
        if (isFastClick(v))
            return;
        if (v == ibtDo) {
            btnConfirm();
        } else if (v == tuihuoyuanyinLayout) {
            TuihuoyuanyinDialog dialog = new TuihuoyuanyinDialog(this, listBeans);
            dialog.setListener(new Back() {
                @Override
                public void doSomething(int reason_id, String reason_desc) {
                    hint1.setText(reason_desc);
                    reasonId = reason_id;
                    //更新数据
                    for (AfterSaleBean.ReasonListBean bean : listBeans) {
                        if (bean.getReason_id() == reason_id) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                    }
                }
            });
            dialog.show();

        } else if (tuikuanfangshiLayout == v) {
            // The current refund way is passed in; the callback stores the new code in the field
            // and shows its label.
            TuikuanfangshiDialog dialog = new TuikuanfangshiDialog(this, fangshi);
            dialog.setFangshiListener(new Back1() {
                @Override
                public void doFangshi(String desc, String fangshi) {
                    UploadAftersaleActivity.this.fangshi = fangshi;
                    hint3.setText(desc);
                }
            });
            dialog.show();

        }

    }

    /**
     * Callback from the reason dialog with the chosen id and its label.
     */
    public interface Back {
        void doSomething(int reason_id, String reason_desc);
    }

    /**
     * Callback from the refund-way dialog with the label to show and the code to send.
     */
    public interface Back1 {
        void doFangshi(String desc, String fangshi);
    }

    public interface Back2 {
        void doPhotoFrom(String path);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied permissions only trigger a toast pointing to the system settings.
        Toast.makeText(this, "已拒绝访问权限,请打开 设置->应用->读写权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


    File appDir = new File(Environment.getExternalStorageDirectory(), "aftersale");

    /**
     * Non-OK results, such as a cancelled pick, are ignored; album picks and camera results both
     * add the photo to pics, refresh the grid and upload it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:// 相册回调
                // Turns the content URI returned by the picker into a file path for display and
                // upload.
                String photofrom = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                Map map = new HashMap();
                map.put("path", photofrom);
                pics.add(map);
                imgUtils.setData(pics);
                newUploadImg(photofrom);
                break;

            // Camera results arrive under 1002 and use the path kept from event type 100.
            case 1002:// 相机回调
                Map map2 = new HashMap();
                map2.put("path", cameraPath);
                pics.add(map2);
                imgUtils.setData(pics);
                newUploadImg(cameraPath);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only successful uploads add a hash, so a photo whose upload failed is still shown but its
     * hash is not sent.
     */
    private List<String> imgHashDatas = new ArrayList<>();//上传的hash集合
    private int imgTag = 0;

    /**
     * Posts the file path under "image" with type "after_sale", parses the JSON reply into
     * UploadImageBean and appends the returned hash.
     */
    private void newUploadImg(String resultPath) {
        loadingDialog.show();
        String sign = SharedPreferencesUtils.getSign(this);
        Map<String, String> map = new HashMap();
        map.put("type", "after_sale");
        map.put("sign", sign);
        map.put("image", (resultPath));
        manager.updateAvaterUpload(map, new Callback<String>() {

            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                UploadImageBean uploadImageBean = new Gson().fromJson(data, UploadImageBean.class);
                String hash = uploadImageBean.getResult().getHash();
                uploadImageBean.getResult().getUrl();
                imgHashDatas.add(hash);
            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, "上传失败，请重试~");
            }
        });
    }

}
