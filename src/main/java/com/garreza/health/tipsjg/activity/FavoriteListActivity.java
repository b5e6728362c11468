/*
 * Shows the saved favorites in a vertical list and lets the user open one in DetailsActivity or
 * delete one or all of them after a confirmation dialog, with a banner ad below. onCreate builds
 * the fields, views, ads and click listener in that order, because the adapter must exist before
 * the listener is attached to it. reloadData refills the favorites list from FavoriteStore and
 * rebuilds favoriteRows from it. It runs on resume, when the options menu is built and after a
 * confirmed delete. ConfirmDialog answers come back through onDialogResult, and the dialog's tag
 * picks which delete to run.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.R;

import java.util.ArrayList;

import adapters.FavoriteAdapter;
import base.BaseActivity;
import model.FavoriteItem;
import data.FavoriteStore;
import favorite.Favorite;
import utils.ActivityLauncher;
import utils.AdsHelper;
import utils.ConfirmDialog;

public class FavoriteListActivity extends BaseActivity {
    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Stays null until initViews runs; onResume tests it before reloading.
     */
    private FavoriteAdapter adapter = null;

    private ArrayList<Favorite> favorites;
    /**
     * Runs parallel to favorites: reloadData fills it index for index, so a clicked position picks
     * the same entry in both lists.
     */
    private ArrayList<FavoriteItem> favoriteRows;
    private FavoriteStore favoriteStore;
    /**
     * Set on each row click and read later in onDialogResult, because the confirm dialog hands
     * back only a tag, not the row.
     */
    private int selectedPosition;

    /**
     * Null until onCreateOptionsMenu runs, so reloadData checks it before changing the item's
     * visibility.
     */
    private MenuItem deleteAllItem;


    private void initAds() {
        // The second argument is the empty doNothing method, so no extra step is chained to the
        // SDK setup here.
        AdsHelper.initSdk(this, FavoriteListActivity::doNothing);

        // load banner ads
        AdsHelper adsHelper = AdsHelper.getInstance(context);

        adsHelper.loadBanner(findViewById(R.id.adsView));

    }

    private void initFields() {
        activity = this;
        context = getApplicationContext();
        favorites = new ArrayList<>();
        favoriteRows = new ArrayList<>();
    }

    private void initViews() {

        setContentView(R.layout.activity_common_recycler);

        // recyclerView
        this.recyclerView = findViewById(R.id.rvContent);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the same favorites list object that reloadData clears and refills, so
        // calling refresh shows the new contents without building a new adapter.
        adapter = new FavoriteAdapter(context, activity, favorites);
        this.recyclerView.setAdapter(adapter);


        // toolbar
        setupToolbar(true);
        setTitleText(getString(R.string.site_menu_fav));
        this.enableHomeButton();

        findLoadingViews();

    }

    private static void doNothing() {

    }

    public void setListeners() {
        // The row container and its delete button both report through this one listener, and the
        // clicked view's id chooses the action.
        adapter.setOnItemClickListener((position, view) -> {
            selectedPosition = position;
            int id = view.getId();
            if (id == R.id.lyt_container) {
                // Passes favoriteRows with the clicked position, so that list must stay in step
                // with the list the adapter shows.
                ActivityLauncher.getInstance().openActivityWithItems(activity, DetailsActivity.class, favoriteRows, position, false);
            } else if (id == R.id.btn_delete) {
                FragmentManager manager = getSupportFragmentManager();
                // The last argument is the tag that comes back in onDialogResult and selects the
                // single-item delete there.
                ConfirmDialog.newInstance(
                        getString(R.string.site_menu_fav),
                        getString(R.string.delete_fav_item),
                        getString(R.string.yes),
                        getString(R.string.no),
                        "delete_each_fav").show(manager, "dialog_fragment");
            }
        });
    }


    @Override
    public void onDialogResult(Boolean dialogResult, String dialogTag) {

        // A false answer changes nothing, and an unknown tag returns before any reload.
        if (dialogResult) {

            switch (dialogTag) {
                case "delete_each_fav":
                    // Uses the position saved at click time, which indexes favorites as they stood
                    // when the dialog opened.
                    favoriteStore.remove(favorites.get(selectedPosition).getId());
                    break;
                case "delete_all_fav":
                    favoriteStore.clearAll();
                    break;
                default:
                    return;
            }
             // Reached only after a delete, so the list and the delete-all item reflect the
             // store's new contents.
             reloadData();
        }
    }

    public void reloadData() {
        showLoading();

        // Created on first use because this method can run first from either onCreateOptionsMenu
        // or onResume.
        if (favoriteStore == null) favoriteStore = new FavoriteStore(context);

        favorites.clear();
        favorites.addAll(favoriteStore.getAll());

        favoriteRows.clear();
        // Builds one row per favorite in the same order; for example, three stored favorites give
        // rows 0 to 2 matching favorites 0 to 2.
        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem item = new FavoriteItem(favorites.get(i).getId(), "", favorites.get(i).getName(), true);
            favoriteRows.add(item);
        }

        adapter.refresh();

        hideLoadingAndNoData();

        // Hides delete all when there is nothing to delete and shows it again once any favorite
        // exists.
        if (favorites.size() == 0) {
            showNoData();

            if (deleteAllItem != null) deleteAllItem.setVisible(false);
        } else {
            if (deleteAllItem != null) deleteAllItem.setVisible(true);
        }

    }


    @Override
    public void onBackPressed() {
        // After the normal back handling, MainActivity is opened through ActivityLauncher, so back
        // leads to the main screen.
        super.onBackPressed();

        // go main
        ActivityLauncher.getInstance().openActivity(activity, MainActivity.class, true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFields();
        // initFields must come first because the adapter built here takes the favorites list, and
        // setListeners below needs that adapter.
        initViews();
        initAds();

        setListeners();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_delete_all, menu);
        deleteAllItem = menu.findItem(R.id.menus_delete_all);
        // Loading here means the first load happens once the menu item exists, so its visibility
        // is set on that same pass.
        reloadData();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // go main
            ActivityLauncher.getInstance().openActivity(activity, MainActivity.class, true);
            return true;

        } else if (itemId == R.id.menus_delete_all) {

            FragmentManager manager = getSupportFragmentManager();
            ConfirmDialog.newInstance(
                    getString(R.string.site_menu_fav),
                    getString(R.string.delete_all_fav_item),
                    getString(R.string.yes),
                    getString(R.string.no),
                    "delete_all_fav").show(manager, "dialog_fragment");

        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the reload if onCreate has not yet built the adapter.
        if(adapter != null) {
            reloadData();
        }
    }


}
