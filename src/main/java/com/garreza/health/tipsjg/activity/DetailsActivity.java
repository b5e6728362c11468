/*
 * Reads the "items" list and "position" extras that ActivityLauncher.openActivityWithItems puts
 * into the intent. It shows that entry and lets the button toggle it in FavoriteStore, keyed by
 * title.
 */
package com.garreza.health.tipsjg.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.garreza.health.tipsjg.R;

import java.util.ArrayList;

import base.BaseActivity;
import data.FavoriteStore;
import model.FavoriteItem;

/**
 * Shows the entry at the given position of the given list, and adds it to or removes it from the
 * favorites. A favorite is stored with the entry's title as its id and its details as its name.
 */
public class DetailsActivity extends BaseActivity {

    private FavoriteItem item;
    private FavoriteStore favoriteStore;
    private Button favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        ArrayList<FavoriteItem> items = (ArrayList<FavoriteItem>) getIntent().getSerializableExtra("items");
        // A missing "position" extra falls back to 0, the first entry.
        item = items.get(getIntent().getIntExtra("position", 0));
        favoriteStore = new FavoriteStore(getApplicationContext());

        setContentView(R.layout.activity_details);
        setupToolbar(true);
        setTitleText(getString(R.string.app_name));
        enableHomeButton();
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.message)).setText(item.getDetails());
        favoriteButton = findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(v -> {
            // apply updates the preferences in memory at once, so showFavoriteState sees the new
            // state straight after.
            if (favoriteStore.isFavorite(item.getTitle())) {
                favoriteStore.remove(item.getTitle());
            } else {
                favoriteStore.add(item.getTitle(), item.getDetails());
            }
            showFavoriteState();
        });
        // Called once here so the label matches what is already stored when the screen opens.
        showFavoriteState();
    }

    private void showFavoriteState() {
        favoriteButton.setText(favoriteStore.isFavorite(item.getTitle()) ? R.string.remove_favorite : R.string.add_favorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
