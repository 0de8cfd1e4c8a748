/*
 * Shows a bottom panel that lists return reasons, one row per ReasonListBean, followed by a
 * closing button row. updateUI builds the rows from listBeans, and each bean's selected flag picks
 * its row's icon. Tapping a row moves the selection to it, rebuilds the rows, reports the reason's
 * id and text through the listener and closes the dialog. The button row closes the dialog without
 * reporting anything. The beans are changed in place, so the caller's list keeps the new
 * selection.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.UploadAftersaleActivity;
import com.tellerex.shop.bean.AfterSaleBean;

import java.util.List;

public class TuihuoyuanyinDialog extends Dialog {
    /**
     * Must be set through setListener before any row is tapped, because the row handler calls it
     * without a null check.
     */
    UploadAftersaleActivity.Back listener;

    public void setListener(UploadAftersaleActivity.Back listener) {
        this.listener = listener;
    }

    LinearLayout line_layout;
    /**
     * Must not be null; an empty list yields only the button row.
     */
    List<AfterSaleBean.ReasonListBean> listBeans;

    public TuihuoyuanyinDialog(@NonNull Context context, List<AfterSaleBean.ReasonListBean> listBeans) {
        super(context, R.style.MyDialog);
        this.listBeans = listBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tuihuoyuanyin);

        line_layout = findViewById(R.id.line_layout);

        updateUI();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void updateUI() {
        // Clearing first lets updateUI run again after a tap without duplicating the rows.
        line_layout.removeAllViews();

        for (AfterSaleBean.ReasonListBean bean : listBeans) {
            RelativeLayout layout = (RelativeLayout) View.inflate(getContext(), R.layout.moudle_upload_tuikuanyuanyin_item, null);

            ImageView select_img = layout.findViewById(R.id.select_img);

            TextView info = layout.findViewById(R.id.info);

            info.setText(bean.getReason_desc());

            if (bean.isSelected()) {
                select_img.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
            } else {
                select_img.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With three reasons and the second one tapped, this loop clears all three
                    // flags and the next line sets only the second, so at most one reason is ever
                    // selected.
                    for (AfterSaleBean.ReasonListBean bean : listBeans) {
                        bean.setSelected(false);
                    }
                    bean.setSelected(true);

                    updateUI();
                    listener.doSomething(bean.getReason_id(), bean.getReason_desc());
                    TuihuoyuanyinDialog.this.dismiss();
                }
            });

            line_layout.addView(layout);
        }

        // Added after the reason rows, so this button row always sits at the bottom of the list.
        RelativeLayout btnlayout = (RelativeLayout) View.inflate(getContext(), R.layout.moudle_bottom_okbtn, null);

        btnlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TuihuoyuanyinDialog.this.dismiss();
            }
        });

        line_layout.addView(btnlayout);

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
