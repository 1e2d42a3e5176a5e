/*
 * Looks up every view MainActivity_sb uses in a given root view, stores each one in the activity's
 * fields, and connects twelve of them to one shared click handler on the activity. The constructor
 * has to run after the layout exists, because every lookup is required: a missing id or a view of
 * the wrong class throws, with a message naming the field. unbind undoes the work in order. It
 * nulls the activity's fields, detaches the twelve listeners, drops its own references, and throws
 * if it is called a second time.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garterix.scratch.realcash.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MainActivity_sb's fields and routes the title bar, drawer and retry clicks to onViewClicked.
 */
public class MainActivity_sb_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private MainActivity_sb target;

  /**
   * Holds the same view as target.imgLeft, kept apart so unbind can still remove its listener
   * after the activity's field has been nulled. The other private View fields below do the same
   * job for their clickable views.
   */
  private View imgLeftView;

  private View txtDailyRewardView;

  private View imgSupportView;

  private View llRatesView;

  private View llLanguageView;

  private View llShareView;

  private View llHelpView;

  private View llDownloadView;

  private View llSettingView;

  private View llLogoutView;

  private View txtNetworkView;

  private View llLeaderboardView;

  /**
   * Fills the target's fields from views found under source, which can be any root that contains
   * the whole layout. Plain fields use findRequiredViewAsType. Clickable views are found, cast and
   * then given a listener, so the activity's field types must match the classes named here.
   */
  public MainActivity_sb_ViewBinding(MainActivity_sb target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the lookup fails. It names the field
    // so the failure points at the right declaration.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    // A clickable view is found once and used three ways: it is cast for the activity's field,
    // saved in imgLeftView, and given the listener. The description names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Every listener in this constructor forwards to the same target.onViewClicked, so that method
    // must tell the views apart by v's id. The debouncing listener ignores further taps on any
    // debounced view until its posted re-enable runs. A quick double tap therefore reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSpin = Utils.findRequiredViewAsType(source, R.id.txt_spin, "field 'txtSpin'", TextView.class);
    // Same three-step pattern as imgLeft: find, cast and save, then attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_dailyReward, "field 'txtDailyReward' and method 'onViewClicked'");
    target.txtDailyReward = Utils.castView(view, R.id.txt_dailyReward, "field 'txtDailyReward'", TextView.class);
    txtDailyRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // navView is bound as a field only; no listener is attached to it in this class.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.img_support, "field 'imgSupport' and method 'onViewClicked'");
    target.imgSupport = Utils.castView(view, R.id.img_support, "field 'imgSupport'", ImageView.class);
    imgSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // drawer and, further down, rvMenu are bound without listeners, so this class never routes
    // their events.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rates, "field 'llRates' and method 'onViewClicked'");
    target.llRates = Utils.castView(view, R.id.ll_rates, "field 'llRates'", LinearLayout.class);
    llRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onViewClicked'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llData and llNoInternet are plain fields. In this area only txtNetwork, bound just below,
    // forwards clicks.
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    txtNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSaved = Utils.findRequiredViewAsType(source, R.id.ll_saved, "field 'llSaved'", LinearLayout.class);
    target.llDashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'llDashboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_leaderboard, "field 'llLeaderboard' and method 'onViewClicked'");
    target.llLeaderboard = Utils.castView(view, R.id.ll_leaderboard, "field 'llLeaderboard'", LinearLayout.class);
    llLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once. The second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Reads target into a local variable first, so the fields below can still be cleared after
    // this.target is nulled.
    MainActivity_sb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later unbind reports the binding as gone even if an
    // earlier one stopped part way.
    this.target = null;

    // Removes the activity's references to its views, so no code uses them after unbinding.
    target.imgProfile = null;
    target.txtUsername = null;
    target.txtCoin = null;
    target.imgLeft = null;
    target.txtTitle = null;
    target.txtSpin = null;
    target.txtDailyReward = null;
    target.txtVersion = null;
    target.navView = null;
    target.imgSupport = null;
    target.drawer = null;
    target.llRates = null;
    target.llLanguage = null;
    target.llShare = null;
    target.llHelp = null;
    target.llDownload = null;
    target.rvMenu = null;
    target.llSetting = null;
    target.llLogout = null;
    target.llData = null;
    target.llNoInternet = null;
    target.txtNetwork = null;
    target.llSaved = null;
    target.llDashboard = null;
    target.llLeaderboard = null;

    // The listeners are removed through the saved View fields because the activity's fields are
    // already null at this point. Each anonymous listener captured target, so clearing it also
    // ends that view's hold on the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtDailyRewardView.setOnClickListener(null);
    txtDailyRewardView = null;
    imgSupportView.setOnClickListener(null);
    imgSupportView = null;
    llRatesView.setOnClickListener(null);
    llRatesView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    txtNetworkView.setOnClickListener(null);
    txtNetworkView = null;
    llLeaderboardView.setOnClickListener(null);
    llLeaderboardView = null;
  }
}
