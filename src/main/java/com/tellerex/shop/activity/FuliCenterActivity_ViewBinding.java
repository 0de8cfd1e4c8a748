/*
 * Binds FuliCenterActivity's views. The constructor finds each required view by id under source,
 * stores it in the matching target field, and routes clicks on tv_my_jiangpin, tv_exp_detail and
 * img_xiaofei_join to target.onViewClicked through debounced listeners. unbind nulls those fields
 * and detaches the listeners, and it can run only once per instance.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class FuliCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against a second unbind.
   */
  private FuliCenterActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; tv_my_jiangpin and
   * tv_exp_detail have no field in the activity.
   */
  private View imgXiaofeiJoinView;
  private View tvMyJiangpinView;
  private View tvExpDetailView;

  public FuliCenterActivity_ViewBinding(FuliCenterActivity target) {
    // With no source given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FuliCenterActivity_ViewBinding(final FuliCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvExpNum = Utils.findRequiredViewAsType(source, R.id.tv_exp_num, "field 'tvExpNum'", TextView.class);
    target.tv_order_task_time = Utils.findRequiredViewAsType(source, R.id.tv_order_task_time, "field 'tv_order_task_time'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerViewXiaoFei, "field 'recyclerViewOrder'", RecyclerView.class);
    // img_xiaofei_join is both stored in a field and given a click listener, so the same view is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_xiaofei_join, "field 'imgXiaofeiJoin' and method 'onViewClicked'");
    target.imgXiaofeiJoin = Utils.castView(view, R.id.img_xiaofei_join, "field 'imgXiaofeiJoin'", ImageView.class);
    imgXiaofeiJoinView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llContentXiaofei = Utils.findRequiredViewAsType(source, R.id.ll_content_xiaofei, "field 'llContentXiaofei'", LinearLayout.class);
    target.recyclerViewActivity = Utils.findRequiredViewAsType(source, R.id.recyclerViewActivity, "field 'recyclerViewActivity'", RecyclerView.class);
    target.llContentActivity = Utils.findRequiredViewAsType(source, R.id.ll_content_activity, "field 'llContentActivity'", LinearLayout.class);
    target.llContentInfo = Utils.findRequiredViewAsType(source, R.id.ll_content_info, "field 'llContentInfo'", LinearLayout.class);
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewInfo'", RecyclerView.class);
    target.tv_xiaofei = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei, "field 'tv_xiaofei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_jiangpin, "method 'onViewClicked'");
    tvMyJiangpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exp_detail, "method 'onViewClicked'");
    tvExpDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FuliCenterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.imgHead = null;
    target.tvExpNum = null;
    target.tv_order_task_time = null;
    target.rlNodata = null;
    target.recyclerViewOrder = null;
    target.imgXiaofeiJoin = null;
    target.llContentXiaofei = null;
    target.recyclerViewActivity = null;
    target.llContentActivity = null;
    target.llContentInfo = null;
    target.recyclerViewInfo = null;
    target.tv_xiaofei = null;

    // Listeners are cleared on the kept views so they stop referring to the activity.
    imgXiaofeiJoinView.setOnClickListener(null);
    imgXiaofeiJoinView = null;
    tvMyJiangpinView.setOnClickListener(null);
    tvMyJiangpinView = null;
    tvExpDetailView.setOnClickListener(null);
    tvExpDetailView = null;
  }
}
