/*
 * Connects an OfferAdapter row holder to two images, two texts and a card by id. unbind clears all
 * five fields and the holder, and it works only once.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class OfferAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.MyViewHolder target;

  public OfferAdapter$MyViewHolder_ViewBinding(OfferAdapter.MyViewHolder myViewHolder, View view) {
    this.target = myViewHolder;
    // imgIcon and imgIconDra are separate ImageViews. OfferAdapter fills one from the offer's
    // image URL and the other from a drawable chosen by type.
    myViewHolder.imgIcon = Utils.findRequiredViewAsType(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    myViewHolder.txtType = Utils.findRequiredViewAsType(view, R.id.txt_type, "field 'txtType'", TextView.class);
    myViewHolder.txtCoins = Utils.findRequiredViewAsType(view, R.id.txt_coins, "field 'txtCoins'", TextView.class);
    myViewHolder.imgIconDra = Utils.findRequiredViewAsType(view, R.id.img_iconDra, "field 'imgIconDra'", ImageView.class);
    // The llMenu field is a CardView here, so the view behind R.id.ll_menu in this row layout must
    // be a CardView or this lookup fails.
    myViewHolder.llMenu = Utils.findRequiredViewAsType(view, R.id.ll_menu, "field 'llMenu'", CardView.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    OfferAdapter.MyViewHolder myViewHolder = this.target;
    if (myViewHolder != null) {
      this.target = null;
      myViewHolder.imgIcon = null;
      myViewHolder.txtType = null;
      myViewHolder.txtCoins = null;
      myViewHolder.imgIconDra = null;
      myViewHolder.llMenu = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
