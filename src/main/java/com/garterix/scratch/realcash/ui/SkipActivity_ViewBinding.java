/*
 * Connects SkipActivity's view fields to the inflated layout and routes clicks on thirteen views
 * to its onViewClicked. The constructor looks up each id inside source; a lookup fails with the
 * quoted description when the view is missing or has the wrong type. Every clickable view is also
 * stored in a private field so that unbind can later detach its listener. unbind can succeed only
 * once, because it clears target before anything else and a second call finds it null.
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

public class SkipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. It doubles as the flag that rejects a second
   * unbind.
   */
  private SkipActivity target;

  /**
   * This and the other View fields keep the clickable views separately, because unbind nulls the
   * activity's own fields before it detaches the listeners.
   */
  private View imgLeftView;

  private View txtNetworkView;

  private View llDashboardView;

  private View llLanguageView;

  private View llLeaderboardView;

  private View llDownloadView;

  private View llRatesView;

  private View llShareView;

  private View llHelpView;

  private View llLogoutView;

  private View txtDailyRewardView;

  private View imgSupportView;

  private View llSettingView;

  public SkipActivity_ViewBinding(SkipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each listener block must run before the next lookup
    // replaces it.
    View view;
    // findRequiredView throws with this description when no view with the id exists, so a layout
    // missing img_left fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the field name if it is not.
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and type check, and is used for views without a click
    // listener.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSpin = Utils.findRequiredViewAsType(source, R.id.txt_spin, "field 'txtSpin'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    // setupMenu relies on this RecyclerView being bound before it sets the layout manager and
    // adapter.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    txtNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a RelativeLayout, so the layout's ll_no_internet must be that type or a subclass.
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashboard, "field 'llDashboard' and method 'onViewClicked'");
    target.llDashboard = Utils.castView(view, R.id.ll_dashboard, "field 'llDashboard'", LinearLayout.class);
    llDashboardView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_leaderboard, "field 'llLeaderboard' and method 'onViewClicked'");
    target.llLeaderboard = Utils.castView(view, R.id.ll_leaderboard, "field 'llLeaderboard'", LinearLayout.class);
    llLeaderboardView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_rates, "field 'llRates' and method 'onViewClicked'");
    target.llRates = Utils.castView(view, R.id.ll_rates, "field 'llRates'", LinearLayout.class);
    llRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSaved = Utils.findRequiredViewAsType(source, R.id.ll_saved, "field 'llSaved'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The drawer is bound as a DrawerLayout; the lookup fails if drawer_layout is missing from
    // activity_main.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_dailyReward, "field 'txtDailyReward' and method 'onViewClicked'");
    target.txtDailyReward = Utils.castView(view, R.id.txt_dailyReward, "field 'txtDailyReward'", TextView.class);
    txtDailyRewardView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SkipActivity target = this.target;
    // A second unbind throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.imgLeft = null;
    target.txtTitle = null;
    target.txtSpin = null;
    target.txtCoin = null;
    target.rvMenu = null;
    target.llData = null;
    target.txtNetwork = null;
    target.llNoInternet = null;
    target.imgProfile = null;
    target.txtUsername = null;
    target.llDashboard = null;
    target.llLanguage = null;
    target.llLeaderboard = null;
    target.llDownload = null;
    target.llRates = null;
    target.llSaved = null;
    target.llShare = null;
    target.llHelp = null;
    target.llLogout = null;
    target.txtVersion = null;
    target.navView = null;
    target.drawer = null;
    target.txtDailyReward = null;
    target.imgSupport = null;
    target.llSetting = null;

    // Each anonymous listener holds the target activity, so removing it drops that reference from
    // the view. Each field is then nulled.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtNetworkView.setOnClickListener(null);
    txtNetworkView = null;
    llDashboardView.setOnClickListener(null);
    llDashboardView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    llLeaderboardView.setOnClickListener(null);
    llLeaderboardView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llRatesView.setOnClickListener(null);
    llRatesView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    txtDailyRewardView.setOnClickListener(null);
    txtDailyRewardView = null;
    imgSupportView.setOnClickListener(null);
    imgSupportView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
