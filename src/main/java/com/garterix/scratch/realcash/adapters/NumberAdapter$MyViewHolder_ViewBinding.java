/*
 * Connects a NumberAdapter row holder to its title text and two layouts by id. unbind drops those
 * references and the holder, and a repeat call throws because the target is already null.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class NumberAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NumberAdapter.MyViewHolder target;

  /**
   * Each lookup fails at once if the row layout lacks the id or it has another widget type, and
   * the string names the field in that message.
   */
  public NumberAdapter$MyViewHolder_ViewBinding(NumberAdapter.MyViewHolder myViewHolder, View view) {
    this.target = myViewHolder;
    myViewHolder.txtLangType = Utils.findRequiredViewAsType(view, R.id.txt_langType, "field 'txtLangType'", TextView.class);
    myViewHolder.llNumber = Utils.findRequiredViewAsType(view, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    myViewHolder.llMenu = Utils.findRequiredViewAsType(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    NumberAdapter.MyViewHolder myViewHolder = this.target;
    if (myViewHolder != null) {
      this.target = null;
      myViewHolder.txtLangType = null;
      myViewHolder.llNumber = null;
      myViewHolder.llMenu = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
