/*
 * Binds fourteen views of SpinbyEarnActivity_sb and routes clicks on the back icon and the
 * ll_moreSpin frame to its onViewClicked. unbind nulls the fields, detaches both listeners and
 * throws on a second call.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.garterix.scratch.realcash.R;

public class SpinbyEarnActivity_sb_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what rejects a repeated unbind.
   */
  private SpinbyEarnActivity_sb target;

  /**
   * Only the two clickable views are kept, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View imgLeftView;

  private View llMoreSpinView;

  public SpinbyEarnActivity_sb_ViewBinding(SpinbyEarnActivity_sb target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if img_left is absent from the layout, so the
    // failure shows at bind time.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.txtSpin = Utils.findRequiredViewAsType(source, R.id.txt_spin, "field 'txtSpin'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    // The wheel must be a SpinningWheelView or a subclass, or the typed lookup fails.
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", SpinningWheelView.class);
    // btnPlay is typed as TextView, so the layout's btn_play must be a TextView or a subclass of
    // it.
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_moreSpin, "field 'llMoreSpin' and method 'onViewClicked'");
    // llMoreSpin is checked as a FrameLayout, whatever its name suggests.
    target.llMoreSpin = Utils.castView(view, R.id.ll_moreSpin, "field 'llMoreSpin'", FrameLayout.class);
    llMoreSpinView = view;
    // The debouncing listener ignores a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nativeBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeBannerAdContainer'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.txtAds = Utils.findRequiredViewAsType(source, R.id.txt_ads, "field 'txtAds'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtPlease = Utils.findRequiredViewAsType(source, R.id.txt_please, "field 'txtPlease'", TextView.class);
  }

  @Override
  public void unbind() {
    SpinbyEarnActivity_sb target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtTitle = null;
    target.imgRight = null;
    target.txtSpin = null;
    target.txtCoin = null;
    target.wheel = null;
    target.btnPlay = null;
    target.llPlay = null;
    target.llMoreSpin = null;
    target.nativeBannerAdContainer = null;
    target.flMain = null;
    target.txtAds = null;
    target.txtNumber = null;
    target.txtPlease = null;

    // Removing the listeners breaks their captured reference back to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    llMoreSpinView.setOnClickListener(null);
    llMoreSpinView = null;
  }
}
