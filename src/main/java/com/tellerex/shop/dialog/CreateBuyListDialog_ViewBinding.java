/*
 * Connects a `CreateBuyListDialog` to its views: it finds the title field and two buttons under a
 * root view and assigns the field. It attaches debounced click listeners that call `confirm` and
 * `imgClose`. `unbind` reverses this exactly once.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class CreateBuyListDialog_ViewBinding implements Unbinder {
    private CreateBuyListDialog target;

    private View view7f0a00a9;
    private View view7f0a025f;

    public CreateBuyListDialog_ViewBinding(CreateBuyListDialog target) {
        // Uses the decor view as the root, so it must run after the content view is set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public CreateBuyListDialog_ViewBinding(final CreateBuyListDialog target, View source) {
        this.target = target;

        View view;
        // Throws if `edit_title` is absent or is not an `EditText`.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        // Kept so `unbind` can detach this button's listener.
        view7f0a00a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
        view7f0a025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgClose();
            }
        });
    }

    @Override
    public void unbind() {
        CreateBuyListDialog target = this.target;
        // `target` is cleared on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;

        // Removing the listeners drops their references to the dialog.
        view7f0a00a9.setOnClickListener(null);
        view7f0a00a9 = null;
        view7f0a025f.setOnClickListener(null);
        view7f0a025f = null;
    }
}
