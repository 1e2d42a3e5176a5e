/*
 * Shows the support layout with its title bar text taken from a string resource. No state, input
 * handling or data loading happens in this class.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Support and help, opened from the login screen and the dashboard: a plain screen with its title bar.
 */
public class SupportActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, then the title bar, as on the settings screen.
        setContentView(R.layout.activity_support);
        setupTitleBar(getString(R.string.supportActivity_title));
    }
}
