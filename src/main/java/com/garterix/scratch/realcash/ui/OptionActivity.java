/*
 * Inflates one fixed layout under a title taken from a string resource; it holds no state, reads
 * no extras and sets no listeners.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * What a guest gets for every entry but the spin: a plain screen with its title bar.
 */
public class OptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        setupTitleBar(getString(R.string.optionActivity_title));
    }
}
