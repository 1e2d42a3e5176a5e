/*
 * Butterknife binding for VideoAdaptercategory.DataObjectHolder. The constructor finds eight views
 * in the row by id and assigns them to the holder's fields, and unbind() sets all eight back to
 * null. Each lookup fails if its id is absent or the view has another type. Both row layouts the
 * adapter inflates, video_item_other and second_video_item, must therefore contain every id.
 */
package com.garterix.scratch.realcash.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterix.scratch.realcash.R;

public class VideoAdaptercategory$DataObjectHolder_ViewBinding implements Unbinder {
  private VideoAdaptercategory.DataObjectHolder target;

  public VideoAdaptercategory$DataObjectHolder_ViewBinding(VideoAdaptercategory.DataObjectHolder target, View source) {
    this.target = target;

    // Lookups run against the passed source view, which the holder supplies as its own row view.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", RelativeLayout.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.createBtn = Utils.findRequiredViewAsType(source, R.id.createBtn, "field 'createBtn'", ImageView.class);
    target.videoLike = Utils.findRequiredViewAsType(source, R.id.video_like, "field 'videoLike'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TextView.class);
    target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", TextView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoAdaptercategory.DataObjectHolder target = this.target;
    // Calling unbind() twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.videoImage = null;
    target.llFirst = null;
    target.videoName = null;
    target.createBtn = null;
    target.videoLike = null;
    target.videoView = null;
    target.videoShare = null;
    target.llSecond = null;
  }
}
