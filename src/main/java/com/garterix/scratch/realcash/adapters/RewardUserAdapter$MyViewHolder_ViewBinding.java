/*
 * Fills the eight view fields of a RewardUserAdapter.MyViewHolder by looking up each id under the
 * row view and casting it to the field's type, and later sets them all back to null. The
 * constructor does every lookup at once, so a layout missing any of these ids fails when the
 * holder is built rather than when a row is bound. Each binding can be unbound only once.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardUserAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private RewardUserAdapter.MyViewHolder target;

  public RewardUserAdapter$MyViewHolder_ViewBinding(RewardUserAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.txtRank = Utils.findRequiredViewAsType(source, R.id.txt_rank, "field 'txtRank'", TextView.class);
    target.ivCoins = Utils.findRequiredViewAsType(source, R.id.iv_coins, "field 'ivCoins'", ImageView.class);
    target.itemCoin = Utils.findRequiredViewAsType(source, R.id.item_coin, "field 'itemCoin'", TextView.class);
    target.imgcategory = Utils.findRequiredViewAsType(source, R.id.imgcategory, "field 'imgcategory'", CircleImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.catLayout = Utils.findRequiredViewAsType(source, R.id.cat_layout, "field 'catLayout'", RelativeLayout.class);
    target.finalStatus = Utils.findRequiredViewAsType(source, R.id.final_status, "field 'finalStatus'", CardView.class);
  }

  @Override
  public void unbind() {
    RewardUserAdapter.MyViewHolder target = this.target;
    // target is nulled just below, so a second unbind finds null and throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.txtRank = null;
    target.ivCoins = null;
    target.itemCoin = null;
    target.imgcategory = null;
    target.imageLayout = null;
    target.catLayout = null;
    target.finalStatus = null;
  }
}
