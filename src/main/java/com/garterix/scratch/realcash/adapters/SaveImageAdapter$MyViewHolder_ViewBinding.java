/*
 * Fills a SaveImageAdapter.MyViewHolder's thumbnail and card fields from the row view by id,
 * failing when the holder is built if either id is absent or of another type, and nulls both on
 * unbind, which throws if called a second time.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class SaveImageAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private SaveImageAdapter.MyViewHolder target;

  public SaveImageAdapter$MyViewHolder_ViewBinding(SaveImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", CardView.class);
  }

  @Override
  public void unbind() {
    SaveImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.llMain = null;
  }
}
