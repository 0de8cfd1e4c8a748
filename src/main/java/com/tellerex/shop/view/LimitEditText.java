package com.tellerex.shop.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that refuses emoji and other pictographs: typed or pasted text keeps its letters,
 * digits, punctuation and CJK characters, and drops the rest. Filters set in the layout are kept.
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * Drops code points of the "other symbol" category (emoji, dingbats, pictographs) and the
     * joiner and variation selector that glue emoji together.
     */
    static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (Character.getType(cp) == Character.OTHER_SYMBOL || cp == 0xFE0F || cp == 0x200D) {
                    changed = true;
                } else {
                    kept.appendCodePoint(cp);
                }
                i += len;
            }
            // null keeps the source as typed
            return changed ? kept.toString() : null;
        }
    }
}
