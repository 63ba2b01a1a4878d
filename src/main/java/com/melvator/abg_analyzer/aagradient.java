/*
 * Computes a calculated A-a gradient and an age-based expected value from five numeric fields, and
 * shows both rounded to two decimals in a text view. onCreate loads a banner ad and an
 * interstitial ad, then reads a stored boolean flag. When that flag is set, the banner is hidden
 * and aprem drops to 0, which stops the interstitial from showing on later clicks. Each click of
 * the calculate button hides the keyboard, may show the interstitial, checks and parses the
 * fields, and writes the result. The preference helpers read and write booleans in a named private
 * preferences file.
 */
package com.melvator.abg_analyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PurchasesUpdatedListener requires onPurchasesUpdated, whose body here is empty.
 */
public class aagradient extends AppCompatActivity implements PurchasesUpdatedListener {

    EditText inputpao2;
    String inputpao2s;
    Double inputpao2d;
    EditText inputpaco2;
    String inputpaco2s;
    Double inputpaco2d;
    EditText inputfio2;
    String inputfio2s;
    Double inputfio2d;
    EditText inputpatm;
    String inputpatms;
    Double inputpatmd;
    EditText inputage;
    String inputages;
    Double inputaged;

    Double aagrad;
    Double expectedaa;
    TextView outresult;
    Button calculateaa;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * A value of 1 lets a click show the interstitial; onCreate sets it to 0 when the stored flag
     * for sku is true.
     */
    int aprem =1;

    private BillingClient billingClient;
    private List skuList = new ArrayList();
    /**
     * The same string is added to skuList and is also the preferences key that getBoolFromPref
     * checks.
     */
    private String sku = "add_free";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aagradient);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        skuList.add(sku);

        // Reads key "add_free" from the "myPref" file; a missing key gives false, so ads stay on
        // by default.
        if (getBoolFromPref(aagradient.this, "myPref", sku)){
            mAdView.setVisibility(View.GONE);
            aprem=0;
        }


        inputpao2 = findViewById(R.id.inputpao2);
        inputpaco2 = findViewById(R.id.inputpaco2);
        inputfio2 = findViewById(R.id.inputfio2);
        inputpatm = findViewById(R.id.inputpatm);
        inputage = findViewById(R.id.inputage);


        outresult = findViewById(R.id.outresult);
        calculateaa=findViewById(R.id.calculateaa);
        calculateaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(calculateaa.getWindowToken(), 0);

                if (aprem==1){
                    // The ad is shown only if it has finished loading; otherwise the click goes on
                    // to the calculation with no ad.
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                }
                inputpao2s=inputpao2.getText().toString().trim();
                inputpaco2s=inputpaco2.getText().toString().trim();
                inputfio2s=inputfio2.getText().toString().trim();
                inputpatms=inputpatm.getText().toString().trim();
                inputages=inputage.getText().toString().trim();

                // Any blank field, or non-blank text that is not a number, stops the calculation
                // with a message.
                if (inputpao2s.isEmpty() || inputpaco2s.isEmpty() || inputfio2s.isEmpty() || inputpatms.isEmpty() || inputages.isEmpty()){
                    Toast.makeText(aagradient.this, "You must enter all fields",Toast.LENGTH_LONG).show();
                }else try {
                    inputpao2d=Double.parseDouble(inputpao2s);
                    inputpaco2d=Double.parseDouble(inputpaco2s);
                    inputfio2d=Double.parseDouble(inputfio2s);
                    inputpatmd=Double.parseDouble(inputpatms);
                    inputaged=Double.parseDouble(inputages);
                    // FiO2 is entered as a percentage. For example, FiO2 21, Patm 760, PaCO2 40
                    // and PaO2 90 give 0.21*713 - 50 - 90 = 9.73.
                    aagrad=(((inputfio2d/100)*(inputpatmd-47))-(inputpaco2d/0.8)-inputpao2d);
                    // For example, age 30 gives (30+10)/4 = 10.0.
                    expectedaa=((inputaged+10)/4);

                    // Rounds to two decimals. For example, 9.7345 becomes 973.45, then 973, then
                    // 9.73. Math.round rounds halves upward.
                    aagrad=Math.round((aagrad) * 100.0) / 100.0;
                    expectedaa=Math.round((expectedaa) * 100.0) / 100.0;

                    outresult.setText("Calculated A-a gradient: "+aagrad+"\nExpected A-a gradient: "+expectedaa);
                    outresult.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    Toast.makeText(aagradient.this, "You must enter valid numbers",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    private Boolean getBoolFromPref(Context context, String SET, String status) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences mypref = context.getSharedPreferences(SET, 0);
        Boolean bl=mypref.getBoolean(status, false);
        return bl;
    }
    private void setBoolInPref(Context context, String SET, String status, Boolean bl) {
        SharedPreferences mypreference = context.getSharedPreferences(SET, 0);
        SharedPreferences.Editor editor = mypreference.edit();
        editor.putBoolean(status, bl);
        // commit writes synchronously, so a following getBoolFromPref sees the value; its boolean
        // success result is ignored here.
        editor.commit();
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }


}
