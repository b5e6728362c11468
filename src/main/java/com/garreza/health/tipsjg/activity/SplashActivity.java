/*
 * Shows a full-screen splash and opens MainActivity after 1.5 seconds. The launch is posted as a
 * delayed Runnable on the splash layout. `navigation` keeps the most recently posted Runnable so
 * onPause can cancel it. If the screen is left before the delay ends, nothing opens, and returning
 * restarts the full 1.5-second wait.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garreza.health.tipsjg.R;

import utils.ActivityLauncher;

public class SplashActivity extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private RelativeLayout splashBody;
    private Runnable navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView runs in setupViews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initFields();
        setupViews();
    }

    private void initFields() {
        context = getApplicationContext();
        activity = this;
    }

    private void setupViews() {
        setContentView(R.layout.activity_splash);
        splashBody = findViewById(R.id.splashBody);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scheduled on each resume and cancelled on pause, so leaving stops the launch and
        // returning posts it again.
        scheduleNavigation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only the Runnable stored by the latest scheduleNavigation call.
        splashBody.removeCallbacks(navigation);
    }

    private void scheduleNavigation() {
        // Assigns a new Runnable on each call, replacing the one onPause would cancel.
        splashBody.postDelayed(navigation = new Runnable() {
            @Override
            public void run() {
                ActivityLauncher.getInstance().openActivity(activity, MainActivity.class, true);
            }
        }, 1500);
    }
}
