/*
 * Activity that installs SplitCompat when its base context is attached, so resources from split
 * modules can be reached, ignoring any failure there, and then shows the picking_sdk layout.
 */
package com.miroro.gif2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.miroro.gif.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            SplitCompat.installActivity(this);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picking_sdk);


    }
}
