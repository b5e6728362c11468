/*
 * Static about screen. It sets its layout before the toolbar helpers, because they look views up
 * by id.
 */
package com.garreza.health.tipsjg.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.garreza.health.tipsjg.R;

import base.BaseActivity;

/**
 * A few words about the developer.
 */
public class AboutDevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dev);
        setupToolbar(true);
        setTitleText(getString(R.string.about_dev));
        enableHomeButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; finishing returns to the screen beneath.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
