// Stand-in for the youth Banner 1.4 library (com.youth.banner), which no registry serves in that version:
// only the members this app calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

/** The page animations a Banner can be given by class. */
public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
