/*
 * Tests push handling, the notification setting and the notification list under Robolectric. push
 * feeds a data message straight into MyFirebaseMessagingService. It records every new_notification
 * local broadcast and returns the notification posted with id 0, or null when none was posted.
 * NotificationStore is read directly to confirm what the service saved, and the list test seeds
 * the store before launch.
 */
package com.garreza.health.tipsjg;

import static com.garreza.health.tipsjg.FavoritesTest.menu;
import static com.garreza.health.tipsjg.MainScreenTest.answer;
import static com.garreza.health.tipsjg.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.activity.MainActivity;
import com.garreza.health.tipsjg.activity.NotificationDetailsActivity;
import com.garreza.health.tipsjg.activity.NotificationListActivity;
import com.garreza.health.tipsjg.activity.SettingsActivity;
import com.garreza.health.tipsjg.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import data.NotificationStore;

public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by receivers registered in push; each call registers another, so later pushes are
     * recorded more than once and only the first count is checked.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    private Notification push(String... data) {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("new_notification"));
        RemoteMessage.Builder message = new RemoteMessage.Builder("topic");
        // The arguments are read as key, value pairs; an odd count would throw on the missing
        // value.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // The service is created through Robolectric and called directly, with no Firebase
        // delivery involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        idle();
        // Only id 0 is read, so each push replaces the last notification and the newest is the one
        // returned.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void dataMessageIsStoredShownAndBroadcast() {
        Notification withUrl = push("title", "T1", "message", "M1", "url", "https://example.com/a");
        assertEquals("channel_id", withUrl.getChannelId());
        assertEquals("T1", withUrl.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(withUrl.contentIntent).getSavedIntent();
        // A message with a URL opens it in a view intent rather than in the app.
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://example.com/a", opens.getDataString());
        assertEquals(1, broadcasts.size());

        // A blank URL counts as none, so the notification opens NotificationDetailsActivity with
        // the message and a from_push flag.
        Notification blankUrl = push("title", "T2", "message", "M2", "url", " ");
        opens = shadowOf(blankUrl.contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("M2", opens.getStringExtra("message"));
        assertTrue(opens.getBooleanExtra("from_push", false));
        assertEquals(2, new NotificationStore(app).getAll().size());
        // A message with no url key at all takes the same details path.
        Notification second = push("title", "T3", "message", "M3");
        assertEquals("M3", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("message"));

        // Even a message with no data is saved, bringing the store to three.
        push();
        assertEquals(3, new NotificationStore(app).getAll().size());
    }

    @Test
    public void settingsSwitchOffStopsPushes() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content);
        SwitchPreference notifications = (SwitchPreference) fragment.findPreference("notifications");
        assertTrue(notifications.isChecked());
        // Switching off the notifications preference makes the service post, broadcast and store
        // nothing.
        notifications.setChecked(false);
        assertNull(push("title", "T", "message", "M"));
        assertTrue(broadcasts.isEmpty());
        assertTrue(new NotificationStore(app).getAll().isEmpty());
    }

    @Test
    public void listMarksReadOpensDetailsAndClears() {
        NotificationStore store = new NotificationStore(app);
        store.save("Old", "first", null);
        store.save("New", "second", "https://example.com/n");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        idle();
        // The list shows the newest message first, so index 0 in the store is the one saved last.
        assertEquals("New", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.lyt_container).performClick();
        // Opening a row marks only that message read.
        assertTrue(store.getAll().get(0).isRead());
        assertFalse(store.getAll().get(1).isRead());
        Intent intent = shadowOf(list).getNextStartedActivity();

        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        assertEquals("second", ((TextView) details.findViewById(R.id.message)).getText().toString());
        details.findViewById(R.id.btn_read).performClick();
        // The details button opens the stored URL of the message.
        assertEquals("https://example.com/n", shadowOf(details).getNextStartedActivity().getDataString());
        details.onBackPressed();
        assertTrue(details.isFinishing());
        // Opened from the list, back just finishes, with no new activity started.
        assertNull(shadowOf(details).getNextStartedActivity());

        Intent fromPush = new Intent().putExtra("title", "T").putExtra("message", "M").putExtra("from_push", true);
        NotificationDetailsActivity pushed = Robolectric.buildActivity(NotificationDetailsActivity.class, fromPush).setup().get();
        // A push-opened message without a URL disables the button, and back starts MainActivity
        // instead of just closing.
        assertFalse(pushed.findViewById(R.id.btn_read).isEnabled());
        pushed.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());

        // The list's delete all removes every stored message, shows the empty view and hides the
        // menu item.
        menu(list).performIdentifierAction(R.id.menus_delete_all, 0);
        answer(list, true);
        assertTrue(store.getAll().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataView).getVisibility());
        assertFalse(menu(list).findItem(R.id.menus_delete_all).isVisible());
    }
}
