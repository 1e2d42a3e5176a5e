/*
 * Looks up the player screen's views in the given root and stores them in
 * SavedVideoPlayactivity_sb's fields. Taps on the download button and the four share buttons all
 * go to the activity's single onViewClicked. unbind clears the fields, then detaches the five
 * listeners through private copies of the views, and throws if run a second time. The progress bar
 * and ad views are bound as fields only.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.garterix.scratch.realcash.R;

/**
 * Binds SavedVideoPlayactivity_sb's fields and routes the download and share buttons to onViewClicked.
 */
public class SavedVideoPlayactivity_sb_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is what makes a second
   * unbind throw.
   */
  private SavedVideoPlayactivity_sb target;

  /**
   * Holds the same view as target.imgDownload, so its listener can still be removed after unbind
   * has nulled the activity's field. The four View fields below do the same for the share buttons.
   */
  private View imgDownloadView;

  private View imgWhatsappView;

  private View imgFacebookView;

  private View imgInstagramView;

  private View imgShareView;

  public SavedVideoPlayactivity_sb_ViewBinding(SavedVideoPlayactivity_sb target, View source) {
    this.target = target;

    View view;
    // The progress bar field is bound to the view with id navigation_share, so that id in the
    // layout must belong to a NumberProgressBar, or the lookup throws.
    target.downloadPro = Utils.findRequiredViewAsType(source, R.id.navigation_share, "field 'downloadPro'", NumberProgressBar.class);
    target.txtAds = Utils.findRequiredViewAsType(source, R.id.txtAds, "field 'txtAds'", TextView.class);
    // Each clickable view is found once, then cast for the activity's field, saved privately, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    imgDownloadView = view;
    // All five listeners call the same onViewClicked, which must branch on v's id. The debouncing
    // listener ignores further taps on any debounced view until its posted re-enable runs, so a
    // fast double tap on download triggers it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_whatsapp, "field 'imgWhatsapp' and method 'onViewClicked'");
    target.imgWhatsapp = Utils.castView(view, R.id.img_whatsapp, "field 'imgWhatsapp'", ImageView.class);
    imgWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgFacebook' and method 'onViewClicked'");
    target.imgFacebook = Utils.castView(view, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    imgFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_instagram, "field 'imgInstagram' and method 'onViewClicked'");
    target.imgInstagram = Utils.castView(view, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    imgInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ad container and llView are plain fields with no listener.
    target.nativeBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeBannerAdContainer'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the activity's fields be cleared after this.target is
    // set to null.
    SavedVideoPlayactivity_sb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadPro = null;
    target.txtAds = null;
    target.imgDownload = null;
    target.imgWhatsapp = null;
    target.imgFacebook = null;
    target.imgInstagram = null;
    target.imgShare = null;
    target.nativeBannerAdContainer = null;
    target.llView = null;

    // The activity's fields are already null here, so the listeners are removed through the saved
    // views. This also ends each anonymous listener's reference to the activity.
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
    imgWhatsappView.setOnClickListener(null);
    imgWhatsappView = null;
    imgFacebookView.setOnClickListener(null);
    imgFacebookView = null;
    imgInstagramView.setOnClickListener(null);
    imgInstagramView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
