/*
 * Head-image source picker: onCreate maps the camera and album rows to the codes 1 and 2, and show
 * turns the window into a bottom sheet.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.tellerex.shop.R;

/**
 * Bottom sheet for a new head image: it closes and reports 1 for the camera or 2 for the album;
 * cancel only closes.
 */
public class PhotoSelectDialog extends Dialog {

    /**
     * Optional; when it is null a choice only closes the sheet and nothing is reported.
     */
    private OnUploadImageListener onUploadImageListener;

    public interface OnUploadImageListener {
        void onUpload(int type);
    }

    public void setOnUploadImageListener(OnUploadImageListener onUploadImageListener) {
        this.onUploadImageListener = onUploadImageListener;
    }

    public PhotoSelectDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        findViewById(R.id.tv_select_camera).setOnClickListener(v -> report(1));
        findViewById(R.id.tv_select_album).setOnClickListener(v -> report(2));
        findViewById(R.id.tv_select_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The sheet closes before the listener runs, so the listener can open a camera or picker
     * without this dialog still on top.
     */
    private void report(int type) {
        dismiss();
        if (onUploadImageListener != null) {
            onUploadImageListener.onUpload(type);
        }
    }

    @Override
    public void show() {
        // super.show comes first because the window attributes are only adjusted once the dialog
        // is showing; full width, wrapped height and no decor padding pin the sheet flush to the
        // bottom edge.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
