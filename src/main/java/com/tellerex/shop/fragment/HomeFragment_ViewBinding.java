/*
 * Binds eleven fields of HomeFragment to views found by id and routes clicks on five of them
 * (search_img, info_img, to_top, kefu, imgNewsComer) to target.onViewClicked. Each clickable view
 * is also kept in a field of its own so unbind can detach its listener later. unbind first nulls
 * the fragment's fields and then removes the five listeners. It must follow the constructor and
 * may run only once.
 */
package com.tellerex.shop.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;
import com.tellerex.shop.toolbar.SearchToolBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from target.searchImg because unbind nulls the fragment's fields before it removes
   * listeners, so it needs its own reference to the view.
   */
  private View searchImgClickedView;

  private View infoImgClickedView;

  private View toTopClickedView;

  private View kefuClickedView;

  private View imgNewsComerClickedView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'recyclerViewMain'", RecyclerView.class);
    // The field name and the layout id differ here: refreshLayout is bound from swipeLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // One local is reused for each clickable view: it is found untyped first, then cast and given
    // a listener.
    View view;
    // Found as a plain View so the listener can be attached to it; castView then checks the type,
    // and the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgClickedView = view;
    // The debouncing base class filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, so onViewClicked must tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_img, "field 'infoImg' and method 'onViewClicked'");
    target.infoImg = Utils.castView(view, R.id.info_img, "field 'infoImg'", ImageButton.class);
    infoImgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", SearchToolBar.class);
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTop' and method 'onViewClicked'");
    target.toTop = Utils.castView(view, R.id.to_top, "field 'toTop'", ImageView.class);
    toTopClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", ImageView.class);
    kefuClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNewsComer, "field 'imgNewsComer' and method 'onViewClicked'");
    target.imgNewsComer = Utils.castView(view, R.id.imgNewsComer, "field 'imgNewsComer'", ImageView.class);
    imgNewsComerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound from the layout id ad_jing_tie_img even though the field is named adJinTie.
    target.adJinTie = Utils.findRequiredViewAsType(source, R.id.ad_jing_tie_img, "field 'adJinTie'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Same one-time guard as the other bindings: calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
    target.refreshLayout = null;
    target.searchImg = null;
    target.infoImg = null;
    target.textInfo = null;
    target.toolBar = null;
    target.toTop = null;
    target.kefu = null;
    target.imgNewsComer = null;
    target.adJinTie = null;
    target.nestedScrollView = null;

    // Each listener captures the final target, so clearing the listeners also stops these views
    // from keeping the fragment reachable.
    searchImgClickedView.setOnClickListener(null);
    searchImgClickedView = null;
    infoImgClickedView.setOnClickListener(null);
    infoImgClickedView = null;
    toTopClickedView.setOnClickListener(null);
    toTopClickedView = null;
    kefuClickedView.setOnClickListener(null);
    kefuClickedView = null;
    imgNewsComerClickedView.setOnClickListener(null);
    imgNewsComerClickedView = null;
  }
}
