/*
 * At process start, initializes Firebase and subscribes this install to the "guideappnotification"
 * messaging topic, so pushes sent to that topic reach the app.
 */
package com.garreza.health.tipsjg.app;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before FirebaseMessaging.getInstance, which needs an initialized default app.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("guideappnotification");

    }
}
