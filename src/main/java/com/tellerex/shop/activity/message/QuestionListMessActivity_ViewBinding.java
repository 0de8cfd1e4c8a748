/*
 * Connects QuestionListMessActivity to its layout: the constructor looks up five views by id under
 * a root view and writes them into the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class QuestionListMessActivity_ViewBinding implements Unbinder {
  private QuestionListMessActivity target;

  public QuestionListMessActivity_ViewBinding(QuestionListMessActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionListMessActivity_ViewBinding(QuestionListMessActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // fail, naming the quoted field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionListMessActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNotice = null;
    target.rlNodata = null;
    target.mRefreshLayout = null;
    target.tvMyAnswer = null;
  }
}
