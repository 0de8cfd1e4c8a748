/*
 * Looks up the quantity dialog's minus, counter, plus, cancel and go views by id, assigns them to
 * the dialog's fields and nulls those fields on unbind. All listeners are attached by the dialog's
 * own onCreate.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShopBuyNumSelectDialog_ViewBinding implements Unbinder {
    private ShopBuyNumSelectDialog target;

    public ShopBuyNumSelectDialog_ViewBinding(ShopBuyNumSelectDialog target) {
        // Searches the window's decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public ShopBuyNumSelectDialog_ViewBinding(ShopBuyNumSelectDialog target, View source) {
        this.target = target;

        // If any of these ids is missing or maps to another view class, the lookup throws and the
        // label names the field.
        target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus3, "field 'btnMinus'", ImageButton.class);
        target.edtCounter = Utils.findRequiredViewAsType(source, R.id.edt_counter3, "field 'edtCounter'", EditText.class);
        target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus3, "field 'btnPlus'", ImageButton.class);
        target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
        target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
    }

    @Override
    public void unbind() {
        ShopBuyNumSelectDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMinus = null;
        target.edtCounter = null;
        target.btnPlus = null;
        target.ibtCancle = null;
        target.ibtGo = null;
    }
}
