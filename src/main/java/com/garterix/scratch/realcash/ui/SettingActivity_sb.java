/*
 * Shows the settings layout with its title bar text taken from a string resource. This class keeps
 * no state and handles no input.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Settings, opened from the dashboard drawer: a plain screen with its title bar.
 */
public class SettingActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setupTitleBar runs, the same order the other plain screens use.
        setContentView(R.layout.activity_setting);
        setupTitleBar(getString(R.string.settingActivity_title));
    }
}
