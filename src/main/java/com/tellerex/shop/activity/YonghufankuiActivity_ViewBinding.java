/*
 * Looks up the four views of YonghufankuiActivity by id and assigns them to its fields, searching
 * either a given root view or the activity's window decor view. unbind clears those fields and
 * works only once: it nulls the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class YonghufankuiActivity_ViewBinding implements Unbinder {
  private YonghufankuiActivity target;

  public YonghufankuiActivity_ViewBinding(YonghufankuiActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YonghufankuiActivity_ViewBinding(YonghufankuiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
    target.textDaojishu = Utils.findRequiredViewAsType(source, R.id.text_daojishu, "field 'textDaojishu'", TextView.class);
  }

  @Override
  public void unbind() {
    YonghufankuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editMessage = null;
    target.ibtGo = null;
    target.textDaojishu = null;
  }
}
