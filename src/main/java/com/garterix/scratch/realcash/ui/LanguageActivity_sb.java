/*
 * Shows one list entry per language name. The tapped position indexes the code array, and
 * chooseLanguage stores the code, applies its locale and records that a choice was made before
 * leaving.
 */
package com.garterix.scratch.realcash.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.utils.AppConstants;

import java.util.Locale;

/**
 * Lists the languages the app has strings for. The pick is stored and applied; on a first run
 * the login screen follows, and from the dashboard the screen returns RESULT_OK.
 */
public class LanguageActivity_sb extends BaseActivity {

    /**
     * Parallel to LANGUAGE_NAMES: entry i of each array describes the same language, so both
     * arrays must change together.
     */
    private static final String[] LANGUAGE_CODES = {"en"};
    private static final String[] LANGUAGE_NAMES = {"English"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setupTitleBar(getString(R.string.languageActivity_title));
        ListView languageList = findViewById(R.id.lv_language);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LANGUAGE_NAMES));
        languageList.setOnItemClickListener((parent, view, position, id) -> chooseLanguage(LANGUAGE_CODES[position]));
    }

    private void chooseLanguage(String code) {
        prefs.putString("language", code);
        Locale locale = new Locale(code);
        // setDefault changes the locale for later formatting in the process; updateConfiguration
        // makes this Resources load strings in the new language.
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        prefs.putBoolean("islangSele", true);
        // With the extra true the caller gets RESULT_OK; without it the login screen is started.
        // finish() runs in both cases.
        if (getIntent().getBooleanExtra(AppConstants.languageExtraKey, false)) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, LoginActivity_sb.class));
        }
        finish();
    }
}
