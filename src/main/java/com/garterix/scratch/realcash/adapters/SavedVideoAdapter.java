/*
 * Lists saved video paths with a thumbnail and a delete icon. Deleting asks for confirmation,
 * removes the file and rescans its path, drops the entry from the list the adapter shares with its
 * caller, and switches SavedStatusActivity_sb between the list and its empty view. Tapping a row
 * opens SavedVideoPlayactivity_sb with the path, after an interstitial when the counter under
 * VIDEO_COUNTER_KEY reads exactly 5, using the same dialog, 800 ms delay and Facebook-then-AdMob
 * order as SaveImageAdapter. Binding casts the context to SavedStatusActivity_sb, so that activity
 * is the only usable host.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.ui.SavedStatusActivity_sb;
import com.garterix.scratch.realcash.ui.SavedVideoPlayactivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import java.io.File;
import java.util.List;

public class SavedVideoAdapter extends RecyclerView.Adapter<SavedVideoAdapter.MyViewHolder> {

    /**
     * Kept by reference, so deleting a row removes its path from the caller's list too.
     */
    private List<String> items;
    private Context context;
    private CounterPrefs prefHelper;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private Dialog adDialog;
    private RequestManager glideRequestManager;

    public SavedVideoAdapter(List<String> items, Context context, InterstitialAd interstitialAd, com.google.android.gms.ads.InterstitialAd adMobInterstitial, RequestManager glideRequestManager) {
        this.items = items;
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.adMobInterstitial = adMobInterstitial;
        prefHelper = new CounterPrefs(context);
        this.glideRequestManager = glideRequestManager;

        // Built once and reused for every ad tap; not cancelable, so only the posted runnable
        // closes it.
        adDialog = new Dialog(context);
        adDialog.setContentView(R.layout.dialog_ads);
        adDialog.setCancelable(false);
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wa_saved_video, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Read-modify-write of the video tap counter; called once on each path that opens the player.
     */
    private void incrementAdCounter(){
        int count = prefHelper.getCount(AppConstants.VIDEO_COUNTER_KEY);
        count++;
        prefHelper.setCount(AppConstants.VIDEO_COUNTER_KEY, count);
    }

    /**
     * Asks the media scanner to rescan one path so media listings match the file system after a
     * delete; the callback only logs the scanned path and uri. It uses the context it is given,
     * not the field.
     */
    public void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path},
                null, (scannedPath, scannedUri) -> {
                    Log.i("ExternalStorage", "Scanned " + scannedPath + ":");
                    Log.i("ExternalStorage", "-> uri=" + scannedUri);
                });
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position is captured by both listeners below, so it is the index as of this bind; the
        // rebind after a delete refreshes it.
        String url = items.get(position);
        ((SavedStatusActivity_sb)context).runOnUiThread(() -> {
            // Glide replaces any earlier request on this ImageView, so a recycled row drops the
            // old thumbnail; ic_loader shows until the load finishes.
            glideRequestManager.load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_loader))
                    .placeholder(R.drawable.ic_loader)
                    .into(holder.ivThumbnail);
        });

        // Only the YES button changes anything; NO cancels the dialog and leaves both file and row
        // in place.
        holder.imgDelete.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want delete this?");
            builder.setPositiveButton("YES", (dialog, which) -> {

                File fdelete = new File(items.get(position));
                // A file that is already gone gets no toast, but its entry is still removed from
                // the list below. One that can't be deleted keeps its row.
                if (fdelete.exists()) {
                    if (!fdelete.delete()) return;
                    scanMediaFile(context, fdelete.getPath());
                    Toast.makeText(context, "Video Deleted Successfully", Toast.LENGTH_LONG).show();
                }
                // remove(int) removes by index, so each later path shifts down by one; deleting
                // index 1 of three paths leaves the old index 2 at index 1.
                items.remove(position);
                // A full refresh rebinds every shown row, which re-registers both listeners with
                // positions that match the shortened list.
                notifyDataSetChanged();
                // With no paths left the list is hidden and llNoInternetTwo is shown; both are
                // fields of SavedStatusActivity_sb reached through the cast context.
                if (items.size() > 0) {
                    ((SavedStatusActivity_sb) context).rvVideos.setVisibility(View.VISIBLE);
                    ((SavedStatusActivity_sb) context).llNoInternetTwo.setVisibility(View.GONE);
                } else {
                    ((SavedStatusActivity_sb) context).rvVideos.setVisibility(View.GONE);
                    ((SavedStatusActivity_sb) context).llNoInternetTwo.setVisibility(View.VISIBLE);
                }
            });
            builder.setNegativeButton("NO", (dialog, which) -> {
                // if this button is clicked, just close
                dialog.cancel();
            });
            builder.show();
        });
        // Taps go to the whole row view, not to llMain, so taps on the delete icon go to its own
        // listener instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // every fifth open shows an ad first
                if (prefHelper.getCount(AppConstants.VIDEO_COUNTER_KEY) == 5) {
                    // Same cycle as the image list: from 5 this tap resets to 1 and its open
                    // raises it to 2, three direct taps bring it back to 5, and the fifth tap
                    // counting this one takes the ad path again.
                    prefHelper.setCount(AppConstants.VIDEO_COUNTER_KEY, 1);

                    adDialog.show();
                    // Posted to the main looper from the click, so after 800 ms the dialog is
                    // closed and an ad chosen on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adDialog.dismiss();
                            //checking ad status fb
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                // A new load is started right after show; its listener's dismissal
                                // callback opens the player and loads once more, while the load
                                // and error callbacks only call the base class.
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig()
                                                .withAdListener(new AbstractAdListener() {
                                                    @Override
                                                    public void onAdLoaded(Ad ad) {
                                                        super.onAdLoaded(ad);
                                                    }

                                                    @Override
                                                    public void onError(Ad ad, AdError adError) {
                                                        super.onError(ad, adError);
                                                    }

                                                    @Override
                                                    public void onInterstitialDismissed(Ad ad) {
                                                        super.onInterstitialDismissed(ad);

                                                        incrementAdCounter();
                                                        Intent intent = new Intent(context, SavedVideoPlayactivity_sb.class);
                                                        // The player receives the file path, a fixed title
                                                        // and videoalbum false.
                                                        intent.putExtra("savedvideourl", url);
                                                        intent.putExtra("videotitle", "Whatsapp status video");
                                                        intent.putExtra("videoalbum", false);
                                                        context.startActivity(intent);

                                                        interstitialAd.loadAd();
                                                    }
                                                })
                                                .build());
                            } else {
                                if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                    // Attached after show; only onAdClosed acts, opening the
                                    // player and requesting a new AdMob ad.
                                    adMobInterstitial.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {

                                        }

                                        @Override
                                        public void onAdLeftApplication() { }

                                        @Override
                                        public void onAdLoaded() {

                                        }

                                        @Override
                                        public void onAdOpened() {

                                        }

                                        @Override
                                        public void onAdClosed() {

                                            incrementAdCounter();
                                            Intent intent = new Intent(context, SavedVideoPlayactivity_sb.class);
                                            intent.putExtra("savedvideourl", url);
                                            intent.putExtra("videotitle", "Whatsapp status video");
                                            intent.putExtra("videoalbum", false);
                                            context.startActivity(intent);

                                            adMobInterstitial.loadAd(new AdRequest.Builder().build());

                                        }
                                    });
                                } else {
                                    // No ad is ready from either network, so the player opens
                                    // right after the dialog is dismissed.
                                    incrementAdCounter();
                                    Intent intent = new Intent(context, SavedVideoPlayactivity_sb.class);
                                    intent.putExtra("savedvideourl", url);
                                    intent.putExtra("videotitle", "Whatsapp status video");
                                    intent.putExtra("videoalbum", false);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    },800);
                } else {
                    // Any count other than 5 opens the player at once and adds one to the counter.
                    incrementAdCounter();
                    Intent intent = new Intent(context, SavedVideoPlayactivity_sb.class);
                    intent.putExtra("savedvideourl", url);
                    intent.putExtra("videotitle", "Whatsapp status video");
                    intent.putExtra("videoalbum", false);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        CardView llMain;
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
