/*
 * Shared helper that builds an explicit intent for a screen, adds the extras that screen reads,
 * and starts it. Optionally it finishes the calling activity.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import model.FavoriteItem;

/**
 * Opens the app's screens, passing on what each one reads from its intent.
 */
public class ActivityLauncher {

    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return INSTANCE;
    }

    public void openActivity(Activity activity, Class<?> cls, boolean finishCurrent) {
        start(activity, new Intent(activity, cls), finishCurrent);
    }

    public void openUrlActivity(Activity activity, Class<?> cls, String title, String url, boolean finishCurrent) {
        Intent intent = new Intent(activity, cls);
        // The opened screen reads these "title" and "url" keys.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(activity, intent, finishCurrent);
    }

    public void openActivityWithItems(Activity activity, Class<?> cls, ArrayList<FavoriteItem> items, int position, boolean finishCurrent) {
        Intent intent = new Intent(activity, cls);
        // The list travels as a Serializable extra; DetailsActivity reads it back under "items"
        // with "position".
        intent.putExtra("items", items);
        intent.putExtra("position", position);
        start(activity, intent, finishCurrent);
    }

    private void start(Activity activity, Intent intent, boolean finishCurrent) {
        activity.startActivity(intent);
        // Finishing after starting removes the caller from the back stack, so back skips it.
        if (finishCurrent) {
            activity.finish();
        }
    }
}
