/*
 * Runs the location-permission step of onboarding. The screen is marked as the current onboarding
 * screen, the presenter gets this view and the driver, and the permission request starts at once
 * and can be started again from the button. A grant for request 199 posts
 * EnableLocationServiceRunner to the main looper, while a refusal or an empty result shows the
 * button. navigateToSetup and navigateToHome start the next screen and close this one, and
 * onDestroy disposes the presenter.
 */
package com.miroro.sparkdriver.features.onboarding.locationService;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import app.location.service.EnableLocationServicePresenter;
import app.location.service.EnableLocationServiceRunner;
import app.location.service.EnableLocationServiceView;
import app.prefs.OnboardingScreen;
import unnamed.LocationPermissionAction;

/**
 * The onboarding step that asks for the location service. The screens that route here hand the
 * driver over under "EnableLocationServiceActivity.ARGUMENT_DRIVER".
 */
public class EnableLocationServiceActivity extends AppCompatActivity implements EnableLocationServiceView {
    public EnableLocationServicePresenter presenter;
    public View enableLocationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_location_service);
        enableLocationButton = findViewById(R.id.enableLocationButton);
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        presenter = appComponent.getEnableLocationServicePresenter();
        // Records this step as the current onboarding screen, as the other onboarding steps do.
        appComponent.getAppStatePreferences().setOnboardingScreen(OnboardingScreen.ONBOARDING_LOCATION_SERVICE);
        presenter.value = this;
        // getSerializableExtra gives null when the extra is missing, and the presenter then holds
        // no driver.
        presenter.driver = (Driver) getIntent().getSerializableExtra("EnableLocationServiceActivity.ARGUMENT_DRIVER");
        LocationPermissionAction askPermission = new LocationPermissionAction(0, this);
        // The button runs the same request again, so a refused permission can be asked for once
        // more.
        enableLocationButton.setOnClickListener(v -> askPermission.invoke());
        askPermission.invoke();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, and results for any other request code are left alone.
        if (requestCode != 199) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Posted rather than run directly, so the runner starts after this callback returns.
            new Handler(Looper.getMainLooper()).post(new EnableLocationServiceRunner(this));
        } else {
            showLocationPrompt();
        }
    }

    @Override
    public void showLocationPrompt() {
        enableLocationButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToSetup(Driver driver) {
        startActivity(HomeSetupActivity.createIntent(this, driver));
        // finish takes this step off the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void navigateToHome(Driver driver) {
        startActivity(HomeActivity.createIntent(this, driver));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
