package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of BrandFlashDetailDescFragment (missing from the sources, where the other
 * fragments have theirs): binds its text in the view that BaseLazyFragment inflates.
 */
public class BrandFlashDetailDescFragment_ViewBinding implements Unbinder {
  private BrandFlashDetailDescFragment target;

  public BrandFlashDetailDescFragment_ViewBinding(BrandFlashDetailDescFragment target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandFlashDetailDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
