package com.miroro.sparkdriver.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;

/**
 * The home screen of a signed-in driver. The screens that route here hand the driver over under
 * "HomeActivity.ARGUMENT_DRIVER".
 */
public class HomeActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, Driver driver) {
        return new Intent(context, HomeActivity.class).putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
