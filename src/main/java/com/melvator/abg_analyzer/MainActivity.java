/*
 * Home screen that opens the two calculator screens and sells a one-time purchase that removes
 * ads. On start it reads the "add_free" flag from "myPref". If the flag is set it hides the
 * purchase button and the banner; otherwise it connects to Google Play Billing, queries the
 * product, and only then attaches a click handler that launches the purchase flow. Results arrive
 * in onPurchasesUpdated, which passes each purchase to handlePurchase. handlePurchase acknowledges
 * it, stores the flag and switches the screen to its premium state; ABG_Analsysis reads the same
 * flag.
 */
package com.melvator.abg_analyzer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements  PurchasesUpdatedListener {
    Button buttonaa;
    Button buttonabg;
    Button buttonads;
    TextView textView;
    private BillingClient billingClient;
    private SkuDetails mSkuDetails;
    private AdView mAdView;
    private List skuList = new ArrayList<>();
    /**
     * Serves both as the product id queried from billing and as the preferences key that
     * ABG_Analsysis also reads.
     */
    private String sku = "add_free";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        buttonaa= findViewById(R.id.buttonaa);
        buttonabg=findViewById(R.id.buttonabg);
        buttonads=findViewById(R.id.buttonads);
        textView=findViewById(R.id.textView);
        skuList.add(sku);

        // When the flag is already set, billing is never connected and billingClient stays null,
        // so nothing below may use it on that path.
        if (getBoolFromPref(MainActivity.this, "myPref", sku)) {
            buttonads.setVisibility(View.INVISIBLE);
            mAdView.setVisibility(View.GONE);
            textView.setText("Premium Version");
        } else {
            setupBillingClient();
        }



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        buttonaa.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, aagradient.class);
                startActivity(intent);
            }
        });
        buttonabg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ABG_Analsysis.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Registers this activity as the purchases listener before connecting; the connection is
     * asynchronous, and the product query runs only from its setup callback.
     */
    public void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is the library's OK response code; any other result leaves the purchase button
                // without a handler from this class.
                if (billingResult.getResponseCode() == 0) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }


        });
    }

    /**
     * Queries details for the single in-app product in skuList; a client that is not ready makes
     * this a no-op.
     */
    public void loadAllSKUs() {
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == 0) {
                        for (final SkuDetails skuDetails : skuDetailsList) {
                            if (skuDetails.getSku() == sku){
                                mSkuDetails = skuDetails;
                            }
                            // The handler is reassigned on each pass through the loop, so the
                            // button launches the flow for the last returned details; until this
                            // response arrives, tapping it does nothing.
                            buttonads.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                    billingClient.launchBillingFlow(MainActivity.this, flowParams);
                                }
                            });
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        // A null purchase list with an OK code falls through every branch, and USER_CANCELED
        // deliberately does nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Stores the flag but leaves the current screen unchanged; the premium state appears
            // on the next onCreate here or in ABG_Analsysis.
            setBoolInPref(this, "myPref", sku, true);
        }
    }
    /**
     * Only a PURCHASED purchase of this product unlocks anything, so pending purchases are ignored
     * until a later update. The flag is written whether or not the acknowledgement succeeds,
     * because its callback is empty.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals(sku)
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                });
            }
            setBoolInPref(MainActivity.this, "myPref", sku, true);
            Toast.makeText(MainActivity.this,"Purchase done, now the app is ads free!", Toast.LENGTH_SHORT).show();
            buttonads.setVisibility(View.INVISIBLE);
            mAdView.setVisibility(View.GONE);
            textView.setText("Premium Version");
        }
    }
    /**
     * Reads one boolean from the named private preferences file, returning false when the key is
     * absent.
     */
    private Boolean getBoolFromPref(Context context, String spName, String purpose) {
        SharedPreferences pref =
                context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return pref.getBoolean(purpose, false);
    }

    /**
     * Synchronous write with commit, so the flag is stored before the premium UI is shown;
     * commit's result is ignored.
     */
    private void setBoolInPref(Context context, String spName, String purpose, Boolean value) {
        SharedPreferences pref =
                context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editable = pref.edit();
        editable.putBoolean(purpose, value);
        editable.commit();
    }
}
