/*
 * Inflates the guarantee layout as a full-width bottom sheet; two package-private methods dismiss
 * it, one opens the large-image viewer on a list from AppUtils2, and one hands the context to
 * DensityUtils.goToWxKeFu.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

/**
 * Bottom sheet about the genuine-goods guarantee. The first link shows the shop's qualification
 * images, the second opens customer service; the button and the cross close.
 */
public class GoodsBaoDialog extends Dialog {

    /**
     * Passed to GlideUtil and DensityUtils by the two look methods.
     */
    private Context mContext;

    public GoodsBaoDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_bao);
        ButterKnife.bind(this);
    }

    void btn_add_card() {
        dismiss();
    }

    void imgClose() {
        dismiss();
    }

    void tvLook1() {
        // Opens the viewer at position 0 of the list, that is, on its first image.
        GlideUtil.lookBigImage(mContext, AppUtils2.getListYczz(), 0, false);
    }

    void tvLook2() {
        DensityUtils.goToWxKeFu(mContext);
    }

    @Override
    public void show() {
        super.show();
        // Placed after super.show(), whose window these attributes change: docked at the bottom,
        // full width, content height, no decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
