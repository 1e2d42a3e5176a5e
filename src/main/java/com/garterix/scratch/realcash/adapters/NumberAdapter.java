/*
 * Shows numbers as tappable rows. A tap plays a scale-in animation on the row's number layout and
 * starts NumberSpinActivity_sb, passing the row title as the "lucky_number" string extra. The
 * click handler reads only the item's title and the stored context.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.models.MenuItem2;
import com.garterix.scratch.realcash.ui.NumberSpinActivity_sb;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.MyViewHolder> {

    private List<MenuItem2> items;
    private Context context;
    /**
     * Loaded once in the constructor, so every row starts this same Animation object when tapped.
     */
    private Animation animation;

    public NumberAdapter(List<MenuItem2> items, Context context) {
        this.items = items;
        this.context = context;
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_in);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MenuItem2 item = items.get(position);
        holder.txtLangType.setText(item.title);
        holder.itemView.setOnClickListener(v -> {
            holder.llNumber.startAnimation(animation);
            // The activity starts right after the animation begins, so the animation may still be
            // running when the new screen opens.
            Intent intent = new Intent(context, NumberSpinActivity_sb.class);
            // The extra value is the title string itself, and the receiving activity must read it
            // under this exact key.
            intent.putExtra("lucky_number", item.title);
            context.startActivity(intent);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number, parent, false);
        return new MyViewHolder(convertView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_langType)
        TextView txtLangType;

        @BindView(R.id.ll_number)
        LinearLayout llNumber;

        @BindView(R.id.ll_menu)
        LinearLayout llMenu;

        public MyViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
