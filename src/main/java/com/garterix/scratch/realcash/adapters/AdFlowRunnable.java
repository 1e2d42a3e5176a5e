/*
 * Finishes an ad-gated tap from the video list. ItemClickListener shows the adapter's waiting
 * dialog and posts this runnable, which closes that dialog and then picks an ad network or opens
 * the player directly. Every path ends in the same launch of Videoplaymusicactiivty_sb, with the
 * tapped item's fields as extras. On the two ad paths, that launch is left to the dismiss or close
 * listener.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Intent;

import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;

/**
 * Runs 800 ms after an ad tap and takes one path: the loaded interstitial, else adMobInterstitial, else
 * straight to the player.
 */
class AdFlowRunnable implements Runnable {
  final ItemClickListener itemClick;


  AdFlowRunnable(ItemClickListener itemClick) {
    this.itemClick = itemClick;
  }

  @Override
  public void run() {
    // The waiting dialog is closed on every path, before any ad is shown.
    itemClick.adapter.adDialog.dismiss();
    if (itemClick.adapter.interstitialAd.isAdLoaded()) {
      itemClick.adapter.interstitialAd.show();
      // Right after show(), a new load is requested with InterstitialDismissListener attached, so
      // the tap count and player launch for this path happen in that listener rather than here.
      itemClick.adapter.interstitialAd.loadAd(
          itemClick.adapter.interstitialAd.buildLoadAdConfig()
              .withAdListener(
                  new InterstitialDismissListener(this))
              .build());
    } else if (itemClick.adapter.adMobInterstitial.isLoaded()) {
      itemClick.adapter.adMobInterstitial.show();
      itemClick.adapter.adMobInterstitial.setAdListener(new RewardedAdCallback(this));
    } else {
      // No ad is ready, so the tap is counted here and the extras below are read from the tapped
      // position of the adapter's video list.
      itemClick.adapter.incrementTapCount();
      Intent intent = new Intent(itemClick.adapter.context, Videoplaymusicactiivty_sb.class);
      intent.putExtra("video", itemClick.adapter.videos.get(itemClick.position).getVideo());
      intent.putExtra("overlay", itemClick.adapter.videos.get(itemClick.position).getOverlay());
      intent.putExtra("name", itemClick.adapter.videos.get(itemClick.position).getName());
      intent.putExtra("view", itemClick.adapter.videos.get(itemClick.position).getView());
      intent.putExtra("like", itemClick.adapter.videos.get(itemClick.position).getLike());
      intent.putExtra("share", itemClick.adapter.videos.get(itemClick.position).getShare());
      intent.putExtra("overlay_image", itemClick.adapter.videos.get(itemClick.position).getOverlayImage());
      intent.putExtra("watermark", itemClick.adapter.videos.get(itemClick.position).getWatermark());
      intent.putExtra("position", itemClick.position);
      itemClick.adapter.context.startActivity(intent);
    }
  }
}
