/*
 * Connects ChargePayResultActivity's annotated view fields to the views in its layout, and later
 * clears them. Lookup happens in the constructor, against either a given root view or the window's
 * decor view, and unbind reverses it exactly once.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChargePayResultActivity_ViewBinding implements Unbinder {
    private ChargePayResultActivity target;

    @UiThread
    public ChargePayResultActivity_ViewBinding(ChargePayResultActivity target) {
        // Searches the whole window, so the content view must already be set; onCreate calls
        // setContentView before ButterKnife.bind for this reason.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargePayResultActivity_ViewBinding(ChargePayResultActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // describes the failure if a required view is absent.
        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
        target.image1_1 = Utils.findRequiredViewAsType(source, R.id.image_1_1, "field 'image1_1'", ImageView.class);
        target.image1_2 = Utils.findRequiredViewAsType(source, R.id.image_1_2, "field 'image1_2'", ImageView.class);
        target.image1_3 = Utils.findRequiredViewAsType(source, R.id.image_1_3, "field 'image1_3'", ImageView.class);
        target.image1_4 = Utils.findRequiredViewAsType(source, R.id.image_1_4, "field 'image1_4'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargePayResultActivity target = this.target;
        // A second unbind throws rather than doing nothing, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be released; any later use of these fields in the
        // activity hits null.
        target.quickLink = null;
        target.btnCancle2 = null;
        target.title = null;
        target.img = null;
        target.textMoney = null;
        target.image1_1 = null;
        target.image1_2 = null;
        target.image1_3 = null;
        target.image1_4 = null;
        target.image2 = null;
    }
}
