/*
 * Turns incoming Firebase data messages into system notifications. A message is handled only when
 * its data map is non-empty and NotificationPrefs reports notifications enabled. Each handled push
 * is saved to NotificationStore and posted under notification id 0. It then sends a local
 * "new_notification" broadcast so in-app listeners can react. Tapping the notification opens its
 * URL if one is present; otherwise it opens NotificationDetailsActivity with the message.
 */
package com.garreza.health.tipsjg.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garreza.health.tipsjg.R;
import com.garreza.health.tipsjg.activity.NotificationDetailsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import preference.NotificationPrefs;
import data.NotificationStore;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Importance for the channel created on Android O and later.
     */
    int channelImportance = NotificationManager.IMPORTANCE_DEFAULT;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages carrying only a notification payload have an empty data map and are ignored
        // here.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            NotificationPrefs prefs = NotificationPrefs.getInstance(this);
            if (prefs.isEnabled()) {
                showNotification(data.get("title"), data.get("message"), data.get("url"));
                broadcastNewNotification();
            }
        }
    }

    private void showNotification(String title, String message, String url) {
        NotificationStore store = new NotificationStore(this);
        store.save(title, message, url);

        // Open the link when one is given, otherwise show the message in the app
        final Intent intent;
        // A blank URL such as "  " counts as absent and routes to the in-app details screen.
        if (url != null && url.trim().length() != 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(this, NotificationDetailsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("url", url);
            intent.putExtra("from_push", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can fire only once;
        // FLAG_UPDATE_CURRENT gives an untapped earlier one this push's extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and later, channel settings control sound, lights and vibration, and recreating
            // an existing channel with the same values has no effect. The builder's vibrate and
            // sound settings apply only on older versions.
            NotificationChannel mChannel = new NotificationChannel("channel_id", "Notification Channel", channelImportance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            // The pattern alternates off and on durations, starting with a 500 ms delay.
            mChannel.setVibrationPattern(new long[]{500, 500, 500, 500, 500});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id")
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000})
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 makes each new push replace the previously shown one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void broadcastNewNotification() {
        Intent intent = new Intent("new_notification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
