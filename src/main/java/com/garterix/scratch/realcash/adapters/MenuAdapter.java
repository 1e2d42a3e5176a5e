/*
 * Feeds a RecyclerView of menu rows, each with a title, an icon picked by row position and, on the
 * main screen only, a limit label on the first four rows. Every click works with one counter kept
 * in CounterPrefs under MENU_CLICK_COUNT. When a click finds the counter at exactly 5, the counter
 * is reset, a non-cancelable dialog shows for 800 ms, and then an interstitial is tried.
 * MenuClickListener gets the row position after the ad closes, or at once when no ad is ready. The
 * context must be a MainActivity_sb or a SkipActivity, because binding casts it to one of them.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.listeners.MenuClickListener;
import com.garterix.scratch.realcash.models.MenuItem2;
import com.garterix.scratch.realcash.ui.MainActivity_sb;
import com.garterix.scratch.realcash.ui.SkipActivity;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;
import com.garterix.scratch.realcash.utils.SoundPlayer;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private List<MenuItem2> items;
    private Context context;
    private MenuClickListener clickListener;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd interstitialAd;
    /**
     * One dialog, built in the constructor, is reused for every ad pause triggered by the counter.
     */
    private Dialog adDialog;
    private CounterPrefs prefs;
    private RequestManager imageLoader;

    public MenuAdapter(
            List<MenuItem2> items,
            Context context,
            MenuClickListener clickListener,
            InterstitialAd interstitialAd,
            com.google.android.gms.ads.InterstitialAd adMobInterstitial,
            CounterPrefs prefs, RequestManager imageLoader) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.adMobInterstitial = adMobInterstitial;
        this.interstitialAd = interstitialAd;
        this.prefs = prefs;
        this.imageLoader = imageLoader;
        adDialog = new Dialog(context);
        adDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ads, null));
        // Back presses cannot close it, so only the delayed dismiss in the click handler hides it.
        adDialog.setCancelable(false);
        // getWindow can return null, so the transparent background is set only when a window
        // exists, leaving only the dialog_ads layout visible.
        if (adDialog.getWindow() != null) {
            adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
    /**
     * Reads, adds one and writes back with no upper bound. After a reset to 1, this call raises it
     * to 2, and clicks at 2, 3 and 4 bring it to 5, so from then on every fourth click goes down
     * the ad path.
     */
    private void incrementCounter() {
        int currentCount = prefs.getCount(AppConstants.MENU_CLICK_COUNT);
        currentCount++;
        prefs.setCount(AppConstants.MENU_CLICK_COUNT, currentCount);
    }

    /**
     * Indexed directly by adapter position, so row n shows iconResIds[n]. With 12 entries, the
     * item list may hold at most 12 rows or binding goes out of range.
     */
    private int[] iconResIds = {
            R.drawable.ic_spinner,
            R.drawable.ic_cards,
            R.drawable.ic_video_two,
            R.drawable.ic_quize,
            R.drawable.ic_mobile,
            R.drawable.iv_share,
            R.drawable.img_earn_coins,
            R.drawable.img_leader,
            R.drawable.menu_trophy,
            R.drawable.img_history,
            R.drawable.img_purchase,
            R.drawable.img_privacy_policy
    };

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MenuItem2 item = items.get(position);
        // Positions 0 to 3 read their limits from the first entry of the global user settings.
        // Every branch sets the visibility explicitly because holders are recycled, and a holder
        // reused from row 0 would otherwise keep its limit showing on row 6.
        if (context instanceof MainActivity_sb) {
            if (position == 0) {
                holder.txtLimit.setVisibility(View.VISIBLE);
                holder.txtLimit.setText(AppConstants.userDetails.settings.get(0).spinLimit);
            } else if (position == 1) {
                holder.txtLimit.setVisibility(View.VISIBLE);
                holder.txtLimit.setText(AppConstants.userDetails.settings.get(0).scratchCardLimit);
            } else if (position == 2) {
                holder.txtLimit.setVisibility(View.VISIBLE);
                holder.txtLimit.setText(AppConstants.userDetails.settings.get(0).videoEarnLimit);
            } else if (position == 3) {
                holder.txtLimit.setVisibility(View.VISIBLE);
                holder.txtLimit.setText(AppConstants.userDetails.settings.get(0).numberPlayLimit);
            } else {
                holder.txtLimit.setVisibility(View.GONE);
            }
        } else {
            holder.txtLimit.setVisibility(View.GONE);
        }

        holder.txtLangType.setText(item.title);

        // Both branches load the same icon. The branch only picks which activity runOnUiThread is
        // called on, so any other context type fails the SkipActivity cast.
        if (context instanceof MainActivity_sb) {
            ((MainActivity_sb) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageLoader.load(iconResIds[position])
                            .into(holder.imgIcon);
                }
            });
        } else {
            ((SkipActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Load the drawable directly into the ImageView
                    imageLoader.load(iconResIds[position])
                            .into(holder.imgIcon);
                }
            });
        }


        // The lambda captures the position at bind time, and that value is what MenuClickListener
        // later receives.
        holder.itemView.setOnClickListener(v -> {
            // Only an exact match with 5 triggers the ad path. Any other stored value takes the
            // plain branch and is incremented.
            if (prefs.getCount(AppConstants.MENU_CLICK_COUNT) == 5) {
                // Counter is 5: show the dialog and an ad before running the action.
                prefs.setCount(AppConstants.MENU_CLICK_COUNT, 1); // Reset counter to 1

                adDialog.show();
                // Handler() binds to the looper of the clicking thread, which is the UI thread, so
                // the dismiss and the ad calls run there after 800 ms.
                new Handler().postDelayed(() -> {
                    adDialog.dismiss();
                    // The interstitial is tried first, the AdMob interstitial second, and with neither
                    // the action runs at once.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        // The menu action for this branch runs only from onInterstitialDismissed
                        // of the listener passed in this load config. Counting, sound and the
                        // click callback all wait for that event.
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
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
                                        incrementCounter();
                                        SoundPlayer.play(context, R.raw.buttonsound, 80);
                                        // Loads again after dismissal so that a later ad-path
                                        // click can find isAdLoaded true.
                                        interstitialAd.loadAd(); // Reload ad for next time
                                        clickListener.onMenuClick(position);
                                    }
                                }).build());
                    } else if (adMobInterstitial.isLoaded()) {
                        // The listener is set just after show, and onAdClosed is the only callback
                        // that does work. It counts the click, plays the sound, queues a new load
                        // and then forwards the position.
                        adMobInterstitial.show();
                        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {}
                            @Override
                            public void onAdLeftApplication() {}
                            @Override
                            public void onAdLoaded() {}
                            @Override
                            public void onAdOpened() {}

                            @Override
                            public void onAdClosed() {
                                incrementCounter();
                                SoundPlayer.play(context, R.raw.buttonsound, 80);
                                adMobInterstitial.loadAd(new AdRequest.Builder().build()); // Load the next ad
                                clickListener.onMenuClick(position);
                            }
                        });
                    } else {
                        // If no ad is loaded, proceed without an ad
                        incrementCounter();
                        // Same steps as the plain branch, except the counter was already reset to
                        // 1, so this leaves it at 2.
                        SoundPlayer.play(context, R.raw.buttonsound, 80);
                        clickListener.onMenuClick(position);
                    }
                }, 800);
            } else {
                // Counter is not 5, just increment and execute the action.
                incrementCounter();
                // The sound plays before the listener, so it starts even if the callback changes
                // screens.
                SoundPlayer.play(context, R.raw.buttonsound, 80);
                clickListener.onMenuClick(position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are not private so that MenuAdapter$MyViewHolder_ViewBinding, in the same
     * package, can assign them and null them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_langType)
        TextView txtLangType;

        @BindView(R.id.txt_limit)
        TextView txtLimit;

        @BindView(R.id.ll_menu)
        LinearLayout llMenu;

        @BindView(R.id.img_icon)
        ImageView imgIcon;


        public MyViewHolder(final View convertView) {
            super(convertView);
            // ButterKnife.bind fills the four annotated fields from convertView, and they are set
            // before any onBindViewHolder call uses them.
            ButterKnife.bind(this, convertView);
        }
    }
}
