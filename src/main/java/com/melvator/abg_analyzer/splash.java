/*
 * Shows a splash layout with the action bar hidden, then after one second opens MainActivity from
 * a background thread and finishes itself.
 */
package com.melvator.abg_analyzer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    // If the thread is interrupted during the sleep, MainActivity is never started
                    // and the splash stays on screen.
                    sleep(1000);
                    Intent in =new Intent(getApplicationContext(), com.melvator.abg_analyzer.MainActivity.class);
                    startActivity(in);
                    // finish removes the splash, so Back from MainActivity does not return here.
                    finish();

                }catch (InterruptedException e){
                    //do nothing
                }
            }
        };thread.start();



    }


}
