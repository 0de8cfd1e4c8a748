/*
 * Builds the popup texts in onCreate from the two constructor flags, and routes the main button
 * through an optional caller clicker.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * New-customer popup. For a visitor (isRegister true) it invites to register, for a logged-in new
 * customer it points to the new-customer offers. The button runs the caller's clicker, which
 * dismisses; the close icon only closes.
 */
public class NewGuyDialog extends Dialog {

    private boolean isRegister;
    /**
     * Read only when isRegister is false, where it picks the "新人专享" title over "专属福利".
     */
    private boolean isNewbie;
    /**
     * Read at click time, so a clicker set after show still takes effect; null means the button
     * only closes.
     */
    private View.OnClickListener ad_buttonClicker;

    public NewGuyDialog(Context context, boolean isRegister, boolean isNewbie) {
        super(context, R.style.MyDialogTwo);
        this.isRegister = isRegister;
        this.isNewbie = isNewbie;
    }

    public void setAd_buttonClicker(View.OnClickListener ad_buttonClicker) {
        this.ad_buttonClicker = ad_buttonClicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_guy);
        // setCancelable is not called, so the back key still closes the popup even though outside
        // taps do not.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_new_guy_title);
        TextView tvDesc = findViewById(R.id.tv_new_guy_desc);
        TextView tvButton = findViewById(R.id.tv_new_guy_button);
        ImageView imgClose = findViewById(R.id.img_new_guy_close);
        // isRegister wins over isNewbie: for example (true, false) still shows the register texts
        // and the "立即注册" button.
        if (isRegister) {
            tvTitle.setText("新人专享");
            tvDesc.setText("注册即可领取新人礼包");
            tvButton.setText("立即注册");
        } else {
            tvTitle.setText(isNewbie ? "新人专享" : "专属福利");
            tvDesc.setText("新人专享价商品已为您准备好");
            tvButton.setText("立即查看");
        }
        // When a clicker is set, the dialog does not dismiss itself here.
        tvButton.setOnClickListener(v -> {
            if (ad_buttonClicker != null) {
                ad_buttonClicker.onClick(v);
            } else {
                dismiss();
            }
        });
        imgClose.setOnClickListener(v -> dismiss());
    }
}
