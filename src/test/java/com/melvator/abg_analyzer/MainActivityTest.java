/*
 * Robolectric tests for the main menu: its buttons start the two calculators, and the banner is
 * shown until the app turns premium. Premium comes from the add_free flag in the myPref shared
 * preferences. The flag is written by onPurchasesUpdated, and it is read when the menu is built,
 * which then hides the ads, hides the remove-ads button and shows "Premium Version".
 */
package com.melvator.abg_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same preferences file the app uses, so tests can seed the flag or check it directly.
     */
    private final SharedPreferences pref =
            RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE);

    private MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void buttonsOpenTheTwoCalculatorsUnderALoadingBanner() {
        MainActivity menu = menu();
        AdView banner = menu.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isLoading());

        menu.findViewById(R.id.buttonaa).performClick();
        // getNextStartedActivity takes each started intent off the queue, so the second click is
        // checked on its own.
        assertEquals(aagradient.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.buttonabg).performClick();
        assertEquals(ABG_Analsysis.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeAdsRunsThePurchaseFlowWhichTheStandInCancels() {
        MainActivity menu = menu();
        View buttonads = menu.findViewById(R.id.buttonads);
        assertTrue(buttonads.hasOnClickListeners());
        buttonads.performClick();
        // In tests the billing flow is answered as cancelled, so no flag is written and the button
        // stays visible.
        assertFalse(pref.contains("add_free"));
        assertEquals(View.VISIBLE, buttonads.getVisibility());
    }

    @Test
    public void onlyAPurchasedAddFreeMakesTheAppPremium() {
        MainActivity menu = menu();
        // Neither purchase counts: the add_free one is not in the PURCHASED state, and the
        // purchased one has a different SKU.
        menu.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Arrays.asList(
                new Purchase("add_free", 2, "pending", false), new Purchase("other", Purchase.PurchaseState.PURCHASED, "t", false)));
        assertFalse(pref.contains("add_free"));

        menu.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Arrays.asList(new Purchase("add_free", Purchase.PurchaseState.PURCHASED, "token", false)));
        assertTrue(pref.getBoolean("add_free", false));
        assertEquals("Purchase done, now the app is ads free!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.buttonads).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        assertEquals("Premium Version", ((TextView) menu.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void itemAlreadyOwnedStoresTheFlag() {
        // The purchase list is null here, yet the flag is stored, so this response code must not
        // depend on the list.
        menu().onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertTrue(pref.getBoolean("add_free", false));
    }

    @Test
    public void storedFlagStartsPremiumWithoutBilling() {
        // Stored before the menu is built, because the menu reads the flag while it starts.
        pref.edit().putBoolean("add_free", true).commit();
        MainActivity menu = menu();
        View buttonads = menu.findViewById(R.id.buttonads);
        assertEquals(View.INVISIBLE, buttonads.getVisibility());
        // When premium, the remove-ads button gets no click listener, so it cannot start billing.
        assertFalse(buttonads.hasOnClickListeners());
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        assertEquals("Premium Version", ((TextView) menu.findViewById(R.id.textView)).getText().toString());
    }
}
