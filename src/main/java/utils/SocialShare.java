/*
 * Starts outside apps from the navigation drawer. Each link method builds a string and passes it
 * to openUrl, which fires an ACTION_VIEW intent. Store links use the market scheme with this app's
 * package name or the developer name resource. shareApp wraps a plain-text send in a chooser, and
 * showExitPrompt shows a ConfirmDialog whose answer arrives through the activity's onDialogResult.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garreza.health.tipsjg.R;

/**
 * The drawer's links to the developer's pages and the stores, sharing, and short messages.
 */
public class SocialShare {

    public static void openYoutube(Activity activity) {
        openUrl(activity, activity.getString(R.string.youtube_url));
    }

    public static void openFacebook(Activity activity) {
        openUrl(activity, activity.getString(R.string.facebook_url));
    }

    public static void openTwitter(Activity activity) {
        openUrl(activity, activity.getString(R.string.twitter_url));
    }

    public static void openInstagram(Activity activity) {
        openUrl(activity, activity.getString(R.string.instagram_url));
    }

    public static void rateApp(Activity activity) {
        // The package name comes from the running app, so the link follows whatever package the
        // build uses.
        openUrl(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void moreApps(Activity activity) {
        openUrl(activity, "market://search?q=pub:" + activity.getString(R.string.developer_name));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser wraps the send intent, so the started intent carries it under EXTRA_INTENT
        // rather than being ACTION_SEND itself.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    /**
     * Asks before leaving; the activity's onDialogResult acts on the "exit" answer.
     */
    public static void showExitPrompt(Activity activity) {
        // The cast requires a FragmentActivity, and the tag "dialog_fragment" is the one other
        // code uses to find the open dialog.
        ConfirmDialog.newInstance(activity.getString(R.string.exit), activity.getString(R.string.close_prompt),
                activity.getString(R.string.yes), activity.getString(R.string.no), "exit")
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog_fragment");
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void openUrl(Activity activity, String url) {
        // Every link passes through here, and the data URI decides which app opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
