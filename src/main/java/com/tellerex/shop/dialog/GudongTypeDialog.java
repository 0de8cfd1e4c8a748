/*
 * Shows a single-choice dialog pinned to the bottom of the screen, with three options, "私人", "合股"
 * and "投资集团", and reports the chosen one to a RenzhengActivity.GudongTypeListener. The caller
 * passes in the current choice, which initUI marks with the select_2 image when the view is
 * created. Tapping a row stores that option in selected_type. updateUI then resets all three
 * marks, marks the new one, passes the string to the listener and dismisses the dialog. The cancel
 * button only dismisses, with no callback. ButterKnife fills the view fields in onCreate, so they
 * are null until the dialog is first shown.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.RenzhengActivity;

public class GudongTypeDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.selete_siren)
    ImageView seleteSiren;
    @BindView(R.id.siren_layout)
    RelativeLayout sirenLayout;
    @BindView(R.id.selete_hegu)
    ImageView seleteHegu;
    @BindView(R.id.hegu_layout)
    RelativeLayout heguLayout;
    @BindView(R.id.selete_touzijituan)
    ImageView seleteTouzijituan;
    @BindView(R.id.touzijituan_layout)
    RelativeLayout touzijituanLayout;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;
    /**
     * Must be non-null, because updateUI calls it on every selection.
     */
    RenzhengActivity.GudongTypeListener listener;
    /**
     * Holds one of the three option strings; any other value marks no row. It must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    String selected_type = "";

    public GudongTypeDialog(@NonNull Context context, RenzhengActivity.GudongTypeListener listener, String type) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.selected_type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_danwei_gudong);
        // Must come after setContentView so the views exist when the binding looks them up.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // A value that matches no case, for example the empty string, leaves all three rows with
        // their default image.
        switch (selected_type) {
            case "私人":
                seleteSiren.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
            case "合股":
                seleteHegu.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
            case "投资集团":
                seleteTouzijituan.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
        }
        ibtCancle.setOnClickListener(this);
        sirenLayout.setOnClickListener(this);
        heguLayout.setOnClickListener(this);
        touzijituanLayout.setOnClickListener(this);
    }

    private void updateUI() {
        // All three marks are reset first, so only the new choice shows select_2.
        seleteSiren.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        seleteHegu.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        seleteTouzijituan.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        switch (selected_type) {
            case "私人":
                seleteSiren.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                // The listener receives the same literal that onClick stored, and then the dialog
                // closes.
                listener.returnType("私人");
                dismiss();
                break;
            case "合股":
                seleteHegu.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                listener.returnType("合股");
                dismiss();
                break;
            case "投资集团":
                seleteTouzijituan.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                listener.returnType("投资集团");
                dismiss();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which creates the dialog on the first call. The window is then
        // full width, as tall as its content and pinned to the bottom, and the decor view's
        // padding is set to zero.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, because all four clickable views share this one
        // listener.
        if (ibtCancle == view) {
            dismiss();
        } else if (sirenLayout == view) {
            selected_type = "私人";
            updateUI();
        } else if (heguLayout == view) {
            selected_type = "合股";
            updateUI();
        } else if (touzijituanLayout == view) {
            selected_type = "投资集团";
            updateUI();
        }
    }

}
