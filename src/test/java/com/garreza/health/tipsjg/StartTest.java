/*
 * Drives the app's start in Robolectric. The launcher intent from the package manager builds
 * whichever activity the manifest names, and the main looper is advanced 1.5 s so any hand-off
 * posted within that time runs. The intent that was started is then passed to a fresh
 * MainActivity, whose screen is printed and checked. The second test checks that pausing the
 * splash holds the hand-off back until resume, and that it then happens exactly once.
 */
package com.garreza.health.tipsjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garreza.health.tipsjg.activity.MainActivity;
import com.garreza.health.tipsjg.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the launcher's start, the splash, then the main screen, printed.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenAfterSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the class from the launcher intent, rather than naming SplashActivity, checks the
        // manifest's launcher entry itself; with no launcher entry, launch is null and the next
        // line throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // idleFor runs every main-looper task due within 1500 ms of now; a splash delay longer
        // than that would leave next null and fail on getComponent below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // By this point the start path must have initialized at least one FirebaseApp for this
        // context.
        assertFalse(FirebaseApp.getApps(context).isEmpty());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the tasks the main screen posted during setup, so the tabs and pager rows exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabLayout = main.findViewById(R.id.tab);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        // Child 0 of the pager is the first page only once the pager has attached it. The rows
        // read are only the RecyclerView's laid-out children, not its whole adapter.
        RecyclerView firstTab = (RecyclerView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < firstTab.getChildCount(); i++) {
            rows.add(String.valueOf(((TextView) firstTab.getChildAt(i).findViewById(R.id.title)).getText()));
        }
        TextView badge = main.findViewById(R.id.notificationCount);
        // The badge prints as "(none)" unless it is VISIBLE, so a hidden badge with stale text is
        // not reported.
        System.out.println("Activity: " + main.getClass().getName() + "\nTitle: " + main.getSupportActionBar().getTitle()
                + "\nTabs: " + tabs + "\nRows of the first tab: " + rows
                + "\nBadge: " + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "(none)"));
        assertEquals(List.of("Nutrition", "Fitness", "Sleep"), tabs);
        assertEquals(List.of("Drink water", "Eat vegetables"), rows);
    }

    @Test
    public void splashLaunchesMainOnceAndNotAfterLeaving() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing right after setup, before the delay can elapse, must stop the hand-off from
        // starting while the splash is not in front.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a null here proves MainActivity
        // was started only once after resume.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
