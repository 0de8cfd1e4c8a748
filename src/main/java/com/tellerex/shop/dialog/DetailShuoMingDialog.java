/*
 * Shows the bean's introduce text in one TextView; the confirm text dismisses, and show() docks
 * the window to the bottom at full width.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;

/**
 * Bottom sheet with the goods' full description (its introduce text).
 */
public class DetailShuoMingDialog extends Dialog {

    private GoodsDetailBean detailBean;

    public DetailShuoMingDialog(Context context, GoodsDetailBean detailBean) {
        super(context, R.style.MyDialog);
        this.detailBean = detailBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_shuoming);
        TextView tvContent = findViewById(R.id.tv_shuoming_content);
        // The bean is read here, on the first show(), not in the constructor, so its introduce
        // text is taken as it is at that moment.
        tvContent.setText(detailBean.getIntroduce());
        findViewById(R.id.tv_shuoming_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show(): full width, content height, bottom gravity, and padding
        // cleared so no margin remains at the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
