/*
 * Bottom dialog for picking one of three institution types, with a tick icon on the chosen row.
 * The constructor takes the current choice, and initUI marks it once the views are bound in
 * onCreate. Each row tap stores the new choice, redraws the icons, reports it through the listener
 * and closes the dialog. The cancel button closes it without calling the listener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.Renzheng_NewActivity;

public class JiGouTypeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.selete_minying)
    ImageView seleteMinying;
    @BindView(R.id.minying_layout)
    RelativeLayout minyingLayout;
    @BindView(R.id.selete_gongli)
    ImageView seleteGongli;
    @BindView(R.id.gongli_layout)
    RelativeLayout gongliLayout;
    @BindView(R.id.selete_qiye)
    ImageView seleteQiye;
    @BindView(R.id.qiye_layout)
    RelativeLayout qiyeLayout;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;
    /**
     * Holds one of the three type labels, or null when nothing was chosen before; a value passed
     * in must match a label exactly for its row to be preselected.
     */
    String selected_type;
    Renzheng_NewActivity.JigouTypeListener listener;

    public JiGouTypeDialog(Context context, Renzheng_NewActivity.JigouTypeListener listener,String selected_type) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.selected_type = selected_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jigou_type);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Registers this dialog as click listener for the cancel button and the three rows, then marks
     * the preselected row. A null or unmatched selected_type leaves the icons as the layout sets
     * them.
     */
    private void initUI() {
        ibtCancle.setOnClickListener(this);
        minyingLayout.setOnClickListener(this);
        gongliLayout.setOnClickListener(this);
        qiyeLayout.setOnClickListener(this);
        if (selected_type==null){
            return;
        }

        switch (selected_type){
            case "民营医疗机构" :
                seleteMinying.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
            case "公立医疗机构" :
                seleteGongli.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
            case "医疗器械生产/经营企业" :
                seleteQiye.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                break;
        }
    }

    /**
     * Resets all three icons to select_1 first so only one row is ever marked, then marks the
     * current choice and passes the same label to the listener. The listener is called directly,
     * so the constructor needs a non-null one.
     */
    private void updateUI() {
        seleteMinying.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        seleteGongli.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        seleteQiye.setImageDrawable(getContext().getDrawable(R.mipmap.select_1));
        switch (selected_type){
            case "民营医疗机构" :
                seleteMinying.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                listener.renturnType("民营医疗机构");
                dismiss();
                break;
            case "公立医疗机构" :
                seleteGongli.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                listener.renturnType("公立医疗机构");
                dismiss();
                break;
            case "医疗器械生产/经营企业" :
                seleteQiye.setImageDrawable(getContext().getDrawable(R.mipmap.select_2));
                listener.renturnType("医疗器械生产/经营企业");
                dismiss();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    /**
     * Besides placing the dialog at the bottom with full width, this makes the window background
     * transparent so only the layout's own background shows.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;//for showing dialog to bottom of screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//这里要设置一下才能填满屏幕
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Views are matched by identity with the bound fields; a row tap closes the dialog through
     * updateUI, so each selection is final.
     */
    @Override
    public void onClick(View v) {
        if (ibtCancle == v){
            dismiss();
        }else if (minyingLayout == v){
            selected_type = "民营医疗机构";
            updateUI();
        }else if (gongliLayout == v){
            selected_type = "公立医疗机构";
            updateUI();
        }else if (qiyeLayout == v){
            selected_type = "医疗器械生产/经营企业";
            updateUI();
        }
    }
}
