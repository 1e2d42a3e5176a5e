/*
 * Inflates one fixed layout under a title from a string resource; it reads no extras, keeps no
 * state and sets no listeners.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Redeem, opened from the dashboard's redeem dialog: a plain screen with its title bar.
 */
public class RedeemActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        setupTitleBar(getString(R.string.redeemActivity_title));
    }
}
