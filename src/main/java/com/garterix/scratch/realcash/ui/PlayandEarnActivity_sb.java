/*
 * Builds the labels "1" through "9" in order and shows them in a three-column grid, which gives
 * three rows of three. This activity sets no click listener itself. NumberAdapter receives the
 * list and this activity, and any response to a tap comes from that adapter.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.NumberAdapter;
import com.garterix.scratch.realcash.models.MenuItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the numbers 1 to 9; tapping one opens NumberSpinActivity_sb with it.
 */
public class PlayandEarnActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playand_earn);
        setupTitleBar(getString(R.string.mainActivity_six));
        List<MenuItem2> numbers = new ArrayList<>();
        // The bound is inclusive, so i takes the values 1 to 9 and the list holds nine items,
        // which the three grid columns divide evenly.
        for (int i = 1; i <= 9; i++) {
            numbers.add(new MenuItem2(String.valueOf(i)));
        }
        RecyclerView rvNumber = findViewById(R.id.rv_number);
        rvNumber.setLayoutManager(new GridLayoutManager(this, 3));
        rvNumber.setAdapter(new NumberAdapter(numbers, this));
    }
}
