/*
 * Butterknife binding for ScratchAdapter.MyViewHolder. The constructor looks up R.id.cardView in
 * the row view and assigns it to the holder, and fails if that view is missing or not a CardView.
 * unbind() clears the field.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class ScratchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ScratchAdapter.MyViewHolder target;

  public ScratchAdapter$MyViewHolder_ViewBinding(ScratchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ScratchAdapter.MyViewHolder target = this.target;
    // A second unbind() throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
