/*
 * Inflates one fixed layout and titles it from a string resource; there is no data loading, no
 * listener and no state in this screen.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Refer and earn, opened from the dashboard grid: a plain screen with its title bar.
 */
public class ReferandEarnActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referand_earn);
        setupTitleBar(getString(R.string.referandEarnActivity_title));
    }
}
