/*
 * Builds the main screen: it reads the category list from a JSON asset into a tabbed ViewPager,
 * starts consent handling and ads, keeps an unread-count badge on the notification icon, and opens
 * the notification and search screens. onCreate sets up fields, starts the consent request, builds
 * the views, then loads categories and attaches click listeners. What consentInfo reports decides,
 * through onConsentInfoUpdated, whether initMobileAds runs, and the AtomicBoolean limits that to a
 * single call. While the activity is resumed, a local broadcast receiver for "new_notification"
 * refreshes the badge, and onPause unregisters it.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.garreza.health.tipsjg.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.CategoryPagerAdapter;
import base.BaseActivity;
import category.Category;
import data.NotificationStore;
import notification.NotificationItem;
import utils.ActivityLauncher;
import utils.AdsHelper;
import utils.AppSetup;
import utils.SocialShare;

public class MainActivity extends BaseActivity {


    private Activity activity;
    private Context context;


    // to ads
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * Kept in a field so onConsentInfoUpdated queries the same object that initAds set up.
     */
    private p5.c_2 consentInfo;

    /**
     * Shared with pagerAdapter; parseCategories adds to it and then refreshes the adapter.
     */
    private ArrayList<Category> categories;


    private CategoryPagerAdapter pagerAdapter;

    // views
    private RelativeLayout notificationContainer;
    private ImageButton searchButton;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void initAds() {
        // Built first because the params object below takes it as an argument.
        p5.a_2 debugSettings = new p5.a_2.a_3(this)
                .c(1)
                .a("80788A27F4DCB939ADA6C8B546E3DB08")
                .b();

        p5.d_2 params = new p5.d_2.a_2()
                .b(debugSettings)
                .c(false)
                .a();

        consentInfo = p5.f_2.a(this);
        // requestConsentInfo and ignoreConsentError are handed over as the two callbacks, both as
        // method references on this class.
        consentInfo
                .a(this,
                        params,
                        this::requestConsentInfo,
                        MainActivity::ignoreConsentError);


    }

    private void setListeners() {
        notificationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.getInstance().openActivity(activity, NotificationListActivity.class, false);
            }

        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.getInstance().openActivity(activity, SearchActivity.class, false);
            }
        });

    }

    private void initFields() {
        activity = this;
        context = getApplicationContext();
        categories = new ArrayList<>();
    }

    private void initViews() {
        // setting contentView with a layout resource
        setContentView(R.layout.activity_main);

        // notification and search views
        notificationContainer = findViewById(R.id.notificationView);
        searchButton = findViewById(R.id.imgBtnSearch);


        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);


        // categories
        pagerAdapter = new CategoryPagerAdapter(
                activity,
                getSupportFragmentManager(),
                categories
        );
        // The adapter receives the still-empty categories list here; parseCategories later fills
        // that same list and refreshes, so the tabs appear after loading.
        viewPager.setAdapter(pagerAdapter);
        // Tabs are generated from the pager, so they follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);


        setupToolbar(false);
        setupDrawer();

        findLoadingViews();

    }


    /**
     * Calls MobileAds only once (safe to call multiple times).
     */
    private void initMobileAds() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on to
        // the call below.
        if (adsStarted.getAndSet(true)) {
            return;
        }
        MobileAds.a(this);
    }

    /**
     * Starts the ads once consent information allows it.
     */
    private void onConsentInfoUpdated(p5.e_2 error) {
        // The error argument is not read; only the result of consentInfo.b() decides whether
        // initMobileAds runs.
        if (this.consentInfo.b()) {
            this.initMobileAds();
        }
    }

    private void requestConsentInfo() {
        // Passes onConsentInfoUpdated as the callback, so the ads decision is made in this second
        // step.
        p5.f_2.b(this, this::onConsentInfoUpdated);
    }

    /**
     * Ignore consent errors.
     */
    private static void ignoreConsentError(p5.e_2 error) {
    }


    /**
     * Load category data from categories JSON file
     */
    private void loadCategoriesJson() {

        // read categories json file
        BufferedReader reader = null;
        // Lines are appended without their line breaks, which is harmless for JSON because
        // newlines there are only whitespace between tokens.
        StringBuffer data = new StringBuffer();

        // A read failure is only printed; parsing still runs on whatever text was read, possibly
        // empty, and parseCategories catches the resulting JSONException.
        try {

            // open the inputStream to the file
            InputStream inputStream = getAssets().open("json/content/categories.json");

            // read inputstream to the String Buffer.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                data.append(inputLine);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // parse json
        parseCategories(data.toString());

    }

    /**
     * Initialize all categories on JSON format from
     * assets/json/content/categories.json and parse them.
     */
    private void loadCategories() {
        // The loading view is hidden again at the end of parseCategories, which runs synchronously
        // inside this call.
        showLoading();

        // read json and parse results
        loadCategoriesJson();

        // load banner ads
        AdsHelper adsHelper = AdsHelper.getInstance(context);

        adsHelper.loadBanner(findViewById(R.id.adsView));

    }

    private void parseCategories(String jsonString) {

        try {
            JSONObject obj = new JSONObject(jsonString);
            // Expects a top-level object whose "items" array holds objects with string fields
            // category_id and category_name; for example, two entries give two tabs.
            JSONArray jsonCategories = obj.getJSONArray("items");

            for (int i = 0; i < jsonCategories.length(); i++) {
                JSONObject categoryObject = jsonCategories.getJSONObject(i);

                String id = categoryObject.getString("category_id");
                String name = categoryObject.getString("category_name");

                // A missing field throws and ends the loop, so categories parsed before it are
                // kept and the rest are dropped.
                this.categories.add(new Category(id, name));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached even after a parse error, so the loading view is hidden in either case.
        hideLoadingAndNoData();

        // notify the pagerAdapter about categories
        pagerAdapter.refresh();

    }


    /**
     * Listens for new notification broadcasts
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // badge the notification icon
            refreshNotificationBadge();

        }
    };

    public void refreshNotificationBadge() {

        NotificationStore notificationStore = new NotificationStore(context);

        // Hidden first so that a null or empty store leaves no badge showing.
        TextView badge = findViewById(R.id.notificationCount);
        badge.setVisibility(View.INVISIBLE);

        ArrayList<NotificationItem> items = notificationStore.getAll();

        if (items != null && !items.isEmpty()) {

            // The count covers the unread notifications only. For example, 3 unread of 5 show "3".
            int unreadCount = 0;
            for (NotificationItem item : items) {
                if (!item.isRead()) unreadCount++;
            }
            if (unreadCount > 0) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(String.valueOf(unreadCount));
            } else {
                badge.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * Does not call super, so the default back action is replaced by the exit prompt.
     */
    @Override
    public void onBackPressed() {

        // show exit prompt
        SocialShare.showExitPrompt(activity);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);

        AppSetup.setup(this, getSupportFragmentManager());

        initFields();


        // The consent request starts before the views exist; its callbacks touch only consentInfo
        // and the ads flag, not any view.
        initAds();
        initViews();

        // Needs initViews first, because parseCategories refreshes pagerAdapter and the banner
        // lookup uses the inflated layout.
        loadCategories();

        // The listeners attach to views found in initViews.
        setListeners();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregister since the activity is no longer visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register to receive message events. This handles events when the app is in the foreground.
        IntentFilter filter = new IntentFilter("new_notification");
        // Paired with the unregister in onPause, so the receiver is registered only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter);

        // badge notification icon
        refreshNotificationBadge();

        AdsHelper.resumeAds(this);

    }


}
