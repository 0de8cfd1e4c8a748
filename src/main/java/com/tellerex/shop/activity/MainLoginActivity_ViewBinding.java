/*
 * Connects each @BindView field of MainLoginActivity to its view and releases those references
 * again. The constructor looks up all sixteen ids in a root view and assigns them to the
 * activity's fields. unbind nulls the same sixteen fields and may run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MainLoginActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity; it becomes null once unbind has run.
     */
    private MainLoginActivity target;

    @UiThread
    public MainLoginActivity_ViewBinding(MainLoginActivity target) {
        // The window's decor view is used as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainLoginActivity_ViewBinding(MainLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has a different view type, and
        // the quoted text names the field in that error.
        target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
        target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_psw, "field 'textPsw'", EditText.class);
        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.phoneRegister = Utils.findRequiredViewAsType(source, R.id.phone_register, "field 'phoneRegister'", TextView.class);
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
        target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
        target.phoneSmbLogin = Utils.findRequiredViewAsType(source, R.id.phone_smb_login, "field 'phoneSmbLogin'", TextView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", ImageView.class);
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", RelativeLayout.class);
        target.fragmentPage = Utils.findRequiredViewAsType(source, R.id.fragment_page, "field 'fragmentPage'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainLoginActivity target = this.target;
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the view references held by the activity.
        target.sign1 = null;
        target.textPhone = null;
        target.sign2 = null;
        target.textPsw = null;
        target.quickLink = null;
        target.btnCancle2 = null;
        target.title = null;
        target.phoneRegister = null;
        target.forgetPassword = null;
        target.btnDo = null;
        target.phoneSmbLogin = null;
        target.textView10 = null;
        target.iconWechat = null;
        target.textView11 = null;
        target.baseLayout = null;
        target.fragmentPage = null;
    }
}
