package com.example.lib_common.ui;

import android.graphics.Paint;
import android.widget.TextView;

public class UIUtils {

    private UIUtils() {
    }

    /**
     * Shows the text struck through, as for a crossed-out old price.
     */
    public static void paintLine(TextView textView, String text) {
        textView.setText(text);
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.invalidate();
    }
}
