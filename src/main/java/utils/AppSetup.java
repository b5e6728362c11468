/*
 * Writes the defaults of the settings XML into the shared preferences; with readAgain false, later
 * calls leave stored values alone.
 */
package utils;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import com.garreza.health.tipsjg.R;

/**
 * First-start setup: stores the settings' default values once.
 */
public class AppSetup {

    public static void setup(Activity activity, FragmentManager fragmentManager) {
        PreferenceManager.setDefaultValues(activity, R.xml.settings_preference, false);
    }
}
