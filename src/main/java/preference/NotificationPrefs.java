/*
 * Reads the app's default shared preferences, the file the settings screen writes. A missing
 * "notifications" key counts as on.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the notifications switch that the settings screen saves; on by default.
 */
public class NotificationPrefs {

    private final SharedPreferences prefs;

    private NotificationPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns a new reader on each call; each one reads the same preferences.
     */
    public static NotificationPrefs getInstance(Context context) {
        return new NotificationPrefs(context);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("notifications", true);
    }
}
