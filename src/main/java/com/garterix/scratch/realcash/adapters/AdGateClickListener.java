/*
 * Row tap handler that opens the player directly unless the stored tap count is exactly 4, in
 * which case it sends the tap through the ad dialog and AdDelayRunnable.
 */
package com.garterix.scratch.realcash.adapters;

import android.os.Handler;
import android.view.View;

import com.garterix.scratch.realcash.utils.AppConstants;

class AdGateClickListener implements View.OnClickListener {
    final CreationAdapter creationAdapter;
    final int position;
    AdGateClickListener(CreationAdapter creationAdapter, int position) {
        this.creationAdapter = creationAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // When the counter reaches 4 it is reset and an ad is tried before opening the video
        if (creationAdapter.clickCounter.getCount(AppConstants.CLICK_COUNT_KEY) == 4) {
            // Trace: with 3 stored, a tap opens the player and stores 4; the next tap stores 1
            // here, and the no-ad fallback or the ad close callback then stores 2.
            creationAdapter.clickCounter.setCount(AppConstants.CLICK_COUNT_KEY, 1);
            creationAdapter.adDialog.show();
            new Handler().postDelayed(new AdDelayRunnable(AdGateClickListener.this), 800);

        } else {
            creationAdapter.incrementClickCount();
            creationAdapter.openVideoPlayer(position);
        }
    }
}
