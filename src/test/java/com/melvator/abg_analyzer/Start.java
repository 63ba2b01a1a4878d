package com.melvator.abg_analyzer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as Android starts it (README: mvn -B -q test -Dtest=Start): the manifest's
 * launcher activity, then the screen that it opens, whose visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Resolves the launcher activity from the manifest, so the run follows whatever the
        // manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity first = start(launch);
        // splash opens the next screen, then finishes, from its own thread after a second of real time.
        while (!first.isFinishing()) {
            // Real sleep, because the splash thread runs on the wall clock, not on Robolectric's
            // looper.
            Thread.sleep(100);
        }
        // The intent that splash started is delivered only once the paused main looper runs its
        // posted work.
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = start(shadowOf(first).getNextStartedActivity());
        System.out.println(first.getClass().getSimpleName() + " opened " + screen.getClass().getSimpleName()
                + " and finished; it shows:");
        print(screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws Exception {
        // Throws if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
