/*
 * Shows the daily-reward layout under a title bar and adds no other behaviour.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Daily reward, opened from the dashboard: a plain screen with its title bar.
 */
public class DailyRewardActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);
        // setupTitleBar looks up views in the layout, so it must come after setContentView.
        setupTitleBar(getString(R.string.dailyRewardActivity_title));
    }
}
