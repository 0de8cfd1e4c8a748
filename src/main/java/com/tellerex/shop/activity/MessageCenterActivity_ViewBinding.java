/*
 * Looks up the message center screen's views by id and stores them in the activity's fields. It
 * routes clicks on four text views to the activity's single onViewClicked handler, which receives
 * the clicked view so it can tell them apart. Each view7f0a… field keeps one clicked view so that
 * unbind can detach its listener later. A binding is used once: construct it after the layout is
 * set, call unbind once, and do not reach the target through it afterwards.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;
import com.tellerex.shop.view.CustomViewPager;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MessageCenterActivity target;

  private View view7f0a0acf;

  private View view7f0a0ace;

  private View view7f0a0acc;

  private View view7f0a0a85;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's content
    // layout, for example after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has another type, so a layout
    // change fails here at bind time instead of later as a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_youhui, "field 'tvTabYouhui' and method 'onViewClicked'");
    target.tvTabYouhui = Utils.castView(view, R.id.tv_tab_youhui, "field 'tvTabYouhui'", TextView.class);
    view7f0a0acf = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineOne is bound as a plain View without a cast, so any view type in the layout is accepted.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.tvYouhuiNum = Utils.findRequiredViewAsType(source, R.id.tv_youhui_num, "field 'tvYouhuiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_wuliu, "field 'tvTabWuliu' and method 'onViewClicked'");
    target.tvTabWuliu = Utils.castView(view, R.id.tv_tab_wuliu, "field 'tvTabWuliu'", TextView.class);
    view7f0a0ace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.tvWuliuNum = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_num, "field 'tvWuliuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_notice, "field 'tvTabNotice' and method 'onViewClicked'");
    target.tvTabNotice = Utils.castView(view, R.id.tv_tab_notice, "field 'tvTabNotice'", TextView.class);
    view7f0a0acc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineNotice = Utils.findRequiredView(source, R.id.line_notice, "field 'lineNotice'");
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remake_read, "field 'tvRmakeRead' and method 'onViewClicked'");
    target.tvRmakeRead = Utils.castView(view, R.id.tv_remake_read, "field 'tvRmakeRead'", TextView.class);
    view7f0a0a85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.viewPager = null;
    target.tvTabYouhui = null;
    target.lineOne = null;
    target.tvYouhuiNum = null;
    target.tvTabWuliu = null;
    target.lineTwo = null;
    target.tvWuliuNum = null;
    target.tvTabNotice = null;
    target.lineNotice = null;
    target.tvNoticeNum = null;
    target.tvRmakeRead = null;

    // Removing the listeners drops the anonymous listeners that reference the activity, so these
    // views no longer keep it reachable.
    view7f0a0acf.setOnClickListener(null);
    view7f0a0acf = null;
    view7f0a0ace.setOnClickListener(null);
    view7f0a0ace = null;
    view7f0a0acc.setOnClickListener(null);
    view7f0a0acc = null;
    view7f0a0a85.setOnClickListener(null);
    view7f0a0a85 = null;
  }
}
