/*
 * Base dialog that applies a theme and a layout at construction and cannot be closed by touching
 * outside it or by the back key.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {


    private int res;

    public BaseDialog(Context context, int themeResId, int layoutResID) {
        super(context, themeResId);
        setContentView(layoutResID);
        this.res = layoutResID;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
