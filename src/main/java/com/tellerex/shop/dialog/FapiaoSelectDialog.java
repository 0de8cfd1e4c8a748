/*
 * Inflates the invoice-choice layout, binds its views with ButterKnife and wires the close cross
 * and the OK button to dismiss, then shows as a full-width sheet at the bottom of the screen.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

/**
 * Invoice choice sheet of the older invoice screens, which nothing opens any more. It only shows
 * its layout; the cross and the button close it.
 */
public class FapiaoSelectDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind in onCreate; every field is null before the first show().
     */
    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.btn_out)
    ImageView btnOut;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_5)
    TextView btn5;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    public FapiaoSelectDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fapiao_select);
        // Must follow setContentView so the bound ids exist in the window, and must precede the
        // two listener lines, which would otherwise dereference null fields.
        ButterKnife.bind(this);
        btnOut.setOnClickListener(v -> dismiss());
        btnOk.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): bottom gravity, MATCH_PARENT width, WRAP_CONTENT height, and
        // decor padding cleared so the sheet touches both side edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
