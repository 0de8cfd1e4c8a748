/*
 * Fills SettingActivity's sixteen view fields from the given root view and clears them again on
 * unbind. No click listeners are set here. SettingActivity attaches its own in onCreate after
 * ButterKnife.bind, so the fields must already be set when those calls run.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity form roots the lookup at the decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.guanlianzhanghu = Utils.findRequiredViewAsType(source, R.id.guanlianzhanghu, "field 'guanlianzhanghu'", RelativeLayout.class);
    target.xiugaimima = Utils.findRequiredViewAsType(source, R.id.xiugaimima, "field 'xiugaimima'", RelativeLayout.class);
    // The field guanyuwomen is bound to the about_us id, not to an id of its own name; renaming
    // either side must keep this pair in step.
    target.guanyuwomen = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'guanyuwomen'", RelativeLayout.class);
    target.lianxiwomen = Utils.findRequiredViewAsType(source, R.id.lianxiwomen, "field 'lianxiwomen'", RelativeLayout.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.huancunliang = Utils.findRequiredViewAsType(source, R.id.huancunliang, "field 'huancunliang'", TextView.class);
    target.qingchuhuancun = Utils.findRequiredViewAsType(source, R.id.qingchuhuancun, "field 'qingchuhuancun'", RelativeLayout.class);
    target.rlPrivate = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rlPrivate'", RelativeLayout.class);
    target.rlZhuXiao = Utils.findRequiredViewAsType(source, R.id.rl_zhuxiao, "field 'rlZhuXiao'", RelativeLayout.class);
    target.rlQuanXian = Utils.findRequiredViewAsType(source, R.id.rl_quan_xian, "field 'rlQuanXian'", RelativeLayout.class);
    target.rlFuwu = Utils.findRequiredViewAsType(source, R.id.rl_fuwu, "field 'rlFuwu'", RelativeLayout.class);
    target.switchShare = Utils.findRequiredViewAsType(source, R.id.switchShare, "field 'switchShare'", Switch.class);
    target.rlReceiverAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiver_address, "field 'rlReceiverAddress'", RelativeLayout.class);
    target.rlYiLogin = Utils.findRequiredViewAsType(source, R.id.rl_yjlogin, "field 'rlYiLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are nulled; no listeners were installed here, so there are none to
    // remove.
    target.toolBar = null;
    target.tv_title = null;
    target.guanlianzhanghu = null;
    target.xiugaimima = null;
    target.guanyuwomen = null;
    target.lianxiwomen = null;
    target.logoutBtn = null;
    target.huancunliang = null;
    target.qingchuhuancun = null;
    target.rlPrivate = null;
    target.rlZhuXiao = null;
    target.rlQuanXian = null;
    target.rlFuwu = null;
    target.switchShare = null;
    target.rlReceiverAddress = null;
    target.rlYiLogin = null;
  }
}
