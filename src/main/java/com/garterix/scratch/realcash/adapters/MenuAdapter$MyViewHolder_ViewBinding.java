/*
 * Connects a MenuAdapter row holder to the views inside its row and releases them again. The
 * constructor looks up four child views by id and assigns each, cast to its widget type, to a
 * holder field. unbind clears those fields and the holder reference, so it works once per binding.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class MenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MyViewHolder target;

  /**
   * findRequiredViewAsType fails if an id is absent from the row view or has another type, and the
   * quoted field name is used in that error message.
   */
  public MenuAdapter$MyViewHolder_ViewBinding(MenuAdapter.MyViewHolder myViewHolder, View view) {
    this.target = myViewHolder;
    myViewHolder.imgIcon = Utils.findRequiredViewAsType(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    myViewHolder.txtLimit = Utils.findRequiredViewAsType(view, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    myViewHolder.txtLangType = Utils.findRequiredViewAsType(view, R.id.txt_langType, "field 'txtLangType'", TextView.class);
    myViewHolder.llMenu = Utils.findRequiredViewAsType(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    MenuAdapter.MyViewHolder myViewHolder = this.target;
    // A null target means unbind already ran, so a second call ends in the IllegalStateException
    // below.
    if (myViewHolder != null) {
      this.target = null;
      myViewHolder.imgIcon = null;
      myViewHolder.txtLimit = null;
      myViewHolder.txtLangType = null;
      myViewHolder.llMenu = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
