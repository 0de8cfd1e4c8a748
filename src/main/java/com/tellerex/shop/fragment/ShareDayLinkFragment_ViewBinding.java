/*
 * Binds four views of a ShareDayLinkFragment's layout into its fields and sends clicks on the copy
 * button and the share image to the fragment's onViewClicked(View). The constructor does the
 * lookups and sets the listeners. unbind clears the fields and listeners, and it can run only once
 * per binding.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareDayLinkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is how a second unbind is
   * detected.
   */
  private ShareDayLinkFragment target;

  /**
   * Kept apart from the typed field so that unbind can still detach the listener after the
   * fragment's field is cleared.
   */
  private View btnCopyTextView;

  private View imgShareWechatView;

  public ShareDayLinkFragment_ViewBinding(final ShareDayLinkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description text goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_copy_text, "field 'btnCopyText' and method 'onViewClicked'");
    target.btnCopyText = Utils.castView(view, R.id.btn_copy_text, "field 'btnCopyText'", Button.class);
    btnCopyTextView = view;
    // Both clickable views pass the clicked view itself, so the fragment tells them apart by its
    // id. The debouncing listener lets only one of a quick run of clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_wechat, "field 'imgShareWechat' and method 'onViewClicked'");
    target.imgShareWechat = Utils.castView(view, R.id.img_share_wechat, "field 'imgShareWechat'", ImageView.class);
    imgShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDayLinkFragment target = this.target;
    // Fails fast on a second call instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCopyText = null;
    target.imgShareWechat = null;
    target.tvTitle = null;
    target.tvLink = null;

    btnCopyTextView.setOnClickListener(null);
    btnCopyTextView = null;
    imgShareWechatView.setOnClickListener(null);
    imgShareWechatView = null;
  }
}
