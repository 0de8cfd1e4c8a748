/*
 * Binds nine views of a ShareOneImageFragment's layout into its fields, including the layout that
 * is captured as the poster. Clicks on the save button go to the fragment's no-argument
 * onViewClicked. The constructor must run after the layout exists, because every lookup is
 * required and throws if an id is missing. unbind clears the nine fields and the save button's
 * listener once; a second call throws IllegalStateException.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareOneImageFragment_ViewBinding implements Unbinder {
  private ShareOneImageFragment target;

  /**
   * Kept separately so that unbind can detach the click listener after target.btnSaveImg is
   * nulled.
   */
  private View btnSaveImgView;

  public ShareOneImageFragment_ViewBinding(final ShareOneImageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
    target.roundImg = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'roundImg'", ImageView.class);
    target.imgSanner = Utils.findRequiredViewAsType(source, R.id.img_sanner, "field 'imgSanner'", ImageView.class);
    // llContent is the view the fragment draws into a bitmap when saving.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_img, "field 'btnSaveImg' and method 'onViewClicked'");
    target.btnSaveImg = Utils.castView(view, R.id.btn_save_img, "field 'btnSaveImg'", Button.class);
    btnSaveImgView = view;
    // Only the save button gets a listener. The debouncing listener lets just one of a quick run
    // of taps through, so one tap makes one capture and save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ShareOneImageFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.roundImg = null;
    target.imgSanner = null;
    target.llContent = null;
    target.btnSaveImg = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvGoodsName = null;
    target.scrollView = null;

    btnSaveImgView.setOnClickListener(null);
    btnSaveImgView = null;
  }
}
