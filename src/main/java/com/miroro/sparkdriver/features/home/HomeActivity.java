package com.miroro.sparkdriver.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;

import app.location2.BaseActivity;

/**
 * The home screen of a signed-in driver. The screens that route here hand the driver over under
 * "HomeActivity.ARGUMENT_DRIVER"; BaseActivity watches connectivity for this screen.
 */
public class HomeActivity extends BaseActivity {

    public static Intent createIntent(Context context, Driver driver) {
        return new Intent(context, HomeActivity.class).putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /** The home fragments tint the status bar with their own colour. */
    public void setStatusBarColor(int colorId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
    }
}
