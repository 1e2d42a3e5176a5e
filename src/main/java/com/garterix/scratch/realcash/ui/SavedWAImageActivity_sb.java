/*
 * Opens a pager over the same sorted image list that SavedStatusActivity_sb shows, starting at the
 * index passed as "imgposition" (0 if the extra is absent). The shared
 * AppConstants.SELECTED_POSITION is set from that extra and then updated on every page selection,
 * so code that reads it gets the index of the image on screen.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.SlidingImageAdapter;
import com.garterix.scratch.realcash.utils.AppConstants;

/**
 * Pages through the saved status images from the one picked ("imgposition"), keeping
 * AppConstants.SELECTED_POSITION on the page shown.
 */
public class SavedWAImageActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_wa_image);
        setupTitleBar(getString(R.string.savedStatusActivity_title));
        AppConstants.SELECTED_POSITION = getIntent().getIntExtra("imgposition", 0);
        ViewPager vpImages = findViewById(R.id.vp_images);
        // The folder is read again here, so if files changed since the index was picked, the same
        // index can point at a different image.
        vpImages.setAdapter(new SlidingImageAdapter(SavedStatusActivity_sb.statusFiles(true), this, Glide.with(this)));
        // The page listener is added after this call, so this first jump does not rewrite
        // SELECTED_POSITION. ViewPager clamps an out-of-range index to the nearest valid page.
        vpImages.setCurrentItem(AppConstants.SELECTED_POSITION);
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppConstants.SELECTED_POSITION = position;
            }
        });
    }
}
