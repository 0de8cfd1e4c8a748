package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tellerex.shop.R;
import com.tellerex.shop.utils.GlideUtil;

/**
 * Home-page image popup. Tapping the image opens its link as an intent data URI (the app's own
 * scheme or a web page) and closes; the close icon only closes.
 */
public class AdDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String imageUrl;
    private String url;
    private ImageView imgAd, imgClose;

    public AdDialog(Context context, String imageUrl, String url) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_ad);
        setCanceledOnTouchOutside(false);
        imgAd = findViewById(R.id.img_ad);
        imgClose = findViewById(R.id.img_ad_close);
        GlideUtil.show(mContext, imageUrl, imgAd);
        imgAd.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == imgAd && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // Without a screen for the link nothing is started.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
        dismiss();
    }
}
