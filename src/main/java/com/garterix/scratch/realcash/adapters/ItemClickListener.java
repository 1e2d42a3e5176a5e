/*
 * Click handler for one row of VideoAdaptercategory, built with that row's position. It reads the
 * shared tap counter in CounterPrefs to choose between launching Videoplaymusicactiivty_sb at once
 * and going through AdFlowRunnable's ad flow first.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;
import com.garterix.scratch.realcash.utils.AppConstants;

class ItemClickListener implements View.OnClickListener {
  final VideoAdaptercategory adapter;
  final int position;


  ItemClickListener(VideoAdaptercategory adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Once the tap counter reaches 4, restart it and show an ad first
    if (adapter.preferences.getCount(AppConstants.tapCountKey) == 4) {
      // Setting 1 here, with the ad path adding one more when it finishes, leaves the count at 2
      // after an ad tap; the next two plain taps bring it to 3 and 4, so every third tap after
      // that reaches an ad.
      adapter.preferences.setCount(AppConstants.tapCountKey, 1);
      adapter.adDialog.show();
      // The 800 ms delay keeps the waiting dialog on screen before AdFlowRunnable closes it and
      // picks a path.
      new Handler().postDelayed(new AdFlowRunnable(this), 800);
    } else {
      adapter.incrementTapCount();
      Intent intent = new Intent(adapter.context, Videoplaymusicactiivty_sb.class);
      intent.putExtra("video", adapter.videos.get(position).getVideo());
      intent.putExtra("overlay", adapter.videos.get(position).getOverlay());
      intent.putExtra("name", adapter.videos.get(position).getName());
      intent.putExtra("view", adapter.videos.get(position).getView());
      intent.putExtra("like", adapter.videos.get(position).getLike());
      intent.putExtra("share", adapter.videos.get(position).getShare());
      intent.putExtra("overlay_image", adapter.videos.get(position).getOverlayImage());
      intent.putExtra("watermark", adapter.videos.get(position).getWatermark());
      intent.putExtra("position", position);
      adapter.context.startActivity(intent);
    }
  }
}
