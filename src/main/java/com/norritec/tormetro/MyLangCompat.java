/*
 * Reads the saved language and region before creation, and calls a subclass hook every time
 * content changes.
 */
package com.norritec.tormetro;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tormetro.support.LocaleManager;

/**
 * Base of the calculator screens: opens them in the language that LocaleManager saved, and lets
 * each screen set its action-bar title once its content view is set.
 */
public class MyLangCompat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
        String lang = prefs.getString("lang", "");
        // An empty saved language means none was chosen, so the system locale stays.
        if (!lang.isEmpty()) {
            // Runs before super.onCreate, so the locale change comes ahead of the activity's
            // creation work.
            new LocaleManager(this).applyLocale(lang, prefs.getString("region", ""));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so subclasses override setupToolbar to fill in the bar;
        // the base version does nothing.
        setupToolbar();
    }

    protected void setupToolbar() {
    }
}
