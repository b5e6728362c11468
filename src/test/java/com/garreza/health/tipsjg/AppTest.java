/*
 * Base for the app's Robolectric tests: subclasses inherit the runner and the after-test hook, so
 * each test starts with no Firebase app left from the last.
 */
package com.garreza.health.tipsjg;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's tests run under Robolectric; MyApplication initialises Firebase at every start, so
 * its state is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }
}
