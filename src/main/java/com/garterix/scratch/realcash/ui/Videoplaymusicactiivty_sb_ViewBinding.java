/*
 * Looks up every view Videoplaymusicactiivty_sb uses in the source view and writes each into the
 * activity's fields, failing at once if an id is missing or its view has the wrong class. Five
 * image buttons also get a debouncing click listener, and all five call the one onViewClicked,
 * which must tell them apart by the clicked view's id. The binding keeps those five views so that
 * unbind can later null the activity's fields, detach the listeners and refuse a second call.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garterix.scratch.realcash.R;

/**
 * Binds Videoplaymusicactiivty_sb's fields and routes the download and share buttons to onViewClicked.
 */
public class Videoplaymusicactiivty_sb_ViewBinding implements Unbinder {
  private Videoplaymusicactiivty_sb target;

  /**
   * This field is kept only so unbind can detach the listener; the same holds for the four view
   * fields below it.
   */
  private View imgWhatsappView;

  private View imgFacebookView;

  private View imgShareView;

  private View imgInstagramView;

  private View imgDownloadView;

  public Videoplaymusicactiivty_sb_ViewBinding(Videoplaymusicactiivty_sb target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found untyped first so the listener can be set
    // on it, then cast into the activity's field.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txtCoin, "field 'txtCoin'", TextView.class);
    target.txtSpin = Utils.findRequiredViewAsType(source, R.id.txtSpin, "field 'txtSpin'", TextView.class);
    target.txtAds = Utils.findRequiredViewAsType(source, R.id.txtAds, "field 'txtAds'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.downloadPro = Utils.findRequiredViewAsType(source, R.id.downloadPro, "field 'downloadPro'", NumberProgressBar.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.nativeBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeBannerAdContainer'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports which click
    // handler lost its view.
    view = Utils.findRequiredView(source, R.id.img_whatsapp, "field 'imgWhatsapp' and method 'onViewClicked'");
    target.imgWhatsapp = Utils.castView(view, R.id.img_whatsapp, "field 'imgWhatsapp'", ImageView.class);
    imgWhatsappView = view;
    // DebouncingOnClickListener keeps one static enabled flag for all its instances. After any of
    // these buttons is clicked, further clicks on any of them are dropped until the posted
    // re-enable runs.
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
    // The field viewShadow is filled from the id spin4 rather than an id matching its name, so
    // renaming spin4 in the layout breaks this line.
    target.viewShadow = Utils.findRequiredViewAsType(source, R.id.spin4, "field 'viewShadow'", View.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_instagram, "field 'imgInstagram' and method 'onViewClicked'");
    target.imgInstagram = Utils.castView(view, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    imgInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    imgDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Videoplaymusicactiivty_sb target = this.target;
    // Reading and nulling this.target before anything else makes a second unbind throw, rather
    // than reaching the listener fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtCoin = null;
    target.txtSpin = null;
    target.txtAds = null;
    target.root = null;
    target.llProgress = null;
    target.downloadPro = null;
    target.llView = null;
    target.playerView = null;
    target.video = null;
    target.nativeBannerAdContainer = null;
    target.imgWhatsapp = null;
    target.imgFacebook = null;
    target.viewShadow = null;
    target.imgShare = null;
    target.txtTitle = null;
    target.imgInstagram = null;
    target.imgDownload = null;

    // Removing each listener drops the anonymous listener, which holds the target activity, so the
    // views no longer reference it after unbind.
    imgWhatsappView.setOnClickListener(null);
    imgWhatsappView = null;
    imgFacebookView.setOnClickListener(null);
    imgFacebookView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgInstagramView.setOnClickListener(null);
    imgInstagramView = null;
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
  }
}
