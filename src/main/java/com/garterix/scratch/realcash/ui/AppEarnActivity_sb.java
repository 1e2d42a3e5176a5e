/*
 * Shows the app-earn layout under a title bar and adds no other behaviour.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * App earn, opened from the dashboard grid: a plain screen with its title bar.
 */
public class AppEarnActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_earn);
        // setupTitleBar looks up views in the layout, so it must come after setContentView.
        setupTitleBar(getString(R.string.appEarnActivity_title));
    }
}
