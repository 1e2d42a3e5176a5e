/*
 * Completes the Google Mobile Ads branch of AdFlowRunnable. When the shown interstitial closes, it
 * counts the tap, opens Videoplaymusicactiivty_sb with the captured row's extras and requests the
 * next ad.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;

/**
 * Set on adMobInterstitial after it is shown. Only onAdClosed() acts; the other callbacks are left empty.
 */
class RewardedAdCallback extends AdListener {
  final AdFlowRunnable flow;

  RewardedAdCallback(AdFlowRunnable flow) {
    this.flow = flow;
  }

  /**
   * Load failures are ignored here; AdFlowRunnable opens the player directly when neither
   * interstitial reports loaded.
   */
  @Override
  public void onAdFailedToLoad(int errorCode) {
  }

  @Override
  public void onAdLeftApplication() {
  }

  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdClosed() {
    // The tap counter is raised only when the ad closes, so until then it stays at the 1 that
    // ItemClickListener set.
    flow.itemClick.adapter.incrementTapCount();
    Intent intent = new Intent(flow.itemClick.adapter.context, Videoplaymusicactiivty_sb.class);
    intent.putExtra("video", flow.itemClick.adapter.videos.get(flow.itemClick.position).getVideo());
    intent.putExtra("overlay", flow.itemClick.adapter.videos.get(flow.itemClick.position).getOverlay());
    intent.putExtra("name", flow.itemClick.adapter.videos.get(flow.itemClick.position).getName());
    intent.putExtra("view", flow.itemClick.adapter.videos.get(flow.itemClick.position).getView());
    intent.putExtra("like", flow.itemClick.adapter.videos.get(flow.itemClick.position).getLike());
    intent.putExtra("share", flow.itemClick.adapter.videos.get(flow.itemClick.position).getShare());
    intent.putExtra("overlay_image", flow.itemClick.adapter.videos.get(flow.itemClick.position).getOverlayImage());
    intent.putExtra("watermark", flow.itemClick.adapter.videos.get(flow.itemClick.position).getWatermark());
    intent.putExtra("position", flow.itemClick.position);
    flow.itemClick.adapter.context.startActivity(intent);
    // The next ad is requested with an empty AdRequest after the player starts, so isLoaded() can
    // be true for a later ad-gated tap once loading finishes.
    flow.itemClick.adapter.adMobInterstitial.loadAd(new AdRequest.Builder().build());
  }
}
