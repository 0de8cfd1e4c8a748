/*
 * Offers two share targets in a bottom sheet and passes each tap to the listener the caller set
 * for that row.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tellerex.shop.R;

/**
 * Bottom sheet that asks where to share: WeChat friends or Moments. Each row runs the caller's
 * listener, which sends and dismisses; cancel only closes.
 */
public class ShareChoiceDialog extends Dialog {

    /**
     * These are read when a row is tapped, not when the dialog is created, so they may be set
     * before or after show(). A row whose listener is missing does nothing.
     */
    private View.OnClickListener haoyouListener;
    private View.OnClickListener pengyouquanListener;

    public ShareChoiceDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setHaoyouListener(View.OnClickListener haoyouListener) {
        this.haoyouListener = haoyouListener;
    }

    public void setPengyouquanListener(View.OnClickListener pengyouquanListener) {
        this.pengyouquanListener = pengyouquanListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_choice);
        // The row does not dismiss the sheet itself; the listener has to.
        findViewById(R.id.ll_share_haoyou).setOnClickListener(v -> {
            if (haoyouListener != null) {
                haoyouListener.onClick(v);
            }
        });
        findViewById(R.id.ll_share_pengyouquan).setOnClickListener(v -> {
            if (pengyouquanListener != null) {
                pengyouquanListener.onClick(v);
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        // Once super.show() has created the dialog, the window is made bottom-aligned and full
        // width. Clearing the decor padding lets it reach both edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
