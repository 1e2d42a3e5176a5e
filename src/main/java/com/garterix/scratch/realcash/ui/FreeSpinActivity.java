/*
 * Shows the free-spin layout under a title bar and adds no other behaviour.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * The guest's spin entry, opened from the guest grid: a plain screen with its title bar.
 */
public class FreeSpinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_spin);
        // setupTitleBar looks up views in the layout, so it must come after setContentView.
        setupTitleBar(getString(R.string.freeSpinActivity_title));
    }
}
