/*
 * Gives subclasses shared screen chrome. setupToolbar and then setupDrawer wire the toolbar and
 * navigation drawer. findLoadingViews caches the loading and no-data panels that showLoading,
 * showNoData and hideLoadingAndNoData switch between. Drawer menu picks go through
 * onNavigationItemSelected, which starts screens through ActivityLauncher or SocialShare. The exit
 * item asks through a ConfirmDialog, whose answer comes back in onDialogResult. The subclasses
 * shown call super.onCreate, set their layout, then call the helpers they need.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.garreza.health.tipsjg.R;
import com.garreza.health.tipsjg.activity.AboutDevActivity;
import com.garreza.health.tipsjg.activity.CustomUrlActivity;
import com.garreza.health.tipsjg.activity.FavoriteListActivity;
import com.garreza.health.tipsjg.activity.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import utils.ActivityLauncher;
import utils.ConfirmDialog;
import utils.SocialShare;

/**
 * Base activity with helpers for the toolbar, drawer and loading/no-data views. The helpers look
 * views up by id, so they work only after a layout with those ids is set. onCreate here sets no
 * layout.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConfirmDialog.ConfirmListener {
    /**
     * Set to this in onCreate and passed to every launcher and share helper, so menu handling
     * before onCreate would pass null.
     */
    private Activity activity;
    private Context context;

    private LinearLayout loadingView;
    private LinearLayout noDataView;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Guarded because there is no support action bar until setupToolbar has installed the toolbar,
     * unless the theme provides one.
     */
    public void enableHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    /**
     * The view fields stay null until findLoadingViews runs. Until then this and the other
     * visibility helpers do nothing.
     */
    public void hideLoadingAndNoData() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The toggle reads the toolbar field, so setupToolbar should run first for the toggle to be
     * tied to that toolbar.
     */
    public void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open right now,
        // for example after a rotation.
        actionBarDrawerToggle.syncState();
        navigationView = findViewById(R.id.navigationView);
        // A null tint list shows the menu icons in their own colours instead of a single tint.
        navigationView.setItemIconTintList(null);
        getNavigationView().setNavigationItemSelectedListener(this);
    }

    public void findLoadingViews() {
        loadingView = findViewById(R.id.loadingView);
        noDataView = findViewById(R.id.noDataView);
    }

    /**
     * show_back_btn true shows the up arrow on the toolbar; false leaves room for the drawer icon.
     */
    public void setupToolbar(boolean show_back_btn) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(show_back_btn);
    }

    public void setTitleText(String text) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(text);
        }
    }

    /**
     * showNoData and showLoading each show one panel and hide the other, so the two panels are
     * never shown together by these helpers.
     */
    public void showNoData() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The first chain opens in-app screens; the second handles external links, sharing, the policy
     * page and exit. Ids are distinct, so at most one branch acts. An unknown id only closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_fav) {
            // Only favorites passes true, so this screen finishes and favorites replaces it;
            // settings and about keep this screen beneath them.
            ActivityLauncher.getInstance().openActivity(activity, FavoriteListActivity.class, true);
        } else if (id == R.id.action_settings) {
            ActivityLauncher.getInstance().openActivity(activity, SettingsActivity.class, false);
        } else if (id == R.id.action_about_dev) {
            ActivityLauncher.getInstance().openActivity(activity, AboutDevActivity.class, false);
        }

        if (id == R.id.action_youtube) {
            SocialShare.openYoutube(activity);
        } else  if (id == R.id.action_facebook) {
            SocialShare.openFacebook(activity);
        } else  if (id == R.id.action_twitter) {
            SocialShare.openTwitter(activity);
        } else if (id == R.id.action_instagram) {
            SocialShare.openInstagram(activity);
        } else if (id == R.id.action_share) {
            SocialShare.shareApp(activity);
        } else if (id == R.id.action_rate_app) {
            SocialShare.rateApp(activity);
        } else if (id == R.id.action_more_app) {
            SocialShare.moreApps(activity);
        } else if (id == R.id.privacy_policy) {
            // Both the title and the address come from string resources and travel as the "title"
            // and "url" extras; false keeps this screen open.
            ActivityLauncher.getInstance().openUrlActivity(activity, CustomUrlActivity.class, getResources().getString(R.string.privacy), getResources().getString(R.string.privacy_url) , false);
        } else if (id == R.id.action_exit) {
            FragmentManager manager = getSupportFragmentManager();
            // The "exit" type is matched in onDialogResult, so the two strings must stay equal.
            ConfirmDialog myDialog = ConfirmDialog.newInstance(getString(R.string.exit), getString(R.string.close_prompt), getString(R.string.yes), getString(R.string.no), "exit");
            // The tag names the dialog fragment in the manager; its answer arrives through
            // onDialogResult because this class is the ConfirmListener.
            myDialog.show(manager, "dialog_fragment");
        }

        // The drawer is closed after every selection, whether or not a branch acted.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }

    @Override
    public void onDialogResult(Boolean result, String type) {
        // result is unboxed here, so it must not be null.
        if (result && type.equals("exit")) {
            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity.
            activity.finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the shared fields only; layout, toolbar and drawer are left to each subclass after this
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation and dialog handlers use this field, so they assume onCreate has already
        // run.
        activity = this;
        context = getApplicationContext();
    }
}
