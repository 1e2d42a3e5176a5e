/*
 * Looks up seven views of MusicbitiMainactivity_sb in the given root and stores them in the
 * activity's fields; unbind nulls those fields again. No listeners are attached here, so this
 * class keeps no private copies of views and has nothing to detach.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

/**
 * Binds MusicbitiMainactivity_sb's bottom bar and home views; their clicks are set in onCreate.
 */
public class MusicbitiMainactivity_sb_ViewBinding implements Unbinder {
  private MusicbitiMainactivity_sb target;

  /**
   * Each lookup throws if its id is missing from source or the view is not the stated class, so
   * the layout must contain all seven ids with matching types.
   */
  public MusicbitiMainactivity_sb_ViewBinding(MusicbitiMainactivity_sb target, View source) {
    this.target = target;

    target.imgUichange = Utils.findRequiredViewAsType(source, R.id.img_uichange, "field 'imgUichange'", ImageView.class);
    target.llBottomStatus = Utils.findRequiredViewAsType(source, R.id.ll_bottom_status, "field 'llBottomStatus'", LinearLayout.class);
    target.llBottomAlbum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_album, "field 'llBottomAlbum'", LinearLayout.class);
    target.llBottomHome = Utils.findRequiredViewAsType(source, R.id.ll_bottom_home, "field 'llBottomHome'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llBottomSavedStatus = Utils.findRequiredViewAsType(source, R.id.ll_bottom_saved_status, "field 'llBottomSavedStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null. A null target
    // means unbind already ran, and the call throws.
    MusicbitiMainactivity_sb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUichange = null;
    target.llBottomStatus = null;
    target.llBottomAlbum = null;
    target.llBottomHome = null;
    target.llBottom = null;
    target.llHome = null;
    target.llBottomSavedStatus = null;
  }
}
