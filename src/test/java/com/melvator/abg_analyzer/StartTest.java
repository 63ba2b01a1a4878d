/*
 * Checks the app's launch path: the launcher activity is splash, and its action bar is hidden.
 * splash starts MainActivity and finishes from its own thread after real time passes. The test
 * therefore sleeps until splash is finishing, then idles the main looper before it checks the
 * started intent.
 */
package com.melvator.abg_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashHidesActionBarThenOpensMenuAndFinishes() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(splash.class.getName(), launch.getComponent().getClassName());
        splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());

        // splash opens the menu, then finishes, from its own thread after a second of real time.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
        }
        // Runs any work the splash thread posted to the main looper before the result is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
