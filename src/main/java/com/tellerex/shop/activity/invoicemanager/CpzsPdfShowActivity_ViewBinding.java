/*
 * Binds the activity's views and click handlers by resource id, and clears them again in unbind.
 * The constructor looks up each required view in the source view and stores the toolbar, pager,
 * label and both buttons in the activity's fields. Clicks on both buttons go to the activity's
 * onClick through debouncing listeners. The two button views are kept here so unbind can detach
 * their listeners.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class CpzsPdfShowActivity_ViewBinding implements Unbinder {
  private CpzsPdfShowActivity target;

  private View viewSaveLocal;

  private View viewWxShare;

  public CpzsPdfShowActivity_ViewBinding(CpzsPdfShowActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CpzsPdfShowActivity_ViewBinding(final CpzsPdfShowActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // findRequiredView throws with this description if the id is absent, so a layout missing a
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_save_local, "field 'tvSaveLocal' and method 'onClick'");
    target.tvSaveLocal = Utils.castView(view, R.id.tv_save_local, "field 'tvSaveLocal'", TextView.class);
    viewSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_share, "field 'tvWxShare' and method 'onClick'");
    target.tvWxShare = Utils.castView(view, R.id.tv_wx_share, "field 'tvWxShare'", TextView.class);
    viewWxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CpzsPdfShowActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvSaveLocal = null;
    target.tvWxShare = null;
    target.pdfViewPager = null;
    target.tvTip = null;

    viewSaveLocal.setOnClickListener(null);
    viewSaveLocal = null;
    viewWxShare.setOnClickListener(null);
    viewWxShare = null;
  }
}
