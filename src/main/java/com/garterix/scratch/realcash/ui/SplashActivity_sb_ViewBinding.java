/*
 * Assigns SplashActivity_sb's view fields from a root view and clears them again in unbind. The
 * constructor must run after the views exist, and unbind may run only once.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

/**
 * Binds SplashActivity_sb's two animated rows and two images. A missing id, or a view of another class, makes binding throw.
 */
public class SplashActivity_sb_ViewBinding implements Unbinder {
  private SplashActivity_sb target;

  public SplashActivity_sb_ViewBinding(SplashActivity_sb target, View source) {
    this.target = target;

    target.llAppName = Utils.findRequiredViewAsType(source, R.id.ll_app_name, "field 'llAppName'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // txtCoin is bound as an ImageView here, so the layout's txt_coin view must be an ImageView.
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity_sb target = this.target;
    // this.target is nulled first, so a second unbind call throws instead of clearing twice;
    // nulling the fields then drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAppName = null;
    target.llBottom = null;
    target.imgLogo = null;
    target.txtCoin = null;
  }
}
