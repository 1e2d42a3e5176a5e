/*
 * Lists purchasable offers. Each row's label is built from the offer type, one of four known
 * strings, and its count, with a matching icon, plus a second image from the offer's URL. The
 * price line shows coins or currency depending on payType. A tap plays a sound, shakes the row and
 * passes type, coins, count and the shown label to OfferClickListener. Binding casts the context
 * to PurchaseActivity_sb, so the adapter only works inside that activity.
 */
package com.garterix.scratch.realcash.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.InterstitialAd;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.listeners.OfferClickListener;
import com.garterix.scratch.realcash.models.Offers;
import com.garterix.scratch.realcash.ui.PurchaseActivity_sb;
import com.garterix.scratch.realcash.utils.SoundPlayer;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {

    private List<Offers.OfferItem> items;
    private Context context;
    private OfferClickListener clickListener;
    private Dialog adDialog;
    private Animation clickAnimation;
    /**
     * Shared across all rows. The switch writes it and the image load below reads it, so an offer
     * type outside the four cases keeps whatever an earlier row set (0 before any).
     */
    private int res ;
    private RequestManager imageLoader;

    public OfferAdapter(
            List<Offers.OfferItem> items,
            Context context,
            InterstitialAd interstitialAd,
            com.google.android.gms.ads.InterstitialAd adMobInterstitial,
            OfferClickListener clickListener, RequestManager imageLoader) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.imageLoader = imageLoader;
        adDialog = new Dialog(context);
        adDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_ads_two, null));
        adDialog.setCancelable(false);
        if (adDialog.getWindow() != null) {
            adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // One shake animation is shared by every row and restarted on the tapped row.
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draw_card, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Offers.OfferItem offer = items.get(position);
        // A switch on a String throws NullPointerException if the type is null. For example, a
        // type of "spin_limit_mainactivity" with count 10 gives the label "<get> 10 <spin>" and
        // the ic_spinner icon.
        switch (offer.type) {
            case "spin_limit_mainactivity":
                holder.txtType.setText(context.getResources().getString(R.string.purchaseActivity_get) + " " + offer.count + " "
                        + context.getResources().getString(R.string.purchaseActivity_spin));
                res = R.drawable.ic_spinner;
                break;
            case "scratchcard_limit_mainactivity":
                holder.txtType.setText(context.getResources().getString(R.string.purchaseActivity_get) + " " + offer.count + " "
                        + context.getResources().getString(R.string.purchaseActivity_scratchcard));
                res = R.drawable.ic_cards;
                break;
            case "video_earn_limit_mainactivity":
                holder.txtType.setText(context.getResources().getString(R.string.purchaseActivity_get) + " " + offer.count + " "
                        + context.getResources().getString(R.string.purchaseActivity_video_earn));
                res = R.drawable.ic_video_two;
                break;
            case "number_play_limit_mainactivity":
                holder.txtType.setText(context.getResources().getString(R.string.purchaseActivity_get) + " " + offer.count + " "
                        + context.getResources().getString(R.string.purchaseActivity_number_play));
                res = R.drawable.ic_quize;
                break;
        }

        ((PurchaseActivity_sb) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageLoader.load(res)
                        .into(holder.imgIconDra);
            }
        });


        ((PurchaseActivity_sb) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Use Glide to load the image URL into the ImageView
                imageLoader.load(offer.imageUrl)
                        .into(holder.imgIcon);
            }
        });

        // A payType of "0" means payment in coins, and any other value shows a rupee price. For
        // example, coins 500 gives "<pay> 500 <coins> Only.", and price 49 gives "Pay  ₹ 49/-
        // Only.".
        if (offer.payType.equalsIgnoreCase("0")) {
            holder.txtCoins.setText(context.getResources().getString(R.string.purchaseActivity_pay) + " " + offer.coins + " " + context.getResources().getString(R.string.purchaseActivity_coins) + " Only.");
        } else {
            holder.txtCoins.setText("Pay  \u20b9 " + offer.price + "/-  Only.");
        }

        holder.itemView.setOnClickListener(v -> {
            SoundPlayer.play(context, R.raw.buttonsound, 80);
            // The animation and sound start on the tap, but the listener call below does not wait
            // for either to finish.
            holder.itemView.startAnimation(clickAnimation);

            // Execute the action immediately without showing an ad
            clickListener.onOfferClick(offer.type, offer.coins, offer.count, holder.txtType.getText().toString());
        });
    }

    /**
     * These fields are package-private so that OfferAdapter$MyViewHolder_ViewBinding can assign
     * them. ButterKnife.bind in the constructor fills all five before binding uses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_type)
        TextView txtType;

        @BindView(R.id.txt_coins)
        TextView txtCoins;

        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.img_iconDra)
        ImageView imgIconDra;

        @BindView(R.id.ll_menu)
        CardView llMenu;

        public MyViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
