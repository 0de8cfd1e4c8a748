/*
 * Connects a DanweiTypeDialog's view fields to views in its inflated layout, and clears them again
 * later. The constructor looks up thirteen views by resource id: six ImageView and RelativeLayout
 * pairs plus one Button. It stores each view in the dialog's package-visible field of the same
 * name, and unbind sets those same fields back to null. Construction must come after the dialog's
 * setContentView, or the lookups fail.
 */
package com.tellerex.shop.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class DanweiTypeDialog_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null to mark the binding as cleared.
   */
  private DanweiTypeDialog target;

  @UiThread
  public DanweiTypeDialog_ViewBinding(DanweiTypeDialog target) {
    // Searches from the dialog window's decor view, so the window must exist and its content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanweiTypeDialog_ViewBinding(DanweiTypeDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view is not of the requested class. A layout change therefore fails here, not later as a
    // NullPointerException.
    target.seleteMinying = Utils.findRequiredViewAsType(source, R.id.selete_minying, "field 'seleteMinying'", ImageView.class);
    target.minyingLayout = Utils.findRequiredViewAsType(source, R.id.minying_layout, "field 'minyingLayout'", RelativeLayout.class);
    target.seleteGongli = Utils.findRequiredViewAsType(source, R.id.selete_gongli, "field 'seleteGongli'", ImageView.class);
    target.gongliLayout = Utils.findRequiredViewAsType(source, R.id.gongli_layout, "field 'gongliLayout'", RelativeLayout.class);
    target.seleteYichi = Utils.findRequiredViewAsType(source, R.id.selete_yichi, "field 'seleteYichi'", ImageView.class);
    target.yichiLayout = Utils.findRequiredViewAsType(source, R.id.yichi_layout, "field 'yichiLayout'", RelativeLayout.class);
    target.seleteQixiexiaoshou = Utils.findRequiredViewAsType(source, R.id.selete_qixiexiaoshou, "field 'seleteQixiexiaoshou'", ImageView.class);
    target.yiliaoqixieLayout = Utils.findRequiredViewAsType(source, R.id.yiliaoqixie_layout, "field 'yiliaoqixieLayout'", RelativeLayout.class);
    target.seleteYakezhizao = Utils.findRequiredViewAsType(source, R.id.selete_yakezhizao, "field 'seleteYakezhizao'", ImageView.class);
    target.yakezhizaoLayout = Utils.findRequiredViewAsType(source, R.id.yakezhizao_layout, "field 'yakezhizaoLayout'", RelativeLayout.class);
    target.seleteYakepeixun = Utils.findRequiredViewAsType(source, R.id.selete_yakepeixun, "field 'seleteYakepeixun'", ImageView.class);
    target.yakepeixunLayout = Utils.findRequiredViewAsType(source, R.id.yakepeixun_layout, "field 'yakepeixunLayout'", RelativeLayout.class);
    target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanweiTypeDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the dialog
    // afterwards.
    this.target = null;

    // From here on the dialog's view fields are null, and any code that touches them after unbind
    // throws.
    target.seleteMinying = null;
    target.minyingLayout = null;
    target.seleteGongli = null;
    target.gongliLayout = null;
    target.seleteYichi = null;
    target.yichiLayout = null;
    target.seleteQixiexiaoshou = null;
    target.yiliaoqixieLayout = null;
    target.seleteYakezhizao = null;
    target.yakezhizaoLayout = null;
    target.seleteYakepeixun = null;
    target.yakepeixunLayout = null;
    target.ibtCancle = null;
  }
}
