/*
 * Shows the number received in the "lucky_number" extra, under the same title string as
 * PlayandEarnActivity_sb. Without that extra, getStringExtra returns null and the TextView shows
 * empty text.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Shows the number picked on the play-and-earn screen ("lucky_number").
 */
public class NumberSpinActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_spin);
        setupTitleBar(getString(R.string.mainActivity_six));
        ((TextView) findViewById(R.id.txt_number)).setText(getIntent().getStringExtra("lucky_number"));
    }
}
