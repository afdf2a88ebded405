package com.miroro.sparkdriver.features.onboarding.locationService;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miroro.sparkdriver.R;

/**
 * The onboarding step that asks for the location service. The screens that route here hand the
 * driver over under "EnableLocationServiceActivity.ARGUMENT_DRIVER".
 */
public class EnableLocationServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_location_service);
    }
}
