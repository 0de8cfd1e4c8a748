/*
 * Shows a centered, full-width dialog whose layout is inflated and bound with ButterKnife in
 * onCreate. After that, both the close icon and the confirm button report clicks to one listener.
 * The dialog never dismisses itself, so the listener tells the two apart by the view it receives
 * and decides what happens.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.listener.OnDialogClickListener;

/**
 * 合并成功提示框
 */
public class MergeSuccDialog extends Dialog {


    @BindView(R.id.btn_know)
    Button btn_know;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    private Context mContext;

    private OnDialogClickListener onDialogClickListener;

    public MergeSuccDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    /**
     * 回调点击事件
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_account_merge_sucee);
        // Binding must come after setContentView, since the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() so they apply to the shown window.
        // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * 关闭点击事件
     */
    @OnClick(R.id.imgClose)
    void btnClose(){
        // With no listener set, a click does nothing.
        if(onDialogClickListener!=null){
            onDialogClickListener.onItemClick(imgClose);
        }
    }

    /**
     * 确定点击事件
     */
    @OnClick(R.id.btn_know)
    void btnMe(){
        if(onDialogClickListener!=null){
            onDialogClickListener.onItemClick(btn_know);
        }
    }
}
