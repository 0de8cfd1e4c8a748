/*
 * Dialog with a close cross and a WeChat icon. The icon closes the dialog and then calls the share
 * listener the caller set.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

/**
 * Shown after a promotion image was saved: the WeChat icon runs the caller's share listener and
 * closes, the top cross only closes.
 */
public class TuiGuangDialog extends Dialog {

    @BindView(R.id.img_top_cha)
    ImageView imgTopCha;
    @BindView(R.id.img_wei_xin)
    ImageView imgWeiXin;

    /**
     * This is read at tap time, so it can be set at any point before the tap. When it is null, the
     * icon only closes the dialog.
     */
    private View.OnClickListener imgWeiXinListener;

    public TuiGuangDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    public void setImgWeiXinListener(View.OnClickListener imgWeiXinListener) {
        this.imgWeiXinListener = imgWeiXinListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tui_guang);
        ButterKnife.bind(this);
        imgTopCha.setOnClickListener(v -> dismiss());
        imgWeiXin.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so whatever the listener opens
            // appears without this dialog on top.
            dismiss();
            if (imgWeiXinListener != null) {
                imgWeiXinListener.onClick(v);
            }
        });
    }
}
