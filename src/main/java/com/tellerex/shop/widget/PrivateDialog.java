/*
 * Shows a consent dialog with two tappable link ranges in its body text and two buttons that
 * report the user's choice through OnClickButtonListener. onCreate inflates the layout and binds
 * the three text views and the button handlers through ButterKnife. It then rebuilds the body text
 * with clickable spans, each of which opens H5PrivateActivity with a page address in the "url"
 * extra. show() displays the window first, then makes it full width, centered and non-cancelable.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.H5PrivateActivity;

public class PrivateDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_no_used)
    TextView tvNoUsed;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * Stays null until setButtonListener is called; while it is null, both buttons do nothing.
     */
    private OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @OnClick(R.id.tv_no_used)
    void btnCancel() {
        if (buttonListener != null)
            buttonListener.onButtonClick(0);
    }

    @OnClick(R.id.tv_agree)
    void btnAgree() {
        if (buttonListener != null)
            buttonListener.onButtonClick(1);
    }

    public PrivateDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private);
        // Must follow setContentView: binding searches the window's decor view for tv_text,
        // tv_no_used and tv_agree, and fails if any of them is absent.
        ButterKnife.bind(this);
       // The spans are applied to the text already set in the layout, so the offsets below depend
       // on that string; it must be at least 100 characters long, or setSpan throws
       // IndexOutOfBoundsException.
       SpannableString spannableString = new SpannableString(tvText.getText().toString());

        //不同颜色字体实现
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first applies the default link styling, which the color and
                // underline below then override.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E40073"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, H5PrivateActivity.class);
                intent.putExtra("url","https://static.shop.example/tool/PrivacyPolicy.html");
                mContext.startActivity(intent);
            }
        },88,94,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This second link covers offsets 95 to 99 (five characters), and the first covers 88 to
        // 93 (six characters), so index 94 stays plain. The exclusive flags stop either span from
        // growing when text is inserted at its edges.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E40073"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, H5PrivateActivity.class);
                intent.putExtra("url","https://static.shop.example/tool/personalInformationSharing.html");
                mContext.startActivity(intent);
            }
        },95,100,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the background that LinkMovementMethod would otherwise
        // draw on the pressed span.
        tvText.setHighlightColor( Color.TRANSPARENT);
        tvText.setText(spannableString);
        // Without this movement method, touches on the text never reach the spans' onClick.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public void show() {
        //设置窗口的尺寸及属性必需要放到super.show()的后面
        super.show();
        // The attributes are read after super.show() so the window exists, and they only take
        // effect once setAttributes runs at the end.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置触摸屏幕不消失
        setCancelable(false);
        //设置具体宽度生效
        getWindow()
                .getDecorView()
                .setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    /**
     * type is 0 from the tv_no_used button and 1 from the tv_agree button.
     */
    public interface OnClickButtonListener {
        void onButtonClick(int type);
    }

    private void toWebView(String url) {
        Intent intent = new Intent(mContext, H5PrivateActivity.class);
        intent.putExtra("web_url", url);
        mContext.startActivity(intent);
    }

}
