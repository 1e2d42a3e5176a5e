/*
 * RecyclerView adapter for the category strip. Each bind sets a category's name, loads its image
 * through the shared RequestManager and colours the background by its selected flag. A tap makes
 * the tapped category the only selected one, redraws every row, then passes its image and id to
 * the host screen. The list is held by reference, so selection changes land in the caller's
 * Category objects.
 */
package com.garterix.scratch.realcash.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.model.Category;
import com.garterix.scratch.realcash.ui.MusicbitiMainactivity_sb;

import java.util.ArrayList;

/**
 * The category strip. Tapping a category marks it chosen, shows its image on the home button and
 * loads its videos. The context must be a MusicbitiMainactivity_sb.
 */
public class Categoryadaptermusic extends RecyclerView.Adapter<Categoryadaptermusic.CategoryHolder> {

    private ArrayList<Category> categories;
    private Context context;
    private RequestManager requestManager;

    public Categoryadaptermusic(ArrayList<Category> categories, Context context, RequestManager requestManager) {
        this.categories = categories;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_music, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final Category category = categories.get(position);
        holder.txtCategory.setText(category.getCategoryName());
        // Both colours are set on every bind because a recycled row keeps its previous background:
        // colorAccent marks the selected category, colorPrimary the rest.
        holder.itemView.setBackgroundResource(category.isSelected() ? R.color.colorAccent : R.color.colorPrimary);
        requestManager.load(category.getCategoryImage()).into(holder.imgCategory);
        holder.itemView.setOnClickListener(v -> {
            for (Category other : categories) {
                // Compares by reference, so two categories with equal values are still told apart
                // and exactly the tapped one ends up selected.
                other.setSelected(other == category);
            }
            // Rebinds every row, because both the newly selected row and the previously selected
            // one need new backgrounds.
            notifyDataSetChanged();
            ((MusicbitiMainactivity_sb) context).setHomeImage(category.getCategoryImage());
            ((MusicbitiMainactivity_sb) context).loadVideos(category.getCategoryId(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView txtCategory;

        CategoryHolder(View view) {
            super(view);
            imgCategory = view.findViewById(R.id.img_category);
            txtCategory = view.findViewById(R.id.txt_category);
        }
    }
}
