/*
 * RecyclerView adapter for a list of videos that wires each row to ItemClickListener and holds the
 * state the ad-gated tap flow shares. The two interstitials, the waiting dialog adDialog and the
 * CounterPrefs tap counter are package-private, so ItemClickListener, AdFlowRunnable,
 * InterstitialDismissListener and RewardedAdCallback can reach them. Thumbnails load through the
 * Glide RequestManager, and layoutType picks one of two row layouts.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.InterstitialAd;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.models.VideoItem;
import com.garterix.scratch.realcash.ui.MusicbitiMainactivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import java.util.ArrayList;

public class VideoAdaptercategory extends RecyclerView.Adapter<VideoAdaptercategory.DataObjectHolder> {
  public ArrayList<VideoItem> videos;
  /**
   * Facebook interstitial, tried first by AdFlowRunnable.
   */
  com.facebook.ads.InterstitialAd interstitialAd;
  /**
   * Google Mobile Ads interstitial, used only when the Facebook one is not loaded.
   */
  com.google.android.gms.ads.InterstitialAd adMobInterstitial;
  Context context;
  RequestManager requestManager;
  /**
   * Non-cancelable waiting dialog, shown by ItemClickListener and dismissed by AdFlowRunnable.
   */
  Dialog adDialog;
  CounterPrefs preferences;
  /**
   * A value of 0 selects video_item_other; any other value selects second_video_item.
   */
  int layoutType;

  /**
   * context must be a MusicbitiMainactivity_sb, because onBindViewHolder casts it to post image
   * loads.
   */
  public VideoAdaptercategory(ArrayList<VideoItem> videos, Context context, int layoutType, com.facebook.ads.InterstitialAd interstitialAd, com.google.android.gms.ads.InterstitialAd adMobInterstitial, RequestManager requestManager) {
    this.videos = videos;
    this.context = context;
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    this.layoutType = layoutType;
    new Handler();
    this.adMobInterstitial = adMobInterstitial;
    this.interstitialAd = interstitialAd;
    this.requestManager = requestManager;
    preferences = new CounterPrefs(this.context);
    adDialog = new Dialog(context);
    adDialog.setContentView(R.layout.dialog_ads);
    adDialog.setCancelable(false);
    if (adDialog.getWindow() != null)
      adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
  }

  /**
   * Read-modify-write of the persisted tap count. For example, a stored 3 becomes 4, which sends
   * the next tap through the ad path.
   */
  final void incrementTapCount() {
    preferences.setCount(AppConstants.tapCountKey, preferences.getCount(AppConstants.tapCountKey) + 1);
  }

  @Override
  public void onBindViewHolder(DataObjectHolder dataObjectHolder, @SuppressLint("RecyclerView") int position) {
    ((MusicbitiMainactivity_sb) this.context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The runnable uses the bind-time position, so the image comes from the item at that
        // position.
        requestManager.load(videos.get(position).getImage()).into(dataObjectHolder.videoImage);
      }
    });

    // Names longer than two characters get an upper-cased first letter, so "rock" shows as "Rock".
    // Names of one or two characters, such as "ab", are shown unchanged, and an empty name also
    // takes the else branch, avoiding substring.
    if (this.videos.get(position).getName().length() > 2) {
      dataObjectHolder.videoName.setText(videos.get(position).getName().substring(0, 1).toUpperCase() + videos.get(position).getName().substring(1));
    } else {
      dataObjectHolder.videoName.setText(videos.get(position).getName());
    }
    // The listener keeps the bind-time position, which it later uses to read this row's video from
    // the list.
    dataObjectHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if (layoutType == 0) {
      return new DataObjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item_other, viewGroup, false));
    }
    return new DataObjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.second_video_item, viewGroup, false));
  }

  /**
   * Static holder whose eight view fields are filled by ButterKnife.bind in the constructor;
   * onBindViewHolder writes only videoImage and videoName.
   */
  public static class DataObjectHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.createBtn)
    ImageView createBtn;

    @BindView(R.id.video_image)
    ImageView videoImage;

    @BindView(R.id.llSecond)
    LinearLayout llSecond;

    @BindView(R.id.llFirst)
    RelativeLayout llFirst;

    @BindView(R.id.video_like)
    TextView videoLike;

    @BindView(R.id.video_name)
    TextView videoName;

    @BindView(R.id.video_share)
    TextView videoShare;

    @BindView(R.id.video_view)
    TextView videoView;

    public DataObjectHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public int getItemCount() {
    return this.videos.size();
  }
}
