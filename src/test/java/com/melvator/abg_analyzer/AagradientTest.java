/*
 * Robolectric tests for the A-a gradient screen, opened through the main menu's button as a user
 * would open it. calculate fills PaO2, PaCO2, FiO2, atmospheric pressure and age, then presses
 * Calculate and returns the output view. The tests check the computed text, that bad input leaves
 * the output hidden, and that ads load unless the add_free flag is stored.
 */
package com.melvator.abg_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AagradientTest {
    /**
     * Same order as the values passed to calculate.
     */
    private static final int[] FIELDS = {R.id.inputpao2, R.id.inputpaco2, R.id.inputfio2, R.id.inputpatm, R.id.inputage};

    private static aagradient openFromMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonaa).performClick();
        return Robolectric.buildActivity(aagradient.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static TextView calculate(aagradient screen, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
        screen.findViewById(R.id.calculateaa).performClick();
        return screen.findViewById(R.id.outresult);
    }

    @Test
    public void calculatesTheGradientAndTheExpectedOneForAge() {
        // With FiO2 21 read as 0.21, the alveolar value is 0.21 × (760 − 47) − 40 / 0.8 = 149.73 −
        // 50 = 99.73, and 99.73 − 90 = 9.73. The expected value is 40 / 4 + 2.5 = 12.5.
        TextView result = calculate(openFromMenu(), "90", "40", "21", "760", "40");
        assertEquals("Calculated A-a gradient: 9.73\nExpected A-a gradient: 12.5", result.getText().toString());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void anEmptyOrNonNumericFieldShowsNoResult() {
        aagradient screen = openFromMenu();
        TextView result = calculate(screen, "90", "40", "", "760", "40");
        assertEquals("You must enter all fields", ShadowToast.getTextOfLatestToast());
        // The output remains GONE because an empty field stops the calculation before anything is
        // shown.
        assertEquals(View.GONE, result.getVisibility());
        calculate(screen, "90", "40", ".", "760", "40");
        assertEquals("You must enter valid numbers", ShadowToast.getTextOfLatestToast());
        // The same screen is reused, so the second toast replaces the first as the latest one.
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void loadsBannerAndInterstitialUnlessPremium() throws Exception {
        aagradient screen = openFromMenu();
        assertTrue(((AdView) screen.findViewById(R.id.adView)).isLoading());
        Field interstitial = aagradient.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        assertTrue(((InterstitialAd) interstitial.get(screen)).isLoading());
        assertEquals(1, screen.aprem);

        // Stored before the screen is opened again, because the check only happens when a new
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("add_free", true).commit();
        screen = openFromMenu();
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(0, screen.aprem);
    }
}
