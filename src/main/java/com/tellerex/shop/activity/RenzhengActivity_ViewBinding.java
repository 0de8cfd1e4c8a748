/*
 * Looks up the views of the RenzhengActivity layout, stores each one in a field of the activity,
 * and sends clicks on ten of them to the activity's handler methods. Then it undoes all of this on
 * unbind. The constructor walks the fields in a fixed order: find the required view in the source
 * tree, cast it to the declared widget type, and assign it to the target. For a clickable view it
 * also keeps a private reference and attaches a listener. unbind clears the activity's fields
 * first, then removes every listener through those private references. It can run only once per
 * binding.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RenzhengActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private RenzhengActivity target;

  /**
   * These ten fields hold only the views that get a click listener. unbind nulls the activity's
   * own fields before it detaches listeners, so it needs its own references to reach these views.
   */
  private View btnCancle2View;
  private View danweitypeLayoutView;
  private View gudongLayoutView;
  private View suozaidiLayoutView;
  private View img1View;
  private View imgDelete1View;
  private View img2View;
  private View imgDelete2View;
  private View ibtDoView;
  private View ibtEditView;

  @UiThread
  public RenzhengActivity_ViewBinding(RenzhengActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzhengActivity_ViewBinding(final RenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and the handler so the error message points at the binding that failed. Each clickable
    // view follows the same order: look up, cast, keep the reference, attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancle2, "field 'btnCancle2' and method 'onBtnCancle2Clicked'");
    // The cast must match the widget type in the layout. If danwei_type_layout or this id were a
    // different class, castView would throw instead of assigning.
    target.btnCancle2 = Utils.castView(view, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    btnCancle2View = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls the handler once. The anonymous class captures target,
    // which is why unbind later removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCancle2Clicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. Views bound this way get no
    // listener, so no private reference is kept for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.danweiType = Utils.findRequiredViewAsType(source, R.id.danwei_type, "field 'danweiType'", TextView.class);
    target.showTuihuoyuanyin = Utils.findRequiredViewAsType(source, R.id.show_tuihuoyuanyin, "field 'showTuihuoyuanyin'", TextView.class);
    target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", ImageView.class);
    // danweitypeLayout, gudongLayout and suozaidiLayout are whole RelativeLayout rows made
    // clickable. The tap goes to the row, not to the TextView shown inside it.
    view = Utils.findRequiredView(source, R.id.danweitype_layout, "field 'danweitypeLayout' and method 'onDanweitypeLayoutClicked'");
    target.danweitypeLayout = Utils.castView(view, R.id.danweitype_layout, "field 'danweitypeLayout'", RelativeLayout.class);
    danweitypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDanweitypeLayoutClicked();
      }
    });
    target.danweiName = Utils.findRequiredViewAsType(source, R.id.danwei_name, "field 'danweiName'", EditText.class);
    target.danweiGudong = Utils.findRequiredViewAsType(source, R.id.danwei_gudong, "field 'danweiGudong'", TextView.class);
    target.showTuikuanfangshi = Utils.findRequiredViewAsType(source, R.id.show_tuikuanfangshi, "field 'showTuikuanfangshi'", TextView.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gudong_layout, "field 'gudongLayout' and method 'onGudongLayoutClicked'");
    target.gudongLayout = Utils.castView(view, R.id.gudong_layout, "field 'gudongLayout'", RelativeLayout.class);
    gudongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGudongLayoutClicked();
      }
    });
    target.yayiNum = Utils.findRequiredViewAsType(source, R.id.yayi_num, "field 'yayiNum'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textSuozaidizhi = Utils.findRequiredViewAsType(source, R.id.text_suozaidizhi, "field 'textSuozaidizhi'", TextView.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign4, "field 'sign4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.suozaidi_layout, "field 'suozaidiLayout' and method 'onSuozaidiLayoutClicked'");
    target.suozaidiLayout = Utils.castView(view, R.id.suozaidi_layout, "field 'suozaidiLayout'", RelativeLayout.class);
    suozaidiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSuozaidiLayoutClicked();
      }
    });
    target.textXiangxidizhi = Utils.findRequiredViewAsType(source, R.id.text_xiangxidizhi, "field 'textXiangxidizhi'", EditText.class);
    target.redStar5 = Utils.findRequiredViewAsType(source, R.id.red_star_5, "field 'redStar5'", TextView.class);
    // The image and its delete button are separate views with separate handlers. Tapping img_1
    // calls onImg1Clicked, and tapping img_delete_1 calls onImgDelete1Clicked.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onImg1Clicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImg1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_1, "field 'imgDelete1' and method 'onImgDelete1Clicked'");
    target.imgDelete1 = Utils.castView(view, R.id.img_delete_1, "field 'imgDelete1'", ImageButton.class);
    imgDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgDelete1Clicked();
      }
    });
    // signImg1 is bound only as a FrameLayout with no listener. The activity can reach it but no
    // click is routed from here.
    target.signImg1 = Utils.findRequiredViewAsType(source, R.id.sign_img1, "field 'signImg1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onImg2Clicked'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImg2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_2, "field 'imgDelete2' and method 'onImgDelete2Clicked'");
    target.imgDelete2 = Utils.castView(view, R.id.img_delete_2, "field 'imgDelete2'", ImageButton.class);
    imgDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgDelete2Clicked();
      }
    });
    target.signImg2 = Utils.findRequiredViewAsType(source, R.id.sign_img2, "field 'signImg2'", FrameLayout.class);
    target.zhengjian1 = Utils.findRequiredViewAsType(source, R.id.zhengjian_1, "field 'zhengjian1'", TextView.class);
    target.zhengjian2 = Utils.findRequiredViewAsType(source, R.id.zhengjian_2, "field 'zhengjian2'", TextView.class);
    // ibtDo is cast to Button. The layout must declare a Button or a subclass at ibt_do, or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.ibt_do, "field 'ibtDo' and method 'onIbtDoClicked'");
    target.ibtDo = Utils.castView(view, R.id.ibt_do, "field 'ibtDo'", Button.class);
    ibtDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIbtDoClicked();
      }
    });
    // This view's handler is onViewClicked, whose name does not follow the field name the way the
    // other handlers do. Renaming it in the activity means changing this call too.
    view = Utils.findRequiredView(source, R.id.ibt_edit, "field 'ibtEdit' and method 'onViewClicked'");
    // Although the name suggests a button, ibtEdit is cast to TextView, so the layout widget at
    // ibt_edit must be a TextView or a subclass.
    target.ibtEdit = Utils.castView(view, R.id.ibt_edit, "field 'ibtEdit'", TextView.class);
    ibtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound without listeners. Every lookup is required, so each of these
    // ids must exist in the layout too.
    target.sign10 = Utils.findRequiredViewAsType(source, R.id.sign10, "field 'sign10'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.danweimingchengLayout = Utils.findRequiredViewAsType(source, R.id.danweimingcheng_layout, "field 'danweimingchengLayout'", RelativeLayout.class);
    target.redStar1 = Utils.findRequiredViewAsType(source, R.id.red_star_1, "field 'redStar1'", TextView.class);
    target.redStar2 = Utils.findRequiredViewAsType(source, R.id.red_star_2, "field 'redStar2'", TextView.class);
    target.redStar3 = Utils.findRequiredViewAsType(source, R.id.red_star_3, "field 'redStar3'", TextView.class);
    target.redStar4 = Utils.findRequiredViewAsType(source, R.id.red_star_4, "field 'redStar4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field lets the rest of the method finish
    // its work. Meanwhile any later call sees null and stops.
    RenzhengActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 view fields on the activity are set to null, so the activity no longer holds any
    // bound view after unbind.
    target.btnCancle2 = null;
    target.title = null;
    target.danweiType = null;
    target.showTuihuoyuanyin = null;
    target.sign1 = null;
    target.danweitypeLayout = null;
    target.danweiName = null;
    target.danweiGudong = null;
    target.showTuikuanfangshi = null;
    target.sign3 = null;
    target.gudongLayout = null;
    target.yayiNum = null;
    target.textView = null;
    target.textSuozaidizhi = null;
    target.sign4 = null;
    target.suozaidiLayout = null;
    target.textXiangxidizhi = null;
    target.redStar5 = null;
    target.img1 = null;
    target.imgDelete1 = null;
    target.signImg1 = null;
    target.img2 = null;
    target.imgDelete2 = null;
    target.signImg2 = null;
    target.zhengjian1 = null;
    target.zhengjian2 = null;
    target.ibtDo = null;
    target.ibtEdit = null;
    target.sign10 = null;
    target.textView4 = null;
    target.infoLayout = null;
    target.danweimingchengLayout = null;
    target.redStar1 = null;
    target.redStar2 = null;
    target.redStar3 = null;
    target.redStar4 = null;

    // Each listener captures the activity, so removing it from the view cuts that link. The
    // private reference is then nulled so the binding object holds no view either. This step needs
    // the reference to be non-null, which the constructor guarantees for all ten.
    btnCancle2View.setOnClickListener(null);
    btnCancle2View = null;
    danweitypeLayoutView.setOnClickListener(null);
    danweitypeLayoutView = null;
    gudongLayoutView.setOnClickListener(null);
    gudongLayoutView = null;
    suozaidiLayoutView.setOnClickListener(null);
    suozaidiLayoutView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    imgDelete1View.setOnClickListener(null);
    imgDelete1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    imgDelete2View.setOnClickListener(null);
    imgDelete2View = null;
    ibtDoView.setOnClickListener(null);
    ibtDoView = null;
    ibtEditView.setOnClickListener(null);
    ibtEditView = null;
  }
}
