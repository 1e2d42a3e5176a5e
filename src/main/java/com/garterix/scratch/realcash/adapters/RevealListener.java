/*
 * Scratch-progress listener for one card's dialog. Progress updates are ignored; once the reveal
 * is reported complete, it waits 1200 ms before RevealDelayRunnable closes the dialog and reports
 * the reward.
 */
package com.garterix.scratch.realcash.adapters;

import android.os.Handler;

import com.garterix.scratch.realcash.widgets.ScratchTextView;

class RevealListener implements ScratchTextView.OnRevealListener {
  final CardClickListener cardListener;

  RevealListener(CardClickListener cardListener) {
    this.cardListener = cardListener;
  }

  @Override
  public void onRevealProgress(ScratchTextView stv, float percent) {
  }

  @Override
  public void onRevealComplete(ScratchTextView stv) {
    // Nothing is posted unless the view itself confirms the reveal is complete.
    if (stv.isRevealComplete()) {
      new Handler().postDelayed(
          new RevealDelayRunnable(this),
          1200
      );
    }
  }
}
