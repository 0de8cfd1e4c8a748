/*
 * A bottom-anchored picker of an organization type: the constructor stores the listener and the
 * type to preselect, onCreate binds the views and marks that type, and each row tap goes through
 * choose, which re-marks the icons, reports the label and dismisses. The six label constants are
 * both what markSelected compares against and what the listener receives, so each value serves
 * both roles. show() restyles the window only after the base show has created it.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.RenzhengActivity;

/**
 * Bottom dialog with the six organization types. Picking one marks it, reports its label through
 * the listener and closes; cancel closes without reporting.
 */
public class DanweiTypeDialog extends Dialog implements View.OnClickListener {
    /**
     * Each selectable row is a RelativeLayout paired with the ImageView before it; onClick matches
     * the row, and markSelected draws that ImageView's icon.
     */
    @BindView(R.id.selete_minying)
    ImageView seleteMinying;
    @BindView(R.id.minying_layout)
    RelativeLayout minyingLayout;
    @BindView(R.id.selete_gongli)
    ImageView seleteGongli;
    @BindView(R.id.gongli_layout)
    RelativeLayout gongliLayout;
    @BindView(R.id.selete_yichi)
    ImageView seleteYichi;
    @BindView(R.id.yichi_layout)
    RelativeLayout yichiLayout;
    @BindView(R.id.selete_qixiexiaoshou)
    ImageView seleteQixiexiaoshou;
    @BindView(R.id.yiliaoqixie_layout)
    RelativeLayout yiliaoqixieLayout;
    @BindView(R.id.selete_yakezhizao)
    ImageView seleteYakezhizao;
    @BindView(R.id.yakezhizao_layout)
    RelativeLayout yakezhizaoLayout;
    @BindView(R.id.selete_yakepeixun)
    ImageView seleteYakepeixun;
    @BindView(R.id.yakepeixun_layout)
    RelativeLayout yakepeixunLayout;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;

    /**
     * Exact labels: a preselected type must equal one of them character for character, or no row
     * is marked.
     */
    static final String MINYING = "民营医疗机构";
    static final String GONGLI = "公立医疗机构";
    static final String YICHI = "义齿加工";
    static final String QIXIE = "医疗器械销售公司";
    static final String ZHIZAO = "牙科制造企业";
    static final String PEIXUN = "牙科培训机构";

    RenzhengActivity.DanweiTypeListener listener;
    /**
     * Never null: the constructor turns null into an empty string, which matches no label.
     */
    String selected_type = "";

    /**
     * type preselects the matching row; pass "" for none.
     */
    public DanweiTypeDialog(@NonNull Context context, RenzhengActivity.DanweiTypeListener listener, String type) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.selected_type = type == null ? "" : type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_danwei_type);
        // Fields stay null until this bind, so marking and listener setup must come after it, and
        // it must come after setContentView.
        ButterKnife.bind(this);
        markSelected();
        ibtCancle.setOnClickListener(this);
        minyingLayout.setOnClickListener(this);
        gongliLayout.setOnClickListener(this);
        yichiLayout.setOnClickListener(this);
        yiliaoqixieLayout.setOnClickListener(this);
        yakezhizaoLayout.setOnClickListener(this);
        yakepeixunLayout.setOnClickListener(this);
    }

    /**
     * Gives select_2 to the row whose label equals selected_type and select_1 to the other five;
     * since the labels all differ, at most one row is marked, e.g. type GONGLI marks only the
     * second row.
     */
    private void markSelected() {
        seleteMinying.setImageDrawable(getContext().getDrawable(MINYING.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
        seleteGongli.setImageDrawable(getContext().getDrawable(GONGLI.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
        seleteYichi.setImageDrawable(getContext().getDrawable(YICHI.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
        seleteQixiexiaoshou.setImageDrawable(getContext().getDrawable(QIXIE.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
        seleteYakezhizao.setImageDrawable(getContext().getDrawable(ZHIZAO.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
        seleteYakepeixun.setImageDrawable(getContext().getDrawable(PEIXUN.equals(selected_type) ? R.mipmap.select_2 : R.mipmap.select_1));
    }

    private void choose(String type) {
        selected_type = type;
        markSelected();
        // With a null listener the row is still marked and the dialog still closes, but nothing is
        // reported.
        if (listener != null) {
            listener.renturnType(type);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Changed after super.show() so the sheet sits at the bottom at full screen width with its
        // height fitted to the content; zeroing the decor view padding lets the width reach both
        // screen edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields; cancel closes without going
        // through choose, so the listener hears nothing.
        if (ibtCancle == view) {
            dismiss();
        } else if (minyingLayout == view) {
            choose(MINYING);
        } else if (gongliLayout == view) {
            choose(GONGLI);
        } else if (yichiLayout == view) {
            choose(YICHI);
        } else if (yiliaoqixieLayout == view) {
            choose(QIXIE);
        } else if (yakezhizaoLayout == view) {
            choose(ZHIZAO);
        } else if (yakepeixunLayout == view) {
            choose(PEIXUN);
        }
    }
}
