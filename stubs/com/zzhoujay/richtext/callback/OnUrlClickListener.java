// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: only the members this app calls.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the click was handled; otherwise the link opens as usual. */
    boolean urlClicked(String url);
}
