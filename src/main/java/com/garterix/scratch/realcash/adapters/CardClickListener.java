/*
 * Handles a tap on one scratch card unless the host activity reports it is busy. When
 * BroadcastServiceThree is running, it shows the adapter's notify dialog; otherwise it opens a
 * non-cancelable scratch dialog for the captured item. That dialog goes into the adapter's shared
 * dialog field, which CloseClickListener and RevealDelayRunnable later read to dismiss it.
 */
package com.garterix.scratch.realcash.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.models.ScratchItem;
import com.garterix.scratch.realcash.services.BroadcastServiceThree;
import com.garterix.scratch.realcash.ui.GiftCardActivity_sb;
import com.garterix.scratch.realcash.widgets.ScratchTextView;

class CardClickListener implements View.OnClickListener {
  final ScratchAdapter adapter;
  final ScratchItem item;

  CardClickListener(ScratchAdapter adapter, ScratchItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // The adapter's context must be a GiftCardActivity_sb; any other context fails this cast.
    if (((GiftCardActivity_sb) adapter.context).isBusy()) return;
    adapter.recyclerView.setClickable(false);
    if (((GiftCardActivity_sb) adapter.context).isServiceRunning(BroadcastServiceThree.class)) {
      adapter.showNotifyDialog(adapter.context);
    } else {
      // Each tap builds a fresh dialog and overwrites the shared reference.
      adapter.dialog = new Dialog(adapter.context);
      adapter.dialog.setCancelable(false);
      final View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.dailog_scratch, null);
      final ScratchTextView scratchText = (ScratchTextView) dialogView.findViewById(R.id.scratchTextTwo);
      final ImageView closeBtn = dialogView.findViewById(R.id.img_cancel);
      adapter.dialog.setContentView(dialogView);
      if (adapter.dialog.getWindow() != null)
        adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // With 0 tokens the text is the ohh string plus the label; with 5 tokens and label L it
      // reads "5 Tokens" with L on the next line.
      scratchText.setText(item.tokens == 0 ? adapter.context.getString(R.string.ohh) + "\n" + item.label : item.tokens + " Tokens\n" + item.label);
      closeBtn.setOnClickListener(new CloseClickListener(this));
      scratchText.setRevealListener(new RevealListener(this));
      if (adapter.dialog != null && !adapter.dialog.isShowing()) {
        adapter.dialog.show();
      }
    }
  }
}
