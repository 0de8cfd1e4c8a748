package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.ContentBean;

/**
 * App notice popup: the notice's title and content, a button named by the notice and a close
 * icon. The button reports true and the close icon false; the caller follows the link.
 */
public class AppNoticeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ContentBean data;
    private OnCloseListener listener;
    private TextView tvTitle, tvContent, tvConfirm;
    private ImageView imgClose;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public AppNoticeDialog(Context context, int theme, ContentBean data, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_notice);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_notice_title);
        tvContent = findViewById(R.id.tv_notice_content);
        tvConfirm = findViewById(R.id.tv_notice_confirm);
        imgClose = findViewById(R.id.img_notice_close);
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        if (!TextUtils.isEmpty(data.getButton_name())) {
            tvConfirm.setText(data.getButton_name());
        }
        // "0" hides the button, so only the close icon remains.
        if ("0".equals(data.getShow_confirm_button())) {
            tvConfirm.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onClick(this, v == tvConfirm);
    }
}
