/*
 * Looks up the list, banner image, countdown view and notice text of a ShareGoodsFragment's layout
 * and stores them in its fields. Clicks on the notice text go to the fragment's no-argument
 * onViewClicked. unbind reverses this once, clearing the four fields and the listener; a second
 * call throws.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.view.CountDownTimerShare;

public class ShareGoodsFragment_ViewBinding implements Unbinder {
  private ShareGoodsFragment target;

  /**
   * Holds the clicked view so that unbind can remove its listener after the target's field is
   * nulled.
   */
  private View tvShareNoticeView;

  public ShareGoodsFragment_ViewBinding(final ShareGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // field in the message.
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
    target.roundImg = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'roundImg'", RoundedImageView.class);
    target.countDownTimerShare = Utils.findRequiredViewAsType(source, R.id.countDownTime, "field 'countDownTimerShare'", CountDownTimerShare.class);
    view = Utils.findRequiredView(source, R.id.tv_share_notice, "field 'tvShareNotice' and method 'onViewClicked'");
    target.tvShareNotice = Utils.castView(view, R.id.tv_share_notice, "field 'tvShareNotice'", TextView.class);
    tvShareNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.roundImg = null;
    target.countDownTimerShare = null;
    target.tvShareNotice = null;

    tvShareNoticeView.setOnClickListener(null);
    tvShareNoticeView = null;
  }
}
