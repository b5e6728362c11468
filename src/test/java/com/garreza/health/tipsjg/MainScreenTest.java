/*
 * Tests the main screen and its drawer under Robolectric. The static helpers idle, answer and
 * started are shared with the other test classes. answer finds the open ConfirmDialog by its tag
 * and clicks a button, idling on both sides so queued fragment and listener work completes. The
 * main-screen test seeds NotificationStore before launch to check the unread badge, ad start-up
 * and row navigation. The drawer test steps the close animation by hand before reading each
 * started intent.
 */
package com.garreza.health.tipsjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garreza.health.tipsjg.activity.AboutDevActivity;
import com.garreza.health.tipsjg.activity.CustomUrlActivity;
import com.garreza.health.tipsjg.activity.DetailsActivity;
import com.garreza.health.tipsjg.activity.FavoriteListActivity;
import com.garreza.health.tipsjg.activity.MainActivity;
import com.garreza.health.tipsjg.activity.NotificationListActivity;
import com.garreza.health.tipsjg.activity.SearchActivity;
import com.garreza.health.tipsjg.activity.SettingsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import data.NotificationStore;
import model.FavoriteItem;

public class MainScreenTest extends AppTest {

    static void idle() {
        // Runs every task already queued on the main looper, such as fragment transactions and
        // posted layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the open ConfirmDialog of the activity. */
    static void answer(FragmentActivity activity, boolean yes) {
        idle();
        // The tag matches the one showExitPrompt uses, and the favorites and notification lists
        // rely on it too.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        ((AlertDialog) dialog.getDialog()).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static String started(FragmentActivity activity) {
        // Reads and removes the next started intent, so each call sees a new one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsButtonsBadgeAndAds() {
        // The count is read first so only the start caused by this activity is measured, whatever
        // earlier tests did.
        int adStarts = MobileAds.starts();
        NotificationStore store = new NotificationStore(RuntimeEnvironment.getApplication());
        store.save("a", "read one", null);
        // One stored message is marked read and one is not, so the badge counts just the unread
        // one.
        store.markRead(store.getAll().get(0).getId(), true);
        store.save("b", "unread one", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        TextView badge = main.findViewById(R.id.notificationCount);
        assertEquals("1", badge.getText().toString());
        assertEquals(adStarts + 1, MobileAds.starts());
        assertTrue(((AdView) main.findViewById(R.id.adsView)).isLoading());

        store.save("c", "new", null);
        // The broadcast alone refreshes the badge from the store, with no pause or resume, so the
        // new unread message makes it 2.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("new_notification"));
        idle();
        assertEquals("2", badge.getText().toString());
        store.clearAll();
        // After clearAll, the resume recount hides the badge, while the ad start count stays at
        // one, so resuming does not start the SDK again.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals(adStarts + 1, MobileAds.starts());

        // The first ViewPager page's list; its second row opens details at position 1 with the
        // whole item list.
        RecyclerView rows = (RecyclerView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0);
        rows.getChildAt(1).findViewById(R.id.lyt_container).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals("Eat vegetables", ((List<FavoriteItem>) details.getSerializableExtra("items")).get(1).getTitle());

        main.findViewById(R.id.notificationView).performClick();
        assertEquals(NotificationListActivity.class.getName(), started(main));
        main.findViewById(R.id.imgBtnSearch).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));

        // Bold text gets the bundled bold face, other text the regular one.
        Typeface regular = ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getTypeface();
        AboutDevActivity about = Robolectric.buildActivity(AboutDevActivity.class).setup().get();
        // The developer name is the second child of the toolbar's parent view.
        TextView developer = (TextView) ((android.view.ViewGroup) about.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        assertEquals("Garreza", developer.getText().toString());
        assertEquals("fonts/Phenomena-Bold.otf", font(developer.getTypeface()));
        assertEquals("fonts/Phenomena-Regular.otf", font(regular));
    }

    private static String font(Typeface typeface) {
        // The shadow keeps the font family name the typeface was built from, which is the asset
        // path.
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    private Intent choose(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so that the item action runs at once.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(id, 0);
        // Thirty steps of 20 ms give the close animation 600 ms of looper time.
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames, so the drawer's close animation is stepped here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Each pick is checked once the drawer is closed, so actions that wait for the close have
        // run.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerChoicesAndExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SettingsActivity.class.getName(), choose(main, R.id.action_settings).getComponent().getClassName());
        assertEquals(AboutDevActivity.class.getName(), choose(main, R.id.action_about_dev).getComponent().getClassName());
        int[] links = {R.id.action_youtube, R.id.action_facebook, R.id.action_twitter, R.id.action_instagram, R.id.action_rate_app, R.id.action_more_app};
        // Social links come from string resources; the two market links are built from the package
        // and developer name.
        String[] urls = {"https://www.youtube.com", "https://www.facebook.com", "https://twitter.com", "https://www.instagram.com",
                "market://details?id=com.garreza.health.tipsjg", "market://search?q=pub:Garreza"};
        for (int i = 0; i < links.length; i++) {
            Intent intent = choose(main, links[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // The share item starts a chooser, so the send intent is read from its EXTRA_INTENT extra.
        Intent share = choose(main, R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.garreza.health.tipsjg"));
        Intent privacy = choose(main, R.id.privacy_policy);
        assertEquals(CustomUrlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("Privacy policy", privacy.getStringExtra("title"));
        assertEquals(main.getString(R.string.privacy_url), privacy.getStringExtra("url"));

        // Both the drawer item and the back key raise the same exit prompt; only yes finishes the
        // activity.
        choose(main, R.id.action_exit);
        answer(main, false);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        answer(main, false);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        answer(main, true);
        assertTrue(main.isFinishing());

        // A second activity is used because the first is already finishing.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FavoriteListActivity.class.getName(), choose(other, R.id.action_fav).getComponent().getClassName());
        // Opening favorites from the drawer finishes the main activity, matching the back key's
        // return to MainActivity from the list.
        assertTrue(other.isFinishing());
    }
}
