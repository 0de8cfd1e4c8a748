/*
 * Offers camera, album or cancel; onCreate wires the choices, and show widens the window into a
 * full-width sheet at the bottom.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.UploadAftersaleActivity;

/**
 * Bottom sheet that asks where a picture comes from. It closes and reports "camera" or "photo";
 * cancel only closes.
 */
public class PhotoFromDialog extends Dialog {

    /**
     * Optional: without it a camera or album choice only closes the sheet.
     */
    private UploadAftersaleActivity.Back2 photoListener;

    public void setPhotoListener(UploadAftersaleActivity.Back2 photoListener) {
        this.photoListener = photoListener;
    }

    public PhotoFromDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_from);
        findViewById(R.id.tv_photo_camera).setOnClickListener(v -> report("camera"));
        findViewById(R.id.tv_photo_album).setOnClickListener(v -> report("photo"));
        findViewById(R.id.tv_photo_cancel).setOnClickListener(v -> dismiss());
    }

    private void report(String from) {
        // Dismissing first means the sheet is already gone when the listener opens whatever
        // follows the choice.
        dismiss();
        if (photoListener != null) {
            photoListener.doPhotoFrom(from);
        }
    }

    @Override
    public void show() {
        // The layout changes come after super.show and are applied again on every show: bottom
        // gravity, full width, height wrapping the content, and zero decor padding so the sheet
        // reaches the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
