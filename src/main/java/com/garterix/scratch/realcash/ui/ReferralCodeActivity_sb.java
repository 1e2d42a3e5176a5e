/*
 * Shows a fixed layout titled with the refer-and-earn string and waits for a tap on txt_continue.
 */
package com.garterix.scratch.realcash.ui;

import android.content.Intent;
import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * The step a new user passes after registering; it goes on to the dashboard.
 */
public class ReferralCodeActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        setupTitleBar(getString(R.string.referandEarnActivity_title));
        // Starts MainActivity_sb and finishes this screen, so pressing Back from the dashboard
        // does not return here.
        findViewById(R.id.txt_continue).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity_sb.class));
            finish();
        });
    }
}
