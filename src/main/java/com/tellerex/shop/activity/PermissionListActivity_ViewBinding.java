/*
 * Binds PermissionListActivity's toolbar, its five permission rows and its image into the
 * activity's fields. A click on any row is routed to the activity's single onClick method, and
 * unbind reverses all of this. Each row view is looked up once, stored in the activity's field
 * after a typed cast, and also kept here so unbind can remove its listener. A missing id or a
 * wrong widget type makes the constructor throw an IllegalStateException that names the field.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PermissionListActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this to null, and a null target means the bindings are already gone.
   */
  private PermissionListActivity target;

  /**
   * These five fields hold the row views only so their listeners can be detached in unbind.
   */
  private View view7f080215;

  private View view7f0801af;

  private View view7f080291;

  private View view7f080176;

  private View view7f080269;

  public PermissionListActivity_ViewBinding(PermissionListActivity target) {
    // Searches from the decor view, so setContentView must run first, as onCreate does before
    // calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionListActivity_ViewBinding(final PermissionListActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The description string names both the field and the method, so the error for a missing view
    // mentions each use.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    // castView checks the widget type, so a view at this id that is not a RelativeLayout fails
    // here.
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    view7f080215 = view;
    // Passes the clicked view on, so the switch in onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'onClick'");
    target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_read_and_write, "field 'rlReadAndWrite' and method 'onClick'");
    target.rlReadAndWrite = Utils.castView(view, R.id.rl_read_and_write, "field 'rlReadAndWrite'", RelativeLayout.class);
    view7f080291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio, "field 'rlAudio' and method 'onClick'");
    target.rlAudio = Utils.castView(view, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    view7f080176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image has no click handler, so no reference to it is kept here.
    target.imgXcx = Utils.findRequiredViewAsType(source, R.id.imgxcx, "field 'imgXcx'", ImageView.class);
  }

  @Override
  public void unbind() {
    PermissionListActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlLocation = null;
    target.rlCamera = null;
    target.rlReadAndWrite = null;
    target.rlAudio = null;
    target.rlPhone = null;
    target.imgXcx = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the views no
    // longer reference it through them.
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f080291.setOnClickListener(null);
    view7f080291 = null;
    view7f080176.setOnClickListener(null);
    view7f080176 = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
  }
}
