/*
 * Binds the activity's view fields. The constructor looks up each view by id under a root view
 * (the window's decor view when only the activity is given) and assigns it to the matching field.
 * unbind nulls every field and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class UploadAftersaleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that state to detect a repeated call.
   */
  private UploadAftersaleActivity target;

  public UploadAftersaleActivity_ViewBinding(UploadAftersaleActivity target) {
    // The decor view is the search root, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadAftersaleActivity_ViewBinding(UploadAftersaleActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field description in the
    // message.
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.rv_edit, "field 'recyclerViewImages'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
    target.showTuihuoyuanyin = Utils.findRequiredViewAsType(source, R.id.show_tuihuoyuanyin, "field 'showTuihuoyuanyin'", TextView.class);
    target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", ImageView.class);
    target.tuihuoyuanyinLayout = Utils.findRequiredViewAsType(source, R.id.tuihuoyuanyin_layout, "field 'tuihuoyuanyinLayout'", RelativeLayout.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint2, "field 'hint2'", EditText.class);
    target.tuikuanjineLayout = Utils.findRequiredViewAsType(source, R.id.tuikuanjine_layout, "field 'tuikuanjineLayout'", RelativeLayout.class);
    target.hint3 = Utils.findRequiredViewAsType(source, R.id.hint3, "field 'hint3'", TextView.class);
    target.showTuikuanfangshi = Utils.findRequiredViewAsType(source, R.id.show_tuikuanfangshi, "field 'showTuikuanfangshi'", TextView.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", ImageView.class);
    target.tuikuanfangshiLayout = Utils.findRequiredViewAsType(source, R.id.tuikuanfangshi_layout, "field 'tuikuanfangshiLayout'", RelativeLayout.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign4, "field 'sign4'", TextView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.sign5 = Utils.findRequiredViewAsType(source, R.id.red_star_5, "field 'sign5'", TextView.class);
    target.ibtDo = Utils.findRequiredViewAsType(source, R.id.ibt_do, "field 'ibtDo'", Button.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tv_return_title = Utils.findRequiredViewAsType(source, R.id.tv_return_title, "field 'tv_return_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadAftersaleActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail fast instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they are not used after
    // unbinding.
    target.tvEditNum = null;
    target.recyclerViewImages = null;
    target.toolbar = null;
    target.hint1 = null;
    target.showTuihuoyuanyin = null;
    target.sign1 = null;
    target.tuihuoyuanyinLayout = null;
    target.hint2 = null;
    target.tuikuanjineLayout = null;
    target.hint3 = null;
    target.showTuikuanfangshi = null;
    target.sign3 = null;
    target.tuikuanfangshiLayout = null;
    target.sign4 = null;
    target.editMessage = null;
    target.sign5 = null;
    target.ibtDo = null;
    target.rl = null;
    target.tvNotice = null;
    target.tv_return_title = null;
  }
}
