/*
 * RecyclerView adapter for a grid of scratch cards, where each bound row gets a CardClickListener
 * holding that row's ScratchItem. The package-private fields context, dialog, recyclerView and
 * rewardCallback are the state the listener chain shares. CardClickListener opens a scratch dialog
 * into dialog, CloseClickListener and RevealDelayRunnable dismiss it, and RevealDelayRunnable
 * reports the reward through rewardCallback. CardClickListener uses showNotifyDialog instead when
 * a background service is running.
 */
package com.garterix.scratch.realcash.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.interfaces.RewardCallback;
import com.garterix.scratch.realcash.models.ScratchItem;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.SoundPlayer;

import java.util.List;

public class ScratchAdapter extends RecyclerView.Adapter<ScratchAdapter.MyViewHolder> {

    private List<ScratchItem> items;
    Context context;
    /**
     * Holds only the most recent scratch dialog, because each card tap replaces it.
     */
    Dialog dialog;
    RecyclerView recyclerView;
    RewardCallback rewardCallback;

    /**
     * context must be a GiftCardActivity_sb, since CardClickListener casts it.
     */
    public ScratchAdapter(List<ScratchItem> items, Context context, AppHelper helper, RewardCallback rewardCallback, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.rewardCallback = rewardCallback;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ScratchItem item = items.get(position);
        // A new listener is made on each bind, so a recycled holder always opens the item now at
        // its position.
        holder.cardView.setOnClickListener(new CardClickListener(this, item));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_scratchcard, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void showNotifyDialog(final Context context) {
        final Dialog notifyDialog = new Dialog(context);

        // Back presses and outside taps cannot dismiss this dialog; only the txt_more button
        // closes it.
        notifyDialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_notify, null);
        if (notifyDialog.getWindow() != null) {
            notifyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window styling is applied only when the dialog has a window.
            notifyDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        notifyDialog.setContentView(dialogView);
        TextView btnMore = dialogView.findViewById(R.id.txt_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDialog.dismiss();

            }
        });
        if (!notifyDialog.isShowing()) {
            // The sound plays just before the dialog appears.
            SoundPlayer.play(context, R.raw.dialog_sound, 80);
            notifyDialog.show();
        }
    }

}
