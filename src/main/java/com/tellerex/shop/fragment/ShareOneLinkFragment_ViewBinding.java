/*
 * Connects ShareOneLinkFragment's annotated fields to the views of its inflated layout, and routes
 * clicks on the copy button and the WeChat icon to its onViewClicked. The constructor must run on
 * a view tree that contains every referenced ID. unbind, which may be called only once, clears the
 * fields and listeners again. Because both methods write straight into the fragment, its bound
 * fields cannot be private.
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

public class ShareOneLinkFragment_ViewBinding implements Unbinder {
  private ShareOneLinkFragment target;

  /**
   * Held only so unbind can detach the click listeners after the fragment's own fields are nulled.
   */
  private View btnCopyTextView;
  private View imgShareWechatView;

  public ShareOneLinkFragment_ViewBinding(final ShareOneLinkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and castView throws when the view has the
    // wrong type; the quoted description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_copy_text, "field 'btnCopyText' and method 'onViewClicked'");
    target.btnCopyText = Utils.castView(view, R.id.btn_copy_text, "field 'btnCopyText'", Button.class);
    btnCopyTextView = view;
    // A DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so
    // a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_wechat, "field 'imgShareWechat' and method 'onViewClicked'");
    target.imgShareWechat = Utils.castView(view, R.id.img_share_wechat, "field 'imgShareWechat'", ImageView.class);
    imgShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareOneLinkFragment target = this.target;
    // A second call finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCopyText = null;
    target.imgShareWechat = null;
    target.tvTitle = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvSharePrice = null;
    target.tvLink = null;

    btnCopyTextView.setOnClickListener(null);
    btnCopyTextView = null;
    imgShareWechatView.setOnClickListener(null);
    imgShareWechatView = null;
  }
}
