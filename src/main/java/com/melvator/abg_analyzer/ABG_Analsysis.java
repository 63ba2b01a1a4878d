/*
 * Turns six blood-gas values typed by the user into a written interpretation. It shows a pH
 * consistency check, an expected compensation range, an anion-gap line and a final verdict.
 * onCreate wires the views and a spinner that keeps respo at "Acute" or "Chronic". The calculate
 * button's listener then reads and parses every field, checks pH against PaCO2 and HCO3, and runs
 * a chain of pH/PaCO2 branches that build resultStr. Ads stay on unless the "add_free" flag in the
 * "myPref" preferences is true; MainActivity writes that flag after a purchase.
 */
package com.melvator.abg_analyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the analysis screen; all the calculation lives in the click listener built in
 * onCreate, and the only state kept between clicks is the fields below and the text already in the
 * views.
 */
public class ABG_Analsysis extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private BillingClient billingClient;
    private AdView mAdView;
    /**
     * aprem starts at 1 and is set to 0 in onCreate when the purchase flag is true; the click
     * handler shows the interstitial only while it is 1.
     */
    int aprem = 1;
    private List skuList = new ArrayList<>();
    /**
     * Used as the boolean key in the "myPref" preferences, the same key MainActivity writes, so
     * both screens read one purchase flag.
     */
    private String sku = "add_free";
    /**
     * Holds the spinner's current label; the respiratory branches compare it with equals against
     * "Acute" and "Chronic" to pick their compensation formula.
     */
    String respo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {




        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_b_g__analsysis);
        // The completion callback is empty, so the ad loads below are requested without waiting
        // for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        skuList.add(sku);
        // A missing key reads as false, so the banner and interstitial stay active until a
        // purchase has been recorded.
        if (getBoolFromPref(ABG_Analsysis.this, "myPref", sku)) {
            mAdView.setVisibility(View.GONE);
            aprem=0;
        }
        final EditText ph_editText=findViewById(R.id.ph_editText);
        final EditText paco2_editText=findViewById(R.id.paco2_editText);
        final EditText hco3_editText=findViewById(R.id.hco3_editText);
        final EditText na_editText=findViewById(R.id.na_editText);
        final EditText cl_editText=findViewById(R.id.cl_editText);
        final EditText albumin_editText =findViewById(R.id.albumin_editText);
        final Button calculate_button=findViewById(R.id.calculate_button);
        final Spinner spinner = findViewById(R.id.resp_spinner);
        final TextView textView_validity =findViewById(R.id.textView_validity);
        final TextView textView_expected =findViewById(R.id.textView_expected);
        final TextView textView_delta =findViewById(R.id.textView_delta);
        final TextView textView_finalresult =findViewById(R.id.textView_finalresult);
        // These labels must match the strings tested in the respiratory branches; a label matching
        // neither leaves those branches with no text.
        String[] items = new String[]{"Acute", "Chronic"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                respo=parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        calculate_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so the result views below the fields are not covered.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(calculate_button.getWindowToken(), 0);           // Show an Interstitial
                if (aprem == 1 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Only the delta and expected views are blanked here. Validity and final result
                // keep their previous text until a successful parse overwrites them, so an input
                // error leaves the earlier results on screen.
                textView_delta.setText(" ");
                textView_expected.setText(" ");
                String phString=ph_editText.getText().toString().trim();
                String paco2String=paco2_editText.getText().toString().trim();
                String hco3String=hco3_editText.getText().toString().trim();
                String naString=na_editText.getText().toString().trim();
                String clString=cl_editText.getText().toString().trim();
                String albuminString=albumin_editText.getText().toString().trim();
                double ph;
                double paco2;
                double hco3;
                double na;
                double cl;
                double albumin;


                // Whitespace-only input counts as empty because of the trim above, and any empty
                // field stops the analysis with a toast.
                if(phString.isEmpty()||paco2String.isEmpty()||hco3String.isEmpty()||naString.isEmpty()||clString.isEmpty()||albuminString.isEmpty()) {
                    Toast.makeText(ABG_Analsysis.this, "You must enter all fields", Toast.LENGTH_LONG).show();
                }
                else try {
                    ph = Double.parseDouble(phString);
                    // Splits pH into whole and hundredths digits from the Double's own text, not
                    // the typed text: 7.4 prints as "7.4" giving ["7","4"], and 7.356 gives "356",
                    // cut to "35".
                    String[] strParts = (String.valueOf(ph)).split("\\.");
                    int phWhole = Integer.parseInt(strParts[0]);
                    int phHundredths = Integer.parseInt(strParts[1].length() > 2 ? strParts[1].substring(0, 2) : strParts[1]);
                    int[] phParts = {phWhole, phHundredths};
                    // A single fractional digit means tenths, so it is scaled: the "4" from 7.4
                    // becomes 40. A whole pH such as 7 prints as "7.0" and yields 0.
                    if (strParts[1].length() < 2) {
                        phParts[1] = phParts[1] * 10;
                    }

                    paco2 = Double.parseDouble(paco2String);
                    hco3 = Double.parseDouble(hco3String);
                    na = Double.parseDouble(naString);
                    cl = Double.parseDouble(clString);
                    albumin = Double.parseDouble(albuminString);
                    Double HAG;
                    String HAG_String;
                    Double delta_ratio;
                    double expec_co2 = 0;
                    Double expectedPhHundredths;
                    // Predicts the hundredths part of pH from PaCO2 and HCO3: PaCO2 40 and HCO3 24
                    // give 80 − 40 = 40, matching pH 7.40.
                    expectedPhHundredths = 80.0 - (paco2 * 24.0 / hco3);
                    Double roundedExpectedPhHundredths = (double) Math.round(expectedPhHundredths);
                    // resultStr starts as the literal "" and each branch below either assigns or
                    // appends; a later branch that assigns replaces whatever an earlier one wrote.
                    String resultStr="";

                    // Only the hundredths are compared, within ±3, and the whole-number part of pH
                    // is not checked. Example: a typed 7.32 gives 32, and an expected 35 passes
                    // because 32 ≥ 35 − 3.
                    if (phParts[1] <= (roundedExpectedPhHundredths + 3.0) && phParts[1] >= (roundedExpectedPhHundredths - 3.0)) {
                        textView_validity.setText("Consistent!");
                        textView_validity.setTextColor(Color.parseColor("#228B22"));
                    } else {
                        textView_validity.setText("Inconsistent!\nMostly will lead to abnormal interpretation!");

                        textView_validity.setTextColor(Color.parseColor("#8b0000"));
                    }

                    // Primary metabolic acidosis path. Setting expec_co2 here lets the shared
                    // compensation block further down judge PaCO2 against 8 + 1.5 × HCO3, so HCO3
                    // 12 gives an expectation of 26.
                    if (ph < 7.35 && paco2 <= 45) {
                        expec_co2 = 8.00 + (1.5 * hco3);
                        Double HCL = cl + hco3;
                        // Anion gap is Na − (Cl + HCO3), plus 2.5 for each unit of albumin below
                        // 4; the correction is negative when albumin is above 4. Example: Na 140,
                        // Cl 100, HCO3 12 and albumin 3 give 28 + 2.5 = 30.5.
                        Double AG = na - HCL;
                        Double albuminCorrection = 2.5 * (4 - albumin);
                        AG = AG + albuminCorrection;
                        HAG = AG;
                        HAG_String = AG.toString();
                        textView_delta.setText("AG:" + HAG_String);
                        // 14 is the cut-off between normal and increased gap, the same value the
                        // respiratory branches use for their gap checks.
                        if (HAG <= 14) {
                            resultStr = "Primary metabolic acidosis" + ", with normal anion gap";

                        } else {
                            resultStr = "Primary metabolic acidosis" + ", with increased anion gap";
                            // Compares the gap's rise above 12 with the bicarbonate fall below 24.
                            // AG 28 with HCO3 12 gives 16/12 ≈ 1.33, which sits between 1 and 2,
                            // so no suffix is added. HCO3 of exactly 24 makes the divisor zero,
                            // and a gap above 14 then gives positive infinity, which counts as
                            // above 2.
                            delta_ratio = ((HAG - 12.0) / (24 - hco3));
                            // Math.round returns a long; the cast to double before dividing by 10
                            // keeps one decimal place, so 13.33 becomes 13 and then 1.3.
                            delta_ratio = (double) Math.round(delta_ratio * 10) / 10;
                            if (delta_ratio > 2.0) {
                                resultStr = resultStr + ",\nmixed with a metabolic alkalosis.";
                            }
                            if (delta_ratio < 1.0) {
                                resultStr = resultStr + ",\nmixed with a normal-gap metabolic acidosis";
                            }
                            textView_delta.setText("AG: " + HAG_String + "\nDelta AG/Delta Bicarb: " + delta_ratio);
                        }
                    }


                    // Metabolic alkalosis path, with expected PaCO2 of 21 + 0.7 × HCO3, so HCO3 34
                    // gives 44.8. Its pH test cannot overlap the acidosis branch, so at most one
                    // of the two sets expec_co2.
                    if (ph > 7.45 && paco2 >= 35) {
                        expec_co2 = 21 + (0.7 * hco3);
                        resultStr = "Primary metabolic alkalosis";
                    }
                    // expec_co2 stays 0 unless a metabolic branch ran, so only those get
                    // compensation text. Rounding first gives whole-number bounds: 44.8 becomes
                    // 45, the band is 43–47, and PaCO2 46 reads as full compensation. The three
                    // tests below are mutually exclusive.
                    if (expec_co2 > 0) {
                        Double expec_co2_higher;
                        Double expec_co2_lower;
                        expec_co2 = Math.round(expec_co2);
                        expec_co2_higher = expec_co2 + 2;
                        expec_co2_lower = expec_co2 - 2;
                        if (paco2 > expec_co2_higher) {
                            resultStr = resultStr + ",\nwith superimposed respiratory acidosis.";
                        }
                        if (paco2 < expec_co2_lower) {
                            resultStr = resultStr + ",\nwith superimposed respiratory alkalosis.";
                        }
                        if (paco2 <= expec_co2_higher && paco2 >= expec_co2_lower) {
                            resultStr = resultStr + ",\nwith full respiratory compensation";
                        }
                        textView_expected.setText("Expected Pco2 = " + expec_co2_lower + " - " + expec_co2_higher);
                    }
                    // Respiratory acidosis path; PaCO2 > 45 excludes the metabolic acidosis
                    // branch, so resultStr is replaced rather than appended. For pH from 7.35 up
                    // to 7.4 the normal-range block further down also runs and overwrites this
                    // text when HCO3 > 26.
                    if (ph < 7.4 && paco2 > 45.00)

                    {
                        // respo is compared by equals, so a value that is neither label skips both
                        // sub-branches and leaves resultStr as it was.
                        if (respo.equals("Acute")) {
                            resultStr = "Acute primary respiratory acidosis";
                            // Acute: bicarbonate is expected to rise 1 for every 10 of PaCO2 above
                            // 40. PaCO2 60 gives 26 and a tolerance band of 23–29.
                            Double expectedBicarb = 24 + ((paco2 - 40) / 10);
                            // HCO3 below the band replaces the text and repeats the same gap and
                            // delta-ratio steps as the metabolic branch. The two later checks need
                            // HCO3 inside or above the band, so in this case neither of them
                            // appends.
                            if (expectedBicarb - 3 > hco3) {
                                resultStr = "Acute primary respiratory acidosis" + " (not compensated), with secondary metabolic acidosis";
                                Double HCL;
                                Double AG;
                                HCL = cl + hco3;
                                AG = na - HCL;
                                Double albuminCorrection;
                                albuminCorrection = 2.5 * (4 - albumin);
                                AG = AG + albuminCorrection;
                                HAG = AG;
                                HAG_String = AG.toString();
                                textView_delta.setText("AG:" + HAG_String);
                                if (HAG <= 14) {
                                    resultStr = resultStr + ", with normal anion gap";


                                } else {
                                    resultStr = resultStr + ", with increased anion gap";

                                    delta_ratio = ((HAG - 12.0) / (24 - hco3));
                                    delta_ratio = (double) Math.round(delta_ratio * 10) / 10;
                                    if (delta_ratio > 2.0) {
                                        resultStr = resultStr + ",\nmixed with a metabolic alkalosis.";
                                    }
                                    if (delta_ratio < 1.0) {
                                        resultStr = resultStr + ",\nmixed with a normal-gap metabolic acidosis";
                                    }
                                    textView_delta.setText("AG: " + HAG_String + "\nDelta AG/Delta Bicarb: " + delta_ratio);
                                }
                            }

                            if ((expectedBicarb + 3) < hco3) {
                                resultStr = resultStr + " with secondary metabolic alkalosis";
                            }
                            if ((expectedBicarb + 3) >= hco3 && (expectedBicarb - 3) <= hco3) {
                                resultStr = resultStr + " (compensated).";
                            }
                            // The band is printed from raw doubles, so PaCO2 60 shows as "23.0 -
                            // 29.0".
                            textView_expected.setText("Expected HCO3 = " + (expectedBicarb - 3) + " - " + (expectedBicarb + 3));
                        }
                        else if (respo.equals("Chronic")) {
                            resultStr = "Chronic primary respiratory acidosis";
                            // Chronic: a rise of 4 for every 10 of PaCO2 above 40, so PaCO2 60
                            // gives 32 and a band of 29–35.
                            Double expectedBicarb = 24 + (((paco2 - 40) / 10) * 4);
                            if (expectedBicarb - 3 > hco3) {
                                resultStr = "Chronic primary respiratory acidosis" + " (not compensated), with secondary metabolic acidosis";
                                Double HCL;
                                Double AG;
                                HCL = cl + hco3;
                                AG = na - HCL;
                                Double albuminCorrection;
                                albuminCorrection = 2.5 * (4 - albumin);
                                AG = AG + albuminCorrection;
                                HAG = AG;
                                HAG_String = AG.toString();
                                textView_delta.setText("AG:" + HAG_String);
                                if (HAG <= 14) {
                                    resultStr = resultStr + ", with normal anion gap";
                                } else {
                                    resultStr = resultStr + ", with increased anion gap";
                                    delta_ratio = ((HAG - 12.0) / (24 - hco3));
                                    delta_ratio = (double) Math.round(delta_ratio * 10) / 10;
                                    if (delta_ratio > 2.0) {
                                        resultStr = resultStr + ",\nmixed with a metabolic alkalosis.";
                                    }
                                    if (delta_ratio < 1.0) {
                                        resultStr = resultStr + ",\nmixed with a normal-gap metabolic acidosis";
                                    }
                                    textView_delta.setText("AG: " + HAG_String + "\nDelta AG/Delta Bicarb: " + delta_ratio);
                                }
                            }

                            if ((expectedBicarb + 3) < hco3) {
                                resultStr = resultStr + " (not compensated) with secondary metabolic alkalosis";
                            }
                            if ((expectedBicarb + 3) >= hco3 && (expectedBicarb - 3) <= hco3) {
                                resultStr = resultStr + "(compensated)";
                            }
                            textView_expected.setText("Expected HCO3 = " + (expectedBicarb - 3) + " - " + (expectedBicarb + 3));
                        }
                    }


                    // Respiratory alkalosis path; PaCO2 < 35 keeps it apart from the metabolic
                    // alkalosis branch. Its two respo checks are separate ifs, but only one can
                    // match.
                    if (ph > 7.45 && paco2 < 35.00)

                    {
                        if (respo.equals("Acute")) {
                            resultStr = "Acute primary respiratory Alkalosis";
                            // Acute: bicarbonate falls by 2 for every 10 of PaCO2 below 40, so
                            // PaCO2 30 gives 22 and a band of 19–25.
                            Double expectedBicarb = 24 - (((40 - paco2) / 10) * 2);
                            if (expectedBicarb - 3 > hco3) {
                                resultStr = "Acute primary respiratory Alkalosis" + " (not compensated) with secondary metabolic acidosis";
                                Double HCL;
                                Double AG;
                                HCL = cl + hco3;
                                AG = na - HCL;
                                Double albuminCorrection;
                                albuminCorrection = 2.5 * (4 - albumin);
                                AG = AG + albuminCorrection;
                                HAG = AG;
                                HAG_String = AG.toString();
                                textView_delta.setText("AG:" + HAG_String);
                                if (HAG <= 14) {
                                    resultStr = resultStr + ", with normal anion gap";
                                } else {
                                    resultStr = resultStr + ", with increased anion gap";

                                    delta_ratio = ((HAG - 12.0) / (24 - hco3));
                                    delta_ratio = (double) Math.round(delta_ratio * 10) / 10;
                                    if (delta_ratio > 2.0) {
                                        resultStr = resultStr + ",\nmixed with a metabolic alkalosis.";
                                    }
                                    if (delta_ratio < 1.0) {
                                        resultStr = resultStr + ",\nmixed with a normal-gap metabolic acidosis";
                                    }
                                    textView_delta.setText("AG: " + HAG_String + "\nDelta AG/Delta Bicarb: " + delta_ratio);
                                }
                            }

                            if ((expectedBicarb + 3) < hco3) {
                                resultStr = resultStr + "(not compensated)with secondary metabolic alkalosis";
                            }
                            if ((expectedBicarb + 3) >= hco3 && (expectedBicarb - 3) <= hco3) {
                                resultStr = resultStr + " (compensated)";
                            }
                            textView_expected.setText("Expected HCO3 = " + (expectedBicarb - 3) + " - " + (expectedBicarb + 3));
                        }
                        if (respo.equals("Chronic")) {
                            resultStr = "Chronic primary respiratory Alkalosis";
                            // With PaCO2 below 40 the term (paco2 − 40)/10 × 4 is negative: PaCO2
                            // 30 gives 24 − 4 = 20 and a band of 17–23.
                            Double expectedBicarb = 24 + (((paco2 - 40) / 10) * 4);
                            if (expectedBicarb - 3 > hco3) {
                                resultStr = "Chronic primary respiratory Alkalosis" + " with secondary metabolic acidosis";
                                Double HCL;
                                Double AG;
                                HCL = cl + hco3;
                                AG = na - HCL;
                                Double albuminCorrection;
                                albuminCorrection = 2.5 * (4 - albumin);
                                AG = AG + albuminCorrection;
                                HAG = AG;
                                HAG_String = AG.toString();
                                textView_delta.setText("AG:" + HAG_String);
                                if (HAG <= 14) {
                                    resultStr = resultStr + ", with normal anion gap";
                                } else {
                                    resultStr = resultStr + ", with increased anion gap";

                                    delta_ratio = ((HAG - 12.0) / (24 - hco3));
                                    delta_ratio = (double) Math.round(delta_ratio * 10) / 10;
                                    if (delta_ratio > 2.0) {
                                        resultStr = resultStr + ",\nmixed with a metabolic alkalosis.";
                                    }
                                    if (delta_ratio < 1.0) {
                                        resultStr = resultStr + ",\nmixed with a normal-gap metabolic acidosis";
                                    }
                                    textView_delta.setText("AG: " + HAG_String + "\nDelta AG/Delta Bicarb: " + delta_ratio);
                                }
                            }

                            if ((expectedBicarb + 3) < hco3) {
                                resultStr = resultStr + " with secondary metabolic alkalosis";
                            }
                            if ((expectedBicarb + 3) >= hco3 && (expectedBicarb - 3) <= hco3) {
                                resultStr = resultStr + " (compensated)";
                            }
                            textView_expected.setText("Expected HCO3 = " + (expectedBicarb - 3) + " - " + (expectedBicarb + 3));
                        }
                    }

                    // Normal-range pH block, run last; its assignments replace any earlier text.
                    // Only the respiratory acidosis branch can also have run, because pH 7.35 to
                    // 7.4 satisfies both pH tests.
                    if (ph >= 7.35 && ph <= 7.45)

                    {
                        // Raised PaCO2 with raised HCO3. The expected PaCO2 is shown without
                        // rounding: HCO3 30 gives 42, shown as a 40–44 band.
                        if (paco2 > 40.00 && hco3 > 26) {

                            expec_co2 = 21 + (0.7 * hco3);
                            textView_expected.setText("Expected Pco2 = " + (expec_co2 - 2) + " - " + (expec_co2 + 2));
                            resultStr = "Mixed respiratory acidosis / metabolic alkalosis";
                        } else if (paco2 <= 45.00 && paco2 >= 35.00 && hco3 <= 26 && hco3 >= 22) {
                            Double HCL;
                            Double AG;
                            HCL = cl + hco3;
                            AG = na - HCL;
                            Double albuminCorrection;
                            albuminCorrection = 2.5 * (4 - albumin);
                            AG = AG + albuminCorrection;
                            HAG = AG;
                            HAG_String = AG.toString();
                            Double correctedHco3;
                            correctedHco3 = (HAG - 12) + hco3;
                            String correctedHco3String;
                            correctedHco3String = correctedHco3.toString();
                            if (HAG >= 14) {
                                textView_delta.setText("AG: " + HAG_String + "\nCorrected HCO3 : " + correctedHco3String);
                                resultStr = "Metabolic acidosis with high AG";
                                if (correctedHco3 > 26) {
                                    resultStr = resultStr + " mixed with Metabolic Alkalosis";
                                }
                            } else {
                                resultStr = "Normal ABG";
                            }
                        } else if (paco2 < 40.00 && hco3 < 22)

                        {

                            // Low PaCO2 with low HCO3. The expected PaCO2 band is displayed but
                            // never compared with the measured value; only the gap picks the
                            // suffix.
                            expec_co2 = 8.00 + (1.5 * hco3);
                            HAG = na - (cl + hco3);
                            Double albuminCorrection = 2.5 * (4 - albumin);
                            HAG = HAG + albuminCorrection;
                            HAG_String = HAG.toString();
                            textView_delta.setText("AG:" + HAG_String);
                            textView_expected.setText("Expected Pco2 = " + (expec_co2 - 2) + " - " + (expec_co2 + 2));
                            if (HAG <= 14) {
                                resultStr = "Mixed respiratory alkalosis / metabolic acidosis" + ", with normal anion gap";
                            } else {
                                resultStr = "Mixed respiratory alkalosis / metabolic acidosis" + ", with increased anion gap";
                            }
                        }
                    }
                    String finalresult;
                    // resultStr still refers to the initial "" literal when no branch wrote to it,
                    // so the identity test catches that case. Combinations that no branch covers
                    // also end as "Normal ABG", for example pH 7.40 with PaCO2 38 and HCO3 27.
                    if (resultStr == "") {
                        finalresult = "Normal ABG";
                    } else if (resultStr == null) {
                        finalresult = "Normal ABG";
                    }
                    else {
                        finalresult = resultStr;
                    }
                    textView_finalresult.setText(finalresult);
                } catch (NumberFormatException e) {
                    // Reached when any numeric field, or the pH digit split, fails to parse;
                    // results from an earlier successful run stay visible.
                    Toast.makeText(ABG_Analsysis.this, "You must enter valid numbers", Toast.LENGTH_LONG).show();
                }
            }
        });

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
     * commit writes synchronously, so the value is stored before the call returns; commit's
     * boolean result is ignored.
     */
    private void setBoolInPref(Context context, String spName, String purpose, Boolean value) {
        SharedPreferences pref =
                context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editable = pref.edit();
        editable.putBoolean(purpose, value);
        editable.commit();
    }
}
