package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MergeAccountDescTwoActivity_ViewBinding implements Unbinder {
  private MergeAccountDescTwoActivity target;
  private View tvCommonPhoneClick;
  private View tvLookCommonClick;
  private View llCommomContainerClick;
  private View tvLookUncommonClick;
  private View llUncommomContainerClick;
  private View btnMergeClick;

  public MergeAccountDescTwoActivity_ViewBinding(MergeAccountDescTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MergeAccountDescTwoActivity_ViewBinding(MergeAccountDescTwoActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvCommonTip = Utils.findRequiredViewAsType(source, R.id.tv_common_tip, "field 'tvCommonTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_phone, "field 'tvCommonPhone' and method 'onClick'");
    target.tvCommonPhone = Utils.castView(view, R.id.tv_common_phone, "field 'tvCommonPhone'", TextView.class);
    this.tvCommonPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonAccount = Utils.findRequiredViewAsType(source, R.id.tv_common_account, "field 'tvCommonAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_common, "field 'tvLookCommon' and method 'onClick'");
    target.tvLookCommon = Utils.castView(view, R.id.tv_look_common, "field 'tvLookCommon'", TextView.class);
    this.tvLookCommonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commom_container, "field 'llCommomContainer' and method 'onClick'");
    target.llCommomContainer = Utils.castView(view, R.id.ll_commom_container, "field 'llCommomContainer'", LinearLayout.class);
    this.llCommomContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUncommonTip = Utils.findRequiredViewAsType(source, R.id.tv_uncommon_tip, "field 'tvUncommonTip'", TextView.class);
    target.tvCommonWx = Utils.findRequiredViewAsType(source, R.id.tv_common_wx, "field 'tvCommonWx'", TextView.class);
    target.tvUncommonAccount = Utils.findRequiredViewAsType(source, R.id.tv_uncommon_account, "field 'tvUncommonAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_uncommon, "field 'tvLookUncommon' and method 'onClick'");
    target.tvLookUncommon = Utils.castView(view, R.id.tv_look_uncommon, "field 'tvLookUncommon'", TextView.class);
    this.tvLookUncommonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uncommom_container, "field 'llUncommomContainer' and method 'onClick'");
    target.llUncommomContainer = Utils.castView(view, R.id.ll_uncommom_container, "field 'llUncommomContainer'", LinearLayout.class);
    this.llUncommomContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merge, "field 'btnMerge' and method 'onClick'");
    target.btnMerge = Utils.castView(view, R.id.btn_merge, "field 'btnMerge'", Button.class);
    this.btnMergeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MergeAccountDescTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvCommonTip = null;
    target.tvCommonPhone = null;
    target.tvCommonAccount = null;
    target.tvLookCommon = null;
    target.llCommomContainer = null;
    target.tvUncommonTip = null;
    target.tvCommonWx = null;
    target.tvUncommonAccount = null;
    target.tvLookUncommon = null;
    target.llUncommomContainer = null;
    target.btnMerge = null;

    this.tvCommonPhoneClick.setOnClickListener(null);
    this.tvCommonPhoneClick = null;
    this.tvLookCommonClick.setOnClickListener(null);
    this.tvLookCommonClick = null;
    this.llCommomContainerClick.setOnClickListener(null);
    this.llCommomContainerClick = null;
    this.tvLookUncommonClick.setOnClickListener(null);
    this.tvLookUncommonClick = null;
    this.llUncommomContainerClick.setOnClickListener(null);
    this.llUncommomContainerClick = null;
    this.btnMergeClick.setOnClickListener(null);
    this.btnMergeClick = null;
  }
}
