/*
 * Shows leaderboard entries as RecyclerView rows: each row gets the entry's title, its coin count,
 * a rank number, a fixed background and a round image loaded through Glide. The list is kept by
 * reference, so the row count and contents follow whatever the caller's list holds when the
 * RecyclerView asks for them. Binding casts the context to LeaderBoardActivity_sb, so the adapter
 * only works inside that activity.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.model.LeaderBoardResponse;
import com.garterix.scratch.realcash.ui.LeaderBoardActivity_sb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardUserAdapter extends RecyclerView.Adapter<RewardUserAdapter.MyViewHolder> {

    private List<LeaderBoardResponse.Item> items;

    private Context context;
    private RequestManager glideRequestManager;

    /**
     * No copy is made of items; changes to the caller's list are read on the next count or bind.
     */
    public RewardUserAdapter(List<LeaderBoardResponse.Item> items, Context context, RequestManager glideRequestManager) {
        this.items = items;
        this.context = context;
        this.glideRequestManager=glideRequestManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // position is the adapter index, so the row at position 0 shows rank 4 and the row at
        // position 5 shows rank 9.
        final LeaderBoardResponse.Item item=items.get(position);
        holder.itemTitle.setText(item.title);
        holder.itemCoin.setText(String.valueOf(item.coins));
        // the first three ranks are shown outside this list
        holder.txtRank.setText(String.valueOf(position+4));
        holder.catLayout.setBackground(context.getResources().getDrawable(R.drawable.answer_bg));

        ((LeaderBoardActivity_sb) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Glide replaces any earlier request on the same ImageView, so a recycled holder
                // does not keep the previous row's image; img_placeholder shows both while loading
                // and when the load fails.
                glideRequestManager
                        .load(item.imageUrl)
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder).into(holder.imgcategory);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout's own size params apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_category, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cat_layout)
        RelativeLayout catLayout;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.txt_rank)
        TextView txtRank;
        @BindView(R.id.item_coin)
        TextView itemCoin;
        @BindView(R.id.iv_coins)
        ImageView ivCoins;
        @BindView(R.id.imgcategory)
        CircleImageView imgcategory;
        @BindView(R.id.image_layout)
        RelativeLayout imageLayout;
        @BindView(R.id.final_status)
        CardView finalStatus;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
