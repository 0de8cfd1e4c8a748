/*
 * Shows a bottom panel that offers two refund methods, a wallet balance and a return along the
 * original payment path, plus a button that closes it. The key passed in at construction decides
 * which row is marked. Tapping a row closes the dialog and hands the caller a display label and
 * the key "balance" or "return" through fangshiListener. The button closes the dialog without
 * reporting anything.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.UploadAftersaleActivity;

public class TuikuanfangshiDialog extends Dialog {
    /**
     * Must be set before either row is tapped, because the row handlers call it without a null
     * check.
     */
    private UploadAftersaleActivity.Back1 fangshiListener;

    public void setFangshiListener(UploadAftersaleActivity.Back1 fangshiListener) {
        this.fangshiListener = fangshiListener;
    }

    Context context;
    @BindView(R.id.balance_select)
    ImageView balanceSelect;
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    @BindView(R.id.return_select)
    ImageView returnSelect;
    @BindView(R.id.return_layout)
    RelativeLayout returnLayout;
    @BindView(R.id.ibt_go)
    Button ibtGo;

    /**
     * Expected to be "balance", "return" or some other string; a null value makes the switch throw
     * a NullPointerException.
     */
    private String fangshi;

    public TuikuanfangshiDialog(@NonNull Context context, String fangshi) {
        super(context, R.style.MyDialog);
        this.fangshi = fangshi;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tuihuofangshi);
        ButterKnife.bind(this);

        // "balance" marks the balance row, "return" marks the return row, and any other key leaves
        // both unmarked. These keys match the ones the row handlers send, so passing a reported
        // key into a new dialog marks the same row again.
        switch (fangshi) {
            case "balance":
                balanceSelect.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                returnSelect.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
                break;
            case "return":
                balanceSelect.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
                returnSelect.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
            default:
                balanceSelect.setImageDrawable(context.getDrawable(R.mipmap.select_1));
                returnSelect.setImageDrawable(context.getDrawable(R.mipmap.select_1));
                break;
        }


        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and then the listener gets the wallet label with
                // the key "balance".
                TuikuanfangshiDialog.this.dismiss();
                fangshiListener.doFangshi("星河钱包", "balance");
            }
        });
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TuikuanfangshiDialog.this.dismiss();
                // Sends the same key that the "return" case above checks for.
                fangshiListener.doFangshi("原路返回", "return");
            }
        });
        ibtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TuikuanfangshiDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();//设置dialog位置
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);//消除边距
        this.getWindow().setAttributes(params);//设置生效
    }
}
