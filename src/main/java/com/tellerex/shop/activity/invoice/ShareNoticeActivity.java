/*
 * Shows the notice for sharing invoices. The toolbar's back arrow closes the screen, and part of
 * the text in tvTwo is redrawn in a highlight color.
 */
package com.tellerex.shop.activity.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

/**
 * 分享发票须知
 */
public class ShareNoticeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_two)
    TextView tvTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_notice);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(v -> finish());

        SpannableString ss = new SpannableString(tvTwo.getText().toString());//取文本内容
        // Colors the characters at indices 10 to 13, which is four characters. The text from the
        // layout must be at least 14 characters long, or setSpan throws. With the exclusive flags,
        // text typed at either edge of the span does not take the color.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 10, 14, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
        tvTwo.setText(ss);
    }
}
