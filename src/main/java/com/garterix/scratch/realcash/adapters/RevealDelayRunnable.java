/*
 * Runs after a card is fully scratched: it closes the scratch dialog if it is still showing, then
 * reports the result through the adapter's RewardCallback.
 */
package com.garterix.scratch.realcash.adapters;

import com.garterix.scratch.realcash.utils.AppConstants;

class RevealDelayRunnable implements Runnable {
  final RevealListener revealListener;

  RevealDelayRunnable(RevealListener revealListener) {
    this.revealListener = revealListener;
  }

  @Override
  public void run() {
    if (revealListener.cardListener.adapter.dialog != null && revealListener.cardListener.adapter.dialog.isShowing()) {
      revealListener.cardListener.adapter.dialog.dismiss();
    }
    // With no user details the dialog still closes, but no callback fires.
    if(AppConstants.userDetails!=null)
    {
      // The count string must parse as an integer, or Integer.parseInt throws
      // NumberFormatException; a value of 0 or less leads to onNoTokens.
      if(Integer.parseInt(AppConstants.userDetails.users.get(0).count)>0)
      {
        // A card without tokens still awards one
        revealListener.cardListener.adapter.rewardCallback.onTokensWon(revealListener.cardListener.item.tokens != 0 ? revealListener.cardListener.item.tokens : 1);
      }
      else
      {
        revealListener.cardListener.adapter.rewardCallback.onNoTokens();
      }
    }
  }
}
