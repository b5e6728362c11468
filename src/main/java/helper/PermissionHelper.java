/*
 * Checks and requests the storage read permission that the page's file chooser needs.
 */
package helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that the page's file chooser needs.
 */
public class PermissionHelper {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * A permission request can come back with empty result arrays when it is interrupted, so
     * callers check this before reading the first result.
     */
    public static boolean hasResults(int[] grantResults) {
        return grantResults != null && grantResults.length > 0;
    }

    /**
     * True when the permission is granted; otherwise asks for it and returns false.
     */
    public static boolean checkStorage(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1; the user's answer arrives later in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{STORAGE}, 1);
        return false;
    }
}
