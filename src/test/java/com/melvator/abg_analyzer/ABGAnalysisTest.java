/*
 * Robolectric tests for the arterial blood gas screen, which each test reaches as a user does:
 * build the main menu, click its ABG button, and build the screen from the intent that click
 * started. Most cases fill the six inputs through calculate, press Calculate, and compare the
 * anion-gap text, the expected-compensation text and the interpretation text. Other tests check
 * the consistency label and its colour, the toasts for bad input, and that ads load unless the
 * stored add_free flag is set.
 */
package com.melvator.abg_analyzer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ABGAnalysisTest {
    /**
     * Order matters: calculate writes its values into these fields by index, so the i-th value
     * always goes to FIELDS[i].
     */
    private static final int[] FIELDS = {R.id.ph_editText, R.id.paco2_editText, R.id.hco3_editText,
            R.id.na_editText, R.id.cl_editText, R.id.albumin_editText};
    /**
     * Set by openFromMenu before each test, and set again when the premium test calls it a second
     * time.
     */
    private ABG_Analsysis screen;

    @Before
    public void openFromMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonabg).performClick();
        // The screen is built from the intent that MainActivity actually started, so the menu's
        // wiring is tested as well.
        screen = Robolectric.buildActivity(ABG_Analsysis.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Picks Acute or Chronic, types pH, PaCO2, HCO3, Na, Cl and albumin, and presses Calculate. */
    private String[] calculate(String respiratory, String... values) {
        ((Spinner) screen.findViewById(R.id.resp_spinner)).setSelection(respiratory.equals("Acute") ? 0 : 1);
        // Runs any selection callback the spinner posted to the main looper, so the Acute/Chronic
        // choice is in place before Calculate is pressed.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
        screen.findViewById(R.id.calculate_button).performClick();
        // Index 0 is the gap and delta text, 1 the expected range, and 2 the interpretation that
        // most asserts check.
        return new String[]{text(R.id.textView_delta), text(R.id.textView_expected), text(R.id.textView_finalresult)};
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void primaryMetabolicAcidosisByAnionGapAndDeltaRatio() {
        // The gap here is 140 − (115 + 11) = 14; at albumin 4 it gets no correction, and no delta
        // ratio is shown.
        assertArrayEquals(new String[]{"AG:14.0", "Expected Pco2 = 23.0 - 27.0",
                "Primary metabolic acidosis, with normal anion gap,\nwith full respiratory compensation"},
                calculate("Acute", "7.25", "26", "11", "140", "115", "4"));
        // Albumin 2 adds 5 to the gap: 32, and a delta ratio of 20 / 8.
        assertArrayEquals(new String[]{"AG: 32.0\nDelta AG/Delta Bicarb: 2.5", "Expected Pco2 = 30.0 - 34.0",
                "Primary metabolic acidosis, with increased anion gap,\nmixed with a metabolic alkalosis.,\nwith superimposed respiratory alkalosis."},
                calculate("Acute", "7.30", "25", "16", "140", "97", "2"));
        // The gap is 140 − (112 + 10) = 18, and the delta ratio is (18 − 12) / (24 − 10) = 6/14 ≈
        // 0.4. The expected PCO2 is 1.5 × 10 + 8 = 23 ± 2, so PaCO2 30 lies above 21-25.
        assertArrayEquals(new String[]{"AG: 18.0\nDelta AG/Delta Bicarb: 0.4", "Expected Pco2 = 21.0 - 25.0",
                "Primary metabolic acidosis, with increased anion gap,\nmixed with a normal-gap metabolic acidosis,\nwith superimposed respiratory acidosis."},
                calculate("Acute", "7.20", "30", "10", "140", "112", "4"));
        // A PaCO2 of 40-45 does not make a low pH respiratory.
        assertEquals("Primary metabolic acidosis, with normal anion gap,\nwith superimposed respiratory acidosis.",
                calculate("Acute", "7.30", "42", "20", "140", "108", "4")[2]);
    }

    @Test
    public void primaryMetabolicAlkalosisWithExpectedPco2() {
        // The delta text is a single space when the pH is not acidaemic. For HCO3 36, 0.7 × 36 +
        // 21 ≈ 46, so the range is 44-48, and PaCO2 48 sits inside it.
        assertArrayEquals(new String[]{" ", "Expected Pco2 = 44.0 - 48.0",
                "Primary metabolic alkalosis,\nwith full respiratory compensation"},
                calculate("Acute", "7.50", "48", "36", "140", "95", "4"));
        // For HCO3 28 the same rule gives about 40.6, and PaCO2 38 falls below its range.
        assertEquals("Primary metabolic alkalosis,\nwith superimposed respiratory alkalosis.",
                calculate("Acute", "7.48", "38", "28", "140", "100", "4")[2]);
    }

    @Test
    public void respiratoryAcidosisFollowsTheAcuteOrChronicChoice() {
        // Acute: 24 + 0.1 × (60 − 40) = 26 ± 3 gives 23-29, and HCO3 26 lies inside it.
        assertArrayEquals(new String[]{" ", "Expected HCO3 = 23.0 - 29.0", "Acute primary respiratory acidosis (compensated)."},
                calculate("Acute", "7.25", "60", "26", "140", "104", "4"));
        // Chronic: 24 + 0.4 × 20 = 32 ± 3 gives 29-35. HCO3 26 is below that, and its gap of 140 −
        // (104 + 26) = 10 is normal.
        assertArrayEquals(new String[]{"AG:10.0", "Expected HCO3 = 29.0 - 35.0",
                "Chronic primary respiratory acidosis (not compensated), with secondary metabolic acidosis, with normal anion gap"},
                calculate("Chronic", "7.25", "60", "26", "140", "104", "4"));
    }

    @Test
    public void acuteRespiratoryAlkalosis() {
        assertEquals("Acute primary respiratory Alkalosis (compensated)",
                calculate("Acute", "7.55", "25", "22", "140", "104", "4")[2]);
    }

    @Test
    public void normalPhIsNormalOrAMixedDisorder() {
        assertEquals("Normal ABG", calculate("Acute", "7.40", "40", "24", "140", "104", "4")[2]);
        // The pH is normal, but PaCO2 and HCO3 are both high, which reads as a mixed disorder
        // rather than Normal.
        assertArrayEquals(new String[]{" ", "Expected Pco2 = 40.0 - 44.0", "Mixed respiratory acidosis / metabolic alkalosis"},
                calculate("Acute", "7.40", "50", "30", "140", "100", "4"));
    }

    @Test
    public void consistencyOfPhWithPco2AndHco3() {
        TextView validity = screen.findViewById(R.id.textView_validity);
        calculate("Acute", "7.40", "40", "24", "140", "104", "4");
        assertEquals("Consistent!", validity.getText().toString());
        assertEquals(Color.parseColor("#228B22"), validity.getCurrentTextColor());
        // Halving HCO3 while pH and PaCO2 stay the same breaks the relation between the three
        // values.
        calculate("Acute", "7.40", "40", "12", "140", "104", "4");
        assertEquals("Inconsistent!\nMostly will lead to abnormal interpretation!", validity.getText().toString());
        assertEquals(Color.parseColor("#8b0000"), validity.getCurrentTextColor());
    }

    @Test
    public void anEmptyOrNonNumericFieldShowsNoResult() {
        // Albumin is left empty; the result text stays blank because nothing is calculated.
        calculate("Acute", "7.40", "40", "24", "140", "104", "");
        assertEquals("You must enter all fields", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.textView_finalresult));
        // A lone "." fails number parsing rather than the empty check, so it gets its own toast.
        calculate("Acute", ".", "40", "24", "140", "104", "4");
        assertEquals("You must enter valid numbers", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.textView_finalresult));
    }

    @Test
    public void loadsBannerAndInterstitialUnlessPremium() throws Exception {
        assertTrue(((AdView) screen.findViewById(R.id.adView)).isLoading());
        // mInterstitialAd is read by reflection because the test cannot reach it otherwise.
        Field interstitial = ABG_Analsysis.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        assertTrue(((InterstitialAd) interstitial.get(screen)).isLoading());
        assertEquals(1, screen.aprem);

        // commit writes the flag synchronously, so the screen built by the next openFromMenu sees
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("add_free", true).commit();
        openFromMenu();
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(0, screen.aprem);
    }
}
