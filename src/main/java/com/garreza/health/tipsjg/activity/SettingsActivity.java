/*
 * Shows the settings screen: a framework PreferenceFragment filled from the settings_preference
 * XML, placed in the layout's content container, with a titled toolbar whose home button closes
 * the activity.
 */
package com.garreza.health.tipsjg.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.garreza.health.tipsjg.R;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUi();
    }

    private void setupUi() {
        setContentView(R.layout.activity_settings);
        // Uses the framework fragment manager, because SettingsFragment extends
        // android.preference.PreferenceFragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new SettingsFragment())
                .commit();
        setupToolbar(true);
        setTitleText(getString(R.string.settings));
        enableHomeButton();
    }

    /**
     * Static, so the system can recreate it without an enclosing activity instance.
     */
    public static class SettingsFragment extends PreferenceFragment {


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_preference);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
