/*
 * Connects BrandInformationFragment's list and no-data icon fields to their views in the inflated
 * layout, and clears both on unbind. The constructor assigns the fields. A second unbind throws
 * IllegalStateException.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;
import com.tellerex.shop.view.ListViewForScrollView;

public class BrandInformationFragment_ViewBinding implements Unbinder {
  private BrandInformationFragment target;

  public BrandInformationFragment_ViewBinding(BrandInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has a different
    // view type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.iconNoData = Utils.findRequiredViewAsType(source, R.id.icon_no_data, "field 'iconNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.iconNoData = null;
  }
}
