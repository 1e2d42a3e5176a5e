/*
 * Butterknife binding for LoginActivity_sb. The constructor finds each required view by id and
 * casts it into the activity's field. For the five clickable views it installs a debouncing
 * listener that forwards the tap to onViewClicked. Those five views are also kept here so unbind
 * can detach their listeners after clearing every bound field, and unbind may run only once.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.garterix.scratch.realcash.R;

/**
 * Binds LoginActivity_sb's fields and routes the sign-in rows, skip, support and retry clicks to onViewClicked.
 */
public class LoginActivity_sb_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null first, so a second call
   * throws.
   */
  private LoginActivity_sb target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View llGoogleView;

  private View llFacebookView;

  private View llSkipView;

  private View imgSupportView;

  private View txtNetworkView;

  public LoginActivity_sb_ViewBinding(LoginActivity_sb target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_google, "field 'llGoogle' and method 'onViewClicked'");
    target.llGoogle = Utils.castView(view, R.id.ll_google, "field 'llGoogle'", LinearLayout.class);
    llGoogleView = view;
    // The debouncing listener ignores a tap that follows another debounced tap too closely, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    llSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_support, "field 'imgSupport' and method 'onViewClicked'");
    target.imgSupport = Utils.castView(view, R.id.img_support, "field 'imgSupport'", ImageView.class);
    imgSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    txtNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound without listeners; findRequiredViewAsType finds the view and casts it
    // in one step.
    target.btnFb = Utils.findRequiredViewAsType(source, R.id.btn_fb, "field 'btnFb'", LoginButton.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flData = Utils.findRequiredViewAsType(source, R.id.fl_data, "field 'flData'", FrameLayout.class);
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity_sb target = this.target;
    // Blocks a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; LoginActivity_sb must not
    // use them after unbind.
    target.llGoogle = null;
    target.llFacebook = null;
    target.llSkip = null;
    target.imgSupport = null;
    target.txtNetwork = null;
    target.btnFb = null;
    target.llMain = null;
    target.llTop = null;
    target.llBottom = null;
    target.flData = null;
    target.llNoInternet = null;

    // Removing the listeners keeps a late click from calling onViewClicked on an unbound activity.
    llGoogleView.setOnClickListener(null);
    llGoogleView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    llSkipView.setOnClickListener(null);
    llSkipView = null;
    imgSupportView.setOnClickListener(null);
    imgSupportView = null;
    txtNetworkView.setOnClickListener(null);
    txtNetworkView = null;
  }
}
