/*
 * Finishes an ad-gated tap once a Facebook interstitial is dismissed, and serves two callers
 * through two constructors that each set just one of flow and delay. onAdLoaded and onError only
 * defer to the base class. All the work is in onInterstitialDismissed, which branches on which
 * field is set.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;

/**
 * Attached to the interstitial's next load. When that ad is dismissed, it counts the tap, opens
 * the player and requests another ad: the album's player for an AdDelayRunnable, the video
 * player for an AdFlowRunnable.
 */
class InterstitialDismissListener extends AbstractAdListener {
  final AdFlowRunnable flow;
  /**
   * Exactly one of flow and delay is non-null; onInterstitialDismissed tests delay first and
   * otherwise dereferences flow.
   */
  final AdDelayRunnable delay;

  InterstitialDismissListener(AdFlowRunnable flow) {
    this.flow = flow;
    this.delay = null;
  }

  InterstitialDismissListener(AdDelayRunnable delay) {
    this.flow = null;
    this.delay = delay;
  }

  @Override
  public void onAdLoaded(Ad ad) {
    super.onAdLoaded(ad);
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    super.onError(ad, adError);
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    super.onInterstitialDismissed(ad);
    if (delay != null) {
      delay.adGateClickListener.creationAdapter.incrementClickCount();
      delay.adGateClickListener.creationAdapter.openVideoPlayer(delay.adGateClickListener.position);
      // The album branch returns right after reloading its adapter's interstitial, so the
      // video-player steps below never run for it.
      delay.adGateClickListener.creationAdapter.interstitialAd.loadAd();
      return;
    }
    // This video branch repeats AdFlowRunnable's no-ad path: it counts the tap and launches the
    // player with the same nine extras for the captured position.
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
    // A fresh ad is requested only after the player activity has been started.
    flow.itemClick.adapter.interstitialAd.loadAd();
  }
}
