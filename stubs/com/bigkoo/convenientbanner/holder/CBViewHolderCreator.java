// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves: only the
// members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
