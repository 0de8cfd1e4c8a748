/*
 * Fills the view fields of PinpaiDetailActivity by id from a root view, by default the window's
 * decor view, and sets them back to null in unbind. The constructor must run after the activity's
 * layout is set, since every lookup is required.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tellerex.shop.R;

public class PinpaiDetailActivity_ViewBinding implements Unbinder {
  private PinpaiDetailActivity target;

  @UiThread
  public PinpaiDetailActivity_ViewBinding(PinpaiDetailActivity target) {
    // Binding against the decor view lets the lookups find any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinpaiDetailActivity_ViewBinding(PinpaiDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view's class does not match the
    // field. A layout change that drops or retypes any of these views fails here, at bind time.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'iconShare'", ImageView.class);
    target.iconQuickLink = Utils.findRequiredViewAsType(source, R.id.icon_quick_link, "field 'iconQuickLink'", ImageView.class);
    target.imagePinpaiDetail = Utils.findRequiredViewAsType(source, R.id.image_pinpai_detail, "field 'imagePinpaiDetail'", ImageView.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", QMUIRadiusImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.textLikeNum = Utils.findRequiredViewAsType(source, R.id.text_like_num, "field 'textLikeNum'", TextView.class);
    target.text_follow = Utils.findRequiredViewAsType(source, R.id.text_follow, "field 'text_follow'", TextView.class);
    target.textDetails = Utils.findRequiredViewAsType(source, R.id.text_details, "field 'textDetails'", TextView.class);
    target.imageShowMore = Utils.findRequiredViewAsType(source, R.id.image_show_more, "field 'imageShowMore'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.deatailLayout = Utils.findRequiredViewAsType(source, R.id.deatail_layout, "field 'deatailLayout'", RelativeLayout.class);
    // Uses findRequiredView, so the view must exist but no widget class is checked for this field.
    target.noUseViewFor50Dp = Utils.findRequiredView(source, R.id.noUse_View_for_50_dp, "field 'noUseViewFor50Dp'");
    target.videoRecycleview = Utils.findRequiredViewAsType(source, R.id.video_recycleview, "field 'videoRecycleview'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.tabPinpai = Utils.findRequiredViewAsType(source, R.id.tab_pinpai, "field 'tabPinpai'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinpaiDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to these views once unbinding is
    // done.
    target.iconBack = null;
    target.iconShare = null;
    target.iconQuickLink = null;
    target.imagePinpaiDetail = null;
    target.radioImage = null;
    target.textName = null;
    target.imageView6 = null;
    target.textLikeNum = null;
    target.text_follow = null;
    target.textDetails = null;
    target.imageShowMore = null;
    target.layoutTop = null;
    target.deatailLayout = null;
    target.noUseViewFor50Dp = null;
    target.videoRecycleview = null;
    target.videoLayout = null;
    target.tabPinpai = null;
    target.viewPager = null;
  }
}
