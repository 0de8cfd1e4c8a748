/*
 * Shows a bottom-anchored, full-width sheet with four share options and a cancel button, and
 * reports whichever view was tapped to one caller-supplied listener. Views are bound in onCreate.
 * Each click handler reads the listener field when it fires, so a listener set after show still
 * takes effect. The share options dismiss the sheet before calling the listener, while cancel
 * calls the listener without dismissing.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

public class ShareGoodsDetaillDialog extends Dialog {

    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;
    @BindView(R.id.ll_share_wechat_quan)
    LinearLayout llShareWechatQuan;
    @BindView(R.id.ll_share_copy)
    LinearLayout llShareCopy;
    @BindView(R.id.ll_share_haibao)
    LinearLayout llShareHaibao;
    @BindView(R.id.tv_cancel)
    Button tvCancel;

    /**
     * May stay null; every handler checks it first, so a tap then only dismisses the sheet, or
     * does nothing for cancel.
     */
    private OnButtonClickListenter onButtonClickListenter;

    public void setOnButtonClickListenter(OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    public ShareGoodsDetaillDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_share);
        // Binding must come after setContentView, because the lookups search the window's decor
        // view for the ids that layout defines.
        ButterKnife.bind(this);

        // The tapped view itself is passed on, so callers tell the options apart by that view.
        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onButtonClickListenter != null){
                    onButtonClickListenter.onDo(view);
                }
            }
        });
        llShareWechatQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onButtonClickListenter != null){
                    onButtonClickListenter.onDo(view);
                }
            }
        });
        llShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onButtonClickListenter != null){
                    onButtonClickListenter.onDo(view);
                }
            }
        });
        llShareHaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onButtonClickListenter != null){
                    onButtonClickListenter.onDo(v);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onButtonClickListenter != null){
                    onButtonClickListenter.onDo(view);
                }
            }
        });
    }

    /**
     * One callback serves all five buttons, so the view argument is the only way to tell which one
     * was tapped.
     */
    public interface OnButtonClickListenter{
        public void onDo(View view);
    }


    @Override
    public void show() {
        // Attributes are changed after super.show so the window is set up. BOTTOM gravity with
        // MATCH_PARENT width and WRAP_CONTENT height pins the sheet full width to the screen's
        // lower edge.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing the decor padding lets the content reach the screen edges instead of keeping
        // the style's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
