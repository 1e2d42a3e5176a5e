/*
 * Fills a SavedVideoAdapter.MyViewHolder's thumbnail, delete icon and card fields from the row
 * view by id, failing when the holder is built if any id is absent or of another type; unbind
 * nulls all three and throws if the binding was already cleared.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class SavedVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private SavedVideoAdapter.MyViewHolder target;

  public SavedVideoAdapter$MyViewHolder_ViewBinding(SavedVideoAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", CardView.class);
  }

  @Override
  public void unbind() {
    SavedVideoAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.imgDelete = null;
    target.llMain = null;
  }
}
