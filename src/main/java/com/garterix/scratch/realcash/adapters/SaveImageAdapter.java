/*
 * Lists saved image paths as thumbnails and opens SavedWAImageActivity_sb with the tapped
 * position. A tap counter, read and written through CounterPrefs under IMAGE_COUNTER_KEY, decides
 * whether an interstitial comes first: at exactly 5 it is reset to 1, a non-cancelable dialog
 * shows for 800 ms, then the Facebook ad is shown if loaded, else the AdMob ad if loaded, else the
 * image opens at once. On each path the image opens together with incrementAdCounter, after the ad
 * closes when one is shown. Binding casts the context to SavedStatusActivity_sb.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.garterix.scratch.realcash.ui.SavedWAImageActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import java.util.List;

public class SaveImageAdapter extends RecyclerView.Adapter<SaveImageAdapter.MyViewHolder> {

    private List<String> items;
    private Context context;
    private CounterPrefs prefHelper;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private Dialog adDialog;
    private RequestManager glideRequestManager;

    public SaveImageAdapter(List<String> items, Context context, InterstitialAd interstitialAd, com.google.android.gms.ads.InterstitialAd adMobInterstitial, RequestManager glideRequestManager) {
        this.items = items;
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.adMobInterstitial = adMobInterstitial;
        prefHelper = new CounterPrefs(context);
        this.glideRequestManager = glideRequestManager;

        // One dialog per adapter, reused for every ad tap; the user cannot cancel it, so it stays
        // up until the posted runnable dismisses it, and its window background is made transparent
        // so only the layout itself shows.
        adDialog = new Dialog(context);
        adDialog.setContentView(R.layout.dialog_ads);
        adDialog.setCancelable(false);
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_saved, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Read-modify-write of the shared tap counter; each path that opens an image calls it once, so
     * one tap raises the count by one.
     */
    private void incrementAdCounter(){
        int count = prefHelper.getCount(AppConstants.IMAGE_COUNTER_KEY);
        count++;
        prefHelper.setCount(AppConstants.IMAGE_COUNTER_KEY, count);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position is captured by the click listener, so it is the index as of this bind and goes
        // to the image screen as "imgposition"; runOnUiThread runs the block at once when already
        // on the main thread, as binding is.
        String url = items.get(position);
        ((SavedStatusActivity_sb)context).runOnUiThread(() -> {
            // Glide replaces any earlier request on this ImageView, so a recycled holder does not
            // show the previous row's image; ic_loader shows while loading.
            glideRequestManager.load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_loader))
                    .placeholder(R.drawable.ic_loader)
                    .into(holder.ivThumbnail);
        });
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // every fifth open shows an ad first
                if (prefHelper.getCount(AppConstants.IMAGE_COUNTER_KEY) == 5) {
                    // Only an exact 5 takes this branch. From 5, this tap resets the counter to 1
                    // and its open raises it to 2; the next three taps open directly and raise it
                    // to 5, so the ad path repeats on the fifth tap counting this one.
                    prefHelper.setCount(AppConstants.IMAGE_COUNTER_KEY, 1);

                    adDialog.show();
                    // The no-argument Handler posts to the current thread's looper, here the main
                    // thread from the click, so the dialog is dismissed and the ad chosen on that
                    // thread after 800 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adDialog.dismiss();
                            //checking ad status fb
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                // Right after show, a new load is started with a listener whose
                                // dismissal callback opens the image and starts one more load; the
                                // load and error callbacks only pass through to the base class.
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
                                                        Intent in = new Intent(context, SavedWAImageActivity_sb.class);
                                                        in.putExtra("imgposition", position);
                                                        context.startActivity(in);

                                                        interstitialAd.loadAd();
                                                    }
                                                })
                                                .build());
                            } else {
                                if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                    // The listener is attached after show; only onAdClosed acts,
                                    // opening the image and requesting a fresh AdMob ad, while the
                                    // other callbacks do nothing.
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
                                            Intent in = new Intent(context, SavedWAImageActivity_sb.class);
                                            in.putExtra("imgposition", position);
                                            context.startActivity(in);

                                            adMobInterstitial.loadAd(new AdRequest.Builder().build());

                                        }
                                    });
                                } else {
                                    // Neither network has an ad ready, so the image opens straight
                                    // after the dialog closes, without an ad.
                                    incrementAdCounter();
                                    Intent in = new Intent(context, SavedWAImageActivity_sb.class);
                                    in.putExtra("imgposition", position);
                                    context.startActivity(in);
                                }
                            }
                        }
                    },800);
                } else {
                    // Any count other than 5 opens the image at once and moves the counter one
                    // step.
                    incrementAdCounter();
                    Intent in = new Intent(context, SavedWAImageActivity_sb.class);
                    in.putExtra("imgposition", position);
                    context.startActivity(in);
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
