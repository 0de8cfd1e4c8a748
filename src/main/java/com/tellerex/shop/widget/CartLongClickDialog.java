/*
 * A two-row menu. onCreate hides the favourites row and its divider when showCollect is false, and
 * onClick maps the tapped row to an index for OnButtonListener. The listener gets the dialog so it
 * can close it. With no listener, any tap just closes the menu.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Long-press menu of a cart line: 0 moves it to favourites, 1 deletes it. The favourites row is
 * shown only when showCollect is true (plain goods; suits have none). The listener dismisses.
 */
public class CartLongClickDialog extends Dialog implements View.OnClickListener {

    private boolean showCollect;
    private OnButtonListener listener;
    private TextView tvCollect, tvDelete;

    public interface OnButtonListener {
        void onClick(Dialog dialog, int index);
    }

    /**
     * showCollect comes before the context in the argument order and is read only in onCreate. The
     * listener is fixed here, since there is no setter.
     */
    public CartLongClickDialog(boolean showCollect, Context context, int theme, OnButtonListener listener) {
        super(context, theme);
        this.showCollect = showCollect;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_long_click);
        tvCollect = findViewById(R.id.tv_cart_collect);
        tvDelete = findViewById(R.id.tv_cart_delete);
        // The divider line is hidden along with the row, so only the delete row remains.
        if (!showCollect) {
            tvCollect.setVisibility(View.GONE);
            findViewById(R.id.line_cart_collect).setVisibility(View.GONE);
        }
        // The hidden row keeps its click listener, but a GONE view cannot be tapped, so only index
        // 1 can arrive when showCollect is false.
        tvCollect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the menu closes instead of staying open with dead rows.
        if (listener == null) {
            dismiss();
            return;
        }
        if (v == tvCollect) {
            listener.onClick(this, 0);
        } else if (v == tvDelete) {
            listener.onClick(this, 1);
        }
    }
}
