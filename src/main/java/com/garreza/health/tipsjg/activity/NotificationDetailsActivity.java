/*
 * Shows one notification's title and message taken from intent extras, with a button that opens
 * its url through an ACTION_VIEW intent and a banner ad below. onCreate reads the extras before
 * building and filling the views, so populateContent sees the values. Back and the toolbar home
 * button both go through finishToMain, which first starts MainActivity in a fresh task when the
 * screen was opened with from_push set to true.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garreza.health.tipsjg.R;

import base.BaseActivity;
import utils.AdsHelper;

public class NotificationDetailsActivity extends BaseActivity {

    private Context context;
    private Activity activity;

    /**
     * Read from the from_push extra and false when that extra is absent, as when
     * NotificationListActivity opens this screen.
     */
    private boolean fromPush = false;
    private String title;
    private String message;
    private String url;

    private TextView titleView;
    private TextView messageView;

    private Button readButton;


    private void finishToMain() {

        if (this.fromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            // Adding these distinct single-bit flags gives the same value as OR-ing them;
            // CLEAR_TASK takes effect only together with NEW_TASK, which clears the old task
            // before MainActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // go back
        finish();

    }


    private void populateContent() {
        titleView.setText(title);
        messageView.setText(message);
        // With the button disabled for a null or empty url, the click handler below is reached
        // only with a non-empty url.
        readButton.setEnabled(url != null && !url.isEmpty()); // disable if no url present

        // load banner ads
        AdsHelper adsHelper = AdsHelper.getInstance(context);

        adsHelper.loadBanner(findViewById(R.id.adsView));
    }


    private void setListeners() {

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the url read at creation, since the field is not changed after
                // readIntentExtras.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(browserIntent);
            }
        });

    }

    /**
     * Get parameters from intent
     */
    private void readIntentExtras() {

        Bundle b = getIntent().getExtras();

        this.title = b.getString("title");
        this.message = b.getString("message");
        this.url = b.getString("url");
        this.fromPush = b.getBoolean("from_push", false);

    }


    private void initViews() {
        // setting contentView with a layout resource
        setContentView(R.layout.activity_notification_details);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        readButton = findViewById(R.id.btn_read);

        setupToolbar(true);
        setTitleText(getString(R.string.notifications));
        this.enableHomeButton();

    }

    @Override
    public void onBackPressed() {

        finishToMain();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();


        readIntentExtras();

        initViews();
        // populateContent needs both the extras and the views, so it follows readIntentExtras and
        // initViews.
        populateContent();

        setListeners();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button is handled here; other items fall through to the base class.
        switch (item.getItemId()) {


            case android.R.id.home:
                finishToMain();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }


}
