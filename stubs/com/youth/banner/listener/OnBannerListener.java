// Stand-in for the youth Banner 1.4 library (com.youth.banner), which no registry serves in that version:
// only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the list given to setImages. */
    void OnBannerClick(int position);
}
