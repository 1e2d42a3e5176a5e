/*
 * Builds one two-line entry per row from historyHelper, shows the entries in a plain list and
 * switches to the empty view when there are none.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The earning history written by the claims, newest first; an empty history shows its empty view.
 */
public class HistoryActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupTitleBar(getString(R.string.appEarnActivity_earning_history));
        List<String> rows = new ArrayList<>();
        for (String[] row : historyHelper.getHistory()) {
            // Each entry shows the row's third value, two spaces, a plus sign and its fourth
            // value, then its first and second values on the next line.
            rows.add(row[2] + "  +" + row[3] + "\n" + row[0] + " " + row[1]);
        }
        ListView lvHistory = findViewById(R.id.lv_history);
        lvHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvHistory.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
