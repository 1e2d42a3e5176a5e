/*
 * Inflates one fixed layout and titles it from a string resource; it keeps no state, reads no
 * extras and sets no listeners.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Music status, opened from the video screen's bottom bar: a plain screen with its title bar.
 */
public class MusicStatusActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_status);
        setupTitleBar(getString(R.string.musicStatusActivity_title));
    }
}
