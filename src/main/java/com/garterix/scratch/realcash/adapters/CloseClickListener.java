/*
 * Closes the scratch dialog held by the card listener's adapter when the close icon is tapped, and
 * does nothing if that dialog is null or already hidden.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final CardClickListener cardListener;

  CloseClickListener(CardClickListener cardListener) {
    this.cardListener = cardListener;
  }

  @Override
  public void onClick(View view) {
    if (cardListener.adapter.dialog != null && cardListener.adapter.dialog.isShowing()) {
      cardListener.adapter.dialog.dismiss();
    }
  }
}
