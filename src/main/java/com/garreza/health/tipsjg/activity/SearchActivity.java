/*
 * Shows a search screen over the tip entries bundled in the app's assets. onCreate builds the
 * fields, then the views, then loads and parses the JSON into `items`, and finally wires item
 * clicks. The adapter is bound to `filteredItems`, not `items`, and each change to the search text
 * rebuilds that list from `items`. Until a query is typed, the shown list stays empty. Tapping a
 * row opens DetailsActivity with the filtered list and the tapped position.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.R;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.ItemAdapter;
import base.BaseActivity;
import listener.OnItemClickListener;
import model.FavoriteItem;
import utils.ActivityLauncher;
import utils.AdsHelper;

public class SearchActivity extends BaseActivity {
    /**
     * Application context, handed to the adapter and the ads helper; `activity` is used where an
     * Activity is needed to launch screens.
     */
    private Context context;
    private Activity activity;
    private RecyclerView recyclerView;
    private ArrayList<FavoriteItem> items;
    /**
     * The list instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<FavoriteItem> filteredItems;
    private ItemAdapter adapter = null;

    private void loadItems() {
        showLoading();
        StringBuffer jsonString = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            // If opening the asset fails, `bufferedReader` stays null and the close in `finally`
            // throws a NullPointerException, which `catch (Exception)` absorbs.
            bufferedReader = new BufferedReader(new InputStreamReader(this.getAssets().open("json/content/contents.json")));
            String line;
            // Lines are joined without their line breaks, which JSON treats only as whitespace
            // between tokens.
            for (line = ""; (line = bufferedReader.readLine()) != null; jsonString.append(line));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // After a read failure the buffer is empty, so parsing throws a JSONException that
        // parseItems catches, leaving `items` empty.
        parseItems(jsonString.toString());
    }

    private void initFields() {
        activity = this;
        context = getApplicationContext();
        // Both lists must exist before setupViews, because the adapter is built around
        // `filteredItems`.
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
    }

    private void setupViews() {
        setContentView(R.layout.activity_common_recycler);
        recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemAdapter(context, activity, filteredItems);
        recyclerView.setAdapter(adapter);
        // Loading views must be found before loadItems calls showLoading.
        findLoadingViews();
        setupToolbar(true);
        enableHomeButton();
        setTitleText(getString(R.string.search));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        // Must run before initAds, which calls loadItems, and before setItemClickListener, since
        // both use the adapter.
        setupViews();
        initAds();
        setItemClickListener();
    }

    private void initAds() {
        // Runs before the ad calls, so the items are parsed synchronously on the main thread
        // during onCreate.
        loadItems();
        AdView adsView = findViewById(R.id.adsView);
        AdsHelper.getInstance(context).loadBanner(adsView);
        AdsHelper.loadInterstitial(this, new AdsHelper.Callback() {
            @Override
            public void onComplete() {

            }
        });
    }

    private void parseItems(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Each element needs `title`, `category` and `details`. A missing key throws and stops
            // the loop, but items already added are kept.
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonItem = jsonArray.getJSONObject(j);
                String title = jsonItem.getString("title");
                String category = jsonItem.getString("category");
                String details = jsonItem.getString("details");
                items.add(new FavoriteItem(title, category, details, false));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        hideLoadingAndNoData();
        // Refreshes over `filteredItems`, which is still empty here, so no rows appear yet.
        adapter.refresh();
    }

    public void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.lyt_container:
                        // `position` indexes `filteredItems`, the list the adapter displays, so it
                        // must be passed rather than `items`.
                        ActivityLauncher.getInstance().openActivityWithItems(activity, DetailsActivity.class, filteredItems, position, false);
                        break;

                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchViewItem = menu.findItem(R.id.action_search);

        final SearchView searchView = (SearchView) searchViewItem.getActionView();

        searchView.setQueryHint(getString(R.string.search));

        // Expand the search field and focus it once the menu is laid out
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();
            }
        }, 200);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Runs on every keystroke, rescanning all of `items` each time.
                showLoading();
                filteredItems.clear();
                // Case-insensitive title match
                for (int i = 0; i < items.size(); i++) {
                    // An empty query matches every title, because every string contains "". For
                    // example, "TEA" matches "Green tea".
                    if (items.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                        filteredItems.add(items.get(i));
                    }
                }
                adapter.refresh();
                // Shows the no-data view when nothing matches; otherwise it hides both the loading
                // and no-data views.
                if (filteredItems.isEmpty() || filteredItems.size()<=0) {
                    showNoData();
                } else {
                    hideLoadingAndNoData();
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
