/*
 * Edits the nickname in a MyDialogTwo dialog. onCreate binds the views, prefills the stored
 * nickname, and wires cancel to close the dialog and confirm to the listener.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;

/**
 * Nickname editor. It starts with the stored nickname; confirm hands the trimmed text to the
 * listener, which checks it, saves it and dismisses. Cancel only closes.
 */
public class UpdateNickNameDialog extends Dialog {

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private Context mContext;
    /**
     * This is read at confirm time. If none is set, confirm does nothing and the dialog stays
     * open.
     */
    private OnEditInputListenter onEditInputListenter;

    public interface OnEditInputListenter {
        void onEdit(String user_name);
    }

    public void setOnEditInputListenter(OnEditInputListenter onEditInputListenter) {
        this.onEditInputListenter = onEditInputListenter;
    }

    public UpdateNickNameDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_nick_name);
        ButterKnife.bind(this);
        String nickName = SharedPreferencesUtils.getNickName(mContext);
        // With no stored nickname the field starts empty; otherwise the cursor is placed at the
        // end of the text.
        if (nickName != null) {
            edit_name.setText(nickName);
            edit_name.setSelection(edit_name.getText().length());
        }
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> {
            if (onEditInputListenter != null) {
                // The text is trimmed but not checked, so blank input arrives as an empty string.
                // The dialog stays open until the listener dismisses it.
                onEditInputListenter.onEdit(edit_name.getText().toString().trim());
            }
        });
    }
}
