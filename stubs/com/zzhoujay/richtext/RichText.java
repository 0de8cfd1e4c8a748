// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: only the members this app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;

/** Puts HTML text into a TextView, with its links reported to a listener. */
public class RichText {

    private RichText() {
    }

    /** Sets up the folder the rich text may cache into. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public static Builder from(String source) {
        return new Builder(source);
    }

    /** The settings of one piece of rich text; into() shows it. */
    public static class Builder {
        private final String source;
        private OnUrlClickListener urlClickListener;

        Builder(String source) {
            this.source = source == null ? "" : source;
        }

        public Builder urlClick(OnUrlClickListener listener) {
            this.urlClickListener = listener;
            return this;
        }

        /** Parses the HTML and shows it in the TextView; a link tap goes to the listener first. */
        @SuppressWarnings("deprecation")
        public void into(TextView textView) {
            Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(source);
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(new ReportingUrlSpan(span.getURL(), urlClickListener), start, end, flags);
            }
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** A link that asks the listener first and opens the URL only when the listener did not handle it. */
    private static class ReportingUrlSpan extends URLSpan {
        private final OnUrlClickListener listener;

        ReportingUrlSpan(String url, OnUrlClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null && listener.urlClicked(getURL())) {
                return;
            }
            super.onClick(widget);
        }
    }
}
