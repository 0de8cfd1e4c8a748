/*
 * Shows a dialog that cannot be cancelled, where the user enters a verification code for an order.
 * A 59-to-0 second countdown runs on the resend button as soon as the dialog is created. Tapping
 * resend posts the stored sign and the order number through HttpManager and parses the JSON reply
 * with Gson. It restarts the countdown only when the status is 200. Confirm stays disabled until
 * the input has at least three characters, then passes the dialog, the view and the EditText to
 * OnCloseListener. The close icon disposes the running countdown before dismissing, so no tick
 * writes to the button afterwards.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.IouCodeBean;
import com.tellerex.shop.manager.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WhiteBarGetCodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private Button btn_confirm;
    private Button btn_get_code;
    private EditText edit_code;
    private ImageView img_close;
    private String content;//弹窗显示的内容，自定义
    private TextView tvContent;//视图上显示的内容，自定义
    private OnCloseListener listener;//"确定"按钮的监听接口
    /**
     * Sent as order_sn when a code is requested; only the five-argument constructor sets it, so it
     * is null otherwise.
     */
    private String orderSn;
    /**
     * Start value of the countdown: take(count + 1) with no initial delay yields 60 ticks, shown
     * as 59, 58, ... 0.
     */
    private int count = 59;
    private HttpManager httpManager = new HttpManager();
    private Gson gson = new Gson();
    /**
     * Holds the current countdown subscription so the close icon can stop it; each new countdown
     * overwrites it.
     */
    private Disposable countDownDisposable;

    /**
     * Leaves listener, content and orderSn null, so confirm has no effect and tvContent gets null
     * text.
     */
    public WhiteBarGetCodeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public WhiteBarGetCodeDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    public WhiteBarGetCodeDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        mContext = context;
        this.content = title;
    }

    /**
     * The only constructor that sets orderSn, which sendIouCode sends as order_sn.
     */
    public WhiteBarGetCodeDialog(Context context, int themeResId, String title, String orderSn, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = title;
        this.orderSn = orderSn;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_white_bar_code);
        setCanceledOnTouchOutside(false);//点击周围的边界不消失
        setCancelable(false);//点击返回键不消失
        // initView must run first because the countdown captures btn_get_code, which is null until
        // findViewById assigns it.
        initView();
        // Starts counting at once, so resend is disabled for the first 59 seconds the dialog is
        // shown.
        countDownTime(btn_get_code);
    }

    private void initView() {
        img_close = findViewById(R.id.img_close);//关闭
        tvContent = findViewById(R.id.tv_phone_text);
        tvContent.setText(content);
        edit_code = findViewById(R.id.edit_code);
        btn_get_code = findViewById(R.id.btn_get_code);
        btn_confirm = findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        img_close.setOnClickListener(this);

        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables confirm from three characters up: "12" keeps it disabled, "123" enables
                // it.
                if (editable.toString().length() > 2) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://确定，交给监听处理输入的验证码
                if (listener != null) {
                    // The dialog is not dismissed here; the listener gets the dialog and must
                    // dismiss it itself.
                    listener.onClick(this, view, edit_code);
                }
                break;
            case R.id.btn_get_code://获取白条验证码
                sendIouCode();
                break;
            case R.id.img_close:
                // Disposing stops further ticks; without it onNext would keep updating the button
                // after dismiss.
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                // Text and enabled state are reset by hand because a disposed countdown never
                // reaches onComplete.
                btn_get_code.setText("获取验证码");
                btn_get_code.setEnabled(true);
                dismiss();
                break;
        }
    }

    private void sendIouCode() {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("order_sn", orderSn);

        httpManager.getIouCode(map, new Callback<String>(){

            @Override
            public void getData(String json) {
                // The reply is mapped straight onto IouCodeBean; only status 200 counts as a sent
                // code.
                IouCodeBean iouCodeBean = gson.fromJson(json, IouCodeBean.class);
                if (iouCodeBean.getStatus() == 200) {
                    countDownTime(btn_get_code);
                    ToastUtils.showShortToast(mContext, iouCodeBean.getMessage());
                    //验证码获取成功，开始验证码倒计时
                } else {
                    ToastUtils.showShortToast(mContext, iouCodeBean.getMessage());
                }
            }

            @Override
            public void error(int errCode, String error) {
                // Every transport failure shows the same network hint; errCode and error are not
                // shown to the user.
                ToastUtils.showShortToast(mContext, "请检查网络~");
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void countDownTime(Button btnGetCode) {
        // Emits 0, 1, 2, ... once a second; map turns tick n into count - n, so tick 0 shows "59s"
        // and tick 59 shows "0s".
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//在 IO 线程进行 interval 操作
                .observeOn(AndroidSchedulers.mainThread())//在主线程中操作 UI
                .take(count + 1)//设置总数
                .map(aLong -> count - aLong)
                .doOnSubscribe(disposable -> {
                    // Runs on subscription, before the first tick, so the button is never
                    // clickable during a run.
                    btnGetCode.setEnabled(false); //倒计时期间按钮设置为不可点击
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so the close icon can dispose this run.
                        countDownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        btnGetCode.setText(aLong + "s 重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        btnGetCode.setText("获取验证码");
                        count = 59;
                        // After the last tick (0) the button label and clickability are restored
                        // for another request.
                        btnGetCode.setEnabled(true);//倒计时完毕后按钮可点击
                        btnGetCode.setClickable(true);
                    }
                });
    }



    /**
     * The confirm callback gets the EditText so the caller reads the typed code itself.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog , View view, EditText editText);
    }
}
