/*
 * Shows a hint screen whose body text comes from the launching Intent's "info" extra, with a
 * cancel button that closes the screen and a quick-link button that opens a menu dialog. onCreate
 * sets the layout, lets ButterKnife fill the view fields, styles the status bar, sets the text and
 * attaches the quick-link listener. Each press builds a fresh dialog whose three choices dismiss
 * it and start another activity.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.QuickLinkDialog;

public class HintInfoActivity extends BaseActivity {

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;

    String info;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.info_text)
    TextView infoText;

    /**
     * The ordering matters: ButterKnife.bind must come after setContentView because the binding
     * looks views up in the window's decor view and fails if a required id is not yet there.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_info);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, hence the gate; LAYOUT_FULLSCREEN lets
        // content draw under the status bar, which is then painted top_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.top_color));

        }

        // A null or empty extra leaves info at null, so the TextView is given null rather than an
        // empty string.
        if (getIntent().getStringExtra("info") != null && !getIntent().getStringExtra("info").isEmpty()) {
            info = getIntent().getStringExtra("info");
        }
        infoText.setText(info);
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every press, so its listeners capture that instance
                // and dismiss it before navigating.
                QuickLinkDialog quickLinkDialog = new QuickLinkDialog(HintInfoActivity.this);
                quickLinkDialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickLinkDialog.dismiss();
                        Intent intent = new Intent(HintInfoActivity.this, MainActivity.class);
                        // MainActivity is started with the extra toFragment set to "mainFragment";
                        // the me button below differs only in passing "meFragment".
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);
                    }
                });
                quickLinkDialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickLinkDialog.dismiss();
                        Intent intent = new Intent(HintInfoActivity.this, MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                quickLinkDialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickLinkDialog.dismiss();
                        Intent intent = new Intent(HintInfoActivity.this, SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                // quickLink is passed as the anchor the dialog is shown against.
                quickLinkDialog.showAsDropDown(quickLink);
            }
        });
    }

    /**
     * Wired by the generated binding through a debouncing listener rather than by a listener set
     * here.
     */
    @OnClick(R.id.btn_cancle2)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
